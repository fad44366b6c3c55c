package unnamed;

/**
 * Opens the app menu (contacts, rooms, settings, exit) at the last menu row.
 */
class DeleteAllAction implements Action
{
	final ItemListScreen screen;

	DeleteAllAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		screen.clearMenu();
		screen.addMenuItem(MenuCommands.contactsCommand);
		screen.addMenuItem(MenuCommands.roomsCommand);
		screen.addMenuItem(MenuCommands.settingsCommand);
		screen.addMenuItem(MenuCommands.exitCommand);
		screen.showMenu(13, ItemListScreen.getSixthRowY(screen));
	}
}
