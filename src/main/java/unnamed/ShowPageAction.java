package unnamed;

/**
 * Returns to main and shows the start screen.
 */
class ShowPageAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.showScreen(MainCanvas.tabBar);
   }
}
