package unnamed;

/**
 * Confirm of the two-button wait dialog: the pending operation, if it listens, gets the confirm
 * command (-6); otherwise the dialog only goes. It confirms nothing by itself.
 */
class ConfirmPurchaseHandler implements Action
{
	final DialogScreen dialog;

	ConfirmPurchaseHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ActionHandler handler = DialogScreen.getActionHandler(dialog);
		if (handler != null)
			handler.handleCommand(-6);
		else
		{
			dialog.closeDelay = 0;
			MainCanvas.goBack();
		}
	}
}
