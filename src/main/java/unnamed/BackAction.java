package unnamed;

class BackAction implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;
	
	/**
	 * Creates a new instance
	 * @param m
	 */
	BackAction(final MainMenu m) {
		this.mainMenu = m;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		// Hides only the menu and leaves the app running.
		this.mainMenu.hide();
	}
}
