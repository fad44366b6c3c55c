package unnamed;

/**
 * OK of the subscribe dialog: posts the typed text with the feed link as a Me message, like
 * ShareLinkAction. Blank text does nothing and the dialog stays open.
 */
class SubscribeSubmitAction implements Action
{
	final RssListScreen owner;
	private final String link;

	SubscribeSubmitAction(RssListScreen owner, String link)
	{
		this.owner = owner;
		this.link = link;
	}

	public void execute()
	{
		final String typed = MainCanvas.inputBox.getText();
		if (typed != null && Fonts.trim(typed).length() > 0)
		{
			final String text = typed + " " + this.link;
			NetworkManager.getInstance().postText(text, null, (short) 0);
			MainCanvas.appendSentMessage(text, null, (short) 0);
			MainCanvas.resetToMain();
			MainCanvas.showMessage(Strings.getInstance().sentMeMessage);
		}
	}
}
