package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of the story scenes. Heroes are the party slots 1..3 (party.sprites[slot - 1]), actors are
 * the map's story NPCs (storyNpcs.sprites), effects are the scene's own sprites. Scripts give map
 * positions. Heroes and actors hold screen positions, as on the map, so the helpers add the view
 * and a moving view carries them along; effects keep map positions and are drawn at the view.
 */
public abstract class Screen {
    protected Game game;
    protected int step;
    protected int event;
    protected Sprite[] effects;
    protected boolean narrationActive;
    protected boolean sceneDone;
    protected boolean chapterDone;
    private String[] narration;
    private Image caption;
    private boolean pressed;
    private int cueTimer;
    private DialogBox dialog;
    /** Pixels a scripted walk or scroll moves each frame, the leader's walking pace on the map. */
    protected static final int STEP = 3;

    public Screen(Game game) {
        this.game = game;
        this.dialog = new StoryDialogue(game);
    }

    public abstract void update();

    public abstract void paint(Graphics g);

    public void keyPressed(int key) {
        this.dialog.onSkipKey(key);
        if (key == GameConfig.keyFire || key == GameConfig.keyCenter)
            this.pressed = true;
    }

    public void pointerPressed(int x, int y) {
        this.dialog.onPointerClick(x, y);
        this.pressed = true;
    }

    private Sprite hero(int slot) {
        return this.game.canvas.party.sprites[slot - 1];
    }

    private Sprite actor(int i) {
        return this.game.storyNpcs.sprites[i];
    }

    /**
     * Draws the effects and keeps event on the dialogue line. A finished scene does progress++ and
     * hands the map back; then no script runs.
     */
    protected boolean tickFrame(Graphics g) {
        if (this.sceneDone) {
            this.sceneDone = false;
            StoryProgress.value++;
            this.game.endScene();
            if (this.chapterDone)
                this.game.canvas.openBattle();
            return false;
        }
        this.event = this.dialog.lineIndex;
        if (this.effects != null) {
            g.translate(this.game.map.scrollX, this.game.map.scrollY);
            for (int i = 0; i < this.effects.length; i++)
                if (this.effects[i].visible || this.effects[i].animating) {
                    this.effects[i].paint(g);
                    this.effects[i].update();
                }
            g.translate(-this.game.map.scrollX, -this.game.map.scrollY);
        }
        if (this.narrationActive) {
            g.setColor(0);
            g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        }
        return true;
    }

    /**
     * Scene text table id_n: one row a line, the six DialogBox columns split by '|', "null" for none.
     */
    protected String[][] loadDialogue(int id, int n) {
        Vector rows = new Vector();
        try {
            InputStream in = getClass().getResourceAsStream("/dialogue/" + id + "_" + n + ".txt");
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1)
                data.write(b);
            in.close();
            String text = new String(data.toByteArray(), "UTF-8");
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                if (end < 0)
                    end = text.length();
                String line = text.substring(start, end).trim();
                start = end + 1;
                if (line.length() == 0)
                    continue;
                String[] row = new String[6];
                int from = 0;
                for (int col = 0; col < 6; col++) {
                    int bar = line.indexOf('|', from);
                    String cell = bar < 0 ? line.substring(from) : line.substring(from, bar);
                    row[col] = cell.equals("null") ? null : cell;
                    from = bar < 0 ? line.length() : bar + 1;
                }
                rows.addElement(row);
            }
        } catch (Exception e) {
        }
        String[][] lines = new String[rows.size()][];
        rows.copyInto(lines);
        return lines;
    }

    protected void loadSprites(String[] heads, int[][] layout) {
        this.dialog.loadHeads(heads, layout);
    }

    protected void setDialogue(String[][] lines) {
        this.dialog.loadLines(lines);
        this.dialog.lineIndex = 0;
        this.dialog.lineDone = false;
        this.event = 0;
    }

    protected void setNarration(String[] lines) {
        this.narration = lines;
        this.pressed = false;
    }

    protected void showCaption(String image, String[] lines) {
        this.caption = GameUtil.loadImage("/other/" + image);
        setNarration(lines);
    }

    protected void setCamera(int x, int y) {
        shiftView(x - this.game.map.scrollX, y - this.game.map.scrollY);
    }

    protected void placeHero(int slot, int x, int y, int dir) {
        setHeroPosition(slot, x, y);
        hero(slot).setAnimation(dir);
        hero(slot).visible = true;
    }

    protected void setHeroVisible(int slot, boolean visible) {
        hero(slot).visible = visible;
    }

    protected void loadEffects(String[] names, int[][] positions, boolean[] visible) {
        this.effects = new Sprite[names.length];
        for (int i = 0; i < names.length; i++) {
            this.effects[i] = new Sprite("/other/" + names[i] + ".sprite", "/other/" + names[i] + ".png");
            this.effects[i].setPosition(positions[i][0], positions[i][1]);
            this.effects[i].visible = visible[i];
        }
    }

    /**
     * The scene's own part rows over the map's: row i of the scene's takes the place of the map's row i, and the map's
     * further rows stay for the script to move.
     */
    protected void setEffectLayout(int[][] layouts, boolean[][] flags) {
        NpcSprites npcs = this.game.storyNpcs;
        int[][] cells = new int[Math.max(layouts.length, npcs.cells == null ? 0 : npcs.cells.length)][];
        boolean[][] shown = new boolean[cells.length][];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = i < layouts.length ? layouts[i] : npcs.cells[i];
            shown[i] = i < layouts.length ? flags[i] : npcs.flags[i];
        }
        npcs.loadLayout(cells, shown);
    }

    protected void finishSetup() {
        this.step = 0;
        this.pressed = false;
    }

    protected boolean advanceDialog(Graphics g) {
        boolean done = this.dialog.drawDialogLine(g);
        this.event = this.dialog.lineIndex;
        return done;
    }

    /**
     * One line of the dialogue: true once the current line has been confirmed, or when none is left.
     */
    protected boolean advanceLine(Graphics g) {
        int line = this.dialog.lineIndex;
        return advanceDialog(g) || this.dialog.lineIndex != line;
    }

    /**
     * Black screen with the narration lines; true once a key or tap has been seen.
     */
    protected boolean showNarration(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        drawLines(g);
        return takePress();
    }

    protected boolean drawCaption(Graphics g) {
        if (this.caption != null)
            g.drawImage(this.caption, GameConfig.screenWidth >> 1, GameConfig.screenHeight >> 1, 3);
        drawLines(g);
        return takePress();
    }

    private void drawLines(Graphics g) {
        if (this.narration == null)
            return;
        int h = GameConfig.uiFont.getHeight() + 2;
        int y = (GameConfig.screenHeight - h * this.narration.length) >> 1;
        for (int i = 0; i < this.narration.length; i++)
            GameUtil.drawText(g, this.narration[i], GameConfig.screenWidth >> 1, y + i * h, 17, 0xffffff, 0);
    }

    private boolean takePress() {
        boolean p = this.pressed;
        this.pressed = false;
        return p;
    }

    protected void setHeroAnimation(int slot, int animation) {
        hero(slot).setAnimation(animation);
    }

    protected void setActorAnimation(int i, int animation) {
        actor(i).setAnimation(animation);
    }

    protected void setActorVisible(int i, boolean visible) {
        actor(i).visible = visible;
    }

    protected void setPartVisible(int i, int part, boolean visible) {
        this.game.storyNpcs.flags[i][part] = visible;
    }

    protected void setHeroPosition(int slot, int x, int y) {
        hero(slot).setPosition(x + this.game.map.scrollX, y + this.game.map.scrollY);
    }

    protected void setPartPosition(int i, int part, int x, int y) {
        this.game.storyNpcs.cells[i][1 + 2 * part] = x;
        this.game.storyNpcs.cells[i][2 + 2 * part] = y;
    }

    /**
     * Moves part `part` of layout row i by (dx, dy) a frame; true once the moved axis reaches limit.
     */
    protected boolean movePart(int i, int j, int part, int dx, int dy, int limit) {
        int[] row = this.game.storyNpcs.cells[i];
        row[1 + 2 * part] += dx;
        row[2 + 2 * part] += dy;
        int v = dx != 0 ? row[1 + 2 * part] : row[2 + 2 * part];
        return (dx + dy < 0) ? v <= limit : v >= limit;
    }

    protected void placeActor(int i, int x, int y, int dir) {
        actor(i).setPosition(x + this.game.map.scrollX, y + this.game.map.scrollY);
        actor(i).setAnimation(dir);
        actor(i).visible = true;
    }

    /**
     * A short pause over a target (-1..-3 heroes, 0.. actors); true after 15 frames.
     */
    protected boolean playCue(int target) {
        if (++this.cueTimer < 15)
            return false;
        this.cueTimer = 0;
        return true;
    }

    /**
     * Plays animation `part` of actor i; true once it shows its last frame.
     */
    protected boolean waitPart(int i, int part) {
        Sprite s = actor(i);
        if (s.animation != part) {
            s.setAnimation(part);
            return false;
        }
        if (this.game.storyNpcs.cells != null) {
            // under a cell layout the actors are drawn part by part, and nothing else advances them
            s.update();
        }
        return s.frame == s.frameCount() - 1;
    }

    protected boolean exitActor(int i) {
        actor(i).move(STEP, 0);
        if (actor(i).x < GameConfig.screenWidth + 32)
            return false;
        actor(i).visible = false;
        return true;
    }

    protected boolean scrollBy(int x) {
        return moveCamera(x, this.game.map.scrollY);
    }

    protected boolean moveCamera(int x, int y) {
        TileMap map = this.game.map;
        shiftView(toward(map.scrollX, x) - map.scrollX, toward(map.scrollY, y) - map.scrollY);
        return map.scrollX == x && map.scrollY == y;
    }

    protected boolean moveHeroX(int slot, int x) {
        return moveX(hero(slot), x + this.game.map.scrollX);
    }

    protected boolean moveHeroY(int slot, int y) {
        return moveY(hero(slot), y + this.game.map.scrollY);
    }

    protected boolean moveActorX(int i, int x) {
        return moveX(actor(i), x + this.game.map.scrollX);
    }

    protected boolean moveActorY(int i, int y) {
        return moveY(actor(i), y + this.game.map.scrollY);
    }

    protected boolean moveEffectBy(int i, int dx, int dy) {
        this.effects[i].move(dx, dy);
        return true;
    }

    /** Shifts the view by (dx, dy) with all that stands on the map; a scene shakes it by shifting it there and back. */
    protected boolean shiftView(int dx, int dy) {
        this.game.map.scrollX += dx;
        this.game.map.scrollY += dy;
        Sprite[] heroes = this.game.canvas.party.sprites;
        for (int i = 0; i < heroes.length; i++)
            if (heroes[i] != null)
                heroes[i].move(dx, dy);
        this.game.shiftObjects(dx, dy);
        if (this.game.npcs != null)
            for (int i = 0; i < this.game.npcs.length; i++)
                this.game.npcs[i].sprite.move(dx, dy);
        return true;
    }

    private static boolean moveX(Sprite s, int x) {
        s.setPosition(toward(s.x, x), s.y);
        return s.x == x;
    }

    private static boolean moveY(Sprite s, int y) {
        s.setPosition(s.x, toward(s.y, y));
        return s.y == y;
    }

    private static int toward(int v, int target) {
        if (v < target)
            return Math.min(v + STEP, target);
        return Math.max(v - STEP, target);
    }
}
