/*
 * Dials the stored number through a tel: platform request. It ends the MIDlet when the platform
 * needs that first, and can make the earlier screen current again.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

class DialPhoneAction implements Action {
   private final String number;
   private final boolean restoreDisplay;
   private final Displayable previousScreen;

   DialPhoneAction(String number, boolean restoreDisplay, Displayable previousScreen) {
      this.number = number;
      this.restoreDisplay = restoreDisplay;
      this.previousScreen = previousScreen;
   }

   public void execute() {
      try {
         MainCanvas.resetToMain();
         // platformRequest returns true when the MIDlet must exit before the request is served, so
         // notifyDestroyed follows only in that case.
         if (OlaMEMIDlet.instance.platformRequest("tel:" + this.number)) {
            OlaMEMIDlet.instance.notifyDestroyed();
         }
      } catch (Throwable e) {
         MainCanvas.resetToMain();
         MainCanvas.showMessage(Strings.getInstance().platformError);
      }

      // The restore runs after both success and failure of the request.
      if (this.restoreDisplay) {
         OlaMEMIDlet.display.setCurrent(this.previousScreen);
      }

   }
}
