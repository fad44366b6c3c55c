package unnamed;

/**
 * Closes the news tab.
 */
class CloseScreenAction implements Action
{
	final RssListScreen owner;

	CloseScreenAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		MainCanvas.showMainScreen();
		MainCanvas.closeBrowser();
	}
}
