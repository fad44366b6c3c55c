/*
 * Uses the same item-code lookup as PurchaseConfirmAction, but sends the purchase with 0 instead
 * of a selected option value.
 */
package unnamed;

class PurchaseDefaultAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      int code = 0;

      try {
         for(int i = 0; i < DialogScreen.itemList.length; ++i) {
            if (DialogScreen.itemList[i].checked) {
               code = AudioFormats.codes[i];
            }
         }
      } catch (Exception e) {
      }

      MainCanvas.showMainScreen();
      NetworkManager.getInstance().purchase(MainCanvas.pendingTarget, code, (short)0);
   }
}
