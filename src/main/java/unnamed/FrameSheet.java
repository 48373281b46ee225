package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws fixed-size frames cut from images held in a list. Frames are laid
 * out left to right, then top to bottom within each image.
 */
public final class FrameSheet extends ByteBase {
    
    public int width;                // width of each individual frame
    public int height;               // height of each individual frame
    private ObjectList frames;       // images to cut frames from

    public FrameSheet(int width, int height) {
        super((byte) 0);
        this.frames = new ObjectList();
        this.width = width;
        this.height = height;
    }

    public final void setImage(Image image) {
        frames.add(image);
    }

    public final void clear() {
        frames.clear();
    }

    /**
     * Frames are counted row by row. Example: a 64 px wide image with width 16 has 4 columns, so
     * frame 6 is cut at sx 32, sy = height. The image must be at least width wide, or columns is 0
     * and the modulo throws ArithmeticException.
     */
    public final void drawFrame(Graphics g, int imageIdx, int frameIdx, int x, int y) {
        Image frameImage = (Image) frames.get(imageIdx);
        int columns = frameImage.getWidth() / width;    // number of frames per row
        int sx = (frameIdx % columns) * width;          // x offset into image
        int sy = (frameIdx / columns) * height;         // y offset into image
        g.drawRegion(frameImage, sx, sy, width, height, 0, x, y, 0);
    }
}
