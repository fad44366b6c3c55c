package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a small count (likes, comments) in the count font.
 */
public class NumberRenderer
{
	/**
	 * Draws a number with its top at y. Anchor 0 puts it left at x, 1 centres it, and
	 * Graphics.RIGHT ends it at x.
	 */
	public static void drawNumber(Graphics g, int number, int x, int y, int anchor)
	{
		TextRenderer f = Fonts.countFont;
		f.reset();
		f.setColor(0);
		f.drawString(g, AudioFormats.formatCount(number), x, y, anchor);
		f.reset();
	}
}
