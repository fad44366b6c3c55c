package unnamed;

/**
 * Goes back and shows that the media went by SMS to the phone number entered (lastInput).
 */
class ShowNameAction implements Action {
   public void execute() {
      MainCanvas.goBack();
      MainCanvas.showMessage(Strings.getInstance().mediaSentBySms + " " + MainCanvas.lastInput);
   }
}
