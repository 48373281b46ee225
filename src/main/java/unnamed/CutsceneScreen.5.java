/*
 * Runs a set of scripted scenes as small state machines. Each enter method loads sprite sets,
 * starts an animation, places the camera and actors, and often queues dialog lines. The paired
 * update method is called with a Graphics and switches on step, moving on only when the awaited
 * condition holds: the event counter reaching a fixed value, a fade, typing or finish helper
 * returning true, an actor reaching a coordinate, or a timeout. While an event number is awaited,
 * waitForInput runs in its place. The scenes share gameState flags: smsSent is raised by several
 * enter methods and cleared by several update methods, and each final step either sets
 * highlightEnabled (some also paused) or calls triggerEvent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Scripted story scenes: each enter method sets a scene up, each update method steps it along by step.
public final class CutsceneScreen extends Screen {
    public boolean finished;

    /**
     * Runs steps 0 to 10 with no case 7, because case 6 jumps straight to 8 once event reaches 22.
     * Each case sets step at most once and then breaks, so one call advances at most one step. A
     * case whose check fails is simply re-entered on the next call.
     */
    private void updateScene(Graphics graphics) {
        switch (step) {
            case 0:
                // Until event equals 11, waitForInput is called instead and step stays 0. Every
                // later event check follows the same pattern with its own number.
                if (event == 11) {
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                // Actors 1 and 2 get their targets only on the call where fadeIn reports true.
                // Entities 0 to 2 are hidden in that same call, before step 2 starts polling
                // waitForFinish.
                if (GameUtil.fadeIn(graphics)) {
                    moveActor(2, 290, 664, 4);
                    moveActor(1, 322, 664, 4);
                    setVisible(0, false);
                    setVisible(1, false);
                    setVisible(2, false);
                    step = 2;
                }
                break;

            case 2:
                if (waitForFinish(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.fadeOut(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                // Events 13 and 14 are awaited in order, each switching one actor's frame. Actor 2
                // gets frame 7 and actor 1 gets frame 6.
                if (event == 13) {
                    setActorFrame(2, 7);
                    step = 5;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 5:
                if (event == 14) {
                    setActorFrame(1, 6);
                    step = 6;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 6:
                if (event == 22) {
                    step = 8;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 8:
                // waitForActor is polled with actor 3 and 694 on every call. The three frame
                // changes run only on the call where it returns true, so they are applied once.
                if (waitForActor(3, 694)) {
                    setActorFrame(3, 5);
                    setActorFrame(1, 4);
                    setActorFrame(2, 4);
                    step = 9;
                }
                break;
            case 9:
                if (waitForInput(graphics)) {
                    step = 10;
                }
                break;
            case 10:
                // The last case never changes step. As a result, moveActor and the highlight flag
                // are applied again on every later call in which fadeIn returns true.
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                    moveActor(1, 282, 660, 4);
                }
                break;
        }
    }

    /**
     * Sets up the scene that updateEscapeScene drives. The sprite names "3" and "4" and their
     * nine-value parameter arrays are passed in the same order.
     */
    private void enterEscapeScene2() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite4 = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"3", "4"},
                new int[][]{sprite3, sprite4}
        );

        startAnimation(resolveAsset(98, 1));

        // The camera offset is set before actor 1 is placed, and clearActors is called after both.
        moveCamera(-70, -215);
        moveActor(1, 180, 350, 4);

        clearActors();

        showDialog(new String[]{"Chu Cao Kh\u1eafc b\u1ecf tr\u1ed1n."});
    }

    /**
     * Runs 0 through 9 in order, with two hasTimedOut pauses (8 and 5) around the frame changes
     * that are keyed to events 29 and 30.
     */
    private void updateEscapeScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 28) {
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                // moveActorTo for actor 0 and 205 is retried each call. playTrack runs once, on
                // the call where it first returns true.
                if (moveActorTo(0, 205)) {
                    playTrack(1, 7);
                    step = 2;
                }
                break;
            case 2:
                // fadeActor for actor 1 is called on each pass, but its result is dropped. Only
                // actor 0's result with 280 decides when both actors are hidden and step 3 begins.
                fadeActor(1, 260);
                if (fadeActor(0, 280)) {
                    setVisible(0, false);
                    setVisible(1, false);
                    step = 3;
                }
                break;
            case 3:
                // After the hide, step 3 waits on hasTimedOut(8) before event 29 is awaited. Steps
                // 5 and 7 use the same helper with 5.
                if (hasTimedOut(8)) {
                    step = 4;
                }
                break;
            case 4:
                if (event == 29) {
                    setActorFrame(2, 7);
                    step = 5;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 5:
                if (hasTimedOut(5)) {
                    step = 6;
                }
                break;
            case 6:
                if (event == 30) {
                    setActorFrame(1, 6);
                    step = 7;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 7:
                if (hasTimedOut(5)) {
                    step = 8;
                }
                break;
            case 8:
                if (waitForInput(graphics)) {
                    step = 9;
                }
                break;
            case 9:
                // triggerEvent(28, 1) is the final action. step is left at 9, so the
                // fade-then-trigger pair is repeated on any later call where fadeIn returns true.
                if (GameUtil.fadeIn(graphics)) {
                    gameState.triggerEvent(28, 1);
                }
                break;
        }
    }

    /**
     * Prepares the scene for updateHermitScene. It loads one sprite set plus a named effect placed
     * by a two-value coordinate array.
     */
    private void enterHermitScene() {
        int[] sprite = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"4"},
                new int[][]{sprite}
        );

        startAnimation(resolveAsset(99, 1));

        moveCamera(-328, -99);

        moveActor(1, 445, 291, 5);

        // flags is newly allocated, so by Java default its single entry is false when it reaches
        // loadSpritesWithFlags.
        boolean[] flags = new boolean[1];
        int[] sprite2 = {473, 248};
        loadSpritesWithFlags(
                new String[]{"texiao"},
                new int[][]{sprite2},
                flags
        );

        clearActors();

        // smsSent is raised here. updateHermitScene's step 0 lowers it again once waitForFinish
        // returns true.
        gameState.smsSent = true;

        setLayer(1, true);

        showDialog(new String[]{"B\u00ecnh M\u1ed9 Linh \u0111ang v\u1ed9i v\u00e3 l\u00ean \u0111\u01b0\u1eddng th\u00ec b\u1ea5t ch\u1ee3t ph\u00e1t hi\u1ec7n ph\u00eda tr\u01b0\u1edbc c\u00f3 m\u1ed9t v\u1ecb h\u00f2a th\u01b0\u1ee3ng."});

    }

    /**
     * Runs in the order 0, 1, 2, 3, -4, 4, 5, -5, 6, 7. The negative cases are in-between states
     * that sit after steps 3 and 5, not before step 0.
     */
    private void updateHermitScene(Graphics graphics) {
        switch (step) {
            case -5:
                if (isActorAt(2, 160)) {
                    setVisible(2, false);
                    step = 6;
                }
                break;

            case -4:
                // Reached from step 3 once fadeActor with 255 reports true. stepActorTo must then
                // bring actor 2 to 562 before event 13 is awaited at step 4.
                if (stepActorTo(2, 562)) {
                    step = 4;
                }
                break;

            case 0:
                if (waitForFinish(graphics)) {
                    gameState.smsSent = false;
                    step = 1;
                }
                break;
            case 1:
                if (GameUtil.fadeOut(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                // Actor 2 is made visible in the same call that moves to step 3, so the fade in
                // step 3 works on a shown actor.
                if (event == 7) {
                    step = 3;
                    setVisible(2, true);
                } else {
                    waitForInput(graphics);
                }
                break;
            case 3:
                if (fadeActor(2, 255)) {
                    step = -4;
                }
                break;

            case 4:
                if (event == 13) {
                    step = 5;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 5:
                // After event 13, moveActorTo takes actor 2 from 562 on to 582. Then step -5 waits
                // for isActorAt(2, 160) and hides it.
                if (moveActorTo(2, 582)) {
                    step = -5;
                }
                break;

            case 6:
                if (waitForInput(graphics)) {
                    step = 7;
                }
                break;

            case 7:
                // step stays 7 after the fade, so highlightEnabled is set again on each later call
                // where fadeIn returns true.
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                }
                break;
        }
    }

    /**
     * Uses the same camera offset and the same actor 1 placement (445, 291, 5) as
     * enterHermitScene, but a different asset and effect. The effect's coordinate pair is given
     * inline.
     */
    private void enterStabScene() {
        int[] sprite3 = {128, 206, -88, 72, 40, 72, 58, 47, 4};
        loadSprites(
                new String[]{"4"},
                new int[][]{sprite3}
        );

        startAnimation(resolveAsset(101, 1));

        moveCamera(-328, -99);

        moveActor(1, 445, 291, 5);

        boolean[] flags = new boolean[1];
        loadSpritesWithFlags(
                new String[]{"dajixiaoguo"},
                new int[][]{{444, 313}},
                flags
        );

        // Six dialog lines are queued in a single showDialog call.
        showDialog(new String[]{"\u0110\u1ea1o Di\u1ec5n b\u1ecb Ho\u00e0n Nhan Khang \u0111\u00e8 xu\u1ed1ng, \u0111\u1ed9t nhi\u00ean v\u01b0\u01a1n tay \u0111\u00e2m th\u1eb3ng v\u00e0o ng\u1ef1c B\u00ecnh M\u1ed9 Linh...",
                "M\u1ed9t sinh m\u1ec7nh tr\u1ebb trung, c\u1ee9 th\u1ebf l\u00eca \u0111\u1eddi d\u01b0\u1edbi tay y\u00eau h\u1ed3n...",
                "M\u1edbi r\u1eddi c\u1eeda s\u01b0 m\u00f4n/Thi\u1ebfu hi\u1ec7p c\u01b0\u1eddi ng\u1ea1o Trung Nguy\u00ean",
                "M\u1ed9ng gi\u1eefa sao r\u01a1i, tuy\u1ec7t t\u00ecnh nhai.",
                "L\u00fac tr\u01b0a ch\u01b0a t\u1ec9nh gi\u1ea5c/Xin ch\u1edb h\u1ecfi chi\u1ec1u t\u00e0.",
                "Nh\u1edb \u0111\u1ebfn n\u0103m sau hoa bay/C\u1ea7m ki\u1ebfm b\u1ed1n ph\u01b0\u01a1ng tr\u1eddi xa"});

    }

    /**
     * Alternates position checks with events: reach 128, move to 234, event 13, reachedTarget 128,
     * then isActorNear 190. playTrack runs at the two moves.
     */
    private void updateStabScene(Graphics graphics) {
        switch (step) {
            case 0:
                // Step 0 has no waitForInput fallback. It only polls isActorAt until actor 1
                // matches 128.
                if (isActorAt(1, 128)) {
                    step = 1;
                }
                break;
            case 1:
                if (moveActorTo(1, 234)) {
                    playTrack(1, 4);
                    step = 2;
                }
                break;
            case 2:
                if (event == 13) {
                    step = 3;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 3:
                if (reachedTarget(1, 128)) {
                    playTrack(1, 5);
                    step = 4;
                }
                break;
            case 4:
                // Actor 1 switches to frame 4 only once isActorNear with 190 holds, after the
                // second track has started in step 3.
                if (isActorNear(1, 190)) {
                    setActorFrame(1, 4);
                    step = 5;
                }
                break;
            case 5:
                if (waitForInput(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (GameUtil.fadeIn(graphics)) {
                    // This ending sets both highlightEnabled and paused, unlike the scenes that
                    // set only the highlight.
                    gameState.highlightEnabled = true;
                    gameState.paused = true;
                }
                break;
        }
    }

    /**
     * Changes the widgets entry 1 to 2 before the animation starts. It also raises smsSent, and
     * sets layer 1 to false where the hermit scene sets it true.
     */
    private void enterDeathScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        gameState.settings.widgets.setEntry(1, 2);
        startAnimation(resolveAsset(102, 1));

        moveCamera(-70, -190);

        moveActor(1, 200, 405, 5);

        gameState.smsSent = true;

        setLayer(1, false);
        clearActors();

        showDialog(new String[]{"B\u00ecnh M\u1ed9 Linh \u0111\u00e3 ch\u1ebft t\u1ea1i Thi\u00ean Th\u00f4ng L\u00e2m, c\u00f2n t\u00ecnh h\u00ecnh chi\u1ebfn s\u1ef1 \u1edf Chi\u1ebfn Tr\u01b0\u1eddng Hoang D\u00e3 v\u1eabn gi\u1eb1ng co kh\u00f4ng ph\u00e2n th\u1eafng b\u1ea1i."});

    }

    /**
     * Runs 0 through 5. The track starts on event 14, a five-unit timeout follows, and after event
     * 17 the three actors move out and are hidden.
     */
    private void updateDeathScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 14) {
                    playTrack(1, 4);
                    step = 1;
                } else {
                    waitForInput(graphics);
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
                    waitForInput(graphics);
                }
                break;
            case 3:
                // Actors 0 and 2 are pushed toward 444 on each pass, but their results are
                // dropped. Only actor 1 reaching 454 hides all three entities 0 to 2 and moves to
                // step 4.
                moveActorTo(0, 444);
                moveActorTo(2, 444);
                if (moveActorTo(1, 454)) {
                    setVisible(0, false);
                    setVisible(1, false);
                    setVisible(2, false);
                    step = 4;
                }
                break;
            case 4:
                if (waitForInput(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                }
                break;
        }
    }

    /**
     * Places two "texiao3" effects 90 apart on x (135 and 225) at the same y of 356. Both flags
     * start false as a new boolean array. Unlike most enter methods, it queues no dialog.
     */
    private void enterEffectScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        startAnimation(resolveAsset(103, 1));

        moveCamera(-56, -182);

        moveActor(1, 168, 297, 4);
        moveActor(2, 198, 297, 4);

        boolean[] flags = new boolean[2];
        int[] sp1 = {135, 356};
        int[] sp2 = {225, 356};
        loadSpritesWithFlags(
                new String[]{"texiao3","texiao3"},
                new int[][]{sp1,sp2},
                flags
        );

        // Makes the nine indices 0 through 8 visible before layer 1 is enabled.
        for (int i = 0; i < 9; i++) {
            setVisible(i, true);
        }

        setLayer(1, true);
    }

    /**
     * Runs in the order 0, -1, 1 to 8. Step -1 holds the scene until message box 0 shows its last
     * line, while waiting is true.
     */
    private void updateEffectScene(Graphics graphics) {
        switch (step) {
            case -1:
                // The box is on its last line when position equals lineCount() - 1. For a box of
                // three lines this holds once position is 2, and then entity 0 is hidden and
                // waiting is cleared.
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    setVisible(0,false);
                    messageBoxes[0].waiting = false;
                    step = 1;
                }
                break;
            case 0:
                if (event == 3) {
                    messageBoxes[0].waiting = true;
                    step = -1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                // Steps 1 and 2 each wait for their own true result from waitForTyping. Two typing
                // passes must therefore finish before event 5 is awaited.
                if (waitForTyping(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (waitForTyping(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (event == 5) {
                    step = 4;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 4:
                // isDialogDone is passed -1 here, while updateRegroupScene passes 1.
                if (isDialogDone(-1)) {
                    step = 5;
                }
                break;
            case 5:
                if (event == 6) {
                    step = 6;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 6:
                if (event == 8) {
                    step = 7;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 7:
                if (waitForInput(graphics)) {
                    step = 8;
                }
                break;
            case 8:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                    gameState.paused = true;
                }
                break;
        }
    }

    /**
     * Calls playTrack for indices 5 and 6 during setup, so both start before any update step runs.
     */
    private void enterRetreatScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        startAnimation(resolveAsset(104, 1));

        moveCamera(-56, -177);

        moveActor(1, 168, 328, 4);
        moveActor(2, 198, 328, 4);

        playTrack(5, 9);
        playTrack(6, 10);

        showDialog(new String[]{"Th\u1ecbnh Ung d\u1eabn theo t\u00e0n qu\u00e2n r\u00fat lui."});
    }

    /**
     * Follows a fade-in, finish, fade-out sequence. Entity 0 is hidden at the first fade, and
     * layer 1 is turned on together with the highlight at the last fade.
     */
    private void updateRetreatScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 1) {
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                if (GameUtil.fadeIn(graphics)) {
                    setVisible(0, false);
                    step = 2;
                }
                break;
            case 2:
                // waitForFinish is polled only after fadeIn has reported true in step 1. The
                // fade-out in step 3 is likewise not reached until waitForFinish succeeds.
                if (waitForFinish(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.fadeOut(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                if (waitForInput(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.fadeIn(graphics)) {
                    setLayer(1, true);
                    gameState.highlightEnabled = true;
                }
                break;
        }
    }

    /**
     * Queues no dialog and turns layer 1 off. smsSent is not raised here, yet updateRegroupScene
     * still lowers it at step 0.
     */
    private void enterRegroupScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        startAnimation(resolveAsset(105, 1));

        moveCamera(-65, -210);

        moveActor(1, 182, 550, 5);
        moveActor(2, 160, 570, 5);

        setLayer(1, false);

    }

    /**
     * Runs 0 through 6. Event 5 sets box 0 to waiting, then isDialogDone(1) must pass, and only
     * then is the box released at its last line.
     */
    private void updateRegroupScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (waitForFinish(graphics)) {
                    gameState.smsSent = false;
                    step = 1;
                }
                break;
            case 1:
                if (GameUtil.fadeOut(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    messageBoxes[0].waiting = true;
                    step = 3;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 3:
                if (isDialogDone(1)) {
                    step = 4;
                }
                break;
            case 4:
                // Uses the same last-line test as the other scenes, position equal to lineCount()
                // - 1, and clears waiting so the box stops holding.
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    messageBoxes[0].waiting = false;
                    step = 5;
                }
                break;

            case 5:
                if (waitForInput(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                    gameState.paused = true;
                }
                break;
        }
    }

    /**
     * resolveAsset is given 2 as its second argument here, where most scenes pass 1.
     */
    private void enterPledgeScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadSprites(
                new String[]{"3"},
                new int[][]{sprite3}
        );

        startAnimation(resolveAsset(106, 2));

        moveCamera(-65, -210);

        moveActor(1, 182, 435, 5);
        moveActor(2, 160, 455, 5);

        showDialog(new String[]{"Sau khi L\u00fd C\u1ea3nh Long r\u00fat qu\u00e2n, Tri\u1ec3n V\u00e2n b\u01b0\u1edbc \u0111\u1ebfn tr\u01b0\u1edbc m\u1eb7t Chu \u0110\u1ec7, ch\u1eafp tay h\u00e0nh l\u1ec5"});

    }

    /**
     * Runs in the order 0, -1, 1, 2, 4, 5, 7. Case 2 jumps to 4, and case 5 jumps to 7.
     */
    private void updatePledgeScene(Graphics graphics) {
        switch (step) {
            case -1:
                // Releases box 0 at its last line and turns layer 1 off in the same call.
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    messageBoxes[0].waiting = false;
                    setLayer(1, false);
                    step = 1;
                }
                break;
            case 0:
                if (event == 2) {
                    messageBoxes[0].waiting = true;
                    step = -1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                if (waitForTyping(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (waitForTyping(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                // smsSent is raised once the fade finishes, and it stays up while step 5 waits for
                // the finish. Step 7 lowers it in the same call as triggerEvent(21, 1).
                if (GameUtil.fadeIn(graphics)) {
                    step = 5;
                    gameState.smsSent = true;
                }
                break;
            case 5:
                if (waitForFinish(graphics)) {
                    step = 7;
                }
                break;
            case 7:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.smsSent = false;
                    gameState.triggerEvent(21,1);
                }
                break;
        }

    }

    /**
     * Places the camera far down (-242, -640) and sets actors 1 and 2 at y 835 and 845 with 7 as
     * the last argument. No dialog is queued at setup.
     */
    private void enterChallengeScene() {
        int[] sprite3 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"3", "5"},
                new int[][]{sprite3, sprite5}
        );

        startAnimation(resolveAsset(107, 1));
        moveCamera(-242, -640);
        moveActor(1, 232, 835, 7);
        moveActor(2, 212, 845, 7);

    }

    /**
     * Runs 0 through 9 and contains two finish cycles. The first plays out what setup started. The
     * second starts when event 5 queues a dialog from inside the update.
     */
    private void updateChallengeScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (waitForFinish(graphics)) {
                    step = 1;
                    gameState.smsSent = false;
                }
                break;
            case 1:
                if (GameUtil.fadeOut(graphics)) {
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    // This is the only update method here that calls showDialog. It runs once,
                    // when event equals 5, just before step 3's fade.
                    showDialog(new String[]{"Y\u00ean v\u01b0\u01a1ng Chu \u0110\u1ec7 d\u1eabn ng\u01b0\u1eddi x\u00f4ng th\u1eb3ng v\u00e0o tr\u1eadn \u0111\u1ecbch."});
                    step = 3;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 3:
                if (GameUtil.fadeIn(graphics)) {
                    // Hides the seven indices 1 to 7 and places actor 0, all on the call where
                    // fadeIn reports true.
                    for (int i = 1; i < 8; i++) {
                        setVisible(i, false);
                    }
                    placeActor(0, 182, 360, 4);
                    step = 4;
                }
                break;
            case 4:
                if (waitForFinish(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.fadeOut(graphics)) {
                    step = 6;
                }
                break;
            case 6:
                if (event == 7) {
                    step = 7;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 7:
                // stepActorTo must bring index 8 to 360 before both playTrack calls run once each.
                if (stepActorTo(8, 360)) {
                    playTrack(0, 7);
                    playTrack(8, 6);
                    step = 8;
                }
                break;
            case 8:
                if (waitForInput(graphics)) {
                    step = 9;
                }
                break;
            case 9:
                if (GameUtil.fadeIn(graphics)) {
                    setLayer(1, true);
                    // widgets entry 2 is set to 4 on the final fade, next to the highlight flag.
                    gameState.settings.widgets.setEntry(2,4);
                    gameState.highlightEnabled = true;
                }
                break;
        }
    }

    /**
     * Sets widgets entry 1 to 4, then starts the asset with 2 as its second argument, and places
     * the camera at y 0. Entities 0 and 1 are shown before the dialog is queued, and smsSent is
     * raised after it.
     */
    private void enterTrackingScene() {
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"5"},
                new int[][]{sprite5}
        );

        gameState.settings.widgets.setEntry(1,4);

        startAnimation(resolveAsset(108, 2));

        moveCamera(-212, 0);
        moveActor(1, 399, 250, 6);

        setVisible(0, true);
        setVisible(1, true);

        showDialog(new String[]{"V\u0169 Linh Tuy\u1ebft l\u1ea7n theo d\u1ea5u v\u1ebft c\u1ee7a \u0110\u1ea1o Di\u1ec5n, m\u1ed9t \u0111\u01b0\u1eddng t\u00ecm \u0111\u1ebfn B\u1ea1ch Th\u1ea1ch L\u00e2m"});

        gameState.smsSent = true;

        setLayer(1, false);

        clearActors();

    }

    /**
     * Runs steps 0 to 11. Steps 1 to 6 pace two message boxes in pairs and move them together
     * twice. Steps 7 and 9 each add one scroll of -56.
     */
    private void updateTrackingScene(Graphics graphics) {
        // Before the switch, steps 1 to 6 and step 9 call scrollBy on every call, and the second
        // scroll runs only when the first returns true. For an offsetC of 10 the two calls pass
        // -66 and -46, which together make -112, twice -56, for any offsetC.
        if (step >= 1 && step <= 6) {
            if (scrollBy(-56 - GameConstants.offsetC)) {
                scrollBy(GameConstants.offsetC - 56);
            }
        }
        if (step == 9) {
            if (scrollBy(-56 - GameConstants.offsetC)) {
                scrollBy(GameConstants.offsetC - 56);
            }
        }

        switch (step) {
            case 0:
                // Both boxes are reset to index 0 and set to waiting together. Only box 0's
                // position is checked from here on.
                if (event == 2) {
                    messageBoxes[0].waiting = true;
                    messageBoxes[0].setIndex(0);
                    messageBoxes[1].waiting = true;
                    messageBoxes[1].setIndex(0);
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                // Step 1 tests the same condition as step 2, and steps 3 and 5 match steps 4 and
                // 6. Unless position moves in between, the second case of each pair matches on the
                // very next call.
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    step = 2;
                }
                break;
            case 2:
                // The first repositioning puts box 0 at x 94 and box 1 at x 154, both at y 168,
                // which is 60 apart.
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    messageBoxes[0].setIndex(0);
                    messageBoxes[1].setIndex(0);
                    messageBoxes[0].setPosition(94, 168);
                    messageBoxes[1].setPosition(154, 168);
                    step = 3;
                }
                break;
            case 3:
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    step = 4;
                }
                break;
            case 4:
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    messageBoxes[0].setIndex(0);
                    messageBoxes[1].setIndex(0);
                    // The second repositioning narrows the gap to 20 (114 and 134) and lifts both
                    // boxes to y 163.
                    messageBoxes[0].setPosition(114, 163);
                    messageBoxes[1].setPosition(134, 163);
                    step = 5;
                }
                break;
            case 5:
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    step = 6;
                }
                break;
            case 6:
                if (messageBoxes[0].position == messageBoxes[0].lineCount() - 1) {
                    messageBoxes[0].waiting = false;
                    messageBoxes[1].waiting = false;
                    step = 7;
                }
                break;
            case 7:
                // Step 7 has no condition. It scrolls once and moves on in the same call.
                scrollBy(-56);
                step = 8;
                break;

            case 8:
                if (event == 4) {
                    step = 9;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 9:
                // scrollBy(-56) here runs in the same call that the pre-switch scrolling for step
                // 9 has already run.
                if (event == 5) {
                    scrollBy(-56);
                    step = 10;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 10:
                if (waitForInput(graphics)) {
                    step = 11;
                }
                break;

            case 11:
                if (GameUtil.fadeIn(graphics)) {
                    // Once the fade reports true, both highlightEnabled and paused are set. step
                    // is left at 11.
                    this.gameState.highlightEnabled = true;
                    this.gameState.paused = true;
                }
                break;
        }
    }

    /**
     * Queues only a dialog and raises smsSent. No sprites, camera or actors are set up, unlike the
     * other enter methods.
     */
    private void enterVictoryScene() {
        showDialog(new String[]{"V\u0169 Linh Tuy\u1ebft li\u1ec1u m\u1ea1ng \u0111\u00e1nh lui Chu Cao To\u1ea1i, tho\u00e1t kh\u1ecfi c\u1ed5 m\u1ed9"});
        gameState.smsSent = true;
    }

    /**
     * Runs 0 through 5. Event 2 leads into a fade that hides the five indices 4 to 8, then a
     * finish and fade-out, then input and the final fade.
     */
    private void updateVictoryScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 2) {
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                if (GameUtil.fadeIn(graphics)) {
                    for (int i = 4; i < 9; i++) {
                        setVisible(i, false);
                    }
                    step = 2;
                }
                break;
            case 2:
                if (waitForFinish(graphics)) {
                    step = 3;
                }
                break;
            case 3:
                if (GameUtil.fadeOut(graphics)) {
                    step = 4;
                }
                break;
            case 4:
                if (waitForInput(graphics)) {
                    step = 5;
                }
                break;
            case 5:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                }
                break;
        }
    }

    /**
     * Loads sprite set "5", starts the asset with 2 as its second argument, and places actor 1
     * without moving the camera. It then clears actors and turns layer 1 off until event 4.
     */
    private void enterFinaleScene() {
        int[] sprite5 = {125, 206, -89, 70, 36, 70, 51, 48, 4};
        loadSprites(
                new String[]{"5"},
                new int[][]{sprite5}
        );

        startAnimation(resolveAsset(109, 2));

        moveActor(1, 120, 206, 5);
        clearActors();

        setLayer(1, false);

    }

    /**
     * Runs 0 through 5. Layer 1 comes back on at event 4, and the actors are frozen on frame 5
     * once in place. Tracks start at event 5, followed by a ten-unit timeout.
     */
    private void updateFinaleScene(Graphics graphics) {
        switch (step) {
            case 0:
                if (event == 4) {
                    setLayer(1, true);
                    step = 1;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 1:
                // waitForActor for actor 2 and 465 is polled, but its result is ignored. Only
                // actor 1 reaching 445 sets both frames and moves to step 2.
                waitForActor(2, 465);

                if (waitForActor(1, 445)) {
                    setActorFrame(1, 5);
                    setActorFrame(2, 5);
                    step = 2;
                }
                break;
            case 2:
                if (event == 5) {
                    playTrack(1, 4);
                    playTrack(2, 4);
                    step = 3;
                } else {
                    waitForInput(graphics);
                }
                break;
            case 3:
                // hasTimedOut is given 10 here, the longest wait among the timeouts in these
                // scenes.
                if (hasTimedOut(10)) {
                    step = 4;
                }
                break;
            case 4:
                if (waitForInput(graphics)) {
                    step = 5;
                }
                break;

            case 5:
                if (GameUtil.fadeIn(graphics)) {
                    gameState.highlightEnabled = true;
                    gameState.paused = true;
                }
                break;
        }
    }


}
