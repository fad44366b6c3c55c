package unnamed;

/**
 * A game in the game box: its name and how many play it now.
 */
public class GameEntry {
	public String name;
	public int players;
}
