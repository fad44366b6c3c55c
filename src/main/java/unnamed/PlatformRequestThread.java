/*
 * Runs a platform request for a URL on its own thread. It first brings the main canvas forward and
 * remembers the screen it replaced. Preference 21 chooses the path: '1' requests at once, '0' asks
 * with a will-close prompt, and any other value asks with a may-close prompt. The yes action of
 * the may-close prompt saves the outcome. Each prompt action receives the remembered screen and
 * the restore flag so it can put that screen back.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class PlatformRequestThread extends Thread {
   private final String url;

   PlatformRequestThread(String url) {
      this.url = url;
   }

   public void run() {
      Displayable previousScreen = null;
      boolean restoreDisplay = false;
      // restoreDisplay is true only when another displayable was current. On the '1' path the
      // canvas stays showing afterwards.
      if (!OlaMEMIDlet.display.getCurrent().equals(MainCanvas.getInstance())) {
         previousScreen = OlaMEMIDlet.display.getCurrent();
         OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
         restoreDisplay = true;
      }

      if (Preferences.values[21].equals("1")) {
         try {
            MainCanvas.resetToMain();
            OlaMEMIDlet.instance.platformRequest(this.url);
         } catch (Throwable e) {
            MainCanvas.resetToMain();
            MainCanvas.showMessage(Strings.getInstance().platformError);
         }
      } else if (Preferences.values[21].equals("0")) {
         String[] labels = new String[]{Strings.getInstance().yes, Strings.getInstance().no};
         // Yes opens the URL and exits. No only resets to main and restores the earlier screen.
         Action[] actions = new Action[]{new OpenUrlAndExitAction(this, this.url, restoreDisplay, previousScreen), new RestoreDisplayAction(this, restoreDisplay, previousScreen)};
         // The last argument is the dialog type showPrompt passes on.
         MainCanvas.showPrompt(Strings.getInstance().olaWillClose, labels, actions, 1);
      } else {
         String[] labels = new String[]{Strings.getInstance().yes, Strings.getInstance().no};
         Action[] actions = new Action[]{new OpenUrlWithFallbackAction(this, this.url, restoreDisplay, previousScreen), new RestoreOnFailAction(this, restoreDisplay, previousScreen)};
         MainCanvas.showPrompt(Strings.getInstance().olaMayClose, labels, actions, 1);
      }

   }
}
