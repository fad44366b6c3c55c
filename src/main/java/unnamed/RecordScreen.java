/*
 * Video recorder screen whose state is marked by the commands it shows: idle, capturing, reviewing
 * or playing. commandAction picks its branch by comparing the command's label with localized
 * strings, so two commands whose labels have the same text share a branch. Capture and stop run on
 * CaptureThread and StopRecordThread, which reach the private player, record control and buffer
 * through the static accessors. Playback ends in PlaybackListener2. Static flags such as
 * hasSavedClip and sendAfterSave belong to the class rather than to one screen, and the start
 * branch resets them.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * A Form for capturing a video clip, playing it back and passing it on
 * to be uploaded, sent or saved.
 */
public class RecordScreen extends Form implements CommandListener {
	public static boolean captureActive = false;
	public static boolean hasSavedClip = false;
	public static String savedFileName = null;   /**Text entered in the send dialog*/
	public static short savedFormat = 0; /**Slider value taken when the send dialog is confirmed*/
	public static boolean playbackAfterSave = false;
	public static boolean sendAfterSave = false; /**Set when the clip is sent from the send dialog*/
	/**
	 * Path that the save branch sends to the chat and that SaveCallback posts once hasSavedClip is
	 * true.
	 */
	public static String pendingPath = null;
	
	private Player player;  /**Player used for capture and playback*/
	private Command captureCommand;  /**Command shown while capturing; stops the recording*/
	private Command retakeCommand;  /**Command that starts a new capture*/
	private Command backCommand;     /**Command that returns to the main canvas*/
	private Command uploadCommand;  /**Command that uploads the recorded clip*/
	private Command saveCommand;
	private Command helpCommand;	    /**Command that opens a yes/no dialog*/
	private Command sendCommand;    /**Command used to start the send dialog*/
	private Command playCommand;    /**Command used to start playback*/
	private Command stopCommand;    /**Command used to stop playback*/
	private long captureStartTime;  /**Time the current capture started, in milliseconds*/


	/**
	 * Filled by StopRecordThread and cleared by releasePlayer; the play, upload and save branches
	 * read it.
	 */
	public byte[] recordedData = null;  /**Last recorded clip, or null*/
	private RecordControl recordControl;  /**Record control of the capture player*/
	private ByteArrayOutputStream recordBuffer;   /**Buffer the capture is recorded into*/
	/**
	 * Also read by StopRecordThread and PlaybackListener2 when they rebuild the review commands.
	 */
	public boolean allowSave = true;  /**If false, the save command is not offered*/
	public static boolean clipFromFile = false;
	private VolumeControl volumeControl; /**Volume control for playback*/
	/**
	 * The clip last captured or chosen from a file; SubmitTextAction sends it again when the send
	 * goes by SMS. Static, so reading it works before the screen is first built.
	 */
	public static byte[] clipData;


	/**
	 * Opens in the idle state, showing the start prompt with only the start and back commands.
	 */
	public RecordScreen() {
		super(Strings.getInstance().recordVideo);
		clipFromFile = false;
		// This command carries the "start" label, so it is the one the first branch of
		// commandAction matches, both here and after each later return to the idle state.
		this.retakeCommand = new Command(Strings.getInstance().start, Command.OK, 0);
		this.captureCommand = new Command(Strings.getInstance().capture, Command.OK, 0);
		this.playCommand = new Command(Strings.getInstance().play, Command.ITEM, 1);
		this.sendCommand = new Command(Strings.getInstance().send, Command.ITEM, 2);
		this.saveCommand = new Command(Strings.getInstance().save, Command.ITEM, 3);
		this.uploadCommand = new Command(Strings.getInstance().sendMedia, Command.ITEM, 4);
		this.helpCommand = new Command(Strings.getInstance().help, Command.ITEM, 5);
		// Labelled "pause" with type BACK, and it is the only command shown during playback.
		this.stopCommand = new Command(Strings.getInstance().pause, Command.BACK, 0);
		this.backCommand = new Command(Strings.getInstance().backLabel, Command.BACK, 0);
		this.addCommand(retakeCommand);
		this.addCommand(backCommand);
		this.append(Strings.getInstance().pressStartVideo);
		this.setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Starting a capture clears the save and send flags, so a new clip never inherits the
		// state of the last one. Running the capture on its own thread keeps the blocking realize
		// and prefetch calls out of this callback.
		if(c.getLabel().equals(Strings.getInstance().start)) {			
			captureActive = false;
			hasSavedClip = false;
			sendAfterSave = false;
			playbackAfterSave = false;
			new CaptureThread(this).start();
		} else if (c.getLabel().equals(Strings.getInstance().play)) {
			if(recordedData != null) {
				try {
					this.deleteAll();
					ByteArrayInputStream in = new ByteArrayInputStream(recordedData, 0, recordedData.length);					
					String format = AudioFormats.getEncoding(AudioFormats.VIDEO);
					// If no player can be made for the configured encoding, the stream is retried
					// with a null content type, which leaves the type for Manager to determine.
					try {
						player = Manager.createPlayer(in, format);
					} catch (Throwable error) {
						player = Manager.createPlayer(in, null);
					}
					player.realize();				
					VideoControl vc = (VideoControl)player.getControl("VideoControl");
					Item vi = (Item)vc.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null);
					vi.setLayout(Item.LAYOUT_EXPAND | Item.LAYOUT_CENTER);
					this.append(vi);
					// The listener restores the review commands when the clip reaches its end.
					player.addPlayerListener(new PlaybackListener2(this));
					volumeControl = (VolumeControl)player.getControl("VolumeControl");
					if (volumeControl != null) {
						volumeControl.setLevel(100);
					}
					player.prefetch();
					player.start();
					this.removeAllCommands();
					this.addCommand(stopCommand);
				} catch (Throwable err) {
					if (player != null) {
						player.close();
						player = null;
					}
					this.deleteAll();
					this.append(Strings.getInstance().formatUnsupported);
					this.addCommand(retakeCommand);
					this.addCommand(uploadCommand);
					if (allowSave) {
						this.addCommand(saveCommand);
					}
					this.addCommand(helpCommand);
					this.addCommand(sendCommand);
					this.addCommand(backCommand);
				}
			}
		} else if (c.getLabel().equals(Strings.getInstance().pause)) {
			// The review commands are restored before the player is closed. An exception anywhere
			// is swallowed and leaves the form as it was at that point.
			try {
				player.stop();
				this.deleteAll();
				this.append(Strings.getInstance().pressStartVideo);
				this.removeAllCommands();
				this.addCommand(playCommand);
				this.addCommand(sendCommand);
				if(allowSave) {
					this.addCommand(saveCommand);
				}
				this.addCommand(uploadCommand);
				this.addCommand(helpCommand);
				this.addCommand(retakeCommand);
				this.addCommand(backCommand);
				player.close();
				player = null;
			} catch (Throwable error) {}
		} else if (c.getLabel().equals(Strings.getInstance().capture)) {
			new StopRecordThread(this).start();
		} else if (c.getLabel().equals(Strings.getInstance().backLabel)) {
			// Returning to the main canvas also drops the clip through releasePlayer.
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			this.releasePlayer();
		} else if (c.getLabel().equals(Strings.getInstance().sendMedia)) {
				// Uploads only a clip that is neither null nor empty. Otherwise the command does
				// nothing and the screen stays shown.
				if(recordedData != null && recordedData.length > 0) {
					OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
					MainCanvas.showWait(true);
					MainCanvas.idleMediumTimeout();
					NetworkManager.getInstance().uploadVideo(recordedData, false);
				}
		} else if (c.getLabel().equals(Strings.getInstance().save)) {
			// When a clip is already saved, its pendingPath goes straight to the current chat.
			// Otherwise playbackAfterSave is set and the clip is uploaded.
			if(hasSavedClip) {				
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
				MainCanvas.showMainScreen();
				MainCanvas.sendToChat(MainCanvas.chatWindow.chat, pendingPath);
			} else {
				playbackAfterSave = true;
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());			
				MainCanvas.showWait(true);
				MainCanvas.idleMediumTimeout();
				NetworkManager.getInstance().uploadVideo(recordedData, false);
			}
		} else if (c.getLabel().equals(Strings.getInstance().send)) {
			// Both paths show a file-name prompt that accepts up to 300 characters. Confirming it
			// runs SaveCallback when a clip is already saved, and UploadCallback otherwise.
			if(hasSavedClip) {
				String[] labels = {Strings.getInstance().save, Strings.getInstance().cancel};
				Action[] actions = {new SaveCallback(this), MainCanvas.closeAction};				
				MainCanvas.showPrompt(Strings.getInstance().enterFileName, labels, actions, 23);
				MainCanvas.inputBox.setMaxLength(300);
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			} else {
				String[] labels = {Strings.getInstance().save, Strings.getInstance().cancel};
				Action[] actions = {new UploadCallback(this), MainCanvas.closeAction};				
				MainCanvas.showPrompt(Strings.getInstance().enterFileName, labels, actions, 23);
				MainCanvas.inputBox.setMaxLength(300);
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			}
		} else if (c.getLabel().equals(Strings.getInstance().help)) {
			// The "yes" answer runs ResetCallback and the "no" answer runs CancelCallback.
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			String[] labels = {Strings.getInstance().yes,Strings.getInstance().no};
			Action[] actions = {new ResetCallback(this), new CancelCallback(this)};
			MainCanvas.showPrompt(Strings.getInstance().helpDialogTitle, labels, actions, 1);
		}
	}

	/**
	 * Errors from stop or close are ignored, so the player, clip, buffer and control references
	 * are always cleared. The static clipData is not touched, so the last clip survives the
	 * screen.
	 */
	public void releasePlayer() {
		if(player != null) {
			try {
				player.stop();
				player.close();
			} catch (Throwable err)  {}
			player = null;
		}
		recordedData = null;
		recordBuffer = null;
		recordControl = null;
		System.gc();
	}

	/**
	 * Removing a command the form does not have has no effect, so this is safe to call in any
	 * state and leaves no command at all.
	 */
	private void removeAllCommands() {
		this.removeCommand(captureCommand);
		this.removeCommand(retakeCommand);
		this.removeCommand(backCommand);
		this.removeCommand(uploadCommand);
		this.removeCommand(saveCommand);
		this.removeCommand(helpCommand);
		this.removeCommand(sendCommand);
		this.removeCommand(playCommand);
		this.removeCommand(stopCommand);
	}

	/**
	 * The static setters and getters below exist so that CaptureThread, StopRecordThread and
	 * PlaybackListener2 can reach these private fields.
	 */
	static void setPlayer(RecordScreen screen, Player player) {
		screen.player = player;
	}

	static Player getPlayer(RecordScreen screen) {
		return screen.player;
	}

	static void setRecordControl(RecordScreen screen, RecordControl recordControl) {
		screen.recordControl = recordControl;
	}

	static void setRecordBuffer(RecordScreen screen, ByteArrayOutputStream recordBuffer) {
		screen.recordBuffer = recordBuffer;
	}

	static RecordControl getRecordControl(RecordScreen screen) {
		return screen.recordControl;
	}

	static ByteArrayOutputStream getRecordBuffer(RecordScreen screen) {
		return screen.recordBuffer;
	}

	static void setCaptureStartTime(RecordScreen screen, long captureStartTime) {
		screen.captureStartTime = captureStartTime;
	}

	static void clearCommands(RecordScreen screen) {
		screen.removeAllCommands();
	}

	static Command getCaptureCommand(RecordScreen screen) {
		return screen.captureCommand;
	}

	static Command getRetakeCommand(RecordScreen screen) {
		return screen.retakeCommand;
	}

	static Command getPlayCommand(RecordScreen screen) {
		return screen.playCommand;
	}

	static Command getSendCommand(RecordScreen screen) {
		return screen.sendCommand;
	}

	static Command getSaveCommand(RecordScreen screen) {
		return screen.saveCommand;
	}

	static Command getUploadCommand(RecordScreen screen) {
		return screen.uploadCommand;
	}

	static Command getHelpCommand(RecordScreen screen) {
		return screen.helpCommand;
	}

	static Command getBackCommand(RecordScreen screen) {
		return screen.backCommand;
	}

	static VolumeControl getVolumeControl(RecordScreen screen) {
		return screen.volumeControl;
	}

	static long getCaptureStartTime(RecordScreen screen) {
		return screen.captureStartTime;
	}
}
