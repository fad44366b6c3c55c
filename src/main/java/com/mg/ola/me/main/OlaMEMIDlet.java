package com.mg.ola.me.main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;
import unnamed.Preferences;
import unnamed.SplashCanvas;

/**
 * The start class: shows the splash once, then the terms screen until they are accepted
 * (preference slot 20 is "1"), otherwise the sign-in list.
 */
public class OlaMEMIDlet extends MIDlet {

	/** The lcdui Display of this MIDlet. */
	public static Display display;
	/** The running MIDlet. */
	public static OlaMEMIDlet instance;

	private boolean started = false;
	/** What was showing when the MIDlet was paused, shown again on resume. */
	private Displayable paused;

	public OlaMEMIDlet() {
		instance = this;
	}

	protected void startApp() {
		display = Display.getDisplay(this);
		if (!started) {
			started = true;
			display.setCurrent(new SplashCanvas());
		} else if (paused != null) {
			display.setCurrent(paused);
		}
	}

	/**
	 * Called by SplashCanvas once, after it has set MainCanvas.screenWidth/Height.
	 */
	public static void showFirstScreen() {
		MainCanvas.initialize();
		if ("1".equals(Preferences.values[20]))
			MainCanvas.showLogin(true);
		else
			MainCanvas.showTerms();
		display.setCurrent(MainCanvas.getInstance());
	}

	protected void pauseApp() {
		paused = display == null ? null : display.getCurrent();
	}

	protected void destroyApp(boolean unconditional) {
		MainCanvas.stop();
	}

	/** Ends the application: destroy, then tell the host. */
	public static void exit() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
