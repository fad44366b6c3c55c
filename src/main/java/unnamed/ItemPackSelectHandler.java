package unnamed;

/**
 * Ticking one Ken pack of the pay-with-Ken dialog (type 21) unticks the others, so exactly one
 * stays ticked for PurchaseConfirmAction, which reads the last ticked box.
 */
class ItemPackSelectHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	ItemPackSelectHandler(DialogScreen dialog, int index)
	{
		this.dialog = dialog;
		this.index = index;
	}

	public void execute()
	{
		for (int i = 0; DialogScreen.itemList != null && i < DialogScreen.itemList.length; i++)
			if (i != index)
				DialogScreen.itemList[i].checked = false;
	}
}
