/*
 * Clears every stored bookmark and drops both the "bookmark" and the null-keyed network caches, so
 * the next load rebuilds the list, then returns to the main view.
 */
package unnamed;

class BookmarkAction implements Action {
    
    final OpenBookmarksAction owner;
    
    BookmarkAction(final OpenBookmarksAction owner) {
        this.owner = owner;
    }

    public void execute() {
        Preferences.getInstance().clearBookmarks();
        NetworkManager.getInstance().clearCache("bookmark");
        NetworkManager.getInstance().clearCache(null);
        MainCanvas.resetToMain();
    }
    
}
