package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A user's profile tab: photo, name, status, avatar and whether the user is online. Chat opens a
 * chat with the user, View ME the user's timeline, View photo the photo full size, Follow (when
 * not followed yet) follows the user, Register VIP and Extend VIP buy VIP for the user by SMS or
 * with Ken; Close leaves.
 */
public class ProfileForm extends BaseScreen {
	private final String name;
	private final String status;
	private final String avatar;
	private final byte[] photo;
	private final boolean online;
	private Image picture;

	public ProfileForm(String name, String status, String avatar, long id, byte[] photo, boolean online, boolean followed) {
		this.name = name;
		this.status = status;
		this.avatar = avatar;
		this.photo = photo;
		this.online = online;
		try {
			this.picture = photo == null ? null : Image.createImage(photo, 0, photo.length);
		} catch (Throwable ex) {
			this.picture = null;
		}
		addCommand(new ActionButton(Strings.getInstance().chatWith, new Action() {
			public void execute() {
				if (MainCanvas.openChatsForm != null) {
					MainCanvas.openChatsForm.open(ProfileForm.this.name, ProfileForm.this.name);
				}
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().printText, new Action() {
			public void execute() {
				MainCanvas.showWaitWithCancel();
				NetworkManager.getInstance().requestWall(ProfileForm.this.name, 0L, false);
			}
		}));
		if (this.picture != null) {
			addCommand(new ActionButton(Strings.getInstance().viewPhoto, new Action() {
				public void execute() {
					Globals.mediaData = ProfileForm.this.photo;
					Globals.mediaName = ProfileForm.this.name;
					MainCanvas.showImageViewerFast(ProfileForm.this.name, 0);
					ImageViewForm.photoKind = 2;
					ImageViewForm.profileNick = ProfileForm.this.name;
				}
			}));
		}
		if (!followed) {
			addCommand(new ActionButton(Strings.getInstance().interest, new Action() {
				public void execute() {
					NetworkManager.getInstance().follow(ProfileForm.this.name, null);
					MainCanvas.showMessage(Strings.getInstance().doneMessage);
				}
			}));
		}
		addCommand(vipMenu(Strings.getInstance().registerVip, false));
		addCommand(vipMenu(Strings.getInstance().extendVip, true));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeProfile();
			}
		}));
	}

	/** A sub-menu opener: VIP (a symbol, or more days with extend) for this user by SMS or with Ken. */
	private ActionButton vipMenu(String label, final boolean extend) {
		ActionButton opener = new ActionButton(label, new Action() {
			public void execute() {
				addMenuItem(new ActionButton(Strings.getInstance().sendBySms, new Action() {
					public void execute() {
						if (extend)
							MainCanvas.showConfirmDialog(ProfileForm.this.name);
						else
							MainCanvas.showWarnDialog(ProfileForm.this.name);
					}
				}));
				addMenuItem(new ActionButton(Strings.getInstance().money, new Action() {
					public void execute() {
						if (extend)
							MainCanvas.showLockDialog(ProfileForm.this.name);
						else
							MainCanvas.showAlertDialog(ProfileForm.this.name);
					}
				}));
				showMenu(13, -1);
			}
		});
		// Not a plain command: its action opens a sub-menu in place of this menu.
		opener.enabled = false;
		return opener;
	}

	protected void paintContent(Graphics g) {
		int rh = Fonts.font.getHeight() + 4;
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, viewHeight - bottomBarHeight);
		g.setColor(MainCanvas.shadeColors[colorIndex]);
		g.fillRect(0, 0, viewWidth, rh + 2);
		Fonts.statusFont.drawString(g, Strings.getInstance().viewInfo, 4, 3, 0);
		int y = rh + 6;
		int x = 4;
		if (this.picture != null) {
			g.drawImage(this.picture, 4, y, Graphics.TOP | Graphics.LEFT);
			x = this.picture.getWidth() + 10;
		}
		Fonts.boldFont.setColor(0);
		Fonts.boldFont.drawString(g, this.name, x, y, 0);
		y += rh;
		Fonts.font.drawString(g, this.online ? Strings.getInstance().online : Strings.getInstance().offline, x, y, 0);
		y += rh;
		if (this.avatar != null && this.avatar.length() > 0) {
			Fonts.font.drawString(g, Strings.getInstance().avatar + " " + this.avatar, x, y, 0);
			y += rh;
		}
		if (this.picture != null && y < this.picture.getHeight() + 2 * rh) {
			y = this.picture.getHeight() + 2 * rh;
		}
		String[] lines = Fonts.wrapText(this.status, viewWidth - 8, Fonts.font);
		for (int i = 0; i < lines.length; i++) {
			Fonts.font.drawString(g, lines[i], 4, y + i * rh, 0);
		}
	}
}
