/*
 * OK action of MetadataForm. Only when validation passes, it shows a wait message and registers
 * the lower-cased nick with the other field texts, the birth-date number and the gender code.
 */
package unnamed;

class SubmitCallback implements Action {
	final MetadataForm owner;

	SubmitCallback(MetadataForm owner) {
		this.owner = owner;
	}

	public void execute() {
		if(MetadataForm.isValid(owner)) {
			MainCanvas.showFastMessage(Strings.getInstance().pleaseWait);
			NetworkManager.getInstance().register(owner.nameField.getText().toLowerCase(), owner.passwordField.getText(), 
					owner.displayNameField.getText(), owner.phoneField.getText(), 
					new Long(owner.birthDateField.getNumber()), owner.captchaCodeField.getText(), MetadataForm.getGenderCode(owner));
		}
	}
}
