package unnamed;

/**
 * Unticking the first number box of the deposit dialog (type 18) ticks the second number box, so
 * exactly one stays ticked for DepositAction, which reads the first box.
 */
class FirstOptionCancelHandler implements Action
{
	final DialogScreen dialog;

	FirstOptionCancelHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.secondaryItem != null)
			DialogScreen.secondaryItem.checked = true;
	}
}
