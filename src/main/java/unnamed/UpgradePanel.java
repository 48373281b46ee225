/*
 * Shows the skill lists of up to three party heroes as tabs and lets the player spend a hero's
 * PlayerStats.bonusTotal to raise a skill's level. Key and pointer handlers mostly raise pending
 * flags or change the prompt state; paint, called each frame, consumes those flags, switches tabs,
 * refreshes the description and, while the prompt is up, runs the purchase steps in
 * drawUpgradePrompt. Each tab has parallel label, detail and index arrays built by its rebuildTab
 * method from SkillTable2, where the index array maps a displayed row back to the hero's skill
 * index. The prompt reads heroIndex as left by refreshInfo or paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class UpgradePanel {
    private CharacterPanel owner;
    /**
     * One flag per tab, set by that tab's rebuild when the hero has a skill of type below 5 whose
     * level text doesn't end in "10".
     */
    public boolean[] alerts = new boolean[3];
    public ScrollDialog dialog;
    /**
     * True while the upgrade prompt replaces the list; paint sets it only when needsAttention
     * holds, and back/no or a purchase that reaches the level cap clears it.
     */
    public boolean active;
    /**
     * Prompt step: 0 waits for confirm, 1 checks the cost on the next paint, 2 shows the success
     * message, 3 shows the shortfall message; values above 1 send input to messageBox.
     */
    public int state;
    private ListMenu2 cursor;
    /**
     * Requests raised by the input handlers and served by paint, so tab and description changes
     * happen during drawing rather than inside the input event.
     */
    private boolean nextPending;
    private boolean prevPending;
    private boolean refreshPending;
    private boolean startPending;
    /**
     * Rows for the first hero, in the order upgradable skills, type-5 skills, then types above 5;
     * detailsTab0 holds the text for the same rows and indexesTab0 the skill index each row came
     * from.
     */
    private String[] labelsTab0;
    private String[] detailsTab0;
    public  int[]    indexesTab0;
    private String[] labelsTab1;
    private String[] detailsTab1;
    public  int[]    indexesTab1;
    private String[] labelsTab2;
    private String[] detailsTab2;
    public  int[]    indexesTab2;
    public  ScrollText panel;
    private int    tab;
    /**
     * Party member whose skills the current tab shows, copied from party.firstHero, secondHero or
     * thirdHero by refreshInfo and paint.
     */
    private int    heroIndex;
    /**
     * Description of the selected skill; while null, paint rebuilds it instead of drawing.
     */
    private String infoText;
    public MessageBox2 messageBox;

    /**
     * Tabs 1 and 2 are built only when the party has that many members; their arrays otherwise
     * stay null, and tab cycling in paint stays within party.count() - 1.
     */
    public UpgradePanel(CharacterPanel owner) {
        this.owner = owner;
        this.cursor = new ListMenu2(UiRenderer.palette);
        this.panel  = new ScrollText(16774876);
        this.rebuildTab0();
        if (owner.game.party.count() > 1) this.rebuildTab1();
        if (owner.game.party.count() > 2) this.rebuildTab2();
        this.dialog     = new ScrollDialog(0);
        this.messageBox = new MessageBox2();
    }

    /**
     * Draws the confirmation text for the selected skill and advances the purchase by one step per
     * frame. The cost grows with the square of the current level: at level 3 it is 3*3*350 = 3150
     * and the text offers level 4. Level and cost are read at the top of each call, so the
     * deduction in state 2 uses the price of the level being left, before levelUp raises it.
     */
    private void drawUpgradePrompt(Graphics gfx) {
        int skillIdx;
        // Map the cursor row to a skill index through the current tab's index array; a tab outside
        // 0..2 falls back to skill 0.
        if (this.tab == 0) {
            skillIdx = this.indexesTab0[this.cursor.getSelected()];
        } else if (this.tab == 1) {
            skillIdx = this.indexesTab1[this.cursor.getSelected()];
        } else if (this.tab == 2) {
            skillIdx = this.indexesTab2[this.cursor.getSelected()];
        } else {
            skillIdx = 0;
        }

        String skillName = SkillTable2.getName(this.heroIndex, skillIdx);
        String levelStr  = SkillTable2.getLevel(this.heroIndex, skillIdx);
        int    curLevel  = Integer.parseInt(levelStr);
        int    cost      = Integer.parseInt(levelStr) * Integer.parseInt(levelStr) * 350;

        this.dialog.drawHighlighted(gfx, "T\u0103ng c\u1ea5p", new StringBuffer("<").append(skillName).append(">Hi\u1ec7n t\u1ea1i").append(levelStr).append("C\u1ea5p./Th\u0103ng c\u1ea5p l\u00ean").append(curLevel + 1).append("C\u1ea5p./C\u1ea7n").append(cost).append("H\u1ed3n l\u1ef1c./C\u00f3 mu\u1ed1n th\u0103ng c\u1ea5p kh\u00f4ng?").toString());
        UiRenderer.drawMeterRight(gfx, 0);
        UiRenderer.drawMeter(gfx, 9);

        // State 1 lasts one frame and spends nothing: it picks the success message when bonusTotal
        // covers the cost, otherwise the shortfall message.
        if (this.state == 1) {
            if (PlayerStats.bonusTotal[this.heroIndex] >= cost) {
                this.state = 2;
            } else {
                this.state = 3;
            }
        } else if (this.state == 2) {
            // drawDialog returns true once the message is done; only then are the cost deducted
            // and the level raised, so one confirmation pays once.
            if (this.messageBox.drawDialog(new StringBuffer("<").append(skillName).append(">Th\u0103ng c\u1ea5p th\u00e0nh c\u00f4ng!").toString(), gfx)) {
                this.messageBox.reset();
                PlayerStats.bonusTotal[this.heroIndex] -= cost;
                this.state = 0;
                SkillTable2.levelUp(this.heroIndex, skillIdx);

                // Only the current tab is rebuilt, so its labels and progress show the new level;
                // the other tabs keep their arrays.
                if (this.tab == 0) {
                    this.rebuildTab0();
                } else if (this.tab == 1) {
                    this.rebuildTab1();
                } else if (this.tab == 2) {
                    this.rebuildTab2();
                }

                this.panel.resetScroll();
                this.refreshInfo();
                // Closes the prompt once the skill can no longer be upgraded, so confirming again
                // can't buy past the cap.
                if (!this.needsAttention()) {
                    this.active = false;
                }
            }
        } else if (this.state == 3) {
            // The shortfall message names GameConfig.itemNames for this hero and returns to state
            // 0 with the prompt still open; when GameConfig.flagC is set it also asks the game for
            // dialog 1 over the current menuState.
            if (this.messageBox.drawDialog(new StringBuffer("<").append(GameConfig.itemNames[this.heroIndex]).append(">H\u1ed3n l\u1ef1c kh\u00f4ng \u0111\u1ee7!").toString(), gfx)) {
                this.messageBox.reset();
                this.state = 0;
                if (GameConfig.flagC) {
                    this.owner.game.showDialog(1, this.owner.game.menuState, this.owner.game.menuState, false);
                }
            }
        }
    }

    /**
     * Updates heroIndex for the current tab and replaces infoText with SkillTable2.describe for
     * the selected row. The integer stored in skillStates[hero][0] at that skill index is passed
     * to describe first. For a tab outside 0..2, heroIndex keeps its old value and skill 0 is
     * described.
     */
    private void refreshInfo() {
        if (this.infoText != null) {
            this.infoText = null;
        }
        int skillIdx;
        if (this.tab == 0) {
            this.heroIndex = this.owner.game.party.firstHero;
            skillIdx = this.indexesTab0[this.cursor.getSelected()];
        } else if (this.tab == 1) {
            this.heroIndex = this.owner.game.party.secondHero;
            skillIdx = this.indexesTab1[this.cursor.getSelected()];
        } else if (this.tab == 2) {
            this.heroIndex = this.owner.game.party.thirdHero;
            skillIdx = this.indexesTab2[this.cursor.getSelected()];
        } else {
            skillIdx = 0;
        }
        int skillType = Integer.parseInt(SkillTable2.skillStates[this.heroIndex][0].elementAt(skillIdx).toString());
        this.infoText = SkillTable2.describe(skillType, this.heroIndex, skillIdx);
    }

    /**
     * True when the selected skill is below level 10 and getType of its stored id is below 5.
     * paint uses it to show the meter hint and to let confirm open the prompt, and after a
     * purchase it decides whether the prompt stays open. Example: level 9 with type 2 gives true;
     * level 10 gives false.
     */
    private boolean needsAttention() {
        boolean result = false;
        int skillIdx;
        if (this.tab == 0) {
            skillIdx = this.indexesTab0[this.cursor.getSelected()];
        } else if (this.tab == 1) {
            skillIdx = this.indexesTab1[this.cursor.getSelected()];
        } else if (this.tab == 2) {
            skillIdx = this.indexesTab2[this.cursor.getSelected()];
        } else {
            skillIdx = 0;
        }
        int curLevel = Integer.parseInt(SkillTable2.getLevel(this.heroIndex, skillIdx));
        int slotIdx  = Integer.parseInt(SkillTable2.skillStates[this.heroIndex][0].elementAt(skillIdx).toString());
        if (curLevel < 10 && SkillTable2.getType(slotIdx) < 5) {
            result = true;
        }
        return result;
    }

    /**
     * Rebuilds the first hero's rows in three passes: type below 5 first, then type 5, then above
     * 5, each group keeping the original order. Every type falls in exactly one group, so the
     * vectors get one entry per skill and exactly fill arrays sized to the skill count. Example:
     * types [6, 2, 5] give indexesTab0 = [1, 2, 0].
     */
    public final void rebuildTab0() {
        int i, j, k, l, m, n;
        // Cleared first so the flag reflects only the current levels.
        this.alerts[0] = false;
        if (this.labelsTab0 != null) {
            for (i = 0; i < this.labelsTab0.length; i++) {
                this.labelsTab0[i] = null;
            }
            this.labelsTab0 = null;
        }
        if (this.detailsTab0 != null) {
            for (j = 0; j < this.detailsTab0.length; j++) {
                this.detailsTab0[j] = null;
            }
            this.detailsTab0 = null;
        }
        if (this.indexesTab0 != null) {
            this.indexesTab0 = null;
        }
        this.labelsTab0  = new String[SkillTable2.skillStates[this.owner.game.party.firstHero][0].size()];
        this.detailsTab0 = new String[SkillTable2.skillStates[this.owner.game.party.firstHero][0].size()];
        this.indexesTab0 = new int[SkillTable2.skillStates[this.owner.game.party.firstHero][0].size()];
        Vector skillNames = new Vector();
        Vector skillIds   = new Vector();
        // Upgradable skills carry their level in the label, and any whose level text doesn't end
        // in "10" marks the tab.
        for (k = 0; k < this.labelsTab0.length; k++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(k).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.firstHero, k).endsWith("10")) {
                    this.alerts[0] = true;
                }
                skillNames.addElement(new StringBuffer(String.valueOf(SkillTable2.getName(this.owner.game.party.firstHero, k))).append("(").append(SkillTable2.getLevel(this.owner.game.party.firstHero, k)).append("C\u1ea5p)").toString());
                skillIds.addElement(new StringBuffer(String.valueOf(k)).toString());
            }
        }
        for (l = 0; l < this.labelsTab0.length; l++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(l).toString())) == 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.firstHero, l));
                skillIds.addElement(new StringBuffer(String.valueOf(l)).toString());
            }
        }
        for (m = 0; m < this.labelsTab0.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(m).toString())) > 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.firstHero, m));
                skillIds.addElement(new StringBuffer(String.valueOf(m)).toString());
            }
        }
        // Copy in display order; indexesTab0 leads from a row back to the skill index k that
        // SkillTable2 expects.
        for (n = 0; n < this.labelsTab0.length; n++) {
            this.labelsTab0[n] = skillNames.elementAt(n).toString();
            this.indexesTab0[n] = Integer.parseInt(skillIds.elementAt(n).toString());
        }
        // Details follow the same three-group order so each lines up with its label: progress
        // percent for upgradable skills below the cap, "--" for capped and type-5 skills, and a
        // fixed text for types above 5.
        Vector skillDetails = new Vector();
        for (j = 0; j < this.detailsTab0.length; j++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(j).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.firstHero, j).endsWith("10")) {
                    skillDetails.addElement(new StringBuffer(String.valueOf(SkillTable2.getProgress(this.owner.game.party.firstHero, j))).append("%").toString());
                } else {
                    skillDetails.addElement("--");
                }
            }
        }
        for (i = 0; i < this.detailsTab0.length; i++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(i).toString())) == 5) {
                skillDetails.addElement("--");
            }
        }
        for (m = 0; m < this.detailsTab0.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.firstHero][0].elementAt(m).toString())) > 5) {
                skillDetails.addElement("B\u1ecb \u0111\u1ed9ng");
            }
        }
        for (k = 0; k < this.detailsTab0.length; k++) {
            this.detailsTab0[k] = skillDetails.elementAt(k).toString();
        }
    }

    /**
     * While the prompt is up, keys go to the open message box when state is above 1; otherwise
     * back closes the prompt and any fire key confirms. Otherwise navigation keys only raise
     * pending flags, back leaves the owner's tab content, and every key still reaches the cursor,
     * so up/down move the selection before paint refreshes the description.
     */
    public final void onKey(int key) {
        if (this.active) {
            if (this.state > 1) {
                this.messageBox.handleKeyPress(key);
            } else if (key == GameConfig.keyBack) {
                this.active = false;
                // Resets the prompt's scroll so the next prompt opens at the top.
                this.dialog.resetScroll();
            } else if (key == GameConfig.keyFire || key == GameConfig.keyOk || key == GameConfig.keyCenter) {
                // Nothing is spent here; drawUpgradePrompt checks the cost on the next paint.
                this.state = 1;
            }
        } else {
            if (key == GameConfig.arrowUp || key == GameConfig.keyUp || key == GameConfig.arrowDown || key == GameConfig.keyDown) {
                if (!this.refreshPending) {
                    this.refreshPending = true;
                }
            } else if (key == GameConfig.arrowRight || key == GameConfig.keyRight) {
                if (!this.nextPending) {
                    this.nextPending = true;
                }
            } else if (key == GameConfig.arrowLeft || key == GameConfig.keyLeft) {
                if (!this.prevPending) {
                    this.prevPending = true;
                }
            } else if (key == GameConfig.keyFire || key == GameConfig.keyOk || key == GameConfig.keyCenter) {
                if (!this.startPending) {
                    this.startPending = true;
                }
            } else if (key == GameConfig.keyBack) {
                this.owner.inTabContent = false;
            }
            this.cursor.handleKey(key);
        }
    }

    /**
     * Pointer counterpart of onKey with the same branches, decided by GameUtil.hitTest against
     * GameConfig regions: pointerNo acts as back, regionFire or pointerYes as confirm, and the
     * cursor receives the raw coordinates.
     */
    public final void onKeyPair(int x, int y) {
        if (this.active) {
            if (this.state > 1) {
                this.messageBox.handleKeyRange(x, y);
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                this.active = false;
                this.dialog.resetScroll();
            } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                this.state = 1;
            }
        } else {
            if (GameUtil.hitTest(x, y, GameConfig.regionDown, true) || GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
                if (!this.refreshPending) {
                    this.refreshPending = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
                if (!this.nextPending) {
                    this.nextPending = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
                if (!this.prevPending) {
                    this.prevPending = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                if (!this.startPending) {
                    this.startPending = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                this.owner.inTabContent = false;
            }
            this.cursor.handlePointer(x, y);
        }
    }

    /**
     * Draws the tab bar, then either the purchase prompt or the list view, and serves pending
     * input. The three portraits sit 62 pixels apart at x+58, x+120 and x+182, matching the blink
     * bar drawn at x+33+tab*62 under the selected tab.
     */
    public final void paint(Graphics gfx, int x, int y) {
        this.owner.paintTabBar(gfx, x, y);

        if (this.active) {
            this.drawUpgradePrompt(gfx);
        } else {
            UiRenderer.drawPanelLight(gfx, x + 23, y + 65, 194, 63, true);

            if (this.owner.portraitSprite != null) {
                this.owner.portraitSprite.setPosition(x + 58, y + 105);
                this.owner.portraitSprite.update();
                this.owner.portraitSprite.paint(gfx);
                this.owner.paintNameBanner(gfx, x + 58, y + 107, this.owner.game.party.firstHero);
            }
            if (this.owner.portraitSprite2 != null) {
                this.owner.portraitSprite2.setPosition(x + 120, y + 105);
                this.owner.portraitSprite2.update();
                this.owner.portraitSprite2.paint(gfx);
                this.owner.paintNameBanner(gfx, x + 120, y + 107, this.owner.game.party.secondHero);
            }
            if (this.owner.portraitSprite3 != null) {
                this.owner.portraitSprite3.setPosition(x + 182, y + 105);
                this.owner.portraitSprite3.update();
                this.owner.portraitSprite3.paint(gfx);
                this.owner.paintNameBanner(gfx, x + 182, y + 107, this.owner.game.party.thirdHero);
            }

            // With focus inside the tab, the current hero's portrait uses frame 3 and the others
            // frame 7; without focus all use frame 7 and the description stops auto-scrolling.
            if (this.owner.inTabContent) {
                this.panel.autoScroll = true;
                if (this.tab == 0) {
                    this.heroIndex = this.owner.game.party.firstHero;
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite, 3);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite2, 7);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite3, 7);
                } else if (this.tab == 1) {
                    this.heroIndex = this.owner.game.party.secondHero;
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite2, 3);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite3, 7);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite, 7);
                } else if (this.tab == 2) {
                    this.heroIndex = this.owner.game.party.thirdHero;
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite3, 3);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite2, 7);
                    CharacterPanel.applySpriteFrame(this.owner.portraitSprite, 7);
                }
                UiRenderer.drawBlinkBar(gfx, x + 33 + this.tab * 62, y + 42 + 45, 50, true);
            } else {
                this.panel.autoScroll = false;
                CharacterPanel.applySpriteFrame(this.owner.portraitSprite, 7);
                CharacterPanel.applySpriteFrame(this.owner.portraitSprite2, 7);
                CharacterPanel.applySpriteFrame(this.owner.portraitSprite3, 7);
            }

            // Rows fitting from y+131 down to 10 pixels above GameConfig.widthB, each one font
            // height plus 3 tall; for example widthB 320, y 0 and a 13-pixel font give
            // (320-131-10)/16 = 11 rows.
            int visibleRows = (GameConfig.widthB - (y + 131) - 10) / (GameConfig.uiFont.getHeight() + 3);
            if (this.tab == 0) {
                this.cursor.drawList(gfx, this.labelsTab0, this.detailsTab0, x + 23, y + 131, 194, visibleRows);
            } else if (this.tab == 1) {
                this.cursor.drawList(gfx, this.labelsTab1, this.detailsTab1, x + 23, y + 131, 194, visibleRows);
            } else if (this.tab == 2) {
                this.cursor.drawList(gfx, this.labelsTab2, this.detailsTab2, x + 23, y + 131, 194, visibleRows);
            }

            // A null description is rebuilt this frame and drawn from the next.
            if (this.infoText != null) {
                this.panel.drawText(gfx, this.infoText, GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
            } else {
                this.refreshInfo();
            }

            UiRenderer.drawMeterRight(gfx, 0);
            if (this.needsAttention()) {
                UiRenderer.drawMeter(gfx, 9);
            }

            // One request is served per frame: a refresh beats a start press, which then waits a
            // frame. Start opens the prompt only when the selected skill can still be upgraded.
            if (this.refreshPending) {
                this.panel.resetScroll();
                this.refreshInfo();
                this.refreshPending = false;
            } else if (this.startPending) {
                this.startPending = false;
                if (this.needsAttention()) {
                    this.active = true;
                }
            }

            // Skipped when the party has exactly one hero; next beats prev when both are pending.
            // The cursor is reset before refreshInfo so row 0 is read from the new tab's index
            // array. With three heroes, next from tab 2 wraps to 0 and prev from tab 0 wraps to 2.
            if (this.owner.game.party.count() != 1) {
                if (this.nextPending) {
                    this.cursor.reset();
                    int tabIdx = this.tab;
                    this.tab = tabIdx + 1;
                    if (tabIdx == this.owner.game.party.count() - 1) {
                        this.tab = 0;
                    }
                    this.panel.resetScroll();
                    this.refreshInfo();
                    this.nextPending = false;
                } else if (this.prevPending) {
                    this.cursor.reset();
                    int tabIdx = this.tab;
                    this.tab = tabIdx - 1;
                    if (tabIdx == 0) {
                        this.tab = this.owner.game.party.count() - 1;
                    }
                    this.panel.resetScroll();
                    this.refreshInfo();
                    this.prevPending = false;
                }
            }
        }
    }

    /**
     * Same three-group build as rebuildTab0, for party.secondHero, filling the Tab1 arrays and
     * alerts[1]; the constructor calls it only when the party has a second member.
     */
    public final void rebuildTab1() {
        int i, j, k, l, m, n;
        this.alerts[1] = false;
        if (this.labelsTab1 != null) {
            for (i = 0; i < this.labelsTab1.length; i++) {
                this.labelsTab1[i] = null;
            }
            this.labelsTab1 = null;
        }
        if (this.detailsTab1 != null) {
            for (j = 0; j < this.detailsTab1.length; j++) {
                this.detailsTab1[j] = null;
            }
            this.detailsTab1 = null;
        }
        if (this.indexesTab1 != null) {
            this.indexesTab1 = null;
        }
        this.labelsTab1  = new String[SkillTable2.skillStates[this.owner.game.party.secondHero][0].size()];
        this.detailsTab1 = new String[SkillTable2.skillStates[this.owner.game.party.secondHero][0].size()];
        this.indexesTab1 = new int[SkillTable2.skillStates[this.owner.game.party.secondHero][0].size()];
        Vector skillNames = new Vector();
        Vector skillIds   = new Vector();
        for (k = 0; k < this.labelsTab1.length; k++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(k).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.secondHero, k).endsWith("10")) {
                    this.alerts[1] = true;
                }
                skillNames.addElement(new StringBuffer(String.valueOf(SkillTable2.getName(this.owner.game.party.secondHero, k))).append("(").append(SkillTable2.getLevel(this.owner.game.party.secondHero, k)).append("C\u1ea5p)").toString());
                skillIds.addElement(new StringBuffer(String.valueOf(k)).toString());
            }
        }
        for (l = 0; l < this.labelsTab1.length; l++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(l).toString())) == 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.secondHero, l));
                skillIds.addElement(new StringBuffer(String.valueOf(l)).toString());
            }
        }
        for (m = 0; m < this.labelsTab1.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(m).toString())) > 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.secondHero, m));
                skillIds.addElement(new StringBuffer(String.valueOf(m)).toString());
            }
        }
        // Copy in display order; indexesTab1 maps each row back to the second hero's skill index.
        for (n = 0; n < this.labelsTab1.length; n++) {
            this.labelsTab1[n] = skillNames.elementAt(n).toString();
            this.indexesTab1[n] = Integer.parseInt(skillIds.elementAt(n).toString());
        }
        Vector skillDetails = new Vector();
        for (j = 0; j < this.detailsTab1.length; j++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(j).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.secondHero, j).endsWith("10")) {
                    skillDetails.addElement(new StringBuffer(String.valueOf(SkillTable2.getProgress(this.owner.game.party.secondHero, j))).append("%").toString());
                } else {
                    skillDetails.addElement("--");
                }
            }
        }
        for (i = 0; i < this.detailsTab1.length; i++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(i).toString())) == 5) {
                skillDetails.addElement("--");
            }
        }
        for (m = 0; m < this.detailsTab1.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.secondHero][0].elementAt(m).toString())) > 5) {
                skillDetails.addElement("B\u1ecb \u0111\u1ed9ng");
            }
        }
        for (k = 0; k < this.detailsTab1.length; k++) {
            this.detailsTab1[k] = skillDetails.elementAt(k).toString();
        }
    }

    /**
     * Same three-group build as rebuildTab0, for party.thirdHero, filling the Tab2 arrays and
     * alerts[2]; the constructor calls it only when the party has a third member.
     */
    public final void rebuildTab2() {
        int i, j, k, l, m, n;
        this.alerts[2] = false;
        if (this.labelsTab2 != null) {
            for (i = 0; i < this.labelsTab2.length; i++) {
                this.labelsTab2[i] = null;
            }
            this.labelsTab2 = null;
        }
        if (this.detailsTab2 != null) {
            for (j = 0; j < this.detailsTab2.length; j++) {
                this.detailsTab2[j] = null;
            }
            this.detailsTab2 = null;
        }
        if (this.indexesTab2 != null) {
            this.indexesTab2 = null;
        }
        this.labelsTab2  = new String[SkillTable2.skillStates[this.owner.game.party.thirdHero][0].size()];
        this.detailsTab2 = new String[SkillTable2.skillStates[this.owner.game.party.thirdHero][0].size()];
        this.indexesTab2 = new int[SkillTable2.skillStates[this.owner.game.party.thirdHero][0].size()];
        Vector skillNames = new Vector();
        Vector skillIds   = new Vector();
        for (k = 0; k < this.labelsTab2.length; k++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(k).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.thirdHero, k).endsWith("10")) {
                    this.alerts[2] = true;
                }
                skillNames.addElement(new StringBuffer(String.valueOf(SkillTable2.getName(this.owner.game.party.thirdHero, k))).append("(").append(SkillTable2.getLevel(this.owner.game.party.thirdHero, k)).append("C\u1ea5p)").toString());
                skillIds.addElement(new StringBuffer(String.valueOf(k)).toString());
            }
        }
        for (l = 0; l < this.labelsTab2.length; l++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(l).toString())) == 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.thirdHero, l));
                skillIds.addElement(new StringBuffer(String.valueOf(l)).toString());
            }
        }
        for (m = 0; m < this.labelsTab2.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(m).toString())) > 5) {
                skillNames.addElement(SkillTable2.getName(this.owner.game.party.thirdHero, m));
                skillIds.addElement(new StringBuffer(String.valueOf(m)).toString());
            }
        }
        // Copy in display order; indexesTab2 maps each row back to the third hero's skill index.
        for (n = 0; n < this.labelsTab2.length; n++) {
            this.labelsTab2[n] = skillNames.elementAt(n).toString();
            this.indexesTab2[n] = Integer.parseInt(skillIds.elementAt(n).toString());
        }
        Vector skillDetails = new Vector();
        for (j = 0; j < this.detailsTab2.length; j++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(j).toString())) < 5) {
                if (!SkillTable2.getLevel(this.owner.game.party.thirdHero, j).endsWith("10")) {
                    skillDetails.addElement(new StringBuffer(String.valueOf(SkillTable2.getProgress(this.owner.game.party.thirdHero, j))).append("%").toString());
                } else {
                    skillDetails.addElement("--");
                }
            }
        }
        for (i = 0; i < this.detailsTab2.length; i++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(i).toString())) == 5) {
                skillDetails.addElement("--");
            }
        }
        for (m = 0; m < this.detailsTab2.length; m++) {
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[this.owner.game.party.thirdHero][0].elementAt(m).toString())) > 5) {
                skillDetails.addElement("B\u1ecb \u0111\u1ed9ng");
            }
        }
        for (k = 0; k < this.detailsTab2.length; k++) {
            this.detailsTab2[k] = skillDetails.elementAt(k).toString();
        }
    }

    /**
     * Drops every reference the panel holds, clearing the string arrays entry by entry; afterwards
     * owner, cursor and the arrays are null, so the panel can no longer paint or take input.
     */
    public final void dispose() {
        if (this.owner != null) {
            this.owner = null;
        }
        if (this.cursor != null) {
            this.cursor = null;
        }
        if (this.labelsTab0 != null) {
            for (int i = 0; i < this.labelsTab0.length; i++) {
                this.labelsTab0[i] = null;
            }
            this.labelsTab0 = null;
        }
        if (this.detailsTab0 != null) {
            for (int i = 0; i < this.detailsTab0.length; i++) {
                this.detailsTab0[i] = null;
            }
            this.detailsTab0 = null;
        }
        if (this.indexesTab0 != null) {
            this.indexesTab0 = null;
        }
        if (this.labelsTab1 != null) {
            for (int i = 0; i < this.labelsTab1.length; i++) {
                this.labelsTab1[i] = null;
            }
            this.labelsTab1 = null;
        }
        if (this.detailsTab1 != null) {
            for (int i = 0; i < this.detailsTab1.length; i++) {
                this.detailsTab1[i] = null;
            }
            this.detailsTab1 = null;
        }
        if (this.indexesTab1 != null) {
            this.indexesTab1 = null;
        }
        if (this.labelsTab2 != null) {
            for (int i = 0; i < this.labelsTab2.length; i++) {
                this.labelsTab2[i] = null;
            }
            this.labelsTab2 = null;
        }
        if (this.detailsTab2 != null) {
            for (int i = 0; i < this.detailsTab2.length; i++) {
                this.detailsTab2[i] = null;
            }
            this.detailsTab2 = null;
        }
        if (this.indexesTab2 != null) {
            this.indexesTab2 = null;
        }
        if (this.panel != null) {
            this.panel = null;
        }
        if (this.infoText != null) {
            this.infoText = null;
        }
        if (this.alerts != null) {
            this.alerts = null;
        }
        if (this.dialog != null) {
            this.dialog = null;
        }
        if (this.messageBox != null) {
            this.messageBox = null;
        }
    }
}
