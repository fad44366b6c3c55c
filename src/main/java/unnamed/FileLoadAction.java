package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

class FileLoadAction implements Action {

    final VoiceRecorderForm owner;

    FileLoadAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    /**
     * Stores the chosen name and type, sets fileReady, then uploads the audio. Empty input does
     * nothing.
     */
    public void execute() {
        if (Fonts.normalize(MainCanvas.inputForm.getText()) != null && Fonts.normalize(MainCanvas.inputForm.getText()).length() > 0) {
            VoiceRecorderForm.selectedFileName = MainCanvas.inputForm.getText();
            VoiceRecorderForm.selectedFileType = (short) DialogScreen.sliderWidget.visible;
            MainCanvas.resetToMain();
            VoiceRecorderForm.fileReady = true;
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            MainCanvas.setPlaying(true);
            MainCanvas.idleMediumTimeout();
            NetworkManager.getInstance().sendAudio(this.owner.audioData, false);
        }

    }
}
