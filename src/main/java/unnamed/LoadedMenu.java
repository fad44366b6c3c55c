package unnamed;

/**
 * A promotion loaded from the server: a text line and the links it leads to; the feed list shows
 * it as an extra row. Nothing loads one (MainCanvas.promotions stays empty).
 */
public class LoadedMenu
{
	private String text;
	private String[] links;

	public String getText()
	{
		return text;
	}

	public String[] getLinks()
	{
		return links;
	}
}
