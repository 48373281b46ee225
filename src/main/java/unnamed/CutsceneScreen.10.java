/*
 * Builds and drives a set of scripted cutscenes. Each setup method registers named actors, each
 * with a nine-int row, and picks a background by scene number. It may also set the camera, place
 * sprites and effects, and queue narration. Each matching run method is called with a Graphics and
 * acts as a state machine on the inherited `step`: the current case only advances when `event`
 * reaches a value, a timer expires, a move finishes, a dialog reaches its last line or a script
 * call returns true. The run methods read the sprite slots, effects and dialogs that the setup
 * methods fill. A scene ends once ScreenTransition.update returns true, which sets game flags,
 * trims a stage or requests a save.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CutsceneScreen extends Screen {
    public boolean finished;

    // Scene 18: three actors and two effects.
    private void setupIntro() {
        // The same nine values appear as the third actor's row in setupStage2 and as the "3" row
        // in setupStage4 and setupFinale.
        int[] o5 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        // Names and rows pair by index, so "1" gets the first row and "3" gets o5; the name array
        // and the row array are kept the same length.
        loadActors(new String[]{"1", "2", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {105, 206, -90, 73, 15, 73, 59, 48, 4},
            o5});
        // The first argument matches the scene number in the comment above; the second is 1, 2 or
        // 3 across this class.
        showBackground(backgroundFor(18, 2));

        // Sprites 1 and 2 sit 20 pixels either side of x 123 (143 and 103), and sprite 3 is
        // centred at 123 and 20 pixels lower. The effects below are also placed at x 123.
        setSprite(1, 143, 200, 5);
        setSprite(2, 103, 200, 5);
        setSprite(3, 123, 220, 5);
        // new boolean[2] starts with both entries false by Java default; setupBattle passes an
        // explicit array when it needs one effect on.
        loadEffects(new String[]{"shifa", "texiao"}, new int[][]{{123, 215}, {123, 225}}, new boolean[2]);
        // Called after the last setSprite and loadEffects, as every setup that uses it does.
        applySprites();
    }

    private void runIntro(Graphics g) {
        switch (step) {
        case 0:
            // Returning false leaves step at 0, so the same call repeats on the next frame until
            // the script reports it is done.
            if (!playSequenceFour(g)) break;
            step = 1;
            break;
        case 1:
            // step is not advanced, so this case keeps running on later frames.
            if (ScreenTransition.update(g)) game.sceneDone = true;
            break;
        }
    }

    // Scene 19: three actors, two effects and the narration shown before the scene.
    private void setupStage2() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        int[] o2 = {131, 206, -92, 81,  39, 81, 56, 44, 4};
        loadActors(new String[]{"1", "2", "3"}, new int[][]{o0, o1, o2});
        showBackground(backgroundFor(19, 3));

        // Same layout as scene 18 but 70 pixels higher (200 to 130, 220 to 150), with 4 as the
        // last argument instead of 5.
        setSprite(1, 143, 130, 4);
        setSprite(2, 103, 130, 4);
        setSprite(3, 123, 150, 4);
        // setPose uses index 0 here, while setSprite numbers its slots from 1.
        setPose(0, 8);
        loadEffects(new String[]{"texiao", "jianTeXiao"}, new int[][]{{123, 225}, {123, 155}}, new boolean[2]);

        applySprites();

        showText(new String[]{
            "Sau khi quay v\u1ec1, \u0110\u1ea1o Di\u1ec5n thi ph\u00e1p gi\u00fap Y\u00ean V\u01b0\u01a1ng v\u00e0 Chu Cao To\u1ea1i kh\u00f4i ph\u1ee5c tinh th\u1ea7n",
            "Ngay sau \u0111\u00f3, Y\u00ean V\u01b0\u01a1ng h\u1ea1 l\u1ec7nh lui binh, ti\u1ebfn h\u00e0nh ngh\u1ecb h\u00f2a v\u1edbi tri\u1ec1u \u0111\u00ecnh \u0110\u1ea1i Minh",
            "Th\u00e1ng Ba n\u0103m sau, Y\u00ean V\u01b0\u01a1ng tri\u1ec7u ki\u1ebfn V\u1ea1n Ng\u1ecdc v\u00e0 phong ch\u00e0ng l\u00e0m Ph\u00f2 m\u00e3",
            "M\u1ed9t n\u0103m sau khi V\u1ea1n Ng\u1ecdc v\u00e0 Tr\u01b0\u1eddng Ninh th\u00e0nh th\u00e2n...",
        });
    }
    private void runStage2(Graphics g) {
        switch (step) {
        case 0:
            // Step 0 waits for isSpriteAt(2, 125) and switches sprite 2 to sequence 5 before the
            // script starts playing.
            if (isSpriteAt(2, 125)) { setSequence(2, 5); step = 1; }
            break;
        case 1:
            if (!playSequenceFour(g)) break;
            step = 2;
            break;
        case 2:
            // This scene ends through trimStage(1, 3) rather than sceneDone; step stays at 2.
            if (ScreenTransition.update(g)) { game.trimStage(1, 3); }
            break;
        }
    }

    // Scene 20: switches the world to stage 3 and places two actors.
    private void setupStage3() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        loadActors(new String[]{"1", "2"}, new int[][]{o0, o1});
        // The world's stage changes before the background and camera are set for scene 20.
        game.settings.world.setStage(3);
        showBackground(backgroundFor(20, 1));
        setCamera(-356, -617);

        // The two sprites stand 28 pixels apart on the same row (492 and 464), a spacing also used
        // in scenes 11 and 12.
        setSprite(1, 492, 833, 5);
        setSprite(2, 464, 833, 5);
        setLayerVisible(1, true);
        setLayerVisible(2, true);
    }
    private void runStage3(Graphics g) {
        switch (step) {
        case 0:
            // Event 3 jumps straight from step 0 to step 2, because no case handles 1. Until then
            // the script keeps playing each frame.
            if (event == 3) { step = 2; break; }
            playSequenceFour(g);
            break;
        case 2:
            // hasTimedOut(10) gates the gap between the first and second script passes.
            if (hasTimedOut(10)) step = 3;
            break;
        case 3:
            if (!playSequenceFour(g)) break;
            step = 4;
            break;
        case 4:
            if (ScreenTransition.update(g)) {
                // The scene ends by requesting a save into the last used slot; it sets no
                // sceneDone flag.
                game.settings.saveRequested = true;
                game.settings.saveSlot      = game.settings.lastSlot;
            }
            break;
        }
    }

    // Scene 2: switches the world to stage 2.
    private void setupStage4() {
        loadActors(new String[]{"1", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {131, 206, -92, 81, 39, 81, 56, 44, 4}});

        game.settings.world.setStage(2);
        setLayerVisible(1, true);
        showBackground(backgroundFor(2, 1));
    }
    private void runStage4(Graphics g) {
        switch (step) {
        case 0:
            // All three moves are stepped each frame, but only sprite 3's result decides when the
            // step ends. Its target of 220, against 200 for the others, matches the offsets used
            // in setupIntro.
            moveSpriteAlt(1, 200);
            moveSpriteAlt(2, 200);
            if (!moveSpriteAlt(3, 220)) break;
            setSequence(1, 5);
            setSequence(2, 5);
            setSequence(3, 5);
            step = 1;
            break;
        case 1:
            if (event == 1) {
                // Indices 0 to 4 all get pose 4, so this covers slot 0 as well as the three
                // sprites moved above.
                for (int i = 0; i < 5; i++) setPose(i, 4);
                step = 2;
                break;
            }
            playSequenceFour(g);
            break;
        case 2:
            if (!playSequenceFour(g)) break;
            step = 3;
            break;
        case 3:
            // Both sceneDone and fadeDone are set, unlike runIntro, which sets only sceneDone.
            if (ScreenTransition.update(g)) { game.sceneDone = true; game.fadeDone = true; }
            break;
        }
    }

    // Scene 3: one actor and four effects, the first of them enabled.
    private void setupBattle() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadActors(new String[]{"1"}, new int[][]{o0});
        showBackground(backgroundFor(3, 1));

        setSprite(1, 120, 145, 4);
        setLayerVisible(1, false);
        // Only "qiang" starts enabled; the three "texiao" entries start off.
        loadEffects(new String[]{"qiang", "texiao", "texiao", "texiao"},
            new int[][]{{120, 137}, {120, 211}, {92, 228}, {150, 228}},
            new boolean[]{true, false, false, false});

        applySprites();
        // Slot 3 is made visible only after applySprites has run.
        setSlotVisible(3, true);
    }
    private void runBattle(Graphics g) {
        switch (step) {
        // Trace of the order: 0 waits for hasSequenceTimedOut(0), then -1, then 1 through 15. A
        // negative step is just another state.
        case -1:
            if (event == 1) { step = 1; break; }
            playSequenceFour(g);
            break;
        case 0:
            if (hasSequenceTimedOut(0)) step = -1;
            break;
        case 1:
            // Sprites 1 and 2 move toward 130 and sprite 3 toward 150; only sprite 3's arrival
            // moves on to step 2.
            moveSpriteAlt(1, 130);
            moveSpriteAlt(2, 130);
            if (moveSpriteAlt(3, 150)) step = 2;
            break;
        case 2:
            if (event == 2) { step++; break; }
            playSequenceFour(g);
            break;
        case 3:
            if (moveSprite(1)) step++;
            break;
        case 4:
            if (event == 3) { setSequence(3, 4); step++; break; }
            playSequenceFour(g);
            break;
        case 5:
            if (event == 6) { setSequence(1, 4); setSequence(2, 4); step++; break; }
            playSequenceFour(g);
            break;
        case 6:
            if (event == 7) {
                // The dialog is marked with pendingTrim and started with requestState(0). Step 7
                // then waits until lineDone equals lineCount() - 1; with four lines, for example,
                // it waits for lineDone 3.
                dialogs[0].pendingTrim = true;
                dialogs[0].requestState(0);
                step++;
                break;
            }
            playSequenceFour(g);
            break;
        case 7:
            // Waits until the animation reaches its last frame.
            if (dialogs[0].lineDone != dialogs[0].lineCount() - 1) break;
            // pendingTrim is cleared only once the last line is reached, then the second dialog is
            // started the same way.
            dialogs[0].pendingTrim = false;
            setPose(1, 8);
            dialogs[1].pendingTrim = true;
            dialogs[1].requestState(0);
            step++;
            break;
        case 8:
            if (dialogs[1].lineDone != dialogs[1].lineCount() - 1) break;
            dialogs[1].pendingTrim = false;
            // Slot 2 appears only after dialog 1 has reached its last line.
            setSlotVisible(2, true);
            step++;
            break;
        case 9:
            if (event == 17) { step = 10; break; }
            playSequenceFour(g);
            break;
        case 10:
            // Steps 10 to 13 run moveSprite with 3, 6, 4 and 5 in that order, each waiting for the
            // previous move to return true.
            if (moveSprite(3)) step++;
            break;
        case 11:
            if (moveSprite(6)) step++;
            break;
        case 12:
            if (moveSprite(4)) step++;
            break;
        case 13:
            if (moveSprite(5)) step++;
            break;
        case 14:
            if (!playSequenceFour(g)) break;
            step = 15;
            break;
        case 15:
            if (ScreenTransition.update(g)) { game.sceneDone = true; game.fadeDone = true; }
            break;
        }
    }

    // Scene 4: two actors, the "cg1" caption and one effect.
    private void setupDialogue() {
        // Only the first row is named; the second is written inline but equals o1 elsewhere.
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadActors(new String[]{"1", "2"}, new int[][]{o0, {105, 206, -90, 73, 15, 73, 59, 48, 4}});
        showBackground(backgroundFor(4, 3));

        setSprite(1, 120, 145, 4);

        // The "cg1" caption carries four lines of verse.
        showCaption("cg1", new String[]{
            "S\u01b0\u01a1ng tuy\u1ebft h\u00f3a y v\u0169",
            "Ph\u1ea5n ng\u1ecdc \u0111i\u1ec3m dung nhan",
            "Gi\u00f3 l\u01b0\u1edbt lay hoa l\u00ea",
            "T\u1ef1a h\u1ed3 ti\u00ean n\u1eef h\u1ea1 tr\u1ea7n",
        });
        applySprites();
        // A single effect, starting off, is placed just below sprite 1 (121, 186 against 120,
        // 145).
        loadEffects(new String[]{"jianTeXiao"}, new int[][]{{121, 186}}, new boolean[1]);
        setLayerVisible(1, true);

        showText(new String[]{
            "Trong b\u00f3ng t\u1ed1i l\u1edd m\u1edd hi\u1ec7n ra m\u1ed9t g\u01b0\u01a1ng m\u1eb7t tr\u1eafng nh\u01b0 tuy\u1ebft, m\u00f4i anh \u0111\u00e0o, r\u0103ng tr\u1eafng \u0111\u1ec1u, n\u1ee5 c\u01b0\u1eddi r\u1ea1ng r\u1ee1 nh\u01b0 hoa n\u1edf, h\u00f3a ra l\u00e0 dung nhan tuy\u1ec7t s\u1eafc c\u1ee7a m\u1ed9t thi\u1ebfu n\u1eef\u2026",
        });
        // Both battle flags are set at the end of setup, before runDialogue starts.
        game.settings.battleMode  = true;
        game.settings.battleReady = true;
    }
    private void runDialogue(Graphics g) {
        switch (step) {
        // Trace of the order: 0, 1, 2, 3, -1, 4, 5, -5, 6 and on to 13.
        case -5:
            // stageLocked is set in case 5 and cleared here, so it is held only while step -5
            // runs.
            if (event == 16) { step = 6; game.stageLocked = false; break; }
            playSequenceFour(g);
            break;
        case -1:
            if (hasTimedOut(15)) { setSequence(3, 5); step = 4; }
            break;
        case 0:
            // Unlike the other dialog steps, this one sets pendingTrim without calling
            // requestState.
            if (event == 3) { dialogs[0].pendingTrim = true; step = 1; break; }
            playSequenceFour(g);
            break;
        case 1:
            if (hasTimedOut(20)) step = 2;
            break;
        case 2:
            if (hasSequenceTimedOut(1)) step = 3;
            break;
        case 3:
            if (dialogs[0].lineDone != dialogs[0].lineCount() - 1) break;
            dialogs[0].pendingTrim = false;
            step = -1;
            break;
        case 4:
            if (event == 15) { step = 5; break; }
            playSequenceFour(g);
            break;
        case 5:
            // Rearranges the scene while the transition covers it.
            if (ScreenTransition.update(g)) {
                // On the frame the transition reports true, layer 3 and slot 0 are hidden. Slots 1
                // and 2 move to x 123, with slot 2 35 pixels above slot 1 (155 against 190), and
                // they get sequences 5 and 4.
                setLayerVisible(3, false);
                setSlotVisible(0, false);
                setSlotPosition(1, 123, 190);
                setSlotPosition(2, 123, 155);
                setSequence(1, 5);
                setSequence(2, 4);
                game.stageLocked = true;
                step = -5;
            }
            break;
        case 6:
            // isComplete holds the script until the transition has fully finished.
            if (ScreenTransition.isComplete(g)) step = 7;
            break;
        case 7:
            if (event == 30) {
                dialogs[1].pendingTrim = true;
                dialogs[1].requestState(0);
                step = 8;
                break;
            }
            playSequenceFour(g);
            break;
        case 8:
            if (dialogs[1].lineDone != dialogs[1].lineCount() - 1) break;
            dialogs[1].pendingTrim = false;
            // Sprite 2 is switched to sequence 8 before step 9 plays the script and reopens dialog
            // 1 for a second pass.
            setSequence(2, 8);
            step = 9;
            break;
        case 9:
            if (!playSequenceFour(g)) break;
            dialogs[1].pendingTrim = true;
            dialogs[1].requestState(0);
            step = 10;
            break;
        case 10:
            if (dialogs[1].lineDone != dialogs[1].lineCount() - 1) break;
            dialogs[1].pendingTrim = false;
            // Layer 2 is hidden only after the second pass of dialog 1 reaches its last line.
            setLayerVisible(2, false);
            step = 11;
            break;
        case 11:
            if (hasTimedOut(10)) step = 12;
            break;
        case 12:
            if (ScreenTransition.update(g)) step = 13;
            break;
        case 13:
            // playSequenceThree ends this scene instead of playSequenceFour. When it returns true,
            // the stage is set to 2, then 3, then trimStage(11, 1) runs; step stays 13.
            if (playSequenceThree(g)) {
                game.settings.world.setStage(2);
                game.settings.world.setStage(3);
                game.trimStage(11, 1);
            }
            break;
        }
    }

    // Scene 6: five effects and the narration shown before the scene.
    private void setupCave() {
        showBackground(backgroundFor(6, 2));

        // With the camera at x -212, the effects are placed at x 300 to 372 in world coordinates.
        setCamera(-212, 0);
        loadEffects(new String[]{"texiao", "fushen", "texiao", "texiao", "shifa"},
            new int[][]{{372, 145}, {328, 140}, {300, 140}, {342, 140}, {372, 172}},
            new boolean[5]);

        applySprites();
        // stageLocked is set here and is not cleared in runCave.
        game.stageLocked = true;
        showText(new String[]{
            "Sau khi V\u1ea1n Ng\u1ecdc r\u01a1i xu\u1ed1ng c\u1ed5 m\u1ed9 v\u00e0 Tri\u1ec3n V\u00e2n v\u1eeba r\u1eddi \u0111i kh\u00f4ng l\u00e2u, m\u1ed9t v\u1ecb h\u00f2a th\u01b0\u1ee3ng \u0111\u00e3 xu\u1ea5t hi\u1ec7n t\u1ea1i l\u1ed1i v\u00e0o c\u1ed5 m\u1ed9 v\u1eeba b\u1ecb n\u1ed5 tung",
        });
        // Layers 1 and 2 are hidden after the narration is queued.
        setLayerVisible(1, false);
        setLayerVisible(2, false);
    }
    private void runCave(Graphics g) {
        switch (step) {
        case 0:
            if (!playSequenceFour(g)) break;
            step = 1;
            break;
        case 1:
            if (ScreenTransition.update(g)) game.sceneDone = true;
            break;
        }
    }

    // Scene 8: two actors and the narration shown before the scene.
    private void setupFinale() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {131, 206, -92, 81, 39, 81, 56, 44, 4};
        loadActors(new String[]{"1", "3"}, new int[][]{o0, o1});

        showBackground(backgroundFor(8, 1));
        setCamera(-240, 0);

        // Both sprites share x 414, with sprite 2 34 pixels lower.
        setSprite(1, 414, 211, 7);
        setSprite(2, 414, 245, 7);
        setLayerVisible(1, true);
        setLayerVisible(2, true);
        game.stageLocked = true;

        showText(new String[]{
            "C\u00f9ng l\u00fac \u0111\u00f3, V\u1ea1n Ng\u1ecdc v\u00e0 D\u01b0\u01a1ng Anh c\u0169ng \u0111\u00e3 quay tr\u1edf l\u1ea1i l\u1ed1i v\u00e0o \u0111\u1ed9ng c\u1ed5 m\u1ed9",
        });
    }
    private void runFinale(Graphics g) {
        switch (step) {
        case 0:
            // step is advanced before setSequence, which is safe because the break leaves the
            // switch either way.
            if (event == 3) { step++; setSequence(1, 7); break; }
            playSequenceFour(g);
            break;
        case 1:
            if (event == 6) { step++; break; }
            playSequenceFour(g);
            break;
        case 2:
            // Steps 2 to 5 each wait on hasTimedOut (12, then 10 three times) and set sprite 1 to
            // sequences 4, 6, 5 and 6 in turn.
            if (hasTimedOut(12)) { setSequence(1, 4); step++; }
            break;
        case 3:
            if (hasTimedOut(10)) { setSequence(1, 6); step++; }
            break;
        case 4:
            if (hasTimedOut(10)) { setSequence(1, 5); step++; }
            break;
        case 5:
            if (hasTimedOut(10)) { setSequence(1, 6); step++; }
            break;
        case 6:
            // Event 8 jumps from 6 to 13, so no cases exist for steps 7 to 12.
            if (event == 8) { step = 13; break; }
            playSequenceFour(g);
            break;
        case 13:
            if (!playSequenceFour(g)) break;
            step = 14;
            break;
        case 14:
            if (ScreenTransition.update(g)) game.sceneDone = true;
            break;
        }
    }

    // Scene 9: three actors and three effects.
    private void setupChase() {
        loadActors(new String[]{"1", "2", "3"}, new int[][]{
            {117, 206, -80, 75, 37, 75, 62, 51, 4},
            {105, 206, -90, 73,  15, 73, 59, 48, 4},
            {131, 206, -92, 81,  39, 81, 56, 44, 4}});

        showBackground(backgroundFor(9, 3));
        setCamera(-212, 0);

        // The first and third effects share the same point (327, 132).
        loadEffects(new String[]{"jian", "jianTeXiao", "jianTeXiao"},
            new int[][]{{327, 132}, {383, 155}, {327, 132}},
            new boolean[3]);
        setSprite(1, 351, 132, 6);
        setSprite(2, 383, 148, 6);
        setLayerVisible(2, false);
        applySprites();
    }
    private void runChase(Graphics g) {
        switch (step) {
        case 0:
            // Sprite 3 first moves to 165 and takes pose 7. It then cycles through poses 5, 6 and
            // 4, one every 20 ticks of hasTimedOut.
            if (moveSpriteTo(3, 165)) { setPose(3, 7); step++; }
            break;
        case 1:
            if (hasTimedOut(20)) { setPose(3, 5); step++; }
            break;
        case 2:
            if (hasTimedOut(20)) { setPose(3, 6); step++; }
            break;
        case 3:
            if (hasTimedOut(20)) { setPose(3, 4); step++; }
            break;
        case 4:
            if (hasTimedOut(20)) step++;
            break;
        case 5:
            if (event == 5) { step++; break; }
            playSequenceFour(g);
            break;
        case 6:
            {
                // Case 6 needs no condition, so dialogs 1 to 3 are marked on the first frame after
                // event 5. Case 11 clears them again after the three moves.
                dialogs[1].pendingTrim = true;
                dialogs[2].pendingTrim = true;
                dialogs[3].pendingTrim = true;
                step = 7;
            }
            break;
        case 7:
            if (hasTimedOut(10)) step++;
            break;
        case 8:
            // moveSprite runs with 0, 1 and 2 in order, each waiting for the previous move to
            // finish.
            if (moveSprite(0)) step++;
            break;
        case 9:
            if (moveSprite(1)) step++;
            break;
        case 10:
            if (moveSprite(2)) step++;
            break;
        case 11:
            if (!hasTimedOut(10)) break;
            dialogs[1].pendingTrim = false;
            dialogs[2].pendingTrim = false;
            dialogs[3].pendingTrim = false;
            step = 12;
            break;
        case 12:
            if (hasTimedOut(10)) step = 13;
            break;
        case 13:
            if (event == 6) { step = 14; setPose(3, 0); break; }
            playSequenceFour(g);
            break;
        case 14:
            // Moves actor 3 upward until it reaches y 145.
            if (game.layer.dialogs[3].visibleChars <= 145) { setPose(3, 4); step = 15; break; }
            // Each frame scrolls by -MainCanvas.offsetC and stops on the first frame the value is
            // at most 145. If it already starts there, the step ends at once.
            game.layer.dialogs[3].scroll(0, -MainCanvas.offsetC);
            break;
        case 15:
            if (event == 8) { dialogs[0].pendingTrim = false; setPose(3, 11); step = 16; break; }
            playSequenceFour(g);
            break;
        case 16:
            // Steps 16 to 19 each wait for dialog 3 of game.layer to reach its last line, then set
            // poses 10, 11, 10 and 12 in turn.
            if (game.layer.dialogs[3].lineDone != game.layer.dialogs[3].lineCount() - 1) break;
            setPose(3, 10);
            step = 17;
            break;
        case 17:
            if (game.layer.dialogs[3].lineDone != game.layer.dialogs[3].lineCount() - 1) break;
            setPose(3, 11);
            step = 18;
            break;
        case 18:
            if (game.layer.dialogs[3].lineDone != game.layer.dialogs[3].lineCount() - 1) break;
            setPose(3, 10);
            step = 19;
            break;
        case 19:
            if (game.layer.dialogs[3].lineDone != game.layer.dialogs[3].lineCount() - 1) break;
            setPose(3, 12);
            step = 20;
            break;
        case 20:
            if (!playSequenceFour(g)) break;
            step = 21;
            break;
        case 21:
            if (ScreenTransition.update(g)) { game.sceneDone = true; game.fadeDone = true; }
            break;
        }
    }

    // Scene 11: two actors and the narration shown before the scene.
    private void setupReturn() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] o1 = {105, 206, -90, 73,  15, 73, 59, 48, 4};
        loadActors(new String[]{"1", "2"}, new int[][]{o0, o1});

        showBackground(backgroundFor(11, 2));
        setCamera(-136, -256);

        setSprite(1, 230, 290, 4);
        setSprite(2, 258, 290, 4);
        applySprites();
        setLayerVisible(1, true);
        setLayerVisible(2, true);
        game.stageLocked = true;

        showText(new String[]{
            "D\u01b0\u01a1ng Anh tri\u1ec7u h\u1ed3i phi ki\u1ebfm d\u1ecda cho Tri\u1ec3n V\u00e2n b\u1ecf ch\u1ea1y, sau \u0111\u00f3 hai ng\u01b0\u1eddi c\u00f9ng nhau \u0111i tr\u00ean con \u0111\u01b0\u1eddng tr\u1edf v\u1ec1 nh\u00e0 c\u1ee7a V\u1ea1n Ng\u1ecdc",
        });
    }
    private void runReturn(Graphics g) {
        switch (step) {
        // Trace of the order: 0, 1, 2, 3, 4, 5, 7, -2, 8, 9, -10, 10 and on to 15. Steps -10 and
        // -2 sit between their neighbours in play order despite the negative numbers.
        case -10:
            if (!playSequenceThree(g)) break;
            step = 10;
            break;
        case -2:
            if (dialogs[0].lineDone != dialogs[0].lineCount() - 1) break;
            dialogs[0].pendingTrim = false;
            step = 8;
            break;
        case 0:
            // Steps 0 to 3 each wait 15 ticks and set sprite 1 to sequences 6, 5, 7 and 4; step 4
            // waits another 10.
            if (hasTimedOut(15)) { setSequence(1, 6); step = 1; }
            break;
        case 1:
            if (hasTimedOut(15)) { setSequence(1, 5); step = 2; }
            break;
        case 2:
            if (hasTimedOut(15)) { setSequence(1, 7); step = 3; }
            break;
        case 3:
            if (hasTimedOut(15)) { setSequence(1, 4); step = 4; }
            break;
        case 4:
            if (hasTimedOut(10)) step = 5;
            break;
        case 5:
            {
                // While event is 2, sprite 1 gets sequence 5 unless the current world level is 5.
                // The check runs on every frame of this step.
                if (event == 2 && game.settings.world.current.level != 5) setSequence(1, 5);
                if (event == 3) { step = 7; dialogs[0].pendingTrim = true; break; }
                playSequenceFour(g);
            }
            break;
        case 7:
            if (moveSprite(0)) step = -2;
            break;
        case 8:
            {
                // The same guard as step 5, with event 10, level 4 and sequence 4.
                if (event == 10 && game.settings.world.current.level != 4) setSequence(1, 4);
                if (event == 11) { step = 9; break; }
                playSequenceFour(g);
            }
            break;
        case 9:
            if (ScreenTransition.update(g)) step = -10;
            break;
        case 10:
            // playSequenceTwo keeps running every frame while the transition is awaited. Step 11
            // only updates the transition after playSequenceTwo returns true.
            playSequenceTwo(g);
            if (ScreenTransition.isComplete(g)) step = 11;
            break;
        case 11:
            if (!playSequenceTwo(g)) break;
            if (ScreenTransition.update(g)) step = 12;
            break;
        case 12:
            // Black screen during the transition.
            g.setColor(0);
            // The fill covers the whole screen before the transition is updated on top of it.
            g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
            if (ScreenTransition.update(g)) step = 13;
            break;
        case 13:
            if (ScreenTransition.isComplete(g)) step = 14;
            break;
        case 14:
            if (!playSequenceFour(g)) break;
            step = 15;
            break;
        case 15:
            if (ScreenTransition.update(g)) {
                // Stage progress is set before sceneDone, both on the frame the transition returns
                // true.
                game.settings.world.setStageProgress(2, 1);
                game.sceneDone = true;
            }
            break;
        }
    }

    // Scene 12: two actors.
    private void setupEnding() {
        int[] o0 = {117, 206, -80, 75, 37, 75, 62, 51, 4};
        loadActors(new String[]{"1", "2"}, new int[][]{o0, {105, 206, -90, 73, 15, 73, 59, 48, 4}});

        showBackground(backgroundFor(12, 1));
        setCamera(-136, -256);

        // Same camera and 28-pixel spacing as scene 11, but 100 pixels lower and 4 pixels further
        // left (226, 390 against 230, 290).
        setSprite(1, 226, 390, 4);
        setSprite(2, 254, 390, 4);
    }

}
