package unnamed;

/**
 * Lists the profiles in a sub-menu at the profile button's row; each opens with OpenSingleAction.
 */
class OpenChooserAction implements Action
{
	final ItemListScreen screen;

	OpenChooserAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		screen.clearMenu();
		for (int i = 0; Globals.profiles != null && i < Globals.profiles.length; i++)
			screen.addMenuItem(new ActionButton(Globals.profiles[i].getName(), new OpenSingleAction(screen, i)));
		screen.showMenu(13, ItemListScreen.getSecondRowY(screen));
	}
}
