package unnamed;

/**
 * Unticking the ticked pack of the pack dialog (type 24) ticks it again: one box must stay ticked
 * for the dialog's caller.
 */
class PackCancelHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	PackCancelHandler(DialogScreen dialog, int index)
	{
		this.dialog = dialog;
		this.index = index;
	}

	public void execute()
	{
		if (DialogScreen.itemList != null && index < DialogScreen.itemList.length)
			DialogScreen.itemList[index].checked = true;
	}
}
