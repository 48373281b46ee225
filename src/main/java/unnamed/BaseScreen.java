/*
 * Runs a turn-based fight one frame at a time. The constructor asks the subclass hooks for texts,
 * layout, targets and fighters, then nextActor hands out the first turn. Each render draws enemies
 * and heroes and then dispatches on currentMode: COMMAND shows the subclass's ring, TARGET moves a
 * cursor from latched input, ACT and ENEMY animate a strike and queue damage in each side's damage
 * and hit fields, RESOLVE applies that damage and passes the turn, and END shows the result lines.
 * Outside COMMAND, keys and taps only set flags that the next frame reads. Hero stats live in
 * PlayerStats, indexed by characterId, while enemies keep their hit points on their own SpawnBase
 * objects.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The turn-based battle engine. The subclass supplies the content through the hooks; the canvas
 * calls render(g) every frame and forwards keys and taps to keyPressed / pointerPressed.
 * A round runs the heroes in slot order, then the enemies. currentMode is the phase.
 */
public abstract class BaseScreen {
    /**
     * Values of currentMode; the switch in render picks each frame's work from them.
     */
    public static final int RESOLVE = 0, COMMAND = 1, TARGET = 2, ACT = 3, ENEMY = 4, END = 5;

    public GameCanvas3 game;
    public SpawnBase[] fighters;
    public Hero[] heroes;
    /**
     * Filled by createSlotSmall with one (x, y) row per slot; heroPositions below is filled by
     * createSlot.
     */
    public int[][] slotPositions = new int[5][2];
    public int[][] heroPositions = new int[3][2];
    public int heroIndex;   // acting hero (index into heroes)
    public int actorIndex;  // its character id
    public int menuIndex;   // command ring 0..4
    /**
     * Set only by latch, which ORs them in, and they stay set until clearKeys runs, so a press
     * that arrives between frames is still seen by the next frame that reads it.
     */
    public boolean okPressed, upPressed, downPressed, leftPressed, rightPressed;
    public ListMenu2 listMenu;
    public String detailText;
    public String[] skillNames, skillIds; // usable skills of the acting hero, ids = positions in SkillTable2.skillStates[actorIndex]
    public int skillStatus;                // 4 = not enough inner power
    public String[] skillMessages;
    public Image iconSheet, backdrop;
    public boolean shaking, blanked;
    public Object tipCache, pendingAction;
    public int currentAction;              // 1 attack, 2 skill, 3 item
    public int currentMode, defaultMode = TARGET;
    /**
     * While targetByte equals noneTarget, chooseTarget picks the first living target itself.
     */
    public byte targetByte, noneTarget = -1;
    public boolean targetChosen;
    public boolean useBossTargets;         // fixed story wave
    public int turn;                       // position in the round
    public boolean revived, won;
    /**
     * Once this is nonzero, render returns at once and draws nothing.
     */
    public int outcome;                    // 1 won, 2 lost, 3 fled; set when the battle is over

    public String allDeadText, comboText;
    public String[] escapeTexts, rewardTexts, extraTexts, actionLabels, levelUpTexts;
    public int[][] menuItems;              // items an enemy can drop
    public ItemTable2 itemTable;
    public int enemyIndex;
    /**
     * Taken before statusTurn can clear the status, so an enemy still acts confused on the last
     * counted turn of its confusion.
     */
    private boolean enemyConfused; // status of the acting enemy before its turn was counted
    public int actTimer, bobTimer;
    public String notice;
    public int noticeTimer;
    public int endKind;
    public Vector endLines = new Vector();
    /**
     * reviveOffered lets drawEnd offer the revive dialog at most once per battle; fleePending is
     * set by back and consumed by render in COMMAND.
     */
    public boolean reviveOffered, fleePending;

    /**
     * Order matters here: the texts and menu items exist before anything shows them, and
     * useBossTargets gets its final value before setupTargets and createFighters run.
     */
    public BaseScreen(GameCanvas3 game) {
        this.game = game;
        this.listMenu = new ListMenu2(UiRenderer.palette);
        this.itemTable = new ItemTable2(this);
        setTexts();
        initMenuItems();
        layoutButtonsA();
        layoutButtonsB();
        int[] ids = getLevelIds();
        for (int i = 0; i < ids.length; i++) {
            // If the story progress matches any of the subclass's level ids, this is a fixed
            // fight: the boss track plays and flee always refuses.
            if (ids[i] == StoryProgress.value) {
                useBossTargets = true;
            }
        }
        setupTargets();
        createFighters();
        backdrop = GameUtil.loadImage("/fight/bg" + getTier());
        iconSheet = GameUtil.loadImage("/fight/num");
        game.playTrack(useBossTargets ? bossz() : "fight");
        // With turn at -1, the first increment in nextActor lands on hero slot 0.
        turn = -1;
        nextActor();
    }

    public abstract void releaseResources();
    public abstract void onKeyPressed(int key);
    public abstract void onPointerPressed(int x, int y);
    public abstract void paint(Graphics g);
    public abstract void resetState();
    public abstract void paintOverlay(Graphics g);
    public abstract void layoutButtonsA();
    public abstract void layoutButtonsB();
    public abstract void setTexts();
    public abstract int getTier();
    public abstract void initMenuItems();
    public abstract int[] getLevelIds();
    public abstract boolean isSpecialBoss();
    public abstract String bossz();
    public abstract void setupTargets();
    public abstract void createFighters();

    public final void createSlot(int i, int x, int y) {
        heroPositions[i][0] = x;
        heroPositions[i][1] = y;
    }

    public final void createSlotSmall(int i, int x, int y) {
        slotPositions[i][0] = x;
        slotPositions[i][1] = y;
    }

    public final void setStrings(String allDead, String[] escape, String[] rewards, String[] extra, String[] mpMsgs, String[] labels, String[] levelUp, String combo) {
        allDeadText = allDead;
        escapeTexts = escape;
        rewardTexts = rewards;
        extraTexts = extra;
        skillMessages = mpMsgs;
        actionLabels = labels;
        levelUpTexts = levelUp;
        comboText = combo;
    }

    public final void setMenuItems(int[][] items) {
        menuItems = items;
    }

    /** The map the encounter happened on. */
    public final int getLevel() {
        return game.world.mapId;
    }

    public final void resetBob() {
        bobTimer = 0;
    }

    /** Confirms the selected skill: checks the inner power and goes to targeting. */
    public final void onEnter() {
        // The list row maps to a position in the hero's skill list, and the element at that
        // position holds the skill's row id.
        int pos = Integer.parseInt(skillIds[listMenu.getSelected()]);
        int row = Integer.parseInt(SkillTable2.skillStates[actorIndex][0].elementAt(pos).toString());
        // If MP is below the cost, skillStatus becomes 4 and the mode stays COMMAND. The cost is
        // checked here but charged only in applyHeroAction.
        if (PlayerStats.mp[actorIndex] < SkillTable2.calcThirdStat(row, actorIndex, pos)) {
            skillStatus = 4;
            return;
        }
        // {row, pos} is read back by targetsHeroes and applyHeroAction.
        pendingAction = new int[]{row, pos};
        currentAction = 2;
        currentMode = defaultMode;
        targetByte = noneTarget;
        targetChosen = false;
    }

    /** Confirms the selected item and goes to targeting (a party member). */
    public final void advanceTarget() {
        // The item id is stored as a string and parsed in applyHeroAction. targetsHeroes is always
        // true for action 3, so the cursor moves over the party.
        pendingAction = SkillBook.typeOneSkills[0].elementAt(listMenu.getSelected()).toString();
        currentAction = 3;
        currentMode = defaultMode;
        targetByte = noneTarget;
        targetChosen = false;
    }

    // The subclass's handlers serve the command ring and drop keys while its panel slides in,
    // which it does only there; targeting and the end screen are the engine's and take keys at once.
    public final void keyPressed(int key) {
        // Back is checked first; when back() consumes it, neither the subclass nor the latches see
        // the key.
        if (key == GameConfig.keyBack && back()) {
            return;
        }
        if (currentMode == COMMAND) {
            onKeyPressed(key);
        } else {
            // Outside COMMAND, a key only raises flags; chooseTarget or drawEnd reads them on the
            // next render.
            latch(key == GameConfig.arrowUp || key == GameConfig.keyUp, key == GameConfig.arrowDown || key == GameConfig.keyDown,
                    key == GameConfig.arrowLeft || key == GameConfig.keyLeft, key == GameConfig.arrowRight || key == GameConfig.keyRight,
                    key == GameConfig.keyFire || key == GameConfig.keyCenter || key == GameConfig.keyOk);
        }
    }

    public final void pointerPressed(int x, int y) {
        // A tap on the "no" region counts as back, under the same rule as the key.
        if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true) && back()) {
            return;
        }
        if (currentMode == COMMAND) {
            onPointerPressed(x, y);
        } else {
            latch(GameUtil.hitTest(x, y, GameConfig.regionUp, true), GameUtil.hitTest(x, y, GameConfig.regionDown, true),
                    GameUtil.hitTest(x, y, GameConfig.regionLeft, true), GameUtil.hitTest(x, y, GameConfig.regionRight, true),
                    GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true));
        }
    }

    private void latch(boolean up, boolean down, boolean left, boolean right, boolean ok) {
        upPressed |= up;
        downPressed |= down;
        leftPressed |= left;
        rightPressed |= right;
        okPressed |= ok;
    }

    // back leaves targeting, or tries to flee from the command ring (entry 4 uses back for its panel)
    private boolean back() {
        // Leaving targeting keeps pendingAction; the next confirm from the ring overwrites it.
        if (currentMode == TARGET) {
            currentMode = COMMAND;
            clearKeys();
            return true;
        }
        // While menuIndex is 4, false is returned, so the key falls through to the subclass's
        // panel handler.
        if (currentMode == COMMAND && menuIndex != 4) {
            fleePending = true;
            return true;
        }
        return false;
    }

    /**
     * Flight runs on the frame after back asked for it. A refusal in a fixed fight keeps the turn
     * in COMMAND, while a failed roll passes it on.
     */
    private void flee() {
        if (useBossTargets) {
            showNotice(escapeTexts[1]);
            return;
        }
        int top = 0;
        for (int i = 0; i < fighters.length; i++) {
            if (!fighters[i].dead && fighters[i].level > top) {
                top = fighters[i].level;
            }
        }
        // The chance is 50 plus 5 per level of the acting hero above the highest-level living
        // enemy; a hero at level 8 against a top level of 10 gets 50 + (8 - 10) * 5 = 40.
        if (ItemTable2.rollSuccess(50 + (PlayerStats.level[actorIndex] - top) * 5)) {
            endBattle(3);
        } else {
            showNotice(escapeTexts[1]);
            nextActor();
        }
    }

    private void clearKeys() {
        fleePending = false;
        okPressed = upPressed = downPressed = leftPressed = rightPressed = false;
    }

    private void showNotice(String s) {
        notice = s;
        noticeTimer = 20;
    }

    private boolean targetsHeroes() {
        // Items always target heroes, and so do skills whose row type is 4, the type
        // applyHeroAction treats as healing.
        return currentAction == 3 || (currentAction == 2 && SkillTable2.getType(((int[]) pendingAction)[0]) == 4);
    }

    private boolean alive(boolean hero, int i) {
        return hero ? !heroes[i].dead : !fighters[i].dead;
    }

    // the next living target after i in steps of dir, wrapping around
    private int nextTarget(boolean hero, int i, int dir) {
        int n = hero ? heroes.length : fighters.length;
        for (int k = 1; k <= n; k++) {
            // The double modulo keeps j in 0..n-1 even for i = -1 or a negative dir; for example,
            // i = 0, dir = -1, n = 3 gives (-1 % 3 + 3) % 3 = 2. If no target is alive, i comes
            // back unchanged.
            int j = ((i + dir * k) % n + n) % n;
            if (alive(hero, j)) {
                return j;
            }
        }
        return i;
    }

    /** Draws the battle and runs one frame of it. */
    public final void render(Graphics g) {
        if (outcome != 0) {
            return;
        }
        // Heroes sync before anything is drawn, so what is painted matches PlayerStats this frame.
        for (int i = 0; i < heroes.length; i++) {
            heroes[i].sync();
        }
        paintOverlay(g);
        bobTimer++;
        for (int i = 0; i < fighters.length; i++) {
            SpawnBase e = fighters[i];
            e.paint(g);
            if (!e.dead) {
                g.setColor(0xff0000);
                // The bar is 20 pixels at full health and scales with hitPoints; for example, 30
                // of 120 draws 5 pixels. The max(1) keeps a zero maximum from dividing by zero.
                g.fillRect(e.x - 10, e.y + 2, 20 * e.hitPoints / Math.max(1, e.maxHitPoints), 2);
            }
            if (e.shownTimer > 0) {
                e.shownTimer--;
                // shownTimer counts down from 12, so the number rises by one pixel per frame until
                // it disappears.
                GameUtil.drawNumber(iconSheet, g, e.shownValue, e.x - 9, e.y - 56 + e.shownTimer, 6, 7, true, false, 0);
            }
        }
        for (int i = 0; i < heroes.length; i++) {
            Hero h = heroes[i];
            h.paint(g);
            if (h.shownTimer > 0) {
                h.shownTimer--;
                GameUtil.drawNumber(iconSheet, g, h.shownValue, h.x - 9, h.y - 56 + h.shownTimer, 6, 7, true, false, 0);
            }
        }
        switch (currentMode) {
            case COMMAND:
                // A pending flight replaces the ring for that frame; flee either ends the battle,
                // passes the turn, or leaves the mode in COMMAND.
                if (fleePending) {
                    fleePending = false;
                    flee();
                } else {
                    paint(g);
                }
                break;
            case TARGET:
                chooseTarget(g);
                break;
            case ACT:
                heroAct();
                break;
            case ENEMY:
                enemyAct();
                break;
            case RESOLVE:
                resolve();
                break;
            case END:
                drawEnd(g);
                break;
        }
        // Notices stay up for 20 frames from showNotice.
        if (noticeTimer > 0) {
            noticeTimer--;
            GameUtil.drawText(g, notice, GameConfig.screenWidth >> 1, GameConfig.uiFont.getHeight() + 4, 17, 0xffffff, 0);
        }
    }

    private void chooseTarget(Graphics g) {
        boolean hero = targetsHeroes();
        if (targetByte == noneTarget) {
            // Stepping forward from -1 lands on the lowest living index of the targeted side.
            targetByte = (byte) nextTarget(hero, -1, 1);
        }
        // Only one move is taken per frame, and movement wins over OK when both are latched.
        if (upPressed || leftPressed) {
            targetByte = (byte) nextTarget(hero, targetByte, -1);
        } else if (downPressed || rightPressed) {
            targetByte = (byte) nextTarget(hero, targetByte, 1);
        } else if (okPressed) {
            targetChosen = true;
            actTimer = 0;
            currentMode = ACT;
        }
        // The flags are cleared every frame, so each latched press moves the cursor at most one
        // step.
        clearKeys();
        int x = hero ? heroes[targetByte].x : fighters[targetByte].x;
        // (bobTimer >> 1) & 3 makes the arrow bob by 0 to 3 pixels, changing every two frames.
        int y = (hero ? heroes[targetByte].y : fighters[targetByte].y) - 60 + ((bobTimer >> 1) & 3);
        g.setColor(0xffff00);
        g.fillTriangle(x - 5, y, x + 5, y, x, y + 6);
        GameUtil.drawText(g, actionLabels[1], GameConfig.screenWidth >> 1, GameConfig.screenHeight - GameConfig.uiFont.getHeight() - 4, 17, 0xffffff, 0);
    }

    // hit of a hero on an enemy; pct is the damage percent of a skill (100 for a normal attack)
    private void heroStrike(Hero h, SpawnBase e, int pct) {
        int id = h.characterId;
        int dmg = 0;
        // The strike misses when the hit roll fails or the dodge roll succeeds. It still sets hit
        // with 0 damage, so resolve shows a 0.
        if (ItemTable2.rollSuccess(PlayerStats.totalHitRate(id)) && !ItemTable2.rollSuccess(e.dodgeRate)) {
            // Damage is only queued here; resolve subtracts it. For example, attack 50, a roll of
            // 100 and defense 10 give 40; a skill at pct 150 with skillDefense 5 gives 55; a
            // critical doubles that to 110. A landed hit deals at least 1.
            dmg = PlayerStats.attackPower(id) * GameUtil.randomInt(90, 111) / 100 - e.defense;
            if (pct != 100) {
                dmg = dmg * pct / 100 - e.skillDefense;
            }
            if (ItemTable2.rollSuccess(PlayerStats.totalCritRate(id))) {
                dmg *= 2;
            }
            dmg = Math.max(1, dmg);
        }
        e.damage += dmg;
        e.hit = true;
    }

    // hit of an enemy on a hero; pct as above
    private void enemyStrike(SpawnBase e, Hero h, int pct) {
        int id = h.characterId;
        int dmg = 0;
        if (ItemTable2.rollSuccess(e.hitRate) && !ItemTable2.rollSuccess(PlayerStats.totalDodgeRate(id))) {
            // pct applies after defense. For example, attack 40 rolled to 105% gives 42, and
            // defense 12 leaves 30; a critical with critBonus 50 makes 30 * 150 / 100 = 45.
            dmg = (e.attack * GameUtil.randomInt(90, 111) / 100 - PlayerStats.defensePower(id)) * pct / 100;
            if (ItemTable2.rollSuccess(e.critRate)) {
                dmg = dmg * (100 + e.critBonus) / 100;
            }
            dmg = Math.max(1, dmg);
        }
        h.damage += dmg;
        h.hit = true;
    }

    private void inflict(SpawnBase e, int chance, int kind, int frame, int turns) {
        // A successful roll replaces whatever status the enemy had.
        if (ItemTable2.rollSuccess(chance)) {
            e.status = kind;
            e.statusFrame = frame;
            e.statusTurns = turns;
        }
    }

    private void inflict(Hero h, int chance, int kind, int frame, int turns) {
        // A hero with isUnlocked set never receives a status.
        if (!PlayerStats.isUnlocked[h.characterId] && ItemTable2.rollSuccess(chance)) {
            h.status = kind;
            h.statusFrame = frame;
            h.statusTurns = turns;
        }
    }

    private void heroAct() {
        Hero h = heroes[heroIndex];
        // Over 8 frames the sprite steps 8 pixels left per frame for 4 frames, then back. The
        // effect lands on frame 4, at the far point, and the final setPosition corrects any drift.
        actTimer++;
        if (actTimer <= 4) {
            h.sprite.move(-8, 0);
        } else if (actTimer <= 8) {
            h.sprite.move(8, 0);
        }
        if (actTimer == 4) {
            applyHeroAction(h);
        }
        // blanked is true only on the frame a skill lands.
        blanked = actTimer == 4 && currentAction == 2;
        if (actTimer >= 8) {
            blanked = false;
            h.sprite.setPosition(h.x, h.y);
            actTimer = 0;
            currentMode = RESOLVE;
        }
    }

    private void applyHeroAction(Hero h) {
        int id = h.characterId;
        if (currentAction == 1) {
            SpawnBase e = fighters[targetByte];
            heroStrike(h, e, 100);
            // A second normal strike follows when isActive is set and the block-rate roll passes;
            // both strikes add up in e.damage.
            if (PlayerStats.isActive[id] && ItemTable2.rollSuccess(PlayerStats.totalBlockRate(id))) {
                heroStrike(h, e, 100);
                showNotice(comboText);
            }
        } else if (currentAction == 2) {
            int row = ((int[]) pendingAction)[0];
            int pos = ((int[]) pendingAction)[1];
            int type = SkillTable2.getType(row);
            PlayerStats.mp[id] -= SkillTable2.calcThirdStat(row, id, pos);
            SkillTable2.addProgress(id, pos);
            showNotice(SkillTable2.getName(id, pos));
            int t = targetByte;
            // A skill hits up to getBase(row) living targets on the targeted side, starting at the
            // chosen one and stepping forward. For example, base 3 with enemies 0 to 2 alive and 1
            // chosen hits 1, 2, then 0; with only 0 and 1 alive and 0 chosen, the loop stops after
            // 1 because the next target wraps back to 0.
            for (int n = 0; n < SkillTable2.getBase(row); n++) {
                if (type == 4) {
                    PlayerStats.addHp(heroes[t].characterId, SkillTable2.calcFirstStat(row, id, pos));
                    heroes[t].shownValue = SkillTable2.calcFirstStat(row, id, pos);
                    heroes[t].shownTimer = 12;
                } else {
                    // Types 1 and 2 deal damage, with calcFirstStat as the percent; types 1 and 3
                    // try a status, with calcSecondStat as the chance.
                    if (type == 1 || type == 2) {
                        heroStrike(h, fighters[t], SkillTable2.calcFirstStat(row, id, pos));
                    }
                    if (type == 1 || type == 3) {
                        inflict(fighters[t], SkillTable2.calcSecondStat(row, id, pos), SkillTable2.getBonusLow(row), SkillTable2.getBonusHigh(row), SkillTable2.getThirdBase(row));
                    }
                }
                int next = nextTarget(type == 4, t, 1);
                if (next == targetByte || next == t) {
                    break;
                }
                t = next;
            }
        } else if (currentAction == 3) {
            Hero target = heroes[targetByte];
            int item = Integer.parseInt((String) pendingAction);
            target.shownValue = SkillBook.getEffectAmount(target.characterId, item);
            target.shownTimer = 12;
            // The item acts on PlayerStats directly through SkillBook instead of through hit and
            // damage, so resolve adds nothing for it.
            SkillBook.applySkillEffect(target.characterId, item);
        }
    }

    private void enemyAct() {
        SpawnBase e = fighters[enemyIndex];
        actTimer++;
        // Only melee enemies lunge; the others stand still but still act on frame 4.
        if (e.melee && actTimer <= 4) {
            e.sprite.move(8, 0);
        } else if (e.melee && actTimer <= 8) {
            e.sprite.move(-8, 0);
        }
        if (actTimer == 4) {
            applyEnemyAction(e);
        }
        if (actTimer >= 8) {
            e.sprite.setPosition(e.x, e.y);
            actTimer = 0;
            currentMode = RESOLVE;
        }
    }

    private void applyEnemyAction(SpawnBase e) {
        if (enemyConfused) {
            // confused: it hits one of its own side
            int t = nextTarget(false, GameUtil.randomInt(0, fighters.length), 1);
            fighters[t].damage += Math.max(1, e.attack - fighters[t].defense);
            fighters[t].hit = true;
            return;
        }
        if (e.skills != null) {
            // A random skill from the list is used only if rollCheck with size * 5 passes;
            // otherwise the code falls through to the normal attack below.
            int sk = e.skills[GameUtil.randomInt(0, e.skills.length)];
            int type = ItemTable2.getType(sk);
            if (ItemTable2.rollCheck(ItemTable2.getSize(sk) * 5)) {
                showNotice(ItemTable2.getName(sk));
                int count = ItemTable2.getRarity(sk);
                if (type == 4) {
                    int t = enemyIndex;
                    for (int n = 0; n < count; n++) {
                        // Enemy healing applies at once, capped at max hit points, starting with
                        // the actor and moving on to each following living enemy.
                        fighters[t].hitPoints = Math.min(fighters[t].maxHitPoints, fighters[t].hitPoints + itemTable.getPixelX(sk));
                        fighters[t].shownValue = itemTable.getPixelX(sk);
                        fighters[t].shownTimer = 12;
                        t = nextTarget(false, t, 1);
                    }
                    return;
                }
                // Offensive enemy skills start on the hero from pickUnlockedIndex and spread
                // forward over living heroes. They stop early when nextTarget returns the same
                // hero.
                int t = itemTable.pickUnlockedIndex();
                for (int n = 0; n < count; n++) {
                    if (type == 1 || type == 2) {
                        enemyStrike(e, heroes[t], itemTable.getPixelX(sk));
                    }
                    if (type == 1 || type == 3) {
                        inflict(heroes[t], itemTable.getCellOffset(sk), itemTable.getPower(sk), itemTable.getDefense(sk), itemTable.getMagic(sk));
                    }
                    int next = nextTarget(true, t, 1);
                    if (next == t) {
                        break;
                    }
                    t = next;
                }
                return;
            }
        }
        Hero h = heroes[itemTable.pickUnlockedIndex()];
        int id = h.characterId;
        // When isLearned is set and the roll passes, the hero strikes first; if the queued damage
        // already reaches the enemy's hit points, the enemy does not attack.
        if (PlayerStats.isLearned[id] && ItemTable2.rollSuccess(PlayerStats.totalCritDamage(id))) {
            // pre-emptive counter: the hero strikes first
            heroStrike(h, e, 100);
            showNotice(GameConfig.itemNames[id] + " " + actionLabels[4]);
            if (e.damage >= e.hitPoints) {
                return;
            }
        }
        enemyStrike(e, h, 100);
        // A second counter comes only when the hero took damage but less than its current HP,
        // isFinished is set, and the same roll passes again.
        if (h.damage > 0 && h.damage < PlayerStats.hp[id] && PlayerStats.isFinished[id] && ItemTable2.rollSuccess(PlayerStats.totalCritDamage(id))) {
            heroStrike(h, e, 100);
            showNotice(GameConfig.itemNames[id] + " " + actionLabels[3]);
        }
    }

    // applies pending hits, lets the numbers show, then checks the end and moves on
    private void resolve() {
        // Queued damage is applied only on the first resolve frame; the following frames just
        // wait.
        if (actTimer == 0) {
            for (int i = 0; i < fighters.length; i++) {
                SpawnBase e = fighters[i];
                if (e.hit) {
                    e.hit = false;
                    e.hitPoints = Math.max(0, e.hitPoints - e.damage);
                    e.shownValue = e.damage;
                    e.shownTimer = 12;
                    e.damage = 0;
                    // An enemy counts as dead exactly when its hit points reach 0.
                    e.dead = e.hitPoints == 0;
                }
            }
            for (int i = 0; i < heroes.length; i++) {
                Hero h = heroes[i];
                if (h.hit) {
                    h.hit = false;
                    // Hero HP is written to PlayerStats, and sync then refreshes the Hero from it.
                    PlayerStats.hp[h.characterId] = Math.max(0, PlayerStats.hp[h.characterId] - h.damage);
                    h.shownValue = h.damage;
                    h.shownTimer = 12;
                    shaking = shaking || h.damage > 0;
                    h.damage = 0;
                    h.sync();
                }
            }
        }
        // The 12-frame wait matches the 12-frame number display before the end check and the next
        // turn.
        if (++actTimer < 12) {
            return;
        }
        actTimer = 0;
        if (!checkEnd()) {
            nextActor();
        }
    }

    private boolean checkEnd() {
        boolean enemiesLeft = false, heroesLeft = false;
        for (int i = 0; i < fighters.length; i++) {
            enemiesLeft |= !fighters[i].dead;
        }
        for (int i = 0; i < heroes.length; i++) {
            heroesLeft |= !heroes[i].dead;
        }
        // Enemies are checked first, so a round in which both sides fall counts as a win.
        if (!enemiesLeft) {
            endBattle(1);
        } else if (!heroesLeft) {
            endBattle(2);
        }
        return !enemiesLeft || !heroesLeft;
    }

    // a status at the start of the actor's own turn; true when the actor loses the turn
    private boolean statusTurn(boolean hero, int i) {
        // Status kinds 101 to 103 are the ones the engine handles: 102 costs a tenth of the
        // maximum (at least 1) as queued damage, and 101 loses the turn. For example, maxPoints 45
        // queues 4.
        int kind = hero ? heroes[i].status : fighters[i].status;
        if (kind == 0) {
            return false;
        }
        if (kind == 102) {
            if (hero) {
                heroes[i].damage += Math.max(1, heroes[i].maxPoints / 10);
                heroes[i].hit = true;
            } else {
                fighters[i].damage += Math.max(1, fighters[i].maxHitPoints / 10);
                fighters[i].hit = true;
            }
        }
        // Any status counts down one turn here and clears at 0. The returned value comes from
        // kind, read before the clear, so a turn-losing status still skips its final turn.
        if (hero && --heroes[i].statusTurns <= 0) {
            heroes[i].status = 0;
        } else if (!hero && --fighters[i].statusTurns <= 0) {
            fighters[i].status = 0;
        }
        return kind == 101;
    }

    /** Gives the turn to the next living actor: the heroes in slot order, then the enemies. */
    public final void nextActor() {
        int n = heroes.length + fighters.length;
        // The loop runs at most one full round, so if no actor is alive, it returns without
        // changing the mode.
        for (int k = 0; k < n; k++) {
            turn = (turn + 1) % n;
            if (turn < heroes.length) {
                if (heroes[turn].dead) {
                    continue;
                }
                // Read before statusTurn can clear it, so confusion still acts on its last counted
                // turn.
                int status = heroes[turn].status;
                if (statusTurn(true, turn)) {
                    // A skipped turn goes through RESOLVE so queued status damage is shown;
                    // resolve then calls nextActor again.
                    currentMode = RESOLVE;
                    return;
                }
                heroIndex = turn;
                actorIndex = heroes[turn].characterId;
                if (status == 103) {
                    // confused: attacks one of the party on its own
                    int t = nextTarget(true, GameUtil.randomInt(0, heroes.length), 1);
                    heroes[t].damage += Math.max(1, PlayerStats.attackPower(actorIndex) - PlayerStats.defensePower(heroes[t].characterId));
                    heroes[t].hit = true;
                    currentMode = RESOLVE;
                    return;
                }
                // Before the ring opens, the skill list is rebuilt for this hero, the subclass
                // resets its panel, and input left over from earlier turns is dropped.
                buildSkills();
                resetState();
                skillStatus = 0;
                clearKeys();
                currentMode = COMMAND;
                return;
            }
            enemyIndex = turn - heroes.length;
            if (fighters[enemyIndex].dead) {
                continue;
            }
            enemyConfused = fighters[enemyIndex].status == 103;
            if (statusTurn(false, enemyIndex)) {
                currentMode = RESOLVE;
                return;
            }
            actTimer = 0;
            currentMode = ENEMY;
            return;
        }
    }

    private void buildSkills() {
        Vector names = new Vector();
        Vector ids = new Vector();
        for (int k = 0; k < SkillTable2.skillStates[actorIndex][0].size(); k++) {
            // Only skills whose row type is 4 or less are listed. skillIds keeps each one's
            // position k as a string, which onEnter parses back.
            if (SkillTable2.getType(Integer.parseInt(SkillTable2.skillStates[actorIndex][0].elementAt(k).toString())) <= 4) {
                names.addElement(SkillTable2.getName(actorIndex, k));
                ids.addElement(String.valueOf(k));
            }
        }
        skillNames = new String[names.size()];
        skillIds = new String[ids.size()];
        names.copyInto(skillNames);
        ids.copyInto(skillIds);
    }

    private void endBattle(int kind) {
        endKind = kind;
        currentMode = END;
        clearKeys();
        endLines.removeAllElements();
        // Win, loss and flight each fill endLines in order; drawEnd shows them one per row.
        if (kind == 3) {
            endLines.addElement(escapeTexts[0]);
        } else if (kind == 2) {
            endLines.addElement(actionLabels[6]);
            // A lost fixed fight against a special boss leaves out the all-dead line.
            if (!(useBossTargets && isSpecialBoss())) {
                endLines.addElement(allDeadText);
            }
        } else {
            won = true;
            endLines.addElement(actionLabels[5]);
            int exp = 0, soul = 0, silver = 0;
            Vector drops = new Vector();
            for (int i = 0; i < fighters.length; i++) {
                exp += fighters[i].expReward;
                soul += fighters[i].soulReward;
                silver += fighters[i].silverReward;
                // Each enemy marked dropsItem has a 20% roll to drop a random menuItems entry.
                if (fighters[i].dropsItem && ItemTable2.rollSuccess(20)) {
                    drops.addElement(String.valueOf(menuItems[GameUtil.randomInt(0, menuItems.length)][0]));
                }
            }
            // Rewards are summed over all enemies. For example, three enemies worth 10 experience
            // each give 30, or 60 with doubleExp.
            if (game.doubleExp) {
                exp *= 2;
            }
            PlayerStats.currentIndex += silver;
            endLines.addElement(rewardTexts[0] + exp);
            endLines.addElement(rewardTexts[1] + soul);
            endLines.addElement(rewardTexts[2] + silver);
            for (int i = 0; i < heroes.length; i++) {
                int id = heroes[i].characterId;
                if (!heroes[i].dead) {
                    // Soul and experience go only to living heroes; silver goes once to the shared
                    // purse.
                    PlayerStats.bonusTotal[id] += soul;
                    // A return of 1 from gainExp adds a level-up line with the new level.
                    if (PlayerStats.gainExp(id, exp, game.levelCapBroken) == 1) {
                        endLines.addElement(GameConfig.itemNames[id] + " " + levelUpTexts[0] + " " + PlayerStats.level[id] + " " + levelUpTexts[1]);
                    }
                }
            }
            for (int i = 0; i < drops.size(); i++) {
                SkillBook.addSkill(drops.elementAt(i).toString());
                endLines.addElement(rewardTexts[3] + " " + ChapterData.items[Integer.parseInt(drops.elementAt(i).toString())][1]);
            }
        }
    }

    private void drawEnd(Graphics g) {
        if (endKind == 2 && won && revived) {
            // revived on the spot through the SMS shop
            outcome = 1;
            game.closeRequested = true;
            return;
        }
        int rh = GameConfig.uiFont.getHeight() + 2;
        // Rows are rh pixels apart and the block is centred vertically; for example, five lines at
        // rh 14 fill 70 pixels, starting 35 above the middle.
        int top = (GameConfig.screenHeight - rh * endLines.size()) >> 1;
        GameUtil.fillAlpha(g, 20, top - 6, GameConfig.screenWidth - 40, rh * endLines.size() + 12, 0xa0000000);
        for (int i = 0; i < endLines.size(); i++) {
            GameUtil.drawText(g, endLines.elementAt(i).toString(), GameConfig.screenWidth >> 1, top + i * rh, 17, 0xffffff, 0);
        }
        // The screen stays until OK is latched.
        if (!okPressed) {
            return;
        }
        clearKeys();
        // A win or a flight sets outcome and asks the canvas to close the battle.
        if (endKind != 2) {
            outcome = endKind;
            game.closeRequested = true;
        } else if (useBossTargets && isSpecialBoss()) {
            // a story fight that is lost on purpose: back to the scene
            for (int i = 0; i < heroes.length; i++) {
                PlayerStats.hp[heroes[i].characterId] = 1;
            }
            outcome = 2;
            game.closeRequested = true;
        } else if (GameConfig.flagC && !reviveOffered) {
            // The revive dialog is shown once while the mode stays END; after that, OK on a loss
            // goes to the title screen.
            reviveOffered = true;
            game.showDialog(4, game.battleState, game.battleState, false);
        } else {
            outcome = 2;
            game.nextScreen = game.titleScreen;
            game.screenChanged = true;
        }
    }
}
