package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An animated picture cut from one PNG, described by a .sprite file (big-endian, DataInputStream):
 * u8 actionCount; per action: u8 loop (1 repeats, 0 holds the last frame), u8 frameCount; per
 * frame: s16 sx, sy, w, h (source rectangle in the PNG), s16 dx, dy (top-left of the frame relative
 * to the anchor x,y, which is the feet), u8 duration (ticks).
 */
public class Sprite
{
    public Image image;
    public int x;
    public int y;
    public boolean visible = true;
    public int animation;
    public boolean looping;
    public int frame;
    public boolean animating = true;
    private int tick;
    private boolean[] loops;
    /**
     * frames[action][frame] = {sx, sy, w, h, dx, dy, duration}.
     */
    private int[][][] frames;

    public Sprite(String[] pair)
    {
        this(pair[0], pair[1]);
    }

    public Sprite(String dataPath, String imagePath)
    {
        try
        {
            image = Image.createImage(imagePath);
            InputStream in = getClass().getResourceAsStream(dataPath);
            DataInputStream data = new DataInputStream(in);
            int actions = data.readUnsignedByte();
            loops = new boolean[actions];
            frames = new int[actions][][];
            for (int a = 0; a < actions; a++)
            {
                loops[a] = data.readUnsignedByte() != 0;
                frames[a] = new int[data.readUnsignedByte()][7];
                for (int f = 0; f < frames[a].length; f++)
                {
                    for (int k = 0; k < 6; k++)
                        frames[a][f][k] = data.readShort();
                    frames[a][f][6] = data.readUnsignedByte();
                }
            }
            data.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException("sprite " + dataPath + ": " + e);
        }
    }

    /**
     * Selects action a and restarts it at its first frame.
     */
    public void setAnimation(int a)
    {
        animation = a;
        frame = 0;
        tick = 0;
    }

    public int frameCount()
    {
        return frames[animation].length;
    }

    /**
     * Advances the animation one tick.
     */
    public void update()
    {
        if (!animating)
            return;
        tick++;
        if (tick >= frames[animation][frame][6])
        {
            tick = 0;
            if (frame < frames[animation].length - 1)
                frame++;
            else if (looping || loops[animation])
                frame = 0;
        }
    }

    public void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public void move(int dx, int dy)
    {
        x += dx;
        y += dy;
    }

    public void paint(Graphics g)
    {
        if (!visible || image == null)
            return;
        int[] f = frames[animation][frame];
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x + f[4], y + f[5], f[2], f[3]);
        g.drawImage(image, x + f[4] - f[0], y + f[5] - f[1], 20);
        g.setClip(cx, cy, cw, ch);
    }

    public int getHeight()
    {
        return frames[animation][frame][3];
    }
}
