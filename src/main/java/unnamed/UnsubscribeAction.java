package unnamed;

/**
 * Removes the current feed from the saved bookmarks, the way RemoveBookmarkAction removes a row of
 * the bookmark list.
 */
class UnsubscribeAction implements Action
{
	final RssListScreen owner;

	UnsubscribeAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		if (Globals.currentFeed != null && !Globals.currentFeed.equals("null"))
		{
			MainCanvas.showMainScreen();
			Preferences.getInstance().removeBookmark(Globals.currentFeed);
			NetworkManager.getInstance().clearCache("bookmark");
			NetworkManager.getInstance().clearCache(null);
		}
	}
}
