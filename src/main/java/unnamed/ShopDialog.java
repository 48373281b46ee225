/*
 * Runs a dialog tied to map cells: the hero overlapping a cell's hit box marks it selected, and a
 * state machine then offers a paid HP/MP refill, a save, or a sub-menu that sells one configured
 * item in quantity or hands off to another screen. Key and pointer handlers only forward input to
 * the active widget and set okPressed or selectPressed; paint draws the current state and consumes
 * those flags, so transitions happen while painting. Prices are taken from
 * PlayerStats.currentIndex, which serves as the balance. setup must run before drawing or input.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopDialog 
{
    /**
     * State codes for paint, onKey and onPointer; the menus also use the bare values -99 (item
     * sub-menu), -2 (party full) and -1 (party level below slotStartY).
     */
    private final static int STATE_BROWSE = 0; 
    private final static int STATE_CONFIRM_BUY = 1; 
    private final static int STATE_PAY_REFILL = 2; 
    private final static int STATE_REFILL_ACK = 3; 
    private final static int STATE_REFILL_LACK = 4; 
    private final static int STATE_SPECIAL = 5; 
    /**
     * Negative codes for the quantity purchase flow reached from state -99.
     */
    private final static int STATE_QUANTITY = -999; 
    private final static int STATE_QTY_PAY = -998; 
    private final static int STATE_QTY_CONFIRM = -997; 

    public Game context;
    /**
     * cellWidths and cellHeights are sized in setup and passed to context.drawCell; this class
     * never writes their entries.
     */
    private int[] cellWidths;
    private int[] cellHeights;
    /**
     * One [x, y] pair per grid row in map coordinates; the screen position adds the map scroll.
     */
    public int[][] cellPositions;
    /**
     * Parallel to cellPositions; set by selectAt, cleared by clearSelection, read by
     * drawSelection.
     */
    public boolean[] cellSelected;
    public Image backgroundImage;
    public ListMenu2 listMenu;
    public MessageBox2 confirmBox;
    public QuantityPicker priceGauge;
    /**
     * okPressed and selectPressed are set by the input handlers and consumed and cleared by the
     * next paint.
     */
    public boolean okPressed;
    /**
     * Starts at 0 (STATE_BROWSE) as an int default; reset sets it back there.
     */
    public int state;
    public boolean selectPressed;

    public ShopDialog(Game _context)
    {
        this.context = _context; 
    }
 
    // Loads the cell layout and its image
    public final void setup(int[][] _grid, String _iconPath)
    {
        // Only the first two columns of each _grid row are used. The widgets are created here, not
        // in the constructor, so paint, onKey, onPointer and reset throw until setup has run.
        this.backgroundImage = GameUtil.loadImage(_iconPath);

        this.cellWidths = new int[_grid.length];
        this.cellHeights = new int[_grid.length];
        this.cellPositions = new int[_grid.length][2];
        this.cellSelected = new boolean[_grid.length]; 

        for (int i = 0; i < _grid.length; i++)
        {
            this.cellPositions[i][0] = _grid[i][0];
            this.cellPositions[i][1] = _grid[i][1];
        }

        this.listMenu = new ListMenu2(UiRenderer.palette);
        this.confirmBox = new MessageBox2();
        this.priceGauge = new QuantityPicker();
    }

    // Cleanup
    public final void release()
    {
        // Drops every reference, including context; drawing, input and selection then dereference
        // null fields, so release belongs after the last use.
        if (cellWidths != null)
        {
            cellWidths = null; 
        }

        if (cellHeights != null)
        {
            cellHeights = null; 
        }

        if (cellPositions != null)
        {
            for (int i = 0; i < cellPositions.length; i++)
            {
                cellPositions[i] = null; 
            }
            
            cellPositions = null; 
        }
        
        if (cellSelected != null)
        {
            cellSelected = null; 
        }
 
        if (backgroundImage != null)
        {
            backgroundImage = null; 
        }

        if (listMenu != null)
        {
            listMenu = null; 
        }

        if (confirmBox != null)
        {
            confirmBox = null; 
        }

        if (priceGauge != null)
        {
            priceGauge = null; 
        }

        if (context != null)
        {
            context = null; 
        }
    }

    // Selection frame
    public final int drawSelection(Graphics g, Image _frame)
    {
        // Draws a frame on each selected cell, offset by slotC plus the scroll and a fixed (5, 3)
        // nudge, sized from slotE. Returns the last selected index, or -1 when none is set.
        int selectedIdx = -1; 

        for (int i = 0; i < cellSelected.length; i++)
        {
            if (cellSelected[i])
            {
                selectedIdx = i; 
                
                this.context.drawSelectionFrame(_frame, 
                                                cellPositions[i][0] + GameConfig.slotC[0] + this.context.map.scrollX + 5, 
                                                cellPositions[i][1] + GameConfig.slotC[1] + this.context.map.scrollY + 3,
                                                GameConfig.slotE[0], GameConfig.slotE[1], g, GameConfig.slotE[2], 6);
                
                // The prompt banner is drawn only while no other dialog is open.
                if (this.context.activeDialog == null)
                {
                    MessageBox2.drawBanner(GameConfig.promptB[0], g); 
                }
            }
        }
        
        return selectedIdx; 
    }
    
    // Adds each cell's screen y, as text, to the list
    public final void collectLabels(Vector _imageNames)
    {
        // Pairs with drawCell: the strings appended here are the keys drawCell compares against,
        // so both must use slotB[1] and the same scrollY. Cells on the same row give duplicate
        // keys.
        for (int i = 0; i < cellPositions.length; i++)
        {
            _imageNames.addElement(new StringBuffer()
                .append(cellPositions[i][1] + GameConfig.slotB[1] + this.context.map.scrollY).toString());
        }
    }

    // Draws the cells whose screen y matches the selected entry
    public final void drawCell(Graphics g, int[] _heights, int _sel)
    {
        for (int i = 0; i < cellPositions.length; i++)
        {
            // Every cell whose screen y equals _heights[_sel] is drawn, so a duplicate y draws
            // several cells in one call; _sel must index _heights.
            if (_heights[_sel] == cellPositions[i][1] + GameConfig.slotB[1] + this.context.map.scrollY)
            {
                this.context.drawCell(backgroundImage, i,
                                            cellPositions[i][0], cellPositions[i][1],
                                            GameConfig.slotB[0], GameConfig.slotB[1],
                                            g,
                                            GameConfig.slotB[2],
                                            cellHeights,
                                            cellWidths);
            }
        }
    }

    // Reset state
    public final void clearSelection()
    {
        // While activeDialog is set, the selection is left untouched so the highlight stays.
        if (this.context.activeDialog != null)
        {
            return; 
        }

        for (int i = 0; i < cellSelected.length; i++)
        {
            cellSelected[i] = false;
        }
    }

    // Marks the cells the hero overlaps
    public final boolean selectAt(int[] _pos)
    {
        // Without a lead sprite no hit test runs and nothing changes.
        if (this.context.canvas.party.sprites[0] == null)
        {
            return false; 
        }
      
        boolean touched = false; 

        for (int i = 0; i < cellPositions.length; i++)
        {
            // The hero box is the hero position plus _pos[0..1], sized _pos[2..3]. Each cell's hit
            // box comes from slotB[3..6] offset by the map scroll.
            if (Hotspot.overlaps(this.context.canvas.party.sprites[0].x + _pos[0],
                this.context.canvas.party.sprites[0].y + _pos[1],
            _pos[2], _pos[3],
            cellPositions[i][0] + GameConfig.slotB[3] + this.context.map.scrollX,
            cellPositions[i][1] + GameConfig.slotB[4] + this.context.map.scrollY,
            GameConfig.slotB[5], GameConfig.slotB[6]))
            {
                // A hit also raises the party's selectPending and touchPending. Cells are only set
                // here, never cleared, so earlier marks remain until clearSelection.
                this.context.canvas.party.selectPending = true;
                this.context.canvas.party.touchPending = true;
                cellSelected[i] = true; 
                touched = true;
            }
        }

        return touched; 
    }

    // Drawing
    public final void paint(Graphics g)
    {
        // Each case draws its widget every frame and acts only when its flag is set or its message
        // box reports dismissal by drawDialog returning true.
        switch (state)
        {
            case STATE_QUANTITY:
                // The unit price is promptB[16] parsed as a number, so a non-numeric entry throws
                // NumberFormatException on every paint.
                priceGauge.paintPurchaseDialog(g, GameConfig.promptB[12], Integer.parseInt(GameConfig.promptB[16]), 99);
                
                if (okPressed)
                {
                    okPressed = false; 

                    // The whole cost is deducted here at once, before the QTY_PAY message; the
                    // items are added only when that message is dismissed.
                    if (PlayerStats.currentIndex >= priceGauge.total())
                    {
                        PlayerStats.currentIndex -= priceGauge.total();
                        state = STATE_QTY_PAY; 
                    }
                    else
                    {
                        state = STATE_QTY_CONFIRM; 
                    }
                }
                
            break; 
            
            case STATE_QTY_PAY:
                if (confirmBox.drawDialog(GameConfig.promptB[11], g))
                {
                    // One addSkill call per unit, so quantity 3 adds the id three times. The id is
                    // promptB[15] parsed as a number, so a non-numeric entry throws
                    // NumberFormatException.
                    for (int i = 0; i < priceGauge.quantity; i++)
                    {
                        SkillBook.addSkill(new StringBuffer()
                            .append(Integer.parseInt(GameConfig.promptB[15]))
                            .toString());
                    }
                    
                    confirmBox.reset();
                    priceGauge.reset(); 
                    
                    // Returns to the item sub-menu instead of closing.
                    state = -99; 
                }
                
            break; 
            
            case STATE_QTY_CONFIRM:
                if (confirmBox.drawDialog(GameConfig.promptB[8], g)) 
                {
                    confirmBox.reset();
                    priceGauge.reset(); 
                    state = -99;

                    // With flagC set, the shortfall message is followed by a canvas dialog built
                    // from colorTable[3].
                    if (GameConfig.flagC)
                    {
                        this.context.canvas.showDialog(GameConfig.colorTable[3], 0, 0, false);
                    }
                }
                
            break; 
            
            // Item menu: the first entry opens the quantity picker, any other closes with its negated index
            case -99:
                listMenu.drawPopup(g, GameConfig.promptC); 
                // Resets the clip to the full screen after the popup so later drawing in this
                // frame is not clipped.
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

                if (selectPressed)
                {
                    selectPressed = false; 
                    
                    if (listMenu.getSelected() == 0)
                    {
                        state = STATE_QUANTITY; 
                    }
                    else 
                    {
                        this.context.closeRequested = true;
                        // Any other entry closes the dialog, reports its index negated in
                        // selectedResult (entry 2 gives -2) and switches the canvas to synthState.
                        this.context.selectedResult = -listMenu.getSelected();
                        
                        this.context.canvas.nextScreen = this.context.canvas.synthState;
                        this.context.canvas.screenChanged = true;
                    }
                }
                
            break; 
            
            // Reached when party.isFull(); dismissing it closes the dialog.
            case -2:
                if (confirmBox.drawDialog(GameConfig.promptB[14], g))
                {
                    confirmBox.reset(); 
                    this.context.closeRequested = true;
                }
                
            break; 
            
            case -1:
                // Dismissing this goes straight to STATE_REFILL_ACK without a charge, so it ends
                // with the same restore as a paid refill.
                if (confirmBox.drawDialog(GameConfig.promptB[5], g))
                {
                    confirmBox.reset(); 
                    state = STATE_REFILL_ACK; 
                }
                
            break; 
            
            case STATE_BROWSE:
                String[] shopOptions = 
                {
                    GameConfig.promptB[1],
                    GameConfig.promptB[2],
                    GameConfig.promptB[13],
                };
                
                listMenu.drawPopup(g, shopOptions);
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

                if (selectPressed)
                {
                    selectPressed = false;

                    switch (listMenu.getSelected())
                    {
                        case 0:
                            // Checks run in order: a full party takes precedence over a level
                            // below slotStartY, and only a party passing both is asked to pay.
                            if (this.context.canvas.party.isFull()) 
                            {
                                state = -2; 
                            }
                            else if (this.context.canvas.party.getLevel() < GameConfig.slotStartY) 
                            {
                                state = -1; 
                            }
                            else 
                            {
                                state = STATE_CONFIRM_BUY; 
                            }
                        break; 
                        
                        case 1:
                            // Saves at once, then shows promptB[9] in STATE_SPECIAL before
                            // closing.
                            new SaveGame(this.context.canvas).save();

                            state = STATE_SPECIAL; 
                        
                        break; 
                        
                        case 2:
                            // listMenu is shared by the list states and is reset before the
                            // sub-menu reuses it.
                            listMenu.reset();
                            state = -99; 
                        
                        break;
                    }
                }
                
            break; 
            
            case STATE_CONFIRM_BUY:
                // The price is getPrice() / 10 * slotStartX, with the integer division done first:
                // a price of 125 and slotStartX 3 gives 12 * 3 = 36. STATE_PAY_REFILL recomputes
                // the same value.
                if (confirmBox.drawDialog(new StringBuffer()
                    .append(GameConfig.promptB[6])
                    .append(this.context.canvas.party.getPrice() / 10 * GameConfig.slotStartX)
                    .append(GameConfig.promptB[10]) 
                    .toString(), g))
                {
                    state = STATE_PAY_REFILL; 
                    confirmBox.reset();
                }
                
            break; 
             
            case STATE_PAY_REFILL:
                String[] refillOptions = new String[]
                {
                    GameConfig.promptB[3],
                    GameConfig.promptB[4],
                };
                
                listMenu.drawPopup(g, refillOptions);
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
                 
                if (selectPressed)
                {
                    selectPressed = false; 
                    
                    switch (listMenu.getSelected())
                    {
                        case 0:
                            // Charges only when the balance covers the full price; otherwise
                            // nothing is deducted and the shortfall message follows.
                            if (PlayerStats.currentIndex >= this.context.canvas.party.getPrice() / 10 * GameConfig.slotStartX)
                            {
                                state = STATE_REFILL_ACK; 
                                PlayerStats.currentIndex -= this.context.canvas.party.getPrice() / 10 * GameConfig.slotStartX;
                            }
                            else 
                            {
                                state = STATE_REFILL_LACK; 
                            }
                        
                        break; 
                        
                        case 1:
                            // Declining closes without charging.
                            this.context.closeRequested = true;
                        
                        break; 
                    }
                }
            
            break; 
            
            case STATE_REFILL_ACK:
                // A message comes first; the restore happens only when it is dismissed.
                if (confirmBox.drawDialog(GameConfig.promptB[7], g)) 
                { 
                    // Restores HP and MP by slot count: 3 fills the first to third hero, 2 fills the
                    // first two, any other count fills the first only.
                    if (this.context.canvas.party.count() == 3)
                    {
                        PlayerStats.hp[this.context.canvas.party.firstHero] = PlayerStats.maxHp(this.context.canvas.party.firstHero);
                        PlayerStats.hp[this.context.canvas.party.secondHero] = PlayerStats.maxHp(this.context.canvas.party.secondHero);
                        PlayerStats.hp[this.context.canvas.party.thirdHero] = PlayerStats.maxHp(this.context.canvas.party.thirdHero);
                        PlayerStats.mp[this.context.canvas.party.firstHero] = PlayerStats.maxMp(this.context.canvas.party.firstHero);
                        PlayerStats.mp[this.context.canvas.party.secondHero] = PlayerStats.maxMp(this.context.canvas.party.secondHero);
                        PlayerStats.mp[this.context.canvas.party.thirdHero] = PlayerStats.maxMp(this.context.canvas.party.thirdHero);
                    }
                    else if (this.context.canvas.party.count() == 2)
                    {
                        PlayerStats.hp[this.context.canvas.party.firstHero] = PlayerStats.maxHp(this.context.canvas.party.firstHero);
                        PlayerStats.hp[this.context.canvas.party.secondHero] = PlayerStats.maxHp(this.context.canvas.party.secondHero);
                        PlayerStats.mp[this.context.canvas.party.firstHero] = PlayerStats.maxMp(this.context.canvas.party.firstHero);
                        PlayerStats.mp[this.context.canvas.party.secondHero] = PlayerStats.maxMp(this.context.canvas.party.secondHero);
                    }
                    else 
                    {
                        PlayerStats.hp[this.context.canvas.party.firstHero] = PlayerStats.maxHp(this.context.canvas.party.firstHero);
                        PlayerStats.mp[this.context.canvas.party.firstHero] = PlayerStats.maxMp(this.context.canvas.party.firstHero);
                    }
                    
                    this.context.closeRequested = true; 
                }
            
            break; 
            
            case STATE_REFILL_LACK:
                if (confirmBox.drawDialog(GameConfig.promptB[8], g))
                {
                    // A shortfall ends the dialog rather than returning to the menu.
                    this.context.closeRequested = true;

                    if (GameConfig.flagC)
                    {
                        this.context.canvas.showDialog(GameConfig.colorTable[3], 0, 0, false);
                    }
                }
            
            break; 
             
            case STATE_SPECIAL:
                if (confirmBox.drawDialog(GameConfig.promptB[9], g)) 
                {
                    this.context.closeRequested = true;
                }
            
            break; 
        }
    }
    
    // Back to the main menu
    public final void reset()
    {
        // Clears both widgets and returns to the top menu; cell selection, okPressed and
        // selectPressed are left as they are.
        listMenu.reset();
        confirmBox.reset();

        state = STATE_BROWSE; 
    }

    // Input routing
    public final void onKey(int _key)
    {
        // Message-box states pass keys straight to confirmBox; paint then detects the dismissal
        // through drawDialog.
        switch (state)
        {
            case STATE_QTY_PAY:
            case STATE_QTY_CONFIRM:
            case -2:
            case -1:
            case STATE_CONFIRM_BUY:
            case STATE_REFILL_ACK:
            case STATE_REFILL_LACK:
            case STATE_SPECIAL:
                this.confirmBox.handleKeyPress(_key); 
                
            break; 
            
            case STATE_QUANTITY:
                priceGauge.handleKeyPress(_key); 
               
                // Fire, OK and center all confirm. Back cancels at once, here rather than in
                // paint, and drops the chosen quantity.
                if (_key == GameConfig.keyFire || _key == GameConfig.keyOk || _key == GameConfig.keyCenter)
                {
                    okPressed = true; 
                }
                else if (_key == GameConfig.keyBack)
                {
                    priceGauge.reset();
                    state = -99;  
                }

            break; 
            
            case STATE_BROWSE:
            case -99:               
                listMenu.handleKey(_key);

                // Back closes from both the top menu and the sub-menu; the key still reaches
                // listMenu first.
                if (_key == GameConfig.keyBack)
                {
                    this.context.closeRequested = true; 
                    return; 
                }
                
                if (_key == GameConfig.keyFire || _key == GameConfig.keyOk || _key == GameConfig.keyCenter)
                {
                    selectPressed = true; 
                }
            
            break; 
            
            // There is no back handling here; in this state the only exit is choosing an entry.
            case STATE_PAY_REFILL:
                listMenu.handleKey(_key);

                if (_key == GameConfig.keyFire || _key == GameConfig.keyOk || _key == GameConfig.keyCenter)
                { 
                    selectPressed = true; 
                }    
            
            break; 
        }
    }

    // Pointer routing
    public final void onPointer(int _x, int _y)
    {
        // Mirrors onKey, with pointer regions in place of keys: pointerYes or regionFire confirm
        // and pointerNo cancels.
        switch (state)
        {
            case STATE_QTY_CONFIRM:
            case STATE_QTY_PAY:
            case -2:
            case -1:
            case STATE_CONFIRM_BUY:
            case STATE_REFILL_LACK:
            case STATE_REFILL_ACK:
            case STATE_SPECIAL:
                confirmBox.handleKeyRange(_x, _y);
            break;
            case STATE_QUANTITY:
                priceGauge.handleTouch(_x, _y); 
                
                // Confirm is tested before cancel, so a tap inside both regions confirms.
                if (GameUtil.hitTest(_x, _y, GameConfig.pointerYes, true) || GameUtil.hitTest(_x, _y, GameConfig.regionFire, true))
                {
                    okPressed = true; 
                }
                else if (GameUtil.hitTest(_x, _y, GameConfig.pointerNo, true))
                {
                    priceGauge.reset();
                    state = -99; 
                }
                
            break; 
            
            case STATE_BROWSE:
            case -99:
                listMenu.handlePointer(_x, _y);
                
                // pointerNo is tested before the confirm regions, so a tap inside both closes the
                // dialog.
                if (GameUtil.hitTest(_x, _y, GameConfig.pointerNo, true))
                {
                    this.context.closeRequested = true; 
                    return; 
                }
                
                if (GameUtil.hitTest(_x, _y, GameConfig.pointerYes, true) || GameUtil.hitTest(_x, _y, GameConfig.regionFire, true))
                {
                    selectPressed = true; 
                }
                
            break; 
            
            case STATE_PAY_REFILL:
                listMenu.handlePointer(_x, _y);

                // Here only regionFire confirms a choice; pointerYes does nothing.
                if (GameUtil.hitTest(_x, _y, GameConfig.regionFire, true))
                {
                    selectPressed = true; 
                }
                
            break; 
        }
    }
}
