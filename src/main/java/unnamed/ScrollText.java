/*
 * Draws wrapped text in a panel sized for a given number of rows. When autoScroll is on and the
 * text is taller than the panel, it moves the text up one pixel per call and restarts it from
 * below once it has left the top. scrollOffset is the only state kept between calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollText {
   public int color;
   public int scrollOffset = 0;
   public boolean autoScroll;

   public ScrollText(int color) {
      this.color = color;
   }

   public final void resetScroll() {
      this.scrollOffset = 0;
   }

   public final void drawText(Graphics graphics, String text, int x, int y, int width, int rows) {
      // Each row is fontHeight + 3 tall, and the panel adds 6 pixels of padding.
      int panelHeight = (GameConfig.uiFont.getHeight() + 3) * rows + 6;
      UiRenderer.drawPanelLight(graphics, x, y, width, panelHeight, true);
      int textX = x + 13;
      int textY = y + 4;
      graphics.setClip(x, y + 3, width, (GameConfig.uiFont.getHeight() + 3) * rows - 3);
      graphics.setColor(this.color);
      int lineX = 0;
      int lineY = 0;

      for(int index = 0; index < text.length(); ++index) {
         if (text.charAt(index) != '/') {
            graphics.drawChar(text.charAt(index), textX + lineX, textY + lineY + this.scrollOffset, 20);
         }

         // text taller than the panel scrolls up and wraps around once it has left the top
         if (index == text.length() - 1) {
            if (textY + lineY > (GameConfig.uiFont.getHeight() + 3) * (rows - 1) + textY) {
               if (this.autoScroll) {
                  --this.scrollOffset;
               }

               // Once the last row is more than one row above the first text line, the offset
               // jumps to the panel height, so the text re-enters from the bottom.
               if (textY + lineY + this.scrollOffset < textY - (GameConfig.uiFont.getHeight() + 3)) {
                  this.scrollOffset = panelHeight;
               }
            }
         }

         if (text.charAt(index) != '/') {
            lineX += GameConfig.uiFont.charWidth(text.charAt(index));
         }

         // '/' breaks the line unless the line is already empty; text also wraps once it comes
         // within 30 pixels of the right edge.
         if (text.charAt(index) == '/' && lineX != 0 || textX + lineX >= x + width - 30) {
            lineX = 0;
            lineY += GameConfig.uiFont.getHeight() + 3;
         }
      }

      graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
   }
}
