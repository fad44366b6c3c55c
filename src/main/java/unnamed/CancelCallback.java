/*
 * The "no" answer of RecordScreen's help dialog: returns to MainCanvas's main screen.
 */
package unnamed;

class CancelCallback implements Action {
	final RecordScreen owner;

	CancelCallback(RecordScreen owner) {
		this.owner = owner;
	}

	public void execute() {							
		MainCanvas.showMainScreen();
	}
}
