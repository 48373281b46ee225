package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scripted story scenes: each setup method prepares a scene, each run method
 * advances that scene by one frame through its numbered steps.
 */
public final class CutsceneScreen extends SceneBase {
    private int elapsed;
    public boolean finished;

    public CutsceneScreen(Game game) {
        super(game);
    }

    private void setupOpening() {
        // Each setup builds new arrays from its literals, so editing the values in one scene
        // leaves the other scenes unchanged.
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.shiftX(getSceneId(27, 2));
        this.setCamera(-356, -585);
        this.setCell(1, 480, 786, 5);
        this.setCell(2, 464, 826, 5);
        this.setCell(3, 496, 826, 5);
    }

    /**
     * Most steps wait for one value of event and draw playIdle until it arrives. The last step
     * never advances, so while isTransitionDone returns true the flags are set again on every
     * frame.
     */
    private void runOpening(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.event == 14) {
                    this.startAnim(1, 4);
                    this.step = 1;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 1: {
                if (this.event == 15) {
                    this.step = 2;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 2: {
                if (this.waitFrames(6)) {
                    this.step = 3;
                    this.startAnim(3, 4);
                    this.startAnim(2, 4);
                }
                return;
            }
            case 3: {
                if (this.playIdle(g)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (GameUtil.isTransitionDone(g)) {
                    this.game.sceneReady = true;
                    this.game.fadeDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupHallScene() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.shiftX(getSceneId(28, 1));
        this.setCamera(0, 0);
        this.setCell(1, 98, 214, 5);
        this.setCell(2, 140, 214, 5);
        this.setCell(3, 119, 196, 5);
        this.setActive(1, false);
        this.setActive(2, false);
        this.setActive(3, false);
        this.endSetup();
    }

    private void runHallScene(Graphics g) {
        int k;
        switch (this.step) {
            case 0: {
                if (this.event == 1) {
                    this.startAnim(1, 7);
                    this.step = 1;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 1: {
                if (this.event == 3) {
                    this.startAnim(2, 6);
                    this.step = 2;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 2: {
                if (this.event == 6) {
                    this.step = 3;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 3: {
                if (this.moveTo(3, 129)) {
                    this.setCell(3, 129, 197, 5);
                    this.startAnim(1, 4);
                    this.startAnim(2, 4);
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.event == 17) {
                    this.step = 5;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 5: {
                if (this.walkBy(2, 178)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                if (this.event == 27) {
                    this.step = 7;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 7: {
                if (this.walkTo(2, 164)) {
                    this.startAnim(2, 6);
                    this.step = 8;
                }
                return;
            }
            case 8: {
                if (this.event == 31) {
                    this.startAnim(2, 4);
                    this.step = 9;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 9: {
                if (this.event == 40) {
                    this.step = 10;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 10: {
                if (this.moveTo(1, 85)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                if (this.walkBy(1, 197)) {
                    this.step = 12;
                }
                return;
            }
            case 12: {
                if (this.hasTimedOut(15)) {
                    this.startAnim(3, 4);
                    this.step = 13;
                }
                return;
            }
            case 13: {
                if (this.event == 53) {
                    this.step = 14;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // Once the transition is done, this step hides sprites 0 to 4 and places all three
            // cells in a single frame. Narration starts on the next frame.
            case 14: {
                if (!GameUtil.isTransitionDone(g)) return;
                k = 0;
                while (k < 5) {
                    this.setSpriteVisible(k, false);
                    ++k;
                }
                this.setCell(1, 113, 164, 4);
                this.setCell(2, 144, 164, 4);
                this.setCell(3, 129, 197, 5);
                this.step = 15;
                return;
            }
            case 15: {
                if (this.playNarration(g)) {
                    this.step = 16;
                }
                return;
            }
            case 16: {
                if (GameUtil.isTransitionReady(g)) {
                    this.step = 17;
                }
                return;
            }
            case 17: {
                // From here playIdle runs on every frame, even the one where the event matches.
                // Earlier steps skip it on that frame.
                this.playIdle(g);
                if (this.event == 58) {
                    this.startAnim(2, 6);
                    this.step = 18;
                }
                return;
            }
            case 18: {
                this.playIdle(g);
                if (this.event == 60) {
                    this.startAnim(1, 7);
                    this.step = 19;
                }
                return;
            }
            case 19: {
                this.playIdle(g);
                if (this.event == 63) {
                    this.startAnim(1, 4);
                    this.startAnim(2, 4);
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (this.playIdle(g)) {
                    this.step = 21;
                }
                return;
            }
            case 21: {
                // Only sceneReady is set here, while the opening and river scenes also set
                // fadeDone.
                if (GameUtil.isTransitionDone(g)) {
                    this.game.sceneReady = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupPrologueText() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.shiftX(getSceneId(29, 1));
        this.setCamera(0, 0);
        this.setCell(1, 98, 164, 4);
        this.setCell(2, 140, 164, 4);
        this.setCell(3, 119, 146, 4);
        this.setFrame(2, 9);
        this.setFrame(3, 10);
        this.setFrame(4, 9);
        this.setFrame(5, 10);
        this.setFrame(6, 9);
        this.game.dialogOpen = true;
        this.setLines(new String[] { "Ba người Vạn Ngọc không may trúng phải thuốc mê của cô gái bịt mặt, không thể cử động." });
        int n = 0;
        // This refills hp and mp for every slot of PlayerStats.hp. mp is indexed by the same n, so
        // it must be at least as long as hp.
        while (n < PlayerStats.hp.length) {
            PlayerStats.hp[n] = PlayerStats.maxHp(n);
            PlayerStats.mp[n] = PlayerStats.maxMp(n);
            ++n;
        }
    }

    private void runPrologueText(Graphics g) {
        switch (this.step) {
            case 0: {
                // The dialog closes as soon as narration finishes, before the transition step
                // begins.
                if (this.playNarration(g)) {
                    this.game.dialogOpen = false;
                    this.step = 1;
                }
                return;
            }
            case 1: {
                if (GameUtil.isTransitionReady(g)) {
                    this.step = 2;
                }
                return;
            }
            case 2: {
                if (this.playIdle(g)) {
                    this.step = 3;
                }
                return;
            }
            case 3: {
                if (GameUtil.isTransitionDone(g)) {
                    this.game.sceneReady = true;
                    this.game.fadeDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupPalaceScene() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        this.loadSprites(new String[] { "1", "2" }, new int[][] { enemy, companion });
        this.shiftX(getSceneId(34, 1));
        this.setCamera(-360, 0);
        this.setCell(1, 464, 358, 5);
        this.setCell(2, 492, 358, 5);
        this.endSetup();
    }

    /**
     * Drives the palace scene. Steps 23, 29 and 31 have no case, so a step value without a case
     * falls into default and does nothing on every later frame. The jumps 22 to 24, 28 to 30 and
     * 30 to 32 must stay in step with the case labels.
     */
    private void runPalaceScene(Graphics g) {
        // This runs only during steps 9 to 24. Below 9 the step test short-circuits before any
        // scroll call, and from step 25 on neither call is made. The second scroll runs only on
        // frames where the first returns true. With offsetC = 4 the two amounts are -216 and -208.
        if (!(this.step < 9 || this.step >= 25 || !this.scrollBy(-212 - GameConfig.offsetC))) {
            this.scrollBy(GameConfig.offsetC - 212);
        }
        switch (this.step) {
            case 0: {
                if (this.event == 7) {
                    this.step = 1;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 1: {
                if (this.runTo(1, 346)) {
                    this.startAnim(1, 7);
                    this.actors[0].setAction(0);
                    this.step = 2;
                }
                return;
            }
            case 2: {
                if (this.hasTimedOut(10)) {
                    this.step = 3;
                }
                return;
            }
            case 3: {
                if (this.event == 8) {
                    this.step = 4;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 4: {
                if (this.moveTo(1, 300)) {
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (this.hasTimedOut(3)) {
                    this.startAnim(1, 7);
                    this.step = 6;
                }
                return;
            }
            case 6: {
                if (this.hasTimedOut(10)) {
                    this.step = 7;
                }
                return;
            }
            case 7: {
                if (this.event == 9) {
                    this.step = 8;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // This step lasts one frame. It swaps which of actors 0 and 1 is visible and places
            // cells 1 and 2 before the frame-driven steps start.
            case 8: {
                this.setCell(1, 300, 140, 7);
                this.setCell(2, 280, 124, 7);
                this.actors[1].visible = true;
                this.actors[0].visible = false;
                this.step = 9;
                return;
            }
            case 9: {
                // Steps 9 and 10, 13 and 14, 17 and 18, and 21 and 22 each need updateActors to
                // return true twice, once per step. Each pair therefore takes at least two frames.
                if (this.updateActors(g)) {
                    this.step = 10;
                }
                return;
            }
            case 10: {
                if (this.updateActors(g)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                // Steps 11 and 12 test the same last-frame condition on two separate calls, so the
                // condition must hold again in step 12 before anything changes.
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.step = 12;
                }
                return;
            }
            // The first two cycles end by setting actor 1 to action 0 at (155, 156), then at (165,
            // 156). The third cycle, at step 20, hides actor 1 instead.
            case 12: {
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.actors[1].setAction(0);
                    this.actors[1].setPosition(155, 156);
                    this.step = 13;
                }
                return;
            }
            case 13: {
                if (this.updateActors(g)) {
                    this.step = 14;
                }
                return;
            }
            case 14: {
                if (this.updateActors(g)) {
                    this.step = 15;
                }
                return;
            }
            case 15: {
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.step = 16;
                }
                return;
            }
            case 16: {
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.actors[1].setAction(0);
                    this.actors[1].setPosition(165, 156);
                    this.step = 17;
                }
                return;
            }
            case 17: {
                if (this.updateActors(g)) {
                    this.step = 18;
                }
                return;
            }
            case 18: {
                if (this.updateActors(g)) {
                    this.step = 19;
                }
                return;
            }
            case 19: {
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (this.actors[1].frame == this.actors[1].frameCount() - 1) {
                    this.actors[1].visible = false;
                    this.step = 21;
                }
                return;
            }
            case 21: {
                if (this.updateActors(g)) {
                    this.step = 22;
                }
                return;
            }
            case 22: {
                if (this.updateActors(g)) {
                    this.step = 24;
                }
                return;
            }
            case 24: {
                if (this.event == 10) {
                    this.step = 25;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // This is a one-shot scroll. From this step on, the per-frame scroll at the top of the
            // method no longer runs.
            case 25: {
                this.scrollBy(-212);
                this.step = 26;
                return;
            }
            case 26: {
                if (this.event == 15) {
                    this.step = 27;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // Only actor 2's arrival ends the step. Actor 1's runTo result is ignored, and once
            // the step ends its runTo is no longer called.
            case 27: {
                this.runTo(1, 330);
                if (this.runTo(2, 310)) {
                    this.step = 28;
                }
                return;
            }
            case 28: {
                if (this.event == 20) {
                    this.setActive(1, false);
                    this.actors[2].visible = true;
                    this.step = 30;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // Actor 2 advances 6 per frame until posX is at least 165, so the last move can
            // overshoot: from 160 it lands at 166. It is hidden on the frame the step ends.
            case 30: {
                if (this.actors[2].posX < 165) {
                    this.actors[2].translate(6, 0);
                } else {
                    this.step = 32;
                    this.actors[2].visible = false;
                }
                return;
            }
            case 32: {
                if (this.runTo(2, 346)) {
                    this.step = 33;
                }
                return;
            }
            case 33: {
                if (this.event == 22) {
                    this.step = 34;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 34: {
                if (GameUtil.isTransitionDone(g)) {
                    // Selection.selected is assigned on the same frame as this call, after it.
                    this.game.changeTo(4, 2);
                    Selection.selected = 5;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupCourtyard() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] bridge = new int[] { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        this.loadSprites(new String[] { "1", "2", "5" }, new int[][] { enemy, companion, bridge });
        this.shiftX(getSceneId(35, 4));
        this.setCamera(-95, -51);
        this.setCell(1, 272, 300, 5);
        this.setCell(2, 242, 300, 5);
        this.loadDialog("cg2", new String[] { "Lần đầu gặp gỡ tại Vương phủ, Kinh Mạc Minh bỗng thấy kinh ngạc khó hiểu.", "Một hồi trò chuyện như tri kỷ.", "Đêm pháo hoa rực rỡ vô song.", "Tình thiếu nữ lặng lẽ nở rộ." });
        this.setActive(1, false);
        this.setSpriteVisible(2, true);
        this.endSetup();
        this.setLines(new String[] { "Đợi Vạn Ngọc đi khuất, Trương Ninh chỉ ngẩn ngơ nhìn theo hướng nàng rời đi, dường như mặt hồ lòng đã yên ả suốt mười mấy năm nay bỗng bị ném vào một hòn đá, gợn lên từng đợt sóng lăn tăn.", "Đêm xuống, Vạn Ngọc lén đưa Trương Ninh rời khỏi Vương phủ, đích thân tạo nên một đêm pháo hoa huyền ảo như mộng cho chàng!" });
    }

    private void runCourtyard(Graphics g) {
        int idx;
        // Steps do not run in case order here. The path is 0, -3, -4, -5, -6, -7, -8, -9, -1, then
        // 3, 4, 5, 6, 8 and onward. Cases 1, 2, 7 and 16 are never entered.
        switch (this.step) {
            case -9: {
                if (this.moveBoth(-366, -585)) {
                    this.step = -1;
                }
                return;
            }
            case -8: {
                if (this.event == 4) {
                    this.game.rectLayer.rects[3].visible = false;
                    this.step = -9;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case -7: {
                if (this.moveBoth(-200, -620)) {
                    this.game.rectLayer.rects[3].visible = true;
                    this.step = -8;
                }
                return;
            }
            case -6: {
                if (this.event == 3) {
                    this.game.rectLayer.rects[1].visible = false;
                    this.step = -7;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case -5: {
                if (this.moveBoth(-350, -430)) {
                    this.game.rectLayer.rects[1].visible = true;
                    this.step = -6;
                }
                return;
            }
            case -4: {
                if (this.event == 2) {
                    this.game.rectLayer.rects[2].visible = false;
                    this.step = -5;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // At each of the three camera stops one rect is shown once the camera arrives, and it
            // is hidden on the next event before the camera moves on. The order is rect 2, then
            // rect 1, then rect 3.
            case -3: {
                if (this.moveBoth(-480, -430)) {
                    this.game.rectLayer.rects[2].visible = true;
                    this.step = -4;
                }
                return;
            }
            case -1: {
                if (this.event == 6) {
                    this.startAnim(1, 4);
                    this.step = 3;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 0: {
                if (this.event == 1) {
                    this.step = -3;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 3: {
                if (this.event == 8) {
                    this.step = 4;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            // Only unit 1's walk ends each of steps 4 to 6. Units 2 and 3 get the same call every
            // frame without their results being checked, and shiftX runs on every frame of the
            // step with a fixed amount.
            case 4: {
                this.walkTo(2, 754);
                this.walkTo(3, 754);
                this.shiftX(-513);
                if (this.walkTo(1, 714)) {
                    this.step = 5;
                    this.setSpriteVisible(3, true);
                }
                return;
            }
            case 5: {
                this.walkTo(2, 622);
                this.walkTo(3, 622);
                this.stepTo(3, 480);
                this.shiftX(-381);
                if (this.walkTo(1, 582)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                this.walkTo(2, 562);
                this.walkTo(3, 562);
                this.pushTo(3, 492);
                this.shiftX(-321);
                // Step 6 goes straight to step 8, and sprite 3's frame is reset on the same frame.
                if (this.walkTo(1, 522)) {
                    this.step = 8;
                    this.setFrame(3, 0);
                }
                return;
            }
            // The viewport shifts by offsetC on y every frame, including the frame that ends the
            // step. Sprite 3 moves by the opposite amount until its posY is at most 160. Example:
            // with offsetC = 4 and posY 172, the sprite moves three times to 160 and the viewport
            // moves four times, 16 in all. offsetC must be positive or the step never ends.
            case 8: {
                this.game.stage.world.viewport.moveBy(0, GameConfig.offsetC);
                if (this.game.sprites.items[3].posY > 160) {
                    this.game.sprites.items[3].move(0, -GameConfig.offsetC);
                } else {
                    this.setFrame(3, 4);
                    this.startAnim(1, 5);
                    this.step = 9;
                }
                return;
            }
            case 9: {
                if (this.event == 19) {
                    this.step = 10;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 10: {
                // Sprites 0 to 2 are set visible on every frame until the camera reaches its stop.
                idx = 0;
                while (idx < 3) {
                    this.setSpriteVisible(idx, true);
                    ++idx;
                }
                if (this.moveBoth(-26, -210)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                // Only sprite 0's slide ends steps 11 and 13, and only sprite 2's stepTo ends step
                // 12.
                this.slideTo(1, 453);
                this.slideTo(2, 453);
                if (this.slideTo(0, 430)) {
                    this.step = 12;
                }
                return;
            }
            case 12: {
                this.stepTo(0, 156);
                this.stepTo(1, 173);
                if (this.stepTo(2, 138)) {
                    this.step = 13;
                }
                return;
            }
            case 13: {
                this.slideTo(1, 380);
                this.slideTo(2, 380);
                if (this.slideTo(0, 380)) {
                    this.setSpriteVisible(0, false);
                    this.step = 14;
                }
                return;
            }
            case 14: {
                // Sprite 1 keeps sliding here, but only sprite 2's arrival hides both sprites and
                // repositions the cells.
                this.slideTo(1, 380);
                if (this.slideTo(2, 380)) {
                    this.setSpriteVisible(1, false);
                    this.setSpriteVisible(2, false);
                    this.setCell(1, 453, 441, 6);
                    this.setCell(2, 477, 454, 6);
                    this.setCell(3, 477, 428, 6);
                    this.offsetCell(3, 477, 502, 5);
                    this.step = 15;
                }
                return;
            }
            case 15: {
                if (this.moveBoth(-356, -295)) {
                    this.step = 17;
                }
                return;
            }
            case 17: {
                if (this.event == 22) {
                    this.step = 18;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 18: {
                // Only unit 3's arrival ends the step, and then all three units are deactivated.
                this.moveTo(1, 345);
                this.moveTo(2, 349);
                if (this.moveTo(3, 349)) {
                    this.setActive(1, false);
                    this.setActive(2, false);
                    this.setActive(3, false);
                    this.step = 19;
                }
                return;
            }
            case 19: {
                if (this.playIdle(g)) {
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (GameUtil.isTransitionDone(g)) {
                    this.game.changeTo(7, 1);
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupRiverScene() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] enemy2 = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        // Names load in the order "1", "4", "2" rather than the "1", "2", "4" used elsewhere. Any
        // index tied to load order refers to a different set in this scene.
        this.loadSprites(new String[] { "1", "4", "2" }, new int[][] { enemy, enemy2, companion });
        this.shiftX(getSceneId(37, 1));
        this.game.stage.world.setMode(3, 3);
        this.setCamera(0, 0);
        this.setCell(1, 120, 161, 4);
        this.setCell(2, 148, 161, 4);
        this.setCell(3, 133, 196, 5);
        this.setActive(1, true);
        this.setActive(2, true);
        this.setLines(new String[] { "Bình Mộ Linh nhanh chóng tìm lại được lễ vật bị mất nhờ sự giúp đỡ của Đạo Diễn.", "Ngày hôm sau, Bình Mộ Linh đến túp lều tranh nơi Vạn Ngọc sinh sống." });
        this.game.dialogOpen = true;
    }

    private void runRiverScene(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.event == 3) {
                    this.step = 1;
                    this.setFrame(0, 4);
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 1: {
                if (this.event == 4) {
                    this.step = 2;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 2: {
                // These are three waits back to back. Each must report true before the next wait
                // begins, and frames 1 and 2 are set only after the last one.
                if (this.waitFrames(8)) {
                    this.step = 3;
                }
                return;
            }
            case 3: {
                if (this.waitFrames(6)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.waitFrames(7)) {
                    this.setFrame(1, 4);
                    this.setFrame(2, 4);
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (this.playIdle(g)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                if (GameUtil.isTransitionDone(g)) {
                    this.game.sceneReady = true;
                    this.game.fadeDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupEpilogue() {
        this.game.stage.world.setMode(3, 2);
        this.loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
        this.shiftX(getSceneId(38, 3));
        this.setCamera(-12, 0);
        this.setCell(1, 245, 194, 4);
        this.setCell(2, 548, 671, 4);
        this.setCell(3, 147, 183, 5);
        this.setActive(1, false);
        this.setActive(2, false);
        // There is one flag per sheet name, and all are false.
        boolean[] framesets = new boolean[2];
        int[] sheet1 = new int[] { 131, 149 };
        int[] sheet2 = new int[] { 129, 172 };
        this.loadSpritesWithFlags(new String[] { "huojian2", "shifa" }, new int[][] { sheet1, sheet2 }, framesets);
        this.actors[0].setAction(1);
        this.setLines(new String[] { "Vài tháng sau, mọi chuyện trở lại yên bình, người dân cũng dần quên đi những tội ác của Bạch Liên giáo.", "Hôm đó, trong phủ Yên Vương..." });
        this.game.dialogOpen = true;
        this.setFrame(0, 8);
    }

    private void runEpilogue(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.playNarration(g)) {
                    this.step = 1;
                }
                return;
            }
            case 1: {
                // Event 2 swaps in a second narration line and moves sprites and cells in the same
                // frame. Step 2 plays that line, and dialogOpen stays true until it finishes.
                if (this.event == 2) {
                    this.setLines(new String[] { "Một lúc sau, Vạn Ngọc đứng dậy vận động cơ thể một chút。" });
                    this.setFrame(0, 7);
                    this.setSpriteVisible(0, false);
                    this.setSpriteVisible(1, false);
                    this.setCell(1, 98, 164, 5);
                    this.setCell(2, 140, 164, 5);
                    this.setCell(3, 119, 146, 4);
                    this.step = 2;
                } else {
                    this.playIdle(g);
                }
                return;
            }
            case 2: {
                if (this.playNarration(g)) {
                    this.step = 3;
                    this.game.dialogOpen = false;
                }
                return;
            }
            case 3: {
                if (GameUtil.isTransitionReady(g)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.playIdle(g)) {
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (GameUtil.isTransitionDone(g)) {
                    this.game.sceneReady = true;
                }
                return;
            }
            default: {
            }
        }
    }

}
