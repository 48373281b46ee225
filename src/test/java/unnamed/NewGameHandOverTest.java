/*
 * Starts the MIDlet and waits for menu state 10, the music prompt. It presses SOFT_RIGHT to answer
 * the prompt and FIRE to pick the new game, then waits until GameCanvas2 is the displayed screen.
 * Finally it checks that the midlet released menuScreen and now shows mainScreen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

/** Chơi mới: the loading screen hands over to the game canvas at its halfway mark, then shows it. */
public class NewGameHandOverTest {
    @Test
    public void newGameReachesTheGameCanvas() {
        final MIDlet midlet = Phone.start();
        final Object menu = Phone.get(midlet, "menuScreen");
        Phone.waitFor("music prompt", new Phone.Check() {
            public boolean ok() {
                return Phone.num(menu, "state") == 10;
            }
        }, 15000);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game canvas on screen", new Phone.Check() {
            public boolean ok() {
                return Phone.current().getClass().getName().equals("unnamed.GameCanvas2");
            }
        }, 20000);
        assertNull(Phone.get(midlet, "menuScreen"));
        assertEquals(Phone.current(), Phone.get(midlet, "mainScreen"));
    }
}
