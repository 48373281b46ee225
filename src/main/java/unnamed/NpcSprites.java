/*
 * Holds the sprites for a map's NPCs and paints them in one of two ways. loadNpcs builds one
 * sprite per row of id, x, y and animation. It keeps the raw coordinates so refreshPositions can
 * add the current map scroll again, and drawSpriteAt paints the sprites that match a value. Once
 * loadLayout has copied a cell table, drawLayout takes over instead: each row names one sprite and
 * lists x/y pairs, and each pair is drawn when its flag is set, shifted by a per-pair offset. In
 * that mode collectSpriteNames and drawSpriteAt do nothing. unload drops every array and the Game
 * reference.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class NpcSprites {

    public Game world;
    public Sprite[] sprites;
    public int[][] positions;
    public int[][] cells;
    public boolean[][] flags;
    public int[][] offsets;

    public NpcSprites(Game game) {
        world = game;
    }

    /**
     * Old sprites lose their image reference before the arrays are replaced, so a reload leaves no
     * earlier images reachable through this object.
     */
    public final void loadNpcs(int[][] spriteData) {
        int i;
        int mode;
        if (sprites != null) {
            for (i = 0; i < sprites.length; ++i) {
                sprites[i].image = null;
                sprites[i] = null;
            }
            sprites = null;
        }

        // Row columns: 0 is the file number used in "/npc/<n>.sprite" and ".png", 1 is x, 2 is y,
        // 3 is the animation.
        positions = new int[spriteData.length][2];

        for (i = 0; i < positions.length; ++i) {
            positions[i][0] = spriteData[i][1];
            positions[i][1] = spriteData[i][2];
        }

        sprites = new Sprite[spriteData.length];

        for (i = 0; i < sprites.length; ++i) {
            sprites[i] = new Sprite("/npc/" + spriteData[i][0] + ".sprite", "/npc/" + spriteData[i][0] + ".png");
            mode = world.canvas.state;
            // In canvas states 4 and 13 the map scroll is added with no null check, so a map must
            // be loaded there; elsewhere it is added only when a map exists. E.g. x 40 with
            // scrollX -100 places the sprite at -60.
            if (mode != 4 && world.canvas.state != 13) {
                if (world.map != null) {
                    sprites[i].setPosition(spriteData[i][1] + world.map.scrollX,
                            spriteData[i][2] + world.map.scrollY);
                } else {
                    sprites[i].setPosition(spriteData[i][1],
                            spriteData[i][2]);
                }
            } else {
                sprites[i].setPosition(spriteData[i][1] + world.map.scrollX,
                        spriteData[i][2] + world.map.scrollY);
            }

            sprites[i].setAnimation(spriteData[i][3]);
        }
    }

    /**
     * Values are copied element by element, so later setCell, setFlag and offsetCell edits never
     * touch the caller's arrays; rows may differ in length.
     */
    public final void loadLayout(int[][] cellData, boolean[][] flagData) {
        int row;
        if (cells != null) {
            for (row = 0; row < cells.length; ++row) {
                cells[row] = null;
            }
            cells = null;
        }

        if (flags != null) {
            for (row = 0; row < flags.length; ++row) {
                flags[row] = null;
            }
            flags = null;
        }

        if (offsets != null) {
            for (row = 0; row < offsets.length; ++row) {
                offsets[row] = null;
            }
            offsets = null;
        }

        cells = new int[cellData.length][];
        for (row = 0; row < cells.length; ++row) {
            cells[row] = new int[cellData[row].length];
        }

        for (row = 0; row < cells.length; ++row) {
            for (int col = 0; col < cells[row].length; ++col) {
                cells[row][col] = cellData[row][col];
            }
        }

        // Offsets start at zero with the same shape as cells; column 0 of each row stays unused,
        // because offsets are read only at pair columns.
        offsets = new int[cellData.length][];
        for (row = 0; row < offsets.length; ++row) {
            offsets[row] = new int[cellData[row].length];
        }

        flags = new boolean[flagData.length][];
        for (row = 0; row < flags.length; ++row) {
            flags[row] = new boolean[flagData[row].length];
        }

        for (row = 0; row < flags.length; ++row) {
            for (int col = 0; col < flags[row].length; ++col) {
                flags[row][col] = flagData[row][col];
            }
        }
    }

    /**
     * Needs a loaded map and loaded sprites.
     */
    public final void refreshPositions() {
        for (int i = 0; i < sprites.length; ++i) {
            sprites[i].setPosition(positions[i][0] + world.map.scrollX,
                    positions[i][1] + world.map.scrollY);
        }
    }

    /**
     * Also drops the Game reference, so loadNpcs, refreshPositions and drawLayout can't be used on
     * this instance afterwards.
     */
    public final void unload() {
        int i;
        if (sprites != null) {
            for (i = 0; i < sprites.length; ++i) {
                sprites[i].image = null;
                sprites[i] = null;
            }
            sprites = null;
        }

        if (positions != null) {
            for (i = 0; i < positions.length; ++i) {
                positions[i] = null;
            }
            positions = null;
        }

        if (cells != null) {
            for (i = 0; i < cells.length; ++i) {
                cells[i] = null;
            }
            cells = null;
        }

        if (flags != null) {
            for (i = 0; i < flags.length; ++i) {
                flags[i] = null;
            }
            flags = null;
        }

        if (offsets != null) {
            for (i = 0; i < offsets.length; ++i) {
                offsets[i] = null;
            }
            offsets = null;
        }

        if (world != null) {
            world = null;
        }
    }

    /**
     * Works only in plain NPC mode; appends each sprite's y field as a decimal string.
     */
    public final void collectSpriteNames(Vector list) {
        if (cells != null) {
            return;
        }
        for (int i = 0; i < sprites.length; ++i) {
            list.addElement(new StringBuffer(String.valueOf(sprites[i].y)).toString());
        }
    }

    public final void drawLayout(Graphics g) {
        if (cells == null) {
            return;
        }
        // Each row advances its sprite's animation once per call, then paints that one sprite at
        // every flagged pair. A row of length 7 has (7 - 1) >> 1 = 3 pairs, at columns 1-2, 3-4
        // and 5-6; pair j is drawn at its base plus map scroll plus accumulated offset.
        for (int i = 0; i < cells.length; ++i) {
            sprites[cells[i][0]].update();
            int max = cells[i].length - 1 >> 1;

            for (int j = 0; j < max; ++j) {
                if (flags[i][j]) {
                    sprites[cells[i][0]].setPosition(
                            cells[i][1 + (j << 1)] + world.map.scrollX + offsets[i][1 + (j << 1)],
                            cells[i][2 + (j << 1)] + world.map.scrollY + offsets[i][2 + (j << 1)]);
                    sprites[cells[i][0]].paint(g);
                }
            }
        }
    }

    /**
     * Compares ids[index] with each sprite's y field and paints every match.
     */
    public final void drawSpriteAt(Graphics g, int[] ids, int index) {
        if (cells != null) {
            return;
        }
        for (int i = 0; i < sprites.length; ++i) {
            if (ids[index] == sprites[i].y) {
                sprites[i].update();
                sprites[i].paint(g);
            }
        }
    }

    /**
     * Pair index n maps to columns 2n+1 and 2n+2; offsets add up over repeated calls, while
     * setCell replaces the base coordinates.
     */
    public final void offsetCell(int row, int index, int dx, int dy) {
        offsets[row][1 + (index << 1)] += dx;
        offsets[row][2 + (index << 1)] += dy;
    }

    /**
     * Flags are indexed by pair number, not by column.
     */
    public final void setFlag(int row, int index, boolean val) {
        flags[row][index] = val;
    }

    public final void setCell(int row, int index, int xVal, int yVal) {
        cells[row][1 + (index << 1)] = xVal;
        cells[row][2 + (index << 1)] = yVal;
    }

    public final void setSpriteVisible(int index, boolean flag) {
        sprites[index].visible = flag;
    }

    public final void shiftX(int delta) {
        for (int i = 0; i < sprites.length; ++i) {
            sprites[i].x += delta;
        }
    }

    public final void shiftY(int delta) {
        for (int i = 0; i < sprites.length; ++i) {
            sprites[i].y += delta;
        }
    }
}
