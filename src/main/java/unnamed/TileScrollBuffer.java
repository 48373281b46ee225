/*
 * Keeps an off-screen image two tiles wider and taller than the screen, filled by a list of
 * TileMap2 layers painted in order, so that scrolling only repaints newly exposed tile strips.
 * moveTo repaints the whole buffer for a position. scrollBy then shifts the existing pixels with
 * copyArea and has each layer fill the gaps, and draw blits the buffer shifted by the sub-tile
 * remainder. Positions are offsets whose negation gives the map position, and firstColumn and
 * firstRow hold the map tile at the buffer's top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileScrollBuffer {
   public int tileWidth;
   public int tileHeight;
   public int columns;
   public int rows;
   public int offsetX;
   public int offsetY;
   public Image buffer;
   public Graphics bufferGraphics;
   /**
    * Layers are painted in the order they were added, each pass drawing after the previous one.
    */
   private ObjectList layers = new ObjectList();
   public int firstColumn;
   public int firstRow;

   public TileScrollBuffer(int tileWidth, int tileHeight) {
      this.tileWidth = tileWidth;
      this.tileHeight = tileHeight;
      // The two spare tiles per axis cover partial tiles at both edges; for example, a 240-pixel
      // screen with 16-pixel tiles gives 15 + 2 = 17 columns, a 272-pixel-wide buffer.
      this.columns = GameConfig.screenWidth / tileWidth + 2;
      this.rows = GameConfig.screenHeight / tileHeight + 2;
      this.buffer = Image.createImage(this.columns * tileWidth, this.rows * tileHeight);
      this.bufferGraphics = this.buffer.getGraphics();
      this.offsetX = 0;
      this.offsetY = 0;
      this.firstColumn = 0;
      this.firstRow = 0;
   }

   /**
    * After dispose the layer list is null, so addLayer, moveTo or scrollBy would throw.
    */
   public final void dispose() {
      this.buffer = null;
      this.layers.clear();
      this.layers = null;
   }

   public final void addLayer(TileMap2 layer) {
      this.layers.add(layer);
   }

   public final void moveTo(int x, int y) {
      // snap the position to the tile grid
      int snappedX = x / this.tileWidth * this.tileWidth;
      int snappedY = y / this.tileHeight * this.tileHeight;
      // Integer division truncates toward zero. For example, x = -40 with 16-pixel tiles snaps to
      // -32, firstColumn becomes 2 and offsetX below is -8, so draw shifts the buffer 8 pixels
      // left.
      this.firstColumn = -(snappedX / this.tileWidth);
      this.firstRow = -(snappedY / this.tileHeight);

      for(int i = 0; i < this.layers.size; ++i) {
         TileMap2 layer;
         (layer = (TileMap2)this.layers.get(i)).paintAll(this.bufferGraphics, snappedX, snappedY);
      }

      this.offsetX = x % this.tileWidth;
      this.offsetY = y % this.tileHeight;
   }

   private void scrollHorizontally(int delta) {
      if (delta > 0) {
         // Anchor 20 is TOP|LEFT. The image moves left by delta tiles, then each layer repaints
         // the last delta buffer columns from map column firstColumn + lastColumn + j; this relies
         // on firstColumn already holding the new value.
         this.bufferGraphics.copyArea(delta * this.tileWidth, 0, (this.columns - delta) * this.tileWidth, this.rows * this.tileHeight, 0, 0, 20);
         int lastColumn = this.columns - delta;

         for(int i = 0; i < this.layers.size; ++i) {
            TileMap2 layer = (TileMap2)this.layers.get(i);

            for(int j = 0; j < delta; ++j) {
               layer.paintRow(this.bufferGraphics, lastColumn + j, this.rows, this.firstColumn + lastColumn + j, this.firstRow);
            }
         }

      } else {
         if (delta < 0) {
            // Moving right exposes the first |delta| columns, which are repainted from map columns
            // starting at firstColumn.
            this.bufferGraphics.copyArea(0, 0, (this.columns + delta) * this.tileWidth, this.rows * this.tileHeight, -(delta * this.tileWidth), 0, 20);

            for(int i = 0; i < this.layers.size; ++i) {
               TileMap2 layer = (TileMap2)this.layers.get(i);

               for(int j = 0; j < Math.abs(delta); ++j) {
                  layer.paintRow(this.bufferGraphics, j, this.rows, this.firstColumn + j, this.firstRow);
               }
            }

         }

      }
   }

   private void scrollVertically(int delta) {
      if (delta > 0) {
         // Works like the horizontal pass on the other axis: the image moves up with the last
         // delta rows repainted, or down with the first |delta| rows repainted, and each
         // paintColumn call fills one buffer row.
         this.bufferGraphics.copyArea(0, delta * this.tileHeight, this.columns * this.tileWidth, (this.rows - delta) * this.tileHeight, 0, 0, 20);
         int lastRow = this.rows - delta;

         for(int i = 0; i < this.layers.size; ++i) {
            TileMap2 layer = (TileMap2)this.layers.get(i);

            for(int j = 0; j < delta; ++j) {
               layer.paintColumn(this.bufferGraphics, lastRow + j, this.columns, this.firstColumn, this.firstRow + j + lastRow);
            }
         }
      }

      if (delta < 0) {
         this.bufferGraphics.copyArea(0, 0, this.columns * this.tileWidth, (this.rows + delta) * this.tileHeight, 0, -(delta * this.tileHeight), 20);

         for(int i = 0; i < this.layers.size; ++i) {
            TileMap2 layer = (TileMap2)this.layers.get(i);

            for(int j = 0; j < Math.abs(delta); ++j) {
               layer.paintColumn(this.bufferGraphics, j, this.columns, this.firstColumn, this.firstRow + j);
            }
         }

      }
   }

   /**
    * firstColumn is updated before the horizontal pass but firstRow only after it, so the new
    * columns are painted at the old row; the vertical pass then shifts them into place. For
    * example, with firstColumn 2, x = -56 and 16-pixel tiles, the new column is 3, delta is 1 and
    * offsetX is -8; a zero delta repaints nothing.
    */
   public final void scrollBy(int x, int y) {
      int newColumn = -(x / this.tileWidth);
      int newRow = -(y / this.tileHeight);
      int columnDelta = newColumn - this.firstColumn;
      int rowDelta = newRow - this.firstRow;
      this.offsetX = x % this.tileWidth;
      this.offsetY = y % this.tileHeight;
      this.firstColumn = -(x / this.tileWidth);
      this.scrollHorizontally(columnDelta);
      this.firstRow = -(y / this.tileHeight);
      this.scrollVertically(rowDelta);
   }

   public final void draw(Graphics graphics) {
      // The buffer is drawn shifted by the sub-tile remainder; with negative positions this moves
      // it up to one tile up and to the left.
      graphics.drawImage(this.buffer, this.offsetX, this.offsetY, 0);
   }
}
