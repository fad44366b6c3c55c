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

public class MainCanvas extends Canvas implements Runnable{
	public static final byte[] PNG_SIGNATURE = { -119, 80, 78, 71, 13, 10, 26, 10 };
	/**
	 * Indexed by colorIndex; the 24 entries allow indices 0..23.
	 */
	public static int[] colorPalette = new int[] { 10282364, 8637539, 2716161, 7198657, 6930089, 1271638, 10132122, 7171437, 3355443, 10139634, 6788075, 22015, 11918821, 9095894, 55551, 15307925, 14639459, 16711683, 16761742, 16754264, 16742400, 16700409, 16628470, 16646625 };
	public static final String[] sizeNames = new String[] { "large", "medium", "small" };
	public static final String[] platformNames = new String[] { "Nokia", "Sony", "Motorola", "Unknow", "BlackBerry" };
	public static int frameCount = 0;
	public static int barHeight;
	public static int iconWidth;
	public static int iconHeight;
	public static int smallIconWidth;
	private static int barClipWidth;
	private static int barShade;
	public static int colorIndex = 7;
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
	public static YahooChatList yahooChatsForm;
	public static AboutScreen loadingScreen;
	public static MetadataForm profileRequestForm;
	public static BaseMenu chatListForm = null;
	public static BaseMenu yahooListForm = null;
	public static BaseMenu activeListForm = null;
	public static TabHost tabBar = null;
	public static ChatWindow chatWindow = null;
	public static CurtChatsList curtChatsForm = null;
	public static ChatScreen publicRoomForm = null;
	public static ProfileForm profileForm = null;
	public static ItemListScreen2 trustedForm = null;
	public static Session loadingForm;
	public static PhotoViewScreen photoViewForm;
	public static VoiceRecorderForm settingsForm;
	public static RecordScreen aboutForm;
	public static ImageViewForm imageViewForm;
	public static PhotoBoxScreen photoBoxForm;
	public static GameBoxScreen gameBoxForm;
	public static GameBoxLoadingScreen gameBoxLoadingForm;
	public static SettingsScreen shareForm;
	public static ItemListScreen meForm;
	public static ChatRoomForm chatRoomForm;
	public static AvatarShopScreen avatarShopForm;
	public static AvatarOwnerScreen avatarOwnerForm;
	public static DialogScreen activeScreen;
	private boolean inChatScreen = false;
	private static Stack screenStack;
	private static MainCanvas instance;
	public static int screenState = 0;
	public static boolean logErrors = false;
	private static BaseScreen currentForm;
	public static int screenWidth;
	public static int screenHeight;
	private long lastFrameTime;
	private long frameEndTime;
	public static boolean debugEnabled = false;
	private static boolean stopped;
	public static int platformId = 0;
	public static String platformName = "";
	public static int screenSizeClass = 0;
	/**
	 * Integer.MAX_VALUE means no key is held; resetKeyState and keyReleased put it back.
	 */
	public static int keyCode = Integer.MAX_VALUE;
	public static int keyHeldTicks = 0;
	public static AlertForm alertScreen;
	public static final String[] screenNames = new String[] { "", "olaList", "yahooList", "curtChats", "chatWindow", "publicRoom", "meScreen", "photoBox", "gameBox", "" };
	public static int baseColor;
	/**
	 * 79 entries filled by setColorScheme: 1..39 are darker shades of baseColor, 40..78 lighter
	 * ones.
	 */
	public static int[] shadeColors = new int[79];
	/**
	 * Only values above 0 are counted down, so -1 and 0 both mean no countdown.
	 */
	private static int vibrateTicks = -1;
	public static XmlConfig xmlConfig;
	public static ObjectList notifyQueue;
	public static ObjectList notifyTypes;
	private static int toastX = 0;
	private static int toastPhase = 0;
	private int toastWidth = 150;
	public static int bottomOffset = 0;
	public static boolean hasPointerEvents;
	private static int toastHoldTicks = 40;
	public static String myUsername = "";
	public static HorizontalList horizontalList;
	public static TextBox2 nameBox;
	public static TextBox2 passwordBox;
	public static CheckBox rememberBox;
	public static TextBox2 emailBox;
	public static String searchText = "";
	public static String languageCode = "vn";
	public static boolean resourcesLoaded = false;
	public static int loadingIndex = 0;
	public static LoadedMenu[] loadedMenus;
	public static int loadingCount = 0;
	public static int[] menuCounts;
	public static int pendingCount = 0;
	public static int flashTicks = 0;
	public static int idleCount = 0;
	public static long lastTick = 0L;
	public static boolean toastShown = false;
	public static BaseScreen savedForm;
	protected static String sessionKey;
	public static boolean soundSupported = true;
	public static boolean videoSupported = true;
	public static boolean audioSupported = true;
	public static MessageAlert messageAlert;
	public static String currentUserName = "";
	public static short pendingSender;
	public static short pendingStatus;
	public static int extraWidth = 0;
	public static boolean alarmSound = true;
	public static boolean vibrateEnabled = true;
	public static Long minusOneLong = new Long(-1L);
	public static int unreadCount = 0;
	public static boolean gameMode = false;
	public static boolean reserveFlag = false;
	public static boolean snowEnabled = true;
	public static boolean clockEnabled = true;
	public static String clockHour = "";
	public static String clockMinute = "";
	public static Calendar calendar = Calendar.getInstance();
	public static Date nowDate = new Date(System.currentTimeMillis());
	public static int tickCounter;
	public static int leftBound;
	public static int rightBound;
	public static String clipboardText = "";
	public static boolean needsRepaint = true;
	public static long lastTimestamp = 0L;
	public static int bonusCount = 0;
	private int transitionState = 0;
	private int coinPulseTicks = 0;
	public static int maxMessageLength = 1000000;
	public static int maxAttachLength = 1000000;
	public static FeedItemsScreen browserForm;
	public static String pendingTarget;
	public static String[] imageList = null;
	public static String currentImage = null;
	public static int imageIndex = -1;
	public static long lastEventTime;
	public static long lastInputTime;
	public static long pendingCoins = 0L;
	public static long coinDelta = 0L;
	public static int coinCount = 0;
	public static int penaltyCount = 0;
	public static long idleStartTime = Long.MAX_VALUE;
	public static int bonusPhase = 0;
	public static int bonusY = 0;
	public static int bonusSpeed = 0;
	public static boolean bonusDone = true;
	public static String bonusText = "+1";
	public static int ballPhase = 0;
	public static int dropPhase = 0;
	public static int dropCounter = 0;
	public static int dropY;
	public static int dropSpeed;
	public static boolean hasExtraSetting = false;
	public static Action closeAction = new ShowMainMenuAction();
	public static Action homeAction = new ShowHomeAction();
	public static Action panelAction = new ShowPanelAction();
	public static Action resetAction = new ResetAction();
	public static Action exitAction = new ExitAppAction();
	public static Action returnAction = new ReturnHomeAction();
	public static ObjectList pendingIds = new ObjectList();
	public static ObjectList pendingFlags = new ObjectList();
	public static String[] optionLabels;
	public static String[] optionValues;
	public static String optionTitle;
	private static int snowRows = 0;
	private static int snowCols = 0;
	private static int snowOffset = 0;
	public static boolean videoFallback = false;
	public static boolean audioFallback = false;
	public static ActionButton[] menuItems = null;
	public static LuckyPickScreen luckyPickForm;

	protected MainCanvas()
	{
		setFullScreenMode(true);
		screenStack = new Stack();
		// screenWidth and screenHeight must be set before the first getInstance() or initialize().
		// The back buffer is created once at that size, and a zero size makes createImage throw.
		// sizeChanged is the only place that builds it again.
		backBuffer = Image.createImage(screenWidth, screenHeight);
		backGraphics = backBuffer.getGraphics();
		hasPointerEvents = hasPointerEvents();
		if (hasPointerEvents)
			TabHost.a = 60;
		// leftBound is a quarter of the width but at least 40; rightBound is three quarters. 128
		// pixels give 40 and 96, and 240 give 60 and 180.
		leftBound = screenWidth / 4;
		rightBound = (3 * screenWidth) / 4;
		if (leftBound < 40)
			leftBound = 40;
		updateClock();
		(new Thread(this)).start();
	}

	public static void refreshScreen()
	{
		// Calls go to the dialog while one is showing, and to the current form otherwise.
		// needsRepaint makes the next paint copy the buffer to the display.
		if (getInstance().inChatScreen && activeScreen != null)
			activeScreen.o();
		else if (currentForm != null)
			currentForm.o();
		needsRepaint = true;
	}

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
			if (hasPointerEvents)
				tabIcon = loadImageResource(instance.getClass(), "tabicon", 275);
			if (screenSizeClass == 2)
			{
				// Narrow screens, class 2, take each strip one size down. bigIcons is then the
				// medium strip and mediumIcons the small one.
				bigIcons = loadImageResource(instance.getClass(), "mediumicons", 8223);
				mediumIcons = loadImageResource(instance.getClass(), "smallicons", 5041);
			} else
			{
				bigIcons = loadImageResource(instance.getClass(), "bigicons", 11518);
				mediumIcons = loadImageResource(instance.getClass(), "mediumicons", 8223);
			}
			// Each strip holds 13 icons side by side, so a 260-pixel strip gives 20-pixel icons. A
			// null strip throws here, the outer catch swallows it, and every image after this line
			// stays null.
			iconWidth = bigIcons.getWidth() / 13;
			iconHeight = bigIcons.getHeight();
			smallIconWidth = mediumIcons.getWidth() / 13;
			ImageCache.a();
			eggToolIcon = loadImageResource(instance.getClass(), "eggtool", 4941);
			StatusIcons.a();
			noelBackground = loadImageResource(instance.getClass(), "noelbg", 8424);
			noelMoon = loadImageResource(instance.getClass(), "noelmoon", 4806);
			try
			{
				bellImage = loadImageResource(instance.getClass(), "bell", 5915);
			}
			catch(Exception ex) {
				bellImage = loadImageResource(instance.getClass(), "bell8", 1836);
			}
			try
			{
				snowImage = loadImageResource(instance.getClass(), "snow", 5127);
			}
			catch(Exception ex) {
			}
			// Without snow, snowRows and snowCols stay 0 and drawDrop draws no snow.
			if (snowImage != null)
			{
				// Rows and columns are rounded up to cover the screen, then one is added. 320
				// pixels of height with 50-pixel tiles give 7 rows and then 8. drawDrop starts the
				// rows one tile above the top and shifts them down by snowOffset, so the extra row
				// fills the band the scroll uncovers.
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

	public static void initialize()
	{
		if (instance == null)
			instance = new MainCanvas();
		stopped = false;
		screenSizeClass = 0;
		// A height over 330 gives class 3 whatever the width. Otherwise a width of 1..130 gives 2,
		// up to 200 gives 1, and wider gives 0. So 176x208 is class 1, 128x160 is 2 and 240x320 is
		// 0.
		if (getInstance().getHeight() > 330)
			screenSizeClass = 3;
		else
		if (getInstance().getWidth() > 0 && getInstance().getWidth() <= 130)
			screenSizeClass = 2;
		else
		if (getInstance().getWidth() <= 200)
			screenSizeClass = 1;
		platformName = System.getProperty("microedition.platform");
		if (platformName != null)
			platformName = platformName.toLowerCase();
		// Game action 8 is Canvas.FIRE. A device reporting it as -20 is platform 2 whatever its
		// name, and its keys then go through translateKeyCode. platformId indexes platformNames.
		if (getInstance().getKeyCode(8) == -20)
			platformId = 2;
		else
		if (platformName == null)
		{
			platformId = 3;
			// platformName never stays null: a missing property becomes the text "null".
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
		// Each flag is cleared when its MMAPI property is missing or empty. soundSupported follows
		// video.snapshot.encodings.
		String snapshotEncodings = System.getProperty("video.snapshot.encodings");
		if (snapshotEncodings == null || snapshotEncodings.length() == 0)
			soundSupported = false;
		String audioEncodings = System.getProperty("audio.encodings");
		if (audioEncodings == null || audioEncodings.length() == 0)
			audioSupported = false;
		String videoEncodings = System.getProperty("video.encodings");
		if (videoEncodings == null || videoEncodings.length() == 0)
			videoSupported = false;
		xmlConfig = new XmlConfig();
		notifyQueue = new ObjectList();
		notifyTypes = new ObjectList();
		loadImages();
		// colorIndex defaults to 20. Slot 10 must hold a number below 24, the palette length, or
		// this throws out of initialize.
		colorIndex = 20;
		if (Preferences.a[10] != null && Preferences.a[10].length() > 0)
			colorIndex = Integer.parseInt(Preferences.a[10]);
		setColorScheme(colorPalette[colorIndex]);
		if (Preferences.a[11] != null && Preferences.a[11].length() > 0)
			extraWidth = Integer.parseInt(Preferences.a[11]);
		if (Preferences.a[12] != null && Preferences.a[12].equals("0"))
			alarmSound = false;
		if (Preferences.a[13] != null && Preferences.a[13].equals("0"))
			vibrateEnabled = false;
		// Only "0" turns snow off and any other text turns it on. A null slot keeps the current
		// value.
		if (Preferences.a[15] != null)
		{
			if (Preferences.a[15].equals("0"))
				snowEnabled = false;
			else
			if (Preferences.a[15].equals("1"))
				snowEnabled = true;
			else
				snowEnabled = true;
		}
		// This runs before the slot 46 check, so the check sums the texts as they are after this
		// call.
		if (Preferences.a[16] != null && Preferences.a[16].equals("1"))
			Strings.a().a(1);
		debugEnabled = false;
		if (Preferences.a[22] != null && Preferences.a[22].equals("1"))
			debugEnabled = true;
		Globals.P = false;
		// Slots 24, 28 and 34 are used without a null check, so they must be filled before
		// initialize runs.
		if (Preferences.a[24].equals("0"))
			Globals.P = true;
		lastTimestamp = 0L;
		if (!Preferences.a[28].equals(""))
		{
			try
			{
				lastTimestamp = Long.parseLong(Preferences.a[28]);
			}
			catch(Throwable ex) {
				lastTimestamp = 0L;
			}
		}
		if (!Preferences.a[34].equals(""))
		{
			try
			{
				Globals.F = Integer.parseInt(Preferences.a[34]);
			}
			catch(Throwable ex) {
				Preferences.a[34] = "0";
				Globals.F = 0;
			}
		}
		// 0xf4240 is 1,000,000, the same default as the field. A missing or non-numeric slot 35 or
		// 36 falls back to it.
		maxMessageLength = 0xf4240;
		try
		{
			maxMessageLength = Integer.parseInt(Preferences.a[35]);
		}
		catch(Exception ex) {
			maxMessageLength = 0xf4240;
		}
		maxAttachLength = 0xf4240;
		try
		{
			maxAttachLength = Integer.parseInt(Preferences.a[36]);
		}
		catch(Exception ex) {
			maxAttachLength = 0xf4240;
		}
		bonusCount = 0;
		try
		{
			if (!Preferences.a[29].equals(""))
				bonusCount = Integer.parseInt(Preferences.a[29]);
		}
		catch(Throwable ex) {
			bonusCount = 0;
		}
		// For slots 41, 43, 48 and 49, only "0" clears the flag; for 44 and 47, only "1" sets it.
		// A failed read, such as a null slot, gives true, except for slot 44, which gives false.
		try
		{
			if (Preferences.a[41].equals("0"))
				Globals.X = false;
			else
				Globals.X = true;
		}
		catch(Exception ex) {
			Globals.X = true;
		}
		try
		{
			if (Preferences.a[43].equals("0"))
				Globals.Y = false;
			else
				Globals.Y = true;
		}
		catch(Throwable ex) {
			Globals.Y = true;
		}
		try
		{
			if (Preferences.a[44].equals("1"))
				Globals.Z = true;
			else
				Globals.Z = false;
		}
		catch(Throwable ex) {
			Globals.Z = false;
		}
		try
		{
			if (Preferences.a[47].equals("1"))
				Globals.ac = true;
			else
				Globals.ac = false;
		}
		catch(Throwable ex) {
			Globals.ac = true;
		}
		try
		{
			if (Preferences.a[48].equals("0"))
				Globals.ad = false;
			else
				Globals.ad = true;
		}
		catch(Throwable ex) {
			Globals.ad = true;
		}
		try
		{
			if (Preferences.a[49].equals("0"))
				Globals.ab = false;
			else
				Globals.ab = true;
		}
		catch(Throwable ex) {
			Globals.ab = true;
		}
		try
		{
			if (!Preferences.a[51].equals(""))
				coinCount = Integer.parseInt(Preferences.a[51]);
			else
				coinCount = 0;
		}
		catch(Throwable ex) {
			coinCount = 0;
		}
		try
		{
			if (!Preferences.a[50].equals(""))
				penaltyCount = Integer.parseInt(Preferences.a[50]);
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
			// match calls Preferences.a().a(true).
			if (!Preferences.a[46].equals((new StringBuffer()).append("1").append(Preferences.a[16]).toString()))
			{
				int fc = totalFieldLength();
				if (Strings.b() == 0)
				{
					if (fc != 0x37d2)
						disableFeature();
					else
						Preferences.a().a(true);
				} else
				if (fc != 0x314e)
					disableFeature();
				else
					Preferences.a().a(true);
			}
		}
		catch(Throwable ex) {
			disableFeature();
		}
		try
		{
			if (Preferences.a[52].equals(""))
				Globals.K = 0;
			else
				Globals.K = Integer.parseInt(Preferences.a[52]);
		}
		catch(Exception ex) {
			Globals.K = 0;
		}
		hasExtraSetting = false;
		try
		{
			if (Preferences.a[53].equals("1"))
				hasExtraSetting = true;
			else
				hasExtraSetting = false;
		}
		catch(Throwable ex) {
			Globals.ab = true;
		}
		Globals.I = Preferences.a().f();
		Globals.J = Preferences.a().g();
		Globals.k = Preferences.a().h();
		NetworkManager.i().a(xmlConfig);
	}

	private static void disableFeature()
	{
		Globals.aa = false;
		Preferences.a().a(false);
	}

	// Sum of the lengths of all texts, compared against a known total to detect altered texts.
	private static int totalFieldLength()
	{
		// Every field must be non-null. A null one throws here, and initialize treats that like a
		// wrong total.
		int len = Strings.a().a.length() + Strings.a().b.length() + Strings.a().c.length() + Strings.a().d.length() + Strings.a().e.length() + Strings.a().f.length() + Strings.a().g.length() + Strings.a().h.length() + Strings.a().i.length() + Strings.a().j.length() + Strings.a().k.length() + Strings.a().l.length() + Strings.a().m.length() + Strings.a().n.length() + Strings.a().o.length() + Strings.a().p.length() + Strings.a().q.length() + Strings.a().r.length() + Strings.a().s.length() + Strings.a().t.length() + Strings.a().u.length() + Strings.a().v.length() + Strings.a().w.length();
		len += Strings.a().x.length() + Strings.a().y.length() + Strings.a().z.length() + Strings.a().A.length() + Strings.a().B.length() + Strings.a().C.length() + Strings.a().D.length() + Strings.a().E.length() + Strings.a().F.length() + Strings.a().G.length() + Strings.a().H.length() + Strings.a().I.length() + Strings.a().J.length() + Strings.a().K.length() + Strings.a().L.length() + Strings.a().M.length() + Strings.a().N.length() + Strings.a().O.length();
		len += Strings.a().P.length() + Strings.a().Q.length() + Strings.a().R.length() + Strings.a().S.length() + Strings.a().T.length() + Strings.a().U.length() + Strings.a().V.length() + Strings.a().W.length() + Strings.a().X.length() + Strings.a().Y.length() + Strings.a().Z.length();
		len += Strings.a().aa.length() + Strings.a().ab.length() + Strings.a().ac.length() + Strings.a().ad.length() + Strings.a().ae.length() + Strings.a().af.length() + Strings.a().ag.length() + Strings.a().ah.length() + Strings.a().ai.length() + Strings.a().aj.length() + Strings.a().ak.length();
		len += Strings.a().al.length() + Strings.a().am.length() + Strings.a().an.length() + Strings.a().ao.length() + Strings.a().ap.length() + Strings.a().aq.length() + Strings.a().ar.length() + Strings.a().as.length() + Strings.a().at.length() + Strings.a().au.length() + Strings.a().av.length();
		len += Strings.a().aw.length() + Strings.a().ax.length() + Strings.a().ay.length() + Strings.a().aA.length() + Strings.a().aB.length() + Strings.a().aC.length() + Strings.a().aD.length() + Strings.a().aE.length() + Strings.a().aF.length() + Strings.a().aG.length() + Strings.a().aH.length();
		len += Strings.a().aI.length() + Strings.a().aJ.length() + Strings.a().aK.length() + Strings.a().aL.length() + Strings.a().aM.length() + Strings.a().aN.length() + Strings.a().aO.length() + Strings.a().aP.length() + Strings.a().aQ.length() + Strings.a().aR.length() + Strings.a().aS.length();
		len += Strings.a().aT.length() + Strings.a().aU.length() + Strings.a().aV.length() + Strings.a().aW.length() + Strings.a().aX.length() + Strings.a().aY.length() + Strings.a().aZ.length() + Strings.a().ba.length() + Strings.a().bb.length() + Strings.a().bc.length() + Strings.a().bd.length();
		len += Strings.a().be.length() + Strings.a().bf.length() + Strings.a().bg.length() + Strings.a().bh.length() + Strings.a().bi.length() + Strings.a().bj.length() + Strings.a().bk.length() + Strings.a().bl.length() + Strings.a().bm.length() + Strings.a().bn.length() + Strings.a().bo.length();
		len += Strings.a().bp.length() + Strings.a().bq.length() + Strings.a().br.length() + Strings.a().bs.length() + Strings.a().bt.length() + Strings.a().bu.length() + Strings.a().bv.length() + Strings.a().bw.length() + Strings.a().bx.length() + Strings.a().by.length() + Strings.a().bz.length();
		len += Strings.a().bA.length() + Strings.a().bB.length() + Strings.a().bC.length() + Strings.a().bD.length() + Strings.a().bE.length() + Strings.a().bF.length() + Strings.a().bG.length() + Strings.a().bH.length() + Strings.a().bI.length() + Strings.a().bJ.length() + Strings.a().bK.length();
		len += Strings.a().bL.length() + Strings.a().bM.length() + Strings.a().bN.length() + Strings.a().bO.length() + Strings.a().bP.length() + Strings.a().bQ.length() + Strings.a().bR.length() + Strings.a().bS.length() + Strings.a().bT.length() + Strings.a().bU.length() + Strings.a().bV.length();
		len += Strings.a().bW.length() + Strings.a().bX.length() + Strings.a().bY.length() + Strings.a().bZ.length() + Strings.a().ca.length() + Strings.a().cb.length() + Strings.a().cc.length() + Strings.a().cd.length() + Strings.a().ce.length() + Strings.a().cf.length() + Strings.a().cg.length();
		len += Strings.a().ch.length() + Strings.a().ci.length() + Strings.a().cj.length() + Strings.a().ck.length() + Strings.a().cl.length() + Strings.a().cm.length() + Strings.a().cn.length() + Strings.a().co.length() + Strings.a().cp.length() + Strings.a().cq.length() + Strings.a().cr.length();
		len += Strings.a().cs.length() + Strings.a().ct.length() + Strings.a().cu.length() + Strings.a().cv.length() + Strings.a().cw.length() + Strings.a().cx.length() + Strings.a().cy.length() + Strings.a().cz.length() + Strings.a().cA.length() + Strings.a().cB.length() + Strings.a().cC.length();
		len += Strings.a().cD.length() + Strings.a().cE.length() + Strings.a().cF.length() + Strings.a().cG.length() + Strings.a().cH.length() + Strings.a().cI.length() + Strings.a().cJ.length() + Strings.a().cK.length() + Strings.a().cL.length() + Strings.a().cM.length() + Strings.a().cN.length();
		len += Strings.a().cO.length() + Strings.a().cP.length() + Strings.a().cQ.length() + Strings.a().cR.length() + Strings.a().cS.length() + Strings.a().cT.length() + Strings.a().cU.length() + Strings.a().cV.length() + Strings.a().cW.length() + Strings.a().cX.length() + Strings.a().cY.length();
		len += Strings.a().cZ.length() + Strings.a().da.length() + Strings.a().db.length() + Strings.a().dc.length() + Strings.a().dd.length() + Strings.a().de.length() + Strings.a().df.length() + Strings.a().dg.length() + Strings.a().dh.length() + Strings.a().di.length() + Strings.a().dj.length();
		len += Strings.a().dk.length() + Strings.a().dl.length() + Strings.a().dm.length() + Strings.a().dn.length() + Strings.a().do__2.length() + Strings.a().dp.length() + Strings.a().dq.length() + Strings.a().dr.length() + Strings.a().ds.length() + Strings.a().dt.length() + Strings.a().du.length();
		len += Strings.a().dv.length() + Strings.a().dw.length() + Strings.a().dx.length() + Strings.a().dy.length() + Strings.a().dz.length() + Strings.a().dA.length() + Strings.a().dB.length() + Strings.a().dC.length() + Strings.a().dD.length() + Strings.a().dE.length() + Strings.a().dF.length();
		len += Strings.a().dG.length() + Strings.a().dH.length() + Strings.a().dI.length() + Strings.a().dJ.length() + Strings.a().dK.length() + Strings.a().dL.length() + Strings.a().dM.length() + Strings.a().dN.length() + Strings.a().dO.length() + Strings.a().dP.length() + Strings.a().dQ.length();
		len += Strings.a().dR.length() + Strings.a().dS.length() + Strings.a().dT.length() + Strings.a().dU.length() + Strings.a().dV.length() + Strings.a().dW.length() + Strings.a().dX.length() + Strings.a().dY.length() + Strings.a().dZ.length() + Strings.a().ea.length() + Strings.a().eb.length();
		len += Strings.a().ec.length() + Strings.a().ed.length() + Strings.a().ee.length() + Strings.a().ef.length() + Strings.a().eg.length() + Strings.a().eh.length() + Strings.a().ei.length() + Strings.a().ej.length() + Strings.a().ek.length() + Strings.a().el.length() + Strings.a().em.length();
		len += Strings.a().en.length() + Strings.a().eo.length() + Strings.a().ep.length() + Strings.a().eq.length() + Strings.a().er.length() + Strings.a().es.length() + Strings.a().et.length() + Strings.a().eu.length() + Strings.a().ev.length() + Strings.a().ew.length() + Strings.a().ex.length();
		len += Strings.a().ey.length() + Strings.a().ez.length() + Strings.a().eA.length() + Strings.a().eB.length() + Strings.a().eC.length() + Strings.a().eD.length() + Strings.a().eE.length() + Strings.a().eF.length() + Strings.a().eG.length() + Strings.a().eH.length() + Strings.a().eI.length();
		len += Strings.a().eJ.length() + Strings.a().eK.length() + Strings.a().eL.length() + Strings.a().eM.length() + Strings.a().eN.length() + Strings.a().eO.length() + Strings.a().eP.length() + Strings.a().eQ.length() + Strings.a().eR.length() + Strings.a().eS.length() + Strings.a().eT.length();
		len += Strings.a().eU.length() + Strings.a().eV.length() + Strings.a().eW.length() + Strings.a().eX.length() + Strings.a().eY.length() + Strings.a().fa.length() + Strings.a().fb.length() + Strings.a().fc.length() + Strings.a().fd.length() + Strings.a().fe.length() + Strings.a().ff.length();
		len += Strings.a().fg.length() + Strings.a().fh.length() + Strings.a().fi.length() + Strings.a().fj.length() + Strings.a().fk.length() + Strings.a().fl.length() + Strings.a().fm.length() + Strings.a().fn.length() + Strings.a().fo.length() + Strings.a().fp.length() + Strings.a().fq.length();
		len += Strings.a().fr.length() + Strings.a().fs.length() + Strings.a().ft.length() + Strings.a().fu.length() + Strings.a().fv.length() + Strings.a().fw.length() + Strings.a().fx.length() + Strings.a().fy.length() + Strings.a().fz.length() + Strings.a().fA.length() + Strings.a().fB.length();
		len += Strings.a().fC.length() + Strings.a().fD.length() + Strings.a().fE.length() + Strings.a().fF.length() + Strings.a().fG.length() + Strings.a().fH.length() + Strings.a().fI.length() + Strings.a().fJ.length() + Strings.a().fK.length() + Strings.a().fL.length() + Strings.a().fM.length();
		len += Strings.a().fN.length() + Strings.a().fO.length() + Strings.a().fP.length() + Strings.a().fQ.length() + Strings.a().fR.length() + Strings.a().fS.length() + Strings.a().fT.length() + Strings.a().fU.length() + Strings.a().fV.length() + Strings.a().fW.length() + Strings.a().fX.length();
		len += Strings.a().fY.length() + Strings.a().fZ.length() + Strings.a().ga.length() + Strings.a().gb.length() + Strings.a().gc.length() + Strings.a().gd.length() + Strings.a().ge.length() + Strings.a().gf.length() + Strings.a().gg.length() + Strings.a().gh.length() + Strings.a().gi.length();
		len += Strings.a().gj.length() + Strings.a().gk.length() + Strings.a().gl.length() + Strings.a().gm.length() + Strings.a().gn.length() + Strings.a().go.length() + Strings.a().gp.length() + Strings.a().gq.length() + Strings.a().gr.length() + Strings.a().gs.length() + Strings.a().gt.length();
		len += Strings.a().gu.length() + Strings.a().gv.length() + Strings.a().gw.length() + Strings.a().gx.length() + Strings.a().gy.length() + Strings.a().gz.length() + Strings.a().gA.length() + Strings.a().gB.length() + Strings.a().gC.length() + Strings.a().gD.length() + Strings.a().gE.length();
		len += Strings.a().gF.length() + Strings.a().gG.length() + Strings.a().gH.length() + Strings.a().gI.length() + Strings.a().gJ.length() + Strings.a().gK.length() + Strings.a().gL.length() + Strings.a().gM.length() + Strings.a().gN.length() + Strings.a().gO.length() + Strings.a().gP.length();
		len += Strings.a().gQ.length() + Strings.a().gR.length() + Strings.a().gS.length() + Strings.a().gT.length() + Strings.a().gU.length() + Strings.a().gV.length() + Strings.a().gW.length() + Strings.a().gX.length() + Strings.a().gY.length() + Strings.a().gZ.length() + Strings.a().ha.length();
		len += Strings.a().hb.length() + Strings.a().hc.length() + Strings.a().hd.length() + Strings.a().he.length() + Strings.a().hf.length() + Strings.a().hg.length() + Strings.a().hh.length() + Strings.a().hi.length() + Strings.a().hj.length() + Strings.a().hk.length() + Strings.a().hl.length();
		len += Strings.a().hm.length() + Strings.a().hn.length() + Strings.a().ho.length() + Strings.a().hp.length() + Strings.a().hq.length() + Strings.a().hr.length() + Strings.a().hs.length() + Strings.a().ht.length() + Strings.a().hu.length() + Strings.a().hv.length() + Strings.a().hw.length();
		len += Strings.a().hx.length() + Strings.a().hy.length() + Strings.a().hz.length() + Strings.a().hA.length() + Strings.a().hB.length() + Strings.a().hC.length() + Strings.a().hD.length() + Strings.a().hE.length() + Strings.a().hF.length() + Strings.a().hG.length() + Strings.a().hH.length();
		len += Strings.a().hI.length() + Strings.a().hJ.length() + Strings.a().hK.length() + Strings.a().hL.length() + Strings.a().hM.length() + Strings.a().hN.length() + Strings.a().hO.length() + Strings.a().hP.length() + Strings.a().hQ.length() + Strings.a().hR.length() + Strings.a().hS.length();
		len += Strings.a().hT.length() + Strings.a().hU.length() + Strings.a().hV.length() + Strings.a().hW.length() + Strings.a().hX.length() + Strings.a().hY.length() + Strings.a().hZ.length() + Strings.a().ia.length() + Strings.a().ib.length() + Strings.a().ic.length() + Strings.a().id.length();
		len += Strings.a().ie.length() + Strings.a().if__2.length() + Strings.a().ig.length() + Strings.a().ih.length() + Strings.a().ii.length() + Strings.a().ij.length() + Strings.a().ik.length() + Strings.a().il.length() + Strings.a().im.length() + Strings.a().in.length() + Strings.a().io.length();
		len += Strings.a().ip.length() + Strings.a().iq.length() + Strings.a().ir.length() + Strings.a().is.length() + Strings.a().it.length() + Strings.a().iu.length() + Strings.a().iv.length() + Strings.a().iw.length() + Strings.a().ix.length() + Strings.a().iy.length() + Strings.a().iz.length();
		len += Strings.a().iA.length() + Strings.a().iB.length() + Strings.a().iC.length() + Strings.a().iD.length() + Strings.a().iE.length() + Strings.a().iF.length() + Strings.a().iG.length() + Strings.a().iH.length() + Strings.a().iI.length() + Strings.a().iJ.length() + Strings.a().iK.length();
		len += Strings.a().iL.length() + Strings.a().iM.length() + Strings.a().iN.length() + Strings.a().iO.length() + Strings.a().iP.length() + Strings.a().iQ.length() + Strings.a().iR.length() + Strings.a().iS.length() + Strings.a().iT.length() + Strings.a().iU.length() + Strings.a().iV.length();
		len += Strings.a().iW.length() + Strings.a().iX.length() + Strings.a().iY.length() + Strings.a().iZ.length() + Strings.a().ja.length() + Strings.a().jb.length() + Strings.a().jc.length() + Strings.a().jd.length() + Strings.a().je.length() + Strings.a().jf.length() + Strings.a().jg.length();
		len += Strings.a().jh.length() + Strings.a().ji.length() + Strings.a().jj.length() + Strings.a().jk.length() + Strings.a().jl.length() + Strings.a().jm.length() + Strings.a().jn.length() + Strings.a().jo.length() + Strings.a().jp.length() + Strings.a().jq.length() + Strings.a().jr.length();
		len += Strings.a().js.length() + Strings.a().jt.length() + Strings.a().ju.length() + Strings.a().jv.length() + Strings.a().jw.length() + Strings.a().jx.length() + Strings.a().jy.length() + Strings.a().jz.length() + Strings.a().jA.length() + Strings.a().jB.length() + Strings.a().jC.length();
		len += Strings.a().jD.length() + Strings.a().jE.length() + Strings.a().jF.length() + Strings.a().jG.length() + Strings.a().jH.length() + Strings.a().jI.length() + Strings.a().jJ.length() + Strings.a().jK.length() + Strings.a().jL.length() + Strings.a().jM.length() + Strings.a().jN.length();
		len += Strings.a().jO.length() + Strings.a().jP.length() + Strings.a().jQ.length() + Strings.a().jR.length() + Strings.a().jS.length() + Strings.a().jT.length() + Strings.a().jU.length() + Strings.a().jV.length() + Strings.a().jW.length() + Strings.a().jX.length() + Strings.a().jY.length();
		len += Strings.a().jZ.length() + Strings.a().ka.length() + Strings.a().kb.length() + Strings.a().kc.length() + Strings.a().kd.length() + Strings.a().ke.length() + Strings.a().kf.length() + Strings.a().kg.length() + Strings.a().kh.length() + Strings.a().ki.length() + Strings.a().kj.length();
		len += Strings.a().kk.length() + Strings.a().kl.length() + Strings.a().km.length() + Strings.a().kn.length() + Strings.a().ko.length() + Strings.a().kp.length() + Strings.a().kq.length() + Strings.a().kr.length() + Strings.a().ks.length() + Strings.a().kt.length() + Strings.a().ku.length();
		len += Strings.a().kv.length() + Strings.a().kw.length() + Strings.a().kx.length() + Strings.a().ky.length() + Strings.a().kz.length() + Strings.a().kA.length() + Strings.a().kB.length() + Strings.a().kC.length() + Strings.a().kD.length() + Strings.a().kE.length() + Strings.a().kF.length();
		len += Strings.a().kG.length() + Strings.a().kH.length() + Strings.a().kI.length() + Strings.a().kJ.length() + Strings.a().kK.length() + Strings.a().kL.length() + Strings.a().kM.length() + Strings.a().kN.length() + Strings.a().kO.length() + Strings.a().kP.length() + Strings.a().kQ.length();
		len += Strings.a().kR.length() + Strings.a().kS.length() + Strings.a().kT.length() + Strings.a().kU.length() + Strings.a().kV.length() + Strings.a().kW.length() + Strings.a().kX.length() + Strings.a().kY.length() + Strings.a().kZ.length() + Strings.a().la.length() + Strings.a().lb.length();
		len += Strings.a().lc.length() + Strings.a().ld.length() + Strings.a().le.length() + Strings.a().lf.length() + Strings.a().lg.length() + Strings.a().lh.length() + Strings.a().li.length() + Strings.a().lj.length() + Strings.a().lk.length() + Strings.a().ll.length() + Strings.a().lm.length();
		len += Strings.a().ln.length() + Strings.a().lo.length() + Strings.a().lp.length() + Strings.a().lq.length() + Strings.a().lr.length() + Strings.a().ls.length() + Strings.a().lt.length() + Strings.a().lu.length() + Strings.a().lv.length() + Strings.a().lw.length() + Strings.a().lx.length();
		len += Strings.a().ly.length() + Strings.a().lz.length() + Strings.a().lA.length() + Strings.a().lB.length() + Strings.a().lC.length() + Strings.a().lD.length() + Strings.a().lE.length() + Strings.a().lF.length() + Strings.a().lG.length() + Strings.a().lH.length() + Strings.a().lI.length();
		len += Strings.a().lJ.length() + Strings.a().lK.length() + Strings.a().lL.length() + Strings.a().lM.length() + Strings.a().lN.length() + Strings.a().lO.length() + Strings.a().lP.length() + Strings.a().lQ.length() + Strings.a().lR.length() + Strings.a().lS.length() + Strings.a().lT.length();
		len += Strings.a().lU.length() + Strings.a().lV.length() + Strings.a().lW.length() + Strings.a().lX.length() + Strings.a().lY.length() + Strings.a().lZ.length() + Strings.a().ma.length() + Strings.a().mb.length() + Strings.a().mc.length() + Strings.a().md.length() + Strings.a().me.length();
		len += Strings.a().mf.length() + Strings.a().mg.length();
		return len;
	}

	public void paint(Graphics g)
	{
		try
		{
			// While a dialog is showing, it is drawn into the buffer. With az 1 the current form
			// is repainted underneath it first; with az 2 the dialog is drawn alone. Clearing az
			// afterwards means each request reaches the buffer once.
			if (inChatScreen && activeScreen != null)
			{
				if (activeScreen.az == 1)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					if (currentForm != null)
						currentForm.c(backGraphics);
					activeScreen.c(backGraphics);
					activeScreen.az = 0;
					needsRepaint = true;
				} else
				if (activeScreen.az == 2)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					activeScreen.d(backGraphics);
					activeScreen.az = 0;
					needsRepaint = true;
				}
			} else
			if (currentForm != null)
				if (currentForm.az == 1)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					currentForm.c(backGraphics);
					currentForm.az = 0;
					needsRepaint = true;
				} else
				if (currentForm.az == 2)
				{
					backGraphics.setClip(0, 0, screenWidth, screenHeight);
					currentForm.d(backGraphics);
					currentForm.az = 0;
					needsRepaint = true;
				}
			// Overlays go into the buffer after the form on every paint, whether or not the form
			// was redrawn, so they stay on top of it.
			drawNotifyQueue(backGraphics);
			drawFlashOverlay(backGraphics);
			drawMemoryBadge(backGraphics);
			// The coin box stays while the shown amount is still moving. It also stays for the
			// coinPulseTicks paints that updateState resets to 60 on every tick with a change.
			if (coinDelta != 0L || coinPulseTicks > 0)
			{
				drawClock(backGraphics);
				if (coinPulseTicks > 0)
					coinPulseTicks--;
				refreshScreen();
			}
			if (bonusPhase > 0)
			{
				drawBonus(backGraphics);
				refreshScreen();
			}
			if (dropPhase > 0)
				drawDrop(backGraphics);
			if (ballPhase > 0)
				drawBall(backGraphics);
			// The buffer reaches the display only when a repaint was requested, after every 40
			// paints with no request, or while a shake runs.
			if (needsRepaint || frameCount == 40 || transitionState > 0)
			{
				// Offsets for the shake effect started by scheduleWobble()
				byte cpx = 0;
				byte cpy = 0;
				// transitionState counts down from 12 by one per displayed frame. The offsets
				// alternate in sign and shrink from 3 to 2 to 1 pixels. At 0 the buffer is back at
				// 0,0 and the shake is over.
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
				// Shifting the buffer leaves a strip of the display uncovered. Filling it white
				// first keeps old pixels from showing there.
				if (cpx != 0 || cpy != 0)
				{
					g.setColor(0xffffff);
					g.fillRect(0, 0, screenWidth, screenHeight);
				}
				g.drawImage(backBuffer, cpx, cpy, 0);
				needsRepaint = false;
				// frameCount counts paints since the last copy, so it restarts whenever the buffer
				// is shown.
				frameCount = 0;
			} else
			{
				frameCount++;
			}
		}
		catch(Throwable ex) {
		}
	}

	private void drawMemoryBadge(Graphics g)
	{
		if (Globals.Q)
		{
			int y = 0;
			// Sizes are shown in KB by integer division: 524288 becomes 512.
			String s = (new StringBuffer()).append(Globals.B / 1024).append("/").append(Globals.D / 1024).append("KB").toString();
			int l = Fonts.a.a(s);
			int x = (screenWidth - l) / 2;
			if (x < 0)
				x = 0;
			g.setColor(0);
			g.fillRect(x - 2, 0, l + 4, Fonts.a.a() + 3);
			drawRoundedBox(g, shadeColors[60], x - 3, y, l + 6, Fonts.a.a() + 4, 1);
			Fonts.b.a(g, s, screenWidth / 2, y + 2, 1);
			// Calling refreshScreen on every paint keeps the badge updating while Globals.Q is
			// set.
			refreshScreen();
		}
	}

	private void drawFlashOverlay(Graphics g)
	{
		if (flashTicks > 0)
		{
			// flashTicks only counts up once started, so the badge blinks in 5-paint halves until
			// something sets it back to 0, as clearAll does. Starting from 1 it shows for paints 2
			// to 4, hides for 5 to 9 and shows again for 10 to 14.
			flashTicks++;
			if ((flashTicks / 5) % 2 == 0)
			{
				IconRenderer.a(g, -3, screenWidth - 4, screenHeight - 4 - bottomOffset, 40);
				IconRenderer.a(g, -1, screenWidth - 24, screenHeight - 20 - bottomOffset, 0);
				needsRepaint = true;
			}
		}
	}

	private void drawNotifyQueue(Graphics g)
	{
		if (notifyQueue != null && notifyQueue.c() > 0)
		{
			// The width is measured only when a toast starts, at toastX 0. It is 30 pixels for the
			// icon, plus the text width, plus 5; the text is drawn at x + 30 to match.
			if (toastX == 0 && notifyQueue.b(0) != null)
				toastWidth = (30 + Fonts.b.a(((NotifyEntry)notifyQueue.b(0)).a)) + 5;
			drawToast(g);
			needsRepaint = true;
		}
	}

	private void drawToast(Graphics g)
	{
		// When more toasts are queued, each one is held for 20 paints instead of 40.
		if (notifyQueue.c() > 1)
			toastHoldTicks = 20;
		else
			toastHoldTicks = 40;
		// toastX is how far the bar has slid in from the right edge. It grows 12 pixels per paint
		// until it reaches toastWidth, or screenWidth - 5 for a toast wider than the screen. It
		// then eases back to that value one pixel per paint and holds for toastHoldTicks paints.
		if (toastX >= toastWidth && toastPhase <= toastHoldTicks)
		{
			if (toastX > toastWidth)
				toastX--;
			toastPhase++;
		} else
		if (toastX >= screenWidth - 5 && toastPhase <= toastHoldTicks)
		{
			if (toastX > screenWidth - 5)
				toastX--;
			toastPhase++;
		} else
		if (toastPhase <= toastHoldTicks)
			toastX += 12;
		else
		if (notifyQueue.c() > 1 || ((Integer)notifyTypes.b(0)).intValue() == 5)
			toastX += 40;
		else
			toastX += 4;
		int x = screenWidth - toastX;
		int y = 0;
		g.setColor(16643836);
		g.fillRect(x + 1, y + 1, toastWidth - 3, barHeight - 3);
		g.setColor(baseColor);
		barClipWidth = toastX;
		// barClipWidth is capped at barHeight and barShade at 40. The bar colour therefore darkens
		// from index 50 toward index 10 as the toast slides in: toastX 30 gives index 35.
		if (barClipWidth > barHeight)
			barClipWidth = barHeight;
		barShade = toastX / 2;
		if (barShade > 40)
			barShade = 40;
		g.setColor(shadeColors[50 - barShade]);
		g.fillRect(0, 0, screenWidth, barHeight);
		drawShadedFrame(g, 50 - barShade, -5, 0, screenWidth + 10, barClipWidth, 1);
		int textY = y + (barHeight - Fonts.b.a()) / 2 + Fonts.b.b();
		// Types 0 and 1 show a number icon when the entry count is above 0. Type 3, and any type
		// not listed, draws no icon.
		if (((Integer)notifyTypes.b(0)).intValue() == 0)
		{
			if (((NotifyEntry)notifyQueue.b(0)).b <= 0)
				IconRenderer.a(g, -4, x + 2, textY, 36);
			else
				NumberIcons.a().a(g, ((NotifyEntry)notifyQueue.b(0)).b, x + 2, 2, 0);
		} else
		if (((Integer)notifyTypes.b(0)).intValue() == 2)
			IconRenderer.a(g, -5, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.b(0)).intValue() == 1)
		{
			if (((NotifyEntry)notifyQueue.b(0)).b <= 0)
				IconRenderer.a(g, -4, x + 2, textY, 36);
			else
				NumberIcons.a().a(g, ((NotifyEntry)notifyQueue.b(0)).b, x + 2, 2, 0);
			IconRenderer.a(g, 0, x - 1, textY, 36);
		} else
		if (((Integer)notifyTypes.b(0)).intValue() == 4)
			IconRenderer.b(g, 3, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.b(0)).intValue() != 3)
		if (((Integer)notifyTypes.b(0)).intValue() == 5)
			IconRenderer.b(g, 26, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.b(0)).intValue() == 6)
			IconRenderer.a(g, -3, x + 2, textY, 36);
		else
		if (((Integer)notifyTypes.b(0)).intValue() == 7)
			IconRenderer.a(g, -2, x + 2, textY, 36);
		Fonts.b.b(0xffffff);
		Fonts.b.a(g, ((NotifyEntry)notifyQueue.b(0)).a, x + 30, y + (barHeight - Fonts.b.a()) / 2, 0);
		// The entry is dropped only once the toast has passed the left edge by 10 pixels. Both
		// lists lose index 0 together so they stay in step.
		if (toastX >= screenWidth + toastWidth + 10)
		{
			notifyQueue.a(0);
			notifyTypes.a(0);
			toastX = 0;
			toastPhase = 0;
			if (currentForm != null)
				currentForm.o();
		}
	}

	public void run()
	{
		// The loop runs at most one frame per 50 ms. A tick that takes 12 ms sleeps for 38; a tick
		// longer than 50 ms starts the next one at once.
		while(!stopped) 
			try
			{
				tickCounter++;
				lastFrameTime = System.currentTimeMillis();
				// Errors in the update are caught here so repaint() still runs for that tick. The
				// outer catch keeps the loop alive for anything else, such as an interrupted
				// sleep.
				try
				{
					updateState();
					if (inChatScreen && activeScreen != null)
						activeScreen.n();
					else
					if (currentForm != null)
						currentForm.n();
				}
				catch(Throwable ex)
				{
					if (logErrors)
						ex.printStackTrace();
				}
				repaint();
				frameEndTime = System.currentTimeMillis();
				if (frameEndTime - lastFrameTime <= 50L)
					Thread.sleep(50L - (frameEndTime - lastFrameTime));
			}
			catch(Throwable ex)
			{
				if (logErrors)
					ex.printStackTrace();
			}
	}

	private void updateState()
	{
		updateClock();
		if (keyHeldTicks > 0)
		{
			keyHeldTicks++;
			// Repeats are timed in 50 ms ticks from the press, which sets keyHeldTicks to 1. They
			// fire at 10, 12, 14 and 16, then on every tick from 18. On platformId 3 the codes -6
			// and -7 never repeat.
			if (keyHeldTicks > 8 && (keyHeldTicks % 2 == 0 && keyHeldTicks < 18 || keyHeldTicks >= 18) && (platformId != 3 || keyCode != -6 && keyCode != -7))
				if (inChatScreen)
					activeScreen.a(keyCode);
				else
					currentForm.a(keyCode);
		}
		if (vibrateTicks > 0)
		{
			// vibrate() sets this to the length in ticks, and vibrate(0) is sent once it runs out.
			vibrateTicks--;
			if (vibrateTicks == 0)
				OlaMEMIDlet.a.vibrate(0);
		}
		if (Globals.N)
			NetworkManager.i().m();
		if (Globals.O)
			NetworkManager.i().n();
		if (coinDelta != 0L)
		{
			// Each tick halves the part of the change still to show, so the amount counts up. A
			// delta of 100 goes 50, 25, 13, 7, 4, 2, 1 and then 0, because a remainder of 1 or -1
			// is dropped.
			if (coinDelta < 2L && coinDelta > -2L)
				coinDelta = 0L;
			else
				coinDelta = coinDelta - coinDelta / 2L;
			coinPulseTicks = 60;
		}
		int interval = 5;
		if (Globals.W)
			interval = 3;
		// Coins are awarded only in game mode and with no bonus animation running. idleStartTime
		// starts at Long.MAX_VALUE, which keeps the difference negative until something sets it.
		// The threshold is in seconds: coinCount 2 with interval 5 needs more than 900.
		if (gameMode && bonusPhase == 0 && (System.currentTimeMillis() - idleStartTime) / 1000L > (coinCount + 1) * interval * 60)
		{
			long elapsed = (System.currentTimeMillis() - idleStartTime) / 60000L;
			long delta = 0L;
			// Each further coin costs one more interval than the last, starting at coinCount + 1
			// intervals. Take coinCount 2, interval 5 and 40 minutes elapsed. 15 minutes buy coin
			// 3 and 20 buy coin 4. The 5 minutes left are short of 25, so delta is 2. The test
			// above guarantees at least one coin, and the loop stops once delta passes 50, at 51.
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
			// The clock restarts from now, so minutes left over after the last paid step are
			// dropped.
			idleStartTime = System.currentTimeMillis();
			bonusY = 0;
			bonusSpeed = 1;
			bonusDone = false;
			bonusText = (new StringBuffer()).append("+").append(String.valueOf(delta)).toString();
			Preferences.a().m();
			if (luckyPickForm != null)
				luckyPickForm.resume();
		}
	}

	public static MainCanvas getInstance()
	{
		if (instance == null)
			instance = new MainCanvas();
		return instance;
	}

	private static void startupTasks()
	{
		resetToMain();
		startThread("1900123456");
	}

	public static void showPrompt(String text, String buttons[], Action actions[], int type)
	{
		getInstance().showPromptInternal(text, buttons, actions, type, false, true);
	}

	public static void showPromptWithItems(String text, String buttons[], Action actions[], int type, String items[])
	{
		getInstance().showPromptFull(text, buttons, actions, type, false, true, items);
	}

	public static void showChoice(String text, String buttons, Action action, int type)
	{
		String btns[] = new String[1];
		btns[0] = buttons;
		Action acts[] = new Action[1];
		acts[0] = action;
		getInstance().showPromptInternal(text, btns, acts, type, false, true);
	}

	public static void showOptionsMenu()
	{
		String buttons[] = {
			Strings.a().G, Strings.a().k
		};
		Action actions[] = {
			closeAction, panelAction
		};
		showPrompt(Strings.a().aW, buttons, actions, 1);
	}

	public static void showMessage(String text)
	{
		showText(text, Strings.a().b);
	}

	public static void showText(String text, String button)
	{
		showChoice(text, button, closeAction, 1);
	}

	private void showPromptInternal(String text, String buttons[], Action actions[], int type, boolean progress, boolean cancel)
	{
		showPromptFull(text, buttons, actions, type, progress, cancel, null);
	}

	private void showPromptFull(String text, String buttons[], Action actions[], int type, boolean progress, boolean cancel, String items[])
	{
		// The dialog already showing is pushed, so it comes back when this one is closed.
		if (activeScreen != null)
		{
			DialogScreen prev = activeScreen;
			screenStack.push(prev);
		}
		activeScreen = new DialogScreen(text, buttons, actions, type, items);
		activeScreen.showProgress = progress;
		activeScreen.showCancelButton = cancel;
		if (resourcesLoaded)
			restoreScreenState();
		// inChatScreen routes drawing, ticks, keys and pointer events to activeScreen instead of
		// currentForm.
		inChatScreen = true;
		refreshScreen();
	}

	public static void goBack()
	{
		try
		{
			screenState = 0;
			// Going back closes only dialogs of menuType 0 or 11. Others stay, both as the active
			// dialog and inside the stack.
			if (activeScreen != null && canPop(activeScreen))
			{
				activeScreen.g_();
				activeScreen = null;
			}
			if (screenStack != null && screenStack.size() > 0)
			{
				// Walking from the top down lets removeElementAt run without skipping the element
				// that slides into the freed slot.
				for(int i = screenStack.size() - 1; i >= 0; i--)
					if (canPop((DialogScreen)screenStack.elementAt(i)))
					{
						((DialogScreen)screenStack.elementAt(i)).g_();
						screenStack.removeElementAt(i);
					}

			}
			// A surviving active dialog stays; otherwise the topmost stacked one takes its place.
			if (activeScreen == null && screenStack != null && screenStack.size() > 0)
				activeScreen = (DialogScreen)screenStack.pop();
			if (activeScreen == null)
			{
				getInstance().inChatScreen = false;
			}
		}
		catch(Throwable ex) {
		}
		resetKeyState();
		refreshScreen();
	}

	private static boolean canPop(DialogScreen screen)
	{
		if (screen != null && (screen.menuType == 0 || screen.menuType == 11))
			return true;
		return false;
	}

	public static void resetToMain()
	{
		getInstance().popScreen();
		resetKeyState();
		currentForm.o();
	}

	private void popScreen()
	{
		try
		{
			if (activeScreen != null)
			{
				if (activeScreen.menuType == 0)
					screenState = 0;
				activeScreen.g_();
			}
			activeScreen = null;
			// Unlike goBack, this closes the active dialog whatever its menuType and brings back
			// exactly one stacked dialog.
			if (screenStack.size() <= 0)
			{
				inChatScreen = false;
				screenState = 0;
			} else
			{
				inChatScreen = true;
				activeScreen = (DialogScreen)screenStack.pop();
			}
		}
		catch(Throwable ex) { }
		refreshScreen();
	}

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
			inChatScreen = false;
			if (activeScreen != null)
				activeScreen.g_();
			activeScreen = null;
			if (screenStack == null)
				return;
			for(int i = 0; i < screenStack.size(); i++)
				((DialogScreen)screenStack.elementAt(i)).g_();

			screenStack.removeAllElements();
		}
		catch(Throwable ex) {
		}
	}

	public static BaseScreen currentScreen()
	{
		return currentForm;
	}

	public static void showScreen(BaseScreen form)
	{
		showScreen(form, true);
	}

	public static void showScreen(BaseScreen form, boolean flag)
	{
		resetKeyState();
		// With flag false, the outgoing form skips g_() but still gets h(). form must not be null.
		if (currentForm != null && flag)
			currentForm.g_();
		if (currentForm != null)
			currentForm.h();
		// currentForm is cleared before System.gc() so this class no longer refers to the old form
		// during the collection.
		currentForm = null;
		System.gc();
		currentForm = form;
		currentForm.f_();
	}

	private int translateKeyCode(int code)
	{
		int result = code;
		// This is a single switch pass. -21 becomes -6 and is not mapped on again to -2.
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
		keyCode = 0x7fffffff;
	}

	protected void keyPressed(int keyCode)
	{
		try
		{
			// Any key code from 67 to 126 switches debugEnabled on for good and stores it in slot
			// 22. From then on every key, this one included, also passes through mapSoftKey.
			if (!debugEnabled && keyCode >= 67 && keyCode <= 126)
			{
				debugEnabled = true;
				Preferences.a[22] = "1";
				Preferences.a().b();
			}
			// translateKeyCode runs before mapSoftKey. keyReleased applies both in the same order,
			// so the code stored here matches the one seen on release.
			if (platformId == 2)
				keyCode = translateKeyCode(keyCode);
			if (debugEnabled)
				keyCode = mapSoftKey(keyCode);
			MainCanvas.keyCode = keyCode;
			keyHeldTicks = 1;
			if (inChatScreen && activeScreen != null)
				activeScreen.handleCommand(keyCode);
			else
			if (currentForm != null)
				currentForm.b(keyCode);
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
			// Only releasing the key last pressed stops the repeat. Releasing another key leaves
			// it running.
			if (MainCanvas.keyCode == keyCode)
			{
				MainCanvas.keyCode = 0x7fffffff;
				keyHeldTicks = 0;
			}
		}
		catch(Throwable ex) { }
	}

	protected void pointerPressed(int x, int y)
	{
		try
		{
			if (inChatScreen && activeScreen != null)
				activeScreen.f(x, y);
			else
			if (currentForm != null)
				currentForm.f(x, y);
		}
		catch(Throwable ex) { }
	}

	protected void pointerReleased(int x, int y)
	{
		try
		{
			if (inChatScreen && activeScreen != null)
				activeScreen.d(x, y);
			else
			if (currentForm != null)
				currentForm.d(x, y);
		}
		catch(Throwable ex) { }
	}

	protected void pointerDragged(int x, int y)
	{
		try
		{
			if (inChatScreen && activeScreen != null)
				activeScreen.g(x, y);
			else
			if (currentForm != null)
				currentForm.g(x, y);
		}
		catch(Throwable ex) { }
	}

	public static void showAlert(String title, String text, int icon, int timeOut)
	{
		alertScreen = new AlertForm(title, text, icon, timeOut);
	}

	public static void drawBox(Graphics g, int color, int x, int y, int w, int h)
	{
		drawRoundedBox(g, color, x, y, w, h, 1);
	}

	public static void drawRoundedBox(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		// Straight edges stop corner + 1 pixels short of each end, and a diagonal of corner pixels
		// joins them. A 20x10 box with corner 1 has a top edge from x + 2 to x + 17 and
		// single-pixel corner dots. A negative corner draws the full outline instead.
		g.fillRect(x + corner + 1, y, w - 2 * (corner + 1), 1);
		g.fillRect(x + corner + 1, (y + h) - 1, w - 2 * (corner + 1), 1);
		g.fillRect(x, y + corner + 1, 1, h - 2 * (corner + 1));
		g.fillRect((x + w) - 1, y + corner + 1, 1, h - 2 * (corner + 1));
		g.drawLine(x + 1, y + corner, x + corner, y + 1);
		g.drawLine((x + w) - 2, y + corner, (x + w) - corner - 1, y + 1);
		g.drawLine(x + 1, (y + h) - corner - 1, x + corner, (y + h) - 2);
		g.drawLine((x + w) - corner - 1, (y + h) - 2, (x + w) - 2, (y + h) - corner - 1);
	}

	public static void drawRoundedBoxTop(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		// The bottom edge is left open, and the sides run down to the last row of the box.
		g.drawLine(x + corner + 1, y, (x + corner + 1) + ((w - 2 * (corner + 1))), y);
		g.fillRect(x, y + corner + 1, 1, h - (corner + 1));
		g.fillRect((x + w) - 1, y + corner + 1, 1, h - (corner + 1));
		g.drawLine(x + 1, y + corner, x + corner, y + 1);
		g.drawLine((x + w) - 2, y + corner, (x + w) - corner - 1, y + 1);
	}

	public static void drawRoundedBoxBottom(Graphics g, int color, int x, int y, int w, int h, int corner)
	{
		g.setColor(color);
		if (corner < 0)
		{
			g.drawRect(x, y, w - 1, h - 1);
			return;
		}
		// The top edge is left open, and the sides start at y.
		g.fillRect(x + corner + 1, (y + h) - 1, w - 2 * (corner + 1), 1);
		g.fillRect(x, y, 1, h - (corner + 1));
		g.fillRect((x + w) - 1, y, 1, h - (corner + 1));
		g.drawLine(x + 1, (y + h) - corner - 1, x + corner, (y + h) - 2);
		g.drawLine((x + w) - corner - 1, (y + h) - 2, (x + w) - 2, (y + h) - corner - 1);
	}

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
			// Each side also draws one diagonal in its own colour: top with top right, bottom with
			// bottom left, left with top left, right with bottom right.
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

	public static void drawGlowFrame(Graphics g, int glowColor, int x, int y, int w, int h, int corner)
	{
		// Each ring steps 4/5, 3/5, 2/5 and 1/5 of the way from glowColor to index 79, with the
		// inner ring lightest. glowColor 40 gives 71, 63, 55 and 47 from the inside out. glowColor
		// must be within 0..78 to stay inside shadeColors.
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
		// Indices 39 and 40 are written twice. The i = 0 values are overwritten at i = 1, so 39
		// ends one step darker and 40 one step lighter than the base colour. This loop never
		// writes index 0, and 78 is the lightest entry.
		for(int i = 0; i < 40; i++)
		{
			// Step i moves each channel i/40 of the way to white at index i + 39, and i/40 of the
			// way to black at index 40 - i. For red 200 and i = 20, the lighter shade is 200 + 20
			// * 55 / 40 = 227 at index 59. The darker one is 200 - 20 * 200 / 40 = 100 at index
			// 20.
			int nr = r + (i * (255 - r)) / 40;
			int ng = g + (i * (255 - g)) / 40;
			int nb = b + (i * (255 - b)) / 40;
			shadeColors[i + 40 - 1] = ((nr << 16) | (ng << 8) | nb) & 0xffffff;
			nr = r - (i * r) / 40;
			ng = g - (i * g) / 40;
			nb = b - (i * b) / 40;
			shadeColors[40 - i] = ((nr << 16) | (ng << 8) | nb) & 0xffffff;
		}

	}

	public static void drawShadedFrame(Graphics g, int level, int x, int y, int w, int h, int corner)
	{
		// The colour steps match drawGlowFrame, but the rings shrink inward one pixel at a time
		// and each loses one from its corner radius. A corner of 1 or less turns the inner rings
		// into plain rectangles.
		drawRoundedBox(g, shadeColors[level + (4 * (79 - level)) / 5], x + 1, y + 1, w - 2, h - 2, corner - 1);
		drawRoundedBox(g, shadeColors[level + (3 * (79 - level)) / 5], x + 2, y + 2, w - 4, h - 4, corner - 2);
		drawRoundedBox(g, shadeColors[level + (2 * (79 - level)) / 5], x + 3, y + 3, w - 6, h - 6, corner - 3);
		drawRoundedBox(g, shadeColors[level + (1 * (79 - level)) / 5], x + 4, y + 4, w - 8, h - 8, corner - 4);
	}

	public static void drawLightFrame(Graphics g, int level, int x, int y, int w, int h, int corner)
	{
		// The top and left edges take darker shades, level / 3 and level / 2. The bottom and right
		// edges move 3/5 and 1/5 of the way toward 80. Level 40 gives top 13, left 20, bottom 64
		// and right 48. Levels up to 77 keep every index inside shadeColors.
		drawBorder(g, shadeColors[level / 3], shadeColors[level + (3 * (80 - level)) / 5], shadeColors[level / 2], shadeColors[level + (1 * (80 - level)) / 5], x, y, w, h, corner);
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int offset)
	{
		int shadeIndex = 5;
		int shadeIndexUp = 10;
		// The row at h / offset splits the panel, so offset must not be 0. Below the split, lines
		// use indices 44 down to 41 and then stay at 41. Above it, they use 29 down to 2,
		// darkening toward the top. With h 30 and offset 3 the split is at row 10.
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

		g.setColor(shadeColors[shadeIndex + 4]);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
		drawBox(g, shadeColors[20], x, y, w, h);
	}

	public static void drawPanelFrame(Graphics g, int x, int y, int w, int h)
	{
		int shadeIndex = 35;
		int shadeIndexUp = 4;
		// The panel splits at half height. The lower half runs from index 34 down to 1. The upper
		// half runs from 45 up to 78, lightest at the top.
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

	public static void drawGradientBar(Graphics g, int x0, int y0, int w, int h, int shadeStart, int shadeEnd)
	{
		// The index moves one step every two rows from shadeStart toward shadeEnd and then holds.
		// Start 40, end 45 and h 20 give 40, 40, 41, 41 and so on, reaching 45 at row 10. Rows
		// 0..h are drawn, h + 1 lines, each w + 1 pixels wide since drawLine includes both ends.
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

	public static void drawGradientPanel(Graphics g, int x0, int y0, int w, int h, int shadeStart, int shadeEnd)
	{
		drawGradientBar(g, x0, y0, w, h, shadeStart, shadeEnd);
		// The outline lies one pixel outside the bar on every side and uses the shade halfway
		// between the two ends.
		drawRoundedBox(g, shadeColors[shadeStart + (shadeEnd - shadeStart) / 2], x0 - 1, y0 - 1, w + 3, h + 3, 1);
	}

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

	public static void vibrate(int ms)
	{
		if (!vibrateEnabled)
			return;
		else
		{
			// The length is rounded up to whole 50 ms ticks: 1000 ms is 20 ticks and 120 ms is 3.
			vibrateTicks = (int)(ms / 50L);
			if (ms % 50L > 0L)
				vibrateTicks++;
			OlaMEMIDlet.a.vibrate(ms);
			return;
		}
	}

	public static void showNotice(String text, int type)
	{
		pushNoticeAt(text, type, 0);
	}

	public static void pushNotice(String text, int type, int count, boolean override)
	{
		// A new type 5 notice replaces queued type 5 notices, except the one at index 0, which is
		// already on screen. i-- re-checks the index that the removal filled.
		if (notifyQueue.c() > 0 && type == 5)
		{
			for(int i = 1; i < notifyQueue.c(); i++)
				if (((Integer)notifyTypes.b(i)).intValue() == 5)
				{
					notifyQueue.a(i);
					notifyTypes.a(i);
					i--;
				}

		}
		// The queue holds at most 3 notices unless override is set. A notice beyond that is
		// dropped, not delayed.
		if (notifyQueue.c() < 3 || override)
		{
			notifyQueue.a(new NotifyEntry(text, count));
			notifyTypes.a(new Integer(type));
		}
	}

	public static void pushNoticeAt(String text, int type, int count)
	{
		pushNotice(text, type, count, false);
	}

	public static void showFastMessage(String text)
	{
		showPrompt(text, (String[])null, (Action[])null, 0);
		// screenState is set after the prompt so it marks this dialog. goBack and popScreen put it
		// back to 0.
		screenState = 1;
	}

	public static void showStartDialog(String text, boolean buttons, boolean cancel)
	{
		getInstance().showPromptInternal(text, null, null, 0, buttons, cancel);
		screenState = 1;
	}

	public static void showHome(boolean activeOverlay)
	{
		showHomeWithFlags(activeOverlay, false);
	}

	public static void showHomeQuiet()
	{
		showHomeWithFlags(false, true);
	}

	public static void showHomeFlagged(boolean activeOverlay)
	{
		showHomeWithFlags(activeOverlay, true);
	}

	public static void showHomeWithFlags(boolean showProgress, boolean showCancel)
	{
		getInstance().showPromptInternal(Strings.a().an, null, null, 0, showProgress, showCancel);
		screenState = 1;
		if (showProgress)
		{
			DialogScreen.twoButtonLayout = true;
			DialogScreen.delayFrames = 0;
		}
	}

	public static void showBuddyList(boolean flag)
	{
		gameMode = false;
		if (yahooChatsForm == null)
			yahooChatsForm = new YahooChatList((byte)0);
		showScreen(yahooChatsForm, flag);
		if (profileRequestForm != null)
			profileRequestForm = null;
	}

	public static void showViewImage()
	{
		loadingScreen = new AboutScreen();
		showScreen(loadingScreen);
	}

	public static void closeTrusted2()
	{
		showBuddyList(true);
		loadingScreen.g_();
		loadingScreen = null;
	}

	public static void PNG_SIGNATURE_MARKER(byte imageData[])
	{
		profileRequestForm = new MetadataForm(Image.createImage(imageData, 0, imageData.length));
		showScreen(profileRequestForm, false);
	}

	public static void showHistory()
	{
		chatRoomForm = new ChatRoomForm();
		showScreen(chatRoomForm, false);
	}

	public static void hideHistory()
	{
		if (chatRoomForm != null)
			chatRoomForm.g_();
		chatRoomForm = null;
	}

	public static void showOlaList()
	{
		if (chatListForm == null)
		{
			chatListForm = new MainMenu();
			activeListForm = chatListForm;
			showScreen(chatListForm);
			NetworkManager.i().b((byte)0);
		} else
		{
			activeListForm = chatListForm;
			showScreen(chatListForm);
		}
		tabBar = new TabHost(0, (screenHeight - iconWidth - Fonts.b.a()) - 15, screenWidth, iconWidth + Fonts.b.a() + 15);
		tabBar.a(chatListForm, "olaList", Strings.a().aA, 1, 1, 1);
		curtChatsForm = new CurtChatsList();
		yahooChatsForm = new YahooChatList((byte)1);
		tabBar.a(yahooChatsForm, "yahooList", Strings.a().aE, 4, 4, 2);
		tabBar.a(curtChatsForm, "curtChats", Strings.a().aB, 3, 3, 3);
	}

	public static void showChatWindow()
	{
		if (chatWindow == null)
		{
			chatWindow = new ChatWindow();
			tabBar.a(chatWindow, "chatWindow", Strings.a().aC, 2, 2, 4);
		}
	}

	public static void showChatWindowAndSelect()
	{
		showChatWindow();
		tabBar.b("chatWindow");
	}

	public static void showYahooList()
	{
		if (yahooChatsForm != null)
			tabBar.a("yahooList");
		if (yahooListForm == null)
		{
			yahooListForm = new YahooListScreen();
			tabBar.a(yahooListForm, "yahooList", Strings.a().aE, 4, 4, 2);
			activeListForm = yahooListForm;
			tabBar.b("yahooList");
			NetworkManager.i().b((byte)1);
		} else
		{
			activeListForm = yahooListForm;
			tabBar.b("yahooList");
		}
		yahooChatsForm.g_();
		yahooChatsForm = null;
	}

	public static void hideYahooList()
	{
		tabBar.a("yahooList");
		tabBar.f();
		yahooChatsForm.g_();
		yahooChatsForm = null;
	}

	public static void toggleYahooList()
	{
		if (yahooListForm != null)
		{
			tabBar.a("yahooList");
			yahooListForm.g_();
			yahooListForm = null;
		}
		if (yahooChatsForm == null)
		{
			yahooChatsForm = new YahooChatList((byte)1);
			tabBar.a(yahooChatsForm, "yahooList", Strings.a().aE, 4, 4, 2);
		}
		tabBar.b("yahooList");
	}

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
			tabBar.b();
		}
	}

	public static void showRoomUsers(RoomUser users[])
	{
		if (publicRoomForm == null)
		{
			publicRoomForm = new ChatScreen();
			if (users != null)
			{
				for(int i = users.length - 1; i >= 0; i--)
				{
					users[i].a(true);
					users[i].b(users[i].g());
					users[i].a(users[i].m());
					users[i].f(users[i].l());
					users[i].e(users[i].m());
				}

				publicRoomForm.i().a(users);
			}
			int tabIndex = 1;
			if (yahooListForm != null)
				tabIndex++;
			if (meForm != null)
				tabIndex++;
			tabBar.a(publicRoomForm, "publicRoom", Strings.a().aD, 7, 7, 5);
		}
		tabBar.b("publicRoom");
		goBack();
	}

	public static void showPublicRoom()
	{
		if (chatListForm != null)
			chatListForm.k();
		if (publicRoomForm != null)
			publicRoomForm.k();
	}

	public static void refreshLists()
	{
		chatListForm.e_();
		chatListForm.j().i();
		chatListForm.j().b(false);
		if (publicRoomForm != null)
		{
			publicRoomForm.e_();
			publicRoomForm.j().i();
			publicRoomForm.j().b(false);
		}
		tabBar.b("chatWindow");
	}

	public static void closePublicForm()
	{
		showHomeQuiet();
		NetworkManager.i().a((String[])null, (short)0);
	}

	public static String[] collectNames()
	{
		ObjectList names = new ObjectList();
		// Only entries with i set and a name longer than 3 characters are collected. Each form is
		// walked from its end, so the result lists them in reverse form order, chat list first.
		for(int i = chatListForm.i().b.length - 1; i >= 0; i--)
			if (chatListForm.i().b[i].i && chatListForm.i().b[i].e().length() > 3)
				names.a(chatListForm.i().b[i].e());

		if (publicRoomForm != null)
		{
			for(int i = publicRoomForm.i().b.length - 1; i >= 0; i--)
				if (publicRoomForm.i().b[i].i && publicRoomForm.i().b[i].e().length() > 3)
					names.a(publicRoomForm.i().b[i].e());

		}
		String nameList[] = new String[names.c()];
		// When none are found the result is null, not an empty array.
		if (names.c() > 0)
		{
			for(int i = names.c() - 1; i >= 0; i--)
				nameList[i] = (String)names.b(i);

			return nameList;
		} else
		{
			return null;
		}
	}

	public static void showMeScreen(String title, boolean activeById, short count, Message messages[])
	{
		if (meForm != null)
			tabBar.a("meScreen");
		meForm = new ItemListScreen(title, activeById, count, messages, null);
		int tabIndex = 1;
		if (yahooListForm != null)
			tabIndex++;
		if (publicRoomForm != null)
			tabIndex++;
		tabBar.a(meForm, "meScreen", Strings.a().fl, 0, 0, 6);
	}

	public static void refreshMeScreen(String title, boolean activeById, short count, Message messages[])
	{
		if (meForm != null && meForm.a.equals(title))
			meForm.a(title, activeById, count, messages, null);
		else
			showMeScreen(title, activeById, count, messages);
		tabBar.b("meScreen");
	}

	public static void showMeScreenFor(Message source, Message messages[])
	{
		if (meForm != null)
			tabBar.a("meScreen");
		meForm = new ItemListScreen(Strings.a().lR, false, (short)1, messages, source);
		int tabIndex = 1;
		if (yahooListForm != null)
			tabIndex++;
		if (publicRoomForm != null)
			tabIndex++;
		tabBar.a(meForm, "meScreen", Strings.a().fl, 0, 0, 6);
	}

	public static void refreshMeScreenFor(Message source, Message messages[])
	{
		if (meForm != null && meForm.source != null && meForm.source.e() == source.e())
		{
			meForm.source = source;
			meForm.a(Strings.a().lR, false, (short)1, messages, source);
		} else
		{
			showMeScreenFor(source, messages);
		}
		tabBar.b("meScreen");
	}

	public static void receiveMessage(String sender, String body, short badge)
	{
		if (meForm != null && meForm.a != null && meForm.a.toLowerCase().equals(myUsername))
		{
			Message msg = new Message();
			try
			{
				msg.b(badge);
			}
			catch(Exception ex) { }
			msg.c(sender);
			msg.a(myUsername);
			msg.a(System.currentTimeMillis());
			msg.a(MessageContent.a(null, myUsername, sender, body, 0L, true, false));
			Message arr[] = {
				msg
			};
			meForm.a(arr);
		}
	}

	public static void closeMeForm()
	{
		if (meForm != null)
		{
			tabBar.a("meScreen");
			tabBar.f();
			meForm.g_();
			meForm = null;
		}
	}

	public static void markMeDone()
	{
		if (meForm != null)
			meForm.reloadPending = true;
	}

	public static void showProfile(String name, String status, String avatar, long id, byte photo[], boolean location, boolean status2)
	{
		if (profileForm != null)
			tabBar.a("profileScreen");
		profileForm = new ProfileForm(name, status, avatar, id, photo, location, status2);
		int tabIndex = 1;
		if (yahooListForm != null)
			tabIndex++;
		if (publicRoomForm != null)
			tabIndex++;
		tabBar.a(profileForm, "profileScreen", Strings.a().bT, 8, 8, -1);
		tabBar.b("profileScreen");
		resetToMain();
	}

	public static void closeProfile()
	{
		if (profileForm != null)
		{
			tabBar.a("profileScreen");
			tabBar.f();
			profileForm.g_();
			profileForm = null;
		}
	}

	public static void showTrustedScreen(String entries[])
	{
		if (trustedForm != null)
			tabBar.a("trustedScreen");
		trustedForm = new ItemListScreen2(entries);
		int tabIndex = 1;
		if (yahooListForm != null)
			tabIndex++;
		if (publicRoomForm != null)
			tabIndex++;
		if (profileForm != null)
			tabIndex++;
		tabBar.a(trustedForm, "trustedScreen", Strings.a().mb, 8, 8, -1);
		tabBar.b("trustedScreen");
		resetToMain();
	}

	public static void closeTrusted()
	{
		if (trustedForm != null)
		{
			tabBar.a("trustedScreen");
			tabBar.f();
			trustedForm.g_();
			trustedForm = null;
		}
	}

	public static void closePublicRoom()
	{
		tabBar.a("publicRoom");
		tabBar.f();
		publicRoomForm.g_();
		publicRoomForm = null;
	}

	private static void startThread(String goal)
	{
		(new LoaderThread(goal)).start();
	}

	public static void openUrl(String url)
	{
		(new PlatformRequestThread(url)).start();
	}

	public static void showBuddyRequest(String userId, String text)
	{
		showFastMessage(Strings.a().dK);
		NetworkManager.i().d(userId, text);
	}

	public static void showCallDialog(String phone)
	{
		boolean wrapped;
		Displayable origin;
		// When another Displayable is showing, the canvas is brought forward for the prompt. The
		// previous Displayable is passed to both actions with wrapped set to true.
		if (!OlaMEMIDlet.a.getCurrent().equals(getInstance()))
		{
			origin = OlaMEMIDlet.a.getCurrent();
			OlaMEMIDlet.a.setCurrent(getInstance());
			wrapped = true;
		} else
		{
			origin = null;
			wrapped = false;
		}
		String btns[] = {
			Strings.a().b, Strings.a().A
		};
		Action acts[] = {
			new DialPhoneAction(phone, wrapped, origin), new RestoreDisplayIfNeededAction(wrapped, origin)
		};
		showPrompt(Strings.a().dJ, btns, acts, 1);
	}

	public static void sendChatMessage(String userId, String method, Action successAction)
	{
		System.out.println((new StringBuffer()).append("[").append(userId).append("] to [").append(method).append("]").toString());
		ChatRequest rem = new ChatRequest(userId, method, successAction);
		rem.a();
	}

	public static void sendChatMessageWithActions(String userId, String method, Action successAction, Action errorAction)
	{
		System.out.println((new StringBuffer()).append("[").append(userId).append("] to [").append(method).append("]").toString());
		ChatRequest rem = new ChatRequest(userId, method, successAction, errorAction);
		rem.a();
	}

	public static void showCallAlert(short cost)
	{
		showAlert(Strings.a().cR, "", 20, 3);
		alertScreen.a(new SubmitTextAction(cost));
		OlaMEMIDlet.a.setCurrent(alertScreen);
	}

	public static void showCallError()
	{
		showAlert(Strings.a().cR, "", 20, 3);
		alertScreen.a(new SaveTextAsRecordAction());
		OlaMEMIDlet.a.setCurrent(alertScreen);
	}

	public static void openMediaLoader(String url)
	{
		Session.c = null;
		Session.g = null;
		loadingForm = new Session(null, true);
	}

	public static void showMediaFromBytes(byte data[], boolean ready)
	{
		Session.c = null;
		Session.g = null;
		loadingForm = new Session(data, ready);
		showScreen(loadingForm, false);
	}

	public static void closeNewMessage()
	{
		loadingForm.g_();
		loadingForm = null;
	}

	public static void showImageViewer(String url, int rotation, boolean fullscreen)
	{
		if (imageViewForm == null)
		{
			imageViewForm = new ImageViewForm(url);
			tabBar.a(imageViewForm, "viewImage", Strings.a().ee, 6, 6, -1);
		}
		ImageViewForm.k = 0;
		ImageViewForm.j(rotation);
		imageViewForm.a(url);
		if (!imageViewForm.aL && fullscreen)
			tabBar.b("viewImage");
		imageViewForm.b();
	}

	public static void showImageViewerFast(String url, int rotation)
	{
		showImageViewer(url, rotation, true);
	}

	public static void closeViewImage()
	{
		tabBar.a("viewImage");
		tabBar.g();
		Session.c = null;
		imageViewForm.g_();
		imageViewForm = null;
		Globals.ag = null;
		Globals.q = null;
		System.gc();
	}

	public static void closeViewImageIfSet()
	{
		if (imageViewForm == null)
			return;
		if (ImageViewForm.k == 2 && ImageViewForm.j != null && ImageViewForm.j.toLowerCase().equals(NetworkManager.i().h))
		{
			Globals.S = false;
			tabBar.a("viewImage");
			Session.c = null;
			imageViewForm.g_();
			imageViewForm = null;
			Globals.ag = null;
			Globals.q = null;
			System.gc();
		}
	}

	public static void sendReply(Message2 original, String reply, boolean comment)
	{
		if (original.u > 0L)
			NetworkManager.i().e(original.u, reply, (short)0);
		else
		if (!comment)
			NetworkManager.i().b(new String[] {
				original.e()
			}, reply, original.o());
		else
			NetworkManager.i().c(new String[] {
				original.e()
			}, reply, original.o());
		goBack();
		showMessage(Strings.a().cy);
	}

	public static void sendReplyDirect(Message2 original, String reply)
	{
		if (original.u > 0L)
			NetworkManager.i().e(original.u, reply, (short)0);
		else
			NetworkManager.i().b(new String[] {
				original.e()
			}, reply, original.o());
		goBack();
		showMessage(Strings.a().cy);
	}

	public static void showPhotoBox(Profile data[])
	{
		if (photoBoxForm == null)
		{
			photoBoxForm = new PhotoBoxScreen(data);
			tabBar.a(photoBoxForm, "photoBox", Strings.a().aF, 5, 5, 7);
		}
		tabBar.b("photoBox");
	}

	public static void hidePhotoBox()
	{
		tabBar.a("photoBox");
		tabBar.f();
		photoBoxForm.g_();
		photoBoxForm = null;
	}

	public static void showAvatarShop()
	{
		if (avatarShopForm == null)
		{
			showHomeQuiet();
			NetworkManager.i().G();
		} else
		{
			tabBar.b("avatarShop");
		}
	}

	public static void showAvatarShopList(Profile avatars[])
	{
		if (avatarShopForm == null)
		{
			avatarShopForm = new AvatarShopScreen(avatars);
			tabBar.a(avatarShopForm, "avatarShop", Strings.a().jW, 11, 11, -1);
		}
		tabBar.b("avatarShop");
	}

	public static void showAvatarOwner(AvatarItem items[])
	{
		if (avatarOwnerForm == null)
		{
			avatarOwnerForm = new AvatarOwnerScreen(items);
			tabBar.a(avatarOwnerForm, "avatarOwner", Strings.a().jX, 12, 12, -1);
		} else
		{
			avatarOwnerForm.a(items);
		}
		tabBar.b("avatarOwner");
	}

	public static void closeAvatarShop()
	{
		tabBar.a("avatarShop");
		tabBar.f();
		avatarShopForm.g_();
		avatarShopForm = null;
	}

	public static void closeAvatarOwner()
	{
		tabBar.a("avatarOwner");
		tabBar.f();
		avatarOwnerForm.g_();
		avatarOwnerForm = null;
	}

	public static void showGameBox(GameEntry entries[])
	{
		if (gameBoxForm == null)
		{
			if (gameBoxLoadingForm != null)
			{
				tabBar.a("gameBox");
				gameBoxLoadingForm.g_();
				gameBoxLoadingForm = null;
			}
			gameBoxForm = new GameBoxScreen(entries);
			if (gameMode)
			{
				tabBar.a(gameBoxForm, "gameBox", Strings.a().U, 9, 9, 8);
				if (!Preferences.a[34].equals(String.valueOf(Globals.F)))
				{
					Preferences.a[34] = String.valueOf(Globals.F);
					Preferences.a().b();
				}
			}
		}
		goBack();
		if (gameMode)
			tabBar.b("gameBox");
		else
			showScreen(gameBoxForm, false);
	}

	public static void closeGameBox()
	{
		tabBar.a("gameBox");
		tabBar.f();
		gameBoxLoadingForm.g_();
		gameBoxLoadingForm = null;
	}

	public static void closeGameBoxLoading()
	{
		if (gameMode)
		{
			tabBar.a("gameBox");
			tabBar.f();
		} else
		{
			showBuddyList(true);
		}
		gameBoxForm.g_();
		gameBoxForm = null;
	}

	public static void handleLink(Command2 command, Displayable origin, boolean prompt)
	{
		String title = command.e();
		// A null title, or one equal ignoring case to either of the two fixed labels, opens the
		// link with no prompt.
		if (title == null)
			openLink(command, origin);
		else
		if (title != null && (title.toLowerCase().equals("MI\u1EC4N PH\u00CD".toLowerCase()) || title.toLowerCase().equals("FREE".toLowerCase())))
			openLink(command, origin);
		else
		if (prompt)
		{
			String type = command.a();
			if (type.equals("msg") || type.equals("sms"))
			{
				// A msg or sms command with a non-empty g() opens directly, since openLink then
				// shows messageAlert for it instead of sending.
				if (command.g() != null && command.g().length != 0)
					openLink(command, origin);
				else
				{
					String btns[] = {
						Strings.a().b, Strings.a().A
					};
					Action acts[] = {
						new OpenScreenAction(command, origin), closeAction
					};
					showPrompt((new StringBuffer()).append(Strings.a().hn).append(" ").append(title).toString(), btns, acts, 1);
				}
			} else
			{
				String btns[] = {
					Strings.a().b, Strings.a().A
				};
				Action acts[] = {
					new OpenScreenAltAction(command, origin), closeAction
				};
				showPrompt((new StringBuffer()).append(Strings.a().hn).append(" ").append(title).toString(), btns, acts, 1);
			}
		} else
		{
			openLink(command, origin);
		}
	}

	private static void openLink(Command2 command, Displayable origin)
	{
		if (command.a().equals("call"))
			showCallDialog(command.c());
		else
		if (command.a().equals("wap"))
		{
			if (command.m())
				openUrl(command.b());
			else
				showBuddyRequest(command.l(), command.b());
		} else
		if (command.a().equals("chatto"))
		{
			// A user missing from the chat list gets a placeholder entry built from the name
			// alone.
			Message2 pending = (Message2)chatListForm.i().j(command.b());
			if (pending == null)
			{
				pending = new Message2();
				pending.b(command.b());
				pending.a(pending.e());
				pending.f(pending.e());
				pending.e(pending.e());
				pending.a(-11);
				pending.e((short)0);
			}
			chatListForm.j().a(pending, true);
		} else
		if (command.a().equals("viewme"))
		{
			showHomeQuiet();
			try
			{
				meForm.reloadPending = true;
			}
			catch(Throwable ex) { }
			NetworkManager.i().a(command.b(), 0L, false);
		} else
		if (command.a().equals("replyto"))
		{
			String userInfo = (new StringBuffer()).append("@").append(command.b()).append(" ").toString();
			// Globals.j must not be empty here, since its first character is read. A value
			// starting with '#' is appended after the name.
			if (Globals.j != null && Globals.j.charAt(0) == '#')
				userInfo = (new StringBuffer()).append("@").append(command.b()).append(" ").append(Globals.j).append(" ").toString();
			ItemListScreen.showConfirm(userInfo, command.i());
		} else
		if (command.a().equals("openphoto"))
		{
			showHomeWithFlags(true, true);
			Globals.M = false;
			NetworkManager.i().e(command.j().E);
			Session.a = command.j().E;
			Session.b = command.j().K;
			ImageViewForm.i = null;
		} else
		if (command.a().equals("openvideo"))
		{
			showHomeWithFlags(true, true);
			NetworkManager.i().e(command.j().E);
			Session.a = command.j().E;
			Session.b = command.j().K;
			PhotoViewScreen.a = command.j().E;
		} else
		if (command.a().equals("openaudio"))
		{
			showHomeWithFlags(true, true);
			NetworkManager.i().e(command.j().E);
			Session.a = command.j().E;
			Session.b = command.j().K;
			PhotoViewScreen.a = command.j().E;
		} else
		if (command.a().equals("copy"))
		{
			clipboardText = command.k();
		} else
		if (command.a().equals("delme"))
		{
			showHomeQuiet();
			NetworkManager.i().e(command.i());
			if (meForm != null)
				meForm.removeSelected();
			goBack();
		} else
		if (command.a().equals("rss"))
		{
			showHomeQuiet();
			NetworkManager.i().j(command.b());
		} else
		if (command.a().equals("vip"))
		{
			showWarnDialog(command.b());
		} else
		if (command.a().equals("msg") || command.a().equals("sms"))
		{
			if (command.g() == null || command.g().length == 0)
			{
				String msgText = command.h();
				if (command.a().equals("msg"))
				{
					NetworkManager.i().a(new String[] {
						command.d()
					}, msgText, (short)0);
					showMessage(Strings.a().cy);
				} else
				{
					showHomeQuiet();
					sendChatMessage(msgText, command.d(), new ShowInfoAction());
				}
			} else
			{
				// One MessageAlert is reused; later commands only replace its title, command and
				// origin.
				if (messageAlert == null)
					messageAlert = new MessageAlert(command.f(), command.e(), command, origin);
				else
				{
					((Displayable)messageAlert).setTitle(command.f());
					messageAlert.a(command);
					messageAlert.a = origin;
				}
				if (command.a().equals("sms"))
					messageAlert.a(true);
				else
					messageAlert.a(false);
				OlaMEMIDlet.a.setCurrent(messageAlert);
			}
		}
	}

	public static void showPlayer(Profile profile)
	{
		if (photoViewForm != null)
		{
			photoViewForm.d();
			photoViewForm = null;
		}
		photoViewForm = new PhotoViewScreen(Strings.a().eh, profile, profile.T, profile.R, profile.P);
		OlaMEMIDlet.a.setCurrent(photoViewForm);
	}

	public static void closePlayer()
	{
		OlaMEMIDlet.a.setCurrent(MainCanvas.getInstance());
		if (photoViewForm != null)
		{
			photoViewForm.d();
			photoViewForm = null;
		}
		Globals.ag = null;
		Globals.q = null;
		System.gc();
	}

	public static void showSh()
	{
		settingsForm = new VoiceRecorderForm();
		OlaMEMIDlet.a.setCurrent(settingsForm);
	}

	public static void showRecordScreen()
	{
		aboutForm = new RecordScreen();
		OlaMEMIDlet.a.setCurrent(aboutForm);
	}

	public static void showBrowser()
	{
		if (Globals.V)
		{
			FileListScreen file = new FileListScreen(1);
			file.a();
		}
	}

	public static void showNewChat()
	{
		FileListScreen file = new FileListScreen(3);
		file.a();
	}

	public static void showSettings()
	{
		if (Globals.V)
		{
			FileListScreen file = new FileListScreen(2);
			file.a();
		}
	}

	public static void clearAll()
	{
		flashTicks = 0;
		pendingCoins = 0L;
		coinDelta = 0L;
		if (yahooChatsForm != null)
		{
			yahooChatsForm.g_();
			yahooChatsForm = null;
		}
		if (chatListForm != null)
		{
			chatListForm.g_();
			chatListForm = null;
		}
		if (yahooListForm != null)
		{
			yahooListForm.g_();
			yahooListForm = null;
		}
		activeListForm = null;
		if (chatWindow != null)
		{
			chatWindow.g_();
			chatWindow = null;
		}
		if (curtChatsForm != null)
		{
			curtChatsForm.g_();
			curtChatsForm = null;
		}
		if (publicRoomForm != null)
		{
			publicRoomForm.g_();
			publicRoomForm = null;
		}
		if (profileForm != null)
		{
			profileForm.g_();
			profileForm = null;
		}
		if (loadingForm != null)
		{
			loadingForm.g_();
			loadingForm = null;
		}
		if (imageViewForm != null)
		{
			imageViewForm.g_();
			imageViewForm = null;
		}
		if (photoBoxForm != null)
		{
			photoBoxForm.g_();
			photoBoxForm = null;
		}
		if (gameBoxForm != null)
		{
			gameBoxForm.g_();
			gameBoxForm = null;
		}
		if (meForm != null)
		{
			meForm.g_();
			meForm = null;
		}
		if (chatRoomForm != null)
		{
			chatRoomForm.g_();
			chatRoomForm = null;
		}
		if (browserForm != null)
		{
			browserForm.g_();
			browserForm = null;
		}
		if (gameBoxLoadingForm != null)
		{
			gameBoxLoadingForm.g_();
			gameBoxLoadingForm = null;
		}
		if (avatarShopForm != null)
		{
			avatarShopForm.g_();
			avatarShopForm = null;
		}
		if (avatarOwnerForm != null)
		{
			avatarOwnerForm.g_();
			avatarOwnerForm = null;
		}
		if (tabBar != null)
		{
			tabBar.e();
			tabBar = null;
		}
	}

	public static void showStatusMessage(String text)
	{
		showChoice((new StringBuffer()).append("olam 39 4 ").append(sessionKey).append(" 7 ").append(myUsername).append(" 24 ").append(text).toString(), String.valueOf(8231), new ShowNameAction());
	}

	public static void showShareForm()
	{
		shareForm = new SettingsScreen();
		showScreen(shareForm, false);
	}

	public static void closeShareForm()
	{
		if (tabBar != null)
		{
			tabBar.f();
			shareForm.g_();
		} else
		{
			showScreen(yahooChatsForm);
		}
		shareForm = null;
	}

	public static void queueRequest(String userId, int type)
	{
		ChatSession session = curtChatsForm.a(userId, (short)0);
		if (currentForm.equals(chatWindow) && chatWindow.e.g().equals(userId))
		{
			showRequestDialog(userId, type);
		} else
		{
			session.o = true;
			session.m = (short)type;
			session.p = userId;
		}
	}

	public static void showRequestDialog(String itemName, int eventId)
	{
		String btns[] = {
			Strings.a().b, Strings.a().u
		};
		Action acts[] = new Action[2];
		acts[0] = new ApplyItemAction(itemName, eventId);
		acts[1] = new SetItemFlagAction(itemName, eventId);
		// eventId must be a valid index into Strings.a().eZ.
		showPrompt((new StringBuffer()).append(itemName).append(" ").append(Strings.a().eX).append(" ").append(Strings.a().eZ[eventId]).toString(), btns, acts, 1);
	}

	public static void queueRequestFollow(String userId, int type)
	{
		ChatSession session = curtChatsForm.a(userId, (short)0);
		// This returns at once while session.o is set, so a waiting request from queueRequest
		// keeps its type and user.
		if (session.o)
			return;
		if (currentForm.equals(chatWindow) && chatWindow.e.g().equals(userId))
		{
			showRequestDialogFollow(userId, type);
		} else
		{
			session.q = true;
			session.m = (short)type;
			session.p = userId;
		}
	}

	public static void showRequestDialogFollow(String itemName, int typeIndex)
	{
		String btns[] = {
			Strings.a().b, Strings.a().u
		};
		Action acts[] = new Action[2];
		acts[0] = new RemoveItemLevelAction(itemName, typeIndex);
		acts[1] = new DeleteItemAction(itemName, typeIndex);
		showPrompt((new StringBuffer()).append(itemName).append(" ").append(Strings.a().fh).append(" ").append(Strings.a().eZ[typeIndex]).toString(), btns, acts, 1);
	}

	public static void idleLongTimeout()
	{
		if (activeScreen != null)
		{
			activeScreen.closeDelay = 0x7fffffff;
			DialogScreen.delayFrames = 0x7fffffff;
		}
	}

	public static void idleMediumTimeout()
	{
		if (activeScreen != null)
		{
			activeScreen.closeDelay = 6000;
			DialogScreen.delayFrames = 1200;
		}
	}

	public static void idleShortTimeout()
	{
		if (activeScreen != null)
		{
			activeScreen.closeDelay = 60000;
			DialogScreen.delayFrames = 10;
			DialogScreen.twoButtonLayout = true;
		}
	}

	private void updateClock()
	{
		// The clock refreshes every 10 ticks, about half a second at the 50 ms pace. The
		// constructor's call at tickCounter 0 fills it at once.
		if (clockEnabled && tickCounter % 10 == 0)
		{
			nowDate.setTime(System.currentTimeMillis());
			calendar.setTime(nowDate);
			// Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Only the minute is
			// zero-padded, so 9:05 gives "9" and "05".
			clockHour = String.valueOf(calendar.get(11));
			clockMinute = String.valueOf(calendar.get(12));
			if (clockMinute.length() == 1)
				clockMinute = (new StringBuffer()).append("0").append(clockMinute).toString();
		}
	}

	public void scheduleWobble()
	{
		transitionState = 12;
	}

	public static void drawStarIcon(Graphics g, int cx, int cy)
	{
		g.drawImage(starIcon, cx, cy, 0);
	}

	public static void showBrowser(String category, String indices[], String types[], int typeIdx)
	{
		if (browserForm == null)
		{
			browserForm = new FeedItemsScreen();
			tabBar.a(browserForm, "browserScreen", Strings.a().iJ, 10, 10, -1);
		}
		browserForm.a(category, indices, types, typeIdx);
		goBack();
		tabBar.b("browserScreen");
	}

	public static void showBrowserIfNeeded()
	{
		if (browserForm == null)
		{
			browserForm = new FeedItemsScreen();
			tabBar.a(browserForm, "browserScreen", Strings.a().iJ, 10, 10, -1);
			browserForm.b();
		}
	}

	public static void showBrowserList(Message items[], String title)
	{
		if (browserForm == null)
		{
			browserForm = new FeedItemsScreen();
			tabBar.a(browserForm, "browserScreen", Strings.a().iJ, 10, 10, -1);
		}
		browserForm.a(items, title);
		goBack();
		tabBar.b("browserScreen");
	}

	public static void closeBrowser()
	{
		if (browserForm != null)
		{
			tabBar.a("browserScreen");
			tabBar.g();
			browserForm.g_();
			browserForm = null;
			System.gc();
		}
	}

	public static void showWarnDialog(String url)
	{
		pendingTarget = url;
		Action acts[] = new Action[2];
		acts[0] = new BuyVipAction();
		acts[1] = closeAction;
		showPrompt((new StringBuffer()).append(Strings.a().iQ).append(" \"").append(pendingTarget).append("\"").append(". ").append(Strings.a().lj).toString(), new String[] {
			Strings.a().iR, Strings.a().A
		}, acts, 15);
	}

	public static void showAlertDialog(String url)
	{
		pendingTarget = url;
		if (MessageContent.a == null || MessageContent.a.length == 0)
		{
			videoFallback = true;
			showHomeQuiet();
			NetworkManager.i().L();
		} else
		{
			Action acts[] = new Action[2];
			acts[0] = new PurchaseConfirmAction();
			acts[1] = closeAction;
			showPrompt((new StringBuffer()).append(Strings.a().iQ).append(" \"").append(pendingTarget).append("\"").toString(), new String[] {
				Strings.a().iR, Strings.a().A
			}, acts, 21);
		}
	}

	public static void showLockDialog(String url)
	{
		pendingTarget = url;
		if (MessageContent.a == null || MessageContent.a.length == 0)
		{
			audioFallback = true;
			showHomeQuiet();
			NetworkManager.i().L();
		} else
		{
			Action acts[] = new Action[2];
			acts[0] = new PurchaseDefaultAction();
			acts[1] = closeAction;
			showPrompt((new StringBuffer()).append(Strings.a().ll).append(" \"").append(pendingTarget).append("\"").toString(), new String[] {
				Strings.a().iR, Strings.a().A
			}, acts, 22);
		}
	}

	public static void showConfirmDialog(String url)
	{
		pendingTarget = url;
		Action acts[] = new Action[2];
		acts[0] = new BuyVipAltAction();
		acts[1] = closeAction;
		showPrompt((new StringBuffer()).append(Strings.a().ll).append(" \"").append(pendingTarget).append("\"").append(". ").append(Strings.a().lj).toString(), new String[] {
			Strings.a().iR, Strings.a().A
		}, acts, 20);
	}

	public void restoreOpenChats()
	{
		if (Globals.Y)
		{
			try
			{
				String names[] = OpenChatStore.a().b();
				// The first entry is the owner of the saved list, the rest are the contacts.
				if (names != null && names.length > 1 && names[0].toLowerCase().equals(myUsername.toLowerCase()))
				{
					for(int i = 1; i < names.length; i++)
					{
						Message2 contact = (Message2)chatListForm.i().j(names[i]);
						if (contact == null)
						{
							contact = new Message2();
							contact.b(names[i]);
							contact.a(names[i]);
							contact.f(names[i]);
							contact.e(names[i]);
							contact.a(-11);
							contact.e((short)0);
						}
						chatListForm.j().a(contact);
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
		// The path is absolute within the application archive, so "bell" reads /graphics/bell.dat.
		InputStream stream = owner.getResourceAsStream((new StringBuffer("/graphics/")).append(name).append(".dat").toString());
		try
		{
			// decodeImage throws on a null stream. A size mismatch gives a null array whose length
			// lookup throws. This catch turns both into a null Image, so this method never throws
			// and callers must check for null.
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
				// The stream is null when the resource is missing. The exception that close() then
				// raises is swallowed here.
				stream.close();
			}
			catch(Throwable ex) { }
		}
	}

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
			// The array holds the 8 header bytes, the bytes available now and one spare byte. The
			// spare byte matters: read() is then always asked for at least one byte, so it returns
			// -1 at the end of the stream rather than 0, and the loop ends. With available() at
			// 272 the array starts at 281 bytes.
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
				// A full array is enlarged by 4096 bytes before the next read, for the same
				// reason. A read with no room left returns 0, never -1, and the loop would not
				// end. available() may report fewer bytes than the stream holds, so the body can
				// outgrow the first guess.
				if (length == data.length)
				{
					byte grown[] = new byte[data.length + growBy];
					System.arraycopy(data, 0, grown, 0, length);
					data = grown;
				}
			}

			// Only the body is counted, not the header. "optionicon" must supply exactly 272 bytes
			// after the header, or the result is null. The array returned keeps the spare byte and
			// any unused growth at its end, so its length can exceed length.
			if (length - 8 != expectedSize)
				return null;
			return data;
		}
		throw new IOException();
	}

	public static void showNextImage()
	{
		try
		{
			if (imageList != null && imageList.length > 1 && imageIndex < imageList.length - 1)
			{
				showHomeWithFlags(true, true);
				imageIndex++;
				currentImage = imageList[imageIndex];
				NetworkManager.i().e(imageList[imageIndex]);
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
				showHomeWithFlags(true, true);
				imageIndex--;
				currentImage = imageList[imageIndex];
				NetworkManager.i().e(imageList[imageIndex]);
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

	public static void drawClock(Graphics g)
	{
		int width;
		// The box shows the amount still counting toward the new balance, pendingCoins -
		// coinDelta. A negative pendingCoins is shown as "? Ken".
		if (pendingCoins >= 0L)
			width = Fonts.c.a((new StringBuffer(String.valueOf(formatThousands(pendingCoins - coinDelta)))).append(" Ken").toString()) + 7;
		else
			width = Fonts.c.a("? Ken") + 7;
		int x = screenWidth - width;
		// The box sits above the bottom bar of height BaseScreen.ap, and it needs roomIcon loaded
		// for its height.
		int y = screenHeight - BaseScreen.ap - roomIcon.getHeight() - 6;
		g.setColor(0xffffff);
		g.fillRect(x - 2, y, width, roomIcon.getHeight() + 5);
		drawRoundedBox(g, shadeColors[60], x - 3, y, width + 2, roomIcon.getHeight() + 6, 1);
		Fonts.c.a(1);
		Fonts.c.b(0);
		if (pendingCoins >= 0L)
			Fonts.c.a(g, (new StringBuffer(String.valueOf(formatThousands(pendingCoins - coinDelta)))).append(" Ken").toString(), x + width / 2, y + roomIcon.getHeight() - Fonts.c.b(), 1);
		else
			Fonts.c.a(g, "? Ken", x + width / 2, y + roomIcon.getHeight() - Fonts.c.b(), 1);
		Fonts.c.c();
	}

	public static void showBonusText(String text)
	{
		bonusPhase = 1;
		bonusY = 0;
		bonusSpeed = 1;
		bonusDone = false;
		bonusText = text;
	}

	public static void drawBonus(Graphics g)
	{
		// bonusY grows by 1, 2, 3 and so on per paint, giving a falling motion: 1, 3, 6, 10, ...
		// until it is clamped 30 pixels above the bottom bar.
		bonusPhase++;
		bonusY += bonusSpeed;
		bonusSpeed++;
		if (bonusY > screenHeight - BaseScreen.ap - 30)
		{
			bonusY = screenHeight - BaseScreen.ap - 30;
			// bonusDone makes the sound, vibration and shake happen only on the first landing.
			if (!bonusDone)
			{
				bonusDone = true;
				if (alarmSound)
					AlertType.ALARM.playSound(OlaMEMIDlet.a);
				if (vibrateEnabled)
					vibrate(1000);
				if (snowEnabled)
					getInstance().scheduleWobble();
			}
		}
		// Starting from 1, the animation runs until bonusPhase reaches 120, about 119 paints.
		if (bonusPhase >= 120)
			bonusPhase = 0;
		// Anchor 24 is TOP | RIGHT, so the 28x30 region hangs from the right screen edge.
		g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth, bonusY, 24);
		// The text shows only after landing, and it blinks: visible for 4 ticks out of every 8.
		if (bonusY == screenHeight - BaseScreen.ap - 30 && tickCounter / 4 % 2 == 0)
		{
			Fonts.c.b(255);
			Fonts.c.a(g, bonusText, screenWidth - 12, bonusY + 9, 1);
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

	public static void drawDrop(Graphics g)
	{
		if (dropPhase == 1)
		{
			// The fall uses the same acceleration as drawBonus and stops 10 pixels above the
			// middle of the screen.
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
				// Once down, dropCounter runs to screenWidth / 10 paints before the slide-out
				// phase starts; on a 240-pixel screen that is 24.
				dropCounter++;
				if (dropCounter >= screenWidth / 10)
				{
					dropCounter = 0;
					dropPhase = 2;
				}
			}
			// From screenWidth / 20 paints until 5 later, 12 to 17 on a 240-pixel screen, the icon
			// is drawn raised by 20 pixels.
			if (dropCounter >= screenWidth / 20 && dropCounter <= screenWidth / 20 + 5)
			{
				g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth / 2, dropY - 20, 17);
				IconRenderer.b(g, 18, screenWidth / 2, dropY - 22, 33);
			} else
			{
				g.drawRegion(eggToolIcon, 0, 0, 28, 30, 0, screenWidth / 2, dropY, 17);
			}
		} else
		if (dropPhase > 1)
		{
			// From phase 2 the icon moves 10 pixels left every two paints and hops 10 pixels up on
			// odd phases. On a 240-pixel screen it has left when dropPhase reaches 16, which ends
			// both this and the ball.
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
		if (snowImage != null && snowEnabled)
		{
			for(int row = 0; row < snowRows; row++)
			{
				for(int col = 0; col < snowCols; col++)
					g.drawImage(snowImage, col * snowImage.getWidth(), snowOffset + (row - 1) * snowImage.getHeight(), 0);

			}

			// The snow slides down 1 pixel per paint and jumps back after one tile height. It
			// looks continuous because the tiles repeat.
			if (snowOffset == snowImage.getHeight())
				snowOffset = 0;
			else
				snowOffset++;
		}
		refreshScreen();
	}

	public static void drawBall(Graphics g)
	{
		// The two frames swap every 2 paints, and the ball moves 5 pixels left per paint. It
		// enters at screenWidth + 5 when ballPhase is 1, and only drawDrop resets ballPhase to 0.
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
				// i walks left three digits at a time from the last digit. 1234567 becomes
				// 1234,567 and then 1,234,567.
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

	public static void setCoinBalance(long balance)
	{
		if (balance < 0L)
		{
			pendingCoins = -balance;
			coinDelta = 0L;
		}
		// For a non-negative balance, coinDelta holds the change still to show. Going from 1000 to
		// 1500 sets it to 500, and drawClock starts at 1000 and counts up.
		coinDelta = balance - pendingCoins;
		pendingCoins = balance;
	}

	public static void showMenuPrompt(String zoneName, String displayNames[], String zoneValues[])
	{
		Action acts[] = new Action[2];
		acts[0] = new DepositAction(zoneValues, zoneName);
		acts[1] = closeAction;
		String title = (new StringBuffer()).append(Strings.a().kS).append(" Ken").toString();
		// Every dialog is closed first, so the choice list is the only one on the stack.
		showMainScreen();
		showPromptWithItems(title, new String[] {
			Strings.a().b, Strings.a().A
		}, acts, 18, displayNames);
	}

	public static void flushPending()
	{
		try
		{
			if (pendingIds != null && pendingIds.c() > 0)
			{
				showHomeQuiet();
				long ids[] = new long[pendingIds.c()];
				byte nslookup[] = new byte[pendingFlags.c()];
				for(int i = 0; i < ids.length; i++)
				{
					// Both lists change together, so index i in one matches index i in the other.
					// A non-numeric entry throws and shows the error, and the lists stay unsent
					// and uncleared.
					ids[i] = Long.parseLong((String)pendingIds.b(i));
					nslookup[i] = Byte.parseByte((String)pendingFlags.b(i));
				}

				NetworkManager.i().a(ids, nslookup);
				pendingIds.a();
				pendingFlags.a();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			goBack();
			showMessage(e.toString());
		}
	}

	public static void buildMenuItems()
	{
		if (Globals.s != null && Globals.u != null && Globals.u.length > 0)
		{
			menuItems = new ActionButton[Globals.u.length];
			for(int i = 0; i < Globals.u.length; i++)
				menuItems[i] = new ActionButton(Globals.u[i], new ResetTemplateAction(i));

		}
	}

	public static void showReconnect()
	{
		if (luckyPickForm == null)
			luckyPickForm = new LuckyPickScreen();
		showScreen(luckyPickForm, false);
	}

	public static void closeReconnect()
	{
		showScreen(tabBar);
		tabBar.c();
		if (luckyPickForm != null)
		{
			luckyPickForm.g_();
			luckyPickForm = null;
		}
	}

	public static void removeId(long id)
	{
		String value = String.valueOf(id);
		boolean found = false;
		try
		{
			// This mirrors addId: a pending "1" for the same id is cancelled, and a pending "0" is
			// left as it is.
			for(int i = 0; i < pendingIds.c(); i++)
				if (((String)pendingIds.b(i)).equals(value))
				{
					found = true;
					if (((String)pendingFlags.b(i)).equals("1"))
					{
						pendingIds.a(i);
						pendingFlags.a(i);
					}
					break;
				}

		}
		catch(Exception e) { }
		if (!found)
		{
			pendingIds.a(value);
			pendingFlags.a("0");
		}
	}

	public static void addId(long id)
	{
		String value = String.valueOf(id);
		boolean found = false;
		try
		{
			// pendingIds and pendingFlags are parallel lists, with "1" for an added id and "0" for
			// a removed one. Adding an id whose removal is pending cancels both entries, and
			// adding one already pending as added changes nothing. So addId(5) followed by
			// removeId(5) leaves both lists empty.
			for(int i = 0; i < pendingIds.c(); i++)
				if (((String)pendingIds.b(i)).equals(value))
				{
					found = true;
					if (((String)pendingFlags.b(i)).equals("0"))
					{
						pendingIds.a(i);
						pendingFlags.a(i);
					}
					break;
				}

		}
		catch(Exception e) { }
		if (!found)
		{
			pendingIds.a(value);
			pendingFlags.a("1");
		}
	}

	public static void addTenCoins()
	{
		coinCount += 10;
		Preferences.a().m();
		showBonusText("+10");
	}

	public static void showTextPrompt(String text)
	{
		goBack();
		Action acts[] = new Action[2];
		acts[0] = new ShowPageAction();
		acts[1] = closeAction;
		showPrompt(text == null ? Strings.a().iS : text, new String[] {
			Strings.a().iR, Strings.a().u
		}, acts, 1);
	}

	protected void sizeChanged(int w, int h)
	{
		// An unchanged size returns early, so the buffer and every form keep their state.
		if (w == screenWidth && h == screenHeight)
			return;
		System.out.println("Size Changeddddddddddddddddddddddddddddddddddddddddddddddddddddddd");
		super.sizeChanged(w, h);
		screenWidth = getWidth();
		screenHeight = getHeight();
		int reSizeWidth = screenWidth;
		int reSizeHeight = screenHeight;
		// The back buffer is recreated at the new size, and the static sizes are already updated
		// before any form is resized.
		backBuffer = Image.createImage(screenWidth, screenHeight);
		backGraphics = backBuffer.getGraphics();
		if (yahooChatsForm != null)
			yahooChatsForm.i(reSizeWidth, reSizeHeight);
		if (chatListForm != null)
			chatListForm.i(reSizeWidth, reSizeHeight);
		if (yahooListForm != null)
			yahooListForm.i(reSizeWidth, reSizeHeight);
		if (chatWindow != null)
			chatWindow.i(reSizeWidth, reSizeHeight);
		if (curtChatsForm != null)
			curtChatsForm.i(reSizeWidth, reSizeHeight);
		if (publicRoomForm != null)
			publicRoomForm.i(reSizeWidth, reSizeHeight);
		if (profileForm != null)
			profileForm.i(reSizeWidth, reSizeHeight);
		if (loadingForm != null)
			((BaseScreen)loadingForm).i(reSizeWidth, reSizeHeight);
		if (imageViewForm != null)
			imageViewForm.i(reSizeWidth, reSizeHeight);
		if (photoBoxForm != null)
			photoBoxForm.i(reSizeWidth, reSizeHeight);
		if (gameBoxForm != null)
			gameBoxForm.i(reSizeWidth, reSizeHeight);
		if (meForm != null)
			meForm.i(reSizeWidth, reSizeHeight);
		if (chatRoomForm != null)
			chatRoomForm.i(reSizeWidth, reSizeHeight);
		if (browserForm != null)
			browserForm.i(reSizeWidth, reSizeHeight);
		if (gameBoxLoadingForm != null)
			gameBoxLoadingForm.i(reSizeWidth, reSizeHeight);
		if (avatarShopForm != null)
			avatarShopForm.i(reSizeWidth, reSizeHeight);
		if (avatarOwnerForm != null)
			avatarOwnerForm.i(reSizeWidth, reSizeHeight);
		if (tabBar != null)
			tabBar.i(reSizeWidth, reSizeHeight);
		refreshScreen();
	}

	public static void drawSnowAndMoon(Graphics g, int y)
	{
		if (noelBackground != null)
			g.drawImage(noelBackground, screenWidth, (screenHeight - BaseScreen.ap) - y, 40);
		if (noelMoon != null)
			g.drawImage(noelMoon, (screenWidth - noelMoon.getWidth()) / 2, 10, 0);
	}

	public static void drawBell(Graphics g, int x, int y, int width)
	{
		if (bellImage != null)
			g.drawImage(bellImage, x + width, y - 4, 24);
	}

	static BaseScreen getCurrentForm()
	{
		return currentForm;
	}

	static void runStartupTasks()
	{
		startupTasks();
	}

	static void handleLinkDefault(Command2 command2, Displayable displayable)
	{
		openLink(command2, displayable);
	}
}
