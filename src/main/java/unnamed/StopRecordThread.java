/*
 * Ends a capture started by CaptureThread. It stops and commits the record control, copies the
 * buffer into the screen's recordedData and the static clipData, and shows the size and elapsed
 * time. It then switches to the review commands and closes the capture player. With no record
 * control it does nothing, and any error returns the screen to its start state.
 */
package unnamed;

class StopRecordThread extends Thread {
	final RecordScreen owner;

	StopRecordThread(RecordScreen owner) {
		this.owner = owner;
	}

	public void run() {			
		try {
			if(RecordScreen.getRecordControl(owner)!= null) {
				RecordScreen.getRecordControl(owner).stopRecord();
				// The commit has to follow stopRecord so that the stream is complete before
				// toByteArray reads it.
				RecordScreen.getRecordControl(owner).commit();
				owner.recordedData = RecordScreen.getRecordBuffer(owner).toByteArray();
				RecordScreen.clipData = owner.recordedData;
				owner.deleteAll();
				// Both figures use integer arithmetic: 307200 bytes show as 300KB. The time is
				// counted from just before the player started until this moment.
				owner.append(Strings.getInstance().fileRecorded + " " + owner.recordedData.length / 1024 + "KB " + Strings.getInstance().recordedLength + " " + (System.currentTimeMillis() - RecordScreen.getCaptureStartTime(owner)) + " (ms)");
				RecordScreen.clearCommands(owner);
				owner.addCommand(RecordScreen.getPlayCommand(owner));
				owner.addCommand(RecordScreen.getSendCommand(owner));
				if(owner.allowSave) {
					owner.addCommand(RecordScreen.getSaveCommand(owner));
				}
				owner.addCommand(RecordScreen.getUploadCommand(owner));
				owner.addCommand(RecordScreen.getHelpCommand(owner));
				owner.addCommand(RecordScreen.getRetakeCommand(owner));
				owner.addCommand(RecordScreen.getBackCommand(owner));	
				// The capture player is closed only after the data has been copied out of its
				// buffer.
				RecordScreen.getPlayer(owner).close();
				RecordScreen.setPlayer(owner, null);
			}
		} catch (Throwable err) {
			// A failed stop or commit keeps no clip: the capture player goes, the error text shows
			// and the screen offers a new capture, as it does when it opens.
			if (RecordScreen.getPlayer(owner) != null)
				RecordScreen.getPlayer(owner).close();
			RecordScreen.setPlayer(owner, null);
			owner.deleteAll();
			owner.append(Strings.getInstance().cameraNotReady);
			RecordScreen.clearCommands(owner);
			owner.addCommand(RecordScreen.getRetakeCommand(owner));
			owner.addCommand(RecordScreen.getBackCommand(owner));
		}
	}
}
