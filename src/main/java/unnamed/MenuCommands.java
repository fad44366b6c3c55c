package unnamed;

/**
 * Shared pop-up menu commands (contacts, rooms, settings, exit) and the small action that runs a
 * menu command by its number; Globals builds its standard commands with the same action.
 */
public class MenuCommands
{
	/** Command numbers run by {@link Run}. */
	static final int CONTACTS = 0;
	static final int ROOMS = 1;
	static final int SETTINGS = 2;
	static final int EXIT = 3;
	static final int BACK = 4;
	static final int OPTIONS = 5;
	static final int CLOSE = 6;
	static final int PROFILE = 7;
	static final int EGGS = 8;
	static final int UTILITIES = 9;
	static final int SHOP = 10;
	static final int PHOTOS = 11;
	static final int TRUSTED = 12;
	static final int KEN = 13;
	static final int FREE_SMS = 14;

	public static ActionButton contactsCommand = new ActionButton(Strings.getInstance().ola, new Run(CONTACTS));
	public static ActionButton roomsCommand = new ActionButton(Strings.getInstance().chatRoomLabel, new Run(ROOMS));
	public static ActionButton settingsCommand = new ActionButton(Strings.getInstance().settingsLabel, new Run(SETTINGS));
	public static ActionButton exitCommand = new ActionButton(Strings.getInstance().exit, new Run(EXIT));

	/** Runs one menu command after closing the pop-up menus. */
	static class Run implements Action
	{
		private final int command;

		Run(int command)
		{
			this.command = command;
		}

		public void execute()
		{
			MainCanvas.resetToMain();
			switch (command)
			{
			case CONTACTS:
				// The buddy list tab; before sign-in there is no tab strip yet.
				if (MainCanvas.tabBar != null)
					MainCanvas.tabBar.selectTab("olaList");
				break;
			case ROOMS:
				if (MainCanvas.tabBar != null && MainCanvas.publicRoomForm != null)
					MainCanvas.tabBar.selectTab("publicRoom");
				else
					// Asks the server for the room and its users.
					MainCanvas.joinPublicRoom();
				break;
			case SETTINGS:
				MainCanvas.showSettings();
				break;
			case EXIT:
				MainCanvas.exitAction.execute();
				break;
			case BACK:
				MainCanvas.goBack();
				break;
			case OPTIONS:
				MainCanvas.showOptionsMenu();
				break;
			case CLOSE:
				MainCanvas.closeAction.execute();
				break;
			case PROFILE:
				// The profile of the contact selected in the App list.
				BaseMenu.Roster contacts = MainCanvas.chatListForm.list;
				if (contacts.selected < contacts.contacts.length)
				{
					MainCanvas.showWaitWithCancel();
					NetworkManager.getInstance().profile(contacts.contacts[contacts.selected].getKey());
				}
				break;
			case EGGS:
				MainCanvas.showLuckyPick();
				break;
			case UTILITIES:
				// A sub-menu of the App list in place of its menu.
				MainCanvas.chatListForm.addMenuItem(new ActionButton(Strings.getInstance().olaStore, new Run(SHOP)));
				MainCanvas.chatListForm.addMenuItem(new ActionButton(Strings.getInstance().photoLibrary, new Run(PHOTOS)));
				MainCanvas.chatListForm.addMenuItem(new ActionButton(Strings.getInstance().trustedPhone, new Run(TRUSTED)));
				MainCanvas.chatListForm.addMenuItem(new ActionButton(Strings.getInstance().kenSms, new Run(KEN)));
				MainCanvas.chatListForm.addMenuItem(new ActionButton(Strings.getInstance().freeSms, new Run(FREE_SMS)));
				MainCanvas.chatListForm.showMenu(13, -1);
				break;
			case SHOP:
				MainCanvas.showAvatarShop();
				break;
			case PHOTOS:
				MainCanvas.showWaitWithCancel();
				NetworkManager.getInstance().photos();
				break;
			case TRUSTED:
				MainCanvas.showWaitWithCancel();
				NetworkManager.getInstance().requestTrustedNumbers();
				break;
			case KEN:
				MainCanvas.showWaitWithCancel();
				NetworkManager.getInstance().deposit();
				break;
			case FREE_SMS:
				// Asks for a phone number, which becomes a contact of the App list.
				MainCanvas.askPhoneContact();
				break;
			default:
				break;
			}
		}
	}
}
