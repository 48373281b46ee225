/*
 * Keeps a set of cells drawn from one image and draws each one at a depth key taken from its y
 * position. load copies the cell positions and sets up the per-cell counters and flags passed to
 * the owner's drawCell. collectKeys adds one key per cell to a shared vector; paint later draws
 * only the cells whose key equals the chosen entry. Both must see the same map scrollY, and load
 * must run before either.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlotGrid {
    private Game owner;
    private Image image;
    private int[][] cells;
    private int[] slotFlags;
    private int[] slotCounts;

    public SlotGrid(final Game owner) {
        this.owner = owner;
    }

    /**
     * Copies only the first two values (x, y) of each entry; the flags and counts start at 0, one
     * per cell, and are kept by the owner's drawCell between frames.
     */
    public final void load(final int[][] array, final String s) {
        this.image = GameUtil.loadImage(s);
        this.slotFlags = new int[array.length];
        this.cells = new int[array.length][2];
        this.slotCounts = new int[array.length];
        for (int i = 0; i < array.length; ++i) {
            this.cells[i][0] = array[i][0];
            this.cells[i][1] = array[i][1];
        }
    }

    /**
     * The key is the cell's y plus slotA[1] plus the map's scrollY, as a decimal string; cells
     * with equal keys each add their own entry.
     */
    public final void collectKeys(final Vector vector) {
        for (int i = 0; i < this.cells.length; ++i) {
            vector.addElement(new StringBuffer(String.valueOf(this.cells[i][1] + GameConfig.slotA[1] + this.owner.map.scrollY)).toString());
        }
    }

    public final void paint(final Graphics graphics, final int[] array, final int n) {
        for (int i = 0; i < this.cells.length; ++i) {
            // A cell is drawn only when its key computed here equals array[n], so a scrollY change
            // between collectKeys and paint stops the match.
            if (array[n] == this.cells[i][1] + GameConfig.slotA[1] + this.owner.map.scrollY) {
                this.owner.drawCell(this.image, i, this.cells[i][0], this.cells[i][1], GameConfig.slotA[0], GameConfig.slotA[1], graphics, GameConfig.slotA[2], this.slotCounts, this.slotFlags);
            }
        }
    }

    public final void release() {
        if (this.image != null) {
            this.image = null;
        }
        if (this.slotFlags != null) {
            this.slotFlags = null;
        }
        if (this.slotCounts != null) {
            this.slotCounts = null;
        }
        if (this.cells != null) {
            for (int i = 0; i < this.cells.length; ++i) {
                this.cells[i] = null;
            }
            this.cells = null;
        }
        if (this.owner != null) {
            this.owner = null;
        }
    }
}
