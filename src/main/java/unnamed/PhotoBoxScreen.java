package unnamed;

/**
 * The "Photos" tab: the photos the server listed, by name. Fire, or View, fetches the selected
 * photo for the image viewer, whose next and previous then step through this list.
 */
public class PhotoBoxScreen extends RowListScreen {
	private final Profile[] photos;

	public PhotoBoxScreen(Profile[] photos) {
		super(Strings.getInstance().photoLibrary);
		this.photos = photos == null ? new Profile[0] : photos;
		addCommand(new ActionButton(Strings.getInstance().viewPhoto, new Action() {
			public void execute() {
				open();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.hidePhotoBox();
			}
		}));
	}

	/** Fetches the selected photo; the list becomes the viewer's image list. */
	private void open() {
		if (this.selected >= this.photos.length) {
			return;
		}
		MainCanvas.imageList = new String[this.photos.length];
		for (int k = 0; k < this.photos.length; k++) {
			MainCanvas.imageList[k] = this.photos[k].path;
		}
		MainCanvas.imageIndex = this.selected;
		MainCanvas.currentImage = this.photos[this.selected].path;
		MainCanvas.showWaitDialog(true, true);
		ImageViewForm.photo = null;
		Session.openedPath = this.photos[this.selected].path;
		Session.openedName = this.photos[this.selected].name;
		NetworkManager.getInstance().requestMedia(this.photos[this.selected].path);
	}

	protected int rowCount() {
		return this.photos.length;
	}

	protected String rowText(int row) {
		return this.photos[row].name;
	}

	protected void openRow(int row) {
		open();
	}

	protected String emptyText() {
		return Strings.getInstance().noImage;
	}
}
