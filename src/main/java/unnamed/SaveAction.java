package unnamed;

/**
 * Copies the text of the focused post to the clipboard, where a text box can paste it.
 */
class SaveAction implements Action
{
	final ItemListScreen screen;

	SaveAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		Component item = screen.getFocused();
		if (item instanceof MessageItem)
			MainCanvas.clipboard = MessageItem.getMessage((MessageItem) item).getText();
	}
}
