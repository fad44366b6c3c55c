package unnamed;

/**
 * An entry of a list (a contact, a play-list item): what a HorizontalList shows for it and the key
 * a list finds it by. Message2 is one.
 */
public interface MenuItem
{
	/** The short label shown in a list. */
	String getLabel();

	/** The entry's kind; 1 is a contact (Message2). */
	int getType();

	/** The longer text of the entry. */
	String getText();

	/** The key the entry is found by. */
	String getKey();
}
