package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (Java SE), so the app can be run and tested without it. It speaks
 * the app's wire format (unnamed.NetworkManager): one UTF-8 line of TAB-separated fields per frame,
 * "seq VERB args" in and "seq VERB fields" / "seq ERR code text" out, pushes with seq 0, and a verb
 * ending in '+' followed by as many raw bytes as its last field says.
 * <p>
 * Every reply is computed from the requests and what it has stored: chat messages relayed (kept for
 * offline nicks; a comment on a nick's status is also kept with its newest post), Me posts with
 * likes and comments (and the count a sign-in has not seen yet), follows, room members, uploaded media (files under dataDir/media, served back; a user's photos
 * are the photo box, the newest one the profile photo), reports of nicks, registrations checked
 * against a captcha code drawn into a PNG (a nick that has signed in is taken), trusted phone
 * numbers, and these files of dataDir: feed pages pages/PATH.txt (a title line, then "text TAB
 * url" lines; a title line "article TAB title" makes the page an article, whose rows are each
 * shown with their link, a stored media's as "media://KIND/PATH"), Ken packs packs.txt ("code TAB
 * name TAB price" lines), shop items shop.txt ("id TAB image TAB name"), the Ken deposit by SMS
 * deposit.txt (the fee, then "label TAB number" lines) and the room's links roomlinks.txt ("kind
 * TAB label TAB target TAB text TAB price").
 * <p>
 * Plain stand-ins: sign-in accepts any non-empty nick; the Yahoo gateway is not there; the link
 * check only looks at the URL's form; the egg game never draws a prize; game answers are only
 * relayed; it keeps no room messages, so deleting or renaming one finds none. Nothing that costs
 * money is paid: Ken balances start at 0 and nothing credits them, so a purchase or a prize code
 * is refused, and avatar items and templates, for VIP only, are refused to everyone.
 * <p>
 * Start: {@code mvn -q exec:java -Dexec.mainClass=server.ChatServer -Dexec.args="5050 target/server-data"}.
 */
public class ChatServer {
	private final ServerSocket socket;
	private final File dir;
	private final Map<String, Client> online = new HashMap<String, Client>();
	private final Map<String, List<String[]>> offline = new HashMap<String, List<String[]>>();
	private final List<Post> posts = new ArrayList<Post>();
	private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> rooms = new HashMap<String, Set<String>>();
	private final Map<String, Long> balances = new HashMap<String, Long>();
	private final Set<String> vip = new LinkedHashSet<String>();
	private final Set<String> registered = new LinkedHashSet<String>();
	private final Map<String, Set<String>> trusted = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> reports = new HashMap<String, Set<String>>();
	/** Id of the newest post each nick has seen on the own timeline. */
	private final Map<String, Long> seen = new HashMap<String, Long>();
	private final Random random = new Random();
	private String lastCaptcha;
	private long nextId = 1;

	/** A Me post or a comment (parent > 0). */
	private static class Post {
		long id, parent, time;
		String author, text, media = "";
		int mediaKind;
		Set<String> likes = new LinkedHashSet<String>();
		List<Post> comments = new ArrayList<Post>();
	}

	/** One connected app. */
	private class Client extends Thread {
		final Socket s;
		final InputStream in;
		final OutputStream out;
		String nick;
		/** The code of the captcha last sent to this app; a registration must give it back. */
		String captcha;

		Client(Socket s) throws IOException {
			this.s = s;
			in = s.getInputStream();
			out = s.getOutputStream();
		}

		public void run() {
			try {
				String[] f;
				while ((f = readFrame(in)) != null) {
					byte[] tail = null;
					if (f.length > 2 && f[1].endsWith("+"))
						tail = readBytes(in, Integer.parseInt(f[f.length - 1]));
					synchronized (ChatServer.this) {
						handle(this, f, tail);
					}
				}
			} catch (Exception ex) {
				// the app went away
			} finally {
				synchronized (ChatServer.this) {
					if (nick != null && online.get(nick) == this)
						online.remove(nick);
				}
				try {
					s.close();
				} catch (IOException ex) {
				}
			}
		}

		void send(String seq, String verb, Object[] fields, byte[] tail) {
			try {
				synchronized (out) {
					out.write(frame(seq, verb, fields));
					if (tail != null)
						out.write(tail);
					out.flush();
				}
			} catch (IOException ex) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private ChatServer(int port, File dir) throws IOException {
		this.dir = dir;
		new File(dir, "media").mkdirs();
		socket = new ServerSocket(port);
		Thread accept = new Thread() {
			public void run() {
				while (!socket.isClosed()) {
					try {
						Client c = new Client(socket.accept());
						c.setDaemon(true);
						c.start();
					} catch (IOException ex) {
						// a failed accept: wait for the next app
					}
				}
			}
		};
		accept.setDaemon(true);
		accept.start();
	}

	/** Starts a server on the port (0 picks a free one), keeping its files in dir. */
	public static ChatServer start(int port, File dir) throws IOException {
		return new ChatServer(port, dir);
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	/** Test hook: cuts a nick's connection, as a network drop would; the app connects again. */
	public synchronized void dropConnection(String nick) {
		Client c = online.remove(nick.toLowerCase());
		try {
			if (c != null)
				c.s.close();
		} catch (IOException ex) {
		}
	}

	/** Test hook: the code of the captcha sent last, as a user reads it off the image. */
	public synchronized String lastCaptcha() {
		return lastCaptcha;
	}

	public synchronized long getBalance(String nick) {
		Long b = balances.get(nick.toLowerCase());
		return b == null ? 0L : b;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 5050;
		File dir = new File(args.length > 1 ? args[1] : "target/server-data");
		ChatServer s = start(port, dir);
		System.out.println("Chat server stand-in on port " + s.getPort() + ", data in " + dir);
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- requests

	private void handle(Client c, String[] f, byte[] tail) throws IOException {
		for (int i = 0; i < f.length; i++)
			if (f[i] == null)
				f[i] = "";
		String seq = f[0];
		String verb = f[1];
		if (c.nick == null && !verb.equals("HELLO") && !verb.equals("REGISTER") && !verb.equals("CAPTCHA")) {
			c.send(seq, "ERR", new Object[] {"DENIED", "sign in first"}, null);
			return;
		}
		String me = c.nick;
		if (verb.equals("HELLO") || verb.equals("REGISTER")) {
			String nick = f[2].trim();
			if (nick.length() == 0) {
				c.send(seq, "ERR", new Object[] {"NONICK", "empty nick"}, null);
				return;
			}
			if (verb.equals("REGISTER") && (c.captcha == null || !c.captcha.equals(f[7].trim()))) {
				c.send(seq, "ERR", new Object[] {"CODE", "wrong captcha code"}, null);
				return;
			}
			if (verb.equals("REGISTER") && !registered.add(nick.toLowerCase())) {
				c.send(seq, "ERR", new Object[] {"DUP", "nick taken"}, null);
				return;
			}
			c.captcha = null;
			if (c.nick != null && online.get(c.nick) == c)
				online.remove(c.nick);
			c.nick = nick.toLowerCase();
			// A nick that has signed in is taken: nobody may register it.
			registered.add(c.nick);
			online.put(c.nick, c);
			c.send(seq, "WELCOME", new Object[] {c.nick, Long.toHexString(System.nanoTime()), getBalance(nick), vip.contains(c.nick) ? "1" : "0", unread(c.nick)}, null);
			List<String[]> queued = offline.remove(c.nick);
			if (queued != null)
				for (String[] im : queued)
					c.send("0", "IM", im, null);
		} else if (verb.equals("CAPTCHA")) {
			c.captcha = lastCaptcha = String.valueOf(1000 + random.nextInt(9000));
			byte[] png = captchaImage(c.captcha);
			c.send(seq, "CAPTCHA+", new Object[] {f[2], png.length}, png);
		} else if (verb.equals("PROFILE")) {
			String nick = f[2].trim().toLowerCase();
			if (nick.length() == 0) {
				c.send(seq, "ERR", new Object[] {"NONICK", "no nick"}, null);
				return;
			}
			// The photo is the newest one the nick stored.
			List<String> photos = photosOf(nick);
			byte[] photo = photos.isEmpty() ? new byte[0] : Files.readAllBytes(media(photos.get(photos.size() - 1)).toPath());
			c.send(seq, "PROFILE+", new Object[] {nick, lastPostText(nick), "", 0, online.containsKey(nick) ? "1" : "0", followsOf(me).contains(nick) ? "1" : "0", photo.length}, photo);
		} else if (verb.equals("PHOTOS")) {
			List<String> photos = photosOf(me);
			List<Object> out = new ArrayList<Object>();
			out.add(photos.size());
			out.addAll(photos);
			c.send(seq, "PHOTOS", out.toArray(), null);
		} else if (verb.equals("DEPOSIT")) {
			// deposit.txt: the fee on its first line, then "label TAB number" lines.
			List<String[]> rows = table("deposit.txt");
			List<Object> out = new ArrayList<Object>();
			out.add(rows.isEmpty() ? "" : rows.get(0)[0]);
			out.add(Math.max(0, rows.size() - 1));
			for (int k = 1; k < rows.size(); k++) {
				out.add(rows.get(k)[0]);
				out.add(rows.get(k).length > 1 ? rows.get(k)[1] : "");
			}
			c.send(seq, "DEPOSIT", out.toArray(), null);
		} else if (verb.equals("LIST")) {
			if (!f[2].equals("0")) {
				c.send(seq, "ERR", new Object[] {"YAHOO", "no Yahoo gateway"}, null);
				return;
			}
			Set<String> buddies = new LinkedHashSet<String>();
			for (String n : followsOf(me))
				if (!n.startsWith("#"))
					buddies.add(n);
			buddies.addAll(online.keySet());
			buddies.remove(me);
			List<Object> out = new ArrayList<Object>();
			out.add("0");
			out.add(buddies.size());
			for (String n : buddies) {
				out.add(n);
				out.add(n);
				out.add(lastPostText(n));
				out.add(online.containsKey(n) ? "1" : "0");
			}
			c.send(seq, "LIST", out.toArray(), null);
		} else if (verb.equals("IM")) {
			int sent = 0;
			for (String to : f[3].split(",")) {
				to = to.trim().toLowerCase();
				if (to.length() == 0)
					continue;
				sent++;
				// A comment on the nick's status is kept with the nick's newest post as well.
				Post on = f[2].equals("comment") ? lastPost(to) : null;
				if (on != null) {
					Post k = new Post();
					k.id = nextId++;
					k.parent = on.id;
					k.time = System.currentTimeMillis();
					k.author = me;
					k.text = f[4];
					on.comments.add(k);
				}
				if (online.containsKey(to)) {
					online.get(to).send("0", "IM", new Object[] {me, f[4], f[5]}, null);
				} else {
					List<String[]> q = offline.get(to);
					if (q == null)
						offline.put(to, q = new ArrayList<String[]>());
					q.add(new String[] {me, f[4], f[5]});
				}
			}
			if (sent == 0)
				c.send(seq, "ERR", new Object[] {"NONICK", "no recipient"}, null);
			else
				c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("ROOM")) {
			room(c, seq, f);
		} else if (verb.equals("WALL")) {
			wall(c, seq, f[2], Long.parseLong(f[3]));
		} else if (verb.equals("POST")) {
			post(c, seq, f[2], Long.parseLong(f[4]), f[5]);
		} else if (verb.equals("LIKE")) {
			Post p = find(Long.parseLong(f[2]));
			if (p == null) {
				c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such post"}, null);
				return;
			}
			if (f[3].equals("1"))
				p.likes.add(me);
			else
				p.likes.remove(me);
			c.send(seq, "OK", new Object[] {p.likes.size()}, null);
		} else if (verb.equals("DELPOST")) {
			Post p = find(Long.parseLong(f[2]));
			if (p == null || !p.author.equals(me)) {
				c.send(seq, "ERR", new Object[] {p == null ? "NOTFOUND" : "DENIED", "not yours"}, null);
				return;
			}
			if (p.parent > 0)
				find(p.parent).comments.remove(p);
			else
				posts.remove(p);
			c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("FOLLOW")) {
			followsOf(me).add(f[2].toLowerCase());
			c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("UNFOLLOW")) {
			followsOf(me).remove(f[2].toLowerCase());
			c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("REPORT")) {
			Set<String> by = reports.get(f[2].toLowerCase());
			if (by == null)
				reports.put(f[2].toLowerCase(), by = new LinkedHashSet<String>());
			by.add(me);
			c.send(seq, "OK", new Object[] {by.size()}, null);
		} else if (verb.equals("FEED")) {
			feed(c, seq, f[2]);
		} else if (verb.equals("MEDIA")) {
			File file = media(f[2]);
			if (file == null || !file.isFile()) {
				c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such media"}, null);
				return;
			}
			byte[] data = Files.readAllBytes(file.toPath());
			c.send(seq, "MEDIA+", new Object[] {kindOf(f[2]), f[2], data.length}, data);
		} else if (verb.equals("UPLOAD+")) {
			int kind = Integer.parseInt(f[2]);
			String path = me + "-" + (nextId++) + (kind == 1 ? ".jpg" : kind == 2 ? ".3gp" : ".amr");
			FileOutputStream out = new FileOutputStream(new File(new File(dir, "media"), path));
			out.write(tail);
			out.close();
			c.send(seq, "UPLOADED", new Object[] {kind, path}, null);
		} else if (verb.equals("CHECKURL")) {
			String url = f[3];
			boolean ok = (url.startsWith("http://") || url.startsWith("https://")) && url.indexOf(' ') < 0 && url.length() > url.indexOf("//") + 3;
			c.send(seq, "URL", new Object[] {url, ok ? "ok" : "bad"}, null);
		} else if (verb.equals("GAME")) {
			Client peer = online.get(f[2].toLowerCase());
			if (peer == null) {
				c.send(seq, "ERR", new Object[] {"NONICK", "not online"}, null);
				return;
			}
			peer.send("0", "GAME", new Object[] {me, f[3], f[4]}, null);
			c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("PICK")) {
			c.send(seq, "PICKED", new Object[] {"", "", 0}, null);
		} else if (verb.equals("REDEEM")) {
			c.send(seq, "ERR", new Object[] {"NOPRIZE", "no prize for this code"}, null);
		} else if (verb.equals("BUY")) {
			// VIP for the target nick, paid with the Ken pack of code f[3] at that pack's price;
			// f[4] is the VIP symbol chosen.
			long price = 0;
			for (String[] r : table("packs.txt"))
				if (r[0].equals(f[3]) && r.length > 2)
					price = Long.parseLong(r[2].trim());
			long balance = getBalance(me);
			if (price <= 0 || balance < price) {
				c.send(seq, "ERR", new Object[] {"UNPAID", "not enough Ken"}, null);
				return;
			}
			balances.put(me, balance - price);
			vip.add(f[2].length() == 0 ? me : f[2].toLowerCase());
			c.send(seq, "BALANCE", new Object[] {balance - price}, null);
		} else if (verb.equals("PACKS") || verb.equals("SHOP")) {
			List<String[]> rows = table(verb.equals("PACKS") ? "packs.txt" : "shop.txt");
			List<Object> out = new ArrayList<Object>();
			out.add(rows.size());
			for (String[] r : rows)
				for (int k = 0; k < 3; k++)
					out.add(k < r.length ? r[k] : "");
			c.send(seq, verb, out.toArray(), null);
		} else if (verb.equals("WEAR") || verb.equals("TEMPLATE")) {
			// Avatar items and templates are for VIP only; nobody owns an item, nothing being paid.
			if (!vip.contains(me))
				c.send(seq, "ERR", new Object[] {"VIP", "VIP only"}, null);
			else if (verb.equals("WEAR"))
				c.send(seq, "OWNED", new Object[] {0}, null);
			else
				c.send(seq, "OK", new Object[0], null);
		} else if (verb.equals("TRUST")) {
			Set<String> numbers = trusted.get(me);
			if (numbers == null)
				trusted.put(me, numbers = new LinkedHashSet<String>());
			if (f[2].equals("add"))
				numbers.add(f[3]);
			else if (f[2].equals("del"))
				numbers.remove(f[3]);
			List<Object> out = new ArrayList<Object>();
			out.add(numbers.size());
			out.addAll(numbers);
			c.send(seq, "TRUSTED", out.toArray(), null);
		} else if (verb.equals("BYE")) {
			online.remove(me);
			c.s.close();
		} else {
			c.send(seq, "ERR", new Object[] {"DENIED", "unknown request " + verb}, null);
		}
	}

	private void room(Client c, String seq, String[] f) throws IOException {
		String me = c.nick;
		String room = f[3].length() == 0 || f[3].equals("0") ? "#public" : f[3].toLowerCase();
		if (f[2].equals("join")) {
			members(room).add(me);
			List<Object> out = new ArrayList<Object>();
			out.add(room);
			out.add(members(room).size());
			for (String m : members(room)) {
				out.add(m);
				out.add(m);
				out.add(online.containsKey(m) ? "online" : "offline");
			}
			// The room's links: roomlinks.txt, "kind TAB label TAB target TAB text TAB price" lines.
			List<String[]> links = table("roomlinks.txt");
			out.add(links.size());
			for (String[] r : links)
				for (int k = 0; k < 5; k++)
					out.add(k < r.length ? r[k] : "");
			c.send(seq, "ROOM", out.toArray(), null);
		} else if (f[2].equals("leave")) {
			members(room).remove(me);
			c.send(seq, "OK", new Object[0], null);
		} else {
			// "del" and "ren" of a room message: none is kept.
			c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such message"}, null);
		}
	}

	/** A wall: own ("" = own and followed posts), a nick's, a #tag's, or a post's comments ("=id"). */
	private void wall(Client c, String seq, String target, long fromId) {
		String me = c.nick;
		List<Post> list = new ArrayList<Post>();
		if (target.startsWith("=")) {
			Post p = find(Long.parseLong(target.substring(1)));
			if (p == null) {
				c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such post"}, null);
				return;
			}
			list.add(p);
			for (Post k : p.comments)
				if (fromId == 0 || k.id > fromId)
					list.add(k);
			c.send(seq, "THREAD", records(list, me), null);
			return;
		}
		String t = target.toLowerCase();
		Set<String> mine = followsOf(me);
		for (int i = posts.size() - 1; i >= 0 && list.size() < 10; i--) {
			Post p = posts.get(i);
			if (fromId > 0 && p.id >= fromId)
				continue;
			boolean show;
			if (t.length() == 0)
				show = p.author.equals(me) || mine.contains(p.author) || tagged(p.text, mine);
			else if (t.startsWith("#"))
				show = p.text.toLowerCase().indexOf(t) >= 0;
			else
				show = p.author.equals(t);
			if (show)
				list.add(p);
		}
		if (t.length() == 0 && fromId == 0 && !posts.isEmpty())
			seen.put(me, posts.get(posts.size() - 1).id);
		Object[] rec = records(list, me);
		Object[] out = new Object[rec.length + 3];
		out[0] = t.length() == 0 ? me : t;
		// Only the own timeline is paged by post id alone.
		out[1] = t.length() == 0 ? "1" : "0";
		out[2] = t.length() == 0 || mine.contains(t) ? "1" : "0";
		System.arraycopy(rec, 0, out, 3, rec.length);
		c.send(seq, "WALL", out, null);
	}

	private void post(Client c, String seq, String text, long parent, String media) {
		String me = c.nick;
		Post p = new Post();
		p.id = nextId++;
		p.parent = parent;
		p.time = System.currentTimeMillis();
		p.author = me;
		p.text = text;
		if (media.length() > 0 && media(media) != null && media(media).isFile()) {
			p.media = media;
			p.mediaKind = kindOf(media);
		}
		if (parent > 0) {
			Post on = find(parent);
			if (on == null) {
				c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such post"}, null);
				return;
			}
			on.comments.add(p);
			if (!on.author.equals(me) && online.containsKey(on.author))
				online.get(on.author).send("0", "NEWPOST", new Object[] {me, text}, null);
		} else {
			posts.add(p);
			for (Map.Entry<String, Set<String>> e : follows.entrySet())
				if (e.getValue().contains(me) && online.containsKey(e.getKey()))
					online.get(e.getKey()).send("0", "NEWPOST", new Object[] {me, text}, null);
		}
		c.send(seq, "POSTED", new Object[] {p.id}, null);
	}

	private void feed(Client c, String seq, String path) throws IOException {
		File file = new File(new File(dir, "pages"), path + ".txt");
		if (path.indexOf("..") >= 0 || !file.isFile()) {
			c.send(seq, "ERR", new Object[] {"NOTFOUND", "no such page"}, null);
			return;
		}
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		// A page whose title line is "article TAB title" is an article: each row keeps its link,
		// and a link naming a stored media goes as "media://KIND/PATH".
		boolean article = !lines.isEmpty() && lines.get(0).startsWith("article\t");
		List<Object> out = new ArrayList<Object>();
		out.add(path);
		out.add(lines.isEmpty() ? path : article ? lines.get(0).substring(8) : lines.get(0));
		out.add(Math.max(0, lines.size() - 1));
		for (int i = 1; i < lines.size(); i++) {
			String[] cols = lines.get(i).split("\t", 2);
			String link = cols.length > 1 ? cols[1] : null;
			File stored = link == null ? null : media(link);
			out.add(cols[0]);
			out.add(article && stored != null && stored.isFile() ? "media://" + kindOf(link) + "/" + link : link);
		}
		c.send(seq, article ? "ARTICLE" : "FEED", out.toArray(), null);
	}

	/** Post records, 10 fields each, after their count. */
	private Object[] records(List<Post> list, String me) {
		List<Object> out = new ArrayList<Object>();
		out.add(list.size());
		for (Post p : list) {
			out.add(p.id);
			out.add(p.time);
			out.add(p.author);
			out.add(p.author);
			out.add(p.text);
			out.add(p.likes.size());
			out.add(p.comments.size());
			out.add(p.likes.contains(me) ? "1" : "0");
			out.add(p.mediaKind);
			out.add(p.media);
		}
		return out.toArray();
	}

	/** How many posts of others on the nick's own timeline are newer than the newest it has seen. */
	private int unread(String nick) {
		Long last = seen.get(nick);
		int n = 0;
		for (Post p : posts)
			if (p.id > (last == null ? 0 : last) && !p.author.equals(nick) && (followsOf(nick).contains(p.author) || tagged(p.text, followsOf(nick))))
				n++;
		return n;
	}

	/** The photos the nick uploaded, oldest first. */
	private List<String> photosOf(String nick) {
		List<String> found = new ArrayList<String>();
		String[] names = new File(dir, "media").list();
		for (String name : names == null ? new String[0] : names)
			if (name.startsWith(nick + "-") && kindOf(name) == 1)
				found.add(name);
		found.sort((a, b) -> Long.compare(idOf(a), idOf(b)));
		return found;
	}

	private static long idOf(String path) {
		return Long.parseLong(path.substring(path.lastIndexOf('-') + 1, path.lastIndexOf('.')));
	}

	/** A PNG of the code drawn as seven-segment digits, black on white. */
	static byte[] captchaImage(String code) throws IOException {
		// Segments a-g of each digit, bit 0 = a.
		int[] digits = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
		int[][] boxes = {{2, 4, 8, 2}, {10, 6, 2, 7}, {10, 15, 2, 7}, {2, 22, 8, 2}, {0, 15, 2, 7}, {0, 6, 2, 7}, {2, 13, 8, 2}};
		BufferedImage img = new BufferedImage(16 * code.length() + 8, 28, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(java.awt.Color.BLACK);
		for (int i = 0; i < code.length(); i++)
			for (int s = 0; s < 7; s++)
				if ((digits[code.charAt(i) - '0'] >> s & 1) != 0)
					g.fillRect(6 + 16 * i + boxes[s][0], boxes[s][1], boxes[s][2], boxes[s][3]);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private Post find(long id) {
		for (Post p : posts) {
			if (p.id == id)
				return p;
			for (Post k : p.comments)
				if (k.id == id)
					return k;
		}
		return null;
	}

	private boolean tagged(String text, Set<String> tags) {
		for (String t : tags)
			if (t.startsWith("#") && text.toLowerCase().indexOf(t) >= 0)
				return true;
		return false;
	}

	private String lastPostText(String nick) {
		Post p = lastPost(nick);
		return p == null ? "" : p.text;
	}

	private Post lastPost(String nick) {
		for (int i = posts.size() - 1; i >= 0; i--)
			if (posts.get(i).author.equals(nick))
				return posts.get(i);
		return null;
	}

	private Set<String> followsOf(String nick) {
		Set<String> s = follows.get(nick);
		if (s == null)
			follows.put(nick, s = new LinkedHashSet<String>());
		return s;
	}

	private Set<String> members(String room) {
		Set<String> s = rooms.get(room);
		if (s == null)
			rooms.put(room, s = new LinkedHashSet<String>());
		return s;
	}

	private File media(String path) {
		if (path.indexOf('/') >= 0 || path.indexOf('\\') >= 0 || path.startsWith("."))
			return null;
		return new File(new File(dir, "media"), path);
	}

	private static int kindOf(String path) {
		return path.endsWith(".3gp") || path.endsWith(".mp4") ? 2 : path.endsWith(".amr") || path.endsWith(".wav") ? 3 : 1;
	}

	/** Rows of a TAB-separated file in the data dir; none when it is missing. */
	private List<String[]> table(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		File file = new File(dir, name);
		if (file.isFile())
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
				if (line.trim().length() > 0)
					rows.add(line.split("\t"));
		return rows;
	}

	// ---------------------------------------------------------------- frames

	static byte[] frame(String seq, String verb, Object[] fields) {
		StringBuilder b = new StringBuilder(seq).append('\t').append(verb);
		for (Object o : fields) {
			b.append('\t');
			if (o == null) {
				b.append("\\0");
				continue;
			}
			String s = String.valueOf(o);
			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				b.append(ch == '\\' ? "\\\\" : ch == '\t' ? "\\t" : ch == '\n' ? "\\n" : String.valueOf(ch));
			}
		}
		return b.append('\n').toString().getBytes(StandardCharsets.UTF_8);
	}

	static String[] readFrame(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int ch;
		while ((ch = in.read()) != '\n') {
			if (ch < 0)
				return null;
			line.write(ch);
		}
		String s = new String(line.toByteArray(), StandardCharsets.UTF_8);
		List<String> fields = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		boolean isNull = false;
		for (int i = 0; i <= s.length(); i++) {
			char c = i < s.length() ? s.charAt(i) : '\t';
			if (c == '\t') {
				fields.add(isNull ? null : cur.toString());
				cur.setLength(0);
				isNull = false;
			} else if (c == '\\' && i + 1 < s.length()) {
				char e = s.charAt(++i);
				if (e == '0')
					isNull = true;
				else
					cur.append(e == 't' ? '\t' : e == 'n' ? '\n' : e);
			} else {
				cur.append(c);
			}
		}
		return fields.toArray(new String[0]);
	}

	static byte[] readBytes(InputStream in, int n) throws IOException {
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
