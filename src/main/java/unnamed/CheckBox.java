/*
 * Draws a labelled tick box that toggles on the fire key or a tap, then runs whichever of its two
 * optional actions matches the new state. Its size comes from the small font. Taps go through the
 * same key handler, so the same focus rule applies to both.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class CheckBox extends Component {

    /**
     * Static and shared by every box; each constructor overwrites it with the small font height,
     * so all boxes use the last value written.
     */
    public static int rowHeight = 14;
    public String label = "";
    public boolean checked = false;
    public Action onCheck;
    public Action onUncheck;
    public int totalWidth;
    public boolean showFrame = true;

    public CheckBox(String label) {
        rowHeight = Fonts.smallFont.getHeight();
        this.label = label;
        height = rowHeight;
        // Width is the row height, a 5 pixel gap and the label, e.g. a 12 pixel font and a 40
        // pixel label give 57.
        width = rowHeight + 5 + Fonts.smallFont.stringWidth(label);
        totalWidth = width;
    }

    public void update() {
    }

    public void draw(Graphics g) {
        if (isFocused() && showFrame) {
            MainCanvas.drawGradientPanel(g, left - 2, top - 2, totalWidth + 4, Fonts.smallFont.getHeight() + 3, 0x28, 0x4b);
        }
        g.setColor(MainCanvas.shadeColors[colorIndex]);
        // (rowHeight - 13) / 2 centres the 13 pixel box on the row; with rowHeight 14 it is 0, so
        // this 9 by 9 inner square sits 2 pixels in from the box corner.
        g.fillRect(left + 5, top + (rowHeight - 13) / 2 + 2, 9, 9);
        if (checked) {
            MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[20], left + 3, top + (rowHeight - 13) / 2, 13, 13, 1);
            g.setColor(0);
            g.fillRect(left + 5, top + (rowHeight - 13) / 2 + 2, 9, 9);
        } else {
            MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[20], left + 3, top + (rowHeight - 13) / 2, 13, 13, 1);
        }
        if (!isFocused()) {
            Fonts.smallFont.setColor(0);
            Fonts.smallFont.drawString(g, label, left + 13 + 5, top + (rowHeight - Fonts.smallFont.getHeight()) / 2, 0);
        } else if (showFrame) {
            Fonts.largeFont.setColor(16777215);
            Fonts.largeFont.drawString(g, label, left + 13 + 5, top + (rowHeight - Fonts.largeFont.getHeight()) / 2, 0);
            Fonts.largeFont.reset();
        } else {
            Fonts.smallFont.setColor(0);
            Fonts.smallFont.drawString(g, label, left + 13 + 5, top + (rowHeight - Fonts.smallFont.getHeight()) / 2, 0);
            Fonts.smallFont.reset();
        }
    }

    public String getTypeName() {
        return null;
    }

    public void handleKey(int keyCode) {
        // Key -5 toggles only while focused; the flag flips first, so the callback sees the new
        // state.
        if (isFocused() && keyCode == -5) {
            checked = !checked;
            canvas.requestRepaint();
            if (onCheck != null && checked) {
                onCheck.execute();
            } else if (onUncheck != null && !checked) {
                onUncheck.execute();
            }
        }
    }

    public void onPointerPressed(int x, int y) {
        if (x >= getLeft() && x <= getLeft() + getWidth() && y >= getTop() && y <= getTop() + getHeight()) {
            // Taps reuse the key path, so an unfocused box ignores them; the edges count as hits.
            handleKey(-5);
        }
    }

    public void onPointerReleased(int x, int y) {
    }
}
