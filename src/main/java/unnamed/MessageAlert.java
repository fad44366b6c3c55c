package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

/**
 * The choices of a "msg" or "sms" link, on the phone's own list screen. Choosing one sends the
 * link's text followed by the choice to the link's recipient: a "msg" through the server, an "sms"
 * as a text message (the host has no SMS, so that send fails and its success action never runs).
 * The price title runs as a ticker; Back returns to the screen the link came from (origin).
 */
public class MessageAlert extends List implements CommandListener {
	/** The screen to go back to; null means the canvas. */
	public Displayable origin;
	private Command2 command;
	private boolean sms;
	private final Command backCommand;
	private final Command sendCommand;

	public MessageAlert(String title, String price, Command2 command, Displayable origin) {
		super(title == null ? "" : title, List.IMPLICIT);
		this.origin = origin;
		this.backCommand = new Command(Strings.getInstance().backLabel, Command.BACK, 2);
		this.sendCommand = new Command(Strings.getInstance().send, Command.OK, 1);
		addCommand(this.sendCommand);
		addCommand(this.backCommand);
		setSelectCommand(this.sendCommand);
		setCommandListener(this);
		showChoices(command);
	}

	/** Shows the choices of another command. */
	public void showChoices(Command2 command) {
		this.command = command;
		deleteAll();
		String[] options = command.getOptions();
		for (int i = 0; options != null && i < options.length; i++) {
			append(options[i], null);
		}
		setTicker(command.getPrice() == null || command.getPrice().length() == 0 ? null : new Ticker(command.getPrice()));
	}

	/** True: the choice goes out as an SMS; false: through the server. */
	public void setSms(boolean sms) {
		this.sms = sms;
	}

	public void commandAction(Command c, Displayable d) {
		if (c != this.sendCommand || getSelectedIndex() < 0) {
			OlaMEMIDlet.display.setCurrent(this.origin != null ? this.origin : MainCanvas.getInstance());
			return;
		}
		String choice = getString(getSelectedIndex());
		String text = this.command.getText() == null ? choice : this.command.getText() + " " + choice;
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
		if (this.sms) {
			MainCanvas.showWaitWithCancel();
			MainCanvas.sendSms(text, this.command.getRecipient(), new ShowInfoAction());
		} else {
			NetworkManager.getInstance().sendLinkText(new String[]{this.command.getRecipient()}, text, (short)0);
			MainCanvas.showMessage(Strings.getInstance().doneMessage);
		}
	}
}
