package unnamed;

/**
 * Close of a wait dialog that has run too long: the Me screen reloads on its next open, since the
 * awaited answer may not come, and the wait dialog goes.
 */
class MarkMeDoneHandler implements Action
{
	final DialogScreen dialog;

	MarkMeDoneHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		dialog.closeDelay = 0;
		MainCanvas.markMeDone();
		MainCanvas.goBack();
	}
}
