/*
 * Steps back one page: it marks the next load as a backward move (pageDelta -1, autoAdvance off),
 * so advancePage moves pageIndex instead of pushing a page.
 */
package unnamed;

class PreviousItemAction implements Action {
    
    final RssListScreen owner;
    
    PreviousItemAction(final RssListScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        // Needs a current page above 0 inside the history; for example, pageIndex 3 fetches entry
        // 2.
        if (this.owner.history.size() > 1 && this.owner.pageIndex > 0 && this.owner.pageIndex < this.owner.history.size()) {
            MainCanvas.showMainScreen();
            this.owner.pageDelta = -1;
            final HistoryEntry entry = (HistoryEntry) this.owner.history.get(this.owner.pageIndex - 1);
            this.owner.autoAdvance = false;
            NetworkManager.getInstance().requestFeed(entry.url);
        }
    }
    
}
