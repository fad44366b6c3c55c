package unnamed;

/**
 * Needs more than 3 cleaned characters before it builds the reset message.
 */
class ResetConfirmAction implements Action {
   final ResetAction owner;

   ResetConfirmAction(ResetAction owner) {
      this.owner = owner;
   }

   public void execute() {
      if (MainCanvas.pathInput.getText() == null || Fonts.clean(MainCanvas.pathInput.getText()).length() <= 3) {
         MainCanvas.showNotice(Strings.getInstance().noNickEntered, 5);
      } else {
         MainCanvas.showMainScreen();
         MainCanvas.closeAll();
         MainCanvas.showInput("RESET " + MainCanvas.pathInput.getText(), "8031", new ResetDoneAction(this));
      }

   }
}
