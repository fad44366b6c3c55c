package unnamed;

/**
 * Reopens from id 0 and marks reloadPending so the next reset clears old items first.
 */
class OpenAction implements Action {
    final ItemListScreen screen;

    OpenAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        screen.reloadPending = true;
        // Source message, then a local own-name chat, then a named chat: each calls a different
        // wall request (requestComments, requestOwnWall, requestWall).
        if (screen.source == null) {
            if (screen.name.equals(MainCanvas.myUsername) && ItemListScreen.isLocal(screen))
                NetworkManager.getInstance().requestOwnWall(0, true);
            else
                NetworkManager.getInstance().requestWall(screen.name, 0, true);
        } else
            NetworkManager.getInstance().requestComments(screen.source.getId(), 0);
    }
}
