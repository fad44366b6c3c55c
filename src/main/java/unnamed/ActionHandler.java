package unnamed;

/**
 * Receives a dialog's soft-key and back commands (-6, -7, -11) while the dialog is in input mode
 * 4; CancelPurchaseHandler and ConfirmPurchaseHandler pass theirs on.
 */
interface ActionHandler
{
	void handleCommand(int command);
}
