/*
 * Asks before unfollowing the screen's name: OK runs a ClearConfirmAction that holds this action,
 * and cancel runs the shared MainCanvas.closeAction.
 */
package unnamed;

class ClearAction implements Action {
    final ItemListScreen screen;

    ClearAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showPrompt(Strings.getInstance().removeNickFromMe, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new ClearConfirmAction(this), MainCanvas.closeAction}, 1);
    }

    static ItemListScreen getScreen(ClearAction action) {
        return action.screen;
    }
}
