/*
 * Resets to main and shows a yes/no recovery-help prompt. Yes runs ResetConfirmAction and no runs
 * the shared closeAction.
 */
package unnamed;

class ResetAction implements Action {
   public void execute() {
      MainCanvas.resetToMain();
      String[] labels = new String[]{Strings.getInstance().yes, Strings.getInstance().no};
      Action[] actions = new Action[]{new ResetConfirmAction(this), MainCanvas.closeAction};
      MainCanvas.showPrompt(Strings.getInstance().recoverHelp, labels, actions, 4);
   }
}
