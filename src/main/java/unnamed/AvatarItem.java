package unnamed;

/**
 * An avatar item the user owns, and whether it is worn.
 */
public class AvatarItem {
	public long id;
	public String name;
	public boolean worn;

	public AvatarItem(long id, String name, boolean worn) {
		this.id = id;
		this.name = name;
		this.worn = worn;
	}
}
