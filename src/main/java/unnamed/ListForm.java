package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A list of web addresses shown on the phone's own screen. Choosing one, or Go, opens a text box
 * holding the address; TextBoxListener then opens it.
 */
class ListForm extends List implements CommandListener {
	private final Command backCommand;
	private final Command goCommand;
	/** The text box last opened. */
	private TextBox box;

	ListForm(String title, String[] addresses) {
		super(title, List.IMPLICIT);
		for (int i = 0; addresses != null && i < addresses.length; i++) {
			append(addresses[i], null);
		}
		this.backCommand = new Command(Strings.getInstance().backLabel, Command.BACK, 1);
		this.goCommand = new Command(Strings.getInstance().open, Command.OK, 1);
		addCommand(this.backCommand);
		addCommand(this.goCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == this.backCommand) {
			// This host's Display leaves a text box's key handler on when an alert replaces the
			// box (as Go does), which would keep the canvas's soft keys from it; the box shown
			// once more and then hidden lets it go.
			if (this.box != null) {
				OlaMEMIDlet.display.setCurrent(this.box);
			}
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			return;
		}
		String url = getSelectedIndex() >= 0 ? getString(getSelectedIndex()) : "";
		box = new TextBox(Strings.getInstance().open, url, 500, TextField.URL);
		box.addCommand(new Command(Strings.getInstance().open, Command.OK, 1));
		box.addCommand(new Command(Strings.getInstance().copy, Command.SCREEN, 2));
		box.addCommand(new Command(Strings.getInstance().paste, Command.SCREEN, 3));
		box.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 4));
		box.setCommandListener(new TextBoxListener(this, box));
		OlaMEMIDlet.display.setCurrent(box);
	}
}
