package unnamed;

/**
 * Sets the font flag at once and shows a notice; the flag reaches storage only on Save.
 */
class FontListener implements Action
{
    final SettingsScreen owner;

    FontListener(SettingsScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
			MainCanvas.snowEnabled = (owner.effectsChoice.getSelected() == 0)? true : false;
			MainCanvas.showMessage(Strings.getInstance().graphicsOffHint);
    }
}
