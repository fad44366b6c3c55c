package unnamed;

/**
 * Sets autosave and notifies preferences at once, so this choice takes effect even if the screen
 * is cancelled.
 */
class AutoSaveListener implements Action
{
    final SettingsScreen owner;

    AutoSaveListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			switch(owner.autoSaveChoice.getSelected())
            {
                case 0: MainCanvas.autoSaveEnabled = true;

                    // Preferences are told after the flag is set so they see the new value.
                    Preferences.getInstance().autoSaveChanged();
                    break;
                case 1: MainCanvas.autoSaveEnabled = false;
                    Preferences.getInstance().autoSaveChanged();
                    break;
                case 2:
                default:
            }
    }
}
