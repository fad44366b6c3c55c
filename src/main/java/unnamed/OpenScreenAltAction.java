/*
 * Does the same as OpenScreenAction: it resets to main, then passes the stored command and
 * displayable to openLink.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

class OpenScreenAltAction implements Action {
   private final Command2 item;
   private final Displayable screen;

   OpenScreenAltAction(Command2 item, Displayable screen) {
      this.item = item;
      this.screen = screen;
   }

   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.openLink(this.item, this.screen);
   }
}
