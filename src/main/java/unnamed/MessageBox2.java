/*
 * Shows a centered message panel that closes by itself or on a key or tap, plus a static one-line
 * banner. A caller draws the dialog each frame through drawDialog, which returns true once it has
 * finished. Keys and taps go to the two handlers, which count only while the dialog is active.
 * reset must be called before the next message is shown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MessageBox2 {

    public int counter;
    public boolean active;
    public boolean done;

    public static void drawBanner(String text, Graphics g) {
        // Width is the text length plus two wide glyphs of padding, e.g. 4 characters at 12 px
        // give 72 px, centered by (screenWidth - w) >> 1.
        int w = (text.length() + 2) * GameConfig.uiFont.charWidth('国');
        UiRenderer.drawPanelLight(g, GameConfig.screenWidth - w >> 1, 20, w, GameConfig.uiFont.getHeight() + 8, true);
        GameUtil.drawText(g, text, GameConfig.screenWidth >> 1, 24, 17, 16777215, 0);
    }

    public final boolean drawDialog(String text, Graphics g) {
        int boxWidth = 0;
        // Any other draw mode leaves the width at 0.
        if (GameConfig.drawMode == 1) {
            boxWidth = 220;
        } else if (GameConfig.drawMode == 2) {
            boxWidth = 176;
        }

        // Post-increment compares the old value, so after reset the 52nd call is the first to see
        // 51 and finish.
        if ((counter++) > 50) {
            done = true;
        }

        // The result is taken before drawing, and active mirrors the opposite of done, so input is
        // ignored before the first call and after finishing.
        boolean isDone = done;
        if (done) {
            active = false;
        } else {
            active = true;
        }

        StringBuffer sb = new StringBuffer(text);
        int remaining = 0;
        int lineY = 0;
        int lines = 1;

        // Counts lines with the same threshold as the drawing loop below: at width 176 with 12 px
        // characters, the 13th character reaches 156 ≥ 146 and starts a new line.
        for (int i = 0; i < sb.length(); ++i) {
            remaining += GameConfig.uiFont.charWidth(sb.charAt(i));
            if ((remaining >= boxWidth - 30 && i != sb.length() - 1)
                    || (i == sb.length() - 1 && remaining == 0)) {
                ++lines;
                GameConfig.uiFont.getHeight();
                remaining = 0;
            }
        }

        int panelX = (GameConfig.screenWidth >> 1) - (boxWidth >> 1);
        // Height is (font height + 3) per line plus 6, centered vertically; 2 lines at font height
        // 12 give 36 px.
        int panelY = (GameConfig.screenHeight >> 1) - ((GameConfig.uiFont.getHeight() + 3) * lines + 6 >> 1);
        UiRenderer.drawPanelLight(g, panelX, panelY, boxWidth, (GameConfig.uiFont.getHeight() + 3) * lines + 6, true);

        int lineX = 0;
        lineY = 0;
        g.setColor(16777215);

        if (lines != 1) {
            for (int i = 0; i < sb.length(); ++i) {
                GameUtil.drawText(g, new StringBuffer(String.valueOf(sb.charAt(i))).toString(),
                        panelX + 12 + lineX, panelY + 4 + lineY, 20, 16777215, 0);
                lineX += GameConfig.uiFont.charWidth(sb.charAt(i));
                if (lineX >= boxWidth - 30) {
                    lineY += GameConfig.uiFont.getHeight() + 3;
                    lineX = 0;
                }
            }
            return isDone;
        }

        GameUtil.drawText(g, sb.toString(), GameConfig.screenWidth >> 1, panelY + 4 + lineY, 17, 16777215, 0);
        return isDone;
    }

    public final void reset() {
        counter = 0;
        done = false;
        active = false;
    }

    public final void handleKeyPress(int code) {
        if (!active) {
            return;
        }
        if (code == GameConfig.keyFire || code == GameConfig.keyOk || code == GameConfig.keyBack || code == GameConfig.keyCenter) {
            done = true;
        }
    }

    public final void handleKeyRange(int x, int y) {
        if (!active) {
            return;
        }
        if (GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            done = true;
        }
    }
}
