package unnamed;

/**
 * Index 0 turns the grid on and 1 off; any other index leaves the flag unchanged.
 */
class GridListener implements Action
{
    final SettingsScreen owner;

    GridListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.gridChoice.getSelected())
            {
                case 0: Globals.gridOn = true;
                    break;
                case 1: Globals.gridOn = false;
                    break;
                case 2:
                default:
            }
    }
}
