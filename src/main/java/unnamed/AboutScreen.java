package unnamed;

/**
 * Shows the about text with an accept button, which records acceptance, plus buttons for the site
 * and exit.
 */
public class AboutScreen extends ScrollForm
{
	private Label titleBar;

    private OlaButton linkBox;
	private ActionButton backButton, siteButton, linkButton;

	// address opened by the site button
	String  siteUrl ="http://site.example";
	
	public AboutScreen()
	{
		super();
			
		titleBar = new Label(Strings.getInstance().notice, Strings.getInstance().acceptRules, viewWidth);
		placeBelow(titleBar);

		// Centred: starts at one sixth of the width and is two thirds wide.
		linkBox = new OlaButton(Strings.getInstance().acceptText, new AboutBackListener(this), viewWidth/ 6, 0, viewWidth*2/3, Fonts.titleFont.getHeight()+6);
		placeBelow(linkBox);

		linkBox.setFocus(true);
		
		backButton = new ActionButton(Strings.getInstance().exit,
									 new ExitListener(this));

		siteButton = new ActionButton(Strings.getInstance().viewRules,
											 new SiteListener(this));
		// Shares the accept button's action, so both run the same listener.
		linkButton = new ActionButton(Strings.getInstance().acceptText,
											 linkBox.action);

		addCommand(linkButton);
		addCommand(siteButton);
		addCommand(backButton);
		
		MainCanvas.showMessage(Strings.getInstance().aboutNotice);
	}

	/**
	 * Stacks each component 5 pixels below the last one added; the first is placed from the form
	 * origin and offsets.
	 */
	private void placeBelow(Component below)
	{
			if(components == null || components.length == 0)
			below.top = originY + 5  + spacing + scrollOffset; // form and field offsets, plus 5 for spacing
		else
			below.top = components[components.length - 1].top + components[components.length - 1].height + 5;

		addComponent(below);
	}
}
