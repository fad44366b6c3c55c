/*
 * Finishes a capture begun by RecordStartThread. It stops and commits the RecordControl and copies
 * the buffer into the form's audioData and the static clipData. It then shows the clip size and
 * elapsed time and offers the recorded-state commands.
 */
package unnamed;

class RecordStopThread extends Thread {

    final VoiceRecorderForm owner;

    RecordStopThread(VoiceRecorderForm owner) {
        this.owner = owner;
    }

    /**
     * Expects the start thread to have set the record control and buffer; a failure closes the
     * capture player, shows the error text and offers start and back, as the form does when it
     * opens.
     */
    public void run() {
        try {
            // stopRecord only pauses recording. commit finishes writing the clip into the buffer,
            // so toByteArray must come after it.
            VoiceRecorderForm.getRecordControl(this.owner).stopRecord();
            VoiceRecorderForm.getRecordControl(this.owner).commit();
            this.owner.audioData = VoiceRecorderForm.getRecordBuffer(this.owner).toByteArray();
            // Both fields refer to the same array.
            VoiceRecorderForm.clipData = this.owner.audioData;
            this.owner.deleteAll();
            // Example: 51200 bytes recorded over 3.2 s show as 50KB and about 3200 ms. The time
            // runs until this thread reaches this line, not to the moment stop was pressed.
            this.owner.append((new StringBuffer(String.valueOf(Strings.getInstance().fileRecorded))).append(" ").append(this.owner.audioData.length / 1024).append("KB").append(Strings.getInstance().recordedLength).append(" ").append(String.valueOf(System.currentTimeMillis() - VoiceRecorderForm.getStartTime(this.owner))).append(" ms").toString());
            VoiceRecorderForm.removeCommandsOf(this.owner);
            this.owner.addCommand(VoiceRecorderForm.getPlayCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getStartCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getLoadCommand(this.owner));
            // Send is offered only when canSend is true. The same set is rebuilt after pause,
            // after a failed playback and at the end of playback.
            if (this.owner.canSend) {
                this.owner.addCommand(VoiceRecorderForm.getSendCommand(this.owner));
            }

            this.owner.addCommand(VoiceRecorderForm.getSaveCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getOptionsCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getBackCommand(this.owner));
        } catch (Throwable e) {
            // The player may be null here, so it is checked before closing.
            if (VoiceRecorderForm.getPlayer(this.owner) != null) {
                VoiceRecorderForm.getPlayer(this.owner).close();
                VoiceRecorderForm.setPlayer(this.owner, null);
            }
            this.owner.deleteAll();
            this.owner.append(Strings.getInstance().phoneNoRecord);
            VoiceRecorderForm.removeCommandsOf(this.owner);
            this.owner.addCommand(VoiceRecorderForm.getStartCommand(this.owner));
            this.owner.addCommand(VoiceRecorderForm.getBackCommand(this.owner));
        }

    }
}
