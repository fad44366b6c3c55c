package unnamed;

/**
 * Applies the music choice at once; index 0 means on.
 */
class MusicListener implements Action
{
    final SettingsScreen owner;

    MusicListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			MainCanvas.alarmSound = (owner.alarmSoundChoice.getSelected() == 0)? true : false;
    }
}
