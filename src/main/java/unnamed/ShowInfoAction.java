/*
 * Goes back one screen, then shows the done message.
 */
package unnamed;

class ShowInfoAction implements Action {
   public void execute() {
      MainCanvas.goBack();
      MainCanvas.showMessage(Strings.getInstance().doneMessage);
   }
}
