package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

/**
 * MainCanvas.exitAction: closes the dialogs and ends the application.
 */
class ExitAppAction implements Action
{
	public void execute()
	{
		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();
		OlaMEMIDlet.exit();
	}
}
