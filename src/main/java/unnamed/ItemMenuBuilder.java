/*
 * Rebuilds the screen's menu with one button per entry of Globals.items and shows it as menu kind
 * 13. An empty array gives an empty menu.
 */
package unnamed;

class ItemMenuBuilder implements Action {

    final ChatScreen screen;

    ItemMenuBuilder(ChatScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        this.screen.clearMenu();

        // one button per item, each opening that item
        for (int i = 0; i < Globals.items.length; ++i) {
            // The index is captured, not the item, so ItemSelectAction reads Globals.items again
            // when the button is pressed.
            ActionButton button = new ActionButton(Globals.items[i].getLabel(), new ItemSelectAction(this, i));
            this.screen.addMenuItem(button);
        }

        this.screen.showMenu(13, ChatScreen.getMenuItems(this.screen));
    }
}
