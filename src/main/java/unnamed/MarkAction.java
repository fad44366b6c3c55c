package unnamed;

/**
 * Likes the focused post, as its own "like" entry does; a post already liked stays so.
 */
class MarkAction implements Action
{
	final ItemListScreen screen;

	MarkAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		Component item = screen.getFocused();
		if (item instanceof MessageItem && MessageItem.getMessage((MessageItem) item).getRequestType() != 1)
			new MessageAcceptAction((MessageItem) item).execute();
	}
}
