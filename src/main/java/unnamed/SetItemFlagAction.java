/*
 * Declines a game for the item at the stored level, clears the flag on the open-chat entry that
 * find returns for the item and 0, then resets to main.
 */
package unnamed;

class SetItemFlagAction implements Action {
   private final String itemId;
   private final int level;

   SetItemFlagAction(String itemId, int level) {
      this.itemId = itemId;
      this.level = level;
   }

   public void execute() {
      NetworkManager.getInstance().declineGame(this.itemId, (short)this.level);
      MainCanvas.openChatsForm.find(this.itemId, (short)0).flag = 0;
      MainCanvas.resetToMain();
   }
}
