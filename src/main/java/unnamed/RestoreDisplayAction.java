/*
 * No choice of the will-close prompt. It skips the request, resets to main and, when the thread
 * had replaced another screen, makes that screen current again.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class RestoreDisplayAction implements Action {
   final PlatformRequestThread owner;
   private final boolean restoreDisplay;
   private final Displayable previousScreen;

   RestoreDisplayAction(PlatformRequestThread owner, boolean restoreDisplay, Displayable previousScreen) {
      this.owner = owner;
      this.restoreDisplay = restoreDisplay;
      this.previousScreen = previousScreen;
   }

   public void execute() {
      MainCanvas.resetToMain();
      if (this.restoreDisplay) {
         OlaMEMIDlet.display.setCurrent(this.previousScreen);
      }

   }
}
