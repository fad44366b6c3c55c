package unnamed;

class CloseMenuResetAction implements Action {

    final VoiceRecorderForm owner;

    CloseMenuResetAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        // Unlike CloseMenuAction, this also sets mode 13 after showing the main screen.
        MainCanvas.showCallAlert((short) 13);
    }
}
