package unnamed;

/**
 * Shows the compose hint, opens an empty prompt and hides the photo screen.
 */
class ComposeAction implements Action {
    final ItemListScreen screen;

    ComposeAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.showMessage(Strings.getInstance().meMessageSms);
        MainCanvas.openMediaLoader("");
        MainCanvas.photoScreen.visible = false;
        MainCanvas.photoScreen.update();
    }
}
