package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Chat room" tab: the users of the public room the user joined. Fire, or Chat, opens a chat
 * with the selected user. Options: broadcast a text to everyone in the room, send a request to
 * the room, the room's links (Globals.items), delete or rename the selected entry, refresh, and
 * leave the room.
 */
public class ChatScreen extends BaseMenu {
	/** The room's entries: RoomUser rows set by setContacts. */
	public static class Members extends BaseMenu.Roster {
		/** Puts these users in the list in place of the old ones. */
		public void setContacts(Message2[] users) {
			contacts = new Message2[0];
			for (int k = 0; users != null && k < users.length; k++) {
				addContact(users[k]);
			}
			rebuildGroups();
		}
	}

	/** The room's entries as a list to pick from. */
	public static class Entries {
		private final Members members;

		Entries(Members members) {
			this.members = members;
		}

		/** The selected entry. */
		public Row getSelected() {
			return new Row(members.selected < members.contacts.length ? members.contacts[members.selected] : null);
		}
	}

	/** An entry picked in the list. */
	public static class Row {
		private final Message2 item;

		Row(Message2 item) {
			this.item = item;
		}

		public Object getItem() {
			return item;
		}
	}

	/** The room's entries: the list getRoster() holds, to pick from. */
	public final Entries messageList;
	private final Members members;
	/** The room joined. */
	private final ChatSession room;
	/** Top of the links pop-up; -1 puts it above the soft-key bar. */
	private int menuTop = -1;

	public ChatScreen() {
		this.members = new Members();
		list = this.members;
		this.messageList = new Entries(this.members);
		this.room = new ChatSession(Strings.getInstance().chatRoomLabel);
		addCommand(new ActionButton(Strings.getInstance().chatWith, new Action() {
			public void execute() {
				openSelected();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().loudspeaker, new Action() {
			public void execute() {
				MainCanvas.showPrompt(Strings.getInstance().roomCanChat, new String[]{Strings.getInstance().send, Strings.getInstance().cancel}, new Action[]{new Action() {
					public void execute() {
						String text = MainCanvas.inputBox.getText();
						MainCanvas.resetToMain();
						broadcast(text);
					}
				}, MainCanvas.closeAction}, 14);
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().send, new ConfirmActionHandler(this)));
		addCommand(new ActionButton(Strings.getInstance().removeLabel, new DeleteItemAction2(this)));
		addCommand(new ActionButton(Strings.getInstance().change, new RenameItemAction(this)));
		addCommand(new ActionButton(Strings.getInstance().updateLabel, new ShowMainAction(this)));
		addCommand(new ActionButton(Strings.getInstance().close, new RemoveAndCloseAction(this)));
	}

	/** The links of the room, when there are any. */
	protected void buildMenu(int w, int h) {
		if (Globals.items != null && Globals.items.length > 0) {
			ActionButton links = new ActionButton(Strings.getInstance().viewMore, new ItemMenuBuilder(this));
			links.closeOnSelect = false;
			addCommand(links);
		}
	}

	/** Sets the room joined (its id and name). */
	public void setRoom(long id, String name) {
		this.room.id = id;
		this.room.title = name;
		this.room.nick = name;
	}

	public Members getRoster() {
		return this.members;
	}

	/** The room joined. */
	static ChatSession getSession(ChatScreen screen) {
		return screen.room;
	}

	/** Where the links pop-up opens. */
	static int getMenuItems(ChatScreen screen) {
		return screen.menuTop;
	}

	/** Sends a text to every other user in the room; false when there is no one to send it to. */
	public boolean broadcast(String text) {
		if (text == null || text.trim().length() == 0) {
			return false;
		}
		String[] nicks = new String[this.members.contacts.length];
		int n = 0;
		for (int k = 0; k < this.members.contacts.length; k++) {
			if (!this.members.contacts[k].getKey().toLowerCase().equals(NetworkManager.getInstance().userNameLowerCase)) {
				nicks[n++] = this.members.contacts[k].getKey();
			}
		}
		if (n == 0) {
			MainCanvas.showMessage(Strings.getInstance().joinRoomFirst);
			return false;
		}
		String[] to = new String[n];
		System.arraycopy(nicks, 0, to, 0, n);
		NetworkManager.getInstance().sendChat(to, text, (short)0);
		return true;
	}

	private void openSelected() {
		Object user = this.messageList.getSelected().getItem();
		if (user != null && MainCanvas.openChatsForm != null) {
			MainCanvas.openChatsForm.open((Message2)user);
		}
	}

	protected void paintContent(Graphics g) {
		super.paintContent(g);
		if (this.members.contacts.length == 0) {
			Fonts.font.drawString(g, Strings.getInstance().joinRoomFirst, 4, 3, 0);
		}
	}

	public void keyPressed(int key) {
		if (key == -5) {
			openSelected();
		} else {
			super.keyPressed(key);
		}
	}

	public void dispose() {
		this.room.close();
		super.dispose();
	}
}
