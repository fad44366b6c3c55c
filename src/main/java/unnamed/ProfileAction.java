package unnamed;

/**
 * Opens the footer sub-menu (post, ignore, view, search, save) at the first menu row.
 */
class ProfileAction implements Action
{
	final ItemListScreen screen;

	ProfileAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		ItemListScreen.showFooterMenu(screen);
		screen.showMenu(13, ItemListScreen.getMainRowY(screen));
	}
}
