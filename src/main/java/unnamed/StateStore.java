package unnamed;

/**
 * Keeps the open chats over a save-and-exit: their nicks are stored for the signed-in user
 * (MainCanvas.myUsername) in OpenChatStore, where the next sign-in reads them back.
 */
public class StateStore
{
	private static StateStore instance;

	/** The single instance. */
	public static synchronized StateStore getInstance()
	{
		if (instance == null)
			instance = new StateStore();
		return instance;
	}

	/**
	 * Stores the nicks of the open chats for the signed-in user; null or an empty list clears
	 * the stored list.
	 */
	public void store(String[] nicks)
	{
		OpenChatStore.getInstance().save(MainCanvas.myUsername, nicks);
	}
}
