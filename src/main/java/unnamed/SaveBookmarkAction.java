/*
 * Saves the prompt's text as a bookmark title for the current feed, then drops the bookmark caches
 * and returns to the main view.
 */
package unnamed;

class SaveBookmarkAction implements Action {
    
    final RssListScreen owner;
    
    SaveBookmarkAction(final RssListScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        final String s = MainCanvas.inputBox.getText();
        // Blank or whitespace-only input does nothing; titles containing | are refused with a
        // notice.
        if (s != null && Fonts.trim(s).length() > 0) {
            if (s.indexOf("|") >= 0) {
                MainCanvas.showNotice(Strings.getInstance().titleNoSpecial, 5);
            } else {
                Preferences.getInstance().addBookmark(s, Globals.currentFeed);
                NetworkManager.getInstance().clearCache("bookmark");
                NetworkManager.getInstance().clearCache(null);
                MainCanvas.resetToMain();
            }
        }
    }
    
}
