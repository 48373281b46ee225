/*
 * Plays the shops of a started game by pressing keys and reading or setting the game's fields
 * through Phone and Play. The tests share one game and run in name order, so each starts where the
 * one before left off. For example, c sells two of the three item-70 pieces that a bought. Silver
 * is set directly before each purchase, so the expected remainders are exact numbers. Screens are
 * followed by polling the canvas state or a panel's state field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The shops from KMidlet's start: a merchant on the map, the portable shop and the sale from the system tab, and
 * the equipment synthesis at a save point; then the price, quantity and recipe rules they rest on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    /**
     * Canvas of the one game that start creates; every test reads its panels (shopPanel,
     * sellPanel, synthPanel) from it.
     */
    static Object canvas;

    @BeforeClass
    public static void start() {
        canvas = Play.newGame();
    }

    static void setSilver(int silver) {
        // Silver is the static PlayerStats field currentIndex; writing it directly gives each
        // purchase a known starting balance.
        Phone.set(Phone.type("PlayerStats"), "currentIndex", Integer.valueOf(silver));
    }

    static int silver() {
        return Phone.num(Phone.type("PlayerStats"), "currentIndex");
    }

    static int price(int id) {
        // Unit price as SkillBook.getLevel reports it; the buying and selling checks derive their
        // expected silver from this value.
        return ((Integer) Play.call(Phone.type("SkillBook"), "getLevel", Integer.valueOf(id))).intValue();
    }

    /** How many of item id the inventory list (typeOneSkills, typeTwoSkills, typeThreeSkills) holds. */
    static int held(String list, int id) {
        Vector[] v = (Vector[]) Phone.get(Phone.type("SkillBook"), list);
        // The list holds parallel vectors: v[0] has item ids as strings and v[1] the matching
        // counts at the same index; an id that is absent counts as 0.
        int i = v[0].indexOf(String.valueOf(id));
        return i < 0 ? 0 : Integer.parseInt(v[1].elementAt(i).toString());
    }

    static void give(int id, int count) {
        for (int i = 0; i < count; i++) {
            // addSkill adds a single piece per call, so count calls give count pieces.
            Play.call(Phone.type("SkillBook"), "addSkill", String.valueOf(id));
        }
    }

    static void waitField(final Object o, final String field, final int value) {
        // Polls the numeric field until it equals value, within a 10000 ms limit.
        Phone.waitFor(field + " " + value, new Phone.Check() {
            public boolean ok() {
                return Phone.num(o, field) == value;
            }
        }, 10000);
    }

    /** Loads map mapId, puts the leader at (x, y) on it and takes one step up there. */
    static Object standAt(int mapId, int x, int y) {
        // a progress at which Bắc Bình and Thần Cơ have no scene of their own, as a save would have it
        Object world = Play.arrive(mapId, 1, 50);
        Phone.sleep(500);
        // no scene running, as after loading a save
        Phone.set(world, "story", null);
        Phone.set(world, "storyPending", Boolean.FALSE);
        Phone.set(world, "heroX", Integer.valueOf(x));
        // The leader starts three rows below y, so the UP hold walks it up and leaves it facing up
        // before the caller presses FIRE.
        Phone.set(world, "heroY", Integer.valueOf(y + 3));
        Phone.hold(Phone.UP, 60);
        return world;
    }

    /** Left soft key, the system tab (one tab left of the first), Cửa hàng, then row (0 Mua hàng, 1 Bán hàng). */
    static void systemShop(int row) {
        Phone.press(Phone.SOFT_LEFT);
        // The tab keys are pressed only once state 1 (the character menu) is showing.
        Play.waitState(1);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        for (int i = 0; i < row; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    static void backToMap() {
        // Presses SOFT_RIGHT at most four times, stopping early once state is 0, then waits for
        // the map.
        for (int i = 0; i < 4 && Play.state() != 0; i++) {
            Phone.press(Phone.SOFT_RIGHT);
        }
        Play.waitState(0);
    }

    @Test
    public void a_merchantSellsForSilverAndOffersSilverBySms() {
        Object world = standAt(6, 440, 612);
        Phone.press(Phone.FIRE);
        // requestedState 2 shows the merchant was reached; the message carries the story and hero
        // position to tell why if it was not.
        assertEquals("story " + Phone.get(world, "story") + " hero " + Phone.num(world, "heroX") + "," + Phone.num(world, "heroY"), 2, Phone.num(world, "requestedState"));
        // Pages through the merchant's lines with FIRE, up to 40 presses, until the state leaves
        // 0.
        for (int i = 0; i < 40 && Play.state() == 0; i++) {
            Phone.press(Phone.FIRE);
        }
        Play.waitState(6);
        Object shop = Phone.get(canvas, "shopPanel");
        assertEquals("<Thương nhân trang bị>", Phone.get(shop, "title"));
        int unit = price(70);
        // Three pieces leave exactly 5: (3 × unit + 5) − 3 × unit = 5.
        setSilver(unit * 3 + 5);
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 1);
        // Two RIGHT presses raise the quantity from 1 to 3.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        assertEquals(3, Phone.num(shop, "priceGauge.quantity"));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 0);
        assertEquals(5, silver());
        assertEquals(3, held("typeTwoSkills", 70));
        // not enough silver: refused, then the silver offer (SMS item colorTable[3]), answered unpaid
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 1);
        // Only 5 silver is left, so this purchase cannot go through and leads to state 7.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        assertEquals(0, Phone.num(canvas, "smsPanel.index"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(6);
        // Backing out of the SMS offer returns to the same shop panel object, with silver and
        // items unchanged.
        assertTrue(shop == Phone.get(canvas, "shopPanel"));
        assertEquals(5, silver());
        assertEquals(3, held("typeTwoSkills", 70));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
        // Leaving the shop clears shopPanel and sets requestedState back to 0.
        assertNull(Phone.get(canvas, "shopPanel"));
        assertEquals(0, Phone.num(world, "requestedState"));
    }

    @Test
    public void b_portableShopFromTheSystemTab() {
        systemShop(0);
        Play.waitState(6);
        assertEquals("<Cửa hàng mang theo>", Phone.get(canvas, "shopPanel.title"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        backToMap();
    }

    @Test
    public void c_sellPaysHalfThePriceAndWritesTheListsBack() {
        systemShop(1);
        Play.waitState(3);
        Object sell = Phone.get(canvas, "sellPanel");
        Vector[] rows = (Vector[]) Phone.get(sell, "rowData");
        int row = rows[0].indexOf("70");
        // The sell price is half the unit price, rounded down by the shift: a price of 101 sells
        // for 50.
        assertEquals(String.valueOf(price(70) >> 1), rows[2].elementAt(row));
        for (int i = 0; i < row; i++) {
            Phone.press(Phone.DOWN);
        }
        int before = silver();
        Phone.press(Phone.FIRE);
        waitField(sell, "state", 3);
        // RIGHT raises the sell quantity to 2, so silver rises by 2 × (price >> 1).
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        waitField(sell, "state", 4);
        assertEquals(before + 2 * (price(70) >> 1), silver());
        // While the sell panel is open the count stays at 3; it becomes 1 only after leaving, when
        // the lists are written back.
        assertEquals(3, held("typeTwoSkills", 70));
        Phone.press(Phone.FIRE);
        waitField(sell, "state", 0);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertEquals(1, held("typeTwoSkills", 70));
        backToMap();
    }

    /** The save point of Doanh Trại Thần Cơ (map 22), its third entry (Tổng hợp trang bị), then recipe group row. */
    static Object synthesis(int row) {
        // no encounters on the way: riding the motorbike keeps them off
        Phone.set(canvas, "hasMotorbike", Boolean.TRUE);
        Phone.set(Play.world(), "riding", Boolean.TRUE);
        final Object world = standAt(22, 513, 237);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the save point's menu", new Phone.Check() {
            public boolean ok() {
                return Phone.get(world, "activeDialog") != null;
            }
        }, 5000);
        // Two DOWN presses and FIRE pick the save point's third entry.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        for (int i = 0; i < row; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        Play.waitState(8);
        return Phone.get(canvas, "synthPanel");
    }

    @Test
    public void d_synthesisMakesTheProductOrRefuses() {
        Object synth = synthesis(1);
        // recipe 0 of LevelTable.unitTable: product 33 for 8000 silver from 28 x1 and 16 x2
        setSilver(9000);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        // With 9000 silver but no ingredients, confirming passes through state 6 and back to 3,
        // and no silver is taken.
        waitField(synth, "state", 3);
        Phone.press(Phone.FIRE);
        waitField(synth, "state", 6);
        waitField(synth, "state", 3);
        assertEquals(9000, silver());
        give(28, 1);
        give(16, 2);
        Phone.press(Phone.FIRE);
        waitField(synth, "state", 4);
        // 9000 − 8000 = 1000; both ingredients are used up and one piece of product 33 is added.
        assertEquals(1000, silver());
        assertEquals(0, held("typeThreeSkills", 28));
        assertEquals(0, held("typeThreeSkills", 16));
        assertEquals(1, held("typeTwoSkills", 33));
        waitField(synth, "state", 0);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
        assertNull(Phone.get(canvas, "synthPanel"));
    }

    @Test
    public void e_groupFiveShowsPicturesTurnedWithLeftAndRight() {
        Object synth = synthesis(5);
        // Group 5 shows five pictures, so LEFT twice from 1 goes 1 → 0 → 4, wrapping. DOWN leaves
        // the selection where it is.
        assertEquals(5, ((Object[]) Phone.get(synth, "frames")).length);
        Phone.press(Phone.RIGHT);
        assertEquals(1, Phone.num(synth, "itemList.selected"));
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        assertEquals(4, Phone.num(synth, "itemList.selected"));
        Phone.press(Phone.DOWN);
        assertEquals(4, Phone.num(synth, "itemList.selected"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void f_quantityWrapsBetweenOneAndNinetyNineAndExactSilverIsEnough() {
        systemShop(0);
        Play.waitState(6);
        Object shop = Phone.get(canvas, "shopPanel");
        int unit = price(30);
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 1);
        // LEFT from 1 wraps to 99 and RIGHT from 99 wraps to 1; the next RIGHT sets 2.
        Phone.press(Phone.LEFT);
        assertEquals(99, Phone.num(shop, "priceGauge.quantity"));
        Phone.press(Phone.RIGHT);
        assertEquals(1, Phone.num(shop, "priceGauge.quantity"));
        Phone.press(Phone.RIGHT);
        // Exactly 2 × unit is enough for two pieces and leaves 0.
        setSilver(2 * unit);
        int had = held("typeTwoSkills", 30);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 0);
        assertEquals(0, silver());
        assertEquals(had + 2, held("typeTwoSkills", 30));
        // Back in the picker drops the quantity and buys nothing
        Phone.press(Phone.FIRE);
        waitField(shop, "state", 1);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.SOFT_RIGHT);
        waitField(shop, "state", 0);
        // Backing out of the picker resets the quantity to 1.
        assertEquals(1, Phone.num(shop, "priceGauge.quantity"));
        assertEquals(had + 2, held("typeTwoSkills", 30));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        backToMap();
    }

    @Test
    public void g_synthesisShortOfSilverTakesNothingAndOffersSilver() {
        Object synth = synthesis(1);
        give(28, 1);
        give(16, 2);
        // 7999 is one short of the recipe's 8000, so the attempt ends in state 5 and then the SMS
        // screen, state 7.
        setSilver(7999);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        waitField(synth, "state", 3);
        Phone.press(Phone.FIRE);
        waitField(synth, "state", 5);
        Play.waitState(7);
        assertEquals(7999, silver());
        assertEquals(1, held("typeThreeSkills", 28));
        assertEquals(2, held("typeThreeSkills", 16));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(8);
        // Backing out of the offer returns to the same synthesis panel in state 3, and the save
        // point's dialog is gone.
        assertTrue(synth == Phone.get(canvas, "synthPanel"));
        assertEquals(3, Phone.num(synth, "state"));
        assertNull(Phone.get(Play.world(), "activeDialog"));
        Phone.press(Phone.SOFT_RIGHT);
        waitField(synth, "state", 0);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }
}
