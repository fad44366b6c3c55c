/*
 * Closes the current screen's menu, shows the saving-data message and disconnects from the server.
 */
package unnamed;

class ShowHomeAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.currentScreen().closeMenu();
      MainCanvas.showMessage(Strings.getInstance().savingData);
      NetworkManager.getInstance().disconnect();
   }
}
