package unnamed;

import java.util.Vector;

/**
 * A growable list of objects. MainCanvas uses the short names (a(Object) add, a(int) remove, a()
 * clear, b(int) get, c() size); they are one-line aliases of the descriptive ones.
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

	public Object elementAt(int index)
	{
		return get(index);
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

	public void a(Object o)
	{
		add(o);
	}

	public void a(int index)
	{
		removeAt(index);
	}

	public void a()
	{
		clear();
	}

	public Object b(int index)
	{
		return get(index);
	}

	public int c()
	{
		return size();
	}
}
