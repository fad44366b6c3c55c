package unnamed;

/**
 * Persists all settings before closing the screen, so nothing is lost on close.
 */
class SaveSettingsListener implements Action
{
    final SettingsScreen owner;

    SaveSettingsListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
        owner.saveSettings();
        MainCanvas.closeSettings();
    }
}
