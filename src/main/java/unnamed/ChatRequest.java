package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends a text by SMS to a number through the phone's messaging API (JSR-120, "sms://"). A host
 * without SMS gives no connection: the send fails, the failure action (or a "Send fail" message)
 * runs, and the success action never does.
 */
public class ChatRequest {
	private final String text;
	private final String number;
	private final Action onSent;
	private final Action onFail;

	public ChatRequest(String text, String number, Action onSent) {
		this(text, number, onSent, null);
	}

	public ChatRequest(String text, String number, Action onSent, Action onFail) {
		this.text = text;
		this.number = number;
		this.onSent = onSent;
		this.onFail = onFail;
	}

	/** Sends the message; returns true only when the phone took it. */
	public boolean send() {
		MessageConnection conn = null;
		try {
			conn = (MessageConnection) Connector.open("sms://" + number, Connector.WRITE);
			TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setAddress("sms://" + number);
			message.setPayloadText(text);
			conn.send(message);
		} catch (Throwable ex) {
			if (onFail != null)
				onFail.execute();
			else {
				// As after a send: a wait dialog shown for the send closes.
				MainCanvas.goBack();
				MainCanvas.showMessage(Strings.getInstance().notSent);
			}
			return false;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Throwable ex) {
			}
		}
		if (onSent != null)
			onSent.execute();
		return true;
	}
}
