package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Scripted story scenes: each setup method prepares a scene, each run method
 * advances that scene by one frame through its numbered steps.
 */
public final class CutsceneScreen extends Screen {
    private int elapsed;
    public boolean finished;

    public CutsceneScreen(Game game) {
        super(game);
    }

    private void setupScene49() {
        // Each setup builds new arrays from its literals, so editing the values in one scene
        // leaves the other scenes unchanged.
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.setDialogue(loadDialogue(27, 2));
        this.setCamera(-356, -585);
        this.placeHero(1, 480, 786, 5);
        this.placeHero(2, 464, 826, 5);
        this.placeHero(3, 496, 826, 5);
    }

    /**
     * Most steps wait for one value of event and draw playIdle until it arrives. The last step
     * never advances, so while isTransitionDone returns true the flags are set again on every
     * frame.
     */
    private void playScene53(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.event == 14) {
                    this.setHeroAnimation(1, 4);
                    this.step = 1;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 1: {
                if (this.event == 15) {
                    this.step = 2;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 2: {
                if (this.playCue(6)) {
                    this.step = 3;
                    this.setHeroAnimation(3, 4);
                    this.setHeroAnimation(2, 4);
                }
                return;
            }
            case 3: {
                if (this.advanceDialog(g)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (GameUtil.close(g)) {
                    this.sceneDone = true;
                    this.chapterDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene55() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.setDialogue(loadDialogue(28, 1));
        this.setCamera(0, 0);
        this.placeHero(1, 98, 214, 5);
        this.placeHero(2, 140, 214, 5);
        this.placeHero(3, 119, 196, 5);
        this.setHeroVisible(1, false);
        this.setHeroVisible(2, false);
        this.setHeroVisible(3, false);
        this.finishSetup();
    }

    private void playScene45(Graphics g) {
        int k;
        switch (this.step) {
            case 0: {
                if (this.event == 1) {
                    this.setHeroAnimation(1, 7);
                    this.step = 1;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 1: {
                if (this.event == 3) {
                    this.setHeroAnimation(2, 6);
                    this.step = 2;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 2: {
                if (this.event == 6) {
                    this.step = 3;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 3: {
                if (this.moveHeroX(3, 129)) {
                    this.placeHero(3, 129, 197, 5);
                    this.setHeroAnimation(1, 4);
                    this.setHeroAnimation(2, 4);
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.event == 17) {
                    this.step = 5;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 5: {
                if (this.moveHeroY(2, 178)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                if (this.event == 27) {
                    this.step = 7;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 7: {
                if (this.moveHeroY(2, 164)) {
                    this.setHeroAnimation(2, 6);
                    this.step = 8;
                }
                return;
            }
            case 8: {
                if (this.event == 31) {
                    this.setHeroAnimation(2, 4);
                    this.step = 9;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 9: {
                if (this.event == 40) {
                    this.step = 10;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 10: {
                if (this.moveHeroX(1, 85)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                if (this.moveHeroY(1, 197)) {
                    this.step = 12;
                }
                return;
            }
            case 12: {
                if (this.hasTimedOut(15)) {
                    this.setHeroAnimation(3, 4);
                    this.step = 13;
                }
                return;
            }
            case 13: {
                if (this.event == 53) {
                    this.step = 14;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            // Once the transition is done, this step hides sprites 0 to 4 and places all three
            // cells in a single frame. Narration starts on the next frame.
            case 14: {
                if (!GameUtil.close(g)) return;
                k = 0;
                while (k < 5) {
                    this.setActorVisible(k, false);
                    ++k;
                }
                this.placeHero(1, 113, 164, 4);
                this.placeHero(2, 144, 164, 4);
                this.placeHero(3, 129, 197, 5);
                this.step = 15;
                return;
            }
            case 15: {
                if (this.showNarration(g)) {
                    this.step = 16;
                }
                return;
            }
            case 16: {
                if (GameUtil.open(g)) {
                    this.step = 17;
                }
                return;
            }
            case 17: {
                // From here playIdle runs on every frame, even the one where the event matches.
                // Earlier steps skip it on that frame.
                this.advanceDialog(g);
                if (this.event == 58) {
                    this.setHeroAnimation(2, 6);
                    this.step = 18;
                }
                return;
            }
            case 18: {
                this.advanceDialog(g);
                if (this.event == 60) {
                    this.setHeroAnimation(1, 7);
                    this.step = 19;
                }
                return;
            }
            case 19: {
                this.advanceDialog(g);
                if (this.event == 63) {
                    this.setHeroAnimation(1, 4);
                    this.setHeroAnimation(2, 4);
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (this.advanceDialog(g)) {
                    this.step = 21;
                }
                return;
            }
            case 21: {
                // Only sceneReady is set here, while the opening and river scenes also set
                // fadeDone.
                if (GameUtil.close(g)) {
                    this.sceneDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene51() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] leader = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        this.loadSprites(new String[] { "1", "2", "4" }, new int[][] { enemy, companion, leader });
        this.setDialogue(loadDialogue(29, 1));
        this.setCamera(0, 0);
        this.placeHero(1, 98, 164, 4);
        this.placeHero(2, 140, 164, 4);
        this.placeHero(3, 119, 146, 4);
        this.setActorAnimation(2, 9);
        this.setActorAnimation(3, 10);
        this.setActorAnimation(4, 9);
        this.setActorAnimation(5, 10);
        this.setActorAnimation(6, 9);
        this.narrationActive = true;
        this.setNarration(new String[] { "Ba người Vạn Ngọc không may trúng phải thuốc mê của cô gái bịt mặt, không thể cử động." });
        int n = 0;
        // This refills hp and mp for every slot of PlayerStats.hp. mp is indexed by the same n, so
        // it must be at least as long as hp.
        while (n < PlayerStats.hp.length) {
            PlayerStats.hp[n] = PlayerStats.maxHp(n);
            PlayerStats.mp[n] = PlayerStats.maxMp(n);
            ++n;
        }
    }

    private void playScene43(Graphics g) {
        switch (this.step) {
            case 0: {
                // The dialog closes as soon as narration finishes, before the transition step
                // begins.
                if (this.showNarration(g)) {
                    this.narrationActive = false;
                    this.step = 1;
                }
                return;
            }
            case 1: {
                if (GameUtil.open(g)) {
                    this.step = 2;
                }
                return;
            }
            case 2: {
                if (this.advanceDialog(g)) {
                    this.step = 3;
                }
                return;
            }
            case 3: {
                if (GameUtil.close(g)) {
                    this.sceneDone = true;
                    this.chapterDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene67() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        this.loadSprites(new String[] { "1", "2" }, new int[][] { enemy, companion });
        this.setDialogue(loadDialogue(34, 1));
        this.setCamera(-360, 0);
        this.placeHero(1, 464, 358, 5);
        this.placeHero(2, 492, 358, 5);
        this.finishSetup();
    }

    /**
     * Drives the palace scene. Steps 23, 29 and 31 have no case, so a step value without a case
     * falls into default and does nothing on every later frame. The jumps 22 to 24, 28 to 30 and
     * 30 to 32 must stay in step with the case labels.
     */
    private void playScene3(Graphics g) {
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
                    this.advanceDialog(g);
                }
                return;
            }
            case 1: {
                if (this.moveHeroX(1, 346)) {
                    this.setHeroAnimation(1, 7);
                    this.effects[0].setAnimation(0);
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
                    this.advanceDialog(g);
                }
                return;
            }
            case 4: {
                if (this.moveHeroX(1, 300)) {
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (this.hasTimedOut(3)) {
                    this.setHeroAnimation(1, 7);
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
                    this.advanceDialog(g);
                }
                return;
            }
            // This step lasts one frame. It swaps which of actors 0 and 1 is visible and places
            // cells 1 and 2 before the frame-driven steps start.
            case 8: {
                this.placeHero(1, 300, 140, 7);
                this.placeHero(2, 280, 124, 7);
                this.effects[1].visible = true;
                this.effects[0].visible = false;
                this.step = 9;
                return;
            }
            case 9: {
                // Steps 9 and 10, 13 and 14, 17 and 18, and 21 and 22 each need updateActors to
                // return true twice, once per step. Each pair therefore takes at least two frames.
                if (this.drawCaption(g)) {
                    this.step = 10;
                }
                return;
            }
            case 10: {
                if (this.drawCaption(g)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                // Steps 11 and 12 test the same last-frame condition on two separate calls, so the
                // condition must hold again in step 12 before anything changes.
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.step = 12;
                }
                return;
            }
            // The first two cycles end by setting actor 1 to action 0 at (155, 156), then at (165,
            // 156). The third cycle, at step 20, hides actor 1 instead.
            case 12: {
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].setAnimation(0);
                    this.effects[1].setPosition(155, 156);
                    this.step = 13;
                }
                return;
            }
            case 13: {
                if (this.drawCaption(g)) {
                    this.step = 14;
                }
                return;
            }
            case 14: {
                if (this.drawCaption(g)) {
                    this.step = 15;
                }
                return;
            }
            case 15: {
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.step = 16;
                }
                return;
            }
            case 16: {
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].setAnimation(0);
                    this.effects[1].setPosition(165, 156);
                    this.step = 17;
                }
                return;
            }
            case 17: {
                if (this.drawCaption(g)) {
                    this.step = 18;
                }
                return;
            }
            case 18: {
                if (this.drawCaption(g)) {
                    this.step = 19;
                }
                return;
            }
            case 19: {
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].visible = false;
                    this.step = 21;
                }
                return;
            }
            case 21: {
                if (this.drawCaption(g)) {
                    this.step = 22;
                }
                return;
            }
            case 22: {
                if (this.drawCaption(g)) {
                    this.step = 24;
                }
                return;
            }
            case 24: {
                if (this.event == 10) {
                    this.step = 25;
                } else {
                    this.advanceDialog(g);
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
                    this.advanceDialog(g);
                }
                return;
            }
            // Only actor 2's arrival ends the step. Actor 1's runTo result is ignored, and once
            // the step ends its runTo is no longer called.
            case 27: {
                this.moveHeroX(1, 330);
                if (this.moveHeroX(2, 310)) {
                    this.step = 28;
                }
                return;
            }
            case 28: {
                if (this.event == 20) {
                    this.setHeroVisible(1, false);
                    this.effects[2].visible = true;
                    this.step = 30;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            // Actor 2 advances 6 per frame until posX is at least 165, so the last move can
            // overshoot: from 160 it lands at 166. It is hidden on the frame the step ends.
            case 30: {
                if (this.effects[2].x < 165) {
                    this.effects[2].move(6, 0);
                } else {
                    this.step = 32;
                    this.effects[2].visible = false;
                }
                return;
            }
            case 32: {
                if (this.moveHeroX(2, 346)) {
                    this.step = 33;
                }
                return;
            }
            case 33: {
                if (this.event == 22) {
                    this.step = 34;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 34: {
                if (GameUtil.close(g)) {
                    // StoryProgress.value is assigned on the same frame as this call, after it.
                    this.game.goTo(4, 2);
                    StoryProgress.value = 5;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene69() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] bridge = new int[] { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        this.loadSprites(new String[] { "1", "2", "5" }, new int[][] { enemy, companion, bridge });
        this.setDialogue(loadDialogue(35, 4));
        this.setCamera(-95, -51);
        this.placeHero(1, 272, 300, 5);
        this.placeHero(2, 242, 300, 5);
        this.showCaption("cg2", new String[] { "Lần đầu gặp gỡ tại Vương phủ, Kinh Mạc Minh bỗng thấy kinh ngạc khó hiểu.", "Một hồi trò chuyện như tri kỷ.", "Đêm pháo hoa rực rỡ vô song.", "Tình thiếu nữ lặng lẽ nở rộ." });
        this.setHeroVisible(1, false);
        this.setActorVisible(2, true);
        this.finishSetup();
        this.setNarration(new String[] { "Đợi Vạn Ngọc đi khuất, Trương Ninh chỉ ngẩn ngơ nhìn theo hướng nàng rời đi, dường như mặt hồ lòng đã yên ả suốt mười mấy năm nay bỗng bị ném vào một hòn đá, gợn lên từng đợt sóng lăn tăn.", "Đêm xuống, Vạn Ngọc lén đưa Trương Ninh rời khỏi Vương phủ, đích thân tạo nên một đêm pháo hoa huyền ảo như mộng cho chàng!" });
    }

    private void playScene49(Graphics g) {
        int idx;
        // Steps do not run in case order here. The path is 0, -3, -4, -5, -6, -7, -8, -9, -1, then
        // 3, 4, 5, 6, 8 and onward. Cases 1, 2, 7 and 16 are never entered.
        switch (this.step) {
            case -9: {
                if (this.moveCamera(-366, -585)) {
                    this.step = -1;
                }
                return;
            }
            case -8: {
                if (this.event == 4) {
                    this.setHeroVisible(3, false);
                    this.step = -9;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case -7: {
                if (this.moveCamera(-200, -620)) {
                    this.setHeroVisible(3, true);
                    this.step = -8;
                }
                return;
            }
            case -6: {
                if (this.event == 3) {
                    this.setHeroVisible(1, false);
                    this.step = -7;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case -5: {
                if (this.moveCamera(-350, -430)) {
                    this.setHeroVisible(1, true);
                    this.step = -6;
                }
                return;
            }
            case -4: {
                if (this.event == 2) {
                    this.setHeroVisible(2, false);
                    this.step = -5;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            // At each of the three camera stops one rect is shown once the camera arrives, and it
            // is hidden on the next event before the camera moves on. The order is rect 2, then
            // rect 1, then rect 3.
            case -3: {
                if (this.moveCamera(-480, -430)) {
                    this.setHeroVisible(2, true);
                    this.step = -4;
                }
                return;
            }
            case -1: {
                if (this.event == 6) {
                    this.setHeroAnimation(1, 4);
                    this.step = 3;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 0: {
                if (this.event == 1) {
                    this.step = -3;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 3: {
                if (this.event == 8) {
                    this.step = 4;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            // Only unit 1's walk ends each of steps 4 to 6. Units 2 and 3 get the same call every
            // frame without their results being checked, and shiftX runs on every frame of the
            // step with a fixed amount.
            case 4: {
                this.moveHeroY(2, 754);
                this.moveHeroY(3, 754);
                this.scrollBy(-513);
                if (this.moveHeroY(1, 714)) {
                    this.step = 5;
                    this.setActorVisible(3, true);
                }
                return;
            }
            case 5: {
                this.moveHeroY(2, 622);
                this.moveHeroY(3, 622);
                this.moveActorX(3, 480);
                this.scrollBy(-381);
                if (this.moveHeroY(1, 582)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                this.moveHeroY(2, 562);
                this.moveHeroY(3, 562);
                this.moveActorX(3, 492);
                this.scrollBy(-321);
                // Step 6 goes straight to step 8, and sprite 3's frame is reset on the same frame.
                if (this.moveHeroY(1, 522)) {
                    this.step = 8;
                    this.setActorAnimation(3, 0);
                }
                return;
            }
            // The viewport shifts by offsetC on y every frame, including the frame that ends the
            // step. Sprite 3 moves by the opposite amount until its map y is at most 160. Example:
            // with offsetC = 4 and posY 172, the sprite moves three times to 160 and the viewport
            // moves four times, 16 in all. offsetC must be positive or the step never ends.
            case 8: {
                this.shiftView(0, STEP);
                if (this.game.storyNpcs.sprites[3].y - this.game.map.scrollY > 160) {
                    this.game.storyNpcs.sprites[3].move(0, -STEP);
                } else {
                    this.setActorAnimation(3, 4);
                    this.setHeroAnimation(1, 5);
                    this.step = 9;
                }
                return;
            }
            case 9: {
                if (this.event == 19) {
                    this.step = 10;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 10: {
                // Sprites 0 to 2 are set visible on every frame until the camera reaches its stop.
                idx = 0;
                while (idx < 3) {
                    this.setActorVisible(idx, true);
                    ++idx;
                }
                if (this.moveCamera(-26, -210)) {
                    this.step = 11;
                }
                return;
            }
            case 11: {
                // Only sprite 0's slide ends steps 11 and 13, and only sprite 2's stepTo ends step
                // 12.
                this.moveActorX(1, 453);
                this.moveActorX(2, 453);
                if (this.moveActorX(0, 430)) {
                    this.step = 12;
                }
                return;
            }
            case 12: {
                this.moveActorX(0, 156);
                this.moveActorX(1, 173);
                if (this.moveActorX(2, 138)) {
                    this.step = 13;
                }
                return;
            }
            case 13: {
                this.moveActorX(1, 380);
                this.moveActorX(2, 380);
                if (this.moveActorX(0, 380)) {
                    this.setActorVisible(0, false);
                    this.step = 14;
                }
                return;
            }
            case 14: {
                // Sprite 1 keeps sliding here, but only sprite 2's arrival hides both sprites and
                // repositions the cells.
                this.moveActorX(1, 380);
                if (this.moveActorX(2, 380)) {
                    this.setActorVisible(1, false);
                    this.setActorVisible(2, false);
                    this.placeHero(1, 453, 441, 6);
                    this.placeHero(2, 477, 454, 6);
                    this.placeHero(3, 477, 428, 6);
                    this.placeHero(3, 477, 502, 5);
                    this.step = 15;
                }
                return;
            }
            case 15: {
                if (this.moveCamera(-356, -295)) {
                    this.step = 17;
                }
                return;
            }
            case 17: {
                if (this.event == 22) {
                    this.step = 18;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 18: {
                // Only unit 3's arrival ends the step, and then all three units are deactivated.
                this.moveHeroX(1, 345);
                this.moveHeroX(2, 349);
                if (this.moveHeroX(3, 349)) {
                    this.setHeroVisible(1, false);
                    this.setHeroVisible(2, false);
                    this.setHeroVisible(3, false);
                    this.step = 19;
                }
                return;
            }
            case 19: {
                if (this.advanceDialog(g)) {
                    this.step = 20;
                }
                return;
            }
            case 20: {
                if (GameUtil.close(g)) {
                    this.game.goTo(7, 1);
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene73() {
        int[] enemy = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] enemy2 = new int[] { 128, 206, -88, 72, 40, 72, 58, 47, 4 };
        int[] companion = new int[] { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        // Names load in the order "1", "4", "2" rather than the "1", "2", "4" used elsewhere. Any
        // index tied to load order refers to a different set in this scene.
        this.loadSprites(new String[] { "1", "4", "2" }, new int[][] { enemy, enemy2, companion });
        this.setDialogue(loadDialogue(37, 1));
        this.game.canvas.party.setMember(2, 3);
        this.setCamera(0, 0);
        this.placeHero(1, 120, 161, 4);
        this.placeHero(2, 148, 161, 4);
        this.placeHero(3, 133, 196, 5);
        this.setHeroVisible(1, true);
        this.setHeroVisible(2, true);
        this.setNarration(new String[] { "Bình Mộ Linh nhanh chóng tìm lại được lễ vật bị mất nhờ sự giúp đỡ của Đạo Diễn.", "Ngày hôm sau, Bình Mộ Linh đến túp lều tranh nơi Vạn Ngọc sinh sống." });
        this.narrationActive = true;
    }

    private void playScene55(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.event == 3) {
                    this.step = 1;
                    this.setActorAnimation(0, 4);
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 1: {
                if (this.event == 4) {
                    this.step = 2;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 2: {
                // These are three waits back to back. Each must report true before the next wait
                // begins, and frames 1 and 2 are set only after the last one.
                if (this.playCue(8)) {
                    this.step = 3;
                }
                return;
            }
            case 3: {
                if (this.playCue(6)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.playCue(7)) {
                    this.setActorAnimation(1, 4);
                    this.setActorAnimation(2, 4);
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (this.advanceDialog(g)) {
                    this.step = 6;
                }
                return;
            }
            case 6: {
                if (GameUtil.close(g)) {
                    this.sceneDone = true;
                    this.chapterDone = true;
                }
                return;
            }
            default: {
            }
        }
    }

    private void setupScene75() {
        this.game.canvas.party.setMember(2, 2);
        this.loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
        this.setDialogue(loadDialogue(38, 3));
        this.setCamera(-12, 0);
        this.placeHero(1, 245, 194, 4);
        this.placeHero(2, 548, 671, 4);
        this.placeHero(3, 147, 183, 5);
        this.setHeroVisible(1, false);
        this.setHeroVisible(2, false);
        // There is one flag per sheet name, and all are false.
        boolean[] framesets = new boolean[2];
        int[] sheet1 = new int[] { 131, 149 };
        int[] sheet2 = new int[] { 129, 172 };
        this.loadEffects(new String[] { "huojian2", "shifa" }, new int[][] { sheet1, sheet2 }, framesets);
        this.effects[0].setAnimation(1);
        this.setNarration(new String[] { "Vài tháng sau, mọi chuyện trở lại yên bình, người dân cũng dần quên đi những tội ác của Bạch Liên giáo.", "Hôm đó, trong phủ Yên Vương..." });
        this.narrationActive = true;
        this.setActorAnimation(0, 8);
    }

    private void playScene51(Graphics g) {
        switch (this.step) {
            case 0: {
                if (this.showNarration(g)) {
                    this.step = 1;
                }
                return;
            }
            case 1: {
                // Event 2 swaps in a second narration line and moves sprites and cells in the same
                // frame. Step 2 plays that line, and dialogOpen stays true until it finishes.
                if (this.event == 2) {
                    this.setNarration(new String[] { "Một lúc sau, Vạn Ngọc đứng dậy vận động cơ thể một chút。" });
                    this.setActorAnimation(0, 7);
                    this.setActorVisible(0, false);
                    this.setActorVisible(1, false);
                    this.placeHero(1, 98, 164, 5);
                    this.placeHero(2, 140, 164, 5);
                    this.placeHero(3, 119, 146, 4);
                    this.step = 2;
                } else {
                    this.advanceDialog(g);
                }
                return;
            }
            case 2: {
                if (this.showNarration(g)) {
                    this.step = 3;
                    this.narrationActive = false;
                }
                return;
            }
            case 3: {
                if (GameUtil.open(g)) {
                    this.step = 4;
                }
                return;
            }
            case 4: {
                if (this.advanceDialog(g)) {
                    this.step = 5;
                }
                return;
            }
            case 5: {
                if (GameUtil.close(g)) {
                    this.sceneDone = true;
                }
                return;
            }
            default: {
            }
        }
    }


/**
 * Each stage has an init method that sets portraits, dialogue, camera and hero places, and an
 * update method that is a state machine on step, run once per frame. A step calls a helper every
 * frame until it returns true, then moves step on. Helpers called without a check keep moving only
 * while that step lasts.
 */

    // *********************** //
    // *** CLASS VARIABLES *** //
    // *********************** //

    // boolean


    // init
    private void setupScene77() {
        game.canvas.party.setMember(2, 2);
        
        loadSprites(
            new String[] {"1", "2", "3"},
            new int[][] {
                {117, 206, -80, 75, 37, 75, 62, 51, 4},
                {105, 206, -90, 73, 15, 73, 59, 48, 4},
                {131, 206, -92, 81, 39, 81, 56, 44, 4},
            }
        );
        
        setDialogue(loadDialogue(39, 2));
        
        setCamera(0, 0);
        
        placeHero(1, 113, 164, 4);
        placeHero(2, 168, 168, 6);
        placeHero(3, 270, 197, 6);
        
        setHeroVisible(1, false);
        setHeroVisible(2, true);
        
        narrationActive = true;
        
        setNarration(new String[] {
            "B\u00ean ngo\u00e0i t\u00fap l\u1ec1u tranh, ch\u1ec9 th\u1ea5y V\u1ea1n Ng\u1ecdc vung th\u01b0\u01a1ng qu\u00e9t ngang v\u1edbi th\u1ebf m\u1ea1nh m\u1ebd tr\u1ea7m \u1ed5n, r\u1ed3i l\u1eadp t\u1ee9c r\u00fat th\u01b0\u01a1ng \u0111\u00e2m th\u1eb3ng, \u0111\u1ed9ng t\u00e1c d\u1ee9t kho\u00e1t kh\u00f4ng ch\u00fat do d\u1ef1."
        });
        // reset every stat to its default value and limit
        for (int i = 0; i < PlayerStats.hp.length; ++i) {
            PlayerStats.hp[i] = PlayerStats.maxHp(i);
            PlayerStats.mp[i] = PlayerStats.maxMp(i);
        }
    }

    // update
    private void playScene67(Graphics g) {
        // Steps run from 0 to 10 in order. Steps 5 to 8 turn hero 2 through animations 7, 4, 6 and
        // 5 after waits of 30, 15, 15 and 15, which is 75 in all.
        switch (step) {
            case 0:
                if (playCue(0))
                    step = 1;
                break;
                
            case 1:
                if (moveActorX(0, 90)) {
                    setActorVisible(0, false);
                    step = 2;
                }
                break;
            
            case 2:
                if (hasTimedOut(25))
                    step = 3;
                break;

            case 3:
                // Only hero 2's arrival ends this step. Hero 1 must reach x 143 no later than hero
                // 2, or it stops short when step becomes 4.
                moveHeroX(1, 143);
                if (moveHeroX(2, 143))
                    step = 4;
                break;

            case 4:
                // The index is checked before playDialogue, so no dialogue is drawn on the frame
                // it equals 1.
                if (event == 1)
                    step = 5;
                else
                    advanceDialog(g);
                break;

            case 5:
                if (hasTimedOut(30)) {
                    setHeroAnimation(2, 7);
                    step = 6;
                }
                break;
                
            case 6:
                if (hasTimedOut(15)) {
                    setHeroAnimation(2, 4);
                    step = 7;
                }
                break;
                
            case 7:
                if (hasTimedOut(15)) {
                    setHeroAnimation(2, 6);
                    step = 8;
                }
                break;
                
            case 8:
                if (hasTimedOut(15)) {
                    setHeroAnimation(2, 5);
                    step = 9;
                }
                break;
            
            case 9:
			    if (advanceDialog(g))
			        step++;
			    break;
            
			case 10:
			    // Step is not advanced here, so stageDone is set again on every frame after the
			    // fade reports done. The same holds for the other fade-out endings that leave step
			    // unchanged.
			    if (GameUtil.close(g)) {
                    sceneDone = true;
                }
			    break;
        }
    }
    
    private void setupScene79() {
        // These three arrays hold the same values that stage 1 passes inline.
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        
        loadSprites(
            new String[] {"1", "2", "3"},
            new int[][] {
                portrait,
                portrait2,
                portrait3
            }
        );
                
        setDialogue(loadDialogue(40, 2));
        
        setCamera(-356, -585);
        
        placeHero(1, 496, 806, 5);
        placeHero(2, 464, 806, 5);
        placeHero(3, 480, 786, 5);
    }
    
    private void playScene69(Graphics g) {
        switch (step) {
            case 0:
                if (event == 2)
                    step = 1;
                else
                    advanceDialog(g);
                break;
            
            case 1:
                moveHeroX(2, 233);
                if (moveActorX(2, 233)) {
                    step = 2;
                }
                break;
                
            case 2:
                moveHeroY(2, 202);
                if (moveActorY(2, 232)) {
                    setHeroAnimation(2, 5);
                    setActorAnimation(2, 5);
                    step = 3;
                }
                break;
                
            case 3:
                if (event == 4) {
                    setActorAnimation(0, 4);
                    step = 4;
                } else
                    advanceDialog(g);
                break;
                
            case 4:
                if (event == 7)
                    step = 5;
                else
                    advanceDialog(g);
                break;
                
            case 5:
                if (moveActorX(2, 200)) {
                    step = 6;
                }
                break;
                
            case 6:
                if (event == 11) {
                    setActorAnimation(2, 1);
                    step = 7;
                } else
                    advanceDialog(g);
                break;
            
            case 7:
                // The actor moves one tile base size per frame with no clamping. It stops at the
                // first y at or beyond 181, which can overshoot 181 by less than one step.
                if (game.storyNpcs.sprites[2].y - game.map.scrollY < 181)
                    game.storyNpcs.sprites[2].move(0, STEP);
                else {
                    setActorAnimation(2, 5);
                    step = 8;
                }
                break;
                
            case 8:                
                if (event == 47) {
                    setActorVisible(1, true);
                    step = 9;
                } else
                    advanceDialog(g);
                break;
                
            case 9:
                if (moveActorY(1, 217)) {
                    setActorAnimation(1, 5);
                    step = 10;
                }
                break;
           
			case 10:
			    if (event == 48) {
			        setHeroAnimation(2, 4);
			        setActorAnimation(2, 4);
			        step = 11;
			    } else
			        advanceDialog(g);
			    break;
                
            case 11:
                if (event == 51)
                    step = 12;
                else
                    advanceDialog(g);
                break;
                
            // move actor 1 elsewhere while it is faded out
            case 12:
			    if (playCue(1)) {
                    placeActor(1, 237, 193, 4);
			        step = 13;
                }
			    break;
            
			case 13:
			    if (playCue(1)) {
			        step = 14;
				    setHeroAnimation(2, 5);
				    setActorAnimation(2, 5);
			    }
			    break;
			    
			case 14:
			    if (advanceDialog(g))
			        step = 15;
			    break;
			
			case 15:
			    if (GameUtil.close(g))
			        step = 16;
			    break;
			
			case 16:
			    if (showNarration(g))
			        step = 17;
			    break;
			    
			case 17:
			    // The overlay is drawn on every frame of the fade-in. In step 18 the fade-out
			    // starts only once drawOverlay returns true.
			    drawCaption(g);
			    if (GameUtil.open(g))
			        step = 18;
			    break;
            
            case 18:
                if (drawCaption(g)) {
                    if (GameUtil.close(g)) {
                        // This is set before switchScreen, so the value is already in place when
                        // screen 2 takes over.
                        StoryProgress.value = 71;
                        game.goTo(2, 1);
                    }
                }
                break;
        }
    }
    
    private void setupScene81() {
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        
        loadSprites(
            new String[] {"1", "3"},
            new int[][] {
                portrait,
                portrait2
            }
        );
        
        setDialogue(loadDialogue(41, 1));
        
        setCamera(-12, 0);
        
        placeHero(1, 112, 377, 5);
        placeHero(2, 152, 377, 5);
        placeHero(3, 132, 360, 5);
        
        setActorAnimation(0, 8);
    }
    
    private void playScene73(Graphics g) {
        switch (step) {
            case 0:
                // The intro plays before the fade-in, and the menu is shown again only once the
                // intro has finished.
                if (showNarration(g)) {
                    narrationActive = false;
                    step = 1;
                }
                break;
                
			case 1:
			    if (GameUtil.open(g))
			        step =2;
			    break;
            
			case 2:        
			    if (advanceDialog(g)) {
                    step = 3;
                }
			    break;
			    
			case 3:
			    if (GameUtil.close(g)) {
			        game.goTo(11, 1);
			    }
			    break;
        }
    }
    
    private void setupScene83() {
        int[] portrait = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] portrait2 = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait3 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        
        // The arrays are passed in the order portrait2, portrait3, portrait. Despite the variable
        // names, "1", "2" and "3" get the same values as in stage 1.
        loadSprites(
            new String[] {"1", "2", "3"},
            new int[][] {
                portrait2,
                portrait3,
                portrait
            }
        );
        
        setDialogue(loadDialogue(42, 1));
        
        setCamera(-360, 0);
        
        placeHero(1, 495, 120, 4);
        placeHero(2, 465, 120, 4);
        placeHero(3, 480, 143, 5);
    }
    
    private void playScene75(Graphics g) {
        switch (step) {
            case 0:
                if (showNarration(g)) {
                    step = 1;
                    narrationActive = false;
                }
                break;
                
			case 1:
			    if (GameUtil.open(g))
			        step =2;
			    break;
            
			case 2:        
			    if (event == 2)
                    step = 3;
				else
				    advanceDialog(g);
			    break;
            
            case 3:
                if (moveActorX(6, 183))
                    step = 4;
                break;
            
            case 4:
                if (event == 5) {
                    // setFrame(0) restarts the effect. Without it, step 5 could see a last frame
                    // left over from an earlier run and end at once.
                    effects[1].visible = true;
                    effects[1].setAnimation(0);
                    step = 5;
                } else
                    advanceDialog(g);
                break;
			
			// wait for the effect's last frame
			case 5:
			    // The frame is compared with frameCount() - 1, so an effect with a single frame
			    // ends on the first check.
			    if (effects[1].frame == effects[1].frameCount() - 1) {
			        effects[1].visible = false;
                    // effects[0] is shown in the same frame that effects[1] is hidden.
                    effects[0].visible = true;
			        step = 6;
                }
			    break;
			    
			case 6:
			    if (event == 11) {
			        setActorAnimation(5, 5);
			        step = 7;
			    } else
				    advanceDialog(g);
				break;
                
            case 7:
                if (event == 19) {
                    setActorAnimation(5, 4);
                    step = 8;
                } else
                    advanceDialog(g);
                break;
            
            case 8:
                if (advanceDialog(g))
                    step = 9;
                break;
						
			case 9:
			    if (GameUtil.close(g))
			        game.goTo(2, 1);
			    break;
        }
    }
    
    private void setupScene87() {
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        
        loadSprites(
            new String[] {"1", "2"},
            new int[][] {
                portrait, 
                portrait2
            }
        );
                
        setDialogue(loadDialogue(43, 5));
        
        setCamera(-360, -273);
        
        placeHero(1, 492, 410, 4);
        placeHero(2, 468, 410, 4);
    }
    
    private void playScene77(Graphics g) {
        // Steps are taken in this order: 0, 1, -1, -2, 2, -3, 3, 4, -4, then 6 and on up to 25.
        // There is no step 5. Renumbering a step means updating every case that jumps to it.
        switch (step) {
            case 0:
                if (showNarration(g)) {
                    narrationActive = false;
                    step = 1;
                }
                break;
                
			case 1:
			    if (GameUtil.open(g))
			        step = -1;
			    break;
            
            case -1:
                if (hasTimedOut(20))
                    step = -2;
                break;
			
			// This step runs for a single frame. It starts animation 11 and moves straight on to
			// step 2.
			case -2:
                setActorAnimation(0, 11);
                step = 2;
			    break;
            
            case -3:
                if (game.storyNpcs.sprites[0].frame == game.storyNpcs.sprites[0].frameCount() - 1) {
                    step = 3;
                    setActorAnimation(0, 12);
                }
                break;
            
            case -4:
                if (game.storyNpcs.sprites[0].frame == game.storyNpcs.sprites[0].frameCount() - 1) {
                    step = 6;
                    setActorAnimation(0, 7);
                }
                break;
                
            case 2:
                // Step 2 waits for the last frame of animation 11. Step -3 then checks the same
                // condition again before starting animation 12.
                if (game.storyNpcs.sprites[0].frame == game.storyNpcs.sprites[0].frameCount() - 1) {
                    step = -3;
                }
                break;
			    
            case 3:
                if (event == 1) {
                    setActorAnimation(0, 8);
                    step = 4;
                } else
                    advanceDialog(g);
                break;
            
            case 4:
                // This waits for the last frame of animation 8. Step -4 then waits on the same
                // test before switching to animation 7.
                if (game.storyNpcs.sprites[0].frame == game.storyNpcs.sprites[0].frameCount() - 1) {
                    step = -4;
                }
                break;
			
			case 6:
			    if (event == 9)
			        step = 7;
			    else
			        advanceDialog(g);
			    break;
			    
            case 7:
                if (moveHeroY(2, 135))
                    step = 8;
                break;
                    
            case 8:
			    if (event == 11)
			        step = 9;
			    else
			        advanceDialog(g);
			    break;
            
            case 9:
                if (moveActorX(0, 200)) {
                    setActorAnimation(0, 4);
                    setHeroAnimation(2, 4);
                    step = 10;
                }
                break;
                    
            case 10:
                if (event == 12) {
                    step = 11;
                } else
                    advanceDialog(g);
                break;
            
            case 11:
                moveHeroX(2, 200);
                if (moveActorY(0, 81)) {
                    step = 12;
                }
                break;
            
            case 12:
                moveActorX(0, 254);
                if (moveHeroY(2, 81)) {
                    step = 13;
                }
                break;
			
			case 13:
			    moveHeroX(2, 232);
			    if (moveActorY(0, 113))
				    step = 14;
			    break;
            
			case 14:
			    // runDown begins only once hero 2 has reached x 254, and the step ends on actor 0
			    // alone. Hero 2 may therefore still be short of 103 when step 15 sends it toward
			    // 113.
			    if (moveHeroX(2, 254))
				    moveHeroY(2, 103);
			    if (moveActorX(0, 740))
				    step = 15;
			    break;
			
			case 15:
			    moveActorX(0, 200);
			    if (moveHeroY(2, 113))
				    step = 16;
			    break;
			
            case 16:
                moveHeroX(2, 234);
			    if (moveActorX(0, 200))
				    step = 17;
			    break;
            
			case 17:
			    // Hero 3 is moved toward 190 in both step 17 and step 18, so it keeps moving if
			    // step 17 ends first.
			    moveHeroY(3, 190);
                moveHeroX(2, 198);
			    if (moveActorY(0, 169))
				    step = 18;
			    break;
            
            case 18:
                moveHeroY(3, 190);
			    moveHeroY(2, 123);
			    if (moveActorY(0, 179))
				    step = 19;
                break;
            
            case 19:
                // This is a one-frame step that sets the facing animations once before the slide.
                setActorAnimation(0, 3);
                setHeroAnimation(3, 2);
                setHeroAnimation(2, 3);
                step = 20;
                break;
            
            // slide the characters horizontally until each reaches its mark
            case 20:        
			    // Step 21 follows as soon as actor 0 is at x 150 or less, even if hero 3 is still
			    // under 200 or hero 2 is still above 110. Those heroes then stop wherever they
			    // are. While the step lasts, a hero that has reached its mark gets its animation
			    // set again every frame.
			    if (game.storyNpcs.sprites[0].x > 150)
					game.storyNpcs.sprites[0].move(-STEP, 0);
				else {
                    setActorAnimation(0, 7);
					step = 21;
				}
				if (game.canvas.party.sprites[2].x < 200)
					game.canvas.party.sprites[2].move(STEP, 0);
				else
					setHeroAnimation(3, 6);
                
				if (game.canvas.party.sprites[1].x > 110)
					game.canvas.party.sprites[1].move(-STEP, 0);
				else
					setHeroAnimation(2, 7);
				break;
            
			case 21:
			    if (event == 13)
				    step = 22;
				else
				    advanceDialog(g);
				break;
				
			case 22:
			    if (moveHeroX(2, 698))
				    step = 23;
				break;

			case 23:
			    moveHeroY(2, 528);
			    if (moveHeroY(3, 595))
				    step = 24;
				break;
            
            case 24:
                if (advanceDialog(g))
                    step = 25;
                break;
            
			case 25:
			    if (GameUtil.close(g)) {
			        // This brings back hero 1, which stage 1 hides.
			        setHeroVisible(1, true);
                    sceneDone = true;
                }
			    break;
		}
    }
    
	private void setupScene89() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};

		loadSprites(
			new String[] {"1", "3"},
            new int[][] {
                portrait,
                portrait3
            }
		);
		
		game.canvas.party.setMember(2, 2);
		
		setDialogue(loadDialogue(44, 2));
		
		setCamera(0, 0);
		
		placeHero(1, 138, 153, 4);
        placeHero(2, 106, 153, 4);
		placeHero(3, 123, 185, 5);
        
		setHeroVisible(3, true);
        
        setNarration(new String[] { 
            "Tri\u1ec3n V\u00e2n \u0111ang ra l\u1ec7nh cho binh l\u00ednh th\u00ec ch\u1ee3t nghe ti\u1ebfng h\u00f2 h\u00e9t ch\u00e9m gi\u1ebft d\u1ed3n d\u1eadp v\u1ecdng \u0111\u1ebfn t\u1eeb ph\u00eda c\u1ed5ng th\u00e0nh..."
        });
	}
	
	private void playScene79(Graphics g) {
		switch (step) {
            case 0:
                // Everything here moves each frame, but only hero 3 reaching x 476 ends the step.
                // The camera scroll and the other moves stop with it.
                moveActorX(0, 430);
                moveHeroX(1, 496);
                moveHeroX(2, 496);
                scrollBy(-275);
                if (moveHeroX(3, 476)) {
                    setHeroAnimation(1, 5);
                    setHeroAnimation(2, 5);
                    setHeroAnimation(3, 5);
					setActorAnimation(0, 4);
					step = 1;
				}
                break;
            
			case 1:
			    if (event == 14)
				    step = 2;
				else
				    advanceDialog(g);
				break;			
			
			case 2:
			    if (moveActorY(0, 620)) {
				    setActorAnimation(0, 7);
				    step = 3;
			    }
			    break;
			
			case 3:
			    if (event == 18) {
					setHeroAnimation(3, 4);
					step = 4;
				} else
                    advanceDialog(g);
				break;
            
            case 4:
                if (advanceDialog(g))
                    step = 5;
                break;
            
            case 5:                
                if (GameUtil.close(g))
                    game.goTo(11, 1);
                break;
            
        }
	}
	
	private void setupScene91() {
        setDialogue(loadDialogue(124, 1));
        
        setCamera(-222, 0);
        
        placeHero(1, 100, 168, 4);
        placeHero(2, 68, 168, 4);
        placeHero(3, 85, 200, 5);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        
        // firstEffect is passed in the same way as the literal {-1, -1} beside it.
        int[] firstEffect = {-1, -1};
        loadEffects(new String[] {"texiao3", "texiao4"}, new int[][] { firstEffect, {-1,-1} }, new boolean[] {true, true});
        
        // Index 0 keeps Java's default of 0, so the first layout is 0 followed by the pairs (325,
        // 180) and (365, 180).
        int[] firstLayout = new int[5];
        firstLayout[1] = 325;
        firstLayout[2] = 180;
        firstLayout[3] = 365;
        firstLayout[4] = 180;
        
        // Each flag array is sized to its layout's pairs. The first layout has 2 pairs, and in the
        // second the leading 1 is followed by 8 pairs. All flags start false.
        boolean[] firstFlags = new boolean[2];
        
        boolean[] secondFlags = new boolean[8];
        
        setEffectLayout(new int[][] { firstLayout, { 1, 276, 158, 276, 223, 311, 158, 311, 223, 386, 158, 421, 158, 386, 223, 421, 223 } }, new boolean[][] { firstFlags, secondFlags });
        
        finishSetup();
    }
    
    private void playScene81(Graphics g) {
		switch  (step) {
			case 0:
			    // The heroes were made invisible in init but are still run to their marks here.
			    // Only hero 3 reaching 184 ends the step.
			    moveHeroX(1, 201);
			    moveHeroX(2, 201);
			    if (moveHeroX(3, 184)) {
				    setHeroAnimation(1, 5);
				    setHeroAnimation(2, 5);
					setHeroAnimation(3, 5);
					step = 1;
				}
				break;
			
			case 1:
			    if (advanceDialog(g))
					step = 2;
				break;
			
			case 2:
			    if (GameUtil.close(g)) {
				    game.goTo(6, 1);
				}
				break;
		}
	}
	
    private void setupScene93() {
		int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};

		loadSprites(
			new String[] {"1", "2", "3"},
            new int[][] {
                {117, 206, -80, 75, 37, 75, 62, 51, 4},
                portrait2,
                portrait3
            }
		);
        
        game.canvas.party.setMember(2, 2);
        
        setDialogue(loadDialogue(45, 1));
        
        setCamera(0, 0);
        placeHero(1, 138, 153, 4);
        placeHero(2, 106, 153, 4);
		placeHero(3, 123, 185, 5);
        setHeroVisible(1, true);
        setHeroVisible(2, true);
        setHeroVisible(3, true);
    }
    
    private void playScene83(Graphics g) {
		switch (step) {
			case 0:
				if (event == 3)
				    step = 1;
				else
				    advanceDialog(g);
				break;
			
			case 1:
			    // Hero 3 is hidden on arrival and is not shown again in this stage.
			    if (moveHeroX(3, 390)) {
					setHeroVisible(3, false);
					step = 2;
				}
				break;
			
			case 2:
			    if (event == 4) {
					step = 3;
				} else
				    advanceDialog(g);
				break;
			
			case 3:
			    if (hasTimedOut(10)) {
				    setHeroAnimation(2, 7);
				    step = 4;
				}
				break;
			
			case 4:
			    if (event == 6) {
					setHeroAnimation(1, 6);
					step = 5;
				} else
				    advanceDialog(g);
				break;
			
			case 5:
			    if (advanceDialog(g))
				    step = 6;
				break;
			
			case 6:
			    // Step stays 6, so on every frame the fade reports done, stageDone, party.reset(3)
			    // and the animation call all run again.
			    if (GameUtil.close(g)) {
					sceneDone = true;
					game.canvas.party.removeMember(2);
					setHeroAnimation(1, 4);
				}
				break;
		}
	}
    
    private void setupScene95() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int[] portrait2 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
		
		loadSprites(
			new String[] {"1", "3"},
            new int[][] {
                portrait,
                portrait2
            }
		);
        
        setDialogue(loadDialogue(46, 1));
        
        setCamera(-232, 0);
        
        placeHero(1, 332, 230, 5);
        placeHero(2, 372, 230, 5);
		placeHero(3, 350, 210, 5);
    }
    
    private void playScene87(Graphics g) {
        // Steps run from 0 to 9, then -9, then 10 to 18. In step -9 the dialogue runs to event 34
        // while the screen is dark and the menu hidden. Actors 0 and 1 are moved there before the
        // fade-in.
        switch (step) {
            // scene change while the screen is faded out
            case -9:
                if (event == 34) {
                    setActorVisible(3, false);
                    placeActor(0, 492, 445, 5);
                    placeActor(1, 470, 455, 5);
                    step = 10;
                    narrationActive = false;
                } else
                    advanceDialog(g);
                break;
            
            case 0:
                if (event == 10)
                    step = 1;
                else
                    advanceDialog(g);
                break;
            
            case 1:
                if (moveActorY(3, 468)) {
                    setActorAnimation(3, 7);
                    step = 2;
                }
                break;
            
            case 2:
                if (event == 18)
                    step = 3;
                else
                    advanceDialog(g);
                break;
            
            case 3:
                if (moveActorY(2, 620)) {
                    setActorAnimation(2, 7);
                    step = 4;
                }
                break;
            
            case 4:
                if (event == 19) {
                    step = 5;
                    setActorAnimation(3, 4);
                } else
                    advanceDialog(g);
                break;
			
			case 5:
			    if (event == 21)
				    step = 6;
				else
                    advanceDialog(g);
				break;
			
			case 6:
			    if (moveActorY(3, 492)) {
				    setActorAnimation(3, 5);
				    step = 7;
			    }
				break;
			
			case 7:
			    if (hasTimedOut(20))
				    step = 8;
				break;
            
            case 8:
                if (event == 33) {
                    step = 9;
                } else
                    advanceDialog(g);
                break;
                
            case 9:
                if (GameUtil.close(g)) {
                    narrationActive = true;
                    step = -9;
                }
                break;
                
            case 10:
                if (GameUtil.open(g))
                    step = 11;
                break;
            
            case 11:
			    if (event == 35) {
				    setHeroAnimation(1, 6);
				    step = 12;
			    } else
                    advanceDialog(g);
                break;
            
            case 12:
			    if (event == 36) {
				    setHeroAnimation(2, 7);
				    step = 13;
			    } else
                    advanceDialog(g);
			    break;
			
            case 13:
			    if (event == 41) {
                    setHeroAnimation(2, 4);
				    setHeroAnimation(1, 4);
				    step = 14;
			    } else
                    advanceDialog(g);
			    break;
                
            case 14:
			    if (event == 57)
				    step = 15;
				else
                    advanceDialog(g);
			    break;
            
            case 15:
			    // Only actor 1 reaching 620 ends the step. Actor 0 is hidden with it even if it
			    // has not yet arrived.
			    moveActorY(0, 620);
				if (moveActorY(1, 620)) {
					setActorVisible(0, false);
					setActorVisible(1, false);
					setHeroAnimation(2, 7);
				    step = 16;
				}
			    break;
            
            case 16:
			    if (event == 58) {
					setHeroAnimation(1, 6);
					step = 17;
				} else
                    advanceDialog(g);
			    break;
            
            case 17:
                if (advanceDialog(g))
                    step = 18;
                break;
            
            case 18:
                if (GameUtil.close(g)) {
                    setHeroAnimation(1, 4);
                    sceneDone = true;
                }
                break;
		}
    }
    
    private void setupScene97() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
		
		loadSprites(
			new String[] {"1", "2", "3"},
            new int[][] {
                portrait,
                portrait2,
                portrait3
            }
		);
        
        setDialogue(loadDialogue(47, 2));
        
        setCamera(-232, 0);
        
        placeHero(1, 332, 230, 5);
        placeHero(2, 372, 230, 5);
		placeHero(3, 350, 210, 5);
        
        finishSetup();
    }
    
    private void playScene89(Graphics g) {
        // This runs before the switch, so it also acts on the frame where step 1 reaches event 13.
        // Whenever shiftView(0, -4) returns true, shiftView(0, 4) follows in the same frame.
        if (step == 1 && shiftView(0, -4))
            shiftView(0, 4);
        
        switch (step) {
            case 0:
                if (event == 12)
                    step = 1;
                else
                    advanceDialog(g);
                break;
                
            case 1:
                if (event == 13)
                    step = 2;
                else
                    advanceDialog(g);
                break;
                
            case 2:
                // This is called once, on the frame after event 13, and ends the step-1 shifting
                // with a value of 0.
                shiftView(0, 0);
                step = 3;
                break;
            
            case 3:
                if (hasTimedOut(10)) {
                    setHeroAnimation(1, 7);
                    setHeroAnimation(2, 7);
                    step = 4;
                }
                break;
                
            case 4:
                if (moveHeroY(3, 100)) {
                    setHeroAnimation(3, 7);
                    step = 5;
                }
                break;
                
            case 5:
                if (event == 16) {
                    // This is the map's own NPC 0, not a story actor, so the call goes straight to
                    // its sprite instead of through setActorAnimation.
                    game.npcs[0].sprite.setAnimation(6);
                    step = 6;
                } else
                    advanceDialog(g);
                break;
                
            case 6:
                if (event == 18)
                    step = 7;
                else
                    advanceDialog(g);
                break;
            
            case 7:
                if (GameUtil.close(g))
                    step = 8;
                break;
            
            case 8:
                // The intro plays on the faded-out screen, and the switch to screen 15 happens
                // only once the intro finishes.
                if (showNarration(g))
                    game.goTo(15, 1);
                break;
        }
    }

/**
 * Plays the scripted scenes. Each enter method stages actors, camera, clip and opening text once.
 * Each run method is called every tick and advances step only when a polling call returns true, so
 * one step can last many ticks.
 */


    private void setupScene99() {
        setDialogue(loadDialogue(48, 1));
        game.canvas.party.removeMember(2);
        setCamera(-243, -51);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        narrationActive = true;
        setNarration(new String[]{"Ngay khi chiến sự ở Định Nam Quan đang diễn ra ác liệt, Chu Cao Toại lại đang bàn bạc điều gì đó với một kẻ thần bí bên ngoài phủ Yên Vương..."});
        // Refill every party member's stats.
        for (int i = 0; i < PlayerStats.hp.length; i++) {
            // The loop is bounded by hp.length alone, so mp must have at least as many entries as
            // hp.
            PlayerStats.hp[i] = PlayerStats.maxHp(i);
            PlayerStats.mp[i] = PlayerStats.maxMp(i);
        }
    }

    private void playScene91(Graphics g) {
        // Start each effect animation when its actor reaches frame 4, hide its parts when it ends.
        if (this.step >= 2 && this.step <= 3) {
            // This is checked every tick in steps 2 and 3. While actor 0 stays on frame 4, the
            // animation is reset to frame 0 again on each of those ticks.
            if (game.storyNpcs.sprites[0].frame == 4) {
                effects[0].setAnimation(0);
                setPartVisible(0, 0, true);
                setPartVisible(0, 1, true);
            }
            if (effects[0].frame == effects[0].frameCount() - 1) {
                setPartVisible(0, 0, false);
                setPartVisible(0, 1, false);
            }
        }
        // Same step window as above, but this one is tied to actor 2 and drives eight parts of the
        // second animation.
        if (this.step >= 2 && this.step <= 3) {
            if (game.storyNpcs.sprites[2].frame == 4) {
                effects[1].setAnimation(0);
                setPartVisible(1, 0, true);
                setPartVisible(1, 1, true);
                setPartVisible(1, 2, true);
                setPartVisible(1, 3, true);
                setPartVisible(1, 4, true);
                setPartVisible(1, 5, true);
                setPartVisible(1, 6, true);
                setPartVisible(1, 7, true);
            }
            if (effects[1].frame == effects[1].frameCount() - 1) {
                setPartVisible(1, 0, false);
                setPartVisible(1, 1, false);
                setPartVisible(1, 2, false);
                setPartVisible(1, 3, false);
                setPartVisible(1, 4, false);
                setPartVisible(1, 5, false);
                setPartVisible(1, 6, false);
                setPartVisible(1, 7, false);
            }
        }
        // A step with no matching case does nothing, so the scene stays on it. Every transition
        // below must target an existing case.
        switch (this.step) {
            case 0:
                if (hasTimedOut(30)) {
                    this.step = 1;
                }
                break;
            case 1:
                // Step 1 lasts exactly one tick. It sets the poses once and moves on, so they are
                // not reapplied every frame.
                setActorAnimation(0, 8);
                setActorAnimation(1, 11);
                setActorAnimation(2, 11);
                this.step = 2;
                break;
            case 2:
                if (hasTimedOut(80)) {
                    this.step = 3;
                }
                break;
            case 3:
                // All re-staging waits until close returns true, that is, until the screen is
                // fully covered. Step 4 then opens on the new layout.
                if (GameUtil.close(g)) {
                    // Both effects are hidden here, so the frame-4 checks above stop showing
                    // their parts after the cut.
                    for (int i = 0; i < 2; i++) {
                        effects[i].visible = false;
                    }
                    setPartVisible(0, 0, false);
                    setPartVisible(0, 1, false);
                    setPartPosition(0, 0, 330, 160);
                    setPartPosition(0, 1, 370, 160);
                    setActorAnimation(0, 4);
                    setActorAnimation(1, 9);
                    setActorAnimation(2, 9);
                    setPartPosition(2, 0, 395, 260);
                    setPartPosition(2, 1, 420, 180);
                    setPartPosition(2, 2, 255, 200);
                    setPartPosition(1, 0, 300, 240);
                    setPartPosition(1, 1, 270, 150);
                    setPartPosition(1, 2, 435, 230);
                    setPartVisible(2, 3, false);
                    setPartVisible(1, 3, false);
                    this.step = 4;
                }
                break;
            case 4:
                if (GameUtil.open(g)) {
                    this.step = 5;
                }
                break;
            case 5:
                if (hasTimedOut(8)) {
                    this.step = 6;
                }
                break;
            case 6:
                // Steps 6 to 8 wait on sprites strictly in order. Sprite (0,1) is not polled until
                // (0,0) has finished.
                if (waitPart(3, 0)) {
                    this.step = 7;
                }
                break;
            case 7:
                if (waitPart(0, 0)) {
                    // The part flag turns back on only after its own sprite has finished, never
                    // earlier.
                    setPartVisible(0, 0, true);
                    this.step = 8;
                }
                break;
            case 8:
                if (waitPart(0, 1)) {
                    setPartVisible(0, 1, true);
                    this.step = 9;
                }
                break;
            case 9:
                if (advanceDialog(g)) {
                    this.step = 10;
                }
                break;
            case 10:
                if (GameUtil.close(g)) {
                    // This scene ends by loading scene 17 directly rather than setting
                    // sceneDone.
                    game.goTo(17, 1);
                }
                break;
        }
    }

    private void setupScene101() {
        // The same nine values are used for r118 in most scenes below. The village and final
        // scenes write the third entry as 0xFFFFFFB0, which is -80 as a Java int, so the data is
        // identical.
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        loadSprites(new String[]{"1"}, new int[][]{r118});
        setDialogue(loadDialogue(49, 3));
        setCamera(-12, 0);
        placeHero(1, 112, 237, 5);
        placeHero(2, 152, 237, 5);
        setHeroVisible(1, true);
        setHeroVisible(2, true);
        narrationActive = true;
        setNarration(new String[]{"Vạn Ngọc vừa bước vào phủ Yên Vương liền chạm ngay ánh mắt nóng bỏng của Trường Ninh."});
        setActorAnimation(0, 8);
    }

    private void playScene93(Graphics g) {
        switch (this.step) {
            case 0:
                if (advanceDialog(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (GameUtil.close(g)) {
                    // Only sceneEnded is set here. The hall, river and final scenes also set
                    // sceneReady.
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene103() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "5"}, new int[][]{r118, r125});
        setDialogue(loadDialogue(50, 2));
        setHeroVisible(1, true);
        setCamera(-243, -281);
        placeHero(1, 343, 270, 4);
        placeHero(2, 379, 270, 4);
    }

    private void playScene95(Graphics g) {
        switch (this.step) {
            case 0:
                // Step 0 only spends one tick before the dialog is polled.
                this.step = 1;
                break;
            case 1:
                if (advanceDialog(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (GameUtil.close(g)) {
                    // Both flags are set in the same tick that the close transition completes.
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene105() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "2"}, new int[][]{r118, r105});
        setDialogue(loadDialogue(51, 1));
        setCamera(-394, 0);
        placeHero(1, 500, 130, 4);
        placeHero(2, 536, 130, 4);
        setActorAnimation(0, 9);
        setActorAnimation(1, 8);
    }

    private void playScene97(Graphics g) {
        switch (this.step) {
            case 0:
                // Pattern used below: when the awaited event arrives, the step advances and
                // dialogFinished is not called on that tick.
                if (event == 19) {
                    this.step = 1;
                    break;
                }
                // Otherwise dialogFinished is still called every tick so the dialog keeps being
                // driven. Its result is ignored until event matches.
                advanceDialog(g);
                break;
            case 1:
                // Flag 1 is cleared only once sprite (1,0) reports ready, then the scene waits for
                // event 20.
                if (waitPart(1, 0)) {
                    setActorVisible(1, false);
                    this.step = 2;
                }
                break;
            case 2:
                if (event == 20) {
                    setHeroAnimation(3, 4);
                    this.step = 3;
                    break;
                }
                advanceDialog(g);
                break;
            case 3:
                if (advanceDialog(g)) {
                    this.step = 4;
                }
                break;
            case 4:
                if (GameUtil.close(g)) {
                    game.goTo(9, 1);
                }
                break;
        }
    }

    private void setupScene107() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "2"}, new int[][]{r118, r105});
        setDialogue(loadDialogue(52, 1));
        setCamera(-720, -24);
        placeHero(2, 891, 163, 6);
        placeHero(1, 891, 197, 6);
    }

    private void playScene99(Graphics g) {
        switch (this.step) {
            case 0:
                if (showNarration(g)) {
                    // busy is cleared only after the fade completes, not when the scene is
                    // entered.
                    narrationActive = false;
                    this.step = 1;
                }
                break;
            case 1:
                if (GameUtil.open(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (advanceDialog(g)) {
                    this.step = 3;
                }
                break;
            case 3:
                if (GameUtil.close(g)) {
                    game.goTo(11, 1);
                }
                break;
        }
    }

    private void setupScene109() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "5"}, new int[][]{r118, r125});
        setDialogue(loadDialogue(53, 1));
        setCamera(-96, -346);
        placeHero(1, 350, 536, 6);
        placeHero(2, 350, 509, 6);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
    }

    private void playScene101(Graphics g) {
        switch (this.step) {
            // The negative step is a fade-wait stage entered from step 11. After the fade it
            // resumes at 12, which opens the screen and shows the queued line.
            case -12:
                if (showNarration(g)) {
                    this.step = 12;
                }
                break;
            case 0:
                if (showNarration(g)) {
                    // Step 1 is skipped. 0 goes straight to 2.
                    this.step = 2;
                    narrationActive = false;
                }
                break;
            case 2:
                if (GameUtil.open(g)) {
                    this.step = 3;
                }
                break;
            case 3:
                if (event == 6) {
                    this.step = 4;
                    // The line is queued here, but it is shown after the close/fade/open of steps
                    // 4 to 6.
                    setNarration(new String[]{"Vài tiếng ho khẽ khiến Trường Ninh đang ngập ngừng định nói gì đó và Vạn Ngọc đầy lúng túng giật mình tỉnh lại."});
                    break;
                }
                advanceDialog(g);
                break;
            case 4:
                if (GameUtil.close(g)) {
                    // Actors and prop 9 are repositioned while the screen is covered by the close
                    // transition.
                    placeHero(1, 112, 185, 5);
                    placeHero(2, 152, 185, 5);
                    placeActor(9, 132, 211, 5);
                    this.step = 5;
                }
                break;
            case 5:
                if (showNarration(g)) {
                    this.step = 6;
                    narrationActive = false;
                }
                break;
            case 6:
                if (GameUtil.open(g)) {
                    this.step = 7;
                }
                break;
            case 7:
                if (event == 12) {
                    setActorAnimation(5, 5);
                    this.step = 8;
                    break;
                }
                advanceDialog(g);
                break;
            case 8:
                if (event == 13) {
                    setActorAnimation(5, 4);
                    this.step = 9;
                    break;
                }
                advanceDialog(g);
                break;
            case 9:
                if (event == 14) {
                    setActorAnimation(6, 5);
                    this.step = 10;
                    break;
                }
                advanceDialog(g);
                break;
            case 10:
                if (event == 28) {
                    this.step = 11;
                    break;
                }
                advanceDialog(g);
                break;
            case 11:
                if (GameUtil.close(g)) {
                    // Flags 0 to 8 are all cleared while the screen is closed, so they disappear
                    // before the reveal at step 12.
                    setActorVisible(0, false);
                    setActorVisible(1, false);
                    setActorVisible(2, false);
                    setActorVisible(3, false);
                    setActorVisible(4, false);
                    setActorVisible(5, false);
                    setActorVisible(6, false);
                    setActorVisible(7, false);
                    setActorVisible(8, false);
                    setHeroAnimation(1, 4);
                    setHeroAnimation(2, 4);
                    // Step -12 is handled by the case at the top of the switch, not by a case 12
                    // or 13.
                    this.step = -12;
                    setNarration(new String[]{"Chu Cao Sí dẫn người rời đi."});
                }
                break;
            case 12:
                if (GameUtil.open(g)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (advanceDialog(g)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (GameUtil.close(g)) {
                    game.goTo(9, 1);
                }
                break;
        }
    }

    private void setupScene111() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "5", "2"}, new int[][]{r118, r125, r105});
        game.canvas.party.setMember(2, 4);
        setDialogue(loadDialogue(54, 2));
        setCamera(-96, -346);
        placeHero(1, 251, 536, 6);
        placeHero(2, 251, 509, 6);
        placeHero(3, 225, 519, 6);
        // The flagged actor is added only after commitScene. The same call in the village scene
        // has no commitScene before it.
        finishSetup();
        // One flag per name passed to setActorsFlagged. Here it is left false. The camp scene
        // passes true.
        boolean[] bJianSp = new boolean[1];
        loadEffects(new String[]{"jianTeXiao"}, new int[][]{{251, 533}}, bJianSp);
    }

    private void playScene103(Graphics g) {
        switch (this.step) {
            case 0:
                // Both pans run every tick, but only actor 1's result gates the step. If actor 2
                // finishes later, it keeps panning only if something else calls it.
                moveHeroX(2, 500);
                if (moveHeroX(1, 500)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (event == 1) {
                    setHeroAnimation(1, 5);
                    setHeroAnimation(2, 5);
                    this.step = 2;
                    break;
                }
                advanceDialog(g);
                break;
            case 2:
                // Poses are set only once actor 0 reports its move to 470 as done.
                if (moveActorX(0, 470)) {
                    setActorAnimation(0, 4);
                    this.step = 3;
                }
                break;
            case 3:
                if (event == 9) {
                    this.step = 4;
                    break;
                }
                advanceDialog(g);
                break;
            case 4:
                if (GameUtil.close(g)) {
                    // The camera jumps to -394,0 and the actors are moved while the screen is
                    // closed. Step 5 reveals the new place.
                    setCamera(-394, 0);
                    setHeroPosition(1, 500, 200);
                    setHeroPosition(2, 536, 200);
                    placeActor(0, 516, 182, 5);
                    this.step = 5;
                }
                break;
            case 5:
                if (GameUtil.open(g)) {
                    this.step = 6;
                }
                break;
            case 6:
                if (event == 11) {
                    setActorAnimation(0, 4);
                    this.step = 7;
                    break;
                }
                advanceDialog(g);
                break;
            case 7:
                if (event == 12) {
                    setActorAnimation(0, 5);
                    // The step goes from 7 straight to 9. There is no case 8, so setting step 8
                    // anywhere would stall the scene.
                    this.step = 9;
                    break;
                }
                advanceDialog(g);
                break;
            case 9:
                if (event == 17) {
                    setActorAnimation(0, 4);
                    this.step = 10;
                    break;
                }
                advanceDialog(g);
                break;
            case 10:
                // A pause with no dialog polling between events 17 and 22.
                if (hasTimedOut(20)) {
                    this.step = 11;
                }
                break;
            case 11:
                if (event == 22) {
                    setActorAnimation(0, 4);
                    this.step = 12;
                    break;
                }
                advanceDialog(g);
                break;
            case 12:
                // Both actors are moved every tick, but only actor 2's completion gates the step.
                // Poses for both are set together.
                moveActorX(1, 155);
                if (moveActorX(2, 155)) {
                    setActorAnimation(1, 4);
                    setActorAnimation(2, 4);
                    this.step = 13;
                }
                break;
            case 13:
                if (advanceDialog(g)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (GameUtil.close(g)) {
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene113() {
        // The hex entries are the same numbers as elsewhere. 0xFFFFFFA6 is -90 and 0x49 is 73, so
        // r105 equals the other scenes' {105, 206, -90, 73, ...}. Likewise r118 is -80, 75 and
        // r125 is -89, 70.
        int[] r105 = new int[]{105, 206, 0xFFFFFFA6, 0x0049, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        int[] r118 = new int[]{117, 206, 0xFFFFFFB0, 0x004b, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "5", "2"}, new int[][]{r118, r125, r105});
        setDialogue(loadDialogue(55, 3));
        setCamera(-167, -526);
        placeHero(1, 298, 776, 5);
        placeHero(2, 322, 776, 5);
        boolean[] bJianSp = new boolean[1];
        loadEffects(new String[]{"jianTeXiao"}, new int[][]{{280, 660}}, bJianSp);
        setActorAnimation(0, 8);
    }

    private void playScene105(Graphics g) {
        switch (this.step) {
            case 0:
                if (advanceDialog(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (GameUtil.close(g)) {
                    game.goTo(13, 1);
                }
                break;
        }
    }

    private void setupScene115() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "5"}, new int[][]{r118, r125});
        setDialogue(loadDialogue(56, 1));
        setCamera(-470, 0);
        placeHero(1, 720, 171, 6);
        placeHero(2, 720, 195, 6);
        // Unlike the jianTeXiao calls, this flag array starts as true.
        boolean[] bGongP = new boolean[]{true};
        loadEffects(new String[]{"gongPin"}, new int[][]{{588, 75}}, bGongP);
    }

    private void playScene107(Graphics g) {
        switch (this.step) {
            case 0:
                if (advanceDialog(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (GameUtil.close(g)) {
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene169() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        loadSprites(new String[]{"1", "2", "5"}, new int[][]{r118, r105, r125});
        setDialogue(loadDialogue(84, 2));
        setCamera(-240, -51);
        placeHero(2, 379, 220, 6);
        placeHero(1, 344, 220, 7);
        finishSetup();
        setNarration(new String[]{"Giờ Tý ba khắc."});
    }

    private void playScene161(Graphics g) {
        switch (this.step) {
            case 0:
                if (showNarration(g)) {
                    narrationActive = false;
                    this.step = 1;
                }
                break;
            case 1:
                if (GameUtil.open(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                // 0xad is 173. Flag 0 is cleared only once moveActorX(0, 173) returns true.
                if (moveActorX(0, 0xad)) {
                    setActorVisible(0, false);
                    this.step = 3;
                }
                break;
            case 3:
                if (advanceDialog(g)) {
                    this.step = 4;
                }
                break;
            case 4:
                if (GameUtil.close(g)) {
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene171() {
        // 0xFFFFFFA8 is -88 and 0x48 is 72, so r128 matches r45 in the ending scene.
        int[] r118 = new int[]{117, 206, 0xFFFFFFB0, 0x004b, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r128 = new int[]{128, 206, 0xFFFFFFA8, 0x0048, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        loadSprites(new String[]{"1", "4"}, new int[][]{r118, r128});
        game.canvas.party.setMember(2, 3);
        setDialogue(loadDialogue(85, 1));
        setCamera(-620, -319);
        placeHero(1, 761, 539, 7);
        placeHero(2, 761, 509, 7);
        placeHero(3, 788, 524, 7);
        // Flags 0 and 1 are set on entry. The duel and meeting scenes clear flags instead.
        setActorVisible(0, true);
        setActorVisible(1, true);
        setActorAnimation(0, 8);
        setActorAnimation(1, 9);
    }

    private void playScene163(Graphics g) {
        switch (this.step) {
            case 0:
                if (event == 12) {
                    setActorAnimation(1, 4);
                    this.step = 1;
                    break;
                }
                advanceDialog(g);
                break;
            case 1:
                if (event == 13) {
                    // Actors 1 and 2 become visible only when event 13 arrives, before they start
                    // moving at step 2.
                    setHeroVisible(1, true);
                    setHeroVisible(2, true);
                    this.step = 2;
                    break;
                }
                advanceDialog(g);
                break;
            case 2:
                // Both actors are moved every tick, and the step waits on actor 2 alone.
                moveHeroX(1, 169);
                if (moveHeroX(2, 169)) {
                    setHeroAnimation(1, 5);
                    setHeroAnimation(2, 5);
                    this.step = 3;
                }
                break;
            case 3:
                if (event == 16) {
                    setActorAnimation(1, 5);
                    this.step = 4;
                    break;
                }
                advanceDialog(g);
                break;
            case 4:
                if (event == 31) {
                    setActorAnimation(1, 4);
                    this.step = 5;
                    break;
                }
                advanceDialog(g);
                break;
            case 5:
                if (event == 32) {
                    setHeroAnimation(1, 4);
                    setHeroAnimation(2, 4);
                    this.step = 6;
                    break;
                }
                advanceDialog(g);
                break;
            case 6:
                if (event == 33) {
                    this.step = 7;
                    break;
                }
                advanceDialog(g);
                break;
            case 7:
                // Steps 7 to 15 wait on nine sprites in a fixed order: (2,0), (3,0), (3,1), (4,0),
                // (4,1), (4,2), (5,0), (5,1), (5,2). Each one is polled only after the previous
                // one has finished.
                if (waitPart(2, 0)) {
                    this.step = 8;
                }
                break;
            case 8:
                if (waitPart(3, 0)) {
                    this.step = 9;
                }
                break;
            case 9:
                if (waitPart(3, 1)) {
                    this.step = 10;
                }
                break;
            case 10:
                if (waitPart(4, 0)) {
                    this.step = 11;
                }
                break;
            case 11:
                if (waitPart(4, 1)) {
                    this.step = 12;
                }
                break;
            case 12:
                if (waitPart(4, 2)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (waitPart(5, 0)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (waitPart(5, 1)) {
                    this.step = 15;
                }
                break;
            case 15:
                if (waitPart(5, 2)) {
                    this.step = 16;
                }
                break;
            case 16:
                if (advanceDialog(g)) {
                    this.step = 17;
                }
                break;
            case 17:
                if (GameUtil.close(g)) {
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene173() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r128 = new int[]{128, 206, 0xFFFFFFA8, 0x0048, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        loadSprites(new String[]{"1", "4"}, new int[][]{r118, r128});
        setDialogue(loadDialogue(86, 2));
        setCamera(-395, 0);
        placeHero(1, 518, 140, 4);
        placeHero(2, 537, 120, 4);
        placeHero(3, 498, 120, 4);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        // All three actors start hidden, and nothing shown in this scene makes them visible again.
        finishSetup();
    }

    private void playScene165(Graphics g) {
        switch (this.step) {
            case 0:
                if (event == 6) {
                    this.step = 1;
                    break;
                }
                advanceDialog(g);
                break;
            case 1:
                // The scene waits for sprite (6,0) to finish between events 6 and 7, with no
                // dialog polling in between.
                if (waitPart(6, 0)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (event == 7) {
                    this.step = 1;
                    setActorAnimation(2, 4);
                    this.step = 3;
                    break;
                }
                advanceDialog(g);
                break;
            case 3:
                if (event == 14) {
                    this.step = 4;
                    break;
                }
                advanceDialog(g);
                break;
            case 4:
                // Everything in this case is re-staged under a closed screen. In decimal the
                // positions are 0x73=115, 0xa2=162, 0x55=85, 0x7a=122, 0x87=135, 0x67=103, 0x5f=95
                // and 0xb6=182.
                if (GameUtil.close(g)) {
                    setPartVisible(2, 0, false);
                    setActorAnimation(3, 5);
                    setActorVisible(4, false);
                    setActorVisible(5, false);
                    setPartPosition(6, 0, 0x73, 0xa2);
                    setPartPosition(0, 0, 0x55, 0x7a);
                    setActorAnimation(0, 4);
                    setPartPosition(1, 0, 0x87, 0x67);
                    setActorAnimation(1, 4);
                    setPartPosition(3, 0, 0x5f, 0xb6);
                    setPartPosition(3, 1, 0x87, 0xb6);
                    placeHero(1, 0x73, 0x7a, 4);
                    placeHero(2, 0x5f, 0x67, 4);
                    // Step -4 waits for the fade, then continues at 5.
                    this.step = -4;
                }
                break;
            case -4:
                if (showNarration(g)) {
                    this.step = 5;
                }
                break;
            case 5:
                if (GameUtil.open(g)) {
                    this.step = 6;
                }
                break;
            case 6:
                if (event == 37) {
                    this.step = 7;
                    break;
                }
                advanceDialog(g);
                break;
            case 7:
                // Part (3,1) is moved to 0x8a=138, 0x85=133 as soon as its sprite is ready. Step 8
                // then waits for that sprite to finish at the new spot.
                if (waitPart(3, 1)) {
                    setPartPosition(3, 1, 0x8a, 0x85);
                    this.step = 8;
                }
                break;
            case 8:
                if (waitPart(3, 1)) {
                    this.step = 9;
                }
                break;
            case 9:
                if (event == 38) {
                    // The line is queued before the close at step 10 and is shown after the open
                    // at step 12.
                    setNarration(new String[]{"Ngay sau đó, Chu Cao Sí dẫn theo Bình Mộ Linh rời đi."});
                    this.step = 10;
                    break;
                }
                advanceDialog(g);
                break;
            case 10:
                // Flags 1, 6 and 3 are cleared and the actors are moved while the screen is
                // covered.
                if (GameUtil.close(g)) {
                    setActorVisible(1, false);
                    setActorVisible(6, false);
                    setActorVisible(3, false);
                    placeHero(1, 88, 135, 4);
                    placeHero(2, 108, 115, 4);
                    setPartPosition(0, 0, 128, 135);
                    setActorAnimation(0, 6);
                    this.step = 11;
                }
                break;
            case 11:
                if (showNarration(g)) {
                    this.step = 12;
                }
                break;
            case 12:
                if (GameUtil.open(g)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (event == 40) {
                    setHeroAnimation(1, 7);
                    this.step = 14;
                    break;
                }
                advanceDialog(g);
                break;
            case 14:
                if (advanceDialog(g)) {
                    this.step = 15;
                }
                break;
            case 15:
                // In the closing tick, hero 0's sprite is shown again, StoryProgress.value is set to
                // 900, and sprite states 1 and 2 are reset to 4.
                if (GameUtil.close(g)) {
                    sceneDone = true;
                    game.storyNpcs.sprites[0].visible = true;
                    StoryProgress.value = 900;
                    setHeroAnimation(1, 4);
                    setHeroAnimation(2, 4);
                }
                break;
        }
    }

    private void setupScene175() {
        // r44 and r45 hold the same values as r118 and r128 in the other scenes. -88 and 72 are
        // written here in decimal.
        int[] r44 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r45 = new int[]{128, 206, -88, 72, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        loadSprites(new String[]{"1", "4"}, new int[][]{r44, r45});
        setDialogue(loadDialogue(87, 1));
        setCamera(-395, 0);
        placeHero(1, 515, 190, 5);
        placeHero(2, 535, 210, 5);
        placeHero(3, 495, 210, 5);
        setActorAnimation(0, 9);
        setActorAnimation(1, 8);
        setActorAnimation(2, 9);
        setNarration(new String[]{"Ba vệ Đóa Nhan lồm cồm bò dậy, nhanh chóng tản ra bỏ chạy."});
    }



/**
 * Each scene is a per-tick state machine on step, and each update method runs one tick per call. A
 * step that completes changes step and returns, so the new step's work starts on the next call,
 * never on the same one.
 */
    /**
     * Opening cutscene. Dialog up to line 4, a fade to narration, two effects, the remaining
     * dialog, then scene 11.
     */
    private void playScene902(Graphics graphics) {
        switch (this.step) {
            case 0:
                // The index is checked before advancing, so the dialog is not advanced on the tick
                // it reaches 4.
                if (event == 0x4) {
                    this.step = 1;
                    return;
                }
                else advanceDialog(graphics);
                return;
            case 1:
                // The actors and the lead party sprite are repositioned only after fadeOut reports
                // done, so the jump is not seen before the narration.
                if (GameUtil.close(graphics)) {
                    this.step = 2;
                    placeHero(1, 0x58, 0x87, 0x4);
                    placeHero(2, 0x6c, 0x73, 0x4);
                    game.canvas.party.sprites[0].setPosition(0x80, 0x87);
                    game.canvas.party.sprites[0].setAnimation(0x4);
                }
                return;
            case 2:
                if (showNarration(graphics)) {
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (GameUtil.open(graphics)) {
                    this.step = 4;
                }
                return;
            // Runs for exactly one tick. It starts both effects from frame 0 and moves on, so step
            // 5 sees a fresh frame count.
            case 4:
                this.effects[1].animating = true;
                this.effects[2].animating = true;
                this.effects[1].setAnimation(0);
                this.effects[2].setAnimation(0);
                this.step = 5;
                return;
            // effects[1] reaching its last frame ends the first pair of effects. effects[1] is
            // then moved and restarted from frame 0, so step 6 waits for a second full play.
            case 5:
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].animating = false;
                    this.effects[2].animating = false;
                    this.effects[1].setPosition(0x6c, 0xcd);
                    this.effects[1].animating = true;
                    this.effects[1].setAnimation(0);
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].animating = false;
                    this.effects[0].animating = true;
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                // The remaining dialog plays until advanceDialog reports it has ended.
                if (advanceDialog(graphics)) {
                    this.step = 8;
                }
                return;
            case 8:
                if (GameUtil.close(graphics)) {
                    // This scene ends by switching scenes rather than setting sceneFinished.
                    game.goTo(11, 1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Stages three characters and the opening dialog for updateFirstScene.
     */
    private void setupScene177() {
        // Each row of nine values pairs with the name at the same index, so the two arrays must
        // stay the same length and order. The same name gets the same row in every setup here
        // ("1", "2", "3", "4" and "5" each repeat one row), so an edit to a row must be copied to
        // all its occurrences.
        loadSprites(new String[]{"1", "2", "4"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}, {0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4}, {0x80, 0xce, -88, 72, 0x28, 0x48, 0x3a, 0x2f, 0x4}});
        setDialogue(this.loadDialogue(88, 1));
        setCamera((int)-354, (int)-617);
        placeHero(2, 0x1d0, 772, 4);
        placeHero(1, 0x1ea, 0x304, 4);
        placeHero(3, 0x1dd, 0x322, 5);
    }

    /**
     * Steps -4 and -32 are dialog phases entered right after a fade-out with narrationActive set.
     * Each one restages actors, clears narrationActive and jumps to the positive step that fades
     * back in (4 and 32), so the restaging happens while the screen is faded.
     */
    private void playScene904(Graphics graphics) {
        // while the effect in steps 26 and 27 plays, the view is scrolled
        if ((this.step == 26 || this.step == 27) && this.scrollBy((int)(-12 - GameConfig.offsetC))) {
            this.scrollBy(GameConfig.offsetC - 12);
        }
        // The dialog waits use an exact match on event, and the thresholds rise through the
        // scene: 7, 10, 11, 12, 17, 19, 21, 23, 28, 30, 33, 34, 42, 46, 47. A new wait step needs
        // a value between its neighbours.
        switch (this.step) {
            case -4:
                if (event == 11) {
                    this.placeActor(0, (int)0xa3, (int)0x93, (int)4);
                    this.placeActor(3, (int)0x84, (int)0x74, 4);
                    this.placeHero(1, (int)0x6d, (int)0xd2, 5);
                    this.placeHero(2, (int)0x9b, (int)0xd2, 5);
                    this.step = 4;
                    this.narrationActive = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            case -32:
                if (event == 47) {
                    this.step = 32;
                    this.placeActor(0, (int)0x84, (int)0xbb, (int)4);
                    setActorVisible(1, false);
                    setActorVisible(2, false);
                    setActorVisible(3, false);
                    setActorVisible(4, false);
                    setActorVisible(5, false);
                    this.narrationActive = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 0:
                if (event == 7) {
                    this.step = 1;
                    return;
                }
                advanceDialog(graphics);
                return;
            // Actors 4 and 5 are moved on every tick, but only actor 3 reaching 0xf0 ends the
            // step, so the other two may still be short of 0x104 when it ends.
            case 1:
                this.moveActorX(4, (int)0x104);
                this.moveActorX(5, (int)0x104);
                if (this.moveActorX(3, (int)0xf0)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (event == 0xa) {
                    this.step = 3;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 3:
                if (GameUtil.close(graphics)) {
                    this.step = -4;
                    this.narrationActive = true;
                    return;
                }
                return;
            // Entered from step -4 with the cast already restaged for the new view.
            case 4:
                if (GameUtil.open(graphics)) {
                    this.step = 5;
                }
                return;
            case 5:
                if (event == 0xc) {
                    this.setActorAnimation(0, (int)5);
                    this.step = 6;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 6:
                if (event == 0x11) {
                    this.setActorAnimation(0, (int)4);
                    this.step = 7;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 7:
                if (event == 0x13) {
                    this.step = 8;
                    return;
                }
                advanceDialog(graphics);
                return;
            // Only actor 5's arrival ends the step, and actor 4 is advanced alongside it.
            case 8:
                this.moveActorX(4, (int)0x17c);
                if (this.moveActorX(5, (int)0x17c)) {
                    this.step = 9;
                    return;
                }
                return;
            case 9:
                if (event == 0x15) {
                    this.setActorAnimation(0, (int)5);
                    this.step = 10;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 10:
                if (hasTimedOut(5)) {
                    this.step = 11;
                }
                return;
            case 11:
                if (event == 0x17) {
                    this.step = 0xc;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 12:
                if (event == 0x1c) {
                    this.step = 13;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 13:
                if (GameUtil.close(graphics)) {
                    this.step = 14;
                    this.setActorAnimation(0, (int)4);
                    return;
                }
                return;
            case 14:
                if (showNarration(graphics)) {
                    this.step = 15;
                    return;
                }
                return;
            case 15:
                if (GameUtil.open(graphics)) {
                    this.step = 16;
                }
                return;
            // Same pattern as step 1, with actor 6 in place of actor 3 deciding when the step
            // ends.
            case 16:
                this.moveActorX(4, (int)0x104);
                this.moveActorX(5, (int)0x104);
                if (this.moveActorX(6, (int)0xf0)) {
                    this.step = 17;
                    return;
                }
                return;
            case 17:
                if (event == 0x1e) {
                    this.step = 18;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 18:
                // The effect is started only once the actor has arrived. Step 19 then swaps
                // effects[2] for effects[1] when its last frame is shown.
                if (this.moveActorX(6, (int)0xd7)) {
                    this.step = 19;
                    this.effects[2].animating = true;
                    this.effects[2].setAnimation(0);
                    return;
                }
                return;
            case 19:
                if (this.effects[2].frame == this.effects[2].frameCount() - 1) {
                    this.effects[2].animating = false;
                    this.effects[1].animating = true;
                    this.step = 20;
                    return;
                }
                return;
            case 20:
                if (event == 0x21) {
                    this.step = 21;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 21:
                if (this.moveActorX(6, (int)0xcd)) {
                    this.step = 22;
                    return;
                }
                return;
            case 22:
                // Moves the effect by -offsetC vertically on every tick until actor 6 reaches
                // 0xc3, so the total shift depends on how many ticks the walk takes.
                this.effects[1].move(0, -STEP);
                if (this.moveActorX(6, (int)0xc3)) {
                    this.step = 23;
                    return;
                }
                return;
            case 23:
                if (event == 0x22) {
                    this.step = 24;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 24:
                if (this.moveActorX(7, (int)0x84)) {
                    this.setActorAnimation(7, (int)4);
                    this.step = 25;
                    return;
                }
                return;
            case 25:
                if (event == 0x2a) {
                    this.step = 26;
                    this.effects[0].animating = true;
                    this.effects[0].setAnimation(0);
                    this.effects[1].animating = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            // The effect plays twice in a row. Step 26 rewinds it to frame 0 on its last frame,
            // and step 27 waits for the last frame of the second run before stopping it.
            case 26:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    this.effects[0].setAnimation(0);
                    this.step = 27;
                    return;
                }
                return;
            case 27:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    this.step = 28;
                    this.scrollBy(-12);
                    this.effects[0].animating = false;
                    return;
                }
                return;
            case 28:
                if (this.drawCaption(graphics)) {
                    this.step = 29;
                    return;
                }
                return;
            case 29:
                if (this.drawCaption(graphics)) {
                    this.step = 30;
                    this.placeActor(7, (int)0x7a, (int)0x9c, (int)9);
                    this.setActorVisible(6, false);
                    this.setActorAnimation(0, (int)5);
                    return;
                }
                return;
            case 30:
                if (event == 0x2e) {
                    this.step = 31;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 31:
                if (GameUtil.close(graphics)) {
                    this.step = -32;
                    this.narrationActive = true;
                    return;
                }
                return;
            // Entered from step -32 with only actor 0 placed and actors 1 to 5 switched off.
            case 32:
                if (GameUtil.open(graphics)) {
                    this.step = 33;
                }
                return;
            case 33:
                if (advanceDialog(graphics)) {
                    this.step = 34;
                    return;
                }
                return;
            case 34:
                if (GameUtil.close(graphics)) {
                    // eventId is set before changeScene, so it is already in place when the switch
                    // to scene 9 is requested.
                    StoryProgress.value = 167;
                    this.game.goTo(9, (int)2);
                }
        }
    }

    /**
     * Member 3 joins the roster before this scene's dialog is loaded. setupFifthScene makes the
     * same call.
     */
    private void setupScene179() {
        this.loadSprites(new String[]{"1", "3", "5"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}, {0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4}, {0x7d, 0xce, -89, 0x46, 0x24, 0x46, 0x33, 0x30, 0x4}});
        game.canvas.party.setMember(2, 2);
        this.setDialogue(this.loadDialogue(89, 3));
        this.setCamera((int)0, (int)0);
        this.placeHero(2, (int)0x66, (int)0xa4, 4);
        this.placeHero(1, (int)0x7f, (int)0xa4, 4);
        this.placeHero(3, (int)0x103, (int)0xcc, 6);
        this.narrationActive = true;
        this.setNarration(new String[]{"Sau \u0111\u00f3 m\u1ecdi chuy\u1ec7n \u0111\u1ec1u b\u00ecnh an v\u00f4 s\u1ef1, tho\u00e1ng ch\u1ed1c \u0111\u00e3 \u0111\u1ebfn th\u00e1ng Ba v\u00e0o xu\u00e2n."});
        // The first two party sprites are hidden for the cutscene. They are set visible again only
        // at the end of updateSeventhScene.
        game.canvas.party.sprites[0].visible = false;
        game.canvas.party.sprites[1].visible = false;
    }

    private void playScene169(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Once the dialog reaches 12 it stops advancing, and this step waits until
                // hasTimedOut(15) reports true before the walk in step 1.
                if (event == 0xc) {
                    if (this.hasTimedOut(15)) {
                        this.step = 1;
                        return;
                    }
                    return;
                }
                advanceDialog(graphics);
                return;
            case 1:
                if (this.moveActorX(0, 250)) {
                    this.setActorAnimation(0, (int)5);
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (event == 0xe) {
                    this.setHeroAnimation(1, 4);
                    this.setHeroAnimation(2, 4);
                    this.step = 3;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 3:
                if (event == 0x1a) {
                    this.step = 4;
                    return;
                }
                advanceDialog(graphics);
                return;
            // The whole layout change (camera, positions, states and actor 3) is applied only
            // after the fade-out completes, then the narration and fade-in follow.
            case 4:
                if (GameUtil.close(graphics)) {
                    this.setHeroVisible(3, true);
                    this.setCamera(-395, 0);
                    this.setHeroPosition(1, (int)0x22b, (int)0xfa);
                    this.setHeroPosition(2, (int)0x23a, (int)0x10c);
                    this.setHeroAnimation(1, (int)6);
                    this.setHeroAnimation(2, (int)6);
                    this.placeActor(3, (int)0x206, (int)0xfa, (int)7);
                    this.step = 5;
                    return;
                }
                return;
            case 5:
                if (this.showNarration(graphics)) {
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (GameUtil.open(graphics)) {
                    this.step = 7;
                }
                return;
            case 7:
                if (event == 0x1d) {
                    this.step = 8;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 8:
                if (this.moveActorX(3, (int)0xb4)) {
                    this.setActorAnimation(0, (int)5);
                    this.step = 9;
                }
                return;
            case 9:
                if (event == 0x1e) {
                    this.step = 10;
                    return;
                }
                advanceDialog(graphics);
                return;
            // The three exits run one after another, so actor 1 starts leaving only once actor 3
            // is gone, and actor 2 after actor 1.
            case 10:
                if (this.exitActor(3)) {
                    this.step = 11;
                }
                return;
            case 11:
                if (this.exitActor(1)) {
                    this.step = 12;
                }
                return;
            case 12:
                if (this.exitActor(2)) {
                    this.step = 0xd;
                    return;
                }
                return;
            case 13:
                if (this.hasTimedOut(15)) {
                    // Step 141 is numbered out of order but runs between 13 and 14: the wait is
                    // followed by the last dialog, then the fade-out. Renaming it means changing
                    // this assignment and the case label together.
                    this.step = 141;
                    return;
                }
                return;
            case 14:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    return;
                }
                return;
            case 141:
                if (this.advanceDialog(graphics)) {
                    this.step = 14;
                }
        }
    }

    /**
     * The first and third rows are held in locals but are the same rows used for "1" and "3"
     * elsewhere.
     */
    private void setupScene181() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        this.loadSprites(new String[]{"1", "2", "3"}, new int[][]{arrn, {0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4}, arrn2});
        this.setDialogue(this.loadDialogue(90, 2));
        this.setCamera((int)-174, (int)-68);
        this.placeHero(1, (int)0x127, (int)0xdc, 7);
        this.placeHero(2, (int)0x140, (int)0xdc, 6);
        // Actors 2 and 3 are hidden at setup. Step 0 of updateThirdScene later changes actor 3's
        // state at dialog line 1.
        this.setHeroVisible(2, false);
        this.setHeroVisible(3, false);
        this.setActorAnimation(0, (int)10);
        this.setActorAnimation(1, (int)9);
        this.setActorAnimation(2, (int)9);
        this.setActorAnimation(3, (int)10);
        this.setActorAnimation(4, (int)8);
        this.loadEffects(new String[]{"jianTeXiao"}, new int[][]{{0x140, 0xdc}}, new boolean[]{false});
        this.finishSetup();
    }

    private void playScene171(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (event == 1) {
                    this.setHeroAnimation(3, (int)6);
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                if (this.advanceDialog(graphics)) {
                    this.step = 2;
                }
                return;
            case 2:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    return;
                }
        }
    }

    /**
     * Setup for updateFourthScene, with one character, two actors and a narration line.
     */
    private void setupScene183() {
        this.loadSprites(new String[]{"1"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}});
        this.setDialogue(this.loadDialogue(91, 1));
        this.setCamera((int)-167, (int)-516);
        this.placeHero(2, (int)0x11a, (int)0x2b7, 5);
        this.placeHero(1, (int)0x134, (int)0x2b7, 5);
        this.finishSetup();
        this.narrationActive = true;
        this.setNarration(new String[]{"V\u1ea1n Ng\u1ecdc v\u00e0 D\u01b0\u01a1ng Anh c\u00f9ng nhau \u0111\u1ebfn m\u1ed9t g\u00f2 \u0111\u1ea5t nh\u1ecf b\u00ean c\u1ea1nh..."});
    }

    private void playScene173(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (event == 14) {
                    this.setActorAnimation(0, (int)4);
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                if (this.hasTimedOut(15)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (event == 16) {
                    this.step = 3;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            // The three cues run one per step, each waiting for playCue to report done before the
            // next starts.
            case 3:
                if (this.playCue(-1)) {
                    this.step = 4;
                    return;
                }
                return;
            case 4:
                if (this.playCue(-2)) {
                    this.step = 5;
                    return;
                }
                return;
            case 5:
                if (this.playCue(-3)) {
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (this.hasTimedOut(10)) {
                    this.setActorAnimation(1, (int)5);
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                if (this.hasTimedOut(10)) {
                    this.step = 8;
                }
                return;
            case 8:
                if (event == 18) {
                    this.setActorAnimation(0, (int)5);
                    this.setActorAnimation(2, (int)5);
                    this.step = 9;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 9:
                if (this.advanceDialog(graphics)) {
                    this.step = 10;
                    return;
                }
                return;
            case 10:
                // This scene sets both sceneFinished and chapterFinished, like updateNinthScene.
                // The other scenes here set only sceneFinished or call changeScene.
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                    return;
                }
        }
    }

    private void setupScene185() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4};
        int[] arrn3 = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        this.loadSprites(new String[]{"1", "2", "3"}, new int[][]{arrn, arrn2, arrn3});
        game.canvas.party.setMember(2, 2);
        this.setDialogue(this.loadDialogue(92, 3));
        this.setCamera((int)-167, (int)-516);
        this.placeHero(2, (int)0x11a, (int)0x2b7, 5);
        this.placeHero(1, (int)0x134, (int)0x2b7, 5);
        this.placeHero(3, (int)0x132, (int)900, 5);
        this.setActorAnimation(1, (int)9);
        this.setActorAnimation(2, (int)10);
        this.setNarration(new String[]{"Qu\u00e1ch Anh \u0111\u1ee1 hai binh s\u0129 b\u1ecb th\u01b0\u01a1ng, t\u1eeb t\u1eeb r\u1eddi kh\u1ecfi t\u1ea7m m\u1eaft c\u1ee7a V\u1ea1n Ng\u1ecdc."});
    }

    /**
     * Dialog to line 10, a fade-out, the narration, then the remaining dialog.
     */
    private void playScene175(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (event == 10) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                if (GameUtil.close(graphics)) {
                    this.step = 2;
                    return;
                }
                // narrationActive is raised only after the narration has been shown and is cleared
                // again when the closing dialog ends.
                return;
            case 2:
                if (showNarration(graphics)) {
                    this.narrationActive = true;
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (advanceDialog(graphics)) {
                    sceneDone = true;
                    this.narrationActive = false;
                    this.setHeroAnimation(1, (int)4);
                    return;
                }
        }
    }

    /**
     * Actors 0 and 1 are switched on before finishSetup, and the party sprites are hidden after
     * it.
     */
    private void setupScene189() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4};
        int[] arrn3 = new int[]{0x7d, 0xce, -89, 0x46, 0x24, 0x46, 0x33, 0x30, 0x4};
        this.loadSprites(new String[]{"1", "2", "5"}, new int[][]{arrn, arrn2, arrn3});
        this.setDialogue(this.loadDialogue(93, 3));
        this.setCamera((int)0, (int)0);
        this.placeHero(2, (int)0x66, (int)0xe6, 5);
        this.placeHero(1, (int)0x82, (int)0xe6, 5);
        this.setActorVisible((int)0, true);
        this.setActorVisible((int)1, true);
        this.finishSetup();
        this.game.canvas.party.sprites[0].visible = false;
        this.game.canvas.party.sprites[1].visible = false;
    }

    /**
     * Actor 3 runs off and leaves the roster, the cast changes state, and the scene switches to
     * scene 2.
     */
    private void playScene177(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (event == 9) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            // Actor 3 is hidden and member 3 leaves the roster only after the run completes.
            // setupSecondScene and setupFifthScene add member 3 with addMember(3, 2).
            case 1:
                if (this.moveHeroX(3, (int)0x3a1)) {
                    this.setHeroVisible(3, false);
                    this.game.canvas.party.removeMember(2);
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (this.hasTimedOut(15)) {
                    this.setHeroAnimation(1, (int)6);
                    this.setHeroAnimation(2, (int)7);
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (this.advanceDialog(graphics)) {
                    this.step = 4;
                    return;
                }
                return;
            case 4:
                if (GameUtil.close(graphics)) {
                    this.game.goTo(2, (int)1);
                }
        }
    }

    private void setupScene191() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadSprites(new String[]{"4"}, new int[][]{arrn});
        // Member 1 joins the roster and member 2 leaves before the dialog is loaded.
        this.game.canvas.party.setMember(0, 3);
        this.game.canvas.party.removeMember(1);
        this.setDialogue(this.loadDialogue(94, 2));
        this.setCamera((int)-168, (int)-328);
        this.placeHero(1, (int)0x12c, (int)0x232, 5);
        this.narrationActive = true;
        this.setNarration(new String[]{"C\u00f9ng l\u00fac \u0111\u00f3, trong doanh tr\u1ea1i qu\u00e2n Minh..."});
        // Refills hp and mp for every member at the start of this scene. The loop bound comes from
        // hp, so mp must have at least as many entries as hp.
        for (int i2 = 0; i2 < PlayerStats.hp.length; i2++) {
            PlayerStats.hp[i2] = PlayerStats.maxHp(i2);
            PlayerStats.mp[i2] = PlayerStats.maxMp(i2);
        }
    }

    /**
     * setupSeventhScene leaves narrationActive true. It is cleared once the narration finishes,
     * before the fade-in.
     */
    private void playScene179(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (this.showNarration(graphics)) {
                    this.narrationActive = false;
                    this.step = 1;
                }
                return;
            case 1:
                if (GameUtil.open(graphics)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (this.hasTimedOut(15)) {
                    this.step = 3;
                    return;
                }
                return;
            // Only actor 1's arrival ends the step. Both actors are then turned with pose 5.
            case 3:
                this.moveActorX(0, (int)0x80);
                if (this.moveActorX(1, (int)0x6b)) {
                    this.setActorAnimation(0, (int)5);
                    this.setActorAnimation(1, (int)5);
                    this.step = 4;
                }
                return;
            case 4:
                if (event == 13) {
                    this.step = 5;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 5:
                if (this.moveHeroX(3, (int)0x9d)) {
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (this.moveHeroX(3, (int)0xa4)) {
                    this.setHeroAnimation(3, (int)6);
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                if (event == 0xe) {
                    this.setHeroAnimation(1, (int)7);
                    this.step = 8;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 8:
                if (this.hasTimedOut(5)) {
                    this.step = 9;
                    return;
                }
                return;
            case 9:
                if (event == 20) {
                    this.setHeroAnimation(1, (int)4);
                    this.setHeroAnimation(3, (int)4);
                    this.step = 10;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 10:
                if (this.hasTimedOut(5)) {
                    this.step = 11;
                    return;
                }
                return;
            case 11:
                if (advanceDialog(graphics)) {
                    this.step = 12;
                }
                return;
            case 12:
                // Restores the two party sprites hidden in the second and sixth setups, as the
                // scene is marked finished.
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    this.game.canvas.party.sprites[0].visible = true;
                    this.game.canvas.party.sprites[1].visible = true;
                    this.placeHero(1, (int)0x8c, (int)0xdf, 4);
                    return;
                }
        }
    }

    private void setupScene193() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadSprites(new String[]{"4"}, new int[][]{arrn});
        this.setDialogue(this.loadDialogue(95, 2));
        this.setCamera((int)0, (int)-39);
        this.placeHero(1, (int)0xf8, (int)0xa4, 6);
        // Activates actors 0, 1 and 2.
        for (int i2 = 0; i2 < 3; ++i2) {
            this.setActorVisible(i2, true);
        }
    }

    /**
     * Actor 1 moves through several motion kinds between dialog lines while actor 5 turns, before
     * the closing effect.
     */
    private void playScene181(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (event == 3) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                if (this.moveHeroX(1, (int)0xff)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (this.moveHeroX(1, (int)270)) {
                    this.step = 3;
                    this.setHeroAnimation(1, 6);
                    this.setActorAnimation(5, (int)6);
                    return;
                }
                return;
            case 3:
                if (event == 4) {
                    this.step = 4;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 4:
                if (this.moveHeroX(1, (int)0x118)) {
                    this.setActorAnimation(5, (int)4);
                    this.setHeroAnimation(1, 4);
                    this.step = 5;
                    return;
                }
                return;
            case 5:
                if (event == 5) {
                    this.step = 6;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 6:
                if (this.moveHeroX(1, (int)0xdc)) {
                    this.setActorAnimation(5, (int)6);
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                if (event == 6) {
                    this.step = 8;
                    this.setHeroAnimation(1, 7);
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 8:
                if (event == 11) {
                    this.step = 9;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            // The effect starts from frame 0 only after actor 5 has left. Actor 2 is made visible
            // once the effect shows its last frame.
            case 9:
                if (this.exitActor(5)) {
                    this.step = 10;
                    this.effects[0].animating = true;
                    this.effects[0].setAnimation(0);
                    return;
                }
                return;
            case 10:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    this.effects[0].animating = false;
                    this.setHeroVisible(2, true);
                    this.step = 11;
                    return;
                }
                return;
            case 11:
                if (advanceDialog(graphics)) {
                    this.step = 12;
                    return;
                }
                return;
            // Member 3 is removed from the roster in the same tick the scene is marked finished.
            case 12:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    this.game.canvas.party.removeMember(2);
                    return;
                }
        }
    }

    private void setupScene195() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadSprites(new String[]{"4"}, new int[][]{arrn});
        this.setDialogue(this.loadDialogue(96, 2));
        this.setCamera((int)0, (int)-39);
        this.placeHero(1, (int)0x80, (int)0xbe, 4);
    }

    /**
     * Narration, fade-in, three cues, the dialog, then the end of the chapter.
     */
    private void playScene183(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (this.showNarration(graphics)) {
                    this.narrationActive = false;
                    this.step = 1;
                    return;
                }
                return;
            case 1:
                if (GameUtil.open(graphics)) {
                    this.step = 2;
                    return;
                }
                return;
            // Cues 0, 1 and 2 play strictly in order, one step each, before the closing dialog.
            case 2:
                if (this.playCue(0)) {
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (this.playCue(1)) {
                    this.step = 4;
                    return;
                }
                return;
            case 4:
                if (this.playCue(2)) {
                    this.step = 5;
                    return;
                }
                return;
            case 5:
                if (advanceDialog(graphics)) {
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                    return;
                }
        }
    }

    private void setupScene197() {
        int[] arrn = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        int[] arrn2 = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadSprites(new String[]{"3", "4"}, new int[][]{arrn, arrn2});
        this.setDialogue(this.loadDialogue(97, 1));
        this.setCamera((int)-70, (int)-215);
        this.placeHero(1, (int)0xb4, (int)0x15e, 4);
        // new boolean[1] holds a single false, the same flag setupThirdScene passes explicitly.
        this.loadEffects(new String[]{"dajixiaoguo"}, new int[][]{{0xb4, 0x177}}, new boolean[1]);
        this.finishSetup();
        // Actor 1 is hidden after finishSetup has run.
        this.setHeroVisible(1, false);
    }

// Scripted story scenes: each enter method sets a scene up, each update method steps it along by step.

    private void playScene185(Graphics graphics) {
        switch (step) {
            case 0:
                // Event steps check event first. Until it matches, waitForInput runs and its
                // result is ignored, so the step changes only on the listed event.
                if (event == 11) {
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (GameUtil.close(graphics)) {
                    // These moves and hides happen once, on the call where fadeIn first returns
                    // true.
                    placeHero(2, 290, 664, 4);
                    placeHero(1, 322, 664, 4);
                    setActorVisible(0, false);
                    setActorVisible(1, false);
                    setActorVisible(2, false);
                    step = 2;
                }
                break;

            case 2:
                if (showNarration(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.open(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                if (event == 13) {
                    setHeroAnimation(2, 7);
                    step = 5;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 5:
                if (event == 14) {
                    setHeroAnimation(1, 6);
                    step = 6;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 6:
                // There is no case 7. Event 22 leads straight to step 8.
                if (event == 22) {
                    step = 8;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 8:
                if (moveHeroY(3, 694)) {
                    setHeroAnimation(3, 5);
                    setHeroAnimation(1, 4);
                    setHeroAnimation(2, 4);
                    step = 9;
                }
                break;
            case 9:
                if (advanceDialog(graphics)) {
                    step = 10;
                }
                break;
            // Final step. step stays 10, so after fadeIn returns true the flag set and the move of
            // actor 1 repeat on every later call.
            case 10:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    placeHero(1, 282, 660, 4);
                }
                break;
        }
    }

    private void setupScene199() {
        // Names and arrays are parallel: the i-th name gets the i-th nine-int array. The arrays
        // for "3", "4" and "5" are identical in every scene that loads them, so change them
        // together.
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite4 = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"3", "4"},
                new int[][]{sprite3, sprite4}
        );

        setDialogue(loadDialogue(98, 1));

        setCamera(-70, -215);
        placeHero(1, 180, 350, 4);

        finishSetup();

        setNarration(new String[]{"Chu Cao Kh\u1eafc b\u1ecf tr\u1ed1n."});
    }

    private void playScene189(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 28) {
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (moveActorX(0, 205)) {
                    setActorAnimation(1, 7);
                    step = 2;
                }
                break;
            case 2:
                // Actor 1's fade result is ignored. Only actor 0 reaching 280 moves the step on,
                // and both are hidden then whatever state actor 1 is in.
                moveActorX(1, 260);
                if (moveActorX(0, 280)) {
                    setActorVisible(0, false);
                    setActorVisible(1, false);
                    step = 3;
                }
                break;
            case 3:
                if (hasTimedOut(8)) {
                    step = 4;
                }
                break;
            case 4:
                if (event == 29) {
                    setHeroAnimation(2, 7);
                    step = 5;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 5:
                if (hasTimedOut(5)) {
                    step = 6;
                }
                break;
            case 6:
                if (event == 30) {
                    setHeroAnimation(1, 6);
                    step = 7;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 7:
                if (hasTimedOut(5)) {
                    step = 8;
                }
                break;
            case 8:
                if (advanceDialog(graphics)) {
                    step = 9;
                }
                break;
            case 9:
                if (GameUtil.close(graphics)) {
                    // step stays 9, so once fadeIn returns true, goTo(28, 1) runs on every
                    // later call.
                    game.goTo(28, 1);
                }
                break;
        }
    }

    private void setupScene201() {
        int[] sprite = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"4"},
                new int[][]{sprite}
        );

        setDialogue(loadDialogue(99, 1));

        setCamera(-328, -99);

        placeHero(1, 445, 291, 5);

        // One flag per name loaded, here a single "texiao" at 473, 248.
        boolean[] flags = new boolean[1];
        int[] sprite2 = {473, 248};
        loadEffects(
                new String[]{"texiao"},
                new int[][]{sprite2},
                flags
        );

        finishSetup();

        // Stays true until step 0 of updateHermitScene clears it.
        narrationActive = true;

        setHeroVisible(1, true);

        setNarration(new String[]{"B\u00ecnh M\u1ed9 Linh \u0111ang v\u1ed9i v\u00e3 l\u00ean \u0111\u01b0\u1eddng th\u00ec b\u1ea5t ch\u1ee3t ph\u00e1t hi\u1ec7n ph\u00eda tr\u01b0\u1edbc c\u00f3 m\u1ed9t v\u1ecb h\u00f2a th\u01b0\u1ee3ng."});

    }

    private void playScene191(Graphics graphics) {
        switch (step) {
            // Negative steps are detours reached only from other steps: 3 goes to -4, -4 to 4, 5
            // to -5 and -5 to 6. The order of the cases in the switch has no effect on the
            // sequence.
            case -5:
                if (moveActorX(2, 160)) {
                    setActorVisible(2, false);
                    step = 6;
                }
                break;

            case -4:
                if (moveActorX(2, 562)) {
                    step = 4;
                }
                break;

            case 0:
                if (showNarration(graphics)) {
                    // Clears the smsSent flag that enterHermitScene set, once waitForFinish
                    // reports true.
                    narrationActive = false;
                    step = 1;
                }
                break;
            case 1:
                if (GameUtil.open(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 7) {
                    step = 3;
                    // Actor 2 is shown in the same call the step changes, so step 3's fade starts
                    // with it visible.
                    setActorVisible(2, true);
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                if (moveActorX(2, 255)) {
                    step = -4;
                }
                break;

            case 4:
                if (event == 13) {
                    step = 5;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 5:
                if (moveActorX(2, 582)) {
                    step = -5;
                }
                break;

            case 6:
                if (advanceDialog(graphics)) {
                    step = 7;
                }
                break;

            case 7:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene203() {
        // Holds the same values as the "4" array in enterHermitScene and is loaded under that
        // name.
        int[] sprite3 = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"4"},
                new int[][]{sprite3}
        );

        setDialogue(loadDialogue(101, 1));

        setCamera(-328, -99);

        placeHero(1, 445, 291, 5);

        boolean[] flags = new boolean[1];
        loadEffects(
                new String[]{"dajixiaoguo"},
                new int[][]{{444, 313}},
                flags
        );

        setNarration(new String[]{"\u0110\u1ea1o Di\u1ec5n b\u1ecb Ho\u00e0n Nhan Khang \u0111\u00e8 xu\u1ed1ng, \u0111\u1ed9t nhi\u00ean v\u01b0\u01a1n tay \u0111\u00e2m th\u1eb3ng v\u00e0o ng\u1ef1c B\u00ecnh M\u1ed9 Linh...",
                "M\u1ed9t sinh m\u1ec7nh tr\u1ebb trung, c\u1ee9 th\u1ebf l\u00eca \u0111\u1eddi d\u01b0\u1edbi tay y\u00eau h\u1ed3n...",
                "M\u1edbi r\u1eddi c\u1eeda s\u01b0 m\u00f4n/Thi\u1ebfu hi\u1ec7p c\u01b0\u1eddi ng\u1ea1o Trung Nguy\u00ean",
                "M\u1ed9ng gi\u1eefa sao r\u01a1i, tuy\u1ec7t t\u00ecnh nhai.",
                "L\u00fac tr\u01b0a ch\u01b0a t\u1ec9nh gi\u1ea5c/Xin ch\u1edb h\u1ecfi chi\u1ec1u t\u00e0.",
                "Nh\u1edb \u0111\u1ebfn n\u0103m sau hoa bay/C\u1ea7m ki\u1ebfm b\u1ed1n ph\u01b0\u01a1ng tr\u1eddi xa"});

    }

    private void playScene193(Graphics graphics) {
        switch (step) {
            case 0:
                // Steps 0 and 3 both test actor 1 against 128, through isActorAt and reachedTarget
                // respectively.
                if (moveHeroX(1, 128)) {
                    step = 1;
                }
                break;
            case 1:
                if (moveActorX(1, 234)) {
                    setActorAnimation(1, 4);
                    step = 2;
                }
                break;
            case 2:
                if (event == 13) {
                    step = 3;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                if (moveHeroX(1, 128)) {
                    setActorAnimation(1, 5);
                    step = 4;
                }
                break;
            case 4:
                if (moveHeroY(1, 190)) {
                    setHeroAnimation(1, 4);
                    step = 5;
                }
                break;
            case 5:
                if (advanceDialog(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    // Final step. Both flags are set again on every call after fadeIn returns
                    // true, since step stays 6.
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene205() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        // Runs before the animation starts. The challenge scene sets entry 2 only at its end, and
        // the tracking scene sets entry 1 before its animation.
        game.canvas.party.setMember(0, 2);
        setDialogue(loadDialogue(102, 1));

        setCamera(-70, -190);

        placeHero(1, 200, 405, 5);

        narrationActive = true;

        setHeroVisible(1, false);
        finishSetup();

        setNarration(new String[]{"B\u00ecnh M\u1ed9 Linh \u0111\u00e3 ch\u1ebft t\u1ea1i Thi\u00ean Th\u00f4ng L\u00e2m, c\u00f2n t\u00ecnh h\u00ecnh chi\u1ebfn s\u1ef1 \u1edf Chi\u1ebfn Tr\u01b0\u1eddng Hoang D\u00e3 v\u1eabn gi\u1eb1ng co kh\u00f4ng ph\u00e2n th\u1eafng b\u1ea1i."});

    }

    private void playScene195(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 14) {
                    setActorAnimation(1, 4);
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (hasTimedOut(5)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 17) {
                    step = 3;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                // Actors 0 and 2 are moved on every call, but only actor 1 arriving at 454
                // advances the step. All three are hidden at that point, finished or not.
                moveActorX(0, 444);
                moveActorX(2, 444);
                if (moveActorX(1, 454)) {
                    setActorVisible(0, false);
                    setActorVisible(1, false);
                    setActorVisible(2, false);
                    step = 4;
                }
                break;
            case 4:
                if (advanceDialog(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene207() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        setDialogue(loadDialogue(103, 1));

        setCamera(-56, -182);

        placeHero(1, 168, 297, 4);
        placeHero(2, 198, 297, 4);

        boolean[] flags = new boolean[2];
        int[] sp1 = {135, 356};
        int[] sp2 = {225, 356};
        // One flag is passed per name. Both names load "texiao3", at x 135 and 225 (90 apart) on
        // the same y of 356.
        loadEffects(
                new String[]{"texiao3","texiao3"},
                new int[][]{sp1,sp2},
                flags
        );

        // Makes entries 0 through 8 visible. Step -1 of updateEffectScene later hides entry 0.
        for (int i = 0; i < 9; i++) {
            setActorVisible(i, true);
        }

        setHeroVisible(1, true);
    }

    private void playScene197(Graphics graphics) {
        switch (step) {
            // Reached only from step 0. Waits until box 0 sits on its last line (position equals
            // lineCount() - 1), then hides entry 0 and clears the waiting flag set at step 0.
            case -1:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    setActorVisible(0,false);
                    effects[0].animating = false;
                    step = 1;
                }
                break;
            case 0:
                if (event == 3) {
                    // The box stays waiting from here until step -1 clears it.
                    effects[0].animating = true;
                    step = -1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (advanceLine(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (advanceLine(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (event == 5) {
                    step = 4;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 4:
                if (playCue(-1)) {
                    step = 5;
                }
                break;
            case 5:
                if (event == 6) {
                    step = 6;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 6:
                if (event == 8) {
                    step = 7;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 7:
                if (advanceDialog(graphics)) {
                    step = 8;
                }
                break;
            case 8:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene209() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        setDialogue(loadDialogue(104, 1));

        setCamera(-56, -177);

        placeHero(1, 168, 328, 4);
        placeHero(2, 198, 328, 4);

        setActorAnimation(5, 9);
        setActorAnimation(6, 10);

        setNarration(new String[]{"Th\u1ecbnh Ung d\u1eabn theo t\u00e0n qu\u00e2n r\u00fat lui."});
    }

    private void playScene199(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 1) {
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (GameUtil.close(graphics)) {
                    setActorVisible(0, false);
                    step = 2;
                }
                break;
            case 2:
                if (showNarration(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.open(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                if (advanceDialog(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.close(graphics)) {
                    setHeroVisible(1, true);
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene211() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        setDialogue(loadDialogue(105, 1));

        setCamera(-65, -210);

        placeHero(1, 182, 550, 5);
        placeHero(2, 160, 570, 5);

        setHeroVisible(1, false);

    }

    private void playScene201(Graphics graphics) {
        switch (step) {
            case 0:
                if (showNarration(graphics)) {
                    narrationActive = false;
                    step = 1;
                }
                break;
            case 1:
                if (GameUtil.open(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    effects[0].animating = true;
                    step = 3;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                // The waiting flag set at step 2 stays set through playCue(1). It is cleared
                // only at step 4, once box 0 is on its last line.
                if (playCue(1)) {
                    step = 4;
                }
                break;
            case 4:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    effects[0].animating = false;
                    step = 5;
                }
                break;

            case 5:
                if (advanceDialog(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }

    private void setupScene213() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        setDialogue(loadDialogue(106, 2));

        setCamera(-65, -210);

        placeHero(1, 182, 435, 5);
        placeHero(2, 160, 455, 5);

        setNarration(new String[]{"Sau khi L\u00fd C\u1ea3nh Long r\u00fat qu\u00e2n, Tri\u1ec3n V\u00e2n b\u01b0\u1edbc \u0111\u1ebfn tr\u01b0\u1edbc m\u1eb7t Chu \u0110\u1ec7, ch\u1eafp tay h\u00e0nh l\u1ec5"});

    }

    private void playScene203(Graphics graphics) {
        switch (step) {
            // Reached only from step 0. Once box 0 is on its last line, this releases its waiting
            // flag and turns layer 1 off before the typing steps.
            case -1:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    effects[0].animating = false;
                    setHeroVisible(1, false);
                    step = 1;
                }
                break;
            case 0:
                if (event == 2) {
                    effects[0].animating = true;
                    step = -1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (advanceLine(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (advanceLine(graphics)) {
                    // Steps 3 and 6 have no case: 2 leads to 4, and 5 leads to 7. Any renumbering
                    // must keep these targets matching existing cases.
                    step = 4;
                }
                break;
            case 4:
                if (GameUtil.close(graphics)) {
                    step = 5;
                    // smsSent is set here and cleared again at step 7 after the next fade.
                    narrationActive = true;
                }
                break;
            case 5:
                if (showNarration(graphics)) {
                    step = 7;
                }
                break;
            // Final step. It never changes step, so once fadeIn returns true this branch,
            // including goTo(21, 1), runs on every later call.
            case 7:
                if (GameUtil.close(graphics)) {
                    narrationActive = false;
                    game.goTo(21,1);
                }
                break;
        }

    }

    private void setupScene215() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        setDialogue(loadDialogue(107, 1));
        setCamera(-242, -640);
        placeHero(1, 232, 835, 7);
        placeHero(2, 212, 845, 7);

    }

    private void playScene205(Graphics graphics) {
        switch (step) {
            case 0:
                if (showNarration(graphics)) {
                    step = 1;
                    narrationActive = false;
                }
                break;
            case 1:
                if (GameUtil.open(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    // This dialog is shown mid-scene, when event 5 arrives, rather than in
                    // enterChallengeScene.
                    setNarration(new String[]{"Y\u00ean v\u01b0\u01a1ng Chu \u0110\u1ec7 d\u1eabn ng\u01b0\u1eddi x\u00f4ng th\u1eb3ng v\u00e0o tr\u1eadn \u0111\u1ecbch."});
                    step = 3;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                if (GameUtil.close(graphics)) {
                    // Hides entries 1 through 7 only. Entry 0 is placed again with placeActor
                    // instead.
                    for (int i = 1; i < 8; i++) {
                        setActorVisible(i, false);
                    }
                    placeActor(0, 182, 360, 4);
                    step = 4;
                }
                break;
            case 4:
                if (showNarration(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.open(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (event == 7) {
                    step = 7;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 7:
                if (moveActorX(8, 360)) {
                    setActorAnimation(0, 7);
                    setActorAnimation(8, 6);
                    step = 8;
                }
                break;
            case 8:
                if (advanceDialog(graphics)) {
                    step = 9;
                }
                break;
            case 9:
                if (GameUtil.close(graphics)) {
                    setHeroVisible(1, true);
                    game.canvas.party.setMember(1,4);
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene219() {
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"5"},
                new int[][]{sprite5}
        );

        game.canvas.party.setMember(0,4);

        setDialogue(loadDialogue(108, 2));

        setCamera(-212, 0);
        placeHero(1, 399, 250, 6);

        setActorVisible(0, true);
        setActorVisible(1, true);

        setNarration(new String[]{"V\u0169 Linh Tuy\u1ebft l\u1ea7n theo d\u1ea5u v\u1ebft c\u1ee7a \u0110\u1ea1o Di\u1ec5n, m\u1ed9t \u0111\u01b0\u1eddng t\u00ecm \u0111\u1ebfn B\u1ea1ch Th\u1ea1ch L\u00e2m"});

        narrationActive = true;

        setHeroVisible(1, false);

        finishSetup();

    }

    private void playScene207(Graphics graphics) {
        // On steps 1 to 6 and 9 this scroll runs on every call, before the switch. scrollBy(-56 -
        // offsetC) is tried first, and scrollBy(offsetC - 56) runs only when that returns true.
        // Both amounts share the -56 base and differ by twice offsetC.
        if (step >= 1 && step <= 6) {
            if (scrollBy(-56 - GameConfig.offsetC)) {
                scrollBy(GameConfig.offsetC - 56);
            }
        }
        if (step == 9) {
            if (scrollBy(-56 - GameConfig.offsetC)) {
                scrollBy(GameConfig.offsetC - 56);
            }
        }

        switch (step) {
            case 0:
                if (event == 2) {
                    // Both boxes are set waiting and rewound to index 0 together. Step 6 clears
                    // both flags in the same call, so the pair is held and released as one.
                    effects[0].animating = true;
                    effects[0].setAnimation(0);
                    effects[1].animating = true;
                    effects[1].setAnimation(0);
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            // Only box 0's position moves these steps on. Box 1 is reset and repositioned
            // alongside it, but its own progress is never checked.
            case 1:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    // Steps 1 and 2 test the same condition, so it must hold on two separate calls
                    // before the boxes move. Steps 3/4 and 5/6 pair up the same way.
                    step = 2;
                }
                break;
            case 2:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    effects[0].setAnimation(0);
                    effects[1].setAnimation(0);
                    // First new placement puts the boxes at x 94 and 154, 60 apart, at y 168. Step
                    // 4 later moves them to x 114 and 134, 20 apart, at y 163.
                    effects[0].setPosition(94, 168);
                    effects[1].setPosition(154, 168);
                    step = 3;
                }
                break;
            case 3:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    step = 4;
                }
                break;
            case 4:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    effects[0].setAnimation(0);
                    effects[1].setAnimation(0);
                    effects[0].setPosition(114, 163);
                    effects[1].setPosition(134, 163);
                    step = 5;
                }
                break;
            case 5:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    step = 6;
                }
                break;
            case 6:
                if (effects[0].frame == effects[0].frameCount() - 1) {
                    effects[0].animating = false;
                    effects[1].animating = false;
                    step = 7;
                }
                break;
            case 7:
                // Step 7 waits on nothing. It scrolls by -56 once and moves on, so the next call
                // is already at step 8.
                scrollBy(-56);
                step = 8;
                break;

            case 8:
                if (event == 4) {
                    step = 9;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 9:
                // Step 9 has already scrolled above this switch, so the call on which event 5
                // arrives scrolls twice.
                if (event == 5) {
                    scrollBy(-56);
                    step = 10;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 10:
                if (advanceDialog(graphics)) {
                    step = 11;
                }
                break;

            case 11:
                if (GameUtil.close(graphics)) {
                    this.sceneDone = true;
                    this.chapterDone = true;
                }
                break;
        }
    }

    private void setupScene223() {
        setNarration(new String[]{"V\u0169 Linh Tuy\u1ebft li\u1ec1u m\u1ea1ng \u0111\u00e1nh lui Chu Cao To\u1ea1i, tho\u00e1t kh\u1ecfi c\u1ed5 m\u1ed9"});
        narrationActive = true;
    }

    private void playScene209(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 2) {
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                if (GameUtil.close(graphics)) {
                    // Hides entries 4 through 8; entries 0 to 3 keep their visibility.
                    for (int i = 4; i < 9; i++) {
                        setActorVisible(i, false);
                    }
                    step = 2;
                }
                break;
            case 2:
                if (showNarration(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.open(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                if (advanceDialog(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                }
                break;
        }
    }

    private void setupScene221() {
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"5"},
                new int[][]{sprite5}
        );

        setDialogue(loadDialogue(109, 2));

        placeHero(1, 120, 206, 5);
        finishSetup();

        setHeroVisible(1, false);

    }

    private void playScene211(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 4) {
                    // Layer 1 is turned off in enterFinaleScene and switched back on only when
                    // event 4 arrives.
                    setHeroVisible(1, true);
                    step = 1;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 1:
                // Actor 2's result is ignored. Only actor 1 reaching 445 sets both frames and
                // moves the step on.
                moveHeroY(2, 465);

                if (moveHeroY(1, 445)) {
                    setHeroAnimation(1, 5);
                    setHeroAnimation(2, 5);
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    setActorAnimation(1, 4);
                    setActorAnimation(2, 4);
                    step = 3;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 3:
                if (hasTimedOut(10)) {
                    step = 4;
                }
                break;
            case 4:
                if (advanceDialog(graphics)) {
                    step = 5;
                }
                break;

            case 5:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
                break;
        }
    }



/**
 * Each cutscene is an initCutsceneN and updateCutsceneN pair. The update method is a step machine
 * on the inherited step field. A step only moves on when its condition holds, so a step whose
 * condition never becomes true holds the cutscene there. The row passed to loadSprites for a given
 * name ("1", "2", "3", "5") is the same in every cutscene, so a change to one row must be repeated
 * wherever that name is loaded.
 */

	/**
	 * Written only by initCutscene3, from the inventory check on the last ItemTable index. When
	 * true, that cutscene shows text line 59 and loads the "jianTeXiao" effect at 313, 670. When
	 * false, it shows line 60 only.
	 */

	private void setupScene117() {
		loadSprites(new String[] { "1", "5" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		game.canvas.party.setMember(1, 4);
		setDialogue(loadDialogue(57, 1));
		setCamera(-167, -556);
		placeHero(1, 298, 695, 5);
		placeHero(2, 322, 695, 5);
	}

	private void playScene109(Graphics g) {
		switch (step) {
		case 0:
			// On the call where event matches, updateSprites is skipped and only the transition
			// runs. Every event wait below works the same way.
			if (event != 6) {
				advanceDialog(g);
			} else {
				setHeroVisible(1, true);
				setHeroVisible(2, true);
				step = 1;
			}
			break;
		case 1:
			// The result for sprite 1 is ignored, and only sprite 2 reaching 251 advances the
			// step. Once the step changes, sprite 1 is no longer driven toward 251, wherever it
			// is.
			moveHeroX(1, 251);
			if (moveHeroX(2, 251)) {
				setHeroAnimation(1, 6);
				setHeroAnimation(2, 6);
				step = 2;
			}
			break;
		case 2:
			if (hasTimedOut(15)) {
				setActorAnimation(0, 7);
				step = 3;
			}
			break;
		case 3:
			if (event != 9) {
				advanceDialog(g);
			} else {
				setActorAnimation(0, 6);
				step = 4;
			}
			break;
		case 4:
			if (advanceDialog(g)) {
				step = 5;
			}
			break;
		case 5:
			// The last step has no transition. The body of this branch therefore runs again on
			// every call for which fadeOut returns true, not just once. The same holds for the
			// final fadeOut step of every cutscene here.
			if (GameUtil.close(g)) {
				sceneDone = true;
				chapterDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene119() {
		loadSprites(new String[] { "1", "5" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		setDialogue(loadDialogue(58, 2));
		setCamera(-95, -51);
		placeHero(1, 232, 233, 5);
		placeHero(2, 202, 233, 5);
	}

	private void playScene111(Graphics g) {
		switch (step) {
		case 0:
			if (event != 10) {
				advanceDialog(g);
			} else {
				step = 1;
			}
			break;
		case 1:
			if (playCue(1)) {
				step = 2;
			}
			break;
		case 2:
			if (playCue(0)) {
				step = 3;
				setHeroAnimation(2, 8);
				setHeroAnimation(1, 5);
				setHeroAnimation(3, 7);
			}
			break;
		case 3:
			if (event != 13) {
				advanceDialog(g);
			} else {
				step = 4;
				effects[0].animating = true;
				effects[0].setAnimation(0);
			}
			break;
		case 4:
			// Advances on the call where the message box, started in case 3 with setAction(0), is
			// on its last frame.
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 5;
				effects[0].animating = false;
				setHeroVisible(2, false);
			}
			break;
		case 5:
			if (event != 16) {
				advanceDialog(g);
			} else {
				step = 6;
			}
			break;
		case 6:
			// One-shot step. It sets the frame and moves on without updating sprites on this call.
			setHeroAnimation(1, 6);
			step = 7;
			break;
		case 7:
			if (advanceDialog(g)) {
				step = 8;
			}
			break;
		case 8:
			if (GameUtil.close(g)) {
				game.canvas.party.setMember(1, 4);
				game.canvas.party.removeMember(2);
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupSceneMinus97() {
		int[] spriteRect = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
		loadSprites(new String[] { "1" }, new int[][] { spriteRect });
		finished = SkillBook.hasTypeOneSkill(ChapterData.items.length - 1, true);
		if (finished) {
			setDialogue(loadDialogue(59, 1));
			boolean[] initialFrames = new boolean[1];
			loadEffects(new String[] { "jianTeXiao" },
					new int[][] { { 313, 670 } }, initialFrames);
		} else {
			setDialogue(loadDialogue(60, 1));
		}
		setCamera(-167, -556);
		placeHero(1, 298, 695, 5);
		placeHero(2, 322, 695, 5);
	}

	private void playScene113(Graphics g) {
		switch (step) {
		case 0:
			if (event != 2) {
				advanceDialog(g);
			} else {
				step = 1;
			}
			break;
		case 1:
			// Sprite 1 gets frame 5 on every call after it arrives, but only sprite 2's arrival
			// advances the step. There is no case 2: the step goes from 1 straight to 3.
			if (moveHeroY(1, 695)) {
				setHeroAnimation(1, 5);
			}
			if (moveHeroY(2, 695)) {
				setHeroAnimation(2, 5);
				step = 3;
			}
			break;
		case 3:
			if (event != 11) {
				advanceDialog(g);
			} else {
				effects[0].animating = true;
				effects[0].setAnimation(0);
				step = 4;
			}
			break;
		case 4:
			// Cases 4 and 5 test the same last-frame condition. If the message box frame has not
			// moved since case 4 set the actor's action, case 5 passes on the very next call.
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 5;
				setActorVisible(0, true);
				game.storyNpcs.sprites[0].setAnimation(6);
			}
			break;
		case 5:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				effects[0].animating = false;
				step = 6;
			}
			break;
		case 6:
			if (hasTimedOut(30)) {
				game.storyNpcs.sprites[0].setAnimation(4);
				step = 7;
			}
			break;
		case 7:
			if (advanceDialog(g)) {
				step = 8;
			}
			break;
		case 8:
			// Because this is the final step, addSprite here is repeated on every call for which
			// fadeOut returns true.
			if (GameUtil.close(g)) {
				placeHero(1, 282, 690, 5);
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene121() {
		loadSprites(new String[] { "1" }, new int[][] { { 117, 206, -80, 75,
				37, 75, 62, 51, 4 } });
		setDialogue(loadDialogue(61, 1));
		setCamera(-167, -556);
		placeHero(1, 298, 695, 5);
		placeHero(2, 322, 695, 5);
	}

	private void playScene115(Graphics g) {
		switch (step) {
		case 0:
			// Sprite 2's result is ignored, and sprite 1 reaching 578 ends the step. After that,
			// sprite 2 is no longer driven toward 600.
			moveHeroX(2, 600);
			if (moveHeroX(1, 578)) {
				step = 1;
				setHeroAnimation(1, 5);
				setHeroAnimation(2, 5);
			}
			break;
		case 1:
			// Only sprite 2 moves in this step. Both sprites then move to 105 in case 2.
			if (moveHeroY(2, 170)) {
				step = 2;
			}
			break;
		case 2:
			moveHeroY(1, 105);
			if (moveHeroY(2, 105)) {
				setHeroAnimation(1, 5);
				setHeroAnimation(2, 5);
				step = 3;
			}
			break;
		case 3:
			if (hasTimedOut(5)) {
				effects[0].animating = false;
				step = 4;
			}
			break;
		case 4:
			if (event != 1) {
				advanceDialog(g);
			} else {
				setHeroAnimation(1, 7);
				setHeroAnimation(2, 6);
				step = 5;
			}
			break;
		case 5:
			if (advanceDialog(g)) {
				step = 6;
			}
			break;
		case 6:
			if (GameUtil.close(g)) {
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene123() {
		loadSprites(new String[] { "1", "5", "2" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 },
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 } });
		game.canvas.party.setMember(1, 1);
		setDialogue(loadDialogue(62, 2));
		placeHero(1, 110, 277, 5);
		placeHero(2, 121, 165, 5);
		setHeroVisible(2, false);
		setActorVisible(0, true);
		setHeroAnimation(2, 8);
		// The arrays given to loadSpritesWithFlags are parallel: one name, one position row and
		// one flag. Their lengths must stay equal.
		boolean[] initialFrames = new boolean[1];
		int[] spriteRect = new int[] { 121, 165 };
		loadEffects(new String[] { "jianTeXiao" },
				new int[][] { spriteRect }, initialFrames);
		finishSetup();
	}

	private void playScene117(Graphics g) {
		switch (step) {
		case 0:
			if (advanceDialog(g)) {
				step = 1;
			}
			break;
		case 1:
			if (GameUtil.close(g)) {
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene125() {
		game.canvas.party.setMember(2, 2);
		loadSprites(new String[] { "1", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(63, 1));
		setCamera(0, 0);
		placeHero(1, 96, 175, 7);
		placeHero(2, 113, 205, 5);
		placeHero(3, 130, 175, 6);
		finishSetup();
	}

	private void playScene119(Graphics g) {
		switch (step) {
		case 0:
			if (event == 6) {
				step = 1;
			} else {
				advanceDialog(g);
			}
			break;
		case 1:
			if (moveActorX(0, 257)) {
				step = 2;
			}
			break;
		case 2:
			if (moveActorX(0, 233)) {
				step = 3;
			}
			break;
		case 3:
			if (moveActorX(0, 360)) {
				step = 4;
			}
			break;
		case 4:
			if (hasTimedOut(40)) {
				step = 5;
			}
			break;
		case 5:
			if (moveActorX(0, 257)) {
				step = 6;
			}
			break;
		case 6:
			if (moveActorY(0, 186)) {
				step = 7;
			}
			break;
		case 7:
			if (moveActorX(0, 217)) {
				setActorAnimation(0, 4);
				step = 8;
			}
			break;
		case 8:
			if (advanceDialog(g)) {
				step = 9;
			}
			break;
		case 9:
			if (GameUtil.close(g)) {
				game.storyNpcs.sprites[0].animating = true;
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene127() {
		loadSprites(new String[] { "1", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(64, 2));
		setCamera(0, 0);
		placeHero(1, 96, 175, 5);
		placeHero(2, 113, 205, 5);
		placeHero(3, 130, 175, 5);
		setActorAnimation(0, 8);
		setActorAnimation(2, 9);
	}

	private void playSceneMinus97(Graphics g) {
		switch (step) {
		case 0:
			if (advanceDialog(g)) {
				step = 1;
			}
			break;
		case 1:
			if (GameUtil.close(g)) {
				sceneDone = true;
				placeHero(1, 308, 795, 4);
				StoryProgress.value = -99;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene131() {
		int[] spriteRect = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
		loadSprites(new String[] { "1", "2" }, new int[][] { spriteRect,
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 } });
		setDialogue(loadDialogue(65, 2));
		setCamera(-470, 0);
		placeHero(1, 600, 162, 4);
		placeHero(2, 623, 153, 4);
		placeHero(3, 577, 153, 4);
	}

	private void playSceneMinus97Finished(Graphics g) {
		switch (step) {
		case 0:
			if (event == 2) {
				effects[0].animating = true;
				effects[0].setAnimation(0);
				step = 1;
			} else {
				advanceDialog(g);
			}
			break;
		case 1:
			// Cases 1 to 4 all test the same last-frame condition with nothing done in between.
			// They pass on consecutive calls unless the message box frame leaves its last frame
			// between them.
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 2;
			}
			break;
		case 2:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 3;
			}
			break;
		case 3:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 4;
			}
			break;
		case 4:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				effects[0].animating = false;
				step = 5;
			}
			break;
		case 5:
			if (hasTimedOut(20)) {
				step = 6;
			}
			break;
		case 6:
			if (advanceDialog(g)) {
				step = 7;
			}
			break;
		case 7:
			if (GameUtil.close(g)) {
				sceneDone = true;
				setHeroAnimation(1, 5);
				StoryProgress.value = 121;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene133() {
		loadSprites(new String[] { "1", "2", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(66, 2));
		setCamera(-12, 0);
		placeHero(1, 112, 184, 5);
		placeHero(3, 152, 184, 5);
		placeHero(2, 132, 210, 5);
		narrationActive = true;
		finishSetup();
		setNarration(new String[] { "M\u1ecdi ng\u01b0\u1eddi c\u00f9ng nhau tr\u1edf v\u1ec1 Y\u00ean V\u01b0\u01a1ng ph\u1ee7" });
		setActorAnimation(0, 8);
	}

	private void playScene121(Graphics g) {
		switch (step) {
		case 0:
			if (advanceDialog(g)) {
				step = 1;
			}
			break;
		case 1:
			if (GameUtil.close(g)) {
				sceneDone = true;
				placeHero(1, 308, 795, 4);
				StoryProgress.value = -99;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene135() {
		game.canvas.party.setMember(0, 2);
		game.canvas.party.removeMember(1);
		game.canvas.party.removeMember(2);
		loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81,
				39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(67, 1));
		setCamera(-12, 0);
		placeHero(1, 132, 204, 5);
		narrationActive = true;
		setNarration(new String[] { "V\u00e0i ng\u00e0y sau..." });
		setActorAnimation(0, 8);
		// Restore every party member to full health and mana
		for (int i = 0; i < PlayerStats.hp.length; i++) {
			PlayerStats.hp[i] = PlayerStats.maxHp(i);
			PlayerStats.mp[i] = PlayerStats.maxMp(i);
		}
	}

	private void playScene123(Graphics g) {
		switch (step) {
		case 0:
			// The Y result for sprite 1 is ignored, and moveActorY(0, 211) alone decides when
			// the step ends.
			moveHeroY(1, 211);
			if (moveActorY(0, 211)) {
				setHeroAnimation(1, 5);
				setActorAnimation(0, 5);
				step = 1;
			}
			break;
		case 1:
			if (hasTimedOut(20)) {
				effects[0].animating = true;
				effects[0].setAnimation(0);
				step = 2;
			}
			break;
		case 2:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				setHeroVisible(2, true);
				step = 3;
			}
			break;
		case 3:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				effects[0].animating = false;
				step = 4;
			}
			break;
		case 4:
			if (event == 2) {
				step = 5;
			} else {
				advanceDialog(g);
			}
			break;
		case 5:
			if (moveHeroX(1, 83)) {
				step = 6;
			}
			break;
		case 6:
			if (moveHeroY(1, 116)) {
				step = 7;
			}
			break;
		case 7:
			if (moveHeroX(1, 120)) {
				setHeroAnimation(1, 5);
				step = 8;
			}
			break;
		case 8:
			if (event == 3) {
				step = 9;
			} else {
				advanceDialog(g);
			}
			break;
		case 9:
			if (moveHeroX(1, 83)) {
				step = 10;
			}
			break;
		case 10:
			if (moveHeroY(1, 208)) {
				step = 11;
			}
			break;
		case 11:
			if (moveHeroX(1, 105)) {
				setHeroAnimation(1, 5);
				step = 12;
			}
			break;
		case 12:
			if (event == 5) {
				effects[0].animating = true;
				effects[0].setAnimation(0);
				step = 13;
			} else {
				advanceDialog(g);
			}
			break;
		case 13:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 14;
			}
			break;
		case 14:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				step = 15;
				setHeroAnimation(2, 4);
			}
			break;
		case 15:
			if (effects[0].frame == effects[0].frameCount() - 1) {
				effects[0].animating = false;
				step = 16;
			}
			break;
		case 16:
			if (event == 13) {
				setActorAnimation(0, 6);
				step = 17;
			} else {
				advanceDialog(g);
			}
			break;
		case 17:
			if (event == 14) {
				setHeroAnimation(1, 7);
				step = 18;
			} else {
				advanceDialog(g);
			}
			break;
		case 18:
			if (event == 19) {
				step = 19;
			} else {
				advanceDialog(g);
			}
			break;
		case 19:
			if (playCue(0)) {
				step = 20;
			}
			break;
		case 20:
			if (hasTimedOut(5)) {
				setHeroAnimation(1, 5);
				step = 21;
			}
			break;
		case 21:
			if (advanceDialog(g)) {
				step = 22;
			}
			break;
		case 22:
			if (GameUtil.close(g)) {
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene137() {
		int[] spriteRect = new int[] { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
		loadSprites(new String[] { "3" }, new int[][] { spriteRect });
		setDialogue(loadDialogue(68, 1));
		setCamera(-226, 0);
		placeHero(1, 347, 220, 5);
		narrationActive = true;
	}

	private void playScene125(Graphics g) {
		switch (step) {
		case 0:
			if (event != 4) {
				advanceDialog(g);
			} else {
				setHeroAnimation(1, 5);
				setHeroAnimation(3, 5);
				step = 1;
			}
			break;
		case 1:
			// Waits for sprites 1, 0 and 2 to go idle, in that order. A sprite that is already
			// idle when its turn comes lets its step pass on the first call.
			if (playCue(1)) {
				step = 2;
			}
			break;
		case 2:
			if (playCue(0)) {
				step = 3;
			}
			break;
		case 3:
			if (playCue(2)) {
				step = 4;
			}
			break;
		case 4:
			if (hasTimedOut(5)) {
				step = 5;
			}
			break;
		case 5:
			if (advanceDialog(g)) {
				step = 6;
			}
			break;
		case 6:
			if (GameUtil.close(g)) {
				sceneDone = true;
				chapterDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene139() {
		loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81,
				39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(69, 2));
		setCamera(-226, 0);
		placeHero(1, 347, 198, 5);
		finishSetup();
	}

	private void playScene127(Graphics g) {
		switch (step) {
		case 0:
			if (event != 5) {
				advanceDialog(g);
			} else {
				setHeroAnimation(3, 6);
				step = 1;
			}
			break;
		case 1:
			if (hasTimedOut(5)) {
				step = 2;
			}
			break;
		case 2:
			if (event != 6) {
				advanceDialog(g);
			} else {
				setHeroAnimation(1, 7);
				step = 3;
			}
			break;
		case 3:
			if (advanceDialog(g)) {
				step = 4;
			}
			break;
		case 4:
			if (GameUtil.close(g)) {
				sceneDone = true;
			}
			break;
		default:
			break;
		}
	}

	private void setupScene143() {
		loadSprites(new String[] { "3", "5" }, new int[][] {
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		setDialogue(loadDialogue(70, 2));
		setCamera(-158, -300);
		placeHero(1, 280, 520, 5);
		loadEffects(new String[] { "dajixiaoguo" },
				new int[][] { { 272, 680 } }, new boolean[] { true });
		int[] spriteRect = new int[3];
		spriteRect[1] = 282;
		spriteRect[2] = 500;
		boolean[] initialFrames = new boolean[1];
		setEffectLayout(new int[][] { spriteRect },
				new boolean[][] { initialFrames });
		setNarration(new String[] { "C\u00e1c binh s\u0129 v\u00e0 gi\u00e1o \u0111\u1ed3 B\u1ea1ch Li\u00ean r\u1eddi \u0111i" });
		finishSetup();
	}

	private void playScene131(Graphics g) {
		switch (step) {
		// This step is reached only from case 1, after the fade-out finishes. Sprites are hidden
		// and repositioned while the screen is faded, and case 2 then fades back in.
		case -1:
			if (event == 5) {
				setPartVisible(3, 0, false);
				setPartVisible(4, 0, false);
				setPartVisible(4, 1, false);
				setHeroPosition(1, 600, 175);
				setHeroPosition(2, 617, 190);
				setHeroPosition(3, 583, 190);
				setHeroAnimation(1, 5);
				setHeroAnimation(2, 5);
				setHeroAnimation(3, 5);
				step = 2;
				// saveName was set true by case 1 and is cleared here once the new layout is in
				// place.
				narrationActive = false;
			} else {
				advanceDialog(g);
			}
			break;
		case 0:
			if (event == 4) {
				step = 1;
			} else {
				advanceDialog(g);
			}
			break;
		case 1:
			if (GameUtil.close(g)) {
				narrationActive = true;
				step = -1;
			}
			break;
		case 2:
			if (GameUtil.open(g)) {
				step = 3;
			}
			break;
		case 3:
			if (event == 12) {
				setActorAnimation(2, 5);
				step = 4;
			} else {
				advanceDialog(g);
			}
			break;
		case 4:
			if (event == 16) {
				setActorAnimation(2, 4);
				step = 5;
			} else {
				advanceDialog(g);
			}
			break;
		case 5:
			if (hasTimedOut(5)) {
				step = 6;
			}
			break;
		case 6:
			if (advanceDialog(g)) {
				step = 7;
			}
			break;
		case 7:
			if (GameUtil.close(g)) {
				// Leaves through gotoScene(11, 1). Cutscene 14 ends the same way, and cutscene 15
				// goes to scene 15.
				game.goTo(11, 1);
			}
			break;
		default:
			break;
		}
	}

	private void setupScene145() {
		loadSprites(new String[] { "5", "3" }, new int[][] {
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(71, 1));
		setCamera(-314, -642);
		placeHero(1, 431, 892, 5);
		placeHero(2, 460, 892, 5);
	}

	private void playScene133(Graphics g) {
		switch (step) {
		case 0:
			// Waits for isFadeFinished, then clears saveName before fading in. Cutscene 15 starts
			// the same way.
			if (showNarration(g)) {
				step = 1;
				narrationActive = false;
			}
			break;
		case 1:
			if (GameUtil.open(g)) {
				step = 2;
			}
			break;
		case 2:
			if (event == 1) {
				setHeroAnimation(3, 6);
				step = 3;
			} else {
				advanceDialog(g);
			}
			break;
		case 3:
			if (event == 2) {
				setHeroAnimation(1, 7);
				step = 4;
			} else {
				advanceDialog(g);
			}
			break;
		case 4:
			if (event == 3) {
				setHeroAnimation(1, 5);
				setHeroAnimation(3, 5);
				step = 5;
			} else {
				advanceDialog(g);
			}
			break;
		case 5:
			if (event == 4) {
				setActorAnimation(3, 5);
				step = 6;
			} else {
				advanceDialog(g);
			}
			break;
		case 6:
			if (event == 8) {
				setActorAnimation(3, 4);
				step = 7;
			} else {
				advanceDialog(g);
			}
			break;
		case 7:
			if (hasTimedOut(5)) {
				step = 8;
			}
			break;
		case 8:
			if (event == 11) {
				setActorAnimation(4, 5);
				step = 9;
			} else {
				advanceDialog(g);
			}
			break;
		case 9:
			if (event == 12) {
				setActorAnimation(4, 4);
				step = 10;
			} else {
				advanceDialog(g);
			}
			break;
		case 10:
			if (advanceDialog(g)) {
				step = 11;
			}
			break;
		case 11:
			if (GameUtil.close(g)) {
				game.goTo(11, 1);
			}
			break;
		default:
			break;
		}
	}

	private void setupScene147() {
		int[] spriteRect = new int[] { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
		loadSprites(new String[] { "5", "3" }, new int[][] { spriteRect,
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		setDialogue(loadDialogue(72, 1));
		setCamera(-388, 0);
		placeHero(1, 505, 180, 5);
		placeHero(2, 537, 180, 5);
		finishSetup();
	}

	private void playScene135(Graphics g) {
		switch (step) {
		case 0:
			if (showNarration(g)) {
				step = 1;
				narrationActive = false;
			}
			break;
		case 1:
			if (GameUtil.open(g)) {
				step = 2;
			}
			break;
		case 2:
			if (event == 1) {
				step = 3;
			} else {
				advanceDialog(g);
			}
			break;
		case 3:
			if (moveHeroY(1, 180)) {
				setHeroAnimation(1, 5);
				step = 4;
			}
			break;
		case 4:
			if (hasTimedOut(5)) {
				step = 5;
			}
			break;
		case 5:
			if (advanceDialog(g)) {
				step = 6;
			}
			break;
		case 6:
			if (GameUtil.close(g)) {
				game.goTo(15, 1);
			}
			break;
		default:
			break;
		}
	}


// Scripted story scenes: each scene has a setup method and a per-frame step machine driven by "step".
	
	private void setupScene149()
	{
		String resources[] = {"5", "3"};
		// Row i of compressedInstances goes with resources[i]. Every stage keeps the same pairing:
		// the 125 row with "5", 131 with "3", 117 with "1", 105 with "2" and 128 with "4".
		// Reordering one array means reordering the other.
		int compressedInstances[][] =
		{
			{
				125, 206, -89, 70, 36, 70, 51, 48, 4
			}, {
				131, 206, -92, 81, 39, 81, 56, 44, 4
			}
		};
		
		loadSprites(resources, compressedInstances);
		setDialogue(loadDialogue(73, 1));
		setCamera(-388, 0);
		placeHero(1, 505, 165, 5);
		placeHero(2, 537, 165, 5);
		
		setActorAnimation(0, 8);
		setActorAnimation(1, 8);
		setActorAnimation(2, 9);
		
		setNarration(new String[]
		{	
			"Nói xong, Triển Vân và Vũ Linh Tuyết vội vàng giấu xác các giáo đồ Bạch Liên ngoài động"
		});
	}
	
	/**
	 * Called once per frame. Each case does one step and changes step only when that step reports
	 * done, so the scene moves at most one step per call. Here step 0 leads to -1, and -1 leads
	 * to 1.
	 */
	private void playScene137(Graphics graphics)
	{
		switch(step)
		{
		case -1:
		{
			if(GameUtil.open(graphics) == true) step = 1;
			
			break;
		}
		
		case 0:
		{
			// The line test comes before runDialogue, so once event reaches 1 no more
			// dialogue runs in this step. The same pattern splits every dialogue below at a
			// chosen line.
			if(event == 1)
			{
				narrationActive = false;
				step = -1;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			// Both actors move in the same frames, but only actor 0 reaching 180 moves on to step
			// 2.
			moveActorY(1, 180);
			
			if(moveActorY(0, 180) == true)
			{
				setActorAnimation(0, 4);
				setActorAnimation(1, 4);
				setHeroAnimation(1, 5);
				step = 2;
			}
			
			break;
		}
		
		case 2:
		{
			if(event == 2) step = 3;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 3:
		{
			moveActorY(1, 160);
			
			// As in step 1, only actor 0 reaching 160 decides when step 4 starts.
			if(moveActorY(0, 160) == true)
			{
				setActorAnimation(0, 5);
				setActorAnimation(1, 5);
				step = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(event == 3) step = 5;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 5:
		{
			if(moveHeroX(1, 198) == true)
			{
				setHeroAnimation(1, 5);
				step = 6;
			}
			
			break;
		}
		
		case 6:
		{
			if(hasTimedOut(15) == true) step = 7;
			
			break;
		}
		
		case 7:
		{
			if(advanceDialog(graphics) == true)
			{
				setActorAnimation(0, 4);
				setActorAnimation(1, 4);
				step = 8;
			}
			
			break;
		}

		case 8:
		{
			// The flags are set on every frame the fade reports done. State stays at 8.
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
				chapterDone = true;
			}
			
			break;
		}	
		
		default: break;
		}
	}
	
	private void setupScene151()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		// The same two actors as stage 12, but with "3" listed first. The animation rows are
		// swapped to keep each row with its resource.
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadSprites(resources, bossAnims);
		setDialogue(loadDialogue(74, 2));
		setCamera(0, 0);
		placeHero(1, 112, 170, 5);
		placeHero(2, 150, 170, 5);
		
		setHeroVisible(1, false);
		setHeroVisible(2, false);
		
		finishSetup();
	}
	
	private void playScene139(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 14) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(playCue(2) == true) step = 2;
			
			break;
		}
		
		case 2: 
		{
			if(playCue(3) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			if(event == 15)
			{
				setHeroAnimation(1, 4);
				step = 4;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 4:
		{
			if(event == 17) step = 5;
			else advanceDialog(graphics);
			
			break;
		}
		
		// Actors 2 and 3 walk together, and only actor 3 reaching 387 gates step 6.
		case 5:
		{
			moveActorX(2, 307);
			if(moveActorX(3, 387) == true) step = 6;
			
			break;
		}
		
		case 6:
		{
			moveActorY(2, 160);
			if(moveActorY(3, 160) == true)
			{
				setActorAnimation(2, 7);
				setActorAnimation(3, 6);
				step = 7;
			}
			
			break;
		}
		
		case 7:
		{
			if(GameUtil.close(graphics) == true)
			{
				narrationActive = true;
				step = 8;
			}
			
			break;
		}
		
		case 8:
		{
			// Actors 0 to 3 are hidden while blackScreen covers the view. blackScreen is cleared
			// only after that, so the fade-in in step 9 opens on the emptied scene.
			if(event == 18)
			{
				for(int i = 0; i < 4; i++) setActorVisible(i, false);
				step = 9;
				narrationActive = false;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 9:
		{
			if(GameUtil.open(graphics) == true) step = 10;
			
			break;
		}
		
		case 10:
		{
			if(advanceDialog(graphics) == true) step = 11;
			
			break;
		}
		
		case 11:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene153()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadSprites(resources, bossAnims);
		setDialogue(loadDialogue(75, 1));
		setCamera(0, 0);
		placeHero(1, 112, 170, 5);
		placeHero(2, 150, 170, 5);
		
		// The three arrays are parallel: index i of texts, positions and invisbilities describes
		// one effect. Each positions row holds two coordinates, matching the two-number placement
		// used for actors.
		boolean invisbilities[] = {false, false};
		int positions1[] = {112, 115};
		int positions2[] = {150, 145};
		int positions[][] = {positions1, positions2};
		String texts[] = {"texiao", "dajixiaoguo"};
		loadEffects(texts, positions, invisbilities);
		 
		finishSetup();
	}
	
	private void playScene143(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 10) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(drawCaption(graphics) == true) step = 2;
			
			break;
		}
		
		case 2:
		{
			if(drawCaption(graphics) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			// The animation is started and effect 0 shown in a single frame, and step 4 does the
			// waiting. For example, with a 6-frame animation step 4 moves on when frame is 5.
			effects[0].setAnimation(0);
			setPartVisible(0, 0, true);
			step = 4;
			
			break;
		}
		
		case 4:
		{
			// wait until the animation reaches its last frame
			if(effects[0].frame == effects[0].frameCount() - 1)
			{
				// These run only after the last frame is reached, so the effect stays visible for
				// the whole animation.
				setPartPosition(2, 0, 282, 475);
				setPartVisible(0, 0, false);
				setActorAnimation(2, 9);
				step = 5;
			}
			
			break;
		}
		
		case 5:
		{
			if(event == 11)
			{
				step = 6;
				setHeroAnimation(1, 4);
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 6:
		{
			if(hasTimedOut(5) == true) step = 7;
			
			break;
		}
		
		case 7:
		{
			if(event == 14)
			{
				step = 8;
				setHeroAnimation(1, 5);
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 8:
		{
			if(event == 28) step = 9;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 9:
		{
			if(GameUtil.close(graphics) == true)
			{
				// This runs only once the screen is fully faded out, so hiding actors 2 to 5 and 0
				// and moving actor 1 are not seen. The narration in step 10 and the fade-in in
				// step 11 follow.
				for(int i = 2; i < 6; i++) setActorVisible(i, false);
			
				setActorVisible(0, false);
				setHeroPosition(1, 280, 485);
				step = 10;
			}
			
			break;
		}
		
		case 10:
		{
			if(showNarration(graphics) == true) step = 11;
			
			break;
		}
			
		case 11:
		{
			if(GameUtil.open(graphics) == true) step = 12;
			
			break;
		}
		
		case 12:
		{
			if(advanceDialog(graphics) == true) step = 13;
			
			break;
		}
		
		case 13:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
				// Party slot 2 is assigned after the final fade, on the same frame sceneFinished
				// is set.
				game.canvas.party.setMember(1, 4);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene155()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadSprites(resources, bossAnims);
		setDialogue(loadDialogue(76, 1));
		setCamera(0, 0);
		placeHero(1, 122, 170, 5);
		placeHero(2, 150, 170, 5);
		
		// There is a single effect here, so each parallel array has exactly one entry.
		boolean invisbilities[] = {false};
		int positions1[] = {122, 195};
		int positions[][] = {positions1};
		String texts[] = {"dajixiaoguo"};
		loadEffects(texts, positions, invisbilities);

		finishSetup();
	}
	
	private void playScene145(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(advanceDialog(graphics) == true) step = 1;
			
			break;
		}
		
		case 1:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene157()
	{
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim1, bossAnim2, bossAnim3};
		String resources[] = {"5", "3", "1"};
		
		loadSprites(resources, bossAnims);		
		setDialogue(loadDialogue(77, 2));
		setCamera(0, 0);
		placeHero(1, 148, 127, 4);
		placeHero(2, 133, 107, 4);
		
		// The scene starts behind a black screen. This method only sets the narration text, and
		// the dialogue is left to the update.
		narrationActive = true;

		setNarration(new String[]
		{
			"Sau khi Triển Vân ngất xỉu, Vũ Linh Tuyết đỡ lấy thân thể bất tỉnh của chàng trở về phòng bên trong Yên Vương phủ.",
			"Vài ngày sau..." 
		});
	}
	
	private void playScene147(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 1) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(playCue(1) == true) step = 2;
	
			break;
		}
		
		case 2:
		{
			if(playCue(2) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			if(playCue(0) == true) step = 4;
			
			break;
		}
		
		case 4: 
		{
			if(advanceDialog(graphics) == true) step = 5;
			
			break;
		}
		
		case 5:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
				chapterDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene159()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3};
		String resources[] = {"1"};
		
		loadSprites(resources, bossAnims);
		
		// Party slots 1 and 2 are assigned during setup, before the scene is loaded.
		game.canvas.party.setMember(0, 0);
		game.canvas.party.setMember(1, 1);
		
		setDialogue(loadDialogue(78, 1));
		setCamera(-12, 0);
		placeHero(1, 132, 184, 5);
		placeHero(2, 150, 204, 5);
		
		narrationActive = true;

		setNarration(new String[]
		{
			"Đúng lúc Triển Vân và Vũ Linh Tuyết đang trò chuyện, Vạn Ngọc theo chân Chu Cao Xí bước vào đại điện"
		});
		
		setActorAnimation(0, 8);
	}
	
	private void playScene149(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 3) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(GameUtil.close(graphics) == true) step = 2;
			
			break;
		}
		
		case 2:
		{
			if(showNarration(graphics) == true)
			{
				step = 3;
				narrationActive = true;
			}
			
			break;
		}
		
		case 3:
		{
			if(advanceDialog(graphics) == true)
			{
				// Actors 1 and 2 are placed again as the scene ends, on the same frame blackScreen
				// is cleared and sceneFinished is set.
				placeHero(1, 505, 180, 5);
				placeHero(2, 533, 180, 5);
				narrationActive = false;
				sceneDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene161()
	{
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2};
		String resources[] = {"1", "2"};
		
		loadSprites(resources, bossAnims);
		setDialogue(loadDialogue(79, 1));
		setCamera(-682, -49);
		placeHero(1, 731, 216, 7);
		placeHero(2, 711, 236, 7);
		
		setActorVisible(0, true);
		
		narrationActive = true;

		setNarration(new String[]
		{
			"Vạn Ngọc cùng Dương Anh dạo chơi một lúc trong thành Bắc Bình"
		});
		
		// The loop is bounded by baseValues.length but also indexes extraValues. extraValues must
		// therefore be at least as long, or this throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < PlayerStats.hp.length; i++)
		{
			PlayerStats.hp[i] = PlayerStats.maxHp(i);
			PlayerStats.mp[i] = PlayerStats.maxMp(i);
		}
	}
	
	private void playScene151(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 8)
			{
				setActorAnimation(0, 4);
				step = 1;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(event == 9) step = 2;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 2:
		{
			if(playCue(-1) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			if(playCue(-2) == true)
			{
				step = 4;
				setActorAnimation(1, 4);
			}
			
			break;
		}
		
		case 4:
		{
			if(advanceDialog(graphics) == true)
			{
				step = 5;
			}
			
			break;	
		}
		
		case 5:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
				chapterDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene163()
	{
		int bossAnim4[] = {128, 206, -88, 72, 40, 72, 58, 47, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim4};
		String resources[] = {"1", "2", "4"};
		
		loadSprites(resources, bossAnims);		
		setDialogue(loadDialogue(80, 4));
		setCamera(0, 0);
		placeHero(1, 100, 310, 5);
		placeHero(2, 140, 310, 5);
		
		setHeroVisible(1, false);
		setHeroVisible(2, false);
		
		finishSetup();	
	}
	
	private void playScene153(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 1)
			{
				setActorAnimation(0, 6);
				step = 1;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(event == 2)
			{
				setActorAnimation(1, 7);
				step = 2;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 2:
		{
			if(event == 6)
			{
				step = 3;
				// playing is set before the animation starts. Both step 3 and step 4 wait on the
				// last frame, and playing is cleared only in step 4.
				effects[0].animating = true;
				effects[0].setAnimation(0);
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 3:
		{
			if(effects[0].frame == effects[0].frameCount() - 1)
			{
				step = 4;
			}
			
			break;
		}
		
		case 4:
		{
			// This is the same last-frame test as in step 3, evaluated on a later call.
			if(effects[0].frame == effects[0].frameCount() - 1)
			{
				effects[0].animating = false;
				step = 5;
			}
			
			break;
		}
		
		case 5:
		{
			if(event == 7) step = 6;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 6:
		{
			if(drawCaption(graphics) == true) step = 7;
			
			break;
		}
		
		case 7:
		{
			if(drawCaption(graphics) == true)
			{
				step = 8;
				effects[1].animating = true;
				effects[1].setAnimation(0);
			}
			
			break;
		}
		
		case 8:
		{
			// When shifting by offsetC returns true, the view is shifted back by the negated
			// offset in the same frame.
			if(scrollBy(GameConfig.offsetC))
			{
				scrollBy(-GameConfig.offsetC);
			}
			
			if(effects[1].frame == effects[1].frameCount() - 1)
			{
				// The view is reset with scrollBy(0) before leaving step 8, so no offset carries
				// into step 9.
				scrollBy(0);
				effects[1].animating = false;
				setActorVisible(0, false);
				step = 9;
			}
			
			break;
		}
		
		case 9:
		{
			if(hasTimedOut(5) == true)
			{
				setActorAnimation(1, 4);
				step = 10;
			}

			break;
		}
		
		case 10:
		{
			if(advanceDialog(graphics) == true) step = 11;
			
			break;
		}
		
		case 11:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
				chapterDone = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene165()
	{
		int bossAnim4[] = {128, 206, -88, 72, 40, 72, 58, 47, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim4};
		String resources[] = {"1", "2", "4"};
		
		loadSprites(resources, bossAnims);		
		setDialogue(loadDialogue(81, 5));
		setCamera(0, 0);
		placeHero(1, 103, 160, 4);
		placeHero(2, 133, 160, 4);
		
		finishSetup();	

		setNarration(new String[]
		{
			"Chu Cao Toại căm phẫn dẫn người rời đi"
		});
	}

	private void playScene155(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 2) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(drawCaption(graphics) == true) step = 2;
			
			break;
		}
		
		case 2:
		{
			if(drawCaption(graphics) == true)
			{
				step = 3;
				effects[0].animating = true;
				effects[0].setAnimation(0);
			}
			
			break;
		}
		
		case 3:
		{
			if(effects[0].frame == effects[0].frameCount() - 1)
			{
				effects[0].animating = false;
				step = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(event == 9) step = 5;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 5:
		{
			// The next step waits until actor 0 has exited. Only then does actor 1 walk to 115.
			if(exitActor(0) == true) step = 6;
			
			break;
		}
		
		case 6:
		{
			if(moveHeroX(1, 115) == true)
			{
				setHeroAnimation(1, 5);
				step = 7;
			}
			
			break;
		}
		
		case 7:
		{
			// After 12 ticks actor 1 changes pose, and only then does actor 2 start moving.
			if(hasTimedOut(12) == true)
			{
				setHeroAnimation(1, 8);
				step = 8;
			}
			
			break;
		}
		
		case 8:
		{
			if(moveHeroX(2, 115) == true)
			{
				setHeroAnimation(2, 6);
				step = 9;
			}
			
			break;
		}
		
		case 9:
		{
			if(advanceDialog(graphics) == true) step = 10;
			
			break;
		}
		
		case 10:
		{
			if(GameUtil.close(graphics) == true)
			{
				// This loads stage (10, 1) directly instead of setting sceneFinished.
				game.goTo(10, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene902()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3};
		String resources[] = {"1"};
		
		loadSprites(resources, bossAnims);	
		setDialogue(loadDialogue(82, 1));
		setCamera(0, 0);
		placeHero(1, 103, 160, 5);
		placeHero(2, 133, 160, 5);
		
		setNarration(new String[]
		{
			"Vạn Ngọc và Ban Bối ngày đêm không ngủ làm việc, cuối cùng cũng hoàn thành Thần Hỏa Phi Nha"
		});
		
		// The two "shifa" entries have first values 88 and 128, which lie 20 on either side of the
		// 108 used by "feiYa".
		boolean invisbilities[] = {false, false, false};
		int positions1[] = {108, 175};
		int positions2[] = {88, 165};
		int positions3[] = {128, 165};
		int positions[][] = {positions1, positions2, positions3};
		String texts[] = {"feiYa", "shifa", "shifa"};
		loadEffects(texts, positions, invisbilities);
	}
	
	private void playScene157(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(showNarration(graphics) == true)
			{
				step = 1;
				narrationActive = false;
			}
			
			break;
		}
		
		case 1:
		{
			if(GameUtil.open(graphics) == true) step = 2;
			
			break;
		}
		
		case 2:
		{
			if(event == 11)
			{
				// The narration is replaced here, before step 4 shows it, so the second narration
				// uses this text rather than the one from setup.
				setNarration(new String[]
				{
					"Chu Cao Sí và Vạn Ngọc hai người rời khỏi phòng bên, nhưng Vũ Linh Tuyết thì vẫn chưa rời đi"
				});
				step = 3;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 3:
		{
			if(GameUtil.close(graphics) == true)
			{
				// Actors are hidden and placed again only once the fade-out is complete, so the
				// change is not seen.
				setActorVisible(0, false);
				setActorVisible(1, false);
				placeHero(1, 118, 120, 7);
				placeHero(2, 148, 120, 6);
				
				step = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(showNarration(graphics) == true) step = 5;
			
			break;
		}
		
		case 5:
		{
			if(GameUtil.open(graphics) == true) step = 6;
			
			break;
		}
		
		case 6:
		{
			if(advanceDialog(graphics) == true) step = 7;
			
			break;
		}
		
		case 7:
		{
			if(GameUtil.close(graphics) == true)
			{
				// This loads stage (11, 1) directly rather than setting sceneFinished.
				game.goTo(11, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene904()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2};
		String resources[] = {"1", "2"};
		
		loadSprites(resources, bossAnims);				
		setDialogue(loadDialogue(83, 4));	
		setCamera(-12, 0);
		placeHero(1, 132, 180, 5);
		placeHero(2, 150, 204, 5);
		
		boolean invisibilities[] = {false, false, false};
		int positions1[] = {132, 156};
		int positions2[] = {132, 181};
		int positions3[] = {132, 211};
		int positions[][] = {positions1, positions2, positions3};
		String texts[] = {"texiao3", "feiYa", "shifa"};
		loadEffects(texts, positions, invisibilities);

		setNarration(new String[]
		{
			"Chu Cao Sĩ sơ lược báo cáo tình hình chính sự ở Bắc Bình cho Chu Đệ, chưa đầy một khắc sau"
		});
		
		setActorAnimation(0, 8);
	}
	
	private void playScene159(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(showNarration(graphics) == true)
			{
				step = 1;
				narrationActive = false;
			}
			
			break;
		}
		
		case 1:
		{
			if(GameUtil.open(graphics) == true) step = 2;
			
			break;
		}
		
		case 2:
		{
			if(advanceDialog(graphics) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			// This loads stage (6, 1) directly after the fade-out.
			if(GameUtil.close(graphics) == true)
			{
				game.goTo(6, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene225()
	{
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim1};
		String resources[] = {"5"};
		
		loadSprites(resources, bossAnims);	
		setDialogue(loadDialogue(110, 1));	
		setCamera(-212, 0);
		placeHero(1, 330, 143, 4);
		
		narrationActive = false;
	}
	
	private void playScene213(Graphics graphics)
	{
		switch(step)
		{
		case 0:
		{
			if(event == 2) step = 1;
			else advanceDialog(graphics);
			
			break;
		}
		
		case 1:
		{
			if(GameUtil.close(graphics) == true)
			{
				// Part 0 of actor 1 is hidden and actors 1 and 2 are moved while the screen is
				// dark, before the narration and fade-in.
				setPartVisible(1, 0, false);
				setHeroPosition(1, 203, 375);
				setHeroPosition(2, 160, 375);
				
				step = 2;
			}
			
			break;
		}
		
		case 2:
		{
			if(showNarration(graphics) == true) step = 3;
			
			break;
		}
		
		case 3:
		{
			if(GameUtil.open(graphics) == true) step = 4;
			
			break;
		}
		
		case 4:
		{
			if(event == 8)
			{
				setActorAnimation(0, 5);
				step = 5;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 5:
		{
			if(event == 13)
			{
				setActorAnimation(0, 4);
				step = 6;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 6:
		{
			if(event == 16)
			{
				setActorAnimation(0, 5);
				step = 7;
			}
			else advanceDialog(graphics);
			
			break;
		}
		
		case 7:
		{
			if(advanceDialog(graphics) == true) step = 8;
			
			break;
		}
		
		case 8:
		{
			if(GameUtil.close(graphics) == true)
			{
				sceneDone = true;
			}

			break;
		}
		
		default: break;
		}
	}
	
	private void setupScene227()
	{
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim1};
		String resources[] = {"1", "2", "5"};
		
		loadSprites(resources, bossAnims);	
		
		// Party slots 1 to 3 are assigned before the scene is loaded, in the same way as in stage
		// 62.
		game.canvas.party.setMember(0, 0);
		game.canvas.party.setMember(1, 1);
		game.canvas.party.setMember(2, 4);
	
		setDialogue(loadDialogue(111, 2));		
		setCamera(0, 0);
		placeHero(1, 124, 164, 4);
		placeHero(2, 93, 164, 4);
		placeHero(3, 280, 197, 5);
	
		setNarration(new String[]
		{
			"Vạn Ngọc đỡ Vũ Linh Tuyết vào trong phòng"
		});
		
		// Actors 0 and 1 start hidden after placement.
		setActorVisible(0, false);
		setActorVisible(1, false);
	}

/**
 * Scripted cutscene screen. Each stage has an init, which loads sprites and layout and places
 * actors, and an update, which advances step as each timed or dialog-driven step completes.
 */

    /**
     * Each update call runs one case of the switch on step. State moves on only when the awaited
     * helper returns true, so the same case repeats on later calls until then. State numbers can
     * skip values; only the assignments set the order.
     */
    private void playScene215(Graphics g) {
        int i = 0;
        switch (step) {
        case 0:
            // Only the last moveActor result gates the step. Actor 2 is driven on the same calls,
            // but its result is ignored, and once step changes it is no longer driven here.
            moveHeroX(2, 359);
            // The targets 359 and 379 keep the two actors 20 apart. The later pairs 265/285 and
            // 365/385 keep the same spacing.
            if (moveHeroX(1, 379)) {
                setHeroAnimation(1, 5);
                setHeroAnimation(2, 5);
                step = 1;
            }
            break;
        case 1:
            // Until the awaited dialog index is reached, the stage is drawn. On the call that
            // reaches it, step changes and the stage is not drawn.
            if (event == 2) {
                step = 2;
            } else {
                advanceDialog(g);
            }
            break;
        case 2:
            moveHeroX(2, 265);
            if (moveHeroX(1, 285)) {
                setHeroAnimation(1, 7);
                setHeroAnimation(2, 7);
                step = 4;
            }
            break;
        case 4:
            if (hasTimedOut(15)) {
                // i starts at 0 because it is a fresh local on each call. This shows actors 0 to 5
                // before they fade in step 6.
                while (i < 6) {
                    setActorVisible(i, true);
                    i++;
                }
                step = 6;
            }
            break;
        case 6:
            moveActorY(2, 865);
            moveActorY(3, 865);
            moveActorY(4, 845);
            moveActorY(5, 845);
            moveActorY(1, 885);
            if (moveActorY(0, 885)) {
                step = 7;
            }
            break;
        case 7:
            // Each turn target is 865 minus an offset: 540 for actors 1, 2 and 4, and 520 for
            // actors 0, 3 and 5. Only actor 0's result decides when the step ends.
            moveActorX(2, 865 - 325);
            moveActorX(3, 865 - 345);


            moveActorX(4, 865 - 325);
            moveActorX(5, 865 - 345);

            moveActorX(1, 865 - 325);
            if (!moveActorX(0, 865 - 345)) {
                break;
            }

            // Hides the six actors shown in step 4 once actor 0 has finished turning.
            for (i = 0; i < 6; i++) {
                setActorVisible(i, false);
            }
            step = 8;
            break;
        case 8:
            if (event == 3) {
                step = 9;
            } else {
                advanceDialog(g);
            }
            break;
        case 9:
            moveHeroX(2, 365);
            if (moveHeroX(1, 385)) {
                step = 10;
            }

            break;
        case 10:
            if (advanceDialog(g))
                step = 11;
            break;
        case 11:
            // State stays 11 until transition.run reports done. Only then is the scene flagged as
            // finished.
            if (GameUtil.close(g))
                sceneDone = true;
            break;
        }
    }

    private void setupScene229() {
        int[] linh = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tuyet = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        // Names and data arrays are paired by position, so both arrays need the same length and
        // order. Each data array holds nine ints, and stages reuse the same value sets under
        // different local names.
        loadSprites(new String[] {
                "1", "3"
        }, new int[][] {
                linh, tuyet
        });
        setDialogue(loadDialogue(112, 1));
        setCamera(-240, -30);
        placeHero(1, 392, 236, 5);
        placeHero(2, 352, 236, 5);
        finishSetup();
        setActorVisible(1, true);
    }

    private void playScene219(Graphics g) {
        switch (step) {
        case 0:
            if (showNarration(g)) {
                narrationActive = false;
                step = 1;
            }
            break;
        case 1:
            if (GameUtil.open(g)) {
                step = 2;
            }
            break;
        case 2:
            if (hasTimedOut(10)) {
                step = 3;
            }
            break;
        case 3:
            if (playCue(-1)) {
                step = 5;
            }
            break;
        case 5:
            if (event == 9) {
                step = 6;
            } else {
                advanceDialog(g);
            }
            break;
        case 6:
            if (moveActorX(1, 366)) {
                setActorVisible(1, false);
                // State -7 is a pause between 6 and 7. Case -7 waits for hasTimedOut(12) and then
                // sets step 7, so the sequence comes from the assignments and not from the order
                // of the case labels.
                step = -7;
            }
            break;
        case 7:
            if (playCue(0)) {
                step = 8;
            }
            break;
        case 8:
            if (10 == event) {
                step = 9;
            } else {
                advanceDialog(g);
            }
            break;
        case 9:
            // The target is 50 + 288 = 338.
            if (moveHeroX(1, 50 + 288)) {
                setHeroAnimation(1, 4);
                step = 10;
            }
            break;
        case 10:
            if (hasTimedOut(10)) {
                step = 11;
            }
            break;
        case 11:
            if (advanceDialog(g))
                step = 12;
            break;
        case 12:
            if (GameUtil.close(g))
                sceneDone = true;
            break;
        case -7:
            if (hasTimedOut(12)) {
                step = 7;
            }
            break;
        }
    }

    private void setupScene231() {
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        loadSprites(new String[] { "1", "2", "3" }, new int[][] {
                linh1, tuyet, linh2 });
        setDialogue(loadDialogue(113, 1));
        setCamera(-240, -30);
        placeHero(1, 387, 196, 5);
        placeHero(2, 347, 196, 5);
    }

    private void playScene223(Graphics g) {
        switch (step) {
        case 0:
            if (showNarration(g)) {
                step = 1;
            }
            break;
        case 1:
            // State 1 is never left, so setScene(1, 1) is called again on every update while this
            // stage runs.
            game.goTo(1, 1);
            break;
        }
    }

    private void setupScene233() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        loadSprites(new String[] {
                "1", "2", "3"
        }, new int[][] {
                linh1, tuyet, linh2
        });
        setDialogue(loadDialogue(114, 2));
        setCamera(-240, -30);
        placeHero(1, 387, 196, 4);
        placeHero(2, 347, 196, 4);
        game.canvas.party.setMember(2, 2);
        placeHero(3, 367, 183, 4);
    }

    private void playScene221(Graphics g) {
        switch (step) {
        case 0:
            if (event == 4) {
                setActorAnimation(0, 4);
                setActorAnimation(1, 4);
                setActorAnimation(2, 4);
                step = 1;
            } else
                advanceDialog(g);
            break;
        case 1:
            if (event == 5) {
                step = 2;
            } else
                advanceDialog(g);
            break;
        case 2:
            if (playCue(-1))
                step = 3;
            break;

        case 3:
            if (event == 17) {
                setHeroAnimation(1, 4);
                step = 4;
            } else
                advanceDialog(g);
            break;
        case 4:
            if (event == 19) {
                step = 5;
            } else
                advanceDialog(g);
            break;
        case 5:
            if (playCue(3))
                step = 6;
            break;
        case 6:
            if (playCue(4))
                step = 7;
            break;
        case 7:
            if (advanceDialog(g))
                step = 8;
            break;
        case 8:
            if (GameUtil.close(g)) {
                sceneDone = true;
                // skipAll is set on the same call as sceneDone. Stages 19 and 20 end the same way.
                chapterDone = true;
            }
        }
    }

    private void setupScene217() {
        int[] tuyet = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        int[] truongDe = { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        loadSprites(new String[] {
                "3", "5"
        }, new int[][] {
                tuyet, truongDe
        });
        setDialogue(loadDialogue(115, 2));
        setCamera(-184, -2);
        placeHero(1, 170, 180, 7);
        placeHero(2, 170, 145, 7);
        setNarration(new String[] {
            "Đợi hai người rời đi, Triển Vân và Vũ Linh Tuyết mới bước ra"
        });
    }

    private void playScene225(Graphics g) {
        switch (step) {
        case 0:
            if (advanceDialog(g))
                step = 1;
            break;
        case 1:
            if (GameUtil.close(g))
                sceneDone = true;
            break;
        }
    }

    private void setupScene241() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        loadSprites(new String[] {
                "1", "2", "3"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        setDialogue(loadDialogue(116, 1));
        setCamera(0, 0);
        placeHero(1, 150, 210, 5);
        placeHero(2, 110, 210, 5);
        setActorVisible(0, true);
    }

    private void playScene227(Graphics g) {
        switch (step) {
        case 0:
            if (moveHeroX(3, 110)) {
                setHeroAnimation(3, 5);
                step = 1;
            }
            break;
        case 1:
            if (event == 12) {
                step = 2;
                setHeroAnimation(3, 8);
            } else
                advanceDialog(g);
            break;
        case 2:
            if (event == 23) {
                step = 3;
            } else
                advanceDialog(g);
            break;
        case 3:
            if (GameUtil.close(g))
                step = 4;
            break;
        case 4:
            if (showNarration(g)) {
                step = 5;
                // locked stays true only while step 5 waits for drawStage. It is cleared on the
                // same call that sets sceneDone.
                narrationActive = true;
            }
            break;
        case 5:
            if (advanceDialog(g)) {
                game.canvas.party.removeMember(2);
                sceneDone = true;
                narrationActive = false;
            }
            break;
        }
    }

    private void setupScene239() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                125, 206, -89, 70, 36, 70, 51, 48, 4
        };
        loadSprites(new String[] {
                "1", "2", "5"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        setDialogue(loadDialogue(117, 3));
        setCamera(-232, -645);
        placeHero(1, 348, 845, 4);
        placeHero(2, 378, 845, 4);
        setActorVisible(0, true);
        setActorVisible(1, true);
    }

    private void playScene229(Graphics g) {
        switch (step) {
        case 0:
            if (advanceDialog(g))
                step = 1;
            break;
        case 1:
            if (GameUtil.close(g)) {
                sceneDone = true;
                chapterDone = true;
            }
            break;
        }
    }

    private void setupScene235() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                125, 206, -89, 70, 36, 70, 51, 48, 4
        };
        loadSprites(new String[] {
                "1", "2", "5"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        setDialogue(loadDialogue(118, 2));
        setCamera(-620, -334);
        // 365 + 400 = 765 and 333 + 141 = 474, which places actor 1 25 to the right of actor 2 at
        // the same height.
        placeHero(1, 365 + 400, 333 + 141, 4);
        placeHero(2, 740, 474, 4);
        for (int i = 0; i < 3; i++)
            setActorVisible(i, true);
        finishSetup();
        narrationActive = true;
        setNarration(new String[] {
                "Vạn Ngọc bị giam vào địa lao của Yên Vương phủ",
                "Hai ngày sau..."
        });
    }

    private void playScene231(Graphics g) {
        switch (step) {
        case 0:
            if (5 == event) {
                setHeroAnimation(1, 4);
                setHeroAnimation(2, 4);
                step = 1;
            } else
                advanceDialog(g);
            break;
        case 1:
            // The last argument is 65 + 186 = 251 for every call. Only the last placeTile result
            // gates the step; the other four run alongside it on each call.
            movePart(4, 4, 0, 0, -STEP, 65 + 186);
            movePart(4, 4, 1, 0, -STEP, 65 + 186);
            movePart(4, 4, 2, 0, -STEP, 65 + 186);
            movePart(4, 4, 3, 0, -STEP, 65 + 186);
            if (movePart(3, 3, 0, 0, -STEP, 65 + 186)) {
                setActorAnimation(4, 5);
                step = 2;
            }
            break;
        case 2:
            if (advanceDialog(g))
                step = 3;
            break;
        case 3:
            if (GameUtil.close(g)) {
                sceneDone = true;
                chapterDone = true;
            }
            break;
        }
    }

    private void setupScene237() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        loadSprites(new String[] {"1"}, new int[][] {linh1});
        setDialogue(loadDialogue(119, 1));
        setCamera(-470, -319);
        placeHero(1, 599, 545, 5);
        placeHero(2, 574, 545, 5);
        setActorAnimation(1, 9);
        setActorAnimation(2, 10);
        setNarration(new String[] { "Nói xong, Chu Cao Khích liền đỡ lấy binh sĩ rồi vội vã rời đi" });
    }

    private void playScene233(Graphics g) {
        switch (step) {
        case 0:
            if (11 == event) {
                setActorAnimation(4, 4);
                step = 1;
            } else
                advanceDialog(g);
            break;
        case 1:
            // The first four tiles use 65 + 226 = 291, the fifth uses 65 + 266 = 331, and the
            // gating call uses 65 + 206 = 271.
            movePart(4, 4, 0, 0, -STEP, 65 + 226);
            movePart(4, 4, 1, 0, -STEP, 65 + 226);
            movePart(4, 4, 2, 0, -STEP, 65 + 226);
            movePart(4, 4, 3, 0, -STEP, 65 + 226);
            movePart(4, 4, 4, 0, -STEP, 65 + 266);
            if (movePart(3, 3, 0, 0, -STEP, 65 + 206)) {
                setActorAnimation(4, 5);
                setActorAnimation(2, 4);
                step = 2;
            }
            break;
        case 2:
            if (advanceDialog(g))
                step = 3;
            break;
        case 3:
            if (GameUtil.close(g)) {
                // No step change follows, so setScene and select run again on any later call
                // where transition.run returns true.
                game.goTo(13, 1);
                game.canvas.party.removeMember(2);
            }
            break;
        }
    }

    private void setupScene141() {
        int[] tuyet = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        int[] truongDe = { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        loadSprites(new String[] {
                "3", "5"
        }, new int[][] {
                tuyet, truongDe
        });
        setDialogue(loadDialogue(120, 1));
        setCamera(-158, -300);

        placeHero(1, 360, 735, 5);
        setHeroVisible(1, false);
        finishSetup();
    }

    private void playScene217(Graphics g) {
        switch (step) {
        case 0:
            moveHeroX(2, 310);
            if (moveHeroX(1, 310)) {
                setHeroAnimation(1, 5);
                setHeroAnimation(2, 4);
                step = 1;
            }
            break;
        case 1:
            if (event == 3) {
                setHeroAnimation(2, 7);
                step = 2;
            } else
                advanceDialog(g);
            break;
        case 2:
            if (hasTimedOut(12))
                step = 3;
            break;
        case 3:
            if (5 == event) {
                setHeroAnimation(1, 7);
                step = 4;
            } else
                advanceDialog(g);
            break;
        case 4:
            if (hasTimedOut(12)) {
                step = 5;
            }
            break;
        case 5:
            if (6 == event) {
                step = 6;
            } else
                advanceDialog(g);
            break;
        case 6:
            moveHeroX(2, 350);
            if (moveHeroX(1, 350)) {
                step = 7;
            }
            break;
        case 7:
            if (moveHeroX(1, 373)) {
                step = 8;
            }
            break;
        case 8:
            // The target is 155 - 10 = 145. After that, step 9 raises both actors to 90, and
            // actor 1 gates.
            if (moveHeroY(1, 155 - 10))
            {
                setHeroAnimation(1, 5);
                step = 9;
            }
            break;
        case 9:
            moveHeroY(2, 90);
            if (moveHeroY(1, 90))
            {
                setHeroAnimation(2, 5);
                step = 10;
            }
            break;
        case 10:
            // Actor 2 slides to 205 - 20 = 185 and actor 1 to 250 - 20 = 230. Only actor 1 gates
            // the step.
            moveHeroX(2, 205 - 20);
            if (moveHeroX(1, 250 - 20))
            {
                setHeroAnimation(1, 4);
                setHeroAnimation(2, 4);
                step = 11;
            }
            break;
        case 11:
            if (hasTimedOut(10)) {
                step = 12;
            }
            break;

        case 12:
            // The first five calls use 280 + 40 = 320 and the last two use 250 + 40 = 290. Only
            // the last call's result gates the step.
            movePart(2, 2, 0, -STEP, 0, 280 + 40);
            movePart(2, 2, 1, -STEP, 0, 280 + 40);
            movePart(2, 2, 2, -STEP, 0, 280 + 40);
            movePart(2, 2, 3, -STEP, 0, 280 + 40);
            movePart(2, 2, 4, -STEP, 0, 280 + 40);
            movePart(1, 1, 0, -STEP, 0, 250 + 40);
            if (movePart(0, 0, 0, -STEP, 0, 250 + 40)) {
                setActorAnimation(2, 6);
                step = 13;
            }
            break;
        case 13:
            if (7 == event) {
                setActorAnimation(0, 4);
                step = 14;
            } else
                advanceDialog(g);
            break;
        case 14:
            if (8 == event) {
                setActorAnimation(1, 5);
                step = 15;
            } else
                advanceDialog(g);
            break;
        case 15:
            if (10 == event) {
                step = 16;
            } else
                advanceDialog(g);
            break;
        case 16:
            // All seven calls use 30 + 40 = 70, and only the last one gates the step.
            movePart(2, 2, 0, -STEP, 0, 30 + 40);
            movePart(2, 2, 1, -STEP, 0, 30 + 40);
            movePart(2, 2, 2, -STEP, 0, 30 + 40);
            movePart(2, 2, 3, -STEP, 0, 30 + 40);
            movePart(2, 2, 4, -STEP, 0, 30 + 40);
            movePart(1, 1, 0, -STEP, 0, 30 + 40);
            if (movePart(0, 0, 0, -STEP, 0, 30 + 40)) {
                setActorAnimation(2, 6);
                step = 17;
            }
            break;
        case 17:
            if (hasTimedOut(10)) {
                step = 18;
            }
            break;
        case 18:
            if (GameUtil.close(g)) {
                // Actors are repositioned and given new frames on the call where the transition
                // completes, before step 19 waits on isSceneDone.
                setHeroPosition(1, 320, 165);
                setHeroPosition(2, 290, 165);
                setHeroAnimation(1, 6);
                setHeroAnimation(2, 7);
                step = 19;
            }
            break;
        case 19:
            if (showNarration(g)) {
                step = 20;
            }
            break;
        case 20:
            if (GameUtil.open(g)) {
                step = 21;
            }
            break;
        case 21:
            if (19 == event) {
                setHeroAnimation(1, 6);
                step = 22;
            } else
                advanceDialog(g);
            break;
        case 22:
            // The target is 80 + 40 = 120. The display selection changes only after actor 2
            // arrives.
            if (moveHeroX(2, 80 + 40)) {
                game.canvas.party.removeMember(1);
                step = 23;
            }
            break;
        case 23:
            // Indices 6 and 7 use 300 + 120 = 420, and index 5 uses 280 + 120 = 400. Only index 5
            // gates the step.
            movePart(2, 2, 6, -STEP, 0, 300 + 120);
            movePart(2, 2, 7, -STEP, 0, 300 + 120);
            if (movePart(2, 2, 5, -STEP, 0, 280 + 120)) {
                setActorAnimation(2, 6);
                step = 24;
            }
            break;
        case 24:
            if (event == 22) {
                step = 25;
            } else
                advanceDialog(g);
            break;

        case 25:
            if (event == 23) {
                step = 29;
            } else
                advanceDialog(g);
            break;
        case 29:
            if (event == 23) {
                step = 30;
            } else
                advanceDialog(g);
            break;
        case 30:
            if (moveHeroX(1, 350)) {
                setHeroAnimation(1, 7);
                setNarration(new String[] {
                        "Triển Vân bất chấp tất cả, lao thẳng về phía mấy tên binh sĩ đang hò hét"
                });
                setHeroAnimation(1, 7);
                step = 31;
            }
            break;
        case 31:
            if (GameUtil.close(g)) {
                step = 32;
            }
            break;
        case 32:
            if (showNarration(g)) {
                game.goTo(1, 1);
            }
            break;
        }
    }

    private void setupScene85() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] linh2 = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        loadSprites(new String[] {"1", "2"}, new int[][] {linh1, linh2});
        setDialogue(loadDialogue(121, 2));
        setCamera(-360, -273);
        placeHero(1, 492, 388, 4);
        placeHero(2, 468, 388, 4);
    }

    private void playScene241(Graphics g) {
        switch (step) {
        case 0:
            if (advanceDialog(g)) {
                // State 0 jumps straight to 8; this stage has no other states.
                step = 8;
            }
            break;
        case 8:
            if (GameUtil.close(g)) {
                game.canvas.party.setMember(2, 2);
                sceneDone = true;
            }
            break;
        }
    }

    private void setupScene129() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        loadSprites(new String[] {
                "1"
        }, new int[][] {
                linh1
        });
        setDialogue(loadDialogue(122, 1));
        setCamera(-470, 0);
        placeHero(1, 600, 162, 4);
        placeHero(2, 623, 153, 4);
        placeHero(3, 577, 153, 4);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        finishSetup();
    }

    private void playScene239(Graphics g) {
        switch (step) {
        case 0:
            if (1 == event) {
                setHeroAnimation(1, 5);
                setHeroAnimation(2, 5);
                step = 2;
            } else
                advanceDialog(g);
            break;
        case 2:
            if (hasTimedOut(5)) {
                step = 3;
            }
            break;
        case 3:
            // 745 + 55 = 800. The later targets are 735 + 55 = 790 for actor 1 and 720 + 55 = 775
            // for actor 0.
            if (moveActorY(0, 745 + 55)) {
                setActorAnimation(0, 4);
                step = 4;
            }
            break;
        case 4:
            if (event == 21) {
                step = 5;
            } else
                advanceDialog(g);
            break;
        case 5:
            if (moveActorY(1, 735 + 55)) {
                step = 6;
                setActorAnimation(1, 4);
            }
            break;
        case 6:
            if (34 == event) {
                step = 7;
            } else
                advanceDialog(g);
            break;
        case 7:
            if (moveActorY(0, 720 + 55)) {
                step = 8;
            }
            break;
        case 8:
            // Only actor 0 reaching 615 gates the step. Actor 1's result is ignored, and then both
            // actors are hidden.
            moveActorY(1, 600);
            if (moveActorY(0, 615)) {
                setActorVisible(0, false);
                setActorVisible(1, false);
                step = 9;
            }
            break;
        case 9:
            if (advanceDialog(g)) {
                step = 10;
            }
            break;
        case 10:
            if (GameUtil.close(g)) {
                sceneDone = true;
            }
            break;
        }
    }

    private void setupScene187() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        loadSprites(new String[] {"1", "2", "3"}, new int[][] {linh1, tuyet, linh2});
        setDialogue(loadDialogue(123, 4));
        setCamera(-475, 0);
        placeHero(1, 577, 208, 5);
        placeHero(2, 623, 208, 5);
        placeHero(3, 600, 188, 5);

        setHeroVisible(3, false);
        finishSetup();
        setNarration(new String[] {
                "Chu Đệ rời đi trước, Chu Cao Xí tiếc nuối nhìn Vạn Ngọc"
        });
        setPartVisible(6, 0, true);
    }



    private void playScene235(Graphics graphics) {
        switch (step) {
            case 0:
                // fadeActive is cleared once the text is done, before the fade-in starts in step
                // 1.
                if (showNarration(graphics)) { narrationActive = false; step = 1; }
                break;
            case 1:
                if (GameUtil.open(graphics)) { step = 2; }
                break;
            case 2:
                if (event == 3) { step = 3; } else { advanceDialog(graphics); }
                break;
            case 3:
                if (hasTimedOut(15)) { setActorAnimation(0, 6); step = 4; }
                break;
            case 4:
                if (hasTimedOut(15)) { setActorAnimation(0, 7); step = 5; }
                break;
            case 5:
                if (hasTimedOut(15)) { setActorAnimation(0, 5); step = 6; }
                break;
            case 6:
                if (event == 13) { step = 7; } else { advanceDialog(graphics); }
                break;
            case 7:
                if (scrollBy(-480)) { step = 8; }
                break;
            case 8:
                // Actors 2 and 3 move each tick, but only actor 1's arrival moves the step on.
                // Once it does, actors 2 and 3 stop wherever they have reached.
                moveActorY(2, 444);
                moveActorY(3, 444);
                if (moveActorY(1, 474)) {
                    setActorAnimation(1, 5);
                    step = 9;
                }
                break;
            case 9:
                if (event == 14) { step = 10; } else { advanceDialog(graphics); }
                break;
            case 10:
                if (scrollBy(-620)) { step = 11; }
                break;
            case 11:
                if (event == 19) {
                    setNarration(new String[]{
                            "Vạn Ngọc bước ra khỏi ngục giam"
                    });
                    step = 12;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 12:
                if (GameUtil.close(graphics)) {
                    // The cast is moved for the next shot only after the fade-out completes, so
                    // the jump is never seen. States 13 and 14 then wait for text and fade back
                    // in.
                    setCamera(-470, -334);
                    placeActor(1, 590, 504, 4);
                    placeActor(2, 569, 474, 4);
                    placeActor(3, 602, 474, 4);
                    placeHero(1, 603, 545, 5);
                    placeHero(2, 578, 545, 5);
                    setActorAnimation(1, 4);
                    step = 13;
                }
                break;
            case 13:
                if (showNarration(graphics)) { step = 14; }
                break;
            case 14:
                if (GameUtil.open(graphics)) { step = 15; }
                break;
            case 15:
                if (advanceDialog(graphics)) { step = 16; }
                break;
            case 16: // scene finish
                // State is never changed here, so this case runs on every later tick. The flags
                // are set on each tick that fadeOut returns true.
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }
    }

    private void playScene237(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 6) { step = 1; } else { advanceDialog(graphics); }
                break;
            case 1:
                if (GameUtil.close(graphics)) { step = 2; }
                break;
            case 2:
                if (showNarration(graphics)) {
                    // fadeActive stays true while waiting for a skip and is cleared when the scene
                    // finishes. This sequence does not set skipEnabled.
                    narrationActive = true;
                    step = 3;
                }
                break;
            case 3: // scene finish
                if (advanceDialog(graphics)) {
                    narrationActive = false;
                    sceneDone = true;
                }
        }
    }

    private void playScene141(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 5) { step = 1; } else { advanceDialog(graphics); }
                break;
            case 1:
                if (waitPart(4, 0)) { step = 2; }
                break;
            case 2:
                if (waitPart(5, 2)) { step = 3; }
                break;
            case 3:
                if (waitPart(5, 3)) { step = 4; }
                break;
            case 4:
                if (waitPart(5, 1)) { step = 5; }
                break;
            case 5:
                if (waitPart(5, 0)) { step = 10; }
                break;
            case 10:
                // The numbers 10 and -11 to -14 are only labels. The order is the one written in
                // the cases, not numeric order.
                if (waitPart(6, 0)) { step = -11; }
                break;
            case -11:
                if (waitPart(6, 1)) { step = -12; }
                break;
            case -12:
                if (waitPart(6, 2)) { step = -13; }
                break;
            case -13: // little time pass
                if (hasTimedOut(10)) { step = -14; }
                break;
            case -14:
                // Runs for a single tick, then the timed pose changes for actor 2 follow.
                setActorAnimation(3, 4);
                setActorAnimation(2, 4);
                step = 11;
                break;
            case 11: // little time pass
                if (hasTimedOut(5)) { step = 12; }
                break;
            case 12: // little time pass
                if (hasTimedOut(10)) { setActorAnimation(2, 6); step = 13; }
                break;
            case 13: // little time pass
                if (hasTimedOut(15)) { setActorAnimation(2, 5); step = 14; }
                break;
            case 14: // little time pass
                if (hasTimedOut(15)) { setActorAnimation(2, 7); step = 15; }
                break;
            case 15: // little time pass
                if (hasTimedOut(15)) { setActorAnimation(2, 4); step = 16; }
                break;
            case 16: // little time pass
                if (hasTimedOut(5)) { step = 17; }
                break;
            case 17:
                if (advanceDialog(graphics)) { step = 18; }
                break;
            case 18: // scene finish
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }
    }

    private void playScene85(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 5) { step = 1; } else { advanceDialog(graphics); }
                break;
            case 1:
                // Both actors run to x 415, but only actor 2's arrival moves the step on. If
                // actor 1 is slower, it stops short.
                moveHeroX(1, 415);
                if (moveHeroX( 2, 415)) {
                    setHeroAnimation( 1, 4);
                    setHeroAnimation( 2, 4);
                    step = 2;
                }
                break;
            case 2:
                if (event == 13) {
                    setActorAnimation(2, 5);
                    step = 3;
                } else { advanceDialog(graphics); }
                break;
            case 3:
                if (advanceDialog(graphics)) { step = 4; }
                break;
            case 4: // scene finish command
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }
    }

    private void playScene129(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 6) { step = 1; } else { advanceDialog(graphics); }
                break;
            case 1:
                // States 2 and 3 do not exist; the sequence jumps to 4.
                if (event == 9) { step = 4; } else { advanceDialog(graphics); }
                break;
            case 4:
                // Three shakes play in turn, each starting only when the previous one reports
                // done.
                if (playCue(-1)) { step = 5; }
                break;
            case 5:
                if (playCue(-3)) { step = 6; }
                break;
            case 6:
                if (playCue(-2)) { step = 7; }
                break;
            case 7: // wait
                if (hasTimedOut(10)) { step = 8; }
                break;
            case 8:
                if (advanceDialog(graphics)) { step = 9; }
                break;
            case 9: // final
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }
    }

    private void playScene187(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 28) { step = 1; } else { advanceDialog(graphics); }
                break;
            case 1:
                if (GameUtil.close(graphics)) {
                    // The staging below is applied after the fade-out completes. States 2 and 3
                    // then wait for text and fade back in.
                    setPartVisible(0 , 0, false);
                    setPartVisible(2, 0, false);
                    setPartVisible(3, 0, false);
                    setHeroPosition(1, 577, 190);
                    setHeroPosition(2, 623, 190);
                    setPartPosition(6, 0, 600, 170);
                    setPartPosition(1, 0, 600, 130);
                    setPartPosition(4, 0, 578, 102);
                    setPartPosition(4, 1, 617, 102);
                    step = 2;
                }
                break;
            case 2:
                if (showNarration(graphics)) { step = 3; }
                break;
            case 3:
                if (GameUtil.open(graphics)) { step = 4; }
                break;
            case 4:
                if (event == 29) {
                    setActorAnimation(6, 4);
                    step = 5;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 5:
                if (event == 34) { step = 6; } else { advanceDialog(graphics); }
                break;
            case 6:
                if (waitPart(6, 0)) { step = 7; }
                break;
            case 7: // wait
                if (hasTimedOut(5)) { step = 8; }
                break;
            case 8:
                if (event == 39) {
                    setNarration(new String[]{"Chu Cao Xí ra lệnh cho thuộc hạ thu dọn chiến trường, sau đó vội vàng rời đi cùng thị vệ"});
                    step = 9;
                } else {
                    advanceDialog(graphics);
                }
                break;
            case 9:
                if (GameUtil.close(graphics)) { step = 10; }
                break;
            case 10:
                if (showNarration(graphics)) {
                    // fadeActive is set once the narration text is done and stays set through the
                    // final skip and fade.
                    narrationActive = true;
                    step = 11;
                }
                break;
            case 11:
                if (advanceDialog(graphics)) { step = 12; }
                break;
            case 12:
                if (GameUtil.close(graphics)) {
                    // Progress is updated before sceneDone is raised. This sequence does not set
                    // skipEnabled.
                    game.canvas.party.removeMember(2);
                    sceneDone = true;
                }
        }
    }

    private void setupScene59() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        // The name array and the int array run in parallel and are matched by index, so both must
        // keep the same length and order.
        this.loadSprites(new String[]{
                "1",
                "4"
        }, new int[][]{
                hiếnMục,
                wahoo
        });
        setDialogue(loadDialogue(31, 1));
        setCamera(0, 0);
        placeHero(1, 202, 208, 5);
        placeHero(2, 162, 208, 5);
        placeHero(3, 182, 188, 5);
        // All three actors are placed and then hidden, so they do not appear until a sequence
        // shows them.
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        finishSetup();
    }

    private void setupScene61() {
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadSprites(new String[]{
                "4"
        }, new int[][]{
                wahoo
        });
        setDialogue(loadDialogue(32, 1));
        setCamera(0, 0);
        placeHero(1, 149, 208, 5);
        placeHero(2, 115, 208, 5);
        placeHero(3, 132, 194, 5);
        // Unlike scenes 31 and 33, the actors placed here stay visible.
        finishSetup();
    }

    private void setupScene63() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadSprites(new String[]{
                "1",
                "3",
                "4"
        }, new int[][]{
                hiếnMục,
                tầm,
                wahoo
        });
        setDialogue(loadDialogue(33, 3));
        setCamera(0, 0);
        placeHero(1, 202, 208, 4);
        placeHero(2, 162, 208, 4);
        placeHero(3, 182, 188, 4);
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        finishSetup();
        // Effect sprites are loaded after finishSetup, and their layout is set last.
        int[] dotAdj = {
                -1, -1
        };
        this.loadEffects(new String[]{
                "dajixiaoguo"
        }, new int[][]{
                dotAdj
        }, new boolean[]{
                true
        });
        int[] pQihit = {
                0, 69, 473, 119, 473
        };
        boolean[] pQ = {
                false, false
        };
        // The layout arrays are matched by index with the effect names loaded above.
        this.setEffectLayout(new int[][]{
                pQihit
        }, new boolean[][]{
                pQ
        });
    }

    // Counts calls; returns true once the previous count exceeds the limit, then restarts.
    private boolean hasTimedOut(int dotNumber) {
        // Fires on the call after the count passes dotNumber, so it takes dotNumber + 2 calls.
        // With 15, calls one to sixteen see previous values 0 to 15 and return false, and the
        // seventeenth sees 16 and returns true. One counter serves every wait in every sequence.
        // Each wait leaves only through the reset below, so the next wait always starts from zero.
        boolean worked = false;
        int previous = this.elapsed;
        this.elapsed++;
        if (previous > dotNumber) {
            worked = true;
            this.elapsed = 0;
        }
        return worked;
    }

    private void setupScene47() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        this.loadSprites(new String[]{
                "1"
        }, new int[][]{
                hiếnMục
        });
        setDialogue(loadDialogue(16, 1));
        setCamera(-136, -128);
        placeHero(1, 228, 293, 5);
        placeHero(2, 208, 313, 5);
        placeHero(3, 248, 313, 5);
        this.loadEffects(new String[]{
                "che",
                "shifa",
                "che1"
        }, new int[][]{
                {
                        272, 276
                },
                {
                        272, 306
                },
                {
                        272, 276
                }
        }, new boolean[]{
                false,
                false,
                false
        });
        // The facing and sceneFlag are set after the effect sprites are loaded.
        effects[0].setAnimation(2);
        narrationActive = true;
    }

    private void setupScene57() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadSprites(new String[]{
                "1",
                "3",
                "4"
        }, new int[][]{
                hiếnMục,
                tầm,
                wahoo
        });
        setDialogue(loadDialogue(30, 2));
        setCamera(-230, -342);
        placeHero(1, 370, 520, 5);
        placeHero(2, 352, 544, 5);
        placeHero(3, 387, 544, 5);
    }

    private void playScene59(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Both actors change action on the same tick that step 5 is reached.
                if (this.event == 5) {
                    setActorAnimation(0, 4);
                    setActorAnimation(1, 4);
                    step = 1;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 1:
                if (this.event == 6) {
                    step = 2;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 2:
                if (waitPart(4, 0)) {
                    step = 3;
                }

                break;
            case 3:
                if (waitPart(2, 0)) {
                    step = 4;
                }

                break;
            case 4:
                if (waitPart(3, 0)) {
                    step = 5;
                }

                break;
            case 5:
                if (advanceDialog(graphics)) {
                    step = 6;
                }

                break;
            case 6:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }

    }

    private void setupScene1() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        this.loadSprites(new String[]{
                "1",
                "3"
        }, new int[][]{
                hiếnMục,
                tầm
        });
        setDialogue(loadDialogue(1, 1));
        setCamera(0, 0);
        placeHero(1, 125, 155, 4);
        placeHero(2, 300, 195, 6);
    }

    private void playScene61(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Starts on a timer rather than a dialogue step: 22 ticks before the first effect.
                if (this.hasTimedOut(20)) {
                    step = 1;
                }

                break;
            case 1:
                if (this.waitPart(2, 0)) {
                    step = 2;
                }

                break;
            case 2:
                if (this.hasTimedOut(20)) {
                    step = 3;
                }

                break;
            case 3:
                if (advanceDialog(graphics)) {
                    step = 4;
                }

                break;
            case 4:
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                    chapterDone = true;
                }
        }

    }

    private void setupScene249() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        this.loadSprites(new String[]{
                "1"
        }, new int[][]{
                hiếnMục
        });
        setDialogue(loadDialogue(200, 1));
        setCamera(-12, 0);
        placeHero(1, 132, 229, 5);
    }

    private void playScene63(Graphics graphics) {
        switch (this.step) {
            case -2:
                if (event == 8) {
                    step = 2;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            // Reached only from step 20 and leads to 21. The negative value is just a label.
            case -1:
                if (this.event == 23) {
                    setActorAnimation(4, 4);
                    step = 21;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 0:
                if (this.event == 7) {
                    step = 2;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            // States 1, 8, 11 and 19, and any value without a case, do nothing, so a jump to one
            // of them stalls the sequence. Entry at 0 or -2 leads to 2 in both cases; the two
            // differ only in the step they wait for, 7 or 8.
            case 1:
            default:
                break;
            case 2:
                if (this.hasTimedOut(20)) {
                    step = 3;
                }
                break;
            case 3:
                if (this.waitPart(4, 0)) {
                    step = 4;
                }
                break;

            case 4:
                if (this.waitPart(6, 4)) {
                    step = 5;
                }

                break;
            case 5:
                if (this.waitPart(6, 5)) {
                    step = 6;
                }

                break;
            case 6:
                if (this.waitPart(6, 2)) {
                    step = 7;
                }

                break;
            case 7:
                if (this.waitPart(6, 3)) {
                    step = 9;
                }

                break;
            case 9:
                if (this.waitPart(6, 0)) {
                    step = 10;
                }

                break;
            case 10:
                if (this.waitPart(6, 1)) {
                    step = 12;
                    setActorAnimation(7, 4);
                    setActorAnimation(8, 4);
                }

                break;
            case 12:
                if (this.hasTimedOut(5)) {
                    step = 13;
                }

                break;
            case 13:
                if (this.event == 10) {
                    setActorAnimation(7, 5);
                    setActorAnimation(8, 5);
                    step = 14;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 14:
                // Unlike the other step waits, this calls advanceOnSkip before the check, so it is
                // also called on the tick when event becomes 12.
                advanceDialog(graphics);
                if (this.event == 12) {
                    setActorAnimation(1, 6);
                    step = 15;
                }

                break;
            case 15:
                if (this.hasTimedOut(5)) {
                    step = 16;
                }

                break;
            case 16:
                if (this.event == 13) {
                    setActorAnimation(0, 7);
                    step = 17;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 17:
                if (this.hasTimedOut(5)) {
                    step = 18;
                }

                break;
            case 18:
                if (this.event == 15) {
                    setActorAnimation(2, 5);
                    step = 20;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 20:
                if (this.event == 19) {
                    setActorAnimation(0, 4);
                    setActorAnimation(1, 4);
                    step = -1;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 21:
                if (this.event == 24) {
                    step = 22;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 22:
                if (GameUtil.close(graphics)) {
                    // This rearrangement runs only once the fade-out completes, so it happens off
                    // screen. State 23 then fades back in.
                    setPartPosition(6, 4, 64, 453);
                    setPartPosition(6, 5, 114, 453);
                    setActorAnimation(6, 4);
                    this.setCamera(0, -237);
                    setActorVisible(7, false);
                    setActorVisible(8, false);
                    setActorVisible(3, false);
                    setActorVisible(2, true);
                    setPartPosition(2, 0, 92, 477);
                    setActorAnimation(2, 4);
                    step = 23;
                }

                break;
            case 23:
                if (GameUtil.open(graphics)) {
                    step = 24;
                }

                break;
            case 24:
                if (this.event == 25) {
                    step = 25;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 25:
                if (this.hasTimedOut(20)) {
                    setActorAnimation(2, 5);
                    step = 26;
                }

                break;
            case 26:
                if (waitPart(2, 0)) {
                    setPartPosition(2, 0, 89, 409);
                    setActorAnimation(2, 4);
                    step = 27;
                }

                break;
            case 27:
                if (this.waitPart(2, 0)) {
                    step = 28;
                }

                break;
            case 28:
                // Runs for a single tick: sends one key press to effects[0] and shows both parts of
                // actor 0.
                this.effects[0].setAnimation(0);
                this.setPartVisible(0, 0, true);
                this.setPartVisible(0, 1, true);
                step = 29;
                break;
            case 29:
                // Holds until effects[0] reaches its last entry, then hides the parts shown in step
                // 28.
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    setPartVisible(0, 0, false);
                    setPartVisible(0, 1, false);
                    setActorAnimation(6, 9);
                    step = 30;
                }

                break;
            case 30:
                if (this.event == 26) {
                    step = 31;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 31:
                if (waitPart(2, 0)) {
                    step = 32;
                }

                break;
            case 32:
                if (GameUtil.close(graphics)) {
                    // Reverts the view, sprite and layer changes made in step 22, again while the
                    // screen is faded out.
                    this.setCamera(0, 0);
                    setActorAnimation(3, 5);
                    setActorAnimation(6, 5);
                    setPartVisible(6, 4, false);
                    setPartVisible(6, 5, false);
                    setActorVisible(2, false);
                    setActorVisible(3, true);
                    setActorVisible(7, true);
                    setActorVisible(8, true);
                    setActorAnimation(4, 5);
                    setActorAnimation(6, 5);
                    step = 33;
                }

                break;
            case 33:
                if (GameUtil.open(graphics)) {
                    step = 34;
                }

                break;
            case 34:
                if (this.event == 30) {
                    setActorAnimation(7, 4);
                    setActorAnimation(8, 4);
                    step = 35;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 35:
                if (this.hasTimedOut(8)) {
                    step = 36;
                }

                break;
            case 36:
                if (this.event == 31) {
                    step = 37;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 37:
                if (waitPart(7, 0)) {
                    step = 38;
                }

                break;
            case 38:
                if (waitPart(8, 0)) {
                    step = 39;
                }

                break;
            case 39:
                if (this.hasTimedOut(5)) {
                    step = 40;
                }

                break;
            case 40:
                if (this.event == 32) {
                    setActorAnimation(4, 4);
                    step = 41;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 41:
                if (this.event == 33) {
                    setActorAnimation(3, 4);
                    step = 42;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 42:
                if (this.event == 35) {
                    step = 43;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 43:
                if (this.waitPart(5, 0)) {
                    step = 44;
                }

                break;
            case 44:
                if (advanceDialog(graphics)) {
                    step = 45;
                }

                break;
            case 45:
                if (GameUtil.close(graphics)) {
                    // Ends by switching scene instead of setting sceneDone. State is not changed,
                    // so this case runs again on every later tick.
                    game.goTo(6, 1);
                }
        }

    }

    private void setupScene243() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] Shoota = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] wahoo = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        this.loadSprites(new String[]{
                "1",
                "2",
                "3"
        }, new int[][]{
                hiếnMục,
                Shoota,
                wahoo
        });
        setDialogue(loadDialogue(17, 1));
        // Unlike the other setups, this one sets no view offset.
        placeHero(1, 143, 280, 5);
        placeHero(2, 103, 280, 5);
        placeHero(3, 123, 300, 5);
    }

    private void playScene47(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Runs for a single tick without waiting on a step. flags[0] then flips on each
                // dialogue step from 1 to 9: false on odd steps, true on even ones.
                effects[0].visible = true;
                step = 1;
                break;
            case 1:
                if (this.event == 1) {
                    effects[0].visible = false;
                    step = 2;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 2:
                if (this.event == 2) {
                    effects[0].visible = true;
                    step = 3;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 3:
                if (this.event == 3) {
                    effects[0].visible = false;
                    // State 4 is never used; 3 jumps straight to 5.
                    step = 5;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 5:
                if (this.event == 4) {
                    effects[0].visible = true;
                    step = 6;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 6:
                if (this.event == 5) {
                    effects[0].visible = false;
                    step = 7;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 7:
                if (this.event == 6) {
                    effects[0].visible = true;
                    step = 8;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 8:
                if (this.event == 7) {
                    effects[0].visible = false;
                    // The key press is sent before the box is marked active. The next step then
                    // waits for it to reach its last entry.
                    this.effects[1].setAnimation(0);
                    this.effects[1].animating = true;
                    step = 9;
                    break;
                } else {
                    advanceDialog(graphics);
                    break;
                }
            case 9:
                // Holds until the box index reaches size() - 1; the sequence stalls here if that
                // never happens. Control then passes from effects[1] to effects[2].
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].animating = false;
                    this.effects[2].animating = true;
                    step = 10;
                }

                break;
            case 10:
                if (this.event == 8) {
                    effects[0].visible = true;
                    step = 11;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 11:
                if (this.event == 9) {
                    effects[0].visible = false;
                    step = 12;
                } else {
                    advanceDialog(graphics);
                }

                break;
            case 12:
                // Actor 1 is hidden and effects[0] takes over from effects[2] only once the walk to x
                // 275 reports arrival.
                if (this.moveHeroX(1, 275)) {
                    setHeroVisible(1, false);
                    this.effects[0].animating = true;
                    this.effects[2].animating = false;
                    step = 13;
                }

                break;
            case 13:
                // Actor 0 is moved, but the test reads effects[0]. This step and the next four end
                // only if moving actor 0 also shifts effects[0]. Each tick moves by
                // GameConfig.offsetC, which must be positive or the walk never ends. The bound
                // is tested before the step, so the box can end up past it by less than one step:
                // posX 52 with paddingB 4 gives 48, and the next tick stops.
                if (this.effects[0].x > 50) {
                    moveEffectBy(0, -STEP, 0);
                } else {
                    this.effects[0].setAnimation(0);
                    step = 14;
                }

                break;
            case 14:
                // Second leg of the walk: down until posY reaches 205, then face 3.
                if (this.effects[0].y < 205) {
                    moveEffectBy(0, 0, STEP);
                } else {
                    this.effects[0].setAnimation(3);
                    step = 15;
                }

                break;
            case 15:
                // Third leg: right until posX reaches 145, then face 1.
                if (this.effects[0].x < 145) {
                    moveEffectBy(0, STEP, 0);
                } else {
                    step = 16;
                    this.effects[0].setAnimation(1);
                }

                break;
            case 16:
                // Fourth leg: up until posY falls to 163, then face 2.
                if (this.effects[0].y > 163) {
                    moveEffectBy(0, 0, -STEP);
                } else {
                    this.effects[0].setAnimation(2);
                    step = 17;
                }

                break;
            case 17:
                // Last leg: left until posX falls to 110. Actor 1 then reappears at 228, 293, the
                // spot setupScene16 gives it, and effects[0] is switched off.
                if (this.effects[0].x > 110) {
                    moveEffectBy(0, -STEP, 0);
                } else {
                    placeHero(1, 228, 293, 5);
                    setHeroVisible(1, true);
                    this.effects[0].animating = false;
                    step = 18;
                }

                break;
            case 18:
                if (advanceDialog(graphics)) {
                    step = 19;
                }

                break;
            case 19:
                // Unlike most sequences, this one does not set skipEnabled when it finishes.
                if (GameUtil.close(graphics)) {
                    sceneDone = true;
                }
        }

    }


    // Scene 18: three actors and two effects.
    private void setupScene245() {
        int[] o5 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        // Each actor name keeps the same nine-value row in every scene: "1" the row starting 117,
        // "2" the one starting 105, "3" the one starting 131. Rows pair with names by index, so
        // both arrays need the same length.
        loadSprites(new String[]{"1", "2", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {105, 206, -90, 73, 15, 73, 59, 48, 4},
            o5});
        setDialogue(loadDialogue(18, 2));

        placeHero(1, 143, 200, 5);
        placeHero(2, 103, 200, 5);
        placeHero(3, 123, 220, 5);
        // Names, positions and flags pair by index, so all three arrays need the same length. new
        // boolean[2] starts every effect disabled.
        loadEffects(new String[]{"shifa", "texiao"}, new int[][]{{123, 215}, {123, 225}}, new boolean[2]);
        finishSetup();
    }

    private void playScene57(Graphics g) {
        switch (step) {
        case 0:
            // Advances only when playSequenceFour returns true. Until then the same step runs
            // again next frame.
            if (!advanceDialog(g)) break;
            step = 1;
            break;
        case 1:
            // sceneDone is set on the frame update(g) returns true, which is only after
            // playSequenceFour has reported true.
            if (GameUtil.close(g)) sceneDone = true;
            break;
        }
    }

    // Scene 19: three actors, two effects and the narration shown before the scene.
    private void setupScene247() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        int[] o2 = {131, 206, -92, 81,  39, 81, 56, 44, 4};
        loadSprites(new String[]{"1", "2", "3"}, new int[][]{o0, o1, o2});
        setDialogue(loadDialogue(19, 3));

        placeHero(1, 143, 130, 4);
        placeHero(2, 103, 130, 4);
        placeHero(3, 123, 150, 4);
        setActorAnimation(0, 8);
        loadEffects(new String[]{"texiao", "jianTeXiao"}, new int[][]{{123, 225}, {123, 155}}, new boolean[2]);

        finishSetup();

        setNarration(new String[]{
            "Sau khi quay v\u1ec1, \u0110\u1ea1o Di\u1ec5n thi ph\u00e1p gi\u00fap Y\u00ean V\u01b0\u01a1ng v\u00e0 Chu Cao To\u1ea1i kh\u00f4i ph\u1ee5c tinh th\u1ea7n",
            "Ngay sau \u0111\u00f3, Y\u00ean V\u01b0\u01a1ng h\u1ea1 l\u1ec7nh lui binh, ti\u1ebfn h\u00e0nh ngh\u1ecb h\u00f2a v\u1edbi tri\u1ec1u \u0111\u00ecnh \u0110\u1ea1i Minh",
            "Th\u00e1ng Ba n\u0103m sau, Y\u00ean V\u01b0\u01a1ng tri\u1ec7u ki\u1ebfn V\u1ea1n Ng\u1ecdc v\u00e0 phong ch\u00e0ng l\u00e0m Ph\u00f2 m\u00e3",
            "M\u1ed9t n\u0103m sau khi V\u1ea1n Ng\u1ecdc v\u00e0 Tr\u01b0\u1eddng Ninh th\u00e0nh th\u00e2n...",
        });
    }
    private void playScene1(Graphics g) {
        switch (step) {
        case 0:
            // Waits for sprite 2 to reach 125 before starting its sequence 5.
            if (moveHeroX(2, 125)) { setHeroAnimation(2, 5); step = 1; }
            break;
        case 1:
            if (!advanceDialog(g)) break;
            step = 2;
            break;
        case 2:
            // This scene ends with goTo(1, 3) instead of setting sceneDone.
            if (GameUtil.close(g)) { game.goTo(1, 3); }
            break;
        }
    }

    // Scene 20: switches the world to stage 3 and places two actors.
    private void setupScene65() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        loadSprites(new String[]{"1", "2"}, new int[][]{o0, o1});
        game.canvas.party.removeMember(2);
        setDialogue(loadDialogue(20, 1));
        setCamera(-356, -617);

        placeHero(1, 492, 833, 5);
        placeHero(2, 464, 833, 5);
        setHeroVisible(1, true);
        setHeroVisible(2, true);
    }
    private void playScene249(Graphics g) {
        switch (step) {
        case 0:
            // There is no step 1 here. Event 3 skips straight to the wait at step 2.
            if (event == 3) { step = 2; break; }
            advanceDialog(g);
            break;
        case 2:
            if (hasTimedOut(10)) step = 3;
            break;
        case 3:
            if (!advanceDialog(g)) break;
            step = 4;
            break;
        case 4:
            if (GameUtil.close(g)) {
                // The save goes into lastSlot once the transition finishes. This method never sets
                // sceneDone; the save request is what it raises at the end.
                game.canvas.screenChanged = true;
                game.canvas.nextScreen      = game.canvas.endingState;
            }
            break;
        }
    }

    // Scene 2: switches the world to stage 2.
    private void setupScene7() {
        loadSprites(new String[]{"1", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {131, 206, -92, 81, 39, 81, 56, 44, 4}});

        game.canvas.party.removeMember(1);
        setHeroVisible(1, true);
        setDialogue(loadDialogue(2, 1));
    }
    private void playScene243(Graphics g) {
        switch (step) {
        case 0:
            moveHeroX(1, 200);
            moveHeroX(2, 200);
            // Only actor 3's arrival gates the step. Actors 1 and 2 are moved on the same frames,
            // but their results are ignored.
            if (!moveHeroX(3, 220)) break;
            setHeroAnimation(1, 5);
            setHeroAnimation(2, 5);
            setHeroAnimation(3, 5);
            step = 1;
            break;
        case 1:
            if (event == 1) {
                // Sets the pose of slots 0 through 4, five in all, before the closing sequence.
                for (int i = 0; i < 5; i++) setActorAnimation(i, 4);
                step = 2;
                break;
            }
            advanceDialog(g);
            break;
        case 2:
            if (!advanceDialog(g)) break;
            step = 3;
            break;
        case 3:
            // Both sceneDone and fadeDone are set here, while runIntro and runCave set only
            // sceneDone.
            if (GameUtil.close(g)) { sceneDone = true; chapterDone = true; }
            break;
        }
    }

    // Scene 3: one actor and four effects, the first of them enabled.
    private void setupScene9() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadSprites(new String[]{"1"}, new int[][]{o0});
        setDialogue(loadDialogue(3, 1));

        placeHero(1, 120, 145, 4);
        setHeroVisible(1, false);
        // Only the first effect starts enabled. The three "texiao" entries share a name and differ
        // only in position.
        loadEffects(new String[]{"qiang", "texiao", "texiao", "texiao"},
            new int[][]{{120, 137}, {120, 211}, {92, 228}, {150, 228}},
            new boolean[]{true, false, false, false});

        finishSetup();
        setActorVisible(3, true);
    }
    private void playScene245(Graphics g) {
        switch (step) {
        // Entered from step 0 once playCue(0) is true. Play order runs 0, -1, 1, 2 and
        // on to 15.
        case -1:
            if (event == 1) { step = 1; break; }
            advanceDialog(g);
            break;
        case 0:
            if (playCue(0)) step = -1;
            break;
        case 1:
            moveHeroX(1, 130);
            moveHeroX(2, 130);
            if (moveHeroX(3, 150)) step = 2;
            break;
        case 2:
            if (event == 2) { step++; break; }
            advanceDialog(g);
            break;
        case 3:
            if (playCue(1)) step++;
            break;
        case 4:
            if (event == 3) { setHeroAnimation(3, 4); step++; break; }
            advanceDialog(g);
            break;
        case 5:
            if (event == 6) { setHeroAnimation(1, 4); setHeroAnimation(2, 4); step++; break; }
            advanceDialog(g);
            break;
        case 6:
            if (event == 7) {
                // pendingTrim is set before requestState(0) and cleared only in the step that sees
                // lineDone reach lineCount() - 1. Every such request needs a matching wait step.
                effects[0].animating = true;
                effects[0].setAnimation(0);
                step++;
                break;
            }
            advanceDialog(g);
            break;
        case 7:
            // Waits until the animation reaches its last frame.
            if (effects[0].frame != effects[0].frameCount() - 1) break;
            // The target is the last line index. A dialog with no lines would need lineDone to be
            // -1 before this step moves on.
            effects[0].animating = false;
            setActorAnimation(1, 8);
            effects[1].animating = true;
            effects[1].setAnimation(0);
            step++;
            break;
        case 8:
            if (effects[1].frame != effects[1].frameCount() - 1) break;
            effects[1].animating = false;
            setActorVisible(2, true);
            step++;
            break;
        case 9:
            if (event == 17) { step = 10; break; }
            advanceDialog(g);
            break;
        case 10:
            if (playCue(3)) step++;
            break;
        case 11:
            if (playCue(6)) step++;
            break;
        case 12:
            if (playCue(4)) step++;
            break;
        case 13:
            if (playCue(5)) step++;
            break;
        case 14:
            if (!advanceDialog(g)) break;
            step = 15;
            break;
        case 15:
            if (GameUtil.close(g)) { sceneDone = true; chapterDone = true; }
            break;
        }
    }

    // Scene 4: two actors, the "cg1" caption and one effect.
    private void setupScene11() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadSprites(new String[]{"1", "2"}, new int[][]{o0, {105, 206, -90, 73, 15, 73, 59, 48, 4}});
        setDialogue(loadDialogue(4, 3));

        placeHero(1, 120, 145, 4);

        showCaption("cg1", new String[]{
            "S\u01b0\u01a1ng tuy\u1ebft h\u00f3a y v\u0169",
            "Ph\u1ea5n ng\u1ecdc \u0111i\u1ec3m dung nhan",
            "Gi\u00f3 l\u01b0\u1edbt lay hoa l\u00ea",
            "T\u1ef1a h\u1ed3 ti\u00ean n\u1eef h\u1ea1 tr\u1ea7n",
        });
        finishSetup();
        loadEffects(new String[]{"jianTeXiao"}, new int[][]{{121, 186}}, new boolean[1]);
        setHeroVisible(1, true);

        setNarration(new String[]{
            "Trong b\u00f3ng t\u1ed1i l\u1edd m\u1edd hi\u1ec7n ra m\u1ed9t g\u01b0\u01a1ng m\u1eb7t tr\u1eafng nh\u01b0 tuy\u1ebft, m\u00f4i anh \u0111\u00e0o, r\u0103ng tr\u1eafng \u0111\u1ec1u, n\u1ee5 c\u01b0\u1eddi r\u1ea1ng r\u1ee1 nh\u01b0 hoa n\u1edf, h\u00f3a ra l\u00e0 dung nhan tuy\u1ec7t s\u1eafc c\u1ee7a m\u1ed9t thi\u1ebfu n\u1eef\u2026",
        });
        // Setting up this scene also turns on battleMode and battleReady in the shared settings.
        narrationActive  = true;
        narrationActive = true;
    }
    private void playScene247(Graphics g) {
        switch (step) {
        // Reached only from step 5. Play order here is 0, 1, 2, 3, -1, 4, 5, -5, 6 and on to 13,
        // so the step numbers are labels, not a sequence.
        case -5:
            if (event == 16) { step = 6; narrationActive = false; break; }
            advanceDialog(g);
            break;
        case -1:
            if (hasTimedOut(15)) { setHeroAnimation(3, 5); step = 4; }
            break;
        case 0:
            if (event == 3) { effects[0].animating = true; step = 1; break; }
            advanceDialog(g);
            break;
        case 1:
            if (hasTimedOut(20)) step = 2;
            break;
        case 2:
            if (playCue(1)) step = 3;
            break;
        case 3:
            if (effects[0].frame != effects[0].frameCount() - 1) break;
            effects[0].animating = false;
            step = -1;
            break;
        case 4:
            if (event == 15) { step = 5; break; }
            advanceDialog(g);
            break;
        case 5:
            // Rearranges the scene while the transition covers it.
            if (GameUtil.close(g)) {
                setHeroVisible(3, false);
                setActorVisible(0, false);
                setHeroPosition(1, 123, 190);
                setHeroPosition(2, 123, 155);
                setHeroAnimation(1, 5);
                setHeroAnimation(2, 4);
                narrationActive = true;
                step = -5;
            }
            break;
        case 6:
            if (GameUtil.open(g)) step = 7;
            break;
        case 7:
            if (event == 30) {
                effects[1].animating = true;
                effects[1].setAnimation(0);
                step = 8;
                break;
            }
            advanceDialog(g);
            break;
        case 8:
            if (effects[1].frame != effects[1].frameCount() - 1) break;
            effects[1].animating = false;
            setHeroAnimation(2, 8);
            step = 9;
            break;
        case 9:
            if (!advanceDialog(g)) break;
            effects[1].animating = true;
            effects[1].setAnimation(0);
            step = 10;
            break;
        case 10:
            if (effects[1].frame != effects[1].frameCount() - 1) break;
            effects[1].animating = false;
            setHeroVisible(2, false);
            step = 11;
            break;
        case 11:
            if (hasTimedOut(10)) step = 12;
            break;
        case 12:
            if (GameUtil.close(g)) step = 13;
            break;
        case 13:
            if (showNarration(g)) {
                // Both stages are set in this order, so the world is left on stage 3.
                // goTo(11, 1) runs only on the frame playSequenceThree reports true.
                game.canvas.party.removeMember(1);
                game.canvas.party.removeMember(2);
                game.goTo(11, 1);
            }
            break;
        }
    }

    // Scene 6: five effects and the narration shown before the scene.
    private void setupScene13() {
        setDialogue(loadDialogue(6, 2));

        setCamera(-212, 0);
        loadEffects(new String[]{"texiao", "fushen", "texiao", "texiao", "shifa"},
            new int[][]{{372, 145}, {328, 140}, {300, 140}, {342, 140}, {372, 172}},
            new boolean[5]);

        finishSetup();
        // stageLocked is set true here and in other setups. In the shown code it is cleared only
        // by event 16 in runDialogue.
        narrationActive = true;
        setNarration(new String[]{
            "Sau khi V\u1ea1n Ng\u1ecdc r\u01a1i xu\u1ed1ng c\u1ed5 m\u1ed9 v\u00e0 Tri\u1ec3n V\u00e2n v\u1eeba r\u1eddi \u0111i kh\u00f4ng l\u00e2u, m\u1ed9t v\u1ecb h\u00f2a th\u01b0\u1ee3ng \u0111\u00e3 xu\u1ea5t hi\u1ec7n t\u1ea1i l\u1ed1i v\u00e0o c\u1ed5 m\u1ed9 v\u1eeba b\u1ecb n\u1ed5 tung",
        });
        setHeroVisible(1, false);
        setHeroVisible(2, false);
    }
    private void playScene65(Graphics g) {
        switch (step) {
        case 0:
            if (!advanceDialog(g)) break;
            step = 1;
            break;
        case 1:
            if (GameUtil.close(g)) sceneDone = true;
            break;
        }
    }

    // Scene 8: two actors and the narration shown before the scene.
    private void setupScene19() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(new String[]{"1", "3"}, new int[][]{o0, o1});

        setDialogue(loadDialogue(8, 1));
        setCamera(-240, 0);

        placeHero(1, 414, 211, 7);
        placeHero(2, 414, 245, 7);
        setHeroVisible(1, true);
        setHeroVisible(2, true);
        narrationActive = true;

        setNarration(new String[]{
            "C\u00f9ng l\u00fac \u0111\u00f3, V\u1ea1n Ng\u1ecdc v\u00e0 D\u01b0\u01a1ng Anh c\u0169ng \u0111\u00e3 quay tr\u1edf l\u1ea1i l\u1ed1i v\u00e0o \u0111\u1ed9ng c\u1ed5 m\u1ed9",
        });
    }
    private void playScene7(Graphics g) {
        switch (step) {
        case 0:
            if (event == 3) { step++; setHeroAnimation(1, 7); break; }
            advanceDialog(g);
            break;
        case 1:
            if (event == 6) { step++; break; }
            advanceDialog(g);
            break;
        case 2:
            // Steps 2 to 5 switch actor 1 through sequences 4, 6, 5 and 6. The first wait is
            // hasTimedOut(12) and the rest are hasTimedOut(10).
            if (hasTimedOut(12)) { setHeroAnimation(1, 4); step++; }
            break;
        case 3:
            if (hasTimedOut(10)) { setHeroAnimation(1, 6); step++; }
            break;
        case 4:
            if (hasTimedOut(10)) { setHeroAnimation(1, 5); step++; }
            break;
        case 5:
            if (hasTimedOut(10)) { setHeroAnimation(1, 6); step++; }
            break;
        case 6:
            // Event 8 jumps from 6 to 13. Steps 7 to 12 are never entered.
            if (event == 8) { step = 13; break; }
            advanceDialog(g);
            break;
        case 13:
            if (!advanceDialog(g)) break;
            step = 14;
            break;
        case 14:
            if (GameUtil.close(g)) sceneDone = true;
            break;
        }
    }

    // Scene 9: three actors and three effects.
    private void setupScene21() {
        loadSprites(new String[]{"1", "2", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {105, 206, -90, 73,  15, 73, 59, 48, 4},
            {131, 206, -92, 81,  39, 81, 56, 44, 4}});

        setDialogue(loadDialogue(9, 3));
        setCamera(-212, 0);

        loadEffects(new String[]{"jian", "jianTeXiao", "jianTeXiao"},
            new int[][]{{327, 132}, {383, 155}, {327, 132}},
            new boolean[3]);
        placeHero(1, 351, 132, 6);
        placeHero(2, 383, 148, 6);
        setHeroVisible(2, false);
        finishSetup();
    }
    private void playScene9(Graphics g) {
        switch (step) {
        case 0:
            // After actor 3 reaches 165, steps 1 to 3 change its pose to 7, 5, 6 and then 4, each
            // after hasTimedOut(20).
            if (moveActorX(3, 165)) { setActorAnimation(3, 7); step++; }
            break;
        case 1:
            if (hasTimedOut(20)) { setActorAnimation(3, 5); step++; }
            break;
        case 2:
            if (hasTimedOut(20)) { setActorAnimation(3, 6); step++; }
            break;
        case 3:
            if (hasTimedOut(20)) { setActorAnimation(3, 4); step++; }
            break;
        case 4:
            if (hasTimedOut(20)) step++;
            break;
        case 5:
            if (event == 5) { step++; break; }
            advanceDialog(g);
            break;
        case 6:
            {
                // Runs for a single frame. pendingTrim on effects 1 to 3 stays set through the
                // moves of sprites 0, 1 and 2, and is cleared together at step 11.
                effects[1].animating = true;
                effects[2].animating = true;
                effects[3].animating = true;
                step = 7;
            }
            break;
        case 7:
            if (hasTimedOut(10)) step++;
            break;
        case 8:
            if (playCue(0)) step++;
            break;
        case 9:
            if (playCue(1)) step++;
            break;
        case 10:
            if (playCue(2)) step++;
            break;
        case 11:
            if (!hasTimedOut(10)) break;
            effects[1].animating = false;
            effects[2].animating = false;
            effects[3].animating = false;
            step = 12;
            break;
        case 12:
            if (hasTimedOut(10)) step = 13;
            break;
        case 13:
            if (event == 6) { step = 14; setActorAnimation(3, 0); break; }
            advanceDialog(g);
            break;
        case 14:
            // Moves actor 3 upward until it reaches y 145.
            if (effects[3].y <= 145) { setActorAnimation(3, 4); step = 15; break; }
            effects[3].move(0, -STEP);
            break;
        case 15:
            if (event == 8) { effects[0].animating = false; setActorAnimation(3, 11); step = 16; break; }
            advanceDialog(g);
            break;
        case 16:
            if (effects[3].frame != effects[3].frameCount() - 1) break;
            setActorAnimation(3, 10);
            step = 17;
            break;
        case 17:
            if (effects[3].frame != effects[3].frameCount() - 1) break;
            setActorAnimation(3, 11);
            step = 18;
            break;
        case 18:
            if (effects[3].frame != effects[3].frameCount() - 1) break;
            setActorAnimation(3, 10);
            step = 19;
            break;
        case 19:
            if (effects[3].frame != effects[3].frameCount() - 1) break;
            setActorAnimation(3, 12);
            step = 20;
            break;
        case 20:
            if (!advanceDialog(g)) break;
            step = 21;
            break;
        case 21:
            if (GameUtil.close(g)) { sceneDone = true; chapterDone = true; }
            break;
        }
    }

    // Scene 11: two actors and the narration shown before the scene.
    private void setupScene25() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        loadSprites(new String[]{"1", "2"}, new int[][]{o0, o1});

        setDialogue(loadDialogue(11, 2));
        setCamera(-136, -256);

        placeHero(1, 230, 290, 4);
        placeHero(2, 258, 290, 4);
        finishSetup();
        setHeroVisible(1, true);
        setHeroVisible(2, true);
        narrationActive = true;

        setNarration(new String[]{
            "D\u01b0\u01a1ng Anh tri\u1ec7u h\u1ed3i phi ki\u1ebfm d\u1ecda cho Tri\u1ec3n V\u00e2n b\u1ecf ch\u1ea1y, sau \u0111\u00f3 hai ng\u01b0\u1eddi c\u00f9ng nhau \u0111i tr\u00ean con \u0111\u01b0\u1eddng tr\u1edf v\u1ec1 nh\u00e0 c\u1ee7a V\u1ea1n Ng\u1ecdc",
        });
    }
    private void playScene11(Graphics g) {
        switch (step) {
        case -10:
            if (!showNarration(g)) break;
            step = 10;
            break;
        case -2:
            if (effects[0].frame != effects[0].frameCount() - 1) break;
            effects[0].animating = false;
            step = 8;
            break;
        case 0:
            if (hasTimedOut(15)) { setHeroAnimation(1, 6); step = 1; }
            break;
        case 1:
            if (hasTimedOut(15)) { setHeroAnimation(1, 5); step = 2; }
            break;
        case 2:
            if (hasTimedOut(15)) { setHeroAnimation(1, 7); step = 3; }
            break;
        case 3:
            if (hasTimedOut(15)) { setHeroAnimation(1, 4); step = 4; }
            break;
        case 4:
            if (hasTimedOut(10)) step = 5;
            break;
        case 5:
            {
                // Sequence 5 is applied on event 2 only when the current level is not 5. The check
                // repeats on every frame that event stays 2.
                if (event == 2 && game.canvas.party.sprites[0].animation != 5) setHeroAnimation(1, 5);
                if (event == 3) { step = 7; effects[0].animating = true; break; }
                advanceDialog(g);
            }
            break;
        case 7:
            if (playCue(0)) step = -2;
            break;
        case 8:
            {
                // Same rule as step 5, for event 10 and level 4 with sequence 4.
                if (event == 10 && game.canvas.party.sprites[0].animation != 4) setHeroAnimation(1, 4);
                if (event == 11) { step = 9; break; }
                advanceDialog(g);
            }
            break;
        case 9:
            if (GameUtil.close(g)) step = -10;
            break;
        case 10:
            // playSequenceTwo is called every frame whatever it returns. Only the transition
            // completing advances the step.
            drawCaption(g);
            if (GameUtil.open(g)) step = 11;
            break;
        case 11:
            if (!drawCaption(g)) break;
            // The transition is updated only on frames where playSequenceTwo returned true.
            if (GameUtil.close(g)) step = 12;
            break;
        case 12:
            // Black screen during the transition.
            g.setColor(0);
            g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
            if (GameUtil.close(g)) step = 13;
            break;
        case 13:
            if (GameUtil.open(g)) step = 14;
            break;
        case 14:
            if (!advanceDialog(g)) break;
            step = 15;
            break;
        case 15:
            if (GameUtil.close(g)) {
                // Stage progress is recorded in the same frame that sceneDone is set, before it.
                game.canvas.party.setMember(1, 1);
                sceneDone = true;
            }
            break;
        }
    }

    // Scene 12: two actors.
    private void setupScene27() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadSprites(new String[]{"1", "2"}, new int[][]{o0, {105, 206, -90, 73, 15, 73, 59, 48, 4}});

        setDialogue(loadDialogue(12, 1));
        setCamera(-136, -256);

        placeHero(1, 226, 390, 4);
        placeHero(2, 254, 390, 4);
    }


/**
 * Plays scripted scenes chosen by StoryProgress.value: update builds the scene and paint advances its
 * script. Each script is a switch on step that moves at most one state per call. A step waits on a
 * fade, a timer, a dialog event, waitDone or an animation's last frame.
 */

  /**
   * Picks the script paint runs for scene -97.
   */

  private void playScene13(Graphics graphics) {

    // Case order here is not run order. The steps go 0, 1, 2, 4, 5 and on to 10, then -5, then 11
    // through 19. No step 3 exists, and -5 sits between 10 and 11.
    switch (step) {

      // Waits until sprite 4 shows its last frame, then hides it. This break has the same effect
      // as the return used in the other cases.
      case -5:
        if (effects[4].frame == effects[4].frameCount() - 1) {
          effects[4].visible = false;
          step = 11;
        }
        break;

      case 11:
        if (effects[0].frame == effects[0].frameCount() - 1) {
          effects[0].visible = false;
          step = 12;
          setActorAnimation(0, 6);
        }
        return;

      case 12:
        // The event is tested before tickDialog, so on the frame it matches the dialog is not
        // ticked. Every event-gated step in these scripts uses the same order.
        if (event == 7) {
          step = 13;
          return;
        }
        advanceDialog(graphics);
        return;

      case 13:
        effects[1].visible = true;
        // Restarting at frame 0 lets step 14 wait for a full run of the animation to its last
        // frame.
        effects[1].setAnimation(0);
        setHeroVisible(1, false);
        step = 14;
        return;

      case 14:
        if (effects[1].frame == effects[1].frameCount() - 1) {
          step = 15;
          effects[1].visible = false;
        }
        return;

      case 15:
        if (advanceDialog(graphics)) {
          effects[3].visible = true;
          step = 16;
        }
        return;

      case 16:
        if (hasTimedOut(10)) {
          step = 17;
        }
        return;

      case 17:
        if (playCue(0)) {
          step = 18;
        }
        return;

      case 18:
        if (effects[3].frame == effects[3].frameCount() - 1) {
          effects[3].visible = false;
          step = 19;
        }
        return;

      case 19:
        if (!GameUtil.close(graphics)) {
          return;
        }
        // The next scene number is set before goTo. step stays at 19, so this block runs again on
        // any later frame where isFadeOut returns true.
        StoryProgress.value = 17;
        game.goTo(4, 2);
        return;

      case 0:
        // inputLocked is cleared only when leaving step 0, after waitForStart returns true.
        if (!showNarration(graphics)) {
          return;
        }
        narrationActive = false;
        step = 1;
        return;

      case 1:
        if (!GameUtil.open(graphics)) {
          return;
        }
        step = 2;
        return;

      case 2:
        if (!playCue(0)) {
          return;
        }
        // Goes straight to step 4, since this script has no step 3.
        step = 4;
        return;

      case 4:
        if (event == 1) {
          step = 5;
          effects[0].visible = true;
          effects[4].visible = true;
          return;
        }
        advanceDialog(graphics);
        return;

      case 5:
        if (hasTimedOut(25)) {
          step = 6;
        }
        return;

      case 6:
        if (event == 2) {
          effects[2].visible = true;
          step = 7;
          return;
        }
        advanceDialog(graphics);
        return;

      case 7:
        if (hasTimedOut(20)) {
          step = 8;
        }
        return;

      case 8:
        if (!playCue(1)) {
          return;
        }
        step = 9;
        return;

      case 9:
        if (effects[2].frame == effects[2].frameCount() - 1) {
          effects[2].visible = false;
          step = 10;
        }
        return;

      case 10:
        if (event == 6) {
          step = -5;
          return;
        }
        advanceDialog(graphics);
    }
  }

  private void setupScene53() {
    // Each name passed to loadSprites pairs with the array at the same index, so both lists must
    // keep the same length and order. The nine values used for "1" appear unchanged in loadStage2,
    // loadEpilogue and loadStage3.
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};
    int[] frameB = {105, 206, -90, 73, 15, 73, 59, 48, 4};
    int[] frameC = {128, 206, -88, 72, 40, 72, 58, 47, 4};

    loadSprites(new String[]{"1", "2", "4"}, new int[][]{frameA, frameB, frameC});
    setDialogue(loadDialogue(21, 2));
    setCamera(0, 0);

    placeHero(1, 98, 179, 5);
    placeHero(2, 140, 179, 5);
    placeHero(3, 119, 161, 5);
    setActorAnimation(1, 9);
    setActorAnimation(2, 10);
    setActorAnimation(3, 9);
    setActorAnimation(4, 10);
    setActorAnimation(5, 9);
    finishSetup();
  }

  private void playScene19(Graphics graphics) {

    // The steps run 0 to 3 in order: wait for start, fade in, run the dialog, fade out.
    switch (step) {

      case 0:
        if (!showNarration(graphics)) {
          return;
        }
        narrationActive = false;
        step = 1;
        return;

      case 1:
        if (!GameUtil.open(graphics)) {
          return;
        }
        step = 2;
        return;

      case 2:
        if (!advanceDialog(graphics)) {
          return;
        }
        step = 3;
        return;

      case 3:
        if (!GameUtil.close(graphics)) {
          return;
        }
        // Unlike the other exits, this one leaves StoryProgress.value unchanged before goTo. step
        // stays at 3, so this repeats on any later frame where isFadeOut returns true.
        game.goTo(1, 1);
    }
  }

  private void setupScene45() {
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};
    int[] frameB = {105, 206, -90, 73, 15, 73, 59, 48, 4};
    int[] frameC = {128, 206, -88, 72, 40, 72, 58, 47, 4};

    loadSprites(new String[]{"1", "2", "4"}, new int[][]{frameA, frameB, frameC});
    // The player slot is set before openScene builds the scene.
    game.canvas.party.setMember(2, 3);
    setDialogue(loadDialogue(22, 6));
    setCamera(0, 0);
    placeHero(1, 113, 164, 4);
    placeHero(2, 144, 164, 4);
    placeHero(3, 256, 197, 6);
    setActorAnimation(0, 9);
    setActorAnimation(1, 10);
    setActorAnimation(2, 9);
    setActorAnimation(3, 9);
    setActorAnimation(4, 10);
    // Ends with showText rather than finishSetup, as loadEpilogue also does.
    setNarration(new String[]{"Đám giáo đồ nhanh chóng bỏ chạy"});
  }

  private void playScene21(Graphics graphics) {

    switch (step) {
      // Cases are listed from last to first. At run time step goes from 0 up to 23, one at a time.
      case 23:
        if (!GameUtil.close(graphics)) {
          return;
        }
        // Scene 23 is set before goTo, and step stays at 23, as in the other exits.
        StoryProgress.value = 23;
        game.goTo(1, 1);
        return;
      case 22:
        if (!advanceDialog(graphics)) {
          return;
        }
        step = 23;
        return;
      case 21:
        if (event == 35) {
          setHeroAnimation(2, 6);
          step = 22;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 20:
        if (event == 34) {
          setHeroAnimation(1, 7);
          step = 21;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 19:
        // This step ends only once sprite 0 has reached x 390 or more. Only then is sprite 0
        // hidden.
        if (effects[0].x < 390) {
          moveEffectBy(0, STEP, 0);
        } else {
          effects[0].visible = false;
          step = 20;
        }
        return;
      case 18:
        if (effects[0].x < 390) {
          moveEffectBy(0, STEP, 0);
        }
        if (moveHeroX(1, 148)) {
          setHeroAnimation(2, 4);
          step = 19;
        }
        return;
      case 17:
        if (effects[0].x < 390) {
          moveEffectBy(0, STEP, 0);
        }
        if (moveActorY(0, 320)) {
          setActorVisible(0, false);
          step = 18;
        }
        return;
      case 16:
        // The result is ignored here; only sprite 1 reaching 331 ends this step. Sprite 0 aims for
        // y 350 in this step and for y 320 in step 17.
        moveActorY(0, 350);
        if (moveHeroX(1, 331)) {
          setHeroAnimation(1, 4);
          step = 17;
        }
        if (effects[0].x < 390) {
          moveEffectBy(0, STEP, 0);
        }
        return;
      case 15:
        // From step 15 through step 19, sprite 0 is scrolled by GameConfig.offsetC on every
        // frame while posX is below 390. It keeps moving while the other effects act in those
        // steps.
        if (effects[0].x < 390) {
          moveEffectBy(0, STEP, 0);
        }
        if (moveActorY(0, 320)) {
          step = 16;
        }
        return;
      case 14:
        // Step 13 brings sprite 0 to y 164 and this step brings it to x 327. spawnSprite then
        // places it at (327, 164), the point just reached.
        if (moveActorX(0, 327)) {
          placeActor(0, 327, 164, 4);
          step = 15;
        }
        return;
      case 13:
        if (moveActorY(0, 164)) {
          step = 14;
        }
        return;
      case 12:
        if (event == 25) {
          step = 13;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 11:
        if (effects[2].frame == effects[2].frameCount() - 1) {
          effects[2].visible = false;
          step = 12;
        }
        return;
      case 10:
        if (!hasTimedOut(10)) {
          return;
        }
        effects[0].visible = true;
        step = 11;
        return;
      case 9:
        if (!hasTimedOut(5)) {
          return;
        }
        // The sprite is shown from frame 0, so step 11 waits for a whole run to the last frame
        // before hiding it.
        effects[2].visible = true;
        effects[2].setAnimation(0);
        step = 10;
        return;
      case 8:
        if (event == 21) {
          setHeroAnimation(1, 6);
          step = 9;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 7:
        if (moveHeroX(2, 367)) {
          setHeroAnimation(2, 6);
          step = 8;
        }
        return;
      case 6:
        if (event == 20) {
          step = 7;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 5:
        if (event == 15) {
          setHeroAnimation(1, 7);
          step = 6;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 4:
        if (event == 11) {
          setHeroAnimation(1, 6);
          step = 5;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 3:
        if (event == 9) {
          setHeroAnimation(1, 7);
          step = 4;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 2:
        if (effects[1].frame == effects[1].frameCount() - 1) {
          effects[1].visible = false;
          step = 3;
        }
        return;
      case 1:
        if (playCue(-2)) {
          setHeroAnimation(2, 6);
          step = 2;
        }
        return;
      case 0:
        if (event == 8) {
          // Sprite 1 is reset the same way, and step 2 hides it once it shows its last frame.
          effects[1].visible = true;
          effects[1].setAnimation(0);
          step = 1;
        } else {
          advanceDialog(graphics);
        }
    }
  }

  private void setupScene43() {
    loadSprites(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
    // Both slots are set before openScene builds the scene.
    game.canvas.party.setMember(0, 0);
    game.canvas.party.setMember(1, 1);
    setDialogue(loadDialogue(23, 1));
    setCamera(0, 0);
    placeHero(1, 113, 164, 4);
    placeHero(2, 144, 164, 4);
    // Input stays locked while this text shows. runFinale2 clears the lock when it leaves step 0.
    narrationActive = true;
    setNarration(new String[]{"Hai ngày sau..."});
  }

  private void playScene25(Graphics graphics) {

    // The run order is 0, -1, 1, then 4 through 11. Steps 2 and 3 are never used.
    switch (step) {

      case -1:
        if (!GameUtil.open(graphics)) {
          return;
        }
        step = 1;
        return;

      case 0:
        if (!showNarration(graphics)) {
          return;
        }
        narrationActive = false;
        step = -1;
        return;

      case 1:
        // The result for sprite 1 is ignored, and sprite 1 is moved only in this step. The step
        // ends when sprite 2 reaches 360, even if sprite 1 has not.
        moveHeroX(1, 360);
        if (moveHeroX(2, 360)) {
          step = 4;
          setHeroAnimation(1, 4);
          setHeroAnimation(2, 4);
        }
        return;

      case 4:
        if (hasTimedOut(15)) {
          step = 5;
        }
        return;

      case 5:
        // Steps 5 through 9 call waitDone with 0 to 4 in turn, one value per step.
        if (playCue(0)) {
          step = 6;
        }
        return;

      case 6:
        if (playCue(1)) {
          step = 7;
        }
        return;

      case 7:
        if (playCue(2)) {
          step = 8;
        }
        return;

      case 8:
        if (playCue(3)) {
          step = 9;
        }
        return;

      case 9:
        if (playCue(4)) {
          step = 10;
        }
        return;

      case 10:
        if (advanceDialog(graphics)) {
          step = 11;
        }
        return;

      case 11:
        // step is never changed here, so both flags are set again on every frame where the fade
        // reports done.
        if (GameUtil.close(graphics)) {
          sceneDone = true;
          chapterDone = true;
        }
    }
  }

  private void setupScene3() {
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};

    // Two names are paired with two frame arrays. The values for "3" appear only in this loader.
    loadSprites(new String[]{"1", "3"}, new int[][]{frameA, {131, 206, -92, 81, 39, 81, 56, 44, 4}});
    setDialogue(loadDialogue(0, 2));
    // The camera starts at x -212, not at 0 as in the other loaders.
    setCamera(-212, 0);
    placeHero(1, 300, 140, 7);
    placeHero(2, 280, 124, 7);
    // Only the first effect flag is true; the other two keep Java's default of false. Names,
    // positions and flags pair by index, so each list holds three entries.
    boolean[] flags = new boolean[3];
    flags[0] = true;

    int[] posB = {375, 126};
    int[] posC = {330, 140};
    loadEffects(new String[]{"huojian2", "texiao3", "wanDao"},
        new int[][]{{373, 144}, posB, posC}, flags);
    effects[0].setAnimation(1);
    finishSetup();
  }

  private void playScene27(Graphics graphics) {
    // The steps run 0 to 3 in order. Step 0 waits on hasTimedOut(25) before the first animation
    // starts.
    switch (step) {
      case 3:
        if (!GameUtil.close(graphics)) {
          return;
        }
        // Slot 2 is cleared and scene 41 is chosen before goTo. step stays at 3, so this block
        // runs again on any later frame where isFadeOut returns true.
        game.canvas.party.removeMember(1);
        StoryProgress.value = 41;
        game.goTo(2, 1);
        return;
      case 2:
        if (!advanceDialog(graphics)) {
          return;
        }
        step = 3;
        return;
      case 1:
        if (event == 2) {
          setHeroAnimation(2, 6);
          step = 2;
        } else {
          advanceDialog(graphics);
        }
        return;
      case 0:
        if (!hasTimedOut(25)) {
          return;
        }
        setHeroAnimation(1, 7);
        step = 1;
    }
  }

  // Sets up the scene selected by StoryProgress.value.
  @Override
  public final void update() {
    // Must list the same scene numbers as paint. Apart from -97, 902 and 904 every value is odd.
    // Any other value falls to default and sets nothing up.
    switch (StoryProgress.value) {
      case -97:
        setupSceneMinus97();
        return;
      case 1:
        setupScene1();
        return;
      case 3:
        setupScene3();
        return;
      case 7:
        setupScene7();
        return;
      case 9:
        setupScene9();
        return;
      case 11:
        setupScene11();
        return;
      case 13:
        setupScene13();
        return;
      case 19:
        setupScene19();
        return;
      case 21:
        setupScene21();
        return;
      case 25:
        setupScene25();
        return;
      case 27:
        setupScene27();
        return;
      case 43:
        setupScene43();
        return;
      case 45:
        setupScene45();
        return;
      case 47:
        setupScene47();
        return;
      case 49:
        setupScene49();
        return;
      case 51:
        setupScene51();
        return;
      case 53:
        setupScene53();
        return;
      case 55:
        setupScene55();
        return;
      case 57:
        setupScene57();
        return;
      case 59:
        setupScene59();
        return;
      case 61:
        setupScene61();
        return;
      case 63:
        setupScene63();
        return;
      case 65:
        setupScene65();
        return;
      case 67:
        setupScene67();
        return;
      case 69:
        setupScene69();
        return;
      case 73:
        setupScene73();
        return;
      case 75:
        setupScene75();
        return;
      case 77:
        setupScene77();
        return;
      case 79:
        setupScene79();
        return;
      case 81:
        setupScene81();
        return;
      case 83:
        setupScene83();
        return;
      case 85:
        setupScene85();
        return;
      case 87:
        setupScene87();
        return;
      case 89:
        setupScene89();
        return;
      case 91:
        setupScene91();
        return;
      case 93:
        setupScene93();
        return;
      case 95:
        setupScene95();
        return;
      case 97:
        setupScene97();
        return;
      case 99:
        setupScene99();
        return;
      case 101:
        setupScene101();
        return;
      case 103:
        setupScene103();
        return;
      case 105:
        setupScene105();
        return;
      case 107:
        setupScene107();
        return;
      case 109:
        setupScene109();
        return;
      case 111:
        setupScene111();
        return;
      case 113:
        setupScene113();
        return;
      case 115:
        setupScene115();
        return;
      case 117:
        setupScene117();
        return;
      case 119:
        setupScene119();
        return;
      case 121:
        setupScene121();
        return;
      case 123:
        setupScene123();
        return;
      case 125:
        setupScene125();
        return;
      case 127:
        setupScene127();
        return;
      case 129:
        setupScene129();
        return;
      case 131:
        setupScene131();
        return;
      case 133:
        setupScene133();
        return;
      case 135:
        setupScene135();
        return;
      case 137:
        setupScene137();
        return;
      case 139:
        setupScene139();
        return;
      case 141:
        setupScene141();
        return;
      case 143:
        setupScene143();
        return;
      case 145:
        setupScene145();
        return;
      case 147:
        setupScene147();
        return;
      case 149:
        setupScene149();
        return;
      case 151:
        setupScene151();
        return;
      case 153:
        setupScene153();
        return;
      case 155:
        setupScene155();
        return;
      case 157:
        setupScene157();
        return;
      case 159:
        setupScene159();
        return;
      case 161:
        setupScene161();
        return;
      case 163:
        setupScene163();
        return;
      case 165:
        setupScene165();
        return;
      case 169:
        setupScene169();
        return;
      case 171:
        setupScene171();
        return;
      case 173:
        setupScene173();
        return;
      case 175:
        setupScene175();
        return;
      case 177:
        setupScene177();
        return;
      case 179:
        setupScene179();
        return;
      case 181:
        setupScene181();
        return;
      case 183:
        setupScene183();
        return;
      case 185:
        setupScene185();
        return;
      case 187:
        setupScene187();
        return;
      case 189:
        setupScene189();
        return;
      case 191:
        setupScene191();
        return;
      case 193:
        setupScene193();
        return;
      case 195:
        setupScene195();
        return;
      case 197:
        setupScene197();
        return;
      case 199:
        setupScene199();
        return;
      case 201:
        setupScene201();
        return;
      case 203:
        setupScene203();
        return;
      case 205:
        setupScene205();
        return;
      case 207:
        setupScene207();
        return;
      case 209:
        setupScene209();
        return;
      case 211:
        setupScene211();
        return;
      case 213:
        setupScene213();
        return;
      case 215:
        setupScene215();
        return;
      case 217:
        setupScene217();
        return;
      case 219:
        setupScene219();
        return;
      case 221:
        setupScene221();
        return;
      case 223:
        setupScene223();
        return;
      case 225:
        setupScene225();
        return;
      case 227:
        setupScene227();
        return;
      case 229:
        setupScene229();
        return;
      case 231:
        setupScene231();
        return;
      case 233:
        setupScene233();
        return;
      case 235:
        setupScene235();
        return;
      case 237:
        setupScene237();
        return;
      case 239:
        setupScene239();
        return;
      case 241:
        setupScene241();
        return;
      case 243:
        setupScene243();
        return;
      case 245:
        setupScene245();
        return;
      case 247:
        setupScene247();
        return;
      case 249:
        setupScene249();
        return;
      case 902:
        setupScene902();
        return;
      case 904:
        setupScene904();
        return;
      default:
        return;
    }
  }

  // Runs one frame of the current scene's script.
  @Override
  public final void paint(Graphics graphics) {
    // When tickFrame returns false, no script runs for this frame and step cannot advance.
    if (!tickFrame(graphics)) {
      return;
    }
    // A scene number needs a case here and in update, and the two switches pair only by number, so
    // scene 13 is built by setupScene13 and run by runOpening2. Numbers with no case fall to
    // default and run nothing.
    switch (StoryProgress.value) {
      case -97:
        // Scene -97 is the only scene with two scripts, and finished picks which one runs.
        if (finished) {
          playSceneMinus97Finished(graphics);
        } else {
          playSceneMinus97(graphics);
        }
        return;
      case 1:
        playScene1(graphics);
        return;
      case 3:
        playScene3(graphics);
        return;
      case 7:
        playScene7(graphics);
        return;
      case 9:
        playScene9(graphics);
        return;
      case 11:
        playScene11(graphics);
        return;
      case 13:
        playScene13(graphics);
        return;
      case 19:
        playScene19(graphics);
        return;
      case 21:
        playScene21(graphics);
        return;
      case 25:
        playScene25(graphics);
        return;
      case 27:
        playScene27(graphics);
        return;
      case 43:
        playScene43(graphics);
        return;
      case 45:
        playScene45(graphics);
        return;
      case 47:
        playScene47(graphics);
        return;
      case 49:
        playScene49(graphics);
        return;
      case 51:
        playScene51(graphics);
        return;
      case 53:
        playScene53(graphics);
        return;
      case 55:
        playScene55(graphics);
        return;
      case 57:
        playScene57(graphics);
        return;
      case 59:
        playScene59(graphics);
        return;
      case 61:
        playScene61(graphics);
        return;
      case 63:
        playScene63(graphics);
        return;
      case 65:
        playScene65(graphics);
        return;
      case 67:
        playScene67(graphics);
        return;
      case 69:
        playScene69(graphics);
        return;
      case 73:
        playScene73(graphics);
        return;
      case 75:
        playScene75(graphics);
        return;
      case 77:
        playScene77(graphics);
        return;
      case 79:
        playScene79(graphics);
        return;
      case 81:
        playScene81(graphics);
        return;
      case 83:
        playScene83(graphics);
        return;
      case 85:
        playScene85(graphics);
        return;
      case 87:
        playScene87(graphics);
        return;
      case 89:
        playScene89(graphics);
        return;
      case 91:
        playScene91(graphics);
        return;
      case 93:
        playScene93(graphics);
        return;
      case 95:
        playScene95(graphics);
        return;
      case 97:
        playScene97(graphics);
        return;
      case 99:
        playScene99(graphics);
        return;
      case 101:
        playScene101(graphics);
        return;
      case 103:
        playScene103(graphics);
        return;
      case 105:
        playScene105(graphics);
        return;
      case 107:
        playScene107(graphics);
        return;
      case 109:
        playScene109(graphics);
        return;
      case 111:
        playScene111(graphics);
        return;
      case 113:
        playScene113(graphics);
        return;
      case 115:
        playScene115(graphics);
        return;
      case 117:
        playScene117(graphics);
        return;
      case 119:
        playScene119(graphics);
        return;
      case 121:
        playScene121(graphics);
        return;
      case 123:
        playScene123(graphics);
        return;
      case 125:
        playScene125(graphics);
        return;
      case 127:
        playScene127(graphics);
        return;
      case 129:
        playScene129(graphics);
        return;
      case 131:
        playScene131(graphics);
        return;
      case 133:
        playScene133(graphics);
        return;
      case 135:
        playScene135(graphics);
        return;
      case 137:
        playScene137(graphics);
        return;
      case 139:
        playScene139(graphics);
        return;
      case 141:
        playScene141(graphics);
        return;
      case 143:
        playScene143(graphics);
        return;
      case 145:
        playScene145(graphics);
        return;
      case 147:
        playScene147(graphics);
        return;
      case 149:
        playScene149(graphics);
        return;
      case 151:
        playScene151(graphics);
        return;
      case 153:
        playScene153(graphics);
        return;
      case 155:
        playScene155(graphics);
        return;
      case 157:
        playScene157(graphics);
        return;
      case 159:
        playScene159(graphics);
        return;
      case 161:
        playScene161(graphics);
        return;
      case 163:
        playScene163(graphics);
        return;
      case 165:
        playScene165(graphics);
        return;
      case 169:
        playScene169(graphics);
        return;
      case 171:
        playScene171(graphics);
        return;
      case 173:
        playScene173(graphics);
        return;
      case 175:
        playScene175(graphics);
        return;
      case 177:
        playScene177(graphics);
        return;
      case 179:
        playScene179(graphics);
        return;
      case 181:
        playScene181(graphics);
        return;
      case 183:
        playScene183(graphics);
        return;
      case 185:
        playScene185(graphics);
        return;
      case 187:
        playScene187(graphics);
        return;
      case 189:
        playScene189(graphics);
        return;
      case 191:
        playScene191(graphics);
        return;
      case 193:
        playScene193(graphics);
        return;
      case 195:
        playScene195(graphics);
        return;
      case 197:
        playScene197(graphics);
        return;
      case 199:
        playScene199(graphics);
        return;
      case 201:
        playScene201(graphics);
        return;
      case 203:
        playScene203(graphics);
        return;
      case 205:
        playScene205(graphics);
        return;
      case 207:
        playScene207(graphics);
        return;
      case 209:
        playScene209(graphics);
        return;
      case 211:
        playScene211(graphics);
        return;
      case 213:
        playScene213(graphics);
        return;
      case 215:
        playScene215(graphics);
        return;
      case 217:
        playScene217(graphics);
        return;
      case 219:
        playScene219(graphics);
        return;
      case 221:
        playScene221(graphics);
        return;
      case 223:
        playScene223(graphics);
        return;
      case 225:
        playScene225(graphics);
        return;
      case 227:
        playScene227(graphics);
        return;
      case 229:
        playScene229(graphics);
        return;
      case 231:
        playScene231(graphics);
        return;
      case 233:
        playScene233(graphics);
        return;
      case 235:
        playScene235(graphics);
        return;
      case 237:
        playScene237(graphics);
        return;
      case 239:
        playScene239(graphics);
        return;
      case 241:
        playScene241(graphics);
        return;
      case 243:
        playScene243(graphics);
        return;
      case 245:
        playScene245(graphics);
        return;
      case 247:
        playScene247(graphics);
        return;
      case 249:
        playScene249(graphics);
        return;
      case 902:
        playScene902(graphics);
        return;
      case 904:
        playScene904(graphics);
        return;
      default:
        return;
    }
  }
}
