package unnamed;

/**
 * Uploads the pending recording under the entered name and opens it locally.
 */
class ConfirmRemoveAction implements Action {
   final FileListScreen owner;

   ConfirmRemoveAction(FileListScreen owner) {
      this.owner = owner;
   }

   public void execute() {
      // Does nothing unless the cleaned path text has at least one character.
      if (Fonts.clean(MainCanvas.pathInput.getText()) != null && Fonts.clean(MainCanvas.pathInput.getText()).length() > 0) {
         NetworkManager.getInstance().uploadFile(MainCanvas.pathInput.getText(), RecordScreen.pendingPath, (short)DialogScreen.sliderWidget.value);
         MainCanvas.receiveMessage(MainCanvas.pathInput.getText(), RecordScreen.pendingPath, RecordScreen.savedFormat);
         MainCanvas.resetToMain();
         MainCanvas.showMessage(Strings.getInstance().doneMessage);
      }
   }
}
