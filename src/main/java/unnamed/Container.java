package unnamed;

/**
 * One row of a ChatSession list: its text, an optional link, the promotion it came from and the
 * media it points at (getData: kind 1 is an image, path its address; no row gets one yet).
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

	/** The links of the row; the first one becomes its link. */
	public void setLinks(String[] links)
	{
		if (links != null && links.length > 0)
		{
			link = links[0];
			hasLink = true;
		}
	}

	public Data getData()
	{
		return data;
	}
}
