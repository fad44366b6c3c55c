/*
 * Puts joining a chat session's room behind an OK/cancel prompt. If the screen's session exists
 * and is not closed, OK runs a SendMessageAction built around this handler and cancel runs the
 * shared close action; otherwise only the error text is shown.
 */
package unnamed;

class ConfirmActionHandler implements Action {

    final ChatScreen screen;

    ConfirmActionHandler(ChatScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (ChatScreen.getSession(this.screen) != null && !ChatScreen.getSession(this.screen).isClosed()) {
            String[] labels = new String[]{Strings.getInstance().ok, Strings.getInstance().cancel};
            Action[] actions = new Action[]{new SendMessageAction(this), MainCanvas.closeAction};
            MainCanvas.showPrompt(Strings.getInstance().choiceTitle, labels, actions, 1);
        } else {
            MainCanvas.showMessage(Strings.getInstance().errorMessage);
        }
    }

    /**
     * Lets SendMessageAction reach the screen, and through it the session, when OK is pressed.
     */
    static ChatScreen getScreen(ConfirmActionHandler handler) {
        return handler.screen;
    }
}
