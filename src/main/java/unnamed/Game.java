package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * MainCanvas under the name DialogScreen uses: its statics resolve through this class. The fields
 * here are the dialog's own: its two text boxes (MainCanvas uses these names for screens;
 * showPromptFull hands the first on as inputBox) and the two menus, which showPromptFull sets
 * before each dialog is made.
 */
public abstract class Game extends MainCanvas {

	/** The dialog's first text box. */
	public static TextBox2 yahooChatsForm;
	/** The dialog's second text box. */
	public static TextBox2 curtChatsForm;
	/** The list a type 2 dialog offers: MainCanvas.activeListForm when the dialog is made. */
	public static BaseMenu currentMenu;
	/** MainCanvas.chatListForm when the dialog is made; type 8 lists it. */
	public static BaseMenu mainMenu;
	/** The entries a type 10 dialog offers (list); no screen in the tree opens that type. */
	public static Playlist session;

	/** A named list of entries, as a menu group. */
	public static class Playlist {
		public BaseMenu.Group list;
	}

	public static void drawRect(Graphics g, int color, int x, int y, int w, int h, int corner) {
		drawRoundedBox(g, color, x, y, w, h, corner);
	}

	public static void drawBevel(Graphics g, int x, int y, int w, int h, int offset) {
		drawPanel(g, x, y, w, h, offset);
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int shadeStart, int shadeEnd) {
		drawGradientPanel(g, x, y, w, h, shadeStart, shadeEnd);
	}

	public static void drawSeparator(Graphics g, int x, int y, int width) {
		drawBell(g, x, y, width);
	}

	public static String formatNumber(long value) {
		return formatThousands(value);
	}
}
