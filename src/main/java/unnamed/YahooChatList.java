package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Two sign-in screens. Kind 0 is the app's sign-in (shown alone by showLogin): MainCanvas's
 * nameBox, passwordBox and trustedBox are its fields, filled from the saved login, and Login
 * sends the sign-in request; a remembered login is saved in preference slots 0-2. Register asks
 * for the registration of the nick typed, Forget pass for a new password by SMS. Kind 1 is the
 * Yahoo! tab before Yahoo! is signed in: Login warns of the cost and then opens the Yahoo! list,
 * and Close removes the tab.
 */
public class YahooChatList extends BaseScreen {
	private final byte kind;
	private TextBox2 nick;
	private TextBox2 password;
	private CheckBox remember;
	/** Set from sending the sign-in until a key is pressed or the screen shows again. */
	private boolean waiting;

	public YahooChatList(byte kind) {
		this.kind = kind;
		if (kind == 0) {
			int w = viewWidth - 20;
			int y = Fonts.titleFont.getHeight() + 12;
			this.nick = new TextBox2(Strings.getInstance().olaNick, Preferences.values[0], 10, y, w, 0);
			this.password = new TextBox2(Strings.getInstance().password, Preferences.values[1], 10, y + this.nick.height + 6, w, 2);
			this.remember = new CheckBox(Strings.getInstance().rememberPassword);
			this.remember.left = 10;
			this.remember.top = this.password.top + this.password.height + 8;
			this.remember.checked = "1".equals(Preferences.values[2]);
			addComponent(this.nick);
			addComponent(this.password);
			addComponent(this.remember);
			this.nick.setFocus(true);
			useFields();
			addCommand(new ActionButton(Strings.getInstance().login, new Action() {
				public void execute() {
					signIn();
				}
			}));
			addCommand(new ActionButton(Strings.getInstance().register, new Action() {
				public void execute() {
					register();
				}
			}));
			addCommand(new ActionButton(Strings.getInstance().forgotPassword, MainCanvas.resetAction));
			addCommand(new ActionButton(Strings.getInstance().settingsLabel, new Action() {
				public void execute() {
					MainCanvas.showSettings();
				}
			}));
			addCommand(new ActionButton(Strings.getInstance().exit, MainCanvas.exitAction));
		} else {
			addCommand(new ActionButton(Strings.getInstance().login, new Action() {
				public void execute() {
					MainCanvas.showPrompt(Strings.getInstance().yahooCostPrompt, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new Action() {
						public void execute() {
							MainCanvas.resetToMain();
							MainCanvas.showYahooList();
						}
					}, MainCanvas.closeAction}, 1);
				}
			}));
			addCommand(new ActionButton(Strings.getInstance().close, new Action() {
				public void execute() {
					MainCanvas.hideYahooList();
				}
			}));
		}
	}

	/** Makes this screen's fields MainCanvas's nameBox, passwordBox and trustedBox. */
	private void useFields() {
		MainCanvas.nameBox = this.nick;
		MainCanvas.passwordBox = this.password;
		MainCanvas.trustedBox = this.remember;
	}

	/**
	 * Checks the nick and password, keeps or forgets the login as the box says, and sends the
	 * sign-in request; the reply opens the buddy list.
	 */
	public void signIn() {
		String name = Fonts.trim(this.nick.getText());
		String pass = this.password.getText();
		if (name.length() == 0) {
			MainCanvas.showMessage(Strings.getInstance().noNickEntered);
			return;
		}
		if (pass == null || pass.length() == 0) {
			MainCanvas.showMessage(Strings.getInstance().enterPassword);
			return;
		}
		Preferences.values[0] = this.remember.checked ? name : "";
		Preferences.values[1] = this.remember.checked ? pass : "";
		Preferences.values[2] = this.remember.checked ? "1" : "0";
		Preferences.getInstance().save();
		this.waiting = true;
		NetworkManager.getInstance().login(name, pass);
		requestRepaint();
	}

	/** Asks the server to register the nick typed here; the reply opens the registration form. */
	public void register() {
		String name = Fonts.trim(this.nick.getText());
		if (name.length() == 0) {
			MainCanvas.showMessage(Strings.getInstance().noNickEntered);
			return;
		}
		MainCanvas.showWaitWithCancel();
		NetworkManager.getInstance().captcha(name);
	}

	/** A dialog borrows nameBox and passwordBox; once it is gone they are this screen's again. */
	protected void update() {
		super.update();
		if (this.kind == 0) {
			useFields();
		}
	}

	/** The fields keep to the new width. */
	public void onSizeChanged(int w, int h) {
		if (this.kind == 0) {
			this.nick.width = w - 20;
			this.password.width = w - 20;
		}
	}

	/** A key after a refused sign-in ends the wait. */
	public void keyPressed(int key) {
		this.waiting = false;
		super.keyPressed(key);
	}

	public void onShow() {
		this.waiting = false;
		if (this.kind == 0) {
			useFields();
		}
	}

	protected void paintContent(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, viewHeight);
		g.setColor(MainCanvas.shadeColors[colorIndex]);
		g.fillRect(0, 0, viewWidth, Fonts.titleFont.getHeight() + 6);
		Fonts.statusFont.drawString(g, this.kind == 0 ? Strings.getInstance().login : Strings.getInstance().yahoo, 4, 3, 0);
		if (this.kind == 0) {
			if (this.waiting) {
				Fonts.font.drawString(g, Strings.getInstance().connecting, 10, this.remember.top + this.remember.height + 10, 0);
			}
		} else {
			String[] lines = Fonts.wrapText(Strings.getInstance().yahooCostPrompt, viewWidth - 20, Fonts.font);
			for (int i = 0; i < lines.length; i++) {
				Fonts.font.drawString(g, lines[i], 10, Fonts.titleFont.getHeight() + 12 + i * (Fonts.font.getHeight() + 2), 0);
			}
		}
	}
}
