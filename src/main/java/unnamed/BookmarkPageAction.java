package unnamed;

/**
 * Asks for a bookmark name for the current feed (SaveBookmarkAction stores it).
 */
class BookmarkPageAction implements Action
{
	final RssListScreen owner;

	BookmarkPageAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		this.owner.showSearchMenu();
	}
}
