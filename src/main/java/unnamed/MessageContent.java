package unnamed;

/**
 * The body of a post: who owns the wall, who wrote it, the text and when. The static list a holds
 * the codes of the Ken packs the server offers (filled by NetworkManager.L()).
 */
public class MessageContent {
	public static String[] a;

	public Object source;
	public String owner;
	public String sender;
	public String body;
	public long time;
	public boolean unread;
	public boolean mine;

	public static MessageContent a(Object source, String owner, String sender, String body, long time, boolean unread, boolean mine) {
		MessageContent c = new MessageContent();
		c.source = source;
		c.owner = owner;
		c.sender = sender;
		c.body = body;
		c.time = time;
		c.unread = unread;
		c.mine = mine;
		return c;
	}
}
