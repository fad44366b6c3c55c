package unnamed;

/**
 * Ticking the +10 (8631) box of the extend-VIP dialog (type 20) unticks the +20 (8731) box, so
 * exactly one stays ticked for BuyVipAltAction, which reads the first box.
 */
class PlusTenSelectHandler implements Action
{
	final DialogScreen dialog;

	PlusTenSelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.secondaryItem != null)
			DialogScreen.secondaryItem.checked = false;
	}
}
