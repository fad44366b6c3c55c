package unnamed;

/**
 * Unticking the ticked pack of the pack dialog (type 24) ticks it again, as ItemPackCancelHandler does: one box must stay ticked
 * for the dialog's caller.
 */
class PackCancelHandler extends ItemPackCancelHandler
{
	PackCancelHandler(DialogScreen dialog, int index)
	{
		super(dialog, index);
	}
}
