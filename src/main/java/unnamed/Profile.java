package unnamed;

/**
 * Describes a media item (photo, video clip, voice clip) or a shop avatar: its kind, server path
 * and display values.
 */
public class Profile {
	/** 1 photo, 2 video, 3 voice. */
	public int profileType;
	/** Media state: '0' new, '2' shared, '3'/'5' private photo. */
	public char statusCode = '1';
	public boolean verified = true;
	/** Server path of the media. */
	public String path;
	/** Name shown for the media. */
	public String name;
	/** Title, size in bytes and length in seconds, for the player. */
	public String title;
	public int size, lengthOrItemId;

	public Profile(int profileType, String path, String name) {
		this.profileType = profileType;
		this.path = path;
		this.name = name;
		this.title = name;
	}

	/** The name shown (for a person's profile, the nick). */
	public String getName() {
		return name;
	}
}
