package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The count badge of the notice bar: a number on a small filled box.
 */
public class NumberIcons
{
	private static NumberIcons instance;

	/** The single instance. */
	public static NumberIcons getInstance()
	{
		if (instance == null)
			instance = new NumberIcons();
		return instance;
	}

	/**
	 * Draws a count badge with its top left at (x, y): a red box holding the count in white.
	 * The anchor is kept for callers and must be 0.
	 */
	public void drawBadge(Graphics g, int count, int x, int y, int anchor)
	{
		TextRenderer f = Fonts.badgeFont;
		String s = AudioFormats.formatCount(count);
		int w = f.stringWidth(s) + 4;
		int h = f.getHeight();
		int oldColor = g.getColor();
		g.setColor(0xcc0000);
		g.fillRect(x, y, w, h);
		g.setColor(oldColor);
		f.reset();
		f.drawString(g, s, x + w / 2, y, Graphics.HCENTER);
	}
}
