package unnamed;

/**
 * Goes on to the Me page of the next friend after the one shown (key '*').
 */
class ForwardAction implements Action
{
	final ItemListScreen screen;

	ForwardAction(ItemListScreen screen)
	{
		this.screen = screen;
	}

	public void execute()
	{
		String[] names = Globals.friendNames;
		if (names == null || names.length == 0)
			return;
		int at = -1;
		for (int i = 0; i < names.length; i++)
			if (names[i] != null && names[i].toLowerCase().equals(screen.name.toLowerCase()))
				at = i;
		for (int step = 1; step <= names.length; step++)
		{
			String next = names[(at + step + names.length) % names.length];
			if (next != null && next.length() > 0 && !next.toLowerCase().equals(screen.name.toLowerCase()))
			{
				MainCanvas.showMainScreen();
				screen.reloadPending = true;
				NetworkManager.getInstance().requestWall(next, 0, false);
				return;
			}
		}
	}
}
