package unnamed;

/**
 * Ticking one Ken pack of the extend-VIP-with-Ken dialog (type 22) unticks the others, as ItemPackSelectHandler does, so exactly
 * one stays ticked for PurchaseDefaultAction, which reads the last ticked box.
 */
class KenSelectHandler extends ItemPackSelectHandler
{
	KenSelectHandler(DialogScreen dialog, int index)
	{
		super(dialog, index);
	}
}
