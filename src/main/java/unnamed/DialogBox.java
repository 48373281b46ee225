/*
 * Types dialog text onto a translucent bar at the bottom of the screen, one character per draw
 * call. A line can also show a name banner, a speaker portrait with an overlaid frame, and an
 * animated cursor over a party, NPC or story sprite. Callers load data with loadHeads and
 * loadLines, then call drawDialogLine each frame until it returns true. Key or pointer input only
 * sets skipRequested; typeText reads and clears it on the next draw, using it either to turn a
 * full two-row page or to finish the line. reset clears progress and drops all loaded data, so
 * both loads must be repeated before the next dialog.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class DialogBox
{
    public Game game;
    public boolean finished;
    /**
     * Portrait images, indexed by the number in column 2 of a dialog line.
     */
    public Image[] heads;
    /**
     * One row of nine ints per portrait: [0] and [1] are the clip width and height of the base
     * portrait, [2] and [3] the offset of the overlay frame sheet, [4] to [7] the overlay clip
     * rectangle (x and y offsets, width, height), and [8] the number of frames per sheet column.
     */
    public int[][] headLayout;
    /**
     * One row per dialog line: [0] body text, [1] banner text, [2] portrait index (null for none,
     * -1 for no portrait and no banner), [3] overlay frame or -1, [4] cursor target or null, [5]
     * cursor sheet row.
     */
    public String[][] lines;
    /**
     * Current cursor animation column and a call counter; scrollX advances on every second
     * drawScrollingImage call.
     */
    public int scrollX;
    public int scrollTick;
    public int lineIndex;

    /**
     * Pen position inside the text area, recomputed from zero on every typeText call.
     */
    private int charX = 0;
    private int lineY = 0;
    /**
     * Index of the first character on the current page, and count of characters typed so far in
     * the line.
     */
    private int startChar;
    private int visibleChars;

    /**
     * pendingTrim records a skip press while the page is full, so the next overflow starts a new
     * page; waitingForInput stops typing while both rows are full.
     */
    private boolean pendingTrim;
    private boolean waitingForInput;

    /**
     * lineDone is set once the whole line is shown and a skip arrives; the next drawDialogLine
     * call then moves to the next line.
     */
    public boolean lineDone;
    public boolean skipRequested;

    public DialogBox(Game game)
    {
        this.game = game;
    }

    public abstract void onPress(int x, int y);

    /**
     * Marks the dialog finished and hands the next state to the game.
     */
    public final void requestState(int state)
    {
        this.finished = true;
        this.game.requestedState = state;
    }

    /**
     * Replaces any loaded portraits by loading each name from the /head/ folder. Only the first
     * nine entries of each layout row are copied, so every row needs at least nine.
     */
    public final void loadHeads(String[] heads, int[][] layout)
    {
        int i;

        if (this.heads != null)
        {
            for (i = 0; i < this.heads.length; i++)
                this.heads[i] = null;

            this.heads = null;
        }
        if (this.headLayout != null)
            this.headLayout = null;

        this.heads = new Image[heads.length];
        for (i = 0; i < this.heads.length; i++)
            this.heads[i] = GameUtil.loadImage(new StringBuffer("/head/").append(heads[i]).toString());

        this.headLayout = new int[layout.length][9];
        for (i = 0; i < this.headLayout.length; i++)
        {
            this.headLayout[i][0] = layout[i][0];
            this.headLayout[i][1] = layout[i][1];
            this.headLayout[i][2] = layout[i][2];
            this.headLayout[i][3] = layout[i][3];
            this.headLayout[i][4] = layout[i][4];
            this.headLayout[i][5] = layout[i][5];
            this.headLayout[i][6] = layout[i][6];
            this.headLayout[i][7] = layout[i][7];
            this.headLayout[i][8] = layout[i][8];
        }
    }

    /**
     * Copies the first six strings of every row into fresh arrays; rows shorter than six throw.
     */
    public final void loadLines(String[][] lines)
    {
        int i;

        if (this.lines != null)
            this.lines = null;

        this.lines = new String[lines.length][6];
        for (i = 0; i < this.lines.length; i++)
        {
            this.lines[i][0] = lines[i][0];
            this.lines[i][1] = lines[i][1];
            this.lines[i][2] = lines[i][2];
            this.lines[i][3] = lines[i][3];
            this.lines[i][4] = lines[i][4];
            this.lines[i][5] = lines[i][5];
        }
    }

    /**
     * Draws one frame of the current line and returns true only once every line has been finished.
     * The call right after lineDone draws nothing; it just advances lineIndex and resets the
     * per-line typing state.
     */
    public final boolean drawDialogLine(Graphics g)
    {
        if (this.lineDone)
        {
            this.lineIndex++;
            this.startChar = 0;
            this.visibleChars = 0;
            this.waitingForInput = false;
            this.pendingTrim = false;
            this.lineDone = false;
            return false;
        }

        if (this.lineIndex == this.lines.length)
            return true;

        // Column 2 picks the banner side: null gives a left banner, a portrait index gives a right
        // banner, and -1 gives none.
        if (this.lines[this.lineIndex][2] == null)
            UiRenderer.drawTextBanner(g, this.lines[this.lineIndex][1], true);
        else if (Integer.parseInt(this.lines[this.lineIndex][2]) != -1)
            UiRenderer.drawTextBanner(g, this.lines[this.lineIndex][1], false);

        // A cursor target in column 4 needs the row number in column 5 as well.
        if (this.lines[this.lineIndex][4] != null)
            drawCursor(g, Integer.parseInt(this.lines[this.lineIndex][4]), Integer.parseInt(this.lines[this.lineIndex][5]));

        if (this.lines[this.lineIndex][2] != null)
        {
            // A -1 portrait draws only the bar and text, passing -1 so drawTopBar can skip the
            // bar.
            if (Integer.parseInt(this.lines[this.lineIndex][2]) == -1)
            {
                UiRenderer.drawTopBar(g, Integer.parseInt(this.lines[this.lineIndex][2]));
                // Text starts 12 px in and 3 px below the top of the bar, whose top is
                // screenHeight - 2 * fontHeight - 8.
                typeText(new StringBuffer(this.lines[this.lineIndex][0]), 12, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 3, g);
            }
            else
            {
                if (this.lines[this.lineIndex][2] == null)
                    return false;

                if (Integer.parseInt(this.lines[this.lineIndex][2]) == -1)
                    return false;

                // The base portrait sits at the bottom-left corner, clipped to the width and
                // height from layout [0] and [1].
                g.setClip(0, GameConfig.screenHeight - this.heads[Integer.parseInt(this.lines[this.lineIndex][2])].getHeight(), this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][0], this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][1]);
                g.drawImage(this.heads[Integer.parseInt(this.lines[this.lineIndex][2])], 0, GameConfig.screenHeight - this.heads[Integer.parseInt(this.lines[this.lineIndex][2])].getHeight(), 20);
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

                // Overlay frame: column = frame / [8] and row = frame % [8]. The sheet is shifted
                // left by column * [6] and up by row * [7], so only that frame shows in the clip.
                // For example, with [8] = 3, frame 4 is column 1, row 1.
                if (Integer.parseInt(this.lines[this.lineIndex][3]) != -1)
                {
                    g.setClip(0 + this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][4], GameConfig.screenHeight - this.heads[Integer.parseInt(this.lines[this.lineIndex][2])].getHeight() + this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][5], this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][6], this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][7]);
                    g.drawImage(this.heads[Integer.parseInt(this.lines[this.lineIndex][2])], 0 + this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][2] - (Integer.parseInt(this.lines[this.lineIndex][3]) / this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][8]) * this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][6], GameConfig.screenHeight - this.heads[Integer.parseInt(this.lines[this.lineIndex][2])].getHeight() + this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][3] - (Integer.parseInt(this.lines[this.lineIndex][3]) % this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][8]) * this.headLayout[Integer.parseInt(this.lines[this.lineIndex][2])][7], 20);
                }

                // The clip must be restored before the bar and text, or they would be cut to the
                // overlay rectangle.
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                UiRenderer.drawTopBar(g, Integer.parseInt(this.lines[this.lineIndex][2]));
                typeText(new StringBuffer(this.lines[this.lineIndex][0]), 12, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 3, g);
            }
        }
        else
        {
            // A line without a portrait still draws the bar, with index 0.
            UiRenderer.drawTopBar(g, 0);
            typeText(new StringBuffer(this.lines[this.lineIndex][0]), 12, GameConfig.screenHeight - (GameConfig.uiFont.getHeight() << 1) - 2 - 3, g);
        }

        if (this.lineIndex == this.lines.length)
            return false;

        return false;
    }

    /**
     * Centres the cursor cell horizontally on the sprite's x.
     */
    private static int getSpriteX(Sprite sprite)
    {
        return sprite.x - (GameConfig.slotE[0] >> 1);
    }

    /**
     * Puts the cursor one cell height above sprite.y minus the sprite's height.
     */
    private static int getSpriteY(Sprite sprite)
    {
        return sprite.y - sprite.getHeight() - GameConfig.slotE[1];
    }

    /**
     * Draws column scrollX and row index of a sheet of slotE[1]-tall rows inside a width by height
     * clip, then advances the animation. Each column shows for two calls; with maxScroll 4 the
     * sequence is 0,0,1,1,2,2,3,3 and then wraps to 0.
     */
    public final void drawScrollingImage(Image img, int drawX, int drawY, int width, int height, Graphics g, int maxScroll, int index)
    {
        g.setClip(drawX, drawY, width, height);
        g.drawImage(img, drawX - width * this.scrollX, drawY - index * GameConfig.slotE[1], 20);

        if (++this.scrollTick % 2 == 0)
            this.scrollX++;

        if (this.scrollX == maxScroll)
        {
            this.scrollX = 0;
            this.scrollTick = 0;
        }

        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * Targets -1, -2 and -3 are party sprites 0 to 2 and -4 draws nothing. Values of 100 and above
     * are game NPCs at target - 100, and other values index storyNpcs when it has sprites. index
     * is the row of the cursor sheet.
     */
    public final void drawCursor(Graphics g, int target, int index)
    {
        int drawX = 0;
        int drawY = 0;

        if (target == -1)
        {
            drawX = getSpriteX(this.game.canvas.party.sprites[0]);
            drawY = getSpriteY(this.game.canvas.party.sprites[0]);
        }
        else if (target == -2)
        {
            drawX = getSpriteX(this.game.canvas.party.sprites[1]);
            drawY = getSpriteY(this.game.canvas.party.sprites[1]);
        }
        else if (target == -3)
        {
            drawX = getSpriteX(this.game.canvas.party.sprites[2]);
            drawY = getSpriteY(this.game.canvas.party.sprites[2]);
        }
        else
        {
            if (target == -4)
                return;

            if (target >= 100)
            {
                drawX = getSpriteX(this.game.npcs[target - 100].sprite);
                drawY = getSpriteY(this.game.npcs[target - 100].sprite);
            }
            else if (this.game.storyNpcs.sprites != null)
            {
                drawX = getSpriteX(this.game.storyNpcs.sprites[target]);
                drawY = getSpriteY(this.game.storyNpcs.sprites[target]);
            }
        }

        drawScrollingImage(this.game.scrollImage, drawX, drawY, GameConfig.slotE[0], GameConfig.slotE[1], g, GameConfig.slotE[2], index);
    }

    /**
     * Reveals one more character per call until the page is full or the text ends, then shows the
     * pointer sprite as a prompt instead.
     */
    private void typeText(StringBuffer text, int baseX, int baseY, Graphics g)
    {
        this.charX = 0;
        this.lineY = 0;

        if (this.visibleChars < text.length() && !this.waitingForInput)
            this.visibleChars++;
        else
        {
            // With the baseY used by drawDialogLine this lands at the bottom right, at
            // screenHeight - 3.
            this.game.pointerSprite.setPosition(GameConfig.screenWidth - 2, baseY + (GameConfig.uiFont.getHeight() << 1) + 2 + 6 - 6);
            this.game.pointerSprite.paint(g);
            this.game.pointerSprite.update();
        }

        // A skip acts only when typing is paused: on a full page it arms pendingTrim, and at the
        // end of the text it ends the line. A skip pressed mid-typing is dropped when it is
        // cleared below.
        if (this.waitingForInput)
        {
            if (this.skipRequested)
                this.pendingTrim = true;
        }
        else if (this.visibleChars == text.length() && this.skipRequested)
            this.lineDone = true;

        for (int index = this.startChar; index < this.visibleChars; index++)
        {
            // Text wraps at screenWidth - 60 and only two rows fit; a character that would start a
            // third row pauses typing.
            if (this.charX >= GameConfig.screenWidth - 60)
            {
                if (this.lineY != 0)
                {
                    this.waitingForInput = true;
                    if (this.pendingTrim)
                    {
                        // The character that overflowed is the last one typed, so the new page
                        // begins with it and typing resumes on the next call.
                        this.startChar = this.visibleChars - 1;
                        this.waitingForInput = false;
                        this.pendingTrim = false;
                    }
                    break;
                }

                this.charX = 0;
                this.lineY += GameConfig.uiFont.getHeight() + 2;
            }

            g.drawChar(text.charAt(index), baseX + this.charX, baseY + this.lineY, 20);
            this.charX += GameConfig.uiFont.charWidth(text.charAt(index));
        }

        // Clearing here makes each press count for a single frame.
        if (this.skipRequested)
            this.skipRequested = false;
    }

    /**
     * Only the fire and centre keys request a skip.
     */
    public final void onSkipKey(int keyCode)
    {
        if ((keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter) && !this.skipRequested)
            this.skipRequested = true;
    }

    /**
     * Taps inside regionFire count like the fire key.
     */
    public final void onPointerClick(int x, int y)
    {
        if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) && !this.skipRequested)
            this.skipRequested = true;
    }

    /**
     * Returns to the first line and drops portraits, layout and lines; drawDialogLine needs
     * loadLines again before it can run.
     */
    public final void reset()
    {
        this.lineIndex = 0;
        this.charX = 0;
        this.lineY = 0;
        this.startChar = 0;
        this.visibleChars = 0;
        this.pendingTrim = false;
        this.waitingForInput = false;
        this.lineDone = false;
        this.skipRequested = false;

        int i;
        if (this.heads != null)
        {
            for (i = 0; i < this.heads.length; i++)
                this.heads[i] = null;
            this.heads = null;
        }

        if (this.headLayout != null)
        {
            for (i = 0; i < this.headLayout.length; i++)
                this.headLayout[i] = null;
            this.headLayout = null;
        }

        if (this.lines != null)
        {
            int j;
            for (i = 0; i < this.lines.length; i++)
            {
                for (j = 0; j < this.lines[i].length; j++)
                    this.lines[i][j] = null;
                this.lines[i] = null;
            }
            this.lines = null;
        }
    }
}
