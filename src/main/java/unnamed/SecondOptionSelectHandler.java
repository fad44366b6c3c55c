package unnamed;

/**
 * Ticking the second number box of the deposit dialog (type 18) unticks the first number box, so
 * exactly one stays ticked for DepositAction, which reads the first box.
 */
class SecondOptionSelectHandler implements Action
{
	final DialogScreen dialog;

	SecondOptionSelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.primaryItem != null)
			DialogScreen.primaryItem.checked = false;
	}
}
