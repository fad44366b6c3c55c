package unnamed;

/**
 * Ticking the third of the four mode boxes (dialog type 12) unticks the other three.
 */
class ModeThreeHandler implements Action
{
	final DialogScreen dialog;

	ModeThreeHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ModeOneHandler.keepOnly(DialogScreen.thirdItem);
	}
}
