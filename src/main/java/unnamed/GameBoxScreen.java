package unnamed;

/**
 * The "Game" box: the games the server lists, each with how many play it now. The app holds no
 * game itself, so choosing one says the game is not ready; Close leaves the box.
 */
public class GameBoxScreen extends RowListScreen {
	private final GameEntry[] games;

	public GameBoxScreen(GameEntry[] games) {
		super(Strings.getInstance().gameLabel);
		this.games = games == null ? new GameEntry[0] : games;
		addCommand(new ActionButton(Strings.getInstance().close, new Action() {
			public void execute() {
				MainCanvas.closeGameBox();
			}
		}));
	}

	protected int rowCount() {
		return this.games.length;
	}

	protected String rowText(int row) {
		return this.games[row].name + " (" + this.games[row].players + ")";
	}

	protected void openRow(int row) {
		MainCanvas.showMessage(Strings.getInstance().notReady);
	}

	protected String emptyText() {
		return Strings.getInstance().gameLibraryEmpty;
	}
}
