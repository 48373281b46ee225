/*
 * Lets the player pick a party member, browse that hero's learnable skills and try to learn one.
 * Each hero's list comes from EventLog.entries for the hero's slot, and each element is a row
 * number into SkillTable.skills: column 0 is the label, 1 the skill gained, 2 the required skill
 * and 3 the point cost. Key and pointer handlers only latch flags or change state, and paint
 * consumes them each frame in a small state machine: 0 tab and list, 1 action popup, 2 detail
 * view, 3 outcome dialog. Learning removes the entry, applies the skill, deducts points and
 * rebuilds the labels here and in host.skillTab.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SkillLearnPanel {

    private CharacterPanel host;
    private ListMenu2 skillList;
    private ListMenu2 actionMenu;
    private ScrollDialog infoPanel;
    private MessageBox2 messageBox;

    /**
     * Current tab, kept in 0..party.count()-1 by the wrap-around in paint state 0.
     */
    private int tabIndex;
    /**
     * Hero slot of the current tab, set from tabIndex only in paint state 0; the handlers and
     * states 1 to 3 use the value from the last such frame.
     */
    private int category = 0;
    /**
     * These four flags are set by the input handlers and cleared by paint, so a press takes effect
     * on the next frame drawn.
     */
    private boolean nextPressed;
    private boolean prevPressed;
    private boolean backPressed;
    private boolean confirmPressed;
    private int state;

    /**
     * 0 means the detail strings still need building; 1 means they are shown.
     */
    public int subState;
    public String selectedName;
    public String selectedDesc;

    private String[] firstTabLabels;
    private String[] secondTabLabels;
    private String[] thirdTabLabels;

    public SkillLearnPanel(CharacterPanel s) {
        host = s;

        skillList = new ListMenu2(UiRenderer.palette);
        actionMenu = new ListMenu2(UiRenderer.palette);
        infoPanel = new ScrollDialog(0);
        messageBox = new MessageBox2();

        loadFirstTab();
        // The second and third tabs are built only when the party is large enough; otherwise their
        // label arrays stay null.
        if (s.game.party.count() > 1) {
            loadSecondTab();
        }
        if (s.game.party.count() > 2) {
            loadThirdTab();
        }
    }

    private void loadFirstTab() {
        int i;
        if (firstTabLabels != null) {
            for (i = 0; i < firstTabLabels.length; ++i) {
                firstTabLabels[i] = null;
            }
            firstTabLabels = null;
        }

        // Unlike the other two tabs, an empty entry list yields a zero-length array here.
        firstTabLabels = new String[EventLog.entries[host.game.party.firstHero].size()];
        for (i = 0; i < firstTabLabels.length; ++i) {
            firstTabLabels[i] = labelAt(host.game.party.firstHero, i);
        }
    }

    // 0 = can learn, 1 = prerequisite missing, 2 = prerequisite level too low, 3 = not enough points
    private static int skillStatus(int s, int index) {
        boolean hasSkill = false;
        boolean hasLevel = false;
        boolean hasPoints = false;

        // Looks up the required skill in column 2 among the hero's known skills,
        // skillStates[s][0]. The level check passes when that skill's type is 5 or more, or when
        // the parallel entry in skillStates[s][1] ends with "10". Points are checked only after
        // both pass. E.g. a known requirement with level "10", bonusTotal 5 and cost "3" gives 0.
        int requiredId = Integer.parseInt(SkillTable.skills[index][2]);
        for (int i = 0; i < SkillTable2.skillStates[s][0].size(); ++i) {
            if (SkillTable2.skillStates[s][0].elementAt(i).toString().equals(SkillTable.skills[index][2])) {
                hasSkill = true;
                if (SkillTable2.getType(requiredId) >= 5) {
                    hasLevel = true;
                } else if (SkillTable2.skillStates[s][1].elementAt(i).toString().endsWith("10")) {
                    hasLevel = true;
                }
            }
        }

        if (hasSkill && hasLevel && PlayerStats.bonusTotal[s] >= Integer.parseInt(SkillTable.skills[index][3])) {
            hasPoints = true;
        }

        int result = 0;
        if (!hasSkill) {
            result = 1;
        } else if (!hasLevel) {
            result = 2;
        } else if (!hasPoints) {
            result = 3;
        }

        return result;
    }

    private static String skillNameOf(int index) {
        return SkillTable2.skillData[Integer.parseInt(SkillTable.skills[index][1])][1];
    }

    private void loadSecondTab() {
        int i;
        // When the hero has no entries, the old labels are kept; paint checks the entry count
        // before drawing, so they are not shown.
        if (EventLog.entries[host.game.party.secondHero].size() == 0) {
            return;
        }

        if (secondTabLabels != null) {
            for (i = 0; i < secondTabLabels.length; ++i) {
                secondTabLabels[i] = null;
            }
            secondTabLabels = null;
        }

        secondTabLabels = new String[EventLog.entries[host.game.party.secondHero].size()];
        for (i = 0; i < secondTabLabels.length; ++i) {
            secondTabLabels[i] = labelAt(host.game.party.secondHero, i);
        }
    }

    private static String requirementNameOf(int index) {
        return SkillTable2.skillData[Integer.parseInt(SkillTable.skills[index][2])][1];
    }

    private void loadThirdTab() {
        int i;
        if (EventLog.entries[host.game.party.thirdHero].size() == 0) {
            return;
        }

        if (thirdTabLabels != null) {
            for (i = 0; i < thirdTabLabels.length; ++i) {
                thirdTabLabels[i] = null;
            }
            thirdTabLabels = null;
        }

        thirdTabLabels = new String[EventLog.entries[host.game.party.thirdHero].size()];
        for (i = 0; i < thirdTabLabels.length; ++i) {
            thirdTabLabels[i] = labelAt(host.game.party.thirdHero, i);
        }
    }

    private void removeSkill(int slot, int idx) {
        // Removes the entry at the list's current selection, not at idx, so the selection must
        // still point to the learned skill. It then applies column 1 and subtracts column 3 from
        // the hero's points.
        EventLog.entries[slot].removeElementAt(skillList.getSelected());
        SkillTable2.applyEffect(slot, Integer.parseInt(SkillTable.skills[idx][1]));
        PlayerStats.bonusTotal[slot] -= Integer.parseInt(SkillTable.skills[idx][3]);

        // Rebuilds the labels only for the slot that matches a party position, after the removal
        // so that the learned skill drops out.
        if (slot == host.game.party.firstHero) {
            loadFirstTab();
            host.skillTab.rebuildTab0();
        } else if (slot == host.game.party.secondHero) {
            loadSecondTab();
            host.skillTab.rebuildTab1();
        } else if (slot == host.game.party.thirdHero) {
            loadThirdTab();
            host.skillTab.rebuildTab2();
        }
    }

    private static String labelAt(int slot, int index) {
        // Parses the stored entry string into a table row and returns that row's label; a
        // non-numeric entry throws NumberFormatException.
        return SkillTable.skills[Integer.parseInt(EventLog.entries[slot].elementAt(index).toString())][0];
    }

    /**
     * Joins the pieces with '/' separators in this order: the skill gained in angle brackets, its
     * base description, and the requirement, with a level-10 suffix when its type is below 5 as
     * skillStatus checks. The cost and EventLog.labelText come last.
     */
    private static String buildDescription(int slot, int index) {
        StringBuffer buf = new StringBuffer();
        int idx = Integer.parseInt(EventLog.entries[slot].elementAt(index).toString());

        buf.append("Có thể lĩnh hội<");
        buf.append(new StringBuffer(
                String.valueOf(SkillTable2.skillData[Integer.parseInt(SkillTable.skills[idx][1])][1])).append(">/")
                .toString());
        buf.append(SkillTable2.describeBase(Integer.parseInt(SkillTable.skills[idx][1])));
        buf.append("/Cần<");

        if (SkillTable2.getType(Integer.parseInt(SkillTable.skills[idx][2])) >= 5) {
            buf.append(new StringBuffer(
                    String.valueOf(SkillTable2.skillData[Integer.parseInt(SkillTable.skills[idx][2])][1])).append(">/")
                    .toString());
        } else {
            buf.append(new StringBuffer(
                    String.valueOf(SkillTable2.skillData[Integer.parseInt(SkillTable.skills[idx][2])][1]))
                    .append(">10 Cấp./").toString());
        }

        buf.append("Cần");
        buf.append(SkillTable.skills[idx][3]);
        buf.append(new StringBuffer(String.valueOf(EventLog.labelText)).append(".").toString());
        return buf.toString();
    }

    /**
     * Nulls every reference; every handler and paint call reads host, so the instance can't be
     * used again afterwards.
     */
    public final void release() {
        int i;
        if (host != null) {
            host = null;
        }

        if (skillList != null) {
            skillList = null;
        }

        if (actionMenu != null) {
            actionMenu = null;
        }

        if (infoPanel != null) {
            infoPanel = null;
        }

        if (messageBox != null) {
            messageBox = null;
        }

        if (firstTabLabels != null) {
            for (i = 0; i < firstTabLabels.length; ++i) {
                firstTabLabels[i] = null;
            }
            firstTabLabels = null;
        }

        if (secondTabLabels != null) {
            for (i = 0; i < secondTabLabels.length; ++i) {
                secondTabLabels[i] = null;
            }
            secondTabLabels = null;
        }

        if (thirdTabLabels != null) {
            for (i = 0; i < thirdTabLabels.length; ++i) {
                thirdTabLabels[i] = null;
            }
            thirdTabLabels = null;
        }

        if (selectedName != null) {
            selectedName = null;
        }

        if (selectedDesc != null) {
            selectedDesc = null;
        }
    }

    public final void handleKeyPress(int code) {
        // With skill mode off, only back does anything, and it leaves the tab content.
        if (!host.game.skillMode) {
            if (code == GameConfig.keyBack) {
                host.inTabContent = false;
            }
        } else if (state == 0) {
            if (code == GameConfig.arrowRight || code == GameConfig.keyRight) {
                if (!nextPressed) {
                    nextPressed = true;
                }
            } else if (code == GameConfig.arrowLeft || code == GameConfig.keyLeft) {
                if (!prevPressed) {
                    prevPressed = true;
                }
            } else if (code == GameConfig.keyFire || code == GameConfig.keyOk || code == GameConfig.keyCenter) {
                // The popup opens only when the current hero has entries; the same key then goes
                // on to the list, which is skipped when the list is empty.
                if (EventLog.entries[category].size() != 0) {
                    state = 1;
                }
            } else if (code == GameConfig.keyBack) {
                host.inTabContent = false;
            }

            if (EventLog.entries[category].size() != 0) {
                skillList.handleKey(code);
            }
        } else if (state == 1) {
            if (code == GameConfig.keyFire || code == GameConfig.keyCenter || code == GameConfig.keyOk) {
                confirmPressed = true;
            } else if (code == GameConfig.keyBack) {
                backPressed = true;
            }

            // The key also reaches the popup menu; paint reads the menu's selection when it
            // consumes confirmPressed.
            actionMenu.handleKey(code);
        } else if (state == 2) {
            infoPanel.onKeyPress(code);
            // Back also sets confirmPressed here, because closing is the only action in the detail
            // view.
            if (code == GameConfig.keyFire || code == GameConfig.keyCenter || code == GameConfig.keyBack) {
                confirmPressed = true;
            }
        } else if (state == 3) {
            // Dialog input goes to messageBox, which ignores it until drawDialog has run once.
            messageBox.handleKeyPress(code);
        }
    }

    public final void handleKeyRange(int x, int y) {
        // Pointer counterpart of handleKeyPress. regionRight and regionLeft switch tabs,
        // pointerYes or regionFire opens the popup, and pointerNo leaves or backs out. In state 2,
        // regionFire or pointerNo closes the details.
        if (!host.game.skillMode) {
            if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                host.inTabContent = false;
            }
        } else if (state == 0) {
            if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
                if (!nextPressed) {
                    nextPressed = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
                if (!prevPressed) {
                    prevPressed = true;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
                if (EventLog.entries[category].size() != 0) {
                    state = 1;
                }
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                host.inTabContent = false;
            }

            if (EventLog.entries[category].size() != 0) {
                skillList.handlePointer(x, y);
            }
        } else if (state == 1) {
            if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                confirmPressed = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                backPressed = true;
            }

            actionMenu.handlePointer(x, y);
        } else if (state == 2) {
            infoPanel.onPointerPress(x, y);
            if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                confirmPressed = true;
            }
        } else if (state == 3) {
            messageBox.handleKeyRange(x, y);
        }
    }

    public final void paint(Graphics g, int x, int y) {
        int screenH;
        if (!host.game.skillMode) {
            host.paintTabBar(g, x, y);

            screenH = GameConfig.screenHeight;
            int fontH = GameConfig.uiFont.getHeight();
            // Centers a panel two lines high on the message: with screen height 320 and font
            // height 16 its top is at y+152 and its height is 32, and the text starts at y+160.
            UiRenderer.drawPanelLight(g, x + 18 + 5, y + (screenH >> 1) - fontH + (GameConfig.uiFont.getHeight() >> 1),
                    194, GameConfig.uiFont.getHeight() << 1, true);
            GameUtil.drawText(g, "<Chưa mở>", GameConfig.screenWidth >> 1, y + (GameConfig.screenHeight >> 1), 17, 16777215, 0);
            UiRenderer.drawMeterRight(g, 0);
        } else {
            int value;
            switch (state) {
                case 0:
                    host.paintTabBar(g, x, y);

                    UiRenderer.drawPanelLight(g, x + 23, y + 65, 194, 63, true);

                    // The category is refreshed from the tab every frame, so a tab change made at
                    // the end of this case takes effect on the next frame.
                    if (tabIndex == 0) {
                        category = host.game.party.firstHero;
                    } else if (tabIndex == 1) {
                        category = host.game.party.secondHero;
                    } else if (tabIndex == 2) {
                        category = host.game.party.thirdHero;
                    }

                    // Portraits sit 62 px apart starting at x+58, matching the blink bar's
                    // x+33+tabIndex*62 under the chosen one.
                    if (host.portraitSprite != null) {
                        host.portraitSprite.setPosition(x + 58, y + 105);
                        host.portraitSprite.update();
                        host.portraitSprite.paint(g);
                        host.paintNameBanner(g, x + 58, y + 107, host.game.party.firstHero);
                    }

                    if (host.portraitSprite2 != null) {
                        host.portraitSprite2.setPosition(x + 120, y + 105);
                        host.portraitSprite2.update();
                        host.portraitSprite2.paint(g);
                        host.paintNameBanner(g, x + 120, y + 107, host.game.party.secondHero);
                    }

                    if (host.portraitSprite3 != null) {
                        host.portraitSprite3.setPosition(x + 182, y + 105);
                        host.portraitSprite3.update();
                        host.portraitSprite3.paint(g);
                        host.paintNameBanner(g, x + 182, y + 107, host.game.party.thirdHero);
                    }

                    // While the list has focus, the chosen hero shows frame 3 and the others frame
                    // 7; otherwise all three show frame 7.
                    if (host.inTabContent) {
                        if (tabIndex == 0) {
                            CharacterPanel.applySpriteFrame(host.portraitSprite, 3);
                            CharacterPanel.applySpriteFrame(host.portraitSprite2, 7);
                            CharacterPanel.applySpriteFrame(host.portraitSprite3, 7);
                        } else if (tabIndex == 1) {
                            CharacterPanel.applySpriteFrame(host.portraitSprite2, 3);
                            CharacterPanel.applySpriteFrame(host.portraitSprite3, 7);
                            CharacterPanel.applySpriteFrame(host.portraitSprite, 7);
                        } else if (tabIndex == 2) {
                            CharacterPanel.applySpriteFrame(host.portraitSprite3, 3);
                            CharacterPanel.applySpriteFrame(host.portraitSprite2, 7);
                            CharacterPanel.applySpriteFrame(host.portraitSprite, 7);
                        }

                        UiRenderer.drawBlinkBar(g, x + 33 + tabIndex * 62, y + 42 + 45, 50, true);
                    } else {
                        CharacterPanel.applySpriteFrame(host.portraitSprite, 7);
                        CharacterPanel.applySpriteFrame(host.portraitSprite2, 7);
                        CharacterPanel.applySpriteFrame(host.portraitSprite3, 7);
                    }

                    UiRenderer.drawMeterRight(g, 0);
                    // Counts the list rows that fit below y+131: with y 0 and font height 12 that
                    // is 151 / 15 = 10.
                    value = 292 - y - 131 - 10;
                    int maxVisible = value / (GameConfig.uiFont.getHeight() + 3);
                    if (EventLog.entries[category].size() == 0) {
                        screenH = GameConfig.screenHeight;
                        int fontH = GameConfig.uiFont.getHeight();
                        UiRenderer.drawPanelLight(g, x + 18 + 5, y + (screenH >> 1) - fontH + (GameConfig.uiFont.getHeight() >> 1),
                                194, GameConfig.uiFont.getHeight() << 1, true);
                        GameUtil.drawText(g,
                                new StringBuffer("<").append(GameConfig.itemNames[category]).append("Không có").append(EventLog.titleText).append(">")
                                        .toString(),
                                GameConfig.screenWidth >> 1, y + (GameConfig.screenHeight >> 1), 17, 16777215, 0);
                    } else {
                        if (tabIndex == 0) {
                            skillList.drawList(g, firstTabLabels, x + 23, y + 131, 194, maxVisible);
                        } else if (tabIndex == 1) {
                            skillList.drawList(g, secondTabLabels, x + 23, y + 131, 194, maxVisible);
                        } else if (tabIndex == 2) {
                            skillList.drawList(g, thirdTabLabels, x + 23, y + 131, 194, maxVisible);
                        }

                        UiRenderer.drawMeter(g, 2);
                    }

                    // Tab changes wrap both ways, e.g. with 3 members tab 2 goes to 0 and tab 0
                    // goes back to 2. skillList.reset is called only when there is more than one
                    // tab.
                    if (nextPressed) {
                        if (host.game.party.count() != 1) {
                            skillList.reset();
                        }

                        ++tabIndex;
                        if (tabIndex == host.game.party.count()) {
                            tabIndex = 0;
                        }

                        nextPressed = false;
                    } else if (prevPressed) {
                        if (host.game.party.count() != 1) {
                            skillList.reset();
                        }

                        --tabIndex;
                        if (tabIndex == -1) {
                            tabIndex = host.game.party.count() - 1;
                        }

                        prevPressed = false;
                    }
                    break;

                case 1:
                    actionMenu.drawPopup(g, new String[]{"Xem", "Lĩnh hội", "Quay lại"});
                    // Choice 0 opens the details and choice 1 the learn outcome. Choice 2 sets
                    // backPressed, so the block below returns to the list in the same frame.
                    if (confirmPressed) {
                        if (actionMenu.getSelected() == 0) {
                            state = 2;
                        } else if (actionMenu.getSelected() == 1) {
                            state = 3;
                        } else if (actionMenu.getSelected() == 2) {
                            backPressed = true;
                        }

                        confirmPressed = false;
                    }

                    if (backPressed) {
                        backPressed = false;

                        state = 0;
                        actionMenu.reset();
                    }
                    break;

                case 2:
                    // The first frame only builds the strings and draws nothing for this panel;
                    // drawing starts on the next frame.
                    if (subState == 0) {
                        selectedName = labelAt(category, skillList.getSelected());
                        selectedDesc = buildDescription(category, skillList.getSelected());
                        subState = 1;
                    } else if (subState == 1) {
                        host.paintTabBar(g, x, y);
                        infoPanel.drawHighlighted(g, selectedName, selectedDesc);
                        UiRenderer.drawMeterRight(g, 0);
                        // Closing clears the strings and the scroll, so the next visit rebuilds
                        // them from the current selection.
                        if (confirmPressed) {
                            subState = 0;
                            selectedName = null;
                            selectedDesc = null;
                            confirmPressed = false;
                            state = 0;
                            infoPanel.resetScroll();
                        }
                    }
                    break;

                case 3:
                    // The outcome is recomputed every frame while the dialog shows. drawDialog
                    // returns true once it times out or is dismissed, and only then does the panel
                    // return to the list.
                    value = skillStatus(category,
                            Integer.parseInt(EventLog.entries[category].elementAt(skillList.getSelected()).toString()));
                    if (value == 1) {
                        if (messageBox.drawDialog(
                                new StringBuffer(String.valueOf(GameConfig.itemNames[category])).append("Chưa lĩnh hội<")
                                        .append(requirementNameOf(Integer.parseInt(
                                                EventLog.entries[category]
                                                        .elementAt(skillList.getSelected()).toString())))
                                        .append(">!").toString(),
                                g)) {
                            actionMenu.reset();
                            state = 0;
                            messageBox.reset();
                            break;
                        }
                        break;
                    } else if (value == 2) {
                        if (messageBox.drawDialog(
                                new StringBuffer(String.valueOf(GameConfig.itemNames[category])).append("<")
                                        .append(requirementNameOf(Integer.parseInt(
                                                EventLog.entries[category]
                                                        .elementAt(skillList.getSelected()).toString())))
                                        .append(">Cấp độ không đủ!").toString(),
                                g)) {
                            actionMenu.reset();
                            state = 0;
                            messageBox.reset();
                            break;
                        }
                        break;
                    } else if (value == 3) {
                        if (messageBox.drawDialog(
                                new StringBuffer(String.valueOf(GameConfig.itemNames[category]))
                                        .append(EventLog.labelText).append("Không đủ!")
                                        .toString(),
                                g)) {
                            actionMenu.reset();
                            state = 0;
                            messageBox.reset();
                            // This extra menu update happens only for the not-enough-points case,
                            // and only when GameConfig.flagC is set.
                            if (GameConfig.flagC) {
                                host.game.showDialog(1, host.game.menuState, host.game.menuState, false);
                            }
                            break;
                        }
                        break;
                    } else {
                        if (messageBox.drawDialog(
                                new StringBuffer(String.valueOf(GameConfig.itemNames[category])).append("Lĩnh hội<")
                                        .append(skillNameOf(Integer.parseInt(
                                                EventLog.entries[category]
                                                        .elementAt(skillList.getSelected()).toString())))
                                        .append(">").toString(),
                                g)) {
                            // Learning is committed only when the dialog finishes and reads the
                            // selection again, so the list selection must not change while state
                            // is 3.
                            removeSkill(category, Integer.parseInt(EventLog.entries[category]
                                    .elementAt(skillList.getSelected()).toString()));
                            actionMenu.reset();
                            state = 0;
                            messageBox.reset();
                            break;
                        }
                    }
            }
        }
    }

    public final void releaseKey(int code) {
        // Only the detail view tracks key releases, for its scrolling.
        if (host.game.skillMode && state == 2) {
            infoPanel.onKeyRelease(code);
        }
    }

    public final void releaseKeyRange(int x, int y) {
        if (host.game.skillMode && state == 2) {
            // Only the x coordinate is passed on.
            infoPanel.clearScrollFlags(x);
        }
    }
}
