/*
 * Opens the post prompt with a prefilled start. Names starting with '#' get the name itself in
 * mode 1 and nothing otherwise. Other names get an '@name ' mention when they are neither the
 * logged-in user nor a friend.
 */
package unnamed;

class SendToAction implements Action {
    final ItemListScreen screen;

    SendToAction(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        boolean isLink = false;
        if (screen.name != null && screen.name.startsWith("#")) {
            if(screen.mode == 1)
                ItemListScreen.showConfirm(screen.name + " ", 0);
            else
                ItemListScreen.showConfirm("", 0);
            return;
        }
        // The own-name check ignores case, so 'Bob' and 'bob' both count as the logged-in user.
        if (screen.name != null && !screen.name.toLowerCase().equals(NetworkManager.getInstance().userName.toLowerCase())) {
            isLink = true;
            // Only indexes below the length of entries are checked, and entries stays null until
            // some friend name exists, so in that case every other name gets the mention.
            for (int i = 0; ItemListScreen.getEntries(screen) != null && i < ItemListScreen.getEntries(screen).length; i++)
                if (Globals.friendNames[i] != null && screen.name.toLowerCase().equals(Globals.friendNames[i].toLowerCase())) {
                    isLink = false;
                    break;
                }
        }
        if (isLink)
            ItemListScreen.showConfirm(("@" + screen.name + " "), 0);
        else
            ItemListScreen.showConfirm("", 0);
    }
}
