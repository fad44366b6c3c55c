package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A list screen: a contact list (list, also reached as i(), j(), getModel() and getStore()) drawn
 * in rows with a selection, and the menu commands MainMenu lays out (firstItem ... saveExitItem,
 * added with addItem, which puts them on the Options soft key). MainMenu and the chat lists extend
 * it; MainCanvas calls k() (repaint), e_() (back to the top) and the model through j() and i().
 */
public class BaseMenu extends BaseScreen
{
	/** Focus orders of the menu commands in the three layouts. */
	public static class FocusOrder
	{
		public ActionButton[] primary, secondary, tertiary;
	}

	/** A named group of list entries. */
	public static class Group
	{
		public String name;
		public MenuItem[] entries;

		public Group(String name, MenuItem[] entries)
		{
			this.name = name;
			this.entries = entries;
		}

		/** 1 marks a group that is not offered as a target. */
		public int kind;

		public MenuItem[] getEntries()
		{
			return entries;
		}

		public String getLabel()
		{
			return name;
		}

		public int getKind()
		{
			return kind;
		}
	}

	/**
	 * The contact list model: the contacts (b), their groups, the selection and an on/off state.
	 */
	public static class Roster
	{
		/** The contacts, in list order. */
		public Message2[] b = new Message2[0];
		public Group[] groups = new Group[0];
		public int selected;
		public boolean expanded = true;
		private int state;

		/** The contact whose name (e()) equals name, ignoring case, or null. */
		public Object j(String name)
		{
			if (name != null)
				for (int k = 0; k < b.length; k++)
					if (b[k] != null && name.equalsIgnoreCase(b[k].e()))
						return b[k];
			return null;
		}

		public Object find(String name)
		{
			return j(name);
		}

		/** Adds a contact unless one of that name is already there. */
		public void a(Message2 contact)
		{
			a(contact, false);
		}

		/** Adds a contact (once) and, with select, moves the selection to it. */
		public void a(Message2 contact, boolean select)
		{
			if (contact == null)
				return;
			Object old = j(contact.e());
			if (old == null)
			{
				Message2[] list = new Message2[b.length + 1];
				System.arraycopy(b, 0, list, 0, b.length);
				list[b.length] = contact;
				b = list;
				old = contact;
				i();
			}
			if (select)
				for (int k = 0; k < b.length; k++)
					if (b[k] == old)
						selected = k;
		}

		public void add(Message2 contact, boolean select)
		{
			a(contact, select);
		}

		/** Rebuilds the single group from the contacts. */
		public void i()
		{
			MenuItem[] entries = new MenuItem[b.length];
			for (int k = 0; k < b.length; k++)
				entries[k] = b[k];
			groups = new Group[] { new Group(null, entries) };
			if (selected >= b.length)
				selected = b.length - 1;
			if (selected < 0)
				selected = 0;
		}

		/** Opens (true) or folds (false) the groups. */
		public void b(boolean open)
		{
			expanded = open;
		}

		public void moveToTop(long id)
		{
			moveToTop(String.valueOf(id));
		}

		/** The groups, as offered by the group dialogs. */
		public Group[] getItems()
		{
			return groups;
		}

		/** The group holding the selected contact, or null. */
		public Group getSelected()
		{
			if (selected < 0 || selected >= b.length)
				return null;
			for (int g = 0; g < groups.length; g++)
				if (groups[g].entries != null)
					for (int k = 0; k < groups[g].entries.length; k++)
						if (groups[g].entries[k] == b[selected])
							return groups[g];
			return null;
		}

		/** Moves the contact with the given key to the top. */
		public void moveToTop(String key)
		{
			for (int k = 0; k < b.length; k++)
				if (b[k] != null && key != null && key.equals(b[k].getKey()))
				{
					Message2 c = b[k];
					System.arraycopy(b, 0, b, 1, k);
					b[0] = c;
					break;
				}
		}

		public void update()
		{
			i();
		}

		/** The on/off state the sign-out stores in slot 18; no list sets it, so it is always 0. */
		public int getState()
		{
			return state;
		}
	}

	public FocusOrder focusOrder;
	public Roster list;
	public int mode;
	public int shortMenuTop, fullMenuTop, menuTopFromSecond, menuTopFromOptional, menuTopFromCommon;
	public ActionButton firstItem, secondItem, optionalItem, commonItem, middleItem, lowerItem, modeItem, bottomItem;
	public ActionButton firstRowItem, fullscreenItem, restartItem, pauseItem, reloadItem, volumeItem, zoomItem;
	public static ActionButton saveExitItem;

	private int listTop;

	public BaseMenu()
	{
		list = new Roster();
		itemHeight = Fonts.font.getHeight() + 6;
	}

	/** Creates the focus order, the model and the mode command before the menu is laid out. */
	public void setUp()
	{
		if (focusOrder == null)
			focusOrder = new FocusOrder();
		if (list == null)
			list = new Roster();
		itemHeight = Fonts.font.getHeight() + 6;
		if (modeItem == null)
			modeItem = new ActionButton(Strings.getInstance().onlineOnly, new Action() {
				public void execute()
				{
					mode = mode == 0 ? 1 : 0;
					layoutItems();
				}
			});
		linkItems();
	}

	/** Points the menu commands at MainMenu's commands once they exist. */
	private void linkItems()
	{
		firstItem = MainMenu.startItem;
		secondItem = MainMenu.extraItem;
		commonItem = MainMenu.helpItem;
		middleItem = MainMenu.aboutItem;
	}

	/** Lays the menu commands out again (MainMenu overrides it). */
	public void layoutItems() { }

	/** Removes every menu command. */
	public void clearItems()
	{
		clearCommandList();
	}

	/** Adds a menu command; null is skipped. */
	public void addItem(ActionButton item)
	{
		if (item != null)
			addCommand(item);
	}

	public void onShow()
	{
		linkItems();
		layoutItems();
		super.onShow();
	}

	/** Hides the menu only; the list stays. */
	public void hide()
	{
		closeMenu();
	}

	/** Repaints the list. */
	public void k()
	{
		requestRepaint();
	}

	/** Back to the top of the list. */
	public void e_()
	{
		list.selected = 0;
		listTop = 0;
		requestRepaint();
	}

	public Roster j()
	{
		return list;
	}

	public Roster i()
	{
		return list;
	}

	public Roster getModel()
	{
		return list;
	}

	public Roster getStore()
	{
		return list;
	}

	protected void paintContent(Graphics g)
	{
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, viewHeight);
		super.paintContent(g);
		if (!list.expanded)
			return;
		int rows = (viewHeight - bottomBarHeight) / itemHeight;
		if (list.selected < listTop)
			listTop = list.selected;
		if (rows > 0 && list.selected >= listTop + rows)
			listTop = list.selected - rows + 1;
		for (int k = listTop; k < list.b.length && k < listTop + rows; k++)
		{
			int y = (k - listTop) * itemHeight;
			if (k == list.selected)
			{
				g.setColor(MainCanvas.shadeColors[colorIndex]);
				g.fillRect(0, y, viewWidth, itemHeight);
			}
			String text = list.b[k] == null ? null : list.b[k].getLabel();
			Fonts.font.setColor(k == list.selected ? 0xffffff : 0);
			if (text != null)
				Fonts.font.drawString(g, text, 4, y + 3, 0);
		}
		Fonts.font.setColor(0);
	}

	/** Up and down move the selection; fire opens the chat with the selected contact. */
	protected void dispatchKey(int key)
	{
		if (key == -1 && list.selected > 0)
			list.selected--;
		else if (key == -2 && list.selected < list.b.length - 1)
			list.selected++;
		else if (key == -5 && getFocused() == null && MainCanvas.curtChatsForm != null
				&& list.selected >= 0 && list.selected < list.b.length && list.b[list.selected] != null)
			MainCanvas.curtChatsForm.open(list.b[list.selected]);
		else
			super.dispatchKey(key);
		requestRepaint();
	}
}
