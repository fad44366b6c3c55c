/*
 * Part of the stand-in for the phone's camera (JSR-135 video capture), which the host,
 * MicroEmulator 2.0.4, lacks: plays back the clips the stand-in camera (CapturePlayer) records.
 * The clip format is the stand-in's own: "FRMS", then width, height and frames per second as
 * 4-byte big-endian ints, then the frames, one byte of grey per pixel.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.control.VideoControl;

/**
 * Shows the frames of a stand-in clip in an ImageItem at the clip's frame rate, then reports end
 * of media.
 */
final class FramePlayer extends StandInPlayer implements VideoControl {
	/** Content type of the stand-in clips. */
	static final String CONTENT_TYPE = "video/x-frames";
	static final int WIDTH = 96;
	static final int HEIGHT = 72;
	static final int FPS = 5;
	static final int HEADER_SIZE = 16;

	private InputStream in;
	private byte[] clip;
	private int width;
	private int height;
	private int fps;
	private int frames;
	private int next;
	private ImageItem screen;
	private Thread runner;

	FramePlayer(InputStream in) {
		this.in = in;
	}

	/** Returns true when the bytes at the stream's start are a stand-in clip header. */
	static boolean isClip(byte[] head) {
		return head.length >= 4 && head[0] == 'F' && head[1] == 'R' && head[2] == 'M' && head[3] == 'S';
	}

	/** Writes the clip header. */
	static void writeHeader(ByteArrayOutputStream out, int width, int height, int fps) {
		out.write('F');
		out.write('R');
		out.write('M');
		out.write('S');
		int[] values = { width, height, fps };
		for (int i = 0; i < values.length; i++)
			for (int shift = 24; shift >= 0; shift -= 8)
				out.write(values[i] >>> shift);
	}

	/** Fills one generated camera frame: a grey ramp that drifts, crossed by a moving white bar. */
	static void drawFrame(byte[] dst, int offset, int n) {
		int bar = (n * 4) % WIDTH;
		for (int y = 0; y < HEIGHT; y++)
			for (int x = 0; x < WIDTH; x++)
				dst[offset + y * WIDTH + x] = (byte) (x == bar || x == bar + 1 ? 255 : (x + y + n * 6) * 2);
	}

	/** Turns one grey frame into an image. */
	static Image toImage(byte[] src, int offset, int width, int height) {
		int[] rgb = new int[width * height];
		for (int i = 0; i < rgb.length; i++) {
			int g = src[offset + i] & 0xFF;
			rgb[i] = 0xFF000000 | (g << 16) | (g << 8) | g;
		}
		return Image.createRGBImage(rgb, width, height, false);
	}

	protected void onRealize() throws MediaException {
		try {
			ByteArrayOutputStream all = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				all.write(buf, 0, n);
			clip = all.toByteArray();
		} catch (IOException e) {
			throw new MediaException(e.toString());
		}
		if (clip.length < HEADER_SIZE || !isClip(clip))
			throw new MediaException("not a clip of the stand-in camera");
		width = readInt(4);
		height = readInt(8);
		fps = Math.max(1, readInt(12));
		frames = width * height > 0 ? (clip.length - HEADER_SIZE) / (width * height) : 0;
		in = null;
	}

	private int readInt(int at) {
		return ((clip[at] & 0xFF) << 24) | ((clip[at + 1] & 0xFF) << 16) | ((clip[at + 2] & 0xFF) << 8) | (clip[at + 3] & 0xFF);
	}

	public String getContentType() {
		return CONTENT_TYPE;
	}

	public long getDuration() {
		return frames * 1000000L / fps;
	}

	public long getMediaTime() {
		return next * 1000000L / fps;
	}

	protected Control control(String name) {
		return name.equals("VideoControl") ? this : null;
	}

	public Object initDisplayMode(int mode, Object arg) {
		if (mode != USE_GUI_PRIMITIVE)
			throw new IllegalArgumentException("only USE_GUI_PRIMITIVE");
		if (screen == null)
			screen = new ImageItem(null, frames > 0 ? toImage(clip, HEADER_SIZE, width, height) : null, Item.LAYOUT_CENTER, null);
		return screen;
	}

	protected void onStart() {
		final Thread me = new Thread() {
			public void run() {
				play(this);
			}
		};
		runner = me;
		me.start();
	}

	protected void onStop() {
		runner = null;
	}

	private void play(Thread me) {
		while (runner == me && next < frames) {
			if (screen != null)
				screen.setImage(toImage(clip, HEADER_SIZE + next * width * height, width, height));
			next++;
			try {
				Thread.sleep(1000 / fps);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (runner == me) {
			next = 0;
			endOfMedia();
		}
	}
}
