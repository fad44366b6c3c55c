/*
 * Runs when OK is pressed on ConfirmActionHandler's prompt. It joins the session's room, adds a
 * local message of type 11 naming the session to the open chats form, and returns to main.
 */
package unnamed;

class SendMessageAction implements Action {

    final ConfirmActionHandler handler;

    SendMessageAction(ConfirmActionHandler handler) {
        this.handler = handler;
    }

    public void execute() {
        // The session is fetched from the screen on each use and is not checked again here; it was
        // checked only when the prompt opened.
        NetworkManager.getInstance().joinRoomById(ChatScreen.getSession(ConfirmActionHandler.getScreen(this.handler)).getId(), (short) 0);
        Message2 message = new Message2();
        message.setNick(ChatScreen.getSession(ConfirmActionHandler.getScreen(this.handler)).getName());
        message.setTitle(ChatScreen.getSession(ConfirmActionHandler.getScreen(this.handler)).getName());
        message.setNote((new StringBuffer(String.valueOf(Strings.getInstance().sendPrefix))).append(" ").append(ChatScreen.getSession(ConfirmActionHandler.getScreen(this.handler)).getName()).toString());
        message.setType((short) 11);
        // recipientId holds the session id as a string.
        message.recipientId = String.valueOf(ChatScreen.getSession(ConfirmActionHandler.getScreen(this.handler)).getId());
        message.setCount(-10);
        MainCanvas.clearInput();
        MainCanvas.openChatsForm.addMessage(message, true);
        MainCanvas.resetToMain();
    }
}
