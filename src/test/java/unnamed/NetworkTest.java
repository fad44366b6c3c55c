package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

import server.ChatServer;

/**
 * The app's NetworkManager against the server stand-in on a loopback port: the Me timeline, a
 * refused purchase, and a dropped connection. Sign-in and chat messages go through the chat
 * screens in ChatScreensTest.
 */
public class NetworkTest {
	private static ChatServer server;

	@BeforeClass
	public static void start() throws Exception {
		File dir = Files.createTempDirectory("net-test").toFile();
		// An article: a photo stored on the server, a second one, and a link to a feed.
		new File(dir, "pages").mkdirs();
		new File(dir, "media").mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "media/a1.png"));
		ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "media/a2.png"));
		Files.write(new File(dir, "pages/week.txt").toPath(), "article\tThe week\nRed\ta1.png\nBlue\ta2.png\nSport\tsport\n".getBytes());
		server = Emulator.serve(dir);
		Emulator.start();
		// Sign-in connects to the server the setting names now, even if an earlier test used another.
		NetworkManager.getInstance().login("alice", "secret");
		Emulator.await(() -> "alice".equals(MainCanvas.myUsername) && MainCanvas.chatListForm != null);
	}

	@Test
	public void aPostComesBackOnTheMeTimeline() throws Exception {
		NetworkManager.getInstance().postText("hello from the net test", null, (short) 0);
		NetworkManager.getInstance().requestOwnWall(0L, true);
		Emulator.await(() -> {
			if (MainCanvas.meForm == null || MainCanvas.meForm.getItems() == null)
				return false;
			for (Component c : MainCanvas.meForm.getItems())
				if (c instanceof MessageItem && "hello from the net test".equals(MessageItem.getMessage((MessageItem) c).getText()))
					return true;
			return false;
		});
	}

	/**
	 * The texts of the posts the Me screen lists, top down, once the list ends with its More button
	 * (the network thread adds that, and sets the id More pages from, after the posts); else "".
	 */
	private static String posts() {
		StringBuffer b = new StringBuffer();
		Component[] items = MainCanvas.meForm.getItems();
		if (!(items[items.length - 1] instanceof OlaButton))
			return "";
		for (Component c : items)
			if (c instanceof MessageItem)
				b.append(MessageItem.getMessage((MessageItem) c).getText()).append(';');
		return b.toString();
	}

	@Test
	public void moreAddsTheOlderPostsBelowAndOnlyTheOwnTimelineIsPagedById() throws Exception {
		for (int i = 1; i <= 12; i++)
			NetworkManager.getInstance().postText("post " + i, null, (short) 0);
		NetworkManager.getInstance().requestOwnWall(0L, true);
		Emulator.await(() -> MainCanvas.meForm != null && posts().startsWith("post 12;"));
		assertTrue(ItemListScreen.isLocal(MainCanvas.meForm));
		new PlayAction(MainCanvas.meForm).execute();
		Emulator.await(() -> posts().contains("post 2;post 1;"));
		assertTrue(posts().startsWith("post 12;post 11;"));
		// One More button, after the posts.
		Component[] items = MainCanvas.meForm.getItems();
		int buttons = 0;
		for (Component c : items)
			if (c instanceof OlaButton)
				buttons++;
		assertEquals(1, buttons);
		assertTrue(items[items.length - 1] instanceof OlaButton);
		MainCanvas.meForm.reloadPending = true;
		NetworkManager.getInstance().requestWall("alice", 0L, false);
		Emulator.await(() -> posts().startsWith("post 12;") && !ItemListScreen.isLocal(MainCanvas.meForm));
	}

	@Test
	public void theMeShortcutKeysWorkOnAnEmptyList() {
		ItemListScreen empty = new ItemListScreen("nobody", false, (short) 1, null, null);
		empty.keyPressed(53);
		assertTrue(empty.reloadPending);
		assertFalse(empty.getItems().length > 0);
		// Key 5 reloads the wall.
		Emulator.await(() -> "nobody".equals(MainCanvas.meForm.name));
	}

	@Test
	public void aWallReusedForAnotherNameShowsThatName() {
		ItemListScreen wall = new ItemListScreen("nobody", false, (short) 1, null, null);
		wall.reset("somebody", false, (short) 1, null, null);
		assertEquals("somebody", wall.displayName);
	}

	@Test
	public void theVerifiedMarkShowsOnlyOnAVerifiedSendersMedia() {
		Profile photo = new Profile(1, "a1.png", "a1.png");
		Message post = new Message(1L, "alice", "alice", "a photo", System.currentTimeMillis(), (short) 0, 0, false,
				new Command2[] {new Command2("photo", "Open", "a1.png", null, 1L, photo)});
		MessageItem item = new MessageItem(post, 0, 0, 200);
		Image star = MainCanvas.starIcon;
		MainCanvas.starIcon = Image.createImage(4, 4);
		Emulator.serially(() -> {
			Graphics red = MainCanvas.starIcon.getGraphics();
			red.setColor(0xFF0000);
			red.fillRect(0, 0, 4, 4);
		});
		try {
			assertTrue(markDrawn(item));
			photo.verified = false;
			assertFalse(markDrawn(item));
		} finally {
			MainCanvas.starIcon = star;
		}
	}

	/** Paints the item and tells whether the (red) star shows where the mark goes. */
	private static boolean markDrawn(final MessageItem item) {
		final Image canvas = Image.createImage(item.width, item.height);
		Emulator.serially(() -> item.draw(canvas.getGraphics()));
		int[] pixel = new int[1];
		canvas.getRGB(pixel, 0, 1, item.width - 20, item.height - 16, 1, 1);
		return (pixel[0] & 0xFFFFFF) == 0xFF0000;
	}

	/** The rows of the feed browser's list. */
	private static Container[] rows() {
		ChatSession list = RssListScreen.getList(MainCanvas.browserForm);
		Container[] rows = new Container[list.items.size()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (Container) list.items.get(i);
		return rows;
	}

	@Test
	public void anArticleKeepsEachRowsLinkAndItsPhotosPageInTheViewer() throws Exception {
		NetworkManager.getInstance().requestFeed("week");
		Emulator.await(() -> MainCanvas.browserForm != null && rows().length == 3 && "Red".equals(rows()[0].text));
		assertEquals("sport", rows()[2].link);
		assertNull(rows()[2].getData());
		assertEquals(1, rows()[1].getData().kind);
		assertEquals("a2.png", rows()[1].getData().path);
		// Fire on the first row shows its photo, and the article's photos page as one list.
		RssListScreen.getList(MainCanvas.browserForm).handleKey(-5);
		Emulator.await(() -> MainCanvas.imageViewForm != null && ImageViewForm.photo != null && ImageViewForm.photo.getWidth() == 8);
		assertArrayEquals(new String[] {"a1.png", "a2.png"}, MainCanvas.imageList);
	}

	@Test
	public void theSearchBoxListsTheBookmarksAndOpensATypedOrPastedFeed() throws Exception {
		Preferences.getInstance().addBookmark("Sport", "sport");
		Globals.searchCommand.action.execute();
		Emulator.await(() -> Emulator.current() instanceof ListForm);
		ListForm list = (ListForm) Emulator.current();
		assertEquals("sport", list.getString(0));
		list.commandAction(List.SELECT_COMMAND, list);
		Emulator.await(() -> Emulator.current() instanceof TextBox);
		TextBox box = (TextBox) Emulator.current();
		assertEquals("sport", box.getString());
		// Copy and Paste share the app's clipboard.
		box.setString("rss://week");
		Emulator.command(box, Strings.getInstance().copy);
		box.setString("");
		Emulator.command(box, Strings.getInstance().paste);
		assertEquals("rss://week", box.getString());
		Emulator.command(box, Strings.getInstance().open);
		Emulator.await(() -> MainCanvas.browserForm != null && "week".equals(Globals.currentFeed) && "Red".equals(rows()[0].text));
		Emulator.command(list, Strings.getInstance().backLabel);
		Emulator.await(() -> Emulator.current() == MainCanvas.getInstance());
	}

	@Test
	public void aRefusedPurchaseShowsItsErrorAndKeepsTheBalance() throws Exception {
		long coins = MainCanvas.coinCount;
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().purchase("vip", 1, (short) 100);
		String error = Strings.getInstance().notEnoughMoney;
		Emulator.await(() -> Emulator.dialogText().equals(error.trim()));
		assertEquals(0L, server.getBalance("alice"));
		assertEquals(coins, MainCanvas.coinCount);
		MainCanvas.showMainScreen();
	}

	@Test
	public void aDroppedConnectionTakesTheReconnectPath() throws Exception {
		server.dropConnection("alice");
		Emulator.await(() -> Globals.connectionLost);
		// retryConnect() tries again after 5 seconds and signs in again.
		Emulator.await(() -> !Globals.connectionLost);
		NetworkManager.getInstance().requestWall("alice", 0L, false);
		Emulator.await(() -> MainCanvas.meForm != null && "alice".equals(MainCanvas.meForm.name));
	}
}
