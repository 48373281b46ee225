package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A new game from KMidlet's start: prologue, first map, walking, map changes, pause, back to the title and again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NewGameTest {
    static final Vector<Integer> states = new Vector<Integer>();
    static volatile boolean sampling;

    /** Records each canvas state change of the game canvas on screen. */
    static void sample() {
        sampling = true;
        states.clear();
        new Thread() {
            public void run() {
                while (sampling) {
                    try {
                        Object c = Phone.current();
                        if (c != null && c.getClass().getName().equals("unnamed.GameCanvas2")) {
                            Integer s = Integer.valueOf(Phone.num(c, "state"));
                            if (states.isEmpty() || !states.lastElement().equals(s)) {
                                states.addElement(s);
                            }
                        }
                    } catch (RuntimeException e) {
                        // not there yet
                    }
                    Phone.sleep(5);
                }
            }
        }.start();
    }

    static Object world() {
        return Play.world();
    }

    static int hero(String axis) {
        return Phone.num(world(), "hero" + axis);
    }

    /** Runs r while the loop shows the pause overlay (it leaves the scene alone then), then resumes. */
    static void whilePaused(Runnable r) {
        Class config = Phone.type("GameConfig");
        Phone.set(config, "flagB", Boolean.FALSE);
        Play.call(Play.canvas, "hideNotify");
        Phone.set(config, "flagB", Boolean.TRUE);
        Phone.sleep(200);
        r.run();
        Phone.press(49);
    }

    /** The change of map the exits and scripts ask for, then the map in play. */
    static void arrive(final int mapId, final int variant) {
        Phone.waitFor("map " + mapId + "/" + variant, new Phone.Check() {
            public boolean ok() {
                return Play.state() == 0 && Phone.num(world(), "mapId") == mapId && Phone.num(world(), "variant") == variant;
            }
        }, 20000);
    }

    /** The first story scene, which the map asks for on the frame after its loading screen ends. */
    static void firstScene() {
        Phone.waitFor("the first story scene", new Phone.Check() {
            public boolean ok() {
                return Phone.get(world(), "story") != null;
            }
        }, 5000);
        assertEquals(1, Play.progress());
    }

    static void assertLeaderAt(int x, int y) {
        assertEquals(x, hero("X"));
        assertEquals(y, hero("Y"));
        assertEquals(x + Phone.num(world(), "map.scrollX"), Phone.num(leader(), "x"));
        assertEquals(y + Phone.num(world(), "map.scrollY"), Phone.num(leader(), "y"));
        assertTrue(Phone.flag(leader(), "visible"));
    }

    static Object leader() {
        return ((Object[]) Phone.get(Play.canvas, "party.sprites"))[0];
    }

    /** Holds key until the leader stops moving on axis. */
    static void walkToWall(int key, String axis) {
        for (int last = Integer.MIN_VALUE; hero(axis) != last; ) {
            last = hero(axis);
            Phone.hold(key, 1500);
        }
    }

    static void step(int key, String axis, int target, int sign) {
        for (int i = 0; i < 100 && sign * (target - hero(axis)) > 3; i++) {
            Phone.press(key);
        }
    }

    @Test
    public void a_newGamePrologueThenTheFirstMapWithTheLeaderAndItsMusic() {
        sample();
        Play.newGame();
        sampling = false;
        // prologue, loading screen, map
        assertEquals(15, states.firstElement().intValue());
        assertTrue(states.toString(), states.indexOf(Integer.valueOf(16)) > 0 && states.lastElement().intValue() == 0);
        assertEquals(2, Phone.num(world(), "mapId"));
        assertEquals(1, Phone.num(world(), "variant"));
        assertEquals("yw", Phone.get(Play.canvas, "currentTrack"));
        assertEquals(0, Phone.num(Play.canvas, "party.firstHero"));
        assertEquals(2, Phone.num(Play.canvas, "party.secondHero"));
        assertNotNull(leader());
        // the first story scene runs on it
        firstScene();
    }

    @Test
    public void b_walkingCameraWallsAndNpcs() {
        // the running scene ends by a change of map; the progress is set as a save would have it, and a scene
        // hid the leader
        whilePaused(new Runnable() {
            public void run() {
                Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(99));
                Phone.set(leader(), "visible", Boolean.FALSE);
                Play.call(world(), "goTo", 6, 1);
            }
        });
        arrive(6, 1);
        assertEquals(100, Play.progress());
        assertLeaderAt(481, 900);
        assertEquals(-362, Phone.num(world(), "map.scrollX"));
        // digits 2 4 6 8 and the arrows, off the gate the entry stands on (its rectangle opens the travel map)
        Phone.hold(Phone.UP, 600);
        int x = hero("X"), y = hero("Y");
        Phone.hold(50, 300);
        assertTrue(hero("Y") < y);
        y = hero("Y");
        Phone.hold(56, 300);
        assertTrue(hero("Y") > y);
        Phone.hold(54, 300);
        assertTrue(hero("X") > x);
        x = hero("X");
        Phone.hold(52, 300);
        assertTrue(hero("X") < x);
        // the camera follows to the map's left edge; the wall cell stops the leader
        walkToWall(Phone.LEFT, "X");
        assertEquals(0, Phone.num(world(), "map.scrollX"));
        assertEquals(16 + 13, hero("X"));
        assertLeaderAt(hero("X"), hero("Y"));
        walkToWall(Phone.DOWN, "Y");
        assertEquals(960 - 8 - 1, hero("Y"));
        // the map's NPCs stand on it, each where its map position and the scroll put it; one wanders
        Object[] npcs = (Object[]) Phone.get(world(), "npcs");
        assertEquals(6, npcs.length);
        int wx = Phone.num(npcs[0], "x"), wy = Phone.num(npcs[0], "y");
        // each pause is a random draw that may stand still: watch for up to 20 s
        for (int i = 0; i < 40 && wx == Phone.num(npcs[0], "x") && wy == Phone.num(npcs[0], "y"); i++) {
            Phone.sleep(500);
        }
        assertTrue(wx != Phone.num(npcs[0], "x") || wy != Phone.num(npcs[0], "y"));
        for (int i = 0; i < npcs.length; i++) {
            assertEquals(Phone.num(npcs[i], "x") + Phone.num(world(), "map.scrollX"), Phone.num(npcs[i], "sprite.x"));
            assertTrue(Phone.flag(npcs[i], "sprite.visible"));
        }
        // a scene that ends in place leaves the leader where its walk put him
        final int sx = Phone.num(leader(), "x"), sy = Phone.num(leader(), "y");
        whilePaused(new Runnable() {
            public void run() {
                Phone.set(leader(), "x", Integer.valueOf(sx + 10));
                Phone.set(leader(), "y", Integer.valueOf(sy - 20));
                Play.call(world(), "endScene");
            }
        });
        assertEquals(29 + 10, hero("X"));
        assertEquals(951 - 20, hero("Y"));
        // drawn by the map between its layers
        assertTrue(Phone.get(world(), "map.hud") == world());
    }

    @Test
    public void c_mapChangeThroughAnExitAndThroughGoTo() {
        // along and up to below the exit to map 7 (152, 350) (the entry from it is at (157, 416)), into it
        Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(100));
        step(Phone.RIGHT, "X", 157, 1);
        step(Phone.UP, "Y", 400, -1);
        sample();
        for (int i = 0; i < 40 && Phone.num(world(), "mapId") == 6; i++) {
            Phone.press(Phone.UP);
        }
        arrive(7, 1);
        sampling = false;
        assertTrue(states.toString(), states.contains(Integer.valueOf(16)));
        assertLeaderAt(120, 300);
        assertEquals("cs", Phone.get(Play.canvas, "currentTrack"));
        // goTo(map, variant) as the scripts and exits ask it
        Phone.sleep(500);
        Play.call(world(), "goTo", 6, 4);
        arrive(6, 4);
        assertLeaderAt(157, 416);
    }

    @Test
    public void d_pauseShowsTheOverlayAndAnyKeyResumes() {
        Object midlet = Play.midlet;
        Class config = Phone.type("GameConfig");
        // the product's pauseApp does nothing while hasBonus is false
        Play.call(midlet, "pauseApp");
        Phone.sleep(200);
        assertEquals(0, Play.state());
        Phone.set(config, "hasBonus", Boolean.TRUE);
        Play.call(midlet, "pauseApp");
        assertEquals(-99, Play.state());
        // a second pause keeps the state to return to
        Play.call(midlet, "pauseApp");
        assertEquals(0, Phone.num(Play.canvas, "savedState"));
        Phone.sleep(300);
        int x = hero("X");
        Phone.press(49);
        Play.waitState(0);
        assertFalse(Phone.flag(Play.canvas, "resumePending"));
        assertEquals(x, hero("X"));
        Phone.set(config, "hasBonus", Boolean.FALSE);
        // hideNotify, as the code allows when flagB is false
        Phone.set(config, "flagB", Boolean.FALSE);
        Play.call(Play.canvas, "hideNotify");
        Phone.set(config, "flagB", Boolean.TRUE);
        assertEquals(-99, Play.state());
        Phone.press(Phone.SOFT_LEFT);
        Play.waitState(0);
    }

    @Test
    public void e_backToTheTitleThenASecondNewGame() {
        final Object first = Play.canvas;
        Phone.set(first, "nextScreen", Integer.valueOf(5));
        Phone.set(first, "screenChanged", Boolean.TRUE);
        Phone.waitFor("the title menu", new Phone.Check() {
            public boolean ok() {
                return Phone.current().getClass().getName().equals("unnamed.MainMenu");
            }
        }, 10000);
        assertFalse(Phone.flag(first, "running"));
        assertEquals(null, Phone.get(Play.midlet, "mainScreen"));
        assertEquals(null, Phone.get(first, "world"));
        Phone.sleep(1000);
        sample();
        Phone.press(Phone.FIRE);
        Phone.waitFor("a new game canvas", new Phone.Check() {
            public boolean ok() {
                return Phone.current() != first && Phone.current().getClass().getName().equals("unnamed.GameCanvas2");
            }
        }, 20000);
        Play.canvas = Phone.current();
        for (int i = 0; i < 300 && Play.state() != 0; i++) {
            Phone.press(Phone.FIRE);
        }
        Play.waitState(0);
        sampling = false;
        assertNotSame(first, Play.canvas);
        assertEquals(2, Phone.num(world(), "mapId"));
        firstScene();
    }
}
