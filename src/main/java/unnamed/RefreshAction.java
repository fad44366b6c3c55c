package unnamed;

/**
 * Rebuilds the menu with the two help buttons plus the feed and subscription buttons. A -1
 * soft-key offset skips the usual row positioning.
 */
class RefreshAction implements Action {
    final ItemListScreen screen;

    RefreshAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.resetItems();
        screen.addButton(ItemListScreen.getHelpUrlButton(screen));
        screen.addButton(ItemListScreen.getHelpActionButton(screen));
        screen.addButton(Globals.getFeeds());
        screen.addButton(Globals.getSubscriptions());
        screen.setSoftKey(13, -1);
    }
}
