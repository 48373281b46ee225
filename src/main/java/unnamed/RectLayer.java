package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Map layer of type 2: a list of rectangles in map pixels (events such as exits and triggers).
 * sample gives the index of the first rectangle a box touches.
 */
public final class RectLayer extends Hotspot {
    public int columns;
    public int rows;
    public int mode;
    public int tileWidth;
    public int tileHeight;
    private Vector rects = new Vector();

    public RectLayer(int columns, int rows, int mode, int tileWidth, int tileHeight) {
        super(2);
        this.columns = columns;
        this.rows = rows;
        this.mode = mode;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public final void add(int x, int y, int width, int height) {
        this.rects.addElement(new int[]{x, y, width, height});
    }

    /**
     * Returns the index of the first rectangle overlapping the box, or -1.
     */
    public final int sample(int x, int y, int width, int height) {
        for (int i = 0; i < this.rects.size(); i++) {
            int[] r = (int[])this.rects.elementAt(i);
            if (Hotspot.overlaps(r[0], r[1], r[2], r[3], x, y, width, height)) {
                return i;
            }
        }
        return -1;
    }

    public final void draw(Graphics g, int x, int y) {
        g.setColor(0xff0000);
        for (int i = 0; i < this.rects.size(); i++) {
            int[] r = (int[])this.rects.elementAt(i);
            g.drawRect(r[0] + x, r[1] + y, r[2], r[3]);
        }
    }
}
