package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The photo screen (MainCanvas.photoScreen): shows a photo from its bytes, or a wait text until
 * they come. Its statics hold the state of the photo being opened or sent: openedPath/openedName
 * the path and name of the opened photo, photoImage/photoBytes its decoded image and bytes, and for
 * a photo upload (NetworkManager uploadPhoto) the bytes (uploadData), whether they came from a file
 * (uploadFromFile), the upload state (pending, uploaded, storedPath) and state 4 when the upload is
 * to be sent on by SMS.
 */
public class Session extends BaseScreen implements Action {
	public static String openedPath;
	public static String openedName;
	public static Image photoImage;
	public static byte[] photoBytes;
	public static boolean uploaded;
	public static boolean pending;
	public static int state;
	public static byte[] uploadData;
	public static boolean uploadFromFile;
	public static String storedPath;

	/** Whether the photo is drawn; the compose prompt hides it. */
	public boolean visible = true;
	private final boolean ready;

	public Session(byte[] data, boolean ready) {
		this.ready = ready;
		if (data != null) {
			photoBytes = data;
			try {
				photoImage = Image.createImage(data, 0, data.length);
			} catch (Throwable ex) {
				photoImage = null;
			}
		}
		if (data != null) {
			// A photo from the phone's files: sent on by SMS after its upload.
			addCommand(new ActionButton(Strings.getInstance().sendBySms, new Action() {
				public void execute() {
					MainCanvas.askRecipientPhone((short)9);
				}
			}));
		}
		addCommand(new ActionButton(Strings.getInstance().close, this));
	}

	/** The back command: closes the screen, back to the tabs. */
	public void execute() {
		MainCanvas.closePhotoScreen();
		if (MainCanvas.tabBar != null)
			MainCanvas.tabBar.showCurrentTab();
	}

	protected void paintContent(Graphics gr) {
		gr.setColor(MainCanvas.shadeColors[colorIndex]);
		gr.fillRect(0, 0, viewWidth, viewHeight);
		if (visible && photoImage != null)
			gr.drawImage(photoImage, viewWidth / 2, (viewHeight - bottomBarHeight) / 2, Graphics.HCENTER | Graphics.VCENTER);
		else if (visible && !ready) {
			gr.setColor(0);
			gr.drawString(Strings.getInstance().loading, viewWidth / 2, viewHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
		}
	}

	protected void update() {
		super.update();
		requestRepaint();
	}
}
