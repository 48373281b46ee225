/*
 * Runs one game session on a full-screen canvas. A single thread loop draws the screen for the
 * current state, hands the buffered key and pointer events to that state's handler, flushes the
 * buffer and sleeps to hold the frame period. The state field indexes the screen constants, and
 * returnTo records, for each state, the state it was opened from, so closing or backing out
 * returns there. Screens and the map scene talk to the loop through flags (screenChanged with
 * nextScreen, closeRequested, mapChangePending, alarmRaised, requestedState) that render consumes
 * at the start of a frame. Map changes and save loads both pass through the loading state, whose
 * halfway frame does the heavy work.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;

import zenmeRix.main.GameMidlet;

/**
 * Base for the in-game canvas, built like MenuCanvas: one thread redraws and reads input about
 * every 32 ms, and state picks the screen drawn and the handler used for keys and taps. Screens
 * ask for a switch with nextScreen + screenChanged, or close with closeRequested; the canvas then
 * returns to the state the closed screen was opened from.
 */
public abstract class GameCanvas3 extends GameCanvas implements Runnable {
    public GameMidlet midlet;
    /**
     * Screen drawn and fed input each frame: one of the constants below, or -99 while paused by
     * hideNotify.
     */
    public int state;
    /**
     * Written only on the first hideNotify of a pause, so a second hide cannot overwrite it with
     * -99.
     */
    public int savedState;
    public boolean resumePending;
    /**
     * Read only when screenChanged is set; render puts it back to -1 before acting on it.
     */
    public int nextScreen = -1;
    public boolean screenChanged;
    public boolean closeRequested;
    /**
     * Set by changeMap and consumed by render, which turns it into startLoading(false).
     */
    public boolean mapChangePending;
    /**
     * These values are the case labels in render and the dispatch methods, and indexes into
     * returnTo, whose 18 slots cover 0 to 17.
     */
    public final int playState = 0;
    public final int menuState = 1;
    public final int altMenuState = 2;
    public final int sellScreen = 3;
    public final int battleState = 4;
    public final int titleScreen = 5;
    public final int shopState = 6;
    public final int smsState = 7;
    public final int synthState = 8;
    public final int firstMapScreen = 9;
    public final int saveScreen = 10;
    public final int mainScreen = 11;
    public final int altScreen = 12;
    public final int bigMapState = 13;
    public final int areaState = 14;
    public final int introState = 15;
    public final int loadState = 16;
    public final int endingState = 17;
    public boolean hasMotorbike;
    public boolean canOpenAllChests;
    public boolean doubleExp;
    public boolean levelCapBroken;
    public boolean skillMode;
    public boolean gameStarted;
    public int purchasePoints;
    /**
     * Sized by GameConfig.score in newGameData.
     */
    public boolean[] shownFlags;
    public Party party;
    public Game world;
    public BaseScreen battle;
    /** Target of the pending or last map change. */
    public int mapId;
    public int variant;
    public CharacterPanel charPanel;
    public SmsPanel smsPanel;
    public ShopCategoryPanel shopPanel;
    public InventoryScreen sellPanel;
    public EquipSynthMenu synthPanel;
    public StageData areaMap;
    public Widget bigMap;
    public IntroScene intro;
    public EndingScreen ending;
    public LoadingScreen loading;
    public String currentTrack;
    /** Key held down (for walking), 0 when none. */
    public int heldKey;
    /**
     * returnTo[s] is the state that was current when s was opened; open and showDialog write it,
     * while closeCurrent, switchTo and the service handlers read it.
     */
    private int[] returnTo = new int[18];
    /**
     * Set by startLoading and read once, at the loading screen's halfway frame.
     */
    private boolean loadFromSave;
    private boolean running;
    private Graphics screenGraphics;
    private ListMenu2 serviceList;
    /**
     * -999 means no event for every buffered input field below; the dispatch methods return early
     * on it, and run resets the fields to it after each frame.
     */
    private int pressedKey = -999;
    private int releasedKey = -999;
    public boolean pointerHeld;
    public int pointerX = -999;
    public int pointerY = -999;
    public int releaseX = -999;
    public int releaseY = -999;

    /**
     * Built on the menu thread at the splash's halfway point: loads synchronously, but neither
     * shows itself nor starts the thread (start does that).
     */
    public GameCanvas3(GameMidlet midlet, boolean newGame) {
        // false keeps key events delivered to keyPressed and keyReleased instead of being
        // suppressed.
        super(false);
        this.midlet = midlet;
        this.setFullScreenMode(true);
        // Off-screen buffer of the GameCanvas; nothing drawn on it shows until flushGraphics in
        // run.
        this.screenGraphics = this.getGraphics();
        this.screenGraphics.setFont(GameConfig.uiFont);
        this.serviceList = new ListMenu2(UiRenderer.palette);
        // Runs last because the subclass uses midlet and this canvas (IntroScene, SaveGame,
        // playMusic).
        this.initScreens(newGame);
    }

    /** New game (true) or a loaded save (false): fills the game data and picks the first state. */
    public abstract void initScreens(boolean newGame);

    /** new SmsShop(this, ...): SmsShop takes the concrete canvas. */
    public abstract SmsPanel createSmsPanel(int smsIndex, int returnState, int cancelState);

    /** new BigMapScreen(this): BigMapScreen takes the concrete canvas. */
    public abstract Widget createBigMap();

    public final void start() {
        // Set before the thread starts because run exits as soon as it reads false.
        this.running = true;
        (new Thread(this)).start();
    }

    /**
     * Nothing to do here: a paused game resumes on the next key or tap, through dispatchKey or
     * dispatchPointer in state -99.
     */
    public void showNotify() {
    }

    /**
     * Same guard as MenuCanvas.hideNotify, with the pause state -99.
     */
    public void hideNotify() {
        // Skipped when GameConfig.flagB is set or the loop is not running yet or any more.
        if (!GameConfig.flagB && this.running) {
            if (this.midlet.musicLevel != 0) {
                try {
                    this.midlet.player.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            }

            // A second hide during the same pause leaves the state saved by the first.
            if (!this.resumePending) {
                this.savedState = this.state;
                this.resumePending = true;
            }

            // The loop then draws only the pause overlay until the next input.
            this.state = -99;
        }
    }

    public void keyPressed(int keyCode) {
        // Locked because run clears pressedKey under the same lock, and only when no new press
        // replaced it.
        synchronized (this) {
            this.pressedKey = keyCode;
        }
        // Tracks the key held down for continuous walking, apart from the one-shot pressedKey.
        this.heldKey = keyCode;
    }

    public void keyReleased(int keyCode) {
        this.releasedKey = keyCode;
        // Releasing a different key leaves the last pressed key held.
        if (this.heldKey == keyCode) {
            this.heldKey = 0;
        }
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
        // Clears the highlighted grid cell that render draws while the pointer is held.
        GameConfig.noneIndex = -1;
    }

    /**
     * Open an SMS item: the purchase screen for smsIndex, which later asks for returnState (sent)
     * or cancelState (cancelled) through nextScreen. The screen it is opened from stays alive.
     */
    public final void showDialog(int smsIndex, int returnState, int cancelState, boolean unused) {
        // An SMS panel already open is released before the new one replaces it.
        if (this.smsPanel != null) {
            this.smsPanel.release();
        }
        this.smsPanel = this.createSmsPanel(smsIndex, returnState, cancelState);
        // Opening from inside the SMS state keeps the earlier opener. For example, from the
        // service menu (2) returnTo[7] becomes 2, and a second SMS opened over it still returns to
        // 2.
        if (this.state != this.smsState) {
            this.returnTo[this.smsState] = this.state;
        }
        this.state = this.smsState;
    }

    /** Requests a map change; the loop runs the loading screen and builds the map. */
    public final void changeMap(int mapId, int variant) {
        // Nothing switches here; the next render starts the loading screen, whose halfway frame
        // builds map mapId, variant.
        this.mapId = mapId;
        this.variant = variant;
        this.mapChangePending = true;
    }

    /** Starts the track unless it is already the current one. */
    public final void playTrack(String name) {
        // name must not be null; a null currentTrack never equals it, so clearing currentTrack
        // forces a replay, as drawLoading does.
        if (!name.equals(this.currentTrack)) {
            this.currentTrack = name;
            this.midlet.playMusic(name, true);
            this.midlet.applyVolume();
        }
    }

    /**
     * Resets every game table for a new game: the party with Vạn Ngọc and Triển Vân (scene 1 walks
     * party slot 2 up to Vạn Ngọc and has heads 1 and 3 speak), no flags, progress 0.
     */
    public final void newGameData() {
        PlayerStats.reset();
        SkillBook.reset();
        EventLog.reset();
        // every hero's talent list: the SkillTable rows of that hero
        for (int i = 0; i < SkillTable.skills.length; i++) {
            // Column 4 of each SkillTable row is parsed as an int and paired with the row index; a
            // non-numeric value throws NumberFormatException.
            EventLog.addEntry(Integer.parseInt(SkillTable.skills[i][4]), i);
        }
        SkillData.registerSpiritItems();
        EquipTable.reset();
        SkillProgress.reset();
        StoryProgress.value = 0;
        // One flag per entry of GameConfig.score, all false.
        this.shownFlags = new boolean[GameConfig.score];
        this.hasMotorbike = false;
        this.canOpenAllChests = false;
        this.doubleExp = false;
        this.levelCapBroken = false;
        this.purchasePoints = 0;
        this.skillMode = false;
        this.gameStarted = false;
        this.party = new Party();
        this.party.setMember(0, 0);
        this.party.setMember(1, 2);
        // level, exp needed, attack, defence, hp, mp, strength, constitution, vitality,
        // intellect, wisdom, hit, dodge, crit, crit damage, block, soul power
        for (int i = 0; i < GameConfig.labelTable.length; i++) {
            // Every row of the stat table starts with the same 17 values, one per label of the
            // comment above.
            PlayerStats.setup(i, 1, 100, 60, 50, 500, 100, 10, 10, 10, 10, 10, 90, 5, 5, 150, 5, 0);
        }
        // each hero's starting battle skill (the SkillTable rows that are prerequisites only)
        SkillTable2.applyEffect(0, 4);
        SkillTable2.applyEffect(1, 10);
        SkillTable2.applyEffect(2, 16);
        SkillTable2.applyEffect(3, 22);
        SkillTable2.applyEffect(3, 23);
        SkillTable2.applyEffect(4, 28);
    }

    public void run() {
        while (this.running) {
            // Start time of the frame, for the sleep at the end.
            long t0 = System.currentTimeMillis();
            // While paused, render and its switch handling do not run, so pending requests wait
            // until the game resumes.
            if (this.state == -99) {
                this.drawPause(this.screenGraphics);
            } else {
                this.render(this.screenGraphics);
            }

            // backToTitle inside render clears running; this frame then skips input, flushing and
            // sleeping.
            if (!this.running) {
                break;
            }

            // A single snapshot, so the check below can tell whether another press arrived during
            // dispatch.
            int key = this.pressedKey;
            // The input mode picks which buffered events are delivered; INPUT_BOTH delivers
            // pointer events before keys.
            if (GameConfig.inputMode == GameConfig.INPUT_KEYS) {
                this.dispatchKey(key);
                this.dispatchKeyRelease(this.releasedKey);
            } else if (GameConfig.inputMode == GameConfig.INPUT_POINTER) {
                this.dispatchPointer(this.pointerX, this.pointerY);
                this.dispatchPointerRelease(this.releaseX, this.releaseY);
            } else if (GameConfig.inputMode == GameConfig.INPUT_BOTH) {
                this.dispatchPointer(this.pointerX, this.pointerY);
                this.dispatchPointerRelease(this.releaseX, this.releaseY);
                this.dispatchKey(key);
                this.dispatchKeyRelease(this.releasedKey);
            }
            // a key pressed while the last one was dispatched waits for the next frame
            synchronized (this) {
                // Example: key A is snapshotted, then keyPressed(B) runs during dispatch;
                // pressedKey is B, not A, so B survives to the next frame.
                if (this.pressedKey == key) {
                    this.pressedKey = -999;
                }
            }
            this.releasedKey = -999;
            this.pointerX = -999;
            this.pointerY = -999;
            this.releaseX = -999;
            this.releaseY = -999;

            // The frame drawn at the top is shown only now, so the effects of input handled this
            // frame show up in the next drawing.
            this.flushGraphics();
            long t2 = System.currentTimeMillis();
            try {
                // GameConfig.timerA is the frame period (32 ms when unset)
                long frame = GameConfig.timerA > 0 ? GameConfig.timerA : 32L;
                // With timerA unset and a 20 ms frame, the sleep is 12 ms; a 40 ms frame still
                // sleeps 10 ms instead of none.
                if (t2 - t0 < frame) {
                    Thread.sleep(frame - (t2 - t0));
                } else {
                    Thread.sleep(10L);
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /** The paused overlay, laid out as MenuCanvas's (drawMode 1 and 2). */
    private void drawPause(Graphics g) {
        // Full-screen clip, since the last frame may have left a narrower one.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        UiRenderer.paintSprite(g);
        if (GameConfig.drawMode == 1) {
            // Anchor 17 is Graphics.HCENTER | TOP, and 16777215 is white (0xFFFFFF).
            GameUtil.drawText(g, GameConfig.menuLabels[0], GameConfig.offsetX + 153, GameConfig.offsetY + 17, 17, 16777215, 0);
            // The panel is four font lines tall; label 1 is near its top and label 2 two lines
            // lower.
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 23, 120, 194, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, GameConfig.menuLabels[1], GameConfig.screenWidth >> 1, 125, 17, 16777215, 0);
            GameUtil.drawText(g, GameConfig.menuLabels[2], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 130, 17, 16777215, 0);
        } else if (GameConfig.drawMode == 2) {
            // drawMode 2 uses a narrower panel placed from offsetY instead of fixed y values.
            UiRenderer.drawPanelLight(g, GameConfig.offsetX + 0, GameConfig.offsetY + 35, 176, GameConfig.uiFont.getHeight() * 4, true);
            GameUtil.drawText(g, GameConfig.menuLabels[1], GameConfig.screenWidth >> 1, GameConfig.offsetY + 40, 17, 16777215, 0);
            GameUtil.drawText(g, GameConfig.menuLabels[2], GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() * 2 + 45 + GameConfig.offsetY, 17, 16777215, 0);
        }
    }

    private void resume() {
        // Runs on the first key or tap of a pause; that input is consumed here and never reaches
        // the screen.
        this.state = this.savedState;
        // hideNotify stopped the player; volume is applied again on the way back.
        this.midlet.applyVolume();
        // Cleared so the next hide saves the state again.
        this.resumePending = false;
    }

    /** Handles the switch requests, then draws the current state. */
    private void render(Graphics g) {
        // A request made during loading stays set and starts another load on the first frame after
        // loading ends.
        if (this.mapChangePending && this.state != this.loadState) {
            this.mapChangePending = false;
            this.startLoading(false);
        }
        if (this.screenChanged) {
            this.screenChanged = false;
            // nextScreen is cleared before switchTo so that the new screen may post its own
            // request.
            int target = this.nextScreen;
            this.nextScreen = -1;
            this.switchTo(target);
            // A switch to the title screen ends in backToTitle, which clears running and releases
            // the world, so nothing more is drawn.
            if (!this.running) {
                return;
            }
        }
        // Closing comes after switching, so a close requested in the same frame acts on the state
        // switchTo left.
        if (this.closeRequested) {
            this.closeRequested = false;
            this.closeCurrent();
        }
        // An alarm opens the battle only in the play state and not while riding. While riding it
        // is discarded; in any other state it stays set until the play state returns.
        if (this.world != null && this.world.alarmRaised && this.state == this.playState && !this.world.riding) {
            this.world.alarmRaised = false;
            this.openBattle();
        } else if (this.world != null && this.world.alarmRaised && this.world.riding) {
            this.world.alarmRaised = false;
        }
        // The scene's shop request waits until no dialog is open and the play state is current,
        // and is reset to 0 so only one panel is built.
        if (this.world != null && this.world.requestedState != 0 && this.world.activeDialog == null && this.state == this.playState) {
            this.shopPanel = new ShopCategoryPanel(this, this.world.requestedState);
            this.world.requestedState = 0;
            this.open(this.shopState);
        }

        // Screens may narrow the clip; each frame starts from the full screen.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        // States -99, 5, 9, 10, 11 and 12 draw nothing here: pause is drawn by run, and the others
        // appear in this code only as switch targets.
        switch (this.state) {
            case 0:
                this.world.paintFrame(g);
                break;
            case 1:
                this.charPanel.paint(g);
                break;
            case 2:
                this.drawServiceMenu(g);
                break;
            case 3:
                this.sellPanel.render(g);
                break;
            case 4:
                this.battle.render(g);
                break;
            case 6:
                this.shopPanel.paint(g);
                break;
            case 7:
                this.smsPanel.paint(g);
                break;
            case 8:
                this.synthPanel.paint(g);
                break;
            case 13:
                this.bigMap.paint(g);
                break;
            case 14:
                this.areaMap.paint(g);
                break;
            case 15:
                this.intro.paint(g);
                break;
            case 16:
                this.drawLoading(g);
                break;
            case 17:
                this.ending.render(g);
                break;
        }

        // The image is drawn just below the game area (anchor 20 is TOP | LEFT), with the clip
        // stretched down by its height.
        if (GameConfig.bgImage != null) {
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight + GameConfig.bgImage.getHeight());
            g.drawImage(GameConfig.bgImage, 0, GameConfig.screenHeight, 20);
            if (this.pointerHeld && GameConfig.noneIndex != -1) {
                // While a grid cell is pressed, only that cell's rectangle is redrawn with the
                // image raised by half its height. With a 320-high screen and an 80-high image,
                // the image moves from y 320 to 280, so a cell at y 330 shows image row 50 instead
                // of row 10.
                g.setClip(GameConfig.gridLayout[GameConfig.noneIndex][0], GameConfig.gridLayout[GameConfig.noneIndex][1],
                        GameConfig.gridLayout[GameConfig.noneIndex][2], GameConfig.gridLayout[GameConfig.noneIndex][3]);
                g.drawImage(GameConfig.bgImage, 0, GameConfig.screenHeight - (GameConfig.bgImage.getHeight() >> 1), 20);
            }
            // Clip reset after the cell clip, for the drawing that follows.
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight + GameConfig.bgImage.getHeight());
        }
    }

    /** Enters target, remembering the state it is opened from. */
    private void open(int target) {
        // Re-opening the current state keeps its opener, so a state never returns to itself.
        if (target != this.state) {
            this.returnTo[target] = this.state;
        }
        this.state = target;
    }

    /**
     * A requested switch. A target whose screen is still alive (the opener of an SMS item) is
     * resumed as it was.
     */
    private void switchTo(int target) {
        // The SMS panel is released and its opener restored first, so the opener, not the SMS
        // state, becomes the target's opener.
        if (this.state == this.smsState && this.smsPanel != null) {
            this.smsPanel.release();
            this.smsPanel = null;
            this.state = this.returnTo[this.smsState];
        }
        if (target == this.titleScreen) {
            this.backToTitle();
        } else if (target == this.saveScreen) {
            // Every sub-screen is dropped; the world object is kept and reloaded from the save at
            // the loading halfway frame.
            this.releaseScreens();
            this.startLoading(true);
        } else if (target == this.firstMapScreen) {
            // the prologue is over: the first map
            if (this.intro != null) {
                // The intro gets one last update before it is dropped.
                this.intro.update();
                this.intro = null;
            }
            this.startLoading(false);
        } else if (target == this.mainScreen || target == this.altScreen) {
            // mainScreen and altScreen both close the character panel and go back to where the
            // menu was opened from.
            if (this.charPanel != null) {
                this.charPanel.release();
                this.charPanel = null;
            }
            this.state = this.returnTo[this.menuState];
        } else if (target == this.playState) {
            this.state = this.playState;
        } else if (target == this.menuState) {
            // A live panel is resumed as it was, without touching returnTo.
            if (this.charPanel == null) {
                this.charPanel = new CharacterPanel(this);
                this.open(this.menuState);
            } else {
                this.state = this.menuState;
            }
        } else if (target == this.altMenuState) {
            // The service list restarts from its reset selection on every entry.
            this.serviceList.reset();
            this.open(this.altMenuState);
        } else if (target == this.shopState) {
            if (this.shopPanel == null) {
                // The scene's requested category, or 4 when the scene asked for none.
                this.shopPanel = new ShopCategoryPanel(this, this.world != null && this.world.requestedState != 0 ? this.world.requestedState : 4);
                if (this.world != null) {
                    this.world.requestedState = 0;
                }
                this.open(this.shopState);
            } else {
                this.state = this.shopState;
            }
        } else if (target == this.sellScreen) {
            if (this.sellPanel == null) {
                this.sellPanel = new InventoryScreen(this);
                this.open(this.sellScreen);
            } else {
                this.state = this.sellScreen;
            }
        } else if (target == this.synthState) {
            if (this.synthPanel == null) {
                // Reads world.selectedResult, so a world must exist when this target is requested.
                this.synthPanel = new EquipSynthMenu(this, this.world.selectedResult);
                this.open(this.synthState);
            } else {
                this.state = this.synthState;
            }
        } else if (target == this.endingState) {
            this.openEnding();
        } else if (target == this.battleState) {
            // With no battle screen alive, the request falls back to the play state.
            this.state = this.battle != null ? this.battleState : this.playState;
        }
    }

    /** Closes the current sub-screen and returns to the state it was opened from. */
    private void closeCurrent() {
        // The opener is read before the screen is released.
        int back = this.returnTo[this.state];
        switch (this.state) {
            case 3:
                this.sellPanel.release();
                this.sellPanel = null;
                break;
            case 4:
                this.battle.releaseResources();
                this.battle = null;
                // A battle always returns to the map, whatever it was opened from, and restores
                // the map's music.
                back = this.playState;
                this.playTrack(this.world.music);
                break;
            case 6:
                this.shopPanel.release();
                this.shopPanel = null;
                break;
            case 8:
                this.synthPanel.release();
                this.synthPanel = null;
                break;
            case 13:
                this.bigMap.reset();
                this.bigMap = null;
                break;
            case 14:
                this.areaMap.release();
                this.areaMap = null;
                break;
            // Any other state ignores the request and keeps its current state.
            default:
                return;
        }
        this.state = back;
    }

    /** Drops every sub-screen (before a reload or leaving the game). */
    private void releaseScreens() {
        // The world, intro, ending and loading screen are not touched here.
        if (this.charPanel != null) {
            this.charPanel.release();
            this.charPanel = null;
        }
        if (this.shopPanel != null) {
            this.shopPanel.release();
            this.shopPanel = null;
        }
        if (this.sellPanel != null) {
            this.sellPanel.release();
            this.sellPanel = null;
        }
        if (this.synthPanel != null) {
            this.synthPanel.release();
            this.synthPanel = null;
        }
        if (this.areaMap != null) {
            this.areaMap.release();
            this.areaMap = null;
        }
        if (this.bigMap != null) {
            this.bigMap.reset();
            this.bigMap = null;
        }
        if (this.battle != null) {
            this.battle.releaseResources();
            this.battle = null;
        }
        if (this.smsPanel != null) {
            this.smsPanel.release();
            this.smsPanel = null;
        }
    }

    /** The travel map with its cursor on destination dest (Game.openDialogue). */
    public final void openBigMap(int dest) {
        // A new travel map on every call; its cursor starts on dest.
        this.bigMap = this.createBigMap();
        this.bigMap.index = dest;
        // Set directly, without playMusic, so a later playTrack of the same name does not restart
        // it, while any other name does.
        this.currentTrack = "bei";
        this.midlet.applyVolume();
        this.open(this.bigMapState);
    }

    public final void openBattle() {
        // A new BossFightScreen each time; closeCurrent releases it and always returns to the map.
        this.battle = new BossFightScreen(this);
        this.open(this.battleState);
    }

    public final void openEnding() {
        // The world stays alive; state is set directly, so no opener is recorded for the ending.
        this.releaseScreens();
        this.ending = new EndingScreen(this);
        this.state = this.endingState;
    }

    /**
     * Loading screen for a map change, or (fromSave) for replacing the running game with the
     * save. The work is done at its halfway point.
     */
    public final void startLoading(boolean fromSave) {
        // Read at the halfway frame: true reloads the save before the map is built.
        this.loadFromSave = fromSave;
        if (this.world != null) {
            // Tells the current scene a change has started, before the loading screen takes over.
            this.world.sceneChanging = true;
        }
        // The travel map is dropped because loading replaces whatever was shown.
        if (this.bigMap != null) {
            this.bigMap.reset();
            this.bigMap = null;
        }
        this.loading = new LoadingScreen(100);
        this.state = this.loadState;
    }

    private void drawLoading(Graphics g) {
        // Progress rises by 4 each frame drawn in the loading state.
        this.loading.progress += 4;
        this.loading.drawFrame(g);
        // halfway is cleared at once, so the load runs on exactly one frame.
        if (this.loading.halfway) {
            this.loading.halfway = false;
            if (this.loadFromSave) {
                this.loadFromSave = false;
                // world.load below then uses mapId and variant as they stand after the save load;
                // the scene's story is cleared.
                new SaveGame(this).load();
                if (this.world != null) {
                    this.world.story = null;
                }
            }
            // The world is built lazily, as after the prologue, where initScreens built none.
            if (this.world == null) {
                this.world = this.createWorld();
            }
            this.world.load(this.mapId, this.variant);
        } else if (this.loading.completed) {
            this.loading.onReset();
            this.loading = null;
            this.state = this.playState;
            if (this.world.music != null) {
                this.currentTrack = null;
                this.playTrack(this.world.music);
            }
        }
    }

    /** The map scene; one instance lives for the whole game and is rebuilt per map. */
    public abstract Game createWorld();

    /** Leaves the game: stop the loop and show a fresh title menu. */
    public final void backToTitle() {
        // Cleared first, so run leaves the loop after this frame.
        this.running = false;
        this.releaseScreens();
        if (this.world != null) {
            this.world.release();
            this.world = null;
        }
        if (this.ending != null) {
            this.ending.release();
            this.ending = null;
        }
        // The title menu is rebuilt fresh and shown in place of this canvas.
        this.midlet.loadMenu(false);
        this.midlet.applyVolume();
        this.midlet.showMenu();
    }

    /** Service menu rows: GameConfig.titleTable {smsIndex, label}. */
    private void drawServiceMenu(Graphics g) {
        // Drawn on a black screen with the title centred at the top.
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        GameUtil.drawText(g, GameConfig.gameTitle, GameConfig.screenWidth >> 1, 20, 17, 16777215, 0);
        if (GameConfig.titleTable.length == 0) {
            GameUtil.drawText(g, GameConfig.gameSubtitle, GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 17, 16777215, 0);
        } else {
            // Column 1 of each titleTable row is its label, rebuilt every frame.
            String[] rows = new String[GameConfig.titleTable.length];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = GameConfig.titleTable[i][1];
            }
            this.serviceList.drawList(g, rows, 20, 60, GameConfig.screenWidth - 40, rows.length);
        }
    }

    private void serviceKey(int key) {
        if (key == GameConfig.keyBack) {
            // Back returns to the state the service menu was opened from.
            this.state = this.returnTo[this.altMenuState];
        } else if (key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk) {
            if (GameConfig.titleTable.length > 0) {
                int row = this.serviceList.getSelected();
                // Column 0 is parsed as the SMS index; sent and cancelled both lead back to the
                // service menu, and that switch resets the list.
                this.showDialog(Integer.parseInt(GameConfig.titleTable[row][0]), this.altMenuState, this.altMenuState, false);
            }
        } else {
            this.serviceList.handleKey(key);
        }
    }

    private void servicePointer(int x, int y) {
        // pointerNo acts as back, pointerYes and the fire region as select, and any other tap goes
        // to the list.
        if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            this.state = this.returnTo[this.altMenuState];
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            if (GameConfig.titleTable.length > 0) {
                int row = this.serviceList.getSelected();
                this.showDialog(Integer.parseInt(GameConfig.titleTable[row][0]), this.altMenuState, this.altMenuState, false);
            }
        } else {
            this.serviceList.handlePointer(x, y);
        }
    }

    /** Map keys that belong to the canvas: soft keys and key 7; the rest go to the scene. */
    private void playKey(int key) {
        // The canvas takes these keys only when no story and no dialog are active; otherwise they
        // go to the scene. switchTo runs at once here rather than through nextScreen.
        if (this.world.story == null && this.world.activeDialog == null && key == GameConfig.keyOk) {
            this.switchTo(this.menuState);
        } else if (this.world.story == null && this.world.activeDialog == null && key == GameConfig.keyBack && GameConfig.flagC) {
            this.switchTo(this.altMenuState);
        } else if (this.world.story == null && this.world.activeDialog == null && key == GameConfig.keyAreaMap) {
            // A new area map for the scene's current map on each opening.
            this.areaMap = new StageData(this, this.world.mapId);
            this.open(this.areaState);
        } else {
            this.world.keyPressed(key);
        }
    }

    private void playPointer(int x, int y) {
        // Same rules as playKey, with screen regions in place of keys.
        if (this.world.story == null && this.world.activeDialog == null && GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            this.switchTo(this.menuState);
        } else if (this.world.story == null && this.world.activeDialog == null && GameUtil.hitTest(x, y, GameConfig.pointerNo, true) && GameConfig.flagC) {
            this.switchTo(this.altMenuState);
        } else if (this.world.story == null && this.world.activeDialog == null && GameUtil.hitTest(x, y, GameConfig.regionAreaMap, true)) {
            this.areaMap = new StageData(this, this.world.mapId);
            this.open(this.areaState);
        } else {
            this.world.pointerPressed(x, y);
        }
    }

    private void dispatchKey(int key) {
        // -999 means no press buffered this frame.
        if (key == -999) {
            return;
        }
        // States 5, 9 to 12, 16 and 17 have no case, so loading and the ending take no keys here.
        switch (this.state) {
            case -99:
                this.resume();
                break;
            case 0:
                this.playKey(key);
                break;
            case 1:
                this.charPanel.handleKeyPress(key);
                break;
            case 2:
                this.serviceKey(key);
                break;
            case 3:
                this.sellPanel.onKey(key);
                break;
            case 4:
                this.battle.keyPressed(key);
                break;
            case 6:
                this.shopPanel.onKey(key);
                break;
            case 7:
                this.smsPanel.keyPressed(key);
                break;
            case 8:
                this.synthPanel.keyPressed(key);
                break;
            case 13:
                this.bigMap.update(key);
                break;
            case 14:
                this.areaMap.onKeyPressed(key);
                break;
            case 15:
                this.intro.handleKey(key);
                break;
        }
    }

    private void dispatchKeyRelease(int key) {
        if (key == -999) {
            return;
        }
        // Only the character panel, SMS, synthesis and area map states react to releases.
        switch (this.state) {
            case 1:
                this.charPanel.handleTabKey(key);
                break;
            case 7:
                this.smsPanel.keyReleased(key);
                break;
            case 8:
                this.synthPanel.keyReleased(key);
                break;
            case 14:
                this.areaMap.onKeyReleased(key);
                break;
        }
    }

    private void dispatchPointer(int x, int y) {
        // Only x is checked, since a press always sets x and y together.
        if (x == -999) {
            return;
        }
        switch (this.state) {
            case -99:
                this.resume();
                break;
            case 0:
                this.playPointer(x, y);
                break;
            case 1:
                this.charPanel.handleTouch(x, y);
                break;
            case 2:
                this.servicePointer(x, y);
                break;
            case 3:
                this.sellPanel.onPointer(x, y);
                break;
            case 4:
                this.battle.pointerPressed(x, y);
                break;
            case 6:
                this.shopPanel.onPointer(x, y);
                break;
            case 7:
                this.smsPanel.pointerPressed(x, y);
                break;
            case 8:
                this.synthPanel.pointerPressed(x, y);
                break;
            case 13:
                this.bigMap.handleInput(x, y);
                break;
            case 14:
                this.areaMap.onPointerPressed(x, y);
                break;
            case 15:
                this.intro.handlePointer(x, y);
                break;
        }
    }

    private void dispatchPointerRelease(int x, int y) {
        if (x == -999) {
            return;
        }
        switch (this.state) {
            case 1:
                this.charPanel.handleTabTouch(x, y);
                break;
            case 7:
                this.smsPanel.pointerReleased(x, y);
                break;
            case 8:
                this.synthPanel.pointerReleased(x, y);
                break;
            case 14:
                // A pointer release only stops the area map's scrolling.
                this.areaMap.stopScroll(1);
                break;
        }
    }
}
