package unnamed;

/**
 * Opens the address held in the screen's siteUrl field.
 */
class SiteListener implements Action
{
    final AboutScreen owner;

    SiteListener(AboutScreen owner)
    {
        this.owner = owner;
    }

    // interface Action

    public void execute()
    {
        MainCanvas.openUrl(owner.siteUrl);
    }
}
