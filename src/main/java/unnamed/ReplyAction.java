/*
 * Follows the name of the screen held by its SendScreen parent, with null text, then resets to
 * main.
 */
package unnamed;

class ReplyAction implements Action {
    final SendScreen parent;

    ReplyAction(SendScreen parent) {
        this.parent = parent;
    }

    public void execute() {
        NetworkManager.getInstance().follow(SendScreen.getScreen(parent).name, null );
        MainCanvas.resetToMain();
    }
}
