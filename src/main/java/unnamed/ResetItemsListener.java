package unnamed;

/**
 * Rebuilds the commands with the options item first, then the two standard commands.
 */
class ResetItemsListener implements Action
{
    final ItemListScreen2 owner;

    ResetItemsListener(ItemListScreen2 owner)
    {
       this.owner = owner;
    }

    // interface Action

    public void execute()
    {
				owner.clearMenu();
				owner.addMenuItem(MainMenu.optionsItem);
				owner.addMenuItem(Globals.primaryCommand());
				owner.addMenuItem(Globals.secondaryCommand());
				owner.showMenu(13, -1);
    }
}
