package unnamed;

class OpenWebsiteAction implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;

	/**
	 * Creates a new instance
	 * @param m
	 */
	OpenWebsiteAction(MainMenu m) {
		this.mainMenu = m;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		
		MainCanvas.showMainScreen();
		// Closes open screens, then opens this fixed page path.
		NetworkManager.getInstance().openPage("ola/0/2011/12/napken");
	}
}
