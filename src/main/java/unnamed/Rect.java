package unnamed;

/**
 * A rectangle: position and size (Widget's bounds and viewport).
 */
public class Rect
{
	public int x, y, width, height;

	public Rect(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
