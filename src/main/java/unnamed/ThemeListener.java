package unnamed;

/**
 * Switches the strings set right away by index; the notice is read after the switch, so it is in
 * the new set.
 */
class ThemeListener implements Action
{
    final SettingsScreen owner;

    ThemeListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			Strings.getInstance().select(owner.languageChoice.getSelected());
			MainCanvas.showMessage(Strings.getInstance().languageChangedMessage);
    }
}
