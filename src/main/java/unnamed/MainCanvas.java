/*
 * Runs the application's single full-screen canvas. A background thread ticks about every 50 ms:
 * it updates timers, key repeat, coin and network state, then asks for a repaint. Drawing, ticks,
 * keys and pointer events go to activeDialog while dialogShown is set, and to currentForm
 * otherwise. Both draw into an off-screen buffer that paint copies to the screen, with toasts, the
 * Ken box and small animations laid over it. Dialogs stack in dialogStack, while forms are
 * switched by showScreen or as tabs of tabBar, which showOlaList builds. initialize creates the
 * notice queues and reads stored preferences, so it must run before notices are pushed.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public class MainCanvas extends Canvas implements Runnable{
	/**
	 * Eight bytes that readWithHeader writes in front of every resource body read from /graphics.
	 * The stored .dat files leave them out, so the expected size passed in counts only the body.
	 */
	public static final byte[] PNG_SIGNATURE = { -119, 80, 78, 71, 13, 10, 26, 10 };
	/**
	 * Colour choices, 24 entries, indexed by colorIndex; setColorScheme takes one of them as the
	 * base colour. The index comes from Preferences slot 10 without a range check, so a stored
	 * value must lie in 0..23.
	 */
	public static int[] colorPalette = new int[] { 10282364, 8637539, 2716161, 7198657, 6930089, 1271638, 10132122, 7171437, 3355443, 10139634, 6788075, 22015, 11918821, 9095894, 55551, 15307925, 14639459, 16711683, 16761742, 16754264, 16742400, 16700409, 16628470, 16646625 };
	public static final String[] sizeNames = new String[] { "large", "medium", "small" };
	/**
	 * Labels for the platformId values 0 to 4, in the same order as the ids that initialize
	 * assigns.
	 */
	public static final String[] platformNames = new String[] { "Nokia", "Sony", "Motorola", "Unknow", "BlackBerry" };
	/**
	 * Paints since the buffer was last copied to the screen. paint copies it anyway once this
	 * reaches 40, so an idle screen is still redrawn every 41st paint.
	 */
	public static int frameCount = 0;
	/**
	 * Height of the toast bar: status font height plus 8, set in initialize.
	 */
	public static int barHeight;
	/**
	 * Width of one icon in bigIcons, taken from the strip in loadImages; iconHeight and
	 * smallIconWidth (for mediumIcons) are set there too.
	 */
	public static int iconWidth;
	public static int iconHeight;
	public static int smallIconWidth;
	/**
	 * Height of the shaded frame drawn by drawToast: toastX capped at barHeight, so the frame
	 * grows over the first pixels of the slide-in.
	 */
	private static int barClipWidth;
	/**
	 * Darkening step of drawToast: toastX / 2 capped at 40, used as shadeColors[50 - barShade], so
	 * the index runs from 50 down to 10 as the bar slides in.
	 */
	private static int barShade;
	/**
	 * initialize replaces this default with 20, or with the index stored in Preferences slot 10.
	 */
	public static int colorIndex = 7;
	/**
	 * Off-screen image that every form and dialog draws into; paint copies it to the screen.
	 * sizeChanged recreates it, so its size follows screenWidth and screenHeight.
	 */
	private static Image backBuffer;
	private static Graphics backGraphics;
	public static Image optionIcon;
	public static Image optionIcon2;
	public static Image bigIcons;
	public static Image mediumIcons;
	public static Image tabIcon;
	public static Image roomIcon;
	public static Image starIcon;
	public static Image clanLeaderIcon;
	public static Image clanLeader2Icon;
	public static Image eggToolIcon;
	public static Image numbersImage;
	public static Image commentIcon;
	public static Image likeIcon;
	public static Image noelBackground;
	public static Image snowImage;
	public static Image noelMoon;
	public static Image bellImage;
	/**
	 * Holds a YahooChatList in two roles. showLogin builds it with (byte)0 as the full login
	 * screen. showOlaList and toggleYahooList build it with (byte)1 as the placeholder behind the
	 * "yahooList" tab, until showYahooList replaces it.
	 */
	public static YahooChatList loginForm;
	public static AboutScreen termsScreen;
	public static MetadataForm registerForm;
	/**
	 * Main buddy list, built by showOlaList when missing. collectNames, openLink, refreshLists and
	 * restoreOpenChats read its roster, so they need it set.
	 */
	public static BaseMenu chatListForm = null;
	public static BaseMenu yahooListForm = null;
	/**
	 * Whichever list tab was chosen last, chatListForm or yahooListForm. showPromptFull hands it
	 * to new dialogs as Game.currentMenu.
	 */
	public static BaseMenu activeListForm = null;
	/**
	 * Built anew by each showOlaList call. Most show and close methods below use it without a null
	 * check, so they can only run after showOlaList.
	 */
	public static TabHost tabBar = null;
	public static ChatWindow chatWindow = null;
	public static CurtChatsList openChatsForm = null;
	public static ChatScreen publicRoomForm = null;
	public static ProfileForm profileForm = null;
	public static ItemListScreen2 trustedForm = null;
	public static Session photoScreen;
	public static PhotoViewScreen clipPlayerForm;
	public static VoiceRecorderForm voiceRecorderForm;
	public static RecordScreen videoRecorderForm;
	public static ImageViewForm imageViewForm;
	public static PhotoBoxScreen photoBoxForm;
	public static GameBoxScreen gameBoxForm;
	public static GameBoxLoadingScreen gameBoxLoadingForm;
	public static SettingsScreen settingsForm;
	public static ItemListScreen meForm;
	public static ChatRoomForm historyForm;
	public static AvatarShopScreen avatarShopForm;
	public static AvatarOwnerScreen avatarOwnerForm;
	/**
	 * Dialog that receives input and draws while dialogShown is set. Older dialogs wait in
	 * dialogStack until goBack or popScreen brings them back.
	 */
	public static DialogScreen activeDialog;
	/**
	 * Routes paint, tick, keys and pointer events to activeDialog instead of currentForm. Set by
	 * showPromptFull and popScreen; cleared when the last dialog closes.
	 */
	private boolean dialogShown = false;
	/**
	 * Dialogs covered by a newer one, newest on top. Created in the constructor.
	 */
	private static Stack dialogStack;
	private static MainCanvas instance;
	/**
	 * Set to 1 while a wait or message-only dialog from showFastMessage, showStartDialog or
	 * showWaitDialog is up. goBack and clearScreenStack put it back to 0, and so does popScreen in
	 * some cases.
	 */
	public static int screenState = 0;
	/**
	 * When set, run prints exceptions thrown during a frame; otherwise they are dropped.
	 */
	public static boolean logErrors = false;
	/**
	 * Form drawn and ticked when no dialog is shown. It is assigned only in showScreen, which
	 * calls destroy and deactivate on the outgoing form.
	 */
	private static BaseScreen currentForm;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Start time of the current frame, used by run to sleep away the rest of its 50 ms.
	 */
	private long lastFrameTime;
	private long frameEndTime;
	/**
	 * Loaded from Preferences slot 22, and turned on for good by the first key press with a code
	 * from 67 to 126. While it is set, keyPressed and keyReleased pass codes through mapSoftKey.
	 */
	public static boolean debugEnabled = false;
	/**
	 * Checked at the top of each frame. stop sets it, which ends run after the frame in progress.
	 */
	private static boolean stopped;
	public static int platformId = 0;
	public static String platformName = "";
	/**
	 * Value from 0 to 3 chosen from the canvas size in initialize; loadImages picks the smaller
	 * icon strips when it is 2.
	 */
	public static int screenSizeClass = 0;
	/**
	 * Key currently held, after translation; Integer.MAX_VALUE means none. keyHeldTicks is 0 with
	 * no key, 1 on press, and grows by one each frame to drive key repeat.
	 */
	public static int keyCode = Integer.MAX_VALUE;
	public static int keyHeldTicks = 0;
	public static AlertForm textEntryForm;
	/**
	 * Each tabBar.addTab call passes, as its last argument, the index here of its tab's name:
	 * "olaList" 1, "yahooList" 2, and so on up to "gameBox" 8. Tabs whose names are not in this
	 * list pass -1.
	 */
	public static final String[] screenNames = new String[] { "", "olaList", "yahooList", "curtChats", "chatWindow", "publicRoom", "meScreen", "photoBox", "gameBox", "" };
	/**
	 * Base colour of the current scheme. shadeColors holds its ramp of 79 entries; setColorScheme
	 * writes indices 1 to 78 and leaves index 0 untouched.
	 */
	public static int baseColor;
	public static int[] shadeColors = new int[79];
	/**
	 * Frames left before updateState stops the vibration; -1 until vibrate is first called.
	 */
	private static int vibrateTicks = -1;
	public static XmlConfig startupConfig;
	/**
	 * Pending toasts. notifyQueue holds the NotifyEntry text and count, and notifyTypes holds the
	 * Integer type at the same index. Entry 0 is the toast on view, and the two lists are always
	 * trimmed together.
	 */
	public static ObjectList notifyQueue;
	public static ObjectList notifyTypes;
	/**
	 * How far, in pixels, the toast has slid in from the right edge; its left edge is at
	 * screenWidth - toastX. It is 0 between toasts.
	 */
	private static int toastX = 0;
	/**
	 * Paints spent holding the toast in place; once this passes toastHoldTicks, the toast slides
	 * out.
	 */
	private static int toastPhase = 0;
	/**
	 * Width of the toast on view, measured from its text when toastX is 0.
	 */
	private int toastWidth = 150;
	/**
	 * Pixels kept clear at the bottom by the flash overlay's icons.
	 */
	public static int bottomOffset = 0;
	public static boolean hasPointerEvents;
	/**
	 * Hold time of a toast, in paints: 40, or 20 while more toasts are queued.
	 */
	private static int toastHoldTicks = 40;
	public static String myUsername = "";
	public static HorizontalList optionList;
	public static TextBox2 nameBox;
	public static TextBox2 passwordBox;
	public static CheckBox trustedBox;
	public static TextBox2 thirdField;
	public static String searchText = "";
	public static String languageCode = "vn";
	public static boolean resourcesLoaded = false;
	public static int promotionIndex = 0;
	public static LoadedMenu[] promotions;
	public static int promotionCount = 0;
	public static int[] menuCounts;
	public static int pendingCount = 0;
	public static int flashTicks = 0;
	public static int idleCount = 0;
	public static long lastTick = 0L;
	public static boolean toastShown = false;
	public static BaseScreen savedForm;
	protected static String sessionKey;
	public static boolean snapshotSupported = true;
	public static boolean videoSupported = true;
	public static boolean audioSupported = true;
	public static MessageAlert messageAlert;
	public static String lastInput = "";
	public static short pendingSender;
	public static short pendingStatus;
	public static int extraWidth = 0;
	public static boolean alarmSound = true;
	public static boolean vibrateEnabled = true;
	public static Long minusOneLong = new Long(-1L);
	public static int unreadCount = 0;
	public static boolean signedIn = false;
	public static boolean smoothScroll = false;
	public static boolean snowEnabled = true;
	public static boolean clockEnabled = true;
	public static String clockHour = "";
	public static String clockMinute = "";
	/**
	 * Shared by updateClock, which reloads both from the system clock instead of allocating new
	 * objects.
	 */
	public static Calendar calendar = Calendar.getInstance();
	public static Date nowDate = new Date(System.currentTimeMillis());
	/**
	 * Frames run since start. updateClock acts on every tenth frame, and drawBonus blinks its text
	 * by this count.
	 */
	public static int tickCounter;
	public static int leftBound;
	public static int rightBound;
	public static String clipboard = "";
	/**
	 * Set whenever something new was drawn into the buffer; paint copies the buffer to the screen
	 * and clears it.
	 */
	public static boolean needsRepaint = true;
	public static long lastTimestamp = 0L;
	public static int bonusCount = 0;
	/**
	 * Shake paints left, 12 down to 0. While it is above 0, paint copies the buffer with a small
	 * offset on every paint.
	 */
	private int transitionState = 0;
	/**
	 * Paints left to keep the Ken box showing after coinDelta reached 0; updateState sets it to
	 * 60.
	 */
	private int coinPulseTicks = 0;
	/**
	 * Limits read from Preferences slots 35 and 36; 1,000,000 when the slot is missing or not a
	 * number.
	 */
	public static int maxMessageLength = 1000000;
	public static int maxAttachLength = 1000000;
	public static RssListScreen browserForm;
	public static String pendingTarget;
	/**
	 * Paths stepped through by showNextImage and showPreviousImage, with imageIndex at the current
	 * one; imageIndex is -1 before any.
	 */
	public static String[] imageList = null;
	public static String currentImage = null;
	public static int imageIndex = -1;
	public static long lastEventTime;
	public static long lastInputTime;
	/**
	 * Ken balance shown by drawKenBalance. coinDelta is the part of the last change not yet
	 * counted up; updateState halves it each frame.
	 */
	public static long kenBalance = 0L;
	public static long coinDelta = 0L;
	/**
	 * Coins earned by the idle bonus; each new coin needs a longer idle time (see updateState).
	 * Loaded from slot 51.
	 */
	public static int coinCount = 0;
	public static int penaltyCount = 0;
	/**
	 * Start of the idle-bonus interval. Long.MAX_VALUE makes the elapsed time negative, so no
	 * bonus is given before showOlaList sets the real start.
	 */
	public static long idleStartTime = Long.MAX_VALUE;
	/**
	 * Paints into the falling bonus animation, 0 when none is running. drawBonus runs it up to 120
	 * and back to 0.
	 */
	public static int bonusPhase = 0;
	public static int bonusY = 0;
	public static int bonusSpeed = 0;
	/**
	 * Set once the falling egg has landed, so that sound, vibration and shake run only once per
	 * drop.
	 */
	public static boolean bonusDone = true;
	public static String bonusText = "+1";
	/**
	 * Ball and drop animation counters; 0 means stopped. startDropAnimation starts the drop, and
	 * the drop starts the ball when it lands.
	 */
	public static int ballPhase = 0;
	public static int dropPhase = 0;
	public static int dropCounter = 0;
	public static int dropY;
	public static int dropSpeed;
	public static boolean autoSaveEnabled = false;
	/**
	 * Shared action objects handed to dialogs; closeAction is the usual second button.
	 */
	public static Action closeAction = new ShowMainMenuAction();
	public static Action homeAction = new ShowHomeAction();
	public static Action panelAction = new ShowPanelAction();
	public static Action resetAction = new ResetAction();
	public static Action exitAction = new ExitAppAction();
	public static Action returnAction = new ReturnHomeAction();
	/**
	 * Item ids as decimal strings waiting for flushPending. The flag string at the same index in
	 * pendingFlags is "1" from addId and "0" from removeId.
	 */
	public static ObjectList pendingIds = new ObjectList();
	public static ObjectList pendingFlags = new ObjectList();
	public static String[] packNames;
	public static String[] packPrices;
	public static String optionTitle;
	/**
	 * Snow tiles drawn per row and per column, and the current downward scroll, which runs from 0
	 * up to the tile height.
	 */
	private static int snowRows = 0;
	private static int snowCols = 0;
	private static int snowOffset = 0;
	public static boolean videoFallback = false;
	public static boolean audioFallback = false;
	public static ActionButton[] menuItems = null;
	public static LuckyPickScreen luckyPickForm;

	/**
	 * Runs on the first getInstance or initialize call. Image.createImage needs positive sizes, so
	 * screenWidth and screenHeight must be set before then. hasPointerEvents is read only here.
	 */
	protected MainCanvas()
	{
		setFullScreenMode(true);
		dialogStack = new Stack();
		backBuffer = Image.createImage(screenWidth, screenHeight);
		backGraphics = backBuffer.getGraphics();
		hasPointerEvents = hasPointerEvents();
		if (hasPointerEvents)
			TabHost.minTabWidth = 60;
		// Example: a screen 240 pixels wide gives bounds 60 and 180; 128 wide gives 32, raised to
		// 40, and 96.
		leftBound = screenWidth / 4;
		rightBound = (3 * screenWidth) / 4;
		if (leftBound < 40)
			leftBound = 40;
		// tickCounter is still 0, so the clock strings are filled now rather than at the tenth
		// frame. The frame thread starts after this, once the buffer and bounds it reads exist.
		updateClock();
		(new Thread(this)).start();
	}

	/**
	 * Marks the dialog or form on view for a full redraw on its next paint, and makes paint copy
	 * the buffer out. Calling getInstance here builds the canvas if needed.
	 */
	public static void refreshScreen()
	{
		if (getInstance().dialogShown && activeDialog != null)
			activeDialog.requestRepaint();
		else if (currentForm != null)
			currentForm.requestRepaint();
		needsRepaint = true;
	}

	/**
	 * Each call passes the body size the resource must have; loadImageResource returns null on any
	 * mismatch or read error. A step that then throws, such as reading the width of a null
	 * bigIcons, lands in the outer catch and skips every image after it.
	 */
	private static void loadImages()
	{
		try
		{
			optionIcon = loadImageResource(instance.getClass(), "optionicon", 272);
			optionIcon2 = loadImageResource(instance.getClass(), "optionicon2", 262);
			numbersImage = loadImageResource(instance.getClass(), "numbers", 198);
			commentIcon = loadImageResource(instance.getClass(), "comment", 254);
			likeIcon = loadImageResource(instance.getClass(), "like", 259);
			roomIcon = loadImageResource(instance.getClass(), "room", 301);
			starIcon = loadImageResource(instance.getClass(), "star", 190);
			clanLeaderIcon = loadImageResource(instance.getClass(), "clanleader", 156);
			clanLeader2Icon = loadImageResource(instance.getClass(), "clanleader2", 202);
			// The tab icon is loaded only on touch screens, so tabIcon stays null elsewhere.
			if (hasPointerEvents)
				tabIcon = loadImageResource(instance.getClass(), "tabicon", 275);
			// Screen class 2 (width 130 or less) uses the next smaller strip in both slots, so
			// bigIcons then holds the medium strip.
			if (screenSizeClass == 2)
			{
				bigIcons = loadImageResource(instance.getClass(), "mediumicons", 8223);
				mediumIcons = loadImageResource(instance.getClass(), "smallicons", 5041);
			} else
			{
				bigIcons = loadImageResource(instance.getClass(), "bigicons", 11518);
				mediumIcons = loadImageResource(instance.getClass(), "mediumicons", 8223);
			}
			// One strip holds ImageCache.ICONS_PER_STRIP icons side by side; for example, a
			// 480-pixel strip holding 20 icons gives 24-pixel icons.
			iconWidth = bigIcons.getWidth() / ImageCache.ICONS_PER_STRIP;
			iconHeight = bigIcons.getHeight();
			smallIconWidth = mediumIcons.getWidth() / ImageCache.ICONS_PER_STRIP;
			ImageCache.cutStrips();
			eggToolIcon = loadImageResource(instance.getClass(), "eggtool", 4941);
			StatusIcons.fillWidths();
			noelBackground = loadImageResource(instance.getClass(), "noelbg", 8424);
			noelMoon = loadImageResource(instance.getClass(), "noelmoon", 4806);
			// loadImageResource reports failure as null, not as an exception, so this explicit
			// throw is what sends a missing bell to the smaller "bell8" resource.
			try
			{
				bellImage = loadImageResource(instance.getClass(), "bell", 5915);
				if (bellImage == null)
					throw new Exception("bell");
			}
			catch(Exception ex) {
				bellImage = loadImageResource(instance.getClass(), "bell8", 1836);
			}
			// Snow has its own catch, so a failure here does not end the outer try.
			try
			{
				snowImage = loadImageResource(instance.getClass(), "snow", 5127);
			}
			catch(Exception ex) {
			}
			// The grid covers the screen plus one extra row and column, because drawDrop starts
			// the rows one tile above the screen and scrolls them down. Example: 240x320 with
			// 64x64 tiles gives ceil(320/64)+1 = 6 rows and ceil(240/64)+1 = 5 columns.
			if (snowImage != null)
			{
				snowRows = screenHeight / snowImage.getHeight();
				if (screenHeight % snowImage.getHeight() != 0)
					snowRows++;
				snowRows++;
				snowCols = screenWidth / snowImage.getWidth();
				if (screenWidth % snowImage.getWidth() != 0)
					snowCols++;
				snowCols++;
			}
		}
		catch(Throwable ex) {
		}
	}

	/**
	 * Sets up the canvas, device flags and preferences, then starts the network connection.
	 * Preferences.values must already be loaded, because several slots are read without a null
	 * check.
	 */
	public static void initialize()
	{
		if (instance == null)
			instance = new MainCanvas();
		stopped = false;
		screenSizeClass = 0;
		// Height is tested first, so any screen taller than 330 is class 3 whatever its width.
		// Otherwise 176x208 gives 1, 128x160 gives 2 and 240x320 gives 0.
		if (getInstance().getHeight() > 330)
			screenSizeClass = 3;
		else
		if (getInstance().getWidth() > 0 && getInstance().getWidth() <= 130)
			screenSizeClass = 2;
		else
		if (getInstance().getWidth() <= 200)
			screenSizeClass = 1;
		// The runtime may return null here; the checks below handle it.
		platformName = System.getProperty("microedition.platform");
		if (platformName != null)
			platformName = platformName.toLowerCase();
		// A device reporting the FIRE game action as -20 is platform 2 whatever its name, and its
		// keys then go through translateKeyCode. platformId indexes platformNames.
		if (getInstance().getKeyCode(FIRE) == -20)
			platformId = 2;
		else
		if (platformName == null)
		{
			platformId = 3;
			platformName = "null";
		} else
		if (platformName.length() == 0)
			platformId = 3;
		else
		if (platformName.indexOf("nokia") >= 0)
			platformId = 0;
		else
		if (platformName.indexOf("sony") >= 0)
			platformId = 1;
		else
		if (platformName.indexOf("rim") >= 0)
			platformId = 4;
		else
			platformId = 3;
		// Each flag is cleared when its MMAPI property is missing or empty. snapshotSupported
		// follows video.snapshot.encodings.
		String snapshotEncodings = System.getProperty("video.snapshot.encodings");
		if (snapshotEncodings == null || snapshotEncodings.length() == 0)
			snapshotSupported = false;
		String audioEncodings = System.getProperty("audio.encodings");
		if (audioEncodings == null || audioEncodings.length() == 0)
			audioSupported = false;
		String videoEncodings = System.getProperty("video.encodings");
		if (videoEncodings == null || videoEncodings.length() == 0)
			videoSupported = false;
		// The file chooser needs the phone's file API (JSR-75).
		String fileVersion = System.getProperty("microedition.io.file.FileConnection.version");
		Globals.fileApiAvailable = fileVersion != null && fileVersion.length() > 0;
		// notifyQueue and notifyTypes are created here, and pushNotice uses them without a null
		// check, so notices can only be pushed after initialize.
		startupConfig = new XmlConfig();
		notifyQueue = new ObjectList();
		notifyTypes = new ObjectList();
		// The toast bar holds one line of its font inside the 4-pixel frame drawToast shades.
		barHeight = Fonts.statusFont.getHeight() + 8;
		// Needs instance, hasPointerEvents and screenSizeClass, all set above.
		loadImages();
		// Default scheme index is 20 unless slot 10 holds one. Slots 10 and 11 are parsed without
		// a catch, so a non-numeric value ends initialize with NumberFormatException.
		colorIndex = 20;
		if (Preferences.values[10] != null && Preferences.values[10].length() > 0)
			colorIndex = Integer.parseInt(Preferences.values[10]);
		setColorScheme(colorPalette[colorIndex]);
		if (Preferences.values[11] != null && Preferences.values[11].length() > 0)
			extraWidth = Integer.parseInt(Preferences.values[11]);
		// Alarm and vibration stay on unless their slot is exactly "0".
		if (Preferences.values[12] != null && Preferences.values[12].equals("0"))
			alarmSound = false;
		if (Preferences.values[13] != null && Preferences.values[13].equals("0"))
			vibrateEnabled = false;
		// Only "0" turns snow off; any other non-null value turns it on, and a null slot keeps the
		// current value.
		if (Preferences.values[15] != null)
		{
			if (Preferences.values[15].equals("0"))
				snowEnabled = false;
			else
			if (Preferences.values[15].equals("1"))
				snowEnabled = true;
			else
				snowEnabled = true;
		}
		// A "1" in slot 16 selects text set 1 in Strings.
		if (Preferences.values[16] != null && Preferences.values[16].equals("1"))
			Strings.getInstance().select(1);
		// Reset first, so only a stored "1" keeps it on across starts.
		debugEnabled = false;
		if (Preferences.values[22] != null && Preferences.values[22].equals("1"))
			debugEnabled = true;
		// Startup sound is on only when slot 24 is "0"; the slot is compared without a null check.
		Globals.startupSfxOn = false;
		if (Preferences.values[24].equals("0"))
			Globals.startupSfxOn = true;
		lastTimestamp = 0L;
		// Slots 28 and 34 are compared with "" directly, so they must be non-null. A bad number
		// falls back to 0, and for slot 34 the slot itself is rewritten to "0".
		if (!Preferences.values[28].equals(""))
		{
			try
			{
				lastTimestamp = Long.parseLong(Preferences.values[28]);
			}
			catch(Throwable ex) {
				lastTimestamp = 0L;
			}
		}
		if (!Preferences.values[34].equals(""))
		{
			try
			{
				Globals.gameListVersion = Integer.parseInt(Preferences.values[34]);
			}
			catch(Throwable ex) {
				Preferences.values[34] = "0";
				Globals.gameListVersion = 0;
			}
		}
		// 0xf4240 is 1,000,000. parseInt(null) also throws NumberFormatException, so a missing
		// slot gets the default as well.
		maxMessageLength = 0xf4240;
		try
		{
			maxMessageLength = Integer.parseInt(Preferences.values[35]);
		}
		catch(Exception ex) {
			maxMessageLength = 0xf4240;
		}
		maxAttachLength = 0xf4240;
		try
		{
			maxAttachLength = Integer.parseInt(Preferences.values[36]);
		}
		catch(Exception ex) {
			maxAttachLength = 0xf4240;
		}
		bonusCount = 0;
		try
		{
			if (!Preferences.values[29].equals(""))
				bonusCount = Integer.parseInt(Preferences.values[29]);
		}
		catch(Throwable ex) {
			bonusCount = 0;
		}
		// Each flag below has a default for a null slot: hint, chat restore, sound and ghost
		// default to on, and trail to off. The grid flag is on only for a stored "1", yet a null
		// slot sets it on.
		try
		{
			if (Preferences.values[41].equals("0"))
				Globals.startupHintOn = false;
			else
				Globals.startupHintOn = true;
		}
		catch(Exception ex) {
			Globals.startupHintOn = true;
		}
		try
		{
			if (Preferences.values[43].equals("0"))
				Globals.restoreChatsOn = false;
			else
				Globals.restoreChatsOn = true;
		}
		catch(Throwable ex) {
			Globals.restoreChatsOn = true;
		}
		try
		{
			if (Preferences.values[44].equals("1"))
				Globals.startupTrailOn = true;
			else
				Globals.startupTrailOn = false;
		}
		catch(Throwable ex) {
			Globals.startupTrailOn = false;
		}
		try
		{
			if (Preferences.values[47].equals("1"))
				Globals.startupGridOn = true;
			else
				Globals.startupGridOn = false;
		}
		catch(Throwable ex) {
			Globals.startupGridOn = true;
		}
		try
		{
			if (Preferences.values[48].equals("0"))
				Globals.startupSoundOn = false;
			else
				Globals.startupSoundOn = true;
		}
		catch(Throwable ex) {
			Globals.startupSoundOn = true;
		}
		try
		{
			if (Preferences.values[49].equals("0"))
				Globals.startupGhostOn = false;
			else
				Globals.startupGhostOn = true;
		}
		catch(Throwable ex) {
			Globals.startupGhostOn = true;
		}
		// Coin and penalty counts; an empty or unparsable slot gives 0.
		try
		{
			if (!Preferences.values[51].equals(""))
				coinCount = Integer.parseInt(Preferences.values[51]);
			else
				coinCount = 0;
		}
		catch(Throwable ex) {
			coinCount = 0;
		}
		try
		{
			if (!Preferences.values[50].equals(""))
				penaltyCount = Integer.parseInt(Preferences.values[50]);
			else
				penaltyCount = 0;
		}
		catch(Exception ex) {
			penaltyCount = 0;
		}
		try
		{
			// The check is skipped while slot 46 equals "1" followed by slot 16. Otherwise
			// totalFieldLength must equal one of two fixed totals, and Strings.b() picks which
			// one. A mismatch, or any exception including a null text, calls disableFeature. A
			// match calls Preferences.getInstance().a(true).
			if (!Preferences.values[46].equals((new StringBuffer()).append("1").append(Preferences.values[16]).toString()))
			{
				int fc = totalFieldLength();
				if (Strings.b() == 0)
				{
					if (fc != 0x37d2)
						disableFeature();
					else
						Preferences.getInstance().a(true);
				} else
				if (fc != 0x314e)
					disableFeature();
				else
					Preferences.getInstance().a(true);
			}
		}
		catch(Throwable ex) {
			disableFeature();
		}
		try
		{
			if (Preferences.values[52].equals(""))
				Globals.startupSlot52 = 0;
			else
				Globals.startupSlot52 = Integer.parseInt(Preferences.values[52]);
		}
		catch(Exception ex) {
			Globals.startupSlot52 = 0;
		}
		// Auto-save is on only for a stored "1".
		autoSaveEnabled = false;
		try
		{
			if (Preferences.values[53].equals("1"))
				autoSaveEnabled = true;
			else
				autoSaveEnabled = false;
		}
		catch(Throwable ex) {
			autoSaveEnabled = false;
		}
		// Saved login details are copied into Globals before startConnection runs.
		Globals.savedNick = Preferences.getInstance().getSavedNick();
		Globals.savedPassword = Preferences.getInstance().getSavedPassword();
		Globals.loginRemembered = Preferences.getInstance().isLoginRemembered();
		// Started last, after every flag and limit above is in place.
		NetworkManager.getInstance().startConnection(startupConfig);
	}

	/**
	 * Counterpart of the match branch in initialize: clears Globals.aa and calls a(false) instead
	 * of a(true).
	 */
	private static void disableFeature()
	{
		Globals.aa = false;
		Preferences.getInstance().a(false);
	}

	// Sum of the lengths of all texts, compared against a known total to detect altered texts.
	private static int totalFieldLength()
	{
		// Adding, removing or changing any text listed here changes the sum, and with it the
		// outcome of the check in initialize. A null text throws NullPointerException, which that
		// check also treats as a mismatch.
		int len = Strings.getInstance().rootFolder.length() + Strings.getInstance().ok.length() + Strings.getInstance().verify.length() + Strings.getInstance().edit.length() + Strings.getInstance().update.length() + Strings.getInstance().info.length() + Strings.getInstance().backLabel.length() + Strings.getInstance().delete.length() + Strings.getInstance().login.length() + Strings.getInstance().send.length() + Strings.getInstance().support.length() + Strings.getInstance().help.length() + Strings.getInstance().operatorMeet.length() + Strings.getInstance().call.length() + Strings.getInstance().smiley.length() + Strings.getInstance().exit.length() + Strings.getInstance().manage.length() + Strings.getInstance().optionsLabel.length() + Strings.getInstance().choose.length() + Strings.getInstance().yes.length() + Strings.getInstance().no.length() + Strings.getInstance().transfer.length() + Strings.getInstance().change.length();
		len += Strings.getInstance().addNick.length() + Strings.getInstance().addGroup.length() + Strings.getInstance().add.length() + Strings.getInstance().cancel.length() + Strings.getInstance().removeLabel.length() + Strings.getInstance().changeName.length() + Strings.getInstance().logout.length() + Strings.getInstance().chat.length() + Strings.getInstance().chatRoom.length() + Strings.getInstance().close.length() + Strings.getInstance().register.length() + Strings.getInstance().save.length() + Strings.getInstance().changeLabel.length() + Strings.getInstance().settings.length() + Strings.getInstance().changeMessage.length() + Strings.getInstance().chatWith.length() + Strings.getInstance().collapse.length() + Strings.getInstance().media.length();
		len += Strings.getInstance().play.length() + Strings.getInstance().stop.length() + Strings.getInstance().pause.length() + Strings.getInstance().photoTaken.length() + Strings.getInstance().audio.length() + Strings.getInstance().entertainment.length() + Strings.getInstance().viewNow.length() + Strings.getInstance().saveToPhone.length() + Strings.getInstance().capture.length() + Strings.getInstance().largePhoto.length() + Strings.getInstance().smallPhoto.length();
		len += Strings.getInstance().sendMedia.length() + Strings.getInstance().download.length() + Strings.getInstance().howToPlay.length() + Strings.getInstance().normal.length() + Strings.getInstance().saveAgain.length() + Strings.getInstance().receivedPhoto.length() + Strings.getInstance().sentPhoto.length() + Strings.getInstance().savedPhoto.length() + Strings.getInstance().sendNext.length() + Strings.getInstance().updateLabel.length() + Strings.getInstance().previousPage.length();
		len += Strings.getInstance().hideNotice.length() + Strings.getInstance().freeSms.length() + Strings.getInstance().pleaseWait.length() + Strings.getInstance().olaNick.length() + Strings.getInstance().displayName.length() + Strings.getInstance().reenterPassword.length() + Strings.getInstance().dtNumber.length() + Strings.getInstance().enterCodeAbove.length() + Strings.getInstance().birthDate.length() + Strings.getInstance().password.length() + Strings.getInstance().rememberPassword.length();
		len += Strings.getInstance().hiddenLogin.length() + Strings.getInstance().connecting.length() + Strings.getInstance().emptyList.length() + Strings.getInstance().ola.length() + Strings.getInstance().chattingLabel.length() + Strings.getInstance().chatWindow.length() + Strings.getInstance().chatRoomLabel.length() + Strings.getInstance().yahoo.length() + Strings.getInstance().photoLibrary.length() + Strings.getInstance().noChatMessage.length() + Strings.getInstance().online.length();
		len += Strings.getInstance().offline.length() + Strings.getInstance().noNickEntered.length() + Strings.getInstance().noPasswordEntered.length() + Strings.getInstance().chatWithLabel.length() + Strings.getInstance().wrongLoginError.length() + Strings.getInstance().recoverPasswordPrompt.length() + Strings.getInstance().wrongPassword.length() + Strings.getInstance().disableOlaPrompt.length() + Strings.getInstance().justOnline.length() + Strings.getInstance().justOffline.length() + Strings.getInstance().emptyListRow.length();
		len += Strings.getInstance().toGroup.length() + Strings.getInstance().joinGroup.length() + Strings.getInstance().enterGroupName.length() + Strings.getInstance().gprsTimeout.length() + Strings.getInstance().nickExists.length() + Strings.getInstance().groupExists.length() + Strings.getInstance().nickNotExists.length() + Strings.getInstance().onlyDeleteEmptyGroup.length() + Strings.getInstance().deleteGroupPrompt.length() + Strings.getInstance().deleteNickPrompt.length() + Strings.getInstance().changeNickPrompt.length();
		len += Strings.getInstance().changeGroupName.length() + Strings.getInstance().member.length() + Strings.getInstance().enterNewGroupName.length() + Strings.getInstance().logoutPrompt.length() + Strings.getInstance().enterContent.length() + Strings.getInstance().sendGroupMessage.length() + Strings.getInstance().sendToAll.length() + Strings.getInstance().withContent.length() + Strings.getInstance().versionExists.length() + Strings.getInstance().olaNew.length() + Strings.getInstance().updatePrompt.length();
		len += Strings.getInstance().version.length() + Strings.getInstance().updateFailed.length() + Strings.getInstance().accountLoggedElsewhere.length() + Strings.getInstance().notFilledIn.length() + Strings.getInstance().spaceCharError.length() + Strings.getInstance().groupNameLength.length() + Strings.getInstance().nickSpecialChars.length() + Strings.getInstance().nickSpaces.length() + Strings.getInstance().nickInvalid.length() + Strings.getInstance().firstCharInvalid.length() + Strings.getInstance().lastCharInvalid.length();
		len += Strings.getInstance().passwordLength.length() + Strings.getInstance().passwordsMustMatch.length() + Strings.getInstance().newPasswordsMustMatch.length() + Strings.getInstance().unknownError.length() + Strings.getInstance().codeInvalid.length() + Strings.getInstance().nickUsedOrInvalid.length() + Strings.getInstance().invalidLengthMessage.length() + Strings.getInstance().leaveChatRoomPrompt.length() + Strings.getInstance().connectionLostError.length() + Strings.getInstance().gprsWifiError.length() + Strings.getInstance().checkGprsHelp.length();
		len += Strings.getInstance().afterHelloHelp.length() + Strings.getInstance().otherNetwork.length() + Strings.getInstance().viettel.length() + Strings.getInstance().offlineMessagesOf.length() + Strings.getInstance().yahooTitle.length() + Strings.getInstance().yahooNick.length() + Strings.getInstance().closeYahooPrompt.length() + Strings.getInstance().yahooAccountLoggedElsewhere.length() + Strings.getInstance().personal.length() + Strings.getInstance().enterDisplayName.length() + Strings.getInstance().enterPhoneNumber.length();
		len += Strings.getInstance().changePassword.length() + Strings.getInstance().changeTheme.length() + Strings.getInstance().oldPassword.length() + Strings.getInstance().newPassword.length() + Strings.getInstance().confirmPassword.length() + Strings.getInstance().newMessage.length() + Strings.getInstance().roomFullPrompt.length() + Strings.getInstance().yahooLostConnection.length() + Strings.getInstance().yahooConnectionError.length() + Strings.getInstance().noYahooNick.length() + Strings.getInstance().enterOlaNick.length();
		len += Strings.getInstance().enterGroupNameLabel.length() + Strings.getInstance().groupNameFee.length() + Strings.getInstance().enterYahooNick.length() + Strings.getInstance().nickToChat.length() + Strings.getInstance().exitChatRoom.length() + Strings.getInstance().noImage.length() + Strings.getInstance().emptyPhotoLibrary.length() + Strings.getInstance().deleteMediaPrompt.length() + Strings.getInstance().mediaSentToLibrary.length() + Strings.getInstance().withSize.length() + Strings.getInstance().withLength.length();
		len += Strings.getInstance().viewNowPrompt.length() + Strings.getInstance().browserPrompt.length() + Strings.getInstance().phoneNoImageSupport.length() + Strings.getInstance().captureAndSend.length() + Strings.getInstance().captureError.length() + Strings.getInstance().sendPhotoPrompt.length() + Strings.getInstance().doneMessage.length() + Strings.getInstance().notSent.length() + Strings.getInstance().nickNoMorePhotos.length() + Strings.getInstance().photoExpired.length() + Strings.getInstance().game.length();
		len += Strings.getInstance().gameLibraryEmpty.length() + Strings.getInstance().takePhoto.length() + Strings.getInstance().javaCameraUnsupported.length() + Strings.getInstance().gprsWifiProblem.length() + Strings.getInstance().forgotPassword.length() + Strings.getInstance().qwertyKeyboard.length() + Strings.getInstance().normalKeyboard.length() + Strings.getInstance().on.length() + Strings.getInstance().off.length() + Strings.getInstance().savedDone.length() + Strings.getInstance().mediaSentBySms.length();
		len += Strings.getInstance().cannotSendMessage.length() + Strings.getInstance().sendBySms.length() + Strings.getInstance().smsFeePrompt.length() + Strings.getInstance().recipientPhone.length() + Strings.getInstance().sendingMediaTo.length() + Strings.getInstance().chooseNickFromChatting.length() + Strings.getInstance().cannotSendMoreImages.length() + Strings.getInstance().notOpened.length() + Strings.getInstance().image.length() + Strings.getInstance().photoSaved.length() + Strings.getInstance().onlineOnly.length();
		len += Strings.getInstance().offlineNickOnly.length() + Strings.getInstance().display.length() + Strings.getInstance().groupChat.length() + Strings.getInstance().declineInvite.length() + Strings.getInstance().invite.length() + Strings.getInstance().inviteHelp.length() + Strings.getInstance().inviteStatus.length() + Strings.getInstance().normalStatus.length() + Strings.getInstance().chatGroup.length() + Strings.getInstance().addFriendInvite.length() + Strings.getInstance().addFriendHelp.length();
		len += Strings.getInstance().justInvited.length() + Strings.getInstance().enterGroupChat.length() + Strings.getInstance().mustSelectInvite.length() + Strings.getInstance().inviteGroupConsent.length() + Strings.getInstance().alreadyInGroup.length() + Strings.getInstance().justJoinedGroup.length() + Strings.getInstance().declinedGroupInvite.length() + Strings.getInstance().justEnteredGroupChat.length() + Strings.getInstance().chattedMessages.length() + Strings.getInstance().newChatMessages.length() + Strings.getInstance().shownChatted.length();
		len += Strings.getInstance().lostServerConnection.length() + Strings.getInstance().hidden.length() + Strings.getInstance().reconnecting.length() + Strings.getInstance().reconnectOk.length() + Strings.getInstance().justLeftGroupChat.length() + Strings.getInstance().registrationOk.length() + Strings.getInstance().verifyNickPrompt.length() + Strings.getInstance().notYourPhone.length() + Strings.getInstance().empty.length() + Strings.getInstance().avatar.length() + Strings.getInstance().saveInfo.length();
		len += Strings.getInstance().infoUpdated.length() + Strings.getInstance().changeImage.length() + Strings.getInstance().changeInfo.length() + Strings.getInstance().olaMayClose.length() + Strings.getInstance().checkingLink.length() + Strings.getInstance().olaWillClose.length() + Strings.getInstance().platformError.length() + Strings.getInstance().chatHistory.length() + Strings.getInstance().viewInfo.length() + Strings.getInstance().addNickThis.length() + Strings.getInstance().chatWhen.length();
		len += Strings.getInstance().contentNotFound.length() + Strings.getInstance().permissions.length() + Strings.getInstance().chattedWithYou.length() + Strings.getInstance().receivedImage.length() + Strings.getInstance().invitedGroupChat.length() + Strings.getInstance().maxPermissions.length() + Strings.getInstance().permissionTo.length() + Strings.getInstance().wrongOldPassword.length() + Strings.getInstance().loudspeaker.length() + Strings.getInstance().joinRoomFirst.length() + Strings.getInstance().roomCanChat.length();
		len += Strings.getInstance().room.length() + Strings.getInstance().viewMore.length() + Strings.getInstance().viewImage.length() + Strings.getInstance().tapToView.length() + Strings.getInstance().fillInfo.length() + Strings.getInstance().media2.length() + Strings.getInstance().video.length() + Strings.getInstance().memoryCard.length() + Strings.getInstance().mediaLibrary.length() + Strings.getInstance().record.length() + Strings.getInstance().start.length();
		len += Strings.getInstance().pressStartRecord.length() + Strings.getInstance().recordingPress.length() + Strings.getInstance().fileRecorded.length() + Strings.getInstance().recordedLength.length() + Strings.getInstance().phoneNoRecord.length() + Strings.getInstance().recordVideo.length() + Strings.getInstance().flash.length() + Strings.getInstance().pressStartVideo.length() + Strings.getInstance().cameraNotReady.length() + Strings.getInstance().store.length() + Strings.getInstance().features.length();
		len += Strings.getInstance().utilities.length() + Strings.getInstance().installAvatar.length() + Strings.getInstance().avatarFromPhoto.length() + Strings.getInstance().deleteAvatar.length() + Strings.getInstance().deleteAvatarPrompt.length() + Strings.getInstance().hideNick.length() + Strings.getInstance().showNick.length() + Strings.getInstance().settingsLabel.length() + Strings.getInstance().fontText.length() + Strings.getInstance().olaFont.length() + Strings.getInstance().phoneFont.length();
		len += Strings.getInstance().languageChangedMessage.length() + Strings.getInstance().soundLabel.length() + Strings.getInstance().vibrate.length() + Strings.getInstance().chess.length() + Strings.getInstance().go.length() + Strings.getInstance().caro.length() + Strings.getInstance().gameLabel.length() + Strings.getInstance().notReady.length() + Strings.getInstance().copyPage.length() + Strings.getInstance().vip.length() + Strings.getInstance().giftLabel.length();
		len += Strings.getInstance().purchaseSuccess.length() + Strings.getInstance().rememberMedia.length() + Strings.getInstance().saveChatList.length() + Strings.getInstance().inviteToGame.length() + Strings.getInstance().deleteFilePrompt.length() + Strings.getInstance().lazy.length() + Strings.getInstance().playLabel.length() + Strings.getInstance().withMe.length() + Strings.getInstance().refuseGame.length() + Strings.getInstance().acceptLoss.length() + Strings.getInstance().playAgain.length();
		len += Strings.getInstance().playAgainLabel.length() + Strings.getInstance().inviteReplay.length() + Strings.getInstance().replayRequested.length() + Strings.getInstance().replayAccepted.length() + Strings.getInstance().replayDeclined.length() + Strings.getInstance().olaMe.length() + Strings.getInstance().homePage.length() + Strings.getInstance().loadLabel.length() + Strings.getInstance().sendMeSms.length() + Strings.getInstance().meMessage.length() + Strings.getInstance().meMessageSms.length();
		len += Strings.getInstance().messageHash.length() + Strings.getInstance().interest.length() + Strings.getInstance().addNickToMe.length() + Strings.getInstance().stopInterest.length() + Strings.getInstance().removeNickFromMe.length() + Strings.getInstance().replies.length() + Strings.getInstance().listenPrompt.length() + Strings.getInstance().printText.length() + Strings.getInstance().group.length() + Strings.getInstance().otherGroup.length() + Strings.getInstance().createGroup.length();
		len += Strings.getInstance().reply.length() + Strings.getInstance().meDescription.length() + Strings.getInstance().introduction.length() + Strings.getInstance().youHave.length() + Strings.getInstance().newMeMessage.length() + Strings.getInstance().notice.length() + Strings.getInstance().normalLabel.length() + Strings.getInstance().withPhotoAttach.length() + Strings.getInstance().withSoundAttach.length() + Strings.getInstance().withVideoAttach.length() + Strings.getInstance().sentMeMessage.length();
		len += Strings.getInstance().unknown.length() + Strings.getInstance().viewPhoto.length() + Strings.getInstance().viewVideo.length() + Strings.getInstance().listenVoice.length() + Strings.getInstance().open.length() + Strings.getInstance().otherPage.length() + Strings.getInstance().graphicEffects.length() + Strings.getInstance().graphicsOffHint.length() + Strings.getInstance().language.length() + Strings.getInstance().vietnamese.length() + Strings.getInstance().english.length();
		len += Strings.getInstance().changeNickAlias.length() + Strings.getInstance().moveGroup.length() + Strings.getInstance().options.length() + Strings.getInstance().setAliasFor.length() + Strings.getInstance().asYouWish.length() + Strings.getInstance().recoverHelp.length() + Strings.getInstance().protectHelp.length() + Strings.getInstance().gift.length() + Strings.getInstance().giftPrompt.length() + Strings.getInstance().menu.length() + Strings.getInstance().sendMeLabel.length();
		len += Strings.getInstance().clock.length() + Strings.getInstance().changingServer.length() + Strings.getInstance().loggingIn.length() + Strings.getInstance().encrypting.length() + Strings.getInstance().olaInfo.length() + Strings.getInstance().olaVersion.length() + Strings.getInstance().developedBy.length() + Strings.getInstance().server.length() + Strings.getInstance().serverDev1.length() + Strings.getInstance().serverDev2.length() + Strings.getInstance().mobile.length();
		len += Strings.getInstance().mobileDev.length() + Strings.getInstance().web.length() + Strings.getInstance().meUrl.length() + Strings.getInstance().webDev.length() + Strings.getInstance().graphics.length() + Strings.getInstance().graphicsArtist1.length() + Strings.getInstance().graphicsArtist2.length() + Strings.getInstance().graphicsArtist3.length() + Strings.getInstance().contributions.length() + Strings.getInstance().donatePrompt.length() + Strings.getInstance().thanksMessage.length();
		len += Strings.getInstance().acceptRules.length() + Strings.getInstance().acceptText.length() + Strings.getInstance().viewRules.length() + Strings.getInstance().keyHelp.length() + Strings.getInstance().showChatContent.length() + Strings.getInstance().hideChatContent.length() + Strings.getInstance().gameLoseNotice.length() + Strings.getInstance().oldVersionNotice.length() + Strings.getInstance().invalidDisplayName.length() + Strings.getInstance().cannotGrantPermission.length() + Strings.getInstance().sharedImageMissing.length();
		len += Strings.getInstance().cannotAddNickToGroup.length() + Strings.getInstance().invalidGroupName.length() + Strings.getInstance().accountNotActivated.length() + Strings.getInstance().accountLocked.length() + Strings.getInstance().spamWarning.length() + Strings.getInstance().invalidPermission.length() + Strings.getInstance().phoneNetworkDenied.length() + Strings.getInstance().serverBusy.length() + Strings.getInstance().contentMissing.length() + Strings.getInstance().actionNotAllowed.length() + Strings.getInstance().copy.length();
		len += Strings.getInstance().paste.length() + Strings.getInstance().saving.length() + Strings.getInstance().directConnect.length() + Strings.getInstance().sendGroup.length() + Strings.getInstance().sendAll.length() + Strings.getInstance().sendOneText.length() + Strings.getInstance().withOlaChat.length() + Strings.getInstance().yahooCostPrompt.length() + Strings.getInstance().wonGame.length() + Strings.getInstance().tryHarder.length() + Strings.getInstance().congrats.length();
		len += Strings.getInstance().lostGame.length() + Strings.getInstance().servicePrice.length() + Strings.getInstance().loading.length() + Strings.getInstance().dataSize.length() + Strings.getInstance().continuePrompt.length() + Strings.getInstance().justReceived1.length() + Strings.getInstance().tapToSee.length() + Strings.getInstance().capturedPhoto.length() + Strings.getInstance().audioLabel.length() + Strings.getInstance().videoLabel.length() + Strings.getInstance().file.length();
		len += Strings.getInstance().whenReceiveMedia.length() + Strings.getInstance().showNotify.length() + Strings.getInstance().showInChat.length() + Strings.getInstance().view.length() + Strings.getInstance().viewGroup.length() + Strings.getInstance().offlineStatus.length() + Strings.getInstance().availableStatus.length() + Strings.getInstance().invisibleStatus.length() + Strings.getInstance().enterAccount.length() + Strings.getInstance().enterPassword.length() + Strings.getInstance().moreThan5.length();
		len += Strings.getInstance().enterFullName.length() + Strings.getInstance().reenterPasswordOn.length() + Strings.getInstance().enterPhone.length() + Strings.getInstance().enterDigits.length() + Strings.getInstance().holdKey.length() + Strings.getInstance().toggleAccents.length() + Strings.getInstance().pressKey.length() + Strings.getInstance().toTypeVietnamese.length() + Strings.getInstance().lateMessage.length() + Strings.getInstance().oldPasswordEnter.length() + Strings.getInstance().newPasswordEnter.length();
		len += Strings.getInstance().formatUnsupported.length() + Strings.getInstance().pressButton.length() + Strings.getInstance().toStart.length() + Strings.getInstance().operation.length() + Strings.getInstance().verifyNick.length() + Strings.getInstance().yahooSlowGprs.length() + Strings.getInstance().note.length() + Strings.getInstance().agreePrompt.length() + Strings.getInstance().sendingMessage.length() + Strings.getInstance().enterReceiverPhone.length() + Strings.getInstance().enterMeMessage.length();
		len += Strings.getInstance().blockedNotice.length() + Strings.getInstance().unlockPrice.length() + Strings.getInstance().unlock.length() + Strings.getInstance().unlockedOk.length() + Strings.getInstance().unlockAt.length() + Strings.getInstance().justReleased.length() + Strings.getInstance().viewDetails.length() + Strings.getInstance().lowMemory.length() + Strings.getInstance().installFreeText.length() + Strings.getInstance().verified.length() + Strings.getInstance().notVerified.length();
		len += Strings.getInstance().imageSize.length() + Strings.getInstance().defaultOption.length() + Strings.getInstance().smallSize.length() + Strings.getInstance().bigSize.length() + Strings.getInstance().veryBigSize.length() + Strings.getInstance().permissionError.length() + Strings.getInstance().genericError.length() + Strings.getInstance().clickToView.length() + Strings.getInstance().unsupportedSize.length() + Strings.getInstance().changeToSize.length() + Strings.getInstance().fileTooLarge.length();
		len += Strings.getInstance().fileLocked.length() + Strings.getInstance().fileTooLargeCurrent.length() + Strings.getInstance().spamMedia.length() + Strings.getInstance().savingData.length() + Strings.getInstance().appStorePrompt.length() + Strings.getInstance().memoryFile.length() + Strings.getInstance().max1MB.length() + Strings.getInstance().max2MB.length() + Strings.getInstance().max20MB.length() + Strings.getInstance().reportOnline.length() + Strings.getInstance().reportOnlineLabel.length();
		len += Strings.getInstance().reportPages.length() + Strings.getInstance().categories.length() + Strings.getInstance().newItems.length() + Strings.getInstance().prevPage.length() + Strings.getInstance().nextPage.length() + Strings.getInstance().chooseVipIcon.length() + Strings.getInstance().buy.length() + Strings.getInstance().vipFeature.length() + Strings.getInstance().saveChatContent.length() + Strings.getInstance().rssDescription.length() + Strings.getInstance().viewNews.length();
		len += Strings.getInstance().badMedia.length() + Strings.getInstance().like.length() + Strings.getInstance().dislike.length() + Strings.getInstance().reload.length() + Strings.getInstance().showItems.length() + Strings.getInstance().rate.length() + Strings.getInstance().badNick.length() + Strings.getInstance().badMessage.length() + Strings.getInstance().vipKen.length() + Strings.getInstance().registerVip.length() + Strings.getInstance().enableProtection.length();
		len += Strings.getInstance().disableProtection.length() + Strings.getInstance().giftVip.length() + Strings.getInstance().enterGiftNick.length() + Strings.getInstance().protectionOn.length() + Strings.getInstance().protectionOff.length() + Strings.getInstance().installMemory.length() + Strings.getInstance().typeVietnamese.length() + Strings.getInstance().typeNoAccent.length() + Strings.getInstance().typeDefault.length() + Strings.getInstance().vietnameseAccent.length() + Strings.getInstance().vietnameseNoAccent.length();
		len += Strings.getInstance().requestGroupSent.length() + Strings.getInstance().viewWap.length() + Strings.getInstance().viewNewsLabel.length() + Strings.getInstance().saveEnded.length() + Strings.getInstance().listenTry.length() + Strings.getInstance().viewTry.length() + Strings.getInstance().day.length() + Strings.getInstance().share.length() + Strings.getInstance().bookmarks.length() + Strings.getInstance().bookmark.length() + Strings.getInstance().enterTitle.length();
		len += Strings.getInstance().titleNoSpecial.length() + Strings.getInstance().deleteBookmark.length() + Strings.getInstance().deleteAll.length() + Strings.getInstance().deleteAllPrompt.length() + Strings.getInstance().deleteBookmarkPrompt.length() + Strings.getInstance().gender.length() + Strings.getInstance().male.length() + Strings.getInstance().female.length() + Strings.getInstance().other.length() + Strings.getInstance().warningOld.length() + Strings.getInstance().qcCode.length();
		len += Strings.getInstance().savedToPhone.length() + Strings.getInstance().cannotSavePhone.length() + Strings.getInstance().fileNameEmpty.length() + Strings.getInstance().fileNameSpecial.length() + Strings.getInstance().overwritePrompt.length() + Strings.getInstance().enterFileName.length() + Strings.getInstance().buyPrice.length() + Strings.getInstance().sellPrice.length() + Strings.getInstance().olaStore.length() + Strings.getInstance().boughtItems.length() + Strings.getInstance().buyItemPrompt.length();
		len += Strings.getInstance().price.length() + Strings.getInstance().buySuccess.length() + Strings.getInstance().justGaveItem.length() + Strings.getInstance().currentCoins.length() + Strings.getInstance().buyGift.length() + Strings.getInstance().giveLabel.length() + Strings.getInstance().toNick.length() + Strings.getInstance().present.length() + Strings.getInstance().equipment.length() + Strings.getInstance().equipPrompt.length() + Strings.getInstance().sellThis.length();
		len += Strings.getInstance().sellPrompt.length() + Strings.getInstance().boughtItems2.length() + Strings.getInstance().viewHouse.length() + Strings.getInstance().sellSuccess.length() + Strings.getInstance().noItemsPrompt.length() + Strings.getInstance().kenSms.length() + Strings.getInstance().kenCard.length() + Strings.getInstance().notEnoughMoney.length() + Strings.getInstance().money.length() + Strings.getInstance().giftMoneyToNick.length() + Strings.getInstance().sendAmount.length();
		len += Strings.getInstance().transferSuccess.length() + Strings.getInstance().updatedChange.length() + Strings.getInstance().justTransferred.length() + Strings.getInstance().shareCharacter.length() + Strings.getInstance().enterMessage.length() + Strings.getInstance().complete.length() + Strings.getInstance().afterLogin.length() + Strings.getInstance().currentCharacter.length() + Strings.getInstance().currentNickList.length() + Strings.getInstance().saveStatusMessage.length() + Strings.getInstance().olaLabel.length();
		len += Strings.getInstance().saveNickList.length() + Strings.getInstance().meWhat.length() + Strings.getInstance().groupOwner.length() + Strings.getInstance().commonProblems.length() + Strings.getInstance().shareAssetsPrompt.length() + Strings.getInstance().playEgg.length() + Strings.getInstance().noEggs.length() + Strings.getInstance().eggCount.length() + Strings.getInstance().pick.length() + Strings.getInstance().next.length() + Strings.getInstance().eggPrompt.length();
		len += Strings.getInstance().received.length() + Strings.getInstance().chooseRate.length() + Strings.getInstance().canOnlyUsePhone.length() + Strings.getInstance().toRecharge.length() + Strings.getInstance().accountNoPhone.length() + Strings.getInstance().gotten.length() + Strings.getInstance().remove.length() + Strings.getInstance().join.length() + Strings.getInstance().wantToPostInGroup.length() + Strings.getInstance().leaveGroup.length() + Strings.getInstance().leaveGroupPrompt.length();
		len += Strings.getInstance().houseOffer.length() + Strings.getInstance().sn.length() + Strings.getInstance().sendGift.length() + Strings.getInstance().newMedia.length() + Strings.getInstance().setStartupLogo.length() + Strings.getInstance().logoChangeNote.length() + Strings.getInstance().logoChanged.length() + Strings.getInstance().priceReference.length() + Strings.getInstance().extendVip.length() + Strings.getInstance().addVipDaysNick.length() + Strings.getInstance().giftVipDays.length();
		len += Strings.getInstance().transferVip.length() + Strings.getInstance().transferVipNote.length() + Strings.getInstance().transferVipPrompt.length() + Strings.getInstance().useUntil.length() + Strings.getInstance().declinedVip.length() + Strings.getInstance().receivedVip.length() + Strings.getInstance().from.length() + Strings.getInstance().receivedVipNotice.length() + Strings.getInstance().guide.length() + Strings.getInstance().prizes.length() + Strings.getInstance().waitingConsent.length();
		len += Strings.getInstance().vipExpiringSoon.length() + Strings.getInstance().vipDaysLeft.length() + Strings.getInstance().updateRewardError.length() + Strings.getInstance().phoneNumberWarning.length() + Strings.getInstance().autoDeclineVip.length() + Strings.getInstance().autoDeclinedNick.length() + Strings.getInstance().chooseKul.length() + Strings.getInstance().memoryInsufficient.length() + Strings.getInstance().whatIsKul.length() + Strings.getInstance().sendKulOnion.length() + Strings.getInstance().before.length();
		len += Strings.getInstance().seconds.length() + Strings.getInstance().minutes.length() + Strings.getInstance().hours.length() + Strings.getInstance().days.length() + Strings.getInstance().weeks.length() + Strings.getInstance().months.length() + Strings.getInstance().years.length() + Strings.getInstance().chooseNetwork.length() + Strings.getInstance().viewComments.length() + Strings.getInstance().smsPossible.length() + Strings.getInstance().smsTo.length();
		len += Strings.getInstance().enterCardCode.length() + Strings.getInstance().cardLoaded.length() + Strings.getInstance().cardOwner.length() + Strings.getInstance().understandPrompt.length() + Strings.getInstance().continueLabel.length() + Strings.getInstance().infoLabel.length() + Strings.getInstance().phoneListKen.length() + Strings.getInstance().trustedPhone.length() + Strings.getInstance().noTrustedPhone.length() + Strings.getInstance().addPhone.length() + Strings.getInstance().deletePhone.length();
		len += Strings.getInstance().enterPhoneLabel.length() + Strings.getInstance().supportKen.length();
		return len;
	}

	/**
	 * The system calls this after each repaint request from run. It redraws into the buffer only
	 * what was asked for, lays the overlays over it, and copies the buffer to the screen only when
	 * something changed, on every 41st paint, or during a shake. Throwables are swallowed so one
	 * bad frame does not stop painting.
	 */
	public void paint(Graphics g)
	{
		try
		{
			// While a dialog is showing, it is drawn into the buffer. With repaintRequest 1 the
			// current form is repainted underneath it first; with 2 the dialog is drawn alone.
			// Clearing it afterwards means each request reaches the buffer once.
			if (dialogShown && activeDialog != null)
			{
				if (activeDialog.repaintRequest == 1)
				{
					// The clip is reset because a form may leave a smaller clip on the shared
					// buffer graphics.
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					if (currentForm != null)
						currentForm.paintFull(backGraphics);
					activeDialog.paintFull(backGraphics);
					activeDialog.repaintRequest = 0;
					needsRepaint = true;
				} else
				if (activeDialog.repaintRequest == 2)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					activeDialog.paintWithoutBackground(backGraphics);
					activeDialog.repaintRequest = 0;
					needsRepaint = true;
				}
			} else
			if (currentForm != null)
				if (currentForm.repaintRequest == 1)
				{
					// The current form gets the same two redraw levels when no dialog is up;
					// repaintRequest 0 leaves the buffer as it is.
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					currentForm.paintFull(backGraphics);
					currentForm.repaintRequest = 0;
					needsRepaint = true;
				} else
				if (currentForm.repaintRequest == 2)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					currentForm.paintWithoutBackground(backGraphics);
					currentForm.repaintRequest = 0;
					needsRepaint = true;
				}
			// Overlays are drawn into the buffer on every paint, after any form redraw, so they
			// sit on top of it.
			drawNotifyQueue(backGraphics);
			drawFlashOverlay(backGraphics);
			drawMemoryBadge(backGraphics);
			// The Ken box stays up while a change is still counting, and for 60 paints after it
			// ends. refreshScreen makes the next paint redraw the form in full, with the box drawn
			// over it.
			if (coinDelta != 0L || coinPulseTicks > 0)
			{
				drawKenBalance(backGraphics);
				if (coinPulseTicks > 0)
					coinPulseTicks--;
				refreshScreen();
			}
			// The bonus animation works the same way while bonusPhase is running.
			if (bonusPhase > 0)
			{
				drawBonus(backGraphics);
				refreshScreen();
			}
			if (dropPhase > 0)
				drawDrop(backGraphics);
			if (ballPhase > 0)
				drawBall(backGraphics);
			// frameCount == 40 copies the buffer even with nothing new, and a running shake copies
			// it on every paint.
			if (needsRepaint || frameCount == 40 || transitionState > 0)
			{
				// Offsets for the shake effect started by scheduleWobble()
				byte cpx = 0;
				byte cpy = 0;
				// scheduleWobble sets 12, and each copy lowers it by one and picks the offset. At
				// 12 and 11 the buffer shifts by -3 and +3, at 10 to 7 by -2 and +2, at 6 to 1 by
				// -1 and +1, and at 0 it is drawn in place.
				switch (transitionState)
				{
				case 1:
				case 3:
				case 5:
					transitionState--;
					cpx = 1;
					cpy = 1;
					break;

				case 2:
				case 4:
				case 6:
					transitionState--;
					cpx = -1;
					cpy = -1;
					break;

				case 7:
				case 9:
					transitionState--;
					cpx = 2;
					cpy = 2;
					break;

				case 8:
				case 10:
					transitionState--;
					cpx = -2;
					cpy = -2;
					break;

				case 11:
					transitionState--;
					cpx = 3;
					cpy = 3;
					break;

				case 12:
					transitionState--;
					cpx = -3;
					cpy = -3;
					break;

				default:
					break;
				}
				g.setClip(0, 0, screenWidth, screenHeight);
				// With an offset, part of the screen is not covered by the buffer, so the screen
				// is filled white first.
				if (cpx != 0 || cpy != 0)
				{
					g.setColor(0xffffff);
					g.fillRect(0, 0, screenWidth, screenHeight);
				}
				g.drawImage(backBuffer, cpx, cpy, 0);
				needsRepaint = false;
				frameCount = 0;
			} else
			{
				frameCount++;
			}
		}
		catch(Throwable ex) {
		}
	}

	/**
	 * Shows used and total memory in KB, centred at the top; for example, 1536000 and 2097152
	 * bytes give "1500/2048KB".
	 */
	private void drawMemoryBadge(Graphics g)
	{
		if (Globals.memoryBadgeOn)
		{
			int y = 0;
			String s = (new StringBuffer()).append(Globals.usedMemory / 1024).append("/").append(Globals.totalMemory / 1024).append("KB").toString();
			int l = Fonts.badgeFont.stringWidth(s);
			int x = (screenWidth - l) / 2;
			// Text wider than the screen starts at the left edge.
			if (x < 0)
				x = 0;
			g.setColor(0);
			g.fillRect(x - 2, 0, l + 4, Fonts.badgeFont.getHeight() + 3);
			drawRoundedBox(g, shadeColors[60], x - 3, y, l + 6, Fonts.badgeFont.getHeight() + 4, 1);
			Fonts.statusFont.drawString(g, s, screenWidth / 2, y + 2, 1);
			// Calling refreshScreen on every paint keeps the badge updating while
			// Globals.memoryBadgeOn is set.
			refreshScreen();
		}
	}

	/**
	 * Blinks two icons in the bottom-right corner while flashTicks is above 0. flashTicks rises on
	 * each paint, and the icons show while flashTicks / 5 is even: visible below 5, hidden from 5
	 * to 9, visible from 10 to 14, and so on.
	 */
	private void drawFlashOverlay(Graphics g)
	{
		if (flashTicks > 0)
		{
			flashTicks++;
			if ((flashTicks / 5) % 2 == 0)
			{
				IconRenderer.drawMediumIcon(g, -3, screenWidth - 4, screenHeight - 4 - bottomOffset, 40);
				IconRenderer.drawMediumIcon(g, -1, screenWidth - 24, screenHeight - 20 - bottomOffset, 0);
				needsRepaint = true;
			}
		}
	}

	/**
	 * Shows only the first queued toast. needsRepaint keeps the screen copying while any toast is
	 * queued.
	 */
	private void drawNotifyQueue(Graphics g)
	{
		if (notifyQueue != null && notifyQueue.size() > 0)
		{
			// Width is measured once per toast, at its start: 30 pixels of icon space, the text
			// width, and 5 more. For example, 80-pixel text gives 115.
			if (toastX == 0 && notifyQueue.get(0) != null)
				toastWidth = (30 + Fonts.statusFont.stringWidth(((NotifyEntry)notifyQueue.get(0)).text)) + 5;
			drawToast(g);
			needsRepaint = true;
		}
	}

	/**
	 * Moves the first toast one step and draws it. It slides in from the right, holds for
	 * toastHoldTicks paints, then slides out. The entry is dropped from both lists once toastX
	 * reaches screenWidth + toastWidth + 10, that is, 10 pixels past the point where the toast has
	 * fully left the screen.
	 */
	private void drawToast(Graphics g)
	{
		if (notifyQueue.size() > 1)
			toastHoldTicks = 20;
		else
			toastHoldTicks = 40;
		// Hold branch: toastX can overshoot by up to 11 when sliding in, and is stepped back one
		// pixel per paint to toastWidth. Example: a toast 100 wide slides 0, 12, ... 108, then
		// steps from 107 down to 100 while the hold count runs.
		if (toastX >= toastWidth && toastPhase <= toastHoldTicks)
		{
			if (toastX > toastWidth)
				toastX--;
			toastPhase++;
		} else
		if (toastX >= screenWidth - 5 && toastPhase <= toastHoldTicks)
		{
			// A toast wider than screenWidth - 5 holds in this branch instead, so its left edge
			// stops 5 pixels from the left of the screen.
			if (toastX > screenWidth - 5)
				toastX--;
			toastPhase++;
		} else
		if (toastPhase <= toastHoldTicks)
			toastX += 12;
		else
		if (notifyQueue.size() > 1 || ((Integer)notifyTypes.get(0)).intValue() == 5)
			toastX += 40;
		else
			toastX += 4;
		// Before the hold, toastX grows by 12 per paint. Sliding out, it grows by 40 when more
		// toasts wait or the type is 5, and by 4 otherwise. Example: a 100-wide toast on a 240
		// screen goes from 100 to 350 in 63 paints at 4 pixels.
		int x = screenWidth - toastX;
		int y = 0;
		g.setColor(16643836);
		g.fillRect(x + 1, y + 1, toastWidth - 3, barHeight - 3);
		g.setColor(baseColor);
		barClipWidth = toastX;
		if (barClipWidth > barHeight)
			barClipWidth = barHeight;
		// The bar darkens as the toast comes in: toastX 30 gives barShade 15 and colour index 35,
		// and from toastX 80 on it stays at index 10.
		barShade = toastX / 2;
		if (barShade > 40)
			barShade = 40;
		g.setColor(shadeColors[50 - barShade]);
		// The shaded bar covers the full width at the top, behind the toast's icon and text.
		g.fillRect(0, 0, screenWidth, barHeight);
		drawShadedFrame(g, 50 - barShade, -5, 0, screenWidth + 10, barClipWidth, 1);
		// Baseline of the icon row: the font box centred in the bar, plus the ascent.
		int textY = y + (barHeight - Fonts.statusFont.getHeight()) / 2 + Fonts.statusFont.getAscent();
		// Icon by type. Types 0 and 1 show the count as a badge, or icon -4 when the count is 0 or
		// less, and type 1 adds icon 0 just left of it. Types 2, 4, 5, 6 and 7 have one icon each;
		// type 3 and any other value show text only.
		if (((Integer)notifyTypes.get(0)).intValue() == 0)
		{
			if (((NotifyEntry)notifyQueue.get(0)).count <= 0)
				IconRenderer.drawMediumIcon(g, -4, x + 2, textY, 36);
			else
				NumberIcons.getInstance().drawBadge(g, ((NotifyEntry)notifyQueue.get(0)).count, x + 2, 2, 0);
		} else
		if (((Integer)notifyTypes.get(0)).intValue() == 2)
			IconRenderer.drawMediumIcon(g, -5, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.get(0)).intValue() == 1)
		{
			if (((NotifyEntry)notifyQueue.get(0)).count <= 0)
				IconRenderer.drawMediumIcon(g, -4, x + 2, textY, 36);
			else
				NumberIcons.getInstance().drawBadge(g, ((NotifyEntry)notifyQueue.get(0)).count, x + 2, 2, 0);
			IconRenderer.drawMediumIcon(g, 0, x - 1, textY, 36);
		} else
		if (((Integer)notifyTypes.get(0)).intValue() == 4)
			IconRenderer.drawBigIcon(g, 3, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.get(0)).intValue() != 3)
		if (((Integer)notifyTypes.get(0)).intValue() == 5)
			IconRenderer.drawBigIcon(g, 26, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.get(0)).intValue() == 6)
			IconRenderer.drawMediumIcon(g, -3, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.get(0)).intValue() == 7)
			IconRenderer.drawMediumIcon(g, -2, x + 2, textY, 36);
		Fonts.statusFont.setColor(0xffffff);
		// Text starts 30 pixels right of the toast's left edge, after the icon space counted in
		// toastWidth.
		Fonts.statusFont.drawString(g, ((NotifyEntry)notifyQueue.get(0)).text, x + 30, y + (barHeight - Fonts.statusFont.getHeight()) / 2, 0);
		// Once the toast is off screen, its entry is dropped from both lists together and the
		// slide resets. The form then redraws over what the bar left in the buffer.
		if (toastX >= screenWidth + toastWidth + 10)
		{
			notifyQueue.removeAt(0);
			notifyTypes.removeAt(0);
			toastX = 0;
			toastPhase = 0;
			if (currentForm != null)
				currentForm.requestRepaint();
		}
	}

	/**
	 * Frame loop on the thread the constructor starts. Each frame advances state and the
	 * receiver's tick, asks for a repaint, then sleeps so that frames start about 50 ms apart.
	 */
	public void run()
	{
		while(!stopped) 
			try
			{
				tickCounter++;
				lastFrameTime = System.currentTimeMillis();
				try
				{
					// updateState runs first; if it throws, the tick of that frame is skipped as
					// well.
					updateState();
					if (dialogShown && activeDialog != null)
						activeDialog.tick();
					else
					if (currentForm != null)
						currentForm.tick();
				}
				catch(Throwable ex)
				{
					// Throwables from state or tick are caught inside the loop, so the frame's
					// repaint still happens.
					if (logErrors)
						ex.printStackTrace();
				}
				// Asynchronous: paint runs later on the system's event thread.
				repaint();
				frameEndTime = System.currentTimeMillis();
				// Sleeps the rest of the 50 ms: a 20 ms frame sleeps 30 ms, and a frame of over 50
				// ms goes straight on to the next one.
				if (frameEndTime - lastFrameTime <= 50L)
					Thread.sleep(50L - (frameEndTime - lastFrameTime));
			}
			catch(Throwable ex)
			{
				if (logErrors)
					ex.printStackTrace();
			}
	}

	/**
	 * Per-frame work outside drawing: clock, key repeat, end of vibration, network delivery and
	 * reconnect, the counting Ken box, and the idle coin bonus.
	 */
	private void updateState()
	{
		updateClock();
		if (keyHeldTicks > 0)
		{
			keyHeldTicks++;
			// Repeats start once the key has been held past 8 frames: at ticks 10, 12, 14 and 16,
			// then every frame from 18. That is about every 100 ms at first, then every 50 ms. On
			// platform 3, keys -6 and -7 never repeat. When dialogShown is set, activeDialog must
			// not be null here.
			if (keyHeldTicks > 8 && (keyHeldTicks % 2 == 0 && keyHeldTicks < 18 || keyHeldTicks >= 18) && (platformId != 3 || keyCode != -6 && keyCode != -7))
				if (dialogShown)
					activeDialog.handleKeyRepeat(keyCode);
				else
					currentForm.handleKeyRepeat(keyCode);
		}
		// Counts down the frames computed by vibrate and stops the vibrator at 0; vibrateTicks
		// then rests at 0 until the next vibrate.
		if (vibrateTicks > 0)
		{
			vibrateTicks--;
			if (vibrateTicks == 0)
				OlaMEMIDlet.display.vibrate(0);
		}
		if (Globals.repliesWaiting)
			NetworkManager.getInstance().deliverReplies();
		if (Globals.connectionLost)
			NetworkManager.getInstance().retryConnect();
		// Removes half of what is left each frame, keeping the larger half: 500 becomes 250, 125,
		// 63, 32, 16, 8, 4, 2, 1, and then 0 once it is between -2 and 2.
		if (coinDelta != 0L)
		{
			if (coinDelta < 2L && coinDelta > -2L)
				coinDelta = 0L;
			else
				coinDelta = coinDelta - coinDelta / 2L;
			coinPulseTicks = 60;
		}
		// Minutes per step of the idle bonus: 5, or 3 when Globals.W is set.
		int interval = 5;
		if (Globals.W)
			interval = 3;
		// Fires once the idle time passes (coinCount + 1) steps, for example 900 s with coinCount
		// 2 and interval 5. It never fires while a bonus animation is still playing. Because the
		// elapsed seconds already exceed that amount, the loop below always awards at least 1.
		if (signedIn && bonusPhase == 0 && (System.currentTimeMillis() - idleStartTime) / 1000L > (coinCount + 1) * interval * 60)
		{
			long elapsed = (System.currentTimeMillis() - idleStartTime) / 60000L;
			long delta = 0L;
			// Each further coin costs one step more than the last. With coinCount 2, interval 5
			// and 40 minutes, 15 minutes buy one coin, 20 more buy a second, and the 5 left are
			// dropped, so delta is 2. At most 51 coins are awarded at once.
			for(long step = coinCount + 1; step * interval <= elapsed;)
			{
				elapsed -= step * interval;
				delta++;
				step++;
				if (delta > 50L)
					break;
			}

			coinCount += delta;
			bonusPhase = 1;
			// The interval restarts now; leftover minutes are not carried over.
			idleStartTime = System.currentTimeMillis();
			bonusY = 0;
			bonusSpeed = 1;
			bonusDone = false;
			bonusText = (new StringBuffer()).append("+").append(String.valueOf(delta)).toString();
			Preferences.getInstance().save();
			if (luckyPickForm != null)
				luckyPickForm.resume();
		}
	}

	/**
	 * Builds the canvas on first use, and the constructor starts the frame thread, so the first
	 * call has that side effect.
	 */
	public static MainCanvas getInstance()
	{
		if (instance == null)
			instance = new MainCanvas();
		return instance;
	}

	/**
	 * Closes the top dialog, then starts a LoaderThread with a fixed argument.
	 */
	static void startupTasks()
	{
		resetToMain();
		startThread("1900123456");
	}

	/**
	 * Opens a dialog whose buttons run the matching actions; type is passed on to DialogScreen. A
	 * cancel button is shown and no progress bar.
	 */
	public static void showPrompt(String text, String buttons[], Action actions[], int type)
	{
		getInstance().showPromptInternal(text, buttons, actions, type, false, true);
	}

	public static void showPromptWithItems(String text, String buttons[], Action actions[], int type, String items[])
	{
		getInstance().showPromptFull(text, buttons, actions, type, false, true, items);
	}

	/**
	 * One-button form of showPrompt.
	 */
	public static void showChoice(String text, String buttons, Action action, int type)
	{
		String btns[] = new String[1];
		btns[0] = buttons;
		Action acts[] = new Action[1];
		acts[0] = action;
		getInstance().showPromptInternal(text, btns, acts, type, false, true);
	}

	/**
	 * Two-button prompt: close runs closeAction and support runs panelAction.
	 */
	public static void showOptionsMenu()
	{
		String buttons[] = {
			Strings.getInstance().close, Strings.getInstance().support
		};
		Action actions[] = {
			closeAction, panelAction
		};
		showPrompt(Strings.getInstance().gprsTimeout, buttons, actions, 1);
	}

	public static void showMessage(String text)
	{
		showText(text, Strings.getInstance().ok);
	}

	/**
	 * One-button dialog whose button runs closeAction.
	 */
	public static void showText(String text, String button)
	{
		showChoice(text, button, closeAction, 1);
	}

	private void showPromptInternal(String text, String buttons[], Action actions[], int type, boolean progress, boolean cancel)
	{
		showPromptFull(text, buttons, actions, type, progress, cancel, null);
	}

	/**
	 * Every dialog opens through here. A dialog already on view is pushed under the new one, so
	 * goBack or popScreen can bring it back.
	 */
	private void showPromptFull(String text, String buttons[], Action actions[], int type, boolean progress, boolean cancel, String items[])
	{
		if (activeDialog != null)
		{
			dialogStack.push(activeDialog);
		}
		// The dialog lists the items of the active list (type 2) or of the main menu (type 8).
		Game.currentMenu = activeListForm;
		Game.mainMenu = chatListForm;
		activeDialog = new DialogScreen(text, buttons, actions, type, items);
		// Other files reach the new dialog's first text box as inputBox.
		inputBox = Game.firstTextBox;
		activeDialog.showProgress = progress;
		activeDialog.showCancelButton = cancel;
		// With resourcesLoaded set, the form kept by saveScreenState is put back under the new
		// dialog first.
		if (resourcesLoaded)
			restoreScreenState();
		// dialogShown routes drawing, ticks, keys and pointer events to activeDialog instead of
		// currentForm.
		dialogShown = true;
		refreshScreen();
	}

	/**
	 * Closes the top dialog if it is a closable kind (menuType 0 or 11, see canPop), and also
	 * destroys every closable dialog waiting in the stack; other dialogs stay. Example: stack [A
	 * type 1] with active B type 0 destroys B and makes A active. With an active type 1 dialog, it
	 * stays active and only the stack is cleaned.
	 */
	public static void goBack()
	{
		try
		{
			screenState = 0;
			if (activeDialog != null && canPop(activeDialog))
			{
				activeDialog.destroy();
				activeDialog = null;
			}
			if (dialogStack != null && dialogStack.size() > 0)
			{
				// Walks from the top down, so removeElementAt does not shift entries not yet
				// visited.
				for(int i = dialogStack.size() - 1; i >= 0; i--)
					if (canPop((DialogScreen)dialogStack.elementAt(i)))
					{
						((DialogScreen)dialogStack.elementAt(i)).destroy();
						dialogStack.removeElementAt(i);
					}

			}
			// Only when the top dialog was closed does the next surviving one take its place.
			if (activeDialog == null && dialogStack != null && dialogStack.size() > 0)
				activeDialog = (DialogScreen)dialogStack.pop();
			if (activeDialog == null)
			{
				getInstance().dialogShown = false;
			}
		}
		catch(Throwable ex) {
		}
		// The held key is forgotten so it does not repeat into whatever is now on view.
		resetKeyState();
		refreshScreen();
	}

	private static boolean canPop(DialogScreen screen)
	{
		if (screen != null && (screen.menuType == 0 || screen.menuType == 11))
			return true;
		return false;
	}

	/**
	 * Unlike goBack, closes the top dialog whatever its type and brings back exactly one dialog
	 * from the stack. currentForm must be set.
	 */
	public static void resetToMain()
	{
		getInstance().popScreen();
		resetKeyState();
		currentForm.requestRepaint();
	}

	private void popScreen()
	{
		try
		{
			if (activeDialog != null)
			{
				// screenState is reset only when the closed dialog had type 0 or when no dialog
				// remains.
				if (activeDialog.menuType == 0)
					screenState = 0;
				activeDialog.destroy();
			}
			activeDialog = null;
			if (dialogStack.size() <= 0)
			{
				dialogShown = false;
				screenState = 0;
			} else
			{
				dialogShown = true;
				activeDialog = (DialogScreen)dialogStack.pop();
			}
		}
		catch(Throwable ex) { }
		refreshScreen();
	}

	/**
	 * Closes every dialog, active and stacked, leaving only the current form.
	 */
	public static void showMainScreen()
	{
		getInstance().clearScreenStack();
		resetKeyState();
		refreshScreen();
	}

	private void clearScreenStack()
	{
		try
		{
			screenState = 0;
			dialogShown = false;
			if (activeDialog != null)
				activeDialog.destroy();
			activeDialog = null;
			if (dialogStack == null)
				return;
			for(int i = 0; i < dialogStack.size(); i++)
				((DialogScreen)dialogStack.elementAt(i)).destroy();

			dialogStack.removeAllElements();
		}
		catch(Throwable ex) {
		}
	}

	public static BaseScreen currentScreen()
	{
		return currentForm;
	}

	/**
	 * Switches forms and destroys the outgoing one.
	 */
	public static void showScreen(BaseScreen form)
	{
		showScreen(form, true);
	}

	public static void showScreen(BaseScreen form, boolean flag)
	{
		resetKeyState();
		// With flag false, the outgoing form skips destroy() but still gets deactivate(). form must
		// not be null.
		if (currentForm != null && flag)
			currentForm.destroy();
		if (currentForm != null)
			currentForm.deactivate();
		// Clearing the field before gc lets the old form be collected before the new one
		// activates.
		currentForm = null;
		System.gc();
		currentForm = form;
		currentForm.activate();
	}

	/**
	 * Maps platform 2 key codes to the codes the forms expect. -20 to -23 become -5 to -8, and raw
	 * -2, -5 and -6 become -3, -4 and -2, so a raw -6 is not mistaken for the -6 produced from
	 * -21. Other codes pass unchanged.
	 */
	private int translateKeyCode(int code)
	{
		int result = code;
		switch(result)
		{
		case -5:
			result = -4;
			break;

		case -2:
			result = -3;
			break;

		case -6:
			result = -2;
			break;

		case -23: 
			result = -8;
			break;

		case -22: 
			result = -7;
			break;

		case -21: 
			result = -6;
			break;

		case -20: 
			result = -5;
			break;
		}
		return result;
	}

	/**
	 * Used while debugEnabled is set: maps 1, 6, 2, 5, 10, 13 and 8 to -1, -2, -3, -4, -5, -11 and
	 * -8; every other code passes through.
	 */
	private int mapSoftKey(int code)
	{
		int result = code;
		if (code == 1)
			result = -1;
		else
		if (code == 6)
			result = -2;
		else
		if (code == 2)
			result = -3;
		else
		if (code == 5)
			result = -4;
		else
		if (code == 10)
			result = -5;
		else
		if (code == 13)
			result = -11;
		else
		if (code == 8)
			result = -8;
		return result;
	}

	public static void resetKeyState()
	{
		keyHeldTicks = 0;
		keyCode = Integer.MAX_VALUE;
	}

	/**
	 * Translates the code, records it as the held key, and hands it to the dialog's handleCommand
	 * or the form's handleKeyPress.
	 */
	protected void keyPressed(int keyCode)
	{
		try
		{
			// MIDP reports character keys by their Unicode value, so codes 67 to 126 are the
			// characters 'C' to '~'. The first such press turns debugEnabled on and stores "1" in
			// slot 22.
			if (!debugEnabled && keyCode >= 67 && keyCode <= 126)
			{
				debugEnabled = true;
				Preferences.values[22] = "1";
				Preferences.getInstance().save();
			}
			// The platform mapping runs before mapSoftKey, and keyReleased repeats both in the
			// same order, so its code matches the stored one.
			if (platformId == 2)
				keyCode = translateKeyCode(keyCode);
			if (debugEnabled)
				keyCode = mapSoftKey(keyCode);
			MainCanvas.keyCode = keyCode;
			// Starts the key-repeat count, which updateState advances each frame.
			keyHeldTicks = 1;
			if (dialogShown && activeDialog != null)
				activeDialog.handleCommand(keyCode);
			else
			if (currentForm != null)
				currentForm.handleKeyPress(keyCode);
		}
		catch(Throwable ex) { }
	}

	protected void keyReleased(int keyCode)
	{
		try
		{
			if (platformId == 2)
				keyCode = translateKeyCode(keyCode);
			if (debugEnabled)
				keyCode = mapSoftKey(keyCode);
			// Only releasing the key pressed last stops repeat; releasing an older key leaves the
			// newer one repeating.
			if (MainCanvas.keyCode == keyCode)
			{
				MainCanvas.keyCode = Integer.MAX_VALUE;
				keyHeldTicks = 0;
			}
		}
		catch(Throwable ex) { }
	}

	/**
	 * Pointer events follow the same dialog-first routing as keys, but are not translated and do
	 * not touch key repeat.
	 */
	protected void pointerPressed(int x, int y)
	{
		try
		{
			if (dialogShown && activeDialog != null)
				activeDialog.handlePointerPress(x, y);
			else
			if (currentForm != null)
				currentForm.handlePointerPress(x, y);
		}
		catch(Throwable ex) { }
	}

	protected void pointerReleased(int x, int y)
	{
		try
		{
			if (dialogShown && activeDialog != null)
				activeDialog.handlePointerRelease(x, y);
			else
			if (currentForm != null)
				currentForm.handlePointerRelease(x, y);
		}
		catch(Throwable ex) { }
	}

	protected void pointerDragged(int x, int y)
	{
		try
		{
			if (dialogShown && activeDialog != null)
				activeDialog.handlePointerDrag(x, y);
			else
			if (currentForm != null)
				currentForm.handlePointerDrag(x, y);
		}
		catch(Throwable ex) { }
	}

	/**
	 * Replaces textEntryForm; callers then set its action and put it on the display.
	 */
	public static void createTextEntryForm(String title, String text, int maxSize, int constraints)
	{
		textEntryForm = new AlertForm(title, text, maxSize, constraints);
	}

	public static void drawBox(Graphics g, int color, int x, int y, int w, int h)
	{
		drawRoundedBox(g, color, x, y, w, h, 1);
	}

	/**
	 * Outline with cut corners: each edge is shortened by corner + 1 at both ends, and a diagonal
	 * joins the ends. A corner below 0 draws a plain rectangle. Example: corner 1 and w 10 give a
	 * 6-pixel top edge from x + 2 and a one-pixel diagonal at (x + 1, y + 1).
	 */
	public static void drawRoundedBox(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		// fillRect draws nothing for a width or height of 0 or less, so boxes narrower than 2 *
		// (corner + 1) lose those edges.
		g.fillRect(x + corner + 1, y, w - 2 * (corner + 1), 1);
		g.fillRect(x + corner + 1, (y + h) - 1, w - 2 * (corner + 1), 1);
		g.fillRect(x, y + corner + 1, 1, h - 2 * (corner + 1));
		g.fillRect((x + w) - 1, y + corner + 1, 1, h - 2 * (corner + 1));
		g.drawLine(x + 1, y + corner, x + corner, y + 1);
		g.drawLine((x + w) - 2, y + corner, (x + w) - corner - 1, y + 1);
		g.drawLine(x + 1, (y + h) - corner - 1, x + corner, (y + h) - 2);
		g.drawLine((x + w) - corner - 1, (y + h) - 2, (x + w) - 2, (y + h) - corner - 1);
	}

	/**
	 * Same outline with the bottom edge and bottom corners left open; the sides run down to y + h.
	 */
	public static void drawRoundedBoxTop(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		g.drawLine(x + corner + 1, y, (x + corner + 1) + ((w - 2 * (corner + 1))), y);
		g.fillRect(x, y + corner + 1, 1, h - (corner + 1));
		g.fillRect((x + w) - 1, y + corner + 1, 1, h - (corner + 1));
		g.drawLine(x + 1, y + corner, x + corner, y + 1);
		g.drawLine((x + w) - 2, y + corner, (x + w) - corner - 1, y + 1);
	}

	/**
	 * Mirror of drawRoundedBoxTop: the sides start at y and the top is open.
	 */
	public static void drawRoundedBoxBottom(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		g.fillRect(x + corner + 1, (y + h) - 1, w - 2 * (corner + 1), 1);
		g.fillRect(x, y, 1, h - (corner + 1));
		g.fillRect((x + w) - 1, y, 1, h - (corner + 1));
		g.drawLine(x + 1, (y + h) - corner - 1, x + corner, (y + h) - 2);
		g.drawLine((x + w) - corner - 1, (y + h) - 2, (x + w) - 2, (y + h) - corner - 1);
	}

	/**
	 * Outline with one colour per side. In the cut-corner form, each diagonal takes a neighbouring
	 * side's colour: top-right with top, bottom-left with bottom, top-left with left, bottom-right
	 * with right.
	 */
	public static void drawBorder(Graphics g, int top, int bottom, int left, int right, int x, int y, int w, int h, int corner)
	{
		if (corner < 0)
		{
			g.setColor(top);
			g.drawLine(x, y, (x + w) - 1, y);
			g.setColor(bottom);
			g.drawLine(x, (y + h) - 1, (x + w) - 1, (y + h) - 1);
			g.setColor(left);
			g.drawLine(x, y, x, (y + h) - 1);
			g.setColor(right);
			g.drawLine((x + w) - 1, y, (x + w) - 1, (y + h) - 1);
			return;
		} else
		{
			g.setColor(top);
			g.fillRect(x + corner + 1, y, w - 2 * (corner + 1), 1);
			g.drawLine((x + w) - 2, y + corner, (x + w) - corner - 1, y + 1);
			g.setColor(bottom);
			g.fillRect(x + corner + 1, (y + h) - 1, w - 2 * (corner + 1), 1);
			g.drawLine(x + 1, (y + h) - corner - 1, x + corner, (y + h) - 2);
			g.setColor(left);
			g.fillRect(x, y + corner + 1, 1, h - 2 * (corner + 1));
			g.drawLine(x + 1, y + corner, x + corner, y + 1);
			g.setColor(right);
			g.fillRect((x + w) - 1, y + corner + 1, 1, h - 2 * (corner + 1));
			g.drawLine((x + w) - corner - 1, (y + h) - 2, (x + w) - 2, (y + h) - corner - 1);
			return;
		}
	}

	/**
	 * Draws four rings outside the box, each one pixel further out with a larger corner. The shade
	 * moves from glowColor toward 79 by 4/5, 3/5, 2/5 and 1/5. glowColor 40 gives indices 71, 63,
	 * 55 and 47, lightest nearest the box. glowColor must lie in 0..78.
	 */
	public static void drawGlowFrame(Graphics g, int glowColor, int x, int y, int w, int h, int corner)
	{
		drawRoundedBox(g, shadeColors[glowColor + (4 * (79 - glowColor)) / 5], x - 1, y - 1, w + 2, h + 2, corner + 1);
		drawRoundedBox(g, shadeColors[glowColor + (3 * (79 - glowColor)) / 5], x - 2, y - 2, w + 4, h + 4, corner + 2);
		drawRoundedBox(g, shadeColors[glowColor + (2 * (79 - glowColor)) / 5], x - 3, y - 3, w + 6, h + 6, corner + 3);
		drawRoundedBox(g, shadeColors[glowColor + (1 * (79 - glowColor)) / 5], x - 4, y - 4, w + 8, h + 8, corner + 4);
	}

	// Builds a ramp of darker shades below index 40 and lighter shades from index 39 up.
	public static void setColorScheme(int colorValue)
	{
		baseColor = colorValue;
		int r = (colorValue & 0xff0000) >> 16;
		int g = (colorValue & 0xff00) >> 8;
		int b = colorValue & 0xff;
		// The two writes overlap near the middle, and the later one wins. Index 39 ends one step
		// darker and index 40 one step lighter, so neither holds the base colour exactly. Index 0
		// is never written.
		for(int i = 0; i < 40; i++)
		{
			// Lighter step i moves each channel i/40 of the way to 255: red 128 at i = 39 gives
			// 128 + 39*127/40 = 251, stored at index 78.
			int nr = r + (i * (255 - r)) / 40;
			int ng = g + (i * (255 - g)) / 40;
			int nb = b + (i * (255 - b)) / 40;
			shadeColors[i + 40 - 1] = ((nr << 16) | (ng << 8) | nb) & 0xffffff;
			// Darker step i removes i/40 of each channel: red 128 at i = 39 gives 128 - 4992/40 =
			// 4, stored at index 1.
			nr = r - (i * r) / 40;
			ng = g - (i * g) / 40;
			nb = b - (i * b) / 40;
			shadeColors[40 - i] = ((nr << 16) | (ng << 8) | nb) & 0xffffff;
		}

	}

	/**
	 * Draws four rings inside the box rather than outside, with the same shade steps as
	 * drawGlowFrame. The corner drops by one per ring, so starting from corner 1 the inner three
	 * rings get a negative corner and are plain rectangles. level must lie in 0..78.
	 */
	public static void drawShadedFrame(Graphics g, int level, int x, int y, int w, int h, int corner)
	{
		drawRoundedBox(g, shadeColors[level + (4 * (79 - level)) / 5], x + 1, y + 1, w - 2, h - 2, corner - 1);
		drawRoundedBox(g, shadeColors[level + (3 * (79 - level)) / 5], x + 2, y + 2, w - 4, h - 4, corner - 2);
		drawRoundedBox(g, shadeColors[level + (2 * (79 - level)) / 5], x + 3, y + 3, w - 6, h - 6, corner - 3);
		drawRoundedBox(g, shadeColors[level + (1 * (79 - level)) / 5], x + 4, y + 4, w - 8, h - 8, corner - 4);
	}

	/**
	 * Bevel: top and left use darker shades (level / 3 and level / 2), bottom and right lighter
	 * ones. Example: level 40 gives top 13, left 20, bottom 64 and right 48. level must be at most
	 * 77 to keep the bottom index below 79.
	 */
	public static void drawLightFrame(Graphics g, int level, int x, int y, int w, int h, int corner)
	{
		drawBorder(g, shadeColors[level / 3], shadeColors[level + (3 * (80 - level)) / 5], shadeColors[level / 2], shadeColors[level + (1 * (80 - level)) / 5], x, y, w, h, corner);
	}

	/**
	 * Gradient panel split at y + h / offset. Rows below take shades 44, 43, 42, then 41 for the
	 * rest; rows above take 29, 28, ... down to 2, darker toward the top. Example: h 30 and offset
	 * 3 split 10 rows down, with 19 rows below and 9 above. offset must not be 0.
	 */
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int offset)
	{
		int shadeIndex = 5;
		int shadeIndexUp = 10;
		for(int i = 0; i < h - h / offset - 1; i++)
		{
			if (--shadeIndex <= 0)
				shadeIndex = 1;
			g.setColor(shadeColors[shadeIndex + 40]);
			g.drawLine(x + 1, y + h / offset + i, (x + w) - 2, y + h / offset + i);
		}

		for(int i = 1; i < h / offset; i++)
		{
			if (++shadeIndexUp > 38)
				shadeIndexUp = 38;
			g.setColor(shadeColors[40 - shadeIndexUp]);
			g.drawLine(x + 1, y + h / offset - i, (x + w) - 2, y + h / offset - i);
		}

		// shadeIndex is 1 after four or more lower rows, so the inner rectangle usually takes
		// shadeColors[5].
		g.setColor(shadeColors[shadeIndex + 4]);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
		drawBox(g, shadeColors[20], x, y, w, h);
	}

	/**
	 * Same idea split at the middle. Rows below run 34, 33, ..., darker going down; rows above run
	 * 45, 46, ..., lighter going up, capped at 78. Example: h 20 gives 9 rows below (34 to 26) and
	 * 9 above (45 to 53).
	 */
	public static void drawPanelFrame(Graphics g, int x, int y, int w, int h)
	{
		int shadeIndex = 35;
		int shadeIndexUp = 4;
		for(int i = 0; i < h / 2 - 1; i++)
		{
			if (--shadeIndex <= 0)
				shadeIndex = 1;
			g.setColor(shadeColors[shadeIndex]);
			g.drawLine(x + 1, y + h / 2 + i, (x + w) - 2, y + h / 2 + i);
		}

		for(int i = 1; i < h - h / 2; i++)
		{
			if (++shadeIndexUp > 38)
				shadeIndexUp = 38;
			g.setColor(shadeColors[40 + shadeIndexUp]);
			g.drawLine(x + 1, y + h / 2 - i, (x + w) - 2, y + h / 2 - i);
		}

		g.setColor(shadeColors[30]);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
		drawRoundedBox(g, shadeColors[40], x, y, w, h, 1);
	}

	/**
	 * Fills h + 1 rows, each w + 1 pixels wide, moving one shade index every two rows and stopping
	 * at shadeEnd. Example: 40 to 45 with h 14 gives rows 0-1 at 40, rows 2-3 at 41, and so on up
	 * to rows 10-14 at 45. Works in either direction.
	 */
	public static void drawGradientBar(Graphics g, int x0, int y0, int w, int h, int shadeStart, int shadeEnd)
	{
		if (shadeEnd > shadeStart)
		{
			for(int i = 0; i <= h; i++)
			{
				int si = shadeStart + i / 2;
				if (si > shadeEnd)
					si = shadeEnd;
				g.setColor(shadeColors[si]);
				g.drawLine(x0, y0 + i, x0 + w, y0 + i);
			}

		} else
		{
			for(int i = 0; i <= h; i++)
			{
				int si = shadeStart - i / 2;
				if (si < shadeEnd)
					si = shadeEnd;
				g.setColor(shadeColors[si]);
				g.drawLine(x0, y0 + i, x0 + w, y0 + i);
			}

		}
	}

	/**
	 * Draws the bar plus a one-pixel border just outside it, in the shade halfway between the two
	 * ends.
	 */
	public static void drawGradientPanel(Graphics g, int x0, int y0, int w, int h, int shadeStart, int shadeEnd)
	{
		drawGradientBar(g, x0, y0, w, h, shadeStart, shadeEnd);
		drawRoundedBox(g, shadeColors[shadeStart + (shadeEnd - shadeStart) / 2], x0 - 1, y0 - 1, w + 3, h + 3, 1);
	}

	/**
	 * Redraws everything on return to the screen, and forgets any key held when it was hidden,
	 * since that key's release may never arrive.
	 */
	protected void showNotify()
	{
		super.showNotify();
		refreshScreen();
		resetKeyState();
	}

	protected void hideNotify()
	{
		super.hideNotify();
		resetKeyState();
	}

	/**
	 * Starts the vibrator for ms and notes how many 50 ms frames that spans, rounded up: 1000
	 * gives 20 and 120 gives 3. updateState turns the vibrator off when they run out.
	 */
	public static void vibrate(int ms)
	{
		if (!vibrateEnabled)
			return;
		else
		{
			vibrateTicks = (int)(ms / 50L);
			if (ms % 50L > 0L)
				vibrateTicks++;
			OlaMEMIDlet.display.vibrate(ms);
			return;
		}
	}

	public static void showNotice(String text, int type)
	{
		pushNoticeAt(text, type, 0);
	}

	/**
	 * Queues a toast. A new type 5 first removes any type 5 waiting behind the one on view; entry
	 * 0 is never removed here. The queue is capped at 3 unless override is set, and a notice over
	 * the cap is dropped.
	 */
	public static void pushNotice(String text, int type, int count, boolean override)
	{
		if (notifyQueue.size() > 0 && type == 5)
		{
			// i-- after a removal re-checks the entry that moved into slot i.
			for(int i = 1; i < notifyQueue.size(); i++)
				if (((Integer)notifyTypes.get(i)).intValue() == 5)
				{
					notifyQueue.removeAt(i);
					notifyTypes.removeAt(i);
					i--;
				}

		}
		if (notifyQueue.size() < 3 || override)
		{
			notifyQueue.add(new NotifyEntry(text, count));
			notifyTypes.add(new Integer(type));
		}
	}

	public static void pushNoticeAt(String text, int type, int count)
	{
		pushNotice(text, type, count, false);
	}

	/**
	 * Dialog with text and no buttons; screenState 1 marks it as a wait-style dialog.
	 */
	public static void showFastMessage(String text)
	{
		showPrompt(text, null, null, 0);
		screenState = 1;
	}

	public static void showStartDialog(String text, boolean buttons, boolean cancel)
	{
		getInstance().showPromptInternal(text, null, null, 0, buttons, cancel);
		screenState = 1;
	}

	public static void showWait(boolean activeOverlay)
	{
		showWaitDialog(activeOverlay, false);
	}

	public static void showWaitWithCancel()
	{
		showWaitDialog(false, true);
	}

	public static void showWaitWithCancel(boolean activeOverlay)
	{
		showWaitDialog(activeOverlay, true);
	}

	/**
	 * Please-wait dialog. With a progress bar, DialogScreen's statics are set as well.
	 */
	public static void showWaitDialog(boolean showProgress, boolean showCancel)
	{
		getInstance().showPromptInternal(Strings.getInstance().pleaseWait, null, null, 0, showProgress, showCancel);
		screenState = 1;
		if (showProgress)
		{
			DialogScreen.twoButtonLayout = true;
			DialogScreen.delayFrames = 0;
		}
	}

	/**
	 * Returns to the login form: signedIn is cleared, and the login instance is built if missing.
	 * flag is passed to showScreen and decides whether the outgoing form is destroyed.
	 */
	public static void showLogin(boolean flag)
	{
		signedIn = false;
		if (loginForm == null)
			loginForm = new YahooChatList((byte)0);
		showScreen(loginForm, flag);
		if (registerForm != null)
			registerForm = null;
	}

	public static void showTerms()
	{
		termsScreen = new AboutScreen();
		showScreen(termsScreen);
	}

	/**
	 * The login form is shown before termsScreen is released.
	 */
	public static void closeTerms()
	{
		showLogin(true);
		termsScreen.destroy();
		termsScreen = null;
	}

	/**
	 * imageData must hold a complete image the platform can decode, or createImage throws.
	 */
	public static void showRegisterForm(byte imageData[])
	{
		registerForm = new MetadataForm(Image.createImage(imageData, 0, imageData.length));
		showScreen(registerForm, false);
	}

	public static void showHistory()
	{
		historyForm = new ChatRoomForm();
		showScreen(historyForm, false);
	}

	public static void hideHistory()
	{
		if (historyForm != null)
			historyForm.destroy();
		historyForm = null;
	}

	public static void showOlaList()
	{
		// Signed in: the egg game's idle income counts from now.
		signedIn = true;
		idleStartTime = System.currentTimeMillis();
		// The first sign-in builds the main list and requests the buddy list once; later calls
		// only show the list again.
		if (chatListForm == null)
		{
			chatListForm = new MainMenu();
			activeListForm = chatListForm;
			showScreen(chatListForm);
			NetworkManager.getInstance().requestBuddyList((byte)0);
		} else
		{
			activeListForm = chatListForm;
			showScreen(chatListForm);
		}
		// Tab bar along the bottom, as tall as icon width plus font height plus 15. Example:
		// 24-pixel icons and a 16-pixel font on a 320-pixel screen give height 55 at y 265. Each
		// call builds a new bar, chats list and login placeholder.
		tabBar = new TabHost(0, (screenHeight - iconWidth - Fonts.statusFont.getHeight()) - 15, screenWidth, iconWidth + Fonts.statusFont.getHeight() + 15);
		tabBar.addTab(chatListForm, "olaList", Strings.getInstance().ola, 1, 1, 1);
		openChatsForm = new CurtChatsList();
		loginForm = new YahooChatList((byte)1);
		tabBar.addTab(loginForm, "yahooList", Strings.getInstance().yahoo, 4, 4, 2);
		tabBar.addTab(openChatsForm, "curtChats", Strings.getInstance().chattingLabel, 3, 3, 3);
	}

	/**
	 * Adds the chat tab once; later calls leave the existing window in place.
	 */
	public static void showChatWindow()
	{
		if (chatWindow == null)
		{
			chatWindow = new ChatWindow();
			tabBar.addTab(chatWindow, "chatWindow", Strings.getInstance().chatWindow, 2, 2, 4);
		}
	}

	public static void showChatWindowAndSelect()
	{
		showChatWindow();
		tabBar.selectTab("chatWindow");
	}

	/**
	 * Swaps the placeholder tab for the real list. The list is built once and requests its buddy
	 * list on that first build; the placeholder loginForm is then released.
	 */
	public static void showYahooList()
	{
		if (loginForm != null)
			tabBar.removeTab("yahooList");
		if (yahooListForm == null)
		{
			yahooListForm = new YahooListScreen();
			tabBar.addTab(yahooListForm, "yahooList", Strings.getInstance().yahoo, 4, 4, 2);
			activeListForm = yahooListForm;
			tabBar.selectTab("yahooList");
			NetworkManager.getInstance().requestBuddyList((byte)1);
		} else
		{
			activeListForm = yahooListForm;
			tabBar.selectTab("yahooList");
		}
		if (loginForm != null)
			loginForm.destroy();
		loginForm = null;
	}

	/**
	 * loginForm must be set here; the tab is removed before the previous tab is selected.
	 */
	public static void hideYahooList()
	{
		tabBar.removeTab("yahooList");
		tabBar.selectPreviousTab();
		loginForm.destroy();
		loginForm = null;
	}

	/**
	 * Reverse of showYahooList: drops the real list and puts a fresh placeholder back under the
	 * same tab name.
	 */
	public static void toggleYahooList()
	{
		if (yahooListForm != null)
		{
			tabBar.removeTab("yahooList");
			yahooListForm.destroy();
			yahooListForm = null;
		}
		if (loginForm == null)
		{
			loginForm = new YahooChatList((byte)1);
			tabBar.addTab(loginForm, "yahooList", Strings.getInstance().yahoo, 4, 4, 2);
		}
		tabBar.selectTab("yahooList");
	}

	/**
	 * Keeps the current form and shows the tab bar without destroying it; restoreScreenState later
	 * shows the kept form again. savedForm is not cleared on restore.
	 */
	public static void saveScreenState()
	{
		savedForm = currentScreen();
		showScreen(tabBar, false);
	}

	public static void restoreScreenState()
	{
		if (savedForm != null)
		{
			showScreen(savedForm, false);
			tabBar.showCurrentTab();
		}
	}

	/**
	 * The room tab is built once, from the first user list received; later calls only select it.
	 * goBack then closes the top closable dialog, such as the wait dialog from joinPublicRoom.
	 */
	public static void showRoomUsers(RoomUser users[])
	{
		if (publicRoomForm == null)
		{
			publicRoomForm = new ChatScreen();
			if (users != null)
			{
				for(int i = users.length - 1; i >= 0; i--)
				{
					// Each room user is made to look like a roster contact: online, with the room
					// nick as nick, the room name as title and category, and the status as note.
					users[i].setOnline(true);
					users[i].setNick(users[i].getRoomNick());
					users[i].setTitle(users[i].getRoomName());
					users[i].setNote(users[i].getStatus());
					users[i].setCategory(users[i].getRoomName());
				}

				publicRoomForm.getRoster().setContacts(users);
			}
			tabBar.addTab(publicRoomForm, "publicRoom", Strings.getInstance().chatRoomLabel, 7, 7, 5);
		}
		tabBar.selectTab("publicRoom");
		goBack();
	}

	public static void repaintLists()
	{
		if (chatListForm != null)
			chatListForm.requestRepaint();
		if (publicRoomForm != null)
			publicRoomForm.requestRepaint();
	}

	/**
	 * Scrolls both lists to the top, rebuilds their groups collapsed, and selects the chat window
	 * tab. chatListForm must be set.
	 */
	public static void refreshLists()
	{
		chatListForm.scrollToTop();
		chatListForm.getRoster().rebuildGroups();
		chatListForm.getRoster().setExpanded(false);
		if (publicRoomForm != null)
		{
			publicRoomForm.scrollToTop();
			publicRoomForm.getRoster().rebuildGroups();
			publicRoomForm.getRoster().setExpanded(false);
		}
		tabBar.selectTab("chatWindow");
	}

	public static void joinPublicRoom()
	{
		showWaitWithCancel();
		NetworkManager.getInstance().joinPublicRoom(null, (short)0);
	}

	public static String[] collectNames()
	{
		ObjectList names = new ObjectList();
		// Only entries with online set and a name longer than 3 characters are collected. Each form
		// is walked from its end, so the result lists them in reverse form order, chat list first.
		for(int i = chatListForm.getRoster().contacts.length - 1; i >= 0; i--)
			if (chatListForm.getRoster().contacts[i].online && chatListForm.getRoster().contacts[i].getKey().length() > 3)
				names.add(chatListForm.getRoster().contacts[i].getKey());

		if (publicRoomForm != null)
		{
			for(int i = publicRoomForm.getRoster().contacts.length - 1; i >= 0; i--)
				if (publicRoomForm.getRoster().contacts[i].online && publicRoomForm.getRoster().contacts[i].getKey().length() > 3)
					names.add(publicRoomForm.getRoster().contacts[i].getKey());

		}
		// Returns null, not an empty array, when no name matched, so callers must check for null.
		String nameList[] = new String[names.size()];
		if (names.size() > 0)
		{
			for(int i = names.size() - 1; i >= 0; i--)
				nameList[i] = (String)names.get(i);

			return nameList;
		} else
		{
			return null;
		}
	}

	/**
	 * Replaces any Me tab with a new one but does not select it; refreshMeScreen does the
	 * selecting.
	 */
	public static void showMeScreen(String title, boolean activeById, short count, Message messages[])
	{
		if (meForm != null)
			tabBar.removeTab("meScreen");
		meForm = new ItemListScreen(title, activeById, count, messages, null);
		tabBar.addTab(meForm, "meScreen", Strings.getInstance().olaMe, 0, 0, 6);
	}

	/**
	 * Reuses the Me form when its title matches; otherwise builds a new one.
	 */
	public static void refreshMeScreen(String title, boolean activeById, short count, Message messages[])
	{
		if (meForm != null && meForm.name.equals(title))
			meForm.reset(title, activeById, count, messages, null);
		else
			showMeScreen(title, activeById, count, messages);
		tabBar.selectTab("meScreen");
	}

	public static void showMeScreenFor(Message source, Message messages[])
	{
		if (meForm != null)
			tabBar.removeTab("meScreen");
		meForm = new ItemListScreen(Strings.getInstance().viewComments, false, (short)1, messages, source);
		tabBar.addTab(meForm, "meScreen", Strings.getInstance().olaMe, 0, 0, 6);
	}

	/**
	 * Same for a comments view, which is reused only when it shows the same source message id.
	 */
	public static void refreshMeScreenFor(Message source, Message messages[])
	{
		if (meForm != null && meForm.source != null && meForm.source.getId() == source.getId())
		{
			meForm.source = source;
			meForm.reset(Strings.getInstance().viewComments, false, (short)1, messages, source);
		} else
		{
			showMeScreenFor(source, messages);
		}
		tabBar.selectTab("meScreen");
	}

	/** Adds a message the user just posted to the own Me screen. */
	public static void appendSentMessage(String sender, String body, short badge)
	{
		// Matches only when the lowercased form name equals myUsername as stored, so myUsername
		// must be lowercase for this to fire.
		if (meForm != null && meForm.name != null && meForm.name.toLowerCase().equals(myUsername))
		{
			Message msg = new Message();
			// If setFlags fails, the message is still added, just without the badge.
			try
			{
				msg.setFlags(badge);
			}
			catch(Exception ex) { }
			msg.setSender(sender);
			msg.setOwner(myUsername);
			msg.setTimestamp(System.currentTimeMillis());
			msg.setContent(MessageContent.create(null, myUsername, sender, body, 0L, true, false));
			Message arr[] = {
				msg
			};
			meForm.refreshItems(arr);
		}
	}

	public static void closeMeForm()
	{
		if (meForm != null)
		{
			tabBar.removeTab("meScreen");
			tabBar.selectPreviousTab();
			meForm.destroy();
			meForm = null;
		}
	}

	public static void markMeDone()
	{
		if (meForm != null)
			meForm.reloadPending = true;
	}

	/**
	 * Replaces any profile tab, selects it, and closes the top dialog through resetToMain.
	 */
	public static void showProfile(String name, String status, String avatar, long id, byte photo[], boolean location, boolean status2)
	{
		if (profileForm != null)
			tabBar.removeTab("profileScreen");
		profileForm = new ProfileForm(name, status, avatar, id, photo, location, status2);
		tabBar.addTab(profileForm, "profileScreen", Strings.getInstance().personal, 8, 8, -1);
		tabBar.selectTab("profileScreen");
		resetToMain();
	}

	public static void closeProfile()
	{
		if (profileForm != null)
		{
			tabBar.removeTab("profileScreen");
			tabBar.selectPreviousTab();
			profileForm.destroy();
			profileForm = null;
		}
	}

	public static void showTrustedScreen(String entries[])
	{
		if (trustedForm != null)
			tabBar.removeTab("trustedScreen");
		trustedForm = new ItemListScreen2(entries);
		tabBar.addTab(trustedForm, "trustedScreen", Strings.getInstance().trustedPhone, 8, 8, -1);
		tabBar.selectTab("trustedScreen");
		resetToMain();
	}

	public static void closeTrusted()
	{
		if (trustedForm != null)
		{
			tabBar.removeTab("trustedScreen");
			tabBar.selectPreviousTab();
			trustedForm.destroy();
			trustedForm = null;
		}
	}

	/**
	 * publicRoomForm must be set.
	 */
	public static void closePublicRoom()
	{
		tabBar.removeTab("publicRoom");
		tabBar.selectPreviousTab();
		publicRoomForm.destroy();
		publicRoomForm = null;
	}

	private static void startThread(String goal)
	{
		(new LoaderThread(goal)).start();
	}

	/**
	 * Runs the platform request on a thread of its own.
	 */
	public static void openUrl(String url)
	{
		(new PlatformRequestThread(url)).start();
	}

	public static void checkLink(String userId, String text)
	{
		showFastMessage(Strings.getInstance().checkingLink);
		NetworkManager.getInstance().checkUrl(userId, text);
	}

	/**
	 * If another Displayable is current, the canvas is shown so the dialog can be seen. That
	 * Displayable is passed to both actions with wrapped set, so they can return to it.
	 */
	public static void showCallDialog(String phone)
	{
		boolean wrapped;
		Displayable origin;
		if (!OlaMEMIDlet.display.getCurrent().equals(getInstance()))
		{
			origin = OlaMEMIDlet.display.getCurrent();
			OlaMEMIDlet.display.setCurrent(getInstance());
			wrapped = true;
		} else
		{
			origin = null;
			wrapped = false;
		}
		String btns[] = {
			Strings.getInstance().ok, Strings.getInstance().cancel
		};
		Action acts[] = {
			new DialPhoneAction(phone, wrapped, origin), new RestoreDisplayIfNeededAction(wrapped, origin)
		};
		showPrompt(Strings.getInstance().olaMayClose, btns, acts, 1);
	}

	/**
	 * Logs the text and number to the console, then sends through ChatRequest; the four-argument
	 * form also takes an action for failure.
	 */
	public static void sendSms(String text, String number, Action successAction)
	{
		System.out.println((new StringBuffer()).append("[").append(text).append("] to [").append(number).append("]").toString());
		ChatRequest rem = new ChatRequest(text, number, successAction);
		rem.send();
	}

	public static void sendSms(String text, String number, Action successAction, Action errorAction)
	{
		System.out.println((new StringBuffer()).append("[").append(text).append("] to [").append(number).append("]").toString());
		ChatRequest rem = new ChatRequest(text, number, successAction, errorAction);
		rem.send();
	}

	/**
	 * Phone-number entry of up to 20 characters; submitting runs SubmitTextAction with the given
	 * type.
	 */
	public static void askRecipientPhone(short type)
	{
		createTextEntryForm(Strings.getInstance().recipientPhone, "", 20, TextField.PHONENUMBER);
		textEntryForm.setAction(new SubmitTextAction(type));
		OlaMEMIDlet.display.setCurrent(textEntryForm);
	}

	public static void askPhoneContact()
	{
		createTextEntryForm(Strings.getInstance().recipientPhone, "", 20, TextField.PHONENUMBER);
		textEntryForm.setAction(new SaveTextAsRecordAction());
		OlaMEMIDlet.display.setCurrent(textEntryForm);
	}

	/**
	 * Clears the shared photo data and builds a Session with no bytes; unlike showMediaFromBytes,
	 * it does not put the Session on view.
	 */
	public static void openMediaLoader(String url)
	{
		Session.photoImage = null;
		Session.photoBytes = null;
		photoScreen = new Session(null, true);
	}

	public static void showMediaFromBytes(byte data[], boolean ready)
	{
		Session.photoImage = null;
		Session.photoBytes = null;
		photoScreen = new Session(data, ready);
		showScreen(photoScreen, false);
	}

	public static void closePhotoScreen()
	{
		photoScreen.destroy();
		photoScreen = null;
	}

	/**
	 * The viewer tab is built once and reused for later images, and photoKind is reset to 0 on
	 * each call. The tab is selected only when fullscreen is requested and the viewer is not
	 * already shown, but the photo is decoded in either case.
	 */
	public static void showImageViewer(String url, int rotation, boolean fullscreen)
	{
		if (imageViewForm == null)
		{
			imageViewForm = new ImageViewForm(url);
			tabBar.addTab(imageViewForm, "viewImage", Strings.getInstance().viewImage, 6, 6, -1);
		}
		ImageViewForm.photoKind = 0;
		ImageViewForm.setRotation(rotation);
		imageViewForm.setUrl(url);
		if (!imageViewForm.shown && fullscreen)
			tabBar.selectTab("viewImage");
		imageViewForm.decodePhoto();
	}

	public static void showImageViewerFast(String url, int rotation)
	{
		showImageViewer(url, rotation, true);
	}

	/**
	 * Drops the viewer and the shared media data, then runs gc to free the image.
	 */
	public static void closeViewImage()
	{
		tabBar.removeTab("viewImage");
		tabBar.selectFirstTab();
		Session.photoImage = null;
		imageViewForm.destroy();
		imageViewForm = null;
		Globals.mediaData = null;
		Globals.mediaName = null;
		System.gc();
	}

	/**
	 * Closes the viewer only when it shows the user's own profile photo (photoKind 2). Unlike
	 * closeViewImage, it leaves the tab selection alone.
	 */
	public static void closeViewImageIfSet()
	{
		if (imageViewForm == null)
			return;
		if (ImageViewForm.photoKind == 2 && ImageViewForm.profileNick != null && ImageViewForm.profileNick.toLowerCase().equals(NetworkManager.getInstance().userNameLowerCase))
		{
			Globals.imageViewOpen = false;
			tabBar.removeTab("viewImage");
			Session.photoImage = null;
			imageViewForm.destroy();
			imageViewForm = null;
			Globals.mediaData = null;
			Globals.mediaName = null;
			System.gc();
		}
	}

	/**
	 * A reply to a post (postId above 0) always goes as a post comment; otherwise it goes as a
	 * chat or a comment, depending on the flag. goBack closes the top closable dialog before the
	 * done message appears.
	 */
	public static void sendReply(Message2 original, String reply, boolean comment)
	{
		if (original.postId > 0L)
			NetworkManager.getInstance().commentOnPost(original.postId, reply, (short)0);
		else
		if (!comment)
			NetworkManager.getInstance().sendChat(new String[] {
				original.getKey()
			}, reply, original.getMessageType());
		else
			NetworkManager.getInstance().sendComment(new String[] {
				original.getKey()
			}, reply, original.getMessageType());
		goBack();
		showMessage(Strings.getInstance().doneMessage);
	}

	public static void sendReplyDirect(Message2 original, String reply)
	{
		if (original.postId > 0L)
			NetworkManager.getInstance().commentOnPost(original.postId, reply, (short)0);
		else
			NetworkManager.getInstance().sendChat(new String[] {
				original.getKey()
			}, reply, original.getMessageType());
		goBack();
		showMessage(Strings.getInstance().doneMessage);
	}

	/**
	 * The box is built once, so data is used only on the first call.
	 */
	public static void showPhotoBox(Profile data[])
	{
		if (photoBoxForm == null)
		{
			photoBoxForm = new PhotoBoxScreen(data);
			tabBar.addTab(photoBoxForm, "photoBox", Strings.getInstance().photoLibrary, 5, 5, 7);
		}
		tabBar.selectTab("photoBox");
	}

	public static void hidePhotoBox()
	{
		tabBar.removeTab("photoBox");
		tabBar.selectPreviousTab();
		photoBoxForm.destroy();
		photoBoxForm = null;
	}

	/**
	 * When the shop is not built yet, a wait dialog is shown and the server is asked for it;
	 * showAvatarShopList builds the tab from a list of items.
	 */
	public static void showAvatarShop()
	{
		if (avatarShopForm == null)
		{
			showWaitWithCancel();
			NetworkManager.getInstance().requestShop();
		} else
		{
			tabBar.selectTab("avatarShop");
		}
	}

	public static void showAvatarShopList(Profile avatars[])
	{
		if (avatarShopForm == null)
		{
			avatarShopForm = new AvatarShopScreen(avatars);
			tabBar.addTab(avatarShopForm, "avatarShop", Strings.getInstance().olaStore, 11, 11, -1);
		}
		tabBar.selectTab("avatarShop");
	}

	/**
	 * Reuses the owner tab on later calls and only updates its items.
	 */
	public static void showAvatarOwner(AvatarItem items[])
	{
		if (avatarOwnerForm == null)
		{
			avatarOwnerForm = new AvatarOwnerScreen(items);
			tabBar.addTab(avatarOwnerForm, "avatarOwner", Strings.getInstance().boughtItems, 12, 12, -1);
		} else
		{
			avatarOwnerForm.setItems(items);
		}
		tabBar.selectTab("avatarOwner");
	}

	public static void closeAvatarShop()
	{
		tabBar.removeTab("avatarShop");
		tabBar.selectPreviousTab();
		avatarShopForm.destroy();
		avatarShopForm = null;
	}

	public static void closeAvatarOwner()
	{
		tabBar.removeTab("avatarOwner");
		tabBar.selectPreviousTab();
		avatarOwnerForm.destroy();
		avatarOwnerForm = null;
	}

	/**
	 * Replaces the loading placeholder tab with the real game box. When signed in, the box becomes
	 * a tab and the game list version is saved to slot 34 if it changed; when signed out, it is
	 * shown as a full-screen form. goBack first closes the top closable dialog.
	 */
	public static void showGameBox(GameEntry entries[])
	{
		if (gameBoxForm == null)
		{
			if (gameBoxLoadingForm != null)
			{
				tabBar.removeTab("gameBox");
				gameBoxLoadingForm.destroy();
				gameBoxLoadingForm = null;
			}
			gameBoxForm = new GameBoxScreen(entries);
			if (signedIn)
			{
				tabBar.addTab(gameBoxForm, "gameBox", Strings.getInstance().entertainment, 9, 9, 8);
				if (!Preferences.values[34].equals(String.valueOf(Globals.gameListVersion)))
				{
					Preferences.values[34] = String.valueOf(Globals.gameListVersion);
					Preferences.getInstance().save();
				}
			}
		}
		goBack();
		if (signedIn)
			tabBar.selectTab("gameBox");
		else
			showScreen(gameBoxForm, false);
	}

	public static void closeGameBoxLoading()
	{
		tabBar.removeTab("gameBox");
		tabBar.selectPreviousTab();
		gameBoxLoadingForm.destroy();
		gameBoxLoadingForm = null;
	}

	/**
	 * When signed out there is no tab bar to return to, so the login form is shown instead.
	 */
	public static void closeGameBox()
	{
		if (signedIn)
		{
			tabBar.removeTab("gameBox");
			tabBar.selectPreviousTab();
		} else
		{
			showLogin(true);
		}
		gameBoxForm.destroy();
		gameBoxForm = null;
	}

	/**
	 * Decides whether a command needs a price confirmation. No price, either of two fixed free
	 * labels (compared without case), or prompt set to false opens the command at once. Otherwise
	 * a dialog quotes the price, and OK runs OpenScreenAction for msg and sms commands and
	 * OpenScreenAltAction for the rest.
	 */
	public static void handleLink(Command2 command, Displayable origin, boolean prompt)
	{
		String title = command.getPrice();
		if (title == null)
			openLink(command, origin);
		else
		if (title != null && (title.toLowerCase().equals("MI\u1EC4N PH\u00CD".toLowerCase()) || title.toLowerCase().equals("FREE".toLowerCase())))
			openLink(command, origin);
		else
		if (prompt)
		{
			String type = command.getAction();
			if (type.equals("msg") || type.equals("sms"))
			{
				// A msg or sms command with a non-empty getOptions() opens directly, since openLink
				// then shows messageAlert for it instead of sending.
				if (command.getOptions() != null && command.getOptions().length != 0)
					openLink(command, origin);
				else
				{
					String btns[] = {
						Strings.getInstance().ok, Strings.getInstance().cancel
					};
					Action acts[] = {
						new OpenScreenAction(command, origin), closeAction
					};
					showPrompt((new StringBuffer()).append(Strings.getInstance().servicePrice).append(" ").append(title).toString(), btns, acts, 1);
				}
			} else
			{
				String btns[] = {
					Strings.getInstance().ok, Strings.getInstance().cancel
				};
				Action acts[] = {
					new OpenScreenAltAction(command, origin), closeAction
				};
				showPrompt((new StringBuffer()).append(Strings.getInstance().servicePrice).append(" ").append(title).toString(), btns, acts, 1);
			}
		} else
		{
			openLink(command, origin);
		}
	}

	/**
	 * Runs a command by its action name; unknown names do nothing. getAction must not return null.
	 */
	static void openLink(Command2 command, Displayable origin)
	{
		// call goes through the OK/Cancel prompt of showCallDialog.
		if (command.getAction().equals("call"))
			showCallDialog(command.getPhone());
		else
		if (command.getAction().equals("wap"))
		{
			// wap: direct links open at once; others are checked with the server first.
			if (command.isDirect())
				openUrl(command.getTarget());
			else
				checkLink(command.getCheckId(), command.getTarget());
		} else
		if (command.getAction().equals("chatto"))
		{
			// chatto uses the roster contact if present; otherwise it builds a new entry with
			// count -11 and type 0, as restoreOpenChats does. addContact is passed true here.
			Message2 pending = (Message2)chatListForm.getRoster().findContact(command.getTarget());
			if (pending == null)
			{
				pending = new Message2();
				pending.setNick(command.getTarget());
				pending.setTitle(pending.getKey());
				pending.setNote(pending.getKey());
				pending.setCategory(pending.getKey());
				pending.setCount(-11);
				pending.setType((short)0);
			}
			chatListForm.getRoster().addContact(pending, true);
		} else
		if (command.getAction().equals("viewme"))
		{
			// viewme sets reloadPending only if a Me form exists; the catch covers a null meForm.
			showWaitWithCancel();
			try
			{
				meForm.reloadPending = true;
			}
			catch(Throwable ex) { }
			NetworkManager.getInstance().requestWall(command.getTarget(), 0L, false);
		} else
		if (command.getAction().equals("replyto"))
		{
			String userInfo = (new StringBuffer()).append("@").append(command.getTarget()).append(" ").toString();
			// Globals.currentWall must not be empty here, since its first character is read. A
			// value starting with '#' is appended after the name.
			if (Globals.currentWall != null && Globals.currentWall.charAt(0) == '#')
				userInfo = (new StringBuffer()).append("@").append(command.getTarget()).append(" ").append(Globals.currentWall).append(" ").toString();
			ItemListScreen.showConfirm(userInfo, command.getPostId());
		} else
		if (command.getAction().equals("openphoto"))
		{
			// The three open actions show a progress wait dialog, request the media, and record
			// its path and name in Session for when it arrives. openphoto also clears the last
			// photo, while openvideo and openaudio record the clip path.
			showWaitDialog(true, true);
			Globals.M = false;
			NetworkManager.getInstance().requestMedia(command.getProfile().path);
			Session.openedPath = command.getProfile().path;
			Session.openedName = command.getProfile().name;
			ImageViewForm.photo = null;
		} else
		if (command.getAction().equals("openvideo"))
		{
			showWaitDialog(true, true);
			NetworkManager.getInstance().requestMedia(command.getProfile().path);
			Session.openedPath = command.getProfile().path;
			Session.openedName = command.getProfile().name;
			PhotoViewScreen.clipPath = command.getProfile().path;
		} else
		if (command.getAction().equals("openaudio"))
		{
			showWaitDialog(true, true);
			NetworkManager.getInstance().requestMedia(command.getProfile().path);
			Session.openedPath = command.getProfile().path;
			Session.openedName = command.getProfile().name;
			PhotoViewScreen.clipPath = command.getProfile().path;
		} else
		if (command.getAction().equals("copy"))
		{
			clipboard = command.getText();
		} else
		if (command.getAction().equals("delme"))
		{
			// delme asks the server to delete the post, removes the selected row locally at once,
			// then closes the top closable dialog.
			showWaitWithCancel();
			NetworkManager.getInstance().deletePost(command.getPostId());
			if (meForm != null)
				meForm.removeSelected();
			goBack();
		} else
		if (command.getAction().equals("rss"))
		{
			showWaitWithCancel();
			NetworkManager.getInstance().requestFeed(command.getTarget());
		} else
		if (command.getAction().equals("vip"))
		{
			showWarnDialog(command.getTarget());
		} else
		if (command.getAction().equals("msg") || command.getAction().equals("sms"))
		{
			// Without options, msg and sms send right away: msg through the chat server with a
			// done message, and sms by text message with a wait dialog. With options, the shared
			// messageAlert is built once, reused afterwards, and put on the display.
			if (command.getOptions() == null || command.getOptions().length == 0)
			{
				String msgText = command.getText();
				if (command.getAction().equals("msg"))
				{
					NetworkManager.getInstance().sendLinkText(new String[] {
						command.getRecipient()
					}, msgText, (short)0);
					showMessage(Strings.getInstance().doneMessage);
				} else
				{
					showWaitWithCancel();
					sendSms(msgText, command.getRecipient(), new ShowInfoAction());
				}
			} else
			{
				if (messageAlert == null)
					messageAlert = new MessageAlert(command.getAlertTitle(), command.getPrice(), command, origin);
				else
				{
					messageAlert.setTitle(command.getAlertTitle());
					messageAlert.showChoices(command);
					messageAlert.origin = origin;
				}
				if (command.getAction().equals("sms"))
					messageAlert.setSms(true);
				else
					messageAlert.setSms(false);
				OlaMEMIDlet.display.setCurrent(messageAlert);
			}
		}
	}

	/**
	 * One player at a time: the previous one is released before the new one is built and shown.
	 */
	public static void showPlayer(Profile profile)
	{
		if (clipPlayerForm != null)
		{
			clipPlayerForm.releasePlayer();
			clipPlayerForm = null;
		}
		clipPlayerForm = new PhotoViewScreen(Strings.getInstance().media2, profile, profile.title, profile.size, profile.lengthOrItemId);
		OlaMEMIDlet.display.setCurrent(clipPlayerForm);
	}

	public static void closePlayer()
	{
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
		if (clipPlayerForm != null)
		{
			clipPlayerForm.releasePlayer();
			clipPlayerForm = null;
		}
		Globals.mediaData = null;
		Globals.mediaName = null;
		System.gc();
	}

	public static void showVoiceRecorder()
	{
		voiceRecorderForm = new VoiceRecorderForm();
		OlaMEMIDlet.display.setCurrent(voiceRecorderForm);
	}

	public static void showRecordScreen()
	{
		videoRecorderForm = new RecordScreen();
		OlaMEMIDlet.display.setCurrent(videoRecorderForm);
	}

	/**
	 * The image and video choosers need the file API and do nothing without it; the audio chooser
	 * does not check.
	 */
	public static void showImageChooser()
	{
		if (Globals.fileApiAvailable)
		{
			FileListScreen file = new FileListScreen(1);
			file.showChooser();
		}
	}

	public static void showAudioChooser()
	{
		FileListScreen file = new FileListScreen(3);
		file.showChooser();
	}

	public static void showVideoChooser()
	{
		if (Globals.fileApiAvailable)
		{
			FileListScreen file = new FileListScreen(2);
			file.showChooser();
		}
	}

	/**
	 * Releases every list, tab and content form, and then the tab bar, as on sign-out. Each form
	 * is destroyed before its field is cleared, and the tab bar goes last.
	 */
	public static void clearAll()
	{
		flashTicks = 0;
		kenBalance = 0L;
		coinDelta = 0L;
		if (loginForm != null)
		{
			loginForm.destroy();
			loginForm = null;
		}
		if (chatListForm != null)
		{
			chatListForm.destroy();
			chatListForm = null;
		}
		if (yahooListForm != null)
		{
			yahooListForm.destroy();
			yahooListForm = null;
		}
		activeListForm = null;
		if (chatWindow != null)
		{
			chatWindow.destroy();
			chatWindow = null;
		}
		if (openChatsForm != null)
		{
			openChatsForm.destroy();
			openChatsForm = null;
		}
		if (publicRoomForm != null)
		{
			publicRoomForm.destroy();
			publicRoomForm = null;
		}
		if (profileForm != null)
		{
			profileForm.destroy();
			profileForm = null;
		}
		if (photoScreen != null)
		{
			photoScreen.destroy();
			photoScreen = null;
		}
		if (imageViewForm != null)
		{
			imageViewForm.destroy();
			imageViewForm = null;
		}
		if (photoBoxForm != null)
		{
			photoBoxForm.destroy();
			photoBoxForm = null;
		}
		if (gameBoxForm != null)
		{
			gameBoxForm.destroy();
			gameBoxForm = null;
		}
		if (meForm != null)
		{
			meForm.destroy();
			meForm = null;
		}
		if (historyForm != null)
		{
			historyForm.destroy();
			historyForm = null;
		}
		if (browserForm != null)
		{
			browserForm.destroy();
			browserForm = null;
		}
		if (gameBoxLoadingForm != null)
		{
			gameBoxLoadingForm.destroy();
			gameBoxLoadingForm = null;
		}
		if (avatarShopForm != null)
		{
			avatarShopForm.destroy();
			avatarShopForm = null;
		}
		if (avatarOwnerForm != null)
		{
			avatarOwnerForm.destroy();
			avatarOwnerForm = null;
		}
		if (tabBar != null)
		{
			tabBar.disposeTabs();
			tabBar = null;
		}
	}

	/**
	 * Sends a command text built from fixed tags, sessionKey, myUsername and text to a fixed
	 * number; ShowNameAction runs on success.
	 */
	public static void sendMediaPathBySms(String text)
	{
		sendSms((new StringBuffer()).append("olam 39 4 ").append(sessionKey).append(" 7 ").append(myUsername).append(" 24 ").append(text).toString(), String.valueOf(8231), new ShowNameAction());
	}

	public static void showSettings()
	{
		settingsForm = new SettingsScreen();
		showScreen(settingsForm, false);
	}

	/**
	 * Before sign-in there is no tab bar, so the login form is shown again. When settings is still
	 * the current form, that showScreen call destroys it as the outgoing form.
	 */
	public static void closeSettings()
	{
		if (tabBar != null)
		{
			tabBar.selectPreviousTab();
			settingsForm.destroy();
		} else
		{
			showScreen(loginForm);
		}
		settingsForm = null;
	}

	/**
	 * If the invite comes from the partner of the chat window on view, the dialog opens now;
	 * otherwise the invite is stored on the open chat session. In that case the session must
	 * exist, and currentForm must always be set.
	 */
	public static void queueRequest(String userId, int type)
	{
		ChatSession session = openChatsForm.find(userId, (short)0);
		if (currentForm.equals(chatWindow) && chatWindow.chatPartner.getRoomNick().equals(userId))
		{
			showRequestDialog(userId, type);
		} else
		{
			session.gameInvitePending = true;
			session.invitedGame = (short)type;
			session.nick = userId;
		}
	}

	public static void showRequestDialog(String itemName, int eventId)
	{
		String btns[] = {
			Strings.getInstance().ok, Strings.getInstance().no
		};
		Action acts[] = new Action[2];
		acts[0] = new ApplyItemAction(itemName, eventId);
		acts[1] = new SetItemFlagAction(itemName, eventId);
		// eventId must be a valid index into Strings.getInstance().gameChoices.
		showPrompt((new StringBuffer()).append(itemName).append(" ").append(Strings.getInstance().inviteToGame).append(" ").append(Strings.getInstance().gameChoices[eventId]).toString(), btns, acts, 1);
	}

	/**
	 * A replay invite is ignored while a game invite on the same session is still pending.
	 */
	public static void queueRequestFollow(String userId, int type)
	{
		ChatSession session = openChatsForm.find(userId, (short)0);
		if (session.gameInvitePending)
			return;
		if (currentForm.equals(chatWindow) && chatWindow.chatPartner.getRoomNick().equals(userId))
		{
			showRequestDialogFollow(userId, type);
		} else
		{
			session.replayInvitePending = true;
			session.invitedGame = (short)type;
			session.nick = userId;
		}
	}

	public static void showRequestDialogFollow(String itemName, int typeIndex)
	{
		String btns[] = {
			Strings.getInstance().ok, Strings.getInstance().no
		};
		Action acts[] = new Action[2];
		acts[0] = new RemoveItemLevelAction(itemName, typeIndex);
		acts[1] = new DeleteItemAction(itemName, typeIndex);
		showPrompt((new StringBuffer()).append(itemName).append(" ").append(Strings.getInstance().inviteReplay).append(" ").append(Strings.getInstance().gameChoices[typeIndex]).toString(), btns, acts, 1);
	}

	/**
	 * Keeps the top dialog open indefinitely; does nothing when no dialog is up.
	 */
	public static void idleLongTimeout()
	{
		if (activeDialog != null)
		{
			activeDialog.closeDelay = Integer.MAX_VALUE;
			DialogScreen.delayFrames = Integer.MAX_VALUE;
		}
	}

	/**
	 * Sets the top dialog's closeDelay and DialogScreen.delayFrames to fixed values; does nothing
	 * when no dialog is up.
	 */
	public static void idleMediumTimeout()
	{
		if (activeDialog != null)
		{
			activeDialog.closeDelay = 6000;
			DialogScreen.delayFrames = 1200;
		}
	}

	public static void idleShortTimeout()
	{
		if (activeDialog != null)
		{
			activeDialog.closeDelay = 60000;
			DialogScreen.delayFrames = 10;
			DialogScreen.twoButtonLayout = true;
		}
	}

	private void updateClock()
	{
		// Runs on every tenth frame, about twice a second at 50 ms frames, and not at all while
		// clockEnabled is off.
		if (clockEnabled && tickCounter % 10 == 0)
		{
			nowDate.setTime(System.currentTimeMillis());
			calendar.setTime(nowDate);
			// Only the minute is zero-padded, so 9:05 gives "9" and "05".
			clockHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			clockMinute = String.valueOf(calendar.get(Calendar.MINUTE));
			if (clockMinute.length() == 1)
				clockMinute = (new StringBuffer()).append("0").append(clockMinute).toString();
		}
	}

	/**
	 * Starts the 12-paint shake that paint plays; calling it again restarts the shake.
	 */
	public void scheduleWobble()
	{
		transitionState = 12;
	}

	public static void drawStarIcon(Graphics g, int cx, int cy)
	{
		g.drawImage(starIcon, cx, cy, 0);
	}

	/**
	 * The news tab is built once. Each call fills it, closes the top closable dialog, and selects
	 * the tab.
	 */
	public static void showBrowser(String category, String indices[], String types[], int typeIdx)
	{
		if (browserForm == null)
		{
			browserForm = new RssListScreen();
			tabBar.addTab(browserForm, "browserScreen", Strings.getInstance().reportOnline, 10, 10, -1);
		}
		browserForm.showListing(category, indices, types, typeIdx);
		goBack();
		tabBar.selectTab("browserScreen");
	}

	/**
	 * Only a first build shows the help screen.
	 */
	public static void showBrowserIfNeeded()
	{
		if (browserForm == null)
		{
			browserForm = new RssListScreen();
			tabBar.addTab(browserForm, "browserScreen", Strings.getInstance().reportOnline, 10, 10, -1);
			browserForm.showHelpScreen();
		}
		tabBar.selectTab("browserScreen");
	}

	public static void showBrowserList(Message items[], String title)
	{
		if (browserForm == null)
		{
			browserForm = new RssListScreen();
			tabBar.addTab(browserForm, "browserScreen", Strings.getInstance().reportOnline, 10, 10, -1);
		}
		browserForm.showFeedItems(items, title);
		goBack();
		tabBar.selectTab("browserScreen");
	}

	public static void closeBrowser()
	{
		if (browserForm != null)
		{
			tabBar.removeTab("browserScreen");
			tabBar.selectFirstTab();
			browserForm.destroy();
			browserForm = null;
			System.gc();
		}
	}

	/**
	 * Keeps url in pendingTarget for BuyVipAction and asks with a buy/cancel dialog of type 15.
	 */
	public static void showWarnDialog(String url)
	{
		pendingTarget = url;
		Action acts[] = new Action[2];
		acts[0] = new BuyVipAction();
		acts[1] = closeAction;
		showPrompt((new StringBuffer()).append(Strings.getInstance().chooseVipIcon).append(" \"").append(pendingTarget).append("\"").append(". ").append(Strings.getInstance().priceReference).toString(), new String[] {
			Strings.getInstance().buy, Strings.getInstance().cancel
		}, acts, 15);
	}

	/**
	 * With no pack codes yet, a wait dialog is shown, packs are requested and videoFallback is
	 * set; no purchase prompt appears on this call.
	 */
	public static void showAlertDialog(String url)
	{
		pendingTarget = url;
		if (MessageContent.packCodes == null || MessageContent.packCodes.length == 0)
		{
			videoFallback = true;
			showWaitWithCancel();
			NetworkManager.getInstance().requestPacks();
		} else
		{
			Action acts[] = new Action[2];
			acts[0] = new PurchaseConfirmAction();
			acts[1] = closeAction;
			showPrompt((new StringBuffer()).append(Strings.getInstance().chooseVipIcon).append(" \"").append(pendingTarget).append("\"").toString(), new String[] {
				Strings.getInstance().buy, Strings.getInstance().cancel
			}, acts, 21);
		}
	}

	/**
	 * Same as showAlertDialog, but with audioFallback and a type 22 prompt.
	 */
	public static void showLockDialog(String url)
	{
		pendingTarget = url;
		if (MessageContent.packCodes == null || MessageContent.packCodes.length == 0)
		{
			audioFallback = true;
			showWaitWithCancel();
			NetworkManager.getInstance().requestPacks();
		} else
		{
			Action acts[] = new Action[2];
			acts[0] = new PurchaseDefaultAction();
			acts[1] = closeAction;
			showPrompt((new StringBuffer()).append(Strings.getInstance().addVipDaysNick).append(" \"").append(pendingTarget).append("\"").toString(), new String[] {
				Strings.getInstance().buy, Strings.getInstance().cancel
			}, acts, 22);
		}
	}

	public static void showConfirmDialog(String url)
	{
		pendingTarget = url;
		Action acts[] = new Action[2];
		acts[0] = new BuyVipAltAction();
		acts[1] = closeAction;
		showPrompt((new StringBuffer()).append(Strings.getInstance().addVipDaysNick).append(" \"").append(pendingTarget).append("\"").append(". ").append(Strings.getInstance().priceReference).toString(), new String[] {
			Strings.getInstance().buy, Strings.getInstance().cancel
		}, acts, 20);
	}

	/**
	 * Reopens the saved chat list only when it belongs to the current user; a list for another
	 * name, or one with no contacts, is ignored.
	 */
	public void restoreOpenChats()
	{
		if (Globals.restoreChatsOn)
		{
			try
			{
				String names[] = OpenChatStore.getInstance().load();
				// The first entry is the owner of the saved list, the rest are the contacts.
				if (names != null && names.length > 1 && names[0].toLowerCase().equals(myUsername.toLowerCase()))
				{
					for(int i = 1; i < names.length; i++)
					{
						// Known contacts are reused, and the others are built with count -11 and
						// type 0.
						Message2 contact = (Message2)chatListForm.getRoster().findContact(names[i]);
						if (contact == null)
						{
							contact = new Message2();
							contact.setNick(names[i]);
							contact.setTitle(names[i]);
							contact.setNote(names[i]);
							contact.setCategory(names[i]);
							contact.setCount(-11);
							contact.setType((short)0);
						}
						chatListForm.getRoster().addContact(contact);
					}

					return;
				}
			}
			catch(Throwable ex)
			{
				ex.printStackTrace();
			}
		}
	}

	// Graphics resources are stored without the PNG signature; it is put back in front on loading.
	public static Image loadImageResource(Class owner, String name, int expectedSize)
	{
		// Resources live at /graphics/<name>.dat. A missing resource gives a null stream;
		// decodeImage throws on it and the close in finally fails quietly, so the result is null.
		InputStream stream = owner.getResourceAsStream((new StringBuffer("/graphics/")).append(name).append(".dat").toString());
		try
		{
			return decodeImage(PNG_SIGNATURE, stream, expectedSize);
		}
		catch(Throwable ex)
		{
			return null;
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch(Throwable ex) { }
		}
	}

	/**
	 * Same lookup and checks, but returns the bytes with the signature in front instead of an
	 * image.
	 */
	public static byte[] loadResourceBytes(Class owner, String name, int expectedSize)
	{
		InputStream stream = owner.getResourceAsStream((new StringBuffer("/graphics/")).append(name).append(".dat").toString());
		try
		{
			return readWithHeader(PNG_SIGNATURE, stream, expectedSize);
		}
		catch(Throwable ex)
		{
			return null;
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch(Throwable ex) { }
		}
	}

	/**
	 * Rejects a null stream or a header that is not exactly 8 bytes long. If readWithHeader
	 * returns null for a size mismatch, data.length throws, and loadImageResource turns that into
	 * null.
	 */
	private static Image decodeImage(byte header[], InputStream stream, int expectedSize) throws IOException
	{
		if (stream == null)
			throw new IOException();
		if (header != null && header.length == 8)
		{
			byte data[] = readWithHeader(header, stream, expectedSize);
			return Image.createImage(data, 0, data.length);
		}
		throw new IOException();
	}

	// Reads the stream after the 8 header bytes; returns null if the body size differs from expectedSize.
	private static byte[] readWithHeader(byte header[], InputStream stream, int expectedSize) throws IOException
	{
		int growBy = 4096;
		if (stream == null)
			throw new IOException();
		if (header != null && header.length == 8)
		{
			// The buffer is sized from available() plus one spare byte beyond the header, so a
			// stream that reports its full length is read without growing. For example, 100 bytes
			// available gives 109, filled to 108, and the next read returns -1.
			byte data[] = new byte[stream.available() + 9];
			data[0] = header[0];
			data[1] = header[1];
			data[2] = header[2];
			data[3] = header[3];
			data[4] = header[4];
			data[5] = header[5];
			data[6] = header[6];
			data[7] = header[7];
			int length = 8;
			int read;
			while((read = stream.read(data, length, data.length - length)) != -1)
			{
				length += read;
				// A full buffer grows by 4096 before the next read, so read is never asked for 0
				// bytes.
				if (length == data.length)
				{
					byte grown[] = new byte[data.length + growBy];
					System.arraycopy(data, 0, grown, 0, length);
					data = grown;
				}
			}

			// The body must match expectedSize exactly. The returned array can be longer than the
			// bytes read, and its extra bytes are zero.
			if (length - 8 != expectedSize)
				return null;
			return data;
		}
		throw new IOException();
	}

	/**
	 * Moves to the next path and requests it, with a progress wait dialog; does nothing at the end
	 * of the list or with fewer than two paths.
	 */
	public static void showNextImage()
	{
		try
		{
			if (imageList != null && imageList.length > 1 && imageIndex < imageList.length - 1)
			{
				showWaitDialog(true, true);
				imageIndex++;
				currentImage = imageList[imageIndex];
				NetworkManager.getInstance().requestMedia(imageList[imageIndex]);
			}
		}
		catch(Exception ex)
		{
			goBack();
		}
	}

	public static void showPreviousImage()
	{
		try
		{
			if (imageList != null && imageList.length > 1 && imageIndex > 0)
			{
				showWaitDialog(true, true);
				imageIndex--;
				currentImage = imageList[imageIndex];
				NetworkManager.getInstance().requestMedia(imageList[imageIndex]);
			}
		}
		catch(Exception ex)
		{
			goBack();
		}
	}

	public static void resetImageList()
	{
		imageList = null;
		currentImage = null;
		imageIndex = -1;
	}

	public static void drawKenBalance(Graphics g)
	{
		int width;
		// The box shows the amount still counting toward the new balance, kenBalance -
		// coinDelta. A negative kenBalance is shown as "? Ken".
		if (kenBalance >= 0L)
			width = Fonts.countFont.stringWidth((new StringBuffer(String.valueOf(formatThousands(kenBalance - coinDelta)))).append(" Ken").toString()) + 7;
		else
			width = Fonts.countFont.stringWidth("? Ken") + 7;
		// Right-aligned box whose width is the text width plus 7; a balance of 1500 shows as
		// "1,500 Ken".
		int x = screenWidth - width;
		// The box sits above the bottom bar of height BaseScreen.bottomBarHeight, and it needs
		// roomIcon loaded for its height.
		int y = screenHeight - BaseScreen.bottomBarHeight - roomIcon.getHeight() - 6;
		g.setColor(0xffffff);
		g.fillRect(x - 2, y, width, roomIcon.getHeight() + 5);
		drawRoundedBox(g, shadeColors[60], x - 3, y, width + 2, roomIcon.getHeight() + 6, 1);
		// countFont style and colour are set for this box only and reset at the end.
		Fonts.countFont.setStyle(1);
		Fonts.countFont.setColor(0);
		if (kenBalance >= 0L)
			Fonts.countFont.drawString(g, (new StringBuffer(String.valueOf(formatThousands(kenBalance - coinDelta)))).append(" Ken").toString(), x + width / 2, y + roomIcon.getHeight() - Fonts.countFont.getAscent(), 1);
		else
			Fonts.countFont.drawString(g, "? Ken", x + width / 2, y + roomIcon.getHeight() - Fonts.countFont.getAscent(), 1);
		Fonts.countFont.reset();
	}

	/**
	 * Starts the falling bonus animation with the given text; paint plays it through drawBonus.
	 */
	public static void showBonusText(String text)
	{
		bonusPhase = 1;
		bonusY = 0;
		bonusSpeed = 1;
		bonusDone = false;
		bonusText = text;
	}

	/**
	 * Draws one frame of the falling egg at the right edge. It accelerates: after n paints bonusY
	 * is n(n+1)/2, so on a 320-pixel screen with a 40-pixel bar it reaches 250 at paint 22 and is
	 * held there. After 119 paints bonusPhase returns to 0 and paint stops calling.
	 */
	public static void drawBonus(Graphics g)
	{
		bonusPhase++;
		bonusY += bonusSpeed;
		bonusSpeed++;
		if (bonusY > screenHeight - BaseScreen.bottomBarHeight - 30)
		{
			bonusY = screenHeight - BaseScreen.bottomBarHeight - 30;
			// First landing only: alarm sound, one second of vibration, and a shake, each subject
			// to its own setting.
			if (!bonusDone)
			{
				bonusDone = true;
				if (alarmSound)
					AlertType.ALARM.playSound(OlaMEMIDlet.display);
				if (vibrateEnabled)
					vibrate(1000);
				if (snowEnabled)
					getInstance().scheduleWobble();
			}
		}
		if (bonusPhase >= 120)
			bonusPhase = 0;
		// Draws the 28x30 region at the top-left of eggToolIcon with its right edge at the screen
		// edge (RIGHT | TOP).
		g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth, bonusY, 24);
		// Once the egg has landed, the text blinks on for 4 frames and off for 4, following
		// tickCounter.
		if (bonusY == screenHeight - BaseScreen.bottomBarHeight - 30 && tickCounter / 4 % 2 == 0)
		{
			Fonts.countFont.setColor(255);
			Fonts.countFont.drawString(g, bonusText, screenWidth - 12, bonusY + 9, 1);
		}
	}

	public static void startDropAnimation()
	{
		snowOffset = 0;
		dropPhase = 1;
		ballPhase = 0;
		dropCounter = 1;
		dropY = 0;
		dropSpeed = 1;
		bonusDone = false;
	}

	/**
	 * Phase 1: the egg falls to 10 pixels above the middle the way drawBonus falls, landing once
	 * with a shake, and the ball starts on landing. After landing it hops for six paints, and
	 * after screenWidth / 10 paints it moves to phase 2. From phase 2 on, it moves left 10 pixels
	 * every 2 paints, bobbing 10 pixels on odd phases, until its centre is left of -20; that stops
	 * both animations.
	 */
	public static void drawDrop(Graphics g)
	{
		if (dropPhase == 1)
		{
			dropY += dropSpeed;
			dropSpeed++;
			if (dropY > screenHeight / 2 - 10)
			{
				dropY = screenHeight / 2 - 10;
				if (!bonusDone)
				{
					bonusDone = true;
					if (snowEnabled)
						getInstance().scheduleWobble();
				}
			}
			if (dropY >= screenHeight / 2 - 10)
			{
				if (ballPhase == 0)
					ballPhase = 1;
				dropCounter++;
				if (dropCounter >= screenWidth / 10)
				{
					dropCounter = 0;
					dropPhase = 2;
				}
			}
			// Hop window: on a 240-pixel screen, counter values 12 to 17 draw the egg 20 pixels
			// higher with icon 18 over it, and phase 2 starts at 24.
			if (dropCounter >= screenWidth / 20 && dropCounter <= screenWidth / 20 + 5)
			{
				g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth / 2, dropY - 20, 17);
				IconRenderer.drawBigIcon(g, 18, screenWidth / 2, dropY - 22, 33);
			} else
			{
				g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth / 2, dropY, 17);
			}
		} else
		if (dropPhase > 1)
		{
			g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth / 2 - 10 * (dropPhase - 1), dropY - 10 * (dropPhase % 2), 17);
			dropCounter++;
			if (dropCounter >= 2)
			{
				dropCounter = 0;
				dropPhase++;
				if (screenWidth / 2 - 10 * (dropPhase - 1) < -20)
				{
					dropPhase = 0;
					ballPhase = 0;
				}
			}
		}
		// Snow is drawn on top, with rows starting one tile above the screen and scrolling down
		// one pixel per paint. After a full tile the offset wraps to 0, so the pattern looks
		// continuous.
		if (snowImage != null && snowEnabled)
		{
			for(int row = 0; row < snowRows; row++)
			{
				for(int col = 0; col < snowCols; col++)
					g.drawImage(snowImage, col * snowImage.getWidth(), snowOffset + (row - 1) * snowImage.getHeight(), 0);

			}

			if (snowOffset == snowImage.getHeight())
				snowOffset = 0;
			else
				snowOffset++;
		}
		refreshScreen();
	}

	/**
	 * Alternates two regions of eggToolIcon every 2 paints, moving 5 pixels left per paint from
	 * just off the right edge (ballPhase 1 draws at screenWidth + 5). drawDrop stops it by setting
	 * ballPhase to 0.
	 */
	public static void drawBall(Graphics g)
	{
		if (ballPhase / 2 % 2 == 0)
			g.drawRegion(eggToolIcon, 257, 0, 26, 26, 0, screenWidth - (ballPhase - 2) * 5, screenHeight / 2 - 19, 0);
		else
			g.drawRegion(eggToolIcon, 224, 0, 33, 18, 0, screenWidth - (ballPhase - 2) * 5, screenHeight / 2 - 5, 0);
		ballPhase++;
		refreshScreen();
	}

	// Inserts a comma every three digits from the right.
	public static String formatThousands(long value)
	{
		try
		{
			String s = String.valueOf(value);
			int i = s.length() - 1;
			while(true)
			{
				// Steps three digits left each time: 1234567 becomes "1234,567" and then
				// "1,234,567". Values with three digits or fewer come back unchanged.
				i -= 3;
				if (i < 0)
					return s;
				s = (new StringBuffer(String.valueOf(s.substring(0, i + 1)))).append(",").append(s.substring(i + 1, s.length())).toString();
			}
		}
		catch(Exception ex)
		{
			return String.valueOf(value);
		}
	}

	/**
	 * A negative balance is stored as its absolute value, with no counting animation.
	 */
	public static void setCoinBalance(long balance)
	{
		if (balance < 0L)
		{
			kenBalance = -balance;
			coinDelta = 0L;
			return;
		}
		// For a non-negative balance, coinDelta holds the change still to show. Going from 1000 to
		// 1500 sets it to 500, and drawKenBalance starts at 1000 and counts up.
		coinDelta = balance - kenBalance;
		kenBalance = balance;
	}

	/**
	 * Clears all dialogs, then shows a type 18 dialog listing displayNames; OK runs DepositAction
	 * with the matching zone values.
	 */
	public static void showMenuPrompt(String zoneName, String displayNames[], String zoneValues[])
	{
		Action acts[] = new Action[2];
		acts[0] = new DepositAction(zoneValues, zoneName);
		acts[1] = closeAction;
		String title = (new StringBuffer()).append(Strings.getInstance().chooseRate).append(" Ken").toString();
		showMainScreen();
		showPromptWithItems(title, new String[] {
			Strings.getInstance().ok, Strings.getInstance().cancel
		}, acts, 18, displayNames);
	}

	/**
	 * Sends all pending item changes in one wearItems call and empties both lists. If any id or
	 * flag fails to parse, nothing is sent, the lists are kept, and the error text is shown.
	 */
	public static void flushPending()
	{
		try
		{
			if (pendingIds != null && pendingIds.size() > 0)
			{
				showWaitWithCancel();
				long ids[] = new long[pendingIds.size()];
				byte flags[] = new byte[pendingFlags.size()];
				for(int i = 0; i < ids.length; i++)
				{
					ids[i] = Long.parseLong((String)pendingIds.get(i));
					flags[i] = Byte.parseByte((String)pendingFlags.get(i));
				}

				NetworkManager.getInstance().wearItems(ids, flags);
				pendingIds.clear();
				pendingFlags.clear();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			goBack();
			showMessage(e.toString());
		}
	}

	/**
	 * Builds one button per template label, each with a ResetTemplateAction for its index;
	 * menuItems is left as it was when there are no labels.
	 */
	public static void buildMenuItems()
	{
		if (Globals.templateMenuTitle != null && Globals.templateLabels != null && Globals.templateLabels.length > 0)
		{
			menuItems = new ActionButton[Globals.templateLabels.length];
			for(int i = 0; i < Globals.templateLabels.length; i++)
				menuItems[i] = new ActionButton(Globals.templateLabels[i], new ResetTemplateAction(i));

		}
	}

	public static void showLuckyPick()
	{
		if (luckyPickForm == null)
			luckyPickForm = new LuckyPickScreen();
		showScreen(luckyPickForm, false);
	}

	public static void closeLuckyPick()
	{
		showScreen(tabBar);
		tabBar.showCurrentTab();
		if (luckyPickForm != null)
		{
			luckyPickForm.destroy();
			luckyPickForm = null;
		}
	}

	/**
	 * Records an item to take off. If the id is pending to be put on ("1"), the two cancel and
	 * both entries go; if it is already pending with "0", nothing changes; otherwise "0" is
	 * appended. Example: addId(5) then removeId(5) leaves both lists empty.
	 */
	public static void removeId(long id)
	{
		String value = String.valueOf(id);
		boolean found = false;
		try
		{
			for(int i = 0; i < pendingIds.size(); i++)
				if (((String)pendingIds.get(i)).equals(value))
				{
					found = true;
					if (((String)pendingFlags.get(i)).equals("1"))
					{
						pendingIds.removeAt(i);
						pendingFlags.removeAt(i);
					}
					break;
				}

		}
		catch(Exception e) { }
		if (!found)
		{
			pendingIds.add(value);
			pendingFlags.add("0");
		}
	}

	/**
	 * Mirror of removeId with "1": a pending "0" for the same id is cancelled instead of a new
	 * entry being added.
	 */
	public static void addId(long id)
	{
		String value = String.valueOf(id);
		boolean found = false;
		try
		{
			for(int i = 0; i < pendingIds.size(); i++)
				if (((String)pendingIds.get(i)).equals(value))
				{
					found = true;
					if (((String)pendingFlags.get(i)).equals("0"))
					{
						pendingIds.removeAt(i);
						pendingFlags.removeAt(i);
					}
					break;
				}

		}
		catch(Exception e) { }
		if (!found)
		{
			pendingIds.add(value);
			pendingFlags.add("1");
		}
	}

	/**
	 * Adds 10 coins, saves, and plays the bonus animation with "+10".
	 */
	public static void addTenCoins()
	{
		coinCount += 10;
		Preferences.getInstance().save();
		showBonusText("+10");
	}

	/**
	 * Closes the top closable dialog, then offers buy or no; a null text uses the vipFeature text.
	 */
	public static void showTextPrompt(String text)
	{
		goBack();
		Action acts[] = new Action[2];
		acts[0] = new ShowPageAction();
		acts[1] = closeAction;
		showPrompt(text == null ? Strings.getInstance().vipFeature : text, new String[] {
			Strings.getInstance().buy, Strings.getInstance().no
		}, acts, 1);
	}

	/**
	 * Ignores calls that report the size already recorded. Otherwise takes the new size, builds a
	 * new buffer, resizes every form that exists, and asks for a full redraw.
	 */
	protected void sizeChanged(int w, int h)
	{
		if (w == screenWidth && h == screenHeight)
			return;
		System.out.println("Size Changeddddddddddddddddddddddddddddddddddddddddddddddddddddddd");
		super.sizeChanged(w, h);
		screenWidth = getWidth();
		screenHeight = getHeight();
		int reSizeWidth = screenWidth;
		int reSizeHeight = screenHeight;
		backBuffer = Image.createImage(screenWidth, screenHeight);
		backGraphics = backBuffer.getGraphics();
		if (loginForm != null)
			loginForm.resize(reSizeWidth, reSizeHeight);
		if (chatListForm != null)
			chatListForm.resize(reSizeWidth, reSizeHeight);
		if (yahooListForm != null)
			yahooListForm.resize(reSizeWidth, reSizeHeight);
		if (chatWindow != null)
			chatWindow.resize(reSizeWidth, reSizeHeight);
		if (openChatsForm != null)
			openChatsForm.resize(reSizeWidth, reSizeHeight);
		if (publicRoomForm != null)
			publicRoomForm.resize(reSizeWidth, reSizeHeight);
		if (profileForm != null)
			profileForm.resize(reSizeWidth, reSizeHeight);
		if (photoScreen != null)
			photoScreen.resize(reSizeWidth, reSizeHeight);
		if (imageViewForm != null)
			imageViewForm.resize(reSizeWidth, reSizeHeight);
		if (photoBoxForm != null)
			photoBoxForm.resize(reSizeWidth, reSizeHeight);
		if (gameBoxForm != null)
			gameBoxForm.resize(reSizeWidth, reSizeHeight);
		if (meForm != null)
			meForm.resize(reSizeWidth, reSizeHeight);
		if (historyForm != null)
			historyForm.resize(reSizeWidth, reSizeHeight);
		if (browserForm != null)
			browserForm.resize(reSizeWidth, reSizeHeight);
		if (gameBoxLoadingForm != null)
			gameBoxLoadingForm.resize(reSizeWidth, reSizeHeight);
		if (avatarShopForm != null)
			avatarShopForm.resize(reSizeWidth, reSizeHeight);
		if (avatarOwnerForm != null)
			avatarOwnerForm.resize(reSizeWidth, reSizeHeight);
		if (tabBar != null)
			tabBar.resize(reSizeWidth, reSizeHeight);
		refreshScreen();
	}

	/**
	 * The background is anchored by its bottom-right corner (RIGHT | BOTTOM) at the screen's right
	 * edge, y pixels above the bottom bar. The moon is centred horizontally, 10 pixels from the
	 * top.
	 */
	public static void drawSnowAndMoon(Graphics g, int y)
	{
		if (noelBackground != null)
			g.drawImage(noelBackground, screenWidth, (screenHeight - BaseScreen.bottomBarHeight) - y, 40);
		if (noelMoon != null)
			g.drawImage(noelMoon, (screenWidth - noelMoon.getWidth()) / 2, 10, 0);
	}

	/**
	 * Draws the bell with its top-right corner at (x + width, y - 4).
	 */
	public static void drawBell(Graphics g, int x, int y, int width)
	{
		if (bellImage != null)
			g.drawImage(bellImage, x + width, y - 4, 24);
	}

	/** The current dialog's first text box (Game.firstTextBox), set by showPromptFull. */
	public static TextBox2 inputBox;
	/** Row of the Bookmarks table a type 6 dialog edits. */
	public static int profileId = 0;

	/** Empties the text box of the dialog on view. */
	public static void clearInput()
	{
		if (inputBox != null)
			inputBox.setText("");
	}

	/**
	 * Sends text, the server path of a clip or recording just stored, to nick: through the chat
	 * window when that chat is on view, so it also shows there.
	 */
	public static void sendToChat(String nick, String text)
	{
		if (chatWindow != null && nick != null && nick.equals(chatWindow.chat))
			chatWindow.send(text);
		else
		if (nick != null)
			NetworkManager.getInstance().sendChat(new String[] {
				nick
			}, text, (short)0);
	}

	/** Ends the frame loop; the MIDlet calls it from destroyApp. */
	public static void stop()
	{
		// run checks this at the top of each frame, so the loop ends after the frame in progress.
		stopped = true;
	}
}
