package unnamed;

/**
 * Loads the news home page, the list of categories. Its feed id is "null", which the menus treat
 * as "no feed" (no bookmark or unsubscribe there); a new visit, so it is appended to the history.
 */
class HomeAction implements Action
{
	final RssListScreen owner;

	HomeAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().requestFeed("null");
	}
}
