package unnamed;

/**
 * Unticking the ticked Ken pack of the extend-VIP-with-Ken dialog (type 22) ticks it again: one
 * box must stay ticked for PurchaseDefaultAction.
 */
class KenCancelHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	KenCancelHandler(DialogScreen dialog, int index)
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
