/*
 * Prompt action used when the recorder has no recording name yet. It stores the typed name and
 * slider value in the form's statics, marks fileReady, switches to the canvas with a cancellable
 * wait, and uploads the owner's audio.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

class FileLoadAction implements Action {

    final VoiceRecorderForm owner;

    FileLoadAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void execute() {
        // This is the same guard as in FileChooseAction: nothing happens unless the cleaned input
        // is non-empty.
        if (Fonts.clean(MainCanvas.inputBox.getText()) != null && Fonts.clean(MainCanvas.inputBox.getText()).length() > 0) {
            VoiceRecorderForm.selectedFileName = MainCanvas.inputBox.getText();
            // The slider value is narrowed to short, so a value outside that range wraps.
            VoiceRecorderForm.selectedFileType = (short) DialogScreen.sliderWidget.value;
            MainCanvas.resetToMain();
            VoiceRecorderForm.fileReady = true;
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            MainCanvas.showWaitWithCancel(true);
            MainCanvas.idleMediumTimeout();
            NetworkManager.getInstance().uploadVoice(this.owner.audioData, false);
        }

    }
}
