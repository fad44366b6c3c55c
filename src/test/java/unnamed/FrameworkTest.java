package unnamed;

import static org.junit.Assert.*;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import server.ChatServer;

/**
 * The screen framework on the running app, driven by keys sent to MainCanvas: focus moves and
 * fire, the Options soft key, a dialog over a screen, and an option selector of the settings.
 */
public class FrameworkTest {

	/** Counts its runs. */
	static class Count implements Action {
		int runs;

		public void execute() {
			runs++;
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		if (OlaMEMIDlet.display == null) {
			ChatServer server = ChatServer.start(0, Files.createTempDirectory("framework-test").toFile());
			System.setProperty("Server-Address", "localhost:" + server.getPort());
		}
		Emulator.start();
		Emulator.signOut();
	}

	private static void press(int key) {
		MainCanvas.getInstance().keyPressed(key);
		MainCanvas.getInstance().keyReleased(key);
	}

	/** Waits for the run loop's ticks (an OlaButton fires a few ticks after fire). */
	private static void waitFor(Count c, int runs) throws InterruptedException {
		for (int i = 0; i < 60 && c.runs < runs; i++)
			Thread.sleep(50);
	}

	private static BaseScreen screenWith(OlaButton first, OlaButton second) {
		BaseScreen screen = new BaseScreen();
		screen.addComponent(first);
		screen.addComponent(second);
		first.setFocus(true);
		MainCanvas.showMainScreen();
		MainCanvas.showScreen(screen);
		return screen;
	}

	@Test
	public void downMovesTheFocusAndFireRunsTheFocusedButton() throws Exception {
		Count a = new Count(), b = new Count();
		OlaButton first = new OlaButton("a", a, 10, 10, 80, 20), second = new OlaButton("b", b, 10, 40, 80, 20);
		screenWith(first, second);
		press(-2);
		assertTrue(second.isFocused());
		assertFalse(first.isFocused());
		press(-5);
		waitFor(b, 1);
		assertEquals(1, b.runs);
		assertEquals(0, a.runs);
		press(-1);
		assertTrue(first.isFocused());
	}

	@Test
	public void optionsSoftKeyOpensTheCommandsAndRunsTheChosenOne() throws Exception {
		Count a = new Count(), one = new Count(), two = new Count();
		BaseScreen screen = screenWith(new OlaButton("a", a, 10, 10, 80, 20), new OlaButton("b", a, 10, 40, 80, 20));
		screen.addCommand(new ActionButton("one", one));
		screen.addCommand(new ActionButton("two", two));
		press(-6);
		assertTrue(screen.isMenuOpen());
		assertEquals(2, screen.getMenuItems().length);
		press(-2);
		press(-5);
		assertFalse(screen.isMenuOpen());
		assertEquals(0, one.runs);
		assertEquals(1, two.runs);
		assertEquals(0, a.runs);
	}

	@Test
	public void aDialogTakesTheKeysUntilItCloses() throws Exception {
		Count a = new Count();
		OlaButton first = new OlaButton("a", a, 10, 10, 80, 20), second = new OlaButton("b", a, 10, 40, 80, 20);
		screenWith(first, second);
		final Count ok = new Count();
		Action close = new Action() {
			public void execute() {
				ok.execute();
				MainCanvas.resetToMain();
			}
		};
		MainCanvas.showPrompt("framework", new String[] {"ok", "no"}, new Action[] {close, new Count()}, 1);
		assertNotNull(MainCanvas.activeScreen);
		press(-2);
		assertTrue(first.isFocused());
		press(-3);
		press(-5);
		waitFor(ok, 1);
		assertEquals(1, ok.runs);
		assertNull(MainCanvas.activeScreen);
		press(-2);
		assertTrue(second.isFocused());
	}

	@Test
	public void optionSelectorRightChangesTheChoiceAndRunsItsListener() throws Exception {
		MainCanvas.showMainScreen();
		MainCanvas.showShareForm();
		SettingsScreen settings = (SettingsScreen) MainCanvas.currentScreen();
		assertTrue(settings.tabBar.isFocused());
		press(-2);
		assertTrue(settings.musicChoice.isFocused());
		int before = settings.musicChoice.getSelected();
		press(-4);
		assertEquals((before + 1) % 2, settings.musicChoice.getSelected());
		assertEquals(settings.musicChoice.getSelected() == 0, MainCanvas.alarmSound);
		press(-4);
		assertEquals(before, settings.musicChoice.getSelected());
		assertEquals(before == 0, MainCanvas.alarmSound);
	}
}
