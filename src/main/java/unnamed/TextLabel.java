package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled number entered in the phone's editor; getNumber gives its
 * value, 0 when empty or not a number. Unlike a text field it may stay empty.
 */
public class TextLabel extends Component
{
	private TextBox2 field;

	public TextLabel(String label, int left, int top)
	{
		field = new TextBox2(label, "", left, top, MainCanvas.screenWidth - 2 * left, 1);
		field.setMaxLength(9);
		this.left = left;
		this.top = top;
		width = field.width;
		height = field.height;
	}

	public long getNumber()
	{
		try
		{
			return Long.parseLong(Fonts.sanitize(field.getText()));
		}
		catch (NumberFormatException e)
		{
			return 0L;
		}
	}

	public void draw(Graphics g)
	{
		field.left = left;
		field.top = top;
		field.colorIndex = colorIndex;
		field.canvas = canvas;
		field.active = isFocused();
		field.draw(g);
	}

	public void handleKey(int key)
	{
		field.canvas = canvas;
		field.handleKey(key);
	}

	public void onPointerPressed(int x, int y)
	{
		field.canvas = canvas;
		field.onPointerPressed(x, y);
	}
}
