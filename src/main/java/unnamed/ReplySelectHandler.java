package unnamed;

/**
 * Ticking "Reply to" in the reply dialog (type 13) makes the text a comment on the contact's
 * status; the focus moves on to the send button.
 */
class ReplySelectHandler implements Action
{
	final DialogScreen dialog;

	ReplySelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		CloseHandler.focusFirstButton(dialog);
	}
}
