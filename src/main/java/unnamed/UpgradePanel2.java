package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Upgrade tab of the character screen. It has three views: a list of up to three team slots, a
 * detail view for the selected slot, and an overlay that spends soul power to raise that slot's
 * level.
 */
public final class UpgradePanel2 {

    private CharacterPanel owner;
    /* frame drawn behind each of the three stat bars */
    public Image plusIcon;
    /* strip of 15x15 stat icons */
    public Image statIcons;
    /* stat bar fill image */
    public Image barFill;

    public ScrollDialog dialog;
    public MessageBox2 messageBox;

    /* 0 = waiting for confirmation, 1 = confirmed, 2 = upgrade succeeded, 3 = not enough soul power */
    public int stage;
    /* true iff the overlay (upgrade dialog) is shown */
    public boolean active;
    /* currently highlighted list index (0-2) */
    private int selectedIndex;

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
        // Maps selectedIndex to the slot's character index. A value outside 0-2 falls back to
        // index 0, as in drawStatList and canLevelUp.
        int idx;
        if (this.selectedIndex == 0) {
            idx = owner.game.team.slot0;
        } else {
            if (this.selectedIndex == 1) {
                idx = owner.game.team.slot1;
            } else if (this.selectedIndex == 2) {
                idx = owner.game.team.slot2;
            } else {
                idx = 0;
            }
        }
        /* upgrade cost grows linearly with the current level */
        int cost = PlayerStats.levels[idx] * 800;
        String text = new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Hiện tại").append(PlayerStats.levels[idx]).append("cấp./").append("Nâng lên đến").append(PlayerStats.levels[idx] + 1).append("cấp./").append("Cần").append(cost).append("Hồn Lực./").append("Có muốn nâng cấp?").toString();

        this.dialog.drawHighlighted(g, "Nâng Cấp", text);

        // Input handlers only set stage 1. The check happens here, on the next paint.
        if (this.stage == 1) {
            if (PlayerStats.levels[idx] >= PlayerStats.freeLevelLimit && !this.owner.game.locked && GameConfig.flagC) {
                /* levels past the limit are not upgraded here; the game switches to mode 6 instead */
                this.stage = 0;
                this.owner.game.switchMode(6, this.owner.game.pointerY, this.owner.game.pointerY, false);
                return;
            } else {
                // Having exactly the cost is enough.
                if (PlayerStats.soulPower[idx] >= cost) {
                    this.stage = 2;
                } else {
                    this.stage = 3;
                }
            }
        } else if (this.stage == 2) {
            // Soul power is taken and the level raised only on the frame showMessage returns true.
            // Stage then drops back to 0, so one confirmation applies the upgrade once.
            if (this.messageBox.showMessage(new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Nâng cấp thành công!").toString(), g)) {
                PlayerStats.soulPower[idx] -= cost;
                PlayerStats.levelUp(idx);
                this.messageBox.close();
                this.stage = 0;
                // The overlay stays open for another upgrade unless the new level has reached
                // maxLevel.
                if (!canLevelUp()) {
                    this.active = false;
                }
            }
        } else if (this.stage == 3) {
            if (this.messageBox.showMessage(new StringBuffer().append("<").append(GameConfig.itemNames[idx]).append(">").append("Hồn Lực không đủ!").toString(), g)) {
                this.messageBox.close();
                this.stage = 0;
                if (GameConfig.flagC) {
                    this.owner.game.switchMode(1, this.owner.game.pointerY, this.owner.game.pointerY, false);
                }
            }
        }
        // Commands are drawn after the dialog so they sit on top of it.
        UiRenderer.drawRightCommand(g, 0);
        UiRenderer.drawLeftCommand(g, 9);
    }

    /* draws one slot's panel: sprite, level and three stat bars */
    private void drawStatRow(Graphics g, int x, int y, int idx, Sprite icon) {
        UiRenderer.drawFrame(g, x, y, 194, 63, true);

        icon.update();
        icon.setPosition(x + 35, y + 40);

        icon.paint(g);

        owner.drawCharacter(g, x + 35, y + 42, idx);

        // Anchor 20 is TOP|LEFT.
        g.drawImage(this.plusIcon, x + 108, y + 18, 20);
        g.drawImage(this.plusIcon, x + 108, y + 32, 20);
        g.drawImage(this.plusIcon, x + 108, y + 46, 20);

        // Four label rows, 14 px apart: labels 0-3, each with label 18 to its right.
        for (int j = 0; j < 4; j++) {
            owner.drawLabel(g, x + 75, y + 4 + j * 14, j);
            owner.drawLabel(g, x + 75 + 25, y + 5 + j * 14, 18);
        }

        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.levels[idx], x + 108, y + 6, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.hp[idx], x + 135, y + 18, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.maxHp[idx], x + 145, y + 18, 6, 7, true, false, 0);
        // Bar width is hp / (maxHp / 63) in integer division. With maxHp 630 and hp 315 that is
        // 315 / 10 = 31 px, and a full bar is 63 px.
        g.setClip(x + 111, y + 25, PlayerStats.hp[idx] / (PlayerStats.maxHp[idx] / 63), 2);
        // The clip is 2 px tall. Drawing the image 4 px higher shows its rows 4-5; the MP bar
        // draws at offset 0 (rows 0-1) and EXP at -2 (rows 2-3). Each bar is a different band of
        // one image.
        g.drawImage(this.barFill, x + 111, (y + 25) - 4, 20);

        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.mp[idx], x + 135, (y + 18) + 14, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.getMaxMp(idx), x + 145, (y + 18) + 14, 6, 7, true, false, 0);
        g.setClip(x + 111, (y + 25) + 14, PlayerStats.mp[idx] / (PlayerStats.getMaxMp(idx) / 63), 2);
        g.drawImage(this.barFill, x + 111, (y + 25) + 14, 20);

        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.exp[idx], x + 135, ((y + 18) + 14) + 14, 6, 7, false, false, 0);
        GameUtil.drawNumber(owner.smallDigits, g, PlayerStats.getExpToNext(idx), x + 145, ((y + 18) + 14) + 14, 6, 7, true, false, 0);
        g.setClip(x + 111, ((y + 25) + 14) + 14, PlayerStats.exp[idx] / (PlayerStats.getExpToNext(idx) / 63), 2);
        g.drawImage(this.barFill, x + 111, (((y + 25) + 14) + 14) - 2, 20);

        // Restores the full-screen clip so later drawing is not cut to the last bar.
        g.setClip(0, 0, GameConfig.offsetA, GameConfig.offsetB);
    }

    /* detailed stat list for the selected slot */
    private void drawStatList(Graphics g, int x, int y) {
        UiRenderer.drawFrame(g, x, y + 68, 194, 150, true);

        int line;
        if (selectedIndex == 0) {
            line = owner.game.team.slot0;
            drawStatRow(g, x, y, owner.game.team.slot0, owner.slot0Sprite);
        } else if (selectedIndex == 1) {
            line = owner.game.team.slot1;
            drawStatRow(g, x, y, owner.game.team.slot1, owner.slot1Sprite);
        } else if (selectedIndex == 2) {
            line = owner.game.team.slot2;
            drawStatRow(g, x, y, owner.game.team.slot2, owner.slot2Sprite);
        } else {
            line = 0;
        }

        // Left column has 7 rows 18 px apart. The right column is 91 px further right and has 6
        // rows.
        for (int k = 0; k < 7; k++) {
            // A 15x15 clip plus an image shifted up by k*15 shows the k-th cell of the vertical
            // icon strip. For k = 2 the strip top sits 30 px above the row, exposing cell 2. The
            // right column uses cells 7-12.
            g.setClip(x + 10, (y + 81) + k * 18, 15, 15);
            g.drawImage(this.statIcons, x + 10, ((y + 81) + k * 18) - k * 15, 20);

            owner.drawLabel(g, x + 28, (y + 82) + k * 18, k + 4);
            owner.drawLabel(g, x + 28 + 25, (y + 82) + k * 18, 18);

            if (k < 6) {
                g.setClip(x + 10 + 91, (y + 81) + k * 18, 15, 15);
                g.drawImage(this.statIcons, x + 10 + 91, ((y + 81) + k * 18) - (k + 7) * 15, 20);

                // Labels 4-10 go on the left, 11-16 on the right.
                owner.drawLabel(g, x + 28 + 91, (y + 82) + k * 18, k + 4 + 7);
                owner.drawLabel(g, x + 28 + 25 + 91, (y + 82) + k * 18, 18);
            }
        }

        // Values are listed in the same top-to-bottom order as the label rows.
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getAttack(line), x + 62, y + 84, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.defense[line], x + 62, (y + 84) + 18, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.magic[line], x + 62, (y + 84) + 36, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.magicDefense[line], x + 62, (y + 84) + 54, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.speed[line], x + 62, (y + 84) + 72, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.luck[line], x + 62, (y + 84) + 90, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.soulPower[line], x + 62, (y + 84) + 108, 7, 10, true, false, 0);

        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getHitRate(line), x + 62 + 91, y + 84, 7, 10, true, false, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getCritRate(line), x + 62 + 91, (y + 84) + 18, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getDodgeRate(line), x + 62 + 91, (y + 84) + 36, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getBlockRate(line), x + 62 + 91, (y + 84) + 54, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getCounterRate(line), x + 62 + 91, (y + 84) + 72, 7, 10, true, true, 0);
        GameUtil.drawNumber(owner.largeDigits, g, PlayerStats.getPierceRate(line), x + 62 + 91, (y + 84) + 90, 7, 10, true, true, 0);

        g.setClip(0, 0, GameConfig.offsetA, GameConfig.offsetB);
    }

    /* checks whether the selected slot can still be upgraded */
    private boolean canLevelUp() {
        boolean result = false;
        int index;
        if (this.selectedIndex == 0) {
            index = this.owner.game.team.slot0;
        } else {
            if (this.selectedIndex == 1) {
                index = this.owner.game.team.slot1;
            } else if (this.selectedIndex == 2) {
                index = this.owner.game.team.slot2;
            } else {
                index = 0;
            }
        }
        if (PlayerStats.levels[index] < PlayerStats.maxLevel) {
            result = true;
        }
        return result;
    }

    /**
     * Drops every reference. After this the panel must not be painted or given input.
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
     * While a message is showing (stage above 1), the message box takes the keys. Otherwise back
     * closes the overlay and the OK keys set stage 1.
     */
    public final void onKeyPressed(int k) {
        if (active) {
            if (stage > 1) {
                messageBox.handleKeyPress(k);
            } else {
                if (k == GameConfig.keyBack) {
                    active = false;
                } else if (k == GameConfig.keyOk || k == GameConfig.keyNum || k == GameConfig.fadeStep) {
                    stage = 1;
                }
            }
        } else {
            // Selection wraps using slotCount. With 3 slots, 2 moves on to 0 and 0 moves back to
            // 2.
            if (k == GameConfig.menuSelection || k == GameConfig.keyRight || k == GameConfig.cursorX || k == GameConfig.keyDown) {
                int previous = selectedIndex;
                selectedIndex = previous + 1;
                if (previous == owner.game.team.slotCount() - 1) {
                    selectedIndex = 0;
                    return;
                }
                return;
            }
            if (k == GameConfig.cursorY || k == GameConfig.keyLeft || k == GameConfig.mainScreen || k == GameConfig.keyUp) {
                int previous = selectedIndex;
                selectedIndex = previous - 1;
                if (previous == 0) {
                    selectedIndex = owner.game.team.slotCount() - 1;
                    return;
                }
                return;
            }
            // Back leaves the detail view and resets the selection.
            if (k == GameConfig.keyBack) {
                selectedIndex = 0;
                owner.inTabContent = false;
            } else if (k == GameConfig.keyOk || k == GameConfig.fadeStep || k == GameConfig.keyNum) {
                // The overlay opens only if the slot can still level up.
                if (canLevelUp()) {
                    active = true;
                }
            }
        }
    }

    /**
     * Same logic as onKeyPressed, with touch regions in place of keys.
     */
    public final void onPointerPressed(int px, int py) {
        if (active) {
            if (stage > 1) {
                messageBox.handleKeyRange(px, py);
            } else if (GameUtil.isPointIn(px, py, GameConfig.pointerNo, true)) {
                active = false;
            } else if (GameUtil.isPointIn(px, py, GameConfig.pointerYes, true) || GameUtil.isPointIn(px, py, GameConfig.modeExtraA, true)) {
                stage = 1;
            }
        } else {
            if (GameUtil.isPointIn(px, py, GameConfig.modeRun, true) || GameUtil.isPointIn(px, py, GameConfig.modeLose, true)) {
                int previous = selectedIndex;
                selectedIndex = previous + 1;
                if (previous == owner.game.team.slotCount() - 1) {
                    selectedIndex = 0;
                    return;
                }
                return;
            }
            if (GameUtil.isPointIn(px, py, GameConfig.modeIdle, true) || GameUtil.isPointIn(px, py, GameConfig.modeWin, true)) {
                int previous = selectedIndex;
                selectedIndex = previous - 1;
                if (previous == 0) {
                    selectedIndex = owner.game.team.slotCount() - 1;
                    return;
                }
                return;
            }
            if (GameUtil.isPointIn(px, py, GameConfig.pointerNo, true)) {
                selectedIndex = 0;
                owner.inTabContent = false;
            } else if (GameUtil.isPointIn(px, py, GameConfig.pointerYes, true) || GameUtil.isPointIn(px, py, GameConfig.modeExtraA, true)) {
                if (canLevelUp()) {
                    active = true;
                }
            }
        }
    }

    /**
     * The owner paints first and this tab draws over it: the overlay, the detail view, or the list
     * of all slots.
     */
    public final void paint(Graphics g, int bx, int by) {
        owner.paint(g, bx, by);

        if (active) {
            drawUpgradeDialog(g);
        } else if (owner.inTabContent) {
            drawStatList(g, bx + 23, by + 65);

            // The selected slot's sprite gets frame 3 and the others frame 7.
            if (selectedIndex == 0) {
                CharacterPanel.applySpriteFrame(owner.slot0Sprite, 3);
                CharacterPanel.applySpriteFrame(owner.slot1Sprite, 7);
                CharacterPanel.applySpriteFrame(owner.slot2Sprite, 7);
            } else if (selectedIndex == 1) {
                CharacterPanel.applySpriteFrame(owner.slot1Sprite, 3);
                CharacterPanel.applySpriteFrame(owner.slot2Sprite, 7);
                CharacterPanel.applySpriteFrame(owner.slot0Sprite, 7);
            } else if (selectedIndex == 2) {
                CharacterPanel.applySpriteFrame(owner.slot2Sprite, 3);
                CharacterPanel.applySpriteFrame(owner.slot1Sprite, 7);
                CharacterPanel.applySpriteFrame(owner.slot0Sprite, 7);
            }

            UiRenderer.drawSelector(g, bx + 33, (by + 42) + 45, 50, true);
            UiRenderer.drawRightCommand(g, 0);

            if (canLevelUp()) {
                UiRenderer.drawLeftCommand(g, 9);
            }
        } else {
            CharacterPanel.applySpriteFrame(owner.slot0Sprite, 7);
            CharacterPanel.applySpriteFrame(owner.slot1Sprite, 7);
            CharacterPanel.applySpriteFrame(owner.slot2Sprite, 7);

            // Slots with a null sprite are skipped. Rows stay at fixed 68 px offsets, so a skipped
            // slot leaves a gap.
            if (owner.slot0Sprite != null) {
                drawStatRow(g, bx + 23, by + 65, owner.game.team.slot0, owner.slot0Sprite);
            }
            if (owner.slot1Sprite != null) {
                drawStatRow(g, bx + 23, by + 65 + 68, owner.game.team.slot1, owner.slot1Sprite);
            }
            if (owner.slot2Sprite != null) {
                drawStatRow(g, bx + 23, by + 65 + 68 + 68, owner.game.team.slot2, owner.slot2Sprite);
            }

            UiRenderer.drawRightCommand(g, 0);
        }
    }
}
