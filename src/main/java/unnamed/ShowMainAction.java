package unnamed;

class ShowMainAction implements Action {

    final ChatScreen screen;

    ShowMainAction(ChatScreen screen) {
        this.screen = screen;
    }

    /**
     * The screen reference is kept but not used; this only closes the public form.
     */
    public void execute() {
        MainCanvas.closePublicForm();
    }
}
