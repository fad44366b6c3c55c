package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A titled choice among options, changed with left and right (or a tap on either half). A change
 * runs listener so the screen can apply the choice at once.
 */
public class OptionSelector extends Component
{
	public String title;
	public String[] options;
	public int selected;
	public Action listener;

	public OptionSelector(String title, String[] options, int left, int width)
	{
		this.title = title;
		this.options = options;
		this.left = left;
		this.width = width;
		relayout();
	}

	/** Recomputes the height: a title line over the choice box. */
	public void relayout()
	{
		height = (title != null ? Fonts.titleFont.getHeight() + 2 : 0) + Fonts.smallFont.getHeight() + 6;
		// Wide enough for the longest option between the two arrows.
		if (options != null)
			for (int i = 0; i < options.length; i++)
				if (width < Fonts.smallFont.stringWidth(options[i]) + 30)
					width = Fonts.smallFont.stringWidth(options[i]) + 30;
		if (width < 40)
			width = 40;
	}

	public void refresh()
	{
		relayout();
	}

	/** Selects option index; with notify the listener runs. */
	public void select(int index, boolean notify)
	{
		if (options == null || options.length == 0)
			return;
		selected = (index % options.length + options.length) % options.length;
		if (canvas != null)
			canvas.requestRepaint();
		if (notify)
		{
			if (listener != null)
				listener.execute();
		}
	}

	public int getSelected()
	{
		return selected;
	}

	public int getSelectedIndex()
	{
		return selected;
	}

	public void draw(Graphics g)
	{
		int y = top;
		if (title != null)
		{
			Fonts.titleFont.setColor(0);
			Fonts.titleFont.drawString(g, title, left, y, Graphics.LEFT);
			y += Fonts.titleFont.getHeight() + 2;
		}
		int h = Fonts.smallFont.getHeight() + 6;
		g.setColor(isFocused() ? MainCanvas.shadeColors[colorIndex] : 0xffffff);
		g.fillRect(left, y, width, h);
		g.setColor(MainCanvas.shadeColors[20]);
		g.drawRect(left, y, width - 1, h - 1);
		int c = isFocused() ? 0xffffff : 0;
		Fonts.smallFont.setColor(c);
		Fonts.smallFont.drawString(g, "<", left + 4, y + 3, Graphics.LEFT);
		Fonts.smallFont.drawString(g, ">", left + width - 4, y + 3, Graphics.RIGHT);
		if (options != null && options.length > 0)
			Fonts.smallFont.drawString(g, options[selected], left + width / 2, y + 3, Graphics.HCENTER);
		Fonts.smallFont.setColor(0);
	}

	public void handleKey(int key)
	{
		if (key == -3)
			select(selected - 1, true);
		else if (key == -4 || key == -5)
			select(selected + 1, true);
	}

	public void onPointerPressed(int x, int y)
	{
		handleKey(x < left + width / 2 ? -3 : -4);
	}
}
