package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A picture placed on a form; it never takes the focus.
 */
public class ImageWidget extends Component
{
	public Image image;

	public ImageWidget(Image image, int left, int top)
	{
		this.image = image;
		this.left = left;
		this.top = top;
		width = image == null ? 0 : image.getWidth();
		height = image == null ? 0 : image.getHeight();
		canFocus = false;
	}

	public void draw(Graphics g)
	{
		if (image != null)
			g.drawImage(image, left, top, Graphics.TOP | Graphics.LEFT);
	}
}
