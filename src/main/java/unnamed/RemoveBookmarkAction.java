/*
 * Deletes the focused bookmark row. It takes the row's link, removes it from Preferences, drops
 * the bookmark caches, removes the row locally and requests the bookmark feed again.
 */
package unnamed;

class RemoveBookmarkAction implements Action {
    
    final OpenMenuAction owner;
    
    RemoveBookmarkAction(final OpenMenuAction owner) {
        this.owner = owner;
    }

    public void execute() {
        try {
            final int index = RssListScreen.getFocusedIndex(OpenMenuAction.getScreen(this.owner));
            // Only rows strictly between the first and last are removable, the same bounds
            // buildMenu uses before offering delete; a row without a link is left alone.
            if (index > 0 && RssListScreen.getList(OpenMenuAction.getScreen(this.owner)).items != null && RssListScreen.getList(OpenMenuAction.getScreen(this.owner)).items.size() > 0 && index < RssListScreen.getList(OpenMenuAction.getScreen(this.owner)).items.size() - 1) {
                final String url = ((Container) RssListScreen.getList(OpenMenuAction.getScreen(this.owner)).items.get(index)).link;
                if (url != null) {
                    MainCanvas.resetToMain();
                    MainCanvas.showMainScreen();
                    Preferences.getInstance().removeBookmark(url);
                    NetworkManager.getInstance().clearCache("bookmark");
                    NetworkManager.getInstance().clearCache(null);
                    RssListScreen.getList(OpenMenuAction.getScreen(this.owner)).items.removeAt(index);
                    NetworkManager.getInstance().requestFeed("bookmark");
                }
            }
        } catch (Exception e) {
        }
    }
    
}
