package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One of the app's text fonts: a phone font of a fixed face and size, with a current colour and
 * style that callers set before drawing and put back with {@link #reset()}.
 */
public class TextRenderer
{
	private final int size;
	private final int baseStyle;
	private final int baseColor;
	private int style;
	private int color;
	private Font font;

	/**
	 * @param size a Font.SIZE_ value
	 * @param style the Font.STYLE_ bits that reset() puts back
	 * @param color the colour that reset() puts back
	 */
	public TextRenderer(int size, int style, int color)
	{
		this.size = size;
		this.baseStyle = style;
		this.baseColor = color;
		reset();
	}

	/** Puts back the style and colour the font was made with. */
	public void reset()
	{
		style = baseStyle;
		color = baseColor;
		font = Font.getFont(Font.FACE_SYSTEM, style, size);
	}

	/** Sets the Font.STYLE_ bits used from now on (0 is plain). */
	public void setStyle(int style)
	{
		if (style == this.style)
			return;
		this.style = style;
		font = Font.getFont(Font.FACE_SYSTEM, style, size);
	}

	/** Turns underlining on (non-zero) or off (0), keeping the other style bits. */
	public void setUnderline(int on)
	{
		if (on != 0)
			setStyle(style | Font.STYLE_UNDERLINED);
		else
			setStyle(style & ~Font.STYLE_UNDERLINED);
	}

	/** Sets the colour (0xRRGGBB) used from now on. */
	public void setColor(int color)
	{
		this.color = color;
	}

	/** Height of a line. */
	public int getHeight()
	{
		return font.getHeight();
	}

	/** Distance from the top of a line to its baseline. */
	public int getAscent()
	{
		return font.getBaselinePosition();
	}

	/** Width of a text; 0 for null. */
	public int stringWidth(String s)
	{
		return s == null ? 0 : font.stringWidth(s);
	}

	/**
	 * Draws a text with its top at y. The anchor gives the horizontal placement: 0 or
	 * Graphics.LEFT at x, 1 (Graphics.HCENTER) centred on x, 2 or Graphics.RIGHT ending at x;
	 * Graphics.BOTTOM or Graphics.BASELINE bits are kept. The graphics colour is restored.
	 */
	public void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		if (s == null)
			return;
		int h;
		if ((anchor & Graphics.HCENTER) != 0)
			h = Graphics.HCENTER;
		else if ((anchor & (Graphics.RIGHT | Graphics.VCENTER)) != 0)
			h = Graphics.RIGHT;
		else
			h = Graphics.LEFT;
		int v = anchor & (Graphics.BOTTOM | Graphics.BASELINE);
		if (v == 0 || v == (Graphics.BOTTOM | Graphics.BASELINE))
			v = Graphics.TOP;
		Font oldFont = g.getFont();
		int oldColor = g.getColor();
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, h | v);
		g.setColor(oldColor);
		g.setFont(oldFont);
	}
}
