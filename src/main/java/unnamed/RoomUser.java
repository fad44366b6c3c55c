package unnamed;

/**
 * A member of a public chat room, as the server lists it: nick (getRoomNick), name (getRoomName)
 * and status (getStatus).
 */
public class RoomUser extends Message2 {
	private final String roomNick;
	private final String roomName;
	private final String status;

	public RoomUser(String nick, String name, String status) {
		super(0L, nick, name, status);
		setOnline(true);
		this.roomNick = nick;
		this.roomName = name;
		this.status = status;
	}

	public String getRoomNick() {
		return roomNick;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getStatus() {
		return status;
	}
}
