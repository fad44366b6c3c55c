package unnamed;

/**
 * Reports the nick or #topic shown to the server.
 */
class ReportAction implements Action
{
	final ItemListScreen screen;

	ReportAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().reportUser(screen.name);
	}
}
