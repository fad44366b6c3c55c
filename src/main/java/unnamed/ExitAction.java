/*
 * Exits the application, but while MainMenu.firstRun is set it shows a prompt instead, offering
 * either exit or a web page, and clears the flag.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

class ExitAction implements Action {
	/**
	 * Owner
	 */
	final MainMenu mainMenu;

	/**
	 * Creates an instance
	 * 
	 * @param m
	 *            The member menu instance
	 */
	ExitAction(final MainMenu m) {
		this.mainMenu = m;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		if (MainMenu.firstRun) {
			final Action[] actions = new Action[]{new ExitConfirmAction(this),
					new ExitConfirmWebsiteAction(this)};

			MainCanvas.showPrompt(Strings.getInstance().disableOlaPrompt,
					new String[] { Strings.getInstance().exit, Strings.getInstance().vipKen }, actions, 1);

			// Cleared right after the prompt is shown, so the next exit request skips the prompt
			// and exits directly.
			MainMenu.firstRun = false;
		} else {
			MainCanvas.resetToMain();
			MainCanvas.showMainScreen();
			OlaMEMIDlet.exit();
		}
	}
}
