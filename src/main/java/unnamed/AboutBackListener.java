package unnamed;

/**
 * Records acceptance in preference slot 20 and saves before closing, so the flag survives a
 * restart.
 */
class AboutBackListener implements Action
{
    final AboutScreen owner;

    AboutBackListener(AboutScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
        Preferences.values[20] = "1";
        Preferences.getInstance().save();

        // close
				MainCanvas.closeTerms();
	
    }
}
