/*
 * Draws the character upgrade tab for up to three party slots and runs an overlay that spends a
 * slot's bonusTotal to raise its level. paint picks one of three views: all slot rows, the
 * selected slot's row with a detailed stat list, or the upgrade dialog while active is true. The
 * key and pointer handlers move selectedIndex with wrap-around over party.count(), open the
 * overlay when canLevelUp allows, and set stage to 1 on confirm. drawUpgradeDialog then turns
 * stage 1 into 2 or 3 in the same frame, and applies or rejects the upgrade once the message box
 * is dismissed. Each slot's hero index comes from firstHero, secondHero or thirdHero according to
 * selectedIndex.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UpgradePanel2 {

    /**
     * Supplies the game state, the portrait sprites, the number images and the banner painters
     * that every draw method uses.
     */
    private CharacterPanel owner;
    /* frame drawn behind each of the three stat bars */
    public Image plusIcon;
    /* strip of 15x15 stat icons */
    public Image statIcons;
    /* stat bar fill image */
    public Image barFill;

    /**
     * Draws the confirmation title and text on every frame while active is true.
     */
    public ScrollDialog dialog;
    /**
     * Shows the result message in stages 2 and 3, and receives input while stage is above 1.
     */
    public MessageBox2 messageBox;

    /* 0 = waiting for confirmation, 1 = confirmed, 2 = upgrade succeeded, 3 = not enough soul power */
    public int stage;
    /* true iff the overlay (upgrade dialog) is shown */
    public boolean active;
    /* currently highlighted list index (0-2) */
    private int selectedIndex;

    /**
     * Loads the three images and creates both dialogs; stage and selectedIndex start at 0 and
     * active at false.
     */
    public UpgradePanel2(CharacterPanel owner) {
        this.owner = owner;
        this.plusIcon = GameUtil.loadImage("/ui/di");
        this.statIcons = GameUtil.loadImage("/ui/at");
        this.barFill = GameUtil.loadImage("/fight/t");

        this.dialog = new ScrollDialog(0);
        this.messageBox = new MessageBox2();
    }

    /* shows the upgrade confirmation dialog with the current level and the cost */
    private void drawUpgradeDialog(Graphics g) {
        // A selectedIndex outside 0 to 2 falls back to hero index 0.
        int idx;
        if (this.selectedIndex == 0) {
            idx = owner.game.party.firstHero;
        } else {
            if (this.selectedIndex == 1) {
                idx = owner.game.party.secondHero;
            } else if (this.selectedIndex == 2) {
                idx = owner.game.party.thirdHero;
            } else {
                idx = 0;
            }
        }
        /* upgrade cost grows linearly with the current level */
        int cost = PlayerStats.level[idx] * 800;
        // Example: a hero at level 5 costs 5 * 800 = 4000, and the text offers level 6.
        String text = new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Hiện tại").append(PlayerStats.level[idx]).append("cấp./").append("Nâng lên đến").append(PlayerStats.level[idx] + 1).append("cấp./").append("Cần").append(cost).append("Hồn Lực./").append("Có muốn nâng cấp?").toString();

        // The dialog is drawn on every frame before any stage handling, so the result messages are
        // drawn after it.
        this.dialog.drawHighlighted(g, "Nâng Cấp", text);

        // Stage 1 lasts a single frame: the input handlers set it, and this block replaces it with
        // 0, 2 or 3 before the frame ends.
        if (this.stage == 1) {
            // This test comes before the cost check. A hero at or above levelCap, with the cap not
            // broken and flagC set, therefore never reaches the cost comparison, and stage returns
            // to 0.
            if (PlayerStats.level[idx] >= PlayerStats.levelCap && !this.owner.game.levelCapBroken && GameConfig.flagC) {
                /* levels past the limit are not upgraded here; the SMS offer 6 (break the level cap) opens instead */
                this.stage = 0;
                this.owner.game.showDialog(6, this.owner.game.menuState, this.owner.game.menuState, false);
                return;
            } else {
                // Example: a cost of 4000 with bonusTotal 4000 succeeds, while 3999 goes to stage
                // 3. Nothing is deducted at this point.
                if (PlayerStats.bonusTotal[idx] >= cost) {
                    this.stage = 2;
                } else {
                    this.stage = 3;
                }
            }
        } else if (this.stage == 2) {
            // Soul power is taken and the level raised only on the frame drawDialog returns true.
            // Stage then drops back to 0, so one confirmation applies the upgrade once.
            if (this.messageBox.drawDialog(new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Nâng cấp thành công!").toString(), g)) {
                PlayerStats.bonusTotal[idx] -= cost;
                PlayerStats.levelUp(idx);
                this.messageBox.reset();
                this.stage = 0;
                // The overlay stays open for another upgrade unless the new level has reached
                // maxLevelCap.
                if (!canLevelUp()) {
                    this.active = false;
                }
            }
        } else if (this.stage == 3) {
            // A shortage leaves level and bonusTotal unchanged. After dismissal, stage returns to
            // 0 and, when flagC is set, dialog 1 opens from the current menu state.
            if (this.messageBox.drawDialog(new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Hồn Lực không đủ!").toString(), g)) {
                this.messageBox.reset();
                this.stage = 0;
                if (GameConfig.flagC) {
                    this.owner.game.showDialog(1, this.owner.game.menuState, this.owner.game.menuState, false);
                }
            }
        }
        // These two meters are drawn last in every stage.
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 9);
    }

    /* draws one slot's panel: sprite, level and three stat bars */
    private void drawStatRow(Graphics g, int x, int y, int idx, Sprite icon) {
        // The panel is 194 x 63 px; paint stacks rows 68 px apart, leaving 5 px between them.
        UiRenderer.drawPanelLight(g, x, y, 194, 63, true);

        // update runs on every draw, before the sprite is positioned and painted.
        icon.update();
        icon.setPosition(x + 35, y + 40);

        icon.paint(g);

        owner.paintNameBanner(g, x + 35, y + 42, idx);

        // One frame per bar, 14 px apart, lined up with the HP, MP and exp rows below.
        g.drawImage(this.plusIcon, x + 108, y + 18, 20);
        g.drawImage(this.plusIcon, x + 108, y + 32, 20);
        g.drawImage(this.plusIcon, x + 108, y + 46, 20);

        // Four label rows 14 px apart: word j sits beside the level row and the three bar rows,
        // each followed by word 18.
        for (int j = 0; j < 4; j++) {
            owner.paintWordBanner(g, x + 75, y + 4 + j * 14, j);
            owner.paintWordBanner(g, x + 75 + 25, y + 5 + j * 14, 18);
        }

        // The level uses the larger digit image. Each bar row shows the current value at x + 135
        // and the maximum at x + 145.
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.level[idx], x + 108, y + 6, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.numImage, g, PlayerStats.hp[idx], x + 135, y + 18, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.numImage, g, PlayerStats.maxHp(idx), x + 145, y + 18, 6, 7, true, false, 0);
        // Bar width is hp * 63 / maxHp in integer division. With maxHp 630 and hp 315 that is
        // 19845 / 630 = 31 px, and a full bar is 63 px.
        g.setClip(x + 111, y + 25, PlayerStats.hp[idx] * 63 / PlayerStats.maxHp(idx), 2);
        // The clip limits the drawn image to a 2 px strip of the computed bar width. maxHp, maxMp
        // and expNeeded are divisors here, so they must be nonzero.
        g.drawImage(this.barFill, x + 111, (y + 25) - 4, 20);

        GameUtil.drawNumber(owner.numImage, g, PlayerStats.mp[idx], x + 135, (y + 18) + 14, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.numImage, g, PlayerStats.maxMp(idx), x + 145, (y + 18) + 14, 6, 7, true, false, 0);
        g.setClip(x + 111, (y + 25) + 14, PlayerStats.mp[idx] * 63 / PlayerStats.maxMp(idx), 2);
        g.drawImage(this.barFill, x + 111, (y + 25) + 14, 20);

        GameUtil.drawNumber(owner.numImage, g, PlayerStats.exp[idx], x + 135, ((y + 18) + 14) + 14, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.numImage, g, PlayerStats.expNeeded[idx], x + 145, ((y + 18) + 14) + 14, 6, 7, true, false, 0);
        g.setClip(x + 111, ((y + 25) + 14) + 14, PlayerStats.exp[idx] * 63 / PlayerStats.expNeeded[idx], 2);
        // The fill image is drawn 4 px above the HP strip, level with the MP strip and 2 px above
        // the exp strip, so a different part of it shows through each clip.
        g.drawImage(this.barFill, x + 111, (((y + 25) + 14) + 14) - 2, 20);

        // Restores the full-screen clip so later drawing is not confined to the last bar strip.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /* detailed stat list for the selected slot */
    private void drawStatList(Graphics g, int x, int y) {
        // The detail panel is 150 px tall and starts 68 px below the stat row, the same step paint
        // uses between rows.
        UiRenderer.drawPanelLight(g, x, y + 68, 194, 150, true);

        // line is the hero index whose stats fill the list. Outside 0 to 2 it is 0, and no stat
        // row is drawn.
        int line;
        if (selectedIndex == 0) {
            line = owner.game.party.firstHero;
            drawStatRow(g, x, y, owner.game.party.firstHero, owner.portraitSprite);
        } else if (selectedIndex == 1) {
            line = owner.game.party.secondHero;
            drawStatRow(g, x, y, owner.game.party.secondHero, owner.portraitSprite2);
        } else if (selectedIndex == 2) {
            line = owner.game.party.thirdHero;
            drawStatRow(g, x, y, owner.game.party.thirdHero, owner.portraitSprite3);
        } else {
            line = 0;
        }

        // Icons come from one vertical strip of 15 px tiles: the clip shows one tile, and the
        // image is shifted up by tile * 15. The left column uses tiles 0 to 6 and the right column
        // tiles 7 to 12. For example, k = 2 on the right shows tile 9, so the strip's top is drawn
        // 135 px above the slot.
        for (int k = 0; k < 7; k++) {
            g.setClip(x + 10, (y + 81) + k * 18, 15, 15);
            g.drawImage(this.statIcons, x + 10, ((y + 81) + k * 18) - k * 15, 20);

            // Labels use word banners 4 to 10 on the left and 11 to 16 on the right, each followed
            // by word 18.
            owner.paintWordBanner(g, x + 28, (y + 82) + k * 18, k + 4);
            owner.paintWordBanner(g, x + 28 + 25, (y + 82) + k * 18, 18);

            if (k < 6) {
                g.setClip(x + 10 + 91, (y + 81) + k * 18, 15, 15);
                g.drawImage(this.statIcons, x + 10 + 91, ((y + 81) + k * 18) - (k + 7) * 15, 20);

                owner.paintWordBanner(g, x + 28 + 91, (y + 82) + k * 18, k + 4 + 7);
                owner.paintWordBanner(g, x + 28 + 25 + 91, (y + 82) + k * 18, 18);
            }
        }

        // Values line up with the icon rows in 18 px steps: seven on the left, ending with
        // bonusTotal, and six on the right.
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.attackPower(line), x + 62, y + 84, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.strength[line], x + 62, (y + 84) + 18, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.constitution[line], x + 62, (y + 84) + 36, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.vitality[line], x + 62, (y + 84) + 54, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.intellect[line], x + 62, (y + 84) + 72, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.wisdom[line], x + 62, (y + 84) + 90, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.bonusTotal[line], x + 62, (y + 84) + 108, 7, 10, true, false, 0);

        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.defensePower(line), x + 62 + 91, y + 84, 7, 10, true, false, 0);
        // Only the five rate values pass true as the second flag of drawNumber; defensePower
        // passes false.
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.totalHitRate(line), x + 62 + 91, (y + 84) + 18, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.totalDodgeRate(line), x + 62 + 91, (y + 84) + 36, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.totalCritRate(line), x + 62 + 91, (y + 84) + 54, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.totalCritDamage(line), x + 62 + 91, (y + 84) + 72, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.totalBlockRate(line), x + 62 + 91, (y + 84) + 90, 7, 10, true, true, 0);

        // Restores the full-screen clip left narrowed by the icon loop.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /* checks whether the selected slot can still be upgraded */
    private boolean canLevelUp() {
        // Uses the same slot-to-hero mapping as drawUpgradeDialog and is true while that hero's
        // level is below maxLevelCap. It decides whether OK opens the overlay, whether the overlay
        // stays open after a success, and whether paint draws meter 9.
        boolean result = false;
        int index;
        if (this.selectedIndex == 0) {
            index = this.owner.game.party.firstHero;
        } else {
            if (this.selectedIndex == 1) {
                index = this.owner.game.party.secondHero;
            } else if (this.selectedIndex == 2) {
                index = this.owner.game.party.thirdHero;
            } else {
                index = 0;
            }
        }
        if (PlayerStats.level[index] < PlayerStats.maxLevelCap) {
            result = true;
        }
        return result;
    }

    /**
     * Drops the references to the owner, images and dialogs; the null checks let it run more than
     * once.
     */
    public final void release() {
        if (this.owner != null) {
            this.owner = null;
        }
        if (this.plusIcon != null) {
            this.plusIcon = null;
        }
        if (this.barFill != null) {
            this.barFill = null;
        }
        if (this.statIcons != null) {
            this.statIcons = null;
        }
        if (this.dialog != null) {
            this.dialog = null;
        }
        if (this.messageBox != null) {
            this.messageBox = null;
        }
    }

    /**
     * While the overlay is up, stages 2 and 3 pass every key to the message box. In stages 0 and
     * 1, back closes the overlay, and OK, centre or fire sets stage 1.
     */
    public final void onKeyPressed(int k) {
        if (active) {
            if (stage > 1) {
                messageBox.handleKeyPress(k);
            } else {
                if (k == GameConfig.keyBack) {
                    active = false;
                } else if (k == GameConfig.keyOk || k == GameConfig.keyCenter || k == GameConfig.keyFire) {
                    stage = 1;
                }
            }
        } else {
            // Down or left moves to the next slot and wraps: with party.count() 3, index 2 goes to
            // 0.
            if (k == GameConfig.arrowDown || k == GameConfig.keyDown || k == GameConfig.arrowLeft || k == GameConfig.keyLeft) {
                int previous = selectedIndex;
                selectedIndex = previous + 1;
                if (previous == owner.game.party.count() - 1) {
                    selectedIndex = 0;
                    return;
                }
                return;
            }
            // Up or right moves to the previous slot, so index 0 goes to party.count() - 1.
            if (k == GameConfig.arrowRight || k == GameConfig.keyRight || k == GameConfig.arrowUp || k == GameConfig.keyUp) {
                int previous = selectedIndex;
                selectedIndex = previous - 1;
                if (previous == 0) {
                    selectedIndex = owner.game.party.count() - 1;
                    return;
                }
                return;
            }
            // Back resets the selection to the first slot and leaves the detail view. OK opens the
            // overlay only while canLevelUp is true.
            if (k == GameConfig.keyBack) {
                selectedIndex = 0;
                owner.inTabContent = false;
            } else if (k == GameConfig.keyOk || k == GameConfig.keyFire || k == GameConfig.keyCenter) {
                if (canLevelUp()) {
                    active = true;
                }
            }
        }
    }

    /**
     * Same flow as onKeyPressed for taps. Here the down and right regions advance the selection
     * and up and left go back, whereas the keys pair left with down.
     */
    public final void onPointerPressed(int px, int py) {
        if (active) {
            if (stage > 1) {
                messageBox.handleKeyRange(px, py);
            } else if (GameUtil.hitTest(px, py, GameConfig.pointerNo, true)) {
                active = false;
            } else if (GameUtil.hitTest(px, py, GameConfig.pointerYes, true) || GameUtil.hitTest(px, py, GameConfig.regionFire, true)) {
                stage = 1;
            }
        } else {
            if (GameUtil.hitTest(px, py, GameConfig.regionDown, true) || GameUtil.hitTest(px, py, GameConfig.regionRight, true)) {
                int previous = selectedIndex;
                selectedIndex = previous + 1;
                if (previous == owner.game.party.count() - 1) {
                    selectedIndex = 0;
                    return;
                }
                return;
            }
            if (GameUtil.hitTest(px, py, GameConfig.regionUp, true) || GameUtil.hitTest(px, py, GameConfig.regionLeft, true)) {
                int previous = selectedIndex;
                selectedIndex = previous - 1;
                if (previous == 0) {
                    selectedIndex = owner.game.party.count() - 1;
                    return;
                }
                return;
            }
            // pointerNo acts like back and pointerYes or fire like OK in the list view.
            if (GameUtil.hitTest(px, py, GameConfig.pointerNo, true)) {
                selectedIndex = 0;
                owner.inTabContent = false;
            } else if (GameUtil.hitTest(px, py, GameConfig.pointerYes, true) || GameUtil.hitTest(px, py, GameConfig.regionFire, true)) {
                if (canLevelUp()) {
                    active = true;
                }
            }
        }
    }

    /**
     * The tab bar is drawn first in every view.
     */
    public final void paint(Graphics g, int bx, int by) {
        owner.paintTabBar(g, bx, by);

        // While active, only the upgrade dialog is drawn over the tab bar.
        if (active) {
            drawUpgradeDialog(g);
        } else if (owner.inTabContent) {
            drawStatList(g, bx + 23, by + 65);

            // The selected slot's portrait gets frame 3 and the other two get frame 7.
            if (selectedIndex == 0) {
                CharacterPanel.applySpriteFrame(owner.portraitSprite, 3);
                CharacterPanel.applySpriteFrame(owner.portraitSprite2, 7);
                CharacterPanel.applySpriteFrame(owner.portraitSprite3, 7);
            } else if (selectedIndex == 1) {
                CharacterPanel.applySpriteFrame(owner.portraitSprite2, 3);
                CharacterPanel.applySpriteFrame(owner.portraitSprite3, 7);
                CharacterPanel.applySpriteFrame(owner.portraitSprite, 7);
            } else if (selectedIndex == 2) {
                CharacterPanel.applySpriteFrame(owner.portraitSprite3, 3);
                CharacterPanel.applySpriteFrame(owner.portraitSprite2, 7);
                CharacterPanel.applySpriteFrame(owner.portraitSprite, 7);
            }

            UiRenderer.drawBlinkBar(g, bx + 33, (by + 42) + 45, 50, true);
            UiRenderer.drawMeterRight(g, 0);

            // Meter 9 follows canLevelUp, the same test that lets OK open the overlay.
            if (canLevelUp()) {
                UiRenderer.drawMeter(g, 9);
            }
        } else {
            // In the list view every portrait gets frame 7, and each non-null sprite gets a row in
            // 68 px steps from by + 65.
            CharacterPanel.applySpriteFrame(owner.portraitSprite, 7);
            CharacterPanel.applySpriteFrame(owner.portraitSprite2, 7);
            CharacterPanel.applySpriteFrame(owner.portraitSprite3, 7);

            if (owner.portraitSprite != null) {
                drawStatRow(g, bx + 23, by + 65, owner.game.party.firstHero, owner.portraitSprite);
            }
            if (owner.portraitSprite2 != null) {
                drawStatRow(g, bx + 23, by + 65 + 68, owner.game.party.secondHero, owner.portraitSprite2);
            }
            if (owner.portraitSprite3 != null) {
                drawStatRow(g, bx + 23, by + 65 + 68 + 68, owner.game.party.thirdHero, owner.portraitSprite3);
            }

            UiRenderer.drawMeterRight(g, 0);
        }
    }
}
