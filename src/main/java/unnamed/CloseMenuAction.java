/*
 * Action that, when run, returns the canvas to its main screen and does nothing more.
 */
package unnamed;

class CloseMenuAction implements Action {

    final VoiceRecorderForm owner;

    CloseMenuAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.showMainScreen();
    }
}
