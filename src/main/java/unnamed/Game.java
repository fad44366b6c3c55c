package unnamed;

/**
 * MainCanvas under the name DialogScreen uses: its statics resolve through this class. The fields
 * here are the dialog's own: its two text boxes (showPromptFull hands the first on as inputBox)
 * and the two menus, which showPromptFull sets before each dialog is made.
 */
public abstract class Game extends MainCanvas {

	/** The dialog's first text box. */
	public static TextBox2 firstTextBox;
	/** The dialog's second text box. */
	public static TextBox2 secondTextBox;
	/** The list a type 2 dialog offers: MainCanvas.activeListForm when the dialog is made. */
	public static BaseMenu currentMenu;
	/** MainCanvas.chatListForm when the dialog is made; type 8 lists it. */
	public static BaseMenu mainMenu;
	/** The entries a type 10 dialog offers (list); no screen opens that type. */
	public static Playlist playlist;

	/** A named list of entries, as a menu group. */
	public static class Playlist {
		public BaseMenu.Group list;
	}
}
