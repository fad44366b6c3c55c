package unnamed;

/**
 * Replaces the command set with the two standard commands, then moves the selection.
 */
class DefaultsListener implements Action
{
    final SettingsScreen owner;

    DefaultsListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			owner.clearMenu();
			owner.addMenuItem(Globals.primaryCommand());
			owner.addMenuItem(Globals.secondaryCommand());
			owner.showMenu(13, -1);
    }
}
