package unnamed;

/**
 * Opens a new chat from id 0 and flags the list for clearing on the next reset.
 */
class OpenNewAction implements Action {
    final ItemListScreen screen;

    OpenNewAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.closeAll();
        screen.reloadPending = true;
        NetworkManager.getInstance().openChat(0, false);
    }
}
