/*
 * Second choice of the first-run exit prompt: returns the canvas to its main screen and opens a
 * fixed page instead of exiting.
 */
package unnamed;

class ExitConfirmWebsiteAction implements Action {
	/**
	 * Owner
	 */
	final ExitAction exitAction;

	/**
	 * Creates a new instance
	 */
	ExitConfirmWebsiteAction(final ExitAction action) {
		this.exitAction = action;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().openPage("ola/0/2011/12/napken");
	}
}
