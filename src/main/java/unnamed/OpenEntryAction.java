/*
 * Opens a friend's chat from the actions menu: it resets to main, marks the list for reload, and
 * requests the wall of friendNames at its index.
 */
package unnamed;

class OpenEntryAction implements Action {
    final ItemListScreen screen;
    private final int index;

    OpenEntryAction(ItemListScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public void execute() {
        MainCanvas.resetToMain();
        MainCanvas.showMainScreen();
        screen.reloadPending = true;
        NetworkManager.getInstance().requestWall(Globals.friendNames[index], 0, false);
    }
}
