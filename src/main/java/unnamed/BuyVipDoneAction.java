/*
 * Follow-up for the option-based VIP SMS. It credits coins through addTenCoins, returns to the
 * main screen and shows the success message.
 */
package unnamed;

class BuyVipDoneAction implements Action {
   final BuyVipAction owner;

   BuyVipDoneAction(BuyVipAction owner) {
      this.owner = owner;
   }

   public void execute() {
      MainCanvas.addTenCoins();
      MainCanvas.showMainScreen();
      MainCanvas.showMessage(Strings.getInstance().purchaseSuccess);
   }
}
