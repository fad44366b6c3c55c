package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The tab strip of the main screens. It is itself the screen MainCanvas shows: it paints and
 * drives the selected tab's screen and draws the strip of tab titles in its box. Left and right
 * (when the tab's focused widget does not use them) or a tap on the strip change the tab.
 * MainCanvas calls it by the short names: a(screen, id, title, icon, iconSelected, order) adds a
 * tab, a(id) removes one, b(id) selects one, b() and c() show the selected one again, f() and g()
 * pick a tab after a removal, e() disposes every tab.
 */
public class TabHost extends BaseScreen
{
	/** Minimum width of a tab title on touch screens (MainCanvas sets 60 there). */
	public static int a = 0;

	private static class Tab
	{
		BaseScreen screen;
		String id, title;
		int order;
	}

	private int x, y, w, h;
	private Vector tabs = new Vector();
	private Tab current, previous;
	private int fromBottom;

	public TabHost(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		fromBottom = MainCanvas.screenHeight - y;
	}

	/** Adds (or replaces) the tab id, kept in order of the last number; the strip shows titles, not the icons. */
	public void a(BaseScreen screen, String id, String title, int icon, int iconSelected, int order)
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
	public void a(String id)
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
	public void b(String id)
	{
		Tab t = find(id);
		if (t != null)
			select(t);
	}

	/** Shows the selected tab again. */
	public void b()
	{
		if (current == null && tabs.size() > 0)
			current = (Tab) tabs.elementAt(0);
		if (current != null)
			select(current);
	}

	/** Back from a screen shown outside the strip. */
	public void c()
	{
		b();
	}

	/** After a removal: back to the tab used before, else the first. */
	public void f()
	{
		if (previous != null && tabs.contains(previous))
			select(previous);
		else
			g();
	}

	/** After a removal: the first tab. */
	public void g()
	{
		if (tabs.size() > 0)
			select((Tab) tabs.elementAt(0));
	}

	/** Disposes every tab's screen. */
	public void e()
	{
		for (int k = 0; k < tabs.size(); k++)
		{
			BaseScreen s = ((Tab) tabs.elementAt(k)).screen;
			if (s != null)
				s.g_();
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
				current.screen.h();
			previous = current;
			current = t;
		}
		if (MainCanvas.currentScreen() != this)
			MainCanvas.showScreen(this, false);
		else if (t.screen != null)
			t.screen.f_();
		requestRepaint();
	}

	// ------------------------------------------------ the host drives the selected tab

	public void c(Graphics g)
	{
		BaseScreen s = getCurrent();
		// Below the tab's area: the tab's soft keys, if it shows them, over a clean bar.
		g.setColor(0xffffff);
		g.fillRect(x, stripTop(), w, MainCanvas.screenHeight - stripTop());
		if (s != null)
			s.c(g);
		paintStrip(g);
	}

	public void d(Graphics g)
	{
		c(g);
	}

	public void n()
	{
		BaseScreen s = getCurrent();
		if (s != null)
		{
			s.n();
			if (s.az != 0)
				az = 1;
			s.az = 0;
		}
	}

	public void a(int key)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.a(key);
		requestRepaint();
	}

	public void b(int key)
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
			s.b(key);
		requestRepaint();
	}

	private static boolean usesLeftRight(Component c)
	{
		return c instanceof OptionSelector || c instanceof HorizontalList || c instanceof TabBar || c instanceof Slider;
	}

	public void f(int px, int py)
	{
		if (tabs.size() > 1 && py >= stripTop() && py < stripTop() + stripHeight() && px >= x && px < x + w)
		{
			int k = firstShown() + (px - x) / tabWidth();
			if (k < tabs.size())
				select((Tab) tabs.elementAt(k));
			return;
		}
		BaseScreen s = getCurrent();
		if (s != null)
			s.f(px, py);
		requestRepaint();
	}

	public void d(int px, int py)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.d(px, py);
		requestRepaint();
	}

	public void g(int px, int py)
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.g(px, py);
		requestRepaint();
	}

	public void h()
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.h();
	}

	public void f_()
	{
		BaseScreen s = getCurrent();
		if (s != null)
			s.f_();
		requestRepaint();
	}

	public void i(int nw, int nh)
	{
		// The strip keeps its height and its distance from the bottom.
		y = nh - fromBottom;
		w = nw;
		super.i(nw, nh);
	}

	private static int stripHeight()
	{
		return Fonts.smallFont.getHeight() + 6;
	}

	/** The strip sits at the bottom of its box, but never over the soft-key bar. */
	private int stripTop()
	{
		int bottom = y + h < MainCanvas.screenHeight - bottomBarHeight ? y + h : MainCanvas.screenHeight - bottomBarHeight;
		return bottom - stripHeight();
	}

	private int tabWidth()
	{
		int tw = tabs.size() == 0 ? w : w / tabs.size();
		return tw < a ? a : tw;
	}

	/** The first tab the strip shows: the strip moves along so the selected tab stays in view. */
	private int firstShown()
	{
		int k = tabs.indexOf(current) - w / tabWidth() + 1;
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
		g.fillRect(x, sy, w, sh);
		for (int k = first; k < tabs.size(); k++)
		{
			Tab t = (Tab) tabs.elementAt(k);
			int tx = x + (k - first) * tw;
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
