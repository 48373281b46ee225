/*
 * Static drawing helpers for the game's HUD: framed panels, two fill meters, a pair of bobbing
 * markers, the dialog bar and its name banner. Images are loaded once, when the class is first
 * used. Most helpers draw one frame of a strip image by clipping, and each helper that clips
 * restores a full-screen clip before returning so later drawing is not cut. drawMode 1 and 2
 * select fixed layouts shifted by GameConfig.offsetX and offsetY. blinkOffset and blinkDirection
 * are animation state shared across drawBlinkBar calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UiRenderer
{
    public static Image cornerDark = GameUtil.loadImage("/ui/bei1");
    public static Image cornerLight = GameUtil.loadImage("/ui/bei2");
    public static Image blinkImage = GameUtil.loadImage("/ui/ch");
    public static Sprite beiSprite = new Sprite("/ui/bei.sprite", "/ui/bei.png");
    public static Image meterBack = GameUtil.loadImage("/ui/bu");
    public static Image meterFill = GameUtil.loadImage("/ui/pre");
    /**
     * Marker offset, bouncing between -2 and 2, and whether it is currently rising.
     */
    public static int blinkOffset;
    public static boolean blinkDirection;
    /**
     * The last four entries are the edge, light, shade and fill colours used by drawPanelLight.
     */
    public static int[] palette = {
        7, 7, 2639401, 15781525, 1973790, 2181933
    };

    /**
     * Draws the bei sprite at the layout offset, forcing animation 0.
     */
    public static void paintSprite(Graphics graphics)
    {
        if (beiSprite.animation != 0)
            beiSprite.setAnimation(0);
        beiSprite.setPosition(GameConfig.offsetX, GameConfig.offsetY);
        beiSprite.paint(graphics);

        if (GameConfig.drawMode == 2)
        {
            // drawRect with 175 by 207 covers 176 by 208 pixels, the same area the mode 2 meters
            // align to.
            graphics.setColor(1324070);
            graphics.drawRect(GameConfig.offsetX, GameConfig.offsetY, 175, 207);
        }
    }

    /**
     * The fill strip stacks 13 px frames vertically; shifting it up 13 * amount shows frame amount
     * in the 25 by 13 window. For amount 2 in mode 1, the strip is drawn at y 270 plus offsetY,
     * exposing its rows 26 to 38. Mode 2 anchors the meter to the bottom left of the 176 by 208
     * area.
     */
    public static void drawMeter(Graphics graphics, int amount)
    {
        if (GameConfig.drawMode == 1)
        {
            graphics.drawImage(meterBack, 13 + GameConfig.offsetX, 292 + GameConfig.offsetY, 20);
            graphics.setClip(21 + GameConfig.offsetX, 296 + GameConfig.offsetY, 25, 13);
            graphics.drawImage(meterFill, 21 + GameConfig.offsetX, 296 - 13 * amount + GameConfig.offsetY, 20);
        }
        else if (GameConfig.drawMode == 2)
        {
            graphics.drawImage(meterBack, 0 + GameConfig.offsetX, 208 - meterBack.getHeight() + GameConfig.offsetY, 20);
            graphics.setClip(2 + GameConfig.offsetX, 208 - meterBack.getHeight() + 1 + GameConfig.offsetY, 25, 13);
            graphics.drawImage(meterFill, 2 + GameConfig.offsetX, 208 - meterBack.getHeight() - 13 * amount + 1 + GameConfig.offsetY, 20);
        }

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * Works like drawMeter, but mode 1 places it 172 px further right and mode 2 right-aligns it
     * to x 176.
     */
    public static void drawMeterRight(Graphics graphics, int amount)
    {
        if (GameConfig.drawMode == 1)
        {
            graphics.drawImage(meterBack, 185 + GameConfig.offsetX, 292 + GameConfig.offsetY, 20);
            graphics.setClip(193 + GameConfig.offsetX, 296 + GameConfig.offsetY, 25, 13);
            graphics.drawImage(meterFill, 193 + GameConfig.offsetX, 296 - 13 * amount + GameConfig.offsetY, 20);
        }
        else if (GameConfig.drawMode == 2)
        {
            graphics.drawImage(meterBack, 176 - meterBack.getWidth() + GameConfig.offsetX, 208 - meterBack.getHeight() + GameConfig.offsetY, 20);
            graphics.setClip(176 - meterBack.getWidth() + 2 + GameConfig.offsetX, 208 - meterBack.getHeight() + 1 + GameConfig.offsetY, 25, 13);
            graphics.drawImage(meterFill, 176 - meterBack.getWidth() + 2 + GameConfig.offsetX, 208 - meterBack.getHeight() + 1 - 13 * amount + GameConfig.offsetY, 20);
        }

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * Draws two 7 by 8 markers at the ends of a span: the left one from the first 7 px of
     * blinkImage, the right one from the next 7 px. When animate is set, each call moves the
     * offset one step, and positive offsets move both markers inward. From a fresh start the
     * offsets run -1, -2, -1, 0, 1, 2, 1, 0 and repeat.
     */
    public static void drawBlinkBar(Graphics graphics, int x, int y, int width, boolean animate)
    {
        if (animate)
        {
            if (blinkDirection)
            {
                blinkOffset++;
                if (blinkOffset == 2)
                    blinkDirection = false;
            }
            else
            {
                blinkOffset--;
                if (blinkOffset == -2)
                    blinkDirection = true;
            }

            graphics.setClip(x + blinkOffset, y, 7, 8);
            graphics.drawImage(blinkImage, x + blinkOffset, y, 20);
            graphics.setClip(x + width - 7 - blinkOffset, y, 7, 8);
            graphics.drawImage(blinkImage, x + width - 7 - blinkOffset - 7, y, 20);
        }
        else
        {
            graphics.setClip(x, y, 7, 8);
            graphics.drawImage(blinkImage, x, y, 20);
            graphics.setClip(x + width - 7, y, 7, 8);
            graphics.drawImage(blinkImage, x + width - 7 - 7, y, 20);
        }

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * Returns 0 when the image failed to load.
     */
    public static int getBlinkHeight()
    {
        return (blinkImage != null ? blinkImage.getHeight() : 0);
    }

    /**
     * Fills the translucent strip behind the dialog text, 2 * fontHeight + 8 px tall at the bottom
     * of the screen; it is skipped only for index -1 with sound off.
     */
    public static void drawTopBar(Graphics graphics, int topIndex)
    {
        if (topIndex != -1 || GameConfig.soundOn)
            GameUtil.fillAlpha(graphics, 0, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 6, GameConfig.screenWidth, (GameConfig.uiFont.getHeight() << 1) + 2 + 6, -1358954496);
    }

    /**
     * Measures the text by summing character widths, then draws a black box fontHeight + 4 tall
     * directly above the dialog bar. The box is 5 px wider than the text, with white text 2 px in
     * from the chosen screen edge.
     */
    public static void drawTextBanner(Graphics graphics, String text, boolean left)
    {
        int textWidth = 0;

        for (int i = 0; i < text.length(); i++)
            textWidth += GameConfig.uiFont.charWidth(text.charAt(i));

        if (left)
        {
            graphics.setColor(0);
            graphics.fillRect(0, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 6 - GameConfig.uiFont.getHeight() - 4, textWidth + 5, GameConfig.uiFont.getHeight() + 4);
            graphics.setColor(16777215);
            graphics.drawString(text, 2, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 6 - GameConfig.uiFont.getHeight() - 2, 20);
        }
        else
        {
            graphics.setColor(0);
            graphics.fillRect(GameConfig.screenWidth - textWidth - 5, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 6 - GameConfig.uiFont.getHeight() - 4, textWidth + 5, GameConfig.uiFont.getHeight() + 4);
            graphics.setColor(16777215);
            graphics.drawString(text, GameConfig.screenWidth - textWidth - 2, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 6 - GameConfig.uiFont.getHeight() - 2, 20);
        }
    }

    public static void drawPanelDark(Graphics graphics, int x, int y, int width, int height, boolean fill)
    {
        // Each side gets a 3 px border band with a 1 px highlight through its middle, stopping 8
        // px short of each corner. The fill sits 3 px inside and is translucent when flagA is set.
        int edgeColor = 339802;
        int highlightColor = 4304327;
        int fillColor = 3974078;

        if (fill)
        {
            if (GameConfig.flagA)
                GameUtil.fillAlpha(graphics, x + 3, y + 3, width - 6, height - 6, -1724079170);
            else
            {
                graphics.setColor(fillColor);
                graphics.fillRect(x + 3, y + 3, width - 6, height - 6);
            }
        }

        graphics.setColor(edgeColor);
        graphics.fillRect(x + 8, y, width - 16, 3);
        graphics.setColor(highlightColor);
        graphics.fillRect(x + 8, y + 1, width - 16, 1);

        graphics.setColor(edgeColor);
        graphics.fillRect(x + 8, y + height - 3, width - 16, 3);
        graphics.setColor(highlightColor);
        graphics.fillRect(x + 8, y + height - 3 + 1, width - 16, 1);

        graphics.setColor(edgeColor);
        graphics.fillRect(x, y + 8, 3, height - 16);
        graphics.setColor(highlightColor);
        graphics.fillRect(x + 1, y + 8, 1, height - 16);

        graphics.setColor(edgeColor);
        graphics.fillRect(x + width - 3, y + 8, 3, height - 16);
        graphics.setColor(highlightColor);
        graphics.fillRect(x + width - 3 + 1, y + 8, 1, height - 16);

        // cornerLight holds the four 8 px corners as a 2 by 2 grid; each clip shows one, with the
        // image shifted by 8 for the right and bottom corners.
        graphics.setClip(x, y, 8, 8);
        graphics.drawImage(cornerLight, x, y, 20);
        graphics.setClip(x + width - 8, y, 8, 8);
        graphics.drawImage(cornerLight, x + width - 8 - 8, y, 20);
        graphics.setClip(x, y + height - 8, 8, 8);
        graphics.drawImage(cornerLight, x, y + height - 8 - 8, 20);
        graphics.setClip(x + width - 8, y + height - 8, 8, 8);
        graphics.drawImage(cornerLight, x + width - 8 - 8, y + height - 8 - 8, 20);

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    public static void drawPanelLight(Graphics graphics, int x, int y, int width, int height, boolean fill)
    {
        // Each side gets three 1 px lines, edge outermost and shade innermost, stopping 7 px short
        // of each corner.
        int edgeColor = 2639401;
        int lightColor = 15781525;
        int shadeColor = 1973790;
        int fillColor = 2181933;

        if (fill)
        {
            if (GameConfig.flagA)
                GameUtil.fillAlpha(graphics, x + 3, y + 3, width - 6, height - 6, -1943975123);
            else
            {
                graphics.setColor(fillColor);
                graphics.fillRect(x + 3, y + 3, width - 6, height - 6);
            }
        }

        graphics.setColor(edgeColor);
        graphics.fillRect(x + 7, y, width - 14, 1);
        graphics.setColor(lightColor);
        graphics.fillRect(x + 7, y + 1, width - 14, 1);
        graphics.setColor(shadeColor);
        graphics.fillRect(x + 7, y + 2, width - 14, 1);

        graphics.setColor(shadeColor);
        graphics.fillRect(x + 7, y + height - 3, width - 14, 1);
        graphics.setColor(lightColor);
        graphics.fillRect(x + 7, y + height - 3 + 1, width - 14, 1);
        graphics.setColor(edgeColor);
        graphics.fillRect(x + 7, y + height - 3 + 2, width - 14, 1);

        graphics.setColor(edgeColor);
        graphics.fillRect(x, y + 7, 1, height - 14);
        graphics.setColor(lightColor);
        graphics.fillRect(x + 1, y + 7, 1, height - 14);
        graphics.setColor(shadeColor);
        graphics.fillRect(x + 2, y + 7, 1, height - 14);

        graphics.setColor(shadeColor);
        graphics.fillRect(x + width - 3, y + 7, 1, height - 14);
        graphics.setColor(lightColor);
        graphics.fillRect(x + width - 3 + 1, y + 7, 1, height - 14);
        graphics.setColor(edgeColor);
        graphics.fillRect(x + width - 3 + 2, y + 7, 1, height - 14);

        // cornerDark holds four 7 px corners in a 2 by 2 grid, picked the same way as in
        // drawPanelDark.
        graphics.setClip(x, y, 7, 7);
        graphics.drawImage(cornerDark, x, y, 20);
        graphics.setClip(x + width - 7, y, 7, 7);
        graphics.drawImage(cornerDark, x + width - 7 - 7, y, 20);
        graphics.setClip(x, y + height - 7, 7, 7);
        graphics.drawImage(cornerDark, x, y + height - 7 - 7, 20);
        graphics.setClip(x + width - 7, y + height - 7, 7, 7);
        graphics.drawImage(cornerDark, x + width - 7 - 7, y + height - 7 - 7, 20);

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }
}
