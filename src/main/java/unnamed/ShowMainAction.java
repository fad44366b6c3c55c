package unnamed;

class ShowMainAction implements Action {

    final ChatScreen screen;

    ShowMainAction(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * The screen reference is kept but not used; this asks the server for the public room.
     */
    public void execute() {
        MainCanvas.joinPublicRoom();
    }
}
