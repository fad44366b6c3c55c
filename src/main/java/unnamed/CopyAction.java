package unnamed;

/**
 * Opens the sub-menu of followed #topics at its own row.
 */
class CopyAction implements Action
{
	final ItemListScreen screen;

	CopyAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		ItemListScreen.showBookmarkMenu(screen);
	}
}
