/*
 * Shows the main screen and asks NetworkManager to open a fixed help page path.
 */
package unnamed;

class OpenFaqAction implements Action {
    final ItemListScreen screen;

    OpenFaqAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        NetworkManager.getInstance().openPage("ola/help/2010/03/bc");
    }
}
