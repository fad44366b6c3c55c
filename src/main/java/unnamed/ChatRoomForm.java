package unnamed;

import java.util.Vector;

/**
 * The chat history: every line of the chats in progress, chat by chat, each chat headed by its
 * nick. Fire opens the chat of the selected line; Close goes back to the tabs.
 */
public class ChatRoomForm extends RowListScreen {
	/** The history lines, and the nick of each line's chat. */
	private final Vector lines = new Vector();
	private final Vector nicks = new Vector();

	public ChatRoomForm() {
		super(Strings.getInstance().chatHistory);
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				close();
			}
		}));
		load();
	}

	/** Reads the chats again. */
	private void load() {
		this.lines.removeAllElements();
		this.nicks.removeAllElements();
		if (MainCanvas.openChatsForm == null) {
			return;
		}
		String[] chats = MainCanvas.openChatsForm.getNicks();
		for (int i = 0; i < chats.length; i++) {
			add("[" + chats[i] + "]", chats[i]);
			Vector list = MainCanvas.openChatsForm.getMessages(chats[i]);
			for (int k = 0; k < list.size(); k++) {
				Message2 m = (Message2)list.elementAt(k);
				String who = m.getTitle();
				add(who == null || who.length() == 0 ? m.getText() : who + ": " + m.getText(), chats[i]);
			}
		}
	}

	private void add(String line, String nick) {
		this.lines.addElement(line);
		this.nicks.addElement(nick);
	}

	private void close() {
		if (MainCanvas.tabBar != null) {
			MainCanvas.showScreen(MainCanvas.tabBar, false);
		} else {
			MainCanvas.showLogin(false);
		}
		MainCanvas.hideHistory();
	}

	public void onShow() {
		load();
	}

	protected int rowCount() {
		return this.lines.size();
	}

	protected String rowText(int row) {
		return (String)this.lines.elementAt(row);
	}

	protected void openRow(int row) {
		String nick = (String)this.nicks.elementAt(row);
		close();
		MainCanvas.openChatsForm.open(nick, nick);
	}

	protected String emptyText() {
		return Strings.getInstance().noChatMessage;
	}
}
