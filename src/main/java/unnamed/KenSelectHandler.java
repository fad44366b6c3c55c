package unnamed;

/**
 * Ticking one Ken pack of the extend-VIP-with-Ken dialog (type 22) unticks the others, so exactly
 * one stays ticked for PurchaseDefaultAction, which reads the last ticked box.
 */
class KenSelectHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	KenSelectHandler(DialogScreen dialog, int index)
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
