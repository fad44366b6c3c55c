package unnamed;

/**
 * Leaves the list by returning to the previous screen.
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
		MainCanvas.goBack();
			
	}
}
