/*
 * Runs the character menu: a bar of seven tabs, each backed by its own panel object, plus the
 * shared images and portrait sprites those panels draw with. While inTabContent is false, keys and
 * touches move selectedTab around the bar or leave the menu. Once a tab is entered, every input is
 * forwarded to that tab's panel. paint always draws the selected panel and then, only while the
 * bar has focus, a bobbing pointer above its tab. paintTabBar, paintNameBanner and paintWordBanner
 * are drawing helpers that take an origin, and release drops every held resource.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CharacterPanel {
    public MenuController systemTab;
    public UpgradePanel skillTab;
    public TechniquePanel boardTab;
    public SkillLearnPanel talentTab;
    public EquipmentMenu itemTab;
    public UpgradePanel2 attributeTab;
    public ItemScreen equipTab;
    /**
     * Indexed by selectedTab, so the order here must match the 0 to 6 case order in every switch
     * below and the title drawn by paintTabBar.
     */
    public String[] tabNames;
    /**
     * Kept in 0..6 by the wrap checks in handleKeyPress and handleTouch; the switches and tabNames
     * rely on that range.
     */
    public int selectedTab;
    /**
     * Vertical pointer offset in pixels, oscillating between -2 and 2; bobUp gives the direction
     * of the next step.
     */
    public int bobOffset;
    public boolean bobUp;
    /**
     * True once a tab has been entered; from then on input goes to that tab's panel. Nothing in
     * this class sets it back to false.
     */
    public boolean inTabContent;
    public Image iconImage;
    public Image pointerImage;
    public Image nameImage;
    public Image wordImage;
    public Image numImage;
    public Image num2Image;
    public Sprite portraitSprite;
    public Sprite portraitSprite2;
    public Sprite portraitSprite3;
    public GameCanvas3 game;

    public CharacterPanel(final GameCanvas3 midlet) {
        this.tabNames = new String[] {"Thu\u1ed9c T\u00ednh", "V\u00f5 K\u1ef9", "Trang B\u1ecb", "V\u1eadt Ph\u1ea9m", "Thi\u00ean Ph\u00fa", "Tinh B\u00e0n", "H\u1ec7 Th\u1ed1ng"};
        this.game = midlet;
        // Each tab panel gets this panel as its owner; the field types differ from the created
        // types for boardTab (SpiritTable) and systemTab (MenuScreen).
        this.attributeTab = new UpgradePanel2(this);
        this.skillTab = new UpgradePanel(this);
        this.equipTab = new ItemScreen(this);
        this.itemTab = new EquipmentMenu(this);
        this.boardTab = new SpiritTable(this);
        this.talentTab = new SkillLearnPanel(this);
        this.systemTab = new MenuScreen(this);
        // Shared UI strips are loaded once here and only dropped by release.
        this.iconImage = GameUtil.loadImage("/ui/icon");
        this.pointerImage = GameUtil.loadImage("/ui/shou");
        this.nameImage = GameUtil.loadImage("/ui/name");
        this.wordImage = GameUtil.loadImage("/ui/word");
        this.numImage = GameUtil.loadImage("/ui/num");
        this.num2Image = GameUtil.loadImage("/ui/num2");
        // A portrait sprite is made only for a non-null party path, looping animation 7; a null
        // path leaves that sprite null, which release tolerates.
        if (midlet.party.path1 != null && this.portraitSprite == null) {
            this.portraitSprite = new Sprite(midlet.party.path1);
            this.portraitSprite.setAnimation(7);
            this.portraitSprite.looping = true;
        }
        if (midlet.party.path2 != null && this.portraitSprite2 == null) {
            this.portraitSprite2 = new Sprite(midlet.party.path2);
            this.portraitSprite2.setAnimation(7);
            this.portraitSprite2.looping = true;
        }
        if (midlet.party.path3 != null && this.portraitSprite3 == null) {
            this.portraitSprite3 = new Sprite(midlet.party.path3);
            this.portraitSprite3.setAnimation(7);
            this.portraitSprite3.looping = true;
        }
    }

    /**
     * Switches the sprite to animation n only when it differs, so an animation already running is
     * not restarted; a null sprite is ignored.
     */
    public static void applySpriteFrame(final Sprite sprite, final int n) {
        if (sprite == null) {
            return;
        }
        if (sprite.animation != n) {
            sprite.setAnimation(n);
        }
    }

    /**
     * Nulls every reference and releases each tab panel. Afterwards the input and paint methods
     * would dereference nulled fields, so this must be the last call on the panel.
     */
    public final void release() {
        if (this.game != null) {
            this.game = null;
        }
        if (this.wordImage != null) {
            this.wordImage = null;
        }
        if (this.numImage != null) {
            this.numImage = null;
        }
        if (this.num2Image != null) {
            this.num2Image = null;
        }
        // The sprite's image is cleared before the sprite itself is dropped.
        if (this.portraitSprite != null) {
            this.portraitSprite.image = null;
            this.portraitSprite = null;
        }
        if (this.portraitSprite2 != null) {
            this.portraitSprite2.image = null;
            this.portraitSprite2 = null;
        }
        if (this.portraitSprite3 != null) {
            this.portraitSprite3.image = null;
            this.portraitSprite3 = null;
        }
        // Each tab panel is released through its own method before its field is cleared.
        if (this.attributeTab != null) {
            this.attributeTab.release();
            this.attributeTab = null;
        }
        if (this.skillTab != null) {
            this.skillTab.dispose();
            this.skillTab = null;
        }
        if (this.equipTab != null) {
            this.equipTab.release();
            this.equipTab = null;
        }
        if (this.itemTab != null) {
            this.itemTab.dispose();
            this.itemTab = null;
        }
        if (this.talentTab != null) {
            this.talentTab.release();
            this.talentTab = null;
        }
        if (this.boardTab != null) {
            this.boardTab.release();
            this.boardTab = null;
        }
        if (this.systemTab != null) {
            this.systemTab.release();
            this.systemTab = null;
        }
        if (this.iconImage != null) {
            this.iconImage = null;
        }
        if (this.pointerImage != null) {
            this.pointerImage = null;
        }
        if (this.nameImage != null) {
            this.nameImage = null;
        }
        if (this.tabNames != null) {
            for (int i = 0; i < this.tabNames.length; ++i) {
                this.tabNames[i] = null;
            }
            this.tabNames = null;
        }
    }

    /**
     * Key input. Inside a tab it goes only to the selected panel. On the bar, right and left step
     * tabs with wrap (6 to 0, 0 to 6), fire, centre or OK enters the tab, and back leaves the
     * menu.
     */
    public final void handleKeyPress(final int n) {
        if (this.inTabContent) {
            switch (this.selectedTab) {
                case 0: {
                    this.attributeTab.onKeyPressed(n);
                    return;
                }
                case 1: {
                    this.skillTab.onKey(n);
                    return;
                }
                case 2: {
                    this.itemTab.handleKey(n);
                    return;
                }
                case 3: {
                    this.equipTab.onKey(n);
                    return;
                }
                case 4: {
                    this.talentTab.handleKeyPress(n);
                    return;
                }
                case 5: {
                    this.boardTab.handleKey(n);
                    return;
                }
                case 6: {
                    this.systemTab.handleKey(n);
                    return;
                }
            }
        } else if (n == GameConfig.arrowRight || n == GameConfig.keyRight) {
            // Next tab, wrapping from the last back to the first.
            if (this.selectedTab++ > 5) {
                this.selectedTab = 0;
            }
        } else if (n == GameConfig.arrowLeft || n == GameConfig.keyLeft) {
            // Previous tab, wrapping from the first to the last.
            if (this.selectedTab-- < 1) {
                this.selectedTab = 6;
            }
        } else if (n == GameConfig.keyFire || n == GameConfig.keyCenter || n == GameConfig.keyOk) {
            this.inTabContent = true;
        } else if (n == GameConfig.keyBack) {
            // The screen to return to depends on whether a world is loaded; screenChanged tells
            // the game to switch to nextScreen.
            if (this.game.world == null) {
                this.game.nextScreen = this.game.mainScreen;
            } else {
                this.game.nextScreen = this.game.altScreen;
            }
            this.game.screenChanged = true;
        }
    }

    /**
     * Touch counterpart of handleKeyPress. pointerYes and pointerNo step tabs like the two cursor
     * keys, regionFire or regionLeft enters the tab, and regionRight leaves the menu.
     */
    public final void handleTouch(final int n, final int n2) {
        if (this.inTabContent) {
            switch (this.selectedTab) {
                case 0: {
                    this.attributeTab.onPointerPressed(n, n2);
                    return;
                }
                case 1: {
                    this.skillTab.onKeyPair(n, n2);
                    return;
                }
                case 2: {
                    this.itemTab.handlePointer(n, n2);
                    return;
                }
                case 3: {
                    this.equipTab.onPointer(n, n2);
                    return;
                }
                case 4: {
                    this.talentTab.handleKeyRange(n, n2);
                    return;
                }
                case 5: {
                    this.boardTab.handlePointer(n, n2);
                    return;
                }
                case 6: {
                    this.systemTab.handlePointer(n, n2);
                    return;
                }
            }
        } else if (GameUtil.hitTest(n, n2, GameConfig.pointerYes, true)) {
            if (this.selectedTab++ > 5) {
                this.selectedTab = 0;
            }
        } else if (GameUtil.hitTest(n, n2, GameConfig.pointerNo, true)) {
            if (this.selectedTab-- < 1) {
                this.selectedTab = 6;
            }
        } else if (GameUtil.hitTest(n, n2, GameConfig.regionFire, true) || GameUtil.hitTest(n, n2, GameConfig.regionLeft, true)) {
            this.inTabContent = true;
        } else if (GameUtil.hitTest(n, n2, GameConfig.regionRight, true)) {
            if (this.game.world == null) {
                this.game.nextScreen = this.game.mainScreen;
            } else {
                this.game.nextScreen = this.game.altScreen;
            }
            this.game.screenChanged = true;
        }
    }

    /**
     * Advances the pointer bob once per call, draws the selected panel at the global offset, then
     * draws the pointer on top.
     */
    public final void paint(final Graphics graphics) {
        final int offsetX = GameConfig.offsetX;
        final int offsetY = GameConfig.offsetY;
        // The tab pointer bobs between -2 and 2 while the tab bar has focus.
        if (this.inTabContent) {
            // Entering a tab resets the bob to rest and to rising, so it restarts from 0 when the
            // bar regains focus.
            this.bobOffset = 0;
            this.bobUp = true;
        } else if (this.bobUp) {
            // With bobUp initially false, successive frames give -1, -2, -1, 0, 1, 2, 1, 0 and
            // repeat, an eight-frame cycle.
            if (++this.bobOffset == 2) {
                this.bobUp = false;
            }
        }
        else if (--this.bobOffset == -2) {
            this.bobUp = true;
        }
        // The panel is drawn before the pointer so the pointer stays on top of it.
        switch (this.selectedTab) {
            case 0: {
                this.attributeTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 1: {
                this.skillTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 2: {
                this.itemTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 3: {
                this.equipTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 4: {
                this.talentTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 5: {
                this.boardTab.paint(graphics, offsetX, offsetY);
                break;
            }
            case 6: {
                this.systemTab.paint(graphics, offsetX, offsetY);
                break;
            }
        }
        if (!this.inTabContent) {
            // Tabs are 27 pixels apart; for tab 3 the pointer sits at x = 38 + 81 = 119 plus
            // offsetX. Anchor 20 is TOP|LEFT.
            graphics.drawImage(this.pointerImage, 38 + this.selectedTab * 27 + offsetX, 52 + this.bobOffset + offsetY, 20);
        }
    }

    /**
     * Draws the tab bar at origin (n, n2): a background from UiRenderer, seven tab backgrounds,
     * seven tab icons, the highlight and raised icon of an entered tab, and the centred title of
     * the selected tab.
     */
    public final void paintTabBar(final Graphics graphics, final int n, final int n2) {
        UiRenderer.paintSprite(graphics);
        // Each tab's 28x15 clip moves with i, and so does the image, so every tab shows the same
        // sheet region: clip x minus image x is 17 - (-31) = 48 and clip y minus image y is 43 -
        // 37 = 6.
        for (int i = 0; i < 7; ++i) {
            graphics.setClip(17 + i * 27 + n, n2 + 43, 28, 15);
            graphics.drawImage(this.iconImage, -31 + i * 27 + n, n2 + 37, 20);
        }
        // Seven icons, each cut from sheet row y = 45 - 24 = 21 at its own column. For example,
        // the second icon shows sheet x = 52 - 18 = 34 inside a 12x13 clip.
        graphics.setClip(25 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, 25 + n, 24 + n2, 20);
        graphics.setClip(52 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, 18 + n, 24 + n2, 20);
        graphics.setClip(79 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, -3 + n, 24 + n2, 20);
        graphics.setClip(107 + n, 45 + n2, 10, 13);
        graphics.drawImage(this.iconImage, 95 + n, 24 + n2, 20);
        graphics.setClip(133 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, 111 + n, 24 + n2, 20);
        graphics.setClip(160 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, 90 + n, 24 + n2, 20);
        graphics.setClip(187 + n, 45 + n2, 12, 13);
        graphics.drawImage(this.iconImage, 129 + n, 24 + n2, 20);
        // The clip is reset to the whole screen so later drawing is not cut to the last icon.
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if (this.inTabContent) {
            // The highlight is a 48x21 cut from the sheet origin placed at the tab. Tabs 0 and 1
            // sit 17 apart from x 17; tabs from 2 on sit 27 apart from x 61, so tab 3 gets x = 61
            // + 27 = 88.
            if (this.selectedTab < 2) {
                graphics.setClip(17 + this.selectedTab * 17 + n, n2 + 38, 48, 21);
                graphics.drawImage(this.iconImage, 17 + this.selectedTab * 17 + n, n2 + 38, 20);
            } else {
                graphics.setClip(61 + (this.selectedTab - 2) * 27 + n, n2 + 38, 48, 21);
                graphics.drawImage(this.iconImage, 61 + (this.selectedTab - 2) * 27 + n, n2 + 38, 20);
            }
            // The entered tab's icon is drawn again from the same sheet row one pixel higher (clip
            // y 44 instead of 45), over the highlight.
            switch (this.selectedTab) {
                case 0: {
                    graphics.setClip(35 + n, n2 + 44, 12, 13);
                    graphics.drawImage(this.iconImage, 35 + n, n2 + 23, 20);
                    break;
                }
                case 1: {
                    graphics.setClip(52 + n, n2 + 44, 12, 13);
                    graphics.drawImage(this.iconImage, 18 + n, n2 + 23, 20);
                    break;
                }
                case 2: {
                    graphics.setClip(79 + n, n2 + 44, 13, 13);
                    graphics.drawImage(this.iconImage, -3 + n, n2 + 23, 20);
                    break;
                }
                case 3: {
                    graphics.setClip(107 + n, n2 + 44, 10, 13);
                    graphics.drawImage(this.iconImage, 95 + n, 23 + n2, 20);
                    break;
                }
                case 4: {
                    graphics.setClip(133 + n, n2 + 44, 12, 13);
                    graphics.drawImage(this.iconImage, 111 + n, 23 + n2, 20);
                    break;
                }
                case 5: {
                    graphics.setClip(160 + n, n2 + 44, 12, 13);
                    graphics.drawImage(this.iconImage, 90 + n, 23 + n2, 20);
                    break;
                }
                case 6: {
                    graphics.setClip(187 + n, n2 + 44, 12, 13);
                    graphics.drawImage(this.iconImage, 129 + n, 23 + n2, 20);
                    break;
                }
            }
            graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        // Title as "<name>" centred at n + 153 (anchor 17 is TOP|HCENTER), in white (16777215 is
        // 0xFFFFFF).
        GameUtil.drawText(graphics, new StringBuffer("<").append(this.tabNames[this.selectedTab]).append(">").toString(), n + 153, n2 + 17, 17, 16777215, 0);
    }

    /**
     * Draws row n3 of the 13-pixel-high name strip centred on x n, in a 37-wide clip starting 19
     * left of n; n3 = 2 shifts the image up 26 pixels.
     */
    public final void paintNameBanner(final Graphics graphics, final int n, final int n2, final int n3) {
        graphics.setClip(n - 19, n2, 37, 13);
        graphics.drawImage(this.nameImage, n, n2 - n3 * 13, 17);
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    /**
     * A second key channel forwarded only while a tab is entered, and only to tabs 2 to 6; tabs 0
     * and 1 and the bar ignore it.
     */
    public final void handleTabKey(final int n) {
        if (this.inTabContent) {
            switch (this.selectedTab) {
                case 2: {
                    this.itemTab.onKeyReleased(n);
                    return;
                }
                case 3: {
                    this.equipTab.onDetailKey(n);
                    return;
                }
                case 4: {
                    this.talentTab.releaseKey(n);
                    return;
                }
                case 5: {
                    this.boardTab.onKeyReleased(n);
                    return;
                }
                case 6: {
                    this.systemTab.releaseKey(n);
                    return;
                }
            }
        }
    }

    /**
     * Pointer version of handleTabKey with the same rules: only tabs 2 to 6, and only while a tab
     * is entered.
     */
    public final void handleTabTouch(final int n, final int n2) {
        if (this.inTabContent) {
            switch (this.selectedTab) {
                case 2: {
                    this.itemTab.onPointerReleased(n, n2);
                    return;
                }
                case 3: {
                    this.equipTab.onDetailPointer(n, n2);
                    return;
                }
                case 4: {
                    this.talentTab.releaseKeyRange(n, n2);
                    return;
                }
                case 5: {
                    this.boardTab.onKeyHeld(n, n2);
                    return;
                }
                case 6: {
                    this.systemTab.releasePointer(n, n2);
                    return;
                }
            }
        }
    }

    /**
     * Draws row n3 of the 13-pixel-high word strip in a 25x13 box whose top-left is (n, n2).
     */
    public final void paintWordBanner(final Graphics graphics, final int n, final int n2, final int n3) {
        graphics.setClip(n, n2, 25, 13);
        graphics.drawImage(this.wordImage, n, n2 - n3 * 13, 20);
        graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }
}
