package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * The player for a video or voice clip the server sent (Globals.mediaData), on the phone's own
 * form: the clip's name, size and length, with Play, Stop and Back. clipPath is the server path of
 * the clip last asked for.
 */
public class PhotoViewScreen extends Form implements CommandListener {
	/** Server path of the clip being opened. */
	public static String clipPath;
	private final Profile profile;
	private Player player;
	private final Command playCommand;
	private final Command stopCommand;
	private final Command backCommand;

	public PhotoViewScreen(String title, Profile profile, String name, int size, int seconds) {
		super(title);
		this.profile = profile;
		if (name != null) {
			append(name + "\n");
		}
		append((size + 1023) / 1024 + " KB");
		if (seconds > 0) {
			append(", " + seconds + " s");
		}
		this.playCommand = new Command(Strings.getInstance().play, Command.OK, 1);
		this.stopCommand = new Command(Strings.getInstance().stop, Command.OK, 2);
		this.backCommand = new Command(Strings.getInstance().backLabel, Command.BACK, 3);
		addCommand(this.playCommand);
		addCommand(this.stopCommand);
		addCommand(this.backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == this.backCommand) {
			MainCanvas.closePlayer();
		} else if (c == this.stopCommand) {
			try {
				if (this.player != null) {
					this.player.stop();
				}
			} catch (Throwable ex) {
			}
		} else if (c == this.playCommand) {
			play();
		}
	}

	private void play() {
		try {
			if (this.player == null) {
				if (Globals.mediaData == null) {
					return;
				}
				short code = this.profile.profileType == 2 ? AudioFormats.VIDEO : AudioFormats.VOICE;
				// Like the recorders, fall back to letting the device tell the format.
				try {
					this.player = Manager.createPlayer(new ByteArrayInputStream(Globals.mediaData), AudioFormats.getContentType(code));
				} catch (Throwable ex) {
					this.player = Manager.createPlayer(new ByteArrayInputStream(Globals.mediaData), null);
				}
				this.player.realize();
				VideoControl video = (VideoControl)this.player.getControl("VideoControl");
				if (video != null) {
					append((Item)video.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null));
				}
			}
			this.player.start();
		} catch (Throwable ex) {
			releasePlayer();
			append("\n" + Strings.getInstance().formatUnsupported);
		}
	}

	/** Stops and lets go of the player. */
	public void releasePlayer() {
		if (this.player != null) {
			try {
				this.player.close();
			} catch (Throwable ex) {
			}
			this.player = null;
		}
	}
}
