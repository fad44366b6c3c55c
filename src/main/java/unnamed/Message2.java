package unnamed;

/**
 * A contact row in a buddy list or room, and a chat message: the nick (key), the name shown, a
 * note or body, a group, a count (-11 marks an offline placeholder), a type, and for a comment the
 * id of the post it answers (postId).
 */
public class Message2 implements MenuItem {
	/** Id of the post this row answers; 0 for a chat. */
	public long postId;
	/** Online (set for room users and signed-in buddies). */
	public boolean online;
	/** Room id of a room message, as text. */
	public String recipientId;
	private long id;
	private String nick = "";
	private String name = "";
	private String note = "";
	private String category = "";
	private int count;
	private short type;

	public Message2() {
	}

	public Message2(long id, String nick, String name, String note) {
		this.id = id;
		this.nick = nick;
		this.name = name;
		this.note = note;
		this.category = nick;
	}

	public long getId() {
		return id;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setTitle(String name) {
		this.name = name;
	}

	public String getTitle() {
		return name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getText() {
		return note;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setType(short type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getLabel() {
		return getSelectedText();
	}

	/** The nick: the row's key. */
	public String getKey() {
		return nick;
	}

	/** The message type passed on with a reply. */
	public short getMessageType() {
		return type;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	/** Text shown for a selected row: the name, or the nick when it has none. */
	public String getSelectedText() {
		return name != null && name.length() > 0 ? name : nick;
	}
}
