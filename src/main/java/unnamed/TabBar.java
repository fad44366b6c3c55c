package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The colour-scheme row of the settings screen: a strip of the palette's colours. Left and right
 * move MainCanvas.colorIndex and apply the scheme at once; selectedIndex keeps the index the screen
 * started with, so Cancel can put it back.
 */
public class TabBar extends Component
{
	public int selectedIndex;

	public TabBar(int left)
	{
		this.left = left;
		selectedIndex = MainCanvas.colorIndex;
		height = 24;
		width = MainCanvas.screenWidth - 2 * left;
	}

	public void draw(Graphics g)
	{
		int n = MainCanvas.colorPalette.length;
		int cell = 18;
		int shown = (width - 20) / cell;
		if (shown > n)
			shown = n;
		int x0 = left + (width - shown * cell) / 2;
		for (int i = 0; i < shown; i++)
		{
			int idx = (MainCanvas.colorIndex - shown / 2 + i + n) % n;
			g.setColor(MainCanvas.colorPalette[idx]);
			g.fillRect(x0 + i * cell + 2, top + 4, cell - 4, height - 8);
			if (idx == MainCanvas.colorIndex)
			{
				g.setColor(isFocused() ? 0 : 0x808080);
				g.drawRect(x0 + i * cell, top + 2, cell - 1, height - 5);
			}
		}
	}

	public void handleKey(int key)
	{
		int n = MainCanvas.colorPalette.length;
		if (key == -3)
			MainCanvas.colorIndex = (MainCanvas.colorIndex + n - 1) % n;
		else if (key == -4)
			MainCanvas.colorIndex = (MainCanvas.colorIndex + 1) % n;
		else
			return;
		MainCanvas.setColorScheme(MainCanvas.colorPalette[MainCanvas.colorIndex]);
		if (canvas != null)
			canvas.requestRepaint();
	}

	public void onPointerPressed(int x, int y)
	{
		handleKey(x < left + width / 2 ? -3 : -4);
	}
}
