/*
 * Posts the typed message with the feed link appended, using the dialog slider's value. It then
 * mirrors the message into the local conversation, returns to the main view and confirms.
 */
package unnamed;

class ShareLinkAction implements Action {
    
    final RssListScreen owner;
    private final String link;
    
    ShareLinkAction(final RssListScreen owner, final String link) {
        this.owner = owner;
        this.link = link;
    }

    public void execute() {
        // Blank or whitespace-only text sends nothing.
        if (MainCanvas.inputBox.getText() != null && Fonts.trim(MainCanvas.inputBox.getText()).length() > 0) {
            final String text = MainCanvas.inputBox.getText() + this.link;
            NetworkManager.getInstance().postText(text, null, (short) DialogScreen.sliderWidget.value);
            MainCanvas.appendSentMessage(text, null, (short) DialogScreen.sliderWidget.value);
            MainCanvas.resetToMain();
            MainCanvas.showMessage(Strings.getInstance().sentMeMessage);
        }
    }
    
}
