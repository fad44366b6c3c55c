/*
 * Stand-in for the phone's camera display API (JSR-135 VideoControl), which the host,
 * MicroEmulator 2.0.4, lacks. Only the members the app calls; the capture device stand-in
 * (javax.microedition.media.CapturePlayer) and its clip player (FramePlayer) implement it.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Shows a player's video.
 */
public interface VideoControl extends Control {

	/** Mode in which initDisplayMode returns an lcdui Item to append to a Form. */
	int USE_GUI_PRIMITIVE = 0;

	/** Returns the object that shows the video: for USE_GUI_PRIMITIVE an lcdui Item. */
	Object initDisplayMode(int mode, Object arg);
}
