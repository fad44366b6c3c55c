package unnamed;

/**
 * Index 0 turns shadows on and 1 off; any other index leaves the flag unchanged.
 */
class ShadowListener implements Action
{
    final SettingsScreen owner;

    ShadowListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.shadowChoice.getSelected())
            {
                case 0: Globals.shadowOn = true;
                    break;
                case 1: Globals.shadowOn = false;
                    break;
                case 2:
                default:
            }
    }
}
