package unnamed;

import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static helpers shared by every screen: text and number drawing, images, touch areas, random
 * numbers and the full-screen cover/reveal transition.
 */
public final class GameUtil
{
    private static Random random = new Random();
    /**
     * Cover level of the transition, 0 = clear, FADE_STEPS = black. close raises it, open lowers it.
     */
    private static int fadeLevel;
    private static final int FADE_STEPS = 8;

    public static String getString(int n)
    {
        return String.valueOf(n);
    }

    /**
     * True when x,y lies inside GameConfig.gridLayout[areaId] ({x,y,w,h}); with mark the hit cell is
     * remembered in GameConfig.noneIndex so MenuCanvas can draw it pressed.
     */
    public static boolean hitTest(int x, int y, int areaId, boolean mark)
    {
        if (GameConfig.gridLayout == null || areaId < 0 || areaId >= GameConfig.gridLayout.length)
            return false;
        int[] r = GameConfig.gridLayout[areaId];
        if (x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3])
        {
            if (mark)
                GameConfig.noneIndex = areaId;
            return true;
        }
        return false;
    }

    /**
     * Draws s in outline at the four 1-pixel neighbours, then in color on top.
     */
    public static void drawText(Graphics g, String s, int x, int y, int anchor, int color, int outline)
    {
        g.setFont(GameConfig.uiFont);
        g.setColor(outline);
        g.drawString(s, x - 1, y, anchor);
        g.drawString(s, x + 1, y, anchor);
        g.drawString(s, x, y - 1, anchor);
        g.drawString(s, x, y + 1, anchor);
        g.setColor(color);
        g.drawString(s, x, y, anchor);
    }

    /**
     * Draws value with the cells of a digit strip (cell 10 is '%'). leftAligned starts the number at
     * x, otherwise its last digit is drawn at x.
     */
    public static void drawNumber(Image digits, Graphics g, int value, int x, int y, int cellW, int cellH, boolean leftAligned, boolean percent, int extra)
    {
        if (digits == null)
            return;
        String s = String.valueOf(Math.abs(value));
        int count = s.length() + (percent ? 1 : 0);
        int step = cellW + extra;
        int dx = leftAligned ? x : x - (count - 1) * step;
        for (int i = 0; i < count; i++)
        {
            int d = i < s.length() ? s.charAt(i) - '0' : 10;
            g.setClip(dx, y, cellW, cellH);
            g.drawImage(digits, dx - d * cellW, y, 20);
            dx += step;
        }
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    public static Image loadImage(String path)
    {
        try
        {
            return Image.createImage(path + ".png");
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static void fillAlpha(Graphics g, int x, int y, int w, int h, int argb)
    {
        // drawRGB must stay inside the current clip (MicroEmulator throws outside the screen).
        int x2 = Math.min(x + w, g.getClipX() + g.getClipWidth());
        int y2 = Math.min(y + h, g.getClipY() + g.getClipHeight());
        x = Math.max(Math.max(x, g.getClipX()), 0);
        y = Math.max(Math.max(y, g.getClipY()), 0);
        w = x2 - x;
        h = y2 - y;
        if (w <= 0 || h <= 0)
            return;
        int[] row = new int[w];
        for (int i = 0; i < w; i++)
            row[i] = argb;
        for (int j = 0; j < h; j++)
            g.drawRGB(row, 0, w, x, y + j, w, 1, true);
    }

    public static int randomInt(int min, int max)
    {
        if (max <= min)
            return min;
        return min + Math.abs(random.nextInt() % (max - min));
    }

    public static boolean isOnScreen(int x, int y, int w, int h)
    {
        return x + w > 0 && y + h > 0 && x < GameConfig.screenWidth && y < GameConfig.screenHeight;
    }

    /**
     * One step of covering the screen with black; true once covered, and it stays covered.
     */
    public static boolean close(Graphics g)
    {
        if (fadeLevel < FADE_STEPS)
            fadeLevel++;
        drawFade(g);
        return fadeLevel == FADE_STEPS;
    }

    /**
     * One step of revealing the screen again; true once clear.
     */
    public static boolean open(Graphics g)
    {
        if (fadeLevel > 0)
            fadeLevel--;
        drawFade(g);
        return fadeLevel == 0;
    }

    private static void drawFade(Graphics g)
    {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if (fadeLevel == FADE_STEPS)
        {
            g.setColor(0);
            g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        else if (fadeLevel > 0)
        {
            fillAlpha(g, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight, (fadeLevel * 255 / FADE_STEPS) << 24);
        }
    }
}
