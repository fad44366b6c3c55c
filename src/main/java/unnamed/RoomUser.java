package unnamed;

/**
 * A member of a public chat room, as the server lists it: nick (g), name (m) and status (l).
 */
public class RoomUser extends Message2 {
	private final String roomNick;
	private final String roomName;
	private final String status;

	public RoomUser(String nick, String name, String status) {
		super(0L, nick, name, status);
		a(true);
		this.roomNick = nick;
		this.roomName = name;
		this.status = status;
	}

	public String g() {
		return roomNick;
	}

	public String m() {
		return roomName;
	}

	public String l() {
		return status;
	}
}
