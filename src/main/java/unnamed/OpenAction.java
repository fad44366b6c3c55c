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
        MainCanvas.closeAll();
        screen.reloadPending = true;
        // Source message, then a local own-name chat, then a named chat: each calls a different
        // openChat form.
        if (screen.source == null) {
            if (screen.name.equals(MainCanvas.myUsername) && ItemListScreen.isLocal(screen))
                NetworkManager.getInstance().openChat(0, true);
            else
                NetworkManager.getInstance().openChat(screen.name, 0, true);
        } else
            NetworkManager.getInstance().openChat(screen.source.getId(), 0);
    }
}
