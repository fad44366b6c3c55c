package unnamed;

/**
 * A visited feed page of a feed screen, with the focus and scroll position to restore.
 */
public class HistoryEntry {
	public String url;
	public int focusIndex;
	public int scrollOffset;

	/** The screen is the one that keeps the entry; nothing reads it back, so it is not kept. */
	public HistoryEntry(RssListScreen screen, String url, int focusIndex, int scrollOffset) {
		this.url = url;
		this.focusIndex = focusIndex;
		this.scrollOffset = scrollOffset;
	}
}
