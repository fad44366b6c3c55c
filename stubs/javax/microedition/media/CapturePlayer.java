/*
 * Stand-in for the phone's microphone and camera (JSR-135 "capture://" players), which the host,
 * MicroEmulator 2.0.4, lacks. Manager returns it for "capture://audio", "capture://video" and
 * "capture://audio_video". It takes in a generated signal: a 440 Hz tone, recorded as a WAV clip
 * (8 kHz, 16-bit PCM, mono), for audio; plain grey frames with a moving bar, recorded in
 * FramePlayer's clip format, for video. A device is there only while its MMAPI property lists
 * encodings: "audio.encodings" for audio, "video.encodings" for video.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

/**
 * A capture player with its RecordControl and (for video) VideoControl. Recording counts the time
 * during which both recording is on and the player is started; commit writes that much signal to
 * the record stream.
 */
final class CapturePlayer extends StandInPlayer implements RecordControl, VideoControl {
	static final String AUDIO_TYPE = "audio/x-wav";
	static final int RATE = 8000;
	private static final String SCHEME = "capture://";

	private final boolean video;
	private OutputStream out;
	private int limit = Integer.MAX_VALUE;
	private boolean recording;
	private long since = -1;
	private long recordedMillis;
	private ImageItem screen;
	private Thread viewfinder;

	private CapturePlayer(boolean video) {
		this.video = video;
	}

	/** Returns true when the locator names a capture device. */
	static boolean handles(String locator) {
		return locator.startsWith(SCHEME);
	}

	/**
	 * Opens the device the locator names. Fails when the device is off (its encodings property
	 * is missing or empty) or when the locator asks for an encoding the property does not list.
	 */
	static Player open(String locator) throws MediaException {
		String rest = locator.substring(SCHEME.length());
		int q = rest.indexOf('?');
		String device = q < 0 ? rest : rest.substring(0, q);
		boolean video;
		if (device.equals("audio"))
			video = false;
		else if (device.equals("video") || device.equals("audio_video"))
			video = true;
		else
			throw new MediaException("no capture device " + device);
		String encodings = System.getProperty(video ? "video.encodings" : "audio.encodings");
		if (encodings == null || encodings.trim().length() == 0)
			throw new MediaException("capture device " + device + " is not available");
		if (q >= 0 && !lists(encodings, encodingOf(rest.substring(q + 1))))
			throw new MediaException("unsupported capture parameters " + rest.substring(q + 1));
		return new CapturePlayer(video);
	}

	private static String encodingOf(String params) {
		int at = ("&" + params).indexOf("&encoding=");
		if (at < 0)
			return null;
		String value = params.substring(at + "encoding=".length());
		int end = value.indexOf('&');
		return end < 0 ? value : value.substring(0, end);
	}

	private static boolean lists(String encodings, String wanted) {
		if (wanted == null)
			return true;
		String[] tokens = encodings.trim().split("\\s+");
		for (int i = 0; i < tokens.length; i++)
			if (wanted.equalsIgnoreCase(encodingOf(tokens[i])))
				return true;
		return false;
	}

	public String getContentType() {
		return video ? FramePlayer.CONTENT_TYPE : AUDIO_TYPE;
	}

	public synchronized long getMediaTime() {
		return (recordedMillis + (since >= 0 ? System.currentTimeMillis() - since : 0)) * 1000;
	}

	protected Control control(String name) {
		if (name.equals("RecordControl"))
			return this;
		if (name.equals("VideoControl") && video)
			return this;
		return null;
	}

	protected void onStart() {
		count();
		if (video) {
			final Thread me = new Thread() {
				public void run() {
					showViewfinder(this);
				}
			};
			viewfinder = me;
			me.start();
		}
	}

	protected void onStop() {
		viewfinder = null;
		count();
	}

	/** Keeps recordedMillis up to date: time counts while recording and started. */
	private synchronized void count() {
		long now = System.currentTimeMillis();
		if (since >= 0) {
			recordedMillis += now - since;
			since = -1;
		}
		if (recording && getState() == STARTED)
			since = now;
	}

	private void showViewfinder(Thread me) {
		byte[] frame = new byte[FramePlayer.WIDTH * FramePlayer.HEIGHT];
		for (int n = 0; viewfinder == me; n++) {
			if (screen != null) {
				FramePlayer.drawFrame(frame, 0, n);
				screen.setImage(FramePlayer.toImage(frame, 0, FramePlayer.WIDTH, FramePlayer.HEIGHT));
			}
			try {
				Thread.sleep(1000 / FramePlayer.FPS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public Object initDisplayMode(int mode, Object arg) {
		if (mode != USE_GUI_PRIMITIVE)
			throw new IllegalArgumentException("only USE_GUI_PRIMITIVE");
		if (screen == null) {
			byte[] frame = new byte[FramePlayer.WIDTH * FramePlayer.HEIGHT];
			FramePlayer.drawFrame(frame, 0, 0);
			screen = new ImageItem(null, FramePlayer.toImage(frame, 0, FramePlayer.WIDTH, FramePlayer.HEIGHT), Item.LAYOUT_CENTER, null);
		}
		return screen;
	}

	public synchronized void setRecordStream(OutputStream stream) {
		if (stream == null)
			throw new IllegalArgumentException("stream is null");
		out = stream;
	}

	public synchronized int setRecordSizeLimit(int size) throws MediaException {
		if (size <= 0)
			throw new IllegalArgumentException("size " + size);
		limit = size;
		return limit;
	}

	public synchronized void startRecord() {
		if (out == null)
			throw new IllegalStateException("no record stream");
		recording = true;
		count();
	}

	public synchronized void stopRecord() {
		recording = false;
		count();
	}

	public void commit() throws IOException {
		long millis;
		OutputStream target;
		synchronized (this) {
			if (out == null)
				throw new IllegalStateException("no record stream");
			recording = false;
			count();
			millis = recordedMillis;
			target = out;
			out = null;
			recordedMillis = 0;
		}
		ByteArrayOutputStream clip = new ByteArrayOutputStream();
		if (video)
			writeFrames(clip, millis);
		else
			writeTone(clip, millis);
		target.write(clip.toByteArray());
		target.flush();
	}

	private void writeFrames(ByteArrayOutputStream clip, long millis) {
		int frameSize = FramePlayer.WIDTH * FramePlayer.HEIGHT;
		long frames = Math.min(millis * FramePlayer.FPS / 1000, (limit - FramePlayer.HEADER_SIZE) / frameSize);
		FramePlayer.writeHeader(clip, FramePlayer.WIDTH, FramePlayer.HEIGHT, FramePlayer.FPS);
		byte[] frame = new byte[frameSize];
		for (int n = 0; n < frames; n++) {
			FramePlayer.drawFrame(frame, 0, n);
			clip.write(frame, 0, frame.length);
		}
	}

	private void writeTone(ByteArrayOutputStream clip, long millis) {
		long samples = Math.max(0, Math.min(millis * RATE / 1000, (limit - 44) / 2));
		int dataSize = (int) samples * 2;
		writeAscii(clip, "RIFF");
		writeLittle(clip, 36 + dataSize, 4);
		writeAscii(clip, "WAVEfmt ");
		writeLittle(clip, 16, 4);
		writeLittle(clip, 1, 2); // PCM
		writeLittle(clip, 1, 2); // mono
		writeLittle(clip, RATE, 4);
		writeLittle(clip, RATE * 2, 4);
		writeLittle(clip, 2, 2);
		writeLittle(clip, 16, 2);
		writeAscii(clip, "data");
		writeLittle(clip, dataSize, 4);
		for (long i = 0; i < samples; i++)
			writeLittle(clip, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)), 2);
	}

	private static void writeAscii(ByteArrayOutputStream out, String s) {
		for (int i = 0; i < s.length(); i++)
			out.write(s.charAt(i));
	}

	private static void writeLittle(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++)
			out.write(value >>> (8 * i));
	}
}
