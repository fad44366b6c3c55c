/*
 * Opens the link held at one index of a Command2 array through MainCanvas.handleLink on the main
 * canvas.
 */
package unnamed;

class ItemCallback implements Action {
	final ChatSession owner;
	private final Command2[] items;
	private final int index;

	ItemCallback(ChatSession owner, Command2[] items, int index) {
		this.owner = owner;
		this.items = items;
		this.index = index;
	}

	public void execute() {
		MainCanvas.handleLink(items[index], MainCanvas.getInstance(), false);					
	}
}
