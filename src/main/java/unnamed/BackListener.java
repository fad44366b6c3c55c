package unnamed;

/**
 * Closes the trusted-numbers tab, back to the tab used before.
 */
class BackListener implements Action
{
    final ItemListScreen2 owner;

    BackListener(ItemListScreen2 owner)
    {
       this.owner = owner;
    }

	public  void execute()
	{
		MainCanvas.closeTrusted();
			
	}
}
