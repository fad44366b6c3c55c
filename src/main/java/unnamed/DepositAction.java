/*
 * Sends a DEPO SMS with the stored amount to a number taken from the options array, with
 * DepositDoneAction as the follow-up.
 */
package unnamed;

class DepositAction implements Action {
   private final String[] options;
   private final String amount;

   DepositAction(String[] options, String amount) {
      this.options = options;
      this.amount = amount;
   }

   public void execute() {
      MainCanvas.resetToMain();
      // With null or empty options nothing is sent. With one entry that entry is used. With two or
      // more, a checked primary item picks options[0] and an unchecked one picks options[1].
      if (this.options != null && this.options.length > 0) {
         String number = this.options[0];
         if (this.options.length > 1) {
            if (DialogScreen.primaryItem.checked) {
               number = this.options[0];
            } else {
               number = this.options[1];
            }
         }

         MainCanvas.sendSms("DEPO " + this.amount + " OLA 14", number, new DepositDoneAction(this));
      }

   }
}
