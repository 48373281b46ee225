/*
 * Scripts a series of cutscene stages. Each stage has an init method that loads sprite data, a
 * layout, a view offset and actor positions, and an update method that draws with a Graphics.
 * Every update method switches on the inherited state counter and stays in a case until a helper
 * such as moveActor, slideActor, hasTimedOut, placeTile or transition.run returns true, then moves
 * state on. Dialog steps poll the inherited dialogIndex and keep calling drawStage until it
 * reaches a set value. Because a case only advances when a helper reports true, these methods
 * depend on being called again and again with state kept between calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CutsceneScreen extends SceneBase {
    public boolean finished;

    /**
     * Both the while loop in case 4 and the for loop in case 7 reuse i. Because i is a local, it
     * starts at 0 on every call, so the while loop in case 4 always covers actors 0 to 5.
     */
    private void runStage13(Graphics g) {
        int i = 0;
        switch (state) {
        case 0:
            // Actor 2's result is discarded. Only actor 1 reaching 379 advances the state, so the
            // state moves on once actor 1 is done even if actor 2 is still short of 359. The two
            // targets are 20 apart.
            moveActor(2, 359);
            if (moveActor(1, 379)) {
                setFrame(1, 5);
                setFrame(2, 5);
                state = 1;
            }
            break;
        case 1:
            // Redraws the stage on each call until the dialog counter reaches 2. drawStage's own
            // return value is ignored here, unlike in case 10.
            if (dialogIndex == 2) {
                state = 2;
            } else {
                drawStage(g);
            }
            break;
        case 2:
            slideActor(2, 265);
            if (slideActor(1, 285)) {
                setFrame(1, 7);
                setFrame(2, 7);
                // State goes from 2 directly to 4. No case here handles 3 or 5.
                state = 4;
            }
            break;
        case 4:
            if (hasTimedOut(15)) {
                // Shows actors 0 through 5 in one pass once hasTimedOut(15) reports true.
                while (i < 6) {
                    setActorVisible(i, true);
                    i++;
                }
                state = 6;
            }
            break;
        case 6:
            // All six fades run on every call, but only actor 0 reaching 885 advances the state.
            // The targets come in pairs: actors 2 and 3 go to 865, actors 4 and 5 to 845, and
            // actors 1 and 0 to 885.
            fadeActor(2, 865);
            fadeActor(3, 865);
            fadeActor(4, 845);
            fadeActor(5, 845);
            fadeActor(1, 885);
            if (fadeActor(0, 885)) {
                state = 7;
            }
            break;
        case 7:
            // The targets work out to 865 - 325 = 540 and 865 - 345 = 520. Actors 4 and 5 faded to
            // 845, yet they turn to the same two marks as actors 2 and 3.
            turnActor(2, 865 - 325);
            turnActor(3, 865 - 345);


            turnActor(4, 865 - 325);
            turnActor(5, 865 - 345);

            turnActor(1, 865 - 325);
            // Leaves the case early, so the six actors stay visible until actor 0 finishes
            // turning. Only after that are all six hidden and state 8 entered.
            if (!turnActor(0, 865 - 345)) {
                break;
            }

            for (i = 0; i < 6; i++) {
                setActorVisible(i, false);
            }
            state = 8;
            break;
        case 8:
            if (dialogIndex == 3) {
                state = 9;
            } else {
                drawStage(g);
            }
            break;
        case 9:
            moveActor(2, 365);
            if (moveActor(1, 385)) {
                state = 10;
            }

            break;
        case 10:
            // Here a true result from drawStage ends the dialog drawing and starts the closing
            // transition.
            if (drawStage(g))
                state = 11;
            break;
        case 11:
            // game.sceneDone is set only once transition.run reports true, on some later call.
            if (transition.run(g))
                game.sceneDone = true;
            break;
        }
    }

    /**
     * Loads two sprite sets and builds layout 112 with argument 1. Places actors 1 and 2 forty
     * units apart at y 236 (392 and 352), then calls clearActors, and only afterwards makes actor
     * 1 visible.
     */
    private void initStage14() {
        // This nine-value record appears again as linh1 in later stages. The tuyet record below
        // holds the same values as kyHoa in initStage18.
        int[] linh = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] tuyet = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        setSprites(new String[] {
                "1", "3"
        }, new int[][] {
                linh, tuyet
        });
        applyLayout(buildLayout(112, 1));
        setOffset(-240, -30);
        placeActor(1, 392, 236, 5);
        placeActor(2, 352, 236, 5);
        clearActors();
        setActorVisible(1, true);
    }

    /**
     * Polls isSceneDone, then transition.isFinished, then a timeout and a step check, before the
     * dialog and actor moves begin.
     */
    private void updateStage14(Graphics g) {
        switch (state) {
        case 0:
            if (isSceneDone(g)) {
                // game.locked is cleared at the first step, as soon as isSceneDone reports true.
                game.locked = false;
                state = 1;
            }
            break;
        case 1:
            if (transition.isFinished(g)) {
                state = 2;
            }
            break;
        case 2:
            if (hasTimedOut(10)) {
                state = 3;
            }
            break;
        case 3:
            // isStepDone(-1) gates the move to state 5. No case here handles 4.
            if (isStepDone(-1)) {
                state = 5;
            }
            break;
        case 5:
            if (dialogIndex == 9) {
                state = 6;
            } else {
                drawStage(g);
            }
            break;
        case 6:
            if (turnActor(1, 366)) {
                setActorVisible(1, false);
                // Moves to the negative state -7, which waits on hasTimedOut(12) before entering
                // 7. This puts a pause between hiding actor 1 and the hasFaded(0) check while the
                // later case numbers stay the same.
                state = -7;
            }
            break;
        case 7:
            if (hasFaded(0)) {
                state = 8;
            }
            break;
        case 8:
            if (10 == dialogIndex) {
                state = 9;
            } else {
                drawStage(g);
            }
            break;
        case 9:
            // Target 50 + 288 = 338. Frame 4 is set only once actor 1 arrives there.
            if (slideActor(1, 50 + 288)) {
                setFrame(1, 4);
                state = 10;
            }
            break;
        case 10:
            if (hasTimedOut(10)) {
                state = 11;
            }
            break;
        case 11:
            if (drawStage(g))
                state = 12;
            break;
        case 12:
            if (transition.run(g))
                game.sceneDone = true;
            break;
        // Reached only from case 6, and it leads into case 7.
        case -7:
            if (hasTimedOut(12)) {
                state = 7;
            }
            break;
        }
    }

    /**
     * The array named tuyet is declared first but passed second to setSprites. Its values match
     * the tuyet array in initStage16.
     */
    private void initStage15() {
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        setSprites(new String[] { "1", "2", "3" }, new int[][] {
                linh1, tuyet, linh2 });
        applyLayout(buildLayout(113, 1));
        setOffset(-240, -30);
        placeActor(1, 387, 196, 5);
        placeActor(2, 347, 196, 5);
    }

    /**
     * Once isSceneDone reports true, state 1 calls game.setScene(1, 1) on each later call. This
     * method changes state no further.
     */
    private void updateStage15(Graphics g) {
        switch (state) {
        case 0:
            if (isSceneDone(g)) {
                state = 1;
            }
            break;
        case 1:
            game.setScene(1, 1);
            break;
        }
    }

    /**
     * Uses the same sprite data and actor x values as initStage15 (387 and 347 at y 196), but with
     * 4 as the last placeActor value and layout 114 with 2. A third actor sits at (367, 183),
     * which is twenty units right of actor 2 and at a y thirteen less. display.show(3, 2) runs
     * before that third placement.
     */
    private void initStage16() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        setSprites(new String[] {
                "1", "2", "3"
        }, new int[][] {
                linh1, tuyet, linh2
        });
        applyLayout(buildLayout(114, 2));
        setOffset(-240, -30);
        placeActor(1, 387, 196, 4);
        placeActor(2, 347, 196, 4);
        game.settings.display.show(3, 2);
        placeActor(3, 367, 183, 4);
    }

    private void updateStage16(Graphics g) {
        switch (state) {
        case 0:
            // At dialog 4, sprite states 0, 1 and 2 are all set to 4 together. The method then
            // waits for dialog 5.
            if (dialogIndex == 4) {
                setSpriteState(0, 4);
                setSpriteState(1, 4);
                setSpriteState(2, 4);
                state = 1;
            } else
                drawStage(g);
            break;
        case 1:
            if (dialogIndex == 5) {
                state = 2;
            } else
                drawStage(g);
            break;
        case 2:
            // From here the stage waits on isStepDone(-1). After dialogs 17 and 19 it waits on
            // isStepDone(3) and then isStepDone(4), in that order.
            if (isStepDone(-1))
                state = 3;
            break;

        case 3:
            if (dialogIndex == 17) {
                setFrame(1, 4);
                state = 4;
            } else
                drawStage(g);
            break;
        case 4:
            if (dialogIndex == 19) {
                state = 5;
            } else
                drawStage(g);
            break;
        case 5:
            if (isStepDone(3))
                state = 6;
            break;
        case 6:
            if (isStepDone(4))
                state = 7;
            break;
        case 7:
            if (drawStage(g))
                state = 8;
            break;
        case 8:
            // The last case needs no break. Once the transition completes, it sets both sceneDone
            // and skipAll.
            if (transition.run(g)) {
                game.sceneDone = true;
                game.skipAll = true;
            }
        }
    }

    /**
     * Loads sprite sets "3" and "5" with offset (-184, -2). Actors 1 and 2 share x 170 and are 35
     * apart in y (180 and 145). One narration line is queued through showDialog.
     */
    private void initStage17() {
        int[] tuyet = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        int[] truongDe = { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        setSprites(new String[] {
                "3", "5"
        }, new int[][] {
                tuyet, truongDe
        });
        applyLayout(buildLayout(115, 2));
        setOffset(-184, -2);
        placeActor(1, 170, 180, 7);
        placeActor(2, 170, 145, 7);
        showDialog(new String[] {
            "Đợi hai người rời đi, Triển Vân và Vũ Linh Tuyết mới bước ra"
        });
    }

    /**
     * Only draws until drawStage returns true, then runs the closing transition. No actor moves in
     * this stage.
     */
    private void updateStage17(Graphics g) {
        switch (state) {
        case 0:
            if (drawStage(g))
                state = 1;
            break;
        case 1:
            if (transition.run(g))
                game.sceneDone = true;
            break;
        }
    }

    /**
     * The offset here is (0, 0), so actors 1 and 2 are placed at 150 and 110 with no shift. Actor
     * 0 is made visible straight away.
     */
    private void initStage18() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                131, 206, -92, 81, 39, 81, 56, 44, 4
        };
        setSprites(new String[] {
                "1", "2", "3"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        applyLayout(buildLayout(116, 1));
        setOffset(0, 0);
        placeActor(1, 150, 210, 5);
        placeActor(2, 110, 210, 5);
        setActorVisible(0, true);
    }

    private void updateStage18(Graphics g) {
        switch (state) {
        case 0:
            // The stage opens with actor 3 sliding. The case advances only when slideActor reports
            // actor 3 at 110.
            if (slideActor(3, 110)) {
                setFrame(3, 5);
                state = 1;
            }
            break;
        case 1:
            // setFrame(3, 8) is applied together with the move to state 2 at dialog 12.
            if (dialogIndex == 12) {
                state = 2;
                setFrame(3, 8);
            } else
                drawStage(g);
            break;
        case 2:
            if (dialogIndex == 23) {
                state = 3;
            } else
                drawStage(g);
            break;
        // After dialog 23 the transition runs, and then isSceneDone is polled. game.locked is set
        // true at that point and cleared again in the same step that sets sceneDone, once
        // drawStage returns true.
        case 3:
            if (transition.run(g))
                state = 4;
            break;
        case 4:
            if (isSceneDone(g)) {
                state = 5;
                game.locked = true;
            }
            break;
        case 5:
            if (drawStage(g)) {
                // Selects display option 3 before the scene is flagged as done.
                game.settings.display.select(3);
                game.sceneDone = true;
                game.locked = false;
            }
            break;
        }
    }

    /**
     * Actors 1 and 2 share y 845, with actor 2 thirty units to the right (348 and 378). Actors 0
     * and 1 are shown.
     */
    private void initStage19() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                125, 206, -89, 70, 36, 70, 51, 48, 4
        };
        setSprites(new String[] {
                "1", "2", "5"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        applyLayout(buildLayout(117, 3));
        setOffset(-232, -645);
        placeActor(1, 348, 845, 4);
        placeActor(2, 378, 845, 4);
        setActorVisible(0, true);
        setActorVisible(1, true);
    }

    /**
     * Draws until drawStage returns true. Once the transition completes, it sets sceneDone and
     * skipAll together.
     */
    private void updateStage19(Graphics g) {
        switch (state) {
        case 0:
            if (drawStage(g))
                state = 1;
            break;
        case 1:
            if (transition.run(g)) {
                game.sceneDone = true;
                game.skipAll = true;
            }
            break;
        }
    }

    /**
     * Actor 1 is placed at (365 + 400, 333 + 141) = (765, 474), which is twenty-five units right
     * of actor 2 at (740, 474). Actors 0 to 3 are shown, then clearActors runs, game.locked is set
     * and two narration lines are queued.
     */
    private void initStage20() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        int[] linh2 = {
                105, 206, -90, 73, 15, 73, 59, 48, 4
        };
        int[] kyHoa = {
                125, 206, -89, 70, 36, 70, 51, 48, 4
        };
        setSprites(new String[] {
                "1", "2", "5"
        }, new int[][] {
                linh1, linh2, kyHoa
        });
        applyLayout(buildLayout(118, 2));
        setOffset(-620, -334);
        placeActor(1, 365 + 400, 333 + 141, 4);
        placeActor(2, 740, 474, 4);
        for (int i = 0; i < 4; i++)
            setActorVisible(i, true);
        clearActors();
        game.locked = true;
        showDialog(new String[] {
                "Vạn Ngọc bị giam vào địa lao của Yên Vương phủ",
                "Hai ngày sau..."
        });
    }

    private void updateStage20(Graphics g) {
        switch (state) {
        case 0:
            // Dialog 5 sets frame 4 for actors 1 and 2 before the tile step starts.
            if (5 == dialogIndex) {
                setFrame(1, 4);
                setFrame(2, 4);
                state = 1;
            } else
                drawStage(g);
            break;
        case 1:
            // Four placeTile calls, for indices 0 to 3, run on every call with the same target 65
            // + 186 = 251. Only the result of placeTile(3, 3, ...) decides when sprite state 4 is
            // set to 5 and the state moves on.
            placeTile(4, 4, 0, 0, -Screen.offsetC, 65 + 186);
            placeTile(4, 4, 1, 0, -Screen.offsetC, 65 + 186);
            placeTile(4, 4, 2, 0, -Screen.offsetC, 65 + 186);
            placeTile(4, 4, 3, 0, -Screen.offsetC, 65 + 186);
            if (placeTile(3, 3, 0, 0, -Screen.offsetC, 65 + 186)) {
                setSpriteState(4, 5);
                state = 2;
            }
            break;
        case 2:
            if (drawStage(g))
                state = 3;
            break;
        case 3:
            if (transition.run(g)) {
                game.sceneDone = true;
                game.skipAll = true;
            }
            break;
        }
    }

    /**
     * Loads only one sprite set, yet places two actors twenty-five units apart at y 545 (599 and
     * 574). It gives them sprite states 9 and 10.
     */
    private void initStage21() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        setSprites(new String[] {"1"}, new int[][] {linh1});
        applyLayout(buildLayout(119, 1));
        setOffset(-470, -319);
        placeActor(1, 599, 545, 5);
        placeActor(2, 574, 545, 5);
        setSpriteState(1, 9);
        setSpriteState(2, 10);
        showDialog(new String[] { "Nói xong, Chu Cao Khích liền đỡ lấy binh sĩ rồi vội vã rời đi" });
    }

    private void updateStage21(Graphics g) {
        switch (state) {
        case 0:
            // Dialog 11 sets sprite state 4 to 4 before the tile moves begin.
            if (11 == dialogIndex) {
                setSpriteState(4, 4);
                state = 1;
            } else
                drawStage(g);
            break;
        case 1:
            // The targets are 65 + 226 = 291 for indices 0 to 3 and 65 + 266 = 331 for index 4.
            // The gating placeTile(3, 3, ...) call uses 65 + 206 = 271.
            placeTile(4, 4, 0, 0, -Screen.offsetC, 65 + 226);
            placeTile(4, 4, 1, 0, -Screen.offsetC, 65 + 226);
            placeTile(4, 4, 2, 0, -Screen.offsetC, 65 + 226);
            placeTile(4, 4, 3, 0, -Screen.offsetC, 65 + 226);
            placeTile(4, 4, 4, 0, -Screen.offsetC, 65 + 266);
            if (placeTile(3, 3, 0, 0, -Screen.offsetC, 65 + 206)) {
                setSpriteState(4, 5);
                setSpriteState(2, 4);
                state = 2;
            }
            break;
        case 2:
            if (drawStage(g))
                state = 3;
            break;
        case 3:
            // This stage does not set sceneDone. Once the transition completes, it hands off with
            // game.setScene(13, 1) and selects display option 3.
            if (transition.run(g)) {
                game.setScene(13, 1);
                game.settings.display.select(3);
            }
            break;
        }
    }

    /**
     * Uses the same sprite sets as initStage17, with layout 120. Only actor 1 is placed, at (360,
     * 735), and its flag is cleared before clearActors runs.
     */
    private void initStage23() {
        int[] tuyet = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        int[] truongDe = { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
        setSprites(new String[] {
                "3", "5"
        }, new int[][] {
                tuyet, truongDe
        });
        applyLayout(buildLayout(120, 1));
        setOffset(-158, -300);

        placeActor(1, 360, 735, 5);
        setActorFlag(1, false);
        clearActors();
    }

    private void updateStage23(Graphics g) {
        switch (state) {
        case 0:
            // Both actors head for 310, but only actor 1's result advances the state.
            moveActor(2, 310);
            if (moveActor(1, 310)) {
                setFrame(1, 5);
                setFrame(2, 4);
                state = 1;
            }
            break;
        case 1:
            if (dialogIndex == 3) {
                setFrame(2, 7);
                state = 2;
            } else
                drawStage(g);
            break;
        case 2:
            // Timed pauses of 12 separate the frame changes made at dialogs 3 and 5.
            if (hasTimedOut(12))
                state = 3;
            break;
        case 3:
            if (5 == dialogIndex) {
                setFrame(1, 7);
                state = 4;
            } else
                drawStage(g);
            break;
        case 4:
            if (hasTimedOut(12)) {
                state = 5;
            }
            break;
        case 5:
            if (6 == dialogIndex) {
                state = 6;
            } else
                drawStage(g);
            break;
        case 6:
            moveActor(2, 350);
            if (moveActor(1, 350)) {
                state = 7;
            }
            break;
        case 7:
            // Actor 1 alone continues from 350 to 373.
            if (moveActor(1, 373)) {
                state = 8;
            }
            break;
        case 8:
            // Target 155 - 10 = 145.
            if (raiseActor(1, 155 - 10))
            {
                setFrame(1, 5);
                state = 9;
            }
            break;
        case 9:
            // Both actors rise to 90. Actor 2's frame changes only once actor 1 arrives.
            raiseActor(2, 90);
            if (raiseActor(1, 90))
            {
                setFrame(2, 5);
                state = 10;
            }
            break;
        case 10:
            // The targets are 205 - 20 = 185 for actor 2 and 250 - 20 = 230 for actor 1. Only
            // actor 1's result advances the state.
            slideActor(2, 205 - 20);
            if (slideActor(1, 250 - 20))
            {
                setFrame(1, 4);
                setFrame(2, 4);
                state = 11;
            }
            break;
        case 11:
            if (hasTimedOut(10)) {
                state = 12;
            }
            break;

        case 12:
            // Here -Screen.offsetC is passed fourth and 0 fifth, the reverse of stages 20 and 21.
            // Indices 0 to 4 with first argument 2 aim for 280 + 40 = 320. The calls with first
            // arguments 1 and 0 aim for 250 + 40 = 290, and the last call gates the step.
            placeTile(2, 2, 0, -Screen.offsetC, 0, 280 + 40);
            placeTile(2, 2, 1, -Screen.offsetC, 0, 280 + 40);
            placeTile(2, 2, 2, -Screen.offsetC, 0, 280 + 40);
            placeTile(2, 2, 3, -Screen.offsetC, 0, 280 + 40);
            placeTile(2, 2, 4, -Screen.offsetC, 0, 280 + 40);
            placeTile(1, 1, 0, -Screen.offsetC, 0, 250 + 40);
            if (placeTile(0, 0, 0, -Screen.offsetC, 0, 250 + 40)) {
                setSpriteState(2, 6);
                state = 13;
            }
            break;
        case 13:
            if (7 == dialogIndex) {
                setSpriteState(0, 4);
                state = 14;
            } else
                drawStage(g);
            break;
        case 14:
            if (8 == dialogIndex) {
                setSpriteState(1, 5);
                state = 15;
            } else
                drawStage(g);
            break;
        case 15:
            if (10 == dialogIndex) {
                state = 16;
            } else
                drawStage(g);
            break;
        case 16:
            // The same seven calls as case 12, but every target is 30 + 40 = 70.
            placeTile(2, 2, 0, -Screen.offsetC, 0, 30 + 40);
            placeTile(2, 2, 1, -Screen.offsetC, 0, 30 + 40);
            placeTile(2, 2, 2, -Screen.offsetC, 0, 30 + 40);
            placeTile(2, 2, 3, -Screen.offsetC, 0, 30 + 40);
            placeTile(2, 2, 4, -Screen.offsetC, 0, 30 + 40);
            placeTile(1, 1, 0, -Screen.offsetC, 0, 30 + 40);
            if (placeTile(0, 0, 0, -Screen.offsetC, 0, 30 + 40)) {
                setSpriteState(2, 6);
                state = 17;
            }
            break;
        case 17:
            if (hasTimedOut(10)) {
                state = 18;
            }
            break;
        case 18:
            if (transition.run(g)) {
                // After the transition, the actors are placed directly at (320, 165) and (290,
                // 165), thirty units apart, and given new frames. The scene-done and
                // transition-finished waits come next.
                placeSprite(1, 320, 165);
                placeSprite(2, 290, 165);
                setFrame(1, 6);
                setFrame(2, 7);
                state = 19;
            }
            break;
        case 19:
            if (isSceneDone(g)) {
                state = 20;
            }
            break;
        case 20:
            if (transition.isFinished(g)) {
                state = 21;
            }
            break;
        case 21:
            if (19 == dialogIndex) {
                setFrame(1, 6);
                state = 22;
            } else
                drawStage(g);
            break;
        case 22:
            // Target 80 + 40 = 120. Display option 2 is selected when actor 2 arrives.
            if (slideActor(2, 80 + 40)) {
                game.settings.display.select(2);
                state = 23;
            }
            break;
        case 23:
            // The targets are 300 + 120 = 420 for indices 6 and 7 and 280 + 120 = 400 for index 5.
            // Only the index 5 call gates the step.
            placeTile(2, 2, 6, -Screen.offsetC, 0, 300 + 120);
            placeTile(2, 2, 7, -Screen.offsetC, 0, 300 + 120);
            if (placeTile(2, 2, 5, -Screen.offsetC, 0, 280 + 120)) {
                setSpriteState(2, 6);
                state = 24;
            }
            break;
        case 24:
            if (dialogIndex == 22) {
                state = 25;
            } else
                drawStage(g);
            break;

        case 25:
            // States 25 and 29 both wait on dialog 23. No case here handles 26 to 28.
            if (dialogIndex == 23) {
                state = 29;
            } else
                drawStage(g);
            break;
        case 29:
            if (dialogIndex == 23) {
                state = 30;
            } else
                drawStage(g);
            break;
        case 30:
            if (moveActor(1, 350)) {
                setFrame(1, 7);
                // The narration line is queued only when actor 1 reaches 350. After that the
                // transition runs, and game.setScene(1, 1) is called once isSceneDone reports
                // true.
                showDialog(new String[] {
                        "Triển Vân bất chấp tất cả, lao thẳng về phía mấy tên binh sĩ đang hò hét"
                });
                setFrame(1, 7);
                state = 31;
            }
            break;
        case 31:
            if (transition.run(g)) {
                state = 32;
            }
            break;
        case 32:
            if (isSceneDone(g)) {
                game.setScene(1, 1);
            }
            break;
        }
    }

    /**
     * Loads two sprite sets, layout 121 with 2 and offset (-360, -273). Actors 1 and 2 are placed
     * twenty-four units apart at y 388 (492 and 468).
     */
    private void initStage24() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] linh2 = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        setSprites(new String[] {"1", "2"}, new int[][] {linh1, linh2});
        applyLayout(buildLayout(121, 2));
        setOffset(-360, -273);
        placeActor(1, 492, 388, 4);
        placeActor(2, 468, 388, 4);
    }

    /**
     * State jumps from 0 straight to 8 when drawStage returns true. Once the transition completes,
     * display.show(3, 2) is called before sceneDone is set.
     */
    private void updateStage24(Graphics g) {
        switch (state) {
        case 0:
            if (drawStage(g)) {
                state = 8;
            }
            break;
        case 8:
            if (transition.run(g)) {
                game.settings.display.show(3, 2);
                game.sceneDone = true;
            }
            break;
        }
    }

    /**
     * Places three actors: actor 1 at (600, 162), and actors 2 and 3 twenty-three units to either
     * side at y 153. All three flags are cleared before clearActors runs.
     */
    private void initStage25() {
        int[] linh1 = {
                117, 206, -80, 75, 37, 75, 62, 51, 4
        };
        setSprites(new String[] {
                "1"
        }, new int[][] {
                linh1
        });
        applyLayout(buildLayout(122, 1));
        setOffset(-470, 0);
        placeActor(1, 600, 162, 4);
        placeActor(2, 623, 153, 4);
        placeActor(3, 577, 153, 4);
        setActorFlag(1, false);
        setActorFlag(2, false);
        setActorFlag(3, false);
        clearActors();
    }

    private void updateStage25(Graphics g) {
        switch (state) {
        case 0:
            // Dialog 1 sets the frames and jumps to state 2. No case here handles 1.
            if (1 == dialogIndex) {
                setFrame(1, 5);
                setFrame(2, 5);
                state = 2;
            } else
                drawStage(g);
            break;
        case 2:
            if (hasTimedOut(5)) {
                state = 3;
            }
            break;
        case 3:
            // Actor 0 fades to 745 + 55 = 800 here, and in case 5 actor 1 fades to 735 + 55 = 790.
            // Each sets its own sprite state to 4 on arrival.
            if (fadeActor(0, 745 + 55)) {
                setSpriteState(0, 4);
                state = 4;
            }
            break;
        case 4:
            if (dialogIndex == 21) {
                state = 5;
            } else
                drawStage(g);
            break;
        case 5:
            if (fadeActor(1, 735 + 55)) {
                state = 6;
                setSpriteState(1, 4);
            }
            break;
        case 6:
            if (34 == dialogIndex) {
                state = 7;
            } else
                drawStage(g);
            break;
        case 7:
            // Actor 0 is first sent to 720 + 55 = 775. In case 8, actor 1 aims at 600 and actor 0
            // at 615, and both are hidden once actor 0's call returns true.
            if (setTarget(0, 720 + 55)) {
                state = 8;
            }
            break;
        case 8:
            setTarget(1, 600);
            if (setTarget(0, 615)) {
                setActorVisible(0, false);
                setActorVisible(1, false);
                state = 9;
            }
            break;
        case 9:
            if (drawStage(g)) {
                state = 10;
            }
            break;
        case 10:
            if (transition.run(g)) {
                game.sceneDone = true;
            }
            break;
        }
    }

    /**
     * Uses layout 123 with 4 and offset (-475, 0). Actors 1 and 2 sit 46 apart at y 208 (577 and
     * 623), with actor 3 midway at x 600 and y 188. Actor 3's flag is cleared, one narration line
     * is queued and object (6, 0) is made visible.
     */
    private void initStage26() {
        int[] linh1 = { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
        int[] tuyet = { 105, 206, -90, 73, 15, 73, 59, 48, 4 };
        int[] linh2 = { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
        setSprites(new String[] {"1", "2", "3"}, new int[][] {linh1, tuyet, linh2});
        applyLayout(buildLayout(123, 4));
        setOffset(-475, 0);
        placeActor(1, 577, 208, 5);
        placeActor(2, 623, 208, 5);
        placeActor(3, 600, 188, 5);

        setActorFlag(3, false);
        clearActors();
        showDialog(new String[] {
                "Chu Đệ rời đi trước, Chu Cao Xí tiếc nuối nhìn Vạn Ngọc"
        });
        setObjectVisible(6, 0, true);
    }

}
