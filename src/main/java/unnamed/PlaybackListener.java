/*
 * Restores the recorder form once playback of the clip reaches its end. It rewrites the form text
 * with the clip size and elapsed time, replaces the pause command with the full recorded-state
 * set, and sets the volume back to full. Every other player event is ignored.
 */
package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

class PlaybackListener implements PlayerListener {

    final VoiceRecorderForm owner;

    PlaybackListener(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            this.owner.deleteAll();
            // The size is in whole kilobytes by integer division, so 3000 bytes shows as 2KB. The
            // ms figure is now minus the recording start time, so it counts from when recording
            // began and includes playback time.
            this.owner.append((new StringBuffer(String.valueOf(Strings.getInstance().fileRecorded))).append(" ").append(this.owner.audioData.length / 1024).append("KB").append(Strings.getInstance().recordedLength).append(" ").append(String.valueOf(System.currentTimeMillis() - VoiceRecorderForm.getStartTime(this.owner))).append(" ms").toString());
            // Clears whatever commands are shown, normally only pause, and then adds the same set
            // RecordStopThread offers; send is added only when canSend is true.
            VoiceRecorderForm.removeCommandsOf(this.owner);
            this.owner.addCommand(VoiceRecorderForm.getPlayCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getStartCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getLoadCommand(this.owner));
            if (this.owner.canSend) {
                this.owner.addCommand(VoiceRecorderForm.getSendCommand(this.owner));
            }

            this.owner.addCommand(VoiceRecorderForm.getSaveCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getOptionsCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getBackCommand(this.owner));
            // The volume control is null when the player offered none.
            if (VoiceRecorderForm.getVolumeControl(this.owner) != null) {
                VoiceRecorderForm.getVolumeControl(this.owner).setLevel(100);
            }
        }

    }
}
