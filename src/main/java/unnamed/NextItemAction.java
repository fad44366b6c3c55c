package unnamed;

/**
 * Requests the next feed in the history: the mirror of PreviousItemAction, with pageDelta +1, so
 * advancePage steps forward instead of appending.
 */
class NextItemAction implements Action
{
	final RssListScreen owner;

	NextItemAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		if (this.owner.history.size() > 1 && this.owner.pageIndex > -1 && this.owner.pageIndex < this.owner.history.size() - 1)
		{
			MainCanvas.showMainScreen();
			this.owner.pageDelta = 1;
			final HistoryEntry entry = (HistoryEntry) this.owner.history.get(this.owner.pageIndex + 1);
			this.owner.autoAdvance = false;
			NetworkManager.getInstance().requestFeed(entry.url);
		}
	}
}
