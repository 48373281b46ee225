package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.CharacterMenuTest.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The character menu's Hệ Thống (system) tab: every entry reaches its screen; back to the title last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SystemMenuTest {
    @BeforeClass
    public static void newGame() {
        CharacterMenuTest.start();
    }

    /** On the system tab's list: down to row r, FIRE. */
    static void systemRow(Object tab, int r) {
        while (Phone.num(Phone.get(tab, "mainMenu"), "selected") != r) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    @Test
    public void i_systemQuestMusicHelpShopsSaveLoad() {
        final Object tab = enterTab(6);
        systemRow(tab, 0);
        waitInt(tab, "stepIndex", 1);
        assertEquals("200", ((String[][]) Phone.get(tab, "rows"))[Phone.num(tab, "selectedIndex")][0]);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        // Cài đặt: left/right over the music levels
        final Object midlet = Phone.get(canvas, "midlet");
        systemRow(tab, 4);
        waitInt(tab, "state", 3);
        int level = Phone.num(midlet, "musicLevel");
        Phone.press(level < 3 ? Phone.RIGHT : Phone.LEFT);
        assertEquals(level < 3 ? level + 1 : level - 1, Phone.num(midlet, "musicLevel"));
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 0);
        // Trợ giúp: the topics, then a page
        systemRow(tab, 5);
        waitInt(tab, "state", 2);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", -2);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 0);
        // Cửa hàng: Mua hàng opens the portable shop, Bán hàng the sell screen
        systemRow(tab, 1);
        waitInt(tab, "state", 6);
        Phone.press(Phone.FIRE);
        Play.waitState(6);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        systemRow(tab, 1);
        waitInt(tab, "state", 6);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Play.waitState(3);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        // Lưu tiến độ, then Tải tiến độ reloads it
        systemRow(tab, 2);
        waitInt(tab, "saveState", 1);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        assertTrue((Boolean) Play.call(Phone.type("SaveGame"), "hasSave"));
        Phone.set(Phone.type("StoryProgress"), "value", Integer.valueOf(12));
        systemRow(tab, 3);
        Play.waitState(16);
        Play.waitState(0);
        assertEquals(null, panel());
        assertEquals(200, Play.progress());
    }

    @Test
    public void z_systemBackToTitle() {
        Object tab = enterTab(6);
        systemRow(tab, 6);
        waitFor("the title menu", new Phone.Check() {
            public boolean ok() {
                return Phone.current() == Phone.get(Phone.midlet(), "menuScreen");
            }
        });
    }
}
