/*
 * Runs a pick-an-egg game: one cell per coin, up to what fits the width, is laid out, and the
 * player moves a selection by key or tap and presses the pick button. PickAction requests a result
 * and starts pickPhase. update() advances the animation each tick and loops it until startPick
 * sets busy; it then opens the cell and spends a coin. For a prize code it also counts delay ticks
 * before showing a prompt. The static accessors let the companion Action classes read and change
 * this state, and the static random is shared by board setup and startPick.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class LuckyPickScreen extends BaseScreen {

    /**
     * Number of cells: how many 32-pixel slots fit in the screen width, capped by the coin count;
     * zero shows the no-eggs message instead of a board.
     */
    private int cellCount;
    private int selectedIndex = 0;
    private int originX = 0;
    private int originY = 0;
    /**
     * Per-cell state: 0 unopened, 1 opened without a prize code, 2 opened with one; paint and
     * update both index it by selectedIndex.
     */
    private int[] cellState;
    /**
     * Sprite column for each cell, 0 to 7, picked at random in initBoard.
     */
    private int[] cellIcon;
    private OlaButton pickButton;
    /**
     * 0 when idle; PickAction sets 1, update counts it up each tick, and paint picks the marker
     * pose from it.
     */
    private int pickPhase = 0;
    /**
     * Set by startPick once a result arrives; update opens the cell only while this is true,
     * otherwise the animation restarts at phase 1.
     */
    private boolean busy = false;
    /**
     * Cells opened since the board was built; when it reaches cellCount the button switches to
     * play-again.
     */
    private int pickedCount = 0;
    private ActionButton closeCommand;
    private ActionButton helpCommand;
    private ActionButton channelCommand;
    private ActionButton menuCommand;
    /**
     * Shared by all instances; while true, the first pick press only shows instructions and paint
     * draws the hint icon instead of the marker.
     */
    private static boolean animateHint = true;
    /**
     * Prize code from the last result; "e" marks the local ten-coin bonus, which AddTenAction
     * credits without the network.
     */
    private String pendingCode = null;
    private String pendingText = null;
    /**
     * 0 when idle; set to 1 after a prize cell opens and then counted up each tick, and input is
     * ignored until it returns to 0.
     */
    private int delay = 0;
    /**
     * Set only when initBoard produced at least one cell; resume rebuilds the board while it is
     * false.
     */
    private boolean initialized = false;
    private int pickDelayTicks = 0;

    public LuckyPickScreen() {
        this.helpCommand = new ActionButton(Strings.getInstance().help, new HelpAction(this));
        super.addCommand(this.helpCommand);
        this.channelCommand = new ActionButton(Strings.getInstance().chatRoom, new ChannelAction(this));
        super.addCommand(this.channelCommand);
        this.menuCommand = new ActionButton(Strings.getInstance().menu, new ResetMenuAction(this));
        this.menuCommand.closeOnSelect = false;
        super.addCommand(this.menuCommand);
        this.closeCommand = new ActionButton(Strings.getInstance().close, new ClearPendingAction(this));
        super.addCommand(this.closeCommand);
        this.initBoard();
    }

    /**
     * Recomputes the cell count and origin exactly as initBoard does, and leaves the arrays alone
     * unless the count outgrows them; then the board is rebuilt.
     */
    public void onSizeChanged(int oldW, int oldH) {
        this.cellCount = (MainCanvas.screenWidth - 5) / 32;
        if (this.cellCount > MainCanvas.coinCount) {
            this.cellCount = MainCanvas.coinCount;
        }
        this.originX = (this.viewWidth - this.cellCount * 32) / 2;
        this.originY = (this.viewHeight - 30) / 2;
        if (this.cellCount > 0 && (this.cellState == null || this.cellCount > this.cellState.length)) {
            this.initBoard();
        }
    }

    /**
     * Reseeds the shared random from the clock and lays out a fresh board. Example: screen width
     * 240 gives (240-5)/32 = 7 cells, capped to 3 if only 3 coins remain; with viewWidth 240 and 7
     * cells, originX is (240-224)/2 = 8.
     */
    private void initBoard() {
        random.setSeed(System.currentTimeMillis());
        this.initialized = false;
        this.cellCount = (MainCanvas.screenWidth - 5) / 32;
        if (this.cellCount > MainCanvas.coinCount) {
            this.cellCount = MainCanvas.coinCount;
        }
        this.originX = (this.viewWidth - this.cellCount * 32) / 2;
        this.originY = (this.viewHeight - 30) / 2;
        // With no coins the arrays keep their previous contents and the pick button is not added,
        // so initialized stays false.
        if (this.cellCount > 0) {
            this.cellState = new int[this.cellCount];
            this.cellIcon = new int[this.cellCount];
            for (int i = 0; i < this.cellState.length; ++i) {
                this.cellState[i] = 0;
                // Java's % keeps the dividend's sign, so this yields -7..7, and the next step
                // folds it into 0..7.
                this.cellIcon[i] = LuckyPickScreen.random.nextInt() % 8;
                if (this.cellIcon[i] < 0) {
                    this.cellIcon[i] *= -1;
                }
            }
        }
        // Components are dropped so that the reused pick button, added below, is the only
        // component and takes focus.
        super.components = null;
        // The button is created once and kept across rebuilds; PickAction reads its caption to
        // choose between picking and restarting.
        if (this.pickButton == null) {
            this.pickButton = new OlaButton(Strings.getInstance().pick, new PickAction(this), this.viewWidth / 2 - 50, this.viewHeight * 3 / 4 - 15, 100, Fonts.large.getHeight() + 10);
        }
        if (this.cellCount > 0) {
            this.initialized = true;
            super.addComponent(this.pickButton);
            this.pickButton.setFocus(true);
        }
        this.selectedIndex = 0;
    }

    protected void paint(final Graphics g) {
        try {
            g.setColor(16777215);
            g.fillRect(0, 0, this.viewWidth, this.viewHeight);
            // With no cells, the no-eggs artwork and message replace the board.
            if (this.cellCount == 0) {
                g.drawRegion(MainCanvas.eggToolIcon, 0, 33, 33, 26, 0, this.viewWidth / 2 - 15, this.viewHeight / 2 - 30, 0);
                Fonts.regular.drawString(g, Strings.getInstance().noEggs, this.viewWidth / 2, this.viewHeight / 2, 1);
            } else {
                for (int i = 0; i < this.cellState.length; ++i) {
                    // Unopened cells take a 28-pixel-wide frame from the top strip at the cell's
                    // icon column; opened ones take a 33-pixel frame from the row at y 33, and
                    // state 2 adds an extra overlay above.
                    if (this.cellState[i] == 0) {
                        g.drawRegion(MainCanvas.eggToolIcon, 0 + this.cellIcon[i] * 28, 0, 28, 30, 0, this.originX + i * 32, this.originY, 0);
                    } else {
                        if (this.cellState[i] == 2) {
                            g.drawRegion(MainCanvas.eggToolIcon, 264, 33, 20, 19, 0, this.originX + i * 32 + 5, this.originY - 3, 0);
                        }
                        g.drawRegion(MainCanvas.eggToolIcon, this.cellIcon[i] * 33, 33, 33, 26, 0, this.originX + i * 32 - 3, this.originY + 8, 0);
                    }
                }
                // Marker pose follows pickPhase: phases 2 and 3 draw it 4 pixels lower than phase
                // 1 or phases above 6, and phases 4 to 6 swap in a different frame near the cell
                // top.
                if (this.pickPhase > 0) {
                    if (this.pickPhase >= 2 && this.pickPhase <= 6) {
                        if (this.pickPhase < 4) {
                            g.drawRegion(MainCanvas.eggToolIcon, 257, 0, 26, 26, 0, this.originX + this.selectedIndex * 32 + 6, this.originY - 21, 0);
                        } else {
                            g.drawRegion(MainCanvas.eggToolIcon, 224, 0, 33, 18, 0, this.originX + this.selectedIndex * 32 + 6, this.originY - 5, 0);
                        }
                    } else {
                        g.drawRegion(MainCanvas.eggToolIcon, 257, 0, 26, 26, 0, this.originX + this.selectedIndex * 32 + 6, this.originY - 25, 0);
                    }
                } else if (!LuckyPickScreen.animateHint) {
                    if (BaseScreen.frameTicks / 4 % 2 == 0) {
                        g.drawRegion(MainCanvas.eggToolIcon, 257, 0, 26, 26, 0, this.originX + this.selectedIndex * 32 + 6, this.originY - 19, 0);
                    } else {
                        g.drawRegion(MainCanvas.eggToolIcon, 257, 0, 26, 26, 0, this.originX + this.selectedIndex * 32 + 6, this.originY - 18, 0);
                    }
                } else if (BaseScreen.frameTicks / 4 % 2 == 0) {
                    IconRenderer.drawMediumIcon(g, -12, this.originX + this.selectedIndex * 32 + 9, this.originY + 20, 0);
                } else {
                    IconRenderer.drawMediumIcon(g, -12, this.originX + this.selectedIndex * 32 + 9, this.originY + 22, 0);
                }
                Fonts.regular.setColor(0);
                Fonts.regular.drawString(g, Strings.getInstance().eggCount + ": " + MainCanvas.coinCount, this.viewWidth / 2, this.leftMargin + this.viewHeight / 4, 1);
            }
        } catch (Exception e) {
            // Drawing errors are printed rather than thrown out of paint.
            e.printStackTrace();
        }
    }

    public void onKeyPressed(final int keyCode) {
        super.onKeyPressed(keyCode);
        // Selection is frozen while there are no cells, while a pick animation runs, and while a
        // prize prompt is pending.
        if (this.cellCount == 0 || this.pickPhase > 0 || this.delay > 0) {
            return;
        }
        if (keyCode == -3) {
            // Wraps backward; adding cellCount before subtracting keeps the value non-negative, so
            // index 0 of 5 becomes 4.
            this.selectedIndex = (this.selectedIndex + this.cellCount - 1) % this.cellCount;
        } else if (keyCode == -4) {
            // Wraps forward, so index 4 of 5 becomes 0.
            this.selectedIndex = (this.selectedIndex + 1) % this.cellCount;
        }
    }

    public void onKeyRepeated(final int keyCode) {
        // Held keys move the selection the same way as single presses.
        this.onKeyPressed(keyCode);
    }

    public void onPointerPressed(final int x, final int y) {
        super.onPointerPressed(x, y);
        if (this.cellCount == 0 || this.pickPhase > 0 || this.delay > 0) {
            return;
        }
        // The right bound is exclusive, so a tap exactly at originX + cellCount*32 selects no cell.
        if (x >= this.originX && x < this.originX + this.cellCount * 32 && y >= this.originY - 10 && y <= this.originY + 40) {
            // Example: originX 8 and x 75 give (75-8)/32 = 2.
            this.selectedIndex = (x - this.originX) / 32;
        }
    }

    protected void update() {
        super.update();
        super.updateComponents();
        // While a pick runs, the phase climbs one step per tick. Past 6 the cell opens if a result
        // has arrived; otherwise the animation loops from phase 1.
        if (this.pickPhase > 0) {
            ++this.pickPhase;
            if (this.pickPhase > 6 && this.cellState[this.selectedIndex] == 0) {
                if (this.busy) {
                    // A non-empty code marks the cell as a prize and starts the delay count that
                    // leads to the prompt below; an empty one opens the cell plainly.
                    if (this.pendingCode != null && this.pendingCode.length() > 0) {
                        this.cellState[this.selectedIndex] = 2;
                        this.delay = 1;
                    } else {
                        this.cellState[this.selectedIndex] = 1;
                    }
                    // A coin is spent on every reveal, prize or not.
                    --MainCanvas.coinCount;
                    ++this.pickedCount;
                    this.pickPhase = 0;
                } else {
                    this.pickPhase = 1;
                }
                // Once every cell has been opened, the caption flips, so PickAction rebuilds the
                // board instead of picking.
                if (this.pickedCount >= this.cellCount) {
                    this.pickButton.caption = Strings.getInstance().playAgain;
                }
            }
        }
        // delay runs from 1 past 20, so the prompt appears about 20 ticks after the reveal.
        if (this.delay > 0) {
            ++this.delay;
            if (this.delay > 20) {
                this.delay = 0;
                if (this.pendingCode != null && this.pendingCode.length() != 0) {
                    // Network prizes use prompt layout 19 and the local ten-coin bonus uses layout
                    // 1; OK goes to AddTenAction and cancel to the shared close action.
                    int layoutType = 19;
                    if (this.pendingCode.equals("e")) {
                        layoutType = 1;
                    }
                    final Action[] actions = {new AddTenAction(this), MainCanvas.closeAction};
                    final String[] labels = {Strings.getInstance().ok, Strings.getInstance().cancel};
                    MainCanvas.showPrompt(Strings.getInstance().received + " " + this.pendingText, labels, actions, layoutType);
                } else {
                    // If no pending code is left by now, a one-egg choice leading to AddOneAction
                    // is shown instead.
                    MainCanvas.showChoice(Strings.getInstance().received + " " + "1 tr\u1ee9ng Ola", Strings.getInstance().ok, new AddOneAction(this), 1);
                }
            }
        }
    }

    /**
     * Records the network result and releases the waiting animation by setting busy; update reads
     * both on its next tick past phase 6.
     */
    public void startPick(final String statusText, final String code, final long points) {
        this.pendingCode = code;
        this.pendingText = statusText;
        if (code == null || code.length() == 0) {
            // an empty result may randomly turn into the ten-egg bonus
            int rnd = LuckyPickScreen.random.nextInt();
            // Negating makes % 10 give 0..9. For example, rnd 1234567 gives r 7, which wins only
            // when the current millisecond count ends in 7 and fewer than 100 coins are held.
            if (rnd < 0) {
                rnd *= -1;
            }
            final int r;
            if ((r = rnd % 10) == System.currentTimeMillis() % 10L && MainCanvas.coinCount < 100) {
                this.pendingCode = "e";
                this.pendingText = "10 tr\u1ee9ng Ola";
            }
        }
        this.busy = true;
    }

    /**
     * Cancels a pick in progress: the animation returns to idle and the result flag is cleared.
     */
    public void stop() {
        this.busy = false;
        this.pickPhase = 0;
    }

    /**
     * Rebuilds only when the last build had no cells, so a board left empty for lack of coins is
     * retried.
     */
    public void resume() {
        if (!this.initialized) {
            this.initBoard();
        }
    }

    /**
     * These static accessors let the companion Action classes read and set private state without
     * checks, so callers must keep the phase rules described above.
     */
    static void setPendingCode(final LuckyPickScreen screen, final String code) {
        screen.pendingCode = code;
    }

    static OlaButton getPickButton(final LuckyPickScreen screen) {
        return screen.pickButton;
    }

    static boolean isAnimateHint() {
        return animateHint;
    }

    static void setAnimateHint(final boolean value) {
        LuckyPickScreen.animateHint = value;
    }

    static int[] getCellState(final LuckyPickScreen screen) {
        return screen.cellState;
    }

    static int getSelectedIndex(final LuckyPickScreen screen) {
        return screen.selectedIndex;
    }

    static int getPickPhase(final LuckyPickScreen screen) {
        return screen.pickPhase;
    }

    static void setBusy(final LuckyPickScreen screen, final boolean value) {
        screen.busy = value;
    }

    static void setPendingText(final LuckyPickScreen screen, final String text) {
        screen.pendingText = text;
    }

    static void setPickPhase(final LuckyPickScreen screen, final int phase) {
        screen.pickPhase = phase;
    }

    static int getDelay(final LuckyPickScreen screen) {
        return screen.delay;
    }

    static void reinitialize(final LuckyPickScreen screen) {
        screen.initBoard();
    }

    static void setPickedCount(final LuckyPickScreen screen, final int count) {
        screen.pickedCount = count;
    }

    static String getPendingCode(final LuckyPickScreen screen) {
        return screen.pendingCode;
    }

    /**
     * One generator shared by all instances; initBoard reseeds it from the clock on each rebuild.
     */
    public static Random random;

    static {
        LuckyPickScreen.random = new Random();
    }
}
