package unnamed;

/**
 * Asks for another #topic; OK (LinkAction) opens its Me page.
 */
class MoveAction implements Action
{
	final ItemListScreen screen;

	MoveAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		MainCanvas.showPrompt(Strings.getInstance().enterGroupNameLabel, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new LinkAction(screen, null), MainCanvas.closeAction}, 14);
		MainCanvas.inputBox.setText("#");
	}
}
