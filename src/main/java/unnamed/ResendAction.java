package unnamed;

/**
 * Opens the user's own Me page, where the messages of the intro's count are.
 */
class ResendAction implements Action
{
	final ItemListScreen screen;

	ResendAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		MainCanvas.showMainScreen();
		screen.reloadPending = true;
		NetworkManager.getInstance().requestOwnWall(0, true);
	}
}
