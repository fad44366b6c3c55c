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

	public String getLabel() {
		return label;
	}

	/** The target: URL, nick, feed path or media path. */
	public String getTarget() {
		return target;
	}

	public String getPhone() {
		return phone;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getPrice() {
		return price;
	}

	public String getAlertTitle() {
		return alertTitle;
	}

	public String[] getOptions() {
		return options;
	}

	/** Text to send ("msg"/"sms") or to put on the clipboard ("copy"). */
	public String getText() {
		return text;
	}

	/** Post id ("replyto", "delme"). */
	public long getPostId() {
		return id;
	}

	public Profile getProfile() {
		return profile;
	}

	/** Id given to the link check of a "wap" link. */
	public String getCheckId() {
		return checkId;
	}

	public boolean isDirect() {
		return direct;
	}
}
