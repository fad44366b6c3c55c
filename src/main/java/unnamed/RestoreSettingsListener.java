package unnamed;

/**
 * Reverts only the level and palette, then closes without writing preferences.
 */
class RestoreSettingsListener implements Action
{
    final SettingsScreen owner;

    RestoreSettingsListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
        owner.restoreSettings();
        MainCanvas.closeSettings();
    }
}
