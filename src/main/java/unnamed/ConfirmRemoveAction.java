/*
 * Posts the typed text as a clip for RecordScreen's pending path, with the slider value cast to
 * short. It then records the text as a sent message, resets to main and shows the done message.
 */
package unnamed;

class ConfirmRemoveAction implements Action {
   final FileListScreen owner;

   ConfirmRemoveAction(FileListScreen owner) {
      this.owner = owner;
   }

   public void execute() {
      // Nothing is posted or reset when the cleaned input is null or empty.
      if (Fonts.clean(MainCanvas.inputBox.getText()) != null && Fonts.clean(MainCanvas.inputBox.getText()).length() > 0) {
         NetworkManager.getInstance().postClip(MainCanvas.inputBox.getText(), RecordScreen.pendingPath, (short)DialogScreen.sliderWidget.value);
         MainCanvas.appendSentMessage(MainCanvas.inputBox.getText(), RecordScreen.pendingPath, RecordScreen.savedFormat);
         MainCanvas.resetToMain();
         MainCanvas.showMessage(Strings.getInstance().doneMessage);
      }
   }
}
