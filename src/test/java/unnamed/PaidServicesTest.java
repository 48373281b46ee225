package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The paid services from KMidlet's start: the service menu on the right soft key, the purchase screen answered
 * unpaid by the billing stand-in, an offer from the status tab, and the purchase record smsData10.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaidServicesTest {
    static Object canvas;

    @BeforeClass
    public static void start() {
        canvas = Play.newGame();
        // Bắc Bình at a progress with no scene of its own there, as a save would have it
        Play.arrive(6, 1, 50);
        // no scene running, as after loading a save
        Phone.set(Play.world(), "story", null);
        Phone.set(Play.world(), "storyPending", Boolean.FALSE);
    }

    static Object sms() {
        return Phone.get(canvas, "smsPanel");
    }

    static int silver() {
        return Phone.num(Phone.type("PlayerStats"), "currentIndex");
    }

    static void waitSms(final int state) {
        Phone.waitFor("sms state " + state, new Phone.Check() {
            public boolean ok() {
                return Phone.num(sms(), "state") == state;
            }
        }, 10000);
    }

    /** Right soft key on the map, then row of the service list. */
    static Object service(int row) {
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(2);
        for (int i = 0; i < row; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        return sms();
    }

    @Test
    public void a_serviceMenuOpensTheRowsPurchaseScreenAndBackReturnsToTheMap() {
        assertEquals("<Dịch vụ>", Phone.get(Phone.type("GameConfig"), "gameTitle"));
        String[][] rows = (String[][]) Phone.get(Phone.type("GameConfig"), "titleTable");
        assertEquals("Đổi lấy bạc", rows[1][1]);
        Object sms = service(1);
        assertEquals(Integer.parseInt(rows[1][0]), Phone.num(sms, "index"));
        assertEquals("Đổi lấy bạc", ((String[]) Phone.get(sms, "labels"))[0]);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(2);
        assertNull(sms());
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void b_confirmingTwiceEndsInTheStandInsRefusalAndGrantsNothing() {
        int before = silver();
        Object sms = service(0);
        assertEquals(5, Phone.num(sms, "index"));
        assertEquals("Kinh nghiệm gấp đôi", ((String[]) Phone.get(sms, "labels"))[0]);
        // billing mode 1: showFeeConfirm's prompt, one message
        assertTrue(((String) Phone.get(sms, "subtitle")).startsWith("Cần trả phí thông tin"));
        assertEquals(1, Phone.num(sms, "total"));
        Phone.press(Phone.SOFT_LEFT);
        waitSms(-99);
        Phone.press(Phone.SOFT_LEFT);
        // the stand-in Connector refuses "sms://" as an unpaid billing service: no permission
        waitSms(1);
        assertEquals("╮(－_－)╭*Gửi đã bị hủy!", ((String[]) Phone.get(sms, "texts"))[8]);
        assertEquals(0, Phone.num(sms, "count"));
        Phone.press(Phone.SOFT_RIGHT);
        waitSms(-1);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(2);
        assertFalse(Phone.flag(canvas, "doubleExp"));
        assertEquals(0, Phone.num(canvas, "purchasePoints"));
        assertEquals(before, silver());
        assertFalse(Phone.flag(Phone.type("GameConfig"), "autoRepeat"));
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void c_statusTabSoulPowerOfferComesBackToTheMenu() {
        ((int[]) Phone.get(Phone.type("PlayerStats"), "bonusTotal"))[0] = 0;
        Phone.press(Phone.SOFT_LEFT);
        Play.waitState(1);
        Object menu = Phone.get(canvas, "charPanel");
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        // "Hồn Lực không đủ!" closes by itself or by a key, then the soul power offer (SMS item 1)
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        assertEquals(1, Phone.num(sms(), "index"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.press(Phone.SOFT_LEFT);
        waitSms(1);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(1);
        assertTrue(menu == Phone.get(canvas, "charPanel"));
        for (int i = 0; i < 4 && Play.state() != 0; i++) {
            Phone.press(Phone.SOFT_RIGHT);
        }
        Play.waitState(0);
    }

    @Test
    public void e_purchaseRecordKeepsEachItemsProgress() {
        Object sms = service(0);
        int[] records = (int[]) Phone.get(sms, "progressRecords");
        assertEquals(7, records.length);
        records[5] = 2;
        records[0] = 1;
        Play.call(sms, "saveProgress");
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(2);
        // a new purchase screen reads its own slot from the record store
        Phone.press(Phone.FIRE);
        Play.waitState(7);
        sms = sms();
        assertEquals(2, Phone.num(sms, "count"));
        assertEquals(1, ((int[]) Phone.get(sms, "progressRecords"))[0]);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(2);
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }

    @Test
    public void d_aSentMessageGrantsTheItemOnce() {
        // test-side only: the code's own switch that counts a step as sent without sending
        Phone.set(Phone.type("GameConfig"), "autoRepeat", Boolean.TRUE);
        try {
            int before = silver();
            Object sms = service(1);
            Phone.press(Phone.SOFT_LEFT);
            waitSms(-99);
            Phone.press(Phone.SOFT_LEFT);
            waitSms(0);
            Phone.press(Phone.SOFT_RIGHT);
            Play.waitState(2);
            Phone.sleep(500);
            assertEquals(before + 100000, silver());
            assertEquals(2, Phone.num(canvas, "purchasePoints"));
            assertNull(sms());
        } finally {
            Phone.set(Phone.type("GameConfig"), "autoRepeat", Boolean.FALSE);
        }
        Phone.press(Phone.SOFT_RIGHT);
        Play.waitState(0);
    }
}
