/*
 * Exit choice of the first-run exit prompt: returns the canvas to its main screen, then exits the
 * MIDlet.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

class ExitConfirmAction implements Action {
	/**
	 * Owner
	 */
	final ExitAction exitAction;

	/**
	 * Creates a new instance
	 */
	ExitConfirmAction(final ExitAction action) {
		this.exitAction = action;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();
		OlaMEMIDlet.exit();
	}
}
