/*
 * Abstract base for screens held by a GameCanvas3: subclasses implement painting, per-frame
 * updates, and key and pointer input.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen {
   public GameCanvas3 owner;

   public GameScreen(GameCanvas3 owner) {
      this.owner = owner;
   }

   public abstract void paint(Graphics g);

   public abstract void update();

   public abstract void handleKey(int keyCode);

   public abstract void handlePointer(int x, int y);
}
