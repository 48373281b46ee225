/*
 * Each draw call passes the current row total to setCount, which stores it in count, clamps
 * selected and slides the visible window start top so the highlight stays on screen. The key and
 * pointer handlers then call move, which wraps selected modulo that stored count, so input only
 * has an effect after at least one draw. The row, item and pop-up draws all share one row height,
 * the font height plus 3 pixels, and draw only the rows from top through top plus the visible row
 * count minus one. Text is white on the highlighted row and palette[3] elsewhere.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A selectable list, drawn either as rows at a given place or as a centred pop-up. Keys move the
 * selection over the row count of the last draw and wrap around.
 */
public class ListMenu2
{
    /**
     * {corner w, corner h, edge, light, shade, fill}, as UiRenderer.palette.
     */
    private int[] palette;
    /**
     * Index of the highlighted row; after a draw it lies in 0..count-1, or is 0 when the list is
     * empty.
     */
    private int selected;
    /**
     * Index of the first row drawn, so row i appears (i - top) row heights below the list's y.
     */
    private int top;
    /**
     * Row total from the most recent draw; it stays 0 until the first draw, and move does nothing
     * while it is 0 or less.
     */
    private int count;

    public ListMenu2(int[] palette)
    {
        this.palette = palette;
    }

    public int getSelected()
    {
        return selected;
    }

    public void reset()
    {
        selected = 0;
        top = 0;
    }

    private void move(int d)
    {
        if (count <= 0)
            return;
        // Adding count before the modulo keeps the result non-negative: selected 0, d -1, count 5
        // gives (0 - 1 + 5) % 5 = 4, the last row.
        selected = (selected + d + count) % count;
    }

    public void handleKey(int key)
    {
        if (key == GameConfig.arrowUp || key == GameConfig.keyUp)
            move(-1);
        else if (key == GameConfig.arrowDown || key == GameConfig.keyDown)
            move(1);
    }

    public void handlePointer(int x, int y)
    {
        if (GameUtil.hitTest(x, y, GameConfig.regionUp, true))
            move(-1);
        else if (GameUtil.hitTest(x, y, GameConfig.regionDown, true))
            move(1);
    }

    /**
     * Left and right counterpart of handleKey, for lists laid out sideways.
     */
    public void handleKeyAlt(int key)
    {
        if (key == GameConfig.arrowLeft || key == GameConfig.keyLeft)
            move(-1);
        else if (key == GameConfig.arrowRight || key == GameConfig.keyRight)
            move(1);
    }

    public void handlePointerAlt(int x, int y)
    {
        if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true))
            move(-1);
        else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true))
            move(1);
    }

    public void drawList(Graphics g, String[] labels, int x, int y, int w, int rows)
    {
        drawList(g, labels, null, x, y, w, rows);
    }

    public void drawList(Graphics g, String[] left, String[] right, int x, int y, int w, int rows)
    {
        // Called before any row is drawn, so top already accounts for the current selection and
        // list length.
        setCount(left.length, rows);
        int rh = GameConfig.uiFont.getHeight() + 3;
        for (int i = top; i < count && i < top + rows; i++)
            drawRow(g, left[i], right == null ? null : right[i], x, y + (i - top) * rh, w, i == selected);
    }

    /**
     * ids hold item ids as strings; the names come from ChapterData.items. col2 is shown on the
     * right, and col3 (if given) at the right edge with col2 before it.
     */
    public void drawList(Graphics g, Vector ids, Vector col2, Vector col3, int x, int y, int w, int rows)
    {
        // When col3 is null, col2 fills the right column; otherwise col3 takes the right edge and
        // col2 is drawn right-anchored 50 pixels in from it.
        setCount(ids.size(), rows);
        int rh = GameConfig.uiFont.getHeight() + 3;
        for (int i = top; i < count && i < top + rows; i++)
        {
            // Each id is parsed from its string form and used as a row of ChapterData.items, whose
            // column 1 holds the name.
            String name = ChapterData.items[Integer.parseInt(ids.elementAt(i).toString())][1];
            drawRow(g, name, (col3 == null ? col2 : col3).elementAt(i).toString(), x, y + (i - top) * rh, w, i == selected);
            if (col3 != null)
                GameUtil.drawText(g, col2.elementAt(i).toString(), x + w - 50, y + (i - top) * rh + 2, 24, i == selected ? 16777215 : palette[3], 0);
        }
    }

    public void drawPopup(Graphics g, String[] options)
    {
        drawPopup(g, options, options.length);
    }

    public void drawPopup(Graphics g, String[] options, int maxRows)
    {
        setCount(options.length, maxRows);
        int rh = GameConfig.uiFont.getHeight() + 3;
        // The number of visible rows is the smaller of the row total and maxRows.
        int shown = count < maxRows ? count : maxRows;
        int w = 0;
        for (int i = 0; i < count; i++)
            if (GameConfig.uiFont.stringWidth(options[i]) > w)
                w = GameConfig.uiFont.stringWidth(options[i]);
        // The width is the widest label plus 40 pixels, so the pop-up grows with its longest
        // option.
        w += 40;
        int h = shown * rh + 6;
        // The height is kept at 14 or more even for an empty or one-line list.
        if (h < 14)
            h = 14;
        int x = (GameConfig.screenWidth - w) >> 1;
        int y = (GameConfig.screenHeight - h) >> 1;
        UiRenderer.drawPanelLight(g, x, y, w, h, true);
        for (int i = top; i < count && i < top + shown; i++)
        {
            int ry = y + 3 + (i - top) * rh;
            if (i == selected)
                UiRenderer.drawBlinkBar(g, x + 4, ry + ((rh - 8) >> 1), w - 8, true);
            // Anchor 17 is HCENTER|TOP, so every option is centred on the screen's midline.
            GameUtil.drawText(g, options[i], GameConfig.screenWidth >> 1, ry + 2, 17, i == selected ? 16777215 : palette[3], 0);
        }
    }

    /**
     * Remembers the row count, clamps the selection to it and keeps the selection inside the
     * visible window of rows.
     */
    private void setCount(int n, int rows)
    {
        count = n;
        // Example: 10 rows, 4 visible, selected 7, top 0 gives top 4, showing rows 4..7. If the
        // list then shrinks to 5 rows, selected drops to 4 and the last check pulls top back to 1,
        // showing rows 1..4 with no blank space below.
        if (selected > n - 1)
            selected = n > 0 ? n - 1 : 0;
        if (selected < top)
            top = selected;
        // A rows value of 0 or less skips the lower-edge scroll.
        if (rows > 0 && selected >= top + rows)
            top = selected - rows + 1;
        if (top > 0 && top > n - rows)
            top = n - rows > 0 ? n - rows : 0;
    }

    private void drawRow(Graphics g, String left, String right, int x, int y, int w, boolean active)
    {
        int rh = GameConfig.uiFont.getHeight() + 3;
        // The highlight panel is at least 14 pixels tall, matching the pop-up's minimum.
        if (active)
            UiRenderer.drawPanelLight(g, x, y, w, rh < 14 ? 14 : rh, true);
        int color = active ? 16777215 : palette[3];
        // Anchors 20 (LEFT|TOP) and 24 (RIGHT|TOP) keep the two columns 8 pixels inside the row's
        // left and right edges.
        GameUtil.drawText(g, left, x + 8, y + 2, 20, color, 0);
        if (right != null)
            GameUtil.drawText(g, right, x + w - 8, y + 2, 24, color, 0);
    }
}
