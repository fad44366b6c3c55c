/*
 * Confirms a lucky-pick prize. A pending code of "e" credits ten coins locally and saves them. Any
 * other code is sent to NetworkManager for redemption against the egg reward id.
 */
package unnamed;

class AddTenAction implements Action {
    
    final LuckyPickScreen owner;
    
    AddTenAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.resetToMain();
        if (!LuckyPickScreen.getPendingCode(this.owner).equals("e")) {
            MainCanvas.showMainScreen();
            NetworkManager.getInstance().redeemCode(LuckyPickScreen.getPendingCode(this.owner), DialogScreen.eggReward.id);
        } else {
            MainCanvas.coinCount += 10;
            Preferences.getInstance().save();
            MainCanvas.showBonusText("+10");
        }
    }
    
}
