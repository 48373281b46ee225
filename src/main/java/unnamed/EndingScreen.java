/*
 * Plays the closing sequence: clears the screen to black, types a fixed message in white one
 * character at a time, waits, runs GameUtil.close until it reports done, then points the game at
 * its title screen. render is called once per frame and moves state from 0 to 1 to 2 to 3.
 * typeText shares the pen position, character index and timers with it, and sets state back to 0
 * when a page fills, so the next frame clears the screen before typing resumes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EndingScreen {
   public GameCanvas3 game;
   public int state;
   public String text = "***Trò chơi kết thúc***";
   public int penX = 3;
   public int penY = 5;
   public int charIndex;
   public int pauseTimer;
   public boolean pageFull;
   public boolean finished;
   public int frame;

   public EndingScreen(GameCanvas3 game) {
      game.midlet.playMusic("bei", true);
      this.game = game;
   }

   // Types the message one character every few frames; returns true once the whole text has been shown and held.
   private boolean typeText(Graphics graphics, String message) {
      boolean done = false;
      graphics.setColor(16777215);
      // Characters are drawn only on every fourth call: calls that see frame at 0, 1 or 2 return
      // early, and the call that sees 3 draws and resets it to 0.
      if (this.frame++ < 3) {
         done = false;
      } else if (this.finished) {
         // The finished text is held for 52 more calls before done is reported.
         if (this.pauseTimer++ > 50) {
            this.pauseTimer = 0;
            this.finished = false;
            done = true;
         }
      } else if (this.pageFull) {
         // after a pause the screen is cleared and typing continues at the top
         if (this.pauseTimer++ > 50) {
            this.pauseTimer = 0;
            this.pageFull = false;
            this.penX = 3;
            this.penY = 5;
            this.state = 0;
         }
      } else {
         this.frame = 0;
         if (message.charAt(this.charIndex) != '/') {
            graphics.drawChar(message.charAt(this.charIndex), this.penX, this.penY, 20);
         }

         this.penX += GameConfig.uiFont.charWidth(message.charAt(this.charIndex));
         // '/' is a forced line break that is never drawn; it is ignored at the start of a line,
         // so it cannot leave an empty row.
         if (this.penX > GameConfig.screenWidth - 30 || message.charAt(this.charIndex) == '/' && this.penX != 3) {
            this.penY += GameConfig.uiFont.getHeight() + 2;
            this.penX = 3;
         }

         if (this.penY > GameConfig.screenHeight - GameConfig.uiFont.getHeight() - 10) {
            this.pageFull = true;
         }

         // The message must be non-empty. After the last character, charIndex is pinned to the
         // final position, and finished is checked before pageFull on later calls, so the text
         // ends even if that character also filled the page.
         if (this.charIndex++ == message.length() - 1) {
            this.charIndex = message.length() - 1;
            this.finished = true;
         }
      }

      return done;
   }

   public final void release() {
      if (this.text != null) {
         this.text = null;
      }

      if (this.game != null) {
         this.game = null;
      }

   }

   public final void render(Graphics graphics) {
      switch (this.state) {
         case 0:
            graphics.setColor(0);
            graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            this.state = 1;
            return;
         case 1:
            if (this.typeText(graphics, this.text)) {
               this.state = 2;
               return;
            }
            break;
         case 2:
            if (GameUtil.close(graphics)) {
               this.state = 3;
               return;
            }
            break;
         case 3:
            this.game.screenChanged = true;
            // render must not run after release, because release nulls game.
            this.game.nextScreen = this.game.titleScreen;
            return;
         default:
            return;
      }

   }
}
