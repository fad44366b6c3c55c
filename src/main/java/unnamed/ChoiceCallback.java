/*
 * Keeps MetadataForm's gender code in step with its selector: indexes 0 and 1 keep their value,
 * and any other index gives 3.
 */
package unnamed;

class ChoiceCallback implements Action {
	final MetadataForm owner;

	ChoiceCallback(MetadataForm owner) {
		this.owner = owner;
	}

	public void execute() {		
		switch (MetadataForm.getGenderChoice(owner).getSelectedIndex()) {
		case 0:
			MetadataForm.setGenderCode(owner, (byte)0);
			break;
		case 1:
			MetadataForm.setGenderCode(owner, (byte)1);
			break;
		default:
			MetadataForm.setGenderCode(owner, (byte)3);
			break;
		}
	}
}
