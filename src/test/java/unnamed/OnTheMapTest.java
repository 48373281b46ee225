package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** What the hero meets on a map: NPC talk and blocked ways, chests, save points, the travel map. */
public class OnTheMapTest {
    @BeforeClass
    public static void start() {
        Play.newGame();
        Play.playScenes(400);
    }

    /** Map m at entry v with the story at progress p, as a loaded save would stand. */
    static Object reach(int m, int v, int p) {
        Play.arrive(m, v, p);
        Phone.sleep(500);
        Play.playScenes(400);
        assertEquals("no scene ran on arrival", p, Play.progress());
        return Play.world();
    }

    /** Holds a direction key until the leader's feet reach the given map coordinate (x if horizontal). */
    static void walk(int key, final int to) {
        final boolean horizontal = key == Phone.LEFT || key == Phone.RIGHT;
        final boolean up = key == Phone.LEFT || key == Phone.UP;
        Phone.display().keyPressed(key);
        try {
            Phone.waitFor("the leader at " + to, new Phone.Check() {
                public boolean ok() {
                    int v = Phone.num(Play.world(), horizontal ? "heroX" : "heroY");
                    return (up ? v <= to : v >= to) || active() != null || Play.state() != 0 || Phone.get(Play.world(), "story") != null;
                }
            }, 8000);
        } finally {
            Phone.display().keyReleased(key);
            Phone.sleep(150);
        }
    }

    static Object active() {
        return Phone.get(Play.world(), "activeDialog");
    }

    static void waitClosed() {
        Phone.waitFor("the dialog to close", new Phone.Check() {
            public boolean ok() {
                return active() == null;
            }
        }, 10000);
    }

    /** Presses FIRE until the open dialog closes. */
    static void pageThrough() {
        for (int i = 0; i < 40 && active() != null; i++) {
            Phone.press(Phone.FIRE);
        }
        waitClosed();
    }

    @Test
    public void talkingToAnNpcOpensItsLinesAndBlockedWaysRemarkOncePerVisit() {
        Object w = reach(6, 3, 90);
        assertEquals(90, Play.progress());
        // above the entry from map 8: that exit (824, 155) says "not now" (goTo(100)) at this progress
        walk(Phone.UP, 190);
        Object dialog = Phone.get(w, "dialog");
        assertEquals(dialog, active());
        assertEquals("StoryDialogue", dialog.getClass().getSimpleName());
        pageThrough();
        Phone.sleep(500);
        assertNull("said once while standing there", active());
        walk(Phone.DOWN, 230);
        walk(Phone.UP, 190);
        assertEquals("said again on the next visit", dialog, active());
        pageThrough();
        // the medicine seller, map 6's NPC 3 at (324, 787)
        reach(6, 1, 90);
        dialog = Phone.get(w, "dialog");
        walk(Phone.LEFT, 300);
        walk(Phone.UP, 787);
        walk(Phone.RIGHT, 306);
        Phone.press(Phone.FIRE);
        assertEquals(dialog, active());
        String[][] lines = (String[][]) Phone.get(dialog, "lines");
        assertEquals("Thương nhân dược phẩm", lines[0][1]);
        pageThrough();
        // the seller then opens his shop (potions, type 3)
        Play.waitState(6);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void theTravelMapChangesMapAndKeepsLockedPlacesLocked() {
        reach(6, 1, 88);
        // the gate the entry stands on is the road out: off it and back, the travel map on destination 1 (map 6)
        walk(Phone.UP, 880);
        walk(Phone.DOWN, 900);
        Play.waitState(13);
        final Object big = Phone.get(Play.canvas, "bigMap");
        assertEquals(1, Phone.num(big, "index"));
        // right/up step back, left/down step on, as the places lie on the map
        Phone.press(Phone.RIGHT);
        assertEquals(0, Phone.num(big, "index"));
        // map 23 is closed at progress 88: "Hiện tại không thể vào!" and the travel map stays
        Phone.press(Phone.FIRE);
        assertTrue(Phone.flag(big, "showingMessage"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("the message to go", new Phone.Check() {
            public boolean ok() {
                return !Phone.flag(big, "showingMessage");
            }
        }, 5000);
        assertEquals(13, Play.state());
        for (int i = 0; i < 3; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(3, Phone.num(big, "index"));
        Phone.press(Phone.FIRE);
        Phone.waitFor("map 14", new Phone.Check() {
            public boolean ok() {
                return Play.state() == 0 && Phone.num(Play.world(), "mapId") == 14;
            }
        }, 20000);
        assertEquals(2, Phone.num(Play.world(), "variant"));
    }

    /** How many of item id the inventory (SkillBook's three lists) holds. */
    static int count(int id) {
        String[] lists = {"typeOneSkills", "typeTwoSkills", "typeThreeSkills"};
        for (int l = 0; l < 3; l++) {
            java.util.Vector[] v = (java.util.Vector[]) Phone.get(Phone.type("SkillBook"), lists[l]);
            int i = v[0].indexOf(String.valueOf(id));
            if (i >= 0) {
                return Integer.parseInt(v[1].elementAt(i).toString());
            }
        }
        return 0;
    }

    static boolean opened(int id) {
        return ((boolean[]) Phone.get(Play.canvas, "shownFlags"))[id];
    }

    @Test
    public void chestsGiveTheirItemsOnceAndRedChestsNeedTheUnlock() {
        reach(6, 2, 90);
        // the chest at (289, 72) holds 2 x item 4 (event 11)
        int before = count(4);
        walk(Phone.LEFT, 301);
        walk(Phone.UP, 100);
        Phone.press(Phone.FIRE);
        Object box = active();
        assertEquals("MessageBox", box.getClass().getSimpleName());
        assertEquals(before + 2, count(4));
        assertTrue(opened(11));
        pageThrough();
        Phone.press(Phone.FIRE);
        assertTrue("an opened chest says so", Phone.flag(active(), "shown"));
        pageThrough();
        assertEquals(before + 2, count(4));
        // the red chest at (588, 71) (event 14, 1 x item 11) offers the paid unlock (SMS 3), unpaid
        walk(Phone.DOWN, 130);
        walk(Phone.RIGHT, 600);
        walk(Phone.UP, 100);
        int red = count(11);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
        assertFalse(Phone.flag(Play.canvas, "canOpenAllChests"));
        assertFalse(opened(14));
        assertEquals(red, count(11));
        // bought (as a save that has it would stand), it opens
        Phone.set(Play.canvas, "canOpenAllChests", Boolean.TRUE);
        Phone.press(Phone.FIRE);
        assertEquals(red + 1, count(11));
        pageThrough();
        assertTrue(opened(14));
        Phone.set(Play.canvas, "canOpenAllChests", Boolean.FALSE);
    }

    static Object stats() {
        return Phone.type("PlayerStats");
    }

    static int silver() {
        return Phone.num(stats(), "currentIndex");
    }

    /** Walks onto map 13's save point (887, 79) from below and opens it. */
    static Object openSavePoint() {
        walk(Phone.LEFT, 896);
        walk(Phone.UP, 124);
        Phone.press(Phone.FIRE);
        Object save = active();
        assertEquals("ShopDialog", save.getClass().getSimpleName());
        return save;
    }

    /** Opens the save point and takes row of its first menu (heal, save, synthesis). */
    static Object choose(int row) {
        Object save = openSavePoint();
        for (int i = 0; i < row; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        return save;
    }

    @Test
    public void savePointsHealSaveSellTheStoneAndOpenSynthesis() {
        reach(13, 1, 200);
        int hero = Phone.num(Play.canvas, "party.firstHero");
        int[] hp = (int[]) Phone.get(stats(), "hp");
        int[] level = (int[]) Phone.get(stats(), "level");
        int max = ((Integer) Play.call(stats(), "maxHp", hero)).intValue();
        // below level 10 the healing is free
        level[hero] = 5;
        hp[hero] = 1;
        Phone.set(stats(), "currentIndex", Integer.valueOf(0));
        choose(0);
        pageThrough();
        assertEquals(max, hp[hero]);
        assertEquals(0, silver());
        // from level 10 it costs (missing / 10) * 200 silver: refused when short (with the SMS offer), paid when not
        level[hero] = 12;
        hp[hero] = max - 100;
        choose(0);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
        assertEquals(max - 100, hp[hero]);
        Phone.set(stats(), "currentIndex", Integer.valueOf(5000));
        choose(0);
        pageThrough();
        assertEquals(max, hp[hero]);
        assertEquals(5000 - 10 * 200, silver());
        // save
        choose(1);
        pageThrough();
        assertTrue(((Boolean) Play.call(Phone.type("SaveGame"), "hasSave")).booleanValue());
        // Thiên Địa Thạch (item 28) for 4800 silver
        Phone.set(stats(), "currentIndex", Integer.valueOf(10000));
        int stones = count(28);
        choose(2);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.SOFT_RIGHT);
        waitClosed();
        assertEquals(stones + 1, count(28));
        assertEquals(10000 - 4800, silver());
        // equipment synthesis: the next rows open EquipSynthMenu
        choose(2);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Play.waitState(8);
        assertEquals(-1, Phone.num(Play.world(), "selectedResult"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }
}
