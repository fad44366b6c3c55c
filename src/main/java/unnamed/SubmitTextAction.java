package unnamed;

import javax.microedition.lcdui.TextBox;

/**
 * Accepts the entered text when it has at least 8 characters. Type selects the follow-up: 9 joins
 * or opens the session, 10 to 12 handle the clip, and any other value handles the voice recording.
 */
class SubmitTextAction implements Action {
   private final short type;

   SubmitTextAction(short type) {
      this.type = type;
   }

   public void execute() {
      MainCanvas.showMainScreen();
      if (((TextBox)MainCanvas.alertScreen).getString() != null && ((TextBox)MainCanvas.alertScreen).getString().length() >= 8) {
         MainCanvas.lastInput = ((TextBox)MainCanvas.alertScreen).getString();
         MainCanvas.showStartDialog(Strings.getInstance().sendingMediaTo + " " + MainCanvas.lastInput, true, false);
         MainCanvas.idleMediumTimeout();
         if (this.type == 9) {
            // Joins only when it is neither connected nor waiting. Otherwise it opens the existing
            // session.
            if (!Session.connected && !Session.pending) {
               Session.state = 4;
               NetworkManager.getInstance().uploadPhoto(Session.roomId, Session.roomName);
            } else {
               MainCanvas.showStatusMessage(Session.sessionId);
            }
         } else if (this.type != 10 && this.type != 12 && this.type != 11) {
            // Opens an existing recording instead of starting a new one.
            if (VoiceRecorderForm.hasRecording) {
               MainCanvas.showStatusMessage(VoiceRecorderForm.recordedName);
            } else {
               VoiceRecorderForm.recordingActive = true;
               NetworkManager.getInstance().uploadVoice(MainCanvas.settingsForm.value, VoiceRecorderForm.formInitialized);
            }
         } else if (RecordScreen.hasSavedClip) {
            MainCanvas.showStatusMessage(RecordScreen.pendingPath);
         } else {
            RecordScreen.captureActive = true;
            NetworkManager.getInstance().uploadVideo(MainCanvas.aboutForm.value, false);
         }
      } else {
         MainCanvas.showMessage(Strings.getInstance().invalidLengthMessage);
      }

   }
}
