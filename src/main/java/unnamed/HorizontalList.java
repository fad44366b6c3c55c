/*
 * Shows one value from a cyclic list between a left and a right arrow and lets the user step
 * through it. Values are kept as strings: the int constructor marks the list numeric, so draw
 * parses each value back and paints a bank item with its number, while the MenuItem constructor
 * keeps the items for richer text. Keys only start a three-step flash timer, and tick later moves
 * the selection and slides the text. Pointer presses highlight an arrow and the release steps the
 * index. Both paths wrap around the ends.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class HorizontalList extends Component {

    public static int sharedCounter = 0;
    /**
     * Static, so every list shares one arrow column width; the hit tests and separator lines both
     * use it.
     */
    public static int arrowWidth;
    public String[] values;
    public int selectedIndex = 0;
    public MenuItem[] items = null;
    public String label = "";
    public boolean numeric = false;
    /**
     * 0 for none, 1 while the left arrow is held, 2 for the right; any release clears it.
     */
    private int pressedArrow = 0;
    private int leftFlashTimer = 0;
    private int rightFlashTimer = 0;
    public boolean showBuyHint = true;

    /**
     * A null argument is ignored and a value not found leaves the index as it is; with duplicates
     * the last match wins because the loop does not stop.
     */
    public void selectValue(String str) {
        if (str == null) {
            return;
        }
        for (int j = 0; j < values.length; j++) {
            if (str.equals(values[j])) {
                selectedIndex = j;
            }
        }
    }

    public void selectRandom() {
        try {
            if (values != null && values.length > 0) {
                // Clock modulo length, e.g. a time ending in 1003 ms with 4 values gives index 3.
                selectedIndex = (int) (System.currentTimeMillis() % values.length);
            }
        } catch (Exception ex) {
            selectedIndex = 0;
        }
    }

    public HorizontalList(int[] values, String label, int left, int top, int width) {
        this.values = new String[values.length];
        for (int j = 0; j < values.length; j++) {
            this.values[j] = String.valueOf(values[j]);
        }
        this.label = label;
        this.left = left;
        this.top = top;
        this.width = width;
        // Height follows the bank item size rather than the font, since numeric values are drawn
        // as items.
        height = ItemBank.getInstance().getItemHeight(0) + 6;
        colorIndex = 40;
        numeric = true;
    }

    public HorizontalList(String[] values, String label, int left, int top, int width) {
        this.values = values;
        this.label = label;
        this.left = left;
        this.top = top;
        this.width = width;
        height = Fonts.smallFont.getHeight() + 6;
        colorIndex = 40;
        numeric = false;
    }

    public HorizontalList(MenuItem[] items, String label, int left, int top, int width) {
        this.items = items;
        if (items != null) {
            values = new String[items.length];
        }
        for (int j = 0; j < items.length; j++) {
            values[j] = items[j].getLabel();
        }
        this.label = label;
        this.left = left;
        this.top = top;
        this.width = width;
        height = Fonts.smallFont.getHeight() + 6;
        colorIndex = 40;
        numeric = false;
    }

    public String getSelectedValue() {
        return values[selectedIndex];
    }

    public void update() {
    }

    public void draw(Graphics g) {
        MainCanvas.drawPanel(g, left, top, width, height, 4);
        g.setColor(MainCanvas.shadeColors[10]);
        g.fillRect(left + arrowWidth, top + 1, 1, height - 2);
        g.fillRect(left + width - arrowWidth, top + 1, 1, height - 2);
        if (label != null && label.length() > 0) {
            Fonts.boldFont.setColor(0);
            Fonts.boldFont.setStyle(1);
            Fonts.boldFont.drawString(g, label, left + width / 2, top - Fonts.smallFont.getHeight(), 1);
        }
        // The plain string is the default. For MenuItem lists the item's own text replaces it:
        // type 1 items are read through Message2's selected text, and a null result falls back to
        // getText.
        String txt = values[selectedIndex];
        if (items != null && items[selectedIndex] != null) {
            if (items[selectedIndex].getType() == 1) {
                txt = ((Message2) items[selectedIndex]).getSelectedText();
            } else {
                txt = items[selectedIndex].getText();
            }
            if (txt == null) {
                txt = items[selectedIndex].getText();
            }
        }
        if (isFocused()) {
            Fonts.largeFont.setColor(16777215);
            // Clips to the area between the arrows so the sliding text cannot paint over them.
            g.setClip(left + arrowWidth + 2, top, width - 2 * arrowWidth - 4, height);
            int d = 0;
            // The text shifts 10 pixels per remaining timer step, e.g. 3 left steps give -30. If
            // both timers run, the right one wins because it is assigned last.
            if (leftFlashTimer > 0 || pressedArrow == 1) {
                d = -10 * leftFlashTimer;
            }
            if (rightFlashTimer > 0 || pressedArrow == 2) {
                d = 10 * rightFlashTimer;
            }
            if (numeric) {
                ItemBank.getInstance().drawItem(g, Integer.parseInt(values[selectedIndex]), left + width / 2 + 4 + d, top + height / 2 + 4, 3);
                Fonts.smallFont.setColor(0);
                Fonts.smallFont.drawString(g, "(" + values[selectedIndex] + ")", left + width / 2 + 27 + d, top + height / 2 + 4 - Fonts.smallFont.getHeight() / 2, 1);
                Fonts.largeFont.setColor(16777215);
                // The clip is reset before the hint so the line drawn below the box is not cut
                // off.
                g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
                if (showBuyHint) {
                    Fonts.largeFont.drawString(g, "BUYVIP  " + MainCanvas.pendingTarget.replace('_', '-') + "  " + values[selectedIndex], left + width / 2, top + height / 2 + 4 + Fonts.largeFont.getHeight(), 1);
                }
            } else if (width - 30 > Fonts.largeFont.stringWidth(txt)) {
                Fonts.largeFont.drawString(g, txt, left + width / 2 + d, top + (height - Fonts.largeFont.getHeight()) / 2, 1);
            } else {
                Fonts.largeFont.drawString(g, txt, left + 2 + arrowWidth + d, top + (height - Fonts.largeFont.getHeight()) / 2, 0);
            }
            g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        } else {
            Fonts.smallFont.setColor(0);
            if (numeric) {
                ItemBank.getInstance().drawItem(g, Integer.parseInt(values[selectedIndex]), left + width / 2 + 4, top + height / 2 + 4, 3);
                Fonts.smallFont.setColor(0);
                Fonts.smallFont.drawString(g, "(" + values[selectedIndex] + ")", left + width / 2 + 27, top + height / 2 + 4 - Fonts.smallFont.getHeight() / 2, 1);
                Fonts.largeFont.setColor(16777215);
                g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
                if (showBuyHint) {
                    Fonts.largeFont.drawString(g, "BUYVIP  " + MainCanvas.pendingTarget.replace('_', '-') + "  " + values[selectedIndex], left + width / 2, top + height / 2 + 4 + Fonts.largeFont.getHeight(), 1);
                }
            } else if (width - 30 > Fonts.smallFont.stringWidth(txt)) {
                Fonts.smallFont.drawString(g, txt, left + width / 2, top + (height - Fonts.smallFont.getHeight()) / 2, 1);
            } else {
                // Unfocused short text needs no clip, so the clip is set only for the long,
                // left-aligned case.
                g.setClip(left + arrowWidth + 2, top, width - 2 * arrowWidth - 4, height);
                Fonts.smallFont.drawString(g, txt, left + 2 + arrowWidth, top + (height - Fonts.smallFont.getHeight()) / 2, 0);
                g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
            }
        }
        g.setColor(MainCanvas.shadeColors[10]);
        // a1 and a2 push the matching arrow 1 pixel outward while it is flashing or held, giving a
        // pressed look.
        int a1 = 0;
        if (leftFlashTimer > 0 || pressedArrow == 1) {
            a1 = 1;
        }
        int a2 = width - arrowWidth;
        if (rightFlashTimer > 0 || pressedArrow == 2) {
            a2++;
        }
        g.fillTriangle(left + 4 + a1, top + height / 2, left + 11 + a1, top + height / 2 - 3, left + 11 + a1, top + height / 2 + 4);
        g.fillTriangle(left + 5 + a2, top + height / 2 - 3, left + 5 + a2, top + height / 2 + 4, left + 12 + a2, top + height / 2);
        if (isFocused()) {
            g.setColor(MainCanvas.shadeColors[60]);
            MainCanvas.drawShadedFrame(g, colorIndex, left, top, width, height, 1);
        } else {
            MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[70], left, top, width, height + 1, 1);
        }
    }

    public String getTypeName() {
        return "horizontalList";
    }

    /**
     * Keys -3 and -4 only start the flash; tick applies the step two ticks later.
     */
    public void handleKey(int keyCode) {
        if (keyCode == -3) {
            leftFlashTimer = 3;
        } else if (keyCode == -4) {
            rightFlashTimer = 3;
        }
    }

    /**
     * A press only records which arrow is under the finger; the value does not change yet.
     */
    public void onPointerPressed(int x, int y) {
        if (x >= left && x <= left + arrowWidth && y >= top && y <= top + height) {
            pressedArrow = 1;
        } else if (x >= left + width - arrowWidth && x <= left + width && y >= top && y <= top + height) {
            pressedArrow = 2;
        }
        canvas.requestRepaint();
    }

    public void onPointerReleased(int x, int y) {
        if (x >= left && x <= left + arrowWidth && y >= top && y <= top + height) {
            // Adding the length before subtracting keeps the modulo non-negative, e.g. index 0 of
            // 4 values becomes 3.
            selectedIndex = (selectedIndex + values.length - 1) % values.length;
        } else if (x >= left + width - arrowWidth && x <= left + width && y >= top && y <= top + height) {
            selectedIndex = (selectedIndex + 1) % values.length;
        }
        // Cleared on any release, even one outside the arrows, so dragging off an arrow cancels
        // the step.
        pressedArrow = 0;
        canvas.requestRepaint();
    }

    public void tick() {
        // the selection moves when a key flash timer reaches its last step
        if (leftFlashTimer > 0) {
            leftFlashTimer--;
            canvas.requestRepaint();
        }
        // Trace: a key sets 3; the first tick brings it to 2, the second to 1 and moves the
        // selection, and the third to 0. The check comes after the decrement, so each key press
        // moves the selection once.
        if (leftFlashTimer == 1) {
            selectedIndex = (selectedIndex + values.length - 1) % values.length;
        }
        if (rightFlashTimer > 0) {
            rightFlashTimer--;
            canvas.requestRepaint();
        }
        if (rightFlashTimer == 1) {
            selectedIndex = (selectedIndex + 1) % values.length;
        }
    }
}
