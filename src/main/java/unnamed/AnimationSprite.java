/*
 * Holds one image and a list of screen positions, and on each paint asks the Game renderer to draw
 * one cell per position, passing along the slot id and state arrays. load must run before paint,
 * and release leaves the object unusable.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationSprite {

    private int[] slotIds;
    private int[] slotStates;
    private int[][] positions;
    private int cellWidth;
    private int cellHeight;
    private int cellCount;
    public Image image;
    public Game renderer;

    public AnimationSprite(Game r) {
        this.renderer = r;
    }

    // only the first two values (x, y) of each position row are kept
    public final void load(int[][] position, String path, int w, int h, int count) {
        image = GameUtil.loadImage(path);
        // Both slot arrays get one zero-filled entry per position row. Each row must hold at least
        // two values, or the copy below throws.
        slotIds = new int[position.length];
        slotStates = new int[position.length];
        positions = new int[position.length][2];
        for (int i = 0; i < position.length; i++) {
            positions[i][0] = position[i][0];
            positions[i][1] = position[i][1];
        }
        cellWidth = w;
        cellHeight = h;
        cellCount = count;
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < slotIds.length; i++) {
            // The loop bound comes from slotIds, which has the same length as positions, so index
            // i always pairs with its own x, y.
            renderer.drawCell(image, i, positions[i][0], positions[i][1], cellWidth, cellHeight, g, cellCount, slotStates, slotIds);
        }
    }

    /**
     * Drops every reference, including the renderer; a later paint throws because slotIds is then
     * null.
     */
    public final void release() {
        if (image != null) {
            image = null;
        }
        if (slotIds != null) {
            slotIds = null;
        }
        if (slotStates != null) {
            slotStates = null;
        }
        if (positions != null) {
            for (int i = 0; i < positions.length; i++) {
                positions[i] = null;
            }
            positions = null;
        }
        if (renderer != null) {
            renderer = null;
        }
    }
    
}
