/*
 * A push button. Fired by key, or tapped while active, it plays a short press animation and then
 * runs its action. A tap on an inactive button runs the action at once and closes the canvas menu.
 * The caption is drawn larger in white while focused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class OlaButton extends Component {

    public String caption;
    public Action action;
    /**
     * Counts down from 3 in tick; any non-zero value draws the pressed panel.
     */
    private int pressTimer = 0;

    public OlaButton(String caption, Action action, int left, int top, int width, int height) {
        this.caption = caption;
        this.action = action;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public void update() {
    }

    public void draw(Graphics g) {
        g.setColor(MainCanvas.shadeColors[40]);
        g.fillRect(left + 1, top + 1, width - 2, height - 2);
        if (pressTimer > 0) {
            MainCanvas.drawPanel(g, left, top, width, height, MainCanvas.shadeColors[50]);
        } else {
            MainCanvas.drawPanelFrame(g, left, top, width, height);
        }
        if (isFocused()) {
            Fonts.largeFont.setColor(16777215);
            Fonts.largeFont.drawString(g, caption, left + width / 2, top + (height - Fonts.largeFont.getHeight()) / 2, 1);
        } else {
            Fonts.smallFont.setColor(0);
            Fonts.smallFont.drawString(g, caption, left + width / 2, top + (height - Fonts.smallFont.getHeight()) / 2, 1);
        }
        if (isFocused()) {
            MainCanvas.drawShadedFrame(g, colorIndex, left + 1, top + 1, width - 2, height - 2, 0);
        }
    }

    public void tick() {
        // the action fires when the press animation has run down
        if (pressTimer > 0 && pressTimer <= 3) {
            pressTimer--;
        }
        // A key or tap sets 3; the first tick makes it 2, and the second makes it 1, which zeroes
        // the timer and then fires the action. Without an action, the timer reaches 0 on the third
        // tick.
        if (pressTimer == 1 && action != null) {
            pressTimer = 0;
            canvas.requestRepaint();
            action.execute();
        }
    }

    public String getTypeName() {
        return "olaButton";
    }

    public void setFocus(boolean f) {
        super.setFocus(f);
        // Any focus change cancels a pending press.
        pressTimer = 0;
    }

    public void handleKey(int keyCode) {
        if (keyCode == -5) {
            pressTimer = 3;
            canvas.requestRepaint();
        }
    }

    public void onPointerPressed(int x, int y) {
        if (x >= left && x <= left + width && y >= top && y <= top + height) {
            // Inactive buttons skip the animation and close the menu after running the action.
            if (!active) {
                if (action != null) {
                    action.execute();
                    canvas.closeMenu();
                }
            } else {
                pressTimer = 3;
                canvas.requestRepaint();
            }
        }
    }

    public void onPointerReleased(int x, int y) {
    }
}
