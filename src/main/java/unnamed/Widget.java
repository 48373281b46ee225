/*
 * Base for a screen element owned by a GameCanvas3; subclasses implement painting, per-frame
 * update, key handling and reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget
{
    public GameCanvas3 owner;
    public int index;

    public Widget(GameCanvas3 owner)
    {
        this.owner = owner;
    }

    public abstract void paint(Graphics graphics);

    public abstract void update(int frameTick);

    public abstract void handleInput(int keyCode, int repeatCount);

    public abstract void reset();
}
