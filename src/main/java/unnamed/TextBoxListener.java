/*
 * Handles a text box's commands by matching each command's label with localized strings: back
 * returns to the previous list form, open loads the typed address, and copy and paste move text
 * through the canvas-wide clipboard. A command with any other label does nothing.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

class TextBoxListener implements CommandListener {

	/**
	 * Screen to return to.
	 */
	final ListForm previous;
	
	private final TextBox textBox;

	TextBoxListener(
			final ListForm previous, final TextBox textBox) {
		this.previous = previous;
		this.textBox = textBox;
	}

	public void commandAction(final Command c, final Displayable dis) {

		// Commands are told apart only by label, so if two strings were equal the first matching
		// branch would win.
		if (c.getLabel().equals(Strings.getInstance().backLabel)) {

			OlaMEMIDlet.display.setCurrent(this.previous);

		} else if (c.getLabel().equals(Strings.getInstance().open)) {

			final String url = this.textBox.getString();
			// A non-empty address shows an info alert that gives way to the previous screen and
			// then opens the page; an empty or null one shows an error alert that returns to the
			// text box.
			if (url != null && url.length() > 0) {
				final Alert alert = new Alert(Strings.getInstance().notice);
				alert.setString(Strings.getInstance().loading);
				alert.setType(AlertType.INFO);
				OlaMEMIDlet.display.setCurrent(alert, this.previous);

				NetworkManager.getInstance().openPage(url);

			} else {
				final Alert alert = new Alert(Strings.getInstance().notice);
				alert.setString(Strings.getInstance().notFilledIn);
				alert.setType(AlertType.ERROR);
				OlaMEMIDlet.display.setCurrent(alert, this.textBox);
			}

		} else if (c.getLabel().equals(Strings.getInstance().copy)) {

			final String text = this.textBox.getString();
			// Empty text leaves the clipboard as it was.
			if (text != null && text.length() > 0) {
				MainCanvas.clipboard = text;
			}

		} else if (c.getLabel().equals(Strings.getInstance().paste)) {

			if (MainCanvas.clipboard != null && MainCanvas.clipboard.length() > 0) {
				// Truncate to max length of text box
				if (MainCanvas.clipboard.length() > this.textBox.getMaxSize()) {
					// Clipboard text longer than the box allows is prepared and then cut to the
					// box's maximum size; for example 150 characters into a 100 character box keep
					// the first 100.
					final String s = AudioFormats.prepareText(MainCanvas.clipboard);
					this.textBox.setString(s.substring(0, this.textBox.getMaxSize()));
				} else {
					this.textBox.setString(AudioFormats.prepareText(MainCanvas.clipboard));
				}
			}

		}
	}
}
