package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The status icons shown beside a message (online, away, busy, ...): the medium icon strip,
 * one icon per status index.
 */
public class StatusIcons
{
	/** Width of each status icon; filled by {@link #fillWidths()}. */
	public static int[] widths = new int[0];

	/** Fills the widths from the medium icon strip (MainCanvas.smallIconWidth each). */
	public static void fillWidths()
	{
		int n = ImageCache.mediumIcons == null ? 0 : ImageCache.mediumIcons.length;
		int[] w = new int[n];
		for (int i = 0; i < n; i++)
			w[i] = ImageCache.mediumIcons[i].getWidth();
		widths = w;
	}

	/** Draws the icon of a status index; an index without an icon draws nothing. */
	public static void drawStatus(Graphics g, int index, int x, int y, int anchor)
	{
		if (index >= 0 && index < widths.length)
			ImageCache.draw(g, ImageCache.mediumIcons, index, x, y, anchor);
	}
}
