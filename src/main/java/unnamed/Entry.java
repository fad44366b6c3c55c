/*
 * A plain record of a name, two timestamps, a count and a level.
 */
package unnamed;

public class Entry {
	public String name;
	
	public long created;
	public long modified;
	
	public int count;
	
	public short level;
}
