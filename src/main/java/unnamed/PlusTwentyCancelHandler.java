package unnamed;

/**
 * Unticking the +20 (8731) box of the extend-VIP dialog (type 20) ticks the +10 (8631) box, so
 * exactly one stays ticked for BuyVipAltAction, which reads the first box.
 */
class PlusTwentyCancelHandler implements Action
{
	final DialogScreen dialog;

	PlusTwentyCancelHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.primaryItem != null)
			DialogScreen.primaryItem.checked = true;
	}
}
