/*
 * Asks for confirmation before deleting the focused bookmark: OK runs RemoveBookmarkAction and
 * cancel runs the shared close action. The static getter gives that action access to the screen.
 */
package unnamed;

class OpenMenuAction implements Action {
    
    final RssListScreen screen;
    
    OpenMenuAction(final RssListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        final String[] labels = {Strings.getInstance().ok, Strings.getInstance().cancel};
        final Action[] actions = {new RemoveBookmarkAction(this), MainCanvas.closeAction};
        MainCanvas.showPrompt(Strings.getInstance().deleteBookmarkPrompt, labels, actions, 1);
    }

    static RssListScreen getScreen(final OpenMenuAction action) {
        return action.screen;
    }
}
