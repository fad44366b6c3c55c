package unnamed;

/**
 * The list of open chats kept over a restart, in its own record store: the owner's nick first,
 * then the nicks of the open chats. MainCanvas.restoreOpenChats reopens them at the owner's next
 * sign-in.
 */
public class OpenChatStore
{
	static final String STORE_NAME = "olachats";

	private static OpenChatStore instance;

	/** The single instance. */
	public static synchronized OpenChatStore getInstance()
	{
		if (instance == null)
			instance = new OpenChatStore();
		return instance;
	}

	/** The stored list: owner, then nicks; null when nothing is stored. */
	public synchronized String[] load()
	{
		return Preferences.readTexts(STORE_NAME);
	}

	/** Stores the open chats of an owner; a null or empty list clears the store. */
	public synchronized void save(String owner, String[] nicks)
	{
		String[] texts = null;
		if (owner != null && nicks != null && nicks.length > 0)
		{
			texts = new String[nicks.length + 1];
			texts[0] = owner;
			System.arraycopy(nicks, 0, texts, 1, nicks.length);
		}
		Preferences.writeTexts(STORE_NAME, texts);
	}
}
