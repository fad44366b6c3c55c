package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A list screen: a contact list (list, also reached as getRoster()) drawn
 * in rows with a selection, and the menu commands MainMenu lays out (firstItem ... saveExitItem,
 * added with addItem, which puts them on the Options soft key). MainMenu and the chat lists extend
 * it; MainCanvas calls scrollToTop() and reaches the model through getRoster().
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
	 * The contact list model: the contacts, their groups, the selection and an on/off state.
	 */
	public static class Roster
	{
		/** The contacts, in list order. */
		public Message2[] contacts = new Message2[0];
		public Group[] groups = new Group[0];
		public int selected;
		public boolean expanded = true;
		private int state;

		/** The contact whose name (getKey()) equals name, ignoring case, or null. */
		public Object findContact(String name)
		{
			if (name != null)
				for (int k = 0; k < contacts.length; k++)
					if (contacts[k] != null && name.equalsIgnoreCase(contacts[k].getKey()))
						return contacts[k];
			return null;
		}

		/** Adds a contact unless one of that name is already there. */
		public void addContact(Message2 contact)
		{
			addContact(contact, false);
		}

		/** Adds a contact (once) and, with select, moves the selection to it. */
		public void addContact(Message2 contact, boolean select)
		{
			if (contact == null)
				return;
			Object old = findContact(contact.getKey());
			if (old == null)
			{
				Message2[] list = new Message2[contacts.length + 1];
				System.arraycopy(contacts, 0, list, 0, contacts.length);
				list[contacts.length] = contact;
				contacts = list;
				old = contact;
				rebuildGroups();
			}
			if (select)
				for (int k = 0; k < contacts.length; k++)
					if (contacts[k] == old)
						selected = k;
		}

		/** Rebuilds the single group from the contacts. */
		public void rebuildGroups()
		{
			MenuItem[] entries = new MenuItem[contacts.length];
			for (int k = 0; k < contacts.length; k++)
				entries[k] = contacts[k];
			groups = new Group[] { new Group(null, entries) };
			if (selected >= contacts.length)
				selected = contacts.length - 1;
			if (selected < 0)
				selected = 0;
		}

		/** Opens (true) or folds (false) the groups. */
		public void setExpanded(boolean open)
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
			if (selected < 0 || selected >= contacts.length)
				return null;
			for (int g = 0; g < groups.length; g++)
				if (groups[g].entries != null)
					for (int k = 0; k < groups[g].entries.length; k++)
						if (groups[g].entries[k] == contacts[selected])
							return groups[g];
			return null;
		}

		/** Moves the contact with the given key to the top. */
		public void moveToTop(String key)
		{
			for (int k = 0; k < contacts.length; k++)
				if (contacts[k] != null && key != null && key.equals(contacts[k].getKey()))
				{
					Message2 c = contacts[k];
					System.arraycopy(contacts, 0, contacts, 1, k);
					contacts[0] = c;
					break;
				}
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
		firstItem = MainMenu.helpItem;
		secondItem = MainMenu.extraItem;
		commonItem = MainMenu.exitAppItem;
		middleItem = MainMenu.settingsItem;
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

	/** Back to the top of the list. */
	public void scrollToTop()
	{
		list.selected = 0;
		listTop = 0;
		requestRepaint();
	}

	public Roster getRoster()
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
		for (int k = listTop; k < list.contacts.length && k < listTop + rows; k++)
		{
			int y = (k - listTop) * itemHeight;
			if (k == list.selected)
			{
				g.setColor(MainCanvas.shadeColors[colorIndex]);
				g.fillRect(0, y, viewWidth, itemHeight);
			}
			String text = list.contacts[k] == null ? null : list.contacts[k].getLabel();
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
		else if (key == -2 && list.selected < list.contacts.length - 1)
			list.selected++;
		else if (key == -5 && getFocused() == null && MainCanvas.openChatsForm != null
				&& list.selected >= 0 && list.selected < list.contacts.length && list.contacts[list.selected] != null)
			MainCanvas.openChatsForm.open(list.contacts[list.selected]);
		else
			super.dispatchKey(key);
		requestRepaint();
	}
}
