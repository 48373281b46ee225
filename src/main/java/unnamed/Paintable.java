/*
 * Common contract for objects that can draw themselves onto a Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Paintable
{
    void paint(Graphics g);
}
