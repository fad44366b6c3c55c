package unnamed;

/**
 * The Yahoo! tab once Yahoo! is signed in: the Yahoo! buddies the server lists. Fire, or Chat,
 * opens a chat with the selected buddy; Close signs out of Yahoo! after asking.
 */
public class YahooListScreen extends BaseMenu {
	public YahooListScreen() {
		addCommand(new ActionButton(Strings.getInstance().chatWith, new Action() {
			public void execute() {
				openSelected();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.showPrompt(Strings.getInstance().closeYahooPrompt, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new Action() {
					public void execute() {
						MainCanvas.resetToMain();
						MainCanvas.toggleYahooList();
					}
				}, MainCanvas.closeAction}, 1);
			}
		}));
	}

	private void openSelected() {
		if (list.selected < list.contacts.length && MainCanvas.openChatsForm != null) {
			MainCanvas.openChatsForm.open(list.contacts[list.selected]);
		}
	}

	public void keyPressed(int key) {
		if (key == -5) {
			openSelected();
		} else {
			super.keyPressed(key);
		}
	}
}
