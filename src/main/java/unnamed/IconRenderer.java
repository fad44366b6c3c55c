package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws single icons by code: {@link #a} and {@link #drawIcon} from the medium strip, {@link #b}
 * from the big strip (see ImageCache). Codes below 0 stand for the status icons; their icon is the
 * code's absolute value within the strip.
 */
public class IconRenderer
{
	/** Draws the medium-strip icon of a code at (x, y) with a Graphics anchor (0: top left). */
	public static void a(Graphics g, int code, int x, int y, int anchor)
	{
		ImageCache.draw(g, ImageCache.mediumIcons, code, x, y, anchor);
	}

	/** Same as {@link #a(Graphics, int, int, int, int)}. */
	public static void drawIcon(Graphics g, int code, int x, int y, int anchor)
	{
		a(g, code, x, y, anchor);
	}

	/** Draws the big-strip icon of a code at (x, y) with a Graphics anchor (0: top left). */
	public static void b(Graphics g, int code, int x, int y, int anchor)
	{
		ImageCache.draw(g, ImageCache.bigIcons, code, x, y, anchor);
	}

	/**
	 * Prepares a message text for wrapping and drawing: null becomes "", "\r\n" and "\r" become
	 * "\n", tabs and other control characters become spaces. Emoticon codes stay as typed, since
	 * the text is drawn with the phone's fonts.
	 */
	public static String expandEmoticons(String text)
	{
		return AudioFormats.prepareText(text);
	}
}
