package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

/**
 * App-wide flags and lists: the settings screen's options, the flags MainCanvas sets at start, the
 * lists the network replies fill (friends, profiles, bookmarks, feed, menu templates) and the
 * shared menu commands.
 * <p>
 * The option flags start from the saved preference slots, read with the same rules as
 * MainCanvas.initialize, so the settings screen shows what was saved before a restart.
 * initialize reads the same slots once more, by its own rules, into startupSfxOn (24),
 * startupHintOn (41), restoreChatsOn (43), startupTrailOn (44), startupGridOn (47),
 * startupSoundOn (48) and startupGhostOn (49); those keep their start values, while the option
 * flags follow the settings screen.
 */
public class Globals
{
	/** Game level 0 to 3 (slot 37). */
	public static int level;
	/** Difficulty, 0 or 1 (slot 42). */
	public static int difficulty;
	/** Sound effects on (slot 24 "0"; "1" means off). */
	public static boolean sfxOn;
	/** Hints on (slot 41; only "0" is off). */
	public static boolean hintOn;
	/** Shadow on (slot 43; only "0" is off). */
	public static boolean shadowOn;
	/** Trail on (slot 44; only "1" is on). */
	public static boolean trailOn;
	/** Grid on (slot 47; only "1" is on). */
	public static boolean gridOn;
	/** Sound on (slot 48; only "0" is off). */
	public static boolean soundOn;
	/** Ghost on (slot 49; only "0" is off). */
	public static boolean ghostOn;

	static
	{
		loadOptions();
	}

	/** Friend nicks of the Me screen, and their display titles at the same index. */
	public static String[] friendNames;
	public static String[] friendTitles;
	/** Profiles offered on the Me screen; one opens directly, several open a chooser. */
	public static Profile[] profiles;
	/** Title of the profile chooser; null shows the default title. */
	public static String profileTitle;
	/** Followed tags of the Me screen (Strings, "#tag"). */
	public static ObjectList bookmarks;
	/** Whether the Me screen shows the bell entry. */
	public static boolean showBell;
	/** Items of the chat screen's item menu. */
	public static Command2[] items;
	/** Template ids for the menu built from {@link #templateLabels}; same index. */
	public static String[] ids;
	/** Feed shown by the browser ("bookmark" for the saved bookmarks, null or "null" for none). */
	public static String currentFeed;
	/** Title of {@link #currentFeed}. */
	public static String currentFeedTitle;
	/** Path of the file last chosen for sending. */
	public static String currentPath;
	/** Set when the media chooser asked for a photo, a video or a sound. */
	public static boolean photoRequested;
	public static boolean videoRequested;
	public static boolean audioRequested;

	/** Sound effects on, as set by initialize from slot 24. */
	public static boolean startupSfxOn;
	/** Game list version (slot 34). */
	public static int gameListVersion;
	/** Hints (slot 41), as set by initialize. */
	public static boolean startupHintOn;
	/** Restore open chats at sign-in (slot 43), as set by initialize. */
	public static boolean restoreChatsOn;
	/** Slot 44, as set by initialize. */
	public static boolean startupTrailOn;
	/** Slot 47, as set by initialize. */
	public static boolean startupGridOn;
	/** Slot 48, as set by initialize. */
	public static boolean startupSoundOn;
	/** Slot 49, as set by initialize. */
	public static boolean startupGhostOn;
	/** Slot 52, as set by initialize. */
	public static int startupSlot52;
	/**
	 * Saved login nick, password and remember flag (Preferences getSavedNick, getSavedPassword and
	 * isLoginRemembered).
	 */
	public static String savedNick;
	public static String savedPassword;
	public static boolean loginRemembered;
	/** Cleared when the text check fails. */
	public static boolean aa = true;
	/** Shows the memory badge: usedMemory bytes of totalMemory. */
	public static boolean memoryBadgeOn;
	public static long usedMemory;
	public static long totalMemory;
	/** Network replies are waiting (NetworkManager.deliverReplies() runs on the next tick). */
	public static boolean repliesWaiting;
	/** The connection was lost (NetworkManager.retryConnect() runs on the next tick). */
	public static boolean connectionLost;
	/** VIP: coins come every 3 minutes instead of 5. */
	public static boolean W;
	/** Bytes of the photo, video or voice clip on view, and its name or server path. */
	public static byte[] mediaData;
	public static String mediaName;
	/** An image view is open. */
	public static boolean imageViewOpen;
	/** The wall on view (a nick or a #topic) the last WALL reply named; a reply appends a #topic. */
	public static String currentWall;
	/** Set while a reply is being written. */
	public static boolean M;
	/** Whether the file chooser is available. */
	public static boolean fileApiAvailable;
	/** Title and labels of the template menu (see {@link #ids}). */
	public static String templateMenuTitle;
	public static String[] templateLabels;

	/** Feed menu commands. */
	public static ActionButton feedsCommand = new ActionButton(Strings.getInstance().viewNews, new FeedAction("rss"));
	public static ActionButton newsCommand = new ActionButton(Strings.getInstance().newItems, new FeedAction("news"));
	public static ActionButton searchCommand = new ActionButton(Strings.getInstance().searchText, new FeedAction("search"));
	public static ActionButton bookmarksCommand = new ActionButton(Strings.getInstance().bookmarks, new FeedAction("bookmark"));

	/** Gives the shared menu commands the texts of the language now active. */
	static void relabel()
	{
		feedsCommand.label = Strings.getInstance().viewNews;
		newsCommand.label = Strings.getInstance().newItems;
		searchCommand.label = Strings.getInstance().searchText;
		bookmarksCommand.label = Strings.getInstance().bookmarks;
		MenuCommands.contactsCommand.label = Strings.getInstance().ola;
		MenuCommands.roomsCommand.label = Strings.getInstance().chatRoomLabel;
		MenuCommands.settingsCommand.label = Strings.getInstance().settingsLabel;
		MenuCommands.exitCommand.label = Strings.getInstance().exit;
	}

	/** Sets the settings screen's options from the preference slots. */
	static void loadOptions()
	{
		level = parse(Preferences.values[37], 0);
		difficulty = parse(Preferences.values[42], 0) == 0 ? 0 : 1;
		sfxOn = !"1".equals(Preferences.values[24]);
		hintOn = !"0".equals(Preferences.values[41]);
		shadowOn = !"0".equals(Preferences.values[43]);
		trailOn = "1".equals(Preferences.values[44]);
		gridOn = "1".equals(Preferences.values[47]);
		soundOn = !"0".equals(Preferences.values[48]);
		ghostOn = !"0".equals(Preferences.values[49]);
	}

	private static int parse(String s, int fallback)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (Throwable ex)
		{
			return fallback;
		}
	}

	/** The first of the two standard commands (OK: closes the current form). */
	public static ActionButton primaryCommand()
	{
		return new ActionButton(Strings.getInstance().ok, new MenuCommands.Run(MenuCommands.CLOSE));
	}

	/** The second of the two standard commands (back to the previous screen). */
	public static ActionButton secondaryCommand()
	{
		return new ActionButton(Strings.getInstance().backLabel, new MenuCommands.Run(MenuCommands.BACK));
	}

	/** The options command of a pop-up menu. */
	public static ActionButton getOptionsCommand()
	{
		ActionButton b = new ActionButton(Strings.getInstance().optionsLabel, new MenuCommands.Run(MenuCommands.OPTIONS));
		b.closeOnSelect = false;
		return b;
	}

	/** The quit command of a pop-up menu. */
	public static ActionButton getQuitCommand()
	{
		return new ActionButton(Strings.getInstance().exit, new MenuCommands.Run(MenuCommands.EXIT));
	}

	/** The feeds button of the Me screen's menu. */
	public static ActionButton getFeeds()
	{
		return feedsCommand;
	}

	/** The subscriptions button of the Me screen's menu. */
	public static ActionButton getSubscriptions()
	{
		return bookmarksCommand;
	}

	/** Opens a feed in the browser, or the address box for "search", after closing the menus. */
	static class FeedAction implements Action
	{
		private final String feed;

		FeedAction(String feed)
		{
			this.feed = feed;
		}

		public void execute()
		{
			MainCanvas.resetToMain();
			if (!feed.equals("search"))
			{
				NetworkManager.getInstance().requestFeed(feed);
				return;
			}
			// Search: the address box, listing the saved bookmarks' feeds.
			String[][] marks = Preferences.getInstance().getBookmarks();
			String[] feeds = new String[marks.length];
			for (int k = 0; k < marks.length; k++)
				feeds[k] = marks[k][1];
			OlaMEMIDlet.display.setCurrent(new ListForm(Strings.getInstance().searchText, feeds));
		}
	}
}
