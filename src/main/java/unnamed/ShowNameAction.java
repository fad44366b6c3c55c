package unnamed;

/**
 * Goes back and shows the last accepted nickname input.
 */
class ShowNameAction implements Action {
   public void execute() {
      MainCanvas.goBack();
      MainCanvas.showMessage(Strings.getInstance().mediaSentBySms + " " + MainCanvas.lastInput);
   }
}
