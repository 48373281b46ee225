/*
 * Battle helpers shared with BattleRulesTest and the job tests that use them. newGame puts the
 * game on map 4 with both heroes set strong or weak, encounter raises the world's alarm until the
 * screen state is 4 (battle), and the wait helpers poll the battle's currentMode against COMMAND,
 * TARGET and END. A hero's turn is played as FIRE on the command ring, which opens target choice,
 * then FIRE to confirm. The static stats field, set by newGame, is the shared PlayerStats class
 * read by hp() and by the other test classes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Battles, from a new game: encounter, attack, skills, items, escape, victory, defeat, shop. */
public class BattleTest {
    /**
     * Values of the battle's currentMode: the hero command ring, choosing a target, and the result
     * screen.
     */
    static final int COMMAND = 1, TARGET = 2, END = 5;
    /**
     * The PlayerStats class, whose static arrays are indexed by hero id.
     */
    static Object stats;

    /**
     * A new game on map 4 with no scene running, where the opening scenes leave it (progress 8), and the new game's
     * pair in the party, heroes made strong or weak as a save would.
     */
    static void newGame(int attack, int hp) {
        Play.newGame();
        Play.arrive(4, 1, 8);
        // scene 7 takes the second hero out of the party until scene 11; these fights are set for the new game's pair
        StoryTest.pair(Phone.get(Play.canvas, "party"));
        stats = Phone.type("PlayerStats");
        // All five hero ids get the same values, and hp equals baseHp so every hero starts at full
        // health.
        for (int id = 0; id < 5; id++) {
            ((int[]) Phone.get(stats, "baseAttack"))[id] = attack;
            ((int[]) Phone.get(stats, "baseHp"))[id] = hp;
            ((int[]) Phone.get(stats, "hp"))[id] = hp;
        }
        Object skills = Phone.type("SkillTable2");
        // Grants one skill to hero 0 and one to hero 2, only when hero 0's skill list is still
        // empty.
        if (((java.util.Vector[][]) Phone.get(skills, "skillStates"))[0][0].size() == 0) {
            Play.call(skills, "applyEffect", 0, 4);
            Play.call(skills, "applyEffect", 2, 16);
        }
    }

    /** A roaming monster sees the leader (EnemySprite raises the world's alarm). */
    static Object encounter() {
        // Raises the alarm again every 200 ms, for up to 50 tries, until the battle state appears.
        for (int i = 0; i < 50 && Play.state() != 4; i++) {
            Phone.set(Play.world(), "alarmRaised", Boolean.TRUE);
            Phone.sleep(200);
        }
        Play.waitState(4);
        // an alarm raised after the battle opened would open another one on its end
        Phone.set(Play.world(), "alarmRaised", Boolean.FALSE);
        return battle();
    }

    static Object battle() {
        return Phone.get(Play.canvas, "battle");
    }

    /** Waits for a hero's turn on the command ring (the HUD slid in). */
    static void waitCommand(final Object b) {
        Phone.waitFor("a hero's turn", new Phone.Check() {
            public boolean ok() {
                return ready(b);
            }
        }, 20000);
    }

    /**
     * A turn is ready only when the ring is up, the hero's head image is loaded and the HUD has
     * slid fully in (hudSlide 0).
     */
    static boolean ready(Object b) {
        return Phone.num(b, "currentMode") == COMMAND && Phone.get(b, "headImage") != null && Phone.num(b, "hudSlide") == 0;
    }

    static void waitMode(final Object b, final int mode) {
        Phone.waitFor("battle mode " + mode, new Phone.Check() {
            public boolean ok() {
                return Phone.num(b, "currentMode") == mode;
            }
        }, 20000);
    }

    /** Attacks the first enemy with every hero's turn until the battle ends. */
    static void fightToEnd(Object b) {
        // Up to 60 turns; waitEither also returns on END, so no key is pressed once the battle is
        // over.
        for (int i = 0; i < 60 && Phone.num(b, "currentMode") != END; i++) {
            waitEither(b);
            if (Phone.num(b, "currentMode") == COMMAND) {
                Phone.press(Phone.FIRE);
                waitMode(b, TARGET);
                Phone.press(Phone.FIRE);
            }
        }
        // Confirms the battle reached its result before the caller reads it.
        waitMode(b, END);
    }

    static void waitEither(final Object b) {
        Phone.waitFor("a turn or the end", new Phone.Check() {
            public boolean ok() {
                int m = Phone.num(b, "currentMode");
                return m == END || ready(b);
            }
        }, 20000);
    }

    /**
     * A fall in this sum means some enemy was hurt, whichever one was targeted.
     */
    static int enemyHp(Object b) {
        Object[] f = (Object[]) Phone.get(b, "fighters");
        int sum = 0;
        for (int i = 0; i < f.length; i++) {
            sum += Phone.num(f[i], "hitPoints");
        }
        return sum;
    }

    static int hp(int id) {
        return ((int[]) Phone.get(stats, "hp"))[id];
    }

    @Test
    public void job1RoamingMonsterOpensABattleOfTheMapsWave() {
        newGame(20, 300);
        Object b = encounter();
        Object[] heroes = (Object[]) Phone.get(b, "heroes");
        Object[] enemies = (Object[]) Phone.get(b, "fighters");
        // The new game's pair fights a wave of at least three WaveConfig enemies, all placed left
        // of hero 0.
        assertEquals(2, heroes.length);
        assertTrue(enemies.length >= 3);
        for (int i = 0; i < enemies.length; i++) {
            assertEquals("WaveConfig", enemies[i].getClass().getSimpleName());
            assertTrue("enemies stand left of the party", Phone.num(enemies[i], "x") < Phone.num(heroes[0], "x"));
        }
        assertEquals(false, Phone.flag(b, "useBossTargets"));
        assertEquals("fight", Phone.get(Play.canvas, "currentTrack"));
    }

    @Test
    public void job1ScriptedBossBattleUsesTheFixedWaveAndBossMusic() {
        newGame(20, 300);
        // Progress 26 makes openBattle start the scripted battle: five enemies, wave 35 first and
        // wave 36 last, with boss targeting and the boss track.
        Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(26));
        Play.call(Play.canvas, "openBattle");
        Play.waitState(4);
        Object b = battle();
        Object[] enemies = (Object[]) Phone.get(b, "fighters");
        assertTrue(Phone.flag(b, "useBossTargets"));
        assertEquals(5, enemies.length);
        assertEquals(35, Phone.num(enemies[0], "waveId"));
        assertEquals(36, Phone.num(enemies[4], "waveId"));
        assertEquals("bossz", Phone.get(Play.canvas, "currentTrack"));
    }

    @Test
    public void job2AttackHurtsTheEnemyAndTheEnemiesStrikeBack() {
        // weak blows, so the enemies live to strike back
        newGame(40, 5000);
        Object b = encounter();
        int before = enemyHp(b);
        int heroHp = hp(0) + hp(2);
        boolean shown = false;
        // Keeps playing, for up to 12 turns, until both the enemies' hp sum and the heroes' hp sum
        // have fallen.
        for (int i = 0; i < 12 && (enemyHp(b) == before || hp(0) + hp(2) == heroHp); i++) {
            waitEither(b);
            if (Phone.num(b, "currentMode") == END) {
                break;
            }
            Phone.press(Phone.FIRE);
            waitMode(b, TARGET);
            Phone.press(Phone.FIRE);
            Object[] f = (Object[]) Phone.get(b, "fighters");
            // After each attack, polls for 30 × 20 ms for any enemy with a damage number showing;
            // once true, shown stays true.
            for (int k = 0; k < 30 && !shown; k++) {
                for (int j = 0; j < f.length; j++) {
                    shown |= Phone.num(f[j], "shownTimer") > 0;
                }
                Phone.sleep(20);
            }
        }
        assertTrue("a damage number shows", shown);
        assertTrue("enemy hp falls", enemyHp(b) < before);
        assertTrue("the enemies act", hp(0) + hp(2) < heroHp);
    }

    @Test
    public void job3SkillCostsInnerPowerAndWarnsWhenShort() {
        newGame(400, 5000);
        Object b = encounter();
        waitCommand(b);
        final int id = Phone.num(b, "actorIndex");
        final int[] mp = (int[]) Phone.get(stats, "mp");
        // With no inner power, LEFT moves the ring to entry 1 (skills) and FIRE is refused with
        // the message in skillMessages[1] and skillStatus 4.
        mp[id] = 0;
        Phone.press(Phone.LEFT);
        Phone.sleep(400);
        assertEquals(1, Phone.num(b, "menuIndex"));
        Phone.press(Phone.FIRE);
        assertEquals("Nội lực không đủ!", ((String[]) Phone.get(b, "skillMessages"))[1]);
        assertEquals(4, Phone.num(b, "skillStatus"));
        Phone.sleep(900);
        // After refilling to 999 the same FIRE goes on to target choice, and the test waits up to
        // 5 s for the cost to be taken.
        mp[id] = 999;
        Phone.press(Phone.FIRE);
        waitMode(b, TARGET);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the skill's cost taken", new Phone.Check() {
            public boolean ok() {
                return mp[id] < 999;
            }
        }, 5000);
    }

    @Test
    public void job4PotionHealsTheHeroAndIsUsedUp() {
        newGame(400, 5000);
        Object book = Phone.type("SkillBook");
        // Two items of kind "0" go into the SkillBook; RIGHT then moves the ring to entry 2
        // (items).
        Play.call(book, "addSkill", "0");
        Play.call(book, "addSkill", "0");
        Object b = encounter();
        waitCommand(b);
        int id = Phone.num(b, "actorIndex");
        ((int[]) Phone.get(stats, "hp"))[id] = 100;
        Phone.press(Phone.RIGHT);
        Phone.sleep(400);
        assertEquals(2, Phone.num(b, "menuIndex"));
        Phone.press(Phone.FIRE);
        waitMode(b, TARGET);
        Phone.press(Phone.FIRE);
        Phone.sleep(800);
        // From 100 to 400, so the potion heals 300 hp; the book's entry is expected to read "1"
        // afterwards.
        assertEquals(400, hp(id));
        assertEquals("1", ((java.util.Vector[]) Phone.get(book, "typeOneSkills"))[1].elementAt(0));
    }

    @Test
    public void job5FleeingEndsARandomBattleButNotABossBattle() {
        newGame(20, 5000);
        Object b = encounter();
        // SOFT_RIGHT tries to flee; a failed try passes the turn, so the loop retries on each new
        // turn until the map returns.
        for (int i = 0; i < 30 && Play.state() == 4; i++) {
            waitEither(b);
            Phone.press(Phone.SOFT_RIGHT);
            Phone.sleep(300);
            if (Phone.num(b, "currentMode") == END) {
                assertEquals("Đào thoát thành công!", ((java.util.Vector) Phone.get(b, "endLines")).elementAt(0));
                Phone.press(Phone.FIRE);
            }
        }
        Play.waitState(0);
        // Outcome 3 marks the escape; the scripted battle of progress 26 is then opened to try
        // fleeing a boss.
        assertEquals(3, Phone.num(b, "outcome"));
        Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(26));
        Play.call(Play.canvas, "openBattle");
        Play.waitState(4);
        b = battle();
        waitCommand(b);
        int turn = Phone.num(b, "turn");
        Phone.press(Phone.SOFT_RIGHT);
        Phone.sleep(300);
        assertEquals("Đào thoát thất bại!", Phone.get(b, "notice"));
        // The failed boss escape leaves the same turn and the command ring up, so it costs no
        // turn.
        assertEquals(turn, Phone.num(b, "turn"));
        assertEquals(COMMAND, Phone.num(b, "currentMode"));
    }

    /** The game loop's frame period in ms (0 for the usual 32), so that a key reliably meets a given frame. */
    static void framePeriod(int millis) {
        Phone.set(Phone.type("GameConfig"), "timerA", Integer.valueOf(millis));
    }

    @Test
    public void job5EscapeTakenWhileTheHeroPanelSlidesInEndsOnAResultThatFireLeaves() {
        newGame(20, 5000);
        int[] level = (int[]) Phone.get(stats, "level");
        // Every hero at level 99, because the single flee below is expected to succeed.
        for (int id = 0; id < 5; id++) {
            level[id] = 99;
        }
        // 200 ms frames leave time to press while the HUD is still sliding (hudSlide below -40);
        // normal speed returns right after the press.
        framePeriod(200);
        final Object b = encounter();
        Phone.waitFor("the hero panel sliding in", new Phone.Check() {
            public boolean ok() {
                return Phone.num(b, "currentMode") == COMMAND && Phone.get(b, "headImage") != null && Phone.num(b, "hudSlide") < -40;
            }
        }, 20000);
        Phone.press(Phone.SOFT_RIGHT);
        framePeriod(0);
        waitMode(b, END);
        assertEquals("Đào thoát thành công!", ((java.util.Vector) Phone.get(b, "endLines")).elementAt(0));
        Phone.press(Phone.FIRE);
        Play.waitState(0);
        assertEquals(3, Phone.num(b, "outcome"));
    }

    @Test
    public void job1FirePressedThroughAStorySceneIntoItsBattleLeavesTheCommandsAnswering() {
        // the new game's own stats, and its hero alone as scene 7 leaves the party
        Play.newGame();
        stats = Phone.type("PlayerStats");
        // scene 9 on map 5 ends in the boss fight of progress 10; with slow frames every frame takes a FIRE,
        // the battle's opening one too
        Play.arrive(5, 1, 8);
        // Hero 1 leaves so only the new game's hero fights, as scene 7 would leave it.
        Play.call(Phone.get(Play.canvas, "party"), "removeMember", 1);
        framePeriod(150);
        // Up to 800 FIREs carry the scene into its battle; one may land on the battle's opening
        // frame.
        for (int i = 0; i < 800 && Play.state() != 4; i++) {
            StoryTest.fire();
        }
        framePeriod(0);
        Play.waitState(4);
        Object b = battle();
        assertTrue(Phone.flag(b, "useBossTargets"));
        int before = enemyHp(b);
        assertEquals(1, ((Object[]) Phone.get(b, "heroes")).length);
        int full = hp(0);
        boolean hurt = false;
        // Presses FIRE up to 400 times until the end, recording any hp loss of hero 0 seen along
        // the way.
        for (int i = 0; i < 400 && Phone.num(b, "currentMode") != END; i++) {
            Phone.press(Phone.FIRE);
            hurt |= hp(0) < full;
        }
        assertTrue("the hits land", enemyHp(b) < before);
        waitMode(b, END);
        assertTrue(Phone.flag(b, "won"));
        assertTrue("the enemies hurt the hero", hurt);
        Phone.press(Phone.FIRE);
        Play.waitState(0);
    }

    @Test
    public void job6VictoryGivesDoubledExpAndSilverAndBackToTheMap() {
        newGame(5000, 5000);
        ((int[]) Phone.get(stats, "expNeeded"))[0] = 1000000;
        Phone.set(Play.canvas, "doubleExp", Boolean.TRUE);
        // Silver is held in PlayerStats.currentIndex.
        int silver = Phone.num(stats, "currentIndex");
        Object b = encounter();
        Object[] f = (Object[]) Phone.get(b, "fighters");
        int exp = 0, money = 0;
        // Rewards are summed before the fight, since the fighters are read from the battle that
        // ends.
        for (int i = 0; i < f.length; i++) {
            exp += Phone.num(f[i], "expReward");
            money += Phone.num(f[i], "silverReward");
        }
        fightToEnd(b);
        assertTrue(Phone.flag(b, "won"));
        Phone.press(Phone.FIRE);
        Play.waitState(0);
        // Exp arrives doubled by doubleExp, silver undoubled; battle is null once the map is back.
        assertEquals(2 * exp, ((int[]) Phone.get(stats, "exp"))[0]);
        assertEquals(silver + money, Phone.num(stats, "currentIndex"));
        assertNull(battle());
    }

    @Test
    public void job7DefeatOffersTheUnpaidReviveThenGameOver() {
        // Attack 1 against hp 200 makes the party lose; endKind 2 is the defeat result.
        newGame(1, 200);
        Object b = encounter();
        fightToEnd(b);
        assertEquals(2, Phone.num(b, "endKind"));
        assertTrue(((java.util.Vector) Phone.get(b, "endLines")).contains("Toàn đội tử trận, trò chơi kết thúc!"));
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        // FIRE in battle state, otherwise SOFT_RIGHT declines the revive offer, until state 5 or
        // another screen is current, for at most 20 presses.
        for (int i = 0; i < 20 && Play.state() != 5 && Phone.current() == Play.canvas; i++) {
            Phone.press(Play.state() == 4 ? Phone.FIRE : Phone.SOFT_RIGHT);
        }
        assertEquals(false, Phone.flag(b, "revived"));
        assertEquals(2, Phone.num(b, "outcome"));
    }

    @Test
    public void job8ShopFromBattleAndBack() {
        newGame(20, 5000);
        Object b = encounter();
        waitCommand(b);
        // Two LEFT presses bring the ring to entry 3, the shop, which opens in state 6.
        Phone.press(Phone.LEFT);
        Phone.sleep(500);
        Phone.press(Phone.LEFT);
        Phone.sleep(300);
        assertEquals(3, Phone.num(b, "menuIndex"));
        Phone.press(Phone.FIRE);
        Play.waitState(6);
        // SOFT_RIGHT leaves the shop, and the same battle object resumes in state 4.
        for (int i = 0; i < 10 && Play.state() == 6; i++) {
            Phone.press(Phone.SOFT_RIGHT);
        }
        Play.waitState(4);
        assertEquals(b, battle());
    }
}
