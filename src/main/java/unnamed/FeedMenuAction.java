/*
 * Fills the feed screen's popup with eight fixed navigation commands and chooses its height from
 * the screen's mode and the current feed.
 */
package unnamed;

class FeedMenuAction implements Action {
    
    final RssListScreen owner;
    
    FeedMenuAction(final RssListScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        this.owner.clearMenu();
        this.owner.addMenuItem(MenuCommands.contactsCommand);
        this.owner.addMenuItem(MenuCommands.roomsCommand);
        this.owner.addMenuItem(Globals.feedsCommand);
        this.owner.addMenuItem(Globals.newsCommand);
        this.owner.addMenuItem(Globals.searchCommand);
        this.owner.addMenuItem(Globals.bookmarksCommand);
        this.owner.addMenuItem(MenuCommands.settingsCommand);
        this.owner.addMenuItem(MenuCommands.exitCommand);
        // The y offset reserves rows case by case: a normal feed page uses four, the bookmark feed
        // three, and the intro view or a missing feed (null or the literal text "null") two.
        if (!RssListScreen.isInList(this.owner)) {
            if (Globals.currentFeed != null && !Globals.currentFeed.equals("null")) {
                if (!Globals.currentFeed.equals("bookmark")) {
                    this.owner.showMenu(13, MainCanvas.screenHeight - BaseScreen.bottomBarHeight - 4 * this.owner.rowHeight);
                } else {
                    this.owner.showMenu(13, MainCanvas.screenHeight - BaseScreen.bottomBarHeight - 3 * this.owner.rowHeight);
                }
            } else {
                this.owner.showMenu(13, MainCanvas.screenHeight - BaseScreen.bottomBarHeight - 2 * this.owner.rowHeight);
            }
        } else {
            this.owner.showMenu(13, MainCanvas.screenHeight - BaseScreen.bottomBarHeight - 2 * this.owner.rowHeight);
        }
    }
    
}
