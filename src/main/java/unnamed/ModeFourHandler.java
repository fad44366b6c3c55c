package unnamed;

/**
 * Ticking the fourth of the four mode boxes (dialog type 12) unticks the other three.
 */
class ModeFourHandler implements Action
{
	final DialogScreen dialog;

	ModeFourHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ModeOneHandler.keepOnly(DialogScreen.fourthItem);
	}
}
