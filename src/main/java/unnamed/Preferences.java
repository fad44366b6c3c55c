package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The app's numbered preference slots. All slots sit in one String array, {@link #values}, and are
 * kept as one record in a RecordStore: loaded when the class is first used and written back by
 * {@link #save()}.
 * <p>
 * Slots in use: 0-2 saved login (nick, password, remember "1"), 10 colour index, 11 language 1 or
 * 2, 12 music, 13 vibrate, 15 font/snow, 16 theme ("1" English), 17 saved feed bookmarks, 18 and 19
 * the logout toggles, 20 terms accepted, 21 platform request mode, 22 debug, 24 effects off
 * ("1"), 28 last timestamp, 29 bonus count, 34 game list version, 35 and 36 size limits, 37
 * level, 41-44 and 47-49 option flags, 46 text check marker, 50 penalty count, 51 coins, 52 and
 * 53 further options. No slot is ever null.
 */
public class Preferences
{
	/** Number of slots; initialize reads up to slot 53. */
	public static final int SLOT_COUNT = 60;

	/** Name of the record store holding the slots. */
	static final String STORE_NAME = "olaprefs";

	/** The slots. */
	public static final String[] values = new String[SLOT_COUNT];

	/** Separates a bookmark's name and feed in slot 17; names holding it are refused. */
	private static final char FIELD_SEPARATOR = '|';

	/** Separates bookmarks in slot 17. */
	private static final char ENTRY_SEPARATOR = '\n';

	private static Preferences instance;

	static
	{
		setDefaults();
		instance = new Preferences();
		instance.load();
	}

	private Preferences()
	{
	}

	/** The single instance. */
	public static Preferences getInstance()
	{
		return instance;
	}

	/**
	 * Puts every slot to its first-start value: "" except where initialize and the settings
	 * screen read a flag, which get the value a missing entry would give there.
	 */
	static void setDefaults()
	{
		for (int i = 0; i < SLOT_COUNT; i++)
			values[i] = "";
		values[12] = "1";
		values[13] = "1";
		values[15] = "1";
		values[16] = "0";
		values[18] = "0";
		values[19] = "0";
		values[20] = "0";
		values[22] = "0";
		values[24] = "0";
		values[29] = "0";
		values[34] = "0";
		values[37] = "0";
		values[41] = "1";
		values[42] = "0";
		values[43] = "1";
		values[44] = "0";
		values[47] = "1";
		values[48] = "1";
		values[49] = "1";
		values[50] = "0";
		values[51] = "0";
		values[52] = "0";
		values[53] = "0";
	}

	/**
	 * Reads the stored slots over the defaults. A missing store leaves the defaults; a stored null
	 * never occurs because each slot is written as text.
	 */
	public synchronized void load()
	{
		String[] stored = readTexts(STORE_NAME);
		for (int i = 0; stored != null && i < stored.length && i < SLOT_COUNT; i++)
			values[i] = stored[i];
	}

	/**
	 * Writes every slot to the record store. The coin and penalty counts are copied from
	 * MainCanvas first, so a changed count is saved with the rest.
	 */
	public synchronized void save()
	{
		values[51] = String.valueOf(MainCanvas.coinCount);
		values[50] = String.valueOf(MainCanvas.penaltyCount);
		write();
	}

	/** Writes the slots as they are. */
	synchronized void write()
	{
		writeTexts(STORE_NAME, values);
	}

	/**
	 * Records the outcome of the text check. true stores the marker "1" followed by slot 16, so
	 * the check is skipped while the language stays the same; false clears it. Both save.
	 */
	public void a(boolean passed)
	{
		if (passed)
			values[46] = "1" + values[16];
		else
			values[46] = "";
		write();
	}

	/** The saved login nick (slot 0), "" when none. */
	public String getSavedNick()
	{
		return values[0];
	}

	/** The saved password (slot 1), "" when none. */
	public String getSavedPassword()
	{
		return values[1];
	}

	/** Whether the login is to be remembered (slot 2 is "1"). */
	public boolean isLoginRemembered()
	{
		return "1".equals(values[2]);
	}

	/** Stores the autosave choice (MainCanvas.autoSaveEnabled) in slot 53 and saves at once. */
	public void autoSaveChanged()
	{
		values[53] = MainCanvas.autoSaveEnabled ? "1" : "0";
		save();
	}

	/** Whether any feed bookmark is saved. */
	public boolean hasBookmarks()
	{
		return values[17] != null && values[17].length() > 0;
	}

	/**
	 * Saves a feed bookmark: name and feed address. A bookmark with the same feed is replaced.
	 */
	public void addBookmark(String name, String feed)
	{
		if (name == null || feed == null)
			return;
		removeEntry(feed);
		StringBuffer sb = new StringBuffer(values[17]);
		if (sb.length() > 0)
			sb.append(ENTRY_SEPARATOR);
		sb.append(Fonts.trim(name)).append(FIELD_SEPARATOR).append(feed);
		values[17] = sb.toString();
		save();
	}

	/** Removes the bookmark for a feed address, then saves. */
	public void removeBookmark(String feed)
	{
		removeEntry(feed);
		save();
	}

	/** Removes every bookmark, then saves. */
	public void clearBookmarks()
	{
		values[17] = "";
		save();
	}

	/**
	 * The saved bookmarks, one {name, feed} pair per entry, in the order saved. Never null.
	 */
	public String[][] getBookmarks()
	{
		String[] entries = AudioFormats.split(values[17], String.valueOf(ENTRY_SEPARATOR));
		int n = 0;
		for (int i = 0; i < entries.length; i++)
			if (entries[i].indexOf(FIELD_SEPARATOR) >= 0)
				n++;
		String[][] result = new String[n][];
		n = 0;
		for (int i = 0; i < entries.length; i++)
		{
			int p = entries[i].indexOf(FIELD_SEPARATOR);
			if (p >= 0)
				result[n++] = new String[] { entries[i].substring(0, p), entries[i].substring(p + 1) };
		}
		return result;
	}

	private void removeEntry(String feed)
	{
		String[][] list = getBookmarks();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.length; i++)
		{
			if (list[i][1].equals(feed))
				continue;
			if (sb.length() > 0)
				sb.append(ENTRY_SEPARATOR);
			sb.append(list[i][0]).append(FIELD_SEPARATOR).append(list[i][1]);
		}
		values[17] = sb.toString();
	}

	/**
	 * The texts kept in the first record of a record store (a count, then each text); null when
	 * the store holds no record or it cannot be read.
	 */
	static String[] readTexts(String storeName)
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(storeName, true);
			int id = firstRecordId(rs);
			if (id < 0)
				return null;
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(id)));
			String[] texts = new String[in.readInt()];
			for (int i = 0; i < texts.length; i++)
				texts[i] = in.readUTF();
			return texts;
		}
		catch (Throwable ex)
		{
			return null;
		}
		finally
		{
			close(rs);
		}
	}

	/**
	 * Keeps texts in the first record of a record store, a null text as ""; null texts delete
	 * that record.
	 */
	static void writeTexts(String storeName, String[] texts)
	{
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(storeName, true);
			int id = firstRecordId(rs);
			if (texts == null)
			{
				if (id >= 0)
					rs.deleteRecord(id);
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(texts.length);
			for (int i = 0; i < texts.length; i++)
				out.writeUTF(texts[i] == null ? "" : texts[i]);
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
			close(rs);
		}
	}

	private static int firstRecordId(RecordStore rs) throws Exception
	{
		if (rs.getNumRecords() == 0)
			return -1;
		RecordEnumeration e = rs.enumerateRecords(null, null, false);
		try
		{
			return e.hasNextElement() ? e.nextRecordId() : -1;
		}
		finally
		{
			e.destroy();
		}
	}

	private static void close(RecordStore rs)
	{
		if (rs == null)
			return;
		try
		{
			rs.closeRecordStore();
		}
		catch (Throwable ex)
		{
		}
	}
}
