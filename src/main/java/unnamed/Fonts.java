package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The app's fonts, drawn with the phone's own fonts, and the text helpers the screens share
 * (trim, sanitize, clean, wrapText). Several names stand for fonts of the same size
 * because the screens were written against different names.
 */
public class Fonts
{
	/** Body text of dialogs and forms. */
	public static TextRenderer font = new TextRenderer(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, 0);
	/** Titles. */
	public static TextRenderer titleFont = new TextRenderer(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0);
	/** Small text: list rows, check boxes, messages. */
	public static TextRenderer smallFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0);
	/** Larger text of selected rows and buttons. */
	public static TextRenderer largeFont = new TextRenderer(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, 0);
	/** Text of the Me screen. */
	public static TextRenderer baseFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0);
	/** Bold text: headers and dialog lines. */
	public static TextRenderer boldFont = new TextRenderer(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0);
	/** Labels of item lists. */
	public static TextRenderer itemFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0);
	/** The large font. */
	public static TextRenderer large = new TextRenderer(Font.SIZE_LARGE, Font.STYLE_PLAIN, 0);
	/** Text of the feed and egg screens. */
	public static TextRenderer regular = new TextRenderer(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, 0);
	/** Memory badge text (white). */
	public static TextRenderer badgeFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xffffff);
	/** Status bar and tab text (white). */
	public static TextRenderer statusFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xffffff);
	/** Coin box text. */
	public static TextRenderer countFont = new TextRenderer(Font.SIZE_SMALL, Font.STYLE_BOLD, 0);

	/** Language chosen on the settings screen, 1 or 2 (preference slot 11). */
	public static int languageId = "2".equals(Preferences.values[11]) ? 2 : 1;

	/** The text without leading and trailing blanks; "" for null. */
	public static String trim(String s)
	{
		return s == null ? "" : s.trim();
	}

	/**
	 * The text with control characters turned into spaces and blanks trimmed at both ends; ""
	 * for null. Used to decide whether a field holds any text.
	 */
	public static String sanitize(String s)
	{
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			sb.append(ch < ' ' ? ' ' : ch);
		}
		return sb.toString().trim();
	}

	/** Same as {@link #sanitize(String)}, but null stays null. */
	public static String clean(String s)
	{
		return s == null ? null : sanitize(s);
	}

	/**
	 * Breaks a text into lines no wider than width in the given font, or in the bold font where
	 * that is wider (dialogs measure with font and draw the lines in boldFont). Lines break at
	 * spaces where possible, inside a word when a word alone is too wide, and always at '\n'.
	 * Never null; an empty or null text gives no lines.
	 */
	public static String[] wrapText(String text, int width, TextRenderer f)
	{
		Vector lines = new Vector();
		if (text != null)
		{
			int start = 0;
			int len = text.length();
			while (start <= len)
			{
				int nl = text.indexOf('\n', start);
				int end = nl < 0 ? len : nl;
				wrapParagraph(text.substring(start, end), width, f, lines);
				if (nl < 0)
					break;
				start = nl + 1;
			}
			if (len == 0)
				lines.removeAllElements();
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	private static void wrapParagraph(String p, int width, TextRenderer f, Vector lines)
	{
		if (p.length() == 0 || widthOf(f, p) <= width)
		{
			lines.addElement(p);
			return;
		}
		int pos = 0;
		int len = p.length();
		while (pos < len)
		{
			int end = pos + 1;
			int lastSpace = -1;
			while (end <= len && widthOf(f, p.substring(pos, end)) <= width)
			{
				if (end < len && p.charAt(end) == ' ')
					lastSpace = end;
				end++;
			}
			end--;
			if (end >= len)
			{
				lines.addElement(p.substring(pos));
				return;
			}
			if (lastSpace > pos)
				end = lastSpace;
			else if (end <= pos)
				end = pos + 1;
			lines.addElement(p.substring(pos, end));
			pos = end;
			while (pos < len && p.charAt(pos) == ' ')
				pos++;
		}
	}

	private static int widthOf(TextRenderer f, String s)
	{
		return Math.max(f.stringWidth(s), boldFont.stringWidth(s));
	}

	/** Draws one line of a message in the given font. */
	public static void drawMenuItem(TextRenderer f, Graphics g, String s, int x, int y, int anchor)
	{
		f.drawString(g, s, x, y, anchor);
	}
}
