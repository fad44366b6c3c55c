package unnamed;

/**
 * The avatar items the user owns, each marked when worn. Fire wears or takes off the selected
 * item (kept in MainCanvas's pending lists); Save sends the changes, Close leaves.
 */
public class AvatarOwnerScreen extends RowListScreen {
	private AvatarItem[] items;

	public AvatarOwnerScreen(AvatarItem[] items) {
		super(Strings.getInstance().installAvatar);
		setItems(items);
		addCommand(new ActionButton(Strings.getInstance().save, new Action() {
			public void execute() {
				MainCanvas.flushPending();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeAvatarOwner();
			}
		}));
	}

	/** Shows these items in place of the old ones. */
	public void setItems(AvatarItem[] items) {
		this.items = items == null ? new AvatarItem[0] : items;
		requestRepaint();
	}

	protected int rowCount() {
		return this.items.length;
	}

	protected String rowText(int row) {
		return (this.items[row].worn ? "[x] " : "[ ] ") + this.items[row].name;
	}

	protected void openRow(int row) {
		AvatarItem item = this.items[row];
		item.worn = !item.worn;
		if (item.worn) {
			MainCanvas.addId(item.id);
		} else {
			MainCanvas.removeId(item.id);
		}
	}
}
