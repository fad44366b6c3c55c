package unnamed;

/**
 * Unticking the second number box of the deposit dialog (type 18) ticks the first number box, so
 * exactly one stays ticked for DepositAction, which reads the first box.
 */
class SecondOptionCancelHandler implements Action
{
	final DialogScreen dialog;

	SecondOptionCancelHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.primaryItem != null)
			DialogScreen.primaryItem.checked = true;
	}
}
