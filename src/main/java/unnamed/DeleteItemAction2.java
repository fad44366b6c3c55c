/*
 * Asks the server to delete the message selected in the screen's list. If nothing is selected or
 * the item is not a Message2, the thrown error is swallowed and nothing happens.
 */
package unnamed;

class DeleteItemAction2 implements Action {

    final ChatScreen screen;

    DeleteItemAction2(ChatScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        try {
            Message2 message = (Message2) this.screen.messageList.getSelected().getItem();
            NetworkManager.getInstance().deleteMessage(message.getId());
        } catch (Throwable e) {
        }
    }
}
