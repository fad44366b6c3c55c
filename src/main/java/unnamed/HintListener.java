package unnamed;

/**
 * Index 0 turns hints on and 1 off; any other index leaves the flag unchanged.
 */
class HintListener implements Action
{
    final SettingsScreen owner;

    HintListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.hintChoice.getSelected())
            {
                case 0: Globals.hintOn = true;
                    break;
                case 1: Globals.hintOn = false;
                    break;
                case 2:
                default:
            }
    }
}
