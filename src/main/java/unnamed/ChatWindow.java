package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The "Chat window" tab: the messages of one chat (kept by CurtChatsList), newest at the bottom.
 * Send asks for a text and sends it to the nick through the server, as a comment on the contact's
 * status when asked; Voice and Video record a clip to send (both need a chat on view); From
 * memory picks a photo or clip from the phone's files; History shows the chat history. An
 * invitation to a game is asked while its chat is on view.
 */
public class ChatWindow extends BaseScreen {
	/** The user chatted with (getRoomNick() is the nick). */
	public RoomUser chatPartner;
	/** Nick of the chat on view. */
	public String chat;
	/** Set while this tab is the current screen. */
	public boolean shown;
	/** Lines scrolled up from the newest. */
	private int scroll;

	public ChatWindow() {
		addCommand(new ActionButton(Strings.getInstance().send, new Action() {
			public void execute() {
				compose();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().audio, new Action() {
			public void execute() {
				if (hasChat()) {
					MainCanvas.showVoiceRecorder();
				}
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().video, new Action() {
			public void execute() {
				if (hasChat()) {
					MainCanvas.showRecordScreen();
				}
			}
		}));
		ActionButton memory = new ActionButton(Strings.getInstance().memoryCard, new Action() {
			public void execute() {
				fromMemory();
			}
		});
		// Not a plain command: its action opens a sub-menu in place of this menu.
		memory.enabled = false;
		addCommand(memory);
		addCommand(new ActionButton(Strings.getInstance().chatHistory, new Action() {
			public void execute() {
				MainCanvas.showHistory();
			}
		}));
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				if (chat != null) {
					MainCanvas.openChatsForm.remove(chat);
				}
				setChat(null, null);
			}
		}));
	}

	/**
	 * Shows the chat with nick (name is shown as its title); a contact of the App list gives it
	 * its status, which a reply may comment on.
	 */
	public void setChat(String nick, String name) {
		this.chat = nick;
		Message2 contact = nick == null || MainCanvas.chatListForm == null ? null : (Message2)MainCanvas.chatListForm.getRoster().findContact(nick);
		this.chatPartner = nick == null ? null : new RoomUser(nick, name == null ? nick : name, contact == null ? "" : contact.getText());
		this.scroll = 0;
		askPending();
		requestRepaint();
	}

	/** Whether a chat is on view; without one it says so. */
	private boolean hasChat() {
		if (this.chat == null) {
			MainCanvas.showMessage(Strings.getInstance().noChatMessage);
		}
		return this.chat != null;
	}

	/** The sub-menu of the phone files to send: a photo, a voice clip or a video clip. */
	private void fromMemory() {
		addMenuItem(new ActionButton(Strings.getInstance().image, new Action() {
			public void execute() {
				MainCanvas.showImageChooser();
			}
		}));
		addMenuItem(new ActionButton(Strings.getInstance().audio, new Action() {
			public void execute() {
				MainCanvas.showAudioChooser();
			}
		}));
		addMenuItem(new ActionButton(Strings.getInstance().video, new Action() {
			public void execute() {
				MainCanvas.showVideoChooser();
			}
		}));
		showMenu(13, -1);
	}

	/**
	 * Asks for the text to send. When the contact has a status, the dialog also offers to send the
	 * text as a comment on that status.
	 */
	private void compose() {
		if (!hasChat()) {
			return;
		}
		final boolean status = this.chatPartner.getStatus() != null && this.chatPartner.getStatus().length() > 0;
		DialogScreen.messageText = this.chatPartner.getStatus();
		MainCanvas.showPrompt(status ? Strings.getInstance().chatWith + " " + this.chatPartner.getRoomName() : Strings.getInstance().enterMessage, new String[]{Strings.getInstance().send, Strings.getInstance().cancel}, new Action[]{new Action() {
			public void execute() {
				String text = MainCanvas.inputBox.getText();
				boolean comment = status && DialogScreen.primaryItem.checked;
				MainCanvas.resetToMain();
				if (!status) {
					send(text);
				} else if (keep(text)) {
					MainCanvas.sendReply(chatPartner, text, comment);
				}
			}
		}, MainCanvas.closeAction}, status ? 13 : 14);
	}

	/** Sends a text to the nick on view and adds it to the chat. */
	public void send(String text) {
		if (keep(text)) {
			MainCanvas.sendReplyDirect(this.chatPartner, text);
		}
	}

	/** Adds a text about to be sent to the chat on view; false when there is none to send. */
	private boolean keep(String text) {
		if (this.chat == null || text == null || text.trim().length() == 0) {
			return false;
		}
		Message2 own = new Message2(0L, this.chat, MainCanvas.myUsername, text);
		MainCanvas.openChatsForm.getMessages(this.chat).addElement(own);
		this.scroll = 0;
		requestRepaint();
		return true;
	}

	/** The invitation to play game was accepted: the chat plays it and says so. */
	public void applyLevel(short game) {
		play(game);
		note(Strings.getInstance().playLabel + " " + Strings.getInstance().gameChoices[game]);
	}

	/** The invitation to replay game was accepted: the chat plays it again and says so. */
	public void removeLevel(short game) {
		play(game);
		note(Strings.getInstance().playAgain + " " + Strings.getInstance().gameChoices[game]);
	}

	private void play(short game) {
		if (this.chat != null) {
			MainCanvas.openChatsForm.find(this.chat, (short)0).flag = game;
		}
	}

	private void note(String text) {
		if (this.chat != null) {
			MainCanvas.openChatsForm.getMessages(this.chat).addElement(new Message2(0L, this.chat, "", text));
		}
		requestRepaint();
	}

	/** Asks a game invitation that waited for this chat. */
	private void askPending() {
		if (this.chat == null || !this.shown || MainCanvas.openChatsForm == null) {
			return;
		}
		ChatSession s = MainCanvas.openChatsForm.find(this.chat, (short)0);
		if (s.gameInvitePending) {
			s.gameInvitePending = false;
			MainCanvas.showRequestDialog(this.chat, s.invitedGame);
		} else if (s.replayInvitePending) {
			s.replayInvitePending = false;
			MainCanvas.showRequestDialogFollow(this.chat, s.invitedGame);
		}
	}

	public void onShow() {
		this.shown = true;
		if (this.chat != null && MainCanvas.openChatsForm != null) {
			MainCanvas.openChatsForm.markRead(this.chat);
		}
		askPending();
	}

	/** An invitation that comes while this chat is on view is asked at once. */
	protected void update() {
		super.update();
		askPending();
	}

	public void onHide() {
		this.shown = false;
	}

	/** The chat as display lines, oldest first: "name: text", wrapped to the width. */
	public String[] getLines() {
		Vector lines = new Vector();
		if (this.chat != null) {
			Vector list = MainCanvas.openChatsForm.getMessages(this.chat);
			for (int i = 0; i < list.size(); i++) {
				Message2 m = (Message2)list.elementAt(i);
				String who = m.getTitle();
				String[] wrapped = Fonts.wrapText(who == null || who.length() == 0 ? m.getText() : who + ": " + m.getText(), viewWidth - 8, Fonts.font);
				for (int k = 0; k < wrapped.length; k++) {
					lines.addElement(wrapped[k]);
				}
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	protected void paintContent(Graphics g) {
		int rh = Fonts.font.getHeight() + 2;
		int bottom = viewHeight - bottomBarHeight;
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, bottom);
		g.setColor(MainCanvas.shadeColors[colorIndex]);
		g.fillRect(0, 0, viewWidth, rh + 4);
		Fonts.statusFont.drawString(g, this.chatPartner == null ? Strings.getInstance().chatWindow : Strings.getInstance().chatWith + " " + this.chatPartner.getRoomName(), 4, 2, 0);
		String[] lines = getLines();
		if (this.scroll > lines.length - 1) {
			this.scroll = lines.length > 0 ? lines.length - 1 : 0;
		}
		int shown = (bottom - rh - 4) / rh;
		int last = lines.length - 1 - this.scroll;
		for (int i = 0; i < shown && last - i >= 0; i++) {
			Fonts.font.drawString(g, lines[last - i], 4, bottom - (i + 1) * rh, 0);
		}
	}

	public void keyPressed(int key) {
		if (key == -1) {
			this.scroll++;
		} else if (key == -2 && this.scroll > 0) {
			this.scroll--;
		} else if (key == -5) {
			compose();
		} else {
			super.keyPressed(key);
		}
		requestRepaint();
	}
}
