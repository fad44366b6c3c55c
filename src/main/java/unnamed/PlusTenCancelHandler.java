package unnamed;

/**
 * Unticking the +10 (8631) box of the extend-VIP dialog (type 20) ticks the +20 (8731) box, so
 * exactly one stays ticked for BuyVipAltAction, which reads the first box.
 */
class PlusTenCancelHandler implements Action
{
	final DialogScreen dialog;

	PlusTenCancelHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.secondaryItem != null)
			DialogScreen.secondaryItem.checked = true;
	}
}
