/*
 * Accepts a replay for the item at the stored level, removes that level from the chat window, then
 * resets to main.
 */
package unnamed;

class RemoveItemLevelAction implements Action {
   private final String itemId;
   private final int level;

   RemoveItemLevelAction(String itemId, int level) {
      this.itemId = itemId;
      this.level = level;
   }

   public void execute() {
      NetworkManager.getInstance().acceptReplay(this.itemId, (short)this.level);
      MainCanvas.chatWindow.removeLevel((short)this.level);
      MainCanvas.resetToMain();
   }
}
