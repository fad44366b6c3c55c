package unnamed;

/**
 * Unticking the ticked Ken pack of the extend-VIP-with-Ken dialog (type 22) ticks it again, as ItemPackCancelHandler does: one
 * box must stay ticked for PurchaseDefaultAction.
 */
class KenCancelHandler extends ItemPackCancelHandler
{
	KenCancelHandler(DialogScreen dialog, int index)
	{
		super(dialog, index);
	}
}
