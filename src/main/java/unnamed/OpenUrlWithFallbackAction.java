/*
 * Yes choice of the may-close prompt, used while it is still unknown whether requests need an
 * exit. It makes the request, ends the MIDlet only when platformRequest says an exit is needed,
 * and stores that outcome in preference 21. PlatformRequestThread reads that stored outcome to
 * choose its path next time.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class OpenUrlWithFallbackAction implements Action {
   final PlatformRequestThread owner;
   private final String url;
   private final boolean restoreDisplay;
   private final Displayable previousScreen;

   OpenUrlWithFallbackAction(PlatformRequestThread owner, String url, boolean restoreDisplay, Displayable previousScreen) {
      this.owner = owner;
      this.url = url;
      this.restoreDisplay = restoreDisplay;
      this.previousScreen = previousScreen;
   }

   public void execute() {
      try {
         MainCanvas.resetToMain();
         // Remember whether the platform needs the MIDlet to exit before handling the request
         if (OlaMEMIDlet.instance.platformRequest(this.url)) {
            // The value is saved only when it changes. '0' records that an exit was required, and
            // the thread then answers later requests with the will-close prompt.
            if (!Preferences.values[21].equals("0")) {
               Preferences.values[21] = "0";
               Preferences.getInstance().save();
            }

            OlaMEMIDlet.instance.notifyDestroyed();
         } else if (!Preferences.values[21].equals("1")) {
            // '1' records that no exit was needed, so later requests go straight through with no
            // prompt.
            Preferences.values[21] = "1";
            Preferences.getInstance().save();
         }
      } catch (Throwable e) {
         MainCanvas.resetToMain();
         MainCanvas.showMessage(Strings.getInstance().platformError);
      }

      if (this.restoreDisplay) {
         OlaMEMIDlet.display.setCurrent(this.previousScreen);
      }

   }
}
