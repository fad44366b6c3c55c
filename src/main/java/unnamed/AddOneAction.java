/*
 * Returns to the main view, adds one to the shared coin count, saves preferences and flashes a +1
 * bonus.
 */
package unnamed;

class AddOneAction implements Action {
    
    final LuckyPickScreen owner;
    
    AddOneAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.resetToMain();
        MainCanvas.coinCount += 1;
        Preferences.getInstance().save();
        MainCanvas.showBonusText("+1");
    }
    
}
