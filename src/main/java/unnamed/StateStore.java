package unnamed;

import java.util.Vector;

/**
 * Keeps the state of the current view over a save-and-exit: a snapshot that is a list of open
 * chat nicks is stored for the signed-in user (MainCanvas.myUsername) in OpenChatStore, where the
 * next sign-in reads it back.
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
	 * Stores a snapshot: the nicks of the open chats, as a String[], an ObjectList or a Vector of
	 * Strings, are kept for the signed-in user; null or an empty list clears the stored list.
	 * Other snapshots are not kept.
	 */
	public void store(Object snapshot)
	{
		String[] nicks = null;
		if (snapshot instanceof String[])
			nicks = (String[]) snapshot;
		else if (snapshot instanceof ObjectList)
		{
			ObjectList list = (ObjectList) snapshot;
			nicks = new String[list.size()];
			for (int i = 0; i < nicks.length; i++)
				nicks[i] = String.valueOf(list.get(i));
		}
		else if (snapshot instanceof Vector)
		{
			Vector list = (Vector) snapshot;
			nicks = new String[list.size()];
			for (int i = 0; i < nicks.length; i++)
				nicks[i] = String.valueOf(list.elementAt(i));
		}
		else if (snapshot != null)
			return;
		OpenChatStore.a().a(MainCanvas.myUsername, nicks);
	}
}
