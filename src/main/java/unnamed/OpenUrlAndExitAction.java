/*
 * Yes choice of the will-close prompt. It makes the platform request and then always ends the
 * MIDlet, whatever platformRequest returns.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class OpenUrlAndExitAction implements Action {
   final PlatformRequestThread owner;
   private final String url;
   private final boolean restoreDisplay;
   private final Displayable previousScreen;

   OpenUrlAndExitAction(PlatformRequestThread owner, String url, boolean restoreDisplay, Displayable previousScreen) {
      this.owner = owner;
      this.url = url;
      this.restoreDisplay = restoreDisplay;
      this.previousScreen = previousScreen;
   }

   public void execute() {
      try {
         OlaMEMIDlet.instance.platformRequest(this.url);
         OlaMEMIDlet.instance.notifyDestroyed();
      } catch (Throwable e) {
         MainCanvas.resetToMain();
         MainCanvas.showMessage(Strings.getInstance().platformError);
      }

      // This makes current again the screen that PlatformRequestThread replaced, if there was one.
      if (this.restoreDisplay) {
         OlaMEMIDlet.display.setCurrent(this.previousScreen);
      }

   }
}
