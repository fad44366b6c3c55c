/*
 * Accepts a game for the item at the stored level on the server, applies that level in the chat
 * window, then shows the main screen.
 */
package unnamed;

class ApplyItemAction implements Action {
   private final String itemId;
   private final int level;

   ApplyItemAction(String itemId, int level) {
      this.itemId = itemId;
      this.level = level;
   }

   public void execute() {
      NetworkManager.getInstance().acceptGame(this.itemId, (short)this.level);
      MainCanvas.chatWindow.applyLevel((short)this.level);
      MainCanvas.showMainScreen();
   }
}
