package unnamed;

/**
 * Ticking one pack of the pack dialog (type 24) unticks the others, so exactly one stays ticked
 * for the dialog's caller, which reads the last ticked box.
 */
class PackSelectHandler implements Action
{
	final DialogScreen dialog;
	private final int index;

	PackSelectHandler(DialogScreen dialog, int index)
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
