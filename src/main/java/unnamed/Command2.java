package unnamed;

/**
 * One command attached to a post or a message (the app's ListItem): its kind ("call", "wap",
 * "chatto", "viewme", "replyto", "openphoto", "openvideo", "openaudio", "copy", "delme", "rss",
 * "vip", "msg", "sms"), a label and the values the kind needs.
 */
public class Command2 {
	private final String kind;
	private final String label;
	private final String target;
	private final String text;
	private final long id;
	private final Profile profile;
	/** Phone number of a "call", recipient of a "msg"/"sms", price title (null or "FREE" = no prompt). */
	public String phone, recipient, price, alertTitle, checkId;
	/** Choices shown by a MessageAlert; empty or null sends at once. */
	public String[] options;
	/** Opens a "wap" link without the link check. */
	public boolean direct;

	public Command2(String kind, String label, String target, String text, long id, Profile profile) {
		this.kind = kind;
		this.label = label;
		this.target = target;
		this.text = text;
		this.id = id;
		this.profile = profile;
	}

	public String getAction() {
		return kind;
	}

	public String a() { return getAction(); }

	public String getLabel() {
		return label;
	}

	/** The target: URL, nick, feed path or media path. */
	public String b() {
		return target;
	}

	public String c() {
		return phone;
	}

	public String d() {
		return recipient;
	}

	public String e() {
		return price;
	}

	public String f() {
		return alertTitle;
	}

	public String[] g() {
		return options;
	}

	/** Text to send ("msg"/"sms"). */
	public String h() {
		return text;
	}

	/** Post id ("replyto", "delme"). */
	public long i() {
		return id;
	}

	public Profile getProfile() {
		return profile;
	}

	public Profile j() { return getProfile(); }

	/** Text put on the clipboard by "copy". */
	public String k() {
		return text;
	}

	/** Id given to the link check of a "wap" link. */
	public String l() {
		return checkId;
	}

	public boolean m() {
		return direct;
	}
}
