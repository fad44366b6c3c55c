package unnamed;

/**
 * Index 0 turns effects on; every other index turns them off.
 */
class SfxListener implements Action
{
    final SettingsScreen owner;

    SfxListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
            if(owner.sfxChoice.getSelected()==0)
                Globals.sfxOn=true;
            else
                Globals.sfxOn=false;
    }
}
