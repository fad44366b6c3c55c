/*
 * Run by the home button and the '0' key: it shows the main screen, marks the list for reload, and
 * requests the own wall from the start.
 */
package unnamed;

class OpenNewAction implements Action {
    final ItemListScreen screen;

    OpenNewAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        screen.reloadPending = true;
        NetworkManager.getInstance().requestOwnWall(0, false);
    }
}
