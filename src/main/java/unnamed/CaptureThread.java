/*
 * Starts a video capture for a RecordScreen on its own thread. It tries three capture locators in
 * turn, from one with the configured video encoding down to plain video. It stores the player,
 * record control and in-memory buffer on the screen through its static accessors and shows the
 * live view. Then it starts recording and playback and leaves only the capture command, which
 * StopRecordThread later answers. Any failure replaces the view with the camera-not-ready text.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;

class CaptureThread extends Thread {
	final RecordScreen owner;

	CaptureThread(RecordScreen owner) {
		this.owner = owner;
	}

	public void run() {
		try {
			// Removes the prompt or an earlier view so the new viewfinder is the form's only item.
			owner.deleteAll();
			try {
				RecordScreen.setPlayer(owner, Manager.createPlayer("capture://audio_video?encoding=" + AudioFormats.getEncoding(AudioFormats.VIDEO)));
			} catch (Throwable err) {
				try { 
					RecordScreen.setPlayer(owner, Manager.createPlayer("capture://audio_video")); 
				} catch(Throwable err2) {
					RecordScreen.setPlayer(owner, Manager.createPlayer("capture://video"));
				}
			}
			RecordScreen.getPlayer(owner).realize();
			VideoControl vc = (VideoControl)RecordScreen.getPlayer(owner).getControl("VideoControl");          
			Item vi = (Item)vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
			vi.setLayout(Item.LAYOUT_EXPAND | Item.LAYOUT_CENTER);         
			owner.append(vi);
			RecordScreen.setRecordControl(owner, (RecordControl)RecordScreen.getPlayer(owner).getControl("RecordControl"));
			RecordScreen.setRecordBuffer(owner, new ByteArrayOutputStream());
			// The record stream has to be set before startRecord, so the buffer that
			// StopRecordThread later reads receives the data.
			RecordScreen.getRecordControl(owner).setRecordStream(RecordScreen.getRecordBuffer(owner));
			// Caps the recording at 100 * 1024 * 1024 = 104857600 bytes.
			RecordScreen.getRecordControl(owner).setRecordSizeLimit(100 * 1024 * 1024);
			RecordScreen.getRecordControl(owner).startRecord();
			RecordScreen.getPlayer(owner).prefetch();
			// StopRecordThread subtracts this time to report the length of the recording in
			// milliseconds.
			RecordScreen.setCaptureStartTime(owner, System.currentTimeMillis());
			RecordScreen.getPlayer(owner).start();
			RecordScreen.clearCommands(owner);
			owner.addCommand(RecordScreen.getCaptureCommand(owner));
		} catch (Throwable err) {
			// Also reached when a step partway through fails, so the form may keep whatever
			// commands it already had apart from the retake command.
			owner.removeCommand(RecordScreen.getRetakeCommand(owner));
			owner.deleteAll();
			owner.append(Strings.getInstance().cameraNotReady);
		}
	}
}
