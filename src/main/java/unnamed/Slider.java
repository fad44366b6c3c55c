package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A small left/right selector of a level from 0 to max (a dialog's share level).
 */
public class Slider extends Component
{
	public int value;
	public int max = 2;

	public Slider(int left, int top)
	{
		this.left = left;
		this.top = top;
		width = 50;
		height = 16;
	}

	public void setValue(int v)
	{
		if (v < 0)
			v = 0;
		if (v > max)
			v = max;
		value = v;
		if (canvas != null)
			canvas.requestRepaint();
	}

	public void draw(Graphics g)
	{
		g.setColor(MainCanvas.shadeColors[isFocused() ? colorIndex : 20]);
		g.fillRect(left, top + height / 2 - 1, width, 3);
		int x = left + value * (width - 8) / max;
		g.setColor(isFocused() ? MainCanvas.shadeColors[60] : 0x808080);
		g.fillRect(x, top, 8, height);
	}

	public void handleKey(int key)
	{
		if (key == -3)
			setValue(value - 1);
		else if (key == -4)
			setValue(value + 1);
	}

	/** A tap picks the level under the pointer. */
	public void onPointerPressed(int x, int y)
	{
		if (x >= left && x <= left + width)
			setValue(((x - left) * (max + 1)) / (width + 1));
	}
}
