package unnamed;

class CloseMenuResetAction implements Action {

    final VoiceRecorderForm owner;

    CloseMenuResetAction(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void execute() {
        MainCanvas.showMainScreen();
        // Unlike CloseMenuAction, this then asks for the phone to send the voice clip to (type 13).
        MainCanvas.askRecipientPhone((short) 13);
    }
}
