/*
 * Returns to the main screen, then asks the network manager for the owning message's comments.
 */
package unnamed;

class MessageOpenAction implements Action {

    final MessageItem owner;

    MessageOpenAction(MessageItem local) {
        owner = local;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        NetworkManager.getInstance().requestComments(MessageItem.getMessage(owner).getId(), 0L);
    }
}
