package unnamed;

/**
 * On the Me screen: opens the bottom sub-menu (reload, block, report, close) at its row. On the
 * news screen: the share dialog for the current feed.
 */
class ShareAction implements Action
{
	final ItemListScreen screen;
	final RssListScreen owner;

	ShareAction(ItemListScreen screen)
	{
		this.screen = screen;
		this.owner = null;
	}

	ShareAction(RssListScreen owner)
	{
		this.screen = null;
		this.owner = owner;
	}

	public void execute()
	{
		if (owner != null)
		{
			owner.showShareMenu();
			return;
		}
		ItemListScreen.showBottomBarMenu(screen);
		screen.showMenu(13, ItemListScreen.getThirdRowY(screen));
	}
}
