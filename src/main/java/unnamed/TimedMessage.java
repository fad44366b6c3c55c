package unnamed;

/**
 * The Post button of the compose prompt: posts the typed text to the Me wall, or, for a start id
 * above 0, adds it as a comment to that post.
 */
public class TimedMessage implements Action {
	private final long startId;

	public TimedMessage(long startId) {
		this.startId = startId;
	}

	public void execute() {
		String text = MainCanvas.inputBox.getText();
		if (text == null || Fonts.trim(text).length() == 0)
			return;
		if (startId > 0L)
			NetworkManager.getInstance().commentOnPost(startId, text, (short) DialogScreen.sliderWidget.value);
		else
			NetworkManager.getInstance().postText(text, null, (short) DialogScreen.sliderWidget.value);
		MainCanvas.resetToMain();
		MainCanvas.showMessage(Strings.getInstance().doneMessage);
	}
}
