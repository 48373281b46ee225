/*
 * Draws tiles from one shared image by passing each index, its x/y position, the tile size, alpha,
 * and the id and frame arrays to the renderer's drawCell. release drops every reference, so paint
 * must not be called after it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileLayer {
   public Game renderer;
   private Image tileImage;
   private int[] tileIds;
   private int[] tileFrames;
   private int[][] tilePositions;
   private int tileWidth;
   private int tileHeight;
   private int alpha;

   public final void paint(Graphics graphics) {
      // The loop runs over tileIds, so tilePositions needs at least that many {x, y} rows.
      for(int index = 0; index < this.tileIds.length; ++index) {
         this.renderer.drawCell(this.tileImage, index, this.tilePositions[index][0], this.tilePositions[index][1], this.tileWidth, this.tileHeight, graphics, this.alpha, this.tileFrames, this.tileIds);
      }

   }

   public final void release() {
      this.tileImage = null;
      this.tileIds = null;
      this.tileFrames = null;
      if (this.tilePositions != null) {
         for(int index = 0; index < this.tilePositions.length; ++index) {
            this.tilePositions[index] = null;
         }

         this.tilePositions = null;
      }

      if (this.renderer != null) {
         this.renderer = null;
      }

   }
}
