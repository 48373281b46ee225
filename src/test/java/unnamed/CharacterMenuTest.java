/*
 * Tests the character menu by keys on one game started once, with the tests running in name order.
 * Because they share that game, each test closes the menu with leaveMenu and puts back what it
 * altered, and later tests rely on earlier ones: b_ leaves hero 0 at level 2, c_ resets level and
 * soul power, d_ leaves skill 0 at level 2, which g_ then finds short of its prerequisite. Soul
 * power is PlayerStats.bonusTotal, set directly before each purchase; a purchase that falls short
 * opens the SMS screen (state 7), which the tests decline with SOFT_RIGHT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The character menu (left soft key on the map): the tab bar and each tab's job, on one new game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CharacterMenuTest {
    /**
     * The canvas from newGame, shared by every test.
     */
    static Object canvas;

    @BeforeClass
    public static void start() {
        canvas = Play.newGame();
        // map 13 at progress 200, where no scene plays, as a save would stand
        Play.arrive(13, 1, 200);
        // the new game's pair, as a save from before scene 7 (which sends the second away) would hold it
        if (hero(1) < 0) {
            // A negative slot means empty; hero id 2 is put into slot 1.
            Play.call(Phone.get(canvas, "party"), "setMember", 1, 2);
        }
        // no scene running, as after loading a save
        Phone.set(Play.world(), "story", null);
        Phone.set(Play.world(), "storyPending", Boolean.FALSE);
    }

    static Object panel() {
        return Phone.get(canvas, "charPanel");
    }

    static Class stats() {
        return Phone.type("PlayerStats");
    }

    static int stat(String name, int hero) {
        return ((int[]) Phone.get(stats(), name))[hero];
    }

    static void setStat(String name, int hero, int value) {
        ((int[]) Phone.get(stats(), name))[hero] = value;
    }

    static int hero(int slot) {
        // Slot 0, 1 or 2 maps to the party's firstHero, secondHero or thirdHero field.
        return Phone.num(canvas, "party." + new String[] {"firstHero", "secondHero", "thirdHero"}[slot]);
    }

    static void waitFor(String what, Phone.Check check) {
        Phone.waitFor(what, check, 10000);
    }

    /** From the map: left soft key, then right until the bar shows tab t, then FIRE into it. */
    static Object enterTab(final int t) {
        // Opens the menu only from the map, so the helper also works with the menu already open.
        if (Play.state() == 0) {
            Phone.press(Phone.SOFT_LEFT);
            Play.waitState(1);
        }
        // Seven RIGHT presses cover all seven tabs; the name array below follows tab numbers.
        for (int i = 0; i < 7 && Phone.num(panel(), "selectedTab") != t; i++) {
            Phone.press(Phone.RIGHT);
        }
        assertEquals(t, Phone.num(panel(), "selectedTab"));
        Phone.press(Phone.FIRE);
        assertTrue(Phone.flag(panel(), "inTabContent"));
        return Phone.get(panel(), new String[] {"attributeTab", "skillTab", "itemTab", "equipTab", "talentTab", "boardTab", "systemTab"}[t]);
    }

    /** Back (right soft) until the bar has focus, then once more to close the menu. */
    static void leaveMenu() {
        // At most six backs while inside a tab, then one more closes the menu.
        for (int i = 0; i < 6 && Play.state() == 1 && Phone.flag(panel(), "inTabContent"); i++) {
            Phone.press(Phone.SOFT_RIGHT);
        }
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    static void waitInt(final Object o, final String field, final int value) {
        waitFor(field + " = " + value, new Phone.Check() {
            public boolean ok() {
                return Phone.num(o, field) == value;
            }
        });
    }

    static Object skillTable() {
        return Phone.type("SkillTable2");
    }

    static String skillLevel(int h, int i) {
        // Skill levels are stored as strings.
        return (String) Play.call(skillTable(), "getLevel", h, i);
    }

    @Test
    public void a_tabBarCyclesEntersAndCloses() {
        Phone.press(Phone.SOFT_LEFT);
        Play.waitState(1);
        assertEquals(0, Phone.num(panel(), "selectedTab"));
        // From tab 0 LEFT wraps to 6, and two RIGHTs wrap through 0 to 1.
        Phone.press(Phone.LEFT);
        assertEquals(6, Phone.num(panel(), "selectedTab"));
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        assertEquals(1, Phone.num(panel(), "selectedTab"));
        Phone.press(Phone.FIRE);
        assertTrue(Phone.flag(panel(), "inTabContent"));
        Phone.press(Phone.SOFT_RIGHT);
        assertFalse(Phone.flag(panel(), "inTabContent"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
        // Closing the menu drops the panel.
        assertEquals(null, panel());
    }

    @Test
    public void b_statusLevelUpForSoulPower() {
        final int h = hero(0);
        final Object tab = enterTab(0);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.flag(tab, "active"));
        // short of soul power: refused, the SMS offer 1 follows (unpaid), back to the menu
        Phone.press(Phone.FIRE);
        waitFor("refusal", new Phone.Check() {
            public boolean ok() {
                return Phone.num(tab, "stage") == 3;
            }
        });
        Phone.press(Phone.FIRE);
        waitFor("the SMS offer", new Phone.Check() {
            public boolean ok() {
                return Play.state() == 7;
            }
        });
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertEquals(1, stat("level", h));
        // The price is level × 800, so at level 1 it costs 800; with 805 held, 5 is left after
        // levelling to 2.
        final int cost = stat("level", h) * 800;
        final int maxHp = (Integer) Play.call(stats(), "maxHp", h);
        setStat("bonusTotal", h, cost + 5);
        Phone.press(Phone.FIRE);
        waitFor("success", new Phone.Check() {
            public boolean ok() {
                return Phone.num(tab, "stage") == 2;
            }
        });
        Phone.press(Phone.FIRE);
        waitFor("level 2", new Phone.Check() {
            public boolean ok() {
                return stat("level", h) == 2;
            }
        });
        assertEquals(5, stat("bonusTotal", h));
        assertTrue((Integer) Play.call(stats(), "maxHp", h) > maxHp);
        leaveMenu();
    }

    @Test
    public void c_statusPastTheFreeLevelLimitOffersSms6Unpaid() {
        final int h = hero(0);
        // At levelCap even 1000000 soul power gets no level; FIRE leads to SMS offer 6 instead.
        setStat("level", h, Phone.num(stats(), "levelCap"));
        setStat("bonusTotal", h, 1000000);
        final Object tab = enterTab(0);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        assertEquals(6, Phone.num(Phone.get(canvas, "smsPanel"), "index"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        // Declining leaves level, soul power and levelCapBroken untouched.
        assertEquals(Phone.num(stats(), "levelCap"), stat("level", h));
        assertEquals(1000000, stat("bonusTotal", h));
        assertFalse(Phone.flag(canvas, "levelCapBroken"));
        // Back to level 2 with no soul power, as b_ left it, for the tests after this one.
        setStat("level", h, 2);
        setStat("bonusTotal", h, 0);
        Phone.press(Phone.SOFT_RIGHT);
        leaveMenu();
    }

    @Test
    public void d_skillUpgradeForSoulPowerPassiveNotUpgradable() {
        final int h = hero(0);
        // a passive (Linh Hồn Thanh Long, type 8) learned as the star board grants it
        Play.call(skillTable(), "applyEffect", h, 0);
        final Object tab = enterTab(1);
        // The granted skill starts at level 1 and costs 350 to raise; state 2 is success and 3
        // refusal.
        assertEquals("1", skillLevel(h, 0));
        setStat("bonusTotal", h, 350);
        Phone.press(Phone.FIRE);
        waitFor("the upgrade prompt", new Phone.Check() {
            public boolean ok() {
                return Phone.flag(tab, "active");
            }
        });
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 2);
        Phone.press(Phone.FIRE);
        waitFor("level 2", new Phone.Check() {
            public boolean ok() {
                return "2".equals(skillLevel(h, 0));
            }
        });
        // 350 taken, leaving 0; level 2 needs 2 × 2 × 350 = 1400.
        assertEquals(0, stat("bonusTotal", h));
        // again with 1 short of 2 * 2 * 350: refused, nothing spent
        setStat("bonusTotal", h, 1399);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 3);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertEquals("2", skillLevel(h, 0));
        assertEquals(1399, stat("bonusTotal", h));
        Phone.press(Phone.SOFT_RIGHT);
        assertFalse(Phone.flag(tab, "active"));
        // the passive row is listed second; FIRE on it opens no prompt
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.sleep(300);
        assertFalse(Phone.flag(tab, "active"));
        // Only two rows are listed for this hero.
        assertEquals(2, ((int[]) Phone.get(tab, "indexesTab0")).length);
        // at level 10 the skill is no longer offered for upgrade
        ((java.util.Vector[][]) Phone.get(skillTable(), "skillStates"))[h][1].setElementAt("10", 0);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        Phone.sleep(300);
        assertFalse(Phone.flag(tab, "active"));
        ((java.util.Vector[][]) Phone.get(skillTable(), "skillStates"))[h][1].setElementAt("2", 0);
        leaveMenu();
    }

    @Test
    public void g_talentLockedThenLearnedWhenPrerequisiteAtTenAndPointsSuffice() {
        final int h = hero(0);
        Object tab = enterTab(4);
        Phone.press(Phone.FIRE);
        // Locked: FIRE leaves state 0, and back returns to the tab bar.
        assertEquals(0, Phone.num(tab, "state"));
        Phone.press(Phone.SOFT_RIGHT);
        assertFalse(Phone.flag(panel(), "inTabContent"));
        leaveMenu();
        // unlocked, with the talent lists and flags as a save holds them
        Phone.set(canvas, "skillMode", Boolean.TRUE);
        // EventLog.entries holds each hero's talents still to learn.
        java.util.Vector[] talents = (java.util.Vector[]) Phone.get(Phone.type("EventLog"), "entries");
        final int before = talents[h].size();
        final java.util.Vector[][] skills = (java.util.Vector[][]) Phone.get(skillTable(), "skillStates");
        final int known = skills[h][0].size();
        tab = enterTab(4);
        // row 0 (Bạo Liệt Thương Pháp) needs skill 4 at level 10 and 3000 soul power
        assertEquals("0", talents[h].elementAt(0));
        setStat("bonusTotal", h, 3000);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 3);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        // Skill 0 is still at level 2 from d_, so the talent is refused with nothing added.
        assertEquals(known, skills[h][0].size());
        skills[h][1].setElementAt("10", 0);
        // Prerequisite now at 10 but one point short: the SMS offer, declined.
        setStat("bonusTotal", h, 2999);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertEquals(known, skills[h][0].size());
        setStat("bonusTotal", h, 3000);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 3);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        // Learning adds skill id "5", spends all 3000, removes the talent from the list and adds a
        // row to the skill tab.
        assertEquals(known + 1, skills[h][0].size());
        assertEquals("5", skills[h][0].lastElement());
        assertEquals(0, stat("bonusTotal", h));
        assertEquals(before - 1, talents[h].size());
        assertEquals(known + 1, ((int[]) Phone.get(Phone.get(panel(), "skillTab"), "indexesTab0")).length);
        leaveMenu();
    }

    @Test
    public void h_starBoardLockedThenInjectLightsAStar() {
        final int h = hero(0);
        Object tab = enterTab(5);
        Phone.press(Phone.FIRE);
        // With gameStarted unset the board stays at choice 0.
        assertEquals(0, Phone.num(tab, "choice"));
        leaveMenu();
        Phone.set(canvas, "gameStarted", Boolean.TRUE);
        // learnedOne[h] holds the lit stars of the hero's first constellation.
        boolean[][] lit = (boolean[][]) Phone.get(Phone.type("SkillProgress"), "learnedOne");
        final int baseHp = stat("baseHp", h);
        tab = enterTab(5);
        // Thanh Long's first star, Giác Tinh: 3000 soul power, +100 hp
        setStat("bonusTotal", h, 2999);
        Phone.press(Phone.FIRE);
        // Choice 1 and then 4 lead to the purchase; 2999 is one short, so the SMS offer opens and
        // is declined.
        waitInt(tab, "choice", 1);
        Phone.press(Phone.FIRE);
        waitInt(tab, "choice", 4);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertFalse(lit[h][0]);
        assertEquals(2999, stat("bonusTotal", h));
        setStat("bonusTotal", h, 3000);
        Phone.press(Phone.FIRE);
        waitInt(tab, "choice", 0);
        // Only star 0 lights; all 3000 is spent and baseHp rises by 100.
        assertTrue(lit[h][0]);
        assertFalse(lit[h][1]);
        assertEquals(0, stat("bonusTotal", h));
        assertEquals(baseHp + 100, stat("baseHp", h));
        leaveMenu();
    }

}
