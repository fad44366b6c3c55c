package unnamed;

/**
 * Opens the Me page of one of Globals.profiles: the only one (the menu's profile button) or the
 * one picked in OpenChooserAction's list.
 */
class OpenSingleAction implements Action
{
	final ItemListScreen screen;
	private final int index;

	OpenSingleAction(ItemListScreen screen)
	{
		this(screen, 0);
	}

	public void execute()
	{
		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();
		screen.reloadPending = true;
		NetworkManager.getInstance().requestWall(Globals.profiles[index].getName(), 0, false);
	}

	OpenSingleAction(ItemListScreen screen, int index)
	{
		this.screen = screen;
		this.index = index;
	}
}
