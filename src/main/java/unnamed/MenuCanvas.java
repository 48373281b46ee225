/*
 * A menu front end for a MIDP game runs on its own thread and redraws about every 32 ms into the
 * GameCanvas buffer. An integer state picks both the screen that render draws and the key or
 * pointer handler that the loop calls afterward. The screens are a logo slideshow, a sound prompt,
 * the main menu, help and selector pages, a volume screen, an exit confirmation and a paused
 * overlay. A subclass supplies the texts through configure and setValueLabels from its initScreens
 * and loadResources hooks. Choosing to start hands off to the splash panel, which triggers
 * loadMain and then showMain on the midlet before this canvas drops its references.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;

import zenmeRix.main.GameMidlet;

public abstract class MenuCanvas extends GameCanvas implements Runnable {
    public GameMidlet midlet;
    public AbstractPanel splash;
    /**
     * Screen selector that both render and the dispatch methods read: -3, -1, 0 to 6, 9, 10 and 11
     * have cases, and 8 is only ever assigned.
     */
    public int state;
    /**
     * Read on exit and on menu entry 5 to decide whether openUrl is called with saveName.
     */
    public boolean hasSave;
    /**
     * Set while a pause from hideNotify is active, so that a second hideNotify does not overwrite
     * savedState with the pause state 11.
     */
    public boolean resumePending;
    /**
     * State to return to when any key or tap ends the pause.
     */
    public int savedState;
    /**
     * True between pointerPressed and pointerReleased; render uses it to draw the pressed look of
     * the grid cell at GameConfig.noneIndex.
     */
    public boolean pointerHeld;
    /**
     * Last tap position; dispatchPointer consumes it and resets it to -999, the "no tap" value.
     */
    public int pointerX;
    public int pointerY;
    /**
     * Last release position, forwarded to the scroll dialog in states -3 and 5, then reset to
     * -999.
     */
    public int releaseX;
    public int releaseY;
    private Graphics screenGraphics;
    private ScrollDialog menu;
    private ListMenu2 selector;
    /**
     * True when SaveGame.hasSave() reported a save; it routes menu entry 0 to the overwrite
     * confirmation and makes menu entry 1 load with loadMain(false).
     */
    private boolean introSkipped;
    /**
     * Loop condition for run; it is cleared on exit and when the splash completes, which ends the
     * thread after the current frame.
     */
    private boolean running;
    /**
     * Set by the exit confirmation or menu entry 5; render acts on it at the start of the next
     * frame rather than in the input handler.
     */
    private boolean exitRequested;
    private Image background;
    private Image[] logoImages;
    /**
     * Index into menuItems of the highlighted main-menu entry; navigation wraps it at both ends.
     */
    private int menuIndex;
    private int logoIndex;
    /**
     * Frame counter for the current logo, reset each time the slideshow advances.
     */
    private int logoFrames;
    /**
     * Number of logos, set by configure; the constructor sizes logoImages from it right after
     * initScreens, so initScreens must already have set it.
     */
    private int logoCount;
    private String[] menuItems;
    private int menuY;
    private int highlightColor;
    private int textColor;
    private int marginX;
    private String saveName;
    private String[] footerTexts;
    private String[] extraTexts;

    private int[] logoColors;
    private String[] valueLabels;
    /**
     * Key code from keyPressed, or -999 once dispatchKeyState has consumed it; it is guarded by
     * the canvas lock because the event thread and the loop thread both write it.
     */
    private int pressedKey;
    private int releasedKey;
    /**
     * Counts frames in the current one-second window and drops back to 0 when the window rolls
     * over.
     */
    private int framesThisSecond;

    public MenuCanvas(GameMidlet midlet, boolean logoSlideshow) {
        // GameCanvas(false) keeps the normal key events, so input arrives through keyPressed and
        // keyReleased rather than through polling.
        super(false);
        this.midlet = midlet;
        this.setFullScreenMode(true);
        // GameCanvas.getGraphics returns the off-screen buffer; every draw goes there and reaches
        // the display only on flushGraphics in run.
        this.screenGraphics = this.getGraphics();
        this.screenGraphics.setFont(GameConfig.uiFont);

        midlet.playMusic("bei", true);

        // The subclass hook runs before logoCount and the texts are read below, so it is where
        // configure has to be called.
        this.initScreens();

        // Logo files are numbered from 1, so with logoCount 3 the paths end in logo1, logo2 and
        // logo3; without the slideshow the canvas opens straight on the main menu.
        if (logoSlideshow) {
            this.logoImages = new Image[this.logoCount];
            for (int i = 0; i < this.logoImages.length; i++) {
                this.logoImages[i] = GameUtil.loadImage("/menu/logo" + (i + 1));
            }
            this.state = 9;
        } else {
            this.state = 0;
        }

        this.menu = new ScrollDialog(0);
        this.selector = new ListMenu2(UiRenderer.palette);
        this.loadResources();
        this.background = GameUtil.loadImage("/menu/menu");
        new SaveGame();
        this.introSkipped = SaveGame.hasSave();

        // With a save present the main menu starts with its second entry highlighted instead of
        // the first.
        if (this.introSkipped) {
            this.menuIndex = 1;
        }

    }

    public abstract void loadResources();

    public abstract void initScreens();

    /**
     * Copies each array element by element into new arrays, so later changes to the caller's
     * arrays leave the canvas unaffected; a null array throws. The footer texts need at least
     * three entries for the sound prompt, and the extras need one for state 6.
     */
    public final void configure(int count, int[] colors, String[] items, int yPos,
            int highlight, int textCol, int marginPx, String name, String[] footers, String[] extras) {
        this.logoCount = count;
        this.logoColors = new int[colors.length];

        for (int i = 0; i < this.logoColors.length; i++) {
            this.logoColors[i] = colors[i];
        }

        this.menuItems = new String[items.length];

        for (int i = 0; i < this.menuItems.length; i++) {
            this.menuItems[i] = items[i];
        }

        this.menuY = yPos;
        this.highlightColor = highlight;
        this.textColor = textCol;
        this.marginX = marginPx;
        this.saveName = name;
        this.footerTexts = new String[footers.length];

        for (int i = 0; i < this.footerTexts.length; i++) {
            this.footerTexts[i] = footers[i];
        }

        this.extraTexts = new String[extras.length];

        for (int i = 0; i < this.extraTexts.length; i++) {
            this.extraTexts[i] = extras[i];
        }

    }

    /**
     * Copied like configure's arrays; the volume screen reads entries 0 and 1 and the list screen
     * reads entry 2, so at least three are needed before those states are shown.
     */
    public final void setValueLabels(String[] labels) {
        this.valueLabels = new String[labels.length];

        for (int i = 0; i < this.valueLabels.length; i++) {
            this.valueLabels[i] = labels[i];
        }

    }

    /**
     * Sets running before the thread starts, because run exits at once if the flag is still false.
     */
    public final void start2() {
        this.running = true;
        (new Thread(this)).start();
    }

    public void showNotify() {
    }

    /**
     * Called when the canvas leaves the display; when flagB is off and the loop is running, it
     * stops the music player and parks the canvas in the paused state 11.
     */
    public void hideNotify() {
        if (!GameConfig.flagB && this.running) {
            if (this.midlet.musicLevel != 0) {
                try {
                    this.midlet.player.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }

            // Remember where to return when the app comes back to the foreground
            if (!this.resumePending) {
                this.savedState = this.state;
                this.resumePending = true;
            }

            // run draws drawDialogFrame instead of render while paused, so screen logic, splash
            // handling and exit handling all wait until input restores savedState.
            this.state = 11;
        }

    }

    /**
     * The lock pairs with the conditional clear in dispatchKeyState, so a key that arrives while
     * the previous one is handled is not wiped out.
     */
    public void keyPressed(int keyCode) {
        synchronized (this) {
            this.pressedKey = keyCode;
        }
    }

    public void keyReleased(int keyCode) {
        this.releasedKey = keyCode;
    }

    public void pointerPressed(int x, int y) {
        this.pointerX = x;
        this.pointerY = y;
        this.pointerHeld = true;
    }

    public void pointerReleased(int x, int y) {
        this.releaseX = x;
        this.releaseY = y;
        this.pointerHeld = false;
        // Ends the pressed-cell highlight that render draws while pointerHeld is set.
        GameConfig.noneIndex = -1;
    }

    /**
     * Each pass draws, handles input for the resulting state, flushes the buffer and sleeps. Input
     * is handled after drawing, so a state change made by input shows on the next frame.
     */
    public void run() {
        long secondStart = System.currentTimeMillis();

        long t0;
        while (this.running) {
            t0 = System.currentTimeMillis();
            // State 11 is the paused overlay shown after hideNotify
            if (this.state == 11) {
                drawDialogFrame(this.screenGraphics);
            } else {
                this.render(this.screenGraphics);
            }

            long t2;
            // inputMode selects the input mode: keys only, pointer only, or both. In the last
            // case the pointer is handled before keys.
            if (GameConfig.inputMode == GameConfig.INPUT_KEYS) {
                this.dispatchKeyState(this.pressedKey);
                this.releaseMenuKey(this.releasedKey);
            } else if (GameConfig.inputMode == GameConfig.INPUT_POINTER) {
                this.dispatchPointer();
                this.releaseMenuPointer();
            } else if (GameConfig.inputMode == GameConfig.INPUT_BOTH) {
                this.dispatchPointer();
                this.releaseMenuPointer();
                this.dispatchKeyState(this.pressedKey);
                this.releaseMenuKey(this.releasedKey);
            }

            // Flushing after input keeps the frame that was drawn this pass.
            this.flushGraphics();
            t2 = System.currentTimeMillis();
            // The window restarts when a frame ends 1000 ms or more after secondStart.
            if (t2 - secondStart < 1000L) {
                ++this.framesThisSecond;
            } else {
                this.framesThisSecond = 0;
                secondStart = t2;
            }

            try {
                // Frames are paced to 32 ms: a 12 ms frame sleeps 20 ms, and a 40 ms frame still
                // sleeps 10 ms so other threads get time.
                if (t2 - t0 < 32L) {
                    Thread.sleep(32L - (t2 - t0));
                } else {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException e) {
            }
        }

    }

    /**
     * Handles a pending exit first, and otherwise draws the screen for the current state and then
     * the optional bottom strip image.
     */
    private void render(Graphics g) {
        // The order matters: music is silenced, openUrl runs only when hasSave is set, references
        // are dropped and the loop flag is cleared before the MIDlet is destroyed.
        if (this.exitRequested) {
            this.midlet.musicLevel = 0;
            this.midlet.applyVolume();
            if (this.hasSave) {
                this.midlet.openUrl(this.saveName);
            }
            this.releaseResources();

            this.running = false;
            this.exitRequested = false;
            this.midlet.notifyDestroyed();
        } else {
            // States with no case here, such as 8, draw nothing, and the previous buffer contents
            // stay on screen.
            switch(this.state) {
                case -3:
                    this.drawHeaderMenu(g);
                    break;
                case -1:
                    MenuCanvas.drawSaveConfirm(g);
                    break;
                case 0:
                    this.drawMainMenu(g);
                    break;
                case 1:
                    this.handleSplashEnd(g);
                    break;
                case 2:
                    this.handleSplashOrExit(g);
                    break;
                case 3:
                    this.drawSelectorScreen(g);
                    break;
                case 4:
                    this.drawValueScreen(g);
                    break;
                case 5:
                    this.drawListScreen(g);
                    break;
                case 6:
                    this.drawFooterScreen(g);
                    break;
                case 9:
                    this.drawLogoSlideshow(g);
                    break;
                case 10:
                    this.drawSoundPrompt(g);
            }

            // The strip image is drawn under the game area, starting at y = screenHeight, with the
            // clip widened to include it.
            if (GameConfig.bgImage != null) {
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight + GameConfig.bgImage.getHeight());
                g.drawImage(GameConfig.bgImage, 0, GameConfig.screenHeight, 20);
                // While a cell is pressed, the image is drawn again clipped to that cell's
                // rectangle and raised by half its height. With screenHeight 320 and an 80 px
                // image, the normal copy starts at y 320 and the raised copy at y 280, so inside
                // the cell the image's lower half shows where its upper half was.
                if (this.pointerHeld && GameConfig.noneIndex != -1) {
                    g.setClip(GameConfig.gridLayout[GameConfig.noneIndex][0], GameConfig.gridLayout[GameConfig.noneIndex][1],
                            GameConfig.gridLayout[GameConfig.noneIndex][2], GameConfig.gridLayout[GameConfig.noneIndex][3]);
                    g.drawImage(GameConfig.bgImage, 0, GameConfig.screenHeight - (GameConfig.bgImage.getHeight() >> 1), 20);
                }

                // Restores the widened clip so that later drawing is not limited to the pressed
                // cell.
                g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight + GameConfig.bgImage.getHeight());
            }

        }
    }

    /**
     * Called after showMain; it calls onReset on the splash before releasing the panel.
     */
    private void disposeCanvas() {
        if (this.screenGraphics != null) {
            this.screenGraphics = null;
        }

        if (this.midlet != null) {
            this.midlet = null;
        }

        if (this.splash != null) {
            this.splash.onReset();
            this.splash = null;
        }

    }

    /**
     * Drops the menu's images, strings and widgets, including each array slot; it runs before
     * loadMain so those objects are no longer referenced here while the game loads.
     */
    private void releaseResources() {
        int i;
        if (this.menu != null) {
            this.menu = null;
        }

        if (this.background != null) {
            this.background = null;
        }

        if (this.logoImages != null) {
            for (i = 0; i < this.logoImages.length; ++i) {
                this.logoImages[i] = null;
            }

            this.logoImages = null;
        }

        if (this.menuItems != null) {
            for (i = 0; i < this.menuItems.length; ++i) {
                this.menuItems[i] = null;
            }

            this.menuItems = null;
        }

        if (this.saveName != null) {
            this.saveName = null;
        }

        if (this.footerTexts != null) {
            for (i = 0; i < this.footerTexts.length; ++i) {
                this.footerTexts[i] = null;
            }

            this.footerTexts = null;
        }

        if (this.extraTexts != null) {
            for (i = 0; i < this.extraTexts.length; ++i) {
                this.extraTexts[i] = null;
            }

            this.extraTexts = null;
        }

        if (this.selector != null) {
            this.selector = null;
        }

        if (this.logoColors != null) {
            this.logoColors = null;
        }

    }

    /**
     * Up and left move to the previous entry and down and right to the next, wrapping around. With
     * six items, index 0 going up becomes 5.
     */
    private void handleKeyNavigate(int key) {
        if (key == GameConfig.arrowUp || key == GameConfig.keyUp || key == GameConfig.arrowLeft || key == GameConfig.keyLeft) {
            --this.menuIndex;
            if (this.menuIndex < 0) {
                this.menuIndex = this.menuItems.length - 1;
            }
        } else if (key == GameConfig.arrowDown || key == GameConfig.keyDown || key == GameConfig.arrowRight || key == GameConfig.keyRight) {
            ++this.menuIndex;
            if (this.menuIndex > this.menuItems.length - 1) {
                this.menuIndex = 0;
            }
        } else if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
            // Entries 0 and 1 stop the music player when the music level is not 0, because they
            // lead into the splash and game load.
            switch(this.menuIndex) {
                case 0:
                    // With a save present, starting goes first to the overwrite confirmation in
                    // state -1, otherwise straight to the splash in state 1.
                    if (this.introSkipped) {
                        this.state = -1;
                    } else {
                        this.state = 1;
                        if (this.midlet.musicLevel != 0) {
                            try {
                                this.midlet.player.stop();
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 1:
                    // State 2 uses loadMain(false) when a save exists and loadMain(true)
                    // otherwise.
                    this.state = 2;
                    if (this.midlet.musicLevel != 0) {
                        try {
                            this.midlet.player.stop();
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    this.state = 3;
                    break;
                case 3:
                    this.state = 4;
                    break;
                case 4:
                    this.state = 5;
                    break;
                case 5:
                    // A six-item menu opens the exit confirmation here; a longer menu either
                    // requests exit, when hasSave is set, or calls openUrl with saveName.
                    if (this.menuItems.length == 6) {
                        this.state = 6;
                    } else if (this.hasSave) {
                        this.exitRequested = true;
                    } else {
                        this.midlet.openUrl(this.saveName);
                    }
                    break;
                case 6:
                    // Only a seven-item menu reaches the confirmation from entry 6; other lengths
                    // set state 8.
                    if (this.menuItems.length != 7) {
                        this.state = 8;
                    } else {
                        this.state = 6;
                    }
                    break;
                case 7:
                    this.state = 6;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Adjusts musicLevel one step and clamps it to 0..3, the range that drawValueScreen uses to
     * index sizeOptions. applyVolume runs after every step, even when the clamp left the level
     * unchanged.
     */
    private void handleKeyValue(int key) {
        if (key == GameConfig.arrowUp || key == GameConfig.keyUp || key == GameConfig.arrowLeft || key == GameConfig.keyLeft) {
            --this.midlet.musicLevel;
            if (this.midlet.musicLevel < 0) {
                this.midlet.musicLevel = 0;
            }

            this.midlet.applyVolume();
        } else if (key == GameConfig.arrowDown || key == GameConfig.keyDown || key == GameConfig.arrowRight || key == GameConfig.keyRight) {
            ++this.midlet.musicLevel;
            if (this.midlet.musicLevel > 3) {
                this.midlet.musicLevel = 3;
            }

            this.midlet.applyVolume();
        } else if (key == GameConfig.keyBack) {
            this.state = 0;
        }

    }

    /**
     * OK confirms the exit through exitRequested; Back returns to the main menu.
     */
    private void handleKeyExit(int key) {
        if (key == GameConfig.keyOk) {
            this.exitRequested = true;
        } else if (key == GameConfig.keyBack) {
            this.state = 0;
        }

    }

    /**
     * Touch version of handleKeyNavigate. Two regions act as previous, two as next, and regionFire
     * or pointerYes chooses the entry.
     */
    private void handleTouchNavigate(int x, int y) {
        if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true) || GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
            --this.menuIndex;
            if (this.menuIndex < 0) {
                this.menuIndex = this.menuItems.length - 1;
            }
        } else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true) || GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
            ++this.menuIndex;
            if (this.menuIndex > this.menuItems.length - 1) {
                this.menuIndex = 0;
            }
        } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            // For entries 0 to 4 and 6 to 7 the table matches the key version; entry 5 opens state
            // 6 with six items and otherwise calls openUrl with saveName.
            switch(this.menuIndex) {
                case 0:
                    if (this.introSkipped) {
                        this.state = -1;
                    } else {
                        this.state = 1;
                        if (this.midlet.musicLevel != 0) {
                            try {
                                this.midlet.player.stop();
                            } catch (MediaException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 1:
                    this.state = 2;
                    if (this.midlet.musicLevel != 0) {
                        try {
                            this.midlet.player.stop();
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    this.state = 3;
                    break;
                case 3:
                    this.state = 4;
                    break;
                case 4:
                    this.state = 5;
                    break;
                case 5:
                    if (this.menuItems.length == 6) {
                        this.state = 6;
                    } else {
                        this.midlet.openUrl(this.saveName);
                    }
                    break;
                case 6:
                    if (this.menuItems.length != 7) {
                        this.state = 8;
                    } else {
                        this.state = 6;
                    }
                    break;
                case 7:
                    this.state = 6;
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Tap version of handleKeyValue with the same 0..3 clamp; the pointerNo region returns to the
     * main menu.
     */
    private void handleTouchValue(int x, int y) {
        if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true) || GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
            --this.midlet.musicLevel;
            if (this.midlet.musicLevel < 0) {
                this.midlet.musicLevel = 0;
            }

            this.midlet.applyVolume();
        } else if (GameUtil.hitTest(x, y, GameConfig.regionRight, true) || GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
            ++this.midlet.musicLevel;
            if (this.midlet.musicLevel > 3) {
                this.midlet.musicLevel = 3;
            }

            this.midlet.applyVolume();
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.state = 0;
        }

    }

    /**
     * Draws the pause overlay from menuLabels; drawMode 1 adds a title and uses a wider panel at a
     * fixed y of 120, and drawMode 2 uses a 176 px panel offset by offsetY. Any other drawMode
     * draws only the sprite.
     */
    private static void drawDialogFrame(Graphics g) {
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, GameConfig.menuLabels[0], GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 23, 120, 194, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, GameConfig.menuLabels[1], GameConfig.screenWidth >> 1, 125, 17, 16777215, 0);
            GameUtil.drawText(g, GameConfig.menuLabels[2], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 130, 17, 16777215, 0);
        } else if (GameConfig.drawMode == 2) {
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 0, GameConfig.offsetY + 35, 176, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, GameConfig.menuLabels[1], GameConfig.screenWidth >> 1, GameConfig.offsetY + 40, 17, 16777215, 0);
            GameUtil.drawText(g, GameConfig.menuLabels[2], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 45 + GameConfig.offsetY, 17, 16777215, 0);
        }

    }

    /**
     * Fills the screen with the logo's color and centers the logo image (anchor 3 is
     * HCENTER|VCENTER). At 32 ms per frame each logo stays for roughly 1.6 s.
     */
    private void drawLogoSlideshow(Graphics g) {
        // Each logo stays for about 50 frames
        if (this.logoFrames++ > 50) {
            this.logoFrames = 0;
            ++this.logoIndex;
        }

        // When logoCount is 0 this switches to the sound prompt on the first frame, without
        // touching the color or image arrays.
        if (this.logoIndex >= this.logoCount) {
            this.state = 10;
        } else {
            g.setColor(this.logoColors[this.logoIndex]);
            g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            g.drawImage(this.logoImages[this.logoIndex], GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 3);
        }

    }

    /**
     * Black screen with footer texts 0 to 2: the first near the middle and the other two in the
     * bottom-left and bottom-right corners, which match the OK and Back choices in handleSoftKey.
     */
    private void drawSoundPrompt(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        GameUtil.drawText(g, this.footerTexts[0], GameConfig.screenWidth >> 1, (GameConfig.screenHeight >> 1) - 30, 17, 16777215, 0);
        GameUtil.drawText(g, this.footerTexts[1], 6, GameConfig.screenHeight - 3, 36, 16777215, 0);
        GameUtil.drawText(g, this.footerTexts[2], GameConfig.screenWidth - 3, GameConfig.screenHeight - 3, 40, 16777215, 0);
    }

    /**
     * Draws the background centered, a bar spanning the screen minus marginX on each side, the
     * highlighted item's text centered in the bar, and a blinking bar around that text.
     */
    private void drawMainMenu(Graphics g) {
        g.drawImage(this.background, GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 3);
        // flagA picks a filled alpha rectangle over the background; otherwise an opaque rectangle
        // in highlightColor is drawn.
        if (GameConfig.flagA) {
            GameUtil.fillAlpha(g, this.marginX, this.menuY, GameConfig.screenWidth - (this.marginX << 1),
                    GameConfig.uiFont.getHeight() + 3, -939524096);
        } else {
            g.setColor(this.highlightColor);
            g.fillRect(this.marginX, this.menuY, GameConfig.screenWidth - (this.marginX << 1), GameConfig.uiFont.getHeight() + 3);
        }

        g.setColor(this.textColor);
        g.drawString(this.menuItems[this.menuIndex], GameConfig.screenWidth >> 1, this.menuY + 1, 17);
        // Bar width: item text plus two wide glyphs of padding
        int barWidth = 0;

        for (int i = 0; i < 2; ++i) {
            barWidth += GameConfig.uiFont.charWidth('\u56fd');
        }

        for (int i = 0; i < this.menuItems[this.menuIndex].length(); ++i) {
            barWidth += GameConfig.uiFont.charWidth(this.menuItems[this.menuIndex].charAt(i));
        }

        // The blink bar is centered on the screen and on the row, which is font height plus 3.
        // With a 16 px wide glyph and a four-character item of 8 px per character, the width is 32
        // + 32 = 64, and it starts 32 px left of center.
        UiRenderer.drawBlinkBar(g, (GameConfig.screenWidth >> 1) - (barWidth >> 1), this.menuY + (GameConfig.uiFont.getHeight() + 3 >> 1) - (UiRenderer.getBlinkHeight() >> 1), barWidth, true);
    }

    /**
     * Shows the current music level through sizeOptions, so musicLevel must stay within that
     * array; the layout follows drawMode like drawDialogFrame.
     */
    private void drawValueScreen(Graphics g) {
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<" + this.menuItems[this.menuIndex] + ">", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 23, 120, 194, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, this.valueLabels[0] + "\uff1a< " + this.midlet.sizeOptions[this.midlet.musicLevel] + " >", GameConfig.screenWidth >> 1, 125, 17, 16777215, 0);
            GameUtil.drawText(g, this.valueLabels[1], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 130, 17, 16777215, 0);
        } else if (GameConfig.drawMode == 2) {
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 0, GameConfig.offsetY + 35, 176, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, this.valueLabels[0] + "\uff1a< " + this.midlet.sizeOptions[this.midlet.musicLevel] + " >", GameConfig.screenWidth >> 1, GameConfig.offsetY + 40, 17, 16777215, 0);
            GameUtil.drawText(g, this.valueLabels[1], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 45 + GameConfig.offsetY, 17, 16777215, 0);
        }

        UiRenderer.drawMeterRight(g, 0);
    }

    private void drawListScreen(Graphics g) {
        UiRenderer.paintSprite(g);
        UiRenderer.drawMeterRight(g, 0);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<" + this.menuItems[this.menuIndex] + ">", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
        }

        // The scroll dialog shows valueLabels[2] as its title and the publisher info as its body;
        // handleKeyMenuAlt and handleTouchMenuAlt scroll it and close it back to the main menu.
        this.menu.drawPlain(g, this.valueLabels[2], HelpData.publisherInfo);
    }

    /**
     * Lists the titles in HelpData.pages[0] through selector, 3 rows tall; choosing one opens
     * state -3.
     */
    private void drawSelectorScreen(Graphics g) {
        UiRenderer.paintSprite(g);
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 1);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<" + this.menuItems[this.menuIndex] + ">", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
            this.selector.drawList(g, HelpData.pages[0], GameConfig.offsetX + 23, GameConfig.offsetY + 120, 194, 3);
        } else if (GameConfig.drawMode == 2) {
            this.selector.drawList(g, HelpData.pages[0], GameConfig.offsetX + 0, GameConfig.offsetY + 30, 176, 3);
        }

    }

    private void drawHeaderMenu(Graphics g) {
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<" + this.menuItems[this.menuIndex] + ">", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
        }

        UiRenderer.drawMeterRight(g, 0);
        // The same selected index reads both pages[0] and pages[1], so the second array needs at
        // least as many entries as the first.
        this.menu.drawPlain(g, HelpData.pages[0][this.selector.getSelected()], HelpData.pages[1][this.selector.getSelected()]);
    }

    /**
     * Exit confirmation: a panel centered on the middle of the screen, with extraTexts[0] drawn at
     * its center line.
     */
    private void drawFooterScreen(Graphics g) {
        UiRenderer.paintSprite(g);
        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 4);
        if (GameConfig.drawMode == 1) {
            // The top is screenHeight/2 minus half a font height rounded up. For example 320 and 16
            // give 152, so the 32 px panel spans 152 to 184 around the text drawn at 160.
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 23, (GameConfig.screenHeight >> 1) + 0 - GameConfig.uiFont.getHeight() + (GameConfig.uiFont.getHeight() >> 1), 194, GameConfig.uiFont.getHeight() << 1, true);
        } else if (GameConfig.drawMode == 2) {
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 0, (GameConfig.screenHeight >> 1) + 0 - GameConfig.uiFont.getHeight() + (GameConfig.uiFont.getHeight() >> 1), 176, GameConfig.uiFont.getHeight() << 1, true);
        }

        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<" + this.menuItems[this.menuIndex] + ">", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
        }

        GameUtil.drawText(g, this.extraTexts[0], GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 17, 16777215, 0);
    }

    /**
     * Overwrite confirmation shown before a new game when a save exists; it uses the same two
     * layouts as drawDialogFrame, with fixed texts.
     */
    private static void drawSaveConfirm(Graphics g) {
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            GameUtil.drawText(g, "<G\u1ee3i \u00fd>", GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 23, 120, 194, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, "\u0110\u00e3 c\u00f3 d\u1eef li\u1ec7u l\u01b0u, s\u1ebd b\u1ecb ghi \u0111\u00e8", GameConfig.screenWidth >> 1, 125, 17, 16777215, 0);
            GameUtil.drawText(g, "B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn kh\u00f4ng?", GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 130, 17, 16777215, 0);
        } else if (GameConfig.drawMode == 2) {
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 0, GameConfig.offsetY + 35, 176, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, "\u0110\u00e3 c\u00f3 t\u1ec7p l\u01b0u, s\u1ebd b\u1ecb ghi \u0111\u00e8.", GameConfig.screenWidth >> 1, GameConfig.offsetY + 40, 17, 16777215, 0);
            GameUtil.drawText(g, "C\u00f3 x\u00e1c nh\u1eadn kh\u00f4ng?", GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 45 + GameConfig.offsetY, 17, 16777215, 0);
        }

        UiRenderer.drawMeterRight(g, 0);
        UiRenderer.drawMeter(g, 4);
    }

    /**
     * Handles state -1: OK stops the music and starts the splash in state 1, and Back returns to
     * the main menu.
     */
    private void handleKeyLogo(int key) {
        if (key == GameConfig.keyOk) {
            this.state = 1;
            if (this.midlet.musicLevel != 0) {
                try {
                    this.midlet.player.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
        } else if (key == GameConfig.keyBack) {
            this.state = 0;
        }

    }

    /**
     * The dialog receives every key first so it can scroll; Back, Fire or Center then returns to
     * the selector list, and resetting the scroll makes the next page open at its top.
     */
    private void handleKeyMenu(int key) {
        this.menu.onKeyPress(key);
        if (key == GameConfig.keyBack || key == GameConfig.keyFire || key == GameConfig.keyCenter) {
            this.state = 3;
            this.menu.resetScroll();
        }

    }

    /**
     * Same as handleKeyMenu for the state 5 dialog, but it closes to the main menu.
     */
    private void handleKeyMenuAlt(int key) {
        this.menu.onKeyPress(key);
        if (key == GameConfig.keyBack || key == GameConfig.keyFire || key == GameConfig.keyCenter) {
            this.state = 0;
            this.menu.resetScroll();
        }

    }

    private void handleKeySelector(int key) {
        // The selector sees the key before the checks below, so Fire opens the entry it has just
        // applied that key to.
        this.selector.handleKey(key);
        if (key == GameConfig.keyBack) {
            this.selector.reset();
            this.state = 0;
        } else if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
            this.state = -3;
        }

    }

    /**
     * Drives the splash in state 1: the halfway flag is cleared before loadMain, so the load
     * starts only once even though this runs every frame.
     */
    private void handleSplashEnd(Graphics g) {
        this.splash.drawFrame(g);
        if (this.splash.halfway) {
            this.splash.halfway = false;
            this.releaseResources();
            this.midlet.loadMain(true);
        } else if (this.splash.completed) {
            this.midlet.applyVolume();
            this.running = false;
            this.midlet.showMain();
            this.disposeCanvas();
        }

    }

    /**
     * State 2: without a save it behaves like state 1; with one it follows the same steps but
     * calls loadMain(false).
     */
    private void handleSplashOrExit(Graphics g) {
        if (!this.introSkipped) {
            this.handleSplashEnd(g);
        } else {
            this.splash.drawFrame(g);
            if (this.splash.halfway) {
                this.splash.halfway = false;
                this.releaseResources();
                this.midlet.loadMain(false);
            } else if (this.splash.completed) {
                this.midlet.applyVolume();
                this.running = false;
                this.midlet.showMain();
                this.disposeCanvas();
            }
        }

    }

    /**
     * Routes the pending key to the handler for the current state. It runs every frame even with
     * no key, and then the handlers receive -999.
     */
    private void dispatchKeyState(int key) {
        switch(this.state) {
            case -3:
                this.handleKeyMenu(key);
                break;
            case -1:
                this.handleKeyLogo(key);
                break;
            case 0:
                this.handleKeyNavigate(key);
                break;
            case 3:
                this.handleKeySelector(key);
                break;
            case 4:
                this.handleKeyValue(key);
                break;
            case 5:
                this.handleKeyMenuAlt(key);
                break;
            case 6:
                this.handleKeyExit(key);
                break;
            case 10:
                this.handleSoftKey(key);
                break;
            case 11:
                // In the paused state any real key resumes: the saved state returns and
                // applyVolume runs again, since hideNotify stopped the player.
                if (key != -999) {
                    this.state = this.savedState;
                    this.midlet.applyVolume();
                    this.resumePending = false;
                }
        }

        // -999 marks "no pending input"
        synchronized (this) {
            // pressedKey is cleared only if it still holds the key just handled; a newer key set
            // meanwhile by keyPressed stays for the next frame.
            if (this.pressedKey == key) {
                this.pressedKey = -999;
            }
        }
    }

    /**
     * Only the two scroll-dialog states forward key releases; the release is then discarded
     * whatever the state.
     */
    private void releaseMenuKey(int key) {
        switch(this.state) {
            case -3:
                this.menu.onKeyRelease(key);
                break;
            case 5:
                this.menu.onKeyRelease(key);
        }

        this.releasedKey = -999;
    }

    /**
     * pointerNo or regionFire leaves the dialog and resets its scroll.
     */
    private void handleTouchMenu(int x, int y) {
        // The press goes to the dialog before the close regions are tested, as in the key version.
        this.menu.onPointerPress(x, y);
        if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.state = 3;
            this.menu.resetScroll();
        }

    }

    /**
     * Tap version of handleKeyLogo for the overwrite confirmation.
     */
    private void handleTouchLogo(int x, int y) {
        if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.state = 1;
            if (this.midlet.musicLevel != 0) {
                try {
                    this.midlet.player.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.state = 0;
        }

    }

    /**
     * Tap version of handleKeyMenuAlt: pointerNo or regionFire closes the dialog to the main menu.
     */
    private void handleTouchMenuAlt(int x, int y) {
        this.menu.onPointerPress(x, y);
        if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.state = 0;
            this.menu.resetScroll();
        }

    }

    /**
     * pointerNo resets the selector and returns to the main menu; regionFire or pointerYes opens
     * the chosen page in state -3.
     */
    private void handleTouchSelector(int x, int y) {
        this.selector.handlePointer(x, y);
        if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.selector.reset();
            this.state = 0;
        } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.state = -3;
        }

    }

    /**
     * pointerYes confirms the exit and pointerNo returns to the main menu.
     */
    private void handleTouchExit(int x, int y) {
        if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.exitRequested = true;
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.state = 0;
        }

    }

    /**
     * Sound prompt answer: OK sets music level 2 and applies it, and Back sets level 0 without
     * calling applyVolume; both go to the main menu.
     */
    private void handleSoftKey(int key) {
        if (key == GameConfig.keyOk) {
            this.midlet.musicLevel = 2;
            this.midlet.applyVolume();
            this.state = 0;
        } else if (key == GameConfig.keyBack) {
            this.midlet.musicLevel = 0;
            this.state = 0;
        }

    }

    /**
     * Tap version of handleSoftKey with the same levels.
     */
    private void handleTouchCommand(int x, int y) {
        if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.midlet.musicLevel = 2;
            this.midlet.applyVolume();
            this.state = 0;
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.midlet.musicLevel = 0;
            this.state = 0;
        }

    }

    /**
     * Routes the last tap to the handler for the current state and then clears it to -999, so each
     * tap is handled at most once.
     */
    public final void dispatchPointer() {
        switch(this.state) {
            case -3:
                this.handleTouchMenu(this.pointerX, this.pointerY);
                break;
            case -1:
                this.handleTouchLogo(this.pointerX, this.pointerY);
                break;
            case 0:
                this.handleTouchNavigate(this.pointerX, this.pointerY);
                break;
            case 3:
                this.handleTouchSelector(this.pointerX, this.pointerY);
                break;
            case 4:
                this.handleTouchValue(this.pointerX, this.pointerY);
                break;
            case 5:
                this.handleTouchMenuAlt(this.pointerX, this.pointerY);
                break;
            case 6:
                this.handleTouchExit(this.pointerX, this.pointerY);
                break;
            case 10:
                this.handleTouchCommand(this.pointerX, this.pointerY);
                break;
            case 11:
                // A real tap, meaning pointerX is not -999, ends the pause in the same way as a
                // key does in dispatchKeyState.
                if (this.pointerX != -999) {
                    this.state = this.savedState;
                    this.midlet.applyVolume();
                    this.resumePending = false;
                }
        }

        this.pointerY = -999;
        this.pointerX = -999;
    }

    /**
     * Lets the scroll dialog in states -3 and 5 clear its scroll flags from the release position,
     * then clears that position.
     */
    public final void releaseMenuPointer() {
        switch(this.state) {
            case -3:
                this.menu.clearScrollFlags(this.releaseX);
                break;
            case 5:
                this.menu.clearScrollFlags(this.releaseX);
        }

        this.releaseY = -999;
        this.releaseX = -999;
    }
}
