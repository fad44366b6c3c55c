package unnamed;

import java.io.OutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.OutputConnection;

/**
 * Sends a text by SMS to a number through the phone's "sms://" connection. A host without SMS
 * support refuses the connection: the send fails, the failure action (or a "Send fail" message)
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
	public boolean a() {
		OutputConnection conn = null;
		try {
			conn = (OutputConnection) Connector.open("sms://" + number, Connector.WRITE);
			OutputStream out = conn.openOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Throwable ex) {
			if (onFail != null)
				onFail.execute();
			else
				MainCanvas.showMessage(Strings.getInstance().notSent);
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
