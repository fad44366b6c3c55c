/*
 * Runs one of a message's commands from its popup menu. For a photo command it first builds a
 * gallery from the sender photo paths of the message items on screen, so the viewer can page
 * through them. It then hands the command to the canvas link handler and raises a global flag for
 * the media kind.
 */
package unnamed;

class MediaOpenAction implements Action {

    final MessageItem owner;
    private final Command2[] commands;
    private final int index;

    MediaOpenAction(MessageItem owner2, Command2[] commands2, int index2) {
        owner = owner2;
        commands = commands2;
        index = index2;
    }

    public void execute() {
        if (commands[index].getAction().equals("openphoto")) {
            try {
                if (owner.canvas != null && owner.canvas.getItems() != null) {
                    ObjectList list = new ObjectList();
                    for (int k = 0; k < owner.canvas.getItems().length; k++) {
                        if (!(owner.canvas.getItems()[k] instanceof MessageItem)) continue;
                        MessageItem item = (MessageItem) owner.canvas.getItems()[k];
                        // Only items whose sender profile is type 1 and has a path contribute.
                        if (MessageItem.getProfile(item) == null || MessageItem.getProfile(item).path == null || MessageItem.getProfile(item).profileType != 1) continue;
                        list.add(MessageItem.getProfile(item).path);
                    }
                    // A gallery is built only from two or more photos. imageIndex is set to the
                    // entry equal to this command's path, the last one if the path repeats, and
                    // keeps its old value if nothing matches.
                    if (list != null && list.size() > 1) {
                        MainCanvas.imageList = new String[list.size()];
                        for (int k = 0; k < list.size(); k++) {
                            MainCanvas.imageList[k] = (String) list.get(k);
                            if (!MainCanvas.imageList[k].equals(commands[index].getProfile().path)) continue;
                            MainCanvas.imageIndex = k;
                        }
                        MainCanvas.currentImage = commands[index].getProfile().path;
                    } else {
                        MainCanvas.resetImageList();
                    }
                }
            } catch (Exception ex) {
            }
        }
        // This runs even if building the gallery failed, since that exception is swallowed above.
        MainCanvas.handleLink(commands[index], MainCanvas.getInstance(), false);
        if (commands[index].getAction().equals("openphoto")) {
            Globals.photoRequested = true;
        } else if (commands[index].getAction().equals("openvideo")) {
            Globals.videoRequested = true;
        } else if (commands[index].getAction().equals("openaudio")) {
            Globals.audioRequested = true;
        }
    }
}
