/*
 * A set of scripted cutscenes, each built from an enter method and a run method. The enter method
 * loads actor records, plays a clip, positions the camera and actors, and may queue opening
 * narration. The run method is called repeatedly with a Graphics and handles only the current case
 * of the inherited step counter. Each case polls a helper that returns true when done (a timer,
 * the dialog, a screen transition, a sprite, a move, or a dialog event number in eventId) and only
 * then advances step. Every run method ends by closing the screen transition and then either
 * calling game.loadScene or setting game.sceneEnded.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The run methods share step and eventId with the base screen and read or write fields of game, so
 * only one scene's script should drive them at a time; most scripts begin at step 0, and a
 * negative step marks an extra fade wait before the matching positive step.
 */
public final class CutsceneScreen extends Screen {

    public boolean active;

    /**
     * Sets up the conspiracy scene. Unlike the other enter methods it calls no setActors; it hides
     * actors 1 and 2, raises game.busy, queues one narration line, and refills the party's stats
     * before the scene plays.
     */
    private void enterConspiracyScene() {
        playClip(clipId(48, 1));
        game.settings.effects.setEffect(3);
        scrollCamera(-243, -51);
        setActorVisible(1, false);
        setActorVisible(2, false);
        game.busy = true;
        showLines(new String[]{"Ngay khi chiến sự ở Định Nam Quan đang diễn ra ác liệt, Chu Cao Toại lại đang bàn bạc điều gì đó với một kẻ thần bí bên ngoài phủ Yên Vương..."});
        // Refill every party member's stats.
        for (int i = 0; i < PartyStats.hp.length; i++) {
            // The loop bound comes from hp alone, so mp must be at least as long as hp or this
            // throws ArrayIndexOutOfBoundsException; with four members, indices 0 to 3 of both
            // arrays are set to maxHp(i) and maxMp(i).
            PartyStats.hp[i] = PartyStats.maxHp(i);
            PartyStats.mp[i] = PartyStats.maxMp(i);
        }
    }

    /**
     * Runs the conspiracy script; before the step switch it keeps two effect animations in step
     * with actor frames while step is 2 or 3.
     */
    private void runConspiracyScene(Graphics g) {
        // Start each effect animation when its actor reaches frame 4, hide its parts when it ends.
        if (this.step >= 2 && this.step <= 3) {
            // The check passes on every call while actor 0 stays on frame 4, so animation 0 is
            // reset to frame 0 each time, and it only runs on past frame 0 once the actor leaves
            // frame 4.
            if (game.actors.entries[0].frame == 4) {
                animations[0].setFrame(0);
                setPartVisible(0, 0, true);
                setPartVisible(0, 1, true);
            }
            // The parts are hidden once the animation reaches its last frame; with frameCount() of
            // 6, that is frame 5, because frames count from 0.
            if (animations[0].frame == animations[0].frameCount() - 1) {
                setPartVisible(0, 0, false);
                setPartVisible(0, 1, false);
            }
        }
        // Applies the same rule to actor 2: its frame 4 restarts animation 1 and shows all eight
        // of its parts, 0 to 7, and the last frame of animation 1 hides them.
        if (this.step >= 2 && this.step <= 3) {
            if (game.actors.entries[2].frame == 4) {
                animations[1].setFrame(0);
                setPartVisible(1, 0, true);
                setPartVisible(1, 1, true);
                setPartVisible(1, 2, true);
                setPartVisible(1, 3, true);
                setPartVisible(1, 4, true);
                setPartVisible(1, 5, true);
                setPartVisible(1, 6, true);
                setPartVisible(1, 7, true);
            }
            if (animations[1].frame == animations[1].frameCount() - 1) {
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
        // Steps 0 to 2 wait and set poses, step 3 cuts to the second shot, steps 4 to 9 reveal it
        // and wait on sprites and dialog, and step 10 loads the next scene.
        switch (this.step) {
            case 0:
                if (hasTimedOut(30)) {
                    this.step = 1;
                }
                break;
            case 1:
                // The poses are set once and step moves straight to 2, so they are not reapplied
                // on later calls; step 2 is also the first step at which the effect checks above
                // run.
                setPose(0, 8);
                setPose(1, 11);
                setPose(2, 11);
                this.step = 2;
                break;
            case 2:
                if (hasTimedOut(80)) {
                    this.step = 3;
                }
                break;
            case 3:
                // Everything for the second shot is rearranged only on the call where the close
                // transition finishes, so the change stays hidden until step 4 opens the screen
                // again.
                if (ScreenTransition.close(g)) {
                    // Both effect animations are hidden here because the checks that would hide
                    // their parts stop running once step passes 3.
                    for (int i = 0; i < 2; i++) {
                        animations[i].visible = false;
                    }
                    setPartFlag(0, 0, false);
                    setPartFlag(0, 1, false);
                    setPartPosition(0, 0, 330, 160);
                    setPartPosition(0, 1, 370, 160);
                    setPose(0, 4);
                    setPose(1, 9);
                    setPose(2, 9);
                    setPartPosition(2, 0, 395, 260);
                    setPartPosition(2, 1, 420, 180);
                    setPartPosition(2, 2, 255, 200);
                    setPartPosition(1, 0, 300, 240);
                    setPartPosition(1, 1, 270, 150);
                    setPartPosition(1, 2, 435, 230);
                    setPartFlag(2, 3, false);
                    setPartFlag(1, 3, false);
                    this.step = 4;
                }
                break;
            case 4:
                if (ScreenTransition.open(g)) {
                    this.step = 5;
                }
                break;
            case 5:
                if (hasTimedOut(8)) {
                    this.step = 6;
                }
                break;
            case 6:
                // Steps 6 to 8 form a chain: each sprite wait is polled only after the previous
                // one has returned true, and parts 0 and 1 of item 0 get their flag back one at a
                // time as their sprites finish.
                if (waitSprite(3, 0)) {
                    this.step = 7;
                }
                break;
            case 7:
                if (waitSprite(0, 0)) {
                    setPartFlag(0, 0, true);
                    this.step = 8;
                }
                break;
            case 8:
                if (waitSprite(0, 1)) {
                    setPartFlag(0, 1, true);
                    this.step = 9;
                }
                break;
            case 9:
                if (dialogFinished(g)) {
                    this.step = 10;
                }
                break;
            case 10:
                if (ScreenTransition.close(g)) {
                    // Ends the scene by loading scene 17 rather than setting game.sceneEnded.
                    game.loadScene(17, 1);
                }
                break;
        }
    }

    /**
     * Sets up the mansion scene with one actor record, then places actors 1 and 2 forty units
     * apart at y 237 (x 112 and 152), shows both, raises game.busy and queues one narration line.
     */
    private void enterMansionScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        // Each name in the string array is paired by position with one nine-int record in the int
        // array, so the two arrays must have the same length.
        setActors(new String[]{"1"}, new int[][]{r118});
        playClip(clipId(49, 3));
        scrollCamera(-12, 0);
        placeActor(1, 112, 237, 5);
        placeActor(2, 152, 237, 5);
        setActorVisible(1, true);
        setActorVisible(2, true);
        game.busy = true;
        showLines(new String[]{"Vạn Ngọc vừa bước vào phủ Yên Vương liền chạm ngay ánh mắt nóng bỏng của Trường Ninh."});
        setPose(0, 8);
    }

    /**
     * Waits for the narration dialog to finish, then closes the screen.
     */
    private void runMansionScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (dialogFinished(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (ScreenTransition.close(g)) {
                    // This scene hands control back by setting game.sceneEnded only; the hall,
                    // river and final scenes also set sceneReady.
                    game.sceneEnded = true;
                }
                break;
        }
    }

    /**
     * Loads two actor records and places actors 1 and 2 thirty-six units apart at y 270, but makes
     * only actor 1 visible here.
     */
    private void enterHallScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        setActors(new String[]{"1", "5"}, new int[][]{r118, r125});
        playClip(clipId(50, 2));
        setActorVisible(1, true);
        scrollCamera(-243, -281);
        placeActor(1, 343, 270, 4);
        placeActor(2, 379, 270, 4);
    }

    private void runHallScene(Graphics g) {
        switch (this.step) {
            case 0:
                // Step 0 advances without waiting, so dialog polling starts on the next call.
                this.step = 1;
                break;
            case 1:
                if (dialogFinished(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (ScreenTransition.close(g)) {
                    // Sets both sceneEnded and sceneReady on the call where the close transition
                    // completes.
                    game.sceneEnded = true;
                    game.sceneReady = true;
                }
                break;
        }
    }

    /**
     * The courtyard camera offset of -394 and the actor x values 500 and 536 are the same ones the
     * river scene switches to at its step 4.
     */
    private void enterCourtyardScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        setActors(new String[]{"1", "2"}, new int[][]{r118, r105});
        playClip(clipId(51, 1));
        scrollCamera(-394, 0);
        placeActor(1, 500, 130, 4);
        placeActor(2, 536, 130, 4);
        setPose(0, 9);
        setPose(1, 8);
    }

    private void runCourtyardScene(Graphics g) {
        switch (this.step) {
            case 0:
                // Until eventId equals 19, the step keeps calling dialogFinished and ignores its
                // result so the dialog keeps going; on the call where the event matches, it
                // advances without calling dialogFinished, letting the script act in the middle of
                // the conversation.
                if (eventId == 19) {
                    this.step = 1;
                    break;
                }
                dialogFinished(g);
                break;
            case 1:
                // Waits for sprite 1, part 0 to be ready, then clears flag 1 before listening for
                // the next dialog event.
                if (spriteReady(1, 0)) {
                    setFlag(1, false);
                    this.step = 2;
                }
                break;
            case 2:
                if (eventId == 20) {
                    // On event 20 the sprite state is changed, and the dialog is then polled to
                    // its end by step 3.
                    setSpriteState(3, 4);
                    this.step = 3;
                    break;
                }
                dialogFinished(g);
                break;
            case 3:
                if (dialogFinished(g)) {
                    this.step = 4;
                }
                break;
            case 4:
                if (ScreenTransition.close(g)) {
                    game.loadScene(9, 1);
                }
                break;
        }
    }

    /**
     * Places actor 2 above actor 1 at the same x, 891, with y 163 and 197, with no narration and
     * no visibility change.
     */
    private void enterGateScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        setActors(new String[]{"1", "2"}, new int[][]{r118, r105});
        playClip(clipId(52, 1));
        scrollCamera(-720, -24);
        placeActor(2, 891, 163, 6);
        placeActor(1, 891, 197, 6);
    }

    private void runGateScene(Graphics g) {
        switch (this.step) {
            case 0:
                // Step 0 waits for the fade to finish before clearing game.busy and opening the
                // screen at step 1.
                if (fadeDone(g)) {
                    game.busy = false;
                    this.step = 1;
                }
                break;
            case 1:
                if (ScreenTransition.open(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (dialogFinished(g)) {
                    this.step = 3;
                }
                break;
            case 3:
                if (ScreenTransition.close(g)) {
                    game.loadScene(11, 1);
                }
                break;
        }
    }

    /**
     * Both actors are placed but hidden; the meeting script shows its first shot without them.
     */
    private void enterMeetingScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        setActors(new String[]{"1", "5"}, new int[][]{r118, r125});
        playClip(clipId(53, 1));
        scrollCamera(-96, -346);
        placeActor(1, 350, 536, 6);
        placeActor(2, 350, 509, 6);
        setActorVisible(1, false);
        setActorVisible(2, false);
    }

    /**
     * Runs the meeting script. Steps go 0, 2, 3, then a cut at 4, then 5 to 10 as dialog events
     * arrive, then a second cut at 11. There, step is set to -12 so the fade is handled before
     * step 12 reopens the screen.
     */
    private void runMeetingScene(Graphics g) {
        switch (this.step) {
            // Case -12 is reached only from step 11; it waits out the fade and then continues at
            // 12.
            case -12:
                if (fadeDone(g)) {
                    this.step = 12;
                }
                break;
            case 0:
                // Step 0 goes directly to 2, and there is no case 1 in this switch.
                if (fadeDone(g)) {
                    this.step = 2;
                    game.busy = false;
                }
                break;
            case 2:
                if (ScreenTransition.open(g)) {
                    this.step = 3;
                }
                break;
            case 3:
                // On event 6 a new narration line replaces the running dialog, and the next step
                // closes the screen over it.
                if (eventId == 6) {
                    this.step = 4;
                    showLines(new String[]{"Vài tiếng ho khẽ khiến Trường Ninh đang ngập ngừng định nói gì đó và Vạn Ngọc đầy lúng túng giật mình tỉnh lại."});
                    break;
                }
                dialogFinished(g);
                break;
            case 4:
                if (ScreenTransition.close(g)) {
                    // The actors and prop 9 are repositioned while the screen is closed; the
                    // prop's x of 132 is midway between the actors at 112 and 152, since (112 +
                    // 152) / 2 = 132.
                    placeActor(1, 112, 185, 5);
                    placeActor(2, 152, 185, 5);
                    placeProp(9, 132, 211, 5);
                    this.step = 5;
                }
                break;
            case 5:
                if (fadeDone(g)) {
                    this.step = 6;
                    game.busy = false;
                }
                break;
            case 6:
                if (ScreenTransition.open(g)) {
                    this.step = 7;
                }
                break;
            case 7:
                if (eventId == 12) {
                    // Steps 7 to 9 each wait for one dialog event (12, 13, 14) and change a pose
                    // at that moment, so the poses follow the conversation in order.
                    setPose(5, 5);
                    this.step = 8;
                    break;
                }
                dialogFinished(g);
                break;
            case 8:
                if (eventId == 13) {
                    setPose(5, 4);
                    this.step = 9;
                    break;
                }
                dialogFinished(g);
                break;
            case 9:
                if (eventId == 14) {
                    setPose(6, 5);
                    this.step = 10;
                    break;
                }
                dialogFinished(g);
                break;
            case 10:
                if (eventId == 28) {
                    this.step = 11;
                    break;
                }
                dialogFinished(g);
                break;
            case 11:
                if (ScreenTransition.close(g)) {
                    // Clears flags 0 to 8 and resets sprite states 1 and 2 while the screen is
                    // closed, then queues the exit narration that step 13 plays to its end.
                    setFlag(0, false);
                    setFlag(1, false);
                    setFlag(2, false);
                    setFlag(3, false);
                    setFlag(4, false);
                    setFlag(5, false);
                    setFlag(6, false);
                    setFlag(7, false);
                    setFlag(8, false);
                    setSpriteState(1, 4);
                    setSpriteState(2, 4);
                    this.step = -12;
                    showLines(new String[]{"Chu Cao Sí dẫn người rời đi."});
                }
                break;
            case 12:
                if (ScreenTransition.open(g)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (dialogFinished(g)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (ScreenTransition.close(g)) {
                    // Loads scene 9, the same target the courtyard scene uses.
                    game.loadScene(9, 1);
                }
                break;
        }
    }

    /**
     * Loads three actor records and places actors 1 to 3 before commitScene. The flagged actor
     * list then gets one name, one {x, y} pair and a one-element boolean array, all lined up by
     * index.
     */
    private void enterRiverScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, -89, 70, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        setActors(new String[]{"1", "5", "2"}, new int[][]{r118, r125, r105});
        game.settings.effects.setEffectPair(3, 4);
        playClip(clipId(54, 2));
        scrollCamera(-96, -346);
        placeActor(1, 251, 536, 6);
        placeActor(2, 251, 509, 6);
        placeActor(3, 225, 519, 6);
        commitScene();
        // new boolean[1] holds a single false, unlike the camp scene, which passes a single true.
        boolean[] bJianSp = new boolean[1];
        setActorsFlagged(new String[]{"jianTeXiao"}, new int[][]{{251, 533}}, bJianSp);
    }

    /**
     * Runs the river script: a pan, a dialog event, a walk, a cut to the courtyard layout, more
     * dialog events with pose changes, a timed pause, a two-actor walk, and then the scene ends.
     */
    private void runRiverScene2(Graphics g) {
        switch (this.step) {
            case 0:
                // pan for item 2 is called on every call but its result is ignored; only item 1's
                // result moves step on, so both pans advance together while item 1 decides when
                // the step ends.
                pan(2, 500);
                if (pan(1, 500)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (eventId == 1) {
                    setSpriteState(1, 5);
                    setSpriteState(2, 5);
                    this.step = 2;
                    break;
                }
                dialogFinished(g);
                break;
            case 2:
                // Waits for the move of item 0 toward 470 to report done, then sets its pose
                // before the dialog resumes.
                if (waitMove(0, 470)) {
                    setPose(0, 4);
                    this.step = 3;
                }
                break;
            case 3:
                if (eventId == 9) {
                    this.step = 4;
                    break;
                }
                dialogFinished(g);
                break;
            case 4:
                if (ScreenTransition.close(g)) {
                    // The cut happens on the closing call: the camera goes to -394, 0, actors 1
                    // and 2 go to x 500 and 536 at y 200, and prop 0 is placed, all before step 5
                    // opens the screen.
                    scrollCamera(-394, 0);
                    setActorPosition(1, 500, 200);
                    setActorPosition(2, 536, 200);
                    placeProp(0, 516, 182, 5);
                    this.step = 5;
                }
                break;
            case 5:
                if (ScreenTransition.open(g)) {
                    this.step = 6;
                }
                break;
            case 6:
                if (eventId == 11) {
                    setPose(0, 4);
                    this.step = 7;
                    break;
                }
                dialogFinished(g);
                break;
            case 7:
                if (eventId == 12) {
                    setPose(0, 5);
                    // On event 12 the step goes from 7 to 9.
                    this.step = 9;
                    break;
                }
                dialogFinished(g);
                break;
            case 9:
                if (eventId == 17) {
                    setPose(0, 4);
                    this.step = 10;
                    break;
                }
                dialogFinished(g);
                break;
            case 10:
                // Pauses on a timer of 20 between two dialog events, with no dialog polling during
                // the wait.
                if (hasTimedOut(20)) {
                    this.step = 11;
                }
                break;
            case 11:
                if (eventId == 22) {
                    setPose(0, 4);
                    this.step = 12;
                    break;
                }
                dialogFinished(g);
                break;
            case 12:
                // Same pairing as the opening pan: both moves toward 155 are polled, and only item
                // 2's result ends the step and sets both poses.
                waitMove(1, 155);
                if (waitMove(2, 155)) {
                    setPose(1, 4);
                    setPose(2, 4);
                    this.step = 13;
                }
                break;
            case 13:
                if (dialogFinished(g)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (ScreenTransition.close(g)) {
                    // Ends with sceneEnded and sceneReady both set.
                    game.sceneEnded = true;
                    game.sceneReady = true;
                }
                break;
        }
    }

    /**
     * The hex literals are negative ints: 0xFFFFFFA6 is -90, 0xFFFFFFB0 is -80 and 0xFFFFFFA7 is
     * -89. The three records therefore hold the same values as r105, r118 and r125 in the other
     * scenes.
     */
    private void enterVillageScene() {
        int[] r105 = new int[]{105, 206, 0xFFFFFFA6, 0x0049, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        int[] r118 = new int[]{117, 206, 0xFFFFFFB0, 0x004b, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        setActors(new String[]{"1", "5", "2"}, new int[][]{r118, r125, r105});
        playClip(clipId(55, 3));
        scrollCamera(-167, -526);
        placeActor(1, 298, 776, 5);
        placeActor(2, 322, 776, 5);
        boolean[] bJianSp = new boolean[1];
        // Passes the one-element array of false with a different position, 280, 660, than the
        // river scene uses.
        setActorsFlagged(new String[]{"jianTeXiao"}, new int[][]{{280, 660}}, bJianSp);
        setPose(0, 8);
    }

    private void runVillageScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (dialogFinished(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (ScreenTransition.close(g)) {
                    // Loads scene 13 once the close transition completes.
                    game.loadScene(13, 1);
                }
                break;
        }
    }

    /**
     * r125 here uses 0xFFFFFFA7, which is -89, the same value written as -89 in other scenes;
     * bGongP supplies a single true for the single "gongPin" entry at 588, 75.
     */
    private void enterCampScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        setActors(new String[]{"1", "5"}, new int[][]{r118, r125});
        playClip(clipId(56, 1));
        scrollCamera(-470, 0);
        placeActor(1, 720, 171, 6);
        placeActor(2, 720, 195, 6);
        boolean[] bGongP = new boolean[]{true};
        setActorsFlagged(new String[]{"gongPin"}, new int[][]{{588, 75}}, bGongP);
    }

    private void runCampScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (dialogFinished(g)) {
                    this.step = 1;
                }
                break;
            case 1:
                if (ScreenTransition.close(g)) {
                    game.sceneEnded = true;
                }
                break;
        }
    }

    /**
     * Places actor 2 before actor 1, with different final arguments (6 and 7), commits the scene,
     * then queues one narration line.
     */
    private void enterSiegeScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r105 = new int[]{105, 206, -90, 73, 0x000f, 0x0049, 0x003b, 0x0030, 0x0004};
        int[] r125 = new int[]{125, 206, 0xFFFFFFA7, 0x0046, 0x0024, 0x0046, 0x0033, 0x0030, 0x0004};
        setActors(new String[]{"1", "2", "5"}, new int[][]{r118, r105, r125});
        playClip(clipId(84, 2));
        scrollCamera(-240, -51);
        placeActor(2, 379, 220, 6);
        placeActor(1, 344, 220, 7);
        commitScene();
        showLines(new String[]{"Giờ Tý ba khắc."});
    }

    private void runSiegeScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (fadeDone(g)) {
                    game.busy = false;
                    this.step = 1;
                }
                break;
            case 1:
                if (ScreenTransition.open(g)) {
                    this.step = 2;
                }
                break;
            case 2:
                // 0xad is 173; flag 0 is cleared on the call where checkPoint reports that point,
                // before the dialog is polled to its end.
                if (checkPoint(0, 0xad)) {
                    setFlag(0, false);
                    this.step = 3;
                }
                break;
            case 3:
                if (dialogFinished(g)) {
                    this.step = 4;
                }
                break;
            case 4:
                if (ScreenTransition.close(g)) {
                    game.sceneEnded = true;
                }
                break;
        }
    }

    /**
     * 0xFFFFFFB0 is -80 and 0xFFFFFFA8 is -88, so these records match r118 and r128 in the duel
     * scene.
     */
    private void enterFinalScene() {
        int[] r118 = new int[]{117, 206, 0xFFFFFFB0, 0x004b, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r128 = new int[]{128, 206, 0xFFFFFFA8, 0x0048, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        setActors(new String[]{"1", "4"}, new int[][]{r118, r128});
        // Flags 0 and 1 are set to true here, while several other scenes only clear flags.
        game.settings.effects.setEffectPair(3, 3);
        playClip(clipId(85, 1));
        scrollCamera(-620, -319);
        placeActor(1, 761, 539, 7);
        placeActor(2, 761, 509, 7);
        placeActor(3, 788, 524, 7);
        setFlag(0, true);
        setFlag(1, true);
        setPose(0, 8);
        setPose(1, 9);
    }

    /**
     * Runs the final script: dialog events 12 and 13 change a pose and show actors 1 and 2, a
     * paired move follows, further events change poses and sprite states, then a long sprite chain
     * and the last dialog.
     */
    private void runFinalScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (eventId == 12) {
                    setPose(1, 4);
                    this.step = 1;
                    break;
                }
                dialogFinished(g);
                break;
            case 1:
                if (eventId == 13) {
                    setActorVisible(1, true);
                    setActorVisible(2, true);
                    this.step = 2;
                    break;
                }
                dialogFinished(g);
                break;
            case 2:
                // Both moves toward 169 are polled; only actor 2's result advances step and
                // switches both sprite states to 5.
                moveActor(1, 169);
                if (moveActor(2, 169)) {
                    setSpriteState(1, 5);
                    setSpriteState(2, 5);
                    this.step = 3;
                }
                break;
            case 3:
                if (eventId == 16) {
                    setPose(1, 5);
                    this.step = 4;
                    break;
                }
                dialogFinished(g);
                break;
            case 4:
                if (eventId == 31) {
                    setPose(1, 4);
                    this.step = 5;
                    break;
                }
                dialogFinished(g);
                break;
            case 5:
                if (eventId == 32) {
                    setSpriteState(1, 4);
                    setSpriteState(2, 4);
                    this.step = 6;
                    break;
                }
                dialogFinished(g);
                break;
            case 6:
                if (eventId == 33) {
                    this.step = 7;
                    break;
                }
                dialogFinished(g);
                break;
            case 7:
                // Steps 7 to 15 wait on nine sprite parts in a fixed order, (2,0), (3,0), (3,1),
                // (4,0), (4,1), (4,2), (5,0), (5,1), (5,2), and each wait is polled only after the
                // previous one returned true.
                if (waitSprite(2, 0)) {
                    this.step = 8;
                }
                break;
            case 8:
                if (waitSprite(3, 0)) {
                    this.step = 9;
                }
                break;
            case 9:
                if (waitSprite(3, 1)) {
                    this.step = 10;
                }
                break;
            case 10:
                if (waitSprite(4, 0)) {
                    this.step = 11;
                }
                break;
            case 11:
                if (waitSprite(4, 1)) {
                    this.step = 12;
                }
                break;
            case 12:
                if (waitSprite(4, 2)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (waitSprite(5, 0)) {
                    this.step = 14;
                }
                break;
            case 14:
                if (waitSprite(5, 1)) {
                    this.step = 15;
                }
                break;
            case 15:
                if (waitSprite(5, 2)) {
                    this.step = 16;
                }
                break;
            case 16:
                if (dialogFinished(g)) {
                    this.step = 17;
                }
                break;
            case 17:
                if (ScreenTransition.close(g)) {
                    // Sets sceneEnded and sceneReady on the closing call.
                    game.sceneEnded = true;
                    game.sceneReady = true;
                }
                break;
        }
    }

    /**
     * All three actors are placed around x 518 and hidden before commitScene.
     */
    private void enterDuelScene() {
        int[] r118 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r128 = new int[]{128, 206, 0xFFFFFFA8, 0x0048, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        setActors(new String[]{"1", "4"}, new int[][]{r118, r128});
        playClip(clipId(86, 2));
        scrollCamera(-395, 0);
        placeActor(1, 518, 140, 4);
        placeActor(2, 537, 120, 4);
        placeActor(3, 498, 120, 4);
        setActorVisible(1, false);
        setActorVisible(2, false);
        setActorVisible(3, false);
        commitScene();
    }

    private void runDuelScene(Graphics g) {
        switch (this.step) {
            case 0:
                if (eventId == 6) {
                    this.step = 1;
                    break;
                }
                dialogFinished(g);
                break;
            case 1:
                // Waits for sprite 6, part 0 after event 6, then returns to listening for event 7.
                if (waitSprite(6, 0)) {
                    this.step = 2;
                }
                break;
            case 2:
                if (eventId == 7) {
                    // The pose change for item 2 happens on event 7, and step leaves this case as
                    // 3.
                    this.step = 1;
                    setPose(2, 4);
                    this.step = 3;
                    break;
                }
                dialogFinished(g);
                break;
            case 3:
                if (eventId == 14) {
                    this.step = 4;
                    break;
                }
                dialogFinished(g);
                break;
            case 4:
                // The second shot is built on the closing call. It clears one part flag and two
                // flags, sets poses, moves parts and places actors 1 and 2, then sets step to -4
                // so the fade is handled before step 5 opens the screen.
                if (ScreenTransition.close(g)) {
                    setPartFlag(2, 0, false);
                    setPose(3, 5);
                    setFlag(4, false);
                    setFlag(5, false);
                    // In decimal these positions are 115, 162 for part 6 and 85, 122 for part 0.
                    // Then come 135, 103 for part 1, and 95, 182 and 135, 182 for parts 0 and 1 of
                    // item 3. The actors go to 115, 122 and 95, 103.
                    setPartPosition(6, 0, 0x73, 0xa2);
                    setPartPosition(0, 0, 0x55, 0x7a);
                    setPose(0, 4);
                    setPartPosition(1, 0, 0x87, 0x67);
                    setPose(1, 4);
                    setPartPosition(3, 0, 0x5f, 0xb6);
                    setPartPosition(3, 1, 0x87, 0xb6);
                    placeActor(1, 0x73, 0x7a, 4);
                    placeActor(2, 0x5f, 0x67, 4);
                    this.step = -4;
                }
                break;
            case -4:
                if (fadeDone(g)) {
                    this.step = 5;
                }
                break;
            case 5:
                if (ScreenTransition.open(g)) {
                    this.step = 6;
                }
                break;
            case 6:
                if (eventId == 37) {
                    this.step = 7;
                    break;
                }
                dialogFinished(g);
                break;
            case 7:
                if (spriteReady(3, 1)) {
                    // Once item 3, part 1 is ready, that part is moved to 138, 133 and step 8
                    // waits for its sprite to finish.
                    setPartPosition(3, 1, 0x8a, 0x85);
                    this.step = 8;
                }
                break;
            case 8:
                if (waitSprite(3, 1)) {
                    this.step = 9;
                }
                break;
            case 9:
                if (eventId == 38) {
                    // On event 38 the narration replaces the dialog, and step 10 closes the screen
                    // over it before the last rearrangement.
                    showLines(new String[]{"Ngay sau đó, Chu Cao Sí dẫn theo Bình Mộ Linh rời đi."});
                    this.step = 10;
                    break;
                }
                dialogFinished(g);
                break;
            case 10:
                if (ScreenTransition.close(g)) {
                    // Clears flags 1, 6 and 3, places actors 1 and 2 at 88, 135 and 108, 115, and
                    // moves part 0 to 128, 135, so the last shot is ready before step 12 opens.
                    setFlag(1, false);
                    setFlag(6, false);
                    setFlag(3, false);
                    placeActor(1, 88, 135, 4);
                    placeActor(2, 108, 115, 4);
                    setPartPosition(0, 0, 128, 135);
                    setPose(0, 6);
                    this.step = 11;
                }
                break;
            case 11:
                if (fadeDone(g)) {
                    this.step = 12;
                }
                break;
            case 12:
                if (ScreenTransition.open(g)) {
                    this.step = 13;
                }
                break;
            case 13:
                if (eventId == 40) {
                    // Event 40 switches sprite state 1 to 7, and step 14 then plays the dialog to
                    // its end.
                    setSpriteState(1, 7);
                    this.step = 14;
                    break;
                }
                dialogFinished(g);
                break;
            case 14:
                if (dialogFinished(g)) {
                    this.step = 15;
                }
                break;
            case 15:
                if (ScreenTransition.close(g)) {
                    game.sceneEnded = true;
                    // On the closing call the scene ends: the first hero's sprite is shown,
                    // TimerState.limit is set to 900, and sprite states 1 and 2 go back to 4.
                    game.heroes.entries[0].sprite.visible = true;
                    TimerState.limit = 900;
                    setSpriteState(1, 4);
                    setSpriteState(2, 4);
                }
                break;
        }
    }

    /**
     * r44 and r45 hold the same values as r118 and r128 in the final and duel scenes, since -88
     * equals 0xFFFFFFA8. Three actors are placed around x 515, poses are set and one narration
     * line is queued.
     */
    private void enterEndingScene() {
        int[] r44 = new int[]{117, 206, -80, 75, 0x0025, 0x004b, 0x003e, 0x0033, 0x0004};
        int[] r45 = new int[]{128, 206, -88, 72, 0x0028, 0x0048, 0x003a, 0x002f, 0x0004};
        setActors(new String[]{"1", "4"}, new int[][]{r44, r45});
        playClip(clipId(87, 1));
        scrollCamera(-395, 0);
        placeActor(1, 515, 190, 5);
        placeActor(2, 535, 210, 5);
        placeActor(3, 495, 210, 5);
        setPose(0, 9);
        setPose(1, 8);
        setPose(2, 9);
        showLines(new String[]{"Ba vệ Đóa Nhan lồm cồm bò dậy, nhanh chóng tản ra bỏ chạy."});
    }


}
