package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

/**
 * App-wide flags and lists: the settings screen's options, the short-named flags MainCanvas sets
 * at start, the lists the network replies fill (friends, profiles, bookmarks, feed, menu
 * templates) and the shared menu commands.
 * <p>
 * The option flags start from the saved preference slots, read with the same rules as
 * MainCanvas.initialize, so the settings screen shows what was saved before a restart. Some
 * options stand under two names because the first commit reads both: hintOn and X (slot 41),
 * shadowOn and Y (43), trailOn and Z (44), gridOn and ac (47), soundOn and ad (48), ghostOn and
 * ab (49), sfxOn and P (slot 24 "0" is on).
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
	/** Template ids for the menu built from {@link #u}; same index. */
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
	public static boolean P;
	/** Game list version (slot 34). */
	public static int F;
	/** Hints (slot 41), as set by initialize. */
	public static boolean X;
	/** Restore open chats at sign-in (slot 43), as set by initialize. */
	public static boolean Y;
	/** Slot 44, as set by initialize. */
	public static boolean Z;
	/** Slot 47, as set by initialize. */
	public static boolean ac;
	/** Slot 48, as set by initialize. */
	public static boolean ad;
	/** Slot 49, as set by initialize. */
	public static boolean ab;
	/** Slot 52, as set by initialize. */
	public static int K;
	/** Saved login nick, password and remember flag (Preferences f/g/h). */
	public static String I;
	public static String J;
	public static boolean k;
	/** Cleared when the text check fails. */
	public static boolean aa = true;
	/** Shows the memory badge: B bytes used of D. */
	public static boolean Q;
	public static long B;
	public static long D;
	/** Network replies are waiting (NetworkManager.m() runs on the next tick). */
	public static boolean N;
	/** The connection was lost (NetworkManager.n() runs on the next tick). */
	public static boolean O;
	/** VIP: coins come every 3 minutes instead of 5. */
	public static boolean W;
	/** Data of the image being viewed, and its name. */
	public static byte[] ag;
	public static String q;
	/** An image view is open. */
	public static boolean S;
	/** Prefix of a reply to a room; a "#..." prefix is a room tag. */
	public static String j;
	/** Set while a reply is being written. */
	public static boolean M;
	/** Whether the file chooser is available. */
	public static boolean V;
	/** Title and labels of the template menu (see {@link #ids}). */
	public static String s;
	public static String[] u;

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
		level = parse(Preferences.a[37], 0);
		difficulty = parse(Preferences.a[42], 0) == 0 ? 0 : 1;
		sfxOn = !"1".equals(Preferences.a[24]);
		hintOn = !"0".equals(Preferences.a[41]);
		shadowOn = !"0".equals(Preferences.a[43]);
		trailOn = "1".equals(Preferences.a[44]);
		gridOn = "1".equals(Preferences.a[47]);
		soundOn = !"0".equals(Preferences.a[48]);
		ghostOn = !"0".equals(Preferences.a[49]);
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
