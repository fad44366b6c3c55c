package unnamed;

/**
 * Asks whether to delete all bookmarks; OK runs BookmarkAction, which clears them.
 */
class OpenBookmarksAction implements Action
{
	final RssListScreen owner;

	OpenBookmarksAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		final String[] labels = {Strings.getInstance().ok, Strings.getInstance().cancel};
		final Action[] actions = {new BookmarkAction(this), MainCanvas.closeAction};
		MainCanvas.showPrompt(Strings.getInstance().deleteAllPrompt, labels, actions, 1);
	}
}
