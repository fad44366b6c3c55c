package unnamed;

/**
 * Ticking the second of the four mode boxes (dialog type 12) unticks the other three.
 */
class ModeTwoHandler implements Action
{
	final DialogScreen dialog;

	ModeTwoHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ModeOneHandler.keepOnly(DialogScreen.secondaryItem);
	}
}
