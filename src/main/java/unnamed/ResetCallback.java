package unnamed;

/**
 * Answer "yes" of the help dialog; it returns home, then shows error 10.
 */
class ResetCallback implements Action {
	final RecordScreen owner;

	ResetCallback(RecordScreen owner) {
		this.owner = owner;
	}

	public void execute() {							
		MainCanvas.showMainScreen();
		MainCanvas.showCallAlert((short) 10);
	}
}
