package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that moves a snowflake image over the logo about every 50 ms, then hands over to
 * the first screen.
 */
public class SplashCanvas extends Canvas implements Runnable {

	private int screenWidth;
	private int screenHeight;
	private boolean stopped = true;
	private long frameStart;
	private long frameEnd;
	private Image logo;
	private Image snowflake;
	private boolean finished = false;
	private int logoX;
	private int logoY;
	private boolean showBackground = true;
	private int snowOffset = 0;

	public SplashCanvas() {
		this.setFullScreenMode(true);

		try {
			// If loading fails, the images stay null and paint will throw.
			logo = MainCanvas.loadImageResource(this.getClass(), "noel9", 35331);
			snowflake = MainCanvas.loadImageResource(this.getClass(), "snow", 5127);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();

		final Thread t = new Thread(this);
		// Set before start so the loop in run does not exit at once.
		this.stopped = false;
		t.start();
	}

	protected void paint(final Graphics g) {
		// A paint still queued when the handover released the images draws nothing.
		if (this.finished) {
			return;
		}
		// Size is read again on every paint, so centring follows later changes to the screen size.
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();

		if (this.showBackground) {
			g.setColor(0);
			g.fillRect(0, 0, this.screenWidth, this.screenHeight);
		}

		this.logoX = (this.screenWidth - logo.getWidth()) / 2;
		this.logoY = (this.screenHeight - logo.getHeight()) / 2;
		g.drawImage(logo, this.logoX, this.logoY, 0);

		drawSnowRow(g, this.logoY + this.snowOffset - snowflake.getHeight());
		drawSnowRow(g, this.logoY + this.snowOffset);
		// Three rows one image height apart keep the band filled while the offset wraps.
		drawSnowRow(g, this.logoY + this.snowOffset + +snowflake.getHeight());
	}

	private void drawSnowRow(Graphics g, int y) {
		g.drawImage(this.snowflake, this.logoX, y, 0);
		g.drawImage(this.snowflake, this.logoX + snowflake.getWidth(), y, 0);
	}

	private void advanceSnow() {
		this.snowOffset++;
		// One full pass of the snowflake height ends the splash.
		if (this.snowOffset > this.snowflake.getHeight()) {
			this.snowOffset = 0;
			this.finish();
		}
	}

	public void run() {
		while (!this.stopped) {
			try {
				this.frameStart = System.currentTimeMillis();
				this.repaint();
				advanceSnow();
				this.frameEnd = System.currentTimeMillis();
				if (this.frameEnd - this.frameStart <= 50) {
					// Pads each frame to 50 ms; frames that run longer are not padded.
					Thread.sleep(50 - (this.frameEnd - this.frameStart));
				}

			} catch (Throwable e) {

			}
		}
	}

	protected void keyPressed(final int keyCode) {
		finish();
	}

	protected void pointerPressed(final int x, final int y) {
		finish();
	}

	private void finish() {
		// A key, a pointer press or the animation can all call this, so the flag, tested and set
		// under the lock, keeps the handover to one.
		synchronized (this) {
			if (this.finished) {
				// Only hand over once.
				return;
			}

			this.finished = true;
		}

		/*
		 * Store the screen dimensions for later layout.
		 */
		MainCanvas.screenHeight = this.getHeight();
		MainCanvas.screenWidth = this.getWidth();
		
		/*
		 * Hand over to the MIDlet's first screen.
		 */
		OlaMEMIDlet.showFirstScreen();
		
		/*
		 * Release unwanted resources.
		 */
		this.releaseResources();
	}

	private void releaseResources() {
		this.stopped = true;
		this.logo = null;
		this.snowflake = null;
		System.gc();
	}

}
