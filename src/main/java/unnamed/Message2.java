package unnamed;

/**
 * A contact row in a buddy list or room, and a chat message: the nick (key), the name shown, a
 * note or body, a group, a count (-11 marks an offline placeholder), a type, and for a comment the
 * id of the post it answers (u).
 */
public class Message2 implements MenuItem {
	/** Id of the post this row answers; 0 for a chat. */
	public long u;
	/** Online (set for room users and signed-in buddies). */
	public boolean i;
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

	/** The nick: the row's key. */
	public String getCategory() {
		return nick;
	}

	public String e() { return getCategory(); }

	public void setName(String nick) {
		this.nick = nick;
	}

	public void setTarget(String nick) { setName(nick); }

	public void b(String nick) { setName(nick); }

	public void setTitle(String name) {
		this.name = name;
	}

	public void setSubject(String name) { setTitle(name); }

	public void a(String name) { setTitle(name); }

	public String getTitle() {
		return name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setBody(String body) { setNote(body); }

	public void f(String note) { setNote(note); }

	public String getText() {
		return note;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void e(String category) { setCategory(category); }

	public void setCount(int count) {
		this.count = count;
	}

	public void setPriority(int count) { setCount(count); }

	public void a(int count) { setCount(count); }

	public void setType(short type) {
		this.type = type;
	}

	public void setKind(short type) { setType(type); }

	public void e(short type) { setType(type); }

	public int getType() {
		return type;
	}

	public String getLabel() {
		return getSelectedText();
	}

	public String getKey() {
		return nick;
	}

	/** The message type passed on with a reply. */
	public short o() {
		return type;
	}

	public void a(boolean online) {
		this.i = online;
	}

	/** Text shown for a selected row: the name, or the nick when it has none. */
	public String getSelectedText() {
		return name != null && name.length() > 0 ? name : nick;
	}
}
