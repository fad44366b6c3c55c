/*
 * Clears the screen's pending prize code before closing the lucky-pick view, so later reads see
 * null instead of the old code.
 */
package unnamed;

class ClearPendingAction implements Action {
    
    final LuckyPickScreen owner;
    
    ClearPendingAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        LuckyPickScreen.setPendingCode(this.owner, null);
        MainCanvas.closeLuckyPick();
    }
    
}
