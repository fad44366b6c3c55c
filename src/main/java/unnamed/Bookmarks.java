package unnamed;

/**
 * The payment profile rows a type 6 dialog shows (name, recipient and a trusted flag "1"/"0");
 * save() writes the preference slots (Preferences.save()).
 */
public class Bookmarks
{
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
	 * The payment profile row of an id: name, recipient and trusted flag. No screen in the app
	 * stores such a row, so every id gives the empty row {"", "", "0"}.
	 */
	public String[] getRow(int id)
	{
		return new String[] { "", "", "0" };
	}
}
