/*
 * Returns to the main view and asks NetworkManager for the fixed chat-room wall, passing 0L and
 * true.
 */
package unnamed;

class ChannelAction implements Action {
    
    final LuckyPickScreen owner;
    
    ChannelAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        NetworkManager.getInstance().requestWall("#daptrung", 0L, true);
    }
    
}
