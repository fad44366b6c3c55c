package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/** The language sets: selecting one, the settings screen's language choice, and the text check. */
public class StringsTest {

	@After
	public void backToVietnamese() {
		Strings.getInstance().select(0);
	}

	@Test
	public void selectReplacesTheActiveSet() {
		Strings.getInstance().select(1);
		assertTrue(Strings.getInstance() instanceof StringResources);
		assertEquals(1, Strings.b());
		assertEquals("Cancel", Strings.getInstance().cancel);
		assertEquals("Play", Strings.getInstance().play);
		Strings.getInstance().select(0);
		assertTrue(Strings.getInstance() instanceof VietnameseStrings);
		assertEquals(0, Strings.b());
		assertEquals("Hủy", Strings.getInstance().cancel);
	}

	@Test
	public void settingsLanguageChoiceSwitchesTheSet() throws Exception {
		// SettingsScreen needs the running canvas to lay itself out, so only its language selector
		// is set up here; ThemeListener reads nothing else from the screen.
		Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		f.setAccessible(true);
		Object unsafe = f.get(null);
		SettingsScreen screen = (SettingsScreen) unsafe.getClass().getMethod("allocateInstance", Class.class)
				.invoke(unsafe, SettingsScreen.class);
		screen.themeChoice = new OptionSelector("", new String[] {"Tiếng Việt", "English"}, 10, 100);
		Strings.getInstance().select(0);
		screen.themeChoice.select(1, false);
		runListener(screen);
		assertTrue(Strings.getInstance() instanceof StringResources);
		screen.themeChoice.select(0, false);
		runListener(screen);
		assertTrue(Strings.getInstance() instanceof VietnameseStrings);
	}

	private static void runListener(SettingsScreen screen) {
		try {
			new ThemeListener(screen).execute();
		} catch (Throwable noCanvas) {
			// The notice after the switch needs the canvas; the switch itself has happened.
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
