package unnamed;

/**
 * Asks for a nick or #topic; OK (LinkAction) opens its Me page.
 */
class SearchAction implements Action
{
	final ItemListScreen screen;

	SearchAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		MainCanvas.showPrompt(Strings.getInstance().nickToChat, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new LinkAction(screen, null), MainCanvas.closeAction}, 14);
		MainCanvas.inputBox.setText("");
	}
}
