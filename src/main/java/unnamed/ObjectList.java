package unnamed;

import java.util.Vector;

/**
 * A growable list of objects.
 */
public class ObjectList
{
	private Vector items = new Vector();

	public void add(Object o)
	{
		items.addElement(o);
	}

	public Object get(int index)
	{
		return items.elementAt(index);
	}

	public void removeAt(int index)
	{
		items.removeElementAt(index);
	}

	public void clear()
	{
		items.removeAllElements();
	}

	public int size()
	{
		return items.size();
	}
}
