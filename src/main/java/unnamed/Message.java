package unnamed;

/**
 * A post on a Me wall (or a feed row): id, author, text, time, likes, comments and the commands
 * that act on it.
 */
public class Message implements MenuItem {
	private long id;
	private String owner;
	private String sender;
	private String text = "";
	private long timestamp;
	private short likeCount;
	private int commentCount;
	private short requestType;
	private byte flags;
	private int statusIndex;
	private Command2[] commands;
	private String[] links;
	/** Set on a buddy entry when new posts arrived; newCount is their number. */
	public boolean updated;
	public int newCount;
	/** The line shown as heading: the author, or a buddy entry's name. */
	public String title = "";

	public Message() {
	}

	public Message(long id, String owner, String sender, String text, long timestamp, short likes, int comments, boolean liked, Command2[] commands) {
		this.id = id;
		this.owner = owner;
		this.sender = sender;
		this.title = sender;
		this.text = text;
		this.timestamp = timestamp;
		this.likeCount = likes;
		this.commentCount = comments;
		this.requestType = (short) (liked ? 1 : 0);
		this.commands = commands;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long time) { timestamp = time; }

	public short getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(short count) {
		likeCount = count;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/** True when the post carries a photo, video or voice clip. */
	public boolean hasPhotos() {
		if (commands != null)
			for (int i = 0; i < commands.length; i++)
				if (commands[i].getProfile() != null)
					return true;
		return false;
	}

	public Command2[] getCommands() {
		return commands;
	}

	/** Links of a feed row (URLs). */
	public String[] getLinks() {
		return links;
	}

	public void setLinks(String[] links) {
		this.links = links;
	}

	public byte getFlags() {
		return flags;
	}

	public int getStatusIndex() {
		return statusIndex;
	}

	/** 1 when the user likes this post. */
	public short getRequestType() {
		return requestType;
	}

	public void setRequestState(short state) {
		requestType = state;
	}

	/** The unread badge of a pushed post. */
	public void setFlags(short badge) {
		this.flags = (byte) badge;
	}

	public void setSender(String sender) {
		this.sender = sender;
		this.title = sender;
	}

	/** The owner of the wall the post is on. */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setContent(MessageContent content) {
		this.text = content.body;
		if (content.sender != null)
			setSender(content.sender);
		if (content.owner != null)
			owner = content.owner;
		if (content.time > 0L)
			timestamp = content.time;
	}

	public String getLabel() {
		return title;
	}

	/** Kind 2: a post. */
	public int getType() {
		return 2;
	}

	/** The key a buddy entry is found by: the author. */
	public String getKey() {
		return sender;
	}

	/** Drops the new-post mark once its count has been shown. */
	public void refresh() {
		if (newCount <= 0)
			updated = false;
	}
}
