/*
 * Drives the started MIDlet's title menu through the Phone helper, pressing keys and polling
 * fields of the menu screen by name. The MIDlet and menu screen are fetched once before any test
 * and shared by all of them. Each test starts from menu state 0 and returns to it, so the next
 * test can rely on it. NAME_ASCENDING runs the tests in a_ to f_ order, and the exit test stops
 * the menu loop, so it must come last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import javax.microedition.midlet.MIDlet;

/** The title menu's jobs, walked with the keys from KMidlet's start; the exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitleMenuTest {
    static MIDlet midlet;
    static Object menu;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
        menu = Phone.get(midlet, "menuScreen");
    }

    /**
     * Polls the menu's "state" field until it equals the given value, for at most 15000 ms. The
     * parameter is final so the anonymous Check can read it.
     */
    static void waitState(final int state) {
        Phone.waitFor("menu state " + state, new Phone.Check() {
            public boolean ok() {
                return Phone.num(menu, "state") == state;
            }
        }, 15000);
    }

    /**
     * Presses DOWN until "menuIndex" equals item. It never returns if that index is never reached.
     */
    static void moveTo(int item) {
        while (Phone.num(menu, "menuIndex") != item) {
            Phone.press(Phone.DOWN);
        }
    }

    @Test
    public void a_logosThenMusicPromptThenMenu() {
        assertTrue(Phone.current() == menu);
        // The left soft key is pressed only once state 10 is reached, which moves the menu to
        // state 0.
        waitState(10);
        Phone.press(Phone.SOFT_LEFT);
        waitState(0);
        assertEquals(2, Phone.num(midlet, "musicLevel"));
        assertEquals(7, ((String[]) Phone.get(menu, "menuItems")).length);
    }

    @Test
    public void b_helpTopicsAndPages() {
        moveTo(2);
        Phone.press(Phone.FIRE);
        waitState(3);
        assertEquals(3, ((String[][]) Phone.get(Phone.type("HelpData"), "pages"))[0].length);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // From state 3, DOWN then FIRE reaches state -3, and FIRE returns to 3.
        waitState(-3);
        Phone.press(Phone.FIRE);
        waitState(3);
        Phone.press(Phone.SOFT_RIGHT);
        waitState(0);
    }

    @Test
    public void c_settingsChangeTheMusicLevel() {
        moveTo(3);
        Phone.press(Phone.FIRE);
        waitState(4);
        Phone.press(Phone.RIGHT);
        // Starting from level 2, one RIGHT gives 3 and three LEFTs give 0.
        assertEquals(3, Phone.num(midlet, "musicLevel"));
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        assertEquals(0, Phone.num(midlet, "musicLevel"));
        Phone.press(Phone.SOFT_RIGHT);
        waitState(0);
    }

    @Test
    public void d_aboutShowsThePublisherText() {
        moveTo(4);
        Phone.press(Phone.FIRE);
        waitState(5);
        Phone.press(Phone.FIRE);
        waitState(0);
    }

    @Test
    public void e_extraEntryOpensTheUrlAndStaysOnTheMenu() {
        moveTo(5);
        assertEquals("Thêm trò chơi", ((String[]) Phone.get(menu, "menuItems"))[5]);
        Phone.press(Phone.FIRE);
        // No state change is expected here, so a fixed 300 ms pause comes before checking the
        // state is still 0.
        Phone.sleep(300);
        assertEquals(0, Phone.num(menu, "state"));
    }

    @Test
    public void f_exitAsksThenDestroysTheMidlet() {
        moveTo(6);
        Phone.press(Phone.FIRE);
        waitState(6);
        // SOFT_RIGHT backs out to state 0, and the second prompt is accepted with SOFT_LEFT.
        Phone.press(Phone.SOFT_RIGHT);
        waitState(0);
        Phone.press(Phone.FIRE);
        waitState(6);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor("the loop to stop", new Phone.Check() {
            public boolean ok() {
                return !Phone.flag(menu, "running");
            }
        }, 5000);
        assertFalse(Phone.midlet() == midlet);
    }
}
