package unnamed;

/**
 * Opens the item at the given index of the array; the index must be in range when run.
 */
class ItemSelectListener implements Action
{
    final ChatSession owner;
    private final ListItem[] items;
    private final int index;

    ItemSelectListener(ChatSession owner, ListItem[] items, int index)
    {
       this.owner = owner;
       this.items = items;
       this.index = index;
    }

    // interface Action

    public void execute()
    {
        MainCanvas.showItem(items[index], MainCanvas.getInstance(), true);
    }
}
