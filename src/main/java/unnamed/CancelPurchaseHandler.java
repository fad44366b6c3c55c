package unnamed;

/**
 * Close of the two-button wait dialog: the pending operation, if it listens, gets the back command
 * (-11) and is dropped; then the wait dialog goes.
 */
class CancelPurchaseHandler implements Action
{
	final DialogScreen dialog;

	CancelPurchaseHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ActionHandler handler = DialogScreen.getActionHandler(dialog);
		DialogScreen.setActionHandler(dialog, null);
		if (handler != null)
			handler.handleCommand(-11);
		dialog.closeDelay = 0;
		MainCanvas.goBack();
	}
}
