/*
 * Handles the pick button and uses its caption as the mode: while it reads pick, a press starts a
 * round on the selected cell; otherwise it rebuilds the board for a new game.
 */
package unnamed;

class PickAction implements Action {
    
    final LuckyPickScreen owner;
    
    PickAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        if (LuckyPickScreen.getPickButton(this.owner).caption.equals(Strings.getInstance().pick)) {
            // The first press while the hint flag is on only shows the instructions and turns the
            // hint off for all screens.
            if (LuckyPickScreen.isAnimateHint()) {
                LuckyPickScreen.setAnimateHint(false);
                MainCanvas.showMessage(Strings.getInstance().eggPrompt + " Ken");
            } else if (LuckyPickScreen.getCellState(this.owner)[LuckyPickScreen.getSelectedIndex(this.owner)] == 0 && LuckyPickScreen.getPickPhase(this.owner) == 0) {
                LuckyPickScreen.setBusy(this.owner, false);
                LuckyPickScreen.setPendingCode(this.owner, null);
                LuckyPickScreen.setPendingText(this.owner, null);
                NetworkManager.getInstance().requestPick();
                LuckyPickScreen.setPickPhase(this.owner, 1);
            }
        } else if (LuckyPickScreen.getDelay(this.owner) == 0) {
            LuckyPickScreen.reinitialize(this.owner);
            Preferences.getInstance().save();
            LuckyPickScreen.setPickedCount(this.owner, 0);
            LuckyPickScreen.getPickButton(this.owner).caption = Strings.getInstance().pick;
        }
    }
    
}
