package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the chat and social list screens: a title bar over rows of text, one selected. Up and
 * down move the selection, fire (or a second tap on a row) opens the selected row.
 */
public abstract class RowListScreen extends BaseScreen {
	/** The selected row. */
	public int selected;
	private int first;
	private final String title;

	protected RowListScreen(String title) {
		this.title = title;
	}

	/** Number of rows. */
	protected abstract int rowCount();

	/** Text of a row. */
	protected abstract String rowText(int row);

	/** Opens a row (fire on it). */
	protected abstract void openRow(int row);

	/** Text shown when there are no rows. */
	protected String emptyText() {
		return Strings.getInstance().emptyListRow;
	}

	protected void paintContent(Graphics g) {
		int rh = rowHeight();
		int bottom = viewHeight - bottomBarHeight;
		int count = rowCount();
		if (this.selected >= count) {
			this.selected = count > 0 ? count - 1 : 0;
		}
		g.setColor(0xffffff);
		g.fillRect(0, 0, viewWidth, bottom);
		g.setColor(MainCanvas.shadeColors[colorIndex]);
		g.fillRect(0, 0, viewWidth, rh);
		Fonts.statusFont.drawString(g, this.title, 4, 3, 0);
		int shown = (bottom - rh) / rh;
		if (this.selected < this.first) {
			this.first = this.selected;
		}
		if (shown > 0 && this.selected >= this.first + shown) {
			this.first = this.selected - shown + 1;
		}
		if (count == 0) {
			Fonts.font.drawString(g, emptyText(), 4, rh + 3, 0);
		}
		for (int i = this.first; i < count && i < this.first + shown; i++) {
			int y = rh + (i - this.first) * rh;
			if (i == this.selected) {
				g.setColor(MainCanvas.shadeColors[colorIndex + 20]);
				g.fillRect(0, y, viewWidth, rh);
			}
			Fonts.font.drawString(g, rowText(i), 4, y + 3, 0);
		}
	}

	private static int rowHeight() {
		return Fonts.font.getHeight() + 6;
	}

	public void keyPressed(int key) {
		if (key == -1 && this.selected > 0) {
			this.selected--;
		} else if (key == -2 && this.selected < rowCount() - 1) {
			this.selected++;
		} else if (key == -5) {
			if (this.selected < rowCount()) {
				openRow(this.selected);
			}
		} else {
			super.keyPressed(key);
		}
		requestRepaint();
	}

	public void onPointerPressed(int x, int y) {
		int row = y < rowHeight() ? -1 : this.first + (y - rowHeight()) / rowHeight();
		if (row >= 0 && row < rowCount()) {
			if (row == this.selected) {
				openRow(row);
			}
			this.selected = row;
		}
	}
}
