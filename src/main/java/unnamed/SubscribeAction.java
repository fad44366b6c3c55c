package unnamed;

/**
 * Opens the subscribe dialog for the current feed (SubscribeSubmitAction sends it).
 */
class SubscribeAction implements Action
{
	final RssListScreen owner;

	SubscribeAction(RssListScreen owner)
	{
		this.owner = owner;
	}

	public void execute()
	{
		this.owner.showSubscribeMenu();
	}
}
