package unnamed;

/**
 * Ticking the first number box of the deposit dialog (type 18) unticks the second number box, so
 * exactly one stays ticked for DepositAction, which reads the first box.
 */
class FirstOptionSelectHandler implements Action
{
	final DialogScreen dialog;

	FirstOptionSelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.secondaryItem != null)
			DialogScreen.secondaryItem.checked = false;
	}
}
