/*
 * Red-filled typed rectangle drawn at an offset origin, plus a static box-overlap test that
 * ShopDialog.selectAt uses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Hotspot 
{
    public int x; 
    public int y; 
    public int width; 
    public int height; 
    public int type; 
    
    public Hotspot(int _type)
    {
        this.type = _type; 
    }
    
    public void update()
    {
        
    }
    
    public void draw(Graphics g, int _x, int _y)
    {
        g.setColor(0xff0000); 
        g.fillRect(x + _x, y + _y, width, height); 
    }
    
    /**
     * Boxes are x, y, width, height; edges touching with b above or left of a count as overlap,
     * touching below or right of a do not.
     */
    public static boolean overlaps(int _as, int _ae, int _aw, int _ah, int _bs, int _be, int _bw, int _bh)
    {
        return _be + _bh >= _ae && _be < _ae + _ah && _bs + _bw >= _as && _bs < _as + _aw; 
    }
}
