/*
 * Follows the screen's name, reached through two parents, passing the text typed into
 * MainCanvas.inputBox, then calls resetToMain.
 */
package unnamed;

class RemoveDoneAction implements Action {
    final RemoveConfirmAction parent;

    RemoveDoneAction(RemoveConfirmAction parent) {
        this.parent = parent;
    }

    public void execute() {
        NetworkManager.getInstance().follow(RemoveAction.getScreen(RemoveConfirmAction.getParent(parent)).name, MainCanvas.inputBox.getText());
        MainCanvas.resetToMain();
    }
}
