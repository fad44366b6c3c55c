package unnamed;

/**
 * Submitting the text of a one-line input dialog (types 4 and 16) ends the editing and presses the
 * first button, the dialog's OK.
 */
class CloseHandler implements Action
{
	final DialogScreen dialog;

	CloseHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		OlaButton button = focusFirstButton(dialog);
		if (button != null)
			button.handleKey(-5);
	}

	/** Takes the focus from every widget of the dialog and gives it to the first button. */
	static OlaButton focusFirstButton(DialogScreen dialog)
	{
		Component[] widgets = dialog.components;
		for (int i = 0; widgets != null && i < widgets.length; i++)
			if (widgets[i] instanceof OlaButton)
			{
				dialog.clearComponents();
				widgets[i].setFocus(true);
				dialog.requestRepaint();
				return (OlaButton) widgets[i];
			}
		return null;
	}
}
