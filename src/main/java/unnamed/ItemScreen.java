/*
 * Draws an inventory panel under the owner's tab bar and runs a four-state machine held in state,
 * with tabIndex choosing which SkillBook list pair feeds mainMenu. Element 0 of each pair holds
 * item ids and element 1 is passed alongside it to drawList. The ids index ChapterData.items:
 * column 1 is used as a title and column 2 as description text. Flags raised by onKey and
 * onPointer are read and cleared in paint, which then switches state and draws the list, the
 * option popup, the detail dialog or the member picker. onDetailKey and onDetailPointer forward
 * release events to detailView, and release nulls every object field, so it must be the last call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Inventory screen with three tabs: tabIndex 0 reads SkillBook.typeOneSkills, 1 equipment, 2 materials.
 * Key and pointer handlers only raise flags that paint consumes, so most input takes effect on the
 * next frame. Back in state 0 is the one exception and hides owner at once.
 */
public final class ItemScreen {

    /**
     * List of the current tab's items; its selected index is used directly as an index into that
     * tab's id list, and it is reset on every tab change so a selection cannot carry over into
     * another list.
     */
    public ListMenu2 mainMenu;
    /**
     * Indexed by tabIndex for the three header labels and also embedded in the empty-tab
     * placeholder.
     */
    public String[] tabTitles;
    /**
     * Supplies the tab bar, banners, number image, stat icons, the inTabContent focus flag and the
     * game party whose members can receive potions.
     */
    private CharacterPanel owner;
    /**
     * Option popup shown in state 1; how its selected index is read depends on menuMode, because
     * tab 0 gets four entries and the other tabs get three.
     */
    private ListMenu2 subMenu;
    /**
     * Member picker shown in state 3, one entry per party member.
     */
    private ListMenu2 itemMenu;
    /**
     * Scrollable title-and-text dialog shown in state 2.
     */
    private ScrollDialog detailView;
    /**
     * Scrolls the highlighted item's description; paint enables its autoScroll only in state 0.
     */
    private ScrollText softKeys;
    /**
     * 0 is the tab list, 1 the option menu, 2 the detail view, 3 the pick-a-member list for using a potion.
     */
    private int state;
    /**
     * Stays within 0..2: the wrap checks in paint pull it back after each step.
     */
    private int tabIndex;
    /**
     * Back request for states 1 and 3, consumed by paint.
     */
    private boolean subBackPressed;
    /**
     * Confirm request for every state; in state 2 it closes the dialog instead.
     */
    private boolean selectPressed;
    private boolean nextPressed;
    private boolean prevPressed;
    /**
     * Set from tabIndex only by drawPanel (tab 0 gives 1, tab 1 gives 2, tab 2 gives 3), and only
     * the value 1 changes behaviour in state 1. State 1 is always entered from a state 0 frame
     * that has already run drawPanel.
     */
    private int menuMode;
    /**
     * 0 means the next paint in state 2 loads title and text and draws nothing; 1 means the dialog
     * is drawn. The dialog therefore appears one frame after state becomes 2.
     */
    private int detailStep;
    private String detailTitle;
    private String detailText;
    /**
     * Set once the panel has been drawn behind the member picker and cleared whenever state 3 is
     * left, so the next entry draws the panel again.
     */
    private boolean emptyDrawn;

    /**
     * menuMode starts at 0 and receives a real value on the first drawPanel; the three lists share
     * UiRenderer.palette.
     */
    public ItemScreen(CharacterPanel owner) {
        menuMode = 0;
        tabTitles = new String[]{"Dược", "TB", "NL"};
        this.owner = owner;
        mainMenu = new ListMenu2(UiRenderer.palette);
        subMenu = new ListMenu2(UiRenderer.palette);
        itemMenu = new ListMenu2(UiRenderer.palette);
        detailView = new ScrollDialog(0);
        softKeys = new ScrollText(0xFFF6DC);
    }

    /**
     * Draws the header, tab labels, list or empty placeholder and the description line. Because it
     * also sets menuMode, the option menu depends on this having run in state 0 first.
     */
    private void drawPanel(Graphics g, int x, int y) {
        owner.paintTabBar(g, x, y);
        if (tabIndex == 0) {
            menuMode = 1;
        } else if (tabIndex == 1) {
            menuMode = 2;
        } else if (tabIndex == 2) {
            menuMode = 3;
        }

        // Anchor 20 is TOP|LEFT. Drawing the image 195 pixels above the 15x15 clip shows the
        // square that starts 195 pixels down statIcons. The clip is then restored to the full
        // screen.
        g.setClip(x + 23, y + 62, 15, 15);
        g.drawImage(owner.attributeTab.statIcons, x + 23, y - 133, 20);
        owner.paintWordBanner(g, x + 40, y + 63, 17);
        owner.paintWordBanner(g, x + 65, y + 63, 18);
        GameUtil.drawNumber(owner.num2Image, g, PlayerStats.currentIndex, x + 65 + 8, y + 65, 7, 10, true, false, 0);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

        // Three 1-pixel rows in palette colours 2 to 4 form a separator at y+80 to y+82.
        for (int i = 0; i < 3; i++) {
            g.setColor(UiRenderer.palette[i + 2]);
            g.fillRect(x + 18, y + 80 + i, 204, 1);
        }

        // The active tab label is white and the others grey; anchor 17 is TOP|HCENTER, so the
        // labels sit centred at 51-pixel steps.
        if (tabIndex == 0) {
            GameUtil.drawText(g, tabTitles[0], x + 69, y + 86, 17, 0xffffff, 0);
            GameUtil.drawText(g, tabTitles[1], x + 120, y + 86, 17, 0x999999, 0);
            GameUtil.drawText(g, tabTitles[2], x + 171, y + 86, 17, 0x999999, 0);
        } else if (tabIndex == 1) {
            GameUtil.drawText(g, tabTitles[0], x + 69, y + 86, 17, 0x999999, 0);
            GameUtil.drawText(g, tabTitles[1], x + 120, y + 86, 17, 0xffffff, 0);
            GameUtil.drawText(g, tabTitles[2], x + 171, y + 86, 17, 0x999999, 0);
        } else if (tabIndex == 2) {
            GameUtil.drawText(g, tabTitles[0], x + 69, y + 86, 17, 0x999999, 0);
            GameUtil.drawText(g, tabTitles[1], x + 120, y + 86, 17, 0x999999, 0);
            GameUtil.drawText(g, tabTitles[2], x + 171, y + 86, 17, 0xffffff, 0);
        }

        // Example with widthB 300, y 0 and font height 14: the list top is 0+83+14+3 = 100, listH
        // is 200 and visible is (200-10)/17 = 11 rows.
        int listH = GameConfig.widthB - (y + 83 + GameConfig.uiFont.getHeight() + 3);
        int visible = (listH - 10) / (GameConfig.uiFont.getHeight() + 3);

        if (tabIndex == 0) {
            // An empty tab draws the placeholder and returns. drawEmpty calls drawMeterRight
            // itself, so the skipped call at the end is still covered.
            if (SkillBook.typeOneSkills[0].size() == 0) {
                drawEmpty(g, x, y);
                return;
            }
            mainMenu.drawList(g, SkillBook.typeOneSkills[0], SkillBook.typeOneSkills[1], null, x + 18 + 5,
                    y + 83 + GameConfig.uiFont.getHeight() + 3, 194, visible);
            // Element 0 of each SkillBook list holds item ids as decimal strings. The id indexes
            // ChapterData.items, and column 2 of that row scrolls here. A non-numeric entry throws
            // NumberFormatException.
            softKeys.drawText(g,
                    ChapterData.items[Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString())][2],
                    GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
            UiRenderer.drawMeter(g, 8);
        } else if (tabIndex == 1) {
            // Same as tab 0, using the equipment list pair.
            if (SkillBook.typeTwoSkills[0].size() == 0) {
                drawEmpty(g, x, y);
                return;
            }
            mainMenu.drawList(g, SkillBook.typeTwoSkills[0], SkillBook.typeTwoSkills[1], null, x + 18 + 5,
                    y + 83 + GameConfig.uiFont.getHeight() + 3, 194, visible);
            softKeys.drawText(g,
                    ChapterData.items[Integer.parseInt(SkillBook.typeTwoSkills[0].elementAt(mainMenu.getSelected()).toString())][2],
                    GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
            UiRenderer.drawMeter(g, 1);
        } else if (tabIndex == 2) {
            // Same again for the materials list pair.
            if (SkillBook.typeThreeSkills[0].size() == 0) {
                drawEmpty(g, x, y);
                return;
            }
            mainMenu.drawList(g, SkillBook.typeThreeSkills[0], SkillBook.typeThreeSkills[1], null, x + 18 + 5,
                    y + 83 + GameConfig.uiFont.getHeight() + 3, 194, visible);
            softKeys.drawText(g,
                    ChapterData.items[Integer.parseInt(SkillBook.typeThreeSkills[0].elementAt(mainMenu.getSelected()).toString())][2],
                    GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
            UiRenderer.drawMeter(g, 1);
        }

        UiRenderer.drawMeterRight(g, 0);
    }

    /**
     * Repeats the separator at the list top, then draws a light box and a centred placeholder
     * where the list would be.
     */
    private void drawEmpty(Graphics g, int x, int y) {
        for (int i = 0; i < 3; i++) {
            g.setColor(UiRenderer.palette[i + 2]);
            g.fillRect(x + 18, y + 83 + GameConfig.uiFont.getHeight() + 3 + i, 204, 1);
        }
        int cx = GameConfig.screenWidth >> 1;
        // With screenHeight 320, y 0 and font height 14: cy = 146, and the box starts at 153 and is 28
        // high. The text top is at 160, leaving half a line of margin above and below it.
        int cy = (GameConfig.screenHeight >> 1) + y - GameConfig.uiFont.getHeight();
        // The box has the same left edge and 194-pixel width as the list, and is two font lines
        // high.
        UiRenderer.drawPanelLight(g, x + 18 + 5, (GameConfig.uiFont.getHeight() >> 1) + cy, 194,
                GameConfig.uiFont.getHeight() << 1, true);
        // Label built as "<", the tab title and the suffix, then ">", centred horizontally at cx.
        GameUtil.drawText(g,
                new StringBuffer().append("<").append(tabTitles[tabIndex]).append("Ô trống>").toString(),
                cx, y + (GameConfig.screenHeight >> 1), 17, 0xffffff, 0);
        UiRenderer.drawMeterRight(g, 0);
    }

    /**
     * Afterwards owner, the menus and softKeys are null, so paint, onKey and onPointer would throw
     * NullPointerException.
     */
    public final void release() {
        if (owner != null) {
            owner = null;
        }
        if (mainMenu != null) {
            mainMenu = null;
        }
        if (subMenu != null) {
            subMenu = null;
        }
        if (itemMenu != null) {
            itemMenu = null;
        }
        if (detailView != null) {
            detailView = null;
        }
        if (softKeys != null) {
            softKeys = null;
        }
        if (detailTitle != null) {
            detailTitle = null;
        }
        if (detailText != null) {
            detailText = null;
        }
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                tabTitles[i] = null;
            }
            tabTitles = null;
        }
    }

    /**
     * Only raises flags or forwards the key; nothing here changes state.
     */
    public final void onKey(int key) {
        if (state == 0) {
            if (key == GameConfig.arrowRight || key == GameConfig.keyRight) {
                nextPressed = true;
            } else if (key == GameConfig.arrowLeft || key == GameConfig.keyLeft) {
                prevPressed = true;
            } else if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
                selectPressed = true;
            } else if (key == GameConfig.keyBack) {
                // Unlike the other keys this acts at once and hands focus back to the owner.
                owner.inTabContent = false;
            } else if (key == GameConfig.arrowDown || key == GameConfig.arrowUp
                    || key == GameConfig.keyUp || key == GameConfig.keyDown) {
                // Vertical keys restart the description scroll, and the same key still reaches
                // mainMenu below to move the selection.
                softKeys.resetScroll();
            }
            // mainMenu only receives keys when the tab has items, so its selection cannot move
            // inside an empty list.
            if (tabIndex == 0) {
                if (SkillBook.typeOneSkills[0].size() != 0) {
                    mainMenu.handleKey(key);
                }
            } else if (tabIndex == 1) {
                if (SkillBook.typeTwoSkills[0].size() != 0) {
                    mainMenu.handleKey(key);
                }
            } else if (tabIndex == 2) {
                if (SkillBook.typeThreeSkills[0].size() != 0) {
                    mainMenu.handleKey(key);
                }
            }
        } else if (state == 1) {
            // The flag is set before the key reaches subMenu, so the next paint reads whatever
            // selection that key produced.
            if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
                selectPressed = true;
            } else if (key == GameConfig.keyBack) {
                subBackPressed = true;
            }
            subMenu.handleKey(key);
        } else if (state == 2) {
            // In this state keyBack, keyCenter and keyFire all close the detail view.
            if (key == GameConfig.keyBack || key == GameConfig.keyCenter || key == GameConfig.keyFire) {
                selectPressed = true;
            }
            detailView.onKeyPress(key);
        } else if (state == 3) {
            // Back and confirm are tested separately and the key is always forwarded to itemMenu.
            if (key == GameConfig.keyBack) {
                subBackPressed = true;
            }
            if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
                selectPressed = true;
            }
            itemMenu.handleKey(key);
        }
    }

    /**
     * Mirrors onKey using screen regions: pointerYes or regionFire confirm, pointerNo goes back.
     */
    public final void onPointer(int tx, int ty) {
        if (state == 0) {
            if (GameUtil.hitTest(tx, ty, GameConfig.regionRight, true)) {
                nextPressed = true;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.regionLeft, true)) {
                prevPressed = true;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.pointerYes, true)
                    || GameUtil.hitTest(tx, ty, GameConfig.regionFire, true)) {
                selectPressed = true;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.pointerNo, true)) {
                owner.inTabContent = false;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.regionUp, true)
                    || GameUtil.hitTest(tx, ty, GameConfig.regionDown, true)) {
                softKeys.resetScroll();
            }
            if (tabIndex == 0) {
                if (SkillBook.typeOneSkills[0].size() != 0) {
                    mainMenu.handlePointer(tx, ty);
                }
            } else if (tabIndex == 1) {
                if (SkillBook.typeTwoSkills[0].size() != 0) {
                    mainMenu.handlePointer(tx, ty);
                }
            } else if (tabIndex == 2) {
                if (SkillBook.typeThreeSkills[0].size() != 0) {
                    mainMenu.handlePointer(tx, ty);
                }
            }
        } else if (state == 1) {
            if (GameUtil.hitTest(tx, ty, GameConfig.pointerYes, true)
                    || GameUtil.hitTest(tx, ty, GameConfig.regionFire, true)) {
                selectPressed = true;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.pointerNo, true)) {
                subBackPressed = true;
            }
            subMenu.handlePointer(tx, ty);
        } else if (state == 2) {
            // pointerNo and regionFire both close the dialog.
            if (GameUtil.hitTest(tx, ty, GameConfig.pointerNo, true)
                    || GameUtil.hitTest(tx, ty, GameConfig.regionFire, true)) {
                selectPressed = true;
            }
            detailView.onPointerPress(tx, ty);
        } else if (state == 3) {
            if (GameUtil.hitTest(tx, ty, GameConfig.pointerNo, true)) {
                subBackPressed = true;
            } else if (GameUtil.hitTest(tx, ty, GameConfig.pointerYes, true)
                    || GameUtil.hitTest(tx, ty, GameConfig.regionFire, true)) {
                selectPressed = true;
            }
            itemMenu.handlePointer(tx, ty);
        }
    }

    /**
     * Must run once per frame: it consumes the flags, advances state and draws the matching view.
     */
    public final void paint(Graphics g, int x, int y) {
        // softKeys is active only in state 0 while the tab has focus (owner.inTabContent).
        if (owner.inTabContent) {
            if (state == 0) {
                softKeys.autoScroll = true;
            } else {
                softKeys.autoScroll = false;
            }
        } else {
            softKeys.autoScroll = false;
        }

        switch (state) {
            case 0:
                if (nextPressed) {
                    softKeys.resetScroll();
                    // wraps 0 -> 1 -> 2 -> 0
                    if (tabIndex++ > 1) {
                        tabIndex = 0;
                    }
                    mainMenu.reset();
                    nextPressed = false;
                } else if (prevPressed) {
                    softKeys.resetScroll();
                    mainMenu.reset();
                    // wraps 2 -> 1 -> 0 -> 2
                    if (tabIndex-- < 1) {
                        tabIndex = 2;
                    }
                    prevPressed = false;
                } else if (selectPressed) {
                    // Every tab opens the option menu (state 1), which leads on to the detail view,
                    // the member picker (potions) or drop. On an empty tab the state stays 0, but
                    // the flag is still cleared.
                    if (tabIndex == 0) {
                        if (SkillBook.typeOneSkills[0].size() != 0) {
                            state = 1;
                        }
                    } else if (tabIndex == 1) {
                        if (SkillBook.typeTwoSkills[0].size() != 0) {
                            state = 1;
                        }
                    } else if (tabIndex == 2) {
                        if (SkillBook.typeThreeSkills[0].size() != 0) {
                            state = 1;
                        }
                    }
                    selectPressed = false;
                }
                // Drawn after the flag handling, so a tab switch shows in the same frame.
                drawPanel(g, x, y);
                break;

            case 1:
                // Back returns before drawing, so the popup is not drawn on that frame.
                if (subBackPressed) {
                    subMenu.reset();
                    state = 0;
                    subBackPressed = false;
                    return;
                }
                switch (menuMode) {
                    case 1:
                        subMenu.drawPopup(g, new String[]{"Xem", "Sử dụng", "Vứt", "Quay lại"});
                        break;
                    default:
                        subMenu.drawPopup(g, new String[]{"Xem", "Vứt", "Quay lại"});
                }

                // With menuMode 1 the entries map 0 view, 1 use, 2 drop, 3 back; otherwise 0 view,
                // 1 drop, 2 back. Each branch below checks one of these pairs.
                if (selectPressed) {
                    if (subMenu.getSelected() == 0) {
                        state = 2;
                    } else if (subMenu.getSelected() == 3 && menuMode == 1) {
                        state = 0;
                        subMenu.reset();
                    } else if (subMenu.getSelected() == 2 && menuMode != 1) {
                        state = 0;
                        subMenu.reset();
                    } else if (subMenu.getSelected() == 1 && menuMode == 1) {
                        state = 3;
                    } else if (subMenu.getSelected() == 2 && menuMode == 1) {
                        // Drop passes the selected item's id string to SkillBook.removeFromList
                        // for the potion list pair.
                        SkillBook.removeFromList(SkillBook.typeOneSkills, SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString(), true);
                        state = 0;
                        subMenu.reset();
                    } else if (subMenu.getSelected() == 1 && menuMode != 1) {
                        // tabIndex 1 drops from the equipment pair and any other tab from the
                        // materials pair.
                        if (tabIndex == 1) {
                            SkillBook.removeFromList(SkillBook.typeTwoSkills, SkillBook.typeTwoSkills[0].elementAt(mainMenu.getSelected()).toString(), true);
                        } else {
                            SkillBook.removeFromList(SkillBook.typeThreeSkills, SkillBook.typeThreeSkills[0].elementAt(mainMenu.getSelected()).toString(), true);
                        }
                        state = 0;
                        subMenu.reset();
                    }
                    selectPressed = false;
                }
                break;

            case 2:
                // Looks up title and description once on entry so later frames do not parse the id
                // again.
                if (detailStep == 0) {
                    if (tabIndex == 0) {
                        detailTitle = ChapterData.items[Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString())][1];
                        detailText = ChapterData.items[Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString())][2];
                    } else if (tabIndex == 1) {
                        detailTitle = ChapterData.items[Integer.parseInt(SkillBook.typeTwoSkills[0].elementAt(mainMenu.getSelected()).toString())][1];
                        detailText = ChapterData.items[Integer.parseInt(SkillBook.typeTwoSkills[0].elementAt(mainMenu.getSelected()).toString())][2];
                    } else if (tabIndex == 2) {
                        detailTitle = ChapterData.items[Integer.parseInt(SkillBook.typeThreeSkills[0].elementAt(mainMenu.getSelected()).toString())][1];
                        detailText = ChapterData.items[Integer.parseInt(SkillBook.typeThreeSkills[0].elementAt(mainMenu.getSelected()).toString())][2];
                    }
                    detailStep = 1;
                } else if (detailStep == 1) {
                    // Draws the tab bar first, then the dialog over it, then the right meter.
                    owner.paintTabBar(g, x, y);
                    detailView.drawHighlighted(g, detailTitle, detailText);
                    UiRenderer.drawMeterRight(g, 0);
                    // Closing clears both strings and detailStep so the next view reloads them,
                    // and resets the dialog scroll so it opens at the top.
                    if (selectPressed) {
                        if (detailTitle != null) {
                            detailTitle = null;
                        }
                        if (detailText != null) {
                            detailText = null;
                        }
                        detailStep = 0;
                        selectPressed = false;
                        state = 0;
                        detailView.resetScroll();
                    }
                }
                break;

            case 3:
                // The panel is drawn once with the full clip; later frames in state 3 draw only
                // the picker popup over it.
                if (!emptyDrawn) {
                    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                    drawPanel(g, x, y);
                    emptyDrawn = true;
                }
                if (subBackPressed) {
                    emptyDrawn = false;
                    subMenu.reset();
                    itemMenu.reset();
                    state = 0;
                    subBackPressed = false;
                    return;
                }
                // Picker indexes 0 to 2 map to the party's first to third hero; any other index
                // just closes the picker. Every confirm returns to state 0 and restarts the
                // description scroll.
                if (selectPressed) {
                    if (itemMenu.getSelected() == 0) {
                        // Picker indexes 0, 1 and 2 use the selected potion on the party's first,
                        // second and third member (applySkillEffect also takes one from the stack).
                        SkillBook.applySkillEffect(owner.game.party.firstHero,
                                Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString()));
                    } else if (itemMenu.getSelected() == 1) {
                        SkillBook.applySkillEffect(owner.game.party.secondHero,
                                Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString()));
                    } else if (itemMenu.getSelected() == 2) {
                        SkillBook.applySkillEffect(owner.game.party.thirdHero,
                                Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(mainMenu.getSelected()).toString()));
                    }
                    emptyDrawn = false;
                    subMenu.reset();
                    itemMenu.reset();
                    state = 0;
                    selectPressed = false;
                    softKeys.resetScroll();
                } else {
                    // Example: a party count of 2 builds entries for the first and second hero
                    // only. Names come from GameConfig.itemNames indexed by the hero values, and a
                    // count of 0 makes items[0] throw ArrayIndexOutOfBoundsException.
                    String[] items = new String[owner.game.party.count()];
                    items[0] = GameConfig.itemNames[owner.game.party.firstHero];

                    if (items.length > 1) {
                        items[1] = GameConfig.itemNames[owner.game.party.secondHero];
                    }
                    if (items.length > 2) {
                        items[2] = GameConfig.itemNames[owner.game.party.thirdHero];
                    }
                    itemMenu.drawPopup(g, items);
                }
                break;
        }
    }

    /**
     * Key releases matter only to the detail dialog, so they are forwarded in state 2 and dropped
     * otherwise.
     */
    public final void onDetailKey(int key) {
        if (state == 2) {
            detailView.onKeyRelease(key);
        }
    }

    /**
     * Only dx is passed to clearScrollFlags; dy is not used.
     */
    public final void onDetailPointer(int dx, int dy) {
        if (state == 2) {
            detailView.clearScrollFlags(dx);
        }
    }
}
