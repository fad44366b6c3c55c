package unnamed;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

import server.ChatServer;

/**
 * The chat screens against the server stand-in: sign in from the sign-in list, chat with a buddy,
 * the public room's users, and stepping through an image list in the viewer.
 */
public class ChatScreensTest {
	private static Socket bob;

	/** A second user, signed in over a raw socket: sends a line, returns the next reply line. */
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
	public static void signIn() throws Exception {
		File dir = Files.createTempDirectory("chat-test").toFile();
		new File(dir, "media").mkdirs();
		for (int i = 1; i <= 3; i++)
			ImageIO.write(new BufferedImage(8 * i, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "media/p" + i + ".png"));
		ChatServer server = Emulator.serve(dir);
		bob = new Socket("localhost", server.getPort());
		assertTrue(bobSays("1\tHELLO\tbob\tx").startsWith("1\tWELCOME\tbob"));
		Emulator.start();
		// Sign out of any earlier session: this shows the sign-in list.
		Emulator.signOut();
		NetworkManager.getInstance().startConnection(new XmlConfig());
		// Let replies to an earlier session's requests come and go, then drop their dialogs.
		Thread.sleep(500);
		MainCanvas.showMainScreen();
		// While the sign-in list is on view, its fields are nameBox and passwordBox.
		Emulator.await(() -> MainCanvas.currentScreen() instanceof YahooChatList && MainCanvas.nameBox == MainCanvas.currentScreen().getItems()[0]);
		YahooChatList list = (YahooChatList) MainCanvas.currentScreen();
		TextBox2 nick = MainCanvas.nameBox;
		MainCanvas.passwordBox.setText("secret");
		nick.setText(" ");
		list.signIn();
		assertEquals(Strings.getInstance().noNickEntered.trim(), Emulator.dialogText());
		MainCanvas.showMainScreen();
		nick.setText("carol");
		list.signIn();
		Emulator.await(() -> "carol".equals(MainCanvas.myUsername) && MainCanvas.tabBar != null && MainCanvas.currentScreen() == MainCanvas.tabBar);
	}

	@Test
	public void signInShowsTheBuddyListTab() {
		Emulator.await(() -> MainCanvas.chatListForm.list.findContact("bob") != null);
		assertNotNull(MainCanvas.openChatsForm);
		assertTrue(MainCanvas.loginForm != MainCanvas.currentScreen());
	}

	@Test
	public void aTextSentInTheChatWindowShowsThereAndReachesTheBuddy() throws Exception {
		MainCanvas.openChatsForm.open("bob", "bob");
		MainCanvas.chatWindow.send("hi bob");
		assertTrue(Arrays.asList(MainCanvas.chatWindow.getLines()).contains("carol: hi bob"));
		assertEquals(Strings.getInstance().doneMessage.trim(), Emulator.dialogText());
		MainCanvas.showMainScreen();
		String line = bobReads();
		while (!line.startsWith("0\tIM"))
			line = bobReads();
		assertEquals("0\tIM\tcarol\thi bob\t0", line);
		bobSays("2\tIM\tchat\tcarol\thello carol\t0");
		Emulator.await(() -> Arrays.asList(MainCanvas.chatWindow.getLines()).contains("bob: hello carol"));
	}

	@Test
	public void audioAndVideoRefuseWithoutAChatOnView() {
		MainCanvas.showMainScreen();
		MainCanvas.showChatWindowAndSelect();
		MainCanvas.chatWindow.setChat(null, null);
		// Options, then Audio (one down) or Video (two down).
		for (int down = 1; down <= 2; down++) {
			Emulator.press(-6);
			for (int i = 0; i < down; i++)
				Emulator.press(-2);
			Emulator.press(-5);
			assertEquals(Strings.getInstance().noChatMessage.trim(), Emulator.dialogText());
			assertSame(MainCanvas.getInstance(), Emulator.current());
			MainCanvas.showMainScreen();
		}
	}

	@Test
	public void theYahooTabClosesFromItsMenu() {
		MainCanvas.showMainScreen();
		MainCanvas.tabBar.selectTab("yahooList");
		assertSame(MainCanvas.loginForm, MainCanvas.tabBar.getCurrent());
		// Options, then Close below Login.
		Emulator.press(-6);
		Emulator.press(-2);
		Emulator.press(-5);
		assertNull(MainCanvas.loginForm);
		assertFalse(MainCanvas.tabBar.getCurrent() instanceof YahooChatList);
	}

	@Test
	public void theYahooListOpensTwiceAndTheGatewaysRefusalBringsBackTheSignIn() {
		MainCanvas.showMainScreen();
		boolean tab = MainCanvas.loginForm != null;
		MainCanvas.toggleYahooList();
		MainCanvas.showYahooList();
		MainCanvas.showYahooList();
		// The server stand-in has no Yahoo gateway: it refuses the list, and the sign-in tab returns.
		String refused = Strings.getInstance().yahooConnectionError.replaceAll("\\s+", " ").trim();
		Emulator.await(() -> refused.equals(Emulator.dialogText()) && MainCanvas.loginForm != null);
		assertNull(MainCanvas.yahooListForm);
		MainCanvas.showMainScreen();
		if (!tab)
			MainCanvas.hideYahooList();
	}

	@Test
	public void theJoinedRoomListsItsUsers() throws Exception {
		bobSays("3\tROOM\tjoin\t\t0");
		MainCanvas.joinPublicRoom();
		Emulator.await(() -> MainCanvas.publicRoomForm != null && MainCanvas.publicRoomForm.getRoster().findContact("carol") != null);
		assertNotNull(MainCanvas.publicRoomForm.getRoster().findContact("bob"));
	}

	@Test
	public void theImageViewerStepsForwardAndBack() {
		MainCanvas.imageList = new String[] {"p1.png", "p2.png", "p3.png"};
		MainCanvas.imageIndex = 0;
		MainCanvas.showNextImage();
		Emulator.await(() -> MainCanvas.imageViewForm != null && ImageViewForm.photo != null && ImageViewForm.photo.getWidth() == 16);
		assertEquals("p2.png", MainCanvas.currentImage);
		// Left reaches the viewer through the tab strip, which keeps it for paging.
		Emulator.press(-3);
		Emulator.await(() -> ImageViewForm.photo != null && ImageViewForm.photo.getWidth() == 8);
		assertEquals(0, MainCanvas.imageIndex);
	}
}
