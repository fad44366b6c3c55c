/*
 * Resets to main, then runs the canvas startup tasks again.
 */
package unnamed;

class ShowPanelAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.startupTasks();
   }
}
