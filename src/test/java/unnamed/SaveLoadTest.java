/*
 * Drives one shared game, started fresh and placed on map 13 at progress 200, through its save and
 * load paths and checks what survives them. The tests run in name order because each relies on the
 * in-memory record store the previous one left: a_ finds no save, b_ writes one, c_ overwrites it
 * from a save point with silver 4321, d_ loads that back, e_ restores through the title menu, and
 * f_ round-trips directly through SaveGame's save and load. snapshot turns the saved state into
 * text, so two states compare by string equality, and changeEverything alters that state so a
 * field the round trip dropped would show as a difference.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Save and load (SaveGame) from KMidlet's start; the record store is in memory and starts empty. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveLoadTest {
    /** The game's own classes whose statics a save keeps. */
    static final String[] TABLES = {"StoryProgress", "PlayerStats", "SkillBook", "EventLog", "SkillTable2", "EquipTable", "SkillProgress"};
    /**
     * Canvas fields that snapshot prints and changeEverything flips; each is read through
     * Phone.flag, so each must hold a Boolean.
     */
    static final String[] FLAGS = {"hasMotorbike", "canOpenAllChests", "doubleExp", "levelCapBroken", "skillMode", "gameStarted"};

    /** A new game, then map 13 (it has a save point) at progress 200, where no scene plays, as a save would stand. */
    @BeforeClass
    public static void start() {
        Play.newGame();
        Play.arrive(13, 1, 200);
        // arrive only starts the map change, so settle waits until no scene or loading remains
        // before any test presses keys.
        settle();
    }

    /** Waits until the map runs free of loading and scenes. */
    static void settle() {
        Phone.waitFor("the map", new Phone.Check() {
            public boolean ok() {
                // All three conditions must hold together, because a load or a map change can
                // leave state at 0 while a scene or transition is still running.
                return Play.state() == 0 && Phone.get(Play.world(), "story") == null && !Phone.flag(Play.world(), "sceneChanging");
            }
        }, 20000);
    }

    static boolean hasSave() {
        // The owner is a Class, so Play.call invokes hasSave as a static method.
        return ((Boolean) Play.call(Phone.type("SaveGame"), "hasSave")).booleanValue();
    }

    /** Opens the character menu's system tab (the last one, left of the first) and picks a row. */
    static Object systemRow(int row) {
        Phone.press(Phone.SOFT_LEFT);
        Play.waitState(1);
        Object panel = Phone.get(Play.canvas, "charPanel");
        Phone.press(Phone.LEFT);
        // From the first tab, LEFT wraps round to the last one, which is tab 6.
        assertEquals(6, Phone.num(panel, "selectedTab"));
        Phone.press(Phone.FIRE);
        Object tab = Phone.get(panel, "systemTab");
        pick(tab, row);
        return tab;
    }

    static void pick(Object tab, int row) {
        // DOWN is pressed at most ten times, so if the row is never reached, FIRE still lands on
        // whatever row is selected.
        for (int i = 0; i < 10 && Phone.num(tab, "mainMenu.selected") != row; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    /**
     * Phone.waitFor swallows runtime errors, so a field that is briefly unreadable counts as not
     * yet matching until the 15 s limit.
     */
    static void waitNum(final Object o, final String field, final int value) {
        Phone.waitFor(field + " " + value, new Phone.Check() {
            public boolean ok() {
                return Phone.num(o, field) == value;
            }
        }, 15000);
    }

    /** Every field a save keeps, as text: the tables' statics, the canvas's flags, the party, the map. */
    static String snapshot() throws Exception {
        StringBuffer sb = new StringBuffer();
        for (String name : TABLES) {
            for (Field f : Phone.type(name).getDeclaredFields()) {
                if (kept(f)) {
                    f.setAccessible(true);
                    // Each value is wrapped in a one-element array so that scalars and nested
                    // arrays print alike, e.g. an int 3 gives "[3]" and an int[] {1, 2} gives
                    // "[[1, 2]]".
                    sb.append(name).append('.').append(f.getName()).append('=').append(Arrays.deepToString(new Object[] {f.get(null)})).append('\n');
                }
            }
        }
        Object c = Play.canvas;
        for (String flag : FLAGS) {
            sb.append(flag).append('=').append(Phone.flag(c, flag)).append('\n');
        }
        sb.append(Phone.num(c, "purchasePoints")).append(Arrays.toString((boolean[]) Phone.get(c, "shownFlags")));
        sb.append(Phone.num(c, "party.firstHero")).append(Phone.num(c, "party.secondHero")).append(Phone.num(c, "party.thirdHero"));
        return sb.append(" map ").append(Phone.num(Play.world(), "mapId")).append('/').append(Phone.num(Play.world(), "variant")).toString();
    }

    /** Game data: the public statics that are not texts or the constant progressStep. */
    static boolean kept(Field f) {
        int m = f.getModifiers();
        // The name test excludes String and String[] fields, so only game data and no text is
        // compared.
        return Modifier.isStatic(m) && Modifier.isPublic(m) && !Modifier.isFinal(m) && !f.getType().getName().contains("String") && !f.getName().equals("progressStep");
    }

    /** Changes every element of every kept field (and every canvas flag), as play would. */
    static void changeEverything() throws Exception {
        for (String name : TABLES) {
            for (Field f : Phone.type(name).getDeclaredFields()) {
                if (kept(f)) {
                    f.setAccessible(true);
                    if (f.getType() == int.class) {
                        // A plain int moves by 7; every other kept field is handed to change.
                        f.setInt(null, f.getInt(null) + 7);
                    } else {
                        change(f.get(null));
                    }
                }
            }
        }
        Object c = Play.canvas;
        for (String flag : FLAGS) {
            Phone.set(c, flag, Boolean.valueOf(!Phone.flag(c, flag)));
        }
        Phone.set(c, "purchasePoints", Integer.valueOf(Phone.num(c, "purchasePoints") + 5));
        change(Phone.get(c, "shownFlags"));
        Object party = Phone.get(c, "party");
        // Two party slots get new members, and the variant becomes 2, so snapshot's party and map
        // parts differ after the change.
        Play.call(party, "setMember", 0, 4);
        Play.call(party, "setMember", 2, 1);
        Phone.set(Play.world(), "variant", Integer.valueOf(2));
    }

    static void change(Object o) {
        if (o instanceof int[]) {
            int[] a = (int[]) o;
            for (int i = 0; i < a.length; i++) {
                // Adding i + 3 (at least 3) changes every element, e.g. {0, 0, 0} becomes {3, 4,
                // 5}.
                a[i] += i + 3;
            }
        } else if (o instanceof boolean[]) {
            boolean[] a = (boolean[]) o;
            for (int i = 0; i < a.length; i++) {
                a[i] = !a[i];
            }
        } else if (o instanceof Vector) {
            ((Vector) o).addElement("1");
        } else {
            Object[] a = (Object[]) o;
            for (int i = 0; i < a.length; i++) {
                // Object arrays are walked recursively, so each row of a nested table such as
                // int[][] is changed too.
                change(a[i]);
            }
        }
    }

    @Test
    public void a_loadWithoutASaveSaysSo() {
        // The record store starts empty, so the load row reaches loadState 2 and the canvas stays
        // in the menu (state 1).
        assertFalse(hasSave());
        Object tab = systemRow(3);
        waitNum(tab, "loadState", 2);
        assertEquals(1, Play.state());
        Phone.press(Phone.FIRE);
        waitNum(tab, "state", 0);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void b_saveFromTheSystemTab() {
        // A known silver value is set before saving; c_ later sets a different one so d_ can tell
        // which save was loaded.
        Phone.set(Phone.type("PlayerStats"), "currentIndex", Integer.valueOf(1234));
        Object tab = systemRow(2);
        // saveState 1 waits for a confirmation: nothing is written until FIRE is pressed.
        waitNum(tab, "saveState", 1);
        assertFalse(hasSave());
        Phone.press(Phone.FIRE);
        waitNum(tab, "state", 0);
        assertTrue(hasSave());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void c_saveFromASavePointOverwritesTheSave() {
        Object world = Play.world();
        Object point = Phone.get(world, "savePoints");
        // on the save point (887, 79), below the event rectangle above it; a step left shows the leader there
        Phone.set(world, "heroX", Integer.valueOf(900));
        Phone.set(world, "heroY", Integer.valueOf(124));
        // Silver 4321 marks this save; d_ expects to read it back.
        Phone.set(Phone.type("PlayerStats"), "currentIndex", Integer.valueOf(4321));
        Phone.press(Phone.LEFT);
        Phone.press(Phone.FIRE);
        // The dialog opened on the tile is the map's own savePoints object.
        assertSame(point, Phone.get(world, "activeDialog"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // DOWN moves to the save row; state 5 follows the write, and only then is the save
        // checked.
        waitNum(point, "state", 5);
        assertTrue(hasSave());
        Phone.press(Phone.FIRE);
        Phone.waitFor("the save point to close", new Phone.Check() {
            public boolean ok() {
                return Phone.get(Play.world(), "activeDialog") == null;
            }
        }, 5000);
    }

    @Test
    public void d_loadFromTheSystemTabReplacesTheGameInPlace() {
        Object before = Play.world();
        // Silver is set to 1 first, so reading 4321 afterwards shows the save point's data
        // replaced it.
        Phone.set(Phone.type("PlayerStats"), "currentIndex", Integer.valueOf(1));
        systemRow(3);
        Play.waitState(16);
        Play.waitState(0);
        assertSame(Play.canvas, Phone.current());
        // The canvas and the map object are the same instances as before: loading refills them
        // rather than building new ones.
        assertSame(before, Play.world());
        assertEquals(4321, Phone.num(Phone.type("PlayerStats"), "currentIndex"));
    }

    @Test
    public void e_titleAfterASaveOffersContinueWhichRestoresTheGame() throws Exception {
        // The previous load may still be finishing its map change.
        settle();
        Object tab = systemRow(2);
        waitNum(tab, "saveState", 1);
        Phone.press(Phone.FIRE);
        waitNum(tab, "state", 0);
        String saved = snapshot();
        // Row 6 of the system tab leaves for the title menu.
        pick(tab, 6);
        Phone.waitFor("the title menu", new Phone.Check() {
            public boolean ok() {
                return Phone.get(Play.midlet, "menuScreen") == Phone.current() && Phone.current() != null;
            }
        }, 20000);
        Object menu = Phone.current();
        waitNum(menu, "state", 0);
        // With a save present, the title menu opens on row 1.
        assertEquals(1, Phone.num(menu, "menuIndex"));
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        waitNum(menu, "state", -1);
        // UP and FIRE lead to menu state -1; SOFT_RIGHT backs out to state 0, and DOWN returns to
        // row 1 before FIRE.
        Phone.press(Phone.SOFT_RIGHT);
        waitNum(menu, "state", 0);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        final Object old = Play.canvas;
        Phone.waitFor("a new game canvas", new Phone.Check() {
            public boolean ok() {
                return Phone.current() != old && Phone.current().getClass().getName().equals("unnamed.GameCanvas2");
            }
        }, 20000);
        // Play.canvas must point at the new canvas, or snapshot and waitState would keep reading
        // the old one.
        Play.canvas = Phone.current();
        Play.waitState(0);
        assertNotSame(old, Play.canvas);
        assertEquals(saved, snapshot());
    }

    @Test
    public void f_saveAndLoadRoundTripEveryField() throws Exception {
        changeEverything();
        String saved = snapshot();
        // A save screen is built directly from its constructor that takes a GameCanvas3, which
        // bypasses the menus.
        Object screen = Phone.type("SaveGame").getConstructor(Phone.type("GameCanvas3")).newInstance(Play.canvas);
        Play.call(screen, "save");
        // the loop paused (as by a call), so it does not draw the map while the data is replaced
        Phone.set(Play.canvas, "state", Integer.valueOf(-99));
        Phone.sleep(200);
        Play.call(Play.canvas, "newGameData");
        // newGameData must reset something, or the final equality would hold without anything
        // being loaded.
        assertFalse(saved.equals(snapshot()));
        Play.call(screen, "load");
        // World's load rebuilds the map from the canvas's loaded mapId and variant, because
        // snapshot reads mapId and variant from the world.
        Play.world().getClass().getMethod("load", int.class, int.class).invoke(Play.world(), Phone.num(Play.canvas, "mapId"), Phone.num(Play.canvas, "variant"));
        assertEquals(saved, snapshot());
    }
}
