/*
 * Plays scripted story scenes as paired routines: an init method builds a scene, and an update
 * method, called once per frame with the Graphics context, advances it through the numbered cases
 * of the inherited state field. Each init loads actor resources and their numeric parameter rows,
 * loads a scene, sets the camera and places actors, and then either sets narration text, starts
 * dialogue or loads effects. The update methods block in a case until a helper reports completion
 * (a fade, a move, a dialogue line, a timer or the last animation frame), and only then move state
 * forward. A scene ends either by setting gameState.sceneFinished (sometimes with chapterFinished)
 * or by asking gameState to load another stage.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Scripted story scenes: each scene has a setup method and a per-frame state machine driven by "state".
public final class CutsceneScreen extends Screen
{
	public boolean finished;
	
	/**
	 * Sets up the scene with two actor resources and narration text, and calls no startDialogue,
	 * unlike several other init methods. Each resource name pairs by index with one row of nine
	 * integers, so both arrays must stay the same length and order.
	 */
	private void initStage12()
	{
		String resources[] = {"5", "3"};
		int compressedInstances[][] =
		{
			{
				125, 206, -89, 70, 36, 70, 51, 48, 4
			}, {
				131, 206, -92, 81, 39, 81, 56, 44, 4
			}
		};
		
		loadActors(resources, compressedInstances);
		// The camera x of -388 and the actor x values of 505 and 537 put both actors on screen
		// around x 117 and 149, if placement is in scene coordinates.
		setScene(loadScene(73, 1));
		setCamera(-388, 0);
		placeActor(1, 505, 165, 5);
		placeActor(2, 537, 165, 5);
		
		setExpression(0, 8);
		setExpression(1, 8);
		setExpression(2, 9);
		
		setNarration(new String[]
		{	
			"Nói xong, Triển Vân và Vũ Linh Tuyết vội vàng giấu xác các giáo đồ Bạch Liên ngoài động"
		});
	}
	
	/**
	 * Runs the scene as a state machine: dialogue runs up to a line, a fade in follows, actors
	 * move, more dialogue, one actor walks, a pause, the last dialogue, then a fade out. Case -1
	 * can only be reached from case 0, and it hands control to case 1, so case 0 takes place
	 * before the fade in.
	 */
	private void updateStage12(Graphics graphics)
	{
		switch(state)
		{
		case -1:
		{
			if(transition.fadeIn(graphics) == true) state = 1;
			
			break;
		}
		
		case 0:
		{
			// The line check comes before the runDialogue call, so on the frame dialogueLine
			// becomes 1 no more dialogue runs and the screen moves straight to the fade in.
			if(dialogueLine == 1)
			{
				// blackScreen is cleared before the fade starts so that the fade shows the scene
				// and not a black frame.
				gameState.blackScreen = false;
				state = -1;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			// Actor 1 moves on every frame here, but only actor 0 arriving at y 180 moves the
			// state on. If actor 1 is slower it is still moving when dialogue resumes.
			moveDownTo(1, 180);
			
			if(moveDownTo(0, 180) == true)
			{
				setExpression(0, 4);
				setExpression(1, 4);
				setPose(1, 5);
				state = 2;
			}
			
			break;
		}
		
		case 2:
		{
			if(dialogueLine == 2) state = 3;
			else runDialogue(graphics);
			
			break;
		}
		
		case 3:
		{
			moveUpTo(1, 160);
			
			if(moveUpTo(0, 160) == true)
			{
				setExpression(0, 5);
				setExpression(1, 5);
				state = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(dialogueLine == 3) state = 5;
			else runDialogue(graphics);
			
			break;
		}
		
		case 5:
		{
			if(moveTo(1, 198) == true)
			{
				setPose(1, 5);
				state = 6;
			}
			
			break;
		}
		
		case 6:
		{
			// Waits 15 ticks of whatever unit hasTimedOut counts before the closing dialogue
			// starts.
			if(hasTimedOut(15) == true) state = 7;
			
			break;
		}
		
		case 7:
		{
			if(runDialogue(graphics) == true)
			{
				setExpression(0, 4);
				setExpression(1, 4);
				state = 8;
			}
			
			break;
		}

		case 8:
		{
			// Once the fade out completes both flags are set, and the state is left at 8, so
			// fadeOut keeps being called on later frames until the flags stop this screen.
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
				gameState.chapterFinished = true;
			}
			
			break;
		}	
		
		default: break;
		}
	}
	
	/**
	 * Loads the same two parameter rows as stage 12 but in the other order, with resources "3"
	 * then "5", so the row for each resource stays the same. Both placed actors start inactive,
	 * and dialogue starts at once.
	 */
	private void initStage22()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadActors(resources, bossAnims);
		setScene(loadScene(74, 2));
		setCamera(0, 0);
		placeActor(1, 112, 170, 5);
		placeActor(2, 150, 170, 5);
		
		setActorActive(1, false);
		setActorActive(2, false);
		
		startDialogue();
	}
	
	private void updateStage22(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 14) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			// performStep with argument 2 and then 3 each hold the state until they return true,
			// so the two steps always run in that order and never overlap.
			if(performStep(2) == true) state = 2;
			
			break;
		}
		
		case 2: 
		{
			if(performStep(3) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			if(dialogueLine == 15)
			{
				setPose(1, 4);
				state = 4;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 4:
		{
			if(dialogueLine == 17) state = 5;
			else runDialogue(graphics);
			
			break;
		}
		
		case 5:
		{
			// Actor 2 walks right and actor 3 walks left at the same time. Only actor 3 reaching x
			// 387 ends this case.
			moveRightTo(2, 307);
			if(moveLeftTo(3, 387) == true) state = 6;
			
			break;
		}
		
		case 6:
		{
			moveUpTo(2, 160);
			if(moveUpTo(3, 160) == true)
			{
				setExpression(2, 7);
				setExpression(3, 6);
				state = 7;
			}
			
			break;
		}
		
		case 7:
		{
			if(transition.fadeOut(graphics) == true)
			{
				// blackScreen is set after the fade out completes, so the dialogue in case 8 runs
				// over a black screen.
				gameState.blackScreen = true;
				state = 8;
			}
			
			break;
		}
		
		case 8:
		{
			if(dialogueLine == 18)
			{
				// Hides actors 0 to 3 while the screen is still black, so the fade in of case 9
				// shows the scene without them.
				for(int i = 0; i < 4; i++) setActorVisible(i, false);
				state = 9;
				gameState.blackScreen = false;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 9:
		{
			if(transition.fadeIn(graphics) == true) state = 10;
			
			break;
		}
		
		case 10:
		{
			if(runDialogue(graphics) == true) state = 11;
			
			break;
		}
		
		case 11:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Places the same two actors as stage 22 and also loads two effects. Each text name pairs by
	 * index with an x,y pair and a visibility flag, so effect 0 is "texiao" at (112, 115) and
	 * effect 1 is "dajixiaoguo" at (150, 145), both starting hidden.
	 */
	private void initStage32()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadActors(resources, bossAnims);
		setScene(loadScene(75, 1));
		setCamera(0, 0);
		placeActor(1, 112, 170, 5);
		placeActor(2, 150, 170, 5);
		
		boolean invisbilities[] = {false, false};
		int positions1[] = {112, 115};
		int positions2[] = {150, 145};
		int positions[][] = {positions1, positions2};
		String texts[] = {"texiao", "dajixiaoguo"};
		loadEffects(texts, positions, invisbilities);
		 
		startDialogue();
	}
	
	/**
	 * Plays dialogue, two wait steps, a one-shot animation on messageBoxes[0] with effect 0 shown,
	 * then more dialogue with poses that change at set lines, a fade to a narration, a fade in, a
	 * final dialogue, and an update to the party.
	 */
	private void updateStage32(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 10) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(waitStep(graphics) == true) state = 2;
			
			break;
		}
		
		case 2:
		{
			if(waitStep(graphics) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			// Case 3 lasts a single frame: it starts animation 0 and shows effect 0 without
			// waiting, so the next frame already polls for the end of the animation.
			messageBoxes[0].setAnimation(0);
			setEffectVisible(0, 0, true);
			state = 4;
			
			break;
		}
		
		case 4:
		{
			// wait until the animation reaches its last frame
			if(messageBoxes[0].frame == messageBoxes[0].frameCount() - 1)
			{
				// At the last frame of the animation, actor 2 is moved to (282, 475) and effect 0
				// is hidden in the same step, so the effect disappears just as the actor changes
				// place.
				repositionActor(2, 0, 282, 475);
				setEffectVisible(0, 0, false);
				setExpression(2, 9);
				state = 5;
			}
			
			break;
		}
		
		case 5:
		{
			if(dialogueLine == 11)
			{
				state = 6;
				setPose(1, 4);
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 6:
		{
			if(hasTimedOut(5) == true) state = 7;
			
			break;
		}
		
		case 7:
		{
			if(dialogueLine == 14)
			{
				state = 8;
				setPose(1, 5);
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 8:
		{
			if(dialogueLine == 28) state = 9;
			else runDialogue(graphics);
			
			break;
		}
		
		case 9:
		{
			if(transition.fadeOut(graphics) == true)
			{
				// Hides actors 2 to 5 and actor 0 while the screen is faded out, and moves actor 1
				// to (280, 485), so the fade in at case 11 shows only actor 1 at its new place.
				for(int i = 2; i < 6; i++) setActorVisible(i, false);
			
				setActorVisible(0, false);
				setActorPosition(1, 280, 485);
				state = 10;
			}
			
			break;
		}
		
		case 10:
		{
			if(showNarration(graphics) == true) state = 11;
			
			break;
		}
			
		case 11:
		{
			if(transition.fadeIn(graphics) == true) state = 12;
			
			break;
		}
		
		case 12:
		{
			if(runDialogue(graphics) == true) state = 13;
			
			break;
		}
		
		case 13:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
				// Sets party slot 2 to member 4 once the final fade completes, at the same moment
				// the scene is marked finished.
				gameState.world.party.setMember(2, 4);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Like stage 32, but loads a single effect, "dajixiaoguo", hidden at (122, 195). The update
	 * method plays only the dialogue and the fade out, so this effect is never shown here.
	 */
	private void initStage42()
	{
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim2, bossAnim1};
		String resources[] = {"3", "5"};
		
		loadActors(resources, bossAnims);
		setScene(loadScene(76, 1));
		setCamera(0, 0);
		placeActor(1, 122, 170, 5);
		placeActor(2, 150, 170, 5);
		
		boolean invisbilities[] = {false};
		int positions1[] = {122, 195};
		int positions[][] = {positions1};
		String texts[] = {"dajixiaoguo"};
		loadEffects(texts, positions, invisbilities);

		startDialogue();
	}
	
	/**
	 * The shortest scene in this class: it runs dialogue until runDialogue returns true and then
	 * fades out, marking the scene finished.
	 */
	private void updateStage42(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(runDialogue(graphics) == true) state = 1;
			
			break;
		}
		
		case 1:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Loads three actor resources with their three parameter rows in matching order, starts on a
	 * black screen, and queues a two-line narration.
	 */
	private void initStage52()
	{
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnim2[] = {131, 206, -92, 81, 39, 81, 56, 44, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim1, bossAnim2, bossAnim3};
		String resources[] = {"5", "3", "1"};
		
		loadActors(resources, bossAnims);		
		setScene(loadScene(77, 2));
		setCamera(0, 0);
		placeActor(1, 148, 127, 4);
		placeActor(2, 133, 107, 4);
		
		gameState.blackScreen = true;

		setNarration(new String[]
		{
			"Sau khi Triển Vân ngất xỉu, Vũ Linh Tuyết đỡ lấy thân thể bất tỉnh của chàng trở về phòng bên trong Yên Vương phủ.",
			"Vài ngày sau..." 
		});
	}
	
	private void updateStage52(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 1) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(performStep(1) == true) state = 2;
	
			break;
		}
		
		case 2:
		{
			if(performStep(2) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			if(performStep(0) == true) state = 4;
			
			break;
		}
		
		case 4: 
		{
			if(runDialogue(graphics) == true) state = 5;
			
			break;
		}
		
		case 5:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
				gameState.chapterFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Sets party slots 1 and 2 to members 0 and 1 before the scene loads, then starts on a black
	 * screen with one narration line.
	 */
	private void initStage62()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3};
		String resources[] = {"1"};
		
		loadActors(resources, bossAnims);
		
		gameState.world.party.setMember(1, 0);
		gameState.world.party.setMember(2, 1);
		
		setScene(loadScene(78, 1));
		setCamera(-12, 0);
		placeActor(1, 132, 184, 5);
		placeActor(2, 150, 204, 5);
		
		gameState.blackScreen = true;

		setNarration(new String[]
		{
			"Đúng lúc Triển Vân và Vũ Linh Tuyết đang trò chuyện, Vạn Ngọc theo chân Chu Cao Xí bước vào đại điện"
		});
		
		setExpression(0, 8);
	}
	
	private void updateStage62(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 3) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(transition.fadeOut(graphics) == true) state = 2;
			
			break;
		}
		
		case 2:
		{
			if(showNarration(graphics) == true)
			{
				state = 3;
				// blackScreen is kept set after the narration, so the final dialogue of case 3
				// runs with no fade back in.
				gameState.blackScreen = true;
			}
			
			break;
		}
		
		case 3:
		{
			if(runDialogue(graphics) == true)
			{
				// Actors are placed for the next scene before the finish flag is set, and
				// blackScreen is cleared so that the next scene does not begin black.
				placeActor(1, 505, 180, 5);
				placeActor(2, 533, 180, 5);
				gameState.blackScreen = false;
				gameState.sceneFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Sets the camera to (-682, -49) so that actors placed at x 731 and 711 and y 216 and 236 land
	 * near x 49 and 29 and y 167 and 187, if placement is in scene coordinates. It also refills
	 * the SpriteTable value arrays.
	 */
	private void initStage72()
	{
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2};
		String resources[] = {"1", "2"};
		
		loadActors(resources, bossAnims);
		setScene(loadScene(79, 1));
		setCamera(-682, -49);
		placeActor(1, 731, 216, 7);
		placeActor(2, 711, 236, 7);
		
		setActorVisible(0, true);
		
		gameState.blackScreen = true;

		setNarration(new String[]
		{
			"Vạn Ngọc cùng Dương Anh dạo chơi một lúc trong thành Bắc Bình"
		});
		
		// Refreshes every entry of SpriteTable.baseValues and extraValues from the matching
		// accessor. The loop uses the length of baseValues, so extraValues must be at least that
		// long or the loop throws.
		for(int i = 0; i < SpriteTable.baseValues.length; i++)
		{
			SpriteTable.baseValues[i] = SpriteTable.baseValue(i);
			SpriteTable.extraValues[i] = SpriteTable.extraValue(i);
		}
	}
	
	private void updateStage72(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 8)
			{
				setExpression(0, 4);
				state = 1;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(dialogueLine == 9) state = 2;
			else runDialogue(graphics);
			
			break;
		}
		
		case 2:
		{
			// Negative arguments are passed to performStep here, unlike the other scenes, and the
			// two steps run in order: -1 and then -2.
			if(performStep(-1) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			if(performStep(-2) == true)
			{
				state = 4;
				setExpression(1, 4);
			}
			
			break;
		}
		
		case 4:
		{
			if(runDialogue(graphics) == true)
			{
				state = 5;
			}
			
			break;	
		}
		
		case 5:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
				gameState.chapterFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Loads three actor resources with their parameter rows in the same index order, places two
	 * actors as inactive, and starts dialogue.
	 */
	private void initStage82()
	{
		int bossAnim4[] = {128, 206, -88, 72, 40, 72, 58, 47, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim4};
		String resources[] = {"1", "2", "4"};
		
		loadActors(resources, bossAnims);		
		setScene(loadScene(80, 4));
		setCamera(0, 0);
		placeActor(1, 100, 310, 5);
		placeActor(2, 140, 310, 5);
		
		setActorActive(1, false);
		setActorActive(2, false);
		
		startDialogue();	
	}
	
	private void updateStage82(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 1)
			{
				setExpression(0, 6);
				state = 1;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(dialogueLine == 2)
			{
				setExpression(1, 7);
				state = 2;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 2:
		{
			if(dialogueLine == 6)
			{
				state = 3;
				// playing is set to true before the animation is selected, and it is cleared only
				// once the last frame is seen in case 4.
				messageBoxes[0].playing = true;
				messageBoxes[0].setAnimation(0);
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 3:
		{
			// Polls for the last frame: with frameCount() of 6 this waits for frame 5. Cases 3 and
			// 4 run the same check, and playing is cleared only in case 4.
			if(messageBoxes[0].frame == messageBoxes[0].frameCount() - 1)
			{
				state = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(messageBoxes[0].frame == messageBoxes[0].frameCount() - 1)
			{
				messageBoxes[0].playing = false;
				state = 5;
			}
			
			break;
		}
		
		case 5:
		{
			if(dialogueLine == 7) state = 6;
			else runDialogue(graphics);
			
			break;
		}
		
		case 6:
		{
			if(waitStep(graphics) == true) state = 7;
			
			break;
		}
		
		case 7:
		{
			if(waitStep(graphics) == true)
			{
				state = 8;
				messageBoxes[1].playing = true;
				messageBoxes[1].setAnimation(0);
			}
			
			break;
		}
		
		case 8:
		{
			// When shiftView with offsetC returns true, it is called again at once with the
			// negated offset, so the offset is applied and reversed on each frame for as long as
			// the animation plays.
			if(shiftView(GameConstants.offsetC))
			{
				shiftView(-GameConstants.offsetC);
			}
			
			if(messageBoxes[1].frame == messageBoxes[1].frameCount() - 1)
			{
				// shiftView(0) on the last frame of the animation resets the view before actor 0
				// is hidden and the state moves on.
				shiftView(0);
				messageBoxes[1].playing = false;
				setActorVisible(0, false);
				state = 9;
			}
			
			break;
		}
		
		case 9:
		{
			if(hasTimedOut(5) == true)
			{
				setExpression(1, 4);
				state = 10;
			}

			break;
		}
		
		case 10:
		{
			if(runDialogue(graphics) == true) state = 11;
			
			break;
		}
		
		case 11:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
				gameState.chapterFinished = true;
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Same actors and parameter rows as stage 82, with a different scene and placement. Dialogue
	 * starts before the narration is set, and the narration is not shown by the update method.
	 */
	private void initStage92()
	{
		int bossAnim4[] = {128, 206, -88, 72, 40, 72, 58, 47, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim4};
		String resources[] = {"1", "2", "4"};
		
		loadActors(resources, bossAnims);		
		setScene(loadScene(81, 5));
		setCamera(0, 0);
		placeActor(1, 103, 160, 4);
		placeActor(2, 133, 160, 4);
		
		startDialogue();	

		setNarration(new String[]
		{
			"Chu Cao Toại căm phẫn dẫn người rời đi"
		});
	}

	private void updateStage92(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 2) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(waitStep(graphics) == true) state = 2;
			
			break;
		}
		
		case 2:
		{
			if(waitStep(graphics) == true)
			{
				state = 3;
				messageBoxes[0].playing = true;
				messageBoxes[0].setAnimation(0);
			}
			
			break;
		}
		
		case 3:
		{
			if(messageBoxes[0].frame == messageBoxes[0].frameCount() - 1)
			{
				messageBoxes[0].playing = false;
				state = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(dialogueLine == 9) state = 5;
			else runDialogue(graphics);
			
			break;
		}
		
		case 5:
		{
			// The state holds until actorExit reports that actor 0 has finished leaving, and only
			// then do the other two actors start to move.
			if(actorExit(0) == true) state = 6;
			
			break;
		}
		
		case 6:
		{
			if(moveTo(1, 115) == true)
			{
				setPose(1, 5);
				state = 7;
			}
			
			break;
		}
		
		case 7:
		{
			if(hasTimedOut(12) == true)
			{
				setPose(1, 8);
				state = 8;
			}
			
			break;
		}
		
		case 8:
		{
			if(moveTo(2, 115) == true)
			{
				setPose(2, 6);
				state = 9;
			}
			
			break;
		}
		
		case 9:
		{
			if(runDialogue(graphics) == true) state = 10;
			
			break;
		}
		
		case 10:
		{
			if(transition.fadeOut(graphics) == true)
			{
				// Instead of setting sceneFinished, this scene hands control straight to
				// gameState.loadStage with arguments 10 and 1. The state is not advanced, so the
				// call repeats on each frame while the fade keeps reporting true.
				gameState.loadStage(10, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Places two actors, sets a narration, and loads three hidden effects: one "feiYa" at (108,
	 * 175) and two "shifa" on either side, at x 88 and 128.
	 */
	private void initStage102()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnims[][] = {bossAnim3};
		String resources[] = {"1"};
		
		loadActors(resources, bossAnims);	
		setScene(loadScene(82, 1));
		setCamera(0, 0);
		placeActor(1, 103, 160, 5);
		placeActor(2, 133, 160, 5);
		
		setNarration(new String[]
		{
			"Vạn Ngọc và Ban Bối ngày đêm không ngủ làm việc, cuối cùng cũng hoàn thành Thần Hỏa Phi Nha"
		});
		
		boolean invisbilities[] = {false, false, false};
		int positions1[] = {108, 175};
		int positions2[] = {88, 165};
		int positions3[] = {128, 165};
		int positions[][] = {positions1, positions2, positions3};
		String texts[] = {"feiYa", "shifa", "shifa"};
		loadEffects(texts, positions, invisbilities);
	}
	
	private void updateStage102(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(showNarration(graphics) == true)
			{
				state = 1;
				gameState.blackScreen = false;
			}
			
			break;
		}
		
		case 1:
		{
			if(transition.fadeIn(graphics) == true) state = 2;
			
			break;
		}
		
		case 2:
		{
			if(dialogueLine == 11)
			{
				// Replaces the narration text while the scene runs, so the showNarration call in
				// case 4 shows this new line and not the one set in init.
				setNarration(new String[]
				{
					"Chu Cao Sí và Vạn Ngọc hai người rời khỏi phòng bên, nhưng Vũ Linh Tuyết thì vẫn chưa rời đi"
				});
				state = 3;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 3:
		{
			if(transition.fadeOut(graphics) == true)
			{
				// Actors 0 and 1 are hidden and then two actors are placed again, all while the
				// screen is faded out, so the change is not seen.
				setActorVisible(0, false);
				setActorVisible(1, false);
				placeActor(1, 118, 120, 7);
				placeActor(2, 148, 120, 6);
				
				state = 4;
			}
			
			break;
		}
		
		case 4:
		{
			if(showNarration(graphics) == true) state = 5;
			
			break;
		}
		
		case 5:
		{
			if(transition.fadeIn(graphics) == true) state = 6;
			
			break;
		}
		
		case 6:
		{
			if(runDialogue(graphics) == true) state = 7;
			
			break;
		}
		
		case 7:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.loadStage(11, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Sets up two actors and three hidden effects stacked at x 132, at y 156, 181 and 211, with
	 * one narration line. The update method never shows these effects.
	 */
	private void initStage11()
	{
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnims[][] = {bossAnim3, bossAnim2};
		String resources[] = {"1", "2"};
		
		loadActors(resources, bossAnims);				
		setScene(loadScene(83, 4));	
		setCamera(-12, 0);
		placeActor(1, 132, 180, 5);
		placeActor(2, 150, 204, 5);
		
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
		
		setExpression(0, 8);
	}
	
	/**
	 * Narration, a fade in, the whole dialogue, and then a fade out that loads stage 6 with
	 * argument 1.
	 */
	private void updateStage11(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(showNarration(graphics) == true)
			{
				state = 1;
				gameState.blackScreen = false;
			}
			
			break;
		}
		
		case 1:
		{
			if(transition.fadeIn(graphics) == true) state = 2;
			
			break;
		}
		
		case 2:
		{
			if(runDialogue(graphics) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.loadStage(6, 1);
			}
			
			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Loads one actor resource, places one actor, and clears blackScreen so that the opening
	 * dialogue is seen at once, with no fade in.
	 */
	private void initStage122()
	{
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		int bossAnims[][] = {bossAnim1};
		String resources[] = {"5"};
		
		loadActors(resources, bossAnims);	
		setScene(loadScene(110, 1));	
		setCamera(-212, 0);
		placeActor(1, 330, 143, 4);
		
		gameState.blackScreen = false;
	}
	
	private void updateStage122(Graphics graphics)
	{
		switch(state)
		{
		case 0:
		{
			if(dialogueLine == 2) state = 1;
			else runDialogue(graphics);
			
			break;
		}
		
		case 1:
		{
			if(transition.fadeOut(graphics) == true)
			{
				// While the screen is faded out, part 0 of actor 1 is hidden and actors 1 and 2
				// are moved to y 375, at x 203 and 160.
				setActorPartVisible(1, 0, false);
				setActorPosition(1, 203, 375);
				setActorPosition(2, 160, 375);
				
				state = 2;
			}
			
			break;
		}
		
		case 2:
		{
			if(showNarration(graphics) == true) state = 3;
			
			break;
		}
		
		case 3:
		{
			if(transition.fadeIn(graphics) == true) state = 4;
			
			break;
		}
		
		case 4:
		{
			if(dialogueLine == 8)
			{
				setExpression(0, 5);
				state = 5;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 5:
		{
			if(dialogueLine == 13)
			{
				setExpression(0, 4);
				state = 6;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 6:
		{
			if(dialogueLine == 16)
			{
				setExpression(0, 5);
				state = 7;
			}
			else runDialogue(graphics);
			
			break;
		}
		
		case 7:
		{
			if(runDialogue(graphics) == true) state = 8;
			
			break;
		}
		
		case 8:
		{
			if(transition.fadeOut(graphics) == true)
			{
				gameState.sceneFinished = true;
			}

			break;
		}
		
		default: break;
		}
	}
	
	/**
	 * Loads three actor resources, sets party slots 1 to 3 to members 0, 1 and 4, places three
	 * actors, and sets one narration line. Actors 0 and 1 are then hidden, so of the placed actors
	 * only the later indices start visible.
	 */
	private void initStage13()
	{
		int bossAnim2[] = {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int bossAnim3[] = {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int bossAnim1[] = {125, 206, -89, 70, 36, 70, 51, 48, 4};
		
		int bossAnims[][] = {bossAnim3, bossAnim2, bossAnim1};
		String resources[] = {"1", "2", "5"};
		
		loadActors(resources, bossAnims);	
		
		gameState.world.party.setMember(1, 0);
		gameState.world.party.setMember(2, 1);
		gameState.world.party.setMember(3, 4);
	
		setScene(loadScene(111, 2));		
		setCamera(0, 0);
		placeActor(1, 124, 164, 4);
		placeActor(2, 93, 164, 4);
		placeActor(3, 280, 197, 5);
	
		setNarration(new String[]
		{
			"Vạn Ngọc đỡ Vũ Linh Tuyết vào trong phòng"
		});
		
		setActorVisible(0, false);
		setActorVisible(1, false);
	}
}
