/*
 * Runs a shop screen as a small state machine: an item list (state 0), an option menu (1), a
 * description preview (2), a purchase confirmation (3) and three result dialogs (4 to 6). The key
 * and pointer handlers only set actionPending and backPending. paint reads those flags and moves
 * between states, so each transition shows up on a later paint. setItems must run before the first
 * paint. A purchase checks the price against PlayerStats.currentIndex and the materials against
 * SkillBook.typeThreeSkills, then removes both and adds the item through SkillBook.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShopScreen {

    public GameCanvas3 owner;

    private ScrollDialog popup;
    private ListMenu2 menu, itemList;
    private ScrollText cursor;
    private MessageBox2 dialog;

    /**
     * Current screen: 0 list, 1 option menu, 2 preview, 3 purchase confirmation, 4 success, 5
     * price above PlayerStats.currentIndex, 6 materials lacking.
     */
    private int state;
    /**
     * Set by the input handlers and cleared by paint once acted on; a flag left set carries over
     * to the next paint.
     */
    private boolean actionPending, backPending;

    /**
     * Number of list rows that fit on the page, worked out in the constructor from the font
     * height; stays 0 for any drawMode other than 1 or 2.
     */
    private int rowCount;

    private String[] menuLabels;

    private String[] itemNames;
    private String infoText;

    private String title;

    /**
     * Indexes into LevelTable.unitTable. In each row, [0] indexes ChapterData.items, [1] is the
     * price, and from [2] on come pairs of material id and quantity.
     */
    public int[] itemIds;

    private Image atIcon, numIcon, wordIcon;

    /**
     * Optional per-item pictures. When set, frames[i] is shown for list entry i, so it needs one
     * entry for each selectable item.
     */
    private Image[] frames;

    public ShopScreen(GameCanvas3 owner) {
        // The order matches the option menu cases in paint: 0 purchase, 1 preview, 2 return.
        menuLabels = new String[]{GameConfig.promptA[0], GameConfig.promptA[4], GameConfig.promptA[3]};
        this.owner = owner;
        dialog = new MessageBox2();
        itemList = new ListMenu2(UiRenderer.palette);
        menu = new ListMenu2(UiRenderer.palette);
        cursor = new ScrollText(16774876);
        cursor.autoScroll = true;
        popup = new ScrollDialog(0);
        if (GameConfig.drawMode == 1) {
            // Rows between the list top (offsetY + 86) and widthB, less a 10 px margin, each row
            // one font height plus 3 px; e.g. widthB - offsetY = 200 with a 12 px font gives (200
            // - 86 - 10) / 15 = 6.
            rowCount = (GameConfig.widthB - (GameConfig.offsetY + 86) - 10) / (GameConfig.uiFont.getHeight() + 3);
        } else if (GameConfig.drawMode == 2) {
            // j reproduces the list top that drawPage uses in mode 2: 5 + font height + 2, then 17
            // more, below offsetY.
            int i = GameConfig.offsetY + 5 + GameConfig.uiFont.getHeight() + 2;
            int j = i + 17;
            rowCount = (GameConfig.widthB - j - 10) / (GameConfig.uiFont.getHeight() + 3);

        }
        atIcon = GameUtil.loadImage("/ui/at");
        numIcon = GameUtil.loadImage("/ui/num2");
        wordIcon = GameUtil.loadImage("/ui/word");
    }

    /**
     * Loads /other/sq1 up to /other/sqN for l images. Once loaded, the list page shows the picture
     * of the selected item and sends input to the list's alternate handlers.
     */
    public final void loadFrames(int l) {
        frames = new Image[l];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = GameUtil.loadImage(new StringBuffer("/other/sq").append(i + 1).toString());
        }
    }

    /**
     * The ids are copied, so later changes to the caller's array don't reach the shop. Each name
     * is looked up through unitTable row [0] into ChapterData.items column 1.
     */
    public final void setItems(String s, int[] i) {
        title = s;
        itemIds = new int[i.length];
        for (int j = 0; j < i.length; j++) {
            itemIds[j] = i[j];
        }
        itemNames = new String[itemIds.length];
        for (int j = 0; j < itemIds.length; j++) {
            itemNames[j] = ChapterData.items[LevelTable.unitTable[itemIds[j]][0]][1];
        }
    }

    /**
     * Shows one 13 px high row of the word icon strip. The clip is a 25 x 13 window and the image
     * is shifted up by 13 * index, so index 17 draws the strip at y - 221. Anchor 0x14 is TOP |
     * LEFT, and the clip is reset to the full screen afterwards.
     */
    public final void drawWordIcon(Graphics g, int x, int y, int index) {
        g.setClip(x, y, 25, 13);
        g.drawImage(wordIcon, x, y - 13 * index, 0x14);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    private void drawPage(Graphics g) {
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, title, 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 0xffffff, 0);
            // The at icon is clipped to 15 x 15 and drawn 195 px above the clip (62 against -133),
            // so only the band starting 195 px down the image shows.
            g.setClip(GameConfig.offsetX + 23, GameConfig.offsetY + 62, 15, 15);
            g.drawImage(atIcon, GameConfig.offsetX + 23, GameConfig.offsetY - 133, 20);
            drawWordIcon(g, GameConfig.offsetX + 40, GameConfig.offsetY + 63, 17);
            drawWordIcon(g, GameConfig.offsetX + 65, GameConfig.offsetY + 63, 18);
            // Shows PlayerStats.currentIndex, the amount that purchaseItem compares with prices,
            // using the number strip.
            GameUtil.drawNumber(numIcon, g, PlayerStats.currentIndex, GameConfig.offsetX + 65 + 8, GameConfig.offsetY + 65 + 0, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            // Three 1 px lines in palette colours 2 to 4 form a 3 px rule under the header.
            for (int i = 0; i < 3; i++) {
                g.setColor(UiRenderer.palette[2 + i]);
                g.fillRect(GameConfig.offsetX + 18, GameConfig.offsetY + 80 + i, 204, 1);
            }
            if (frames != null) {
                // With frames loaded, the picture takes the list's place, and drawList is still
                // called at (900, 900).
                g.drawImage(frames[itemList.getSelected()], GameConfig.screenWidth >> 1, 86 + GameConfig.offsetY, 17);
                UiRenderer.drawBlinkBar(g, GameConfig.offsetX + 46, GameConfig.offsetY + 156, 149, true);
                itemList.drawList(g, itemNames, 900, 900, 194, rowCount);
            } else {
                itemList.drawList(g, itemNames, GameConfig.offsetX + 18 + 5, 86 + GameConfig.offsetY, 194, rowCount);
            }
            // Scrolls the description (ChapterData.items column 2) of the selected item.
            cursor.drawText(g, ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][0]][2], GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
        } else if (GameConfig.drawMode == 2) {
            GameUtil.drawText(g, title, GameConfig.screenWidth >> 1, 2 + GameConfig.offsetY, 17, 0xffffff, 0);
            for (int i = 0; i < 3; i++) {
                g.setColor(UiRenderer.palette[2 + i]);
                g.fillRect(GameConfig.offsetX, GameConfig.offsetY + i + GameConfig.uiFont.getHeight() + 2, 176, 1);
            }
            int temp = 5 + GameConfig.uiFont.getHeight() + 2;
            // Mode 2 moves the icon row 21 px left and places it below the title rule; the 195 px
            // offset picks the same icon band as in mode 1.
            g.setClip(GameConfig.offsetX + 23 - 21, temp + GameConfig.offsetY, 15, 15);
            g.drawImage(atIcon, GameConfig.offsetX + 23 - 21, temp - 195 + GameConfig.offsetY, 20);
            drawWordIcon(g, GameConfig.offsetX + 40 - 21, temp + GameConfig.offsetY + 1, 17);
            drawWordIcon(g, GameConfig.offsetX + 65 - 21, temp + GameConfig.offsetY + 1, 18);
            GameUtil.drawNumber(numIcon, g, PlayerStats.currentIndex, GameConfig.offsetX + 65 + 8 - 21, temp + GameConfig.offsetY + 3, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            int i = temp + 17;
            if (frames != null) {
                g.drawImage(frames[itemList.getSelected()], GameConfig.screenWidth >> 1, i + GameConfig.offsetY, 17);
                UiRenderer.drawBlinkBar(g, GameConfig.offsetX + 11, GameConfig.offsetY + 99, 155, true);
                itemList.drawList(g, itemNames, 900, 900, 176, rowCount);
            } else {
                itemList.drawList(g, itemNames, GameConfig.offsetX, i + GameConfig.offsetY, 176, rowCount);
                cursor.drawText(g, ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][0]][2], GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
            }
        }
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 1);

        // The flags are checked after drawing, so this frame still shows the page. OK opens the
        // option menu, and back asks the owner to close the shop.
        if (actionPending) {
            actionPending = false;
            state = 1;
        } else if (backPending) {
            backPending = false;
            owner.closeRequested = true;
        }
    }

    /**
     * Builds the confirmation text: the item name in angle brackets, one -->name x quantity;/
     * entry per material pair, then the price and closing prompts. For a row {5, 100, 7, 2} it
     * reads prompt<name of 5>prompt:/-->name of 7x2;/-->100prompt./-->prompt?
     */
    private String buildInfoText() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(new StringBuffer(String.valueOf(GameConfig.promptA[0])).append("<").append(ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][0]][1]).append(">").append(GameConfig.promptB[20]).append(":/").toString());
        // Even indexes from 2 hold material ids, shown by name; odd indexes hold the quantity
        // needed of the material just before.
        for (int i = 2; i < LevelTable.unitTable[itemIds[itemList.getSelected()]].length; i++) {
            if (i % 2 == 0) {
                buffer.append(new StringBuffer("-->").append(ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][i]][1]).toString());
            } else {
                buffer.append(new StringBuffer("x").append(LevelTable.unitTable[itemIds[itemList.getSelected()]][i]).append(";/").toString());
            }
        }
        buffer.append(new StringBuffer("-->").append(LevelTable.unitTable[itemIds[itemList.getSelected()]][1]).append(GameConfig.promptB[21]).append("./-->").append(GameConfig.promptB[22]).append("?").toString());
        return buffer.toString();
    }

    /**
     * Returns 0 after a purchase, 1 when PlayerStats.currentIndex is below the price, and 2 when
     * materials are lacking; paint maps these to states 4, 5 and 6.
     */
    private int purchaseItem() {
        if (PlayerStats.currentIndex < LevelTable.unitTable[itemIds[itemList.getSelected()]][1]) {
            return 1;
        }
        int count = 0;
        boolean canBuy = true;
        // typeThreeSkills[0] holds owned ids and typeThreeSkills[1] the owned counts at the same
        // index, both as strings. Each owned entry that matches a material id adds one to count,
        // and fails the check if its count is below the quantity needed.
        for (int i = 0; i < SkillBook.typeThreeSkills[0].size(); i++) {
            for (int j = 2; j < LevelTable.unitTable[itemIds[itemList.getSelected()]].length; j++) {
                if (j % 2 == 0) {
                    if (SkillBook.typeThreeSkills[0].elementAt(i).toString().equals(new StringBuffer(String.valueOf(LevelTable.unitTable[itemIds[itemList.getSelected()]][j])).toString())) {
                        count++;
                        int n = Integer.parseInt(SkillBook.typeThreeSkills[1].elementAt(i).toString());
                        if (n < LevelTable.unitTable[itemIds[itemList.getSelected()]][j + 1]) {
                            canBuy = false;
                        }
                    }
                }
            }
        }
        // Subtraction binds before the shift, so this is the number of material pairs; a row of
        // length 6 needs 2 matches. A material with no owned entry leaves count short.
        if (count < LevelTable.unitTable[itemIds[itemList.getSelected()]].length - 2 >> 1) {
            canBuy = false;
        }
        // With no owned entries at all the purchase fails, even for a row with no material pairs.
        if (SkillBook.typeThreeSkills[0].size() == 0) {
            canBuy = false;
        }
        if (canBuy) {
            // The price is deducted only after every check has passed.
            PlayerStats.currentIndex -= LevelTable.unitTable[itemIds[itemList.getSelected()]][1];
            // Matches are gathered first, and removals start only after the scan over the owned
            // list has ended. sv holds the quantity to take and iv the row index of the material
            // id.
            Vector sv = new Vector();
            Vector iv = new Vector();
            for (int i = 0; i < SkillBook.typeThreeSkills[0].size(); i++) {
                for (int j = 2; j < LevelTable.unitTable[itemIds[itemList.getSelected()]].length; j++) {
                    if (j % 2 == 0) {
                        if (SkillBook.typeThreeSkills[0].elementAt(i).toString().equals(new StringBuffer(String.valueOf(LevelTable.unitTable[itemIds[itemList.getSelected()]][j])).toString())) {
                            int n = LevelTable.unitTable[itemIds[itemList.getSelected()]][j + 1];
                            sv.addElement(new StringBuffer(String.valueOf(n)).toString());
                            iv.addElement(new StringBuffer(String.valueOf(j)).toString());
                        }
                    }
                }
            }
            for (int i = 0; i < sv.size(); i++) {
                // removeFromList is called once per unit of the required quantity, with the
                // material id as a string.
                for (int j = 0; j < Integer.parseInt(sv.elementAt(i).toString()); j++) {
                    SkillBook.removeFromList(SkillBook.typeThreeSkills, new StringBuffer(String.valueOf(LevelTable.unitTable[itemIds[itemList.getSelected()]][Integer.parseInt(iv.elementAt(i).toString())])).toString(), false);
                }
            }
            // The bought item is added by its ChapterData.items index from row [0].
            SkillBook.addSkill(new StringBuffer(String.valueOf(LevelTable.unitTable[itemIds[itemList.getSelected()]][0])).toString());
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Draws the current state and applies any pending flag. A frame that applies a flag in states
     * 1 and 3 draws nothing.
     */
    public final void paint(Graphics g) {
        switch (state) {
            case 0: //draw page
                drawPage(g);
                break;
            case 1: //draw option
                if (actionPending) {
                    actionPending = false;
                    switch (menu.getSelected()) {
                        case 0: //purchase
                            state = 3;
                            infoText = null;
                            // The text is built once on entry, for the item selected at that
                            // moment.
                            infoText = buildInfoText();
                            break;
                        case 1: //preview
                            state = 2;
                            break;
                        case 2: //return
                            // Return sets backPending instead of changing state, so the next paint
                            // takes the back branch below and goes to state 0.
                            backPending = true;
                            break;
                    }
                    menu.reset();
                } else if (backPending) {
                    backPending = false;
                    menu.reset();
                    state = 0;
                } else {
                    menu.drawPopup(g, menuLabels);
                }
                break;
            case 2: //draw preview
                // A close input from keyPressed or pointerPressed returns to the list and resets
                // the popup scroll for the next use.
                if (!backPending) {
                    UiRenderer.paintSprite(g);
                    popup.drawHighlighted(g, ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][0]][1], ChapterData.items[LevelTable.unitTable[itemIds[itemList.getSelected()]][0]][2]);
                    if (GameConfig.drawMode == 1) {
                        GameUtil.drawText(g, title, 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 0xffffff, 0);
                    }
                    UiRenderer.drawMeterRight(g, 0);
                } else {
                    backPending = false;
                    popup.resetScroll();
                    state = 0;
                }
                break;
            case 3: //draw purchase
                if (!backPending) {
                    if (actionPending) {
                        actionPending = false;
                        // Nothing is drawn in the frame that runs the purchase; the result code
                        // picks the dialog state.
                        int l = purchaseItem();
                        if (l == 0) {
                            state = 4;
                            popup.resetScroll();
                        } else if (l == 1) {
                            state = 5;
                        } else if (l == 2) {
                            state = 6;
                        }
                    } else {
                        UiRenderer.paintSprite(g);
                        popup.drawHighlighted(g, GameConfig.promptB[25], infoText);
                        if (GameConfig.drawMode == 1) {
                            GameUtil.drawText(g, title, 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 0xffffff, 0);
                        }
                        UiRenderer.drawMeterRight(g, 0);
                        UiRenderer.drawMeter(g, 7);
                    }
                } else {
                    backPending = false;
                    popup.resetScroll();
                    state = 0;
                }
                break;
            case 4:
                // drawDialog returning true ends the dialog; after a success the list is shown
                // again.
                if (dialog.drawDialog(GameConfig.promptB[23], g)) {
                    dialog.reset();
                    state = 0;
                }
                break;
            case 5:
                // Failures go back to the confirmation (state 3), where back leads to the list;
                // with flagC set the owner also opens a dialog.
                if (dialog.drawDialog(GameConfig.promptB[8], g)) {
                    dialog.reset();
                    state = 3;
                    if (GameConfig.flagC) {
                        owner.showDialog(GameConfig.colorTable[3], 8, 8, false);
                    }
                }
                break;
            case 6:
                if (dialog.drawDialog(GameConfig.promptB[24], g)) {
                    dialog.reset();
                    state = 3;
                }
                break;
        }
    }

    /**
     * Maps keys to the flags that paint reads. In states 0 and 1 every key is also passed to the
     * list or menu, and in states 2 and 3 to the popup.
     */
    public final void keyPressed(int i) {
        if (state == 0) {
            // Moving the selection restarts the description scroll; the key itself still reaches
            // the list below.
            if (i == GameConfig.arrowDown || i == GameConfig.arrowUp || i == GameConfig.keyDown || i == GameConfig.keyUp || i == GameConfig.arrowRight || i == GameConfig.arrowLeft
                    || i == GameConfig.keyRight || i == GameConfig.keyLeft) {
                cursor.resetScroll();
            } else if (i == GameConfig.keyBack) {
                backPending = true;
            } else if (i == GameConfig.keyOk || i == GameConfig.keyFire || i == GameConfig.keyCenter) {
                actionPending = true;
            }
            if (frames != null) {
                itemList.handleKeyAlt(i);
            } else {
                itemList.handleKey(i);
            }
        } else if (state == 1) { //option
            if (i == GameConfig.keyBack) {
                backPending = true;
            } else if (i == GameConfig.keyOk || i == GameConfig.keyFire || i == GameConfig.keyCenter) {
                actionPending = true;
            }
            menu.handleKey(i);
        } else if (state == 2) { //preview
            // Fire and centre close the preview just as back does; OK sets no flag in this state.
            if (i == GameConfig.keyBack || i == GameConfig.keyFire || i == GameConfig.keyCenter) {
                backPending = true;
            }
            popup.onKeyPress(i);
        } else if (state == 3) { //purchase
            if (i == GameConfig.keyBack) {
                backPending = true;
            } else if (i == GameConfig.keyOk || i == GameConfig.keyFire || i == GameConfig.keyCenter) {
                actionPending = true;
            }
            popup.onKeyPress(i);
        } else if (state == 4 || state == 5 || state == 6) {
            dialog.handleKeyPress(i);
        }
    }

    /**
     * Touch counterpart of keyPressed, with hit regions in place of keys: regionFire and
     * pointerYes confirm, and pointerNo goes back.
     */
    public final void pointerPressed(int x, int y) {
        if (state == 0) {
            if (GameUtil.hitTest(x, y, GameConfig.regionUp, true) || GameUtil.hitTest(x, y, GameConfig.regionDown, true) || GameUtil.hitTest(x, y, GameConfig.regionRight, true) || GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
                cursor.resetScroll();
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                backPending = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
                actionPending = true;
            }
            if (frames != null) {
                itemList.handlePointerAlt(x, y);
            } else {
                itemList.handlePointer(x, y);
            }
        } else if (state == 1) { //option
            if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                backPending = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                actionPending = true;
            }
            menu.handlePointer(x, y);
        } else if (state == 2) { //preview
            // In the preview, both the yes and the no region close it.
            if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true) || GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                backPending = true;
            }
            popup.onPointerPress(x, y);
        } else if (state == 3) { //purchase
            if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                backPending = true;
            } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                actionPending = true;
            }
            popup.onPointerPress(x, y);
        } else if (state == 4 || state == 5 || state == 6) {
            // In the dialog states the touch goes to the dialog.
            dialog.handleKeyRange(x, y);
        }
    }

    /**
     * Only states 2 and 3 show the popup, so only they forward releases.
     */
    public final void keyReleased(int i) {
        if (state == 2 || state == 3) {
            popup.onKeyRelease(i);
        }
    }

    public final void pointerReleased(int x, int y) {
        if (state == 2 || state == 3) {
            popup.clearScrollFlags(x);
        }
    }

    /**
     * Drops every reference. The object can't be painted or given input afterwards, since drawPage
     * and the handlers read these fields without null checks.
     */
    public final void release() {
        if (owner != null) {
            owner = null;
        }
        if (itemList != null) {
            itemList = null;
        }
        if (menu != null) {
            menu = null;
        }
        if (cursor != null) {
            cursor = null;
        }
        if (popup != null) {
            popup = null;
        }
        if (dialog != null) {
            dialog = null;
        }
        if (menuLabels != null) {
            for (int i = 0; i < menuLabels.length; i++) {
                menuLabels[i] = null;
            }
            menuLabels = null;
        }
        if (itemNames != null) {
            for (int i = 0; i < itemNames.length; i++) {
                itemNames[i] = null;
            }
            itemNames = null;
        }
        if (infoText != null) {
            infoText = null;
        }
        if (title != null) {
            title = null;
        }
        if (itemIds != null) {
            itemIds = null;
        }
        if (atIcon != null) {
            atIcon = null;
        }
        if (numIcon != null) {
            numIcon = null;
        }
        if (wordIcon != null) {
            wordIcon = null;
        }
        if (frames != null) {
            for (int i = 0; i < frames.length; i++) {
                frames[i] = null;
            }
            frames = null;
        }
    }
}
