/*
 * Back action of MetadataForm: shows the login screen through MainCanvas.showLogin(true).
 */
package unnamed;

class BackCallback implements Action {
	final MetadataForm owner;

	BackCallback(MetadataForm owner) {
		this.owner = owner;
	}

	public void execute() {
		MainCanvas.showLogin(true);
	}
}
