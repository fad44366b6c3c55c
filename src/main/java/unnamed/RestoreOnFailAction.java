/*
 * No choice of the may-close prompt. Like RestoreDisplayAction it resets to main and restores the
 * replaced screen. Preference 21 is left unchanged, so the same prompt appears on the next
 * request.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class RestoreOnFailAction implements Action {
   final PlatformRequestThread owner;
   private final boolean restoreDisplay;
   private final Displayable previousScreen;

   RestoreOnFailAction(PlatformRequestThread owner, boolean restoreDisplay, Displayable previousScreen) {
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
