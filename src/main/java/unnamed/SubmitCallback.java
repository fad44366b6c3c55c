package unnamed;

class SubmitCallback implements Action {
	final MetadataForm owner;

	SubmitCallback(MetadataForm owner) {
		this.owner = owner;
	}

	/**
	 * Names are lower-cased before sending; other fields go as typed.
	 */
	public void execute() {
		if(MetadataForm.isValid(owner)) {
			MainCanvas.showFastMessage(Strings.getInstance().pleaseWait);
			NetworkManager.getInstance().submitRecording(owner.nameField.getText().toLowerCase(), owner.passwordField.getText(), 
					owner.emailField.getText(), owner.descriptionField.getText(), 
					new Long(owner.durationField.getDuration()), owner.categoryField.getText(), MetadataForm.getOptionChoice(owner));
		}
	}
}
