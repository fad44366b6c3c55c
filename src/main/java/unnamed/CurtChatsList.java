package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The "Chatting" tab: the chats in progress, one row per nick with the count of unread messages.
 * It keeps each chat's messages and its game-invite state (a ChatSession per nick). Fire, or the
 * Chat command, opens the selected chat in the chat window; Close chat drops it.
 */
public class CurtChatsList extends RowListScreen {
	/** The state of one chat; flag is the game played in it (0 none). */
	public static class Chat extends ChatSession {
		public int flag;

		public Chat(String nick) {
			super(nick);
		}
	}

	/** The chats, in the order they began (ChatSession). */
	private final Vector sessions = new Vector();
	/** Lower-case nick to its messages (Vector of Message2). */
	private final Hashtable messages = new Hashtable();
	/** Lower-case nick to its unread count (Integer). */
	private final Hashtable unread = new Hashtable();

	public CurtChatsList() {
		super(Strings.getInstance().chattingLabel);
		addCommand(new ActionButton(Strings.getInstance().chatWith, new Action() {
			public void execute() {
				if (selected < sessions.size()) {
					openRow(selected);
				}
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				if (selected < sessions.size()) {
					remove(((ChatSession)sessions.elementAt(selected)).nick);
				}
			}
		}));
	}

	/** The chat with nick, begun now if there is none; kind is the list the nick came from. */
	public Chat find(String nick, short kind) {
		String key = nick.toLowerCase();
		for (int i = 0; i < this.sessions.size(); i++) {
			Chat s = (Chat)this.sessions.elementAt(i);
			if (s.nick != null && s.nick.toLowerCase().equals(key)) {
				return s;
			}
		}
		Chat s = new Chat(nick);
		s.nick = nick;
		this.sessions.addElement(s);
		this.messages.put(key, new Vector());
		requestRepaint();
		return s;
	}

	/**
	 * Adds a message to the chat of its nick (the message's key). A message for the chat on view
	 * shows at once; others count as unread. With select the chat window opens on it.
	 */
	public void addMessage(Message2 message, boolean select) {
		String nick = message.getKey();
		find(nick, message.getMessageType());
		getMessages(nick).addElement(message);
		boolean onView = MainCanvas.chatWindow != null && MainCanvas.chatWindow.chat != null && MainCanvas.chatWindow.chat.toLowerCase().equals(nick.toLowerCase());
		if (select) {
			open(nick, message.getTitle());
		} else if (!onView || !MainCanvas.chatWindow.shown) {
			Integer n = (Integer)this.unread.get(nick.toLowerCase());
			this.unread.put(nick.toLowerCase(), new Integer(n == null ? 1 : n.intValue() + 1));
		}
		if (onView) {
			MainCanvas.chatWindow.requestRepaint();
		}
		requestRepaint();
	}

	/** The messages of the chat with nick (Message2, oldest first). */
	public Vector getMessages(String nick) {
		Vector list = (Vector)this.messages.get(nick.toLowerCase());
		if (list == null) {
			list = new Vector();
			this.messages.put(nick.toLowerCase(), list);
		}
		return list;
	}

	/** Nicks of the chats in progress. */
	public String[] getNicks() {
		String[] nicks = new String[this.sessions.size()];
		for (int i = 0; i < nicks.length; i++) {
			nicks[i] = ((ChatSession)this.sessions.elementAt(i)).nick;
		}
		return nicks;
	}

	/** Opens the chat with a buddy or room user in the chat window. */
	public void open(Message2 contact) {
		open(contact.getKey(), contact.getTitle());
	}

	/** Opens the chat with nick (shown as name) in the chat window and selects its tab. */
	public void open(String nick, String name) {
		find(nick, (short)0);
		markRead(nick);
		MainCanvas.showChatWindowAndSelect();
		MainCanvas.chatWindow.setChat(nick, name);
	}

	/** The messages of the chat with nick have been seen. */
	public void markRead(String nick) {
		if (this.unread.remove(nick.toLowerCase()) != null) {
			requestRepaint();
		}
	}

	/** Ends the chat with nick. */
	public void remove(String nick) {
		for (int i = 0; i < this.sessions.size(); i++) {
			if (((ChatSession)this.sessions.elementAt(i)).nick.toLowerCase().equals(nick.toLowerCase())) {
				this.sessions.removeElementAt(i);
				break;
			}
		}
		this.messages.remove(nick.toLowerCase());
		this.unread.remove(nick.toLowerCase());
		requestRepaint();
	}

	protected int rowCount() {
		return this.sessions.size();
	}

	/** The nick, marked with * while a game invitation waits, and the unread count. */
	protected String rowText(int row) {
		ChatSession s = (ChatSession)this.sessions.elementAt(row);
		Integer n = (Integer)this.unread.get(s.nick.toLowerCase());
		return (s.gameInvitePending || s.replayInvitePending ? "* " : "") + (n == null ? s.nick : s.nick + " (" + n + ")");
	}

	protected void openRow(int row) {
		String nick = ((ChatSession)this.sessions.elementAt(row)).nick;
		open(nick, nick);
	}

	protected String emptyText() {
		return Strings.getInstance().noChatMessage;
	}
}
