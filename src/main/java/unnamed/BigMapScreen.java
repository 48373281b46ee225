/*
 * Shows a world map where the player moves a marker among seven destinations and picks one to
 * travel to. Key input in update and pointer input in handleInput only move the inherited index
 * between 0 and 6, set actionPending, or hand control to a menu screen. The travel itself happens
 * in paint, which draws the map, highlights the selected area, draws alert markers and the
 * character, and then consumes actionPending. Each destination's rows in the condition tables are
 * tested with StoryProgress.matchesAny: a match in characterConditions blocks travel and shows a
 * refusal dialog, and a match in alertConditions shows an animated marker. The two animations keep
 * frame and tick counters that persist across paints.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BigMapScreen extends Widget {

    public Image backgroundImage;
    public Image characterImage;
    public Image alertImage;
    public Image mapImage;
    public MessageBox2 messageBox;
    /**
     * Top-left corners of the animated character, one {x, y} row per index value 0 to 6. Every
     * table below uses the same row order.
     */
    public int[][] characterPositions;
    /**
     * Used instead of characterPositions when the destination is blocked, where the character is
     * drawn as a single 29-pixel-wide frame.
     */
    public int[][] altCharacterPositions;
    public int[][] alertPositions;
    /**
     * Row i lists the story values that block travel to destination i. Any match shows the refusal
     * dialog and the static pose.
     */
    public int[][] characterConditions;
    /**
     * Row i lists the story values for which destination i gets an animated alert marker.
     */
    public int[][] alertConditions;

    /**
     * True while the refusal dialog is up. Input then goes only to messageBox.
     */
    public boolean showingMessage;
    /**
     * Slot 0 animates the character and slot 1 is shared by every alert marker, so each visible
     * alert advances the same tick counter within one paint.
     */
    public int[] frameIndex = new int[2];
    public int[] frameTick = new int[2];
    /**
     * Set by a fire or select input and consumed by the next paint, which either travels or shows
     * the dialog. While it is set, movement and menu input are ignored.
     */
    public boolean actionPending;

    public BigMapScreen(GameCanvas2 gameCanvas) {
        super(gameCanvas);
        this.characterPositions = new int[][]{
            {157, 39},
            {50, 50},
            {29, 122},
            {118, 123},
            {32, 183},
            {112, 220},
            {198, 177}
        };
        this.altCharacterPositions = new int[][]{
            {164, 45},
            {59, 57},
            {28, 138},
            {116, 136},
            {28, 191},
            {111, 227},
            {194, 186}
        };
        this.alertPositions = new int[][]{
            {162, 49},
            {46, 64},
            {21, 139},
            {114, 148},
            {27, 196},
            {111, 231},
            {191, 188}
        };
        this.characterConditions = new int[][]{
            {48, 56, 58, 78, 88, 112, 120, 128, 118, 122, 124, 196, -98},
            {196, 144},
            {196},
            {48, 196},
            {48, 56, 58, 78, 88, 196},
            {48, 56, 58, 78, 88, 112, 120, 128, 118, 122, 124, 144, 146, 150, 162, 180, 182, 186, 188, -98, 901},
            {48, 56, 58, 78, 88, 112, 120, 128, 118, 122, 124, 144, 146, 150, 162, 180, 182, 186, 188, -98, 901}
        };
        this.alertConditions = new int[][]{
            {144},
            {48, 78, 118},
            {122, 188, 240},
            {56, 88, 124},
            {112, 120, 128, 180, -98},
            {214, 228},
            {196}
        };
        // Loading the images also starts the map's music through the midlet.
        this.loadImages();
        this.messageBox = new MessageBox2();
    }

    // Draws one frame of a horizontal strip; the frame advances every 5 calls and wraps at frameCount.
    private void drawAnimatedFrame(Image image, int x, int y, int width, int height, Graphics g, int frameCount, int frameIndexIndex) {
        g.setClip(x, y, width, height);
        // Shifting the strip left by frameIndex * width puts the current frame under the clip, and
        // anchor 20 is TOP | LEFT. For example, with width 22, frame 1 draws the strip at x - 22.
        g.drawImage(image, x - this.frameIndex[frameIndexIndex] * width, y, 20);
        this.frameTick[frameIndexIndex]++;
        if (this.frameTick[frameIndexIndex] == 5) {
            this.frameIndex[frameIndexIndex]++;
            this.frameTick[frameIndexIndex] = 0;
        }
        // The wrap check runs after the advance, so only frames 0 to frameCount - 1 are shown.
        // With frameCount 2, the character alternates frames every 5 calls.
        if (this.frameIndex[frameIndexIndex] == frameCount) {
            this.frameIndex[frameIndexIndex] = 0;
            this.frameIndex[frameIndexIndex] = 0;
        }
        // Restores the full-screen clip so that later drawing in paint is not cut off.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
    }

    private void loadImages() {
        this.backgroundImage = GameUtil.loadImage("/bigmap/bigmap");
        this.mapImage = GameUtil.loadImage("/bigmap/big2");
        this.characterImage = GameUtil.loadImage("/bigmap/ch");
        this.alertImage = GameUtil.loadImage("/bigmap/bigalert");
        owner.midlet.playMusic("bei", true);
    }

    private void drawAlerts(Graphics g) {
        for (int i = 0; i < this.alertConditions.length; i++) {
            if (StoryProgress.matchesAny(this.alertConditions[i])) {
                // Alert frames are 39 by 35 pixels, with 3 frames in the strip.
                this.drawAnimatedFrame(this.alertImage, this.alertPositions[i][0], this.alertPositions[i][1], 39, 35, g, 3, 1);
            }
        }
    }

    private void drawCharacter(Graphics g) {
        // This is the same blocked test that paint uses to refuse travel, so the static pose marks
        // a destination that can't be entered now.
        if (StoryProgress.matchesAny(this.characterConditions[index])) {
            g.setClip(this.altCharacterPositions[index][0], this.altCharacterPositions[index][1], 29, 50);
            // Shifting by 44 skips the two 22-pixel walking frames, so the 29-pixel clip shows the
            // static frame that starts at x 44 in the strip.
            g.drawImage(this.characterImage, this.altCharacterPositions[index][0] - 44, this.altCharacterPositions[index][1], 20);
            g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        } else {
            // Two 22-by-50 frames, using animation slot 0.
            this.drawAnimatedFrame(this.characterImage, this.characterPositions[index][0], this.characterPositions[index][1], 22, 50, g, 2, 0);
        }
    }

    @Override
    public final void reset() {
        // Drops every image, table and counter reference so they can be collected. Drawing and
        // input code read all of these without null checks, so reset has to be the last call made
        // on this screen.
        int i;
        if (this.backgroundImage != null) {
            this.backgroundImage = null;
        }
        if (this.mapImage != null) {
            this.mapImage = null;
        }
        if (this.characterImage != null) {
            this.characterImage = null;
        }
        if (this.alertImage != null) {
            this.alertImage = null;
        }
        if (this.messageBox != null) {
            this.messageBox = null;
        }
        if (this.characterPositions != null) {
            for (i = 0; i < this.characterPositions.length; i++) {
                this.characterPositions[i] = null;
            }
            this.characterPositions = null;
        }
        if (this.altCharacterPositions != null) {
            for (i = 0; i < this.altCharacterPositions.length; i++) {
                this.altCharacterPositions[i] = null;
            }
            this.altCharacterPositions = null;
        }
        if (this.alertPositions != null) {
            for (i = 0; i < this.alertPositions.length; i++) {
                this.alertPositions[i] = null;
            }
            this.alertPositions = null;
        }
        if (this.characterConditions != null) {
            for (i = 0; i < this.characterConditions.length; i++) {
                this.characterConditions[i] = null;
            }
            this.characterConditions = null;
        }
        if (this.alertConditions != null) {
            for (i = 0; i < this.alertConditions.length; i++) {
                this.alertConditions[i] = null;
            }
            this.alertConditions = null;
        }
        if (this.frameIndex != null) {
            this.frameIndex = null;
        }
        if (this.frameTick != null) {
            this.frameTick = null;
        }
    }

    @Override
    public final void update(int keyCode) {
        // While the dialog is open, keys go only to the message box. While an action waits for
        // paint, all keys are ignored.
        if (this.showingMessage) {
            this.messageBox.handleKeyPress(keyCode);
        } else if (!actionPending) {
            if (keyCode == GameConfig.arrowDown || keyCode == GameConfig.arrowLeft || keyCode == GameConfig.keyDown || keyCode == GameConfig.keyLeft) {
                // Down or left moves to the next destination. The clamp keeps index at 6 or below,
                // so 6 + 1 = 7 is set back to 6.
                index++;
                if (index > 5) {
                    index = 6;
                }
            } else if (keyCode == GameConfig.keyRight || keyCode == GameConfig.keyUp || keyCode == GameConfig.arrowUp || keyCode == GameConfig.arrowRight) {
                // Up or right moves back. At 0, the result 0 - 1 = -1 is set back to 0.
                index--;
                if (index < 1) {
                    index = 0;
                }
            } else if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter) {
                // No travel happens here; paint checks the request and performs it on the next
                // frame.
                actionPending = true;
            } else if (keyCode == GameConfig.keyOk) {
                owner.nextScreen = owner.menuState;
                owner.screenChanged = true;
            } else if (keyCode == GameConfig.keyBack && GameConfig.flagC) {
                owner.nextScreen = owner.altMenuState;
                owner.screenChanged = true;
            }
        }
    }

    @Override
    public final void handleInput(int keyCode, int commandId) {
        // Pointer version of update, with the same moves and clamps. GameUtil.hitTest decides
        // which screen region was touched.
        if (this.showingMessage) {
            this.messageBox.handleKeyRange(keyCode, commandId);
        } else if (!actionPending) {
            if (GameUtil.hitTest(keyCode, commandId, GameConfig.regionDown, true) || GameUtil.hitTest(keyCode, commandId, GameConfig.regionLeft, true)) {
                index++;
                if (index > 5) {
                    index = 6;
                }
            } else if (GameUtil.hitTest(keyCode, commandId, GameConfig.regionUp, true) || GameUtil.hitTest(keyCode, commandId, GameConfig.regionRight, true)) {
                index--;
                if (index < 1) {
                    index = 0;
                }
            } else if (GameUtil.hitTest(keyCode, commandId, GameConfig.regionFire, true)) {
                actionPending = true;
            } else if (GameUtil.hitTest(keyCode, commandId, GameConfig.pointerYes, true)) {
                owner.nextScreen = owner.menuState;
                owner.screenChanged = true;
            } else if (GameUtil.hitTest(keyCode, commandId, GameConfig.pointerNo, true) && GameConfig.flagC) {
                owner.nextScreen = owner.altMenuState;
                owner.screenChanged = true;
            }
        }
    }

    @Override
    public final void paint(Graphics g) {
        // Layers are drawn in order (background, highlight, alerts, character, prompt, dialog), so
        // each one covers the ones before it.
        g.drawImage(this.backgroundImage, 0, 0, 20);
        // Each case paints two clipped pieces of mapImage over the background to highlight the
        // selected destination. The image is offset so the clip shows a chosen part of it. In case
        // 0, the second clip at (213, 8) with the image drawn at (189, -127) shows source pixels x
        // 24 to 47 and y 135 to 196.
        switch (index) {
            case 0:
                g.setClip(139, 24, 69, 82);
                g.drawImage(this.mapImage, 139, 24, 20);
                g.setClip(213, 8, 24, 62);
                g.drawImage(this.mapImage, 189, -127, 20);
                break;
            case 1:
                g.setClip(31, 54, 60, 61);
                g.drawImage(this.mapImage, -38, 22, 20);
                g.setClip(94, 23, 24, 62);
                g.drawImage(this.mapImage, 94, -112, 20);
                break;
            case 2:
                g.setClip(24, 143, 32, 43);
                g.drawImage(this.mapImage, -45, 50, 20);
                g.setClip(56, 131, 63, 20);
                g.drawImage(this.mapImage, -45, 35, 20);
                break;
            case 3:
                g.setClip(58, 153, 114, 32);
                g.drawImage(this.mapImage, -11, 153, 20);
                g.setClip(95, 187, 63, 20);
                g.drawImage(this.mapImage, -6, 71, 20);
                break;
            case 4:
                g.setClip(18, 199, 45, 30);
                g.drawImage(this.mapImage, -111, 133, 20);
                g.setClip(4, 234, 80, 21);
                g.drawImage(this.mapImage, -44, 98, 20);
                break;
            case 5:
                g.setClip(87, 224, 69, 53);
                g.drawImage(this.mapImage, 87, 142, 20);
                g.setClip(79, 275, 80, 19);
                g.drawImage(this.mapImage, 31, 95, 20);
                break;
            case 6:
                g.setClip(181, 195, 51, 34);
                g.drawImage(this.mapImage, 52, 163, 20);
                g.setClip(163, 231, 77, 22);
                g.drawImage(this.mapImage, 115, 74, 20);
                break;
        }
        // Resets the clip to the full screen before the markers are drawn.
        g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        this.drawAlerts(g);
        this.drawCharacter(g);
        // The prompt is centred horizontally, 20 pixels above the bottom edge; anchor 17 is
        // HCENTER | TOP.
        GameUtil.drawText(g, "<Chọn điểm đến.>", GameConfig.screenWidth / 2, GameConfig.screenHeight - 20, 17, 0xFFFFFF, 0);
        // When drawDialog returns true, the flag drops and the box is reset for the next refusal.
        if (this.showingMessage && this.messageBox.drawDialog("Hiện tại không thể vào!", g)) {
            this.showingMessage = false;
            this.messageBox.reset();
        }
        // The travel request from input is resolved here, after drawing. A blocked destination
        // sets showingMessage instead of calling changeMap, so the dialog appears from the next
        // paint on.
        if (actionPending) {
            switch (index) {
                case 0:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    // Each case passes its own pair of arguments to owner.changeMap; for example,
                    // index 2 passes (1, 1).
                    owner.changeMap(23, 2);
                    break;
                case 1:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(6, 1);
                    break;
                case 2:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(1, 1);

                    break;
                case 3:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(14, 2);
                    break;
                case 4:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(18, 1);
                    break;
                case 5:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(27, 1);
                    break;
                case 6:
                    if (StoryProgress.matchesAny(this.characterConditions[index])) {
                        this.showingMessage = true;
                        break;
                    }
                    owner.changeMap(20, 1);
                    break;
            }

            // The request is cleared whether or not travel happened, so each press is handled only
            // once.
            actionPending = false;
            // Only an unblocked choice switches the owner to play state with a pending map change.
            // A blocked choice stays on this screen and shows the dialog.
            if (!this.showingMessage) {
                owner.mapChangePending = true;
                owner.state = owner.playState;
            }
        }
    }
}
