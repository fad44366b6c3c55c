package unnamed;

/**
 * Ticking one pack of the pack dialog (type 24) unticks the others, as ItemPackSelectHandler does, so exactly one stays ticked
 * for the dialog's caller, which reads the last ticked box.
 */
class PackSelectHandler extends ItemPackSelectHandler
{
	PackSelectHandler(DialogScreen dialog, int index)
	{
		super(dialog, index);
	}
}
