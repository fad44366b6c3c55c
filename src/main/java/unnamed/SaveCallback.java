/*
 * Confirm action of the file-name prompt when a clip is already saved. With a non-empty sanitized
 * name, it posts the text, pendingPath and slider value, appends them as a sent message, returns
 * home and reports success. With an empty name it does nothing.
 */
package unnamed;

class SaveCallback implements Action {
	final RecordScreen owner;

	SaveCallback(RecordScreen owner) {
		this.owner = owner;
	}

	public void execute() {
		if(Fonts.sanitize(MainCanvas.inputBox.getText()) != null && Fonts.sanitize(MainCanvas.inputBox.getText()).length() > 0) {
			NetworkManager.getInstance().postClip(MainCanvas.inputBox.getText(), RecordScreen.pendingPath, (short)DialogScreen.sliderWidget.value);
			MainCanvas.appendSentMessage(MainCanvas.inputBox.getText(), RecordScreen.pendingPath, (short)DialogScreen.sliderWidget.value);
			MainCanvas.resetToMain();
			MainCanvas.showMessage(Strings.getInstance().savedDone);
		}
	}
}
