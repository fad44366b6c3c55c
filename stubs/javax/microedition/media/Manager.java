/*
 * Stand-in for the phone's media Manager (JSR-135), shadowing MicroEmulator 2.0.4's own class of
 * this name (the app's classes come before the host's jar on the class path). It adds what the
 * host lacks, the camera and microphone: "capture://" locators open the stand-in capture device
 * (CapturePlayer), and streams of its video clips play in FramePlayer. WAV, AU, MP3 and MIDI
 * streams still play in the host's own players, and tones in the host's tone generator.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

/**
 * Creates players for locators and streams.
 */
public final class Manager {
	public static final String TONE_DEVICE_LOCATOR = "device://tone";

	private static PCTone tone;

	/** The host lists no content types; neither does this Manager. */
	public static String[] getSupportedContentTypes(String protocol) {
		return new String[0];
	}

	/** The host lists no protocols; neither does this Manager. */
	public static String[] getSupportedProtocols(String contentType) {
		return new String[0];
	}

	/**
	 * Opens the stand-in capture device for a "capture://" locator. The host opens no other
	 * locator, so any other one fails with a MediaException.
	 */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator == null)
			throw new IllegalArgumentException("locator is null");
		if (!CapturePlayer.handles(locator))
			throw new MediaException("cannot open " + locator);
		Player player = CapturePlayer.open(locator);
		MIDletBridge.addMediaPlayer(player);
		return player;
	}

	/**
	 * Creates a player for a stream. With a null type the type is told from the stream's first
	 * bytes. A type no player here takes fails with a MediaException.
	 */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null)
			throw new IllegalArgumentException("stream is null");
		if (type == null) {
			if (!stream.markSupported())
				stream = new BufferedInputStream(stream);
			type = detect(stream);
		}
		Player player;
		if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
			SampledAudioPlayer sampled = new SampledAudioPlayer();
			sampled.open(stream, type);
			player = sampled;
		} else if (type.equals("audio/midi")) {
			MidiAudioPlayer midi = new MidiAudioPlayer();
			midi.open(stream, type);
			player = midi;
		} else if (type.equals(FramePlayer.CONTENT_TYPE)) {
			player = new FramePlayer(stream);
		} else {
			throw new MediaException("no player for " + type);
		}
		MIDletBridge.addMediaPlayer(player);
		return player;
	}

	/** Reads the first bytes (and puts them back) to tell the content type. */
	private static String detect(InputStream stream) throws IOException, MediaException {
		byte[] head = new byte[4];
		stream.mark(head.length);
		int n = 0;
		for (int r; n < head.length && (r = stream.read(head, n, head.length - n)) > 0;)
			n += r;
		stream.reset();
		String magic = new String(head, 0, n, "ISO-8859-1");
		if (magic.equals("RIFF"))
			return "audio/x-wav";
		if (magic.equals(".snd"))
			return "audio/basic";
		if (magic.equals("MThd"))
			return "audio/midi";
		if (magic.startsWith("ID3") || (n > 1 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0))
			return "audio/mpeg";
		if (FramePlayer.isClip(head))
			return FramePlayer.CONTENT_TYPE;
		throw new MediaException("unknown content");
	}

	/** Plays a tone on the host's tone generator. */
	public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
		if (tone == null)
			tone = new PCTone();
		tone.play(note, duration, volume);
	}
}
