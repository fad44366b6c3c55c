/*
 * Resets to the main screen, then hands the stored command and displayable to openLink.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

class OpenScreenAction implements Action {
   private final Command2 item;
   private final Displayable screen;

   OpenScreenAction(Command2 item, Displayable screen) {
      this.item = item;
      this.screen = screen;
   }

   public void execute() {
      MainCanvas.resetToMain();
      MainCanvas.openLink(this.item, this.screen);
   }
}
