/*
 * Runs only when the cleaned name input is non-empty. The name, the slider format and the bytes go
 * to RecordScreen, and sendAfterSave and clipFromFile are both set. The list is then marked
 * loading, and the canvas with a wait indicator is shown before uploadVideo.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;


/**
 * Same flow as the open action, but it fills the record screen's fields and sends the bytes with
 * uploadVideo.
 */
class SelectItemAndPlayAction implements Action {
   final FileListScreen owner;

   SelectItemAndPlayAction(FileListScreen owner) {
      this.owner = owner;
   }

   public void execute() {
      if (Fonts.clean(MainCanvas.inputBox.getText()) != null && Fonts.clean(MainCanvas.inputBox.getText()).length() > 0) {
         try {
            int selectedIndex = this.owner.getSelectedIndex();
            // The file is read before RecordScreen is touched, so a failed load leaves its earlier
            // clip and fields in place.
            byte[] data = ResourceStore.getInstance().load(FileListScreen.getEntries(this.owner)[selectedIndex]);
            Globals.currentPath = FileListScreen.getEntries(this.owner)[selectedIndex].getPath();
            RecordScreen.clipData = data;
            RecordScreen.savedFileName = MainCanvas.inputBox.getText();
            RecordScreen.savedFormat = (short)DialogScreen.sliderWidget.value;
            MainCanvas.resetToMain();
            RecordScreen.sendAfterSave = true;
            RecordScreen.clipFromFile = true;
            FileListScreen.setLoading(this.owner, true);
            FileListScreen.refreshList(this.owner);
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            MainCanvas.showWait(true);
            MainCanvas.idleMediumTimeout();
            NetworkManager.getInstance().uploadVideo(data, true);
         } catch (SecurityException e) {
            MainCanvas.showMessage(Strings.getInstance().permissionError);
         } catch (Throwable e) {
            MainCanvas.showMessage(Strings.getInstance().genericError);
         }
      }
   }
}
