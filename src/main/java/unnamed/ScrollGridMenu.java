/*
 * Draws a pannable map of labelled boxes laid out on a grid, with arrow keys or screen regions
 * used to move it. setup copies the caller's per-entry arrays (label, column and row, node id,
 * highlight ids, link directions) and centres the grid. paint is then called every frame: it draws
 * the header bars, the bobbing arrows and the clipped grid, and moves scrollX or scrollY by 5 px
 * while a direction flag is set. The key and pointer handlers only set or clear those flags, so
 * all movement happens in paint. Both headerLines entries must be set before paint, because
 * drawString does not accept null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ScrollGridMenu {

    /* values used in links: direction of the connector drawn from a cell */
    public final int linkUp;
    public final int linkDown;
    public final int linkLeft;
    public final int linkRight;

    /**
     * Frame counter for the current node's blinking label; drawGrid increments it and sets it back
     * to 0 once it passes 12.
     */
    public byte blinkCounter;

    /**
     * Direction flags are set by onKeyPressed or onPointerPressed and cleared by onKeyReleased or
     * stopScroll. paint reads them once per frame to scroll.
     */
    public boolean upPressed;
    public boolean downPressed;
    public boolean leftPressed;
    public boolean rightPressed;
    /**
     * When true, drawGrid also outlines the whole grid area in blue.
     */
    public boolean showOutline;

    public GameCanvas3 canvas;
    /**
     * Height of each of the top and bottom bars: two text lines of font height plus 2 px each. A
     * font height of 13 gives (13 + 2) * 2 = 30.
     */
    public int headerHeight;
    /**
     * Cells are as wide as five copies of that one character in the UI font.
     */
    public int cellWidth;
    public int cellHeight;
    /**
     * Gap in pixels between neighbouring cells; each connector is drawn exactly this long, so it
     * spans the gap.
     */
    public int spacing;

    /**
     * Compared with nodeIds to decide which entry's label blinks.
     */
    public int currentNode;
    /**
     * Pixel shift shared by all four arrows, stepping one pixel per paint.
     */
    public int arrowOffset;
    public boolean arrowRising;
    /**
     * Index 0 is drawn in yellow on the first header line and index 1 in red on the second.
     */
    public String[] headerLines;
    public String[] labels;
    /**
     * Per entry, [column, row] in grid units. The pixel x is column * (cellWidth + spacing) +
     * scrollX, and y is built the same way from the row.
     */
    public int[][] positions;
    public int[] nodeIds;
    /**
     * Per entry, the StoryProgress values that turn the entry yellow instead of white.
     */
    public int[][] highlightIds;
    /**
     * Per entry, the directions (the linkUp to linkRight values) in which a connector leaves the
     * cell.
     */
    public int[][] links;
    /**
     * Largest column and row index, one less than the counts passed to setup.
     */
    public int lastColumn;
    public int lastRow;
    /**
     * Screen position of the grid's top-left corner, changed only by setup and paint.
     */
    public int scrollX;
    public int scrollY;

    /**
     * Only sizes the cells and the header from the UI font; the entry arrays stay null until setup
     * is called.
     */
    public ScrollGridMenu(GameCanvas3 canvas, int currentNode) {
        this.linkUp = 0;
        this.linkDown = 1;
        this.linkLeft = 2;
        this.linkRight = 3;
        this.headerHeight = (GameConfig.uiFont.getHeight() + 2) * 2;
        this.cellWidth = 5 * GameConfig.uiFont.charWidth('\u56fd');
        this.cellHeight = GameConfig.uiFont.getHeight() + 6;
        this.spacing = 15;
        this.headerLines = new String[2];
        this.currentNode = currentNode;
        this.canvas = canvas;
    }

    /**
     * Draws an 11 px arrow with its tip at (i, j), pointing up; the other three arrow helpers
     * mirror it in their own direction.
     */
    private static void drawUpArrow(Graphics g, int i, int j) {
        g.drawLine(i, j, i, j + 11);
        g.drawLine(i, j, i - 4, j + 4);
        g.drawLine(i, j, i + 4, j + 4);
    }

    /**
     * Anchor 17 is HCENTER | TOP, so the text is centred on a cell whose left edge is i and starts
     * 3 px below its top j.
     */
    private void drawLabel(Graphics g, String s, int i, int j) {
        g.drawString(s, this.cellWidth / 2 + i, j + 3, 17);
    }

    /**
     * True if StoryProgress.value equals any id. An empty array gives false.
     */
    private static boolean isHighlighted(int[] ids) {
        boolean any = false;
        for (int i = 0; i < ids.length; i++) {
            if (StoryProgress.value == ids[i]) {
                any = true;
            }
        }
        return any;
    }

    /**
     * Columns of cellWidth with spacing between them. With lastColumn 2, cellWidth 60 and spacing
     * 15 the width is 3 * 60 + 2 * 15 = 210.
     */
    private int getGridWidth() {
        return (this.lastColumn + 1) * this.cellWidth + this.lastColumn * this.spacing;
    }

    private static void drawDownArrow(Graphics g, int i, int j) {
        g.drawLine(i, j, i, j - 11);
        g.drawLine(i, j, i - 4, j - 4);
        g.drawLine(i, j, i + 4, j - 4);
    }

    /**
     * Same rule for rows. With lastRow 2, cellHeight 19 and spacing 15 the height is 3 * 19 + 2 *
     * 15 = 87.
     */
    private int getGridHeight() {
        return (this.lastRow + 1) * this.cellHeight + this.lastRow * this.spacing;
    }

    private static void drawLeftArrow(Graphics g, int i, int j) {
        g.drawLine(i, j, i + 11, j);
        g.drawLine(i, j, i + 4, j - 4);
        g.drawLine(i, j, i + 4, j + 4);
    }

    private static void drawRightArrow(Graphics g, int i, int j) {
        g.drawLine(i, j, i - 11, j);
        g.drawLine(i, j, i - 4, j - 4);
        g.drawLine(i, j, i - 4, j + 4);
    }

    /**
     * Draws each entry at origin (i, j) plus its grid offset: cell border, label, then connectors.
     * Every per-entry array must be at least as long as labels, since all of them are indexed by
     * k.
     */
    private void drawGrid(Graphics g, int i, int j) {
        for (int k = 0; k < this.labels.length; k++) {
            if (isHighlighted(this.highlightIds[k])) {
                g.setColor(16776960);
            } else {
                g.setColor(16777215);
            }

            // The cell outline uses the yellow or white chosen just above.
            drawCell(g, (this.cellWidth + this.spacing) * this.positions[k][0] + i, (this.cellHeight + this.spacing) * this.positions[k][1] + j);

            // the current node's label blinks red
            if (this.currentNode == this.nodeIds[k]) {
                // The counter advances once per frame for each entry that matches. After the
                // increment, values 1 to 5 draw the label red; 6 to 13 keep the cell colour set
                // above, and 13 also resets the counter to 0. One cycle is therefore 13 frames, 5
                // of them red.
                this.blinkCounter = (byte) (this.blinkCounter + 1);
                if (this.blinkCounter < 6) {
                    g.setColor(16711680);
                } else if (this.blinkCounter > 12) {
                    this.blinkCounter = 0;
                }
            } else if (isHighlighted(this.highlightIds[k])) {
                g.setColor(16776960);
            } else {
                g.setColor(16777215);
            }

            drawLabel(g, this.labels[k], (this.cellWidth + this.spacing) * this.positions[k][0] + i, (this.cellHeight + this.spacing) * this.positions[k][1] + j);

            // Connectors are always white, whatever colour the label used.
            g.setColor(16777215);

            // Each connector is a 1 px line of length spacing that runs from the middle of a cell
            // edge into the gap toward the neighbour. Values outside 0 to 3 draw nothing.
            for (int l = 0; l < this.links[k].length; l++) {
                if (this.links[k][l] == 1) {
                    g.fillRect((this.cellWidth + this.spacing) * this.positions[k][0] + i + this.cellWidth / 2, (this.cellHeight + this.spacing) * this.positions[k][1] + j + this.cellHeight, 1, this.spacing);
                } else if (this.links[k][l] == 2) {
                    g.fillRect((this.cellWidth + this.spacing) * this.positions[k][0] + i - this.spacing, (this.cellHeight + this.spacing) * this.positions[k][1] + j + this.cellHeight / 2, this.spacing, 1);
                } else if (this.links[k][l] == 0) {
                    g.fillRect((this.cellWidth + this.spacing) * this.positions[k][0] + i + this.cellWidth / 2, (this.cellHeight + this.spacing) * this.positions[k][1] + j - this.spacing, 1, this.spacing);
                } else if (this.links[k][l] == 3) {
                    g.fillRect((this.cellWidth + this.spacing) * this.positions[k][0] + i + this.cellWidth, (this.cellHeight + this.spacing) * this.positions[k][1] + j + this.cellHeight / 2, this.spacing, 1);
                }
            }
        }

        // The outline has the same size that getGridWidth and getGridHeight compute.
        if (this.showOutline) {
            g.setColor(255);
            g.drawRect(i, j, (this.lastColumn + 1) * this.cellWidth + this.lastColumn * this.spacing, (this.lastRow + 1) * this.cellHeight + this.lastRow * this.spacing);
        }
    }

    private void drawCell(Graphics g, int i, int j) {
        g.drawRect(i, j, this.cellWidth, this.cellHeight);
    }

    /**
     * Nulls each array's elements before the array itself, then the canvas reference. The null
     * checks let the method run more than once.
     */
    public final void release() {
        int k;
        if (this.labels != null) {
            for (k = 0; k < this.labels.length; k++) {
                this.labels[k] = null;
            }
            this.labels = null;
        }

        if (this.positions != null) {
            for (k = 0; k < this.positions.length; k++) {
                this.positions[k] = null;
            }
            this.positions = null;
        }

        if (this.nodeIds != null) {
            this.nodeIds = null;
        }

        if (this.highlightIds != null) {
            for (k = 0; k < this.highlightIds.length; k++) {
                this.highlightIds[k] = null;
            }
            this.highlightIds = null;
        }

        if (this.links != null) {
            for (k = 0; k < this.links.length; k++) {
                this.links[k] = null;
            }
            this.links = null;
        }

        if (this.headerLines != null) {
            for (k = 0; k < this.headerLines.length; k++) {
                this.headerLines[k] = null;
            }
            this.headerLines = null;
        }

        if (this.canvas != null) {
            this.canvas = null;
        }
    }

    /**
     * Each key pair maps to one flag and only the first matching branch applies. Back or the
     * area-map key sets closeRequested on the canvas instead of scrolling.
     */
    public final void onKeyPressed(int k) {
        if (k == GameConfig.keyUp || k == GameConfig.arrowUp) {
            this.upPressed = true;
        } else if (k == GameConfig.keyDown || k == GameConfig.arrowDown) {
            this.downPressed = true;
        } else if (k == GameConfig.keyLeft || k == GameConfig.arrowLeft) {
            this.leftPressed = true;
        } else if (k == GameConfig.keyRight || k == GameConfig.arrowRight) {
            this.rightPressed = true;
        } else if (k == GameConfig.keyBack || k == GameConfig.keyAreaMap) {
            this.canvas.closeRequested = true;
        }
    }

    /**
     * Touch counterpart of onKeyPressed. Flags set here stay set until onKeyReleased or stopScroll
     * clears them.
     */
    public final void onPointerPressed(int px, int py) {
        if (GameUtil.hitTest(px, py, GameConfig.regionUp, true)) {
            this.upPressed = true;
        } else if (GameUtil.hitTest(px, py, GameConfig.regionDown, true)) {
            this.downPressed = true;
        } else if (GameUtil.hitTest(px, py, GameConfig.regionLeft, true)) {
            this.leftPressed = true;
        } else if (GameUtil.hitTest(px, py, GameConfig.regionRight, true)) {
            this.rightPressed = true;
        } else if (GameUtil.hitTest(px, py, GameConfig.pointerNo, true) || GameUtil.hitTest(px, py, GameConfig.regionAreaMap, true)) {
            this.canvas.closeRequested = true;
        }
    }

    /**
     * Draws one frame, then advances the arrow bob and the scroll. The background and header come
     * first. The grid is drawn under a clip inset 15 px from the screen sides and the header bars,
     * so cells outside the frame are cut off. The clip is restored before the bottom-right label
     * is drawn.
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.setColor(3355443);
        g.fillRect(0, 0, GameConfig.screenWidth, this.headerHeight);
        g.fillRect(0, GameConfig.screenHeight - this.headerHeight, GameConfig.screenWidth, this.headerHeight);
        g.setColor(16776960);
        g.drawString(this.headerLines[0], 2, 0, 20);
        g.setColor(16711680);
        g.drawString(this.headerLines[1], 2, GameConfig.uiFont.getHeight() + 2, 20);
        g.setColor(3355443);
        // The frame is 15 px in from the sides and from the header bars; the grid clip below uses
        // the same rectangle.
        g.drawRect(15, this.headerHeight + 15, GameConfig.screenWidth - 31, GameConfig.screenHeight - this.headerHeight * 2 - 31);
        g.setColor(10066329);
        // The arrows sit at the midpoints of the screen edges and shift with arrowOffset.
        drawUpArrow(g, GameConfig.screenWidth >> 1, this.headerHeight + 1 + this.arrowOffset);
        drawDownArrow(g, GameConfig.screenWidth >> 1, GameConfig.screenHeight - this.headerHeight - 2 - this.arrowOffset);
        drawLeftArrow(g, this.arrowOffset + 1, GameConfig.screenHeight >> 1);
        drawRightArrow(g, GameConfig.screenWidth - 2 - this.arrowOffset, GameConfig.screenHeight >> 1);
        // the arrows bob between -2 and 2
        if (this.arrowRising) {
            this.arrowOffset++;
            if (this.arrowOffset == 2) {
                this.arrowRising = false;
            }
        } else {
            this.arrowOffset--;
            if (this.arrowOffset == -2) {
                this.arrowRising = true;
            }
        }

        g.setClip(15, this.headerHeight + 15, GameConfig.screenWidth - 31, GameConfig.screenHeight - this.headerHeight * 2 - 31);
        drawGrid(g, this.scrollX, this.scrollY);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        // Anchor 40 is BOTTOM | RIGHT, so the text ends 2 px in from the bottom-right corner.
        GameUtil.drawText(g, "Quay lại", GameConfig.screenWidth - 2, GameConfig.screenHeight - 2, 40, 16777215, 0);

        // scrolling wraps around once the grid leaves the visible area
        if (this.downPressed) {
            if (this.scrollY > GameConfig.screenHeight - this.headerHeight - 20) {
                this.scrollY = this.headerHeight + 20 - getGridHeight();
            } else {
                this.scrollY += 5;
            }
        } else if (this.upPressed) {
            // Mirror of the down case: once the grid's bottom edge is above headerHeight + 20, its
            // top restarts 20 px above the bottom bar.
            if (this.scrollY + getGridHeight() < this.headerHeight + 20) {
                this.scrollY = GameConfig.screenHeight - this.headerHeight - 20;
            } else {
                this.scrollY -= 5;
            }
        } else if (this.leftPressed) {
            // Once the grid's right edge is left of x = 20, the grid restarts with its left edge
            // 20 px from the right side of the screen.
            if (this.scrollX + getGridWidth() < 20) {
                this.scrollX = GameConfig.screenWidth - 20;
            } else {
                this.scrollX -= 5;
            }
        } else if (this.rightPressed) {
            // Mirror of the left case: past screenWidth - 20, the grid restarts with its right
            // edge at x = 20.
            if (this.scrollX > GameConfig.screenWidth - 20) {
                this.scrollX = 20 - getGridWidth();
            } else {
                this.scrollX += 5;
            }
        }
    }

    /**
     * Copies every input array element by element, so later writes to the caller's arrays do not
     * reach the menu. Entry k uses names[k], pos[k] (which needs at least two values), node[k],
     * enable[k] and conn[k]; c and r are the column and row counts.
     */
    public final void setup(String[] names, int[][] pos, int[] node, int[][] enable, int[][] conn, int c, int r) {
        this.labels = new String[names.length];
        for (int i = 0; i < this.labels.length; i++) {
            this.labels[i] = names[i];
        }

        this.positions = new int[pos.length][2];
        for (int i = 0; i < this.positions.length; i++) {
            this.positions[i][0] = pos[i][0];
            this.positions[i][1] = pos[i][1];
        }

        this.nodeIds = new int[node.length];
        for (int i = 0; i < this.nodeIds.length; i++) {
            this.nodeIds[i] = node[i];
        }

        // Rows are allocated first and filled afterwards, and each keeps its own length. An empty
        // row means the entry never highlights or has no connectors.
        this.highlightIds = new int[enable.length][];
        for (int i = 0; i < enable.length; i++) {
            this.highlightIds[i] = new int[enable[i].length];
        }
        for (int i = 0; i < this.highlightIds.length; i++) {
            for (int j = 0; j < enable[i].length; j++) {
                this.highlightIds[i][j] = enable[i][j];
            }
        }

        this.links = new int[conn.length][];
        for (int i = 0; i < conn.length; i++) {
            this.links[i] = new int[conn[i].length];
        }
        for (int i = 0; i < this.links.length; i++) {
            for (int j = 0; j < conn[i].length; j++) {
                this.links[i][j] = conn[i][j];
            }
        }

        // A count of 0 gives -1 here, and the matching size getter then returns -spacing.
        this.lastColumn = c - 1;
        this.lastRow = r - 1;

        // Centers the grid. With screenWidth 240 and width 210, scrollX = 120 - 105 = 15.
        this.scrollX = (GameConfig.screenWidth >> 1) - (getGridWidth() >> 1);
        // Vertical centring uses the full screen height, not just the area between the header
        // bars.
        this.scrollY = (GameConfig.screenHeight >> 1) - (getGridHeight() >> 1);
    }

    /**
     * Only the four direction flags are cleared; back and the area-map key have no release action.
     */
    public final void onKeyReleased(int k) {
        if (k == GameConfig.keyUp || k == GameConfig.arrowUp) {
            this.upPressed = false;
        } else if (k == GameConfig.keyDown || k == GameConfig.arrowDown) {
            this.downPressed = false;
        } else if (k == GameConfig.keyLeft || k == GameConfig.arrowLeft) {
            this.leftPressed = false;
        } else if (k == GameConfig.keyRight || k == GameConfig.arrowRight) {
            this.rightPressed = false;
        }
    }

    /**
     * Clears all four direction flags when t is positive; zero or negative t leaves them as they
     * are.
     */
    public final void stopScroll(int t) {
        if (t > 0) {
            this.upPressed = false;
            this.downPressed = false;
            this.leftPressed = false;
            this.rightPressed = false;
        }
    }
}
