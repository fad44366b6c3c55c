package unnamed;

/**
 * One row of a ChatSession list: its text, an optional link, the promotion it came from and the
 * media it points at (getData: kind 1 is an image, path its address).
 */
public class Container
{
	/** What a row points at: kind 1 is an image, path its address. */
	public static class Data
	{
		public int kind;
		public String path;
	}

	public String text;
	public boolean hasLink;
	public String link;
	public LoadedMenu promotion;
	private boolean focused;
	private Data data;

	public Container(String text, int type, String link)
	{
		this.text = text;
		if (link != null && link.length() > 0)
		{
			this.link = link;
			hasLink = true;
		}
	}

	public boolean isFocused()
	{
		return focused;
	}

	public void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	/**
	 * The links of the row; the first one becomes its link, and when it names a stored media
	 * ("media://KIND/PATH") also its data.
	 */
	public void setLinks(String[] links)
	{
		if (links != null && links.length > 0)
		{
			link = links[0];
			hasLink = true;
			if (link.startsWith("media://"))
			{
				data = new Data();
				data.kind = link.charAt(8) - '0';
				data.path = link.substring(10);
			}
		}
	}

	public Data getData()
	{
		return data;
	}
}
