/*
 * Drives the character menu's equipment and item tabs through simulated key presses on one game
 * started once for the whole class, then reads the game's fields to check the results.
 * NAME_ASCENDING runs the e_ test before the f_ test. Both tests share that game's party, bag and
 * stats, so each one ends by leaving the menu. Each test first adds entries to the bag with
 * addSkill. Between key presses it waits on the tab's state, subState or tabIndex, so each key
 * lands where the sequence expects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.CharacterMenuTest.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The character menu's Trang Bị (equipment) and Vật Phẩm (items) tabs, on one new game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InventoryMenuTest {
    @BeforeClass
    public static void newGame() {
        CharacterMenuTest.start();
    }

    /**
     * The bag lists are read straight from this class, not from an instance of it.
     */
    static Class bag() {
        return Phone.type("SkillBook");
    }

    /**
     * Each bag list is an array of Vectors, and the tests index it by tab. For example,
     * typeTwoSkills[0] holds one entry while weapon 29 is equipped and two after it is removed.
     */
    static java.util.Vector[] list(String name) {
        return (java.util.Vector[]) Phone.get(bag(), name);
    }

    static int attack(int h) {
        return (Integer) Play.call(stats(), "attackPower", h);
    }

    @Test
    public void e_equipChooseViewCompareRemoveAndLevelRefusal() {
        final int h = hero(0);
        // The slots are indexed as [hero][slot], with slot 0 being the weapon; -1 marks an empty
        // slot.
        int[][] slots = (int[][]) Phone.get(Phone.type("EquipTable"), "equipSlots");
        Play.call(bag(), "addSkill", "29");
        Play.call(bag(), "addSkill", "30");
        // The attack is read after both weapons are added but before either is equipped, so it is
        // the unarmed baseline.
        final int atk = attack(h);
        final Object tab = enterTab(2);
        // weapon slot: Chọn -> candidates 29, 30; 30 needs level 10 and is refused
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        waitInt(tab, "subState", 1);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 4);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 8);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 4);
        // Weapon 30 was shown in state 8 and dismissed back to state 4, and the slot is still
        // empty.
        assertEquals(-1, slots[h][0]);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 3);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 4);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        assertEquals(29, slots[h][0]);
        // Equipping 29 adds exactly 50 attack, and the weapon leaves the bag list, which drops
        // from 2 entries to 1.
        assertEquals(atk + 50, attack(h));
        assertEquals(1, list("typeTwoSkills")[0].size());
        // Xem the equipped weapon
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 2);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 0);
        // Chọn -> 30 -> So (compare with 29)
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        waitInt(tab, "subState", 1);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 4);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 6);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 4);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 3);
        Phone.press(Phone.SOFT_RIGHT);
        waitInt(tab, "state", 0);
        // Gỡ
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        assertEquals(-1, slots[h][0]);
        assertEquals(atk, attack(h));
        assertEquals(2, list("typeTwoSkills")[0].size());
        // Leaving the menu lets the next test enter its own tab from the map.
        leaveMenu();
    }

    @Test
    public void f_itemsListsViewUseOnAMemberDrop() {
        final int h = hero(1);
        Play.call(bag(), "addSkill", "0");
        Play.call(bag(), "addSkill", "0");
        Play.call(bag(), "addSkill", "16");
        // With hp at 10, the +300 potion should give min(310, maxHp).
        setStat("hp", h, 10);
        final Object tab = enterTab(3);
        // Three RIGHT presses go 0→1→2→0, so the tabs wrap after the third.
        Phone.press(Phone.RIGHT);
        waitInt(tab, "tabIndex", 1);
        Phone.press(Phone.RIGHT);
        waitInt(tab, "tabIndex", 2);
        Phone.press(Phone.RIGHT);
        waitInt(tab, "tabIndex", 0);
        // Xem
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 1);
        Phone.press(Phone.FIRE);
        waitInt(tab, "detailStep", 1);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        // Sử dụng on the second member: hp +300, one potion fewer
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 1);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 3);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        assertEquals(Math.min(310, (Integer) Play.call(stats(), "maxHp", h)), stat("hp", h));
        // After two "0" entries were added and one was used, the test expects this list's first
        // element to be the string "1".
        assertEquals("1", list("typeOneSkills")[1].elementAt(0));
        // Vứt the material
        Phone.press(Phone.LEFT);
        waitInt(tab, "tabIndex", 2);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 1);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        waitInt(tab, "state", 0);
        // The single material added as "16" is dropped, which leaves this list empty.
        assertEquals(0, list("typeThreeSkills")[0].size());
        leaveMenu();
    }
}
