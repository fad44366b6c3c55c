/*
 * Opens the Globals.items entry at its stored index through MainCanvas.handleLink, passing the
 * canvas and true. The array is read at press time.
 */
package unnamed;

class ItemSelectAction implements Action {

    final ItemMenuBuilder builder;
    private final int index;

    ItemSelectAction(ItemMenuBuilder builder, int index) {
        this.builder = builder;
        this.index = index;
    }

    public void execute() {
        MainCanvas.handleLink(Globals.items[this.index], MainCanvas.getInstance(), true);
    }
}
