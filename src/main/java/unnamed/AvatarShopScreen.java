package unnamed;

/**
 * The avatar shop: the items the server offers, by name. View fetches the selected item's picture
 * for the image viewer; Wear (or fire) asks the server to put the item on, whose answer lists the
 * items owned; Close leaves the shop.
 */
public class AvatarShopScreen extends RowListScreen {
	private final Profile[] items;

	public AvatarShopScreen(Profile[] items) {
		super(Strings.getInstance().store);
		this.items = items == null ? new Profile[0] : items;
		addCommand(new ActionButton(Strings.getInstance().viewPhoto, new Action() {
			public void execute() {
				if (selected < AvatarShopScreen.this.items.length) {
					MainCanvas.showWaitDialog(true, true);
					ImageViewForm.photo = null;
					NetworkManager.getInstance().requestMedia(AvatarShopScreen.this.items[selected].path);
				}
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().installAvatar, new Action() {
			public void execute() {
				if (selected < AvatarShopScreen.this.items.length) {
					openRow(selected);
				}
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeAvatarShop();
			}
		}));
	}

	protected int rowCount() {
		return this.items.length;
	}

	protected String rowText(int row) {
		return this.items[row].title;
	}

	/** Puts the item on. */
	protected void openRow(int row) {
		MainCanvas.addId(this.items[row].lengthOrItemId);
		MainCanvas.flushPending();
	}
}
