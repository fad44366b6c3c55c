/*
 * Run by the follow button, it asks for confirmation first. On OK, mode 2 leads to a second prompt
 * for text through RemoveConfirmAction, while other modes follow at once through
 * RemoveSimpleAction.
 */
package unnamed;

class RemoveAction implements Action {
    final ItemListScreen screen;

    RemoveAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (screen.mode == 2)
            MainCanvas.showPrompt(Strings.getInstance().addNickToMe, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new RemoveConfirmAction(this), MainCanvas.closeAction}, 1);
        else
            MainCanvas.showPrompt(Strings.getInstance().addNickToMe, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new RemoveSimpleAction(this), MainCanvas.closeAction}, 1);
    }

    static ItemListScreen getScreen(RemoveAction action) {
        return action.screen;
    }
}
