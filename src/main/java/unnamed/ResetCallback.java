package unnamed;

/**
 * Answer "yes" of the help dialog; it returns home, then asks for the phone to send the clip to
 * (type 10).
 */
class ResetCallback implements Action {
	final RecordScreen owner;

	ResetCallback(RecordScreen owner) {
		this.owner = owner;
	}

	public void execute() {							
		MainCanvas.showMainScreen();
		MainCanvas.askRecipientPhone((short) 10);
	}
}
