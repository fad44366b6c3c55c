package unnamed;

/**
 * Opens the item at the given index of the array; the index must be in range when run.
 */
class ItemSelectListener implements Action
{
    final ChatSession owner;
    private final Command2[] items;
    private final int index;

    ItemSelectListener(ChatSession owner, Command2[] items, int index)
    {
       this.owner = owner;
       this.items = items;
       this.index = index;
    }

    // interface Action

    public void execute()
    {
        MainCanvas.handleLink(items[index], MainCanvas.getInstance(), true);
    }
}
