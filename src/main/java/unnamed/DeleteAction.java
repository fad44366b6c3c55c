/*
 * Unfollows the screen's name after the leave prompt is confirmed, reaching the screen through
 * DeleteConfirmAction, then calls resetToMain.
 */
package unnamed;

class DeleteAction implements Action {
    final DeleteConfirmAction parent;

    DeleteAction(DeleteConfirmAction parent) {
        this.parent = parent;
    }

    public void execute() {
        NetworkManager.getInstance().unfollow(DeleteConfirmAction.getScreen(parent).name);
        MainCanvas.resetToMain();
    }
}
