/*
 * Runs scripted cutscenes as state machines. Each playSequence method switches on the state field,
 * which this class does not declare, and handles one stage per call. It moves state forward only
 * when the awaited check returns true: a fade, a text wait, an effect or motion, a timer, or
 * stepNo reaching a set value. The setupScene methods load actor sprite sets, apply a frame, set
 * the view and place actors before a sequence plays. Every timed wait shares the elapsed counter
 * through hasTimedOut, which resets it each time it fires, so back-to-back waits start from zero.
 * All sequences but playSequenceNine end by raising GameState.sceneDone after a fade-out;
 * playSequenceNine calls GameState.switchScene instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CutsceneScreen extends SceneBase {
    /**
     * Call counter read and written only by hasTimedOut. Every sequence shares it, and it returns
     * to zero only on the call where a wait fires.
     */
    private int elapsed;
    public boolean finished;

    /**
     * The sequence moves through stages in this order: text wait, fade-in, dialogue up to step 3,
     * three timed pose changes on actor 0, two background scrolls with actor moves, narration,
     * then a fade-out that rebuilds the scene before a second text wait, fade-in and final skip.
     */
    private void playSequenceOne(Graphics graphics) {
        switch (state) {
            case 0:
                // fadeActive is cleared in the same call that leaves state 0, so the fade-in of
                // state 1 always starts with the flag off.
                if (isTextDone(graphics)) { GameState.fadeActive = false; state = 1; }
                break;
            case 1:
                if (GameUtil.fadeIn(graphics)) { state = 2; }
                break;
            case 2:
                // Until stepNo equals 3, each call goes to advanceOnSkip so the dialogue keeps
                // playing. The test is for equality, so the state changes only on a call that sees
                // stepNo at exactly 3.
                if (stepNo == 3) { state = 3; } else { advanceOnSkip(graphics); }
                break;
            case 3:
                // Three chained waits of 15. With elapsed at 0, hasTimedOut(15) returns false for
                // 16 calls (previous 0 to 15) and true on the 17th, so each pose change comes 17
                // calls after the one before.
                if (hasTimedOut(15)) { setActorAction(0, 6); state = 4; }
                break;
            case 4:
                if (hasTimedOut(15)) { setActorAction(0, 7); state = 5; }
                break;
            case 5:
                if (hasTimedOut(15)) { setActorAction(0, 5); state = 6; }
                break;
            case 6:
                if (stepNo == 13) { state = 7; } else { advanceOnSkip(graphics); }
                break;
            case 7:
                // scrollBackground(-480) is polled on every call until it returns true; state 10
                // repeats this later with -620.
                if (scrollBackground(-480)) { state = 8; }
                break;
            case 8:
                // Actors 2 and 3 are moved on every call, but only actor 1 reaching y 474 ends the
                // stage. If 2 or 3 have not yet reached 444 by then, they stop being moved here
                // once state becomes 9.
                moveActorToY(2, 444);
                moveActorToY(3, 444);
                if (moveActorToY(1, 474)) {
                    setActorAction(1, 5);
                    state = 9;
                }
                break;
            case 9:
                if (stepNo == 14) { state = 10; } else { advanceOnSkip(graphics); }
                break;
            case 10:
                if (scrollBackground(-620)) { state = 11; }
                break;
            case 11:
                if (stepNo == 19) {
                    // The narration is queued on the call where stepNo is 19, and the fade-out
                    // follows in state 12.
                    showNarration(new String[]{
                            "Vạn Ngọc bước ra khỏi ngục giam"
                    });
                    state = 12;
                } else {
                    advanceOnSkip(graphics);
                }
                break;
            case 12:
                // The view, the three NPCs and actors 1 and 2 are repositioned only once the
                // fade-out reports done, so the change happens on a faded screen before the text
                // wait and fade-in of states 13 and 14.
                if (GameUtil.fadeOut(graphics)) {
                    setViewOffset(-470, -334);
                    placeNpc(1, 590, 504, 4);
                    placeNpc(2, 569, 474, 4);
                    placeNpc(3, 602, 474, 4);
                    placeActor(1, 603, 545, 5);
                    placeActor(2, 578, 545, 5);
                    setActorAction(1, 4);
                    state = 13;
                }
                break;
            case 13:
                if (isTextDone(graphics)) { state = 14; }
                break;
            case 14:
                if (GameUtil.fadeIn(graphics)) { state = 15; }
                break;
            case 15:
                if (advanceOnSkip(graphics)) { state = 16; }
                break;
            case 16: // scene finish
                // Once fadeOut returns true, state stays at 16. Every later call repeats the fade
                // check and sets both flags again until the caller reacts to sceneDone.
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }
    }

    /**
     * Dialogue runs to step 6, then a fade-out and text wait follow. fadeActive is raised only for
     * the last stage and cleared in the same call that sets sceneDone.
     */
    private void playSequenceTwo(Graphics graphics) {
        switch (state) {
            case 0:
                if (stepNo == 6) { state = 1; } else { advanceOnSkip(graphics); }
                break;
            case 1:
                if (GameUtil.fadeOut(graphics)) { state = 2; }
                break;
            case 2:
                // fadeActive is true only while state is 3; the final skip both clears it and
                // raises sceneDone.
                if (isTextDone(graphics)) {
                    GameState.fadeActive = true;
                    state = 3;
                }
                break;
            case 3: // scene finish
                if (advanceOnSkip(graphics)) {
                    GameState.fadeActive = false;
                    GameState.sceneDone = true;
                }
        }
    }

    /**
     * The state values are not contiguous: 5 goes to 10, then through -11, -12, -13 and -14, then
     * back to 11. The order comes from the assignments, not from numeric order, so a new stage
     * needs a value no other case uses.
     */
    private void playSequenceThree(Graphics graphics) {
        switch (state) {
            case 0:
                if (stepNo == 5) { state = 1; } else { advanceOnSkip(graphics); }
                break;
            case 1:
                // Each playEffect call is polled until it returns true. The chain plays effect 4
                // with 0, effect 5 with 2, 3, 1 and 0, then effect 6 with 0, 1 and 2, one at a
                // time.
                if (playEffect(4, 0)) { state = 2; }
                break;
            case 2:
                if (playEffect(5, 2)) { state = 3; }
                break;
            case 3:
                if (playEffect(5, 3)) { state = 4; }
                break;
            case 4:
                if (playEffect(5, 1)) { state = 5; }
                break;
            case 5:
                if (playEffect(5, 0)) { state = 10; }
                break;
            case 10:
                if (playEffect(6, 0)) { state = -11; }
                break;
            case -11:
                if (playEffect(6, 1)) { state = -12; }
                break;
            case -12:
                if (playEffect(6, 2)) { state = -13; }
                break;
            case -13: // little time pass
                if (hasTimedOut(10)) { state = -14; }
                break;
            case -14:
                // This stage does not wait: it sets both actor actions and moves to 11 within one
                // call.
                setActorAction(3, 4);
                setActorAction(2, 4);
                state = 11;
                break;
            case 11: // little time pass
                // hasTimedOut(n) fires on the (n+2)th call, so states 11 to 16 take 7, 12, 17, 17,
                // 17 and 7 calls. Actor 2 goes through actions 6, 5, 7 and back to 4.
                if (hasTimedOut(5)) { state = 12; }
                break;
            case 12: // little time pass
                if (hasTimedOut(10)) { setActorAction(2, 6); state = 13; }
                break;
            case 13: // little time pass
                if (hasTimedOut(15)) { setActorAction(2, 5); state = 14; }
                break;
            case 14: // little time pass
                if (hasTimedOut(15)) { setActorAction(2, 7); state = 15; }
                break;
            case 15: // little time pass
                if (hasTimedOut(15)) { setActorAction(2, 4); state = 16; }
                break;
            case 16: // little time pass
                if (hasTimedOut(5)) { state = 17; }
                break;
            case 17:
                if (advanceOnSkip(graphics)) { state = 18; }
                break;
            case 18: // scene finish
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }
    }

    /**
     * Dialogue runs to step 5. Then actors 1 and 2 run toward x 415, and at step 13 actor 2 gets a
     * new action before the final skip and fade-out.
     */
    private void playSequenceFour(Graphics graphics) {
        switch (state) {
            case 0:
                if (stepNo == 5) { state = 1; } else { advanceOnSkip(graphics); }
                break;
            case 1:
                // Actor 1 is moved on every call, but its result is not checked; the stage ends
                // when actor 2 reports arrival, and both actors get pose 4 in that call.
                runActorToX(1, 415);
                if (runActorToX( 2, 415)) {
                    setActorPose( 1, 4);
                    setActorPose( 2, 4);
                    state = 2;
                }
                break;
            case 2:
                if (stepNo == 13) {
                    setActorAction(2, 5);
                    state = 3;
                } else { advanceOnSkip(graphics); }
                break;
            case 3:
                if (advanceOnSkip(graphics)) { state = 4; }
                break;
            case 4: // scene finish command
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }
    }

    /**
     * Dialogue runs through steps 6 and 9. At step 9 three view shakes play in turn, followed by a
     * wait, a skip and a fade-out.
     */
    private void playSequenceFive(Graphics graphics) {
        switch (state) {
            case 0:
                if (stepNo == 6) { state = 1; } else { advanceOnSkip(graphics); }
                break;
            case 1:
                // State 1 jumps straight to 4. The shakes run with -1, -3 and -2, each polled
                // until shakeView returns true.
                if (stepNo == 9) { state = 4; } else { advanceOnSkip(graphics); }
                break;
            case 4:
                if (shakeView(-1)) { state = 5; }
                break;
            case 5:
                if (shakeView(-3)) { state = 6; }
                break;
            case 6:
                if (shakeView(-2)) { state = 7; }
                break;
            case 7: // wait
                // hasTimedOut(10) holds this stage for 12 calls.
                if (hasTimedOut(10)) { state = 8; }
                break;
            case 8:
                if (advanceOnSkip(graphics)) { state = 9; }
                break;
            case 9: // final
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }
    }

    /**
     * Dialogue runs to step 28. A fade-out then rebuilds the layout, and later stages play a
     * motion, show narration and fade out twice. The last fade records progress instead of setting
     * skipEnabled.
     */
    private void playSequenceSix(Graphics graphics) {
        switch (state) {
            case 0:
                if (stepNo == 28) { state = 1; } else { advanceOnSkip(graphics); }
                break;
            case 1:
                if (GameUtil.fadeOut(graphics)) {
                    // All of these changes run in the one call where the fade-out completes: three
                    // sprites are hidden, layers 1 and 2 are moved and four sprites are placed,
                    // all before the text wait and fade-in.
                    setSpriteVisible(0 , 0, false);
                    setSpriteVisible(2, 0, false);
                    setSpriteVisible(3, 0, false);
                    setLayerPosition(1, 577, 190);
                    setLayerPosition(2, 623, 190);
                    placeSprite(6, 0, 600, 170);
                    placeSprite(1, 0, 600, 130);
                    placeSprite(4, 0, 578, 102);
                    placeSprite(4, 1, 617, 102);
                    state = 2;
                }
                break;
            case 2:
                if (isTextDone(graphics)) { state = 3; }
                break;
            case 3:
                if (GameUtil.fadeIn(graphics)) { state = 4; }
                break;
            case 4:
                if (stepNo == 29) {
                    // At step 29 actor 6 gets action 4. Dialogue then continues to step 34, where
                    // playMotion(6, 0) is polled, followed by a 7-call wait.
                    setActorAction(6, 4);
                    state = 5;
                } else {
                    advanceOnSkip(graphics);
                }
                break;
            case 5:
                if (stepNo == 34) { state = 6; } else { advanceOnSkip(graphics); }
                break;
            case 6:
                if (playMotion(6, 0)) { state = 7; }
                break;
            case 7: // wait
                if (hasTimedOut(5)) { state = 8; }
                break;
            case 8:
                if (stepNo == 39) {
                    // The narration is queued at step 39, and the fade-out and text wait of states
                    // 9 and 10 follow.
                    showNarration(new String[]{"Chu Cao Xí ra lệnh cho thuộc hạ thu dọn chiến trường, sau đó vội vàng rời đi cùng thị vệ"});
                    state = 9;
                } else {
                    advanceOnSkip(graphics);
                }
                break;
            case 9:
                if (GameUtil.fadeOut(graphics)) { state = 10; }
                break;
            case 10:
                if (isTextDone(graphics)) {
                    // As in playSequenceTwo, fadeActive is raised once the text is done. Here it
                    // is not cleared again before sceneDone.
                    GameState.fadeActive = true;
                    state = 11;
                }
                break;
            case 11:
                if (advanceOnSkip(graphics)) { state = 12; }
                break;
            case 12:
                if (GameUtil.fadeOut(graphics)) {
                    // state stays 12, so progress.update(3) and the sceneDone write repeat on
                    // every call after the fade completes.
                    GameState.settings.progress.update(3);
                    GameState.sceneDone = true;
                }
        }
    }

    /**
     * Loads sprite sets "1" and "4", applies lookupFrame(31, 1), places three actors at the view
     * origin and hides them before finishSetup.
     */
    private void setupScene31() {
        // Each sprite name is always paired with the same nine values across the setup methods:
        // "1" with 117 first, "3" with 131 first and "4" with 128 first. A change to one copy has
        // to be made in every method that loads that name.
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        // Names and arrays are given in matching order, so the second array goes with the second
        // name.
        this.loadActorSprites(new String[]{
                "1",
                "4"
        }, new int[][]{
                hiếnMục,
                wahoo
        });
        applyFrame(lookupFrame(31, 1));
        setViewOffset(0, 0);
        placeActor(1, 202, 208, 5);
        placeActor(2, 162, 208, 5);
        placeActor(3, 182, 188, 5);
        // The actors are placed first and then hidden, so they already hold their start positions
        // when finishSetup runs, yet are not drawn.
        setActorVisible(1, false);
        setActorVisible(2, false);
        setActorVisible(3, false);
        finishSetup();
    }

    /**
     * Loads only sprite set "4", applies lookupFrame(32, 1) and places three actors, leaving them
     * visible, before finishSetup.
     */
    private void setupScene32() {
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadActorSprites(new String[]{
                "4"
        }, new int[][]{
                wahoo
        });
        applyFrame(lookupFrame(32, 1));
        setViewOffset(0, 0);
        placeActor(1, 149, 208, 5);
        placeActor(2, 115, 208, 5);
        placeActor(3, 132, 194, 5);
        finishSetup();
    }

    /**
     * Loads sets "1", "3" and "4", applies lookupFrame(33, 3), places and hides three actors with
     * last argument 4, then loads one effect sprite and an effect layout.
     */
    private void setupScene33() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadActorSprites(new String[]{
                "1",
                "3",
                "4"
        }, new int[][]{
                hiếnMục,
                tầm,
                wahoo
        });
        applyFrame(lookupFrame(33, 3));
        setViewOffset(0, 0);
        placeActor(1, 202, 208, 4);
        placeActor(2, 162, 208, 4);
        placeActor(3, 182, 188, 4);
        setActorVisible(1, false);
        setActorVisible(2, false);
        setActorVisible(3, false);
        finishSetup();
        int[] dotAdj = {
                -1, -1
        };
        // Unlike the actor setup above it, the effect sprite and its layout are loaded after
        // finishSetup in this method.
        this.loadEffectSprites(new String[]{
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
        this.setEffectLayout(new int[][]{
                pQihit
        }, new boolean[][]{
                pQ
        });
    }

    // Counts calls; returns true once the previous count exceeds the limit, then restarts.
    private boolean hasTimedOut(int dotNumber) {
        // previous is read before the increment, so the limit is compared with the count of
        // earlier calls. With dotNumber 10, the calls see previous 0 to 10 and return false eleven
        // times; the twelfth sees 11, returns true and sets elapsed to 0. With dotNumber 0 it
        // fires on the second call, and with -1 on the first.
        boolean worked = false;
        int previous = this.elapsed;
        this.elapsed++;
        if (previous > dotNumber) {
            worked = true;
            this.elapsed = 0;
        }
        return worked;
    }

    /**
     * Loads sprite set "1", applies lookupFrame(16, 1) and sets the view to (-136, -128). It
     * places three actors, loads three named effect sprites, each with an x,y pair and flag false,
     * then sets actor 0 facing 2 and raises settings.sceneFlag.
     */
    private void setupScene16() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        this.loadActorSprites(new String[]{
                "1"
        }, new int[][]{
                hiếnMục
        });
        applyFrame(lookupFrame(16, 1));
        setViewOffset(-136, -128);
        placeActor(1, 228, 293, 5);
        placeActor(2, 208, 313, 5);
        placeActor(3, 248, 313, 5);
        this.loadEffectSprites(new String[]{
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
        setActorFacing(0, 2);
        GameState.settings.sceneFlag = true;
    }

    /**
     * Loads sets "1", "3" and "4", applies lookupFrame(30, 2), sets the view to (-230, -342) and
     * places three actors.
     */
    private void setupScene30() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        int[] wahoo = {
                128, 206, -88, 72, 40, 72, 58, 47, 4
        };
        this.loadActorSprites(new String[]{
                "1",
                "3",
                "4"
        }, new int[][]{
                hiếnMục,
                tầm,
                wahoo
        });
        applyFrame(lookupFrame(30, 2));
        setViewOffset(-230, -342);
        placeActor(1, 370, 520, 5);
        placeActor(2, 352, 544, 5);
        placeActor(3, 387, 544, 5);
    }

    /**
     * Dialogue runs to step 5, where actors 0 and 1 both get action 4. At step 6 three effects
     * play in order, then a skip and a fade-out end the scene.
     */
    private void playSequenceSeven(Graphics graphics) {
        switch (this.state) {
            case 0:
                if (this.stepNo == 5) {
                    // The break sits inside each branch, so nothing falls through into case 1.
                    setActorAction(0, 4);
                    setActorAction(1, 4);
                    state = 1;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 1:
                if (this.stepNo == 6) {
                    state = 2;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 2:
                // playEffect is polled with effect 4, then 2, then 3, and each starts only after
                // the one before returns true.
                if (playEffect(4, 0)) {
                    state = 3;
                }

                break;
            case 3:
                if (playEffect(2, 0)) {
                    state = 4;
                }

                break;
            case 4:
                if (playEffect(3, 0)) {
                    state = 5;
                }

                break;
            case 5:
                if (advanceOnSkip(graphics)) {
                    state = 6;
                }

                break;
            case 6:
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }

    }

    /**
     * Loads sets "1" and "3", applies lookupFrame(1, 1) and places actors 1 and 2 with last
     * arguments 4 and 6.
     */
    private void setupScene1() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tầm = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        this.loadActorSprites(new String[]{
                "1",
                "3"
        }, new int[][]{
                hiếnMục,
                tầm
        });
        applyFrame(lookupFrame(1, 1));
        setViewOffset(0, 0);
        placeActor(1, 125, 155, 4);
        placeActor(2, 300, 195, 6);
    }

    /**
     * No dialogue gate at the start. It waits 22 calls with hasTimedOut(20), plays effect 2, waits
     * another 22 calls, then waits for the skip and fades out.
     */
    private void playSequenceEight(Graphics graphics) {
        switch (this.state) {
            case 0:
                if (this.hasTimedOut(20)) {
                    state = 1;
                }

                break;
            case 1:
                if (this.playEffect(2, 0)) {
                    state = 2;
                }

                break;
            case 2:
                if (this.hasTimedOut(20)) {
                    state = 3;
                }

                break;
            case 3:
                if (advanceOnSkip(graphics)) {
                    state = 4;
                }

                break;
            case 4:
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                    GameState.skipEnabled = true;
                }
        }

    }

    /**
     * Loads only set "1", applies lookupFrame(200, 1), shifts the view to (-12, 0) and places a
     * single actor.
     */
    private void setupScene200() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        this.loadActorSprites(new String[]{
                "1"
        }, new int[][]{
                hiếnMục
        });
        applyFrame(lookupFrame(200, 1));
        setViewOffset(-12, 0);
        placeActor(1, 132, 229, 5);
    }

    /**
     * There are two entry values: state 0 waits for step 7 and state -2 for step 8, and both
     * continue at 2. State -1 is reached only from state 20. States 1, 8, 11 and 19, and any other
     * value without its own case, go to default and do nothing.
     */
    private void playSequenceNine(Graphics graphics) {
        switch (this.state) {
            // Alternate start gated on step 8 instead of 7; it then joins the same wait at state
            // 2.
            case -2:
                if (stepNo == 8) {
                    state = 2;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case -1:
                // Reached from state 20 at step 19. This stage waits for step 23, gives actor 4
                // action 4 and continues at 21.
                if (this.stepNo == 23) {
                    setActorAction(4, 4);
                    state = 21;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 0:
                if (this.stepNo == 7) {
                    state = 2;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 1:
            default:
                break;
            case 2:
                if (this.hasTimedOut(20)) {
                    state = 3;
                }
                break;
            case 3:
                if (this.playEffect(4, 0)) {
                    state = 4;
                }
                break;

            case 4:
                // The effect chain after the 22-call wait is effect 4 with 0, then effect 6 with
                // 4, 5, 2, 3, 0 and 1. State 7 jumps to 9 and state 10 jumps to 12.
                if (this.playEffect(6, 4)) {
                    state = 5;
                }

                break;
            case 5:
                if (this.playEffect(6, 5)) {
                    state = 6;
                }

                break;
            case 6:
                if (this.playEffect(6, 2)) {
                    state = 7;
                }

                break;
            case 7:
                if (this.playEffect(6, 3)) {
                    state = 9;
                }

                break;
            case 9:
                if (this.playEffect(6, 0)) {
                    state = 10;
                }

                break;
            case 10:
                if (this.playEffect(6, 1)) {
                    state = 12;
                    // Actors 7 and 8 get action 4 in the same call that the last effect ends. At
                    // step 10 they switch to action 5.
                    setActorAction(7, 4);
                    setActorAction(8, 4);
                }

                break;
            case 12:
                if (this.hasTimedOut(5)) {
                    state = 13;
                }

                break;
            case 13:
                if (this.stepNo == 10) {
                    setActorAction(7, 5);
                    setActorAction(8, 5);
                    state = 14;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 14:
                // Unlike the other step gates, advanceOnSkip runs on every call here, including
                // the call whose stepNo test matches.
                advanceOnSkip(graphics);
                if (this.stepNo == 12) {
                    setActorAction(1, 6);
                    state = 15;
                }

                break;
            case 15:
                if (this.hasTimedOut(5)) {
                    state = 16;
                }

                break;
            case 16:
                if (this.stepNo == 13) {
                    setActorAction(0, 7);
                    state = 17;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 17:
                if (this.hasTimedOut(5)) {
                    state = 18;
                }

                break;
            case 18:
                if (this.stepNo == 15) {
                    setActorAction(2, 5);
                    state = 20;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 20:
                if (this.stepNo == 19) {
                    setActorAction(0, 4);
                    setActorAction(1, 4);
                    state = -1;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 21:
                if (this.stepNo == 24) {
                    state = 22;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 22:
                if (GameUtil.fadeOut(graphics)) {
                    // All of this runs in the call where the fade-out completes: sprites are
                    // placed, the view moves to (0, -237), layers 7, 8 and 3 are hidden and layer
                    // 2 is shown. State 32 reverses this layer visibility and resets the view to
                    // (0, 0).
                    placeSprite(6, 4, 64, 453);
                    placeSprite(6, 5, 114, 453);
                    setActorAction(6, 4);
                    this.setViewOffset(0, -237);
                    setLayerVisible(7, false);
                    setLayerVisible(8, false);
                    setLayerVisible(3, false);
                    setLayerVisible(2, true);
                    placeSprite(2, 0, 92, 477);
                    setActorAction(2, 4);
                    state = 23;
                }

                break;
            case 23:
                if (GameUtil.fadeIn(graphics)) {
                    state = 24;
                }

                break;
            case 24:
                if (this.stepNo == 25) {
                    state = 25;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 25:
                if (this.hasTimedOut(20)) {
                    setActorAction(2, 5);
                    state = 26;
                }

                break;
            case 26:
                // After motion 2 ends, sprite 2 is moved to (89, 409) and actor 2 reset to action
                // 4 before effect 2 plays.
                if (playMotion(2, 0)) {
                    placeSprite(2, 0, 89, 409);
                    setActorAction(2, 4);
                    state = 27;
                }

                break;
            case 27:
                if (this.playEffect(2, 0)) {
                    state = 28;
                }

                break;
            case 28:
                // State 28 runs once, without waiting: it calls handleKeyPress(0) on boxes[0] and
                // shows two parts of actor 0.
                this.boxes[0].handleKeyPress(0);
                this.setActorPartVisible(0, 0, true);
                this.setActorPartVisible(0, 1, true);
                state = 29;
                break;
            case 29:
                // Waits until boxes[0].index reaches its last entry: with size 4 that is index 3.
                // Then it hides the two parts again and gives actor 6 action 9.
                if (this.boxes[0].index == this.boxes[0].size() - 1) {
                    setActorPartVisible(0, 0, false);
                    setActorPartVisible(0, 1, false);
                    setActorAction(6, 9);
                    state = 30;
                }

                break;
            case 30:
                if (this.stepNo == 26) {
                    state = 31;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 31:
                if (playMotion(2, 0)) {
                    state = 32;
                }

                break;
            case 32:
                if (GameUtil.fadeOut(graphics)) {
                    this.setViewOffset(0, 0);
                    setActorAction(3, 5);
                    setActorAction(6, 5);
                    setSpriteVisible(6, 4, false);
                    setSpriteVisible(6, 5, false);
                    setLayerVisible(2, false);
                    setLayerVisible(3, true);
                    setLayerVisible(7, true);
                    setLayerVisible(8, true);
                    setActorAction(4, 5);
                    setActorAction(6, 5);
                    state = 33;
                }

                break;
            case 33:
                if (GameUtil.fadeIn(graphics)) {
                    state = 34;
                }

                break;
            case 34:
                if (this.stepNo == 30) {
                    setActorAction(7, 4);
                    setActorAction(8, 4);
                    state = 35;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 35:
                // hasTimedOut(8) holds this stage for 10 calls.
                if (this.hasTimedOut(8)) {
                    state = 36;
                }

                break;
            case 36:
                if (this.stepNo == 31) {
                    state = 37;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 37:
                // Motions 7 and 8 play one after the other, since state 38 starts only when motion
                // 7 reports done.
                if (playMotion(7, 0)) {
                    state = 38;
                }

                break;
            case 38:
                if (playMotion(8, 0)) {
                    state = 39;
                }

                break;
            case 39:
                if (this.hasTimedOut(5)) {
                    state = 40;
                }

                break;
            case 40:
                if (this.stepNo == 32) {
                    setActorAction(4, 4);
                    state = 41;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 41:
                if (this.stepNo == 33) {
                    setActorAction(3, 4);
                    state = 42;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 42:
                if (this.stepNo == 35) {
                    state = 43;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 43:
                if (this.playEffect(5, 0)) {
                    state = 44;
                }

                break;
            case 44:
                if (advanceOnSkip(graphics)) {
                    state = 45;
                }

                break;
            case 45:
                if (GameUtil.fadeOut(graphics)) {
                    // Ends with switchScene(6, 1) instead of sceneDone. state stays 45, so the
                    // call repeats on every call after the fade.
                    GameState.switchScene(6, 1);
                }
        }

    }

    /**
     * Loads sets "1", "2" and "3" and places three actors. The array named wahoo here holds the
     * nine values the other setups use for "3", and it is paired with "3". No view offset is set
     * in this method.
     */
    private void setupScene17() {
        int[] hiếnMục = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] Shoota = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] wahoo = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        this.loadActorSprites(new String[]{
                "1",
                "2",
                "3"
        }, new int[][]{
                hiếnMục,
                Shoota,
                wahoo
        });
        applyFrame(lookupFrame(17, 1));
        placeActor(1, 143, 280, 5);
        placeActor(2, 103, 280, 5);
        placeActor(3, 123, 300, 5);
    }

    /**
     * Steps 1 to 9 flip GameState.learned.flags[0] on each matched step. At step 7 boxes[1] is
     * opened and then handed off to boxes[2]. Actor 1 then walks off and is hidden while boxes[0]
     * steers actor 0 around a loop, and the scene ends after a skip and fade-out.
     */
    private void playSequenceTen(Graphics graphics) {
        switch (this.state) {
            case 0:
                // flags[0] is set true on entry, then set false at steps 1, 3, 5, 7 and 9 and true
                // at steps 2, 4, 6 and 8, so after step 9 it is left false. State 3 jumps to 5.
                GameState.learned.flags[0] = true;
                state = 1;
                break;
            case 1:
                if (this.stepNo == 1) {
                    GameState.learned.flags[0] = false;
                    state = 2;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 2:
                if (this.stepNo == 2) {
                    GameState.learned.flags[0] = true;
                    state = 3;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 3:
                if (this.stepNo == 3) {
                    GameState.learned.flags[0] = false;
                    state = 5;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 5:
                if (this.stepNo == 4) {
                    GameState.learned.flags[0] = true;
                    state = 6;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 6:
                if (this.stepNo == 5) {
                    GameState.learned.flags[0] = false;
                    state = 7;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 7:
                if (this.stepNo == 6) {
                    GameState.learned.flags[0] = true;
                    state = 8;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 8:
                if (this.stepNo == 7) {
                    GameState.learned.flags[0] = false;
                    // At step 7 boxes[1] gets handleKeyPress(0) and is activated. State 9 then
                    // waits until its index reaches size() - 1 before passing active to boxes[2].
                    this.boxes[1].handleKeyPress(0);
                    this.boxes[1].active = true;
                    state = 9;
                    break;
                } else {
                    advanceOnSkip(graphics);
                    break;
                }
            case 9:
                if (this.boxes[1].index == this.boxes[1].size() - 1) {
                    this.boxes[1].active = false;
                    this.boxes[2].active = true;
                    state = 10;
                }

                break;
            case 10:
                if (this.stepNo == 8) {
                    GameState.learned.flags[0] = true;
                    state = 11;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 11:
                if (this.stepNo == 9) {
                    GameState.learned.flags[0] = false;
                    state = 12;
                } else {
                    advanceOnSkip(graphics);
                }

                break;
            case 12:
                // Once actor 1 reaches x 275, it is hidden, boxes[0] becomes active and boxes[2]
                // is switched off.
                if (this.walkActorToX(1, 275)) {
                    setActorVisible(1, false);
                    this.boxes[0].active = true;
                    this.boxes[2].active = false;
                    state = 13;
                }

                break;
            case 13:
                // States 13 to 17 move actor 0 by includegame.paddingB per call. The bounds are
                // read from boxes[0].posX and posY: left to x 50 or less, down to y 205 or more,
                // right to x 145 or more, up to y 163 or less, then left to x 110 or less. If each
                // move shifts posX by a step of 4, starting at 58 gives 54 then 50, and the next
                // call turns.
                if (this.boxes[0].posX > 50) {
                    moveActorBy(0, -includegame.paddingB, 0);
                } else {
                    this.setActorFacing(0, 0);
                    state = 14;
                }

                break;
            case 14:
                if (this.boxes[0].posY < 205) {
                    moveActorBy(0, 0, includegame.paddingB);
                } else {
                    this.setActorFacing(0, 3);
                    state = 15;
                }

                break;
            case 15:
                if (this.boxes[0].posX < 145) {
                    moveActorBy(0, includegame.paddingB, 0);
                } else {
                    state = 16;
                    this.setActorFacing(0, 1);
                }

                break;
            case 16:
                if (this.boxes[0].posY > 163) {
                    moveActorBy(0, 0, -includegame.paddingB);
                } else {
                    this.setActorFacing(0, 2);
                    state = 17;
                }

                break;
            case 17:
                if (this.boxes[0].posX > 110) {
                    moveActorBy(0, -includegame.paddingB, 0);
                } else {
                    // Actor 1 reappears at (228, 293), the spot setupScene16 gives it, and
                    // boxes[0] is switched off before the final skip.
                    placeActor(1, 228, 293, 5);
                    setActorVisible(1, true);
                    this.boxes[0].active = false;
                    state = 18;
                }

                break;
            case 18:
                if (advanceOnSkip(graphics)) {
                    state = 19;
                }

                break;
            case 19:
                // Ends with sceneDone only; this sequence does not set skipEnabled.
                if (GameUtil.fadeOut(graphics)) {
                    GameState.sceneDone = true;
                }
        }

    }
}
