/*
 * Keeps its own copy of marker positions and kinds taken from caller arrays, and paints cell 0 of
 * the image through the owning Game's drawCell, with sizes from GameConfig.slotD. load must run
 * before draw, and release clears every reference the layer holds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws markers from one image at fixed positions, showing only those whose kind matches
 * StoryProgress.value.
 */
public final class SpriteLayer {
    public  Image   image;
    /**
     * One-element arrays handed to every drawCell call; this class never reads their contents
     * itself.
     */
    public  int[]   frameX  = new int[1];
    public  int[]   frameY  = new int[1];
    public  int[][] positions;
    public  int[]   kinds;
    public  Game    renderer;

    public SpriteLayer(Game context) {
        this.renderer = context;
    }

    /**
     * Only the first two values of each anchor are copied. types is read at the same indices as
     * anchors and draw walks kinds.length to index positions, so types should be as long as
     * anchors.
     */
    public final void load(int[][] anchors, int[] types, String resource) {
        this.image = GameUtil.loadImage(resource);
        this.positions = new int[anchors.length][2];
        this.kinds = new int[types.length];
        for (int i = 0; i < anchors.length; i++) {
            this.positions[i][0] = anchors[i][0];
            this.positions[i][1] = anchors[i][1];
            this.kinds[i] = types[i];
        }
    }

    public final void draw(Graphics gfx) {
        for (int i = 0; i < this.kinds.length; i++) {
            // StoryProgress.value is read on each draw, so which markers appear follows the story
            // state without reloading.
            if (StoryProgress.value == this.kinds[i]) {
                this.renderer.drawCell(this.image, 0, this.positions[i][0], this.positions[i][1], GameConfig.slotD[0], GameConfig.slotD[1], gfx, GameConfig.slotD[2], this.frameX, this.frameY);
            }
        }
    }

    /**
     * load does not restore renderer or the frame arrays, so a released layer can't draw again.
     */
    public final void release() {
        if (this.image != null) {
            this.image = null;
        }
        if (this.frameX != null) {
            this.frameX = null;
        }
        if (this.frameY != null) {
            this.frameY = null;
        }
        if (this.positions != null) {
            for (int i = 0; i < this.positions.length; i++) {
                this.positions[i] = null;
            }
            this.positions = null;
        }
        if (this.kinds != null) {
            this.kinds = null;
        }
        if (this.renderer != null) {
            this.renderer = null;
        }
    }
}
