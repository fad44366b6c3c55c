package unnamed;

/**
 * Blocks the nick shown: stops following it and closes its Me page.
 */
class BlockAction implements Action
{
	final ItemListScreen screen;

	BlockAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		if (screen.name.equals(MainCanvas.myUsername))
			return;
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().unfollow(screen.name);
		MainCanvas.closeMeForm();
	}
}
