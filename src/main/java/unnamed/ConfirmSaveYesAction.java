/*
 * Carries out a confirmed logout: stores the open chat nicks, returns to the main screen, syncs
 * preference slots 18 and 19 with the menu list's state and the voice recorder player's state,
 * saves bookmarks only if either slot changed, then disconnects and shows the login screen.
 */
package unnamed;

class ConfirmSaveYesAction implements Action {
	/**
	 * Owner
	 */
	final ConfirmSaveAction confirmSaveAction;

	/**
	 * Creates a new instance
	 *
	 * @param action
	 */
	ConfirmSaveYesAction(final ConfirmSaveAction action) {
		super();
		this.confirmSaveAction = action;
	}

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		StateStore.getInstance().store(MainCanvas.openChatsForm.getNicks());

		MainCanvas.resetToMain();
		MainCanvas.showMainScreen();

		MainCanvas.flashTicks = 0;
		
		// Set only when a preference slot is rewritten, so unchanged settings cost no bookmarks
		// save.
		boolean save = false;

		// A list state of 1 stores "1" in slot 18; any other state turns a stored "1" into "0",
		// and a slot already holding the wanted value is left alone.
		if (ConfirmSaveAction
				.getOwner(this.confirmSaveAction).list.getState() == 1) {
			if (!Preferences.values[18]
					.equals("1")) {
				Preferences.values[18] = "1";
				save = true;
			}
		} else {
			if (Preferences.values[18]
					.equals("1")) {
				Preferences.values[18] = "0";
				save = true;
			}
		}

		// A failure reading the voice recorder's player state is dropped, and setting 19 stays as
		// it was.
		try {
			if (MainCanvas.voiceRecorderForm != null) {
				if (MainCanvas.voiceRecorderForm.getCurrentPlayer().getState() == 1) {
					if (!Preferences.values[19]
							.equals("1")) {
						Preferences.values[19] = "1";
						save = true;
					}
				} else {
					if (Preferences.values[19]
							.equals("1")) {
						Preferences.values[19] = "0";
						save = true;
					}
				}
			}
		} catch (final Throwable t) {
			// ignored
		}

		if (save) {
			Bookmarks.getInstance().save();
		}

		// The disconnect comes after the nicks and preferences are stored and saved.
		NetworkManager.getInstance().disconnect();
		
		MainCanvas.clearAll();
		MainCanvas.showLogin(true);
		MainCanvas.goBack();
	}
}
