package unnamed;

import static org.junit.Assert.*;


import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import server.ChatServer;

/**
 * The app's NetworkManager against the server stand-in on a loopback port: sign-in and the buddy
 * list, the Me timeline, a message to another session, a refused purchase, and a dropped connection.
 */
public class NetworkTest {
	private static ChatServer server;
	private static Socket bob;

	interface Check {
		boolean ok() throws Exception;
	}

	private static void waitFor(Check c) throws Exception {
		for (int i = 0; i < 300 && !c.ok(); i++)
			Thread.sleep(50);
		assertTrue(c.ok());
	}

	/** A second session, signed in over a raw socket. */
	private static String bobSays(String line) throws Exception {
		OutputStream out = bob.getOutputStream();
		out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
		return bobReads();
	}

	private static String bobReads() throws Exception {
		StringBuilder b = new StringBuilder();
		InputStream in = bob.getInputStream();
		for (int ch; (ch = in.read()) != '\n' && ch >= 0;)
			b.append((char) ch);
		return new String(b.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	@BeforeClass
	public static void start() throws Exception {
		server = ChatServer.start(0, Files.createTempDirectory("net-test").toFile());
		System.setProperty("Server-Address", "localhost:" + server.getPort());
		Emulator.start();
		bob = new Socket("localhost", server.getPort());
		assertTrue(bobSays("1\tHELLO\tbob\tx").startsWith("1\tWELCOME\tbob"));
		// Sign-in connects to the server the setting names now, even if an earlier test used another.
		NetworkManager.getInstance().login("alice", "secret");
		waitFor(() -> "alice".equals(MainCanvas.myUsername) && MainCanvas.chatListForm != null);
	}

	@Test
	public void signInShowsTheBuddyList() throws Exception {
		waitFor(() -> MainCanvas.chatListForm.list.j("bob") != null);
		assertTrue(NetworkManager.getInstance().friends.contains("bob"));
		assertEquals("alice", NetworkManager.i().h);
	}

	@Test
	public void aPostComesBackOnTheMeTimeline() throws Exception {
		NetworkManager.getInstance().sendMessage("hello from the net test", null, (short) 0);
		NetworkManager.getInstance().openChat(0L, true);
		waitFor(() -> {
			if (MainCanvas.meForm == null || MainCanvas.meForm.getItems() == null)
				return false;
			for (Component c : MainCanvas.meForm.getItems())
				if (c instanceof MessageItem && "hello from the net test".equals(MessageItem.getMessage((MessageItem) c).getText()))
					return true;
			return false;
		});
	}

	@Test
	public void aMessageReachesTheOtherSession() throws Exception {
		NetworkManager.i().b(new String[] {"bob"}, "hi bob", (short) 0);
		String line = bobReads();
		while (!line.startsWith("0\tIM"))
			line = bobReads();
		assertEquals("0\tIM\talice\thi bob\t0", line);
	}

	@Test
	public void aRefusedPurchaseShowsItsErrorAndKeepsTheBalance() throws Exception {
		long coins = MainCanvas.coinCount;
		MainCanvas.showMainScreen();
		NetworkManager.getInstance().purchase("vip", 1, (short) 100);
		String error = Strings.getInstance().notEnoughMoney;
		waitFor(() -> MainCanvas.activeScreen != null && MainCanvas.activeScreen.lines != null
				&& String.join(" ", MainCanvas.activeScreen.lines).replaceAll("\\s+", " ").trim().equals(error.trim()));
		assertEquals(0L, server.getBalance("alice"));
		assertEquals(coins, MainCanvas.coinCount);
		MainCanvas.showMainScreen();
	}

	@Test
	public void aDroppedConnectionTakesTheReconnectPath() throws Exception {
		server.dropConnection("alice");
		waitFor(() -> Globals.O);
		// n() tries again after 5 seconds and signs in again.
		for (int i = 0; i < 300 && Globals.O; i++)
			Thread.sleep(50);
		assertFalse(Globals.O);
		NetworkManager.getInstance().openChat("alice", 0L, false);
		waitFor(() -> MainCanvas.meForm != null && "alice".equals(MainCanvas.meForm.name));
	}
}
