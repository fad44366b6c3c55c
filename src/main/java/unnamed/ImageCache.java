package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The icon strips cut into single icons. MainCanvas loads the strips (13 icons side by side) and
 * then calls {@link #cutStrips()}; the renderers draw from here.
 */
public class ImageCache
{
	/** Icons per strip. */
	public static final int ICONS_PER_STRIP = 13;

	/** Single icons of the big and the medium strip; null until {@link #cutStrips()} ran. */
	public static Image[] bigIcons;
	public static Image[] mediumIcons;

	/** Cuts MainCanvas.bigIcons and MainCanvas.mediumIcons into single icons. */
	public static void cutStrips()
	{
		bigIcons = cut(MainCanvas.bigIcons);
		mediumIcons = cut(MainCanvas.mediumIcons);
	}

	private static Image[] cut(Image strip)
	{
		if (strip == null)
			return null;
		int w = strip.getWidth() / ICONS_PER_STRIP;
		int h = strip.getHeight();
		if (w <= 0 || h <= 0)
			return null;
		Image[] icons = new Image[ICONS_PER_STRIP];
		int[] pixels = new int[w * h];
		for (int i = 0; i < ICONS_PER_STRIP; i++)
		{
			strip.getRGB(pixels, 0, w, i * w, 0, w, h);
			icons[i] = Image.createRGBImage(pixels, w, h, true);
		}
		return icons;
	}

	/** Icon i of a set, taken modulo the set's length; null when the set is missing. */
	static Image get(Image[] set, int i)
	{
		if (set == null || set.length == 0)
			return null;
		if (i < 0)
			i = -i;
		return set[i % set.length];
	}

	/** Draws icon i of a set; nothing when the set is missing. Anchor 0 means top left. */
	static void draw(Graphics g, Image[] set, int i, int x, int y, int anchor)
	{
		Image img = get(set, i);
		if (img != null)
			g.drawImage(img, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}
}
