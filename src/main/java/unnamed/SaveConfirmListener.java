package unnamed;

/**
 * Empty or null input does nothing; otherwise every screen is closed before the save starts.
 */
class SaveConfirmListener implements Action
{
    final SaveMenuListener owner;

    SaveConfirmListener(SaveMenuListener owner)
    {
       this.owner = owner;
    }

    // interface Action

    public void execute()
    {


	if(MainCanvas.inputBox.getText() != null && MainCanvas.inputBox.getText().length() > 0)
	{
				MainCanvas.resetToMain();
				MainCanvas.showMainScreen();
                NetworkManager.getInstance().removeTrustedNumber(MainCanvas.inputBox.getText());
                    
	}
		
    }
}
