/*
 * Shows a one-off notice box over the world and reveals its text one character per paint. Whether
 * the notice was already seen is read from game.shownFlags at construction and set on the first
 * unseen paint, so the same index later shows the alternate text. typeText handles colour markers,
 * two-line pages and the wait for fire or a tap, and paintMode draws the box's map marker as
 * unseen or seen. reset must be called before the box is reused, because the typing progress is
 * kept in fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessageBox {
    /**
     * Mode 1 uses the menuRectA frame size for the marker; any other value uses menuRectC and adds
     * an animation while unseen.
     */
    private int mode;
    private GameCanvas3 game;
    public int[] size;
    /**
     * Slot in game.shownFlags shared with the game, so other boxes with the same index see the
     * flag this one sets.
     */
    private int index;
    /**
     * Snapshot taken at construction. It is not updated when paint sets the shared flag, so this
     * box keeps the same text until it is rebuilt.
     */
    public boolean shown;
    private int animFrame;
    private int animTick;
    private int textX;
    private int lineY;
    private int startIndex;
    /**
     * Count of revealed characters, including the '*' and '&' markers.
     */
    private int charsShown;
    private boolean wrapPending;
    private boolean pagePaused;
    public boolean advanceRequested;

    public MessageBox(final GameCanvas3 midlet, final int n, final int[] array, final int n2) {
        this.size = new int[2];
        this.textX = 0;
        this.lineY = 0;
        this.mode = n;
        this.game = midlet;
        // Only the first two entries are copied. size[0] is the count and size[1] the row in
        // ChapterData.items.
        this.size[0] = array[0];
        this.size[1] = array[1];
        this.index = n2;
        this.shown = midlet.shownFlags[this.index];
    }

    /**
     * Draws the marker at (n, n2) only if its frame is on screen. The unseen frame is the left
     * cell of the image; the seen frame shifts the image left by one frame width to show the next
     * cell.
     */
    public final void paintMode(final Image image, final Image image2, final Graphics graphics, final int n, final int n2) {
        if (this.mode == 1) {
            if (!GameUtil.isOnScreen(n, n2, GameConfig.menuRectA[0], GameConfig.menuRectA[1])) {
                return;
            }
            if (!this.game.shownFlags[this.index]) {
                graphics.setClip(n, n2, GameConfig.menuRectA[0], GameConfig.menuRectA[1]);
                graphics.drawImage(image, n, n2, 20);
            } else {
                graphics.setClip(n, n2, GameConfig.menuRectA[0], GameConfig.menuRectA[1]);
                graphics.drawImage(image, n - GameConfig.menuRectA[0], n2, 20);
            }
        } else {
            if (!GameUtil.isOnScreen(n, n2, GameConfig.menuRectC[0], GameConfig.menuRectC[1])) {
                return;
            }
            if (!this.game.shownFlags[this.index]) {
                graphics.setClip(n, n2, GameConfig.menuRectC[0], GameConfig.menuRectC[1]);
                graphics.drawImage(image, n, n2, 20);
                // Only unseen non-mode-1 markers get the looping overlay from image2, sized and
                // offset by menuRectE.
                this.paintFrames(image2, GameConfig.menuRectE[3] + n, GameConfig.menuRectE[4] + n2, GameConfig.menuRectE[0], GameConfig.menuRectE[1], graphics, GameConfig.menuRectE[2]);
            } else {
                graphics.setClip(n, n2, GameConfig.menuRectC[0], GameConfig.menuRectC[1]);
                graphics.drawImage(image, n - GameConfig.menuRectC[0], n2, 20);
            }
        }
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    public final void paint(final Graphics graphics) {
        // Panel height is two text lines plus 8, centred vertically; with a 12-pixel font it is 32
        // high and its top is screenHeight/2 - 16. Text starts 3 below that top.
        UiRenderer.drawPanelLight(graphics, 0, (GameConfig.screenHeight >> 1) - ((GameConfig.uiFont.getHeight() << 1) + 2 + 6 >> 1), GameConfig.screenWidth, (GameConfig.uiFont.getHeight() << 1) + 2 + 6, true);
        if (this.shown) {
            this.typeText(new StringBuffer(GameConfig.menuNames[0]), 12, (GameConfig.screenHeight >> 1) - ((GameConfig.uiFont.getHeight() << 1) + 2 + 6 >> 1) + 3, graphics);
            return;
        }
        // Builds the message so the item name from ChapterData.items is red and the count and full
        // stop are white again.
        this.typeText(new StringBuffer(new StringBuffer(String.valueOf(GameConfig.menuNames[1])).append("\uff1a*").append(ChapterData.items[this.size[1]][1]).append(" x ").append(this.size[0]).append("&.").toString()), 12, (GameConfig.screenHeight >> 1) - ((GameConfig.uiFont.getHeight() << 1) + 2 + 6 >> 1) + 3, graphics);
        // Marked seen on the first paint, so a box built later for this index takes the shown
        // branch.
        this.game.shownFlags[this.index] = true;
    }

    // Reveals one more character per call; '*' switches the colour to red, '&' back to white.
    private boolean typeText(final StringBuffer sb, final int n, final int n2, final Graphics graphics) {
        boolean b = false;
        // The visible text is redrawn from startIndex on every call, so the pen position starts
        // again at the top-left each time.
        this.textX = 0;
        this.lineY = 0;
        graphics.setColor(16777215);
        if (this.charsShown < sb.length() && !this.pagePaused) {
            ++this.charsShown;
        } else {
            // When the text is paused or complete, an animated prompt is drawn at the panel's
            // bottom-right corner instead of revealing more.
            this.game.world.pointerSprite.setPosition(GameConfig.screenWidth - 12, (GameConfig.screenHeight >> 1) - ((GameConfig.uiFont.getHeight() << 1) + 2 + 6 >> 1) + ((GameConfig.uiFont.getHeight() << 1) + 2 + 6) - 3);
            this.game.world.pointerSprite.paint(graphics);
            this.game.world.pointerSprite.update();
        }
        if (this.pagePaused) {
            if (this.advanceRequested) {
                this.wrapPending = true;
            }
        } else if (this.charsShown == sb.length()) {
            // true is returned only on a call where all text is visible and no advance arrived. An
            // advance at that point sets the world's closeRequested instead.
            if (this.advanceRequested) {
                this.game.world.closeRequested = true;
            } else {
                b = true;
            }
        }
        for (int i = this.startIndex; i < this.charsShown; ++i) {
            // Lines wrap at screenWidth - 60. Overflow on the second line pauses the page.
            if (this.textX >= GameConfig.screenWidth - 60) {
                if (this.lineY != 0) {
                    this.pagePaused = true;
                    if (this.wrapPending) {
                        // The character that did not fit becomes the first one of the new page,
                        // and typing resumes on the next call.
                        this.startIndex = this.charsShown - 1;
                        this.pagePaused = false;
                        this.wrapPending = false;
                    }
                    break;
                }
                this.textX = 0;
                this.lineY += GameConfig.uiFont.getHeight() + 2;
            }
            if (sb.charAt(i) == '*') {
                graphics.setColor(16711680);
                ++i;
            }
            if (sb.charAt(i) == '&') {
                graphics.setColor(16777215);
                ++i;
            }
            graphics.drawChar(sb.charAt(i), n + this.textX, n2 + this.lineY, 20);
            this.textX += GameConfig.uiFont.charWidth(sb.charAt(i));
        }
        // An advance request is used by one call only; a request that arrives while characters are
        // still being revealed is dropped here.
        if (this.advanceRequested) {
            this.advanceRequested = false;
        }
        return b;
    }

    /**
     * Clears all typing progress so the next paint starts the text from its first character.
     */
    public final void reset() {
        this.textX = 0;
        this.lineY = 0;
        this.startIndex = 0;
        this.charsShown = 0;
        this.wrapPending = false;
        this.pagePaused = false;
        this.advanceRequested = false;
    }

    /**
     * Only keyFire and keyCenter ask to advance.
     */
    public final void handleKeyPress(final int n) {
        if (n == GameConfig.keyFire || n == GameConfig.keyCenter) {
            if (!this.advanceRequested) {
                this.advanceRequested = true;
            }
        }
    }

    /**
     * A tap inside regionFire asks to advance, like the fire key.
     */
    public final void handleTouch(final int n, final int n2) {
        if (GameUtil.hitTest(n, n2, GameConfig.regionFire, true)) {
            if (!this.advanceRequested) {
                this.advanceRequested = true;
            }
        }
    }

    // Draws one frame of a horizontal strip, advancing every second call.
    private void paintFrames(final Image image, final int n, final int n2, final int n3, final int n4, final Graphics graphics, final int n5) {
        graphics.setClip(n, n2, n3, n4);
        graphics.drawImage(image, n - n3 * this.animFrame, n2, 20);
        // Tick 2 moves to frame 1, tick 4 to frame 2, and so on, so each frame is drawn for two
        // calls; when the frame reaches n5, both counters return to 0.
        if (++this.animTick % 2 == 0) {
            ++this.animFrame;
        }
        if (this.animFrame == n5) {
            this.animFrame = 0;
            this.animTick = 0;
        }
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    public final void release() {
        if (this.size != null) {
            this.size = null;
        }
        if (this.game != null) {
            this.game = null;
        }
    }
}
