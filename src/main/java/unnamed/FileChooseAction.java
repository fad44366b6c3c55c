/*
 * Prompt action used when the recorder already has a recording name. With non-empty input it posts
 * the typed text, recordedName and the slider value as a clip, adds the same entry to the sent
 * messages, returns to main and shows a confirmation.
 */
package unnamed;

class FileChooseAction implements Action {

    final VoiceRecorderForm owner;

    FileChooseAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void execute() {
        // Nothing happens if the cleaned text is null or empty; the uncleaned text is what gets
        // posted.
        if (Fonts.clean(MainCanvas.inputBox.getText()) != null && Fonts.clean(MainCanvas.inputBox.getText()).length() > 0) {
            NetworkManager.getInstance()
                    .postClip(MainCanvas.inputBox.getText(), VoiceRecorderForm.recordedName, (short) DialogScreen.sliderWidget.value);
            MainCanvas.appendSentMessage(MainCanvas.inputBox.getText(), VoiceRecorderForm.recordedName, (short) DialogScreen.sliderWidget.value);
            MainCanvas.resetToMain();
            MainCanvas.showMessage(Strings.getInstance().sentMeMessage);
        }

    }
}
