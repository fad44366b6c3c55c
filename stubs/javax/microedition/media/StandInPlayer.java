/*
 * Part of the stand-in for the phone's camera and microphone (JSR-135 capture), which the host,
 * MicroEmulator 2.0.4, lacks: the player life cycle shared by CapturePlayer and FramePlayer.
 */
package javax.microedition.media;

import java.util.Vector;

/**
 * A player's states (unrealized, realized, prefetched, started, closed), its listeners and its
 * controls looked up by name.
 */
abstract class StandInPlayer implements Player {
	private static final String CONTROL_PACKAGE = "javax.microedition.media.control.";
	private int state = UNREALIZED;
	private final Vector listeners = new Vector();

	/** Reads or opens what the player needs; called once, by realize. */
	protected void onRealize() throws MediaException {
	}

	/** Called after the state has become STARTED. */
	protected abstract void onStart();

	/** Called after the player has left the STARTED state. */
	protected abstract void onStop();

	/** Returns the control with the short name (such as "RecordControl"), or null. */
	protected abstract Control control(String name);

	public synchronized int getState() {
		return state;
	}

	public synchronized void realize() throws MediaException {
		checkOpen();
		if (state == UNREALIZED) {
			onRealize();
			state = REALIZED;
		}
	}

	public synchronized void prefetch() throws MediaException {
		realize();
		if (state == REALIZED)
			state = PREFETCHED;
	}

	public void start() throws MediaException {
		synchronized (this) {
			prefetch();
			if (state == STARTED)
				return;
			state = STARTED;
			onStart();
		}
		fire(PlayerListener.STARTED, new Long(getMediaTime()));
	}

	public void stop() throws MediaException {
		synchronized (this) {
			checkOpen();
			if (state != STARTED)
				return;
			state = PREFETCHED;
			onStop();
		}
		fire(PlayerListener.STOPPED, new Long(getMediaTime()));
	}

	public void deallocate() {
		try {
			stop();
		} catch (MediaException e) {
			// stop of an open player does not fail
		}
		synchronized (this) {
			if (state == PREFETCHED)
				state = REALIZED;
		}
	}

	public void close() {
		synchronized (this) {
			if (state == CLOSED)
				return;
			boolean started = state == STARTED;
			state = CLOSED;
			if (started)
				onStop();
		}
		fire(PlayerListener.CLOSED, null);
	}

	/** Called by a playing player when it has shown its last frame. */
	protected void endOfMedia() {
		synchronized (this) {
			if (state != STARTED)
				return;
			state = PREFETCHED;
			onStop();
		}
		fire(PlayerListener.END_OF_MEDIA, new Long(getMediaTime()));
	}

	public long setMediaTime(long now) throws MediaException {
		checkOpen();
		throw new MediaException("media time cannot be set");
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	public void setLoopCount(int count) {
		checkOpen();
	}

	public void addPlayerListener(PlayerListener listener) {
		checkOpen();
		if (listener != null)
			listeners.addElement(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		checkOpen();
		listeners.removeElement(listener);
	}

	public Control getControl(String name) {
		checkRealized();
		if (name.startsWith(CONTROL_PACKAGE))
			name = name.substring(CONTROL_PACKAGE.length());
		return control(name);
	}

	public Control[] getControls() {
		checkRealized();
		Vector found = new Vector();
		String[] names = { "RecordControl", "VideoControl", "VolumeControl" };
		for (int i = 0; i < names.length; i++) {
			Control c = control(names[i]);
			if (c != null)
				found.addElement(c);
		}
		Control[] result = new Control[found.size()];
		found.copyInto(result);
		return result;
	}

	private void fire(String event, Object data) {
		Object[] copy;
		synchronized (listeners) {
			copy = new Object[listeners.size()];
			listeners.copyInto(copy);
		}
		for (int i = 0; i < copy.length; i++)
			((PlayerListener) copy[i]).playerUpdate(this, event, data);
	}

	private synchronized void checkOpen() {
		if (state == CLOSED)
			throw new IllegalStateException("player closed");
	}

	private synchronized void checkRealized() {
		checkOpen();
		if (state == UNREALIZED)
			throw new IllegalStateException("player not realized");
	}
}
