package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.ChatServer;

/**
 * The screens a signed-in user reaches from the sign-in screen, the App menu and the room, against
 * the server stand-in: the Me intro, registration with a captcha, the utilities, a contact's
 * profile with its VIP purchases, and the room's links, refresh, send and leave.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OpenersTest {
	private static ChatServer server;
	private static File dir;
	private static Socket bob;
	/** The id of bob's post, his status. */
	private static String bobsPost;

	/** bob, a second user over a raw socket: sends a frame and returns its reply. */
	private static String bob(String frame) throws Exception {
		OutputStream out = bob.getOutputStream();
		out.write((frame + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
		String seq = frame.substring(0, frame.indexOf('\t') + 1);
		InputStream in = bob.getInputStream();
		StringBuilder line = new StringBuilder();
		for (int ch; (ch = in.read()) >= 0;) {
			if (ch != '\n') {
				line.append((char) ch);
			} else if (line.toString().startsWith(seq)) {
				return line.toString();
			} else {
				line.setLength(0);
			}
		}
		return "";
	}

	private static void write(String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeClass
	public static void signIn() throws Exception {
		dir = Files.createTempDirectory("openers-test").toFile();
		write("deposit.txt", "10000\n10.000d\t8631\n15.000d\t8731\n");
		write("roomlinks.txt", "sms\tQuiz\t8731\tQUIZ 1\t1000d\nvip\tVIP\tbob\t\tFREE\n");
		write("shop.txt", "101\that.png\tRed hat\n");
		server = Emulator.serve(dir);
		bob = new Socket("localhost", server.getPort());
		// The user follows bob before bob posts, so bob's post is unread at the sign-in.
		Socket opener = new Socket("localhost", server.getPort());
		opener.getOutputStream().write("1\tHELLO\topener\tx\n2\tFOLLOW\tbob\t\n".getBytes(StandardCharsets.UTF_8));
		bob("1\tHELLO\tbob\tx");
		Thread.sleep(300);
		opener.close();
		bobsPost = bob("2\tPOST\tnews from bob\t0\t0\t").split("\t")[2];
		Emulator.start();
		Emulator.signOut();
		NetworkManager.getInstance().login("opener", "secret");
		Emulator.await(() -> "opener".equals(MainCanvas.myUsername) && MainCanvas.meForm != null && MainCanvas.chatListForm.list.findContact("bob") != null);
	}

	@Test
	public void signInBuildsTheMeTabWithTheUnreadCount() throws Exception {
		Component[] intro = MainCanvas.meForm.getItems();
		assertEquals(Strings.getInstance().youHave + " 1 " + Strings.getInstance().newMeMessage, String.join(" ", ((Label) intro[1]).lines));
		assertTrue(MainCanvas.signedIn);
		// "View ME (1)" opens the own timeline, which lists bob's post.
		((OlaButton) intro[2]).action.execute();
		Emulator.await(() -> MainCanvas.meForm.getItems()[0] instanceof MessageItem);
		assertEquals("news from bob", MessageItem.getMessage((MessageItem) MainCanvas.meForm.getItems()[0]).getText());
	}

	@Test
	public void aReplyToAContactWithAStatusCanGoAsACommentOnIt() throws Exception {
		MainCanvas.openChatsForm.open("bob", "bob");
		// Send (fire) asks with the status beside the text box.
		Emulator.press(-5);
		Emulator.await(() -> MainCanvas.activeDialog != null && MainCanvas.activeDialog.menuType == 13);
		assertEquals("news from bob", DialogScreen.messageText);
		MainCanvas.inputBox.setText("nice news");
		// Down to the check box, tick it (the focus moves to Send), then Send.
		Emulator.press(-2);
		Emulator.press(-5);
		Emulator.press(-5);
		Emulator.await(() -> MainCanvas.activeDialog == null || MainCanvas.activeDialog.menuType != 13);
		// A comment on bob's status is kept with that post.
		String thread = "";
		for (int i = 0; i < 50 && !thread.contains("nice news"); i++, Thread.sleep(100))
			thread = bob("5\tWALL\t=" + bobsPost + "\t0");
		assertTrue(thread.contains("opener\topener\tnice news"));
		MainCanvas.showMainScreen();
	}

	@Test
	public void freeSmsAddsAPhoneNumberOfTenDigitsAsAContact() throws Exception {
		new MenuCommands.Run(MenuCommands.FREE_SMS).execute();
		Emulator.await(() -> Emulator.current() instanceof AlertForm);
		AlertForm box = (AlertForm) Emulator.current();
		AlertForm first = box;
		box.setString("091234567");
		Emulator.command(box, Strings.getInstance().ok);
		assertEquals(Strings.getInstance().invalidLengthMessage.trim(), Emulator.dialogText());
		MainCanvas.showMainScreen();
		new MenuCommands.Run(MenuCommands.FREE_SMS).execute();
		Emulator.await(() -> Emulator.current() instanceof AlertForm && Emulator.current() != first);
		box = (AlertForm) Emulator.current();
		box.setString("0912345678");
		Emulator.command(box, Strings.getInstance().ok);
		assertNotNull(MainCanvas.chatListForm.list.findContact("0912345678"));
	}

	@Test
	public void utilitiesOpenTheTrustedNumbersPhotosAndKenDeposit() throws Exception {
		new MenuCommands.Run(MenuCommands.TRUSTED).execute();
		Emulator.await(() -> MainCanvas.trustedForm != null && MainCanvas.activeDialog == null);
		new BackListener(MainCanvas.trustedForm).execute();
		assertNull(MainCanvas.trustedForm);

		new MenuCommands.Run(MenuCommands.PHOTOS).execute();
		Emulator.await(() -> MainCanvas.photoBoxForm != null && MainCanvas.activeDialog == null);
		MainCanvas.hidePhotoBox();

		new MenuCommands.Run(MenuCommands.KEN).execute();
		Emulator.await(() -> MainCanvas.activeDialog != null && MainCanvas.activeDialog.menuType == 18);
		assertEquals("15.000d", DialogScreen.secondaryItem.label);
		// The deposit goes out by SMS, which this host refuses: nothing is credited.
		int eggs = MainCanvas.coinCount;
		new DepositAction(new String[] {"8631", "8731"}, "10000").execute();
		assertEquals(Strings.getInstance().notSent.replace(" ", ""), Emulator.dialogText().replace(" ", ""));
		assertEquals(eggs, MainCanvas.coinCount);
		assertEquals(0L, server.getBalance("opener"));
		MainCanvas.showMainScreen();
	}

	@Test
	public void theShopsVipOnlyRefusalOffersTheVipPurchase() throws Exception {
		new MenuCommands.Run(MenuCommands.SHOP).execute();
		Emulator.await(() -> MainCanvas.avatarShopForm != null);
		MainCanvas.avatarShopForm.openRow(0);
		Emulator.await(() -> Emulator.dialogText().equals(Strings.getInstance().vipFeature.trim()));
		new ShowPageAction().execute();
		assertEquals(15, MainCanvas.activeDialog.menuType);
		assertEquals("opener", MainCanvas.pendingTarget);
		MainCanvas.showMainScreen();
		MainCanvas.closeAvatarShop();
	}

	@Test
	public void aContactsProfileOpensAndItsKenPurchasesTakeThePacksFromTheServer() throws Exception {
		MainCanvas.chatListForm.list.selected = 0;
		new MenuCommands.Run(MenuCommands.PROFILE).execute();
		Emulator.await(() -> MainCanvas.profileForm != null && MainCanvas.activeDialog == null);
		// With no packs the purchase with Ken says so; a later extend opens its own dialog.
		MainCanvas.showAlertDialog("bob");
		Emulator.await(() -> Emulator.dialogText().equals(Strings.getInstance().contentMissing.trim()));
		MainCanvas.showMainScreen();
		write("packs.txt", "7001\t30\t500\n");
		MainCanvas.showLockDialog("bob");
		Emulator.await(() -> MainCanvas.activeDialog != null && MainCanvas.activeDialog.menuType == 22);
		MainCanvas.showMainScreen();
		MainCanvas.closeProfile();
	}

	@Test
	public void theAppMenusSettingsAndHelpOpenTheirScreens() {
		new OptionsAction(null).execute();
		assertTrue(MainCanvas.currentScreen() instanceof SettingsScreen);
		MainCanvas.closeSettings();
		new HelpAction2(null).execute();
		assertSame(MainCanvas.browserForm, MainCanvas.tabBar.getCurrent());
	}

	@Test
	public void theRoomHasItsLinksAndARefreshSendAndLeave() throws Exception {
		MainCanvas.joinPublicRoom();
		Emulator.await(() -> MainCanvas.publicRoomForm != null && MainCanvas.activeDialog == null);
		assertEquals(2, Globals.items.length);
		// A link with a price asks first.
		new ItemSelectAction(null, 0).execute();
		assertEquals((Strings.getInstance().servicePrice + " 1000d").replaceAll("\\s+", " ").trim(), Emulator.dialogText());
		MainCanvas.showMainScreen();

		bob("3\tROOM\tjoin\t\t0");
		ChatScreen room = MainCanvas.publicRoomForm;
		new ShowMainAction(room).execute();
		Emulator.await(() -> room.getRoster().findContact("bob") != null);
		assertSame(room, MainCanvas.publicRoomForm);

		new SendMessageAction(new ConfirmActionHandler(room)).execute();
		assertSame(room, MainCanvas.publicRoomForm);
		new RemoveAndCloseAction(room).execute();
		assertNull(MainCanvas.publicRoomForm);
	}

	/** Registers nick from the sign-in screen; returns the form, filled in with a wrong code. */
	private static MetadataForm register(String nick) throws Exception {
		YahooChatList signIn = (YahooChatList) MainCanvas.currentScreen();
		MainCanvas.nameBox.setText(nick);
		signIn.register();
		// The form comes with the nick typed on the sign-in screen, which it does not let change.
		Emulator.await(() -> MainCanvas.registerForm != null && nick.equals(MainCanvas.registerForm.nameField.getText()));
		MetadataForm form = MainCanvas.registerForm;
		assertNull(MainCanvas.activeDialog);
		form.displayNameField.setText("New Comer");
		form.passwordField.setText("secret1");
		form.confirmPasswordField.setText("secret1");
		form.phoneField.setText("0912333444");
		form.captchaCodeField.setText("0");
		return form;
	}

	@Test
	public void whenANewcomerRegistersTheCaptchaCodeIsChecked() throws Exception {
		Emulator.signOut();
		// bob is signed in, so his nick is taken.
		MetadataForm form = register("bob");
		form.captchaCodeField.setText(server.lastCaptcha());
		new SubmitCallback(form).execute();
		Emulator.await(() -> Emulator.dialogText().equals(Strings.getInstance().nickUsedOrInvalid.trim()));
		Emulator.signOut();
		form = register("newcomer");
		new SubmitCallback(form).execute();
		Emulator.await(() -> Emulator.dialogText().equals(Strings.getInstance().codeInvalid.trim()));
		MainCanvas.showMainScreen();
		form.captchaCodeField.setText(server.lastCaptcha());
		new SubmitCallback(form).execute();
		// Signed in, and the wait dialog of the registration is gone with the answer.
		Emulator.await(() -> "newcomer".equals(MainCanvas.myUsername) && MainCanvas.currentScreen() == MainCanvas.tabBar && MainCanvas.activeDialog == null);
	}
}
