/*
 * Works like the option-based VIP buy, but the SMS carries only the pending target, and
 * BuyVipAltDoneAction is passed as the follow-up.
 */
package unnamed;

class BuyVipAltAction implements Action {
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
         shortCode = String.valueOf(8631);
      }

      MainCanvas.sendSms("BUYVIP " + MainCanvas.pendingTarget, shortCode, new BuyVipAltDoneAction(this));
   }
}
