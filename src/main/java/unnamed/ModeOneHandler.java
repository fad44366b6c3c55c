package unnamed;

/**
 * Ticking the first of the four mode boxes (dialog type 12) unticks the other three.
 */
class ModeOneHandler implements Action
{
	final DialogScreen dialog;

	ModeOneHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		ModeOneHandler.keepOnly(DialogScreen.primaryItem);
	}

	/** Unticks every box of the mode dialog but the given one. */
	static void keepOnly(CheckBox kept)
	{
		CheckBox[] boxes = {DialogScreen.primaryItem, DialogScreen.secondaryItem, DialogScreen.thirdItem, DialogScreen.fourthItem};
		for (int i = 0; i < boxes.length; i++)
			if (boxes[i] != null && boxes[i] != kept)
				boxes[i].checked = false;
	}
}
