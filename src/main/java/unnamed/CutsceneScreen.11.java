/*
 * Plays scripted cutscenes one frame at a time. update builds the scene named by TimerState.scene:
 * sprites, backdrop, camera, positions and opening text. paint then moves that scene's script
 * forward once per frame. Each script is a switch on the inherited step counter. Most cases check
 * one condition, such as a fade, a timer, a dialog event, a sprite reaching a point or an
 * animation reaching its last frame, and advance step only when it holds; otherwise they return
 * and the same case runs again next frame. Scripts end with a fade-out, then either call
 * gameState.goTo (usually after storing the next scene number in TimerState.scene) or raise flags
 * on gameState.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CutsceneScreen extends Screen {

  private int elapsed;
  /**
   * Read by paint for scene -97: when true, playSceneMinus97Finished runs instead of
   * playSceneMinus97.
   */
  public boolean finished;

  /**
   * Script for scene 13. Steps run 0, 1, 2, then 4 through 10, then -5, then 11 through 19; step 3
   * is never entered because step 2 jumps to 4. Between dialog waits, sprites 4, 0, 2, 1 and 3 are
   * each shown, played to their last frame and hidden again.
   */
  private void runOpening2(Graphics graphics) {

    switch (step) {

      // Entered only from step 10 after event 6. A sprite is on its last frame when frameIndex
      // equals frameCount() - 1. This case ends with break instead of return, which has the same
      // effect because nothing follows the switch.
      case -5:
        if (sprites[4].frameIndex == sprites[4].frameCount() - 1) {
          sprites[4].visible = false;
          step = 11;
        }
        break;

      case 11:
        // Sprite 0 was shown together with sprite 4 at step 4, so its animation may already be
        // near its end by the time this check starts.
        if (sprites[0].frameIndex == sprites[0].frameCount() - 1) {
          sprites[0].visible = false;
          step = 12;
          setSpriteFrames(0, 6);
        }
        return;

      case 12:
        // While event is not 7, tickDialog advances the dialog each frame. On the first frame that
        // event reads 7, the step changes without a tick.
        if (event == 7) {
          step = 13;
          return;
        }
        tickDialog(graphics);
        return;

      case 13:
        // One-shot step: it shows sprite 1 from frame 0 and calls setSpriteActive(1, false), then
        // advances on the same frame, so it runs only once.
        sprites[1].visible = true;
        // Restarting at frame 0 makes step 14's last-frame check wait for a full playthrough, not
        // a frame left over from earlier.
        sprites[1].setFrame(0);
        setSpriteActive(1, false);
        step = 14;
        return;

      case 14:
        if (sprites[1].frameIndex == sprites[1].frameCount() - 1) {
          step = 15;
          sprites[1].visible = false;
        }
        return;

      case 15:
        // tickDialog's return value gates this step: when it is true, sprite 3 appears and the
        // 10-tick wait of step 16 starts.
        if (tickDialog(graphics)) {
          sprites[3].visible = true;
          step = 16;
        }
        return;

      case 16:
        if (hasTimedOut(10)) {
          step = 17;
        }
        return;

      case 17:
        if (isReached(0)) {
          step = 18;
        }
        return;

      case 18:
        if (sprites[3].frameIndex == sprites[3].frameCount() - 1) {
          sprites[3].visible = false;
          step = 19;
        }
        return;

      case 19:
        // Once the fade-out finishes, the next scene number 17 is stored before goTo(4, 2) is
        // called; step stays at 19.
        if (!transition.isFadeOut(graphics)) {
          return;
        }
        TimerState.scene = 17;
        gameState.goTo(4, 2);
        return;

      case 0:
        // waitForStart gates the whole script. When it returns true, input is unlocked before the
        // fade-in starts.
        if (!waitForStart(graphics)) {
          return;
        }
        gameState.inputLocked = false;
        step = 1;
        return;

      case 1:
        if (!transition.isFadeIn(graphics)) {
          return;
        }
        step = 2;
        return;

      case 2:
        if (!waitDone(0)) {
          return;
        }
        // Jumps over 3, which has no case in this switch.
        step = 4;
        return;

      case 4:
        // Event 1 shows sprites 0 and 4 together; steps -5 and 11 later wait for their animations
        // to end.
        if (event == 1) {
          step = 5;
          sprites[0].visible = true;
          sprites[4].visible = true;
          return;
        }
        tickDialog(graphics);
        return;

      case 5:
        if (hasTimedOut(25)) {
          step = 6;
        }
        return;

      case 6:
        if (event == 2) {
          // Sprite 2 is shown here but only checked for its last frame at step 9, after the
          // 20-tick wait and waitDone(1).
          sprites[2].visible = true;
          step = 7;
          return;
        }
        tickDialog(graphics);
        return;

      case 7:
        if (hasTimedOut(20)) {
          step = 8;
        }
        return;

      case 8:
        if (!waitDone(1)) {
          return;
        }
        step = 9;
        return;

      case 9:
        if (sprites[2].frameIndex == sprites[2].frameCount() - 1) {
          sprites[2].visible = false;
          step = 10;
        }
        return;

      case 10:
        if (event == 6) {
          step = -5;
          return;
        }
        tickDialog(graphics);
    }
  }

  /**
   * Builds scene 53. It loads sprite sets "1", "2" and "4", opens backdrop 21 with 2, puts the
   * camera at the origin, places sprites 1 to 3, sets frames for slots 1 to 5 and ends with
   * finishSetup. The three nine-value arrays are the same ones loadStage2 uses; frameA's values
   * also appear in loadEpilogue and loadStage3.
   */
  private void loadIntro() {
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};
    int[] frameB = {105, 206, -90, 73, 15, 73, 59, 48, 4};
    int[] frameC = {128, 206, -88, 72, 40, 72, 58, 47, 4};

    // Names and parameter arrays are paired by index, so "1" goes with frameA, "2" with frameB and
    // "4" with frameC.
    loadSprites(new String[]{"1", "2", "4"}, new int[][]{frameA, frameB, frameC});
    setScene(openScene(21, 2));
    setCamera(0, 0);

    placeSprite(1, 98, 179, 5);
    placeSprite(2, 140, 179, 5);
    placeSprite(3, 119, 161, 5);
    setSpriteFrames(1, 9);
    setSpriteFrames(2, 10);
    setSpriteFrames(3, 9);
    setSpriteFrames(4, 10);
    setSpriteFrames(5, 9);
    finishSetup();
  }

  /**
   * Script for scene 19: wait for start and unlock input, fade in, run the dialog until tickDialog
   * returns true, fade out, then call goTo(1, 1). TimerState.scene is left unchanged before the
   * hand-off.
   */
  private void runIntro2(Graphics graphics) {

    switch (step) {

      case 0:
        if (!waitForStart(graphics)) {
          return;
        }
        gameState.inputLocked = false;
        step = 1;
        return;

      case 1:
        if (!transition.isFadeIn(graphics)) {
          return;
        }
        step = 2;
        return;

      case 2:
        if (!tickDialog(graphics)) {
          return;
        }
        step = 3;
        return;

      case 3:
        if (!transition.isFadeOut(graphics)) {
          return;
        }
        gameState.goTo(1, 1);
    }
  }

  /**
   * Builds scene 45. It loads the same three sprite sets as loadIntro, calls setPlayerSlot(3, 3)
   * before opening backdrop 22 with 6, places sprites 1 to 3 and sets frames for slots 0 to 4. It
   * ends with one line of narration through showText, not finishSetup.
   */
  private void loadStage2() {
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};
    int[] frameB = {105, 206, -90, 73, 15, 73, 59, 48, 4};
    int[] frameC = {128, 206, -88, 72, 40, 72, 58, 47, 4};

    loadSprites(new String[]{"1", "2", "4"}, new int[][]{frameA, frameB, frameC});
    gameState.settings.world.setPlayerSlot(3, 3);
    setScene(openScene(22, 6));
    setCamera(0, 0);
    placeSprite(1, 113, 164, 4);
    placeSprite(2, 144, 164, 4);
    placeSprite(3, 256, 197, 6);
    setSpriteFrames(0, 9);
    setSpriteFrames(1, 10);
    setSpriteFrames(2, 9);
    setSpriteFrames(3, 9);
    setSpriteFrames(4, 10);
    showText(new String[]{"Đám giáo đồ nhanh chóng bỏ chạy"});
  }

  /**
   * Script for scene 21, with its cases written in descending order; execution runs upward from
   * step 0 to 23. Steps 0 to 12 wait on dialog events 8, 9, 11, 15, 20, 21 and 25, with animations
   * and short timers between them. Steps 13 to 19 walk sprites 0 and 1 to fixed coordinates. Steps
   * 20 to 23 wait on events 34 and 35, finish the dialog and fade out.
   */
  private void runStage22(Graphics graphics) {

    switch (step) {
      case 23:
        if (!transition.isFadeOut(graphics)) {
          return;
        }
        // The next scene number 23 is stored before goTo(1, 1) runs.
        TimerState.scene = 23;
        gameState.goTo(1, 1);
        return;
      case 22:
        if (!tickDialog(graphics)) {
          return;
        }
        step = 23;
        return;
      case 21:
        if (event == 35) {
          setSpriteAnim(2, 6);
          step = 22;
        } else {
          tickDialog(graphics);
        }
        return;
      case 20:
        if (event == 34) {
          setSpriteAnim(1, 7);
          step = 21;
        } else {
          tickDialog(graphics);
        }
        return;
      case 19:
        // Steps 15 to 19 all repeat scrollSprite(0, 0, GameConstants.offsetC) while
        // sprites[0].posX is below 390. Here the first frame at or past 390 hides sprite 0 and
        // advances. For example, a posX of 389 scrolls once more, and 390 ends the step.
        if (sprites[0].posX < 390) {
          scrollSprite(0, 0, GameConstants.offsetC);
        } else {
          sprites[0].visible = false;
          step = 20;
        }
        return;
      case 18:
        // The scroll check comes before the movement check, so scrolling goes on every frame even
        // while moveToTarget(1, 148) keeps the step waiting.
        if (sprites[0].posX < 390) {
          scrollSprite(0, 0, GameConstants.offsetC);
        }
        if (moveToTarget(1, 148)) {
          setSpriteAnim(2, 4);
          step = 19;
        }
        return;
      case 17:
        if (sprites[0].posX < 390) {
          scrollSprite(0, 0, GameConstants.offsetC);
        }
        if (moveToY(0, 320)) {
          setSpriteActive(0, false);
          step = 18;
        }
        return;
      case 16:
        // The result of moveToY(0, 350) is ignored. Only sprite 1 reaching 331 through moveToPoint
        // advances the step, so sprite 0 may still be moving when step 17 aims it back at 320.
        moveToY(0, 350);
        if (moveToPoint(1, 331)) {
          setSpriteAnim(1, 4);
          step = 17;
        }
        if (sprites[0].posX < 390) {
          scrollSprite(0, 0, GameConstants.offsetC);
        }
        return;
      case 15:
        if (sprites[0].posX < 390) {
          scrollSprite(0, 0, GameConstants.offsetC);
        }
        if (moveToY(0, 320)) {
          step = 16;
        }
        return;
      case 14:
        // spawnSprite receives the x just reached (327) and the y from step 13 (164).
        if (moveToX(0, 327)) {
          spawnSprite(0, 327, 164, 4);
          step = 15;
        }
        return;
      case 13:
        if (moveToY(0, 164)) {
          step = 14;
        }
        return;
      case 12:
        if (event == 25) {
          step = 13;
        } else {
          tickDialog(graphics);
        }
        return;
      case 11:
        if (sprites[2].frameIndex == sprites[2].frameCount() - 1) {
          sprites[2].visible = false;
          step = 12;
        }
        return;
      case 10:
        if (!hasTimedOut(10)) {
          return;
        }
        // Sprite 0 is shown after the 10-tick wait while sprite 2 is still animating; step 11
        // waits only for sprite 2.
        sprites[0].visible = true;
        step = 11;
        return;
      case 9:
        if (!hasTimedOut(5)) {
          return;
        }
        sprites[2].visible = true;
        // Resetting sprite 2 to frame 0 makes step 11's last-frame check wait for a full
        // playthrough.
        sprites[2].setFrame(0);
        step = 10;
        return;
      case 8:
        if (event == 21) {
          // In this script, setSpriteAnim on sprite 1 switches between 6 and 7 from one dialog
          // event to the next (steps 3, 4, 5, 8 and 20).
          setSpriteAnim(1, 6);
          step = 9;
        } else {
          tickDialog(graphics);
        }
        return;
      case 7:
        if (moveToPoint(2, 367)) {
          setSpriteAnim(2, 6);
          step = 8;
        }
        return;
      case 6:
        if (event == 20) {
          step = 7;
        } else {
          tickDialog(graphics);
        }
        return;
      case 5:
        if (event == 15) {
          setSpriteAnim(1, 7);
          step = 6;
        } else {
          tickDialog(graphics);
        }
        return;
      case 4:
        if (event == 11) {
          setSpriteAnim(1, 6);
          step = 5;
        } else {
          tickDialog(graphics);
        }
        return;
      case 3:
        if (event == 9) {
          setSpriteAnim(1, 7);
          step = 4;
        } else {
          tickDialog(graphics);
        }
        return;
      case 2:
        if (sprites[1].frameIndex == sprites[1].frameCount() - 1) {
          sprites[1].visible = false;
          step = 3;
        }
        return;
      case 1:
        // waitDone is called here with -2. Sprite 1, shown at step 0, is then hidden at step 2
        // once its animation ends.
        if (waitDone(-2)) {
          setSpriteAnim(2, 6);
          step = 2;
        }
        return;
      case 0:
        if (event == 8) {
          sprites[1].visible = true;
          // Restarts sprite 1 from frame 0 so step 2's last-frame check waits for its whole
          // animation.
          sprites[1].setFrame(0);
          step = 1;
        } else {
          tickDialog(graphics);
        }
    }
  }

  /**
   * Builds scene 43 with only sprite set "1" and the same values as frameA. It calls
   * setPlayerSlot(1, 0) and setPlayerSlot(2, 1), opens backdrop 23 with 1 and places sprites 1 and
   * 2 at the same spots as loadStage2. It then locks input before the opening narration.
   */
  private void loadEpilogue() {
    loadSprites(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
    gameState.settings.world.setPlayerSlot(1, 0);
    gameState.settings.world.setPlayerSlot(2, 1);
    setScene(openScene(23, 1));
    setCamera(0, 0);
    placeSprite(1, 113, 164, 4);
    placeSprite(2, 144, 164, 4);
    // Input stays locked until a script step that begins with waitForStart sets inputLocked back
    // to false.
    gameState.inputLocked = true;
    showText(new String[]{"Hai ngày sau..."});
  }

  /**
   * Script for scene 25. Steps run 0, -1, 1, then 4 through 11; steps 2 and 3 are never used. The
   * order is start wait, fade-in, walk, a 15-tick pause, waitDone stages 0 to 4, dialog, then a
   * fade-out that sets the completion flags.
   */
  private void runFinale2(Graphics graphics) {

    switch (step) {

      case -1:
        if (!transition.isFadeIn(graphics)) {
          return;
        }
        step = 1;
        return;

      case 0:
        if (!waitForStart(graphics)) {
          return;
        }
        gameState.inputLocked = false;
        step = -1;
        return;

      case 1:
        // Both sprites head for 360 each frame, but only sprite 2's moveToTarget result advances
        // the step. Both then get animation 4 on the same frame.
        moveToTarget(1, 360);
        if (moveToTarget(2, 360)) {
          step = 4;
          setSpriteAnim(1, 4);
          setSpriteAnim(2, 4);
        }
        return;

      case 4:
        if (hasTimedOut(15)) {
          step = 5;
        }
        return;

      case 5:
        // Steps 5 to 9 call waitDone with 0 to 4 in turn; each stage must report done before the
        // next index is tried.
        if (waitDone(0)) {
          step = 6;
        }
        return;

      case 6:
        if (waitDone(1)) {
          step = 7;
        }
        return;

      case 7:
        if (waitDone(2)) {
          step = 8;
        }
        return;

      case 8:
        if (waitDone(3)) {
          step = 9;
        }
        return;

      case 9:
        if (waitDone(4)) {
          step = 10;
        }
        return;

      case 10:
        if (tickDialog(graphics)) {
          step = 11;
        }
        return;

      case 11:
        // step is not changed here, so this case runs again on every later frame and keeps setting
        // cutsceneDone and menuEnabled. Nothing in this method moves to another scene.
        if (transition.isFadeOut(graphics)) {
          gameState.cutsceneDone = true;
          gameState.menuEnabled = true;
        }
    }
  }

  /**
   * Builds scene 3. It loads sprite sets "1" and "3" (frameA plus an inline array), opens backdrop
   * 0 with 2, shifts the camera to x -212 and places sprites 1 and 2. It then loads three effects
   * by name with positions and flags, sets sprite 0 to frame 1 and calls finishSetup.
   */
  private void loadStage3() {
    int[] frameA = {117, 206, -80, 75, 37, 75, 62, 51, 4};

    loadSprites(new String[]{"1", "3"}, new int[][]{frameA, {131, 206, -92, 81, 39, 81, 56, 44, 4}});
    setScene(openScene(0, 2));
    setCamera(-212, 0);
    placeSprite(1, 300, 140, 7);
    placeSprite(2, 280, 124, 7);
    // Only flags[0] is set to true; the other two keep Java's default of false. Effects, positions
    // and flags are paired by index, so "huojian2" gets {373, 144} and true, "texiao3" gets posB
    // and false, and "wanDao" gets posC and false.
    boolean[] flags = new boolean[3];
    flags[0] = true;

    int[] posB = {375, 126};
    int[] posC = {330, 140};
    loadEffects(new String[]{"huojian2", "texiao3", "wanDao"},
        new int[][]{{373, 144}, posB, posC}, flags);
    // Sprite 0 is set to frame 1 after the effects load and before finishSetup.
    sprites[0].setFrame(1);
    finishSetup();
  }

  /**
   * Script for scene 27. It waits 25 ticks, starts animation 7 on sprite 1, then runs the dialog
   * until event 2, which starts animation 6 on sprite 2. It finishes the dialog and fades out. On
   * fade-out it clears player slot 2, stores 41 as the next scene and calls goTo(2, 1).
   */
  private void runCloser(Graphics graphics) {
    switch (step) {
      case 3:
        if (!transition.isFadeOut(graphics)) {
          return;
        }
        // The slot clearing and the scene number both happen before goTo(2, 1), so they are
        // already in place when control passes on.
        gameState.settings.world.clearPlayerSlot(2);
        TimerState.scene = 41;
        gameState.goTo(2, 1);
        return;
      case 2:
        if (!tickDialog(graphics)) {
          return;
        }
        step = 3;
        return;
      case 1:
        if (event == 2) {
          setSpriteAnim(2, 6);
          step = 2;
        } else {
          tickDialog(graphics);
        }
        return;
      case 0:
        if (!hasTimedOut(25)) {
          return;
        }
        setSpriteAnim(1, 7);
        step = 1;
    }
  }

  // Sets up the scene selected by TimerState.scene.
  @Override
  public final void update() {
    // Each case calls the one setup method for that scene number and returns; a number with no
    // case falls to default and sets nothing up. This switch has the same scene numbers as paint's
    // switch, so every scene built here also has a script there.
    switch (TimerState.scene) {
      case -97:
        setupSceneMinus97();
        return;
      case 1:
        setupScene1();
        return;
      case 3:
        loadStage3();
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
        loadEpilogue();
        return;
      case 45:
        loadStage2();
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
        loadIntro();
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
    // tickFrame runs first on every frame; when it returns false, no scene script moves forward
    // that frame.
    if (!tickFrame(graphics)) {
      return;
    }
    // Scenes 13, 19, 21, 25 and 27 run the step scripts above. Every other listed scene runs its
    // own playScene method, and numbers with no case do nothing.
    switch (TimerState.scene) {
      case -97:
        // Scene -97 is the only case with two scripts; the finished field picks which one runs
        // each frame.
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
        runOpening2(graphics);
        return;
      case 19:
        runIntro2(graphics);
        return;
      case 21:
        runStage22(graphics);
        return;
      case 25:
        runFinale2(graphics);
        return;
      case 27:
        runCloser(graphics);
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
