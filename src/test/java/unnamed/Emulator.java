package unnamed;

import static org.junit.Assert.assertTrue;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import server.ChatServer;

/**
 * Test helper: starts the app once per JVM on MicroEmulator's headless device, in this class
 * loader (so the tests see the app's statics), and sends keys to MainCanvas.
 */
public final class Emulator {

	/** A condition polled by {@link #waitFor}. */
	public interface Condition {
		boolean holds();
	}

	/** The screen MainCanvas showed first, when this helper started the app; else null. */
	public static BaseScreen firstScreen;

	private Emulator() {
	}

	/**
	 * Starts the MIDlet unless it runs already, skips the splash, and returns once MainCanvas is
	 * on the display with its first screen.
	 */
	public static synchronized MainCanvas start() {
		boolean launch = OlaMEMIDlet.display == null;
		if (launch)
			org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", OlaMEMIDlet.class.getName()});
		waitFor(new Condition() {
			public boolean holds() {
				Displayable d = current();
				if (d instanceof SplashCanvas)
					((SplashCanvas) d).keyPressed(-5);
				return d instanceof MainCanvas && MainCanvas.currentScreen() != null;
			}
		}, 30000);
		if (launch) {
			firstScreen = MainCanvas.currentScreen();
			acceptTerms();
		}
		return MainCanvas.getInstance();
	}

	/**
	 * Accepts the terms as a user does, so the tests run behind that check: fire closes the notice
	 * and then presses Accept, until the sign-in list shows.
	 */
	private static void acceptTerms() {
		waitFor(new Condition() {
			long next;

			public boolean holds() {
				if (MainCanvas.currentScreen() instanceof AboutScreen && System.currentTimeMillis() > next) {
					press(-5);
					next = System.currentTimeMillis() + 500;
				}
				return MainCanvas.currentScreen() instanceof YahooChatList;
			}
		}, 30000);
	}

	/** Signs out of any session an earlier test opened, so no reply or push arrives meanwhile. */
	public static void signOut() {
		NetworkManager.getInstance().disconnect();
		MainCanvas.showMainScreen();
	}

	/** What the lcdui Display shows, or null before the MIDlet has started. */
	public static Displayable current() {
		return OlaMEMIDlet.display == null ? null : OlaMEMIDlet.display.getCurrent();
	}

	/** Puts d on the display and waits until it is shown (MainCanvas paints only then). */
	public static void show(final Displayable d) {
		OlaMEMIDlet.display.setCurrent(d);
		waitFor(new Condition() {
			public boolean holds() {
				return d.isShown();
			}
		}, 5000);
	}

	/** The dialog on top, or null. */
	public static DialogScreen dialog() {
		return MainCanvas.activeDialog;
	}

	/** The text of the dialog on top, its lines joined with runs of white space made one; "" without one. */
	public static String dialogText() {
		DialogScreen d = dialog();
		return d == null || d.lines == null ? "" : String.join(" ", d.lines).replaceAll("\\s+", " ").trim();
	}

	/** Starts the server stand-in on a free port, keeping its data in dir, and points the app's setting at it. */
	public static ChatServer serve(File dir) throws IOException {
		ChatServer server = ChatServer.start(0, dir);
		System.setProperty("Server-Address", "localhost:" + server.getPort());
		return server;
	}

	/** The commands an lcdui screen offers. */
	private static java.util.Vector<?> commands(Displayable d) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		return (java.util.Vector<?>) commands.invoke(d);
	}

	/** Runs the command labelled label of an lcdui screen, as its soft key does. */
	public static void command(Displayable d, String label) throws Exception {
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		listener.setAccessible(true);
		for (Object c : commands(d))
			if (((Command) c).getLabel().equals(label)) {
				((CommandListener) listener.invoke(d)).commandAction((Command) c, d);
				return;
			}
		throw new AssertionError("no command " + label);
	}

	/** The labels of the commands an lcdui screen offers. */
	public static java.util.List<String> commandLabels(Displayable d) throws Exception {
		java.util.List<String> labels = new java.util.ArrayList<String>();
		for (Object c : commands(d))
			labels.add(((Command) c).getLabel());
		return labels;
	}

	/**
	 * Runs r on the display's event thread, where the canvas paints, and waits for it: the host's
	 * Graphics share an unsynchronised colour cache, so a test paints there too.
	 */
	public static void serially(final Runnable r) {
		final Throwable[] failed = new Throwable[1];
		final boolean[] done = new boolean[1];
		OlaMEMIDlet.display.callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable ex) {
					failed[0] = ex;
				}
				done[0] = true;
			}
		});
		await(new Condition() {
			public boolean holds() {
				return done[0];
			}
		});
		if (failed[0] != null)
			throw new AssertionError(failed[0]);
	}

	/** Presses and releases a key on MainCanvas (-3 left, -4 right, -5 fire, -6/-7 soft keys). */
	public static void press(int keyCode) {
		MainCanvas.getInstance().keyPressed(keyCode);
		MainCanvas.getInstance().keyReleased(keyCode);
	}

	/** Fails the test unless the condition comes true within 15 seconds. */
	public static void await(Condition c) {
		assertTrue(waitFor(c, 15000));
	}

	/** Waits up to timeoutMs for the condition; returns whether it came true. */
	public static boolean waitFor(Condition c, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			try {
				if (c.holds())
					return true;
			} catch (RuntimeException ex) {
				// not ready yet
			}
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
				return false;
			}
		}
	}
}
