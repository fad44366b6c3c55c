package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The "View photo" tab: shows the photo whose bytes the server last sent (Globals.mediaData),
 * turned by the rotation, with its path under it. When MainCanvas.imageList holds several photos,
 * left and right (and the Previous and Next commands) step through it with showPreviousImage and
 * showNextImage.
 */
public class ImageViewForm extends BaseScreen {
	/** What is shown: 0 a photo of a post, 2 the profile photo of nick profileNick. */
	public static int photoKind;
	/** Nick whose profile photo is shown when photoKind is 2. */
	public static String profileNick;
	/** The decoded photo, kept while the same photo is shown. */
	public static Image photo;
	private static int rotation;
	/** Set while this tab is the current screen. */
	public boolean shown;
	private String url;
	private final ActionButton previousCommand;
	private final ActionButton nextCommand;

	public ImageViewForm(String url) {
		this.url = url;
		this.previousCommand = new ActionButton(Strings.getInstance().prevPage, new Action() {
			public void execute() {
				MainCanvas.showPreviousImage();
			}
		});
		this.nextCommand = new ActionButton(Strings.getInstance().next, new Action() {
			public void execute() {
				MainCanvas.showNextImage();
			}
		});
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeViewImage();
			}
		}));
	}

	/** The rotation of the next photo, in degrees (0, 90, 180 or 270). */
	public static void setRotation(int degrees) {
		rotation = degrees;
	}

	/** The path of the photo to show. */
	public void setUrl(String url) {
		if (this.url == null || !this.url.equals(url)) {
			photo = null;
		}
		this.url = url;
	}

	/** Decodes the photo the server sent and shows it. */
	public void decodePhoto() {
		photo = null;
		byte[] data = Globals.mediaData;
		if (data != null) {
			try {
				Image image = Image.createImage(data, 0, data.length);
				int turn = rotation == 90 ? Sprite.TRANS_ROT90 : rotation == 180 ? Sprite.TRANS_ROT180 : rotation == 270 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE;
				photo = turn == Sprite.TRANS_NONE ? image : Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(), turn);
			} catch (Throwable ex) {
				photo = null;
			}
		}
		requestRepaint();
	}

	protected void buildMenu(int w, int h) {
		if (hasList()) {
			this.previousCommand.enabled = MainCanvas.imageIndex > 0;
			this.nextCommand.enabled = MainCanvas.imageIndex < MainCanvas.imageList.length - 1;
			addCommand(this.previousCommand);
			addCommand(this.nextCommand);
		}
	}

	private static boolean hasList() {
		return MainCanvas.imageList != null && MainCanvas.imageList.length > 1;
	}

	protected void paintContent(Graphics g) {
		int bottom = viewHeight - bottomBarHeight;
		g.setColor(0);
		g.fillRect(0, 0, viewWidth, bottom);
		if (photo != null) {
			g.drawImage(photo, viewWidth / 2, bottom / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			Fonts.badgeFont.drawString(g, Strings.getInstance().loading, viewWidth / 2, bottom / 2, Graphics.HCENTER | Graphics.TOP);
		}
		String caption = this.url;
		if (hasList()) {
			caption = (MainCanvas.imageIndex + 1) + "/" + MainCanvas.imageList.length;
		}
		if (caption != null) {
			Fonts.badgeFont.drawString(g, caption, 2, 2, Graphics.LEFT | Graphics.TOP);
		}
	}

	public void keyPressed(int key) {
		if (key == -3 || key == Canvas.KEY_NUM4) {
			MainCanvas.showPreviousImage();
		} else if (key == -4 || key == -5 || key == Canvas.KEY_NUM6) {
			MainCanvas.showNextImage();
		} else {
			super.keyPressed(key);
		}
	}

	public void onShow() {
		this.shown = true;
	}

	public void onHide() {
		this.shown = false;
	}

	public void dispose() {
		super.dispose();
		photo = null;
		this.shown = false;
	}
}
