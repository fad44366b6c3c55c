/*
 * Declines a replay for the item at the stored level, cast to short, then resets to the main
 * screen.
 */
package unnamed;

class DeleteItemAction implements Action {
   private final String itemId;
   private final int level;

   DeleteItemAction(String itemId, int level) {
      this.itemId = itemId;
      this.level = level;
   }

   public void execute() {
      NetworkManager.getInstance().declineReplay(this.itemId, (short)this.level);
      MainCanvas.resetToMain();
   }
}
