package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The story scenes from a new game: a scene plays when the story reaches it, its dialogue follows
 * FIRE and taps, it ends as its script says, and every scene of the dispatcher sets up and runs.
 * Later scenes are reached as a save would: the progress before the scene and the map it plays on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoryTest {
    static Object canvas;

    @BeforeClass
    public static void start() {
        canvas = Play.newGame();
    }

    static Object story() {
        return Phone.get(Play.world(), "story");
    }

    /** True while the game loop runs (an exception in a scene would have ended it). */
    static boolean alive() {
        for (StackTraceElement[] st : Thread.getAllStackTraces().values()) {
            for (int i = 0; i < st.length; i++) {
                if (st[i].getClassName().equals("unnamed.GameCanvas3") && st[i].getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    static void fire() {
        Phone.display().keyPressed(Phone.FIRE);
        Phone.sleep(60);
        Phone.display().keyReleased(Phone.FIRE);
        Phone.sleep(60);
    }

    /** Presses FIRE until no scene runs and the map is played again; false if that took over millis. */
    static boolean playOut(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (alive() && System.currentTimeMillis() < end && (story() != null || Play.state() != 0)) {
            fire();
        }
        assertTrue("game loop alive", alive());
        return story() == null && Play.state() == 0;
    }

    static void ends(long millis) {
        boolean ended = playOut(millis);
        Object s = story();
        assertTrue("scene " + Play.progress() + " ends" + (s == null ? "" : " (step " + Phone.num(s, "step") + ", line " + line(s) + ")"), ended);
    }

    /** Presses FIRE while the given scene runs (the next one may start at once). */
    static void leave(final Object scene, long millis) {
        Phone.waitFor("the scene to end", new Phone.Check() {
            public boolean ok() {
                if (story() == scene) {
                    fire();
                }
                return story() != scene;
            }
        }, millis);
        assertTrue("game loop alive", alive());
    }

    /** The progress just before the scene, then map `map` as a save would load it; returns the scene. */
    static Object reach(int scene, final int map, boolean onRect) {
        Play.arrive(map, 1, scene - 1);
        if (onRect) {
            // the leader steps on the event rectangle that asks for the scene
            Phone.set(Play.world(), "storyPending", true);
        }
        Phone.waitFor("scene " + scene, new Phone.Check() {
            public boolean ok() {
                return story() != null && Phone.get(Play.world(), "startedStory") == story();
            }
        }, 10000);
        Phone.sleep(100);
        assertEquals(scene, Play.progress());
        return story();
    }

    static Object hero(int slot) {
        return ((Object[]) Phone.get(canvas, "party.sprites"))[slot];
    }

    static int line(Object scene) {
        return Phone.num(scene, "dialog.lineIndex");
    }

    static void fullParty() {
        Object party = Phone.get(canvas, "party");
        if (Phone.num(party, "thirdHero") < 0) {
            Play.call(party, "setMember", 2, 1);
        }
        pair(party);
    }

    /** The new game's second hero back in an empty second slot. */
    static void pair(Object party) {
        if (Phone.num(party, "secondHero") < 0) {
            Play.call(party, "setMember", 1, 2);
        }
    }

    @Test
    public void a_newGamePlaysTheFirstScenesThenALaterSceneFromItsProgress() {
        Phone.waitFor("the first scene", new Phone.Check() {
            public boolean ok() {
                return story() != null;
            }
        }, 10000);
        assertEquals(1, Play.progress());
        Object first = story();
        assertNotNull(first);
        assertTrue(((String[][]) Phone.get(first, "dialog.lines")).length > 0);
        assertEquals(2, ((Object[]) Phone.get(first, "dialog.heads")).length);
        leave(first, 60000);
        // scene 1 leaves for map 1, whose layout at progress 2 asks for scene 3
        Phone.waitFor("scene 3", new Phone.Check() {
            public boolean ok() {
                return story() != null && Play.progress() == 3;
            }
        }, 20000);
        assertEquals(1, Phone.num(Play.world(), "mapId"));

        Object scene = reach(11, 5, false);
        assertTrue(Phone.flag(scene, "narrationActive"));
        assertEquals(1, ((Object[]) Phone.get(scene, "effects")).length);
        assertEquals(120, Phone.num(hero(0), "x"));
        long end = System.currentTimeMillis() + 30000;
        boolean narrated = false;
        while (story() == scene && System.currentTimeMillis() < end) {
            narrated |= Phone.num(scene, "step") >= 10;
            fire();
        }
        assertTrue("caption and narration shown", narrated);
        assertTrue(alive());
    }

    @Test
    public void b_aSkipOnTheCharacterThatFillsThePageStillLeavesTheNextLineToType() throws Exception {
        Object config = Phone.type("GameConfig");
        int w = ((Integer) Play.call(Phone.get(config, "uiFont"), "charWidth", Character.valueOf('a'))).intValue();
        // rows wrap once a row reaches screenWidth - 60, so the character after two full rows is the first that overflows
        int perRow = (Phone.num(config, "screenWidth") - 60 + w - 1) / w;
        StringBuffer text = new StringBuffer();
        for (int i = 0; i <= 2 * perRow; i++) {
            text.append('a');
        }
        Object box = Phone.type("StoryDialogue").getConstructor(Phone.type("Game")).newInstance(Play.world());
        Play.call(box, "loadLines", (Object) new String[][] {{text.toString(), "", "-1", "-1", null, null}, {"a", "", "-1", "-1", null, null}});
        Class image = Class.forName("javax.microedition.lcdui.Image", true, Play.midlet.getClass().getClassLoader());
        Object g = Play.call(Play.call(image, "createImage", 240, 320), "getGraphics");
        // one character a call: the skip comes with the last one, the one that no longer fits
        for (int i = 0; i < text.length(); i++) {
            Phone.set(box, "skipRequested", Boolean.valueOf(i == text.length() - 1));
            Play.call(box, "drawDialogLine", g);
        }
        boolean done = false;
        for (int i = 0; i < 20 && !done; i++) {
            Phone.set(box, "skipRequested", Boolean.TRUE);
            done = ((Boolean) Play.call(box, "drawDialogLine", g)).booleanValue();
        }
        assertTrue("the second line types and ends", done);
    }

    @Test
    public void b_dialogueFollowsTapsAndFire() {
        fullParty();
        Object scene = reach(49, 6, false);
        // a touch phone build: the pointer works besides the keys
        Phone.set(Phone.type("GameConfig"), "inputMode", 2);
        int[] box = ((int[][]) Phone.get(Phone.type("GameConfig"), "gridLayout"))[4];
        int before = line(scene);
        for (int i = 0; i < 40 && line(scene) == before; i++) {
            Phone.display().pointerPressed(box[0] + box[2] / 2, box[1] + box[3] / 2);
            Phone.sleep(60);
            Phone.display().pointerReleased(box[0] + box[2] / 2, box[1] + box[3] / 2);
            Phone.sleep(60);
        }
        Phone.set(Phone.type("GameConfig"), "inputMode", 0);
        assertTrue("a tap on the dialogue box moves to the next line", line(scene) > before);
        before = line(scene);
        for (int i = 0; i < 40 && line(scene) == before; i++) {
            fire();
        }
        assertTrue("FIRE moves to the next line", line(scene) > before);
    }

    @Test
    public void c_scenesEndAsScripted() {
        // party change: scene 7 takes the second member out
        Object party = Phone.get(canvas, "party");
        fullParty();
        reach(7, 4, false);
        ends(60000);
        assertEquals(8, Play.progress());
        assertEquals(-1, Phone.num(party, "secondHero"));
        assertNull(hero(1));

        // scripted battle: scene 9 ends at 10, the boss wave of 10 is fought while the scene is held
        fullParty();
        reach(9, 5, false);
        Phone.waitFor("the battle", new Phone.Check() {
            public boolean ok() {
                fire();
                return Play.state() == 4;
            }
        }, 60000);
        assertEquals(10, Play.progress());
        assertTrue(Phone.flag(Phone.get(canvas, "battle"), "useBossTargets"));
        // the engine's own end of a won battle
        Phone.set(Phone.get(canvas, "battle"), "outcome", 1);
        Phone.set(canvas, "closeRequested", true);
        // back on map 5 the layout of progress 10 asks for scene 11
        Phone.waitFor("scene 11", new Phone.Check() {
            public boolean ok() {
                return Play.state() == 0 && Play.progress() == 11 && story() != null;
            }
        }, 10000);

        // hp and mp refilled by scene 77's setup
        int[] hp = (int[]) Phone.get(Phone.type("PlayerStats"), "hp");
        hp[0] = 1;
        reach(77, 2, false);
        assertTrue(hp[0] > 1);
        ends(60000);
    }

    @Test
    public void d_retryByTheItemAndTheSideArc() {
        fullParty();
        // without the herb scene -97 sends the story back to -98 (retry on map 18)
        Object skills = Phone.type("SkillBook");
        int herb = ((Object[]) Phone.get(Phone.type("ChapterData"), "items")).length - 1;
        Object scene = reach(-97, 18, true);
        assertFalse(Phone.flag(scene, "finished"));
        ends(30000);
        assertEquals(-98, Play.progress());
        // with it (as a save holding it) the other branch runs, uses it up and moves on to 122
        Play.call(skills, "addSkill", String.valueOf(herb));
        scene = reach(-97, 18, true);
        assertTrue(Phone.flag(scene, "finished"));
        assertFalse((Boolean) Play.call(skills, "hasTypeOneSkill", herb, false));
        ends(60000);
        assertEquals(122, Play.progress());

        // the side arc: 902 on map 8 once the saltpeter (item 106) is in the bag leaves for map 11, where 904 returns to the main story on map 9
        Play.call(skills, "addSkill", "106");
        leave(reach(902, 8, false), 60000);
        Phone.waitFor("scene 904", new Phone.Check() {
            public boolean ok() {
                return Play.progress() == 904 && story() != null;
            }
        }, 20000);
        // 904 sets 167 and leaves for map 9, where the story goes on from 168
        Phone.waitFor("the main story on map 9", new Phone.Check() {
            public boolean ok() {
                if (story() != null && Play.progress() == 904) {
                    fire();
                }
                return Play.progress() >= 168 && Play.progress() < 900 && Phone.num(Play.world(), "mapId") == 9;
            }
        }, 120000);
    }

    @Test
    public void e_aChapterPlaysThroughItsBattlesAndMapChanges() {
        fullParty();
        // 229 at the guards of map 28: a fight (230), 231 and its fight (232), 233 leaves for map 13,
        // where 235 (the guards walk out) ends in a fight (236) and 237 follows where it ended
        reach(229, 28, true);
        final java.util.Set<Integer> fights = new java.util.TreeSet<Integer>();
        final java.util.Set<Object> battles = new java.util.HashSet<Object>();
        Phone.waitFor("progress 238", new Phone.Check() {
            public boolean ok() {
                Object battle = Phone.get(canvas, "battle");
                if (Play.state() == 4 && battle != null) {
                    // each battle once: once it is closed the story may move on before the next look;
                    // a roaming monster of map 28 may catch the pair in between, and only the story's own waves count
                    if (battles.add(battle)) {
                        if (Phone.flag(battle, "useBossTargets")) {
                            fights.add(Play.progress());
                        }
                        // the engine's own end of a won battle
                        Phone.set(battle, "outcome", 1);
                        Phone.set(canvas, "closeRequested", true);
                    }
                    Phone.sleep(500);
                } else if (story() != null) {
                    fire();
                }
                return Play.progress() == 238 && story() == null && Play.state() == 0;
            }
        }, 400000);
        assertTrue(alive());
        assertEquals("[230, 232, 236]", fights.toString());
        assertEquals(13, Phone.num(Play.world(), "mapId"));

        // 239 on map 9 sets its view over the pair, and the guard who stands above them walks down to them: heroes and
        // actors stand on screen at their map places less the view, whatever view the map had when they came
        reach(239, 9, true);
        final int x = Phone.num(Play.world(), "map.scrollX"), y = Phone.num(Play.world(), "map.scrollY");
        assertEquals(-232, x);
        assertEquals(-645, y);
        assertEquals(348 + x, Phone.num(hero(0), "x"));
        assertEquals(845 + y, Phone.num(hero(0), "y"));
        assertEquals(378 + x, Phone.num(hero(1), "x"));
        final Object guard = ((Object[]) Phone.get(Play.world(), "storyNpcs.sprites"))[0];
        assertEquals(360 + x, Phone.num(guard, "x"));
        assertEquals(615 + y, Phone.num(guard, "y"));
        Phone.waitFor("the guard before the pair", new Phone.Check() {
            public boolean ok() {
                fire();
                return Phone.num(guard, "y") == 800 + y;
            }
        }, 60000);
    }

    @Test
    public void f_theLastSceneEndsTheGameAndReturnsToTheTitle() {
        fullParty();
        reach(249, 11, false);
        Phone.waitFor("the ending", new Phone.Check() {
            public boolean ok() {
                fire();
                return Play.state() == 17;
            }
        }, 60000);
        assertNotNull(Phone.get(canvas, "ending"));
        Phone.waitFor("the title", new Phone.Check() {
            public boolean ok() {
                return Phone.current() != canvas;
            }
        }, 60000);
    }
}
