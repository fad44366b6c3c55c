package unnamed;

/**
 * Index 0 gives difficulty 0; every other index gives 1, matching the stored form.
 */
class DifficultyListener implements Action
{
    final SettingsScreen owner;

    DifficultyListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.difficultyChoice.getSelected())
            {
                case 0: Globals.difficulty = 0;
                    break;
                default:Globals.difficulty=1;
                    break;
            }
    }
}
