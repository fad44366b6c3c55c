package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Saved rows kept over a restart (a payment profile row holds name, recipient and a trusted flag
 * "1"/"0"), plus the preference slots under the name settings (the same array as
 * Preferences.a; save() writes them).
 */
public class Bookmarks
{
	static final String STORE_NAME = "olarows";

	/** Same array as Preferences.a. */
	public static final String[] settings = Preferences.a;

	private static Bookmarks instance;

	/** The single instance. */
	public static synchronized Bookmarks getInstance()
	{
		if (instance == null)
			instance = new Bookmarks();
		return instance;
	}

	/** Same as {@link #getInstance()}. */
	public static Bookmarks get()
	{
		return getInstance();
	}

	/** Writes the preference slots (see Preferences.save()). */
	public void save()
	{
		Preferences.getInstance().save();
	}

	/**
	 * The row stored under an id, at least three fields long; a missing row gives {"", "", "0"}.
	 */
	public synchronized String[] getRow(int id)
	{
		String[] row = null;
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			int rec = find(rs, id);
			if (rec >= 0)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(rec)));
				in.readInt();
				row = new String[in.readInt()];
				for (int i = 0; i < row.length; i++)
					row[i] = in.readUTF();
			}
		}
		catch (Throwable ex)
		{
			row = null;
		}
		finally
		{
			Preferences.close(rs);
		}
		if (row == null)
			row = new String[0];
		if (row.length < 3)
		{
			String[] full = new String[] { "", "", "0" };
			System.arraycopy(row, 0, full, 0, row.length);
			row = full;
		}
		return row;
	}

	/** Stores a row under an id, replacing any row stored there. */
	public synchronized void setRow(int id, String[] row)
	{
		RecordStore rs = null;
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(id);
			out.writeInt(row.length);
			for (int i = 0; i < row.length; i++)
				out.writeUTF(row[i] == null ? "" : row[i]);
			byte[] data = bytes.toByteArray();
			rs = RecordStore.openRecordStore(STORE_NAME, true);
			int rec = find(rs, id);
			if (rec < 0)
				rs.addRecord(data, 0, data.length);
			else
				rs.setRecord(rec, data, 0, data.length);
		}
		catch (Throwable ex)
		{
		}
		finally
		{
			Preferences.close(rs);
		}
	}

	private static int find(RecordStore rs, int id) throws Exception
	{
		RecordEnumeration e = rs.enumerateRecords(null, null, false);
		try
		{
			while (e.hasNextElement())
			{
				int rec = e.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(rec)));
				if (in.readInt() == id)
					return rec;
			}
			return -1;
		}
		finally
		{
			e.destroy();
		}
	}
}
