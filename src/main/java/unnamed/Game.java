package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the map scene. The subclass builds a map in onShow through the add* builders; this
 * class loads the map, walks the leader, moves the camera (the map scroll), draws the actors
 * depth-sorted between the lower and upper map layers (the hud), handles talking, chests and save
 * points, and runs the story scene the subclass starts in onStart. One instance lives for the whole
 * game; load rebuilds it for each map.
 */
public abstract class Game implements Hud {
    public static Game current;
    public GameCanvas3 canvas;
    public int mapId;
    public int variant;
    public DialogBox dialog;
    public StageBase stageLayout;
    public TileMap map;
    public NpcSprites storyNpcs;
    public Npc[] npcs;
    public Screen story;
    public int requestedState;
    public Sprite pointerSprite;
    public Image scrollImage;
    public Object activeDialog;
    public boolean closeRequested;
    public int selectedResult;
    public boolean paused;
    public boolean menuOpen;
    public boolean dialogOpen;
    public boolean sceneChanging;
    public Object currentEvent;
    public boolean alarmRaised;
    public String music;
    public String title;
    public String[] messages;
    /** The leader's feet in map pixels. */
    public int heroX;
    public int heroY;
    public int facing;
    public boolean riding;
    private SlotGrid exits;
    private ShopDialog savePoints;
    private SpriteGroup monsters;
    private SpriteLayer markers;
    private Vector signs = new Vector();
    private Vector boxGroups = new Vector();
    private MessageBox openBox;
    private String notice;
    private int noticeTimer;
    private int titleTimer;
    private boolean eventLatch;
    private boolean storyPending;
    private boolean storyLeft;
    private Screen startedStory;
    private int okKey = -999;

    public Game(GameCanvas3 canvas) {
        this.canvas = canvas;
        this.pointerSprite = new Sprite("/other/al.sprite", "/other/al.png");
        this.scrollImage = GameUtil.loadImage("/other/jt");
    }

    /** Builds the static content of the map (addRegion and the other builders). */
    public abstract void onShow();

    /** Creates the progress-dependent layout (stageLayout). */
    public abstract void createOverlay();

    /** Lays out the progress-dependent objects; called after a build and after a story scene. */
    public abstract void onHide();

    /** Polls the map's events once a frame during free play. */
    public abstract void onUpdate();

    /** Starts the story scene. */
    public abstract boolean onStart();

    /** Per-map overlay, drawn after everything else. */
    public abstract void paint(Graphics g);

    /** Drops the current map and builds map mapId from entry variant. */
    public final void load(int mapId, int variant) {
        this.release();
        if (this.storyLeft) {
            // the scene that asked for this map is over: the story moves on before the map is laid out
            this.storyLeft = false;
            StoryProgress.value++;
        }
        this.mapId = mapId;
        this.variant = variant;
        this.storyNpcs = new NpcSprites(this);
        this.storyPending = false;
        this.onShow();
        this.createOverlay();
        this.onHide();
        this.sceneChanging = false;
        this.alarmRaised = false;
        this.eventLatch = true;
        this.placeParty();
    }

    /** Releases the objects of the current map. */
    public final void release() {
        if (this.map != null) {
            this.map.dispose();
            this.map = null;
        }
        if (this.exits != null) {
            this.exits.release();
            this.exits = null;
        }
        if (this.savePoints != null) {
            this.savePoints.release();
            this.savePoints = null;
        }
        if (this.monsters != null) {
            this.monsters.release();
            this.monsters = null;
        }
        if (this.markers != null) {
            this.markers.release();
            this.markers = null;
        }
        for (int i = 0; i < this.signs.size(); i++) {
            ((AnimationSprite)this.signs.elementAt(i)).release();
        }
        this.signs.removeAllElements();
        this.boxGroups.removeAllElements();
        this.npcs = null;
        this.openBox = null;
        this.activeDialog = null;
        this.stageLayout = null;
    }

    public final void showMessage(String[] texts) {
        this.messages = texts;
    }

    /**
     * The map, its camera (the map scroll), the leader at screen (heroX, heroY) facing facing,
     * the title banner and the music.
     */
    public final void addRegion(int mapId, String mapName, String topLayer, int camX, int camY, int heroX, int heroY, int facing, String title, String music) {
        this.map = new TileMap(false, topLayer);
        try {
            this.map.load("/map", mapName + ".map");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.map.hud = this;
        this.map.scrollBy(camX, camY);
        this.heroX = heroX - camX;
        this.heroY = heroY - camY;
        this.facing = facing - 4;
        this.title = title;
        this.titleTimer = 60;
        this.music = music;
    }

    public final void addExits(int[][] pos, String img) {
        this.exits = new SlotGrid(this);
        this.exits.load(pos, img);
    }

    public final void addSavePoints(int[][] pos, String img) {
        this.savePoints = new ShopDialog(this);
        this.savePoints.setup(pos, img);
    }

    public final void addBoxes(int[][] pos, int[][] items, int[] eventIds, String img) {
        this.addBoxes(pos, items, eventIds, img, null, 1);
    }

    public final void addBoxes(int[][] pos, int[][] items, int[] eventIds, String img, String glowImg) {
        this.addBoxes(pos, items, eventIds, img, glowImg, 2);
    }

    private void addBoxes(int[][] pos, int[][] items, int[] eventIds, String img, String glowImg, int mode) {
        MessageBox[] boxes = new MessageBox[pos.length];
        for (int i = 0; i < pos.length; i++) {
            boxes[i] = new MessageBox(this.canvas, mode, items[i], eventIds[i]);
        }
        this.boxGroups.addElement(new Object[]{pos, boxes, GameUtil.loadImage(img), glowImg == null ? null : GameUtil.loadImage(glowImg), eventIds});
    }

    public final void addSigns(int[][] pos, String img, int w, int h, int frames) {
        AnimationSprite signs = new AnimationSprite(this);
        signs.load(pos, img, w, h, frames);
        this.signs.addElement(signs);
    }

    public final void addMonsters(int[][] pos, String img) {
        this.monsters = new SpriteGroup(this);
        this.monsters.init(pos, img);
        this.monsters.updatePositions();
    }

    public final void addNpcs(int[][] rows) {
        this.npcs = new Npc[rows.length];
        for (int i = 0; i < rows.length; i++) {
            this.npcs[i] = new Npc(rows[i]);
        }
    }

    /** Story NPCs of the current progress. */
    public final void spawnObjects(int[][] rows) {
        this.storyNpcs.loadNpcs(rows);
    }

    public final void setupObjects(int[][] cells, boolean[][] flags) {
        this.storyNpcs.loadLayout(cells, flags);
    }

    /** Quest markers. */
    public final void setupObjects(int[][] pos, int[] ids, String img) {
        this.markers = new SpriteLayer(this);
        this.markers.load(pos, ids, img);
    }

    /** Asks for the story scene of the current progress (started on the next frame). */
    public final void setStageDone(boolean atLayout) {
        this.storyPending = true;
    }

    /**
     * Index of the event rectangle of layer under the leader's hit box, or -1.
     */
    public final int getEventCode(String layer) {
        int[] box = GameConfig.borderTable[0];
        int code = this.map.sampleCell(layer, this.heroX + box[0], this.heroY + box[1], box[2], box[3]);
        if (code == -1) {
            this.eventLatch = false;
        }
        return code;
    }

    /**
     * Leaves for map mapId at entry variant. Latched: standing on the exit asks once, and the
     * entry rectangle of a fresh map does not fire until the leader has stepped off it. From a
     * story scene it ends the scene.
     */
    public final void goTo(int mapId, int variant) {
        if (this.story != null) {
            // a story scene ends by changing the map; the story moves on to the next progress value
            // when that map is built (its script may still set the progress after this call)
            this.storyLeft = true;
            this.story = null;
            this.startedStory = null;
            this.dialogOpen = false;
            this.sceneChanging = true;
            this.canvas.changeMap(mapId, variant);
        } else if (!this.eventLatch && !this.sceneChanging) {
            this.eventLatch = true;
            this.sceneChanging = true;
            this.canvas.changeMap(mapId, variant);
        }
    }

    /** The "can't go there yet" remark step (100..102) of this map's dialogue. */
    public final void goTo(int step) {
        if (!this.eventLatch && this.activeDialog == null && this.story == null) {
            this.eventLatch = true;
            this.talk(step);
        }
    }

    /** Re-arms the remark of goTo(step) once the leader is off the rectangle. */
    public final void handleDefault() {
        this.eventLatch = false;
    }

    /** The travel map with its cursor on destination dest. */
    public final void openDialogue(int dest) {
        if (!this.eventLatch && this.story == null) {
            this.eventLatch = true;
            this.canvas.openBigMap(dest);
        }
    }

    /** Called by the story scene when its script ends. */
    public final void endScene() {
        this.story = null;
        this.startedStory = null;
        this.storyPending = false;
        this.dialogOpen = false;
        this.storyNpcs = new NpcSprites(this);
        if (this.markers != null) {
            this.markers.release();
            this.markers = null;
        }
        this.onHide();
        this.eventLatch = true;
        // the leader stays where the scene left him
        Sprite hero = this.canvas.party.sprites[0];
        this.heroX = hero.x - this.map.scrollX;
        this.heroY = hero.y - this.map.scrollY;
    }

    private boolean talk(int step) {
        if (this.dialog == null) {
            return false;
        }
        this.dialog.reset();
        this.dialog.finished = false;
        this.dialog.onPress(this.mapId, step);
        if (this.dialog.lines == null) {
            return false;
        }
        this.activeDialog = this.dialog;
        return true;
    }

    /** Puts the leader, shown, at his place on screen (a scene may have hidden him). */
    private void placeParty() {
        Sprite hero = this.canvas.party.sprites[0];
        hero.setPosition(this.heroX + this.map.scrollX, this.heroY + this.map.scrollY);
        hero.setAnimation(this.facing + 4);
        hero.visible = true;
    }

    /**
     * One step of the leader in direction dir (0 down, 1 up, 2 left, 3 right), stopped by the
     * collision layer, tested with the probe box of that direction.
     */
    private void walk(int dir) {
        int kind = this.riding ? 1 : 0;
        int speed = this.riding ? 6 : 3;
        int[] probe;
        int dx = 0;
        int dy = 0;
        if (dir == 0) {
            probe = GameConfig.cellTable[kind];
            dy = speed;
        } else if (dir == 1) {
            probe = GameConfig.gridTable[kind];
            dy = -speed;
        } else if (dir == 2) {
            probe = GameConfig.tileTable[kind];
            dx = -speed;
        } else {
            probe = GameConfig.shadeTable[kind];
            dx = speed;
        }
        Sprite hero = this.canvas.party.sprites[0];
        if (this.facing != dir || hero.animation != dir) {
            this.facing = dir;
            hero.setAnimation(dir);
        }
        for (int step = 0; step < speed; step++) {
            int nx = this.heroX + (dx > 0 ? 1 : (dx < 0 ? -1 : 0));
            int ny = this.heroY + (dy > 0 ? 1 : (dy < 0 ? -1 : 0));
            if (nx < 0 || ny < 0 || nx > this.map.pixelWidth || ny > this.map.pixelHeight
                    || this.map.checkCollision(nx + probe[0], ny + probe[1], probe[2], probe[3])) {
                break;
            }
            this.heroX = nx;
            this.heroY = ny;
        }
        this.follow();
    }

    /** Scrolls the map so the leader stays in the middle third of the screen. */
    private void follow() {
        int sx = this.map.scrollX;
        int sy = this.map.scrollY;
        int x = this.heroX + sx;
        int y = this.heroY + sy;
        if (x < GameConfig.screenWidth / 3) {
            sx = GameConfig.screenWidth / 3 - this.heroX;
        } else if (x > GameConfig.screenWidth * 2 / 3) {
            sx = GameConfig.screenWidth * 2 / 3 - this.heroX;
        }
        if (y < GameConfig.screenHeight / 3) {
            sy = GameConfig.screenHeight / 3 - this.heroY;
        } else if (y > GameConfig.screenHeight * 2 / 3) {
            sy = GameConfig.screenHeight * 2 / 3 - this.heroY;
        }
        if (sx < GameConfig.screenWidth - this.map.pixelWidth) {
            sx = GameConfig.screenWidth - this.map.pixelWidth;
        }
        if (sx > 0) {
            sx = 0;
        }
        if (sy < GameConfig.screenHeight - this.map.pixelHeight) {
            sy = GameConfig.screenHeight - this.map.pixelHeight;
        }
        if (sy > 0) {
            sy = 0;
        }
        int deltaX = sx - this.map.scrollX;
        int deltaY = sy - this.map.scrollY;
        if (deltaX != 0 || deltaY != 0) {
            this.map.scrollBy(sx, sy);
            this.shiftObjects(deltaX, deltaY);
        }
        this.canvas.party.sprites[0].setPosition(this.heroX + this.map.scrollX, this.heroY + this.map.scrollY);
    }

    /** The monsters and story actors hold screen positions: when the view moves by (dx, dy), they move with it. */
    final void shiftObjects(int dx, int dy) {
        if (this.monsters != null) {
            this.monsters.shiftX(dx);
            this.monsters.shiftY(dy);
        }
        if (this.storyNpcs.sprites != null) {
            this.storyNpcs.shiftX(dx);
            this.storyNpcs.shiftY(dy);
        }
    }

    private boolean heroTouches(int x, int y, int w, int h) {
        Sprite hero = this.canvas.party.sprites[0];
        int[] box = GameConfig.borderTable[0];
        return Hotspot.overlaps(hero.x + box[0] - 6, hero.y + box[1] - 6, box[2] + 12, box[3] + 12, x, y, w, h);
    }

    /** OK on the map: a save point, a chest, then an NPC. */
    private void interact() {
        if (this.savePoints != null && this.savePoints.selectAt(GameConfig.borderTable[0])) {
            this.savePoints.reset();
            this.closeRequested = false;
            this.activeDialog = this.savePoints;
            return;
        }
        for (int g = 0; g < this.boxGroups.size(); g++) {
            Object[] group = (Object[])this.boxGroups.elementAt(g);
            int[][] pos = (int[][])group[0];
            MessageBox[] boxes = (MessageBox[])group[1];
            int[] ids = (int[])group[4];
            int[] rect = group[3] == null ? GameConfig.menuRectA : GameConfig.menuRectC;
            for (int i = 0; i < pos.length; i++) {
                if (this.heroTouches(pos[i][0] + this.map.scrollX + rect[2], pos[i][1] + this.map.scrollY + rect[3], rect[4], rect[5])) {
                    if (group[3] != null && !this.canvas.canOpenAllChests && !this.canvas.shownFlags[ids[i]]) {
                        if (GameConfig.flagC) {
                            this.canvas.showDialog(3, this.canvas.playState, this.canvas.playState, false);
                        }
                        return;
                    }
                    boxes[i].shown = this.canvas.shownFlags[ids[i]];
                    if (!boxes[i].shown) {
                        for (int k = 0; k < boxes[i].size[0]; k++) {
                            SkillBook.addSkill(String.valueOf(boxes[i].size[1]));
                        }
                    }
                    boxes[i].reset();
                    this.closeRequested = false;
                    this.openBox = boxes[i];
                    this.activeDialog = boxes[i];
                    return;
                }
            }
        }
        if (this.npcs != null) {
            for (int i = 0; i < this.npcs.length; i++) {
                Sprite s = this.npcs[i].sprite;
                if (s.visible && this.heroTouches(s.x - 10, s.y - 12, 20, 14)) {
                    this.talk(i);
                    return;
                }
            }
        }
    }

    public final void keyPressed(int key) {
        if (this.story != null) {
            this.story.keyPressed(key);
        } else if (this.activeDialog == this.savePoints && this.savePoints != null) {
            this.savePoints.onKey(key);
        } else if (this.activeDialog == this.openBox && this.openBox != null) {
            this.openBox.handleKeyPress(key);
        } else if (this.activeDialog == this.dialog && this.dialog != null) {
            this.dialog.onSkipKey(key);
        } else if (key == GameConfig.keyFire || key == GameConfig.keyCenter) {
            this.okKey = key;
        } else if (key == GameConfig.keyMotorbike) {
            if (this.canvas.hasMotorbike) {
                this.riding = !this.riding;
            } else {
                this.notice = this.messages[1];
                this.noticeTimer = 60;
            }
        }
    }

    public final void pointerPressed(int x, int y) {
        if (this.story != null) {
            this.story.pointerPressed(x, y);
        } else if (this.activeDialog == this.savePoints && this.savePoints != null) {
            this.savePoints.onPointer(x, y);
        } else if (this.activeDialog == this.openBox && this.openBox != null) {
            this.openBox.handleTouch(x, y);
        } else if (this.activeDialog == this.dialog && this.dialog != null) {
            this.dialog.onPointerClick(x, y);
        } else if (GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            this.okKey = GameConfig.keyFire;
        } else if (GameUtil.hitTest(x, y, GameConfig.regionMotorbike, true)) {
            this.keyPressed(GameConfig.keyMotorbike);
        }
    }

    /** Direction of the held key or pad cell, or -1. */
    private int heldDirection() {
        int k = this.canvas.heldKey;
        if (k == GameConfig.arrowDown || k == GameConfig.keyDown) {
            return 0;
        } else if (k == GameConfig.arrowUp || k == GameConfig.keyUp) {
            return 1;
        } else if (k == GameConfig.arrowLeft || k == GameConfig.keyLeft) {
            return 2;
        } else if (k == GameConfig.arrowRight || k == GameConfig.keyRight) {
            return 3;
        }
        return -1;
    }

    /** Free play for one frame: story, dialogs, walking, events. */
    private void update() {
        if (this.storyPending && this.activeDialog == null && this.story == null) {
            this.storyPending = false;
            this.onStart();
        }
        if (this.story != null) {
            // a new scene is set up before its first paint
            if (this.story != this.startedStory) {
                this.startedStory = this.story;
                this.story.update();
            }
            return;
        }
        if (this.activeDialog != null || this.sceneChanging) {
            return;
        }
        int dir = this.heldDirection();
        if (dir >= 0) {
            this.walk(dir);
        } else if (this.canvas.party.sprites[0].animation < 4) {
            this.canvas.party.sprites[0].setAnimation(this.facing + 4);
        }
        if (this.npcs != null) {
            for (int i = 0; i < this.npcs.length; i++) {
                this.npcs[i].update(this.map);
            }
        }
        if (this.savePoints != null) {
            this.savePoints.clearSelection();
            this.savePoints.selectAt(GameConfig.borderTable[0]);
        }
        if (this.okKey != -999) {
            this.okKey = -999;
            this.interact();
        }
        if (this.activeDialog == null) {
            this.onUpdate();
        }
    }

    /** One frame of the map state: update, the map with the hud, overlays, dialogs. */
    public final void paintFrame(Graphics g) {
        this.update();
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if (this.map == null) {
            return;
        }
        this.map.paint(g);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        for (int i = 0; i < this.signs.size(); i++) {
            ((AnimationSprite)this.signs.elementAt(i)).paint(g);
        }
        if (this.markers != null) {
            this.markers.draw(g);
        }
        if (this.storyNpcs.sprites != null) {
            this.storyNpcs.drawLayout(g);
        }
        if (this.savePoints != null) {
            this.savePoints.drawSelection(g, this.scrollImage);
        }
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        this.paint(g);
        if (this.story != null) {
            this.story.paint(g);
        } else if (this.activeDialog == this.savePoints && this.savePoints != null) {
            this.savePoints.paint(g);
            if (this.closeRequested) {
                this.closeRequested = false;
                this.activeDialog = null;
            }
        } else if (this.activeDialog == this.openBox && this.openBox != null) {
            this.openBox.paint(g);
            if (this.closeRequested) {
                this.closeRequested = false;
                this.openBox.reset();
                this.activeDialog = null;
                this.openBox = null;
            }
        } else if (this.activeDialog == this.dialog && this.dialog != null) {
            if (this.dialog.drawDialogLine(g)) {
                this.dialog.reset();
                this.activeDialog = null;
            }
        }
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if (this.titleTimer > 0) {
            this.titleTimer--;
            GameUtil.drawText(g, this.title, GameConfig.screenWidth >> 1, 8, 17, 16777215, 0);
        }
        if (this.noticeTimer > 0) {
            this.noticeTimer--;
            GameUtil.drawText(g, this.notice, GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 17, 16777215, 0);
        }
    }

    /**
     * The hud: every actor sorted by its foot y on screen (each layer draws all of its objects
     * with the given key at once, so keys are de-duplicated).
     */
    public final void draw(Graphics g) {
        Vector keys = new Vector();
        if (this.exits != null) {
            this.exits.collectKeys(keys);
        }
        if (this.monsters != null) {
            this.monsters.collectLabels(keys);
        }
        if (this.storyNpcs.sprites != null) {
            this.storyNpcs.collectSpriteNames(keys);
        }
        if (this.savePoints != null) {
            this.savePoints.collectLabels(keys);
        }
        for (int g2 = 0; g2 < this.boxGroups.size(); g2++) {
            int[][] pos = (int[][])((Object[])this.boxGroups.elementAt(g2))[0];
            for (int i = 0; i < pos.length; i++) {
                keys.addElement(String.valueOf(pos[i][1] + this.map.scrollY + GameConfig.menuRectA[1]));
            }
        }
        if (this.npcs != null) {
            for (int i = 0; i < this.npcs.length; i++) {
                keys.addElement(String.valueOf(this.npcs[i].sprite.y));
            }
        }
        Party party = this.canvas.party;
        if (!party.hidden) {
            keys.addElement(String.valueOf(party.sprites[0].y));
        }
        // in a story scene the other members stand on the map too
        for (int i = 1; this.story != null && i < party.sprites.length; i++) {
            if (party.sprites[i] != null) {
                keys.addElement(String.valueOf(party.sprites[i].y));
            }
        }
        int[] sorted = new int[keys.size()];
        int n = 0;
        for (int i = 0; i < keys.size(); i++) {
            int v = Integer.parseInt((String)keys.elementAt(i));
            int j = n;
            while (j > 0 && sorted[j - 1] > v) {
                j--;
            }
            if (j > 0 && sorted[j - 1] == v) {
                continue;
            }
            for (int m = n; m > j; m--) {
                sorted[m] = sorted[m - 1];
            }
            sorted[j] = v;
            n++;
        }
        for (int k = 0; k < n; k++) {
            if (this.exits != null) {
                this.exits.paint(g, sorted, k);
            }
            if (this.monsters != null) {
                this.monsters.drawMatching(g, sorted, k);
            }
            if (this.storyNpcs.sprites != null) {
                this.storyNpcs.drawSpriteAt(g, sorted, k);
            }
            if (this.savePoints != null) {
                this.savePoints.drawCell(g, sorted, k);
            }
            for (int g2 = 0; g2 < this.boxGroups.size(); g2++) {
                Object[] group = (Object[])this.boxGroups.elementAt(g2);
                int[][] pos = (int[][])group[0];
                MessageBox[] boxes = (MessageBox[])group[1];
                for (int i = 0; i < pos.length; i++) {
                    if (pos[i][1] + this.map.scrollY + GameConfig.menuRectA[1] == sorted[k]) {
                        boxes[i].paintMode((Image)group[2], (Image)group[3], g, pos[i][0] + this.map.scrollX, pos[i][1] + this.map.scrollY);
                    }
                }
            }
            if (this.npcs != null) {
                for (int i = 0; i < this.npcs.length; i++) {
                    if (this.npcs[i].sprite.visible && this.npcs[i].sprite.y == sorted[k]) {
                        this.npcs[i].sprite.paint(g);
                    }
                }
            }
            if (!party.hidden && party.sprites[0].y == sorted[k]) {
                party.sprites[0].paint(g);
                if (this.story != null || (this.activeDialog == null && this.heldDirection() >= 0)) {
                    party.sprites[0].update();
                }
            }
            for (int i = 1; this.story != null && i < party.sprites.length; i++) {
                if (party.sprites[i] != null && party.sprites[i].y == sorted[k]) {
                    party.sprites[i].paint(g);
                    party.sprites[i].update();
                }
            }
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
    }

    /**
     * Frame i of a horizontal strip at map position (x, y), clipped to w x h; a[i] counts calls
     * and b[i] is the frame, which steps every second call and wraps at frameCount.
     */
    public final void drawCell(Image img, int i, int x, int y, int w, int h, Graphics g, int frameCount, int[] a, int[] b) {
        int sx = x + this.map.scrollX;
        int sy = y + this.map.scrollY;
        if (img != null && GameUtil.isOnScreen(sx, sy, w, h)) {
            g.setClip(sx, sy, w, h);
            g.drawImage(img, sx - w * b[i], sy, 20);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        if (++a[i] % 2 == 0) {
            ++b[i];
        }
        if (b[i] >= frameCount) {
            b[i] = 0;
            a[i] = 0;
        }
    }

    /**
     * Row row of a bouncing pointer strip at screen (x, y): frames of w x h side by side, rows of
     * h stacked.
     */
    public final void drawSelectionFrame(Image img, int x, int y, int w, int h, Graphics g, int frameCount, int row) {
        if (img == null) {
            return;
        }
        int frame = (int)(System.currentTimeMillis() / 150 % frameCount);
        g.setClip(x, y, w, h);
        g.drawImage(img, x - w * frame, y - h * row, 20);
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }
}
