/*
 * Shows the main screen, then asks the server to reset the template whose id is at the stored
 * index of Globals.ids.
 */
package unnamed;

class ResetTemplateAction implements Action {
   private final int index;

   ResetTemplateAction(int index) {
      this.index = index;
   }

   public void execute() {
      MainCanvas.showMainScreen();
      NetworkManager.getInstance().resetTemplate(Globals.ids[this.index]);
   }
}
