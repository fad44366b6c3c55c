package unnamed;

class OptionsAction implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;

	/**
	 * Creates a new instance
	 * @param m
	 */
	OptionsAction(MainMenu m) {
		this.mainMenu = m;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		// Open screens are closed before options are shown.
		MainCanvas.showMainScreen();
		MainCanvas.showSettings();
	}
}
