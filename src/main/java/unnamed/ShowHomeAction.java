package unnamed;

/**
 * Clears the current form, shows the home notice and disconnects.
 */
class ShowHomeAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.currentFormOrNull().clear();
      MainCanvas.showInfo(Strings.getInstance().homeMessage);
      NetworkManager.getInstance().disconnect();
   }
}
