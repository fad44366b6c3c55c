/*
 * Resets to main, then closes the menu of the screen now current.
 */
package unnamed;

class ShowMainMenuAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.currentScreen().closeMenu();
   }
}
