/*
 * Plays the opening story as a three-step state machine driven by paint. The first frame stops
 * background music, the next frames call drawText until every line has been shown, and the last
 * step hands control to the first map screen. drawText reveals one more character of the current
 * line per frame and sets lineDone once the line is complete. handleKey and handlePointer register
 * a skip only while lineDone is true, and drawText consumes that flag to move to the next line.
 * update releases the text and the sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

/**
 * Opening story scene. Reveals six lines of text one character at a time;
 * once a line is complete an animated sprite is shown and a key press or
 * tap moves on to the next line.
 */
public final class IntroScene extends GameScreen {

    /**
     * Paint step: 0 stops music, 1 reveals text, 2 switches to the map screen; it starts at 0 by
     * default.
     */
    public int state;

    public Sprite sprite;

    public String[] lines;         // the story lines

    public int lineIndex;          // current line being revealed

    /**
     * Number of characters of lines[lineIndex] drawn this frame; it grows by one per paint until
     * it reaches the line length.
     */
    public int charIndex;          // currently revealed character count

    /**
     * Pen position relative to the text origin at (3, 30); reset to 0 at the start of every
     * drawText call and advanced per character.
     */
    public int cursorX;

    public int cursorY;

    /**
     * Set by input only while lineDone is true; drawText clears it every frame, so one press
     * advances at most one line.
     */
    public boolean skipRequested;

    /**
     * Recomputed each frame: true once the whole current line is visible, which is when the sprite
     * is drawn and input is accepted.
     */
    public boolean lineDone;

    public IntroScene(GameCanvas3 canvas) {
        super(canvas);
        cursorY = 0;
        cursorX = 0;
        sprite = new Sprite("/other/al.sprite", "/other/al.png");
        setLines(new String[] { "Thù nước hận nhà/là gánh nặng không thể trốn tránh trên vai người đàn ông bảy thước/Nhưng sự hưng vong thực sự của quốc gia, không chỉ dựa vào nam nhân...", "Hiệp giả chân chính，vì nước vì nhà。/Chỉ cần trong lòng có hai chữ hiệp nghĩa，bất kể nam hay nữ，bất kỳ ai cũng có thể là anh hùng.", "Anh hùng là kẻ làm điều người thường không thể làm, không dám làm。/Cần có dũng khí, càng cần có kiến thức và tầm nhìn。", "Dám lấy cả cuộc đời mình đánh cược vì nghĩa hiệp trong tim và vì sinh linh trong thiên hạ, đó mới là chân anh hùng.", "Khí phách và dũng khí như vậy, chính là khát vọng và lý tưởng của mỗi người con giang hồ.", "Phóng mắt nhìn xa,/trong lớp bụi vàng của lịch sử, vinh quang và nhiệt huyết của họ vẫn rực rỡ chói lòa…" });
        // timerA takes timerB's value here and timerC's value when the scene ends in paint state
        // 2.
        GameConfig.timerA = GameConfig.timerB;
    }

    /**
     * Copies the given lines into a fresh array after nulling out any previous one, and rewinds
     * the reveal to the start of the first line.
     */
    private final void setLines(String[] lines) {
        if(this.lines != null) {
            for(int i = 0; i < this.lines.length; i++) this.lines[i] = null;
            this.lines = null;
        }
        this.lines = new String[lines.length];
        for(int i = 0; i < this.lines.length; i++) this.lines[i] = lines[i];
        lineIndex = 0;
        charIndex = 0;
        cursorX = 0;
        cursorY = 0;
    }

    /**
     * Returns true only on the frame after the last line was skipped, when lineIndex equals
     * lines.length, and resets the counters then; otherwise it draws one frame and returns false.
     * Example with a 3-character line: frames show 1, 2 and 3 characters, then the fourth frame
     * finds charIndex equal to the length, shows the sprite and, if skipRequested, moves on with
     * charIndex 0.
     */
    private final boolean drawText(Graphics g) {
        g.setColor(0xffffff);
        cursorX = 0;
        cursorY = 0;
        lineDone = false;
        if(lineIndex != lines.length) {
            if(charIndex < lines[lineIndex].length()) charIndex++;
            else {
                lineDone = true;
                // Sprite sits 11 pixels right of the screen centre near the bottom edge; paint
                // then update advances its animation once per frame.
                sprite.setPosition((GameConfig.screenWidth >> 1) + 11, GameConfig.screenHeight - 2);
                sprite.paint(g);
                sprite.update();
                if(skipRequested) {
                    // After moving past the last line, charIndex 0 keeps the loop below from
                    // reading lines[lines.length].
                    lineIndex++;
                    charIndex = 0;
                    cursorX = 0;
                    cursorY = 0;
                    skipRequested = false;
                }
            }
            // Lays out the revealed prefix from scratch every frame, wrapping at screenWidth - 25:
            // on a 240-pixel screen a row breaks once cursorX reaches 215, and each row is font
            // height + 2 pixels below the previous one.
            for(int i = 0; i < charIndex; i++) {
                // '/' starts a new text row
                if(lines[lineIndex].charAt(i) != 47) {
                    // Anchor 20 is Graphics.TOP | Graphics.LEFT, so (cursorX + 3, cursorY + 30) is
                    // the character's top-left corner.
                    g.drawChar(lines[lineIndex].charAt(i), cursorX + 3, cursorY + 30, 20);
                    cursorX += GameConfig.uiFont.charWidth(lines[lineIndex].charAt(i));
                    if(cursorX >= GameConfig.screenWidth - 25) {
                        cursorX = 0;
                        cursorY += GameConfig.uiFont.getHeight() + 2;
                    }
                } else {
                    cursorX = 0;
                    cursorY += GameConfig.uiFont.getHeight() + 2;
                }
            }
            // Keeps a skip flag from carrying over into the next frame.
            if(skipRequested) skipRequested = false;
            return false;
        }
        lineIndex = 0;
        charIndex = 0;
        cursorX = 0;
        cursorY = 0;
        return true;
    }

    /**
     * Drops the story lines and the sprite image so they can be reclaimed; nothing in this class
     * recreates them.
     */
    @Override
    public final void update() {
        if(lines != null) {
            for(int i = 0; i < lines.length; i++) lines[i] = null;
            lines = null;
        }
        if(sprite != null) {
            sprite.image = null;
            sprite = null;
        }
    }

    @Override
    public final void handleKey(int key) {
        // Only the fire or centre key counts, and only once the current line is fully shown.
        if(lineDone) {
            if((key == GameConfig.keyFire || key == GameConfig.keyCenter) && !skipRequested) skipRequested = true;
        }
    }

    @Override
    public final void handlePointer(int x, int y) {
        if(lineDone) {
            // A tap inside the fire region acts like the fire key.
            if(GameUtil.hitTest(x, y, GameConfig.regionFire, true) && !skipRequested) skipRequested = true;
        }
    }

    @Override
    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        switch(state) {
            case 0:
                // Music is stopped only when the music level is nonzero; a MediaException is
                // printed and the scene carries on.
                if(owner.midlet.musicLevel != 0) {
                    try {
                        owner.midlet.player.stop();
                    } catch(MediaException e) {
                        e.printStackTrace();
                    }
                }
                state = 1;
                break;
            case 1:
                boolean done = drawText(g);
                if(done) state = 2;
                break;
            case 2:
                // Leaving the scene: sets timerA from timerC and asks the owning canvas to switch
                // to firstMapScreen.
                GameConfig.timerA = GameConfig.timerC;
                owner.screenChanged = true;
                owner.nextScreen = owner.firstMapScreen;
                break;
        }
    }
}
