package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws single icons by code: {@link #drawMediumIcon} from the medium strip, {@link #drawBigIcon}
 * from the big strip (see ImageCache). Codes below 0 stand for the status icons; their icon is the
 * code's absolute value within the strip.
 */
public class IconRenderer
{
	/** Draws the medium-strip icon of a code at (x, y) with a Graphics anchor (0: top left). */
	public static void drawMediumIcon(Graphics g, int code, int x, int y, int anchor)
	{
		ImageCache.draw(g, ImageCache.mediumIcons, code, x, y, anchor);
	}

	/** Draws the big-strip icon of a code at (x, y) with a Graphics anchor (0: top left). */
	public static void drawBigIcon(Graphics g, int code, int x, int y, int anchor)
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
