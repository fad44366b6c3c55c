package unnamed;

/**
 * Unticking the ticked Ken pack of the pay-with-Ken dialog (type 21) ticks it again: one box must
 * stay ticked for PurchaseConfirmAction.
 */
class ItemPackCancelHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	ItemPackCancelHandler(DialogScreen dialog, int index)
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
