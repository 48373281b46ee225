/*
 * Holds a grid of byte cells, width by height cells of cellWidth by cellHeight pixels, used for
 * collision. isBlocked reports whether a pixel box touches any cell holding 1. draw outlines every
 * cell above 0 in black, visiting only those on screen. The inherited width and height count
 * cells, while x and y are pixel offsets used by draw. Cells start at 0 and are set one at a time
 * with setCell.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileMap3 extends Hotspot
{
    public int cellWidth;
    public int cellHeight;
    private byte[][] cells;

    public TileMap3(int mapWidth, int mapHeight, int cellW, int cellH)
    {
        super(3);
        this.width = mapWidth;
        this.height = mapHeight;
        this.cellWidth = cellW;
        this.cellHeight = cellH;

        this.cells = new byte[this.width][this.height];
    }

    /**
     * Out-of-range cells are ignored; the value is narrowed to a byte.
     */
    public final void setCell(int cellX, int cellY, int value)
    {
        if (cellX < 0 || cellX >= this.cells.length || cellY < 0 || cellY >= this.cells[0].length)
            return;
        this.cells[cellX][cellY] = (byte) value;
    }

    /**
     * Drops the cells; isBlocked and draw throw after this.
     */
    public final void release()
    {
        this.cells = null;
    }

    /**
     * Cells outside the grid read as 0, so they never block.
     */
    private int getCell(int cellX, int cellY)
    {
        if (cellX < 0 || cellX >= this.cells.length || cellY < 0 || cellY >= this.cells[0].length)
            return 0;
        return this.cells[cellX][cellY];
    }

    /**
     * Converts the box's pixel edges to cell indices, clamps them to the grid and checks each
     * cell. The end edge is worldX + width, so a 16 px box at x 0 with 16 px cells also tests cell
     * 1. Only value 1 blocks; other non-zero values are drawn but let the box pass.
     */
    public final boolean isBlocked(int worldX, int worldY, int width, int height)
    {
        int startCellX = worldX / this.cellWidth;
        int startCellY = worldY / this.cellHeight;
        int endCellX = (worldX + width) / this.cellWidth;
        int endCellY = (worldY + height) / this.cellHeight;

        if (startCellX < 0)
            startCellX = 0;
        if (startCellY < 0)
            startCellY = 0;
        if (endCellX >= this.width)
            endCellX = this.width - 1;
        if (endCellY >= this.height)
            endCellY = this.height - 1;

        for (int cellY = startCellY; cellY <= endCellY; cellY++)
            for (int cellX = startCellX; cellX <= endCellX; cellX++)
                if (getCell(cellX, cellY) == 1)
                    return true;
        return false;
    }

    public final void draw(Graphics graphics, int offsetX, int offsetY)
    {
        int cellStartX = 0;
        int cellStartY = 0;

        int screenX = offsetX + this.x;
        int screenY = offsetY + this.y;
        int startX = screenX;
        int startY = screenY;

        // skip the cells that lie left of / above the screen
        if (screenX < 0)
        {
            // For example, with 16 px cells and screenX -40, two whole cells are skipped and
            // drawing starts at -8.
            cellStartX = -screenX / this.cellWidth;
            startX = screenX + (cellStartX * this.cellWidth);
        }
        if (screenY < 0)
        {
            cellStartY = -screenY / this.cellHeight;
            startY = screenY + (cellStartY * this.cellHeight);
        }

        int drawXStart = startX;

        // Counts the cells that fit from startX to the screen edge, plus one for the partly
        // visible last cell, capped at the grid size.
        int cellEndX = ((GameConfig.screenWidth - startX) / this.cellWidth + 1) + cellStartX;
        int cellEndY = ((GameConfig.screenHeight - startY) / this.cellHeight + 1) + cellStartY;

        if (cellEndX > this.width)
            cellEndX = this.width;
        if (cellEndY > this.height)
            cellEndY = this.height;

        int drawX;
        int drawY = startY;

        graphics.setColor(0);
        for (int cellY = cellStartY; cellY < cellEndY; cellY++)
        {
            drawX = drawXStart;
            for (int cellX = cellStartX; cellX < cellEndX; cellX++)
            {
                if (this.cells[cellX][cellY] > 0)
                    graphics.drawRect(drawX, drawY, this.cellWidth, this.cellHeight);
                drawX += this.cellWidth;
            }
            drawY += this.cellHeight;
        }
    }
}
