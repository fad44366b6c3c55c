/*
 * Confirm action of the file-name prompt when no clip is saved yet. With a non-empty sanitized
 * name, it stores the name and slider value in RecordScreen's statics and sets sendAfterSave. It
 * then returns to the main canvas with a wait indicator and uploads the recorded clip. With an
 * empty name it does nothing.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

class UploadCallback implements Action {
	final RecordScreen owner;

	UploadCallback(RecordScreen owner) {
		this.owner = owner;
	}

	public void execute() {
		if(Fonts.sanitize(MainCanvas.inputBox.getText()) != null && Fonts.sanitize(MainCanvas.inputBox.getText()).length() > 0) {
			RecordScreen.savedFileName = MainCanvas.inputBox.getText();
			RecordScreen.savedFormat = (short)DialogScreen.sliderWidget.value;
			MainCanvas.resetToMain();
			RecordScreen.sendAfterSave = true;
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			MainCanvas.showWait(true);
			MainCanvas.idleMediumTimeout();
			NetworkManager.getInstance().uploadVideo(owner.recordedData, false);
		}
	}
}
