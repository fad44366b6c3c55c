/*
 * Registration form. It stacks text fields, a birth-date label, a gender selector, an image with a
 * code field and an OK button, which updateLayout places top to bottom from the current
 * scrollOffset. SubmitCallback runs validateInput through isValid and posts the fields to
 * NetworkManager.register only when it passes. ChoiceCallback keeps genderCode in step with the
 * selector. Keys -1 and -2 move focus and other keys go to the focused item.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Form collecting a user name, e-mail, password and further details,
 * validated before they are submitted.
 */
public class MetadataForm extends ScrollForm {
	public TextBox2 nameField;
	public TextBox2 displayNameField;
	public TextBox2 passwordField;
	public TextBox2 confirmPasswordField;
	public TextBox2 phoneField;
	public TextBox2 captchaCodeField;
	public TextLabel birthDateField;
	private ImageWidget captchaImage;
	private int fieldWidth;
	private OlaButton submitButton;
	private Action submitAction;
	private ActionButton backButton, okButton;
	private OptionSelector genderChoice;
	private byte genderCode = 0;

	public MetadataForm(Image logo) {
		this.colorIndex = 76;
		// The fields take five sixths of the width and are centred: a viewWidth of 240 gives 200,
		// with a left edge of (240 - 200) / 2 = 20.
		this.fieldWidth = (viewWidth * (6 - 1)) / 6;
		this.nameField = new TextBox2(Strings.getInstance().olaNick, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 0);
		this.nameField.setHint(Strings.getInstance().moreThan5);
		this.nameField.setMaxLength(40);
		this.nameField.setEditable(false);
		this.nameField.colorIndex = colorIndex;
		this.addItem(nameField);
		this.displayNameField = new TextBox2(Strings.getInstance().displayName, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 0);
		this.displayNameField.setHint(Strings.getInstance().enterFullName);
		this.displayNameField.setMaxLength(32);
		this.displayNameField.colorIndex = colorIndex;
		this.addItem(displayNameField);
		this.passwordField = new TextBox2(Strings.getInstance().password, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 2);
		this.passwordField.setHint(Strings.getInstance().moreThan5);
		this.passwordField.setMaxLength(32);
		this.passwordField.colorIndex = colorIndex;
		this.addItem(passwordField);
		this.confirmPasswordField = new TextBox2(Strings.getInstance().reenterPassword, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 2);
		this.confirmPasswordField.setHint(Strings.getInstance().reenterPasswordOn);
		this.confirmPasswordField.setMaxLength(32);
		this.confirmPasswordField.colorIndex = colorIndex;
		this.addItem(confirmPasswordField);
		this.phoneField = new TextBox2(Strings.getInstance().dtNumber, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 1);
		this.phoneField.setHint(Strings.getInstance().enterPhone);
		// The phone number is limited to 14 characters.
		phoneField.setMaxLength(14);
		phoneField.colorIndex = colorIndex;
		this.addItem(phoneField);
		this.birthDateField = new TextLabel(Strings.getInstance().birthDate, (viewWidth - fieldWidth) / 2, 0);
		this.genderChoice = new OptionSelector(Strings.getInstance().gender, new String[] {Strings.getInstance().male, 
				Strings.getInstance().female, Strings.getInstance().other}, 10, 100);
		// Selecting index 0 matches the initial genderCode of 0, so an untouched selector still
		// sends a consistent code.
		this.genderChoice.select(0, false);
		this.genderChoice.left = (viewWidth - fieldWidth) / 2;
		this.genderChoice.top = birthDateField.top + birthDateField.height+ 5;
		this.genderChoice.refresh();
		// The listener updates genderCode on each change of the selection.
		this.genderChoice.listener = new ChoiceCallback(this);
		this.captchaImage = new ImageWidget(logo, (viewWidth - logo.getWidth()) / 2, 0);
		this.captchaImage.colorIndex = colorIndex;
		this.birthDateField.colorIndex = colorIndex;
		// validateInput scans items in this insertion order, so the first empty text box in that
		// order is the one that gets focus.
		this.addItem(captchaImage);
		this.addItem(birthDateField);
		this.addItem(genderChoice);
		this.captchaCodeField = new TextBox2(Strings.getInstance().enterCodeAbove, "", (viewWidth - fieldWidth) / 2, 0, fieldWidth, 1);
		this.captchaCodeField.setHint(Strings.getInstance().enterDigits);
		this.captchaCodeField.setMaxLength(10);
		this.captchaCodeField.colorIndex = colorIndex;
		this.addItem(captchaCodeField);	
		// A single SubmitCallback backs both the on-screen button and the OK soft key added below,
		// so both run the same validation.
		this.submitAction = new SubmitCallback(this);
		this.submitButton = new OlaButton(Strings.getInstance().ok, submitAction, (viewWidth-100)/2, 0, 100, Fonts.font.getHeight()+6);
		this.submitButton.colorIndex = colorIndex;
		this.addItem(submitButton);					
		// Must run after every item exists, because each Y is derived from the previous item and
		// maxScroll below reads the button's final position.
		this.updateLayout();			
		// maxScroll is static in ScrollForm, so this value is shared by every ScrollForm. It turns
		// negative when the content is taller than the screen: a height of 320, a button bottom of
		// 500 and a font of 16 give 320 - (500 + 32) = -212, which clampOffset then uses as the
		// lowest offset.
		maxScroll = MainCanvas.screenHeight -(this.submitButton.top+this.submitButton.height+2*Fonts.font.getHeight());
		this.backButton = new ActionButton(Strings.getInstance().backLabel, new BackCallback(this));
		this.okButton = new ActionButton(Strings.getInstance().ok,submitAction);			
		// This addItem overload goes to addCommand, so the OK and back buttons become commands
		// rather than laid-out components.
		this.addItem(okButton);
		this.addItem(backButton);	
		this.nameField.setFocus(true);
	}

	/**
	 * Each item's Y is chained from the one above, starting at scrollOffset, so a change of
	 * scrollOffset shifts the whole column. With a font and padding of 16, each text box step is
	 * 16 + 32 + 4 = 52 pixels.
	 */
	protected void updateLayout() {
		this.nameField.setY(scrollOffset + padding + spacing);
		this.displayNameField.setY(nameField.getY() +padding + 2*Fonts.font.getHeight()+4);
		this.passwordField.setY(displayNameField.getY() + padding + 2*Fonts.font.getHeight()+4);
		this.confirmPasswordField.setY(passwordField.getY() + padding + 2*Fonts.font.getHeight()+4);
		this.phoneField.setY(confirmPasswordField.getY() + padding + 2*Fonts.font.getHeight()+4);
		this.birthDateField.setY(phoneField.getY() + padding + 2*Fonts.font.getHeight()+4);
		// The birth-date label is one line high, so the selector follows it by a single font line
		// instead of two.
		this.genderChoice.setY(birthDateField.getY() + padding+Fonts.font.getHeight()+2);
		this.genderChoice.refresh();
		// Leaves three font lines under the selector for its options.
		this.captchaImage.setY(genderChoice.getY()+padding+3*Fonts.font.getHeight()+2);
		// Uses the image's own height, so a taller image pushes the code field and the button
		// further down.
		this.captchaCodeField.setY(captchaImage.getY() + captchaImage.image.getHeight() +2*Fonts.font.getHeight()+4);
		this.submitButton.setY(captchaCodeField.getY() + padding+Fonts.font.getHeight()+1);
		updateScrollIndex();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows a notice, focuses the
	 * offending field, scrolls it into view and returns false. For example, "_abc" fails the
	 * first-character check, "9abc" fails the digit loop, and "ab.c1" passes all the nick checks.
	 */
	private boolean validateInput() {
		for(int i=0; i<items.length; i++) {
			// Only TextBox2 items are checked, so the birth-date label and the gender selector can
			// never cause this notice.
			if(items[i] instanceof TextBox2 && Fonts.sanitize(((TextBox2)items[i]).getText()).length() == 0) {
				MainCanvas.showNotice(Strings.getInstance().notFilledIn, 5);
				clearComponents();
				items[i].setFocus(true);
				keepFocusVisible();
				return false;
			}
		}
		// '.' and '_' are not in this list, so they are allowed inside the nick and are limited
		// only by the start and end checks below.
		for(int i=0; i<",?!\"-()@/:*+<=>;$%&".length(); i++) {
			if(nameField.getText().indexOf(",?!\"-()@/:*+<=>;$%&".charAt(i)) >= 0) {
				MainCanvas.showNotice(Strings.getInstance().nickSpecialChars, 5);
				clearComponents();
				nameField.setFocus(true);
				keepFocusVisible();
				return false;
			}
		}
		if(nameField.getText().indexOf(" ") >= 0) {
			MainCanvas.showNotice(Strings.getInstance().nickSpaces, 5);
			clearComponents();
			nameField.setFocus(true);
			keepFocusVisible();
			return false;
		}
		if(nameField.getText().startsWith("_") || nameField.getText().startsWith(".")) {
			MainCanvas.showNotice(Strings.getInstance().firstCharInvalid, 5);
			clearComponents();
			nameField.setFocus(true);
			keepFocusVisible();
			return false;
		}
		if(nameField.getText().endsWith("_") || nameField.getText().endsWith(".")) {
			MainCanvas.showNotice(Strings.getInstance().lastCharInvalid, 5);
			clearComponents();
			nameField.setFocus(true);
			keepFocusVisible();
			return false;
		}
		for(int i=0; i<"0123456789".length(); i++) {
			if(nameField.getText().startsWith(String.valueOf("0123456789".charAt(i)))) {
				MainCanvas.showNotice(Strings.getInstance().firstCharInvalid, 5);
				clearComponents();
				nameField.setFocus(true);
				keepFocusVisible();
				return false;
			}
		}
		// A password of 5 characters such as "abcde" is rejected; one of 6 passes.
		if(passwordField.getText().length() < 6) {
			MainCanvas.showNotice(Strings.getInstance().passwordLength, 5);
			clearComponents();
			passwordField.setFocus(true);
			keepFocusVisible();
			return false;
		}
		// On a mismatch, focus goes back to the first password field rather than to the
		// confirmation field.
		if(!passwordField.getText().equals(confirmPasswordField.getText())) {
			MainCanvas.showNotice(Strings.getInstance().passwordsMustMatch, 5);
			clearComponents();
			passwordField.setFocus(true);
			keepFocusVisible();
			return false;
		}
		return true;
	}

	public String getUsername() {
		return nameField.getText();
	}

	public String getPassword() {
		return passwordField.getText();
	}

	/**
	 * Keys -1 and -2 go to stepFocus, which clears scrollingUp before moving. Every other key goes
	 * to handleKey, which skips ScrollForm.keyPressed and its extra stepFocus.
	 */
	public void keyPressed(int key) {
		if(key == -1 || key == -2) {
			stepFocus(key);
		} else {
			handleKey(key);
		}
	}

	/**
	 * Only the first focused item is considered, and nothing happens when no item has focus. A
	 * focused OptionSelector receives every key, -1 and -2 included, so focus cannot leave it
	 * through this method.
	 */
	protected void dispatchKey(int key) {
		for(int i=0; i<items.length; ++i) {
			if(items[i].isFocused()) {
				if(items[i] instanceof OptionSelector) {
					forwardKey(key);
					return;
				} else {
					if(key == -1) {
						focusPrevious();
						return;
					}
					if(key == -2) {
						focusNext();
						return;
					} else {
						forwardKey(key);
						return;
					}
				}				
			}
		}
	}

	private void addItem(Component c) {
		addComponent(c);
	}

	private void addItem(ActionButton command) {
		addCommand(command);
	}

	/**
	 * These static accessors let the callback classes in the package reach the private selector
	 * and gender code.
	 */
	static OptionSelector getGenderChoice(MetadataForm form) {
		return form.genderChoice;
	}

	static void setGenderCode(MetadataForm form, byte optionChoice) {
		form.genderCode = optionChoice;
	}

	/**
	 * Not a pure query: on failure it shows a notice and moves focus and scroll.
	 */
	static boolean isValid(MetadataForm form) {
		return form.validateInput();
	}

	static byte getGenderCode(MetadataForm form) {
		return form.genderCode;
	}
}
