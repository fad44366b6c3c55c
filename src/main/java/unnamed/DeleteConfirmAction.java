/*
 * Shows the leave-group prompt with OK and cancel; OK runs a DeleteAction that reads the screen
 * back through getScreen, and cancel runs MainCanvas.closeAction.
 */
package unnamed;

class DeleteConfirmAction implements Action {
    final ItemListScreen screen;

    DeleteConfirmAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showPrompt(Strings.getInstance().leaveGroupPrompt, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new DeleteAction(this), MainCanvas.closeAction}, 1);
    }

    static ItemListScreen getScreen(DeleteConfirmAction action) {
        return action.screen;
    }
}
