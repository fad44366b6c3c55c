/*
 * Ends a RecordScreen playback. On END_OF_MEDIA it clears the video view, restores the prompt and
 * the same review commands that StopRecordThread sets, resets the volume to 100, and deallocates
 * and closes the player it was given. Other events are ignored.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

class PlaybackListener2 implements PlayerListener {
	final RecordScreen owner;

	PlaybackListener2(RecordScreen owner) {
		this.owner = owner;
	}

	public void playerUpdate(Player player, String event, Object eventData) {
		if(event.equals(PlayerListener.END_OF_MEDIA)) {
			owner.deleteAll();
			owner.append(Strings.getInstance().pressStartVideo);
			RecordScreen.clearCommands(owner);
			owner.addCommand(RecordScreen.getPlayCommand(owner));
			owner.addCommand(RecordScreen.getSendCommand(owner));
			// The save command is offered only when the screen allows saving, as in the other
			// places that build the review command set.
			if(owner.allowSave) {
				owner.addCommand(RecordScreen.getSaveCommand(owner));
			}
			owner.addCommand(RecordScreen.getUploadCommand(owner));
			owner.addCommand(RecordScreen.getHelpCommand(owner));
			owner.addCommand(RecordScreen.getRetakeCommand(owner));
			owner.addCommand(RecordScreen.getBackCommand(owner));
			if (RecordScreen.getVolumeControl(owner) != null) {
				RecordScreen.getVolumeControl(owner).setLevel(100);
			}
			player.deallocate();
			player.close();
			player = null;
		}
	}
}
