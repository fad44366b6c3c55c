package unnamed;

import java.util.Vector;

/**
 * Media format names for capture and playback, the VIP pack lists the server sends (names,
 * prices, codes), and small text helpers: split, truncate, time units, counts.
 */
public class AudioFormats
{
	/** VIP pack names (durations in days), their prices in Ken and product codes; same index. */
	public static String[] names = new String[0];
	public static int[] prices = new int[0];
	public static int[] codes = new int[0];

	/** Encoding code 10: the video clip format. */
	public static final short VIDEO = 10;
	/** Encoding code 13: the voice clip format. */
	public static final short VOICE = 13;

	/** The capture encoding of a code: "video/3gpp" for 10, "amr" for 13, "pcm" otherwise. */
	public static String getEncoding(short code)
	{
		switch (code)
		{
		case VIDEO:
			return "video/3gpp";
		case VOICE:
			return "amr";
		default:
			return "pcm";
		}
	}

	/** The content type for playing a clip of a code: "video/3gpp", "audio/amr" or "audio/x-wav". */
	public static String getContentType(short code)
	{
		switch (code)
		{
		case VIDEO:
			return "video/3gpp";
		case VOICE:
			return "audio/amr";
		default:
			return "audio/x-wav";
		}
	}

	/** Whole units in a time span, at least 1 (a span just over one unit counts as 1). */
	public static long elapsedUnits(long delta, long unit)
	{
		long n = delta / unit;
		return n < 1L ? 1L : n;
	}

	/**
	 * Splits a text at each occurrence of a separator. Empty pieces are dropped, so "/a//b/"
	 * gives {"a", "b"}. Never null; a null text gives no pieces.
	 */
	public static String[] split(String text, String separator)
	{
		Vector parts = new Vector();
		if (text != null)
		{
			int start = 0;
			int sepLen = separator.length();
			while (true)
			{
				int p = sepLen == 0 ? -1 : text.indexOf(separator, start);
				String piece = p < 0 ? text.substring(start) : text.substring(start, p);
				if (piece.length() > 0)
					parts.addElement(piece);
				if (p < 0)
					break;
				start = p + sepLen;
			}
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * Prepares a copied text for a text box: "\r\n" and "\r" become "\n", other control
	 * characters become spaces. A null text gives "".
	 */
	public static String prepareText(String text)
	{
		if (text == null)
			return "";
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if (ch == '\r')
			{
				if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
					continue;
				ch = '\n';
			}
			if (ch < ' ' && ch != '\n')
				ch = ' ';
			sb.append(ch);
		}
		return sb.toString();
	}

	/** The text cut to fit width in the font, ending in ".." when cut. A null text gives "". */
	public static String truncate(String text, int width, TextRenderer font)
	{
		if (text == null)
			return "";
		if (font.stringWidth(text) <= width)
			return text;
		int dots = font.stringWidth("..");
		int n = text.length();
		while (n > 0 && font.stringWidth(text.substring(0, n)) + dots > width)
			n--;
		return text.substring(0, n) + "..";
	}

	/** A count for a label; above 99 it shows as "99+". */
	public static String formatCount(int count)
	{
		return count > 99 ? "99+" : String.valueOf(count);
	}

	/** A name in the form used to look it up: blanks trimmed, lower case; null gives "". */
	public static String normalize(String name)
	{
		return name == null ? "" : name.trim().toLowerCase();
	}
}
