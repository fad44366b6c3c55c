/*
 * Sends a RESET SMS carrying the typed nick to a fixed number, with ResetDoneAction as the
 * follow-up.
 */
package unnamed;

class ResetConfirmAction implements Action {
   final ResetAction owner;

   ResetConfirmAction(ResetAction owner) {
      this.owner = owner;
   }

   public void execute() {
      // The cleaned nick must be longer than three characters: 'abc' gets the no-nick notice,
      // while 'abcd' is sent.
      if (MainCanvas.inputBox.getText() == null || Fonts.clean(MainCanvas.inputBox.getText()).length() <= 3) {
         MainCanvas.showNotice(Strings.getInstance().noNickEntered, 5);
      } else {
         MainCanvas.showMainScreen();
         MainCanvas.showMainScreen();
         MainCanvas.sendSms("RESET " + MainCanvas.inputBox.getText(), "8031", new ResetDoneAction(this));
      }

   }
}
