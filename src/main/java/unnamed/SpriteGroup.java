package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A group of EnemySprite objects sharing one image, placed at fixed
 * offsets relative to the owner's scroll position.
 */
public final class SpriteGroup {
    
    public Game owner;                      // the Stage that owns this group
    public EnemySprite[] sprites;           // array of sprites in this group
    private Image image;                    // shared image for all sprites in group
    public int[][] positions;               // initial [x,y] positions for each sprite

    public SpriteGroup(Game owner) {
        this.owner = owner;
    }

    // init: creates all sprites in the group from position data
    public final void init(int[][] positions, String imagePath) {
        sprites = new EnemySprite[positions.length];
        image = GameUtil.loadImage(imagePath);
        this.positions = new int[positions.length][2];     // copy position data
        for (int i = 0; i < this.positions.length; i++) {
            this.positions[i][0] = positions[i][0];
            this.positions[i][1] = positions[i][1];
        }
        for (int i = 0; i < positions.length; i++) {
            sprites[i] = new EnemySprite(owner.canvas, positions[i][0], positions[i][1], GameConfig.rectF[0], GameConfig.rectF[1], GameConfig.rectF[2], positions[i][0], positions[i][1], GameConfig.rectF[3], GameConfig.rectF[4]);
        }
    }

    /**
     * After this, sprites and positions are null, so the other methods must not be called.
     */
    public final void release() {
        if (sprites != null) {
            for (int i = 0; i < sprites.length; i++) {
                sprites[i].releaseGame();
                sprites[i] = null;
            }
            sprites = null;
        }
        if (image != null) image = null;
        if (owner != null) owner = null;
        if (positions != null) {
            for (int i = 0; i < positions.length; i++) positions[i] = null;
            positions = null;
        }
    }

    public final void updatePositions() {
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].posX = positions[i][0] + owner.map.scrollX;
            sprites[i].posY = positions[i][1] + owner.map.scrollY;
        }
    }

    /**
     * Calls update on each sprite, then records posY + rectF[1] as a string. For example, posY 40
     * with rectF[1] 10 gives "50".
     */
    public final void collectLabels(Vector labels) {
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].update();
            labels.addElement(new StringBuffer(String.valueOf(sprites[i].posY + GameConfig.rectF[1])).toString());
        }
    }

    /**
     * Draws the sprites whose posY + rectF[1] equals offsets[offsetIdx]. This must be computed the
     * same way as in collectLabels.
     */
    public final void drawMatching(Graphics g, int[] offsets, int offsetIdx) {
        for (int i = 0; i < sprites.length; i++) {
            if (offsets[offsetIdx] == sprites[i].posY + GameConfig.rectF[1]) {
                sprites[i].render(image, g);
            }
        }
    }

    public final void shiftY(int delta) {
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].posY += delta;
        }
    }

    public final void shiftX(int delta) {
        for (int i = 0; i < sprites.length; i++) {
            sprites[i].posX += delta;
        }
    }
}
