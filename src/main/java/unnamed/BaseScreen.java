package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every screen MainCanvas shows, tabs or lays over another as a dialog. MainCanvas calls
 * the entry points (paintFull, paintWithoutBackground, tick, handleKeyRepeat, handleKeyPress,
 * handlePointerPress/Release/Drag, activate, deactivate, destroy, resize, and the field
 * repaintRequest); each does the framework part (components with focus, the Options commands on
 * the soft keys, the pop-up menu) and then calls the descriptive hook that screens override.
 */
public class BaseScreen
{
	/** Height of the soft-key bar at the bottom. */
	public static int bottomBarHeight;
	/** Copy of MainCanvas.tickCounter, taken on every tick. */
	public static int frameTicks;

	/** A reward to redeem with an egg code: id 0 when none is chosen. */
	public static class Reward
	{
		public long id;
	}

	/** The reward the egg dialogs redeem a code for (AddTenAction). */
	public static Reward eggReward = new Reward();

	/** Repaint request read and cleared by MainCanvas.paint: 1 full paint, 2 the screen alone. */
	public int repaintRequest = 1;

	/** The area the screen fills, from 0,0; contentWidth starts equal to viewWidth. */
	public int viewWidth, viewHeight;
	public int contentWidth;
	public int originX, originY;
	public int left, top, leftMargin;
	/** Height of the scrollable area above the soft-key bar (and above the tab strip of a tab). */
	public int height;
	/** Height of the tab strip under a tab's area; TabHost sets it, 0 for other screens. */
	public int stripInset;
	public int headerHeight;
	public int margin = 5;
	public int itemHeight;
	/** Index into MainCanvas.shadeColors for marks and focus frames. */
	public int colorIndex = 40;
	public int menuHeight;
	public int style;
	/** 4 shows the soft-key bar, 0 hides it. */
	public int softKeyState = 4;
	/** 0 while pointer drags scroll the screen. */
	public int scrollLocked = 0;
	/** Set once the screen has had a pointer press or a key press. */
	public boolean wasPressed;
	public Object pendingFocus;
	/** Dialog input state: 4 sends the soft keys to the dialog's handler. */
	public int inputMode;
	public boolean keepOpen, dismissOnTap;
	/** Kept for the screens that drop their cached menus; the menu itself is rebuilt by buildMenu. */
	public Object menuCache;

	/** The components, in focus order; items is the same array. */
	public Component[] components;
	public Component[] items;

	/** The Options commands (addCommand) and the pop-up menu's entries. */
	private Vector commands = new Vector();
	private int fixedCommands;
	private boolean buildingMenu;
	private Vector menu = new Vector();
	private boolean menuOpen;
	private int menuIndex, menuX, menuY;
	private int lastPointerY;

	static
	{
		setBarHeight(Fonts.font.getHeight() + 6);
	}

	public BaseScreen()
	{
		setSize(MainCanvas.screenWidth, MainCanvas.screenHeight);
	}

	/** Sets the soft-key bar height. */
	public static void setBarHeight(int h)
	{
		bottomBarHeight = h;
	}

	private void setSize(int w, int h)
	{
		viewWidth = contentWidth = w;
		viewHeight = h - stripInset;
		height = viewHeight - bottomBarHeight;
	}

	/** Keeps the screen, and its pop-up menus, above a tab strip of this height. */
	public void setStripInset(int inset)
	{
		stripInset = inset;
		setSize(viewWidth, MainCanvas.screenHeight);
	}

	// ---------------------------------------------------------------- entry points (MainCanvas)

	/** Full paint into the back buffer. */
	public void paintFull(Graphics g)
	{
		sync();
		paintBackground(g);
		paintScreen(g);
	}

	/** Paints the screen alone, without its background. */
	public void paintWithoutBackground(Graphics g)
	{
		sync();
		paintScreen(g);
	}

	private void paintScreen(Graphics g)
	{
		paintContent(g);
		if (components != null)
			for (int i = 0; i < components.length; i++)
				if (components[i] != null)
					components[i].draw(g);
		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		paintHeader(g);
		paintSoftKeys(g);
		if (menuOpen)
			paintMenu(g);
	}

	/** One frame (50 ms). */
	public void tick()
	{
		sync();
		frameTicks = MainCanvas.tickCounter;
		update();
		// Animations run in paint and tick, so every frame is painted.
		if (repaintRequest == 0)
			repaintRequest = 1;
	}

	/** Key repeat. */
	public void handleKeyRepeat(int key)
	{
		sync();
		if (menuOpen)
		{
			if (key == -1 || key == -2)
				menuKey(key);
			return;
		}
		onKeyRepeated(key);
		requestRepaint();
	}

	/** Key press. */
	public void handleKeyPress(int key)
	{
		sync();
		wasPressed = true;
		if (menuOpen)
			menuKey(key);
		else if (!softKey(key))
			keyPressed(key);
		sync();
		requestRepaint();
	}

	/** Pointer pressed. */
	public void handlePointerPress(int x, int y)
	{
		sync();
		wasPressed = true;
		lastPointerY = y;
		if (menuOpen)
			menuPointer(x, y);
		else if (softKeyState != 0 && commands.size() > 0 && y >= MainCanvas.screenHeight - bottomBarHeight)
			softKey(x < MainCanvas.screenWidth / 2 ? -6 : -7);
		else
			onPointerPressed(x, y);
		requestRepaint();
	}

	/** Pointer released. */
	public void handlePointerRelease(int x, int y)
	{
		sync();
		if (!menuOpen)
			onPointerReleased(x, y);
		requestRepaint();
	}

	/** Pointer dragged. */
	public void handlePointerDrag(int x, int y)
	{
		sync();
		if (!menuOpen)
			onPointerDrag(x, y);
		requestRepaint();
	}

	/** The screen stops being the current one. */
	public void deactivate()
	{
		closeMenu();
		onHide();
	}

	/** The screen becomes the current one. */
	public void activate()
	{
		sync();
		rebuildMenu();
		onShow();
		requestRepaint();
	}

	/** The screen is dropped for good. */
	public void destroy()
	{
		closeMenu();
		dispose();
	}

	/** The canvas size changed; MainCanvas has already updated its statics. */
	public void resize(int w, int h)
	{
		setSize(w, h);
		sync();
		rebuildMenu();
		onSizeChanged(w, h);
		requestRepaint();
	}

	public void requestRepaint()
	{
		repaintRequest = 1;
	}

	// ---------------------------------------------------------------- hooks

	protected void paintBackground(Graphics g) { }

	protected void paintContent(Graphics g)
	{
		paint(g);
	}

	/** Body painting under its other name. */
	protected void paint(Graphics g) { }

	protected void paintHeader(Graphics g) { }

	/** Per-frame work: components tick, then the scroll animation. */
	protected void update()
	{
		updateComponents();
		animateScroll();
	}

	protected void animateScroll() { }

	/** Ticks every component (an OlaButton fires its action from its tick). */
	protected void updateComponents()
	{
		Component[] list = components;
		if (list == null)
			return;
		for (int i = 0; i < list.length; i++)
			if (list[i] != null)
			{
				list[i].update();
				list[i].tick();
			}
	}

	/** Key hook; onKeyPressed is its second name. */
	public void keyPressed(int key)
	{
		onKeyPressed(key);
	}

	public void onKeyPressed(int key)
	{
		// A scrolling form moves its focus for up and down in stepFocus, after this.
		if ((key == -1 || key == -2) && this instanceof ScrollForm)
			return;
		dispatchKey(key);
	}

	/** The key path of a dialog; DialogScreen overrides it and passes the rest here. */
	public void handleCommand(int key)
	{
		keyPressed(key);
	}

	/**
	 * Up and down move the focus (or the row of a focused list); other keys go to the focused
	 * component.
	 */
	protected void dispatchKey(int key)
	{
		if ((key == -1 || key == -2) && !(getFocused() instanceof ChatSession))
		{
			stepFocus(key);
			return;
		}
		forwardKey(key);
		onAfterKey(key);
	}

	/** Sends a key to the focused component. */
	protected void forwardKey(int key)
	{
		Component c = getFocused();
		if (c != null)
			c.handleKey(key);
	}

	protected void onAfterKey(int key) { }

	/** After a dialog's own key handling: keys other than the arrows go to the focused widget. */
	protected void afterKey(int key)
	{
		if (key != -1 && key != -2 && key != -3 && key != -4)
			forwardKey(key);
		onAfterKey(key);
	}

	/** The focus step: up to the previous component, down to the next. */
	public void stepFocus(int key)
	{
		if (key == -1)
			focusPrevious();
		else if (key == -2)
			focusNext();
		onAfterKey(key);
	}

	/** Focus to the previous component. */
	public void focusPrevious()
	{
		moveFocus(-1);
	}

	/** Focus to the next component. */
	public void focusNext()
	{
		moveFocus(1);
	}

	/** A dialog's arrows: up and left step back, down and right step on. */
	protected void handleArrow(int key)
	{
		if (key == -1 || key == -3)
			moveFocus(-1);
		else if (key == -2 || key == -4)
			moveFocus(1);
	}

	/** A dialog's up and down. */
	protected void handleSoftKey(int key)
	{
		if (key == -1)
			moveFocus(-1);
		else if (key == -2)
			moveFocus(1);
	}

	/** Held key: the arrows repeat, other keys do not. */
	public void onKeyRepeated(int key)
	{
		if (key == -1 || key == -2 || key == -3 || key == -4)
			keyPressed(key);
	}

	public void onPointerPressed(int x, int y)
	{
		pointerPressed(x, y);
	}

	/** Focuses the component under the pointer and passes the press on to it. */
	public void pointerPressed(int x, int y)
	{
		Component c = componentAt(x, y);
		if (c == null)
			return;
		if (!c.isFocused())
		{
			clearComponents();
			c.setFocus(true);
		}
		c.onPointerPressed(x, y);
		onAfterKey(0);
	}

	public void onPointerReleased(int x, int y)
	{
		Component c = componentAt(x, y);
		if (c != null)
			c.onPointerReleased(x, y);
	}

	/** A drag scrolls by the distance moved. */
	public void onPointerDrag(int x, int y)
	{
		int dy = y - lastPointerY;
		lastPointerY = y;
		if (scrollLocked == 0 && dy != 0)
			scrollBy(dy);
	}

	protected void scrollBy(int relY) { }

	public void onShow() { }

	public void onHide() { }

	/** Drops the components and menus. */
	public void dispose()
	{
		if (components != null)
			for (int i = 0; i < components.length; i++)
				if (components[i] != null)
					components[i].dispose();
		components = null;
		commands.removeAllElements();
		menu.removeAllElements();
		fixedCommands = 0;
		sync();
	}

	public void onSizeChanged(int w, int h) { }

	/** Size-dependent layout; the default builds the Options commands. */
	protected void onLayout(int w, int h)
	{
		buildMenu(w, h);
	}

	/** Adds the commands that depend on the screen's state (addCommand). */
	protected void buildMenu(int w, int h) { }

	protected void updateLayout() { }

	/** Lays the components out again after a batch of changes. */
	public void refreshLayout()
	{
		sync();
		updateLayout();
		requestRepaint();
	}

	// ---------------------------------------------------------------- components

	public void addComponent(Component c)
	{
		int n = components == null ? 0 : components.length;
		insertComponent(c, n);
	}

	/** Puts c at index; a component already on the screen moves there. */
	public void insertComponent(Component c, int index)
	{
		for (int i = 0; components != null && i < components.length; i++)
			if (components[i] == c)
			{
				removeComponent(i);
				if (index > i)
					index--;
				break;
			}
		int n = components == null ? 0 : components.length;
		if (index > n)
			index = n;
		Component[] list = new Component[n + 1];
		for (int i = 0, j = 0; i <= n; i++)
			list[i] = i == index ? c : components[j++];
		components = list;
		c.canvas = this;
		sync();
		requestRepaint();
	}

	public void removeComponent(int index)
	{
		if (components == null || index < 0 || index >= components.length)
			return;
		Component[] list = new Component[components.length - 1];
		for (int i = 0, j = 0; i < components.length; i++)
			if (i != index)
				list[j++] = components[i];
		components = list;
		sync();
		requestRepaint();
	}

	/** Takes the focus from every component. */
	public void clearComponents()
	{
		if (components != null)
			for (int i = 0; i < components.length; i++)
				if (components[i] != null && components[i].isFocused())
					components[i].setFocus(false);
	}

	public void clearItems()
	{
		clearComponents();
	}

	/** The components; an empty array when there are none. */
	public Component[] getItems()
	{
		sync();
		return components == null ? new Component[0] : components;
	}

	/** The focused component, or null. */
	public Component getFocused()
	{
		if (components != null)
			for (int i = 0; i < components.length; i++)
				if (components[i] != null && components[i].isFocused())
					return components[i];
		return null;
	}

	/** Moves the focus to the previous (-1) or next (1) focusable component; it stops at the ends. */
	protected void moveFocus(int step)
	{
		if (components == null || components.length == 0)
			return;
		int at = -1;
		for (int i = 0; i < components.length; i++)
			if (components[i] != null && components[i].isFocused())
				at = i;
		int i = at < 0 ? (step > 0 ? -1 : components.length) : at;
		for (i += step; i >= 0 && i < components.length; i += step)
			if (components[i] != null && components[i].canFocus)
			{
				clearComponents();
				components[i].setFocus(true);
				requestRepaint();
				return;
			}
	}

	private Component componentAt(int x, int y)
	{
		if (components != null)
			for (int i = components.length - 1; i >= 0; i--)
			{
				Component c = components[i];
				if (c != null && x >= c.left && x < c.left + c.width && y >= c.top && y < c.top + c.height)
					return c;
			}
		return null;
	}

	/** Brings items back in step with components after a screen replaced the array. */
	private void sync()
	{
		items = components;
	}

	// ---------------------------------------------------------------- Options commands

	/** Adds a command to the Options list of the soft keys. */
	public void addCommand(ActionButton command)
	{
		if (command == null || commands.contains(command))
			return;
		commands.addElement(command);
		if (!buildingMenu)
			fixedCommands = commands.size();
	}

	/** Removes every command. */
	protected void clearCommandList()
	{
		commands.removeAllElements();
		fixedCommands = 0;
	}

	/** Drops the commands buildMenu added last time and lets it add them again. */
	private void rebuildMenu()
	{
		while (commands.size() > fixedCommands)
			commands.removeElementAt(commands.size() - 1);
		buildingMenu = true;
		try
		{
			onLayout(viewWidth, viewHeight);
		}
		finally
		{
			buildingMenu = false;
		}
	}

	/**
	 * Left soft key: a single command runs at once, several open as the Options pop-up. Right soft
	 * key: the last command (the screens add back or close last). Returns whether the key was used.
	 */
	private boolean softKey(int key)
	{
		if ((key != -6 && key != -7) || softKeyState == 0)
			return false;
		rebuildMenu();
		if (commands.size() == 0)
			return false;
		if (key == -7 || commands.size() == 1)
		{
			run((ActionButton) commands.elementAt(commands.size() - 1));
			return true;
		}
		clearMenu();
		for (int i = 0; i < commands.size(); i++)
			menu.addElement(commands.elementAt(i));
		showMenu(13, -1);
		return true;
	}

	private void run(ActionButton command)
	{
		if (command.action == null)
			return;
		// A command that keeps the menu open (closeOnSelect off, or not enabled as a plain command)
		// builds the next (sub-)menu in its action.
		if (command.closeOnSelect && command.enabled)
			closeMenu();
		else
			menu.removeAllElements();
		command.action.execute();
		requestRepaint();
	}

	// ---------------------------------------------------------------- pop-up menu

	public void clearMenu()
	{
		closeMenu();
		menu.removeAllElements();
	}

	public void addMenuItem(ActionButton item)
	{
		if (item != null)
			menu.addElement(item);
	}

	/** Opens the pop-up menu with its left edge at x; y -1 puts it just above the soft-key bar. */
	public void showMenu(int x, int y)
	{
		if (menu.size() == 0)
			return;
		int h = menu.size() * rowHeight() + 4;
		if (y < 0 || y + h > viewHeight - bottomBarHeight)
			y = viewHeight - bottomBarHeight - h;
		if (y < 0)
			y = 0;
		int w = menuWidth();
		if (x + w > MainCanvas.screenWidth)
			x = MainCanvas.screenWidth - w;
		menuX = x < 0 ? 0 : x;
		menuY = y;
		menuIndex = 0;
		menuOpen = true;
		requestRepaint();
	}

	/** Opens the pop-up menu around the point x, y (a context menu). */
	public void showMenuAt(int x, int y)
	{
		showMenu(x - menuWidth() / 2, y);
	}

	/** Closes the pop-up menu; its entries go with it, so the next menu starts empty. */
	public void closeMenu()
	{
		if (menuOpen)
			requestRepaint();
		menuOpen = false;
		menu.removeAllElements();
	}

	public boolean isMenuOpen()
	{
		return menuOpen;
	}

	/** The pop-up menu's entries. */
	public ActionButton[] getMenuItems()
	{
		ActionButton[] list = new ActionButton[menu.size()];
		menu.copyInto(list);
		return list;
	}

	private void menuKey(int key)
	{
		int n = menu.size();
		if (key == -1 && n > 0)
			menuIndex = (menuIndex + n - 1) % n;
		else if (key == -2 && n > 0)
			menuIndex = (menuIndex + 1) % n;
		else if ((key == -5 || key == -6) && n > 0)
			run((ActionButton) menu.elementAt(menuIndex));
		else if (key == -7 || key == -8 || key == -11 || key == -3)
			closeMenu();
		requestRepaint();
	}

	private void menuPointer(int x, int y)
	{
		int row = (y - menuY - 2) / rowHeight();
		if (x >= menuX && x < menuX + menuWidth() && y >= menuY + 2 && row < menu.size())
		{
			menuIndex = row;
			run((ActionButton) menu.elementAt(row));
		} else
			closeMenu();
	}

	private static int rowHeight()
	{
		return Fonts.font.getHeight() + 5;
	}

	private int menuWidth()
	{
		int w = MainCanvas.screenWidth / 2;
		for (int i = 0; i < menu.size(); i++)
		{
			int t = Fonts.font.stringWidth(((ActionButton) menu.elementAt(i)).label) + 16;
			if (t > w)
				w = t;
		}
		return w > MainCanvas.screenWidth ? MainCanvas.screenWidth : w;
	}

	private void paintMenu(Graphics g)
	{
		int w = menuWidth();
		int x = menuX;
		int rh = rowHeight();
		int h = menu.size() * rh + 4;
		g.setColor(0xffffff);
		g.fillRect(x, menuY, w, h);
		g.setColor(MainCanvas.shadeColors[60]);
		g.drawRect(x, menuY, w - 1, h - 1);
		for (int i = 0; i < menu.size(); i++)
		{
			ActionButton b = (ActionButton) menu.elementAt(i);
			int y = menuY + 2 + i * rh;
			if (i == menuIndex)
			{
				g.setColor(MainCanvas.shadeColors[40]);
				g.fillRect(x + 2, y, w - 4, rh);
			}
			Fonts.font.setColor(i == menuIndex ? 0xffffff : 0);
			Fonts.font.drawString(g, b.enabled ? b.label : b.label + " >", x + 8, y + 2, Graphics.LEFT);
		}
		Fonts.font.setColor(0);
	}

	/** The soft-key bar: Options (or the single command) on the left, the last command on the right. */
	protected void paintSoftKeys(Graphics g)
	{
		if (softKeyState == 0 || commands.size() == 0)
			return;
		int y = MainCanvas.screenHeight - bottomBarHeight;
		g.setColor(MainCanvas.shadeColors[20]);
		g.fillRect(0, y, MainCanvas.screenWidth, bottomBarHeight);
		Fonts.font.setColor(0xffffff);
		String leftLabel = commands.size() == 1 ? ((ActionButton) commands.elementAt(0)).label : Strings.getInstance().optionsLabel;
		if (leftLabel != null)
			Fonts.font.drawString(g, leftLabel, 3, y + 3, Graphics.LEFT);
		if (commands.size() > 1)
		{
			String rightLabel = ((ActionButton) commands.elementAt(commands.size() - 1)).label;
			if (rightLabel != null)
				Fonts.font.drawString(g, rightLabel, MainCanvas.screenWidth - 3, y + 3, Graphics.RIGHT);
		}
		Fonts.font.setColor(0);
	}

	/** Draws the application's title mark centred at x, y (the message dialog's heading). */
	public static void drawTitle(Graphics g, int x, int y)
	{
		g.setColor(MainCanvas.shadeColors[40]);
		g.fillRect(x - 20, y - 2, 40, 4);
	}
}
