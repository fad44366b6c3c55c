package unnamed;

/**
 * Unticking "Reply to" in the reply dialog (type 13) makes the text a plain chat message; the
 * focus moves on to the send button.
 */
class ReplyCancelHandler implements Action
{
	final DialogScreen dialog;

	ReplyCancelHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		CloseHandler.focusFirstButton(dialog);
	}
}
