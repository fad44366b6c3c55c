/*
 * Sends a rename request for the message selected in the screen's list, using that message's
 * current text as the new name. Empty or null text sends nothing.
 */
package unnamed;

class RenameItemAction implements Action {

    final ChatScreen screen;

    RenameItemAction(ChatScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        // Any failure, such as no selection or an item that is not a Message2, is swallowed.
        try {
            Message2 message = (Message2) this.screen.messageList.getSelected().getItem();
            String text = message.getText();
            if (text != null && text.length() > 0) {
                NetworkManager.getInstance().renameItem(message.getId(), text);
            }
        } catch (Throwable e) {
        }
    }
}
