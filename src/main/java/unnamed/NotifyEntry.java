package unnamed;

/**
 * A queued toast: its text (a) and the count drawn beside it (b).
 */
public class NotifyEntry {
	public String a;
	public int b;

	public NotifyEntry(String text, int count) {
		this.a = text;
		this.b = count;
	}
}
