/*
 * Works like the FAQ action with a different fixed page path: main screen first, then openPage.
 */
package unnamed;

class OpenHelpAction implements Action {
    final ItemListScreen screen;

    OpenHelpAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        NetworkManager.getInstance().openPage("ola/help/2010/05/113");
    }
}
