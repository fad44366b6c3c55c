package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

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
		server = Emulator.serve(Files.createTempDirectory("net-test").toFile());
		Emulator.start();
		// Sign-in connects to the server the setting names now, even if an earlier test used another.
		NetworkManager.getInstance().login("alice", "secret");
		Emulator.await(() -> "alice".equals(MainCanvas.myUsername) && MainCanvas.chatListForm != null);
	}

	@Test
	public void aPostComesBackOnTheMeTimeline() throws Exception {
		NetworkManager.getInstance().sendMessage("hello from the net test", null, (short) 0);
		NetworkManager.getInstance().openChat(0L, true);
		Emulator.await(() -> {
			if (MainCanvas.meForm == null || MainCanvas.meForm.getItems() == null)
				return false;
			for (Component c : MainCanvas.meForm.getItems())
				if (c instanceof MessageItem && "hello from the net test".equals(MessageItem.getMessage((MessageItem) c).getText()))
					return true;
			return false;
		});
	}

	/** The texts of the posts the Me screen lists, top down. */
	private static String posts() {
		StringBuffer b = new StringBuffer();
		for (Component c : MainCanvas.meForm.getItems())
			if (c instanceof MessageItem)
				b.append(MessageItem.getMessage((MessageItem) c).getText()).append(';');
		return b.toString();
	}

	@Test
	public void moreAddsTheOlderPostsBelowAndOnlyTheOwnTimelineIsPagedById() throws Exception {
		for (int i = 1; i <= 12; i++)
			NetworkManager.getInstance().sendMessage("post " + i, null, (short) 0);
		NetworkManager.getInstance().openChat(0L, true);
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
		NetworkManager.getInstance().openChat("alice", 0L, false);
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
		Emulator.await(() -> Globals.O);
		// n() tries again after 5 seconds and signs in again.
		Emulator.await(() -> !Globals.O);
		NetworkManager.getInstance().openChat("alice", 0L, false);
		Emulator.await(() -> MainCanvas.meForm != null && "alice".equals(MainCanvas.meForm.name));
	}
}
