package unnamed;

/**
 * A game in the game box: its id, name and how many play it now.
 */
public class GameEntry {
	public int id;
	public String name;
	public int players;

	public GameEntry(int id, String name, int players) {
		this.id = id;
		this.name = name;
		this.players = players;
	}
}
