/*
 * Follow-up for the reset SMS: it shows the main screen, then the done message.
 */
package unnamed;

class ResetDoneAction implements Action {
   final ResetConfirmAction owner;

   ResetDoneAction(ResetConfirmAction owner) {
      this.owner = owner;
   }

   public void execute() {
      MainCanvas.showMainScreen();
      MainCanvas.showMessage(Strings.getInstance().doneMessage);
   }
}
