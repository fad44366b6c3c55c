package unnamed;

/**
 * Applies vibration at once; index 0 means on.
 */
class VibrateListener implements Action
{
    final SettingsScreen owner;

    VibrateListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			MainCanvas.vibrateEnabled = (owner.vibrateChoice.getSelected() == 0)? true : false;
    }
}
