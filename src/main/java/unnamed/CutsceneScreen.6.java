/*
 * Runs a set of scripted scenes, each made of a setup method and a per-frame update method with
 * the same number. Setup loads sprite sheets, may change the party, picks a text line, positions
 * the camera and places sprites. Update is a switch on the inherited state field that moves
 * forward only when a condition holds: eventId reaching a set value, a sprite reaching a
 * coordinate, a timeout, a message box reaching its last frame, or updateSprites returning true.
 * Most scenes end with util.fadeOut and then set game flags, story progress or change scene;
 * state, eventId and messageBoxes come from SceneBase and are shared by every scene's pair.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Each cutscene number has one init method and one update method, and the update must run against
 * sprites and text set up by the matching init.
 */
public final class CutsceneScreen extends SceneBase {

	/**
	 * Set only by initCutscene3. It is true when Inventory.hasTypeOneSkill succeeds for the last
	 * index of ItemTable.items, and it decides both the text line shown and whether the extra
	 * "jianTeXiao" sprite is loaded.
	 */
	public boolean finished;

	private void initCutscene1() {
		// Sheet names and rows pair by index: sheet "1" gets the first nine-int row and "5" the
		// second. The same rows appear with the same sheet names throughout the class.
		loadSprites(new String[] { "1", "5" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		// The party change happens during setup here; in scene 2 the same setMember(2, 4) waits
		// until the closing fade.
		game.session.party.setMember(2, 4);
		showText(textLine(57, 1));
		setCamera(-167, -556);
		addSprite(1, 298, 695, 5);
		addSprite(2, 322, 695, 5);
	}

	/**
	 * In states that compare eventId, updateSprites keeps the scene playing each frame. On the
	 * frame the event matches, updateSprites is skipped and only the transition runs.
	 */
	private void updateCutscene1(Graphics g) {
		switch (state) {
		case 0:
			if (eventId != 6) {
				updateSprites(g);
			} else {
				setSpriteVisible(1, true);
				setSpriteVisible(2, true);
				state = 1;
			}
			break;
		case 1:
			// The result for sprite 1 is discarded; only sprite 2 reaching x 251 moves the scene
			// to state 2.
			reachedX(1, 251);
			if (reachedX(2, 251)) {
				setSpriteFrame(1, 6);
				setSpriteFrame(2, 6);
				state = 2;
			}
			break;
		case 2:
			if (hasTimedOut(15)) {
				setSpriteAnim(0, 7);
				state = 3;
			}
			break;
		case 3:
			if (eventId != 9) {
				updateSprites(g);
			} else {
				setSpriteAnim(0, 6);
				state = 4;
			}
			break;
		case 4:
			// State 4 lasts until updateSprites returns true. The fade only starts after that.
			if (updateSprites(g)) {
				state = 5;
			}
			break;
		case 5:
			// State stays at 5 after the fade completes, so this branch runs again on every later
			// frame and the two flags are simply set again.
			if (util.fadeOut(g)) {
				game.highlightColor = true;
				game.textColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene2() {
		loadSprites(new String[] { "1", "5" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		showText(textLine(58, 2));
		setCamera(-95, -51);
		addSprite(1, 232, 233, 5);
		addSprite(2, 202, 233, 5);
	}

	/**
	 * Sequence: event 10, then sprite 1 then sprite 0 finishing, new frames, event 13, one
	 * message-box cycle that hides sprite 2, event 16, a closing play-out and a fade.
	 */
	private void updateCutscene2(Graphics g) {
		switch (state) {
		case 0:
			if (eventId != 10) {
				updateSprites(g);
			} else {
				state = 1;
			}
			break;
		case 1:
			if (isSpriteDone(1)) {
				state = 2;
			}
			break;
		case 2:
			if (isSpriteDone(0)) {
				state = 3;
				setSpriteFrame(2, 8);
				setSpriteFrame(1, 5);
				setSpriteFrame(3, 7);
			}
			break;
		case 3:
			if (eventId != 13) {
				updateSprites(g);
			} else {
				state = 4;
				// The box is started here, and state 4 polls it until its frame equals
				// frameCount() - 1, meaning the last frame.
				messageBoxes[0].animating = true;
				messageBoxes[0].setAction(0);
			}
			break;
		case 4:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 5;
				messageBoxes[0].animating = false;
				setSpriteVisible(2, false);
			}
			break;
		case 5:
			if (eventId != 16) {
				updateSprites(g);
			} else {
				state = 6;
			}
			break;
		case 6:
			// State 6 lasts a single frame; it only changes sprite 1's frame before the final
			// play-out.
			setSpriteFrame(1, 6);
			state = 7;
			break;
		case 7:
			if (updateSprites(g)) {
				state = 8;
			}
			break;
		case 8:
			if (util.fadeOut(g)) {
				// Party changes are applied only after the fade reports done: slot 2 is set to 4
				// and slot 3 is removed.
				game.session.party.setMember(2, 4);
				game.session.party.removeMember(3);
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene3() {
		int[] spriteRect = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
		loadSprites(new String[] { "1" }, new int[][] { spriteRect });
		// The skill test runs once at setup. Its result drives both branches below and stays
		// readable through the public field.
		finished = Inventory.hasTypeOneSkill(ItemTable.items.length - 1, true);
		if (finished) {
			showText(textLine(59, 1));
			boolean[] initialFrames = new boolean[1];
			loadSpritesWithFlags(new String[] { "jianTeXiao" },
					new int[][] { { 313, 670 } }, initialFrames);
		} else {
			showText(textLine(60, 1));
		}
		setCamera(-167, -556);
		addSprite(1, 298, 695, 5);
		addSprite(2, 322, 695, 5);
	}

	private void updateCutscene3(Graphics g) {
		switch (state) {
		case 0:
			if (eventId != 2) {
				updateSprites(g);
			} else {
				state = 1;
			}
			break;
		case 1:
			// Each sprite switches to frame 5 on its own when it reaches y 695, but only sprite
			// 2's arrival ends state 1. The next state is 3, so state 2 never occurs in this
			// scene.
			if (reachedY(1, 695)) {
				setSpriteFrame(1, 5);
			}
			if (reachedY(2, 695)) {
				setSpriteFrame(2, 5);
				state = 3;
			}
			break;
		case 3:
			if (eventId != 11) {
				updateSprites(g);
			} else {
				messageBoxes[0].animating = true;
				messageBoxes[0].setAction(0);
				state = 4;
			}
			break;
		case 4:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 5;
				// Once the message box hits its last frame, trigger 0 is set and world actor 0
				// switches to action 6. State 5 then tests the same last-frame condition before
				// stopping the box's animation.
				setTrigger(0, true);
				game.world.actors[0].animation.setAction(6);
			}
			break;
		case 5:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				messageBoxes[0].animating = false;
				state = 6;
			}
			break;
		case 6:
			if (hasTimedOut(30)) {
				game.world.actors[0].animation.setAction(4);
				state = 7;
			}
			break;
		case 7:
			if (updateSprites(g)) {
				state = 8;
			}
			break;
		case 8:
			if (util.fadeOut(g)) {
				// After the fade, sprite 1 is added again at 282, 690.
				addSprite(1, 282, 690, 5);
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene4() {
		loadSprites(new String[] { "1" }, new int[][] { { 117, 206, -80, 75,
				37, 75, 62, 51, 4 } });
		showText(textLine(61, 1));
		setCamera(-167, -556);
		addSprite(1, 298, 695, 5);
		addSprite(2, 322, 695, 5);
	}

	private void updateCutscene4(Graphics g) {
		switch (state) {
		case 0:
			// Sprite 2 is driven toward x 600 each frame, but only sprite 1 reaching x 578
			// advances the scene. State 1 then waits only on sprite 2's y.
			reachedX(2, 600);
			if (reachedX(1, 578)) {
				state = 1;
				setSpriteFrame(1, 5);
				setSpriteFrame(2, 5);
			}
			break;
		case 1:
			if (reachedY(2, 170)) {
				state = 2;
			}
			break;
		case 2:
			// Like state 0, sprite 1's result is ignored; sprite 2 reaching y 105 sets both frames
			// and moves on.
			reachedY(1, 105);
			if (reachedY(2, 105)) {
				setSpriteFrame(1, 5);
				setSpriteFrame(2, 5);
				state = 3;
			}
			break;
		case 3:
			if (hasTimedOut(5)) {
				messageBoxes[0].animating = false;
				state = 4;
			}
			break;
		case 4:
			if (eventId != 1) {
				updateSprites(g);
			} else {
				setSpriteFrame(1, 7);
				setSpriteFrame(2, 6);
				state = 5;
			}
			break;
		case 5:
			if (updateSprites(g)) {
				state = 6;
			}
			break;
		case 6:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the other setups, no setCamera call is made here. Sprite 2 starts hidden at 121, 165,
	 * which is the same point where "jianTeXiao" is loaded.
	 */
	private void initCutscene5() {
		loadSprites(new String[] { "1", "5", "2" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 },
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 } });
		game.session.party.setMember(2, 1);
		showText(textLine(62, 2));
		addSprite(1, 110, 277, 5);
		addSprite(2, 121, 165, 5);
		setSpriteVisible(2, false);
		setTrigger(0, true);
		setSpriteFrame(2, 8);
		boolean[] initialFrames = new boolean[1];
		int[] spriteRect = new int[] { 121, 165 };
		loadSpritesWithFlags(new String[] { "jianTeXiao" },
				new int[][] { spriteRect }, initialFrames);
		finishSetup();
	}

	/**
	 * The scene only plays out its sprites and fades. Everything else was arranged during setup.
	 */
	private void updateCutscene5(Graphics g) {
		switch (state) {
		case 0:
			if (updateSprites(g)) {
				state = 1;
			}
			break;
		case 1:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene6() {
		// The party slot changes before the sheets load, so the new member is already set when
		// sprite 3 uses sheet "3".
		game.session.party.setMember(3, 2);
		loadSprites(new String[] { "1", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		showText(textLine(63, 1));
		setCamera(0, 0);
		addSprite(1, 96, 175, 7);
		addSprite(2, 113, 205, 5);
		addSprite(3, 130, 175, 6);
		finishSetup();
	}

	private void updateCutscene6(Graphics g) {
		switch (state) {
		case 0:
			if (eventId == 6) {
				state = 1;
			} else {
				updateSprites(g);
			}
			break;
		case 1:
			// States 1 to 7 follow sprite 0 through a fixed sequence of position checks (257, 233,
			// 360, a 40-tick pause, 257, 186, 217). Each check must pass before the next one
			// starts.
			if (isSpriteInRange(0, 257)) {
				state = 2;
			}
			break;
		case 2:
			if (isSpriteNear(0, 233)) {
				state = 3;
			}
			break;
		case 3:
			if (isSpriteInRange(0, 360)) {
				state = 4;
			}
			break;
		case 4:
			if (hasTimedOut(40)) {
				state = 5;
			}
			break;
		case 5:
			if (isSpriteClose(0, 257)) {
				state = 6;
			}
			break;
		case 6:
			if (checkSpriteAt(0, 186)) {
				state = 7;
			}
			break;
		case 7:
			if (isSpriteClose(0, 217)) {
				// Sprite 0's animation is set to 4 only when the last check passes; the play-out
				// in state 8 then runs with it.
				setSpriteAnim(0, 4);
				state = 8;
			}
			break;
		case 8:
			if (updateSprites(g)) {
				state = 9;
			}
			break;
		case 9:
			if (util.fadeOut(g)) {
				// Before the scene ends, animation is turned back on for world actor 0.
				game.world.actors[0].animation.animating = true;
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene7() {
		loadSprites(new String[] { "1", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		showText(textLine(64, 2));
		setCamera(0, 0);
		addSprite(1, 96, 175, 5);
		addSprite(2, 113, 205, 5);
		addSprite(3, 130, 175, 5);
		// Both animations are set during setup, so the update only plays the sprites out and
		// fades.
		setSpriteAnim(0, 8);
		setSpriteAnim(2, 9);
	}

	private void updateCutscene7(Graphics g) {
		switch (state) {
		case 0:
			if (updateSprites(g)) {
				state = 1;
			}
			break;
		case 1:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
				addSprite(1, 308, 795, 4);
				// Scene 9 ends the same way: sprite 1 is added at 308, 795 and StoryProgress.value
				// is set to -99.
				StoryProgress.value = -99;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene8() {
		int[] spriteRect = new int[] { 117, 206, -80, 75, 37, 75, 62, 51, 4 };
		loadSprites(new String[] { "1", "2" }, new int[][] { spriteRect,
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 } });
		showText(textLine(65, 2));
		setCamera(-470, 0);
		addSprite(1, 600, 162, 4);
		addSprite(2, 623, 153, 4);
		addSprite(3, 577, 153, 4);
	}

	private void updateCutscene8(Graphics g) {
		switch (state) {
		case 0:
			if (eventId == 2) {
				messageBoxes[0].animating = true;
				messageBoxes[0].setAction(0);
				state = 1;
			} else {
				updateSprites(g);
			}
			break;
		case 1:
			// States 1 to 4 each wait for the box's last frame, so four passes of the same check
			// are needed before the animation is stopped in state 4.
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 2;
			}
			break;
		case 2:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 3;
			}
			break;
		case 3:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 4;
			}
			break;
		case 4:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				messageBoxes[0].animating = false;
				state = 5;
			}
			break;
		case 5:
			if (hasTimedOut(20)) {
				state = 6;
			}
			break;
		case 6:
			if (updateSprites(g)) {
				state = 7;
			}
			break;
		case 7:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
				setSpriteFrame(1, 5);
				// A different value is written here: scene 8 sets StoryProgress.value to 121.
				StoryProgress.value = 121;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene9() {
		loadSprites(new String[] { "1", "2", "3" }, new int[][] {
				{ 117, 206, -80, 75, 37, 75, 62, 51, 4 },
				{ 105, 206, -90, 73, 15, 73, 59, 48, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		showText(textLine(66, 2));
		setCamera(-12, 0);
		addSprite(1, 112, 184, 5);
		addSprite(3, 152, 184, 5);
		addSprite(2, 132, 210, 5);
		// The saveName flag is set before finishSetup. The literal caption goes through a second
		// showText call after it.
		game.saveName = true;
		finishSetup();
		showText(new String[] { "M\u1ecdi ng\u01b0\u1eddi c\u00f9ng nhau tr\u1edf v\u1ec1 Y\u00ean V\u01b0\u01a1ng ph\u1ee7" });
		setSpriteAnim(0, 8);
	}

	private void updateCutscene9(Graphics g) {
		switch (state) {
		case 0:
			if (updateSprites(g)) {
				state = 1;
			}
			break;
		case 1:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
				addSprite(1, 308, 795, 4);
				StoryProgress.value = -99;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene10() {
		// Only slot 1 is left in the party: it is set to 2, and slots 2 and 3 are removed before
		// the single sheet "3" loads.
		game.session.party.setMember(1, 2);
		game.session.party.removeMember(2);
		game.session.party.removeMember(3);
		loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81,
				39, 81, 56, 44, 4 } });
		showText(textLine(67, 1));
		setCamera(-12, 0);
		addSprite(1, 132, 204, 5);
		game.saveName = true;
		showText(new String[] { "V\u00e0i ng\u00e0y sau..." });
		setSpriteAnim(0, 8);
		// Restore every party member to full health and mana
		for (int i = 0; i < PlayerStats.hp.length; i++) {
			// The loop runs over PlayerStats.hp.length, so mp needs at least as many entries as
			// hp; otherwise mp[i] throws ArrayIndexOutOfBoundsException.
			PlayerStats.hp[i] = PlayerStats.maxHp(i);
			PlayerStats.mp[i] = PlayerStats.maxMp(i);
		}
	}

	/**
	 * This is the longest script. Waits on eventId 2, 3, 5, 13, 14 and 19 alternate with movement
	 * of sprite 1 and two message-box sequences: states 1 to 3, and then 12 to 15.
	 */
	private void updateCutscene10(Graphics g) {
		switch (state) {
		case 0:
			// Sprite 1 is driven toward y 211, but the transition depends on checkSpriteAt(0,
			// 211), which uses index 0.
			reachedY(1, 211);
			if (checkSpriteAt(0, 211)) {
				setSpriteFrame(1, 5);
				setSpriteAnim(0, 5);
				state = 1;
			}
			break;
		case 1:
			if (hasTimedOut(20)) {
				messageBoxes[0].animating = true;
				messageBoxes[0].setAction(0);
				state = 2;
			}
			break;
		case 2:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				setSpriteVisible(2, true);
				state = 3;
			}
			break;
		case 3:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				messageBoxes[0].animating = false;
				state = 4;
			}
			break;
		case 4:
			if (eventId == 2) {
				state = 5;
			} else {
				updateSprites(g);
			}
			break;
		case 5:
			// States 5 to 7 and 9 to 11 follow the same pattern: x 83, then a second axis check,
			// then reachedAlt. Only the targets differ (116/120 the first time, 208/105 the
			// second).
			if (reachedX(1, 83)) {
				state = 6;
			}
			break;
		case 6:
			if (reachedY(1, 116)) {
				state = 7;
			}
			break;
		case 7:
			if (reachedAlt(1, 120)) {
				setSpriteFrame(1, 5);
				state = 8;
			}
			break;
		case 8:
			if (eventId == 3) {
				state = 9;
			} else {
				updateSprites(g);
			}
			break;
		case 9:
			if (reachedX(1, 83)) {
				state = 10;
			}
			break;
		case 10:
			if (reachedTarget(1, 208)) {
				state = 11;
			}
			break;
		case 11:
			if (reachedAlt(1, 105)) {
				setSpriteFrame(1, 5);
				state = 12;
			}
			break;
		case 12:
			if (eventId == 5) {
				messageBoxes[0].animating = true;
				messageBoxes[0].setAction(0);
				state = 13;
			} else {
				updateSprites(g);
			}
			break;
		case 13:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 14;
			}
			break;
		case 14:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				state = 15;
				// Sprite 2's frame changes between the second and third last-frame checks of this
				// box sequence.
				setSpriteFrame(2, 4);
			}
			break;
		case 15:
			if (messageBoxes[0].frame == messageBoxes[0].frameCount() - 1) {
				messageBoxes[0].animating = false;
				state = 16;
			}
			break;
		case 16:
			if (eventId == 13) {
				setSpriteAnim(0, 6);
				state = 17;
			} else {
				updateSprites(g);
			}
			break;
		case 17:
			if (eventId == 14) {
				setSpriteFrame(1, 7);
				state = 18;
			} else {
				updateSprites(g);
			}
			break;
		case 18:
			if (eventId == 19) {
				state = 19;
			} else {
				updateSprites(g);
			}
			break;
		case 19:
			// Sprite 0 must finish, and a 5-tick timeout must pass, before the last frame change
			// and the play-out.
			if (isSpriteDone(0)) {
				state = 20;
			}
			break;
		case 20:
			if (hasTimedOut(5)) {
				setSpriteFrame(1, 5);
				state = 21;
			}
			break;
		case 21:
			if (updateSprites(g)) {
				state = 22;
			}
			break;
		case 22:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene11() {
		int[] spriteRect = new int[] { 131, 206, -92, 81, 39, 81, 56, 44, 4 };
		loadSprites(new String[] { "3" }, new int[][] { spriteRect });
		showText(textLine(68, 1));
		setCamera(-226, 0);
		addSprite(1, 347, 220, 5);
		game.saveName = true;
	}

	private void updateCutscene11(Graphics g) {
		switch (state) {
		case 0:
			if (eventId != 4) {
				updateSprites(g);
			} else {
				setSpriteFrame(1, 5);
				// The sprites are checked for idleness in a fixed order: 1, then 0, then 2. Each
				// must be idle before the next check starts.
				setSpriteFrame(3, 5);
				state = 1;
			}
			break;
		case 1:
			if (isSpriteIdle(1)) {
				state = 2;
			}
			break;
		case 2:
			if (isSpriteIdle(0)) {
				state = 3;
			}
			break;
		case 3:
			if (isSpriteIdle(2)) {
				state = 4;
			}
			break;
		case 4:
			if (hasTimedOut(5)) {
				state = 5;
			}
			break;
		case 5:
			if (updateSprites(g)) {
				state = 6;
			}
			break;
		case 6:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
				// Scenes 1 and 11 are the only ones that set textColor as well as highlightColor.
				game.textColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene12() {
		loadSprites(new String[] { "3" }, new int[][] { { 131, 206, -92, 81,
				39, 81, 56, 44, 4 } });
		showText(textLine(69, 2));
		setCamera(-226, 0);
		addSprite(1, 347, 198, 5);
		finishSetup();
	}

	private void updateCutscene12(Graphics g) {
		switch (state) {
		case 0:
			if (eventId != 5) {
				updateSprites(g);
			} else {
				setSpriteFrame(3, 6);
				state = 1;
			}
			break;
		case 1:
			if (hasTimedOut(5)) {
				state = 2;
			}
			break;
		case 2:
			if (eventId != 6) {
				updateSprites(g);
			} else {
				setSpriteFrame(1, 7);
				state = 3;
			}
			break;
		case 3:
			if (updateSprites(g)) {
				state = 4;
			}
			break;
		case 4:
			if (util.fadeOut(g)) {
				game.highlightColor = true;
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene13() {
		loadSprites(new String[] { "3", "5" }, new int[][] {
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 },
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 } });
		showText(textLine(70, 2));
		setCamera(-158, -300);
		addSprite(1, 280, 520, 5);
		// This effect is loaded with flag true. The second effect below uses an int[3] whose first
		// element keeps the default 0 and an all-false flag array.
		loadSpritesWithFlags(new String[] { "dajixiaoguo" },
				new int[][] { { 272, 680 } }, new boolean[] { true });
		int[] spriteRect = new int[3];
		spriteRect[1] = 282;
		spriteRect[2] = 500;
		boolean[] initialFrames = new boolean[1];
		loadSpriteFlags(new int[][] { spriteRect },
				new boolean[][] { initialFrames });
		showText(new String[] { "C\u00e1c binh s\u0129 v\u00e0 gi\u00e1o \u0111\u1ed3 B\u1ea1ch Li\u00ean r\u1eddi \u0111i" });
		finishSetup();
	}

	private void updateCutscene13(Graphics g) {
		switch (state) {
		// State -1 is reached only from state 1. The order is 0, 1, -1, 2 and on: event 4 starts a
		// fade-out, and event 5 then hides effect states, moves three sprites and starts a
		// fade-in.
		case -1:
			if (eventId == 5) {
				setSpriteState(3, 0, false);
				setSpriteState(4, 0, false);
				setSpriteState(4, 1, false);
				placeSprite(1, 600, 175);
				placeSprite(2, 617, 190);
				placeSprite(3, 583, 190);
				setSpriteFrame(1, 5);
				setSpriteFrame(2, 5);
				setSpriteFrame(3, 5);
				state = 2;
				// saveName is set to true for the fade-out and back to false once the sprites are
				// repositioned.
				game.saveName = false;
			} else {
				updateSprites(g);
			}
			break;
		case 0:
			if (eventId == 4) {
				state = 1;
			} else {
				updateSprites(g);
			}
			break;
		case 1:
			if (util.fadeOut(g)) {
				game.saveName = true;
				state = -1;
			}
			break;
		case 2:
			if (util.fadeIn(g)) {
				state = 3;
			}
			break;
		case 3:
			if (eventId == 12) {
				setSpriteAnim(2, 5);
				state = 4;
			} else {
				updateSprites(g);
			}
			break;
		case 4:
			if (eventId == 16) {
				setSpriteAnim(2, 4);
				state = 5;
			} else {
				updateSprites(g);
			}
			break;
		case 5:
			if (hasTimedOut(5)) {
				state = 6;
			}
			break;
		case 6:
			if (updateSprites(g)) {
				state = 7;
			}
			break;
		case 7:
			if (util.fadeOut(g)) {
				// Scenes 13 and 14 both end by calling gotoScene(11, 1) instead of setting flags.
				game.gotoScene(11, 1);
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene14() {
		loadSprites(new String[] { "5", "3" }, new int[][] {
				{ 125, 206, -89, 70, 36, 70, 51, 48, 4 },
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		showText(textLine(71, 1));
		setCamera(-314, -642);
		addSprite(1, 431, 892, 5);
		addSprite(2, 460, 892, 5);
	}

	private void updateCutscene14(Graphics g) {
		switch (state) {
		case 0:
			// The script waits for isFadeFinished before fading in, and clears saveName at that
			// point.
			if (isFadeFinished(g)) {
				state = 1;
				game.saveName = false;
			}
			break;
		case 1:
			if (util.fadeIn(g)) {
				state = 2;
			}
			break;
		case 2:
			if (eventId == 1) {
				setSpriteFrame(3, 6);
				state = 3;
			} else {
				updateSprites(g);
			}
			break;
		case 3:
			if (eventId == 2) {
				setSpriteFrame(1, 7);
				state = 4;
			} else {
				updateSprites(g);
			}
			break;
		case 4:
			if (eventId == 3) {
				setSpriteFrame(1, 5);
				setSpriteFrame(3, 5);
				state = 5;
			} else {
				updateSprites(g);
			}
			break;
		case 5:
			if (eventId == 4) {
				// The animation of sprites 3 and 4 changes on paired events: 5 starts at events 4
				// and 11, and 4 comes back at events 8 and 12.
				setSpriteAnim(3, 5);
				state = 6;
			} else {
				updateSprites(g);
			}
			break;
		case 6:
			if (eventId == 8) {
				setSpriteAnim(3, 4);
				state = 7;
			} else {
				updateSprites(g);
			}
			break;
		case 7:
			if (hasTimedOut(5)) {
				state = 8;
			}
			break;
		case 8:
			if (eventId == 11) {
				setSpriteAnim(4, 5);
				state = 9;
			} else {
				updateSprites(g);
			}
			break;
		case 9:
			if (eventId == 12) {
				setSpriteAnim(4, 4);
				state = 10;
			} else {
				updateSprites(g);
			}
			break;
		case 10:
			if (updateSprites(g)) {
				state = 11;
			}
			break;
		case 11:
			if (util.fadeOut(g)) {
				game.gotoScene(11, 1);
			}
			break;
		default:
			break;
		}
	}

	private void initCutscene15() {
		int[] spriteRect = new int[] { 125, 206, -89, 70, 36, 70, 51, 48, 4 };
		loadSprites(new String[] { "5", "3" }, new int[][] { spriteRect,
				{ 131, 206, -92, 81, 39, 81, 56, 44, 4 } });
		showText(textLine(72, 1));
		setCamera(-388, 0);
		addSprite(1, 505, 180, 5);
		addSprite(2, 537, 180, 5);
		finishSetup();
	}

	private void updateCutscene15(Graphics g) {
		switch (state) {
		case 0:
			if (isFadeFinished(g)) {
				state = 1;
				game.saveName = false;
			}
			break;
		case 1:
			if (util.fadeIn(g)) {
				state = 2;
			}
			break;
		case 2:
			if (eventId == 1) {
				state = 3;
			} else {
				updateSprites(g);
			}
			break;
		case 3:
			// Sprite 1 starts at y 180 in setup, which is the same y this state waits on after
			// event 1.
			if (reachedY(1, 180)) {
				setSpriteFrame(1, 5);
				state = 4;
			}
			break;
		case 4:
			if (hasTimedOut(5)) {
				state = 5;
			}
			break;
		case 5:
			if (updateSprites(g)) {
				state = 6;
			}
			break;
		case 6:
			if (util.fadeOut(g)) {
				// This scene ends by moving to scene 15 with 1 as the second argument.
				game.gotoScene(15, 1);
			}
			break;
		default:
			break;
		}
	}

}
