package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/** The language sets: the settings screen's language choice, slot 16 at start, and the text check. */
public class StringsTest {

	@After
	public void backToVietnamese() {
		Strings.getInstance().select(0);
	}

	@Test
	public void settingsLanguageChoiceSwitchesTheSet() {
		Emulator.start();
		MainCanvas.showMainScreen();
		MainCanvas.showSettings();
		SettingsScreen settings = (SettingsScreen) MainCanvas.currentScreen();
		Strings.getInstance().select(0);
		settings.languageChoice.select(1, true);
		assertTrue(Strings.getInstance() instanceof StringResources);
		assertEquals("Cancel", Strings.getInstance().cancel);
		assertEquals("Play", Strings.getInstance().play);
		// The shared menu commands take the new texts too.
		assertEquals(Strings.getInstance().bookmarks, Globals.bookmarksCommand.label);
		assertEquals(Strings.getInstance().exit, MenuCommands.exitCommand.label);
		settings.languageChoice.select(0, true);
		assertTrue(Strings.getInstance() instanceof VietnameseStrings);
		assertEquals("Hủy", Strings.getInstance().cancel);
		MainCanvas.showMainScreen();
	}

	@Test
	public void slot16ChoosesEnglishAtStart() {
		Emulator.start();
		String saved = Preferences.values[16];
		try {
			Preferences.values[16] = "1";
			MainCanvas.initialize();
			assertEquals(1, Strings.b());
		} finally {
			Preferences.values[16] = saved;
		}
	}

	@Test
	public void textCheckFailsForTheTextsAsTheyAreAndSeesAChange() throws Exception {
		Method sum = MainCanvas.class.getDeclaredMethod("totalFieldLength");
		sum.setAccessible(true);
		Strings.getInstance().select(0);
		int vi = ((Integer) sum.invoke(null)).intValue();
		assertEquals(14317, vi);
		assertTrue(vi != 0x37d2);
		Strings.getInstance().select(1);
		int en = ((Integer) sum.invoke(null)).intValue();
		assertEquals(12624, en);
		assertTrue(en != 0x314e);
		Strings.getInstance().ok = "Okay";
		assertEquals(en + 2, ((Integer) sum.invoke(null)).intValue());
	}
}
