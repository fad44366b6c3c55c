/*
 * Runs only when the cleaned name input is non-empty. The file is read before any recorder field
 * is set, so a failed load leaves the earlier recorder state untouched. The list is marked loading
 * and refreshed, and the canvas is made current with a wait indicator before the upload call.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;


/**
 * Menu action that loads the selected file, marks it as the voice recorder's pending upload,
 * returns to the main canvas and sends the bytes with uploadVoice.
 */
class SelectItemAndOpenAction implements Action {
   final FileListScreen owner;

   SelectItemAndOpenAction(FileListScreen owner) {
      this.owner = owner;
   }

   public void execute() {
      if (Fonts.clean(MainCanvas.inputBox.getText()) != null && Fonts.clean(MainCanvas.inputBox.getText()).length() > 0) {
         try {
            // The owner's selected index picks from its entries array, and that one entry supplies
            // both the bytes and Globals.currentPath.
            int selectedIndex = this.owner.getSelectedIndex();
            byte[] data = ResourceStore.getInstance().load(FileListScreen.getEntries(this.owner)[selectedIndex]);
            Globals.currentPath = FileListScreen.getEntries(this.owner)[selectedIndex].getPath();
            VoiceRecorderForm.clipData = data;
            VoiceRecorderForm.clipFromFile = true;
            VoiceRecorderForm.selectedFileName = MainCanvas.inputBox.getText();
            VoiceRecorderForm.selectedFileType = (short)DialogScreen.sliderWidget.value;
            MainCanvas.resetToMain();
            VoiceRecorderForm.fileReady = true;
            FileListScreen.setLoading(this.owner, true);
            FileListScreen.refreshList(this.owner);
            OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
            MainCanvas.showWait(true);
            MainCanvas.idleMediumTimeout();
            NetworkManager.getInstance().uploadVoice(data, true);
         } catch (SecurityException e) {
            MainCanvas.showMessage(Strings.getInstance().permissionError);
         } catch (Throwable e) {
            MainCanvas.showMessage(Strings.getInstance().genericError);
         }
      }
   }
}
