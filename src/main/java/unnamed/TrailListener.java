package unnamed;

/**
 * Index 0 turns trails on and 1 off; any other index leaves the flag unchanged.
 */
class TrailListener implements Action
{
    final SettingsScreen owner;

    TrailListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.trailChoice.getSelected())
            {
                case 0: Globals.trailOn = true;
                    break;
                case 1: Globals.trailOn = false;
                    break;
                case 2:
                default:
            }
    }
}
