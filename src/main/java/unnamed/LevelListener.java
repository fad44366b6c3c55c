package unnamed;

/**
 * Maps the index directly to the level; index 3 and any unexpected index give level 3.
 */
class LevelListener implements Action
{
    final SettingsScreen owner;

    LevelListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.levelChoice.getSelected())
            {
                case 0: Globals.level = 0;
                    break;
                case 1: Globals.level = 1;
                    break;
                case 2: Globals.level = 2;
                    break;
                case 3:
                default: Globals.level = 3;
            }
    }
}
