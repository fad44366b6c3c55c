/*
 * Starts audio capture for the recorder form outside the command callback. It builds a capture
 * player, attaches a RecordControl that writes into a fresh in-memory buffer stored on the form,
 * records the start time and begins recording, leaving only the stop command. RecordStopThread
 * later reads the same control, buffer and start time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.RecordControl;

class RecordStartThread extends Thread {

    final VoiceRecorderForm owner;

    RecordStartThread(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            this.owner.deleteAll();
            this.owner.append(Strings.getInstance().recordingPress);

            // fall back to the default capture encoding
            try {
                // Any failure with the encoding-specific locator, including the encoding lookup
                // itself, drops to the plain capture locator. If that also fails, the outer catch
                // runs.
                VoiceRecorderForm.setPlayer(this.owner, Manager.createPlayer((new StringBuffer("capture://audio?encoding=")).append(AudioFormats.getEncoding(AudioFormats.VOICE)).toString()));
            } catch (Throwable e) {
                VoiceRecorderForm.setPlayer(this.owner, Manager.createPlayer("capture://audio"));
            }

            // The player must be realized before getControl can return the RecordControl.
            VoiceRecorderForm.getPlayer(this.owner).realize();
            VoiceRecorderForm.setRecordControl(this.owner,
                    (RecordControl) VoiceRecorderForm.getPlayer(this.owner).getControl("RecordControl"));
            VoiceRecorderForm.setRecordBuffer(this.owner, new ByteArrayOutputStream());
            // The stream must be set before startRecord. This buffer is the one RecordStopThread
            // turns into audioData.
            VoiceRecorderForm.getRecordControl(this.owner).setRecordStream(VoiceRecorderForm.getRecordBuffer(this.owner));
            VoiceRecorderForm.getPlayer(this.owner).prefetch();
            // The start time is taken just before recording begins; the stop and playback messages
            // subtract it.
            VoiceRecorderForm.setStartTime(this.owner, System.currentTimeMillis());
            VoiceRecorderForm.getRecordControl(this.owner).startRecord();
            VoiceRecorderForm.getPlayer(this.owner).start();
            VoiceRecorderForm.removeCommandsOf(this.owner);
            this.owner.addCommand(VoiceRecorderForm.getStopCommand(this.owner));
        } catch (Throwable e) {
            // Only the start command is removed on failure, so back and any other commands already
            // shown stay.
            this.owner.deleteAll();
            this.owner.removeCommand(VoiceRecorderForm.getStartCommand(this.owner));
            this.owner.append(Strings.getInstance().phoneNoRecord);
        }

    }
}
