/*
 * Stand-in for the phone's microphone and camera API (JSR-135 RecordControl), which the host,
 * MicroEmulator 2.0.4, lacks. Only the members the app calls; the capture device stand-in
 * (javax.microedition.media.CapturePlayer) implements it.
 */
package javax.microedition.media.control;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Records what a capture player takes in into a stream.
 */
public interface RecordControl extends Control {

	/** Sets the stream the recording is written to on commit. */
	void setRecordStream(OutputStream stream);

	/** Caps the recording at size bytes and returns the cap in force. */
	int setRecordSizeLimit(int size) throws MediaException;

	/** Starts recording; only the time the player runs is recorded. */
	void startRecord();

	/** Pauses recording. */
	void stopRecord();

	/** Ends recording and writes the recorded media to the record stream. */
	void commit() throws IOException;
}
