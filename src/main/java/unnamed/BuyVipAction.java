/*
 * Sends a BUYVIP SMS naming the pending target and the selected option value. The dialog's primary
 * checkbox picks one of two short codes, and BuyVipDoneAction is passed as the follow-up.
 */
package unnamed;

class BuyVipAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      String shortCode = String.valueOf(8631);

      try {
         if (DialogScreen.primaryItem.checked) {
            shortCode = String.valueOf(8631);
         } else {
            shortCode = String.valueOf(8731);
         }
      } catch (Exception e) {
         // Any failure while reading the checkbox, such as a null item, falls back to the first
         // code.
         shortCode = String.valueOf(8631);
      }

      MainCanvas.sendSms("BUYVIP " + MainCanvas.pendingTarget + " " + MainCanvas.optionList.values[MainCanvas.optionList.selectedIndex], shortCode, new BuyVipDoneAction(this));
   }
}
