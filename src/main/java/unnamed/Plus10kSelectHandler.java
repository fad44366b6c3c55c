package unnamed;

/**
 * Ticking the +10 (10.000d) box of the VIP symbol dialog (type 15) unticks the +20 (15.000d) box,
 * so exactly one stays ticked for BuyVipAction, which reads the first box.
 */
class Plus10kSelectHandler implements Action
{
	final DialogScreen dialog;

	Plus10kSelectHandler(DialogScreen dialog)
	{
		this.dialog = dialog;
	}

	public void execute()
	{
		if (DialogScreen.secondaryItem != null)
			DialogScreen.secondaryItem.checked = false;
	}
}
