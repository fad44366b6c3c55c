package unnamed;

/**
 * Index 0 turns sound on and 1 off; any other index leaves the flag unchanged.
 */
class SoundListener implements Action
{
    final SettingsScreen owner;

    SoundListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.soundChoice.getSelected())
            {
                case 0: Globals.soundOn = true;
                    break;
                case 1: Globals.soundOn = false;
                    break;
                case 2:
                default:
            }
    }
}
