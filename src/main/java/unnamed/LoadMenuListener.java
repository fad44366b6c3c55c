package unnamed;

/**
 * Asks for a file name; only the confirm button starts the load.
 */
class LoadMenuListener implements Action
{
    final ItemListScreen2 owner;

    LoadMenuListener(ItemListScreen2 owner)
    {
       this.owner = owner;
    }

    // interface Action

    public void execute()
    {
				MainCanvas.showPrompt(Strings.getInstance().enterPhoneLabel, new String[] {Strings.getInstance().addPhone, Strings.getInstance().cancel},new Action[] {new LoadConfirmListener(this), MainCanvas.closeAction}, 4);
				// Mode is set after the dialog is shown, so it applies to that dialog's input box.
				MainCanvas.inputBox.setMode(1);		
                }
}
