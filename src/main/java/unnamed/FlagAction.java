package unnamed;

/**
 * Adds the #topic shown to the followed topics, so the topic menu lists it.
 */
class FlagAction implements Action
{
	final ItemListScreen screen;

	FlagAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		if (screen.name == null || screen.name.length() < 2 || screen.name.charAt(0) != '#')
			return;
		if (Globals.bookmarks == null)
			Globals.bookmarks = new ObjectList();
		for (int i = 0; i < Globals.bookmarks.size(); i++)
			if (screen.name.equals(Globals.bookmarks.get(i)))
				return;
		Globals.bookmarks.add(screen.name);
	}
}
