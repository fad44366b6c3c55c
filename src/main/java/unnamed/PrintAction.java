package unnamed;

/**
 * Opens the sub-menu of Me pages (home page, friends, mark) at its own row.
 */
class PrintAction implements Action
{
	final ItemListScreen screen;

	PrintAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		ItemListScreen.showActionsMenu(screen);
	}
}
