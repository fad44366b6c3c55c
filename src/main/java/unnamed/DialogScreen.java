/*
 * Builds a dialog panel and handles its input and timers. The constructor wraps the message to the
 * panel width and sizes the panel from the text plus a height reserve picked by the menu type id.
 * It then centres the panel, adds that type's check boxes, text boxes, list or slider, and places
 * one button per supplied action along the bottom. Many of these widgets are published through
 * static fields of Game and of this class, where handlers and other screens find the most recently
 * built dialog's widgets. update counts down the shared delayFrames and the per-dialog closeDelay,
 * adding fallback buttons and leaving for the main screen when they expire. paint draws the frame,
 * the text and, for type 9, a sliding colour carousel, while dispatchKey, pointerPressed and
 * handleCommand route input by type and inputMode.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Relies on BaseScreen for the components array, focus lookup, viewWidth/viewHeight, itemHeight,
 * inputMode and the default key and command handling that calls fall back to.
 */
public class DialogScreen extends BaseScreen
{
    /**
     * Wrapped message rows; their count feeds the panel height and the vertical position of every
     * widget placed below the text.
     */
    public String[] lines;
    /**
     * Id given to the constructor; it selects the widget set, the height reserve, the paint branch
     * and which keys dispatchKey handles.
     */
    public int menuType;
    private int contentWidth;
    private int contentHeight;
    private int originX;
    private int originY;
    /**
     * Bottom buttons built from the constructor arrays; stays null when either array is null,
     * which handleCommand checks before using it.
     */
    private OlaButton[] buttons;
    private int buttonCount;
    /**
     * Set when a type-specific widget took focus, so the constructor does not then focus the first
     * bottom button over it.
     */
    private boolean hasFocusedItem = false;
    private boolean initialized;
    /**
     * Static, so one countdown is shared by all instances; each new dialog overwrites it,
     * cancelling any countdown left by an earlier one.
     */
    public static int delayFrames;
    private static int tickCount;
    /**
     * Remaining update ticks before update returns to the main screen; 0 means no automatic close.
     */
    public int closeDelay = 0;
    /**
     * These static boxes are overwritten by every dialog that builds them, so handlers reading
     * them see the latest dialog's boxes.
     */
    public static CheckBox primaryItem;
    public static CheckBox secondaryItem;
    public static CheckBox thirdItem;
    public static CheckBox fourthItem;
    /**
     * One box per price or pack entry for types 21, 22 and 24, indexed the same way as the
     * handlers' index argument.
     */
    public static CheckBox[] itemList;
    public boolean showCancelButton = true;
    /**
     * Read by type 13 to build the reply label, so it must be set before that dialog is
     * constructed.
     */
    public static String messageText;
    /**
     * Reset to 0 by the constructor; the type 0 paint shows it only when it is above 0 and
     * showProgress is set.
     */
    public static int progressPercent;
    public boolean showProgress = false;
    /**
     * Read by update when the fallback buttons are created; the constructor resets it to false, so
     * a caller must set it after construction and before delayFrames reaches 0.
     */
    public static boolean twoButtonLayout;
    /**
     * Set by each constructor to a third of the screen width, e.g. 80 on a 240-pixel screen.
     */
    public static int buttonWidth;
    public static int buttonHeight;
    /**
     * Receives commands -6, -7 and -11 while inputMode is 4; set from outside through
     * setActionHandler.
     */
    private ActionHandler actionHandler = null;

    public void relayout(int newContentWidth, int newContentHeight) {
        // The width is derived from the screen width alone and the arguments are not read; e.g. a
        // 240-pixel screen gives 240 - 2 * 240 / 30 = 224. Origin, text and widgets keep their
        // earlier positions.
        contentWidth = Game.screenWidth - 2 * Game.screenWidth / 30;

    }

    /**
     * variableOptions is read only by type 18. Buttons are built only when both buttonLabels and
     * buttonActions are non-null, and buttonActions must not be longer than buttonLabels.
     */
    public DialogScreen(String messageBody, String[] buttonLabels, Action[] buttonActions, int menuTypeId, String[] variableOptions)
    {
        twoButtonLayout = false;
        progressPercent = 0;
        keepOpen = true;
        dismissOnTap = false;
        buttonWidth = Game.screenWidth / 3;
        // This height is passed to each button, but every button's height is then overwritten with
        // 40.
        buttonHeight = Fonts.font.getHeight() + 6;
        menuType = menuTypeId;
        // Inherited item height, used below as the height of the type 6 trusted-phone box.
        itemHeight = 40;
        contentWidth = Game.screenWidth - 2 * Game.screenWidth / 30;
        // Wraps 10 pixels narrower than the panel so text keeps a margin inside the frame.
        lines = Fonts.wrapText(messageBody, contentWidth - 10, Fonts.font);
        // Base height is three rows of font height plus 6 for title and button areas, plus one
        // font row per text line; with a 15-pixel font and 2 lines that is 3 * 21 + 30 = 93.
        contentHeight = (Fonts.font.getHeight() + 6) * 3 + lines.length * Fonts.font.getHeight();
        int temp = 0;
        // Each type reserves extra height for the widgets it adds further down; ids not matched
        // here, such as 0, 1 and 11, add nothing. Type 2 with a 15-pixel font adds 16 * 2 = 32,
        // giving 125 in the example above.
        if (menuTypeId == 2 || menuTypeId == 14 || menuTypeId == 4 || menuTypeId == 5 || menuTypeId == 10 || menuTypeId == 19) {
            temp = (Fonts.font.getHeight() + 1) * 2;
        } else if (menuTypeId == 3 || menuTypeId == 16 || menuTypeId == 20) {
            temp = (Fonts.font.getHeight() + 6) * 3;
        } else if (menuTypeId == 6 || menuTypeId == 7) {
            temp = (Fonts.font.getHeight() + 1) * 5;
        } else if (menuTypeId == 8 || menuTypeId == 17) {
            temp = Fonts.font.getHeight() * 7;
        } else if (menuTypeId == 9) {
            temp = (Fonts.font.getHeight() + 1) * 3 + 5;
        } else if (menuTypeId == 12 || menuTypeId == 15) {
            temp = Fonts.font.getHeight() * 6;
        } else if (menuTypeId == 21) {
            // Grows with the number of price entries: with a 15-pixel font and 3 names, 4 * 15 +
            // 20 * 3 = 120.
            temp = Fonts.font.getHeight() * 4 + (Fonts.font.getHeight() + 5) * AudioFormats.names.length;
        } else if (menuTypeId == 24) {
            temp = Fonts.font.getHeight() * 4 + (Fonts.font.getHeight() + 5) * Game.packNames.length;
        } else if (menuTypeId == 22) {
            temp = (Fonts.font.getHeight() + 5) * (AudioFormats.names.length + 1);
        } else if (menuTypeId == 13) {
                temp = (Fonts.font.getHeight() + 1) * 3 + Fonts.font.getHeight();
        } else if (menuTypeId == 18) {
                temp = (Fonts.font.getHeight() + 2) * 3;
        } else if (menuTypeId == 23) {
            temp = (Fonts.font.getHeight() + 2) * 3 + 50;
        }
        // The reserve is added before centring so the origin accounts for the whole panel.
        contentHeight += temp;
        originX = (viewWidth - contentWidth) / 2;
        // Centres the panel, e.g. (320 - 125) / 2 = 97; a panel taller than the view gets a
        // negative origin and starts above the top edge.
        originY = (viewHeight - contentHeight) / 2;
        showCancelButton = true;
        if (menuTypeId == 2) {
            // Type 2 makes two passes over the roster: the first counts items of kind 1 so the
            // second can fill an exactly sized array without them.
            int optionCount = Game.currentMenu.getRoster().getItems().length;
            int hiddenCount = 0;
            for (int idx = 0; idx < optionCount; idx++) {
                if (Game.currentMenu.getRoster().getItems()[idx].getKind() == 1) {
                    hiddenCount++;
                }
            }
            // E.g. 5 roster items with 2 of kind 1 give 3 labels, kept in roster order.
            String[] displayOptions = new String[optionCount - hiddenCount];
            int outIdx = 0;
            for (int idx = 0; idx < optionCount; idx++) {
                if (Game.currentMenu.getRoster().getItems()[idx].getKind() != 1) {
                    displayOptions[outIdx] = Game.currentMenu.getRoster().getItems()[idx].getLabel();
                    outIdx++;
                }
            }
            // Every list and most boxes start at contentWidth / 8 and span three quarters of the
            // width, leaving equal side margins: 28, 168 and 28 pixels for a 224-pixel panel.
            HorizontalList optionSelector = new HorizontalList(displayOptions, Strings.getInstance().joinGroup, originX + contentWidth / 8, originY + Fonts.font.getHeight() + Fonts.font.getHeight() + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4);
            // Publishing the list on Game lets dispatchKey send keys -3 and -4 to it while it has
            // focus.
            Game.optionList = optionSelector;
            addComponent(optionSelector);
            hasFocusedItem = true;
            Game.optionList.setFocus(true);
        } else if (menuTypeId == 10) {
            MenuItem[] playlistEntries = Game.playlist.list.getEntries();
            // An empty or missing playlist returns before any buttons are made, leaving
            // initialized false and delayFrames at whatever the previous dialog left.
            if (playlistEntries == null || playlistEntries.length == 0) {
                return;
            }
            HorizontalList listSelector = new HorizontalList(playlistEntries, "", originX + contentWidth / 8, originY + Fonts.font.getHeight() + 6 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4);
            Game.optionList = listSelector;
            addComponent(listSelector);
            hasFocusedItem = true;
            Game.optionList.setFocus(true);
        } else if (menuTypeId == 20) {
            // Labels combine a fixed prefix, the localized day word and a fixed bracketed suffix.
            primaryItem = new CheckBox(new StringBuffer().append("+10 ").append(Strings.getInstance().day).append(" (8631)").toString());
            primaryItem.left = originX + contentWidth / 8;
            primaryItem.top = originY + (lines.length + 2) * Fonts.font.getHeight();
            primaryItem.height = 40;
            addComponent(primaryItem);
            // Each box gets a check and an uncheck handler built with this dialog, so the handlers
            // can act on its shared widgets.
            primaryItem.onCheck = new PlusTenSelectHandler(this);
            primaryItem.onUncheck = new PlusTenCancelHandler(this);
            secondaryItem = new CheckBox(new StringBuffer().append("+20 ").append(Strings.getInstance().day).append(" (8731)").toString());
            secondaryItem.left = originX + contentWidth / 8;
            // Each next check box is placed one text row plus 5 pixels below the previous one, the
            // step the height reserve above allows for.
            secondaryItem.top = primaryItem.top + Fonts.font.getHeight() + 5;
            secondaryItem.height = 40;
            // The second option starts checked while focus starts on the first box.
            secondaryItem.checked = true;
            addComponent(secondaryItem);
            secondaryItem.onCheck = new PlusTwentySelectHandler(this);
            secondaryItem.onUncheck = new PlusTwentyCancelHandler(this);
            hasFocusedItem = true;
            primaryItem.setFocus(true);
        } else if (menuTypeId == 15) {
            int[] shopProducts = ItemBank.get().getItemIds(0);
            // Same early return as type 10: no product ids means no widgets and no buttons.
            if (shopProducts == null || shopProducts.length == 0) {
                return;
            }
            HorizontalList productSelector = new HorizontalList(shopProducts, "", originX + contentWidth / 8, originY + Fonts.font.getHeight() + 6 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4);
            Game.optionList = productSelector;
            // The product list starts on a random entry rather than the first.
            Game.optionList.selectRandom();
            addComponent(productSelector);
            primaryItem = new CheckBox(new StringBuffer().append("+10 ").append(Strings.getInstance().day).append(" (10.000đ)").toString());
            primaryItem.left = originX + contentWidth / 8;
            // The boxes start below the list's bottom edge by one bold-font row plus 3 pixels.
            primaryItem.top = Game.optionList.top + Game.optionList.height + Fonts.boldFont.getHeight() + 3;
            primaryItem.height = 40;
            addComponent(primaryItem);
            primaryItem.onCheck = new Plus10kSelectHandler(this);
            primaryItem.onUncheck = new Plus10kCancelHandler(this);
            CheckBox secondaryBox = new CheckBox(new StringBuffer().append("+20 ").append(Strings.getInstance().day).append(" (15.000đ)").toString());
            secondaryItem = secondaryBox;
            secondaryBox.left = originX + contentWidth / 8;
            secondaryItem.top = primaryItem.top + Fonts.font.getHeight() + 5;
            secondaryItem.height = 40;
            secondaryItem.checked = true;
            addComponent(secondaryItem);
            secondaryItem.onCheck = new Plus15kSelectHandler(this);
            secondaryItem.onUncheck = new Plus15kCancelHandler(this);
            hasFocusedItem = true;
            Game.optionList.setFocus(true);
        } else if (menuTypeId == 21) {
            int[] shopProducts = ItemBank.get().getItemIds(0);
            if (shopProducts == null || shopProducts.length == 0) {
                return;
            }
            HorizontalList shopList = new HorizontalList(shopProducts, "", originX + contentWidth / 8, originY + Fonts.font.getHeight() + 6 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4);
            Game.optionList = shopList;
            Game.optionList.selectRandom();
            Game.optionList.showBuyHint = false;
            addComponent(shopList);
            // One box per price entry, labelled with the name, the day word, the price formatted
            // by Game.formatThousands and " Ken"; AudioFormats.prices must be at least as long as
            // AudioFormats.names.
            itemList = new CheckBox[AudioFormats.names.length];
            for (int idx = 0; idx < itemList.length; idx++) {
                String label = new StringBuffer().append(AudioFormats.names[idx]).append(" ").append(Strings.getInstance().day).append(" (").append(Game.formatThousands(AudioFormats.prices[idx])).append(" Ken").append(")").toString();
                itemList[idx] = new CheckBox(label);
                itemList[idx].left = originX + contentWidth / 8;
                if (idx == 0) {
                    itemList[idx].top = Game.optionList.top + Game.optionList.height + Fonts.boldFont.getHeight() + 3;
                } else {
                    itemList[idx].top = itemList[idx - 1].top + Fonts.font.getHeight() + 5;
                }
                itemList[idx].height = 40;
                addComponent(itemList[idx]);
                // Each handler pair receives the position of its own box, which is how it knows
                // which entry was picked.
                int index = idx;
                itemList[idx].onCheck = new ItemPackSelectHandler(this, index);
                itemList[idx].onUncheck = new ItemPackCancelHandler(this, index);
            }
            // The last entry starts checked, but focus stays on the product list.
            itemList[itemList.length - 1].checked = true;
            hasFocusedItem = true;
            Game.optionList.setFocus(true);
        } else if (menuTypeId == 23) {
            // The slider sits one text row below the message, its left edge 25 pixels left of the
            // panel centre.
            sliderWidget = new Slider(originX + contentWidth / 2 - 25, originY + (lines.length + 1) * Fonts.font.getHeight());
            addComponent(sliderWidget);
            hasFocusedItem = true;
            // The text box is placed below the slider, using the slider's width as its vertical
            // extent plus one text row and 10 pixels.
            Game.firstTextBox = new TextBox2(Strings.getInstance().messageHash, "", originX + contentWidth / 8, sliderWidget.top + sliderWidget.width + Fonts.font.getHeight() + 10, contentWidth * 3 / 4, 0);
            Game.firstTextBox.onSubmit = new ConfirmSlideHandler(this);
            // Message input is capped at 300 characters, as for type 14.
            Game.firstTextBox.setMaxLength(300);
            addComponent(Game.firstTextBox);
            sliderWidget.setFocus(true);
        } else if (menuTypeId == 22) {
            // Same price boxes as type 21 but without a product list, so the first box starts two
            // rows below the text.
            itemList = new CheckBox[AudioFormats.names.length];
            for (int idx = 0; idx < itemList.length; idx++) {
                String label = new StringBuffer().append(AudioFormats.names[idx]).append(" ").append(Strings.getInstance().day).append(" (").append(Game.formatThousands(AudioFormats.prices[idx])).append(" Ken").append(")").toString();
                itemList[idx] = new CheckBox(label);
                itemList[idx].left = originX + contentWidth / 8;
                if (idx == 0) {
                    itemList[idx].top = originY + (lines.length + 2) * Fonts.font.getHeight();
                } else {
                    itemList[idx].top = itemList[idx - 1].top + Fonts.font.getHeight() + 5;
                }
                itemList[idx].height = 40;
                addComponent(itemList[idx]);
                int index = idx;
                itemList[idx].onCheck = new KenSelectHandler(this, index);
                itemList[idx].onUncheck = new KenCancelHandler(this, index);
            }
            // Here the last box is both checked and focused, since no list exists to hold focus.
            itemList[itemList.length - 1].checked = true;
            hasFocusedItem = true;
            itemList[itemList.length - 1].setFocus(true);
        } else if (menuTypeId == 18) {
            // With null or empty options nothing is added, yet hasFocusedItem is still set below,
            // so no bottom button gets focus.
            if (variableOptions != null && variableOptions.length > 0) {
                primaryItem = new CheckBox(variableOptions[0]);
                primaryItem.left = originX + contentWidth / 8;
                primaryItem.top = originY + Fonts.font.getHeight() + 13 + lines.length * Fonts.font.getHeight();
                primaryItem.height = 40;
                primaryItem.checked = true;
                addComponent(primaryItem);
                // Handlers and the second box exist only with two or more options; a single option
                // yields a checked box with no handlers.
                if (variableOptions.length > 1) {
                    primaryItem.onCheck = new FirstOptionSelectHandler(this);
                    primaryItem.onUncheck = new FirstOptionCancelHandler(this);
                    secondaryItem = new CheckBox(variableOptions[1]);
                    secondaryItem.left = originX + contentWidth / 8;
                    secondaryItem.top = primaryItem.top + Fonts.font.getHeight() + 5;
                    secondaryItem.height = 40;
                    addComponent(secondaryItem);
                    secondaryItem.onCheck = new SecondOptionSelectHandler(this);
                    secondaryItem.onUncheck = new SecondOptionCancelHandler(this);
                }
                primaryItem.setFocus(true);
            }
            hasFocusedItem = true;
        } else if (menuTypeId == 3) {
            // The text box sits one row below the message and is drawn without a frame.
            Game.firstTextBox = new TextBox2("", "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight(), contentWidth * 3 / 4, 0);
            Game.firstTextBox.showFrame = false;
            addComponent(Game.firstTextBox);
            Game.firstTextBox.setFocus(true);
            hasFocusedItem = true;
            // This reassigns the shared Game.currentMenu, so code reading it after this dialog
            // opens sees the main menu.
            Game.currentMenu = Game.mainMenu;
            int optionCount = Game.currentMenu.getRoster().getItems().length;
            int hiddenCount = 0;
            for (int idx = 0; idx < optionCount; idx++) {
                if (Game.currentMenu.getRoster().getItems()[idx].getKind() == 1) {
                    hiddenCount++;
                }
            }
            String[] displayOptions = new String[optionCount - hiddenCount];
            int outIdx = 0;
            for (int idx = 0; idx < optionCount; idx++) {
                if (Game.currentMenu.getRoster().getItems()[idx].getKind() != 1) {
                    displayOptions[outIdx] = Game.currentMenu.getRoster().getItems()[idx].getLabel();
                    outIdx++;
                }
            }
            // The list goes below the text box, three rows of font height plus 1 and 10 pixels
            // under the origin plus the text.
            HorizontalList macroSelector = new HorizontalList(displayOptions, Strings.getInstance().toGroup, originX + contentWidth / 8, originY + (Fonts.font.getHeight() + 1) * 3 + 10 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4);
            Game.optionList = macroSelector;
            // When the roster already has a selection, the list is moved to that label.
            if (Game.currentMenu.getRoster().getSelected() != null) {
                Game.optionList.selectValue(Game.currentMenu.getRoster().getSelected().getLabel());
            }
            addComponent(macroSelector);
        } else if (menuTypeId == 24) {
            // Sized by Game.packPrices but labelled from Game.packNames, so packNames must be at
            // least as long.
            itemList = new CheckBox[Game.packPrices.length];
            for (int idx = 0; idx < itemList.length; idx++) {
                itemList[idx] = new CheckBox(Game.packNames[idx]);
                itemList[idx].left = originX + contentWidth / 8;
                if (idx == 0) {
                    itemList[idx].top = originY + (lines.length + 1) * Fonts.font.getHeight() + 13;
                } else {
                    itemList[idx].top = itemList[idx - 1].top + Fonts.font.getHeight() + 5;
                }
                itemList[idx].height = 40;
                addComponent(itemList[idx]);
                int index = idx;
                itemList[idx].onCheck = new PackSelectHandler(this, index);
                itemList[idx].onUncheck = new PackCancelHandler(this, index);
            }
            // Unlike types 21 and 22, the first pack is preselected and focused.
            itemList[0].checked = true;
            itemList[0].setFocus(true);
            // The card-code box is placed below the last pack box, using its width as a vertical
            // extent plus 25 pixels.
            Game.firstTextBox = new TextBox2(Strings.getInstance().enterCardCode, "", originX + contentWidth / 8, itemList[itemList.length - 1].top + itemList[itemList.length - 1].width + 25, contentWidth * 3 / 4, 0);
            Game.firstTextBox.showFrame = false;
            Game.firstTextBox.layout(1);
            hasFocusedItem = true;
            addComponent(Game.firstTextBox);
        } else if (menuTypeId == 17) {
            // The amount box starts at "1000" and sits three rows below the text; the nick box
            // sits six rows below.
            Game.firstTextBox = new TextBox2(new StringBuffer().append(Strings.getInstance().sendAmount).append(" ").append(" Ken").toString(), "1000", originX + contentWidth / 8, originY + (lines.length + 3) * Fonts.font.getHeight(), contentWidth * 3 / 4, 1);
            Game.firstTextBox.showFrame = false;
            addComponent(Game.firstTextBox);
            Game.firstTextBox.setFocus(true);
            hasFocusedItem = true;
            Game.secondTextBox = new TextBox2(Strings.getInstance().toNick, "", originX + contentWidth / 8, originY + (lines.length + 6) * Fonts.font.getHeight(), contentWidth * 3 / 4, 2);
            Game.secondTextBox.showFrame = false;
            addComponent(Game.secondTextBox);
        } else if (menuTypeId == 4 || menuTypeId == 5 || menuTypeId == 16) {
            // Types 4 and 16 share a box with a CloseHandler submit action; type 5 uses mode 1 and
            // no submit handler.
            if (menuTypeId == 4 || menuTypeId == 16) {
                Game.firstTextBox = new TextBox2("", "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight() + 5, contentWidth * 3 / 4, 0);
                Game.firstTextBox.onSubmit = new CloseHandler(this);
            } else {
                Game.firstTextBox = new TextBox2("", "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight() + 5, contentWidth * 3 / 4, 1);
            }
            Game.firstTextBox.showFrame = false;
            addComponent(Game.firstTextBox);
            Game.firstTextBox.setFocus(true);
            // The focused flag is set directly in addition to setFocus.
            Game.firstTextBox.focused = true;
            // Type 16 adds an unchecked box below the text box, offset by the text box's width
            // plus 15.
            if (menuTypeId == 16) {
                primaryItem = new CheckBox(Strings.getInstance().lblNoItems);
                primaryItem.left = originX + contentWidth / 8;
                primaryItem.top = Game.firstTextBox.top + Game.firstTextBox.width + 15;
                primaryItem.height = 40;
                primaryItem.checked = false;
                addComponent(primaryItem);
            }
            hasFocusedItem = true;
        } else if (menuTypeId == 19) {
            primaryItem = new CheckBox(Strings.getInstance().lblNoItems);
            primaryItem.left = originX + contentWidth / 8;
            primaryItem.top = originY + (lines.length + 2) * Fonts.font.getHeight();
            primaryItem.height = 40;
            primaryItem.checked = false;
            primaryItem.setFocus(true);
            addComponent(primaryItem);
            hasFocusedItem = true;
        } else if (menuTypeId == 14) {
            Game.firstTextBox = new TextBox2("", "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight() + 5, contentWidth * 3 / 4, 0);
            Game.firstTextBox.showFrame = false;
            addComponent(Game.firstTextBox);
            Game.firstTextBox.setMaxLength(300);
            Game.firstTextBox.setFocus(true);
            Game.firstTextBox.focused = true;
            hasFocusedItem = true;
        } else if (menuTypeId == 6) {
            // The bookmark row must hold at least three entries: the first two prefill the text
            // boxes and the third checks the trusted box only when it equals "1".
            String[] profileData = Bookmarks.get().getRow(Game.profileId);
            Game.firstTextBox = new TextBox2("", profileData[0], originX + contentWidth / 8, originY + Fonts.font.getHeight() + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4, 0);
            Game.firstTextBox.showFrame = false;
            Game.secondTextBox = new TextBox2(Strings.getInstance().toNick, profileData[1], originX + contentWidth / 8, originY + (Fonts.font.getHeight() + 1) * 3 + Fonts.font.getHeight() / 2 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4, 2);
            Game.secondTextBox.showFrame = false;
            Game.trustedBox = new CheckBox(Strings.getInstance().trustedPhone);
            Game.trustedBox.height = itemHeight;
            // The trusted box is positioned through setX/setY, unlike the other boxes whose left
            // and top are assigned directly.
            Game.trustedBox.setX(originX + contentWidth / 8);
            Game.trustedBox.setY(originY + (Fonts.font.getHeight() + 1) * 5 + 3 + lines.length * Fonts.font.getHeight());
            if (profileData[2].equals("1")) {
                Game.trustedBox.checked = true;
            }
            addComponent(Game.firstTextBox);
            addComponent(Game.secondTextBox);
            addComponent(Game.trustedBox);
            Game.firstTextBox.setFocus(true);
            hasFocusedItem = true;
        } else if (menuTypeId == 8) {
            // Three mode-2 boxes, each with its own hint, stacked at roughly two-row steps of font
            // height plus 4.
            Game.firstTextBox = new TextBox2("", "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight(), contentWidth * 3 / 4, 2);
            Game.firstTextBox.setHint(Strings.getInstance().oldPasswordEnter);
            Game.firstTextBox.showFrame = false;
            Game.secondTextBox = new TextBox2(Strings.getInstance().newPassword, "", originX + contentWidth / 8, originY + (Fonts.font.getHeight() + 4) * 3 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4, 2);
            Game.secondTextBox.setHint(Strings.getInstance().newPasswordEnter);
            Game.secondTextBox.showFrame = false;
            Game.thirdField = new TextBox2(Strings.getInstance().confirmPassword, "", originX + contentWidth / 8, originY + (Fonts.font.getHeight() + 4) * 5 + 5 + lines.length * Fonts.font.getHeight(), contentWidth * 3 / 4, 2);
            Game.thirdField.setHint(Strings.getInstance().reenterPasswordOn);
            Game.thirdField.showFrame = false;
            addComponent(Game.firstTextBox);
            addComponent(Game.secondTextBox);
            addComponent(Game.thirdField);
            Game.firstTextBox.setFocus(true);
            hasFocusedItem = true;
        } else if (menuTypeId == 12) {
            primaryItem = new CheckBox(Strings.getInstance().defaultOption);
            // Type 12 stacks four boxes at originX + 5, each one font row plus 5 pixels below the
            // last; they carry only check handlers and no uncheck handlers.
            primaryItem.left = originX + 5;
            primaryItem.top = originY + (lines.length + 1) * Fonts.font.getHeight() + 9;
            primaryItem.height = 40;
            addComponent(primaryItem);
            primaryItem.setFocus(true);
            primaryItem.onCheck = new ModeOneHandler(this);
            secondaryItem = new CheckBox(Strings.getInstance().smallSize);
            secondaryItem.left = originX + 5;
            secondaryItem.top = originY + (lines.length + 1) * Fonts.font.getHeight() + 9 + 1 * (Fonts.font.getHeight() + 5);
            secondaryItem.height = 40;
            addComponent(secondaryItem);
            secondaryItem.onCheck = new ModeTwoHandler(this);
            thirdItem = new CheckBox(Strings.getInstance().bigSize);
            thirdItem.left = originX + 5;
            thirdItem.top = originY + (lines.length + 1) * Fonts.font.getHeight() + 9 + 2 * (Fonts.font.getHeight() + 5);
            thirdItem.height = 40;
            addComponent(thirdItem);
            thirdItem.onCheck = new ModeThreeHandler(this);
            fourthItem = new CheckBox(Strings.getInstance().veryBigSize);
            fourthItem.left = originX + 5;
            fourthItem.top = originY + (lines.length + 1) * Fonts.font.getHeight() + 9 + 3 * (Fonts.font.getHeight() + 5);
            fourthItem.height = 40;
            addComponent(fourthItem);
            // Focus was given to the first box above; this flag keeps the bottom buttons from
            // taking it.
            hasFocusedItem = true;
            fourthItem.onCheck = new ModeFourHandler(this);
        } else if (menuTypeId == 13) {
            // The reply box label appends the static messageText set before construction.
            primaryItem = new CheckBox(new StringBuffer().append(Strings.getInstance().reply).append(" ").append(messageText).toString());
            primaryItem.left = originX + contentWidth / 8;
            primaryItem.top = originY + (lines.length + 3) * Fonts.font.getHeight() + 15 + Fonts.font.getHeight() / 2;
            primaryItem.height = 40;
            primaryItem.onCheck = new ReplySelectHandler(this);
            primaryItem.onUncheck = new ReplyCancelHandler(this);
            Game.firstTextBox = new TextBox2(Strings.getInstance().enterMessage, "", originX + contentWidth / 8, originY + (lines.length + 1) * Fonts.font.getHeight() + 20, contentWidth * 3 / 4, 0);
            Game.firstTextBox.showFrame = false;
            addComponent(Game.firstTextBox);
            // The text box takes focus even though the reply box is added after it.
            Game.firstTextBox.setFocus(true);
            addComponent(primaryItem);
            Game.firstTextBox.focused = true;
            hasFocusedItem = true;
        }
        // Buttons are added after the type widgets, so they come later in the components order.
        if (buttonLabels != null && buttonActions != null) {
            buttonCount = buttonLabels.length;
            buttons = new OlaButton[buttonLabels.length];
            // gap widens the spacing range beyond both screen edges so buttons spread further
            // apart than an even split of the view would give.
            int gap = viewWidth / 10;
            for (int idx = 0; idx < buttonActions.length; idx++) {
                // The button centre is -gap + (idx + 1) * (viewWidth + 2 * gap) / (count + 1).
                // With viewWidth 240, gap 24, two buttons and width 80, the lefts are 72 - 40 = 32
                // and 168 - 40 = 128, symmetric about 120; all buttons sit two rows plus 6 above
                // the panel's bottom edge.
                OlaButton button = new OlaButton(buttonLabels[idx], buttonActions[idx], -gap + (idx + 1) * (viewWidth + 2 * gap) / (buttonCount + 1) - buttonWidth / 2, originY + contentHeight - 2 * (Fonts.font.getHeight() + 3), buttonWidth, buttonHeight);
                buttons[idx] = button;
                buttons[idx].height = 40;
                addComponent(button);
            }
            // The first button receives focus only when no type widget claimed it.
            if (!hasFocusedItem) {
                buttons[0].setFocus(true);
            }
        }
        // Reached only when no early return happened; paint reads this flag.
        initialized = true;
        // Type 0 starts the shared countdown at 300 updates, after which update may add fallback
        // buttons, and closes itself after 600 updates.
        if (menuTypeId == 0) {
            delayFrames = 300;
            closeDelay = 600;
        } else {
            // Other types reset the shared countdown to 0, cancelling any pending one from an
            // earlier dialog.
            delayFrames = 0;
        }
    }

    protected void paint(Graphics graphics)
    {
        // For every type except 9, the first paint after construction clears initialized; nothing
        // else in this method reads it.
        if (menuType == 9 || !initialized)
        {
            if (menuType != 9)
            {

            }
        } else
        {
            initialized = false;
        }
        // Type 0 draws the text in bold starting 45 pixels below the panel top.
        if (menuType == 0)
        {
            drawFrame(graphics);
            Fonts.boldFont.setColor(0xffffff);
            int offset = 0;
            for (int idx = 0; idx < lines.length; idx++)
            {
                // The progress suffix goes only on the last line: with progressPercent 40, a last
                // line "Wait" is drawn as "Wait 40%".
                if(idx == lines.length -1 && progressPercent > 0 && showProgress)
                    Fonts.boldFont.drawString(graphics, new StringBuffer().append(lines[idx] ).append(" ").append(String.valueOf(progressPercent)).append("%").toString(), originX + contentWidth / 2, (originY + 55 + idx * Fonts.boldFont.getHeight()) - offset - 10, 1);
                else
                    Fonts.boldFont.drawString(graphics, lines[idx], originX + contentWidth / 2, (originY + 55 + idx * Fonts.boldFont.getHeight()) - offset - 10, 1);
            }

            // offset is set only after the lines are drawn, so just the title moves up 5 pixels
            // when the dialog has components.
            if (components != null && components.length != 0)
            {
                offset = 5;
            }
            BaseScreen.drawTitle(graphics, originX + contentWidth / 2, (originY + 15 + 12) - offset);
        } else
        {
            drawFrame(graphics);
            Fonts.boldFont.setColor(0xffffff);
            for (int idx = 0; idx < lines.length; idx++)
            {
                // Other types draw line idx at originY + (idx + 1) * font height, centred on the
                // panel middle.
                Fonts.boldFont.drawString(graphics, lines[idx], originX + contentWidth / 2, originY + (idx + 1) * Fonts.font.getHeight(), 1);
            }

        }
        // Type 9 draws a 94 by 40 strip centred in the panel; for a 224-pixel panel its left edge
        // is originX + 65. Rows here assume 15 pixels per text line rather than the font height.
        if (menuType == 9)
        {
            graphics.setColor(Game.shadeColors[70]);
            graphics.fillRect(originX + (contentWidth - 40 - 30 - 24) / 2 + 1, originY + 15 + lines.length * 15, 94 - 2, 40 - 2);
            Game.drawRoundedBox(graphics, Game.shadeColors[60], originX + (contentWidth - 40 - 30 - 24) / 2, originY + 14 + lines.length * 15, 94, 40, 1);
            // The clip cuts off swatches sliding past the strip edges; it is reset to the full
            // screen at the end of this branch.
            graphics.setClip(originX + (contentWidth - 40 - 30 - 24) / 2 + 1, originY + 15 + lines.length * 15, 94 - 2, 40 - 2);
            graphics.setColor(Game.colorPalette[Game.colorIndex]);
            // During a slide the centre colour is a 20-pixel square moved by slideOffset; at rest
            // it becomes a larger 30-pixel panel.
            if (slideOffset != 0)
            {
                graphics.fillRect(originX + (contentWidth - 20) / 2 + slideOffset + 1, originY + 15 + lines.length * 15 + 10, 20 - 2, 20 - 2);
                Game.drawRoundedBox(graphics, Game.shadeColors[60], originX + (contentWidth - 20) / 2 + slideOffset, originY + 14 + lines.length * 15 + 10, 20, 20, 1);
            } else
            {
                Game.drawPanel(graphics, originX + (contentWidth - 30) / 2 + slideOffset, originY + 14 + lines.length * 15 + 5, 30, 30, 3);
            }
            // The neighbours show palette entries at index -1, -2, +1 and +2. Adding the palette
            // length before % keeps the index non-negative: index 0 of 8 gives (0 + 8 - 1) % 8 =
            // 7.
            graphics.setColor(Game.colorPalette[(Game.colorIndex + Game.colorPalette.length - 1) % Game.colorPalette.length]);
            graphics.fillRect(originX + (contentWidth - 30) / 2 - 20 - 4 + slideOffset, originY + 15 + lines.length * 15 + 10, 20 - 2, 20 - 2);
            Game.drawRoundedBox(graphics, Game.shadeColors[60], (originX + (contentWidth - 30) / 2 - 20 - 4 - 1) + slideOffset, originY + 14 + lines.length * 15 + 10, 20, 20, 1);
            graphics.setColor(Game.colorPalette[(Game.colorIndex + Game.colorPalette.length - 2) % Game.colorPalette.length]);
            graphics.fillRect(originX + (contentWidth - 30) / 2 - 40 - 9 + slideOffset, originY + 15 + lines.length * 15 + 10, 20 - 2, 20 - 2);
            Game.drawRoundedBox(graphics, Game.shadeColors[60], (originX + (contentWidth - 30) / 2 - 40 - 9 - 1) + slideOffset, originY + 14 + lines.length * 15 + 10, 20, 20, 1);
            graphics.setColor(Game.colorPalette[(Game.colorIndex + 1) % Game.colorPalette.length]);
            graphics.fillRect(originX + (contentWidth - 30) / 2 + 30 + 6 + slideOffset, originY + 15 + lines.length * 15 + 10, 20 - 2, 20 - 2);
            Game.drawRoundedBox(graphics, Game.shadeColors[60], ((originX + (contentWidth - 30) / 2 + 30) - 1) + slideOffset + 6, originY + 14 + lines.length * 15 + 10, 20, 20, 1);
            graphics.setColor(Game.colorPalette[(Game.colorIndex + 2) % Game.colorPalette.length]);
            graphics.fillRect((originX + (contentWidth - 30) / 2 + 30 + 20 + 11 + slideOffset), originY + 15 + lines.length * 15 + 10, 20 - 2, 20 - 2);
            Game.drawRoundedBox(graphics, Game.shadeColors[60], originX + (contentWidth - 30) / 2 + 30 + 20 + 10 + slideOffset, originY + 14 + lines.length * 15 + 10, 20, 20, 1);
            // Each paint moves slideOffset 5 pixels back toward 0, so a slide of 30 takes 6
            // paints. Because slides start at ±30, the value lands exactly on 0, and only then is
            // the new colour scheme applied.
            if (slideOffset > 0)
            {
                slideOffset -= 5;
                if (slideOffset == 0)
                {
                    Game.setColorScheme(Game.colorPalette[Game.colorIndex]);
                }
            } else
            if (slideOffset < 0)
            {
                slideOffset += 5;
                if (slideOffset == 0)
                {
                    Game.setColorScheme(Game.colorPalette[Game.colorIndex]);
                }
            }
            // Restoring the full-screen clip keeps later drawing from being confined to the strip.
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        }
    }

    private void drawFrame(Graphics graphics)
    {
        // The frame is a gradient fill inset 3 pixels, then two shade-70 outlines at insets 2 and
        // 1, then a shade-40 outer outline and the bell along the top edge, drawn in that order so
        // each layer covers the previous one.
        Game.drawGradientPanel(graphics, originX + 3, originY + 3, contentWidth - 7, contentHeight - 7, 50, 40);
        Game.drawRoundedBox(graphics, Game.shadeColors[70], originX + 2, originY + 2, contentWidth - 4, contentHeight - 4, 0);
        Game.drawRoundedBox(graphics, Game.shadeColors[70], originX + 1, originY + 1, contentWidth - 2, contentHeight - 2, 0);
        Game.drawRoundedBox(graphics, Game.shadeColors[40], originX, originY, contentWidth, contentHeight, 1);
        Game.drawBell(graphics, originX - 1, originY, contentWidth);
    }

    protected void dispatchKey(int key)
    {
        // Types 0 and 1 pass every key to handleArrow.
        if (menuType == 0 || menuType == 1)
        {
            handleArrow(key);
        } else
            if (menuType == 14 || menuType == 13 || menuType == 12 || menuType == 3 || menuType == 2 || menuType == 4 || menuType == 5 || menuType == 6 || menuType == 7 || menuType == 8 || menuType == 9 || menuType == 10 || menuType == 15 || menuType == 20 || menuType == 18 || menuType == 16 || menuType == 17 || menuType == 19 || menuType == 21 || menuType == 22 || menuType == 23 || menuType == 24)
            {
                // Keys -1 and -2 fall through to handleSoftKey below unless inputMode is 4; among
                // the rest, only -3 and -4 are handled here.
                if (key != -1 && key != -2)
                {
                    if (key == -3 || key == -4)
                    {
                        // Priority is the focused option list first, then the type 23 slider, and
                        // only then other handling, which runs only when neither slider nor either
                        // text box has focus.
                        if (Game.optionList != null && Game.optionList.isFocused())
                        {
                            Game.optionList.handleKey(key);
                        } else
                            if (menuType == 23 && sliderWidget.isFocused())
                                sliderWidget.handleKey(key);
                            else
                            if ((sliderWidget == null || !sliderWidget.isFocused()) && (Game.firstTextBox == null || !Game.firstTextBox.isFocused()) && (Game.secondTextBox == null || !Game.secondTextBox.isFocused()))
                            {
                                // In type 9, key -3 steps the palette back one entry and -4
                                // forward one, wrapping around; slideOffset starts at -30 or 30
                                // and paint then slides it back to 0.
                                if (menuType == 9)
                                {

                                    if (key == -3)
                                    {

                                        Game.colorIndex = (Game.colorIndex + Game.colorPalette.length - 1) % Game.colorPalette.length;
                                        slideOffset = -30;
                                    } else
                                    {
                                        Game.colorIndex = (Game.colorIndex + 1) % Game.colorPalette.length;
                                        slideOffset = 30;
                                    }
                                } else
                                    if (inputMode != 4)
                                    {
                                        handleArrow(key);
                                    }
                            }
                    }
                } else
                if (inputMode != 4)
                {
                    handleSoftKey(key);
                }
            }
        // afterKey runs for every key, whatever the type or branch above.
        afterKey(key);
    }

    public void pointerPressed(int x, int y)
    {
        // The base screen sees every tap before the type-specific handling below.
        super.pointerPressed(x, y);
        if (menuType == 9)
        {
            // The tap band starts at the strip's top and is 38 pixels tall.
            if (y > originY + 15 + lines.length * 15 && y < originY + 15 + lines.length * 15 + 30 + 10 - 2)
            {
                // Taps from the strip's left edge up to 20 pixels left of the view centre act as
                // command -3, and taps more than 20 pixels right of centre act as -4; the middle
                // 40 pixels are ignored. On a 240-pixel view that means below 100 or above 140.
                if (x > originX + (contentWidth - 40 - 30 - 24) / 2 + 1 && x < viewWidth / 2-20)
                {
                    handleCommand(-3);
                } else if (x > viewWidth / 2 + 20) {
                    handleCommand(-4);
                }
            }
        } else
            if (menuType == 23 && y >= sliderWidget.top && y <= sliderWidget.top + sliderWidget.width)
            {
                // For type 23, taps within the slider's vertical span are forwarded to it;
                // sliderWidget must be non-null for this type.
                sliderWidget.onPointerPressed(x,y);
            }
    }

    protected void update()
    {
        super.update();
        // Counts every update; not read elsewhere in this class.
        tickCount++;
        if (delayFrames > 0)
        {
            delayFrames--;
            // While counting down, focus is kept on a widget every tick.
            layoutButtons();
            // Fallback buttons appear only on the tick the countdown hits 0, only if the cancel or
            // progress flag is set, and only when the dialog has no components at all.
            if ((showCancelButton || showProgress) && delayFrames == 0 && (components == null || components.length == 0))
            {
                OlaButton confirmButton = null;
                OlaButton actionButton = null;
                if (!twoButtonLayout)
                {
                    // With one button, a close button is centred on the screen, two rows above the
                    // panel's bottom.
                    actionButton = new OlaButton(Strings.getInstance().close, new MarkMeDoneHandler(this), (Game.screenWidth - buttonWidth) / 2, originY + contentHeight - 2 * Fonts.font.getHeight(), buttonWidth, buttonHeight);
                } else
                {
                    int leftEdge = originX;
                    // The two-button layout first grows the panel by one row plus 10 pixels,
                    // moving the buttons down with its bottom edge.
                    contentHeight += Fonts.font.getHeight() + 10;
                    leftEdge += (contentWidth - buttonWidth) / 2;
                    if (showCancelButton)
                    {
                        // Gap splits the spare width into three: with a 224-pixel panel and
                        // 80-pixel buttons, gap is 21, so the close button's left edge is at
                        // originX + 21 and the ok button's at originX + 122. Without cancel, ok is
                        // centred at originX + 72.
                        int gap = (contentWidth - 2 * buttonWidth) / 3;
                        confirmButton = new OlaButton(Strings.getInstance().close, new CancelPurchaseHandler(this), originX + gap, originY + contentHeight - 2 * Fonts.font.getHeight(), buttonWidth, buttonHeight);
                        leftEdge = originX + 2 * gap + buttonWidth;
                    }
                    actionButton = new OlaButton(Strings.getInstance().ok, new ConfirmPurchaseHandler(this), leftEdge, originY + contentHeight - 2 * Fonts.font.getHeight(), buttonWidth, buttonHeight);
                }
                actionButton.height = 40;
                if (confirmButton != null)
                {
                    confirmButton.height = 40;
                    addComponent(confirmButton);
                }
                addComponent(actionButton);
                // When both exist, focus goes to the close button built with CancelPurchaseHandler
                // rather than to ok.
                if (confirmButton != null)
                {
                    confirmButton.setFocus(true);
                } else
                {
                    actionButton.setFocus(true);
                }
            }
        }
        // Type 0 keeps enforcing focus on every tick, even after the countdown ends.
        if(menuType == 0)
            layoutButtons();


        if (closeDelay > 0)
        {
            // When closeDelay reaches 0, the game returns to the main screen and resets to its
            // main state, once.
            closeDelay--;
            if (closeDelay == 0)
            {
                Game.showMainScreen();
                Game.resetToMain();
            }
        }
    }

    public void handleCommand(int command)
    {
        // Command -6 is swallowed while bottom buttons exist outside inputMode 4. In inputMode 4
        // it goes to the action handler, and in every case it never reaches the base handler.
        if (command == -6)
        {
            if (buttons != null && buttons.length > 0 && inputMode != 4)
            {
                return;
            }
            if (inputMode == 4)
            {
                if (actionHandler != null)
                {
                    actionHandler.handleCommand(command);
                }
            }
        }
        if (command == -11)
        {
            // In inputMode 4, -11 goes to the action handler and stops there; without a handler it
            // continues below.
            if (inputMode == 4)
            {
                if (actionHandler != null)
                {
                    actionHandler.handleCommand(command);
                    return;
                }
            } else
            {
                // With several buttons, -11 clears items, focuses the last button and sends it key
                // -5, activating it instead of passing the command on.
                if (buttons != null && buttons.length > 1)
                {
                    clearItems();
                    buttons[buttons.length - 1].setFocus(true);
                    buttons[buttons.length - 1].handleKey(-5);
                    return;
                }
                // With exactly one button, -11 shows the main screen and still falls through to
                // the base handler.
                if (buttons != null && buttons.length == 1)
                {
                    Game.showMainScreen();
                }
            }
        }
        // In inputMode 4, -7 also goes only to the action handler when one is set.
        if (command == -7 && inputMode == 4)
        {
            if (actionHandler != null)
            {
                actionHandler.handleCommand(command);
                return;
            }
        } else
        if (menuType == 23 && (command != -3 && command != -4 && command != -1 && command != -2 && command != -6 && command != -7) && (sliderWidget != null && sliderWidget.isFocused()))
        {
            // In type 23, a command other than -1 to -4, -6 or -7 that arrives while the slider
            // has focus moves focus to the message box before the base handler sees it.
            clearItems();
            Game.firstTextBox.setFocus(true);
        }
        if (command != -6)
        {
            // Every command except -6 that was not consumed above reaches the base handler.
            super.handleCommand(command);
        }
    }

    /**
     * Keeps the focus on one widget: the first focusable one when none has it, so keys always
     * reach a button once the automatic buttons appear.
     */
    private void layoutButtons()
    {
        // Null slots and widgets that cannot take focus are skipped.
        if (components != null && components.length > 0 && getFocused() == null)
            for (int idx = 0; idx < components.length; idx++)
                if (components[idx] != null && components[idx].canFocus)
                {
                    components[idx].setFocus(true);
                    break;
                }
    }

    /**
     * Static accessors give other code in the package the private action handler that
     * handleCommand forwards to in inputMode 4.
     */
    static ActionHandler getActionHandler(DialogScreen dialog)
    {
        return dialog.actionHandler;
    }

    static void setActionHandler(DialogScreen dialog, ActionHandler actionHandler)
    {
        dialog.actionHandler = actionHandler;
    }

    /**
     * Static, so it holds the slider from the latest type 23 dialog; dispatchKey and
     * pointerPressed read it.
     */
    public static Slider sliderWidget;
    private static final int[] offsetTable = {
            53, 49, 45, 41, 37, 33, 29, 25, 21, 17,
            13, 9, 5, 5, 9, 13, 17, 21, 25, 29,
            33, 37, 41, 45, 49, 53
    };
    private static final int[] weightTable = {
            5, 8, 9, 11, 12, 13, 14, 15, 15, 16,
            16, 16, 16, 11, 9, 8, 6, 5, 4, 3,
            2, 2, 1, 1, 1, 1
    };
    private static int offsetTableLength = offsetTable.length;
    /**
     * sizeTable is filled in the static block from weightTable, one entry per offsetTable entry.
     */
    private static int[] sizeTable = new int[offsetTableLength];
    /**
     * Horizontal shift of the type 9 carousel: set to ±30 by a key press and brought back to 0 by
     * paint.
     */
    private int slideOffset = 0;

    static
    {
        for (int idx = 0; idx < offsetTable.length; idx++)
        {
            // Each size is 6 + 2 * weight / 16 in integer division: weight 16 gives 8, weight 8
            // gives 7 and weight 5 gives 6.
            sizeTable[idx] = 6 + 2 * weightTable[idx] / 16;
        }

        // Shared statics start cleared before any dialog is built.
        delayFrames = 0;
        tickCount = 0;
        messageText = "";
        progressPercent = 0;
        twoButtonLayout = false;
    }
}
