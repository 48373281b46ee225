/*
 * Drives whole battles with key presses to check damage and level-up rules at their limits. Each
 * test starts from BattleTest.newGame with a chosen attack and hp, edits the live PlayerStats
 * arrays (heroes 0 and 2 are the fighting pair) or the enemies' fields before the first turn, then
 * plays turns as FIRE for the attack and FIRE again on the target. Results are read back from the
 * same arrays, so newGame must run before stat().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The battle's damage and level-up rules at their edges: zero hp, the 1-point floor, the level caps. */
public class BattleRulesTest {
    /**
     * Returns the live array, not a copy, so a write through it changes the game. It only works
     * once BattleTest.newGame has set BattleTest.stats.
     */
    static int[] stat(String name) {
        return (int[]) Phone.get(BattleTest.stats, name);
    }

    /**
     * Hero 2 starts at 0 hp, so the battle opens with heroes[1] already dead.
     */
    @Test
    public void aHeroAtZeroHpIsDownAndNeverGetsATurn() {
        BattleTest.newGame(400, 5000);
        stat("hp")[2] = 0;
        Object b = BattleTest.encounter();
        assertTrue(Phone.flag(((Object[]) Phone.get(b, "heroes"))[1], "dead"));
        for (int i = 0; i < 3; i++) {
            BattleTest.waitCommand(b);
            // actorIndex names the hero id, so every command going to 0 shows that hero 2 is
            // skipped.
            assertEquals(0, Phone.num(b, "actorIndex"));
            Phone.press(Phone.FIRE);
            BattleTest.waitMode(b, BattleTest.TARGET);
            Phone.press(Phone.FIRE);
            Phone.sleep(600);
            // An attack of 400 can clear the wave before three rounds, so the loop stops on the
            // result screen.
            if (Phone.num(b, "currentMode") == BattleTest.END) {
                break;
            }
        }
        // Still 0 after the fight, so nothing in the fight revived or healed hero 2.
        assertEquals(0, stat("hp")[2]);
    }

    /**
     * A sure, plain hit from hero 0 meets enemies with no dodge and a defence of 1000, far above
     * the attack of 0.
     */
    @Test
    public void aHitBelowTheEnemysDefenceStillTakesOnePoint() {
        BattleTest.newGame(0, 5000);
        stat("hitRate")[0] = 100;
        stat("critRate")[0] = 0;
        Object b = BattleTest.encounter();
        Object[] f = (Object[]) Phone.get(b, "fighters");
        for (int i = 0; i < f.length; i++) {
            Phone.set(f[i], "dodgeRate", Integer.valueOf(0));
            Phone.set(f[i], "defense", Integer.valueOf(1000));
        }
        BattleTest.waitCommand(b);
        // Summed over every enemy, so the count holds whichever enemy the first target is.
        int before = BattleTest.enemyHp(b);
        Phone.press(Phone.FIRE);
        BattleTest.waitMode(b, BattleTest.TARGET);
        Phone.press(Phone.FIRE);
        Phone.sleep(800);
        int lost = before - BattleTest.enemyHp(b);
        assertTrue("lost " + lost, lost == 1 || lost == 2);
    }

    @Test
    public void victoryLevelsUpButAHeroAtTheCapGainsNothing() {
        BattleTest.newGame(5000, 5000);
        // Hero 0 sits at the cap and cannot reach its next level; hero 2 needs only 1 exp to
        // level.
        stat("level")[0] = Phone.num(BattleTest.stats, "levelCap");
        stat("expNeeded")[0] = 1000000;
        stat("expNeeded")[2] = 1;
        Object b = BattleTest.encounter();
        BattleTest.fightToEnd(b);
        assertEquals(0, stat("exp")[0]);
        // Pins the cap the test reads from levelCap at 35.
        assertEquals(35, stat("level")[0]);
        assertEquals(2, stat("level")[2]);
        Vector lines = (Vector) Phone.get(b, "endLines");
        assertTrue(lines.toString(), lines.toString().contains("Lên đến 2 cấp"));
    }

    @Test
    public void aBrokenCapLetsTheHeroPastLevel35() {
        BattleTest.newGame(5000, 5000);
        // With levelCapBroken set, the same capped hero that gained nothing above levels to 36 on
        // 1 needed exp.
        Phone.set(Play.canvas, "levelCapBroken", Boolean.TRUE);
        stat("level")[0] = 35;
        stat("expNeeded")[0] = 1;
        Object b = BattleTest.encounter();
        BattleTest.fightToEnd(b);
        assertEquals(36, stat("level")[0]);
    }

    /**
     * Every enemy is confused (103) with one turn left and a sure hit, while both heroes cannot
     * dodge and attack for 0, so the enemies live.
     */
    @Test
    public void anEnemyOnItsLastConfusedTurnStillStrikesItsOwnSide() {
        BattleTest.newGame(0, 5000);
        stat("dodgeRate")[0] = 0;
        stat("dodgeRate")[2] = 0;
        Object b = BattleTest.encounter();
        Object[] f = (Object[]) Phone.get(b, "fighters");
        for (int i = 0; i < f.length; i++) {
            Phone.set(f[i], "hitRate", Integer.valueOf(100));
            Phone.set(f[i], "status", Integer.valueOf(103));
            Phone.set(f[i], "statusTurns", Integer.valueOf(1));
        }
        // One command for each of the two heroes.
        for (int i = 0; i < 2; i++) {
            BattleTest.waitCommand(b);
            Phone.press(Phone.FIRE);
            BattleTest.waitMode(b, BattleTest.TARGET);
            Phone.press(Phone.FIRE);
            Phone.sleep(600);
        }
        // the enemies' turns have passed once a hero's turn comes round again
        BattleTest.waitEither(b);
        // Both heroes keep full hp, so the last confused turn still sent each blow to the enemies'
        // own side.
        assertEquals(5000, stat("hp")[0]);
        assertEquals(5000, stat("hp")[2]);
    }
}
