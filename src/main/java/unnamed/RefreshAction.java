/*
 * Builds the guide button's submenu: the screen's questions and what-is buttons, then the Globals
 * feed and subscription items, shown at y -1.
 */
package unnamed;

class RefreshAction implements Action {
    final ItemListScreen screen;

    RefreshAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.clearMenu();
        screen.addMenuItem(ItemListScreen.getQuestionsButton(screen));
        screen.addMenuItem(ItemListScreen.getWhatIsMeButton(screen));
        screen.addMenuItem(Globals.getFeeds());
        screen.addMenuItem(Globals.getSubscriptions());
        screen.showMenu(13, -1);
    }
}
