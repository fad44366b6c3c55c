package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A labelled text field. It shows its text (stars for a password) in a frame; fire on the focused
 * field opens the phone's own text editor, and OK there stores the text, returns to the app and
 * runs onSubmit. Modes: 0 text, 1 number, 2 password. focused is a second focus flag screens set
 * directly.
 */
public class TextBox2 extends Component implements CommandListener
{
	public String label;
	private String text;
	private String hint;
	private int mode;
	private int maxLength = 160;
	private boolean editable = true;
	public boolean showFrame = true;
	public boolean focused;
	public Action onSubmit;
	private Command okCommand;

	public TextBox2(String label, String text, int left, int top, int width, int mode)
	{
		this.label = label;
		this.text = text == null ? "" : text;
		this.left = left;
		this.top = top;
		this.width = width;
		this.mode = mode;
		height = (label != null && label.length() > 0 ? Fonts.smallFont.getHeight() + 2 : 0) + Fonts.font.getHeight() + 6;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
		if (this.text.length() > maxLength)
			this.text = this.text.substring(0, maxLength);
		if (canvas != null)
			canvas.requestRepaint();
	}

	public void setHint(String hint)
	{
		this.hint = hint;
	}

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/** The editor is open at most this many characters long (the compose dialogs' limit). */
	public void setTimeout(int length)
	{
		setMaxLength(length);
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public void layout(int mode)
	{
		setMode(mode);
	}

	public boolean isFocused()
	{
		return active || focused;
	}

	public void setFocus(boolean f)
	{
		focused = f;
		super.setFocus(f);
	}

	/** A dropped box keeps no focus, so a stale dialog box does not take the arrow keys. */
	public void dispose()
	{
		focused = false;
		super.dispose();
	}

	public void draw(Graphics g)
	{
		int y = top;
		if (label != null && label.length() > 0)
		{
			Fonts.smallFont.setColor(0);
			Fonts.smallFont.drawString(g, label, left, y, Graphics.LEFT);
			y += Fonts.smallFont.getHeight() + 2;
		}
		int h = Fonts.font.getHeight() + 6;
		g.setColor(editable ? 0xffffff : 0xe0e0e0);
		g.fillRect(left, y, width, h);
		if (showFrame || isFocused())
		{
			g.setColor(isFocused() ? MainCanvas.shadeColors[colorIndex] : MainCanvas.shadeColors[20]);
			g.drawRect(left, y, width - 1, h - 1);
			if (isFocused())
				g.drawRect(left + 1, y + 1, width - 3, h - 3);
		}
		String shown = text;
		if (mode == 2)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < text.length(); i++)
				sb.append('*');
			shown = sb.toString();
		}
		g.setClip(left + 2, y, width - 4, h);
		if (shown.length() == 0 && hint != null)
		{
			Fonts.font.setColor(0x808080);
			Fonts.font.drawString(g, hint, left + 4, y + 3, Graphics.LEFT);
		} else
		{
			Fonts.font.setColor(0);
			int w = Fonts.font.stringWidth(shown);
			int x = w > width - 8 ? left + width - 4 - w : left + 4;
			Fonts.font.drawString(g, shown, x, y + 3, Graphics.LEFT);
		}
		Fonts.font.setColor(0);
		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
	}

	public void handleKey(int key)
	{
		if (key == -5 && editable)
			openEditor();
	}

	public void onPointerPressed(int x, int y)
	{
		if (editable && x >= left && x <= left + width && y >= top && y <= top + height)
			openEditor();
	}

	/** Opens the phone's text editor on this field. */
	public void openEditor()
	{
		int constraints = mode == 1 ? TextField.NUMERIC : mode == 2 ? TextField.PASSWORD : TextField.ANY;
		TextBox box = new TextBox(label == null ? "" : label, text, maxLength > 0 ? maxLength : 160, constraints);
		okCommand = new Command(Strings.getInstance().ok, Command.OK, 1);
		Command cancelCommand = new Command(Strings.getInstance().cancel, Command.CANCEL, 2);
		box.addCommand(okCommand);
		box.addCommand(cancelCommand);
		box.setCommandListener(this);
		OlaMEMIDlet.display.setCurrent(box);
	}

	public void commandAction(Command c, Displayable d)
	{
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
		if (c == okCommand)
		{
			setText(((TextBox) d).getString());
			if (onSubmit != null)
				onSubmit.execute();
		}
		if (canvas != null)
			canvas.requestRepaint();
	}
}
