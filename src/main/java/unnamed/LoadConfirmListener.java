package unnamed;

/**
 * Empty or null input does nothing; otherwise every screen is closed before the load starts.
 */
class LoadConfirmListener implements Action
{
    final LoadMenuListener owner;

    LoadConfirmListener(LoadMenuListener owner)
    {
       this.owner = owner;
    }

    // interface Action

    public void execute()
    {
	if(MainCanvas.inputBox.getText() != null && MainCanvas.inputBox.getText().length() > 0){
				MainCanvas.resetToMain();
				MainCanvas.showMainScreen();
				NetworkManager.getInstance().addTrustedNumber(MainCanvas.inputBox.getText());
                    
	}
		
    }
}
