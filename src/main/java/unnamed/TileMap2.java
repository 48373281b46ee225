/*
 * Stores a grid of packed tile codes and draws it with a FrameSheet, in one of three ways: the
 * whole grid, only the part covering the screen, or one strip of a row or column. Each non-empty
 * code splits into a frame index (high byte) and an animation index (low byte minus one) for
 * drawFrame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileMap2 extends Hotspot {

    private short[][] tiles; //high-8-bits:frame-index,low-8-bits:animation-index,0:invisible
    private FrameSheet tileSet = null;
    private int cols, rows; //tile-array size

    /**
     * A null tile set throws at once. width and height become the map's pixel size: cols times
     * tile width and rows times tile height.
     */
    public TileMap2(int cols, int rows, FrameSheet tileSet) {
        super(0);
        if (tileSet == null) {
            throw new NullPointerException();
        }
        this.tileSet = tileSet;
        this.cols = cols;
        this.rows = rows;
        width = this.cols * tileSet.width;
        height = this.rows * tileSet.height;
        tiles = new short[cols][rows];
    }

    /**
     * Discards the grid; any later setTile or paint call throws.
     */
    public final void update() {
        tiles = null;
    }

    public final void setTile(int col, int row, short tileIndex) {
        tiles[col][row] = tileIndex;
    }

    public final void paintAll(Graphics g, int x, int y) {
        int tx, ty;
        short tile;
        ty = y; //draw start from screen-left-top
        for (int row = 0; row < rows; row++) {
            tx = x; //draw start from screen-left-top
            for (int col = 0; col < cols; col++) {
                // Only positive codes are drawn; e.g. 0x0302 draws frame 3, animation 1. Codes of
                // 0x8000 or more are negative as a short and are skipped.
                if ((tile = tiles[col][row]) > 0) {
                    tileSet.drawFrame(g, (tile & 65280) >> 8, (tile & 255) - 1, tx, ty);
                }
                tx += tileSet.width;
            }
            ty += tileSet.height;
        }
    }

    /**
     * Draws count tiles of map row row, from column startCol, along screen row screenRow starting
     * at x = 0. Tiles outside the map are skipped, and a startCol or row outside the map skips the
     * whole strip.
     */
    public final void paintColumn(Graphics g, int screenRow, int count, int startCol, int row) {
        for (int tx = startCol; tx < startCol + count; tx++) {
            if (startCol >= 0 && startCol < this.cols && row >= 0 && row < this.rows && tx >= 0 && tx < this.cols) {
                short tile = tiles[tx][row];
                if (tile >= 1) {
                    tileSet.drawFrame(g, (tile & 65280) >> 8, (tile & 255) - 1, (tx - startCol) * tileSet.width, screenRow * tileSet.height);
                }
            }
        }
    }

    /**
     * Vertical counterpart: draws count tiles of map column col from startRow, down screen column
     * screenCol from y = 0, with the same bounds rule for col and startRow.
     */
    public final void paintRow(Graphics g, int screenCol, int count, int col, int startRow) {
        for (int ty = startRow; ty < startRow + count; ty++) {
            if (col >= 0 && col < this.cols && startRow >= 0 && startRow < this.rows && ty >= 0 && ty < this.rows) {
                short tile = tiles[col][ty];
                if (tile >= 1) {
                    // Masking with 0xff00 first makes >>> give the same frame index as >> does in
                    // the other methods.
                    tileSet.drawFrame(g, (tile & '\uff00') >>> 8, (tile & '\u00ff') - 1, screenCol * tileSet.width, (ty - startRow) * tileSet.height);
                }
            }
        }
    }

    /**
     * Draws only the tiles that can be on screen, at offset (x, y) plus this hotspot's position.
     */
    public final void draw(Graphics g, int x, int y) {
        int fc_l = 0;
        int fr_t = 0;
        int tx, ty, fc_r, fr_b, tmp_x, tmp_y;
        short tile;

        tx = x + this.x;
        ty = y + this.y;

        tmp_x = tx;
        tmp_y = ty;
        // skip the tiles left of or above the screen
        if (tx < 0) {
            // Tiles lying wholly off the left edge are skipped, and drawing starts at the left
            // edge of the first visible column; with 16 px tiles and tx = -40, fc_l = 2 and
            // drawing starts at x = -8.
            fc_l += -tx / tileSet.width;
            tmp_x = tx + fc_l * tileSet.width;
        }
        if (ty < 0) {
            fr_t += -ty / tileSet.height;
            tmp_y = ty + fr_t * tileSet.height;
        }

        tx = tmp_x;

        // Exclusive end column: enough columns to cover the screen, plus one for a partial tile.
        // With a 176 px screen the example above gives 2 + 184 / 16 + 1 = 14, then capped at cols.
        fc_r = fc_l + (GameConfig.screenWidth - tx) / tileSet.width + 1;
        fr_b = fr_t + (GameConfig.screenHeight - tmp_y) / tileSet.height + 1;

        if (fc_r > this.cols) {
            fc_r = this.cols;
        }
        if (fr_b > this.rows) {
            fr_b = this.rows;
        }

        for (int row = fr_t; row < fr_b; row++) {
            tmp_x = tx;
            for (int col = fc_l; col < fc_r; col++) {
                //0:empty tile do not draw
                if ((tile = tiles[col][row]) > 0) {
                    tileSet.drawFrame(g, (tile & 65280) >> 8, (tile & 255) - 1, tmp_x, tmp_y);
                }
                tmp_x += tileSet.width;
            }
            tmp_y += tileSet.height;
        }
    }

}
