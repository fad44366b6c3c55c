/*
 * Follows the screen's name with no extra text (null), then calls resetToMain.
 */
package unnamed;

class RemoveSimpleAction implements Action {
    final RemoveAction parent;

    RemoveSimpleAction(RemoveAction parent) {
        this.parent = parent;
    }

    public void execute() {
        NetworkManager.getInstance().follow(RemoveAction.getScreen(parent).name, null );
        MainCanvas.resetToMain();
    }
}
