package unnamed;

/**
 * The body of a post: who owns the wall, who wrote it, the text and when. The static list packCodes
 * holds the codes of the Ken packs the server offers (asked for by NetworkManager.requestPacks()).
 */
public class MessageContent {
	public static String[] packCodes;

	public String owner;
	public String sender;
	public String body;
	public long time;

	/** Nothing reads source, unread or mine, so they are not kept. */
	public static MessageContent create(Object source, String owner, String sender, String body, long time, boolean unread, boolean mine) {
		MessageContent c = new MessageContent();
		c.owner = owner;
		c.sender = sender;
		c.body = body;
		c.time = time;
		return c;
	}
}
