package unnamed;

/**
 * A visited feed page of a feed screen, with the focus and scroll position to restore.
 */
public class HistoryEntry {
	public final RssListScreen screen;
	public String url;
	public int focusIndex;
	public int scrollOffset;

	public HistoryEntry(RssListScreen screen, String url, int focusIndex, int scrollOffset) {
		this.screen = screen;
		this.url = url;
		this.focusIndex = focusIndex;
		this.scrollOffset = scrollOffset;
	}
}
