/*
 * Renders one feed message as a card. The card has a header row with the title and a relative age,
 * like and comment counters, an optional status picture beside the wrapped text, and sender type
 * icons in the corner. The constructor does the layout once, wrapping the text, building the
 * header string and fixing the height, so draw only paints. The fire key or a second tap opens a
 * popup menu. It lists the message's commands plus comment and like entries, each bound to a small
 * action class that reaches back through the static getters.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MessageItem extends Component {

    private Message message;
    private String[] lines;
    private String title;
    private String text;
    /**
     * Badge code taken from the message flags; it is set to 0 when a status picture is shown, so
     * the two never appear together.
     */
    private byte status;
    /**
     * Left shift of the text lines; it stays 0 without a status picture.
     */
    private int indentOffset = 0;
    private int iconIndex = -1;
    public boolean highlighted = true;
    public ItemListScreen sender = null;
    private Profile senderProfile;
    /**
     * Taps since the last focus change; setFocus resets it.
     */
    private int pressCount = 0;
    /**
     * -1 means no sender icon; other values are medium icon indexes chosen from the profile type.
     */
    private int iconCode = -1;
    private int textIndent = 0;
    private String timeText = "";

    /**
     * Picks the first unit whose limit the age is under: seconds under a minute, minutes under an
     * hour, then hours, days, months of 30 days, and years of 365 days beyond that. Seconds and
     * minutes use integer division, e.g. 150000 ms gives 2 followed by the minutes word. Longer
     * units go through AudioFormats.elapsedUnits.
     */
    public void updateTimeText(long delta) {
        if (delta < 60000L) {
            timeText = delta / 1000L + " " + Strings.getInstance().seconds + " " + Strings.getInstance().before;
        } else if (delta < 3600000L) {
            timeText = delta / 60000L + " " + Strings.getInstance().minutes + " " + Strings.getInstance().before;
        } else if (delta < 86400000L) {
            timeText = AudioFormats.elapsedUnits(delta, 3600000L) + " " + Strings.getInstance().hours + " " + Strings.getInstance().before;
        } else if (delta < 2592000000L) {
            timeText = AudioFormats.elapsedUnits(delta, 86400000L) + " " + Strings.getInstance().days + " " + Strings.getInstance().before;
        } else if (delta < 31536000000L) {
            timeText = AudioFormats.elapsedUnits(delta, 2592000000L) + " " + Strings.getInstance().months + " " + Strings.getInstance().before;
        } else {
            timeText = AudioFormats.elapsedUnits(delta, 31536000000L) + " " + Strings.getInstance().years + " " + Strings.getInstance().before;
        }
    }

    public MessageItem(Message message, int left, int top, int width) {
        this.message = message;
        iconCode = -1;
        if (message.getCommands() != null && message.getCommands().length > 0) {
            // Every command with a profile overwrites senderProfile, so the last such command
            // decides the sender and its icon.
            for (int j = 0; j < message.getCommands().length; j++) {
                if (message.getCommands()[j].getProfile() != null) {
                    senderProfile = message.getCommands()[j].getProfile();
                    if (senderProfile.profileType == 1) {
                        if (senderProfile.statusCode == '3' || senderProfile.statusCode == '5') {
                            iconCode = -23;
                        } else {
                            iconCode = -14;
                        }
                    } else if (senderProfile.profileType == 3) {
                        iconCode = -16;
                    } else if (senderProfile.profileType == 2) {
                        iconCode = -15;
                    } else {
                        iconCode = -17;
                    }
                }
            }
        }
        this.left = left;
        this.top = top;
        this.width = width;
        status = message.getFlags();
        indentOffset = 0;
        iconIndex = -1;
        // If statusIndex is 0, the index becomes -1 and the widths lookup throws. The catch then
        // keeps indentOffset at 0 and the flags, so the card shows a badge instead of a picture.
        try {
            iconIndex = message.getStatusIndex() - 1;
            indentOffset = 4 + StatusIcons.widths[iconIndex];
            status = 0;
        } catch (Exception ex) {
        }
        // The wrapping width leaves 4 pixels of margin plus the status picture column.
        lines = Fonts.wrapText(IconRenderer.expandEmoticons(message.getText()), width - 4 - indentOffset, Fonts.smallFont);
        title = message.getTitle();
        if (status != 0) {
            // Leaves room at the left of the header for the badge drawn at left + 5.
            textIndent = 25;
        }
        updateTimeText(System.currentTimeMillis() - this.message.getTimestamp());
        int timeWidth = Fonts.smallFont.stringWidth(" (" + timeText + ")");
        // The title is cut so that it and the bracketed age fit with 5 pixels to spare; the age is
        // kept whole.
        text = AudioFormats.truncate(title, width - timeWidth - 5, Fonts.smallFont) + " (" + timeText + ")";
        // One row per wrapped line plus the header row and 12 pixels of padding, e.g. 3 lines in a
        // 12 pixel font give 10 + 48 + 2 = 60. With a status picture the minimum is 10 + 50 + 12 +
        // 2 = 74.
        height = 10 + (lines.length + 1) * Fonts.smallFont.getHeight() + 2;
        if (iconIndex > -1 && height < 10 + (50 + Fonts.smallFont.getHeight()) + 2) {
            height = 10 + (50 + Fonts.smallFont.getHeight()) + 2;
        }
        colorIndex = 76;
    }

    public void draw(Graphics g) {
        if (!isFocused()) {
            Fonts.smallFont.setStyle(Font.STYLE_BOLD | Font.STYLE_ITALIC | Font.STYLE_UNDERLINED);
            Fonts.largeFont.reset();
            g.setColor(MainCanvas.shadeColors[40]);
            g.fillRect(left + 2 - 1, top, width - 4 + 2, Fonts.largeFont.getHeight());
            MainCanvas.drawRoundedBoxTop(g, MainCanvas.shadeColors[20], left + 2 - 2, top - 1, width - 4 + 4, Fonts.largeFont.getHeight() + 2, 1);
            Fonts.largeFont.setColor(16777215);
            Fonts.largeFont.drawString(g, text, left + 2 + 2 + textIndent, top, 0);
            if (highlighted) {
                g.setColor(MainCanvas.shadeColors[74]);
            } else {
                g.setColor(MainCanvas.shadeColors[74]);
            }
            MainCanvas.drawLightFrame(g, 2 * colorIndex / 3, left, top + Fonts.smallFont.getHeight(), width, height - Fonts.smallFont.getHeight(), 1);
            Fonts.smallFont.reset();
        } else {
            TextRenderer fnt;
            if (MainCanvas.screenSizeClass == 2) {
                fnt = Fonts.largeFont;
                fnt.setColor(0);
                fnt.setStyle(Font.STYLE_BOLD);
            } else {
                fnt = Fonts.largeFont;
            }
            g.setColor(MainCanvas.shadeColors[30]);
            g.fillRect(left + 2 - 1, top, width - 4 + 2, Fonts.largeFont.getHeight() + 2);
            g.setColor(colorIndex);
            MainCanvas.drawRoundedBox(g, MainCanvas.shadeColors[20], left, top, width, height - Fonts.largeFont.getHeight() + fnt.getHeight() + 1, 1);
            MainCanvas.drawBell(g, left + 1, top, width - 1);
            fnt.drawString(g, text, left + 2 + 2 + textIndent, top + 1, 0);
            g.setColor(MainCanvas.shadeColors[40]);
        }
        // lcx moves the comment icon left by the like icon's width when both are shown.
        int lcx = 0;
        if (message.getLikeCount() > 0) {
            g.drawImage(MainCanvas.likeIcon, left + width - 2 - 2 - MainCanvas.likeIcon.getWidth(), top + (Fonts.smallFont.getHeight() + 2 - MainCanvas.likeIcon.getHeight()) / 2, 0);
            lcx = 2 + MainCanvas.likeIcon.getWidth();
            NumberRenderer.drawNumber(g, message.getLikeCount(), left + width - 2 - 8, top + (Fonts.smallFont.getHeight() + 2 - MainCanvas.likeIcon.getHeight()) / 2, 0);
        }
        if (message.getCommentCount() > 0 || message.hasPhotos()) {
            g.drawImage(MainCanvas.commentIcon, left + width - 2 - 2 - MainCanvas.commentIcon.getWidth() - lcx, top + (Fonts.smallFont.getHeight() + 2 - MainCanvas.commentIcon.getHeight()) / 2, 0);
            if (message.getCommentCount() > 0) {
                NumberRenderer.drawNumber(g, message.getCommentCount(), left + width - 2 - 8 - lcx, top + (Fonts.smallFont.getHeight() + 2 - MainCanvas.commentIcon.getHeight()) / 2, 0);
            }
        }
        if (iconIndex > -1) {
            StatusIcons.drawStatus(g, iconIndex, left + 2, top + 5 + Fonts.smallFont.getHeight(), 0);
        }
        if (!isFocused()) {
            Fonts.smallFont.reset();
            Fonts.smallFont.setColor(0);
            for (int b = 0; b < lines.length; b++) {
                Fonts.drawMenuItem(Fonts.smallFont, g, lines[b], left + 2 + indentOffset, top + 5 + (b + 1) * Fonts.smallFont.getHeight(), 0);
            }
            if (status == 1) {
                g.drawImage(MainCanvas.clanLeaderIcon, left + 2 + 3, top + 0, 0);
            } else if (status == 2) {
                g.drawImage(MainCanvas.clanLeader2Icon, left + 2 + 3, top + 1, 0);
            } else if (status > 2) {
                // Badge codes above 2 map to medium icons by subtracting 27.
                IconRenderer.drawMediumIcon(g, status - 2 - 25, left + 2 + 3, top + 1, 0);
            }
        } else {
            Fonts.smallFont.reset();
            Fonts.smallFont.setColor(0);
            for (int b = 0; b < lines.length; b++) {
                Fonts.drawMenuItem(Fonts.smallFont, g, lines[b], left + 2 + indentOffset, top + 5 + (b + 1) * Fonts.smallFont.getHeight(), 0);
            }
            if (status == 1) {
                g.drawImage(MainCanvas.clanLeaderIcon, left + 2 + 3, top + 1, 0);
            } else if (status == 2) {
                g.drawImage(MainCanvas.clanLeader2Icon, left + 2 + 3, top + 1, 0);
            } else if (status > 2) {
                IconRenderer.drawMediumIcon(g, status - 2 - 25, left + 2 + 3, top + 1, 0);
            }
        }
        // iconCode is set only alongside a non-null senderProfile, so the profile reads below have
        // a value.
        if (iconCode != -1) {
            IconRenderer.drawMediumIcon(g, iconCode, left + width - 2, top + height - 2, Graphics.BOTTOM | Graphics.RIGHT);
            if (senderProfile.verified) {
                MainCanvas.drawStarIcon(g, left + width - 21, top + height - 17);
            }
            if (senderProfile.statusCode == '0') {
                IconRenderer.drawMediumIcon(g, 0, left + width - 8, top + height - 20, 0);
            } else if (senderProfile.statusCode == '2') {
                IconRenderer.drawMediumIcon(g, -18, left + width - 8, top + height - 19, 0);
            }
        }
    }

    public String getTypeName() {
        return "meMessage";
    }

    private void showActions() {
        if (message.getCommands() != null && message.getCommands().length != 0) {
            // Clears the cached menu so this message's entries are built fresh.
            canvas.menuCache = null;
            Command2[] commands = message.getCommands();
            for (int j = 0; j < commands.length; j++) {
                final int ccm = j;
                // the extra actions go in just before the last two entries
                if (j == commands.length - 2) {
                    // With fewer than two commands, j never reaches length - 2, so the comments
                    // and like entries are not added. The comments entry is also skipped when the
                    // opening screen is already the comments screen.
                    if ((message.hasPhotos() || message.getCommentCount() > 0) && (sender == null || !sender.displayName.equals(Strings.getInstance().viewComments))) {
                        canvas.addMenuItem(new ActionButton(Strings.getInstance().viewComments,
                                new MessageOpenAction(this)));
                    }
                    // Request type 1 offers dislike; any other value offers like.
                    if (message.getRequestType() == 1) {
                        canvas.addMenuItem(new ActionButton(Strings.getInstance().dislike,
                                new MessageRejectAction(this)));
                    } else {
                        canvas.addMenuItem(new ActionButton(Strings.getInstance().like,
                                new MessageAcceptAction(this)));
                    }
                }
                // Each button gets its own index, so its action runs the command it was built for.
                ActionButton cmd = new ActionButton(commands[ccm].getLabel(),
                        new MediaOpenAction(this, commands, ccm));
                canvas.addMenuItem(cmd);
            }
            int cy = top + height / 2;
            // Keeps the menu anchor on screen when the card is scrolled above the top.
            if (cy <= 0) cy = 1;
            canvas.showMenuAt(left + width / 2, cy);
        }
    }

    public void handleKey(int keyCode) {
        if (keyCode == -5) {
            showActions();
        }
    }

    public void setFocus(boolean f) {
        super.setFocus(f);
        pressCount = 0;
    }

    public void onPointerPressed(int x, int y) {
        pressCount++;
        // The first tap after a focus change only counts. The menu opens from the second tap, and
        // only in the body below the header row.
        if (isFocused() && pressCount > 1) {
            if (x >= left && x <= left + width
                    && y >= top + Fonts.smallFont.getHeight() + 1 && y <= top + height) {
                showActions();
            }
        }
    }

    public void onPointerReleased(int x, int y) {
    }

    /**
     * Static accessors let the action classes reach the private message and sender profile.
     */
    static Message getMessage(MessageItem item) {
        return item.message;
    }

    static Profile getProfile(MessageItem item) {
        return item.senderProfile;
    }
}
