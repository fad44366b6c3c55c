package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Access to the phone's files (JSR-75): reads a chosen file, and names the phone's photo and
 * recording folders, whose paths the file list shows under these names.
 */
public class ResourceStore
{
	private static ResourceStore instance;

	/** The photo folder (fileconn.dir.photos) and its display name; null when unknown. */
	public String lastPath;
	public String lastName;
	/** The recordings folder (fileconn.dir.recordings) and its display name; null when unknown. */
	public String cachedPath;
	public String cachedName;

	private ResourceStore()
	{
		lastPath = property("fileconn.dir.photos");
		lastName = property("fileconn.dir.photos.name");
		cachedPath = property("fileconn.dir.recordings");
		cachedName = property("fileconn.dir.recordings.name");
	}

	/** The single instance. */
	public static synchronized ResourceStore getInstance()
	{
		if (instance == null)
			instance = new ResourceStore();
		return instance;
	}

	private static String property(String key)
	{
		try
		{
			String v = System.getProperty(key);
			return v == null || v.length() == 0 ? null : v;
		}
		catch (Throwable ex)
		{
			return null;
		}
	}

	/**
	 * Reads a whole file. Throws SecurityException when access is refused, and IOException when
	 * the file cannot be read or is a folder.
	 */
	public byte[] load(FileEntry entry) throws java.io.IOException
	{
		if (entry == null || entry.isDirectory())
			throw new java.io.IOException("not a file");
		FileConnection fc = (FileConnection) Connector.open(entry.getPath(), Connector.READ);
		InputStream in = null;
		try
		{
			in = fc.openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		finally
		{
			if (in != null)
				in.close();
			fc.close();
		}
	}
}
