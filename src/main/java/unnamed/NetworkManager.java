package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The app's one connection to its server. Requests go out as frames: one UTF-8 line of
 * TAB-separated fields ("seq VERB args"), where a verb ending in '+' is followed by as many raw
 * bytes as its last field says. A reader thread queues the replies ("seq VERB fields", or "seq ERR
 * code text") and the pushed events (seq 0) and sets Globals.repliesWaiting; MainCanvas then calls
 * deliverReplies() on its own thread, which hands each one to the MainCanvas handler that shows it.
 * A lost connection sets Globals.connectionLost, and retryConnect() connects again and signs in
 * again.
 * <p>
 * The server address ("host:port") comes from XmlConfig: the MIDlet property Server-Address.
 */
public class NetworkManager implements Runnable {
	private static NetworkManager instance;

	/** The signed-in nick, and the same in lower case. */
	public String userName = "";
	public String userNameLowerCase = "";
	/** Nicks of the buddy list. */
	public Vector friends = new Vector();

	private String address;
	private String password;
	private boolean signedIn;
	private StreamConnection connection;
	private InputStream input;
	private OutputStream output;
	private Thread reader;
	private final Vector outbox = new Vector();
	private final Vector inbox = new Vector();
	private final Hashtable pending = new Hashtable();
	/** Feed pages already shown: path -> {title, texts, urls}. */
	private final Hashtable feeds = new Hashtable();
	private int seq;
	private long retryAt;

	public static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	/** Takes the server address from the app's settings and starts connecting. */
	public void startConnection(XmlConfig config) {
		address = (config != null ? config : new XmlConfig()).serverAddress;
		connect();
	}

	// ---------------------------------------------------------------- account

	/** Signs in to the server the settings name now; the reply shows the App buddy list. */
	public void login(String nick, String password) {
		useAddress();
		this.password = password;
		send("HELLO", new String[] {nick, password}, null, null);
	}

	/** Asks for the captcha of a registration of nick; the reply opens the registration form. */
	public void captcha(String nick) {
		useAddress();
		send("CAPTCHA", new String[] {nick}, null, null);
	}

	/** Connects to the server the settings name now, when that is another one. */
	private synchronized void useAddress() {
		String addr = new XmlConfig().serverAddress;
		if (!addr.equals(address)) {
			reader = null;
			close();
			outbox.removeAllElements();
			address = addr;
			signedIn = false;
		}
	}

	/** A user's profile and photo. */
	public void profile(String nick) {
		send("PROFILE", new String[] {nick}, null, null);
	}

	public void register(String nick, String password, String email, String fullName, Long birthday, String text, byte gender) {
		this.password = password;
		send("REGISTER", new String[] {nick, password, email, fullName, String.valueOf(birthday), text, String.valueOf(gender)}, null, null);
	}

	/** Signs out and closes the connection. */
	public synchronized void disconnect() {
		if (output != null)
			send("BYE", new String[0], null, null);
		signedIn = false;
		// Detached, the reader thread ends without taking the reconnect path.
		reader = null;
		close();
		outbox.removeAllElements();
		// Replies of the session that ended are not shown.
		synchronized (inbox) {
			inbox.removeAllElements();
		}
		Globals.connectionLost = false;
		MainCanvas.clearAll();
		MainCanvas.showLogin(true);
	}

	/** The App (0) or Yahoo (1) buddy list. */
	public void requestBuddyList(byte kind) {
		send("LIST", new String[] {String.valueOf(kind)}, null, null);
	}

	// ---------------------------------------------------------------- messages

	/** Sends a chat message to the nicks. */
	public void sendChat(String[] to, String text, short type) {
		send("IM", new String[] {"chat", join(to), text, String.valueOf(type)}, null, null);
	}

	/** Sends a chat message that is a comment on the recipient's status. */
	public void sendComment(String[] to, String text, short type) {
		send("IM", new String[] {"comment", join(to), text, String.valueOf(type)}, null, null);
	}

	/** Sends the text of a "msg" link. */
	public void sendLinkText(String[] to, String text, short type) {
		send("IM", new String[] {"link", join(to), text, String.valueOf(type)}, null, null);
	}

	// ---------------------------------------------------------------- public room

	/** Joins the public room; null joins the default one. */
	public void joinPublicRoom(String[] rooms, short kind) {
		send("ROOM", new String[] {"join", rooms == null ? "" : join(rooms), String.valueOf(kind)}, null, null);
	}

	public void joinRoomById(long roomId, short kind) {
		send("ROOM", new String[] {"join", String.valueOf(roomId), String.valueOf(kind)}, null, null);
	}

	public void leaveRoom(long roomId) {
		send("ROOM", new String[] {"leave", String.valueOf(roomId), ""}, null, null);
	}

	public void deleteMessage(long id) {
		send("ROOM", new String[] {"del", String.valueOf(id), ""}, null, null);
	}

	public void renameItem(long id, String text) {
		send("ROOM", new String[] {"ren", String.valueOf(id), text}, null, null);
	}

	// ---------------------------------------------------------------- Me walls and posts

	/** The own wall from a post id (0 = newest). */
	public void requestOwnWall(long lastId, boolean local) {
		wall("", lastId, local);
	}

	/** The wall of a nick or a #tag. */
	public void requestWall(String nick, long lastId, boolean local) {
		wall(nick, lastId, local);
	}

	/** The comments of a post. */
	public void requestComments(long postId, long lastId) {
		send("WALL", new String[] {"=" + postId, String.valueOf(lastId)}, null, new Long(lastId));
	}

	private void wall(String target, long lastId, boolean local) {
		send("WALL", new String[] {target == null ? "" : target, String.valueOf(lastId), local ? "1" : "0"}, null, new Long(lastId));
	}

	/** Posts a text to the own wall. */
	public void postText(String text, Object media, short type) {
		send("POST", new String[] {text, String.valueOf(type), "0", media == null ? "" : media.toString()}, null, null);
	}

	/** Comments on a post. */
	public void commentOnPost(long postId, String text, short type) {
		send("POST", new String[] {text, String.valueOf(type), String.valueOf(postId), ""}, null, null);
	}

	/** Posts an uploaded voice or video clip with a caption. */
	public void postClip(String caption, String path, short icon) {
		send("POST", new String[] {caption, String.valueOf(icon), "0", path}, null, null);
	}

	/** Likes (1) or unlikes (2) a post. */
	public void likePost(long postId, short state) {
		send("LIKE", new String[] {String.valueOf(postId), String.valueOf(state)}, null, null);
	}

	/** Deletes an own post. */
	public void deletePost(long postId) {
		send("DELPOST", new String[] {String.valueOf(postId)}, null, null);
	}

	/** Follows a nick or #tag; intro is the text a nick that asks for one is sent. */
	public void follow(String nick, String intro) {
		send("FOLLOW", new String[] {nick, intro == null ? "" : intro}, null, null);
	}

	public void unfollow(String nick) {
		send("UNFOLLOW", new String[] {nick}, null, null);
	}

	/** Reports a nick or #tag to the server's moderators. */
	public void reportUser(String nick) {
		send("REPORT", new String[] {nick}, null, null);
	}

	// ---------------------------------------------------------------- feeds, links, media

	/**
	 * Shows a feed page, from the cache when it was shown before; "bookmark" lists the saved
	 * bookmarks without asking the server.
	 */
	public void requestFeed(String path) {
		Object[] page = path == null ? null : (Object[]) feeds.get(path);
		if ("bookmark".equals(path))
			showBookmarks();
		else if (page != null)
			showFeed(path, (String) page[0], (String[]) page[1], (String[]) page[2]);
		else
			send("FEED", new String[] {path}, null, null);
	}

	/** Opens an address: a web page in the phone's browser, else a feed ("rss://" or its path). */
	public void openPage(String link) {
		if (link.startsWith("http://") || link.startsWith("https://"))
			MainCanvas.openUrl(link);
		else
			requestFeed(link.startsWith("rss://") ? link.substring(6) : link);
	}

	/** Forgets a cached feed page, or all of them (null). */
	public void clearCache(String path) {
		if (path == null)
			feeds.clear();
		else
			feeds.remove(path);
	}

	/** Checks a link for viruses before opening it. */
	public void checkUrl(String checkId, String url) {
		send("CHECKURL", new String[] {checkId == null ? "" : checkId, url}, null, null);
	}

	/** Fetches a photo, video or voice clip. */
	public void requestMedia(String path) {
		send("MEDIA", new String[] {path}, null, null);
	}

	/** Uploads a voice clip (fromFile: the bytes came from a phone file). */
	public void uploadVoice(byte[] data, boolean fromFile) {
		upload(3, data, fromFile);
	}

	/** Uploads a video clip. */
	public void uploadVideo(byte[] data, boolean fromFile) {
		upload(2, data, fromFile);
	}

	/** Uploads a photo. */
	public void uploadPhoto(byte[] data, boolean fromFile) {
		Session.pending = true;
		upload(1, data, fromFile);
	}

	private void upload(int kind, byte[] data, boolean fromFile) {
		if (data == null)
			data = new byte[0];
		send("UPLOAD+", new String[] {String.valueOf(kind), fromFile ? "1" : "0", String.valueOf(data.length)}, data, null);
	}

	// ---------------------------------------------------------------- games, shop, Ken

	public void acceptGame(String nick, short game) {
		game(nick, game, "accept");
	}

	public void declineGame(String nick, short game) {
		game(nick, game, "decline");
	}

	public void acceptReplay(String nick, short game) {
		game(nick, game, "replay");
	}

	public void declineReplay(String nick, short game) {
		game(nick, game, "noreplay");
	}

	private void game(String nick, short game, String answer) {
		send("GAME", new String[] {nick, String.valueOf(game), answer}, null, null);
	}

	/** Breaks an egg of the egg game. */
	public void requestPick() {
		send("PICK", new String[0], null, null);
	}

	public void redeemCode(String code, long rewardId) {
		send("REDEEM", new String[] {code == null ? "" : code, String.valueOf(rewardId)}, null, null);
	}

	/**
	 * Buys VIP for a target with the Ken pack of this code; symbol is the VIP symbol chosen (0 to
	 * extend).
	 */
	public void purchase(String target, int code, short symbol) {
		send("BUY", new String[] {target == null ? "" : target, String.valueOf(code), String.valueOf(symbol)}, null, null);
	}

	/** The Ken packs (MessageContent.packCodes). */
	public void requestPacks() {
		send("PACKS", new String[0], null, null);
	}

	/** The avatar shop. */
	public void requestShop() {
		send("SHOP", new String[0], null, null);
	}

	/** Wears (1) or takes off (0) owned avatar items. */
	public void wearItems(long[] ids, byte[] flags) {
		StringBuffer f = new StringBuffer();
		for (int k = 0; k < ids.length; k++)
			f.append(k > 0 ? "," : "").append(ids[k]).append(':').append(flags[k]);
		send("WEAR", new String[] {f.toString()}, null, null);
	}

	public void resetTemplate(String id) {
		send("TEMPLATE", new String[] {id}, null, null);
	}

	/** The trusted phone numbers. */
	public void requestTrustedNumbers() {
		send("TRUST", new String[] {"list", ""}, null, null);
	}

	/** The photos the user stored (the photo box). */
	public void photos() {
		send("PHOTOS", new String[0], null, null);
	}

	/** The fee and numbers of a deposit of Ken by SMS. */
	public void deposit() {
		send("DEPOSIT", new String[0], null, null);
	}

	/** Adds a trusted phone number. */
	public void addTrustedNumber(String number) {
		send("TRUST", new String[] {"add", number}, null, null);
	}

	/** Removes a trusted phone number. */
	public void removeTrustedNumber(String number) {
		send("TRUST", new String[] {"del", number}, null, null);
	}

	// ---------------------------------------------------------------- connection

	/**
	 * Runs on the canvas thread while Globals.repliesWaiting: hands the queued frames to their
	 * screens.
	 */
	public void deliverReplies() {
		while (true) {
			Object[] frame;
			synchronized (inbox) {
				if (inbox.size() == 0) {
					Globals.repliesWaiting = false;
					return;
				}
				frame = (Object[]) inbox.elementAt(0);
				inbox.removeElementAt(0);
			}
			try {
				handle((String[]) frame[0], (byte[]) frame[1]);
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the canvas thread while Globals.connectionLost: tries again to connect every 5
	 * seconds.
	 */
	public void retryConnect() {
		if (reader != null || System.currentTimeMillis() < retryAt)
			return;
		retryAt = System.currentTimeMillis() + 5000L;
		if (signedIn)
			MainCanvas.showNotice(Strings.getInstance().reconnecting, 5);
		connect();
	}

	private synchronized void connect() {
		if (reader != null)
			return;
		reader = new Thread(this);
		reader.start();
	}

	/** The reader thread: connects, signs in again if needed, then queues every frame read. */
	public void run() {
		InputStream in;
		try {
			StreamConnection c = (StreamConnection) Connector.open("socket://" + address, Connector.READ_WRITE, true);
			in = c.openInputStream();
			OutputStream out = c.openOutputStream();
			synchronized (this) {
				if (reader != Thread.currentThread()) {
					c.close();
					return;
				}
				connection = c;
				input = in;
				output = out;
				if (signedIn)
					write(frame(0, "HELLO", new String[] {userName, password}), null);
				while (outbox.size() > 0) {
					Object[] f = (Object[]) outbox.elementAt(0);
					outbox.removeElementAt(0);
					write((byte[]) f[0], (byte[]) f[1]);
				}
			}
			if (Globals.connectionLost) {
				Globals.connectionLost = false;
				queue(new String[] {"0", "RECONNECTED"}, null);
			}
			while (true) {
				String[] f = readFrame(in);
				if (f == null)
					throw new IOException("closed");
				byte[] tail = null;
				if (f.length > 2 && f[1].endsWith("+"))
					tail = readBytes(in, Integer.parseInt(f[f.length - 1]));
				queue(f, tail);
			}
		} catch (Throwable ex) {
			synchronized (this) {
				if (reader != Thread.currentThread())
					return;
				reader = null;
				close();
			}
			if (!Globals.connectionLost) {
				Globals.connectionLost = true;
				retryAt = System.currentTimeMillis() + 5000L;
				queue(new String[] {"0", "LOST"}, null);
			}
		}
	}

	private void queue(String[] fields, byte[] tail) {
		synchronized (inbox) {
			inbox.addElement(new Object[] {fields, tail});
			Globals.repliesWaiting = true;
		}
	}

	private synchronized void close() {
		try {
			if (output != null)
				output.close();
		} catch (Throwable ex) {
		}
		try {
			if (input != null)
				input.close();
		} catch (Throwable ex) {
		}
		try {
			if (connection != null)
				connection.close();
		} catch (Throwable ex) {
		}
		output = null;
		input = null;
		connection = null;
	}

	/** Sends a request; without a connection it waits in the outbox until one is made. */
	private synchronized void send(String verb, String[] args, byte[] tail, Object context) {
		int id = ++seq;
		pending.put(new Integer(id), new Object[] {verb, context, args});
		byte[] line = frame(id, verb, args);
		if (output == null) {
			outbox.addElement(new Object[] {line, tail});
			if (reader == null && address != null)
				connect();
			return;
		}
		try {
			write(line, tail);
		} catch (IOException ex) {
			outbox.addElement(new Object[] {line, tail});
			close();
		}
	}

	private void write(byte[] line, byte[] tail) throws IOException {
		output.write(line);
		if (tail != null)
			output.write(tail);
		output.flush();
	}

	// ---------------------------------------------------------------- replies and events

	private void handle(String[] f, byte[] tail) {
		Object[] req = (Object[]) pending.remove(new Integer(Integer.parseInt(f[0])));
		String verb = f[1];
		String asked = req == null ? "" : (String) req[0];
		if (verb.equals("ERR")) {
			failed(asked, req, f[2]);
		} else if (verb.equals("WELCOME")) {
			boolean again = signedIn && MainCanvas.chatListForm != null && f[2].equals(userName);
			userName = f[2];
			userNameLowerCase = userName.toLowerCase();
			MainCanvas.myUsername = userName;
			MainCanvas.sessionKey = f[3];
			Globals.W = "1".equals(f[5]);
			if (!again && MainCanvas.chatListForm != null)
				MainCanvas.clearAll();
			signedIn = true;
			if (!again) {
				MainCanvas.showOlaList();
				MainCanvas.tabBar.selectTab("olaList");
				// The Me tab starts with its intro: the posts not seen yet, and the posts still
				// waiting to go out.
				MainCanvas.showMeScreen(userName, true, (short) 1, null);
				MainCanvas.meForm.showProgress(Integer.parseInt(f[6]), waiting("POST"));
			}
			MainCanvas.setCoinBalance(Long.parseLong(f[4]));
			// A registration waits in a wait dialog.
			if (asked.equals("REGISTER"))
				MainCanvas.goBack();
		} else if (verb.equals("LIST")) {
			showList(f);
		} else if (verb.equals("ROOM")) {
			int n = Integer.parseInt(f[3]);
			RoomUser[] users = new RoomUser[n];
			for (int k = 0; k < n; k++)
				users[k] = new RoomUser(f[4 + 3 * k], f[5 + 3 * k], f[6 + 3 * k]);
			// An open room takes the new list (a refresh); else the reply opens the room.
			if (MainCanvas.publicRoomForm != null) {
				MainCanvas.publicRoomForm.getRoster().setContacts(users);
				MainCanvas.repaintLists();
			}
			// Then the room's links: kind, label, target, text and price each.
			int at = 4 + 3 * n;
			Globals.items = new Command2[Integer.parseInt(f[at])];
			for (int k = 0; k < Globals.items.length; k++) {
				int p = at + 1 + 5 * k;
				Command2 link = new Command2(f[p], f[p + 1], f[p + 2], f[p + 3], 0L, null);
				link.phone = link.recipient = f[p + 2];
				link.price = f[p + 4].length() == 0 ? null : f[p + 4];
				Globals.items[k] = link;
			}
			MainCanvas.showRoomUsers(users);
			if (MainCanvas.publicRoomForm != null)
				MainCanvas.publicRoomForm.setRoom(0, f[2]);
		} else if (verb.equals("WALL")) {
			// The wall shown (a nick or a #topic) is what a reply on it names.
			Globals.currentWall = f[2];
			// A page of older posts ("More") is appended by the same call that shows a wall.
			MainCanvas.refreshMeScreen(f[2], "1".equals(f[3]), Short.parseShort(f[4]), posts(f, 5));
			MainCanvas.goBack();
		} else if (verb.equals("THREAD")) {
			Message[] posts = posts(f, 2);
			Message[] comments = new Message[posts.length - 1];
			System.arraycopy(posts, 1, comments, 0, comments.length);
			MainCanvas.refreshMeScreenFor(posts[0], comments);
		} else if (verb.equals("POSTED")) {
			MainCanvas.markMeDone();
		} else if (verb.equals("FEED")) {
			int n = Integer.parseInt(f[4]);
			String[] texts = new String[n];
			String[] urls = new String[n];
			for (int k = 0; k < n; k++) {
				texts[k] = f[5 + 2 * k];
				urls[k] = f[6 + 2 * k];
			}
			feeds.put(f[2], new Object[] {f[3], texts, urls});
			showFeed(f[2], f[3], texts, urls);
		} else if (verb.equals("ARTICLE")) {
			// An article: its title first, then a row per line, each with its link.
			int n = Integer.parseInt(f[4]);
			Message[] rows = new Message[n + 1];
			for (int k = 0; k <= n; k++) {
				rows[k] = new Message(0L, f[2], "", k == 0 ? f[3] : f[3 + 2 * k], 0L, (short) 0, 0, false, null);
				if (k > 0 && f[4 + 2 * k] != null)
					rows[k].setLinks(new String[] {f[4 + 2 * k]});
			}
			Globals.currentFeed = f[2];
			Globals.currentFeedTitle = f[3];
			MainCanvas.showBrowserList(rows, f[3]);
		} else if (verb.equals("MEDIA+")) {
			showMedia(Integer.parseInt(f[2]), f[3], tail);
		} else if (verb.equals("UPLOADED")) {
			uploaded(Integer.parseInt(f[2]), f[3]);
		} else if (verb.equals("URL")) {
			MainCanvas.goBack();
			if ("ok".equals(f[3]))
				MainCanvas.openUrl(f[2]);
			else
				MainCanvas.showMessage(Strings.getInstance().actionNotAllowed);
		} else if (verb.equals("PICKED")) {
			// An empty code is no prize: the pick stops and the text says so.
			if (MainCanvas.luckyPickForm != null && f[3].length() > 0)
				MainCanvas.luckyPickForm.startPick(f[2], f[3], Long.parseLong(f[4]));
			else if (MainCanvas.luckyPickForm != null) {
				MainCanvas.luckyPickForm.stop();
				MainCanvas.showMessage(Strings.getInstance().tryHarder);
			}
		} else if (verb.equals("PACKS")) {
			showPacks(f);
		} else if (verb.equals("SHOP")) {
			int n = Integer.parseInt(f[2]);
			Profile[] items = new Profile[n];
			for (int k = 0; k < n; k++) {
				items[k] = new Profile(1, f[4 + 3 * k], f[4 + 3 * k]);
				items[k].lengthOrItemId = Integer.parseInt(f[3 + 3 * k]);
				items[k].title = f[5 + 3 * k];
			}
			MainCanvas.goBack();
			MainCanvas.showAvatarShopList(items);
		} else if (verb.equals("OWNED")) {
			int n = Integer.parseInt(f[2]);
			AvatarItem[] items = new AvatarItem[n];
			for (int k = 0; k < n; k++)
				items[k] = new AvatarItem(Long.parseLong(f[3 + 3 * k]), f[4 + 3 * k], "1".equals(f[5 + 3 * k]));
			MainCanvas.goBack();
			MainCanvas.showAvatarOwner(items);
		} else if (verb.equals("CAPTCHA+")) {
			MainCanvas.goBack();
			MainCanvas.showRegisterForm(tail);
			MainCanvas.registerForm.nameField.setText(f[2]);
		} else if (verb.equals("PROFILE+")) {
			MainCanvas.showProfile(f[2], f[3], f[4], Long.parseLong(f[5]), tail.length == 0 ? null : tail, "1".equals(f[6]), "1".equals(f[7]));
		} else if (verb.equals("PHOTOS")) {
			Profile[] photos = new Profile[Integer.parseInt(f[2])];
			for (int k = 0; k < photos.length; k++)
				photos[k] = new Profile(1, f[3 + k], f[3 + k]);
			MainCanvas.goBack();
			MainCanvas.showPhotoBox(photos);
		} else if (verb.equals("DEPOSIT")) {
			int n = Integer.parseInt(f[3]);
			String[] names = new String[n];
			String[] numbers = new String[n];
			for (int k = 0; k < n; k++) {
				names[k] = f[4 + 2 * k];
				numbers[k] = f[5 + 2 * k];
			}
			MainCanvas.goBack();
			if (n == 0)
				MainCanvas.showMessage(Strings.getInstance().contentMissing);
			else
				MainCanvas.showMenuPrompt(f[2], names, numbers);
		} else if (verb.equals("TRUSTED")) {
			String[] numbers = new String[Integer.parseInt(f[2])];
			System.arraycopy(f, 3, numbers, 0, numbers.length);
			MainCanvas.showTrustedScreen(numbers);
		} else if (verb.equals("BALANCE")) {
			MainCanvas.setCoinBalance(Long.parseLong(f[2]));
		} else if (verb.equals("IM")) {
			Message2 msg = new Message2(0L, f[2], f[2], f[3]);
			msg.setType(Short.parseShort(f[4]));
			msg.setOnline(true);
			if (MainCanvas.openChatsForm != null)
				MainCanvas.openChatsForm.addMessage(msg, false);
			MainCanvas.showNotice(f[2] + ": " + f[3], 1);
		} else if (verb.equals("NEWPOST")) {
			MainCanvas.appendSentMessage(f[2], f[3], (short) 1);
		} else if (verb.equals("GAME")) {
			// A game invite, a replay invite, or the answer to one.
			if (f[4].equals("invite"))
				MainCanvas.queueRequest(f[2], Integer.parseInt(f[3]));
			else if (f[4].equals("askreplay"))
				MainCanvas.queueRequestFollow(f[2], Integer.parseInt(f[3]));
			else
				MainCanvas.showNotice(f[2] + ": " + f[4], 1);
		} else if (verb.equals("LOST")) {
			if (signedIn)
				MainCanvas.showNotice(Strings.getInstance().lostServerConnection, 5);
		} else if (verb.equals("RECONNECTED")) {
			if (signedIn)
				MainCanvas.showNotice(Strings.getInstance().reconnectOk, 5);
		} else if (asked.equals("TEMPLATE") || asked.equals("REPORT")) {
			MainCanvas.showMessage(Strings.getInstance().doneMessage);
		}
	}

	/** Shows why a request was refused; a refused purchase or draw changes nothing. */
	private void failed(String asked, Object[] req, String code) {
		if (asked.equals("LIST") && "1".equals(((String[]) req[2])[0])) {
			MainCanvas.toggleYahooList();
			MainCanvas.showMessage(Strings.getInstance().yahooConnectionError);
			return;
		}
		if (asked.equals("UPLOAD+"))
			Session.pending = false;
		if (code.equals("VIP")) {
			MainCanvas.showTextPrompt(null);
			return;
		}
		String text;
		if (code.equals("UNPAID"))
			text = Strings.getInstance().notEnoughMoney;
		else if (code.equals("NOTFOUND"))
			text = Strings.getInstance().contentMissing;
		else if (code.equals("NONICK"))
			text = Strings.getInstance().nickNotExists;
		else if (code.equals("DENIED"))
			text = Strings.getInstance().actionNotAllowed;
		else if (code.equals("BUSY"))
			text = Strings.getInstance().serverBusy;
		else if (code.equals("NOPRIZE"))
			text = Strings.getInstance().updateRewardError;
		else if (code.equals("DUP"))
			text = Strings.getInstance().nickUsedOrInvalid;
		else if (code.equals("CODE"))
			text = Strings.getInstance().codeInvalid;
		else
			text = Strings.getInstance().unknownError;
		MainCanvas.goBack();
		MainCanvas.showMessage(text);
	}

	/** How many requests of this verb wait to be sent or answered. */
	private int waiting(String verb) {
		int n = 0;
		for (Enumeration e = pending.elements(); e.hasMoreElements();)
			if (verb.equals(((Object[]) e.nextElement())[0]))
				n++;
		return n;
	}

	private void showList(String[] f) {
		int kind = Integer.parseInt(f[2]);
		int n = Integer.parseInt(f[3]);
		String[] nicks = new String[n];
		String[] names = new String[n];
		BaseMenu menu = kind == 0 ? MainCanvas.chatListForm : MainCanvas.yahooListForm;
		if (kind == 0)
			friends.removeAllElements();
		for (int k = 0; k < n; k++) {
			nicks[k] = f[4 + 4 * k];
			names[k] = f[5 + 4 * k];
			Message2 contact = new Message2(0L, nicks[k], names[k], f[6 + 4 * k]);
			boolean online = "1".equals(f[7 + 4 * k]);
			contact.setOnline(online);
			contact.setCount(online ? 0 : -11);
			contact.setType((short) kind);
			if (kind == 0)
				friends.addElement(nicks[k]);
			if (menu != null)
				menu.getRoster().addContact(contact);
		}
		if (kind == 0) {
			Globals.friendNames = nicks;
			Globals.friendTitles = names;
			MainCanvas.getInstance().restoreOpenChats();
		}
	}

	/** Reads post records of 10 fields each, starting with their count at f[at]. */
	private Message[] posts(String[] f, int at) {
		int n = Integer.parseInt(f[at]);
		Message[] posts = new Message[n];
		for (int k = 0; k < n; k++) {
			int p = at + 1 + 10 * k;
			long id = Long.parseLong(f[p]);
			String author = f[p + 2];
			Vector cmds = new Vector();
			int mediaKind = Integer.parseInt(f[p + 8]);
			if (mediaKind > 0) {
				String action = mediaKind == 1 ? "openphoto" : mediaKind == 2 ? "openvideo" : "openaudio";
				cmds.addElement(new Command2(action, Strings.getInstance().open, f[p + 9], null, id, new Profile(mediaKind, f[p + 9], f[p + 9])));
			}
			cmds.addElement(new Command2("viewme", Strings.getInstance().printText + " " + author, author, null, 0L, null));
			cmds.addElement(new Command2("replyto", Strings.getInstance().reply, author, null, id, null));
			if (author.toLowerCase().equals(userNameLowerCase))
				cmds.addElement(new Command2("delme", Strings.getInstance().removeLabel, author, null, id, null));
			Command2[] list = new Command2[cmds.size()];
			cmds.copyInto(list);
			posts[k] = new Message(id, f[p + 3], author, f[p + 4], Long.parseLong(f[p + 1]), Short.parseShort(f[p + 5]), Integer.parseInt(f[p + 6]), "1".equals(f[p + 7]), list);
		}
		return posts;
	}

	private void showMedia(int kind, String path, byte[] data) {
		MainCanvas.goBack();
		if (kind == 1) {
			Globals.mediaData = data;
			Globals.mediaName = path;
			MainCanvas.showImageViewerFast(path, 0);
		} else {
			Globals.mediaData = data;
			Globals.mediaName = path;
			Profile p = new Profile(kind, path, path);
			p.size = data == null ? 0 : data.length;
			MainCanvas.showPlayer(p);
		}
	}

	/** An upload is stored: remember its path, then post it, play it or send it on. */
	private void uploaded(int kind, String path) {
		MainCanvas.goBack();
		String sendTo = null;
		if (kind == 1) {
			Session.pending = false;
			Session.uploaded = true;
			Session.storedPath = path;
			if (Session.state == 4) {
				Session.state = 0;
				sendTo = MainCanvas.lastInput;
			}
		} else if (kind == 3) {
			VoiceRecorderForm.hasRecording = true;
			VoiceRecorderForm.recordedName = path;
			if (VoiceRecorderForm.playOnSave) {
				VoiceRecorderForm.playOnSave = false;
				sendChat(new String[] {MainCanvas.chatWindow.chat}, path, (short) 3);
			}
			if (VoiceRecorderForm.fileReady) {
				VoiceRecorderForm.fileReady = false;
				postClip(VoiceRecorderForm.selectedFileName, path, VoiceRecorderForm.selectedFileType);
			}
			if (VoiceRecorderForm.recordingActive) {
				VoiceRecorderForm.recordingActive = false;
				sendTo = MainCanvas.lastInput;
			}
		} else {
			RecordScreen.hasSavedClip = true;
			RecordScreen.pendingPath = path;
			if (RecordScreen.playbackAfterSave) {
				RecordScreen.playbackAfterSave = false;
				sendChat(new String[] {MainCanvas.chatWindow.chat}, path, (short) 2);
			}
			if (RecordScreen.sendAfterSave) {
				RecordScreen.sendAfterSave = false;
				postClip(RecordScreen.savedFileName, path, RecordScreen.savedFormat);
			}
			if (RecordScreen.captureActive) {
				RecordScreen.captureActive = false;
				sendTo = MainCanvas.lastInput;
			}
		}
		// Sending the link by SMS costs the user money; a host without SMS refuses it.
		if (sendTo != null)
			MainCanvas.sendSms(path, sendTo, null);
	}

	private void showPacks(String[] f) {
		int n = Integer.parseInt(f[2]);
		MessageContent.packCodes = new String[n];
		AudioFormats.names = new String[n];
		AudioFormats.prices = new int[n];
		AudioFormats.codes = new int[n];
		for (int k = 0; k < n; k++) {
			AudioFormats.codes[k] = Integer.parseInt(f[3 + 3 * k]);
			MessageContent.packCodes[k] = f[3 + 3 * k];
			AudioFormats.names[k] = f[4 + 3 * k];
			AudioFormats.prices[k] = Integer.parseInt(f[5 + 3 * k]);
		}
		MainCanvas.goBack();
		boolean symbol = MainCanvas.videoFallback;
		boolean extend = MainCanvas.audioFallback;
		MainCanvas.videoFallback = MainCanvas.audioFallback = false;
		if (n == 0)
			MainCanvas.showMessage(Strings.getInstance().contentMissing);
		else if (symbol)
			MainCanvas.showAlertDialog(MainCanvas.pendingTarget);
		else if (extend)
			MainCanvas.showLockDialog(MainCanvas.pendingTarget);
	}

	private void showFeed(String path, String title, String[] texts, String[] urls) {
		Globals.currentFeed = path;
		Globals.currentFeedTitle = title;
		MainCanvas.showBrowser(title, texts, urls, 0);
	}

	/**
	 * The "bookmark" feed, built here from the saved bookmarks: a heading row, one row per
	 * bookmark (linked to its feed), and a closing row, so only the rows between are bookmarks.
	 */
	private void showBookmarks() {
		String[][] marks = Preferences.getInstance().getBookmarks();
		String[] texts = new String[marks.length + 2];
		String[] urls = new String[marks.length + 2];
		texts[0] = Strings.getInstance().bookmarks;
		for (int k = 0; k < marks.length; k++) {
			texts[k + 1] = marks[k][0];
			urls[k + 1] = marks[k][1];
		}
		texts[marks.length + 1] = marks.length == 0 ? Strings.getInstance().contentMissing : "";
		Globals.currentFeed = "bookmark";
		Globals.currentFeedTitle = Strings.getInstance().bookmarks;
		MainCanvas.showBrowser(Globals.currentFeedTitle, texts, urls, 3);
	}

	// ---------------------------------------------------------------- frames

	private static String join(String[] values) {
		StringBuffer b = new StringBuffer();
		for (int k = 0; values != null && k < values.length; k++)
			b.append(k > 0 ? "," : "").append(values[k]);
		return b.toString();
	}

	private static byte[] frame(int id, String verb, String[] args) {
		StringBuffer b = new StringBuffer();
		b.append(id).append('\t').append(verb);
		for (int k = 0; k < args.length; k++) {
			b.append('\t');
			String s = args[k];
			if (s == null) {
				b.append("\\0");
				continue;
			}
			for (int c = 0; c < s.length(); c++) {
				char ch = s.charAt(c);
				if (ch == '\\')
					b.append("\\\\");
				else if (ch == '\t')
					b.append("\\t");
				else if (ch == '\n')
					b.append("\\n");
				else
					b.append(ch);
			}
		}
		b.append('\n');
		try {
			return b.toString().getBytes("UTF-8");
		} catch (IOException ex) {
			return b.toString().getBytes();
		}
	}

	/** Reads one frame line and splits it into unescaped fields; null at end of stream. */
	private static String[] readFrame(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != '\n') {
			if (ch < 0)
				return null;
			line.write(ch);
		}
		String s = new String(line.toByteArray(), "UTF-8");
		Vector fields = new Vector();
		StringBuffer cur = new StringBuffer();
		boolean isNull = false;
		for (int k = 0; k <= s.length(); k++) {
			char c = k < s.length() ? s.charAt(k) : '\t';
			if (c == '\t') {
				fields.addElement(isNull ? null : cur.toString());
				cur.setLength(0);
				isNull = false;
			} else if (c == '\\' && k + 1 < s.length()) {
				char e = s.charAt(++k);
				if (e == 't')
					cur.append('\t');
				else if (e == 'n')
					cur.append('\n');
				else if (e == '0')
					isNull = true;
				else
					cur.append(e);
			} else {
				cur.append(c);
			}
		}
		String[] out = new String[fields.size()];
		fields.copyInto(out);
		return out;
	}

	private static byte[] readBytes(InputStream in, int n) throws IOException {
		byte[] data = new byte[n];
		int got = 0;
		while (got < n) {
			int r = in.read(data, got, n - got);
			if (r < 0)
				throw new IOException("closed");
			got += r;
		}
		return data;
	}
}
