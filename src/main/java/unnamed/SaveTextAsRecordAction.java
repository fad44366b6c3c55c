/*
 * Adds the entered text, normalized, to the chat roster. A contact already found under that key is
 * added again. Otherwise a new record is built with the key as its nick, title, note and category.
 */
package unnamed;

class SaveTextAsRecordAction implements Action {
   public void execute() {
      // Missing text, or text shorter than 10 characters, shows the length message and saves
      // nothing.
      if (MainCanvas.textEntryForm.getString() == null || MainCanvas.textEntryForm.getString().length() < 10) {
         MainCanvas.showMessage(Strings.getInstance().invalidLengthMessage);
         return;
      }

      String normalized = AudioFormats.normalize(MainCanvas.textEntryForm.getString());
      Message2 record = (Message2)MainCanvas.chatListForm.getRoster().findContact(normalized);
      if (record == null) {
         record = new Message2();
         record.setNick(normalized);
         // Title, note and category are all filled from the new record's nick.
         record.setTitle(record.getKey());
         record.setNote(record.getKey());
         record.setCategory(record.getKey());
         record.setCount(-11);
         record.setType((short)1);
      }

      MainCanvas.chatListForm.getRoster().addContact(record, true);
   }
}
