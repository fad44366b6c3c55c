/*
 * Replaces the lucky-pick popup contents with the options and quit commands and shows it at x 13
 * with y passed as -1.
 */
package unnamed;

class ResetMenuAction implements Action {
    
    final LuckyPickScreen owner;
    
    ResetMenuAction(final LuckyPickScreen owner) {
        this.owner = owner;
    }

    public void execute() {
        this.owner.clearMenu();
        this.owner.addMenuItem(Globals.getOptionsCommand());
        this.owner.addMenuItem(Globals.getQuitCommand());
        this.owner.showMenu(13, -1);
    }
    
}
