/*
 * Rebuilds the feed screen's popup with share, subscribe and bookmark commands, and adds the
 * open-bookmarks entry only when Preferences holds any.
 */
package unnamed;

class BookmarkMenuAction implements Action {
    
    final RssListScreen owner;
    
    BookmarkMenuAction(final RssListScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        this.owner.clearMenu();
        this.owner.addMenuItem(RssListScreen.getShareCommand(this.owner));
        this.owner.addMenuItem(RssListScreen.getSubscribeCommand(this.owner));
        this.owner.addMenuItem(RssListScreen.getBookmarkCommand(this.owner));
        if (Preferences.getInstance().hasBookmarks()) {
            this.owner.addMenuItem(RssListScreen.getBookmarkOpenCommand(this.owner));
        }
        // The popup sits four rows above the bottom bar whether or not the fourth entry was added;
        // for example, height 320, bar 20 and rowHeight 17 give y 232.
        this.owner.showMenu(13, MainCanvas.screenHeight - BaseScreen.bottomBarHeight - 4 * this.owner.rowHeight);
    }
    
}
