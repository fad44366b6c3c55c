/*
 * Run by the view-more button; it fetches the page after lastId. That page holds the source
 * message's comments when there is a source, otherwise the own wall for local screens, and
 * otherwise the named wall.
 */
package unnamed;

class PlayAction implements Action {
    final ItemListScreen screen;

    PlayAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        if (screen.source == null) {
            if (ItemListScreen.isLocal(screen))
                NetworkManager.getInstance().requestOwnWall(screen.lastId, false);
            else
                NetworkManager.getInstance().requestWall(screen.name, screen.lastId, false);
        } else
            NetworkManager.getInstance().requestComments(screen.source.getId(), screen.lastId);
    }
}
