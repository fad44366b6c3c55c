package unnamed;

/**
 * Submitting the text of the post dialog (type 23) leaves the text box and focuses the first
 * button (Post), which the user then presses.
 */
class ConfirmSlideHandler implements Action
{
	final DialogScreen dialog;

	ConfirmSlideHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		CloseHandler.focusFirstButton(dialog);
	}
}
