/*
 * Lists the player's skill entries from SkillBook as rows of id, count and value, and lets the
 * player pick a row, choose a quantity and commit units, each unit adding the row's value to
 * PlayerStats.currentIndex. Input handlers only set flags or forward events to the active widget.
 * render, driven by the state field, consumes those flags on the next paint, moving from the list
 * (0) to a quantity dialog (3) and a message (4) and back. Backing out of the list writes the
 * surviving rows back into SkillBook through syncRows before asking the game to close.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen {
    
    public GameCanvas3 game;
    
    private ListMenu2 listView;
    
    private ListMenu2 auxListView;
    
    private ScrollText selector;
    
    private QuantityPicker actionPanel;
    
    private ScrollDialog effectView;
    
    private MessageBox2 messageBox;
    
    
    /**
     * Screen state read by render, onKey and onPointer: 0 shows the list, 3 the quantity dialog
     * and 4 the confirmation message; any other value draws nothing and ignores input.
     */
    private int state;

    /**
     * Set by onKey or onPointer and cleared by render, so a press takes effect on the paint after
     * it arrives.
     */
    private boolean selectPressed;

    private boolean cancelPressed;
    
    
    /**
     * Number of list rows that fit below the header; computed once in the constructor and left at
     * 0 when drawMode is neither 1 nor 2.
     */
    private int visibleRows;
    
    /**
     * Three parallel vectors of strings with one entry per row: [0] item id, [1] count, [2] value
     * added per unit. Every removal must touch all three at the same index to keep them aligned.
     */
    public Vector[] rowData;
    
    /**
     * selectedName, selectedCost and selectedCount are copied from the highlighted row when the
     * dialog opens and passed to the quantity dialog on each paint.
     */
    public String selectedName;
    
    public String selectedTip;
    
    public int selectedCost;
    
    public int selectedCount;
    
    
    /**
     * atImage and wordImage are sheets drawn through small clip windows; digitImage is handed to
     * drawNumber to show currentIndex.
     */
    private Image atImage;
    
    private Image digitImage;
    
    private Image wordImage;
    
    public InventoryScreen(GameCanvas3 game) {
        this.game = game;
        this.listView = new ListMenu2(UiRenderer.palette);
        this.auxListView = new ListMenu2(UiRenderer.palette);
        this.selector = new ScrollText(16774876);
        this.selector.autoScroll = true;
        this.actionPanel = new QuantityPicker();
        this.effectView = new ScrollDialog(0);
        this.messageBox = new MessageBox2();
        this.atImage = GameUtil.loadImage("/ui/at");
        this.digitImage = GameUtil.loadImage("/ui/num2");
        this.wordImage = GameUtil.loadImage("/ui/word");
        // Rows fill the space from the list top down to widthB minus a 10 px margin, at font
        // height + 3 per row. For example, mode 1 with widthB 320, offsetY 0 and font height 13
        // gives (320 - 86 - 10) / 16 = 14 rows.
        if (GameConfig.drawMode == 1) {
            this.visibleRows = (GameConfig.widthB - (GameConfig.offsetY + 86) - 10) / (GameConfig.uiFont.getHeight() + 3);
        } else if (GameConfig.drawMode == 2) {
            // Mode 2 places the list 17 px under the header line, matching top in drawContent.
            int y = GameConfig.offsetY + 5 + GameConfig.uiFont.getHeight() + 2;
            this.visibleRows = (GameConfig.widthB - (y + 17) - 10) / (GameConfig.uiFont.getHeight() + 3);
        }
        this.rowData = new Vector[3];
        for (int i = 0; i < this.rowData.length; i++) {
            this.rowData[i] = new Vector();
        }
        // Type-one skills are added before type-two ones, so row order follows the SkillBook
        // lists. Each [1] vector is read at the same index as its [0] vector, so each pair must be
        // equal in length.
        for (int i = 0; i < SkillBook.typeOneSkills[0].size(); i++) {
            this.rowData[0].addElement(SkillBook.typeOneSkills[0].elementAt(i).toString());
            this.rowData[1].addElement(SkillBook.typeOneSkills[1].elementAt(i).toString());
            // The value column is the skill's level halved with a right shift; for example, level
            // 7 gives 3 and level 1 gives 0.
            this.rowData[2].addElement(new StringBuffer(String.valueOf(SkillBook.getLevel(Integer.parseInt(SkillBook.typeOneSkills[0].elementAt(i).toString())) >> 1)).toString());
        }
        for (int i = 0; i < SkillBook.typeTwoSkills[0].size(); i++) {
            this.rowData[0].addElement(SkillBook.typeTwoSkills[0].elementAt(i).toString());
            this.rowData[1].addElement(SkillBook.typeTwoSkills[1].elementAt(i).toString());
            this.rowData[2].addElement(new StringBuffer(String.valueOf(SkillBook.getLevel(Integer.parseInt(SkillBook.typeTwoSkills[0].elementAt(i).toString())) >> 1)).toString());
        }
    }

    // Writes the remaining rows back into the skill lists they came from.
    private void syncRows() {
        // Splits the current rows by whether their id still appears in typeOneSkills. Matches go
        // back to the type-one lists and every other id goes to the type-two lists, each with its
        // current count. Rows removed in the dialog are therefore dropped from SkillBook, and the
        // value column is not written back.
        Vector[] vector = new Vector[2];
        Vector[] vector2 = new Vector[2];
        vector[0] = new Vector();
        vector[1] = new Vector();
        vector2[0] = new Vector();
        vector2[1] = new Vector();
        for (int i = 0; i < this.rowData[0].size(); i++) {
            boolean flag = false;
            for (int i2 = 0; i2 < SkillBook.typeOneSkills[0].size(); i2++) {
                if (this.rowData[0].elementAt(i).toString().equals(SkillBook.typeOneSkills[0].elementAt(i2).toString())) {
                    flag = true;
                    // Setting i2 to the size ends the search at the first match.
                    i2 = SkillBook.typeOneSkills[0].size();
                }
            }
            if (flag) {
                vector[0].addElement(this.rowData[0].elementAt(i).toString());
                vector[1].addElement(this.rowData[1].elementAt(i).toString());
            } else {
                vector2[0].addElement(this.rowData[0].elementAt(i).toString());
                vector2[1].addElement(this.rowData[1].elementAt(i).toString());
            }
        }
        // The membership test above reads typeOneSkills, so the lists are cleared only after every
        // row has been classified.
        SkillBook.typeOneSkills[0].removeAllElements();
        SkillBook.typeOneSkills[1].removeAllElements();
        SkillBook.typeTwoSkills[0].removeAllElements();
        SkillBook.typeTwoSkills[1].removeAllElements();
        for (int i3 = 0; i3 < vector[0].size(); i3++) {
            SkillBook.typeOneSkills[0].addElement(vector[0].elementAt(i3).toString());
            SkillBook.typeOneSkills[1].addElement(vector[1].elementAt(i3).toString());
        }
        for (int i4 = 0; i4 < vector2[0].size(); i4++) {
            SkillBook.typeTwoSkills[0].addElement(vector2[0].elementAt(i4).toString());
            SkillBook.typeTwoSkills[1].addElement(vector2[1].elementAt(i4).toString());
        }
    }

    /**
     * Shows the 25x13 cell of wordImage at row index by shifting the sheet up index * 13 px under
     * the clip; for example, index 17 draws the sheet 221 px above y. The clip is then restored to
     * the full screen.
     */
    private void drawBadge(Graphics g, int x, int y, int index) {
        g.setClip(x, y, 25, 13);
        g.drawImage(this.wordImage, x, y - index * 13, 20);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    private void drawContent(Graphics g) {
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, GameConfig.promptB[17], 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 16777215, 0);
            g.setClip(23 + GameConfig.offsetX, 62 + GameConfig.offsetY, 15, 15);
            // The sheet is drawn 133 px above the top edge, so the 15x15 clip at y 62 shows the
            // slice 195 px down the image; mode 2 uses the same 195 px shift.
            g.drawImage(this.atImage, 23 + GameConfig.offsetX, -133 + GameConfig.offsetY, 20);
            drawBadge(g, GameConfig.offsetX + 40, GameConfig.offsetY + 63, 17);
            drawBadge(g, GameConfig.offsetX + 65, GameConfig.offsetY + 63, 18);
            GameUtil.drawNumber(this.digitImage, g, PlayerStats.currentIndex, GameConfig.offsetX + 65 + 8, GameConfig.offsetY + 65, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            // Three 1 px rows in palette colours 2 to 4 form the line under the header.
            for (int i = 0; i < 3; i++) {
                g.setColor(UiRenderer.palette[2 + i]);
                g.fillRect(18 + GameConfig.offsetX, 80 + GameConfig.offsetY + i, 204, 1);
            }
            // With no rows, a notice is drawn and the method returns before anything calls
            // elementAt, so a select press cannot open the dialog on an empty list.
            if (this.rowData[0].size() == 0) {
                UiRenderer.drawPanelLight(g, 18 + GameConfig.offsetX + 5, GameConfig.offsetY + (GameConfig.screenHeight >> 1) - GameConfig.uiFont.getHeight() + (GameConfig.uiFont.getHeight() >> 1), 194, GameConfig.uiFont.getHeight() << 1, true);
                GameUtil.drawText(g, GameConfig.promptB[18], GameConfig.screenWidth >> 1, GameConfig.offsetY + (GameConfig.screenHeight >> 1), 17, 16777215, 0);
                UiRenderer.drawMeterRight(g, 0);
                return;
            }
            this.listView.drawList(g, this.rowData[0], this.rowData[2], this.rowData[1], 18 + GameConfig.offsetX + 5, 86 + GameConfig.offsetY, 194, this.visibleRows);
        } else if (GameConfig.drawMode == 2) {
            GameUtil.drawText(g, GameConfig.promptB[17], GameConfig.screenWidth >> 1, 2 + GameConfig.offsetY, 17, 16777215, 0);
            for (int i2 = 0; i2 < 3; i2++) {
                g.setColor(UiRenderer.palette[2 + i2]);
                g.fillRect(GameConfig.offsetX, GameConfig.offsetY + i2 + GameConfig.uiFont.getHeight() + 2, 176, 1);
            }
            int y = 5 + GameConfig.uiFont.getHeight() + 2;
            g.setClip(23 + GameConfig.offsetX - 21, y + GameConfig.offsetY, 15, 15);
            g.drawImage(this.atImage, 23 + GameConfig.offsetX - 21, y - 195 + GameConfig.offsetY, 20);
            drawBadge(g, GameConfig.offsetX + 40 - 21, GameConfig.offsetY + y + 1, 17);
            drawBadge(g, GameConfig.offsetX + 65 - 21, GameConfig.offsetY + y + 1, 18);
            GameUtil.drawNumber(this.digitImage, g, PlayerStats.currentIndex, GameConfig.offsetX + 65 + 8 - 21, GameConfig.offsetY + y + 3, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            int top = y + 17;
            if (this.rowData[0].size() == 0) {
                for (int i3 = 0; i3 < 3; i3++) {
                    g.setColor(UiRenderer.palette[2 + i3]);
                    g.fillRect(GameConfig.offsetX, GameConfig.offsetY + top + i3, 176, 1);
                }
                UiRenderer.drawPanelLight(g, GameConfig.offsetX, GameConfig.offsetY + (GameConfig.screenHeight >> 1) - GameConfig.uiFont.getHeight() + (GameConfig.uiFont.getHeight() >> 1) - GameConfig.offsetY, 176, GameConfig.uiFont.getHeight() << 1, true);
                GameUtil.drawText(g, GameConfig.promptB[18], GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 17, 16777215, 0);
                UiRenderer.drawMeterRight(g, 0);
                return;
            }
            this.listView.drawList(g, this.rowData[0], this.rowData[2], this.rowData[1], GameConfig.offsetX, GameConfig.offsetY + top, 176, this.visibleRows);
        }
        // The scrolling line shows column 2 of the ChapterData.items entry whose index is the
        // selected row's id.
        this.selector.drawText(g, ChapterData.items[Integer.parseInt(this.rowData[0].elementAt(this.listView.getSelected()).toString())][2], GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 6);
        // A select press captures the highlighted row's name, value and count and switches to the
        // dialog. It is checked after drawing, so the captured row is the one just shown.
        if (this.selectPressed) {
            this.selectPressed = false;
            this.state = 3;
            this.selectedName = null;
            this.selectedName = ChapterData.items[Integer.parseInt(this.rowData[0].elementAt(this.listView.getSelected()).toString())][1];
            this.selectedCost = Integer.parseInt(this.rowData[2].elementAt(this.listView.getSelected()).toString());
            this.selectedCount = Integer.parseInt(this.rowData[1].elementAt(this.listView.getSelected()).toString());
        }
    }
    
    public final void render(Graphics g) {
        switch (this.state) {
            case 0:
                drawContent(g);
                if (this.cancelPressed) {
                    this.cancelPressed = false;
                    // syncRows runs before closeRequested is set, so SkillBook already holds the
                    // updated rows once close is requested.
                    syncRows();
                    this.game.closeRequested = true;
                    return;
                }
                break;
            case 3:
                this.actionPanel.paintPurchaseDialog(g, this.selectedName, this.selectedCost, this.selectedCount);
                if (this.cancelPressed) {
                    // Cancelling clears the picker and returns to the list without changing any
                    // row.
                    this.actionPanel.reset();
                    this.cancelPressed = false;
                    this.state = 0;
                    return;
                } else if (this.selectPressed) {
                    this.selectPressed = false;
                    // Each chosen unit decrements the count and adds the value to currentIndex,
                    // and the row is removed once its count would reach 0. For example, count 3,
                    // value 5 and quantity 2 leave count 1 and add 10; quantity 3 removes the row
                    // and adds 15.
                    for (int i = 0; i < this.actionPanel.quantity; i++) {
                        int temp;
                        if ((temp = Integer.parseInt(this.rowData[1].elementAt(this.listView.getSelected()).toString()) - 1) <= 0) {
                            PlayerStats.currentIndex += Integer.parseInt(this.rowData[2].elementAt(this.listView.getSelected()).toString());
                            this.rowData[0].removeElementAt(this.listView.getSelected());
                            this.rowData[1].removeElementAt(this.listView.getSelected());
                            this.rowData[2].removeElementAt(this.listView.getSelected());
                        } else {
                            PlayerStats.currentIndex += Integer.parseInt(this.rowData[2].elementAt(this.listView.getSelected()).toString());
                            this.rowData[1].setElementAt(new StringBuffer().append(temp).toString(), this.listView.getSelected());
                        }
                    }
                    this.actionPanel.reset();
                    // After committing, the picker is reset and state 4 shows the confirmation
                    // message.
                    this.state = 4;
                    return;
                }
                break;
            case 4:
                // Once drawDialog returns true, the box is reset for its next use and the list is
                // shown again.
                if (this.messageBox.drawDialog(GameConfig.promptB[19], g)) {
                    this.messageBox.reset();
                    this.state = 0;
                    return;
                }
                break;
        }
    }
    
    /**
     * Drops every reference the screen holds; render and input calls after this would meet null
     * fields, so it must be the last call on the instance.
     */
    public final void release() {
        if (this.game != null) {
            this.game = null;
        }
        if (this.listView != null) {
            this.listView = null;
        }
        if (this.auxListView != null) {
            this.auxListView = null;
        }
        if (this.selector != null) {
            this.selector = null;
        }
        if (this.actionPanel != null) {
            this.actionPanel = null;
        }
        if (this.effectView != null) {
            this.effectView = null;
        }
        if (this.messageBox != null) {
            this.messageBox = null;
        }
        if (this.rowData != null) {
            for (int i = 0; i < this.rowData.length; i++) {
                this.rowData[i] = null;
            }
            this.rowData = null;
        }
        if (this.selectedName != null) {
            this.selectedName = null;
        }
        if (this.selectedTip != null) {
            this.selectedTip = null;
        }
        if (this.atImage != null) {
            this.atImage = null;
        }
        if (this.digitImage != null) {
            this.digitImage = null;
        }
        if (this.wordImage != null) {
            this.wordImage = null;
        }
    }
    
    /**
     * Keys only set flags or go to the active widget; the resulting action happens in render.
     */
    public final void onKey(int key) {
        switch (this.state) {
            case 0:
                if (key == GameConfig.keyFire || key == GameConfig.keyOk || key == GameConfig.keyCenter) {
                    this.selectPressed = true;
                } else if (key == GameConfig.arrowDown || key == GameConfig.arrowUp || key == GameConfig.keyDown || key == GameConfig.keyUp) {
                    // Moving the highlight resets the scrolling description for the newly selected
                    // item.
                    this.selector.resetScroll();
                } else if (key == GameConfig.keyBack) {
                    this.cancelPressed = true;
                }
                // Every key, including select and back, is also passed to the list.
                this.listView.handleKey(key);
                return;
            case 3:
                if (key == GameConfig.keyFire || key == GameConfig.keyOk || key == GameConfig.keyCenter) {
                    this.selectPressed = true;
                } else if (key == GameConfig.keyBack) {
                    this.cancelPressed = true;
                }
                // The picker receives every key in this state, including the confirm and back
                // keys.
                this.actionPanel.handleKeyPress(key);
                return;
            case 4:
                this.messageBox.handleKeyPress(key);
                return;
            default:
                return;
        }
    }
    
    /**
     * Touch mirrors onKey: the fire or yes regions select, the up or down regions reset the
     * description scroll, and the no region cancels. The point is then forwarded to the active
     * widget.
     */
    public final void onPointer(int x, int y) {
        switch (this.state) {
            case 0:
                if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                    this.selectPressed = true;
                } else if (GameUtil.hitTest(x, y, GameConfig.regionUp, true) || GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
                    this.selector.resetScroll();
                } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                    this.cancelPressed = true;
                }
                this.listView.handlePointer(x, y);
                return;
            case 3:
                if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
                    this.selectPressed = true;
                } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
                    this.cancelPressed = true;
                }
                this.actionPanel.handleTouch(x, y);
                return;
            case 4:
                this.messageBox.handleKeyRange(x, y);
                return;
            default:
                return;
        }
    }
}
