package unnamed;

/**
 * Buy of the VIP-only prompt: returns to main and offers the VIP symbol by SMS for the user.
 */
class ShowPageAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.showWarnDialog(MainCanvas.myUsername);
   }
}
