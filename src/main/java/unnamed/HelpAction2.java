package unnamed;

class HelpAction2 implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;

	/**
	 * Creates a new instance
	 * @param m
	 */
	HelpAction2(MainMenu m) {
		this.mainMenu = m;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute(){
		// Open screens are closed before help is shown.
		MainCanvas.showMainScreen();
		MainCanvas.showBrowserIfNeeded();
	}
}
