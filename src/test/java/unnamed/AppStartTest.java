package unnamed;

import static org.junit.Assert.assertTrue;

import com.mg.ola.me.main.OlaMEMIDlet;

import org.junit.Test;

/** The start class: splash, then MainCanvas with the terms screen until they are accepted. */
public class AppStartTest {

	@Test
	public void startsOnMainCanvasWithTheFirstScreen() {
		Emulator.start();
		assertTrue(OlaMEMIDlet.display.getCurrent() instanceof MainCanvas);
		// A fresh start (record stores in memory) has no accepted terms.
		assertTrue(Emulator.firstScreen instanceof AboutScreen);
	}

	@Test
	public void acceptedTermsStartOnTheSignInList() {
		Emulator.start();
		String saved = Preferences.values[20];
		try {
			Preferences.values[20] = "1";
			OlaMEMIDlet.showFirstScreen();
			assertTrue(MainCanvas.currentScreen() instanceof YahooChatList);
		} finally {
			Preferences.values[20] = saved;
		}
	}
}
