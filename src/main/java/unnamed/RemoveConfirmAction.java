/*
 * Second step of following in mode 2: it resets to main, then opens a prompt labelled with the
 * replies text whose OK runs RemoveDoneAction.
 */
package unnamed;

class RemoveConfirmAction implements Action {
    final RemoveAction parent;

    RemoveConfirmAction(RemoveAction parent) {
        this.parent = parent;
    }

    public void execute() {
        MainCanvas.resetToMain();
        MainCanvas.showPrompt(Strings.getInstance().replies + ":", new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new RemoveDoneAction(this), MainCanvas.closeAction}, 4);
    }

    static RemoveAction getParent(RemoveConfirmAction action) {
        return action.parent;
    }
}
