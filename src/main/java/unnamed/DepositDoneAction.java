/*
 * Follow-up for the deposit SMS. It credits coins through addTenCoins, shows the main screen and
 * then the done message.
 */
package unnamed;

class DepositDoneAction implements Action {
   final DepositAction owner;

   DepositDoneAction(DepositAction owner) {
      this.owner = owner;
   }

   public void execute() {
      MainCanvas.addTenCoins();
      MainCanvas.showMainScreen();
      MainCanvas.showMessage(Strings.getInstance().doneMessage);
   }
}
