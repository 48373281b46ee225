/*
 * A scrolling shop list: loadItems fills parallel id, name and price arrays, and the browse view
 * shows the list with the balance and the selected item's description. Confirming opens a quantity
 * picker whose purchase adds that many copies of the id through SkillBook.addSkill. Input handlers
 * only set tapPending or confirmPending; drawQuantity turns a confirm into buyPending or
 * sellPending, and paint acts on all four flags. While buyPending or sellPending is set, all input
 * goes to the message box until it is dismissed. loadItems must run before paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShopPanel 
{
    private final static int STATE_BROWSE = 0; 
    private final static int STATE_QUANTITY = 1; 
       
    private GameCanvas3 canvas;
    private ListMenu2 listBox;
    private ScrollText scroller;
    private QuantityPicker priceGauge;
    private ScrollDialog coinCounter;
    private ListMenu2 optionMenu;
    private String title;
    private int[] itemIds;
    private MessageBox2 confirmBox;
    /**
     * buyPending marks an affordable purchase waiting on its promptB[11] message and sellPending a
     * shortfall waiting on promptB[8]; only drawQuantity sets them.
     */
    private boolean buyPending; 
    private boolean sellPending; 
    private int state;
    /**
     * tapPending means confirm and confirmPending means back in the quantity view; input sets both
     * and the next paint clears them.
     */
    private boolean tapPending; 
    private boolean confirmPending; 
    private String[] itemNames;
    private String[] itemPrices;
    /**
     * Rows shown at once, computed in loadItems from the font height.
     */
    private int visibleRows;
    private Image atIcon; 
    private Image numIcon; 
    private Image wordIcon; 
    
    public ShopPanel(GameCanvas3 canvas)
    {
        this.canvas = canvas; 
        this.listBox = new ListMenu2(UiRenderer.palette); 
        this.optionMenu = new ListMenu2(UiRenderer.palette);
        this.scroller = new ScrollText(0xFFF6DC);
        this.priceGauge = new QuantityPicker(); 
        this.coinCounter = new ScrollDialog(0);
        this.confirmBox = new MessageBox2(); 
        this.scroller.autoScroll = true; 
  
        this.atIcon = GameUtil.loadImage("/ui/at");
        this.numIcon = GameUtil.loadImage("/ui/num2");
        this.wordIcon = GameUtil.loadImage("/ui/word");
    }

    // Listing
    public final void loadItems(String shopTitle, int[] entries)
    {
        // 1. Store title
        this.title = shopTitle;

        // 2. Copy item IDs
        this.itemIds = new int[entries.length];
        // The ids are copied, so later changes to the caller's array do not reach the panel.
        for (int i = 0; i < entries.length; i++)
        {
            this.itemIds[i] = entries[i];
        }

        // 3. Build name and price arrays
        this.itemNames = new String[entries.length];
        this.itemPrices = new String[entries.length];

        for (int i = 0; i < this.itemNames.length; i++)
        {
            // Each id is a row of ChapterData.items: column 1 is the shown name and column 2 the
            // description scrolled in drawList. The listed price is SkillBook.getLevel(id), the
            // same value drawQuantity passes as the unit price.
            this.itemNames[i] = ChapterData.items[entries[i]][1];
            this.itemPrices[i] = new StringBuffer()
                                            .append(SkillBook.getLevel(entries[i]))
                                            .toString(); 
        }

        // 4. Calculate visible rows
        if (GameConfig.drawMode == 1)
        {
            // Each row takes the font height plus 3. Example: widthB 320, offsetY 0 and font
            // height 12 give (320 - 86 - 10) / 15 = 14 rows.
            this.visibleRows = (GameConfig.widthB - (GameConfig.offsetY + 86) - 10) / (GameConfig.uiFont.getHeight() + 3);
        }
        else
        {
            // Other modes stack the title line and a 17-pixel header row above the list; with
            // offsetY 0 and font height 12, startAtY is 19 and endAtY is 36.
            int startAtY = GameConfig.offsetY + 5 + GameConfig.uiFont.getHeight() + 2 + 0;
            int endAtY = startAtY + 17;
            this.visibleRows = (GameConfig.widthB - endAtY - 10) / (GameConfig.uiFont.getHeight() + 3);
        }
    }
    
    // Draws one 25x13 label taken from the word strip
    public final void drawTab(Graphics g, int _x, int _y, int _number)
    {
        // wordIcon holds labels stacked 13 pixels apart; shifting the image up by _number * 13
        // inside the 25x13 clip shows one of them, so _number 17 draws the image 221 pixels
        // higher.
        g.setClip(_x, _y, 25, 13);
        g.drawImage(this.wordIcon, _x, _y - _number * 13, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }
    
    private void drawList(Graphics g)
    {
        // Only draw modes 1 and 2 lay out the title, balance and list; any other mode still draws
        // the description and meters below.
        UiRenderer.paintSprite(g);

        if (GameConfig.drawMode == 1)
        {
            GameUtil.drawText(g, title, 153 + GameConfig.offsetX, 17 + GameConfig.offsetY, 17, 0xffffff, 0);

            // The clip and the negative y show one 15x15 part of atIcon, the same strip technique
            // drawTab uses.
            g.setClip(23 + GameConfig.offsetX, 62 + GameConfig.offsetY, 15, 15);
            g.drawImage(atIcon, 23 + GameConfig.offsetX, -133 + GameConfig.offsetY, Graphics.TOP | Graphics.LEFT);
            drawTab(g, 40 + GameConfig.offsetX, 63 + GameConfig.offsetY, 17);
            drawTab(g, 65 + GameConfig.offsetX, 63 + GameConfig.offsetY, 18);
            // The displayed balance is PlayerStats.currentIndex, the value drawQuantity checks and
            // deducts.
            GameUtil.drawNumber(this.numIcon, g, PlayerStats.currentIndex,
                    65 + GameConfig.offsetX + 8, 65 + GameConfig.offsetY, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

            for (int i = 0; i < 3; i++)
            {
                g.setColor(UiRenderer.palette[2 + i]);
                g.fillRect(18 + GameConfig.offsetX, 80 + GameConfig.offsetY + i, 204, 1);
            }

            listBox.drawList(g, itemNames, itemPrices, 18 + GameConfig.offsetX + 5, 86 + GameConfig.offsetY, 194, visibleRows);
        }
        else if (GameConfig.drawMode == 2)
        {
            GameUtil.drawText(g, title, (GameConfig.screenWidth >> 1), 2 + GameConfig.offsetY, 17, 0xffffff, 0);

            // Top separator
            for (int i = 0; i < 3; i++)
            {
                g.setColor(UiRenderer.palette[2 + i]);
                g.fillRect(0 + GameConfig.offsetX, GameConfig.uiFont.getHeight() + 2 + 0 + i + GameConfig.offsetY, 176, 1);
            }

            int startAtY = 5 + GameConfig.uiFont.getHeight() + 2 + 0;
            g.setClip(23 + GameConfig.offsetX - 21, 0 + startAtY + GameConfig.offsetY, 15, 15);
            g.drawImage(atIcon, 23 + GameConfig.offsetX - 21, -195 + startAtY + GameConfig.offsetY, Graphics.TOP | Graphics.LEFT);
            drawTab(g, 40 + GameConfig.offsetX - 21, 1 + startAtY + GameConfig.offsetY, 17);
            drawTab(g, 65 + GameConfig.offsetX - 21, 1 + startAtY + GameConfig.offsetY, 18);
            GameUtil.drawNumber(this.numIcon, g, PlayerStats.currentIndex,
                    65 + GameConfig.offsetX + 8 - 21, 3 + startAtY + GameConfig.offsetY, 7, 10, true, false, 0);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            listBox.drawList(g, itemNames, itemPrices, 0 + GameConfig.offsetX, 17 + startAtY + GameConfig.offsetY, 176, visibleRows);
        }

        // The description comes from column 2 of the selected id and is redrawn every frame.
        scroller.drawText(g, ChapterData.items[itemIds[listBox.getSelected()]][2], 
                                GameConfig.widthA, GameConfig.widthB, GameConfig.heightA, GameConfig.heightB);
                        
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 5);

        // The switch to the picker happens at the end of this frame, so the picker first appears
        // on the next paint.
        if (tapPending)
        {
            tapPending = false;
            state = STATE_QUANTITY; 
        }
    }
    
    private void drawQuantity(Graphics g)
    {    
        priceGauge.paintPurchaseDialog(g, ChapterData.items[itemIds[listBox.getSelected()]][1], SkillBook.getLevel(itemIds[listBox.getSelected()]), 99); 
           
        // Back is handled first: it drops the quantity and returns to browsing without charging.
        if (confirmPending)
        {
            priceGauge.reset(); 
            
            confirmPending = false; 
            state = STATE_BROWSE; 
        }

        if (tapPending)
        {
            tapPending = false; 

            // A balance of at least priceGauge.total() leads to the purchase message, otherwise to
            // the shortfall message; neither charges yet. Example: balance 50 against a total of
            // 60 sets sellPending.
            if (PlayerStats.currentIndex >= priceGauge.total())
            {
                buyPending = true; 
            }
            else
            {
                sellPending = true; 
            }
        }
              
        // drawDialog both paints the message and reports its dismissal, so the && keeps the
        // message on screen each frame until it returns true.
        if (sellPending && confirmBox.drawDialog(GameConfig.promptB[8], g)) 
        {
            confirmBox.reset(); 
            sellPending = false; 
            
            state = STATE_BROWSE; 
            buyPending = false; 

            priceGauge.reset(); 

            if (GameConfig.flagC)
            {
                canvas.showDialog(GameConfig.colorTable[3], 6, 6, false);
            }
        }
        
        if (buyPending && confirmBox.drawDialog(GameConfig.promptB[11], g))
        {
            confirmBox.reset(); 
            
            // Payment and items happen only on dismissal: the total is deducted once and the id
            // added once per unit, so quantity 3 adds three copies.
            PlayerStats.currentIndex -= priceGauge.total();
            
            for (int i = 0; i < priceGauge.quantity; i++)
            {
                SkillBook.addSkill(new StringBuffer()
                                                .append(itemIds[listBox.getSelected()])
                                                .toString());
            }
            
            state = STATE_BROWSE;
            buyPending = false; 
            
            priceGauge.reset(); 
            
            return; 
        }
    }
    
    // Drawing
    public final void paint(Graphics g) 
    {           
        // Drawing also advances the state machine, so paint must run every frame for input to take
        // effect.
        switch (state)
        {
            case STATE_BROWSE:
                drawList(g); 
                
            break; 
            
            case STATE_QUANTITY:
                drawQuantity(g); 
                
            break; 
        }
    }

    // Key input
    public final void onKey(int _key) 
    {
        // An open message box takes every key until it is dismissed, blocking the list and the
        // picker.
        if (sellPending || buyPending)
        {
            confirmBox.handleKeyPress(_key); 
            return; 
        }

        if (state == STATE_BROWSE)
        {
            if (_key == GameConfig.keyFire || _key == GameConfig.keyOk || _key == GameConfig.keyCenter)
            {
                tapPending = true; 
            }
            else if (_key == GameConfig.arrowDown || _key == GameConfig.arrowUp || _key == GameConfig.keyDown || _key == GameConfig.keyUp)
            {
                // Moving the selection restarts the description scroll for the newly selected
                // item.
                scroller.resetScroll();
            }
            else if (_key == GameConfig.keyBack)
            {
                canvas.closeRequested = true;
            }
            // listBox gets every browse key, including confirm and back, after the flags are set.
            listBox.handleKey(_key);
        }
        else if (state == STATE_QUANTITY)
        {
            priceGauge.handleKeyPress(_key); 
            
            // Back only raises confirmPending; drawQuantity performs the cancel on the next paint.
            if (_key == GameConfig.keyBack)
            {
                confirmPending = true; 
            }
            else if (_key == GameConfig.keyOk || _key == GameConfig.keyFire || _key == GameConfig.keyCenter)
            {
                tapPending = true; 
            }
        }
    }

    // Touch input
    public final void onPointer(int _x, int _y) 
    {
        // Same routing as onKey, with pointer regions in place of keys.
        if (sellPending || buyPending)
        {
            confirmBox.handleKeyRange(_x, _y); 
            return; 
        }
        
        if (state == STATE_BROWSE)
        {
            // Confirm regions are tested before the scroll and cancel regions, so a tap inside
            // several of them counts once, as a confirm.
            if (GameUtil.hitTest(_x, _y, GameConfig.regionFire, true) || GameUtil.hitTest(_x, _y, GameConfig.pointerYes, true))
            {
                tapPending = true; 
            }
            else if (GameUtil.hitTest(_x, _y, GameConfig.regionUp, true) || GameUtil.hitTest(_x, _y, GameConfig.regionDown, true))
            {
                scroller.resetScroll();
            }
            else if (GameUtil.hitTest(_x, _y, GameConfig.pointerNo, true))
            {                
                canvas.closeRequested = true;
            }
            listBox.handlePointer(_x, _y);
        }
        else if (state == STATE_QUANTITY)
        {
            priceGauge.handleTouch(_x, _y); 
            if (GameUtil.hitTest(_x, _y, GameConfig.pointerNo, true))
            {
                confirmPending = true; 
            }
            else if (GameUtil.hitTest(_x, _y, GameConfig.regionFire, true) || GameUtil.hitTest(_x, _y, GameConfig.pointerYes, true))
            {
                tapPending = true; 
            }
        }
    }
    
    // Cleanup
    public final void release()
    {
        // Drops every reference; paint and the input handlers then fail on the nulled fields, so
        // release belongs after the last use.
        if (canvas != null)
        {
            canvas = null; 
        }

        if (listBox != null)
        {
            listBox = null; 
        }

        if (scroller != null)
        {
            scroller = null; 
        }

        if (priceGauge != null)
        {
            priceGauge = null; 
        }

        if (coinCounter != null)
        {
            coinCounter = null; 
        }

        if (optionMenu != null)
        {
            optionMenu = null; 
        }

        if (confirmBox != null)
        {
            confirmBox = null; 
        }

        if (title != null)
        {
            title = null; 
        }

        if (itemIds != null)
        {
            itemIds = null; 
        }

        if (itemNames != null)
        {
            for (int i = 0; i < itemNames.length; i++)
            {
                itemNames[i] = null;
            }

            itemNames = null; 
        }

        if (itemPrices != null)
        {
            for (int i = 0; i < itemPrices.length; i++)
            {
                itemPrices[i] = null;
            }

            itemPrices = null; 
        }

        if (atIcon != null)
        {
            atIcon = null; 
        }

        if (numIcon != null)
        {
            numIcon = null; 
        }

        if (wordIcon != null)
        {
            wordIcon = null; 
        }
    }
}
