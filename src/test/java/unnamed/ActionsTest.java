package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The action and handler classes on the running app: a purchase dialog's check boxes, an item
 * command of the Me screen, and the exit command's one-time prompt.
 */
public class ActionsTest {

	@BeforeClass
	public static void start() throws Exception {
		if (System.getProperty("Server-Address") == null)
			Emulator.serve(Files.createTempDirectory("actions-test").toFile());
		Emulator.start();
		// An app that another test started without a server still points at the default address.
		NetworkManager.getInstance().startConnection(new XmlConfig());
	}

	private static void press(CheckBox box) {
		MainCanvas.activeDialog.clearComponents();
		box.setFocus(true);
		box.handleKey(-5);
	}

	/** What the SMS send was given: MainCanvas.sendSms logs "[text] to [number]". */
	private static String smsOf(Action buy) {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			buy.execute();
		} finally {
			System.setOut(out);
		}
		return log.toString();
	}

	@Test
	public void extendVipBoxesStayExclusiveAndTheTickedOneChoosesTheNumber() throws Exception {
		MainCanvas.showConfirmDialog("acttest");
		CheckBox ten = DialogScreen.primaryItem, twenty = DialogScreen.secondaryItem;
		assertTrue(twenty.checked);
		assertFalse(ten.checked);
		// The boxes stack one text row plus 5 pixels apart, inside the dialog's room for them.
		assertEquals(Fonts.font.getHeight() + 5, twenty.top - ten.top);
		press(ten);
		assertTrue(ten.checked);
		assertFalse(twenty.checked);
		press(ten);
		assertFalse(ten.checked);
		assertTrue(twenty.checked);
		press(twenty);
		assertTrue(ten.checked);
		assertFalse(twenty.checked);
		assertTrue(smsOf(new BuyVipAltAction()).contains("[BUYVIP acttest] to [8631]"));

		MainCanvas.showMainScreen();
		MainCanvas.showConfirmDialog("acttest");
		press(DialogScreen.primaryItem);
		press(DialogScreen.secondaryItem);
		assertTrue(DialogScreen.secondaryItem.checked);
		assertFalse(DialogScreen.primaryItem.checked);
		assertTrue(smsOf(new BuyVipAltAction()).contains("[BUYVIP acttest] to [8731]"));
		MainCanvas.showMainScreen();
	}

	@Test
	public void searchOpensTheTypedTopicsMePage() throws Exception {
		NetworkManager.getInstance().login("acttest", "secret");
		assertTrue(Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				return MainCanvas.tabBar != null && MainCanvas.currentScreen() == MainCanvas.tabBar;
			}
		}, 20000));
		ItemListScreen screen = new ItemListScreen("acttest", true, (short) 1, null, null);
		new SearchAction(screen).execute();
		assertEquals(14, MainCanvas.activeDialog.menuType);
		MainCanvas.inputBox.setText("#acttopic");
		CloseHandler.focusFirstButton(MainCanvas.activeDialog).action.execute();
		assertTrue(screen.reloadPending);
		assertTrue(Emulator.waitFor(new Emulator.Condition() {
			public boolean holds() {
				return "#acttopic".equalsIgnoreCase(MainCanvas.meForm.name);
			}
		}, 10000));
		// A reply on this wall names the topic.
		assertEquals("#acttopic", Globals.currentWall);
	}

	@Test
	public void exitAsksOnlyTheFirstTime() {
		MainMenu.firstRun = true;
		new ExitAction(null).execute();
		assertFalse(MainMenu.firstRun);
		DialogScreen prompt = MainCanvas.activeDialog;
		assertNotNull(prompt);
		assertTrue(CloseHandler.focusFirstButton(prompt).action instanceof ExitConfirmAction);
		// A second exit would end the MIDlet (and the test's VM) at once, without a prompt.
		MainCanvas.showMainScreen();
	}
}
