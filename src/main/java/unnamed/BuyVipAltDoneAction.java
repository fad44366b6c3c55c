/*
 * Follow-up for the target-only VIP SMS. It credits coins through addTenCoins, returns to the main
 * screen and shows the purchase-success message.
 */
package unnamed;

class BuyVipAltDoneAction implements Action {
   final BuyVipAltAction owner;

   BuyVipAltDoneAction(BuyVipAltAction owner) {
      this.owner = owner;
   }

   public void execute() {
      MainCanvas.addTenCoins();
      MainCanvas.showMainScreen();
      MainCanvas.showMessage(Strings.getInstance().purchaseSuccess);
   }
}
