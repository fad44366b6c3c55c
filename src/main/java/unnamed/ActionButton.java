package unnamed;

/**
 * A menu command: a label and the Action it runs. Screens add it to their Options list
 * (BaseScreen.addCommand) or to a pop-up menu (addMenuItem). A command that opens a sub-menu has
 * enabled false (shown with "&gt;") or closeOnSelect false: it runs with the menu kept open.
 */
public class ActionButton
{
	public String label;
	public Action action;
	public boolean enabled = true;
	public boolean closeOnSelect = true;

	public ActionButton(String label, Action action)
	{
		this.label = label;
		this.action = action;
	}
}
