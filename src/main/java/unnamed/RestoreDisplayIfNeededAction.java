/*
 * Resets to main and, only when enabled is true, makes the given displayable current again. Unlike
 * the thread's prompt actions it keeps no owner.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class RestoreDisplayIfNeededAction implements Action {
   private final boolean enabled;
   private final Displayable screen;

   RestoreDisplayIfNeededAction(boolean enabled, Displayable screen) {
      this.enabled = enabled;
      this.screen = screen;
   }

   public void execute() {
      MainCanvas.resetToMain();
      if (this.enabled) {
         OlaMEMIDlet.display.setCurrent(this.screen);
      }

   }
}
