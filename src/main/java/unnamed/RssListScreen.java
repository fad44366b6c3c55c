/*
 * Shows feed listings and feed items in one scrolling list and keeps a browser-like history of
 * visited feeds. showListing and showFeedItems first call advancePage. It either pushes the
 * current feed or moves pageIndex by pageDelta, saves the departing page's focus and scroll, and
 * loads the target's into restore fields. restoreFocus applies those fields after the list is
 * rebuilt. Before the first load, showHelpScreen shows an intro view with inList true. buildMenu
 * and the menu Actions choose commands from inList, the history position and the current feed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class RssListScreen extends BaseScreen {

    private String title;
    private ChatSession list;
    /**
     * HistoryEntry objects in visit order; pageIndex points at the page shown and is -1 before the
     * first load.
     */
    public ObjectList history;
    public int pageIndex;
    /**
     * Step applied to pageIndex by the next advancePage when autoAdvance is off; reset to 0
     * afterwards.
     */
    public int pageDelta;
    private ActionButton backCommand;
    private ActionButton forwardCommand;
    private ActionButton homeCommand;
    private ActionButton closeCommand;
    private ActionButton bookmarkCommand;
    private ActionButton optionsCommand;
    private ActionButton shareCommand;
    private ActionButton subscribeCommand;
    private ActionButton unsubscribeCommand;
    private ActionButton bookmarkMenuCommand;
    private ActionButton bookmarkOpenCommand;
    private ActionButton deleteBookmarkCommand;
    private ActionButton menuCommand;
    /**
     * True for ordinary loads, which push a history entry; navigation actions clear it for one
     * load, and advancePage sets it back.
     */
    public boolean autoAdvance;
    private Label shareDialog;
    private OlaButton loadingBox;
    /**
     * True while the intro view from showHelpScreen is up; clearDialogs clears it on the first
     * page load.
     */
    private boolean inList;
    /**
     * Focus row, feed and scroll offset to reapply after the next rebuild; restoreFocus clears
     * them once used.
     */
    private int restoreIndex;
    private String restoreText;
    private int restoreOffset;
    /**
     * Row height used by the popup Actions to place menus above the bottom bar.
     */
    protected int rowHeight;

    /**
     * Refetches the current feed after a resize once the screen has had a press.
     */
    public void onSizeChanged(final int oldW, final int oldH) {
        if (super.wasPressed) {
            NetworkManager.getInstance().requestFeed(Globals.currentFeed);
        }
    }

    public RssListScreen() {
        this.title = Strings.getInstance().reportOnline;
        this.history = null;
        this.pageIndex = -1;
        this.pageDelta = 0;
        this.autoAdvance = true;
        this.inList = true;
        this.restoreIndex = 0;
        this.restoreText = null;
        this.restoreOffset = 0;
        this.rowHeight = Fonts.regular.getHeight() + 5;
        // initCommands runs last, so its title, softKeyState and history replace the values set
        // above.
        this.initCommands();
    }

    /**
     * Returns the first focused row, or -1 for no list, no rows, no focused row or any exception.
     */
    private int findFocusedIndex() {
        try {
            if (this.list == null || this.list.items == null || this.list.items.size() == 0) {
                return -1;
            }
            for (int i = 0; i < this.list.items.size(); ++i) {
                final Container item = (Container) this.list.items.get(i);
                if (item.isFocused()) {
                    return i;
                }
            }
            return -1;
        } catch (Exception e) {
            return -1;
        }
    }

    private void initCommands() {
        this.title = null;
        super.softKeyState = 4;
        this.history = new ObjectList();
        this.backCommand = new ActionButton(Strings.getInstance().prevPage, new PreviousItemAction(this));
        this.forwardCommand = new ActionButton(Strings.getInstance().next, new NextItemAction(this));
        this.homeCommand = new ActionButton(Strings.getInstance().homePage, new HomeAction(this));
        this.closeCommand = new ActionButton(Strings.getInstance().close, new CloseScreenAction(this));
        this.bookmarkCommand = new ActionButton(Strings.getInstance().bookmark, new BookmarkPageAction(this));
        this.shareCommand = new ActionButton(Strings.getInstance().share, new ShareAction(this));
        this.subscribeCommand = new ActionButton(Strings.getInstance().subscribe, new SubscribeAction(this));
        this.unsubscribeCommand = new ActionButton(Strings.getInstance().unsubscribe, new UnsubscribeAction(this));
        this.bookmarkOpenCommand = new ActionButton(Strings.getInstance().bookmarks, new OpenBookmarksAction(this));
        this.deleteBookmarkCommand = new ActionButton(Strings.getInstance().deleteBookmark, new OpenMenuAction(this));
        this.optionsCommand = new ActionButton(Strings.getInstance().optionsLabel, new FeedMenuAction(this));
        this.optionsCommand.closeOnSelect = false;
        this.bookmarkMenuCommand = new ActionButton(Strings.getInstance().features, new BookmarkMenuAction(this));
        this.bookmarkMenuCommand.closeOnSelect = false;
        this.menuCommand = new ActionButton(Strings.getInstance().menu, new SubscribeMenuAction(this));
        this.menuCommand.closeOnSelect = false;
    }

    /**
     * Back and forward appear only when history has somewhere to go. Feed pages add bookmark and
     * unsubscribe commands; the bookmark feed adds open-bookmarks instead, plus delete for a
     * focused inner row.
     */
    protected void buildMenu(final int width, final int height) {
        super.pendingFocus = null;
        if (!this.inList) {
            if (this.history.size() > 1 && this.pageIndex > 0) {
                super.addCommand(this.backCommand);
            }
            if (this.history.size() > 1 && this.pageIndex < this.history.size() - 1) {
                super.addCommand(this.forwardCommand);
            }
        }
        super.addCommand(this.homeCommand);
        super.addCommand(this.optionsCommand);
        if (!this.inList && Globals.currentFeed != null && !Globals.currentFeed.equals("null")) {
            if (!Globals.currentFeed.equals("bookmark")) {
                super.addCommand(this.bookmarkMenuCommand);
                super.addCommand(this.unsubscribeCommand);
            } else {
                final int index = this.findFocusedIndex();
                try {
                    // First and last rows are excluded, matching RemoveBookmarkAction's bounds; if
                    // the list is missing, the exception is swallowed and the command is left out.
                    if (index > 0 && index < this.list.items.size() - 1) {
                        super.addCommand(this.deleteBookmarkCommand);
                    }
                } catch (Exception e) {
                }
                super.addCommand(this.bookmarkOpenCommand);
            }
        }
        super.addCommand(this.menuCommand);
        super.addCommand(this.closeCommand);
        super.buildMenu(width, height);
    }

    /**
     * Order matters: truncate and push first, and save into the departing page before pageIndex
     * moves. Example: with size 5 and pageIndex 2, a normal load removes entries 3 and 4, pushes
     * the new feed (size 4), saves entry 2's focus and scroll, and sets pageIndex to 3. A back
     * move from 3 skips the push, saves entry 3 and restores entry 2.
     */
    private void advancePage() {
        // The first page load dismisses the intro view.
        if (this.inList) {
            this.clearDialogs();
        }
        try {
            // Loading a new page from the middle of the history discards the forward entries.
            if (this.autoAdvance && this.history.size() > 1 && this.pageIndex < this.history.size() - 1 && this.pageIndex > -1) {
                while (this.pageIndex < this.history.size() - 1 && this.history.size() > 0) {
                    this.history.removeAt(this.history.size() - 1);
                }
            }
        } catch (Exception e) {
        }
        try {
            if (this.autoAdvance) {
                // Focus and scroll start at 0 and are filled in when the page is left.
                final HistoryEntry entry = new HistoryEntry(this, Globals.currentFeed, 0, 0);
                this.history.add(entry);
            }
        } catch (Exception e) {
        }
        try {
            if (this.pageIndex > -1 && this.pageIndex < this.history.size()) {
                final HistoryEntry entry = (HistoryEntry) this.history.get(this.pageIndex);
                entry.focusIndex = this.findFocusedIndex();
                entry.scrollOffset = this.getScrollOffset();
            }
        } catch (Exception e) {
        }
        try {
            if (!this.autoAdvance) {
                this.pageIndex += this.pageDelta;
            } else {
                ++this.pageIndex;
            }
        } catch (Exception e) {
        }
        try {
            // The target entry's URL, focus and scroll become the restore state checked after the
            // list is rebuilt.
            if (!this.autoAdvance) {
                final HistoryEntry entry = (HistoryEntry) this.history.get(this.pageIndex);
                this.restoreText = entry.url;
                this.restoreIndex = entry.focusIndex;
                this.restoreOffset = entry.scrollOffset;
            }
        } catch (Exception e) {
        }
        // Both fields revert, so the next load counts as ordinary navigation.
        this.pageDelta = 0;
        this.autoAdvance = true;
    }

    private int getScrollOffset() {
        try {
            if (this.list == null) {
                return 0;
            }
            return this.list.scrollOffset;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rebuilds the list from parallel title and URL arrays; itemUrls must be at least as long as
     * items. Rows alternate between types 10 and 12 by index.
     */
    public void showListing(final String title, final String[] items, final String[] itemUrls, final int flags) {
        this.advancePage();
        this.title = title;
        this.list = new ChatSession(this.title);
        this.list.itemHeight = Fonts.regular.getHeight() + 6;
        this.list.wrapText = true;
        this.list.maxItems = Integer.MAX_VALUE;
        this.list.setFocus(true);
        super.components = null;
        super.addComponent(this.list);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                final int type = (i % 2 == 0) ? 10 : 12;
                final Container container;
                // Flags 0 to 2 number the rows; single digits get two leading spaces, so "  9. "
                // lines up with "10. ".
                if (flags == 0 || flags == 1 || flags == 2) {
                    if (i < 9) {
                        container = this.list.addItem("  " + String.valueOf(i + 1) + ". " + items[i], type, "");
                    } else {
                        container = this.list.addItem(String.valueOf(String.valueOf(i + 1)) + ". " + items[i], type, "");
                    }
                } else {
                    container = this.list.addItem(" " + items[i], type, "");
                }
                if (itemUrls[i] != null) {
                    container.hasLink = true;
                    container.link = itemUrls[i];
                }
            }
        }
        // The promotion row, if any, goes after the content, then refresh and focus restore run on
        // the complete list.
        this.appendSpecialItem(this.list);
        this.list.refresh();
        this.restoreFocus();
    }

    /**
     * advancePage runs even for an empty array, so history moves while the old list stays on
     * screen. The first message supplies the title and the rest become rows of type 11 carrying
     * their links.
     */
    public void showFeedItems(final Message[] messages, final String title) {
        this.advancePage();
        if (messages == null || messages.length == 0) {
            return;
        }
        this.title = messages[0].getText();
        this.list = new ChatSession(this.title);
        this.list.itemHeight = Fonts.regular.getHeight() + 6;
        this.list.wrapText = true;
        this.list.maxItems = Integer.MAX_VALUE;
        this.list.setFocus(true);
        super.components = null;
        super.addComponent(this.list);
        final int n = 11;
        for (int i = 1; i < messages.length; ++i) {
            final Container container = this.list.addItem(messages[i].getText(), n, "");
            if (messages[i].getLinks() != null && messages[i].getLinks().length > 0) {
                container.setLinks(messages[i].getLinks());
            }
        }
        this.appendSpecialItem(this.list);
        this.list.refresh();
        this.restoreFocus();
    }

    private void restoreFocus() {
        try {
            // Applies only when a saved row above 0 exists and the shown feed matches the saved
            // one, or both are null; otherwise the saved state waits for a later load.
            if (this.restoreIndex > 0 && (Globals.currentFeed == null && this.restoreText == null || Globals.currentFeed.equals(this.restoreText))) {
                // Too few rows leave focus unchanged, but the saved state is still cleared below.
                if (this.list.items != null && this.list.items.size() > this.restoreIndex) {
                    ((Container) this.list.items.get(this.list.focusIndex)).setFocused(false);
                    this.list.focusIndex = this.restoreIndex;
                    ((Container) this.list.items.get(this.list.focusIndex)).setFocused(true);
                    this.list.scrollOffset = this.restoreOffset;
                    System.out.println("Move focus to " + this.restoreIndex + " and offset is " + this.restoreOffset);
                }
                this.restoreText = null;
                this.restoreIndex = 0;
                this.restoreOffset = 0;
            }
        } catch (Exception e) {
            // On any exception the saved state is discarded, so it cannot apply to a later page.
            this.restoreText = null;
            this.restoreIndex = 0;
            this.restoreOffset = 0;
        }
    }

    /**
     * Adds one promotion row of type 8 and rotates the shared index, so with 3 promotions index 2
     * wraps to 0. The promotion object is attached to the row only when it has links.
     */
    private void appendSpecialItem(final ChatSession list) {
        try {
            if (MainCanvas.promotionCount > 0) {
                list.addItem(MainCanvas.promotions[MainCanvas.promotionIndex].getText(), 8, "");
                if (MainCanvas.promotions[MainCanvas.promotionIndex].getLinks() == null || MainCanvas.promotions[MainCanvas.promotionIndex].getLinks().length <= 0) {
                    ((Container) list.items.get(list.items.size() - 1)).promotion = null;
                } else {
                    ((Container) list.items.get(list.items.size() - 1)).promotion = MainCanvas.promotions[MainCanvas.promotionIndex];
                }
                MainCanvas.promotionIndex = (MainCanvas.promotionIndex + 1) % MainCanvas.promotionCount;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the intro: a centered description label with a view-news button below that reuses the
     * home command's action. The button is the text width plus 10, but at least two thirds of
     * viewWidth, which is 160 wide at x 40 on a 240-wide view.
     */
    public void showHelpScreen() {
        this.inList = true;
        super.components = null;
        (this.shareDialog = new Label(Strings.getInstance().reportOnlineLabel, Strings.getInstance().rssDescription, super.viewWidth - 2)).alignment = 1;
        this.placeBelow(this.shareDialog);
        int width = Fonts.regular.stringWidth(Strings.getInstance().viewNews) + 10;
        if (width < 2 * super.viewWidth / 3) {
            width = 2 * super.viewWidth / 3;
        }
        (this.loadingBox = new OlaButton(Strings.getInstance().viewNews, this.homeCommand.action, (super.viewWidth - width) / 2, 0, width, Fonts.regular.getHeight() + 6)).colorIndex = 76;
        this.placeBelow(this.loadingBox);
        this.loadingBox.setFocus(true);
        // Soft keys switch to state 0 for the intro; clearDialogs restores 4.
        super.softKeyState = 0;
    }

    /**
     * Stacks components downward from leftMargin + 10, with a 5-pixel gap. The coordinate used
     * here is top together with height.
     */
    private void placeBelow(final Component c) {
        if (super.components == null || super.components.length == 0) {
            c.top = super.leftMargin + 10;
        } else {
            // Example: a previous component at top 20 with height 30 puts this one at 55.
            c.top = super.components[super.components.length - 1].top + super.components[super.components.length - 1].height + 5;
        }
        super.addComponent(c);
    }

    /**
     * Tears down the intro widgets and leaves intro mode; System.gc only requests a collection.
     */
    private void clearDialogs() {
        super.softKeyState = 4;
        super.components = null;
        if (this.shareDialog != null) {
            this.shareDialog.dispose();
            this.shareDialog = null;
        }
        if (this.loadingBox != null) {
            this.loadingBox.dispose();
            this.loadingBox = null;
        }
        this.inList = false;
        System.gc();
    }

    /**
     * Fills the background and draws the snow-and-moon scene only behind the intro view.
     */
    protected void paint(final Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, super.viewWidth, super.viewHeight);
        if (this.inList) {
            MainCanvas.drawSnowAndMoon(g, 0);
        }
    }

    /**
     * The typed text is limited so that text plus the feed suffix stays within 300 characters;
     * feed "abc" gives a 10-character suffix and a 290 limit. ShareLinkAction appends the suffix
     * on send.
     */
    public void showShareMenu() {
        final String text = " rss://" + Globals.currentFeed;
        final String[] labels = {Strings.getInstance().share, Strings.getInstance().cancel};
        final Action[] actions = {new ShareLinkAction(this, text), MainCanvas.closeAction};
        MainCanvas.showPrompt(Strings.getInstance().enterMessage, labels, actions, 23);
        MainCanvas.inputBox.setText("");
        MainCanvas.inputBox.focused = true;
        MainCanvas.inputBox.setMaxLength(300 - text.length());
    }

    /**
     * Prompts for a bookmark title, prefilled with the current feed title and limited to 160
     * characters; SaveBookmarkAction stores it.
     */
    public void showSearchMenu() {
        final String[] labels = {Strings.getInstance().save, Strings.getInstance().cancel};
        final Action[] actions = {new SaveBookmarkAction(this), MainCanvas.closeAction};
        MainCanvas.showPrompt(Strings.getInstance().enterTitle, labels, actions, 4);
        if (Globals.currentFeedTitle != null) {
            MainCanvas.inputBox.setText(Globals.currentFeedTitle);
        } else {
            MainCanvas.inputBox.setText("");
        }
        MainCanvas.inputBox.focused = true;
        MainCanvas.inputBox.setMaxLength(160);
    }

    /**
     * Uses the same 300-character budget as sharing, with the suffix handed to
     * SubscribeSubmitAction.
     */
    public void showSubscribeMenu() {
        final String text = "rss://" + Globals.currentFeed;
        final String[] labels = {Strings.getInstance().send, Strings.getInstance().cancel};
        final Action[] actions = {new SubscribeSubmitAction(this, text), MainCanvas.closeAction};
        MainCanvas.showPrompt(Strings.getInstance().subscribeTitle, labels, actions, 16);
        MainCanvas.inputBox.setMaxLength(300 - text.length());
        MainCanvas.inputBox.setText("");
    }

    /**
     * Shortcut keys: 0 runs home, star goes back and pound goes forward, the last two only when
     * history allows; the base handler always runs afterwards.
     */
    public void onKeyPressed(final int keyCode) {
        if (keyCode == Canvas.KEY_NUM0) {
            this.homeCommand.action.execute();
        } else if (keyCode == Canvas.KEY_STAR) {
            if (this.history.size() > 1 && this.pageIndex > 0) {
                this.backCommand.action.execute();
            }
        } else if (keyCode == Canvas.KEY_POUND && this.history.size() > 1 && this.pageIndex < this.history.size() - 1) {
            this.forwardCommand.action.execute();
        }
        super.onKeyPressed(keyCode);
    }

    protected void update() {
        super.update();
    }

    /**
     * Static accessors give the menu and bookmark Actions access to private state.
     */
    static int getFocusedIndex(final RssListScreen rssListScreen) {
        return rssListScreen.findFocusedIndex();
    }

    static ChatSession getList(final RssListScreen rssListScreen) {
        return rssListScreen.list;
    }

    static boolean isInList(final RssListScreen rssListScreen) {
        return rssListScreen.inList;
    }

    static ActionButton getShareCommand(final RssListScreen rssListScreen) {
        return rssListScreen.shareCommand;
    }

    static ActionButton getSubscribeCommand(final RssListScreen rssListScreen) {
        return rssListScreen.subscribeCommand;
    }

    static ActionButton getBookmarkCommand(final RssListScreen rssListScreen) {
        return rssListScreen.bookmarkCommand;
    }

    static ActionButton getBookmarkOpenCommand(final RssListScreen rssListScreen) {
        return rssListScreen.bookmarkOpenCommand;
    }
}
