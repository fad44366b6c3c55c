package unnamed;

/**
 * Accepts the entered text when it has at least 8 characters. Type selects the follow-up: 9
 * uploads the photo or sends its stored path, 10 to 12 handle the clip, and any other value
 * handles the voice recording.
 */
class SubmitTextAction implements Action {
   private final short type;

   SubmitTextAction(short type) {
      this.type = type;
   }

   public void execute() {
      MainCanvas.showMainScreen();
      if (MainCanvas.textEntryForm.getString() != null && MainCanvas.textEntryForm.getString().length() >= 8) {
         MainCanvas.lastInput = MainCanvas.textEntryForm.getString();
         MainCanvas.showStartDialog(Strings.getInstance().sendingMediaTo + " " + MainCanvas.lastInput, true, false);
         MainCanvas.idleMediumTimeout();
         if (this.type == 9) {
            // Uploads only when the photo is neither uploaded nor uploading. Otherwise it sends the
            // stored path.
            if (!Session.uploaded && !Session.pending) {
               Session.state = 4;
               NetworkManager.getInstance().uploadPhoto(Session.uploadData, Session.uploadFromFile);
            } else {
               MainCanvas.sendMediaPathBySms(Session.storedPath);
            }
         } else if (this.type != 10 && this.type != 12 && this.type != 11) {
            // Opens an existing recording instead of starting a new one.
            if (VoiceRecorderForm.hasRecording) {
               MainCanvas.sendMediaPathBySms(VoiceRecorderForm.recordedName);
            } else {
               VoiceRecorderForm.recordingActive = true;
               NetworkManager.getInstance().uploadVoice(VoiceRecorderForm.clipData, VoiceRecorderForm.clipFromFile);
            }
         } else if (RecordScreen.hasSavedClip) {
            MainCanvas.sendMediaPathBySms(RecordScreen.pendingPath);
         } else {
            RecordScreen.captureActive = true;
            NetworkManager.getInstance().uploadVideo(RecordScreen.clipData, false);
         }
      } else {
         MainCanvas.showMessage(Strings.getInstance().invalidLengthMessage);
      }

   }
}
