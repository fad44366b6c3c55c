package unnamed;

/**
 * Opens the name prompt pre-filled with the focused item's text, if any item has focus.
 */
class SaveMenuListener implements Action
{
    final ItemListScreen2 owner;

    SaveMenuListener(ItemListScreen2 owner)
    {
       this.owner = owner;
    }

    // interface Action

    public void execute()
    {
				MainCanvas.showPrompt(Strings.getInstance().enterPhoneLabel, new String[] {Strings.getInstance().deletePhone, Strings.getInstance().cancel},new Action[] {new SaveConfirmListener(this), MainCanvas.closeAction}, 4);
				MainCanvas.inputBox.setMode(1);
                
               // itemLabels is null when the list was built from null items, so this loop assumes
               // a list was given.
               for(int i = 0; i < owner.itemLabels.length; ++i)
	{
            if(owner.itemLabels[i].isFocused())
            {
                MainCanvas.inputBox.setText(owner.items[i]);
			}
		}

                }
}
