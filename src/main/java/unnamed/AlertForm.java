package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * The phone's own text box for a short entry such as a receiver's phone number: a title, a
 * starting text, a maximum size and TextField constraints. OK goes back to the canvas and runs the
 * action set with setAction(Action); Cancel only goes back.
 */
public class AlertForm extends TextBox implements CommandListener {
	private final Command okCommand;
	private final Command cancelCommand;
	private Action action;

	public AlertForm(String title, String text, int maxSize, int constraints) {
		super(title, text, maxSize, constraints);
		this.okCommand = new Command(Strings.getInstance().ok, Command.OK, 1);
		this.cancelCommand = new Command(Strings.getInstance().cancel, Command.CANCEL, 2);
		addCommand(this.okCommand);
		addCommand(this.cancelCommand);
		setCommandListener(this);
	}

	/** The action OK runs. */
	public void setAction(Action action) {
		this.action = action;
	}

	public void commandAction(Command c, Displayable d) {
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
		if (c == this.okCommand && this.action != null) {
			this.action.execute();
		}
	}
}
