package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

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
	public static synchronized OpenChatStore a()
	{
		if (instance == null)
			instance = new OpenChatStore();
		return instance;
	}

	/** The stored list: owner, then nicks; null when nothing is stored. */
	public synchronized String[] b()
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			int id = Preferences.firstRecordId(rs);
			if (id < 0)
				return null;
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
			String[] names = new String[in.readInt()];
			for (int i = 0; i < names.length; i++)
				names[i] = in.readUTF();
			return names;
		}
		catch (Throwable ex)
		{
			return null;
		}
		finally
		{
			Preferences.close(rs);
		}
	}

	/** Stores the open chats of an owner; a null or empty list clears the store. */
	public synchronized void a(String owner, String[] nicks)
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			int id = Preferences.firstRecordId(rs);
			if (nicks == null || nicks.length == 0 || owner == null)
			{
				if (id >= 0)
					rs.deleteRecord(id);
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(nicks.length + 1);
			out.writeUTF(owner);
			for (int i = 0; i < nicks.length; i++)
				out.writeUTF(nicks[i] == null ? "" : nicks[i]);
			byte[] data = bytes.toByteArray();
			if (id < 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(id, data, 0, data.length);
		}
		catch (Throwable ex)
		{
		}
		finally
		{
			Preferences.close(rs);
		}
	}
}
