package unnamed;

/**
 * Stops the messages of the nick or #topic shown, after the same question as Stop follow
 * (ClearAction) or Resign (DeleteConfirmAction).
 */
class MuteAction implements Action
{
	final ItemListScreen screen;

	MuteAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		if (screen.name.startsWith("#"))
			new DeleteConfirmAction(screen).execute();
		else
			new ClearAction(screen).execute();
	}
}
