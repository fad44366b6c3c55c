/*
 * Tells the server to leave the screen's session room when a session exists, then always calls
 * MainCanvas.closePublicRoom.
 */
package unnamed;

class RemoveAndCloseAction implements Action {

    final ChatScreen screen;

    RemoveAndCloseAction(ChatScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        if (ChatScreen.getSession(this.screen) != null) {
            NetworkManager.getInstance().leaveRoom(ChatScreen.getSession(this.screen).getId());
        }

        MainCanvas.closePublicRoom();
    }
}
