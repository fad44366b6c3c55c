package unnamed;

/**
 * Opens the comments of the focused post, as its own "comments" entry does.
 */
class ViewAction implements Action
{
	final ItemListScreen screen;

	ViewAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		Component item = screen.getFocused();
		if (item instanceof MessageItem)
			new MessageOpenAction((MessageItem) item).execute();
	}
}
