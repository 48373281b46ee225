/*
 * Runs a series of scripted story scenes: each scene has a setup method that loads character data,
 * a dialog block, a camera offset and actors, and an update method that takes a Graphics. Each
 * update method switches on the shared step field. On each call it does the work of one step and
 * advances step only when a helper reports completion: dialogIndex reaching a target value, a
 * fader finishing, an actor arriving, an effect reaching its last frame, a timer expiring, or
 * advanceDialog returning true. A scene ends either by calling game.changeScene or by setting
 * game.sceneFinished, and sometimes game.chapterFinished. Because every case returns after its own
 * work, a step never runs more than once per call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Step machines share one step counter, so each update method assumes step was reset before its
 * scene starts; values outside a method's cases fall through the switch and do nothing.
 */
public final class CutsceneScreen extends SceneBase {
    public boolean finished;
    /**
     * Runs its scene without a setup method in this class, placing its actors itself after the
     * first fade-out and ending with a scene change rather than sceneFinished.
     */
    private void updateOpeningScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Checks the target before advancing, so advanceDialog is called once per call
                // until dialogIndex reads 4, and the next call moves to step 1 without consuming
                // another line.
                if (dialogIndex == 0x4) {
                    this.step = 1;
                    return;
                }
                else advanceDialog(graphics);
                return;
            case 1:
                // Actors are added only once fadeOut reports done, so the new layout is never
                // shown mid-fade and appears when step 3 fades back in.
                if (this.fader.fadeOut(graphics)) {
                    this.step = 2;
                    addActor(1, 0x58, 0x87, 0x4);
                    addActor(2, 0x6c, 0x73, 0x4);
                    // Places the lead party sprite at (128, 135), level with actor 1 at (88, 135)
                    // and near actor 2 at (108, 115), with the same direction value 4 as both
                    // actors.
                    game.party.members[0].sprite.setPosition(0x80, 0x87);
                    game.party.members[0].sprite.setDirection(0x4);
                }
                return;
            case 2:
                if (showNarration(graphics)) {
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (this.fader.fadeIn(graphics)) {
                    this.step = 4;
                }
                return;
            case 4:
                // Starts effects 1 and 2 together from frame 0 in a single call, then leaves
                // polling to step 5 so the start is never repeated.
                this.effects[1].playing = true;
                this.effects[2].playing = true;
                this.effects[1].setFrame(0);
                this.effects[2].setFrame(0);
                this.step = 5;
                return;
            case 5:
                // Only effect 1's frame is tested, so effect 2 is stopped whenever effect 1 ends;
                // with a frameCount of 6 the test passes at frame 5.
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].playing = false;
                    this.effects[2].playing = false;
                    // Effect 1 is stopped, moved to (108, 205) and replayed from frame 0 so that
                    // step 6 can wait for its second run to reach the last frame.
                    this.effects[1].setPosition(0x6c, 0xcd);
                    this.effects[1].playing = true;
                    this.effects[1].setFrame(0);
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (this.effects[1].frame == this.effects[1].frameCount() - 1) {
                    this.effects[1].playing = false;
                    // Effect 0 is switched on without a setFrame call, unlike effects 1 and 2
                    // above, so it plays from whatever frame it already holds.
                    this.effects[0].playing = true;
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                // Here the step waits on advanceDialog's own true result instead of a dialogIndex
                // target, so the rest of the loaded dialog is played out.
                if (advanceDialog(graphics)) {
                    this.step = 8;
                }
                return;
            case 8:
                if (this.fader.fadeOut(graphics)) {
                    // Step stays 8 after the scene change, so this case is only left when the
                    // caller stops calling this method.
                    game.changeScene(11, 1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Prepares the longest scene: three characters, dialog block 88, a camera offset of (-354,
     * -617) and three actors placed in world coordinates around x 464 to 490 and y 772 to 802.
     */
    private void setupFirstScene() {
        // Each character id string maps to the same nine-value row in every setup method here (id
        // "1" always starts 0x75, 0xce, -80), so a change to one row must be repeated in every
        // scene that loads that id.
        loadCharacters(new String[]{"1", "2", "4"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}, {0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4}, {0x80, 0xce, -88, 72, 0x28, 0x48, 0x3a, 0x2f, 0x4}});
        setDialog(this.loadDialog(88, 1));
        setCamera((int)-354, (int)-617);
        addActor(2, 0x1d0, 772, 4);
        addActor(1, 0x1ea, 0x304, 4);
        addActor(3, 0x1dd, 0x322, 5);
    }

    /**
     * Uses two negative steps, -4 and -32, as interludes: a fade-out jumps to them with
     * narrationActive set, they play dialog to a target index, rearrange actors, clear the flag
     * and jump to a positive step that fades back in.
     */
    private void updateFirstScene(Graphics graphics) {
        // while the effect in steps 26 and 27 plays, the view is scrolled
        if ((this.step == 26 || this.step == 27) && this.scrollView((int)(-12 - settings.offsetC))) {
            // The second scroll runs only when the first call returns true; with offsetC of 3 the
            // calls pass -15 and then -9.
            this.scrollView(settings.offsetC - 12);
        }
        switch (this.step) {
            // Reached from step 3 after fadeOut; all repositioning happens here before step 4
            // fades in, and narrationActive is cleared in the same call that leaves the interlude.
            case -4:
                if (dialogIndex == 11) {
                    this.placeActor(0, (int)0xa3, (int)0x93, (int)4);
                    this.placeActor(3, (int)0x84, (int)0x74, 4);
                    this.addActor(1, (int)0x6d, (int)0xd2, 5);
                    this.addActor(2, (int)0x9b, (int)0xd2, 5);
                    this.step = 4;
                    this.game.narrationActive = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            // Reached from step 31; actor 0 is placed at (132, 187) and actors 1 to 5 are
            // deactivated before step 32 fades in, so only actor 0 and later additions remain.
            case -32:
                if (dialogIndex == 47) {
                    this.step = 32;
                    this.placeActor(0, (int)0x84, (int)0xbb, (int)4);
                    setActorActive(1, false);
                    setActorActive(2, false);
                    setActorActive(3, false);
                    setActorActive(4, false);
                    setActorActive(5, false);
                    this.game.narrationActive = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 0:
                if (dialogIndex == 7) {
                    this.step = 1;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 1:
                // Only actor 3 reaching x 240 decides the step; actors 4 and 5 are moved toward
                // 260 on the same calls, and their movement calls stop once step 2 begins.
                this.moveActorTo(4, (int)0x104);
                this.moveActorTo(5, (int)0x104);
                if (this.moveActorTo(3, (int)0xf0)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (dialogIndex == 0xa) {
                    this.step = 3;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 3:
                // Jumps to -4 rather than 4 so the interlude dialog runs between this fade-out and
                // the fade-in at step 4.
                if (fader.fadeOut(graphics)) {
                    this.step = -4;
                    this.game.narrationActive = true;
                    return;
                }
                return;
            case 4:
                if (this.fader.fadeIn(graphics)) {
                    this.step = 5;
                }
                return;
            case 5:
                if (dialogIndex == 0xc) {
                    // Actor 0 takes pose 5 when dialogIndex reaches 12 and returns to pose 4 at
                    // index 17 in step 6, bracketing those lines.
                    this.setActorPose(0, (int)5);
                    this.step = 6;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 6:
                if (dialogIndex == 0x11) {
                    this.setActorPose(0, (int)4);
                    this.step = 7;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 7:
                if (dialogIndex == 0x13) {
                    this.step = 8;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 8:
                // Both actors walk toward x 380, but only actor 5's arrival advances the step.
                this.walkActorTo(4, (int)0x17c);
                if (this.walkActorTo(5, (int)0x17c)) {
                    this.step = 9;
                    return;
                }
                return;
            case 9:
                if (dialogIndex == 0x15) {
                    this.setActorPose(0, (int)5);
                    this.step = 10;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 10:
                // Inserts a pause of hasTimedOut(5) between dialog index 21 and the next dialog
                // block.
                if (hasTimedOut(5)) {
                    this.step = 11;
                }
                return;
            case 11:
                if (dialogIndex == 0x17) {
                    this.step = 0xc;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 12:
                if (dialogIndex == 0x1c) {
                    this.step = 13;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 13:
                if (this.fader.fadeOut(graphics)) {
                    this.step = 14;
                    // Actor 0's pose is reset while the screen is faded out, before the narration
                    // and fade-in of steps 14 and 15.
                    this.setActorPose(0, (int)4);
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
                if (this.fader.fadeIn(graphics)) {
                    this.step = 16;
                }
                return;
            case 16:
                this.moveActorTo(4, (int)0x104);
                this.moveActorTo(5, (int)0x104);
                // Same pattern as step 1, with actor 6 gating at x 240 while actors 4 and 5 move
                // toward 260.
                if (this.moveActorTo(6, (int)0xf0)) {
                    this.step = 17;
                    return;
                }
                return;
            case 17:
                if (dialogIndex == 0x1e) {
                    this.step = 18;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 18:
                // Actor 6 moves from 240 to 215, and effect 2 is started from frame 0 in the call
                // that reports arrival.
                if (this.moveActorTo(6, (int)0xd7)) {
                    this.step = 19;
                    this.effects[2].playing = true;
                    this.effects[2].setFrame(0);
                    return;
                }
                return;
            case 19:
                // When effect 2 reaches its last frame it is stopped and effect 1 is switched on;
                // effect 1 keeps running through steps 20 to 25.
                if (this.effects[2].frame == this.effects[2].frameCount() - 1) {
                    this.effects[2].playing = false;
                    this.effects[1].playing = true;
                    this.step = 20;
                    return;
                }
                return;
            case 20:
                if (dialogIndex == 0x21) {
                    this.step = 21;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 21:
                // Actor 6 continues down in x: 215 here, 205 in step 21 and 195 in step 22.
                if (this.moveActorTo(6, (int)0xcd)) {
                    this.step = 22;
                    return;
                }
                return;
            case 22:
                // Shifts effect 1 by -offsetC on y on every call until actor 6 reaches 195, so the
                // total shift depends on how many calls the move takes; ten calls with offsetC of
                // 2 move it by -20.
                this.effects[1].moveBy(0, (int)(-settings.offsetC));
                if (this.moveActorTo(6, (int)0xc3)) {
                    this.step = 23;
                    return;
                }
                return;
            case 23:
                if (dialogIndex == 0x22) {
                    this.step = 24;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 24:
                // Actor 7 is brought to x 132 and its pose set to 4 only in the call that reports
                // arrival.
                if (this.advanceActorTo(7, (int)0x84)) {
                    this.setActorPose(7, (int)4);
                    this.step = 25;
                    return;
                }
                return;
            case 25:
                if (dialogIndex == 0x2a) {
                    this.step = 26;
                    // Starting effect 0 and setting step 26 also enables the scroll above the
                    // switch; effect 1 is stopped in the same call.
                    this.effects[0].playing = true;
                    this.effects[0].setFrame(0);
                    this.effects[1].playing = false;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 26:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    // Rewinding to frame 0 makes effect 0 play a second time, and step 27 waits
                    // for that second last frame.
                    this.effects[0].setFrame(0);
                    this.step = 27;
                    return;
                }
                return;
            case 27:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    this.step = 28;
                    // scrollView(-12) is issued once as the effect stops, then steps 28 and 29
                    // each wait for updateView to return true.
                    this.scrollView(-12);
                    this.effects[0].playing = false;
                    return;
                }
                return;
            case 28:
                // Two separate true results from updateView are needed before the actors are
                // rearranged in step 29.
                if (this.updateView(graphics)) {
                    this.step = 29;
                    return;
                }
                return;
            case 29:
                if (this.updateView(graphics)) {
                    this.step = 30;
                    // After the second updateView completion, actor 7 is placed at (122, 156) with
                    // pose 9, actor 6 is removed and actor 0 turns to pose 5.
                    this.placeActor(7, (int)0x7a, (int)0x9c, (int)9);
                    this.setActorActive(6, false);
                    this.setActorPose(0, (int)5);
                    return;
                }
                return;
            case 30:
                if (dialogIndex == 0x2e) {
                    this.step = 31;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 31:
                // Same fade-out into a negative step as step 3, leading to the -32 interlude.
                if (fader.fadeOut(graphics)) {
                    this.step = -32;
                    this.game.narrationActive = true;
                    return;
                }
                return;
            case 32:
                if (fader.fadeIn(graphics)) {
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
                if (fader.fadeOut(graphics)) {
                    // The event id is written before changeScene so it is set before the next
                    // scene is requested; step stays 34 afterwards.
                    Progress.eventId = 167;
                    this.game.changeScene(9, (int)2);
                }
        }
    }

    /**
     * Adds a roster member, loads dialog block 89, hides both party sprites and sets one narration
     * line that update step 5 shows.
     */
    private void setupSecondScene() {
        this.loadCharacters(new String[]{"1", "3", "5"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}, {0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4}, {0x7d, 0xce, -89, 0x46, 0x24, 0x46, 0x33, 0x30, 0x4}});
        // The same addMember(3, 2) call also appears in the fifth scene's setup.
        game.player.roster.addMember(3, 2);
        this.setDialog(this.loadDialog(89, 3));
        this.setCamera((int)0, (int)0);
        this.addActor(2, (int)0x66, (int)0xa4, 4);
        this.addActor(1, (int)0x7f, (int)0xa4, 4);
        this.addActor(3, (int)0x103, (int)0xcc, 6);
        // narrationActive is set in setup here, and stays set through this scene's update, which
        // never clears it.
        this.game.narrationActive = true;
        this.setNarration(new String[]{"Sau \u0111\u00f3 m\u1ecdi chuy\u1ec7n \u0111\u1ec1u b\u00ecnh an v\u00f4 s\u1ef1, tho\u00e1ng ch\u1ed1c \u0111\u00e3 \u0111\u1ebfn th\u00e1ng Ba v\u00e0o xu\u00e2n."});
        game.party.members[0].sprite.visible = false;
        game.party.members[1].sprite.visible = false;
    }

    private void updateSecondScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                // Once dialogIndex reaches 12 the dialog stops advancing and the scene waits for
                // hasTimedOut(15) before moving on.
                if (dialogIndex == 0xc) {
                    if (this.hasTimedOut(15)) {
                        this.step = 1;
                        return;
                    }
                    return;
                }
                advanceDialog(graphics);
                return;
            case 1:
                if (this.moveActorTo(0, 250)) {
                    this.setActorPose(0, (int)5);
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (dialogIndex == 0xe) {
                    // At dialog index 14 actors 1 and 2 get state 4; they are switched to state 6
                    // at the scene cut in step 4.
                    this.setActorState(1, 4);
                    this.setActorState(2, 4);
                    this.step = 3;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 3:
                if (dialogIndex == 0x1a) {
                    this.step = 4;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 4:
                // The cut happens only after the fade: actor 3 is activated, the camera jumps to
                // (-395, 0) and actors 1 to 3 are moved to new world positions around x 518 to
                // 570.
                if (this.fader.fadeOut(graphics)) {
                    this.setActorActive(3, true);
                    this.setCamera(-395, 0);
                    this.setActorPosition(1, (int)0x22b, (int)0xfa);
                    this.setActorPosition(2, (int)0x23a, (int)0x10c);
                    this.setActorState(1, (int)6);
                    this.setActorState(2, (int)6);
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
                if (this.fader.fadeIn(graphics)) {
                    this.step = 7;
                }
                return;
            case 7:
                if (dialogIndex == 0x1d) {
                    this.step = 8;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 8:
                if (this.moveActorTo(3, (int)0xb4)) {
                    this.setActorPose(0, (int)5);
                    this.step = 9;
                }
                return;
            case 9:
                if (dialogIndex == 0x1e) {
                    this.step = 10;
                    return;
                }
                advanceDialog(graphics);
                return;
            case 10:
                // Exits run one after another, actor 3, then 1, then 2, each waiting for the
                // previous exitActor to report done.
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
                    // Step 13 leads to 141 and not to 14; 141 plays out the dialog and only then
                    // sets step 14 for the final fade.
                    this.step = 141;
                    return;
                }
                return;
            case 14:
                if (fader.fadeOut(graphics)) {
                    // sceneFinished is set when fadeOut completes, and step remains 14.
                    game.sceneFinished = true;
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
     * Reuses the rows for ids "1" and "3" through local arrays, loads dialog block 90 and hides
     * actors 2 and 3 before setting poses for actors 0 to 4.
     */
    private void setupThirdScene() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        this.loadCharacters(new String[]{"1", "2", "3"}, new int[][]{arrn, {0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4}, arrn2});
        this.setDialog(this.loadDialog(90, 2));
        this.setCamera((int)-174, (int)-68);
        this.addActor(1, (int)0x127, (int)0xdc, 7);
        this.addActor(2, (int)0x140, (int)0xdc, 6);
        this.setActorVisible(2, false);
        this.setActorVisible(3, false);
        this.setActorPose(0, (int)10);
        this.setActorPose(1, (int)9);
        this.setActorPose(2, (int)9);
        this.setActorPose(3, (int)10);
        this.setActorPose(4, (int)8);
        // The effect sits at (320, 220), the same point where actor 2 was added, and starts with
        // its flag false.
        this.loadEffects(new String[]{"jianTeXiao"}, new int[][]{{0x140, 0xdc}}, new boolean[]{false});
        // finishSetup runs after effects are loaded, as in the fourth and tenth setups.
        this.finishSetup();
    }

    private void updateThirdScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (dialogIndex == 1) {
                    // Actor 3's state changes once, at dialog index 1; step 1 then plays the rest
                    // of the dialog until advanceDialog returns true.
                    this.setActorState(3, (int)6);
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
                if (this.fader.fadeOut(graphics)) {
                    game.sceneFinished = true;
                    return;
                }
        }
    }

    /**
     * Calls finishSetup before setting narrationActive and the narration line.
     */
    private void setupFourthScene() {
        this.loadCharacters(new String[]{"1"}, new int[][]{{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4}});
        this.setDialog(this.loadDialog(91, 1));
        this.setCamera((int)-167, (int)-516);
        this.addActor(2, (int)0x11a, (int)0x2b7, 5);
        this.addActor(1, (int)0x134, (int)0x2b7, 5);
        this.finishSetup();
        this.game.narrationActive = true;
        this.setNarration(new String[]{"V\u1ea1n Ng\u1ecdc v\u00e0 D\u01b0\u01a1ng Anh c\u00f9ng nhau \u0111\u1ebfn m\u1ed9t g\u00f2 \u0111\u1ea5t nh\u1ecf b\u00ean c\u1ea1nh..."});
    }

    private void updateFourthScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (dialogIndex == 14) {
                    this.setActorPose(0, (int)4);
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
                if (dialogIndex == 16) {
                    this.step = 3;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 3:
                // Three cues with ids -1, -2 and -3 play in order, each step waiting for its
                // playCue call to return true.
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
                // Two waits of hasTimedOut(10) bracket the pose change of actor 1.
                if (this.hasTimedOut(10)) {
                    this.setActorPose(1, (int)5);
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
                if (dialogIndex == 18) {
                    this.setActorPose(0, (int)5);
                    this.setActorPose(2, (int)5);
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
                if (this.fader.fadeOut(graphics)) {
                    game.sceneFinished = true;
                    // Both flags are set together; the ninth scene ends the same way, while the
                    // others set only sceneFinished or change scene.
                    game.chapterFinished = true;
                    return;
                }
        }
    }

    /**
     * Adds the roster member again and loads dialog block 92; actor 3 starts at y 900, which is
     * 205 below actors 1 and 2 at y 695.
     */
    private void setupFifthScene() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4};
        int[] arrn3 = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        this.loadCharacters(new String[]{"1", "2", "3"}, new int[][]{arrn, arrn2, arrn3});
        game.player.roster.addMember(3, 2);
        this.setDialog(this.loadDialog(92, 3));
        this.setCamera((int)-167, (int)-516);
        this.addActor(2, (int)0x11a, (int)0x2b7, 5);
        this.addActor(1, (int)0x134, (int)0x2b7, 5);
        this.addActor(3, (int)0x132, (int)900, 5);
        this.setActorPose(1, (int)9);
        this.setActorPose(2, (int)10);
        this.setNarration(new String[]{"Qu\u00e1ch Anh \u0111\u1ee1 hai binh s\u0129 b\u1ecb th\u01b0\u01a1ng, t\u1eeb t\u1eeb r\u1eddi kh\u1ecfi t\u1ea7m m\u1eaft c\u1ee7a V\u1ea1n Ng\u1ecdc."});
    }

    private void updateFifthScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (dialogIndex == 10) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                if (this.fader.fadeOut(graphics)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                // Unlike other scenes, narrationActive is set after showNarration completes, and
                // step 3 clears it once the dialog ends.
                if (showNarration(graphics)) {
                    this.game.narrationActive = true;
                    this.step = 3;
                    return;
                }
                return;
            case 3:
                if (advanceDialog(graphics)) {
                    // sceneFinished and the state change for actor 1 happen in the same call, and
                    // step stays 3.
                    game.sceneFinished = true;
                    this.game.narrationActive = false;
                    this.setActorState(1, (int)4);
                    return;
                }
        }
    }

    /**
     * Loads dialog block 93, activates actors 0 and 1 explicitly, and hides both party sprites
     * after finishSetup.
     */
    private void setupSixthScene() {
        int[] arrn = new int[]{0x75, 0xce, -80, 0x4b, 0x25, 0x4b, 0x3e, 0x33, 0x4};
        int[] arrn2 = new int[]{0x69, 0xce, -90, 0x49, 0xf, 0x49, 0x3b, 0x30, 0x4};
        int[] arrn3 = new int[]{0x7d, 0xce, -89, 0x46, 0x24, 0x46, 0x33, 0x30, 0x4};
        this.loadCharacters(new String[]{"1", "2", "5"}, new int[][]{arrn, arrn2, arrn3});
        this.setDialog(this.loadDialog(93, 3));
        this.setCamera((int)0, (int)0);
        this.addActor(2, (int)0x66, (int)0xe6, 5);
        this.addActor(1, (int)0x82, (int)0xe6, 5);
        this.setActorActive((int)0, true);
        this.setActorActive((int)1, true);
        this.finishSetup();
        this.game.party.members[0].sprite.visible = false;
        this.game.party.members[1].sprite.visible = false;
    }

    private void updateSixthScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (dialogIndex == 9) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                // Actor 3 runs to x 929; only then is it hidden and removed from the roster, in
                // the same call.
                if (this.runActorTo(3, (int)0x3a1)) {
                    this.setActorVisible(3, false);
                    this.game.player.roster.removeMember(3);
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (this.hasTimedOut(15)) {
                    // After a hasTimedOut(15) pause, actors 1 and 2 take states 6 and 7 before the
                    // final dialog.
                    this.setActorState(1, (int)6);
                    this.setActorState(2, (int)7);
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
                if (this.fader.fadeOut(graphics)) {
                    // Ends with changeScene(2, 1) rather than sceneFinished, and step stays 4.
                    this.game.changeScene(2, (int)1);
                }
        }
    }

    /**
     * Changes the roster (adds 1, removes 2), loads dialog block 94, sets narration and refills
     * every party slot's hp and mp.
     */
    private void setupSeventhScene() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadCharacters(new String[]{"4"}, new int[][]{arrn});
        this.game.player.roster.addMember(1, 3);
        this.game.player.roster.removeMember(2);
        this.setDialog(this.loadDialog(94, 2));
        this.setCamera((int)-168, (int)-328);
        this.addActor(1, (int)0x12c, (int)0x232, 5);
        this.game.narrationActive = true;
        this.setNarration(new String[]{"C\u00f9ng l\u00fac \u0111\u00f3, trong doanh tr\u1ea1i qu\u00e2n Minh..."});
        // The loop bound comes from hp.length only, so mp must have at least as many slots as hp;
        // slot i gets maxHp(i) and maxMp(i).
        for (int i2 = 0; i2 < PartyStats.hp.length; i2++) {
            PartyStats.hp[i2] = PartyStats.maxHp(i2);
            PartyStats.mp[i2] = PartyStats.maxMp(i2);
        }
    }

    private void updateSeventhScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (this.showNarration(graphics)) {
                    this.game.narrationActive = false;
                    this.step = 1;
                }
                return;
            case 1:
                if (this.fader.fadeIn(graphics)) {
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
            case 3:
                // Both actors step toward x 128 and 107, but only actor 1's arrival advances,
                // turning both to pose 5.
                this.stepActorTo(0, (int)0x80);
                if (this.stepActorTo(1, (int)0x6b)) {
                    this.setActorPose(0, (int)5);
                    this.setActorPose(1, (int)5);
                    this.step = 4;
                }
                return;
            case 4:
                if (dialogIndex == 13) {
                    this.step = 5;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 5:
                // Actor 3 moves in two stages, shifting to x 157 and then sliding to 164, before
                // taking state 6.
                if (this.shiftActorTo(3, (int)0x9d)) {
                    this.step = 6;
                    return;
                }
                return;
            case 6:
                if (this.slideActorTo(3, (int)0xa4)) {
                    this.setActorState(3, (int)6);
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                if (dialogIndex == 0xe) {
                    this.setActorState(1, (int)7);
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
                if (dialogIndex == 20) {
                    this.setActorState(1, (int)4);
                    this.setActorState(3, (int)4);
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
                if (this.fader.fadeOut(graphics)) {
                    game.sceneFinished = true;
                    // Makes the party sprites visible again, which the second and sixth setups
                    // hide, and adds actor 1 at (140, 223) in the same call as sceneFinished.
                    this.game.party.members[0].sprite.visible = true;
                    this.game.party.members[1].sprite.visible = true;
                    this.addActor(1, (int)0x8c, (int)0xdf, 4);
                    return;
                }
        }
    }

    /**
     * Loads dialog block 95 and activates actors 0 to 2 with a loop over i2 = 0, 1, 2.
     */
    private void setupEighthScene() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadCharacters(new String[]{"4"}, new int[][]{arrn});
        this.setDialog(this.loadDialog(95, 2));
        this.setCamera((int)0, (int)-39);
        this.addActor(1, (int)0xf8, (int)0xa4, 6);
        for (int i2 = 0; i2 < 3; ++i2) {
            this.setActorActive(i2, true);
        }
    }

    private void updateEighthScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (dialogIndex == 3) {
                    this.step = 1;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 1:
                // Actor 1's x goes 255, then 270 by running, then 280 by drifting, then 220 by
                // sliding, in steps 1, 2, 4 and 6.
                if (this.shiftActorTo(1, (int)0xff)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                if (this.runActorTo(1, (int)270)) {
                    this.step = 3;
                    this.setActorState(1, 6);
                    // Actor 5's pose alternates 6, 4, 6 as actor 1 reaches each stop.
                    this.setActorPose(5, (int)6);
                    return;
                }
                return;
            case 3:
                if (dialogIndex == 4) {
                    this.step = 4;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 4:
                if (this.driftActorTo(1, (int)0x118)) {
                    this.setActorPose(5, (int)4);
                    this.setActorState(1, 4);
                    this.step = 5;
                    return;
                }
                return;
            case 5:
                if (dialogIndex == 5) {
                    this.step = 6;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 6:
                if (this.slideActorTo(1, (int)0xdc)) {
                    this.setActorPose(5, (int)6);
                    this.step = 7;
                    return;
                }
                return;
            case 7:
                if (dialogIndex == 6) {
                    this.step = 8;
                    this.setActorState(1, 7);
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 8:
                if (dialogIndex == 11) {
                    this.step = 9;
                    return;
                }
                this.advanceDialog(graphics);
                return;
            case 9:
                // After actor 5 exits, effect 0 plays from frame 0; actor 2 becomes visible only
                // when it reaches its last frame.
                if (this.exitActor(5)) {
                    this.step = 10;
                    this.effects[0].playing = true;
                    this.effects[0].setFrame(0);
                    return;
                }
                return;
            case 10:
                if (this.effects[0].frame == this.effects[0].frameCount() - 1) {
                    this.effects[0].playing = false;
                    this.setActorVisible(2, true);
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
            case 12:
                if (this.fader.fadeOut(graphics)) {
                    game.sceneFinished = true;
                    // Roster member 3 is removed in the same call that sets sceneFinished.
                    this.game.player.roster.removeMember(3);
                    return;
                }
        }
    }

    /**
     * Loads one character and dialog block 96 and places a single actor; its update opens with
     * showNarration and fadeIn.
     */
    private void setupNinthScene() {
        int[] arrn = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadCharacters(new String[]{"4"}, new int[][]{arrn});
        this.setDialog(this.loadDialog(96, 2));
        this.setCamera((int)0, (int)-39);
        this.addActor(1, (int)0x80, (int)0xbe, 4);
    }

    private void updateNinthScene(Graphics graphics) {
        switch (this.step) {
            case 0:
                if (this.showNarration(graphics)) {
                    this.game.narrationActive = false;
                    this.step = 1;
                    return;
                }
                return;
            case 1:
                if (this.fader.fadeIn(graphics)) {
                    this.step = 2;
                    return;
                }
                return;
            case 2:
                // Cues 0, 1 and 2 play in order, one step each, before the closing dialog.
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
                if (this.fader.fadeOut(graphics)) {
                    game.sceneFinished = true;
                    game.chapterFinished = true;
                    return;
                }
        }
    }

    /**
     * Loads ids "3" and "4", dialog block 97 and an effect at (180, 375), 25 below actor 1 at
     * (180, 350); new boolean[1] gives one false flag, and actor 1 is hidden after finishSetup.
     */
    private void setupTenthScene() {
        int[] arrn = new int[]{0x83, 0xce, -92, 0x51, 0x27, 0x51, 0x38, 0x2c, 0x4};
        int[] arrn2 = new int[]{0x80, 0xce, -88, 0x48, 0x28, 0x48, 0x3a, 0x2f, 0x4};
        this.loadCharacters(new String[]{"3", "4"}, new int[][]{arrn, arrn2});
        this.setDialog(this.loadDialog(97, 1));
        this.setCamera((int)-70, (int)-215);
        this.addActor(1, (int)0xb4, (int)0x15e, 4);
        this.loadEffects(new String[]{"dajixiaoguo"}, new int[][]{{0xb4, 0x177}}, new boolean[1]);
        this.finishSetup();
        this.setActorVisible(1, false);
    }
}
