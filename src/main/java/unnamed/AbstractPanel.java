/*
 * Paints a panel through an attached Paintable while tracking progress toward a goal, raising
 * one-shot flags when progress reaches the goal or a random halfway mark. setScreen must run
 * before drawFrame, because it supplies the screen and picks the mark. drawFrame checks both
 * thresholds on every call before painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractPanel {
    
    public Paintable screen;

    public int progress = 1;
    
    public boolean completed;
    
    public boolean halfway;
    
    private int halfwayMark;

    public boolean halfwayReached;

    public boolean finished;

    public int goal;
    
    public AbstractPanel(int goal) {
        this.goal = goal;
    }
    
    public final void setScreen(Paintable screen) {
        this.screen = screen;
        this.halfwayMark = GameUtil.randomInt(5, 80);
    }

    public final void drawFrame(Graphics g) {
        // Progress past the goal is clamped to it, and finished makes this fire once, so completed
        // is raised only on the first crossing.
        if (this.progress >= this.goal && !this.finished) {
            this.progress = this.goal;
            this.completed = true;
            this.finished = true;
        }
        if (this.progress >= this.halfwayMark && !this.halfwayReached) {
            this.halfway = true;
            this.halfwayReached = true;
        }
        this.screen.paint(g);
    }

    public abstract void onReset();
    
    public static void drawWrappedText(Graphics g, String title, String message, int x, int y, int width) {
        g.drawString(title, 5, 5, 20);
        int dx = 0;
        int dy = GameConfig.uiFont.getHeight() + 2;
        // The title ignores x and y and sits at (5,5); message text starts one line height plus 2
        // below y, and a '/' at the start of a line is dropped without adding a blank line.
        for (int i = 0; i < message.length(); i++) {
            if (message.charAt(i) != '/') {
                g.drawChar(message.charAt(i), x + dx, y + dy, 20);
                dx += GameConfig.uiFont.charWidth(message.charAt(i));
            }
            // '/' forces a line break
            if (dx > width - 30 || (message.charAt(i) == '/' && dx != 0)) {
                GameConfig.uiFont.getHeight();
                GameConfig.uiFont.getHeight();
                dy += GameConfig.uiFont.getHeight() + 2;
                dx = 0;
            }
        }
    }
}
