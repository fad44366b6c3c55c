package unnamed;

/**
 * Opens the Me page of a #topic from the topic menu, or, without one, of the nick or #topic typed
 * in the dialog; blank text does nothing.
 */
class LinkAction implements Action
{
	final ItemListScreen screen;
	private final String name;

	LinkAction(ItemListScreen screen, String name)
	{
		this.screen = screen;
		this.name = name;
	}

	public void execute()
	{
		String target = name != null ? name : MainCanvas.inputBox.getText();
		if (target == null || Fonts.trim(target).length() == 0)
			return;
		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();
		screen.reloadPending = true;
		NetworkManager.getInstance().requestWall(Fonts.trim(target), 0, false);
	}
}
