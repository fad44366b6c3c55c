package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;


/**
 * Calls the support line (the "Support" choice of the time-out prompt) with a tel: request, off
 * the canvas thread. A phone that cannot call gets the platform error text.
 */
class LoaderThread extends Thread {
	private final String number;

	LoaderThread(String number) {
		this.number = number;
	}

	public void run() {
		try {
			if (OlaMEMIDlet.instance.platformRequest("tel:" + this.number)) {
				OlaMEMIDlet.instance.notifyDestroyed();
			}
		} catch (Throwable e) {
			MainCanvas.resetToMain();
			MainCanvas.showMessage(Strings.getInstance().platformError);
		}
	}
}
