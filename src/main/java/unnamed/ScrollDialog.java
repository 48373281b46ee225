/*
 * Draws a titled text box whose body wraps and scrolls by whole rows, with a scrollbar when the
 * text is taller than the box. The key and pointer handlers only set the scrollUp and scrollDown
 * flags. On each later call, drawHighlighted or drawPlain moves scrollRow by one row while a flag
 * stays set and the text still has room to move. A key release or clearScrollFlags stops the
 * movement. Both draw methods take their layout from GameConfig's margins and font, and reset the
 * clip to the full screen before returning.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollDialog {
   public int textColor;
   /**
    * Characters that drawHighlighted draws in highlightColor, on top of the two-character status
    * names.
    */
   public char[] numericChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '%', '+'};
   /**
    * Row offset of the body. 0 shows the first line at the top, and each row scrolled toward later
    * text makes it one lower. Starting from 0, these methods never make it positive, because
    * scrollDown raises it only while the first row is above the body.
    */
   public int scrollRow;
   /**
    * 0xFF0000, pure red in the RGB form that setColor takes.
    */
   public int highlightColor = 16711680;
   /**
    * Set by the down keys or the lower touch region, because scrolling toward later text lowers
    * scrollRow.
    */
   public boolean scrollUp;
   public boolean scrollDown;

   public ScrollDialog(int textColor) {
      this.textColor = textColor;
   }

   // Draws a titled, scrollable text box; digits, '%', '+' and status names are drawn in the highlight color.
   public final void drawHighlighted(Graphics graphics, String title, String content) {
      int left = GameConfig.marginA;
      int top = GameConfig.marginB;
      int width = GameConfig.marginC;
      int height = GameConfig.marginD;
      String body = new StringBuffer(content).toString();
      UiRenderer.drawPanelLight(graphics, left, top, width, GameConfig.uiFont.getHeight() + 7, true);
      GameUtil.drawText(graphics, (new StringBuffer()).append("<").append(title).append(">").toString(), left + (width >> 1), top + 4, 17, 16777215, 0);
      // The clip covers only the body below the header, so scrolled-out rows are cut off. It is
      // reset at the end so that later drawing is not clipped.
      graphics.setClip(left, top + GameConfig.uiFont.getHeight() + 3 + 4, width, height - (GameConfig.uiFont.getHeight() + 3 + 4));
      int lineX = 0;
      // lineY is relative to top, and each row is fontHeight + 2 tall. With a 12-pixel font,
      // scrollRow 0 puts the first row at 21 and scrollRow -2 puts it at -7.
      int lineY = GameConfig.uiFont.getHeight() + 5 + this.scrollRow * (GameConfig.uiFont.getHeight() + 2) + 4;
      boolean belowBottom = false;
      boolean aboveTop = false;
      boolean needsScrollbar = false;
      int pageCount = 1;

      for(int index = 0; index < body.length(); ++index) {
         // Becomes true when the first row starts above fontHeight + 5, which for any font over 2
         // pixels high means scrollRow is -1 or lower. In the 12-pixel example, -1 gives 7, which
         // is below 17.
         if (index == 0 && lineY < GameConfig.uiFont.getHeight() + 5) {
            aboveTop = true;
         }

         // Both tests run at the last character, before that character's own wrap. needsScrollbar
         // removes the scroll offset, so it depends only on whether the whole text is taller than
         // the box. belowBottom uses the scrolled position, so it says that text remains below.
         if (index == body.length() - 1) {
            if (lineY - this.scrollRow * (GameConfig.uiFont.getHeight() + 2) > height - GameConfig.uiFont.getHeight() - 2) {
               needsScrollbar = true;
            }

            if (lineY > height - GameConfig.uiFont.getHeight() - 2) {
               belowBottom = true;
            }
         }

         if (body.charAt(index) != '/') {
            boolean highlighted = false;

            int entry;
            for(entry = 0; entry < this.numericChars.length; ++entry) {
               if (body.charAt(index) == this.numericChars[entry]) {
                  highlighted = true;
               }
            }

            // a status name is matched by its two characters in sequence
            for(entry = 0; entry < SkillData.statusNames.length; ++entry) {
               // Every status name needs at least two characters. A character is highlighted if it
               // starts a name and the next character completes it, or if it ends a name and the
               // previous character starts it.
               if (index < body.length() - 1 && body.charAt(index) == SkillData.statusNames[entry].charAt(0) && body.charAt(index + 1) == SkillData.statusNames[entry].charAt(1)) {
                  highlighted = true;
               }

               if (index > 0 && body.charAt(index) == SkillData.statusNames[entry].charAt(1) && body.charAt(index - 1) == SkillData.statusNames[entry].charAt(0)) {
                  highlighted = true;
               }
            }

            if (highlighted) {
               graphics.setColor(this.highlightColor);
            } else {
               graphics.setColor(this.textColor);
            }

            graphics.drawChar(body.charAt(index), left + lineX, top + lineY, 20);
            lineX += GameConfig.uiFont.charWidth(body.charAt(index));
         }

         // A line wraps after the character that pushes lineX past width - 30, which leaves room
         // for the scrollbar. It also wraps at '/' unless the line is still empty, so repeated '/'
         // gives only one break.
         if (lineX > width - 30 || body.charAt(index) == '/' && lineX != 0) {
            // pageCount ends as one plus the number of wraps that fall below the visible area in
            // unscrolled coordinates. It only sizes the scrollbar thumb.
            if (lineY - this.scrollRow * (GameConfig.uiFont.getHeight() + 2) > height - GameConfig.uiFont.getHeight() - 5) {
               ++pageCount;
            }

            lineY += GameConfig.uiFont.getHeight() + 2;
            lineX = 0;
         }
      }

      // Scrolling is applied after drawing, so a held key shows its effect on the next call, one
      // row per call.
      if (this.scrollUp) {
         if (belowBottom) {
            --this.scrollRow;
         }
      } else if (this.scrollDown && aboveTop) {
         ++this.scrollRow;
      }

      if (needsScrollbar) {
         // Text that overflows by less than one counted wrap still gets a thumb half as high as
         // the track.
         if (pageCount == 1) {
            pageCount = 2;
         }

         graphics.setColor(3355443);
         // The track runs from just under the header to the bottom edge. Its height trackH is
         // height - fontHeight - 4, and the thumb is trackH / pageCount high.
         graphics.drawRect(left + width - 5 - 3, top + GameConfig.uiFont.getHeight() + 3, 6, height - (GameConfig.uiFont.getHeight() + 3) - 1);
         graphics.setColor(16777215);
         if (!belowBottom) {
            // With no text left below, the thumb is pinned to the bottom of the track.
            graphics.fillRect(left + width - 5 + 1 - 3, top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount, 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         } else if (top + GameConfig.uiFont.getHeight() + 3 + 1 - this.scrollRow * ((height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount) > top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount) {
            graphics.fillRect(left + width - 5 + 1 - 3, top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount, 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         } else {
            // The thumb moves down one thumb height for each scrolled row and is clamped at the
            // bottom position. With height 100, fontHeight 12 and pageCount 4, the thumb is 21
            // high, and scrollRow -2 puts it at top + 58, above the limit of top + 78.
            graphics.fillRect(left + width - 5 + 1 - 3, top + GameConfig.uiFont.getHeight() + 3 + 1 - this.scrollRow * ((height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount), 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         }
      }

      graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
   }

   // Same as drawHighlighted, but in a single color and with '*' as the line break.
   public final void drawPlain(Graphics graphics, String title, String content) {
      int left = GameConfig.marginA;
      int top = GameConfig.marginB;
      int width = GameConfig.marginC;
      int height = GameConfig.marginD;
      String body = new StringBuffer(content).toString();
      UiRenderer.drawPanelLight(graphics, left, top, width, GameConfig.uiFont.getHeight() + 7, true);
      GameUtil.drawText(graphics, (new StringBuffer()).append("<").append(title).append(">").toString(), left + (width >> 1), top + 4, 17, 16777215, 0);
      graphics.setClip(left, top + GameConfig.uiFont.getHeight() + 3 + 4, width, height - (GameConfig.uiFont.getHeight() + 3 + 4));
      int lineX = 0;
      int lineY = GameConfig.uiFont.getHeight() + 5 + this.scrollRow * (GameConfig.uiFont.getHeight() + 2) + 4;
      boolean belowBottom = false;
      boolean aboveTop = false;
      boolean needsScrollbar = false;
      int pageCount = 1;

      for(int index = 0; index < body.length(); ++index) {
         if (index == 0 && lineY < GameConfig.uiFont.getHeight() + 5) {
            aboveTop = true;
         }

         if (index == body.length() - 1) {
            if (lineY - this.scrollRow * (GameConfig.uiFont.getHeight() + 2) > height - GameConfig.uiFont.getHeight() - 2) {
               needsScrollbar = true;
            }

            if (lineY > height - GameConfig.uiFont.getHeight() - 2) {
               belowBottom = true;
            }
         }

         // Here a '/' is printed as an ordinary character; only '*' is taken as a break.
         if (body.charAt(index) != '*') {
            graphics.setColor(this.textColor);
            graphics.drawChar(body.charAt(index), left + lineX, top + lineY, 20);
            lineX += GameConfig.uiFont.charWidth(body.charAt(index));
         }

         if (lineX > width - 30 || body.charAt(index) == '*' && lineX != 0) {
            if (lineY - this.scrollRow * (GameConfig.uiFont.getHeight() + 2) > height - GameConfig.uiFont.getHeight() - 5) {
               ++pageCount;
            }

            lineY += GameConfig.uiFont.getHeight() + 2;
            lineX = 0;
         }
      }

      if (this.scrollUp) {
         if (belowBottom) {
            --this.scrollRow;
         }
      } else if (this.scrollDown && aboveTop) {
         ++this.scrollRow;
      }

      if (needsScrollbar) {
         if (pageCount == 1) {
            pageCount = 2;
         }

         graphics.setColor(3355443);
         graphics.drawRect(left + width - 5 - 3, top + GameConfig.uiFont.getHeight() + 3, 6, height - (GameConfig.uiFont.getHeight() + 3) - 1);
         graphics.setColor(16777215);
         if (!belowBottom) {
            graphics.fillRect(left + width - 5 + 1 - 3, top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount, 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         } else if (top + GameConfig.uiFont.getHeight() + 3 + 1 - this.scrollRow * ((height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount) > top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount) {
            graphics.fillRect(left + width - 5 + 1 - 3, top + height - 1 - (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount, 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         } else {
            graphics.fillRect(left + width - 5 + 1 - 3, top + GameConfig.uiFont.getHeight() + 3 + 1 - this.scrollRow * ((height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount), 5, (height - (GameConfig.uiFont.getHeight() + 3) - 1) / pageCount);
         }
      }

      graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
   }

   public final void resetScroll() {
      this.scrollRow = 0;
   }

   public final void onKeyPress(int keyCode) {
      // Down keys set scrollUp and up keys set scrollDown; other key codes are ignored.
      if (keyCode != GameConfig.arrowDown && keyCode != GameConfig.keyDown) {
         if (keyCode == GameConfig.arrowUp || keyCode == GameConfig.keyUp) {
            if (!this.scrollDown) {
               this.scrollDown = true;
            }

         }
      } else if (!this.scrollUp) {
         this.scrollUp = true;
      }
   }

   /**
    * Touch has no release handler here, so flags set by a press stay on until clearScrollFlags or
    * a key release clears them.
    */
   public final void onPointerPress(int x, int y) {
      if (GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
         if (!this.scrollUp) {
            this.scrollUp = true;
         }
      } else if (GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
         if (!this.scrollDown) {
            this.scrollDown = true;
         }
      }

   }

   public final void onKeyRelease(int keyCode) {
      if (keyCode != GameConfig.arrowDown && keyCode != GameConfig.keyDown) {
         if (keyCode == GameConfig.arrowUp || keyCode == GameConfig.keyUp) {
            if (this.scrollDown) {
               this.scrollDown = false;
            }

         }
      } else if (this.scrollUp) {
         this.scrollUp = false;
      }
   }

   /**
    * Clears both flags only when value is positive; zero or a negative value does nothing.
    */
   public final void clearScrollFlags(int value) {
      if (value > 0) {
         if (this.scrollUp) {
            this.scrollUp = false;
         }

         if (this.scrollDown) {
            this.scrollDown = false;
         }
      }

   }
}
