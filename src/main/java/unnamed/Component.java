package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget placed on a BaseScreen: its box, its colour index, the focus flag and the hooks the
 * screen calls (draw, update, tick, handleKey, pointer events). The screen sets canvas when the
 * component is added.
 */
public abstract class Component
{
	public int left, top, width, height;
	/** Index into MainCanvas.shadeColors (palette). */
	public int colorIndex = 40;
	/** The screen holding this component. */
	public BaseScreen canvas;
	/** The focus flag. */
	public boolean active;
	/** Whether up/down and taps may give this component the focus. */
	public boolean canFocus = true;

	public abstract void draw(Graphics g);

	public void update() { }

	public void tick() { }

	public void handleKey(int key) { }

	public void onPointerPressed(int x, int y) { }

	public void onPointerReleased(int x, int y) { }

	public boolean isFocused()
	{
		return active;
	}

	public void setFocus(boolean focus)
	{
		active = focus;
		if (canvas != null)
			canvas.requestRepaint();
	}

	public int getLeft()
	{
		return left;
	}

	public int getTop()
	{
		return top;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getY()
	{
		return top;
	}

	public void setY(int y)
	{
		top = y;
	}

	public void setX(int x)
	{
		left = x;
	}

	public void setTop(int y)
	{
		top = y;
	}

	/** Lets go of what the component holds; the base only drops the focus (a dialog's widgets are reused). */
	public void dispose()
	{
		active = false;
	}
}
