package unnamed;

/**
 * MainCanvas.returnAction: closes every dialog and goes back to the home list, the App tab.
 */
class ReturnHomeAction implements Action
{
	public void execute()
	{
		MainCanvas.showMainScreen();
		if (MainCanvas.tabBar != null)
		{
			MainCanvas.showScreen(MainCanvas.tabBar, false);
			MainCanvas.tabBar.selectTab("olaList");
		}
	}
}
