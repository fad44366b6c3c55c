/*
 * Unfollows the name of the screen held by its parent ClearAction, then calls
 * MainCanvas.resetToMain.
 */
package unnamed;

class ClearConfirmAction implements Action {
    final ClearAction parent;

    ClearConfirmAction(ClearAction parent) {
        this.parent = parent;
    }

    public void execute() {
        NetworkManager.getInstance().unfollow(ClearAction.getScreen(parent).name);
        MainCanvas.resetToMain();
    }
}
