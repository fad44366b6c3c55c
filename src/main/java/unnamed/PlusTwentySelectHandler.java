package unnamed;

/**
 * Ticking the +20 (8731) box of the extend-VIP dialog (type 20) unticks the +10 (8631) box, so
 * exactly one stays ticked for BuyVipAltAction, which reads the first box.
 */
class PlusTwentySelectHandler implements Action
{
	final DialogScreen dialog;

	PlusTwentySelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.primaryItem != null)
			DialogScreen.primaryItem.checked = false;
	}
}
