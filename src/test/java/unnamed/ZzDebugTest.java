package unnamed;
import org.junit.Test;
public class ZzDebugTest {
    @Test
    public void dbg() {
        Play.newGame();
        for (int i = 0; i < 120; i++) { Phone.press(Phone.FIRE); 
          if (i % 5 == 4) { Object w = Play.world(); System.out.println("i " + i + " cur " + Phone.current().getClass().getName() + " state " + Play.state() + (w == null ? "" : " map " + Phone.num(w, "mapId") + " story " + Phone.get(w, "story") + " prog " + Play.progress() + " hero " + Phone.num(w, "heroX") + "," + Phone.num(w, "heroY") + " dlg " + Phone.get(w, "activeDialog"))); } }
    }
}
