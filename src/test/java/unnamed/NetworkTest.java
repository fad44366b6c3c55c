package unnamed;

import static org.junit.Assert.assertEquals;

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
