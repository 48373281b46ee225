/*
 * Runs the command phase of a battle screen. Each paint draws the sliding HUD with hero portraits
 * and stat bars, then the five-command menu: plain attack, skill list, item list, shop, and a paid
 * command that sets every enemy's damage to its hit points. onKeyPressed and onPointerPressed only
 * set press flags, and paint consumes them on its next call. Input is gated by the slide-in
 * offsets: nothing is read until hudSlide reaches 0, and list input also waits for menuSlide to
 * reach 0. Enemy waves come from two tables, one keyed on getLevel() for random waves and one
 * keyed on StoryProgress.value for fixed waves, and setupTargets picks between them with
 * useBossTargets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossFightScreen extends BaseScreen {

    public Image uiImage1;       // ui sheet frame 1
    public Image uiImage2;       // ui sheet frame 2
    public Image wordImage1;     // word highlight frame 1
    public Image wordImage2;     // word highlight frame 2
    public Image barImage;       // stat bar gradient
    public Image headFrameImage; // portrait strip of the other party members
    public Image headImage;      // current head portrait
    public Image statusIcon;     // status effect icon strip

    public int messageTimer; // frames a short message stays on screen
    /**
     * Set when the player confirms the last entry of ChapterData.items. While true, the item menu
     * shows a refusal text instead of the description and the list gets no input. It clears when
     * the message timer runs out or OK is pressed.
     */
    public boolean itemUnusable;
    public boolean bobbingDown; // bobbing icon moving down
    /**
     * The panel sits 44 px plus one text line (font height plus 2) above the bottom edge. With
     * screenHeight 320 and a 12 px font it is 320 - 44 - 14 = 262.
     */
    public int panelY = GameConfig.screenHeight - 44 - (GameConfig.uiFont.getHeight() + 2); // top of the bottom panel
    /**
     * Indexed by characterId, the same index that picks the portrait file "/head/" + (characterId
     * + 1), so characterId must be 0 to 4. The width also sets the starting hudSlide (minus the
     * width), so the portrait begins fully off the left edge.
     */
    public int[][] headClipSizes; // portrait clip width/height per character
    public int menuSlide; // slide-in x offset of the list menu
    public int hudSlide;  // slide-in offset of the HUD
    public int bobOffset; // y-offset of the bobbing menu icon

    /**
     * Used only by drawFrame to show the description, price and current amount of the paid
     * command.
     */
    public ScrollDialog scrollDialog;
    /**
     * Shows the not-enough-silver prompt while confirmState is 2; in that state key and pointer
     * input go to it alone.
     */
    public MessageBox2 messageBox;

    public int textOverflow; // how far the text runs past its clip
    public int textWidth;    // width of the current text string
    public int textScroll;   // current text scroll position

    public boolean confirmOpen; // confirmation panel shown
    /**
     * Set to 1 or 2 only by drawFrame when OK is read; state 1 is acted on and cleared on the very
     * next drawFrame call.
     */
    public int confirmState;    // 0 asking, 1 paid, 2 not enough silver

    /**
     * Toggles between 0 and 4 on each shaking frame in paintOverlay; the backdrop is drawn at y 4
     * when it becomes 4 and at y 0 when it returns to 0.
     */
    public int shakeOffset;
    /**
     * Counts shaking frames; paintOverlay ends the shake once the count read before incrementing
     * exceeds 3.
     */
    public int shakeTimer;

    /**
     * Loads the fixed UI sheets up front. headImage stays null so drawFightHud loads the portrait
     * of whichever hero is active on the first paint. The backdrop drawn by drawImageAt is not
     * loaded here.
     */
    public BossFightScreen(GameCanvas3 canvas) {
        super(canvas);
        headClipSizes = new int[][]{{117, 206}, {105, 206}, {131, 206}, {128, 206}, {125, 206}};

        uiImage1 = GameUtil.loadImage("/fight/ui1");
        uiImage2 = GameUtil.loadImage("/fight/ui2");
        wordImage1 = GameUtil.loadImage("/fight/word1");
        wordImage2 = GameUtil.loadImage("/fight/word2");
        barImage = GameUtil.loadImage("/fight/t");
        headFrameImage = GameUtil.loadImage("/fight/he");
        statusIcon = GameUtil.loadImage("/fight/fj");

        scrollDialog = new ScrollDialog(0);
        messageBox = new MessageBox2();
    }

    // draws the battle backdrop at the given offset
    private void drawImageAt(Graphics graphics, int x, int y) {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so (x, y) is the top-left corner;
        // paintOverlay passes y 0 or 4 to shake the backdrop.
        graphics.drawImage(backdrop, x, y, 20);
    }

    // draws scrolling text with clipping; centres text if it fits in width
    private void drawScrollingText(Graphics graphics, String s2, int posX, int posY, int clipWidth) {
        int i4;
        // The string is measured once, as a sum of character widths, and cached in textWidth.
        // Callers must call resetTextScroll whenever the string changes, or new text scrolls with
        // the old width. textOverflow is set only when the text comes within 20 px of the clip
        // width.
        if (textWidth == 0) {
            for (i4 = 0; i4 < s2.length(); i4++) {
                textWidth += GameConfig.uiFont.charWidth(s2.charAt(i4));
            }
            if (textWidth > clipWidth - 20) {
                textOverflow = textWidth - clipWidth;
            }
        }

        // textScroll grows 5 px per frame and wraps once it reaches overflow plus twice the clip
        // width. For clipWidth 214 and a 300 px string, overflow is 86 and the wrap point is 514.
        // The drawn x is posX + 214 - textScroll, so the text enters at the right edge of the clip
        // and, at 514, sits at posX - 300, just past the left edge.
        if (textScroll < textOverflow + clipWidth + clipWidth) {
            textScroll += 5;
        } else {
            textScroll = 0;
        }

        // The clip is one font height plus 1 px tall, so scrolled text is cut at both ends of the
        // box; the full-screen clip is restored afterwards so later drawing is not cut.
        graphics.setClip(posX, posY, clipWidth, GameConfig.uiFont.getHeight() + 1);
        // 16777215 is 0xFFFFFF, white.
        graphics.setColor(16777215);
        if (textWidth > clipWidth) {
            graphics.drawString(s2, (posX - textScroll) + clipWidth, posY, 20);
        } else {
            // Text that fits is centred: anchor 17 is HCENTER | TOP at posX + clipWidth / 2.
            // textScroll still advances above, but this branch does not use it.
            graphics.drawString(s2, posX + (clipWidth >> 1), posY, 17);
        }
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    // spawns a random number of enemies picked from the given pool, with hardcoded slot layouts
    private void createEnemies(int[] enemyIds) {
        // A one-hero party gets a wave size from randomInt(1, 3). Larger parties get counts[i] for
        // an index i from randomInt(0, 2), which is 3 enemies for index 0 and 5 for index 1.
        int[] counts = {3, 5};
        if (game.party.count() == 1) {
            this.fighters = new WaveConfig[GameUtil.randomInt(1, 3)];
        } else {
            this.fighters = new WaveConfig[counts[GameUtil.randomInt(0, 2)]];
        }

        if (this.fighters.length == 1) {
            // A lone enemy takes the first id of the pool rather than a random one and stands in
            // slot 3.
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[3][0], this.slotPositions[3][1]);
        } else if (this.fighters.length == 2) {
            // Each enemy id is drawn from the pool on its own, so the same id can appear more than
            // once in a wave.
            this.fighters[0] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[4][0], this.slotPositions[4][1]);
        } else if (this.fighters.length == 3) {
            this.fighters[0] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[2][0], this.slotPositions[2][1]);
            // With three enemies the middle one uses slot 3 moved 34 px right; the four- and
            // five-enemy layouts add slots 0 and 1 after slots 2 to 4.
            this.fighters[1] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[3][0] + 34, this.slotPositions[3][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[4][0], this.slotPositions[4][1]);
        } else if (this.fighters.length == 4) {
            this.fighters[0] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[4][0], this.slotPositions[4][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[0][0], this.slotPositions[0][1]);
            this.fighters[3] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[1][0], this.slotPositions[1][1]);
        } else if (this.fighters.length == 5) {
            this.fighters[0] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[3][0], this.slotPositions[3][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[4][0], this.slotPositions[4][1]);
            this.fighters[3] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[0][0], this.slotPositions[0][1]);
            this.fighters[4] = new WaveConfig(this, enemyIds[GameUtil.randomInt(0, enemyIds.length)], this.slotPositions[1][0], this.slotPositions[1][1]);
        }
    }

    // spawns enemies from a fixed id list; same slot layouts as createEnemies but uses given ids directly
    private void createEnemiesFixed(int[] enemyIds) {
        // The wave size equals the id count. Every row of getBossTargets yields one to five ids,
        // matching the layouts below. Ids are placed in order, so in a three-id wave the second id
        // takes the shifted middle slot.
        this.fighters = new WaveConfig[enemyIds.length];
        if (this.fighters.length == 1) {
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[3][0], this.slotPositions[3][1]);
        } else if (this.fighters.length == 2) {
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[1], this.slotPositions[4][0], this.slotPositions[4][1]);
        } else if (this.fighters.length == 3) {
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[1], this.slotPositions[3][0] + 34, this.slotPositions[3][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[2], this.slotPositions[4][0], this.slotPositions[4][1]);
        } else if (this.fighters.length == 4) {
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[1], this.slotPositions[4][0], this.slotPositions[4][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[2], this.slotPositions[0][0], this.slotPositions[0][1]);
            this.fighters[3] = new WaveConfig(this, enemyIds[3], this.slotPositions[1][0], this.slotPositions[1][1]);
        } else if (this.fighters.length == 5) {
            this.fighters[0] = new WaveConfig(this, enemyIds[0], this.slotPositions[2][0], this.slotPositions[2][1]);
            this.fighters[1] = new WaveConfig(this, enemyIds[1], this.slotPositions[3][0], this.slotPositions[3][1]);
            this.fighters[2] = new WaveConfig(this, enemyIds[2], this.slotPositions[4][0], this.slotPositions[4][1]);
            this.fighters[3] = new WaveConfig(this, enemyIds[3], this.slotPositions[0][0], this.slotPositions[0][1]);
            this.fighters[4] = new WaveConfig(this, enemyIds[4], this.slotPositions[1][0], this.slotPositions[1][1]);
        }
    }

    // draws the confirmation panel of the paid kill-all skill and handles its answer
    private void drawFrame(Graphics graphics) {
        int k;
        int i;
        // The panel and its text are drawn before any answer is applied, so the frame that reads
        // OK still shows the question.
        UiRenderer.paintSprite(graphics);
        GameUtil.drawText(graphics, "<Diệt Hồn Cửu Thiên>", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
        // The amount shown is PlayerStats.currentIndex, the same field the 49000 cost is checked
        // against and taken from.
        this.scrollDialog.drawHighlighted(graphics, "Thuyết minh", "【Diệt Hồn Cửu Thiên】có thể tiêu diệt toàn bộ kẻ địch trong chớp mắt!/Yêu cầu bạc: 49.000/Hiện có:" + PlayerStats.currentIndex + "/Có muốn sử dụng không?");
        UiRenderer.drawMeter(graphics, 8);
        UiRenderer.drawMeterRight(graphics, 0);
        // State 1 was set after payment in the previous call. Here every fighter is marked hit
        // with damage equal to its hitPoints, and every hero's currentPoints is refilled to
        // maxPoints. The panel then closes and currentMode returns to 0.
        if (this.confirmState == 1) {
            this.confirmState = 0;
            this.confirmOpen = false;
            this.currentMode = 0;
            i = 0;
            // The loop exits through the return inside it, which runs after the last fighter is
            // marked and the heroes are refilled.
            while (true) {
                if (i >= fighters.length) {
                    for (k = 0; k < heroes.length; k++) {
                        heroes[k].currentPoints = heroes[k].maxPoints;
                    }
                    return;
                }
                fighters[i].damage = fighters[i].hitPoints;
                fighters[i].hit = true;
                i++;
            }

        }
        // The prompt stays until drawDialog returns true; in this state onKeyPressed and
        // onPointerPressed feed messageBox. After it closes, a further dialog opens only when
        // GameConfig.flagC is set.
        if (this.confirmState == 2) {
            if (this.messageBox.drawDialog(GameConfig.promptB[8], graphics)) {
                this.messageBox.reset();
                this.confirmState = 0;
                if (GameConfig.flagC) {
                    game.showDialog(0, game.battleState, game.battleState, false);
                }
            }
            return;
        }
        if (this.confirmState == 0) {
            // Payment is all-or-nothing. With 49000 or more, the cost is subtracted once and state
            // 1 applies the effect on the next paint; with 48999 nothing is taken and the prompt
            // opens. Direction presses are discarded so they do not carry over to the menu when
            // the panel closes.
            if (okPressed) {
                okPressed = false;
                if (PlayerStats.currentIndex >= 49000) {
                    PlayerStats.currentIndex -= 49000;
                    this.confirmState = 1;
                } else {
                    this.confirmState = 2;
                }
            } else if (upPressed || downPressed || leftPressed || rightPressed) {
                upPressed = false;
                downPressed = false;
                leftPressed = false;
                rightPressed = false;
            }
        }
    }

    // draws the portrait with its slide-in, the stat bars and status icons of the active hero and the other party members
    private void drawFightHud(Graphics graphics) {
        // When headImage is null, the portrait is loaded (characterId 2 loads "/head/3") and
        // placed one clip width left of the screen. The portrait itself is first drawn on the next
        // call, but the slide step below already runs this frame.
        if (headImage == null) {
            headImage = GameUtil.loadImage("/head/" + (heroes[heroIndex].characterId + 1));
            hudSlide = -headClipSizes[heroes[heroIndex].characterId][0];
            resetBob();
        } else {
            // The clip trims the portrait to its per-character width and height, with the image's
            // bottom on the screen's bottom edge.
            graphics.setClip(hudSlide, GameConfig.screenHeight - headImage.getHeight(), headClipSizes[heroes[heroIndex].characterId][0], headClipSizes[heroes[heroIndex].characterId][1]);
            graphics.drawImage(headImage, hudSlide, GameConfig.screenHeight - headImage.getHeight(), 20);
            graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }

        // hudSlide rises 20 px per frame and snaps to 0 once it is no longer negative. For width
        // 117 it goes -117, which becomes -97 on the loading frame, then -77, -57, -37, -17, 3 and
        // 0. Input waits for exactly 0.
        if (hudSlide < 0) {
            hudSlide += 20;
        } else {
            hudSlide = 0;
        }

        // The bottom panel is drawn at panelY - hudSlide, so a negative hudSlide pushes it below
        // its resting place and it rises as hudSlide reaches 0.
        graphics.drawImage(uiImage1, 0, panelY - hudSlide, 20);
        graphics.drawImage(wordImage1, 17, panelY + 13 - hudSlide, 20);
        graphics.setColor(0);
        // The 214 px black strip at x 13 is the background of the command text, which
        // drawScrollingText draws with the same x and width.
        graphics.fillRect(13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 2 - hudSlide, 214, GameConfig.uiFont.getHeight() + 2);

        int row = 0;
        for (int idx = 0; idx < heroes.length; idx++) {
            // The active hero is matched by characterId, not by array index. Every other living
            // hero gets a side panel, stacked 35 px apart in array order; dead heroes are skipped
            // without taking a row.
            if (heroes[idx].characterId == heroes[heroIndex].characterId) {

                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.hp[heroes[heroIndex].characterId], 178, (panelY + 19) - hudSlide, 6, 7, false, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.maxHp(heroes[heroIndex].characterId), 189, (panelY + 19) - hudSlide, 6, 7, true, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.mp[heroes[heroIndex].characterId], 178, ((panelY + 19) - hudSlide) + 11, 6, 7, false, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.maxMp(heroes[heroIndex].characterId), 189, ((panelY + 19) - hudSlide) + 11, 6, 7, true, false, 0);
                // Bar clip width is value * 63 / max, so a full bar is 63 px. For example,
                // hp 315 of maxHp 630 gives 19845 / 630 = 31 px.
                graphics.setClip(155, (panelY + 26) - hudSlide, PlayerStats.hp[heroes[heroIndex].characterId] * 63 / PlayerStats.maxHp(heroes[heroIndex].characterId), 2);
                graphics.drawImage(barImage, 155, (panelY + 26) - hudSlide, 20);
                graphics.setClip(155, ((panelY + 26) - hudSlide) + 11, PlayerStats.mp[heroes[heroIndex].characterId] * 63 / PlayerStats.maxMp(heroes[heroIndex].characterId), 2);
                // The mp bar reuses barImage drawn 2 px above its clip, so the clip shows a
                // different 2 px band of the same image than the hp bar.
                graphics.drawImage(barImage, 155, (((panelY + 26) - hudSlide) + 11) - 2, 20);
                if (heroes[heroIndex].status != 0) {
                    graphics.setClip(129, (panelY - hudSlide) - 1, 13, 13);
                    // statusIcon is a vertical strip of 13 px frames; shifting it up by
                    // statusFrame * 13 puts that frame in the 13x13 clip, so frame 2 is drawn 26
                    // px higher.
                    graphics.drawImage(statusIcon, 129, (panelY - hudSlide) - 1 - (heroes[heroIndex].statusFrame * 13), 20);
                    graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                }
            } else if (!heroes[idx].dead) {
                // Rows start one font height plus 10 below the top; with a 12 px font the side
                // panels sit at y 22, 57 and 92.
                int rowY = (GameConfig.uiFont.getHeight() + 10) + (row * 35);
                graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                int panelX = GameConfig.screenWidth - uiImage2.getWidth();
                graphics.drawImage(uiImage2, panelX - hudSlide, rowY, 20);
                graphics.setClip((panelX + 4) - hudSlide, rowY - 3, 22, 31);
                // headFrameImage holds 22 px wide portraits side by side; shifting it left by
                // characterId * 22 shows that character in the 22x31 clip.
                graphics.drawImage(headFrameImage, (panelX + 4) - (heroes[idx].characterId * 22) - hudSlide, rowY - 3, 20);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.hp[heroes[idx].characterId], (panelX + 52) - hudSlide, rowY + 5, 6, 7, false, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.maxHp(heroes[idx].characterId), ((panelX + 52) + 11) - hudSlide, rowY + 5, 6, 7, true, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.mp[heroes[idx].characterId], (panelX + 52) - hudSlide, (rowY + 5) + 11, 6, 7, false, false, 0);
                GameUtil.drawNumber(iconSheet, graphics, PlayerStats.maxMp(heroes[idx].characterId), ((panelX + 52) + 11) - hudSlide, (rowY + 5) + 11, 6, 7, true, false, 0);
                graphics.setClip((panelX + 29) - hudSlide, rowY + 12, PlayerStats.hp[heroes[idx].characterId] * 63 / PlayerStats.maxHp(heroes[idx].characterId), 2);
                graphics.drawImage(barImage, (panelX + 29) - hudSlide, rowY + 12, 20);
                graphics.setClip((panelX + 29) - hudSlide, (rowY + 12) + 11, PlayerStats.mp[heroes[idx].characterId] * 63 / PlayerStats.maxMp(heroes[idx].characterId), 2);
                graphics.drawImage(barImage, (panelX + 29) - hudSlide, ((rowY + 12) + 11) - 2, 20);
                row = row + 1;
                if (heroes[idx].status != 0) {
                    graphics.setClip((panelX - hudSlide) - 13, rowY + 10, 13, 13);
                    graphics.drawImage(statusIcon, (panelX - hudSlide) - 13, (rowY + 10) - (heroes[idx].statusFrame * 13), 20);
                    graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                }
            }
        }

        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    // resets all text scroll/width accumulators to 0
    private void resetTextScroll() {
        // Zeroing textWidth makes drawScrollingText measure the next string again; zeroing
        // textScroll restarts the text from the right edge of the clip.
        this.textOverflow = 0;
        this.textWidth = 0;
        this.textScroll = 0;
    }

    // restarts the list slide-in, text scroll and menu, and drops the cached description
    private void resetFight() {
        // An offset of 150 px, removed at 30 px per frame, reaches 0 in five frames (150, 120, 90,
        // 60, 30, 0), and list input waits for 0. Clearing detailText makes paint rebuild the
        // description for the current selection.
        this.menuSlide = 150;
        resetTextScroll();
        this.listMenu.reset();
        if (this.detailText != null) {
            this.detailText = null;
        }
    }

    // returns the enemy pool for the current level; unknown levels use the first entry
    private int[] getTargetIndices() {
        // Each row is a key compared with getLevel(), followed by the enemy pool; the key is
        // dropped from the result. Level 4 gives {1, 2}, level 13 gives {11, 12, 13, 14}, and an
        // unmatched level falls back to row 0 and gives {1, 5, 4, 3}.
        int[][] targets = new int[][]{
                {1, 1, 5, 4, 3}, {4, 1, 2}, {2, 1, 5, 4}, {13, 11, 12, 13, 14}, {14, 10, 7, 6}, {16, 10, 7, 6, 9}, {18, 15, 16, 17}, {19, 15, 16, 17, 18, 19}, {20, 25, 26, 27}, {21, 25, 26, 27, 28}, {22, 25, 26, 27, 28, 29}, {23, 20, 21, 22}, {25, 20, 21, 22, 23, 24}, {27, 30, 32}, {26, 30, 32, 33}, {28, 30, 32, 33, 34}
        };
        int row;
        for (row = 0; row < targets.length; row++) {
            if (getLevel() == targets[row][0]) {
                break;
            }
        }
        // row equals targets.length only when no key matched.
        if (row >= targets.length) {
            row = 0;
        }

        int[] arr2 = new int[targets[row].length - 1];
        for (int k = 0; k < arr2.length; k++) {
            arr2[k] = targets[row][k + 1];
        }
        return arr2;
    }

    // returns the fixed enemy wave for the current event; unknown events use the first entry
    private static int[] getBossTargets() {
        // Uses the same key-then-ids layout, keyed on StoryProgress.value. For example, 104 gives
        // {47, 47} and 246 gives {50, 56, 50, 85, 85}. The keys are the values getLevelIds
        // returns, in the same order; an unmatched value falls back to row 0, {350, 350, 350}.
        int[][] arr = new int[][]{
                {10, 350, 350, 350}, {26, 35, 35, 35, 36, 36}, {32, 38}, {34, 40, 40, 40}, {38, 39, 39, 39}, {44, 35, 35, 35, 36, 36}, {52, 37, 41, 37, 43, 43}, {54, 42}, {60, 66}, {62, 420}, {86, 45}, {96, 46, 63, 46}, {104, 47, 47}, {110, 67, 68}, {126, 69, 48, 69}, {130, 72, 70, 72, 72, 72}, {138, 72, 72}, {142, 72, 71, 72}, {148, 72, 72, 72}, {152, 73}, {154, 74}, {164, 76, 75, 76}, {174, 51, 52, 53}, {184, 55, 54, 55}, {194, 51, 9, 53}, {198, 77, 61, 77}, {202, 56}, {208, 5, 57, 5}, {212, 59, 58, 59}, {222, 78, 86, 78}, {230, 79, 79, 79}, {232, 79, 60, 79, 79, 79}, {236, 81, 80, 81}, {244, 83, 82, 83, 84, 84}, {246, 50, 56, 50, 85, 85}
        };
        int row;
        for (row = 0; row < arr.length; row++) {
            if (StoryProgress.value == arr[row][0]) {
                break;
            }
        }
        if (row >= arr.length) {
            row = 0;
        }

        int[] arr2 = new int[arr[row].length - 1];
        for (int k = 0; k < arr2.length; k++) {
            arr2[k] = arr[row][k + 1];
        }
        return arr2;
    }

    // nulls all sprite images and sub-objects for memory cleanup
    @Override
    public final void releaseResources() {
        // Only references are dropped. drawFightHud and drawFrame read these fields without null
        // checks apart from headImage, so painting after this call reaches null references.
        if (uiImage1 != null) {
            uiImage1 = null;
        }

        if (uiImage2 != null) {
            uiImage2 = null;
        }

        if (wordImage1 != null) {
            wordImage1 = null;
        }

        if (wordImage2 != null) {
            wordImage2 = null;
        }

        if (barImage != null) {
            barImage = null;
        }

        if (headFrameImage != null) {
            headFrameImage = null;
        }

        if (headImage != null) {
            headImage = null;
        }

        if (statusIcon != null) {
            statusIcon = null;
        }

        // The inner rows are cleared before the outer array reference.
        if (headClipSizes != null) {
            for (int k = 0; k < headClipSizes.length; k++) {
                headClipSizes[k] = null;
            }

            headClipSizes = null;
        }

        if (scrollDialog != null) {
            scrollDialog = null;
        }

        if (messageBox != null) {
            messageBox = null;
        }
    }

    // key handler; the list menu gets the key first while it is shown
    @Override
    public final void onKeyPressed(int keyCode) {
        // While the not-enough-silver prompt is up, keys go only to messageBox; otherwise nothing
        // is read until the HUD slide-in ends at hudSlide 0.
        if (confirmState == 2) {
            messageBox.handleKeyPress(keyCode);
        } else if (hudSlide == 0) {
            if (menuIndex == 1) {
                // While the list is still sliding, the key is dropped entirely and no press flag
                // is set. While skillStatus is 4 the list gets no keys, but the flags below are
                // still set.
                if (menuSlide != 0) return;
                if (skillStatus != 4) {
                    listMenu.handleKey(keyCode);
                }
            } else if (menuIndex == 2) {
                // In the item menu the list gets keys only when items exist and no refusal message
                // is showing.
                if (!itemUnusable && SkillBook.typeOneSkills[0].size() != 0) {
                    if (menuSlide != 0) return;
                    listMenu.handleKey(keyCode);
                }
            }
            // The same key can move the list above and also set a flag here. paint consumes the
            // flag on its next call; for example, up or down in the skill menu then clears
            // detailText so the description follows the new selection.
            if (keyCode != GameConfig.arrowUp && keyCode != GameConfig.keyUp) {
                if (keyCode == GameConfig.arrowDown || keyCode == GameConfig.keyDown) {
                    downPressed = true;
                } else if (keyCode == GameConfig.arrowLeft || keyCode == GameConfig.keyLeft) {
                    leftPressed = true;
                } else if (keyCode == GameConfig.arrowRight || keyCode == GameConfig.keyRight) {
                    rightPressed = true;
                } else if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyOk) {
                    okPressed = true;
                } else if (keyCode == GameConfig.keyBack && confirmState == 0 && confirmOpen) {
                    confirmOpen = false;
                }
            } else {
                upPressed = true;
            }
        }
    }

    // pointer-tap variant of the key handler
    @Override
    public final void onPointerPressed(int x, int y) {
        // The regions are tested in order and the first hit wins. pointerYes counts as OK and
        // pointerNo as back, under the same gating as the key handler.
        if (confirmState == 2) {
            messageBox.handleKeyRange(x, y);
        } else if (hudSlide == 0) {
            if (menuIndex == 1) {
                if (menuSlide != 0) return;
                if (skillStatus != 4) {
                    listMenu.handlePointer(x, y);
                }
            } else if (menuIndex == 2) {
                if (!itemUnusable && SkillBook.typeOneSkills[0].size() != 0) {
                    if (menuSlide != 0) return;
                    listMenu.handlePointer(x, y);
                }
            }

            if (GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
                upPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
                downPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
                leftPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
                rightPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                okPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) && confirmState == 0 && confirmOpen) {
                confirmOpen = false;
            }
        }
    }

    // main render dispatcher: confirmation panel or the command menu
    @Override
    public final void paint(Graphics g) {
        // The open confirmation panel replaces the HUD and command menu for the whole frame.
        if (confirmOpen) {
            drawFrame(g);
        } else {
            drawFightHud(g);
            // bobOffset moves 1 px per frame between -2 and 2, turning at each end. From 0 it goes
            // -1, -2, -1, 0, 1, 2, 1, 0, an 8-frame cycle.
            if (bobbingDown) {
                int next = bobOffset + 1;
                bobOffset = next;
                if (next == 2) {
                    bobbingDown = false;
                }
            } else {
                int next = bobOffset - 1;
                bobOffset = next;
                if (next == -2) {
                    bobbingDown = true;
                }
            }

            // menuIndex selects one of five commands: 0 plain attack, 1 skill list, 2 item list, 3
            // shop, 4 the paid command. Right steps through 0, 2, 4, 3, 1 and back to 0, and left
            // walks the reverse. Entering 1 or 2 usually goes through resetFight, so the list
            // slides in again.
            switch (menuIndex) {
                case 0:
                    // The 27x27 clip picks this command's highlight out of wordImage2; each case
                    // draws the sheet at a different x, so each shows a different part of it.
                    g.setClip(48, (panelY + 7 - hudSlide) + bobOffset, 27, 27);
                    g.drawImage(wordImage2, 48, (panelY + 7 - hudSlide) + bobOffset, 20);
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    drawScrollingText(g, "<Tấn công thường>", 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1 - hudSlide, 214);
                    if (rightPressed) {
                        resetFight();
                        rightPressed = false;
                        menuIndex = 2;
                    } else if (leftPressed) {
                        leftPressed = false;
                        resetFight();
                        menuIndex = 1;
                    } else if (okPressed) {
                        // OK commits command 0. It sets currentAction to 1 and currentMode to
                        // defaultMode, clears the pending action and chosen target so targeting
                        // starts fresh, and drops the cached tip.
                        okPressed = false;
                        pendingAction = null;
                        currentAction = 1;
                        currentMode = defaultMode;
                        targetByte = noneTarget;
                        targetChosen = false;
                        if (tipCache != null) {
                            tipCache = null;
                        }
                    } else if (upPressed || downPressed) {
                        upPressed = false;
                        downPressed = false;
                    }
                    break;
                case 1:
                    // The list slides 30 px per frame before anything else uses menuSlide this
                    // frame.
                    if (menuSlide > 0) {
                        menuSlide -= 30;
                    } else {
                        menuSlide = 0;
                    }

                    g.setClip(30, (panelY + 7 + bobOffset), 27, 27);
                    g.drawImage(wordImage2, 2 + 1, (panelY + 7 + bobOffset), 20);
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    int listHeight;
                    // The height is font height plus 3 per visible row plus 14, capped at four
                    // rows; with a 12 px font, three skills give 59 px and six give 74. The list's
                    // bottom sits 1 px above panelY, and it starts menuSlide px right of its
                    // resting x.
                    if (skillNames.length <= 4) {
                        listHeight = (GameConfig.uiFont.getHeight() + 3) * skillNames.length + 14;
                    } else {
                        listHeight = ((GameConfig.uiFont.getHeight() + 3) * 4) + 14;
                    }
                    this.listMenu.drawList(g, skillNames, (GameConfig.screenWidth - 132) + menuSlide, (panelY - 1) - listHeight, 132, 4);
                    // The description is built once per selection. describe gets the value stored
                    // at skillStates[actorIndex][0] for the selected skill id, then slash
                    // characters are removed. It stays cached until detailText is nulled.
                    if (detailText == null) {
                        StringBuffer stringbuffer = new StringBuffer(SkillTable2.describe(Integer.parseInt(SkillTable2.skillStates[actorIndex][0].elementAt(Integer.parseInt(skillIds[listMenu.getSelected()])).toString()), actorIndex, Integer.parseInt(skillIds[listMenu.getSelected()])));
                        for (int k = 0; k < stringbuffer.length(); k++) {
                            if (stringbuffer.charAt(k) == '/') {
                                stringbuffer.deleteCharAt(k);
                            }
                        }
                        detailText = stringbuffer.toString();
                    }

                    if (skillStatus != 4) {
                        drawScrollingText(g, detailText, 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                    }

                    // While skillStatus is 4, GameConfig.itemNames[actorIndex] joined with
                    // skillMessages[1] replaces the description. It ends after 17 frames (timer
                    // values 0 to 16) or on OK, and direction presses are swallowed meanwhile.
                    if (skillStatus == 4) {
                        drawScrollingText(g, new StringBuffer().append(GameConfig.itemNames[actorIndex]).append(this.skillMessages[1]).toString(), 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                        int timer = this.messageTimer;
                        this.messageTimer = timer + 1;
                        if (timer > 15) {
                            this.messageTimer = 0;
                            skillStatus = 0;
                            resetTextScroll();
                        }
                        if (okPressed) {
                            this.messageTimer = 0;
                            skillStatus = 0;
                            resetTextScroll();
                            okPressed = false;
                        } else if (leftPressed || rightPressed || upPressed || downPressed) {
                            leftPressed = false;
                            rightPressed = false;
                            upPressed = false;
                            downPressed = false;
                        }
                    } else if (menuSlide == 0) {
                        if (okPressed) {
                            okPressed = false;
                            resetTextScroll();
                            onEnter();
                        } else if (leftPressed) {
                            resetTextScroll();
                            leftPressed = false;
                            menuIndex = 3;
                        } else if (rightPressed) {
                            rightPressed = false;
                            resetTextScroll();
                            menuIndex = 0;
                        } else if (upPressed || downPressed) {
                            upPressed = false;
                            downPressed = false;
                            resetTextScroll();
                            detailText = null;
                        }
                    }
                    break;
                case 2:
                    g.setClip(65, (panelY + 7 - hudSlide) + bobOffset, 27, 27);
                    g.drawImage(wordImage2, 10 + 1, (panelY + 7 - hudSlide) + bobOffset, 20);
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    // With no items a placeholder is shown and only left and right move; OK, up
                    // and down are discarded.
                    if (SkillBook.typeOneSkills[0].size() == 0) {
                        drawScrollingText(g, "<Không có>", 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1 - hudSlide, 214);
                        if (rightPressed) {
                            resetTextScroll();
                            rightPressed = false;
                            menuIndex = 4;
                        } else if (leftPressed) {
                            resetTextScroll();
                            menuIndex = 0;
                            leftPressed = false;
                        } else if (upPressed || downPressed) {
                            upPressed = false;
                            downPressed = false;
                        } else if (okPressed) {
                            okPressed = false;
                        }
                    } else {
                        if (menuSlide > 0) {
                            menuSlide -= 30;
                        } else {
                            menuSlide = 0;
                        }
                        int itemListHeight;
                        if (SkillBook.typeOneSkills[0].size() <= 4) {
                            itemListHeight = ((GameConfig.uiFont.getHeight() + 3) * SkillBook.typeOneSkills[0].size()) + 14;
                        } else {
                            itemListHeight = ((GameConfig.uiFont.getHeight() + 3) * 4) + 14;
                        }
                        this.listMenu.drawList(g, SkillBook.typeOneSkills[0], SkillBook.typeOneSkills[1], null, (GameConfig.screenWidth - 132) + menuSlide, (panelY - 1) - itemListHeight, 132, 4);
                        if (detailText == null) {
                            // Column 2 of the ChapterData.items row for the selected item id holds
                            // the description text.
                            StringBuffer stringbuffer = new StringBuffer(ChapterData.items[Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(listMenu.getSelected()).toString())][2]);
                            int k = 0;
                            int cut;

                            // cut at the first '/'; without one the text is cleared
                            while (true) {
                                if (k >= stringbuffer.length()) {
                                    cut = 0;
                                    break;
                                }
                                cut = k;
                                if (stringbuffer.charAt(k) == '/') {
                                    break;
                                }
                                k++;
                            }

                            // For "abc/def" the loop stops with cut 3 and the delete leaves "abc";
                            // for "abc" the loop ends with cut 0 and the delete leaves an empty
                            // string.
                            stringbuffer.delete(cut, stringbuffer.length());
                            detailText = stringbuffer.toString();
                        }

                        if (!itemUnusable) {
                            drawScrollingText(g, detailText, 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                            if (rightPressed) {
                                resetTextScroll();
                                rightPressed = false;
                                menuIndex = 4;
                            } else if (leftPressed) {
                                resetTextScroll();
                                menuIndex = 0;
                                leftPressed = false;
                            } else if (upPressed || downPressed) {
                                upPressed = false;
                                downPressed = false;
                                resetTextScroll();
                                detailText = null;
                            } else if (okPressed) {
                                // the last item of the table cannot be used in battle
                                if (Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(listMenu.getSelected()).toString()) == ChapterData.items.length - 1) {
                                    itemUnusable = true;
                                    resetTextScroll();
                                } else {
                                    // Any other item goes on to advanceTarget.
                                    advanceTarget();
                                }
                                okPressed = false;
                            }
                        } else {
                            // The refusal text uses the same 17-frame timing and OK shortcut as
                            // the skill message.
                            drawScrollingText(g, "<Không thể sử dụng>", 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                            int timer = this.messageTimer;
                            this.messageTimer = timer + 1;
                            if (timer > 15) {
                                itemUnusable = false;
                                this.messageTimer = 0;
                                resetTextScroll();
                            }

                            if (okPressed) {
                                itemUnusable = false;
                                this.messageTimer = 0;
                                resetTextScroll();
                                okPressed = false;
                            } else if (leftPressed || rightPressed || upPressed || downPressed) {
                                leftPressed = false;
                                rightPressed = false;
                                upPressed = false;
                                downPressed = false;
                            }
                        }
                    }
                    break;
                case 3:
                    g.setClip(11, (panelY + 7 - hudSlide) + bobOffset, 27, 27);
                    g.drawImage(wordImage2, -70, (panelY + 7 - hudSlide) + bobOffset, 20);
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    drawScrollingText(g, "<Vào cửa hàng>", 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                    if (okPressed) {
                        // timerA is copied from timerB before the switch. The shop is requested
                        // through nextScreen and screenChanged rather than entered directly.
                        GameConfig.timerA = GameConfig.timerB;
                        game.nextScreen = game.shopState; game.screenChanged = true;
                        okPressed = false;
                    } else if (leftPressed) {
                        menuIndex = 4;
                        resetTextScroll();
                        leftPressed = false;
                    } else if (rightPressed) {
                        rightPressed = false;
                        menuIndex = 1;
                        resetFight();
                    } else if (upPressed || downPressed) {
                        upPressed = false;
                        downPressed = false;
                    }
                    break;
                case 4:
                    g.setClip(83, (panelY + 7 - hudSlide) + bobOffset, 27, 27);
                    g.drawImage(wordImage2, -25, (panelY + 7 - hudSlide) + bobOffset, 20);
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    drawScrollingText(g, "<Diệt Hồn Cửu Thiên>", 13, (GameConfig.screenHeight - GameConfig.uiFont.getHeight()) - 1, 214);
                    if (okPressed) {
                        // OK only opens the panel; payment and effect happen in drawFrame on later
                        // frames.
                        confirmOpen = true;
                        okPressed = false;
                    } else if (leftPressed) {
                        resetFight();
                        menuIndex = 2;
                        leftPressed = false;
                    } else if (rightPressed) {
                        rightPressed = false;
                        menuIndex = 3;
                        resetTextScroll();
                    } else if (upPressed || downPressed) {
                        upPressed = false;
                        downPressed = false;
                    }
                    break;
            }
        }
    }


    // nulls headImage and detailText, resets the list menu and all scroll state
    @Override
    public final void resetState() {
        // Nulling headImage makes the next drawFightHud load the current hero's portrait, restart
        // the HUD slide-in and call resetBob. menuSlide is set to 0 here, unlike resetFight, so
        // the list does not slide in after this reset.
        if (headImage != null) {
            headImage = null;
        }
        if (detailText != null) {
            detailText = null;
        }
        listMenu.reset();
        this.menuIndex = 0;
        this.menuSlide = 0;
        resetTextScroll();
    }

    // draws the backdrop, shaking it for a few frames, and blanks the screen when requested
    @Override
    public final void paintOverlay(Graphics graphics) {
        // A shake lasts five frames: the timer check passes for counts 0 to 3 and ends the shake
        // on count 4, and that last frame is still drawn offset. Starting from shakeOffset 0, the
        // frames are drawn at y 4, 0, 4, 0, 4, and a later shake begins from the value left over.
        if (shaking) {
            int timer = this.shakeTimer;
            this.shakeTimer = timer + 1;
            if (timer > 3) {
                this.shakeTimer = 0;
                shaking = false;
            }

            if (this.shakeOffset == 0) {
                this.shakeOffset = 4;
                drawImageAt(graphics, 0, this.shakeOffset);
            } else {
                this.shakeOffset = 0;
                drawImageAt(graphics, 0, -this.shakeOffset);
            }
        } else {
            drawImageAt(graphics, 0, 0);
        }

        // The black fill covers the backdrop only when both blanked and GameConfig.flagA are set.
        if (blanked) {
            if (GameConfig.flagA) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            }
        }
    }

    /**
     * Registers three positions, indices 0 to 2, through createSlot; layoutButtonsB registers
     * five, indices 0 to 4, through createSlotSmall.
     */
    @Override
    public final void layoutButtonsA() {
        createSlot(0, 171, 225);
        createSlot(1, 204, 180);
        createSlot(2, 204, 270);
    }

    @Override
    public final void layoutButtonsB() {
        createSlotSmall(0, 82, 203);
        createSlotSmall(1, 82, 248);
        createSlotSmall(2, 37, 180);
        createSlotSmall(3, 37, 225);
        createSlotSmall(4, 37, 270);
    }

    /**
     * The "null" entries are literal four-letter strings, not null references.
     */
    @Override
    public final void setTexts() {
        setStrings(
                "Toàn đội tử trận, trò chơi kết thúc!",
                new String[]{"Đào thoát thành công!", "Đào thoát thất bại!", "null"},
                new String[]{"exp:", "Hồn lực:", "Bạc:", "Nhận"},
                new String[]{"null", "null"},
                new String[]{"null", "Nội lực không đủ!"},
                new String[]{"Đang hành động", "Chọn mục tiêu", "Tấn công", "Phản kích", "Phản kích khởi đầu", "<Chiến đấu thắng lợi>", "<Chiến đấu thất bại>"},
                new String[]{"Lên đến", "cấp"},
                "Liên kích"
        );
    }

    /**
     * Levels 4, 5, 13 and 25 fall through to tier 2; every other level stays at tier 1.
     */
    @Override
    public final int getTier() {
        int tier = 1;
        switch (getLevel()) {
            case 4:
            case 5:
            case 13:
            case 25:
                tier = 2;
        }
        return tier;
    }

    /**
     * Twelve single-value rows holding 16 through 27 in order.
     */
    @Override
    public final void initMenuItems() {
        setMenuItems(new int[][]{{16}, {17}, {18}, {19}, {20}, {21}, {22}, {23}, {24}, {25}, {26}, {27}});
    }

    /**
     * These are the keys of getBossTargets, in the same order.
     */
    @Override
    public final int[] getLevelIds() {
        return new int[]{10, 26, 32, 34, 38, 44, 52, 54, 60, 62, 86, 96, 104, 110, 126, 130, 138, 142, 148, 152, 154, 164, 174, 184, 194, 198, 202, 208, 212, 222, 230, 232, 236, 244, 246};
    }

    /**
     * Only story values 54 and 202 are special; both are getBossTargets keys with a single enemy,
     * {42} and {56}.
     */
    @Override
    public final boolean isSpecialBoss() {
        boolean special = false;
        switch (StoryProgress.value) {
            case 54:
            case 202:
                special = true;
        }
        return special;
    }

    @Override
    public final String bossz() {
        return "bossz";
    }

    /**
     * useBossTargets takes the fixed wave for the current story value; otherwise a random wave is
     * drawn from the current level's pool.
     */
    @Override
    public final void setupTargets() {
        if (useBossTargets) {
            createEnemiesFixed(getBossTargets());
        } else {
            createEnemies(getTargetIndices());
        }
    }

    /**
     * The hero array size follows game.party.count(). One hero stands at heroPositions[0], and two
     * use positions 1 and 2. With three, the first hero takes position 1, the second 0 and the
     * third 2.
     */
    @Override
    public final void createFighters() {
        heroes = new Hero[game.party.count()];
        if (heroes.length == 1) {
            heroes[0] = new Hero(this, game.party.firstHero, heroPositions[0][0], heroPositions[0][1]);
        } else if (heroes.length == 2) {
            heroes[0] = new Hero(this, game.party.firstHero, heroPositions[1][0], heroPositions[1][1]);
            heroes[1] = new Hero(this, game.party.secondHero, heroPositions[2][0], heroPositions[2][1]);
        } else if (heroes.length == 3) {
            heroes[0] = new Hero(this, game.party.firstHero, heroPositions[1][0], heroPositions[1][1]);
            heroes[1] = new Hero(this, game.party.secondHero, heroPositions[0][0], heroPositions[0][1]);
            heroes[2] = new Hero(this, game.party.thirdHero, heroPositions[2][0], heroPositions[2][1]);
        }
    }
}
