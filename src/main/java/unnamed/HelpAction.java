/*
 * Returns to the main view and requests a fixed help feed path from NetworkManager.
 */
package unnamed;

class HelpAction implements Action {
    
    final LuckyPickScreen owner;
    
    HelpAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        NetworkManager.getInstance().requestFeed("ola/help/2010/07/daptrung");
    }
    
}
