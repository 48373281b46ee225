package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What TileMap draws between its lower and upper layers: the map scene's actors.
 */
public interface Hud {
    void draw(Graphics g);
}
