package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The VIP symbols a user can pick: kind 0 lists the ids, and each id is drawn as the icon of that
 * number in the big icon strip (see ImageCache).
 */
public class ItemBank
{
	private static ItemBank instance;

	/** Ids per kind; kind 0 holds the VIP symbols, one per big-strip icon. */
	private final int[][] ids;

	private ItemBank()
	{
		int[] symbols = new int[ImageCache.ICONS_PER_STRIP];
		for (int i = 0; i < symbols.length; i++)
			symbols[i] = i;
		ids = new int[][] { symbols };
	}

	/** The single instance. */
	public static synchronized ItemBank getInstance()
	{
		if (instance == null)
			instance = new ItemBank();
		return instance;
	}

	/** Same as {@link #getInstance()}. */
	public static ItemBank get()
	{
		return getInstance();
	}

	/** The ids of a kind; an unknown kind gives none. */
	public int[] getItemIds(int kind)
	{
		if (kind < 0 || kind >= ids.length)
			return new int[0];
		return ids[kind];
	}

	/** Height of the items of a kind: the big icons' height, or 16 before they are loaded. */
	public int getItemHeight(int kind)
	{
		return MainCanvas.iconHeight > 0 ? MainCanvas.iconHeight : 16;
	}

	/**
	 * Draws an item at (x, y). Anchor 3 centres it on the point; other anchors are Graphics
	 * anchors (0: top left).
	 */
	public void drawItem(Graphics g, int id, int x, int y, int anchor)
	{
		if (anchor == 3)
			anchor = Graphics.HCENTER | Graphics.VCENTER;
		ImageCache.draw(g, ImageCache.bigIcons, id, x, y, anchor);
	}
}
