package unnamed;

/**
 * A queued toast: its text and the count drawn beside it.
 */
public class NotifyEntry {
	public String text;
	public int count;

	public NotifyEntry(String text, int count) {
		this.text = text;
		this.count = count;
	}
}
