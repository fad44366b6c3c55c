package unnamed;

/**
 * One row of a ChatSession list: its text, its row type, an optional link, the promotion it came
 * from and the media it points at (getData: kind 1 is an image, path its address).
 */
public class Container
{
	/** What a row points at: kind 1 is an image, path its address. */
	public static class Data
	{
		public int kind;
		public String path;

		public Data(int kind, String path)
		{
			this.kind = kind;
			this.path = path;
		}
	}

	public String text;
	public int type;
	public boolean hasLink;
	public String link;
	public String[] links;
	public LoadedMenu promotion;
	private boolean focused;
	private Data data;

	public Container(String text, int type, String link)
	{
		this.text = text;
		this.type = type;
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
		this.links = links;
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

	public void setData(Data data)
	{
		this.data = data;
	}
}
