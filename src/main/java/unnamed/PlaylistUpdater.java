/*
 * Opens a media entry of a chat session. It shows the wait indicator and always requests the
 * entry's path from the server. For kind 1 entries it first builds MainCanvas.imageList from all
 * of the session's kind 1 entries and points imageIndex and currentImage at the chosen one.
 */
package unnamed;

class PlaylistUpdater implements Action {

    final ChatSession session;
    private final Container container;


    PlaylistUpdater(ChatSession session, Container container) {
        this.session = session;
        this.container = container;
    }

    public void execute() {
        MainCanvas.showWait(true);

        // The container's data is read outside the try, so it must be non-null here.
        if(this.container.getData().kind == 1) {
            // Any failure while building the list is swallowed, and the media request below still
            // goes out.
            try {
                // If the session has no items, the image list is left as it was.
                if(this.session.items != null && this.session.items.size() > 0) {
                    // collect the paths of all entries of the same kind
                    ObjectList paths = new ObjectList();

                    int i;
                    for(i = 0; i < this.session.items.size(); ++i) {
                        // Only Container entries with a path and kind 1 are collected, in list
                        // order.
                        if(this.session.items.get(i) instanceof Container) {
                            Container entry = (Container)this.session.items.get(i);
                            if(entry.getData() != null && entry.getData().path != null && entry.getData().kind == 1) {
                                paths.add(entry.getData().path);
                            }
                        }
                    }

                    // The list is kept only with two or more entries; a single entry resets it.
                    // Example: items A (kind 1, p1), B (kind 2) and C (kind 1, p2), with C chosen,
                    // give imageList {p1, p2} and imageIndex 1.
                    if(paths != null && paths.size() > 1) {
                        MainCanvas.imageList = new String[paths.size()];

                        for(i = 0; i < paths.size(); ++i) {
                            MainCanvas.imageList[i] = (String)paths.get(i);
                            // If a path repeats, the last match wins. If nothing matches,
                            // imageIndex keeps its previous value.
                            if(MainCanvas.imageList[i].equals(this.container.getData().path)) {
                                MainCanvas.imageIndex = i;
                            }
                        }

                        MainCanvas.currentImage = this.container.getData().path;
                    } else {
                        MainCanvas.resetImageList();
                    }
                }
            } catch (Exception e) {
            }
        }

        NetworkManager.getInstance().requestMedia(this.container.getData().path);
    }
}
