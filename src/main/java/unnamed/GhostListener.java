package unnamed;

/**
 * Index 0 turns ghosts on and 1 off; any other index leaves the flag unchanged.
 */
class GhostListener implements Action
{
    final SettingsScreen owner;

    GhostListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.ghostChoice.getSelected())
            {
                case 0: Globals.ghostOn = true;
                    break;
                case 1: Globals.ghostOn = false;
                    break;
                case 2:
                default:
            }
    }
}
