package unnamed;

import static org.junit.Assert.*;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.nio.file.Files;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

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
		if (OlaMEMIDlet.display == null)
			Emulator.serve(Files.createTempDirectory("framework-test").toFile());
		Emulator.start();
		Emulator.signOut();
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
		Emulator.press(-2);
		assertTrue(second.isFocused());
		assertFalse(first.isFocused());
		Emulator.press(-5);
		// An OlaButton fires a few ticks of the run loop after the key.
		Emulator.waitFor(() -> b.runs > 0, 3000);
		assertEquals(1, b.runs);
		assertEquals(0, a.runs);
		Emulator.press(-1);
		assertTrue(first.isFocused());
	}

	@Test
	public void optionsSoftKeyOpensTheCommandsAndRunsTheChosenOne() throws Exception {
		Count a = new Count(), one = new Count(), two = new Count();
		BaseScreen screen = screenWith(new OlaButton("a", a, 10, 10, 80, 20), new OlaButton("b", a, 10, 40, 80, 20));
		screen.addCommand(new ActionButton("one", one));
		screen.addCommand(new ActionButton("two", two));
		Emulator.press(-6);
		assertTrue(screen.isMenuOpen());
		assertEquals(2, screen.getMenuItems().length);
		Emulator.press(-2);
		Emulator.press(-5);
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
		assertNotNull(MainCanvas.activeDialog);
		Emulator.press(-2);
		assertTrue(first.isFocused());
		Emulator.press(-3);
		Emulator.press(-5);
		Emulator.waitFor(() -> ok.runs > 0, 3000);
		assertEquals(1, ok.runs);
		assertNull(MainCanvas.activeDialog);
		Emulator.press(-2);
		assertTrue(second.isFocused());
	}

	@Test
	public void optionSelectorRightChangesTheChoiceAndRunsItsListener() throws Exception {
		MainCanvas.showMainScreen();
		MainCanvas.showSettings();
		SettingsScreen settings = (SettingsScreen) MainCanvas.currentScreen();
		assertTrue(settings.colorRow.isFocused());
		Emulator.press(-2);
		assertTrue(settings.alarmSoundChoice.isFocused());
		int before = settings.alarmSoundChoice.getSelected();
		Emulator.press(-4);
		assertEquals((before + 1) % 2, settings.alarmSoundChoice.getSelected());
		assertEquals(settings.alarmSoundChoice.getSelected() == 0, MainCanvas.alarmSound);
		Emulator.press(-4);
		assertEquals(before, settings.alarmSoundChoice.getSelected());
		assertEquals(before == 0, MainCanvas.alarmSound);
	}

	@Test
	public void aTabsPopUpMenuEndsAboveTheTabStrip() throws Exception {
		BaseScreen first = new BaseScreen(), second = new BaseScreen();
		for (int i = 0; i < 8; i++)
			second.addCommand(new ActionButton("command " + i, new Count()));
		TabHost tabs = new TabHost(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		tabs.addTab(first, "first", "first", 0, 0, 1);
		tabs.addTab(second, "second", "second", 0, 0, 2);
		MainCanvas.showMainScreen();
		tabs.selectTab("second");
		Emulator.press(-6);
		assertTrue(second.isMenuOpen());
		Image shot = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
		Emulator.serially(() -> tabs.paintFull(shot.getGraphics()));
		// The menu's bottom border is the row just above the strip.
		int[] pixel = new int[1];
		int stripTop = MainCanvas.screenHeight - BaseScreen.bottomBarHeight - Fonts.smallFont.getHeight() - 6;
		shot.getRGB(pixel, 0, 1, 20, stripTop - 1, 1, 1);
		assertEquals(MainCanvas.shadeColors[60] & 0xffffff, pixel[0] & 0xffffff);
		MainCanvas.showMainScreen();
	}

	@Test
	public void upAndDownMoveTheRowOfAFeedList() {
		RssListScreen feeds = new RssListScreen();
		feeds.showListing("feeds", new String[] {"one", "two", "three"}, new String[3], 0);
		MainCanvas.showMainScreen();
		MainCanvas.showScreen(feeds);
		Emulator.press(-2);
		Emulator.press(-2);
		assertEquals(2, RssListScreen.getFocusedIndex(feeds));
		Emulator.press(-1);
		assertEquals(1, RssListScreen.getFocusedIndex(feeds));
	}

	@Test
	public void theSettingsScrollToTheirLastRow() throws Exception {
		MainCanvas.showMainScreen();
		MainCanvas.showSettings();
		SettingsScreen settings = (SettingsScreen) MainCanvas.currentScreen();
		for (int i = 0; i < 30 && !settings.autoSaveChoice.isFocused(); i++)
			Emulator.press(-2);
		Emulator.await(() -> settings.autoSaveChoice.top + settings.autoSaveChoice.height <= settings.height);
		MainCanvas.showMainScreen();
	}
}
