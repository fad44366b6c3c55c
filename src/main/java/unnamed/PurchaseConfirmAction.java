/*
 * Sends a purchase for the pending target, using the checked dialog item's code and the selected
 * option parsed as a short.
 */
package unnamed;

class PurchaseConfirmAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      int code = 0;

      try {
         // The last checked item wins. If none is checked, or reading the lists throws, the last
         // code already set is kept, which starts at 0. parseShort is outside this try.
         for(int i = 0; i < DialogScreen.itemList.length; ++i) {
            if (DialogScreen.itemList[i].checked) {
               code = AudioFormats.codes[i];
            }
         }
      } catch (Exception e) {
      }

      MainCanvas.showMainScreen();
      NetworkManager.getInstance().purchase(MainCanvas.pendingTarget, code, Short.parseShort(MainCanvas.optionList.values[MainCanvas.optionList.selectedIndex]));
   }
}
