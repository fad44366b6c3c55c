package unnamed;

/**
 * Does not switch language; it only shows a notice, and the value is stored on Save.
 */
class LanguageListener implements Action
{
    final SettingsScreen owner;

    LanguageListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action
    public void execute()
    {
			MainCanvas.showMessage(Strings.getInstance().languageChangedMessage);
			return;
    }
}
