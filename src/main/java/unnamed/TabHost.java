package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The tab strip of the main screens. It is itself the screen MainCanvas shows: it paints and
 * drives the selected tab's screen and draws the strip of tab titles in its box. Left and right
 * (when the tab's focused widget does not use them) or a tap on the strip change the tab.
 * MainCanvas calls addTab to add a tab, removeTab to remove one, selectTab to select one,
 * showCurrentTab to show the selected one again, selectPreviousTab and selectFirstTab to pick a
 * tab after a removal, and disposeTabs to dispose every tab.
 */
public class TabHost extends BaseScreen
{
	/** Minimum width of a tab title on touch screens (MainCanvas sets 60 there). */
	public static int minTabWidth = 0;

	private static class Tab
	{
		BaseScreen screen;
		String id, title;
		int order;
	}

	private int boxLeft, boxTop, boxWidth, boxHeight;
	private Vector tabs = new Vector();
	private Tab current, previous;
	private int fromBottom;

	public TabHost(int x, int y, int w, int h)
	{
		this.boxLeft = x;
		this.boxTop = y;
		this.boxWidth = w;
		this.boxHeight = h;
		fromBottom = MainCanvas.screenHeight - y;
	}

	/** Adds (or replaces) the tab id, kept in order of the last number; the strip shows titles, not the icons. */
	public void addTab(BaseScreen screen, String id, String title, int icon, int iconSelected, int order)
	{
		Tab t = find(id);
		if (t == null)
		{
			t = new Tab();
			t.id = id;
			int at = tabs.size();
			for (int k = 0; k < tabs.size(); k++)
				if (order >= 0 && (((Tab) tabs.elementAt(k)).order < 0 || ((Tab) tabs.elementAt(k)).order > order))
				{
					at = k;
					break;
				}
			tabs.insertElementAt(t, at);
		}
		t.screen = screen;
		if (screen != null)
			screen.setStripInset(stripHeight());
		t.title = title;
		t.order = order;
		if (current == null)
			current = t;
		requestRepaint();
	}

	/** Removes the tab id; the caller disposes its screen. */
	public void removeTab(String id)
	{
		Tab t = find(id);
		if (t == null)
			return;
		tabs.removeElement(t);
		if (previous == t)
			previous = null;
		if (current == t)
			current = null;
		requestRepaint();
	}

	/** Selects the tab id and shows the strip with it. */
	public void selectTab(String id)
	{
		Tab t = find(id);
		if (t != null)
			select(t);
	}

	/** Shows the selected tab again. */
	public void showCurrentTab()
	{
		if (current == null && tabs.size() > 0)
			current = (Tab) tabs.elementAt(0);
		if (current != null)
			select(current);
	}

	/** After a removal: back to the tab used before, else the first. */
	public void selectPreviousTab()
	{
		if (previous != null && tabs.contains(previous))
			select(previous);
		else
			selectFirstTab();
	}

	/** After a removal: the first tab. */
	public void selectFirstTab()
	{
		if (tabs.size() > 0)
			select((Tab) tabs.elementAt(0));
	}

	/** Disposes every tab's screen. */
	public void disposeTabs()
	{
		for (int k = 0; k < tabs.size(); k++)
		{
			BaseScreen s = ((Tab) tabs.elementAt(k)).screen;
			if (s != null)
				s.destroy();
		}
		tabs.removeAllElements();
		current = previous = null;
	}

	/** The selected tab's screen, or null. */
	public BaseScreen getCurrent()
	{
		return current == null ? null : current.screen;
	}

	private Tab find(String id)
	{
		for (int k = 0; k < tabs.size(); k++)
			if (((Tab) tabs.elementAt(k)).id.equals(id))
				return (Tab) tabs.elementAt(k);
		return null;
	}

	private void select(Tab t)
	{
		if (current != t)
		{
			if (current != null && current.screen != null)
				current.screen.deactivate();
			previous = current;
			current = t;
		}
		if (MainCanvas.currentScreen() != this)
			MainCanvas.showScreen(this, false);
		else if (t.screen != null)
			t.screen.activate();
		requestRepaint();
	}

	// ------------------------------------------------ the host drives the selected tab

	public void paintFull(Graphics g)
	{
		BaseScreen s = getCurrent();
		// Below the tab's area: the tab's soft keys, if it shows them, over a clean bar.
		g.setColor(0xffffff);
		g.fillRect(boxLeft, stripTop(), boxWidth, MainCanvas.screenHeight - stripTop());
		if (s != null)
			s.paintFull(g);
		paintStrip(g);
	}

	public void paintWithoutBackground(Graphics g)
	{
		paintFull(g);
	}

	public void tick()
	{
		BaseScreen s = getCurrent();
		if (s != null)
		{
			s.tick();
			if (s.repaintRequest != 0)
				repaintRequest = 1;
			s.repaintRequest = 0;
		}
	}

	public void handleKeyRepeat(int key)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.handleKeyRepeat(key);
		requestRepaint();
	}

	public void handleKeyPress(int key)
	{
		BaseScreen s = getCurrent();
		if ((key == -3 || key == -4) && tabs.size() > 1 && (s == null || !s.isMenuOpen() && !usesLeftRight(s.getFocused()) && !(s instanceof ImageViewForm)))
		{
			int k = tabs.indexOf(current);
			k = (k + (key == -3 ? tabs.size() - 1 : 1)) % tabs.size();
			select((Tab) tabs.elementAt(k));
			return;
		}
		if (s != null)
			s.handleKeyPress(key);
		requestRepaint();
	}

	private static boolean usesLeftRight(Component c)
	{
		return c instanceof OptionSelector || c instanceof HorizontalList || c instanceof TabBar || c instanceof Slider;
	}

	public void handlePointerPress(int px, int py)
	{
		if (tabs.size() > 1 && py >= stripTop() && py < stripTop() + stripHeight() && px >= boxLeft && px < boxLeft + boxWidth)
		{
			int k = firstShown() + (px - boxLeft) / tabWidth();
			if (k < tabs.size())
				select((Tab) tabs.elementAt(k));
			return;
		}
		BaseScreen s = getCurrent();
		if (s != null)
			s.handlePointerPress(px, py);
		requestRepaint();
	}

	public void handlePointerRelease(int px, int py)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.handlePointerRelease(px, py);
		requestRepaint();
	}

	public void handlePointerDrag(int px, int py)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.handlePointerDrag(px, py);
		requestRepaint();
	}

	public void deactivate()
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.deactivate();
	}

	public void activate()
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.activate();
		requestRepaint();
	}

	public void resize(int nw, int nh)
	{
		// The strip keeps its height and its distance from the bottom.
		boxTop = nh - fromBottom;
		boxWidth = nw;
		super.resize(nw, nh);
	}

	private static int stripHeight()
	{
		return Fonts.smallFont.getHeight() + 6;
	}

	/** The strip sits at the bottom of its box, but never over the soft-key bar. */
	private int stripTop()
	{
		int bottom = boxTop + boxHeight < MainCanvas.screenHeight - bottomBarHeight ? boxTop + boxHeight : MainCanvas.screenHeight - bottomBarHeight;
		return bottom - stripHeight();
	}

	private int tabWidth()
	{
		int tw = tabs.size() == 0 ? boxWidth : boxWidth / tabs.size();
		return tw < minTabWidth ? minTabWidth : tw;
	}

	/** The first tab the strip shows: the strip moves along so the selected tab stays in view. */
	private int firstShown()
	{
		int k = tabs.indexOf(current) - boxWidth / tabWidth() + 1;
		return k < 0 ? 0 : k;
	}

	private void paintStrip(Graphics g)
	{
		if (tabs.size() < 2)
			return;
		int tw = tabWidth();
		int sh = stripHeight();
		int sy = stripTop();
		int first = firstShown();
		g.setColor(MainCanvas.shadeColors[20]);
		g.fillRect(boxLeft, sy, boxWidth, sh);
		for (int k = first; k < tabs.size(); k++)
		{
			Tab t = (Tab) tabs.elementAt(k);
			int tx = boxLeft + (k - first) * tw;
			if (t == current)
			{
				g.setColor(MainCanvas.shadeColors[60]);
				g.fillRect(tx, sy, tw, sh);
			}
			g.setClip(tx + 1, sy, tw - 2, sh);
			Fonts.smallFont.setColor(t == current ? 0 : 0xffffff);
			Fonts.smallFont.drawString(g, t.title, tx + tw / 2, sy + 3, Graphics.HCENTER);
			Fonts.smallFont.setColor(0);
			g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		}
	}
}
