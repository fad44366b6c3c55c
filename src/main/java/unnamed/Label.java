package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A titled block of wrapped text. Its height follows the text, so screens stack rows by top and
 * height. alignment 1 centres the lines, 0 puts them at the left.
 */
public class Label extends Component
{
	public String title;
	public String[] lines;
	public int alignment = 0;

	public Label(String title, String text, int width)
	{
		this.title = title;
		this.width = width;
		lines = Fonts.wrapText(text, width - 8, Fonts.itemFont);
		height = (title != null ? Fonts.titleFont.getHeight() + 2 : 0) + lines.length * Fonts.itemFont.getHeight() + 4;
	}

	public void draw(Graphics g)
	{
		int x = left;
		int y = top;
		if (isFocused())
			MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[colorIndex], x, top, width, height, 1);
		if (title != null)
		{
			Fonts.titleFont.setColor(0);
			Fonts.titleFont.drawString(g, title, alignment == 1 ? x + width / 2 : x + 4, y + 2, alignment == 1 ? Graphics.HCENTER : Graphics.LEFT);
			y += Fonts.titleFont.getHeight() + 2;
		}
		Fonts.itemFont.setColor(0);
		for (int i = 0; i < lines.length; i++)
			Fonts.itemFont.drawString(g, lines[i], alignment == 1 ? x + width / 2 : x + 4, y + 2 + i * Fonts.itemFont.getHeight(), alignment == 1 ? Graphics.HCENTER : Graphics.LEFT);
	}
}
