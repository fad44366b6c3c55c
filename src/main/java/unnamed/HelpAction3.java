/*
 * Run by the list screen's close button; it calls MainCanvas.closeMeForm.
 */
package unnamed;

class HelpAction3 implements Action {
    final ItemListScreen screen;

    HelpAction3(ItemListScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        MainCanvas.closeMeForm();
    }
}
