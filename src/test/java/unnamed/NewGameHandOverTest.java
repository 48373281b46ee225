package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sky.Smidlet.KMidlet;

/** Chơi mới: the loading screen hands over to the game canvas, which then shows the prologue. */
public class NewGameHandOverTest {
    @Test
    public void newGameReachesTheGameCanvas() {
        final KMidlet midlet = Phone.start();
        final MenuCanvas menu = midlet.menuScreen;
        Phone.waitFor("music prompt", new Phone.Check() {
            public boolean ok() {
                return menu.state == 10;
            }
        }, 15000);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the game canvas on screen", new Phone.Check() {
            public boolean ok() {
                return Phone.current() instanceof GameCanvas2;
            }
        }, 20000);
        assertNull(midlet.menuScreen);
        assertTrue(midlet.mainScreen == Phone.current());
    }
}
