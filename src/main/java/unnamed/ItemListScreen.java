/*
 * Shows a chat's messages as a scrolling column of MessageItem components. A source message can
 * head the column, with its comments below it. Each non-empty batch ends with a view-more button
 * that runs PlayAction to fetch messages after lastId. The constructor and reset pass arrays to
 * addItems, refreshItems puts newer messages on top, and updateLayout restacks everything from
 * scrollOffset. Buttons are made once in buildButtons, and onLayout re-adds the commands and
 * stores the row offsets at which the menu builders open. Action classes reach private state
 * through the static accessors and set reloadPending so that the next reset starts from an empty
 * list.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ItemListScreen extends ScrollForm {
    private ActionButton refreshButton;

    private ActionButton copyButton;
    private ActionButton forwardButton;
    private ActionButton followButton;
    private ActionButton groupButton;
    private ActionButton homeButton;

    private ActionButton infoButton;
    private ActionButton blockButton;
    private ActionButton postButton;

    private ActionButton postBySmsButton;
    private ActionButton viewButton;
    private ActionButton ignoreButton;
    private ActionButton saveButton;

    private ActionButton viewMeButton;
    private ActionButton unfollowButton;
    private ActionButton joinButton;
    private ActionButton leaveButton;
    private ActionButton closeButton;

    private ActionButton createGroupButton;
    private ActionButton reportButton;
    private ActionButton helpLinkTwoButton;

    private ActionButton menuButton;

    /**
     * Stays null when Globals.profiles is null or empty; layoutButtons adds it, and counts its
     * row, only when it is set.
     */
    private ActionButton itemButton = null;

    private ActionButton searchButton;
    private ActionButton helpButton;

    private ActionButton whatIsMeButton;
    private ActionButton questionsButton;
    private ActionButton otherGroupsButton;

    /**
     * Holds one button per Globals.friendNames slot, using the same index that OpenEntryAction
     * reads. It stays null until buildEntries finds a usable name, and it is never rebuilt once
     * set.
     */
    private ActionButton[] entries;
    /**
     * These are the menu opening offsets set by layoutButtons; each is the bottom of the command
     * area minus a number of rows times rowHeight. They stay -1 until the first onLayout.
     */
    private int mainRowY;
    private int secondRowY;
    private int thirdRowY;
    private int fourthRowY;
    private int fifthRowY;
    private int sixthRowY;

    private OlaButton playButton;
    /**
     * Holds the id of the last message in the latest batch; PlayAction sends it to fetch the
     * following page.
     */
    public long lastId = 0;
    /**
     * When set, the list shows this message's comments: the message is added first, and reload and
     * paging use requestComments.
     */
    public Message source = null;
    /**
     * Mode 1 is forced for the own name. In layoutButtons, modes 0 and 2 offer follow or join and
     * mode 1 offers unfollow or leave; RemoveAction asks for extra text only in mode 2.
     */
    public short mode = 1;

    /**
     * Counts the animation steps left before a delayed refreshLayout; addItems sets it to 10 and
     * animateScroll counts it down.
     */
    private int autoCloseTicks;
    private OlaButton titleLabel;
    private OlaButton countLabel;
    /**
     * Holds the intro label from showProgress. While it is set, refreshItems adds nothing, and
     * clearItems resets it to null.
     */
    private Label messageBox;
    /**
     * Set by the reloading actions, by onSizeChanged, and once 50 components exist; reset then
     * calls clearItems before adding.
     */
    public boolean reloadPending = false;
    public String name = "Ola";
    /**
     * For the own name, true routes reloads to requestOwnWall instead of requestWall; PlayAction
     * checks this flag alone.
     */
    private boolean localFlag;
    /**
     * False only between a non-local construction and the first reset; refreshItems ignores items
     * in that time.
     */
    private boolean hasItems = false;
    /**
     * Height of one command row: the base font height plus 5, e.g. 17 for a 12-pixel font.
     */
    protected int rowHeight;
    public String displayName;

    /**
     * Row offsets start at -1 until onLayout runs layoutButtons; the first component, which is the
     * source header when one is given, receives focus.
     */
    public ItemListScreen(String name, boolean local, short mode, Message[] items, Message source) {
        autoCloseTicks = 0;
        entries = null;
        mainRowY = -1;
        secondRowY = -1;
        thirdRowY = -1;
        fourthRowY = -1;
        fifthRowY = -1;
        sixthRowY = -1;
        rowHeight = Fonts.baseFont.getHeight() + 5;
        this.source = source;
        this.localFlag = local;
        if (localFlag) hasItems = true;
        // The own username always gets mode 1, whatever mode was passed.
        if (!name.equals(MainCanvas.myUsername))
            this.mode = mode;
        else
            this.mode = 1;
        this.name = name;
        // A friend title replaces the raw name in the header when lookupTitle finds one.
        displayName = lookupTitle(this.name);
        if (displayName == null) displayName = this.name;
        menuHeight = 78;
        // Width is the view-more text plus 10 and height is the bold font plus 6. The next lines
        // centre the button: with viewWidth 240 and width 80 it sits 80 pixels right of left.
        playButton = new OlaButton(Strings.getInstance().viewMore, new PlayAction(this), 0, 0, Fonts.baseFont.stringWidth(Strings.getInstance().viewMore) + 10, Fonts.boldFont.getHeight() + 6);
        playButton.colorIndex = 76;
        playButton.left = left + (viewWidth - playButton.width) / 2;
        addItems(items, source);
        if (components != null && components.length > 0) {
            components[0].setFocus(true);
        }
        buildButtons();
    }

    /**
     * Each animation step lowers autoCloseTicks; the step that reaches 0 runs refreshLayout once,
     * and later steps skip it because the count stays 0.
     */
    protected void animateScroll() {
        super.animateScroll();
        if (autoCloseTicks > 0) {
            autoCloseTicks--;
            if (autoCloseTicks == 0) refreshLayout();
        }
    }

    /**
     * Runs once: it returns at once when entries exists, and leaves entries null when no slot
     * holds a usable name, so buildActions can retry later.
     */
    private void buildEntries() {
        if (entries != null) return;
        boolean has = false;
        if (Globals.friendNames != null && Globals.friendNames.length > 0) {
            for (int i = 0; i < Globals.friendNames.length; i++) {
                if (Globals.friendNames[i] != null && Globals.friendNames[i] != "") {
                    has = true;
                    break;
                }
            }
        }
        if(!has) return;
        // friendTitles is read at every friendNames index, so it must be at least as long.
        entries = new ActionButton[Globals.friendNames.length];
        for (int i = 0; i < entries.length; i++)
            entries[i] = new ActionButton(Globals.friendTitles[i], new OpenEntryAction(this, i));
    }

    /**
     * Adds the source header only when the list is empty. Comments under a source are built 10
     * pixels narrower than plain items (viewWidth - 12 against viewWidth - 2).
     */
    private void addItems(Message[] items, Message source) {
        if (source != null) {
            if (components == null || components.length == 0) {
                System.out.println("ADD ME SOURCE");
                MessageItem item = new MessageItem(source, -1, 10, viewWidth + 2);
                item.sender = this;
                addItem(item);
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                MessageItem item;
                if (source == null)
                    item = new MessageItem(items[i], 1, 10, viewWidth - 2);
                else
                    item = new MessageItem(items[i], 6, 10, viewWidth - 12);
                // Odd positions in the batch are unhighlighted so the rows alternate: indices 1, 3
                // and 5 are off.
                if (i%2 != 0) {
                    item.highlighted = false;
                }
                addItem(item);
                item.sender = this;
                // At 50 or more components, reloadPending makes the next reset clear the list
                // first.
                if (components != null && components.length >= 50)
                    reloadPending = true;
            }
            selectedIndex = 0;
            // The paging point is the last array element, whatever its id is relative to the
            // others.
            lastId = items[items.length - 1].getId();
            addItem(playButton);

            updateLayout();
            updateMaxScroll();
            updateScrollIndex();
            // Schedules refreshLayout ten animation steps later through animateScroll.
            autoCloseTicks = 10;
        }
    }


    /**
     * Puts newer messages above the list. Each is inserted at index 0, so the order flips: [a, b,
     * c] ends up as c, b, a above the old items.
     */
    public void refreshItems(Message[] items) {
        // Does nothing before the list has been filled (hasItems) or while the intro from
        // showProgress is shown.
        if (!hasItems || messageBox != null) return;
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                MessageItem item;
                item = new MessageItem(items[i], 1, 10, viewWidth - 2);
                if (i%2 != 0) {
                    item.highlighted = false;
                }
                insertComponent(item, 0);
            }
            selectedIndex = 0;
            // lastId still comes from the last array element, which is now the top item.
            lastId = items[items.length - 1].getId();
            addItem(playButton);
            updateLayout();
            updateMaxScroll();
            updateScrollIndex();
        }
    }

    /**
     * Restacks from the top. The first component goes at top + 5 + spacing + scrollOffset + a
     * quarter of the font height, and each next one 5 pixels below the previous bottom. E.g. top
     * 20, spacing 2, offset -30 and font 16 put the first at 1, and a 40-high item puts the next
     * at 46.
     */
    protected void updateLayout() {
        if (components != null && components.length > 0) {
            components[0].top = top + 5 + spacing + scrollOffset + Fonts.baseFont.getHeight() / 4;
            if (components.length > 1) {
                for (int i = 1; i < components.length; i++)
                    components[i].top = components[i - 1].top + components[i - 1].height + 5;
            }
        }
        updateScrollIndex();
    }

    /**
     * Retargets the screen to another name and batch; hasItems becomes true here, which enables
     * refreshItems.
     */
    public void reset(String name, boolean local, short mode, Message[] items, Message source) {
        hasItems = true;
        this.localFlag = local;
        if (reloadPending) {
            clearItems();
            reloadPending = false;
        }
        this.name = name;
        displayName = lookupTitle(this.name);
        if (displayName == null) displayName = this.name;
        if (!name.equals(MainCanvas.myUsername))
            this.mode = mode;
        else
            this.mode = 1;
        // The header name and mode change even when no messages are given; the list itself is
        // rebuilt only for a non-empty batch.
        if (items == null || items.length == 0) return;
        clearComponents();
        boolean clear = false;
        // If components remain, playButton is appended and the last component focused before the
        // batch is added; if none remain, the first new component is focused after addItems.
        if (components != null && components.length > 0) {
            addItem(playButton);
            if (components != null && components.length > 0)
                components[components.length - 1].setFocus(true);
        } else {
            clear = true;
        }
        addItems(items, source);
        if (clear) {
            clearComponents();
            components[0].setFocus(true);
        }
        refreshLayout();
    }

    /**
     * The name badge sits right-aligned: its width is the bold name plus the room icon plus 7, and
     * x = left + viewWidth - width, clamped to 0. E.g. viewWidth 240, left 0 and width 100 give x
     * 140.
     */
    protected void paintHeader(Graphics g) {
        super.paintHeader(g);
        int width = Fonts.boldFont.stringWidth(displayName) + MainCanvas.roomIcon.getWidth() + 7;
        int x = left + (viewWidth - width);
        if (x < 0) x = 0;
        g.setColor(0xFFFFFF);
        g.fillRect(x - 2, 0, width, MainCanvas.roomIcon.getHeight() + 5);
        MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[60], x - 3, top, width + 2, MainCanvas.roomIcon.getHeight() + 6, 1);
        g.drawImage(MainCanvas.roomIcon, x, top + 1, 0);
        Fonts.boldFont.setStyle(1);
        Fonts.boldFont.setUnderline(0);
        Fonts.boldFont.drawString(g, displayName, x + MainCanvas.roomIcon.getWidth() + (width - MainCanvas.roomIcon.getWidth()) / 2, top + MainCanvas.roomIcon.getHeight() - Fonts.boldFont.getAscent(), Graphics.HCENTER);
        Fonts.boldFont.reset();
        // With no components, the empty-list text is centred in the area above the bottom bar.
        if (components == null || components.length == 0) {
            Fonts.boldFont.setUnderline(0);
            Fonts.boldFont.setStyle(1);
            Fonts.boldFont.drawString(g, Strings.getInstance().emptyListRow, left + viewWidth / 2, top + (viewHeight - BaseScreen.bottomBarHeight) / 2, Graphics.HCENTER);
        }
    }

    /**
     * A new component goes 5 pixels below the current last one, or at the list start when the list
     * is empty; updateLayout later recomputes all positions.
     */
    private void addItem(Component item) {
        if (components != null && components.length != 0) {
            item.top = components[components.length - 1].top + components[components.length - 1].height + 5;
        } else {
            item.top = top + 5 + spacing + scrollOffset;
        }
        addComponent(item);
    }

    /**
     * Creates each button with an action that holds this screen; buttons set to enabled false are
     * still added by layoutButtons.
     */
    private void buildButtons() {
        if (Globals.profiles != null) {
            // One profile gets a button named after it; several get a chooser labelled with
            // profileTitle or the choose text; none leave itemButton null.
            if (Globals.profiles.length == 1)
                itemButton = new ActionButton(Globals.profiles[0].getName(), new OpenSingleAction(this));
            else if (Globals.profiles.length > 1) {
                itemButton = new ActionButton(Globals.profileTitle == null ? Strings.getInstance().choose : Globals.profileTitle, new OpenChooserAction(this));
                itemButton.enabled = false;
            }
        }

        searchButton = new ActionButton(Strings.getInstance().searchText, new SearchAction(this));

        joinButton = new ActionButton(Strings.getInstance().join, new SendScreen(this));
        leaveButton = new ActionButton(Strings.getInstance().leaveGroup, new DeleteConfirmAction(this));

        followButton = new ActionButton(Strings.getInstance().interest, new RemoveAction(this));
        unfollowButton = new ActionButton(Strings.getInstance().stopInterest, new ClearAction(this));
        refreshButton = new ActionButton(Strings.getInstance().reload, new OpenAction(this));
        homeButton = new ActionButton(Strings.getInstance().homePage, new OpenNewAction(this));

        closeButton = new ActionButton(Strings.getInstance().close, new HelpAction3(this));
        whatIsMeButton = new ActionButton(Strings.getInstance().meWhat, new OpenHelpAction(this));
        questionsButton = new ActionButton(Strings.getInstance().commonProblems, new OpenFaqAction(this));
        helpButton = new ActionButton(Strings.getInstance().guide, new RefreshAction(this));
        helpButton.enabled = false;
        postButton = new ActionButton(Strings.getInstance().loadLabel, new SendToAction(this));
        postBySmsButton = new ActionButton(Strings.getInstance().sendMeSms, new ComposeAction(this));
        viewButton = new ActionButton(Strings.getInstance().view, new ViewAction(this));
        ignoreButton = new ActionButton(Strings.getInstance().lazy, new MuteAction(this));

        infoButton = new ActionButton(Strings.getInstance().viewInfo, new ProfileAction(this));
        infoButton.enabled = false;
        copyButton = new ActionButton(Strings.getInstance().sendMeLabel, new ShareAction(this));
        copyButton.enabled = false;
        blockButton = new ActionButton(Strings.getInstance().blockText, new BlockAction(this));
        reportButton = new ActionButton(Strings.getInstance().rate, new ReportAction(this));
        helpLinkTwoButton = new ActionButton(Strings.getInstance().otherPage, new MarkAction(this));

        saveButton = new ActionButton(Strings.getInstance().save, new SaveAction(this));

        viewMeButton = new ActionButton(Strings.getInstance().printText, new PrintAction(this));
        viewMeButton.enabled = false;
        forwardButton = new ActionButton(Strings.getInstance().backLabel, new ForwardAction(this));
        groupButton = new ActionButton(Strings.getInstance().group, new CopyAction(this));
        groupButton.enabled = false;
        otherGroupsButton = new ActionButton(Strings.getInstance().otherGroup, new MoveAction(this));
        createGroupButton = new ActionButton(Strings.getInstance().createGroup, new FlagAction(this));
        menuButton = new ActionButton(Strings.getInstance().menu, new DeleteAllAction(this));
        menuButton.enabled = false;
        // Entries may already exist, in which case buildEntries returns at once.
        buildEntries();
    }

    /**
     * Lists quoted bookmarks that start with '#' and are longer than the '#' alone, then the two
     * group buttons, opened at fifthRowY.
     */
    private void buildBookmarkMenu() {
        menuCache = null;
        if (Globals.bookmarks != null) {
            int max = Globals.bookmarks.size();
            for (int i = 0; i < max; i++) {
                String bookmark = (String)Globals.bookmarks.get(i);
                if (bookmark != null && bookmark.length() > 1 && bookmark.charAt(0) == '#')
                    addMenuItem(new ActionButton("\"" + bookmark + "\"", new LinkAction(this, bookmark)));
            }
        }
        addMenuItem(otherGroupsButton);
        addMenuItem(createGroupButton);
        showMenu(13, fifthRowY);
    }

    /**
     * Lists home, then one entry per known friend other than this screen's name, then
     * helpLinkTwoButton, opened at fourthRowY.
     */
    private void buildActions() {
        menuCache = null;
        addMenuItem(homeButton);
        buildEntries();
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                // entries has the length of friendNames, so the same index is valid in both.
                if (Globals.friendNames[i] != null && !name.equals(Globals.friendNames[i]) && entries[i] != null)
                    addMenuItem(entries[i]);
            }
        }
        addMenuItem(helpLinkTwoButton);
        showMenu(13, fourthRowY);
    }

    /**
     * Fills the menu but leaves showing it to the caller, unlike the bookmark and action builders;
     * saveButton is added only when Globals.showBell is set.
     */
    private void buildFooter() {
        menuCache = null;
        addMenuItem(postButton);
        addMenuItem(postBySmsButton);

        addMenuItem(ignoreButton);
        addMenuItem(viewButton);

        addMenuItem(searchButton);
        if (Globals.showBell) {
        addMenuItem(saveButton);
        }
    }

    /**
     * Follows the same pattern with reload, block, report and close, again without calling
     * showMenu.
     */
    private void buildBottomBar() {
        menuCache = null;
        addMenuItem(refreshButton);
        addMenuItem(blockButton);

        addMenuItem(reportButton);
        addMenuItem(closeButton);
    }

    // Adds the always-present buttons and computes the y offsets at which each submenu opens
    private void layoutButtons() {
        // rows counts all commands from infoButton on, while each slots counter counts only those
        // from a given button down. slots0 counts from itemButton (or copyButton without it),
        // slots1 from copyButton, slots2 from viewMeButton, slots3 from groupButton and slots4
        // from menuButton. The forward and follow commands added first are not counted.
        int rows = 0;
        int slots0 = 0;
        int slots1 = 0;
        int slots2 = 0;
        int slots3 = 0;
        int slots4 = 0;
        // Forward is offered only with more than one friend, the same check the '*' key uses.
        if (NetworkManager.getInstance().friends.size() > 1)
            addCommand(forwardButton);
        // No follow-type command is added for the own name, an unknown display name, or a name
        // with a friend title. Names starting with '#' get join or leave, and others get follow or
        // unfollow.
        if (!name.equals(MainCanvas.myUsername) && !displayName.equals(Strings.getInstance().unknown)) {
            if (mode == 0 || mode == 2) {
                if(lookupTitle(name) == null) {
                    if (name.startsWith("#"))
                        addCommand(joinButton);
                    else
                        addCommand(followButton);
                }
            } else if (mode == 1) {
                if(lookupTitle(name) == null) {
                    if (name.startsWith("#"))
                        addCommand(leaveButton);
                    else
                        addCommand(unfollowButton);
                }
            }
        }
        addCommand(infoButton);
        rows++;
        addCommand(viewMeButton);
        rows++;
        slots2++;
        if (itemButton != null) {
            addCommand(itemButton);
            rows++;
            slots0++;
            slots2++;
        }
        addCommand(copyButton);
        rows++;
        slots0++;
        slots1++;
        slots2++;
        addCommand(groupButton);
        rows++;
        slots0++;
        slots1++;
        slots2++;
        slots3++;
        addCommand(helpButton);
        rows++;
        slots0++;
        slots1++;
        slots2++;
        slots3++;
        addCommand(menuButton);
        rows++;
        slots0++;
        slots1++;
        slots2++;
        slots3++;
        slots4++;
        // E.g. screenHeight 320, a bottom bar of 20, rowHeight 17 and itemButton present: rows 7
        // gives mainRowY 181, slots2 of 6 gives fourthRowY 198, and slots4 of 1 gives sixthRowY
        // 283.
        mainRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - rows * rowHeight;
        secondRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - slots0 * rowHeight;
        thirdRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - slots1 * rowHeight;
        fourthRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - slots2 * rowHeight;
        fifthRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - slots3 * rowHeight;
        sixthRowY = (MainCanvas.screenHeight - BaseScreen.bottomBarHeight) - slots4 * rowHeight;
    }


    /**
     * Row offsets are recomputed on each layout, so the menus follow the current screen height.
     */
    protected void onLayout(int width, int height) {
        menuCache = null;
        layoutButtons();
        super.onLayout(width, height);
    }

    /**
     * Drops every component and the intro label, and returns both scroll offsets to the top.
     */
    public void clearItems() {
        messageBox = null;
        components = null;
        scrollOffset = 0;
        targetOffset = 0;
    }

    public void stepFocus(int keycode) {
        // With scrollLocked non-zero, every key goes straight to the base class.
        if(scrollLocked == 0) {
            // Keys other than up (-1) and down (-2) run their shortcut and still reach the base
            // handler.
            if (keycode != -1 && keycode != -2) {
                // shortcut keys '0', '*' and '5'
                if (keycode == Canvas.KEY_NUM0)
                    homeButton.action.execute();
                else if (keycode == Canvas.KEY_STAR) {
                    if (NetworkManager.getInstance().friends.size() > 1)
                        forwardButton.action.execute();
                } else if (keycode == Canvas.KEY_NUM5)
                    refreshButton.action.execute();
                super.stepFocus(keycode);
            } else {
                // For up and down, if the focused item is taller than the view minus the bottom
                // bar and one text line, the view scrolls 10 pixels inside it while its far edge
                // is off screen. Focus moves only once that edge is visible.
                updateMaxScroll();
                boolean allowScroll = true;
                if (components != null && components.length > 0) {
                    for (int i = 0; i < components.length; i++) {
                        if (components[i].isFocused()) {
                            if (components[i].getHeight() <= viewHeight - BaseScreen.bottomBarHeight - Fonts.baseFont.getHeight())
                                break;
                            if (keycode == -2) {
                                // E.g. top 20, viewHeight 300, a bottom bar of 20 and font 16: an
                                // item at y 200 that is 150 high gives 382, past 300, so the view
                                // scrolls down 10 instead of moving focus.
                                if (components[i].getY() + components[i].getHeight() + 2 * Fonts.baseFont.getHeight() >= top + viewHeight - BaseScreen.bottomBarHeight) {
                                    allowScroll = false;
                                    this.targetOffset -= 10;
                                    this.clampOffset();
                                    this.updateLayout();
                                    break;
                                }
                            } else if (keycode == -1) {
                                // Going up, the test is whether the item's top, less two lines, is
                                // above top.
                                if (components[i].getY() - 2 * Fonts.baseFont.getHeight() < top) {
                                    allowScroll = false;
                                    this.targetOffset += 10;
                                    this.clampOffset();
                                    this.updateLayout();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (allowScroll)
                    super.stepFocus(keycode);
            }
        } else
            super.stepFocus(keycode);        
    }

    /**
     * Refreshes the scroll limit before dragging, as stepFocus does before arrow scrolling.
     */
    public void onPointerDrag(int x, int y) {
        updateMaxScroll();
        super.onPointerDrag(x, y);
    }


    /**
     * Up and down go through stepFocus so tall items scroll within themselves.
     */
    public void keyPressed(int keycode) {
        if (keycode == -1 || keycode == -2) {
            stepFocus(keycode);
            return;
        }
        super.keyPressed(keycode);
    }

    /**
     * Replaces the list with the intro label, an unread notice when unread > 0, and a focused
     * button that runs the home action. For outbox > 0 it also adds a button that runs
     * ResendAction. messageBox stays set, so refreshItems adds nothing until clearItems runs.
     */
    public void showProgress(int unread, int outbox) {
        clearItems();
        messageBox = new Label(Strings.getInstance().introduction, Strings.getInstance().meDescription, viewWidth - 2);
        messageBox.left = 1;
        addItem(messageBox);
        if (unread > 0) {
            Component item = new Label(Strings.getInstance().notice, Strings.getInstance().youHave + " " + unread + " " + Strings.getInstance().newMeMessage, viewWidth - 2);
            item.left = 1;
            addItem(item);
        }
        // The button width is the text plus 10, but at least two thirds of the view: viewWidth 240
        // gives at least 160, placed at x 40.
        int fullWidth = Fonts.baseFont.stringWidth(Strings.getInstance().printText) + 10;
        if (fullWidth < 2 * viewWidth / 3)
            fullWidth = 2 * viewWidth / 3;
        String title = Strings.getInstance().printText;
        // The unread count is appended, e.g. 3 gives the text followed by (3).
        if (unread > 0) title += "(" + unread + ")";
        titleLabel = new OlaButton(title, homeButton.action, (viewWidth - fullWidth) / 2, 0, fullWidth, Fonts.baseFont.getHeight() + 6);
        titleLabel.colorIndex = 76;
        addItem(titleLabel);
        titleLabel.setFocus(true);
        if (outbox > 0) {
            countLabel = new OlaButton(outbox + " ME " + Strings.getInstance().meLabel, new ResendAction(this), (viewWidth - fullWidth) / 2, 0, fullWidth, Fonts.baseFont.getHeight() + 6);
            countLabel.colorIndex = 76;
            addItem(countLabel);
        }
        selectedIndex = 0;
    }

    /**
     * Opens the post prompt, whose load option runs a TimedMessage for startId. It prefills query
     * when query is non-null and focuses inputBox with a 300 timeout.
     */
    public static void showConfirm(String query, long startId) {
        MainCanvas.showPrompt(Strings.getInstance().meMessage, new String[]{Strings.getInstance().loadLabel, Strings.getInstance().cancel}, new Action[]{new TimedMessage(startId), MainCanvas.closeAction}, 23);
        if (query != null)
            MainCanvas.inputBox.setText(query);
        MainCanvas.inputBox.focused = true;
        MainCanvas.inputBox.setTimeout(300);
    }

    /**
     * Removes only the first focused MessageItem; other focused components are left in place.
     * Focus then goes to whatever now sits at the same index.
     */
    public void removeSelected() {
        if (components != null && components.length > 0) {
            for (int i = 0; i < components.length; i++) {
                if (components[i].isFocused()) {
                    if (components[i] instanceof MessageItem) {
                        removeComponent(i);
                        clearComponents();
                        if (components != null && components.length > 0)
                            components[i].setFocus(true);
                        updateLayout();

                        refreshLayout();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive lookup in which 'Ann' matches 'ann'. Returns the title at the same index,
     * or null when the name is not found or either list is missing.
     */
    private String lookupTitle(String name) {
        if (Globals.friendNames == null || Globals.friendTitles == null)
            return null;
        for (int i = 0; i < Globals.friendNames.length; i++)
            if (Globals.friendNames[i] != null && name.toLowerCase().equals(Globals.friendNames[i].toLowerCase()))
                return Globals.friendTitles[i];
        return null;
    }

    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Reopens the chat only after a press. The own name on a local screen uses
        // requestOwnWall.
        if (!wasPressed) return;
        // reloadPending makes the reset that follows clear the old items first.
        reloadPending = true;
        if (this.name.equals(MainCanvas.myUsername) && localFlag)
            NetworkManager.getInstance().requestOwnWall(0, true);
        else
            NetworkManager.getInstance().requestWall(name, 0, true);
    }

    // accessors used by the menu actions
    static boolean isLocal(ItemListScreen screen) {
        return screen.localFlag;
    }

    static int getSecondRowY(ItemListScreen screen) {
        return screen.secondRowY;
    }

    static ActionButton getQuestionsButton(ItemListScreen screen) {
        return screen.questionsButton;
    }

    static ActionButton getWhatIsMeButton(ItemListScreen screen) {
        return screen.whatIsMeButton;
    }

    static ActionButton[] getEntries(ItemListScreen screen) {
        return screen.entries;
    }

    /**
     * These two only fill the menu; the actions and bookmark wrappers also show it.
     */
    static void showFooterMenu(ItemListScreen screen) {
        screen.buildFooter();
    }

    static int getMainRowY(ItemListScreen screen) {
        return screen.mainRowY;
    }

    static void showBottomBarMenu(ItemListScreen screen) {
        screen.buildBottomBar();
    }

    static int getThirdRowY(ItemListScreen screen) {
        return screen.thirdRowY;
    }

    static void showActionsMenu(ItemListScreen screen) {
        screen.buildActions();
    }

    static void showBookmarkMenu(ItemListScreen screen) {
        screen.buildBookmarkMenu();
    }

    static int getSixthRowY(ItemListScreen screen) {
        return screen.sixthRowY;
    }
}
