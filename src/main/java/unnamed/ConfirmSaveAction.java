/*
 * Asks the user to confirm logging out, with OK running a ConfirmSaveYesAction and Cancel running
 * the shared close action; getOwner lets that confirming action reach the owning menu.
 */
package unnamed;

class ConfirmSaveAction implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;

	/**
	 * Creates a new instance
	 * 
	 * @param mainMenu
	 */
	ConfirmSaveAction(final MainMenu mainMenu) {
		this.mainMenu = mainMenu;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		final String[] options = new String[] { Strings.getInstance().ok,
				Strings.getInstance().cancel };
		final Action[] actions = new Action[] { new ConfirmSaveYesAction(this),
				MainCanvas.closeAction };
		MainCanvas.showPrompt(Strings.getInstance().logoutPrompt, options,
				actions, 1);
	}
	
	static MainMenu getOwner(final ConfirmSaveAction action) {
		return action.mainMenu;
	}
}
