package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A scrolling list of Container rows with one focused row (the feed screen's list, whose rows
 * open their link or media), and the state kept per chat partner: a game invite
 * (gameInvitePending) or replay invite (replayInvitePending) waiting, for game invitedGame, from
 * nick.
 */
public class ChatSession extends Component {
	public ObjectList items = new ObjectList();
	public String title;
	public int scrollOffset;
	public int itemHeight = Fonts.regular.getHeight() + 6;
	public boolean wrapText;
	public int maxItems = Integer.MAX_VALUE;
	public int focusIndex;
	/** Per chat partner: invite waiting, replay invite waiting, the game, the nick. */
	public boolean gameInvitePending, replayInvitePending;
	public short invitedGame;
	public String nick;
	/** Room id when the session is a room. */
	public long id;
	private boolean closed;

	public ChatSession(String title) {
		this.title = title;
		this.nick = title;
		left = 0;
		top = 0;
		width = MainCanvas.screenWidth;
		height = MainCanvas.screenHeight - BaseScreen.bottomBarHeight;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return title;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}

	/** Adds a row; rows beyond maxItems drop the oldest. */
	public Container addItem(String text, int type, String link) {
		Container c = new Container(text, type, link);
		items.add(c);
		while (items.size() > maxItems)
			items.removeAt(0);
		return c;
	}

	/** Puts the focus on one row after the rows changed. */
	public void refresh() {
		if (focusIndex >= items.size())
			focusIndex = items.size() - 1;
		if (focusIndex < 0)
			focusIndex = 0;
		for (int i = 0; i < items.size(); i++)
			((Container) items.get(i)).setFocused(i == focusIndex);
		if (canvas != null)
			canvas.requestRepaint();
	}

	private String[] lines(Container c) {
		if (!wrapText)
			return new String[] {c.text};
		return Fonts.wrapText(c.text, width - 8, Fonts.regular);
	}

	private int rowHeight(Container c) {
		return Math.max(itemHeight, lines(c).length * Fonts.regular.getHeight() + 6);
	}

	public void draw(Graphics g) {
		// The list ends where its screen's area ends (above a tab strip).
		if (canvas != null)
			height = canvas.height - top;
		g.setClip(left, top, width, height);
		int y = top - scrollOffset;
		for (int i = 0; i < items.size(); i++) {
			Container c = (Container) items.get(i);
			String[] text = lines(c);
			int h = rowHeight(c);
			if (y + h > top && y < top + height) {
				g.setColor(MainCanvas.shadeColors[c.isFocused() ? 50 : i % 2 == 0 ? 40 : 42]);
				g.fillRect(left, y, width, h);
				Fonts.regular.setColor(c.isFocused() ? 0xffffff : c.hasLink || c.promotion != null ? 0x0000aa : 0);
				for (int k = 0; k < text.length; k++)
					Fonts.regular.drawString(g, text[k], left + 4, y + 3 + k * Fonts.regular.getHeight(), 0);
				Fonts.regular.setColor(0);
			}
			y += h;
		}
		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
	}

	/** Up and down move the focused row (scrolling it into view); fire opens it. */
	public void handleKey(int key) {
		if (items.size() == 0)
			return;
		if (key == -1 || key == -2) {
			int next = focusIndex + (key == -1 ? -1 : 1);
			if (next < 0 || next >= items.size())
				return;
			focusIndex = next;
			refresh();
			int y = 0;
			for (int i = 0; i < focusIndex; i++)
				y += rowHeight((Container) items.get(i));
			int h = rowHeight((Container) items.get(focusIndex));
			if (y < scrollOffset)
				scrollOffset = y;
			else if (y + h > scrollOffset + height)
				scrollOffset = y + h - height;
		} else if (key == -5 || key == Canvas.KEY_NUM5) {
			open((Container) items.get(focusIndex));
		}
	}

	public void onPointerPressed(int x, int py) {
		int y = top - scrollOffset;
		for (int i = 0; i < items.size(); i++) {
			int h = rowHeight((Container) items.get(i));
			if (py >= y && py < y + h) {
				if (i == focusIndex)
					open((Container) items.get(i));
				focusIndex = i;
				refresh();
				return;
			}
			y += h;
		}
	}

	/** Media rows load their media; linked rows open a feed ("rss://" or a path) or a web page. */
	private void open(Container c) {
		if (c.getData() != null) {
			new PlaylistUpdater(this, c).execute();
			return;
		}
		String link = c.link;
		if ((link == null || !c.hasLink) && c.promotion != null && c.promotion.getLinks() != null && c.promotion.getLinks().length > 0)
			link = c.promotion.getLinks()[0];
		if (link != null && link.length() > 0)
			NetworkManager.getInstance().openPage(link);
	}
}
