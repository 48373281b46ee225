package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.OnTheMapTest.reach;
import static unnamed.OnTheMapTest.walk;

import org.junit.BeforeClass;
import org.junit.Test;

/** The map's moving parts: torches and exits, the area map, roaming monsters, the motorbike, story objects. */
public class MapObjectsTest {
    @BeforeClass
    public static void start() {
        OnTheMapTest.start();
    }

    /** The distinct values an int array field of obj takes at index i over a second of play. */
    static int framesSeen(Object obj, String field, int i) {
        java.util.HashSet<Integer> seen = new java.util.HashSet<Integer>();
        for (int k = 0; k < 40; k++) {
            seen.add(Integer.valueOf(((int[]) Phone.get(obj, field))[i]));
            Phone.sleep(25);
        }
        return seen.size();
    }

    @Test
    public void torchesAndExitsAnimate() {
        Object w = reach(5, 1, 200);
        Object torches = ((java.util.Vector) Phone.get(w, "signs")).elementAt(0);
        assertTrue(framesSeen(torches, "slotIds", 0) >= 3);
        assertTrue(framesSeen(torches, "slotIds", 1) >= 3);
        assertTrue(framesSeen(Phone.get(w, "exits"), "slotFlags", 0) >= 3);
    }

    @Test
    public void theAreaMapOpensOnKey7AndClosesOnKey7OrBack() {
        reach(9, 1, 200);
        Phone.press('7');
        Play.waitState(14);
        Object area = Phone.get(Play.canvas, "areaMap");
        assertEquals("StageData", area.getClass().getSimpleName());
        assertEquals(9, Phone.num(area, "currentNode"));
        int y = Phone.num(area, "scrollY");
        Phone.hold(Phone.UP, 500);
        assertTrue("held up scrolls the view", Phone.num(area, "scrollY") < y);
        Phone.press('7');
        Play.waitState(0);
        assertNull(Phone.get(Play.canvas, "areaMap"));
        Phone.press('7');
        Play.waitState(14);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void roamingMonstersWanderAndStartABattleOnContact() {
        Object w = reach(13, 1, 200);
        Object[] monsters = (Object[]) Phone.get(w, "monsters.sprites");
        int scrollX = Phone.num(w, "map.scrollX");
        int scrollY = Phone.num(w, "map.scrollY");
        int[][] start = new int[monsters.length][2];
        for (int i = 0; i < monsters.length; i++) {
            start[i][0] = Phone.num(monsters[i], "posX") - scrollX;
            start[i][1] = Phone.num(monsters[i], "posY") - scrollY;
        }
        int[][] placed = (int[][]) Phone.get(w, "monsters.positions");
        Phone.sleep(3000);
        int moved = 0;
        for (int i = 0; i < monsters.length; i++) {
            int x = Phone.num(monsters[i], "posX") - scrollX;
            int y = Phone.num(monsters[i], "posY") - scrollY;
            if (x != start[i][0] || y != start[i][1]) {
                moved++;
            }
            // inside their patrol square (80 x 80 from the placed point)
            assertTrue(x >= placed[i][0] - 3 && x + 16 <= placed[i][0] + 80 + 3);
            assertTrue(y + 32 >= placed[i][1] - 3 && y + 32 <= placed[i][1] + 80 + 3);
        }
        assertTrue(moved > monsters.length / 2);
        // the monster placed at (870, 425) patrols below the entry: walking into it starts a battle
        walk(Phone.DOWN, 470);
        Play.waitState(4);
        assertEquals("BossFightScreen", Phone.get(Play.canvas, "battle").getClass().getSimpleName());
    }

    /** How far the leader gets holding DOWN for a while. */
    static int stride() {
        int y = Phone.num(Play.world(), "heroY");
        Phone.hold(Phone.DOWN, 700);
        return Phone.num(Play.world(), "heroY") - y;
    }

    @Test
    public void theMotorbikeRidesFasterWithoutEncounters() {
        Object w = reach(13, 1, 200);
        Phone.set(Play.canvas, "hasMotorbike", Boolean.FALSE);
        Phone.press('9');
        final Object scene = w;
        Phone.waitFor("the scene's buy-it text", new Phone.Check() {
            public boolean ok() {
                return ((String[]) Phone.get(scene, "messages"))[1].equals(Phone.get(scene, "notice"));
            }
        }, 5000);
        assertFalse(Phone.flag(w, "riding"));
        // bought, as a save that has it would stand
        Phone.set(Play.canvas, "hasMotorbike", Boolean.TRUE);
        try {
            rideThroughThePatrol(w);
        } finally {
            Phone.set(Play.canvas, "hasMotorbike", Boolean.FALSE);
            Phone.set(w, "riding", Boolean.FALSE);
        }
    }

    static void rideThroughThePatrol(Object w) {
        int foot = stride();
        Phone.press('9');
        assertTrue(Phone.flag(w, "riding"));
        int bike = stride();
        assertTrue("foot " + foot + ", bike " + bike, bike > foot * 3 / 2);
        // riding through the patrol of the monster at (870, 425): no battle
        walk(Phone.DOWN, 470);
        Phone.sleep(3000);
        assertEquals(0, Play.state());
        // put away, the same place is dangerous again
        Phone.press('9');
        assertFalse(Phone.flag(w, "riding"));
        walk(Phone.UP, 300);
        walk(Phone.DOWN, 470);
        Play.waitState(4);
    }

    @Test
    public void theStoryLayoutPlacesItsObjectsAndATriggerStartsTheNextScene() {
        Object w = reach(6, 2, 66);
        // the party of a game at that point (the scene places all three)
        Object party = Phone.get(Play.canvas, "party");
        if (Phone.num(party, "secondHero") < 0) {
            Play.call(party, "setMember", 1, 2);
        }
        if (Phone.num(party, "thirdHero") < 0) {
            Play.call(party, "setMember", 2, 1);
        }
        // at 66 map 6 holds one hidden story NPC and the quest marker (ids 66, 84, 176, 162)
        assertEquals("StageLayout", Phone.get(w, "stageLayout").getClass().getSimpleName());
        Object[] npcs = (Object[]) Phone.get(w, "storyNpcs.sprites");
        assertEquals(1, npcs.length);
        assertFalse(Phone.flag(npcs[0], "visible"));
        assertNotNull(Phone.get(w, "markers"));
        assertNull(Phone.get(w, "story"));
        // the trigger of 66 is its marker's rectangle (470, 156), below the entry from map 9
        walk(Phone.DOWN, 160);
        Phone.waitFor("the next scene", new Phone.Check() {
            public boolean ok() {
                return Phone.get(Play.world(), "story") != null;
            }
        }, 5000);
        assertEquals(67, Play.progress());
        Play.playScenes(400);
    }
}
