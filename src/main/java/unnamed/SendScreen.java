package unnamed;

/**
 * The "join topic" command of a Me timeline: asks whether to join the topic the screen shows, and
 * on OK follows it through ReplyAction.
 */
class SendScreen implements Action {
	final ItemListScreen screen;

	SendScreen(ItemListScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		MainCanvas.showPrompt(Strings.getInstance().wantToPostInGroup, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new ReplyAction(this), MainCanvas.closeAction}, 1);
	}

	static ItemListScreen getScreen(SendScreen action) {
		return action.screen;
	}
}
