/*
 * Runs a series of scripted cutscene stages, each made of an init method and an update method that
 * takes a Graphics and advances the scene by one frame. The init method sets portraits, dialogue,
 * the camera and hero positions. Each update method switches on the shared step counter. A case
 * repeats every frame until its helper returns true (a walk or run, a fade, a timer, or an
 * animation reaching its last frame), or until eventIndex reaches a given value while playDialogue
 * keeps running; then it sets the next step. A stage's init must run before its update, because
 * the update animates the heroes and actors that init placed. A stage ends by setting
 * game.stageDone or by calling game.switchScreen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Each stage's update reads and writes the inherited step and eventIndex, so one stage's steps
 * only make sense with its own init.
 */
public final class CutsceneScreen extends Screen {

    // *********************** //
    // *** CLASS VARIABLES *** //
    // *********************** //

    // boolean
    public boolean finished;


    // init
    private void initStage1() {
        game.session.party.setup(3, 2);
        
        setPortraits(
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
        
        game.menuHidden = true;
        
        setDialogue(new String[] {
            "B\u00ean ngo\u00e0i t\u00fap l\u1ec1u tranh, ch\u1ec9 th\u1ea5y V\u1ea1n Ng\u1ecdc vung th\u01b0\u01a1ng qu\u00e9t ngang v\u1edbi th\u1ebf m\u1ea1nh m\u1ebd tr\u1ea7m \u1ed5n, r\u1ed3i l\u1eadp t\u1ee9c r\u00fat th\u01b0\u01a1ng \u0111\u00e2m th\u1eb3ng, \u0111\u1ed9ng t\u00e1c d\u1ee9t kho\u00e1t kh\u00f4ng ch\u00fat do d\u1ef1."
        });
        // reset every stat to its default value and limit
        for (int i = 0; i < Stats.values.length; ++i) {
            // The loop is bounded by Stats.values.length, so Stats.limits must be at least that
            // long or the second assignment throws ArrayIndexOutOfBoundsException.
            Stats.values[i] = Stats.defaultValue(i);
            Stats.limits[i] = Stats.defaultLimit(i);
        }
    }

    // update
    private void updateStage1(Graphics g) {
        // step starts at 0; every case below only advances it, and a case whose helper returns
        // false simply runs again next frame.
        switch (step) {
            case 0:
                if (fadeInActor(0))
                    step = 1;
                break;
                
            case 1:
                // Actor 0 is hidden as soon as it reaches 90, so it does not stay on screen at its
                // stopping point.
                if (walkLeft(0, 90)) {
                    setActorVisible(0, false);
                    step = 2;
                }
                break;
            
            case 2:
                if (hasTimedOut(25))
                    step = 3;
                break;

            case 3:
                // Only hero 2's arrival at 143 ends this step; hero 1 is driven only while the
                // step lasts, so it stops wherever it is if hero 2 arrives first.
                runLeft(1, 143);
                if (runLeft(2, 143))
                    step = 4;
                break;

            case 4:
                // Until the dialogue reaches event 1, playDialogue runs each frame. After that it
                // is not called again until step 9, so the dialogue holds while hero 2 is
                // animated.
                if (eventIndex == 1)
                    step = 5;
                else
                    playDialogue(g);
                break;

            case 5:
                if (hasTimedOut(30)) {
                    // Steps 5 to 8 give hero 2 animations 7, 4, 6 and 5 in turn, each after its
                    // own hasTimedOut wait of 30, 15, 15 and 15.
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
			    // When the rest of the dialogue reports finished, step++ moves from 9 to 10.
			    if (playDialogue(g))
			        step++;
			    break;
            
			case 10:
			    if (transition.fadeOut(g)) {
                    // step is not changed here, so game.stageDone is set again on every frame in
                    // which fadeOut keeps returning true.
                    game.stageDone = true;
                }
			    break;
        }
    }
    
    private void initStage2() {
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        
        // Portrait names "1", "2" and "3" get the same three arrays, in the same order, as in
        // initStage1.
        setPortraits(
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
    
    private void updateStage2(Graphics g) {
        switch (step) {
            case 0:
                if (eventIndex == 2)
                    step = 1;
                else
                    playDialogue(g);
                break;
            
            case 1:
                // runLeft and walkLeft both move actor 2 toward 233 in the same frame, and only
                // walkLeft's result ends the step.
                runLeft(2, 233);
                if (walkLeft(2, 233)) {
                    step = 2;
                }
                break;
                
            case 2:
                // The two calls use different targets, 202 and 232, and only walkUp reaching 232
                // moves on to step 3.
                runUp(2, 202);
                if (walkUp(2, 232)) {
                    // Hero 2 and actor 2 are both given animation 5 together here and again at
                    // steps 10 and 13.
                    setHeroAnimation(2, 5);
                    setActorAnimation(2, 5);
                    step = 3;
                }
                break;
                
            case 3:
                if (eventIndex == 4) {
                    setActorAnimation(0, 4);
                    step = 4;
                } else
                    playDialogue(g);
                break;
                
            case 4:
                if (eventIndex == 7)
                    step = 5;
                else
                    playDialogue(g);
                break;
                
            case 5:
                if (walkLeft(2, 200)) {
                    step = 6;
                }
                break;
                
            case 6:
                if (eventIndex == 11) {
                    setActorAnimation(2, 1);
                    step = 7;
                } else
                    playDialogue(g);
                break;
            
            case 7:
                // Moves actor 2 by one TILE_BASE_SIZE per frame while y is below 181, then stops
                // at the first y at or past 181. So the final y can overshoot: with a step of s, a
                // start at y = 180 ends at 180 + s.
                if (game.cast.actors[2].y < 181)
                    game.cast.actors[2].move(0, Tile.TILE_BASE_SIZE);
                else {
                    setActorAnimation(2, 5);
                    step = 8;
                }
                break;
                
            case 8:                
                // The dialogue runs on from event 11 to event 47 before actor 1 appears.
                if (eventIndex == 47) {
                    setActorVisible(1, true);
                    step = 9;
                } else
                    playDialogue(g);
                break;
                
            case 9:
                if (walkUp(1, 217)) {
                    setActorAnimation(1, 5);
                    step = 10;
                }
                break;
           
			case 10:
			    if (eventIndex == 48) {
			        setHeroAnimation(2, 4);
			        setActorAnimation(2, 4);
			        step = 11;
			    } else
			        playDialogue(g);
			    break;
                
            case 11:
                if (eventIndex == 51)
                    step = 12;
                else
                    playDialogue(g);
                break;
                
            // move actor 1 elsewhere while it is faded out
            case 12:
			    // Actor 1 is moved only after its fade-out completes, so the jump to (237, 193)
			    // happens while it is invisible; step 13 then fades it back in.
			    if (fadeOutActor(1)) {
                    placeActor(1, 237, 193, 4);
			        step = 13;
                }
			    break;
            
			case 13:
			    if (fadeInActor(1)) {
			        step = 14;
				    setHeroAnimation(2, 5);
				    setActorAnimation(2, 5);
			    }
			    break;
			    
			case 14:
			    if (playDialogue(g))
			        step = 15;
			    break;
			
			case 15:
			    if (transition.fadeOut(g))
			        step = 16;
			    break;
			
			case 16:
			    // playIntro runs on the screen darkened by step 15's fade-out, and step 17 fades
			    // back in over the overlay.
			    if (playIntro(g))
			        step = 17;
			    break;
			    
			case 17:
			    // The overlay is drawn every frame during the fade-in, but its return value is
			    // ignored until step 18.
			    drawOverlay(g);
			    if (transition.fadeIn(g))
			        step = 18;
			    break;
            
            case 18:
                // The fade-out is attempted only once drawOverlay returns true, so the overlay
                // must report finished before the screen can leave.
                if (drawOverlay(g)) {
                    if (transition.fadeOut(g)) {
                        // Progress.nextScene is set before switchScreen, so 71 is already in place
                        // when the screen changes. Both repeat on every frame in which the fade
                        // keeps returning true.
                        Progress.nextScene = 71;
                        game.switchScreen(2, 1);
                    }
                }
                break;
        }
    }
    
    private void initStage3() {
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        
        // Only two portraits are set here, named "1" and "3", using the first and third arrays
        // from initStage1.
        setPortraits(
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
        
        // Actor 0 is given animation 8 at setup, before the first frame runs.
        setActorAnimation(0, 8);
    }
    
    private void updateStage3(Graphics g) {
        switch (step) {
            case 0:
                // The menu is shown again only once the intro finishes, which undoes
                // game.menuHidden = true from initStage1.
                if (playIntro(g)) {
                    game.menuHidden = false;
                    step = 1;
                }
                break;
                
			case 1:
			    if (transition.fadeIn(g))
			        step =2;
			    break;
            
			case 2:        
			    if (playDialogue(g)) {
                    step = 3;
                }
			    break;
			    
			case 3:
			    // step stays at 3, so switchScreen(11, 1) is called again on every frame in which
			    // fadeOut returns true.
			    if (transition.fadeOut(g)) {
			        game.switchScreen(11, 1);
			    }
			    break;
        }
    }
    
    private void initStage4() {
        int[] portrait = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
        int[] portrait2 = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait3 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        
        // The variable names are shuffled, but "1", "2" and "3" still map to the 117, 105 and 131
        // arrays, as in initStage1.
        setPortraits(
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
    
    private void updateStage4(Graphics g) {
        switch (step) {
            case 0:
                if (playIntro(g)) {
                    step = 1;
                    game.menuHidden = false;
                }
                break;
                
			case 1:
			    if (transition.fadeIn(g))
			        step =2;
			    break;
            
			case 2:        
			    if (eventIndex == 2)
                    step = 3;
				else
				    playDialogue(g);
			    break;
            
            case 3:
                // Actor 6 must exist in the cast for this stage; walkLeft's result alone gates
                // step 4.
                if (walkLeft(6, 183))
                    step = 4;
                break;
            
            case 4:
                if (eventIndex == 5) {
                    effects[1].visible = true;
                    // The effect is rewound to frame 0 so that step 5's last-frame check waits for
                    // a full play-through rather than firing on a frame left over from before.
                    effects[1].setFrame(0);
                    step = 5;
                } else
                    playDialogue(g);
                break;
			
			// wait for the effect's last frame
			case 5:
			    // The test needs the frame to equal frameCount() - 1 exactly. With a one-frame
			    // effect it succeeds on the first check.
			    if (effects[1].frame == effects[1].frameCount() - 1) {
			        effects[1].visible = false;
                    // effects[1] is hidden and effects[0] shown in the same frame, so one replaces
                    // the other with no gap.
                    effects[0].visible = true;
			        step = 6;
                }
			    break;
			    
			case 6:
			    if (eventIndex == 11) {
			        setActorAnimation(5, 5);
			        step = 7;
			    } else
				    playDialogue(g);
				break;
                
            case 7:
                if (eventIndex == 19) {
                    setActorAnimation(5, 4);
                    step = 8;
                } else
                    playDialogue(g);
                break;
            
            case 8:
                if (playDialogue(g))
                    step = 9;
                break;
						
			case 9:
			    if (transition.fadeOut(g))
			        game.switchScreen(2, 1);
			    break;
        }
    }
    
    private void initStage5() {
        int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
        
        setPortraits(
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
    
    private void updateStage5(Graphics g) {
        // The steps run in this order: 0, 1, -1, -2, 2, -3, 3, 4, -4, 6, 7 and upward. There is no
        // case 5, and -4 jumps straight to 6. The negative cases insert animation waits without
        // renumbering the later steps.
        switch (step) {
            case 0:
                if (playIntro(g)) {
                    game.menuHidden = false;
                    step = 1;
                }
                break;
                
			case 1:
			    if (transition.fadeIn(g))
			        step = -1;
			    break;
            
            case -1:
                if (hasTimedOut(20))
                    step = -2;
                break;
			
			case -2:
                // This step sets animation 11 and moves to step 2 in the same frame, so it runs
                // only once.
                setActorAnimation(0, 11);
                step = 2;
			    break;
            
            case -3:
                // Waits again for the last frame, which step 2 has already seen, then switches
                // actor 0 to animation 12 and resumes the dialogue at step 3.
                if (game.cast.actors[0].frame == game.cast.actors[0].frameCount() - 1) {
                    step = 3;
                    setActorAnimation(0, 12);
                }
                break;
            
            case -4:
                // Once animation 8 from step 3 has been seen to reach its last frame twice (steps
                // 4 and -4), actor 0 goes to animation 7 and the dialogue continues at step 6.
                if (game.cast.actors[0].frame == game.cast.actors[0].frameCount() - 1) {
                    step = 6;
                    setActorAnimation(0, 7);
                }
                break;
                
            case 2:
                if (game.cast.actors[0].frame == game.cast.actors[0].frameCount() - 1) {
                    step = -3;
                }
                break;
			    
            case 3:
                if (eventIndex == 1) {
                    setActorAnimation(0, 8);
                    step = 4;
                } else
                    playDialogue(g);
                break;
            
            case 4:
                if (game.cast.actors[0].frame == game.cast.actors[0].frameCount() - 1) {
                    step = -4;
                }
                break;
			
			case 6:
			    if (eventIndex == 9)
			        step = 7;
			    else
			        playDialogue(g);
			    break;
			    
            case 7:
                if (runUp(2, 135))
                    step = 8;
                break;
                    
            case 8:
			    if (eventIndex == 11)
			        step = 9;
			    else
			        playDialogue(g);
			    break;
            
            case 9:
                if (walkRight(0, 200)) {
                    setActorAnimation(0, 4);
                    setHeroAnimation(2, 4);
                    step = 10;
                }
                break;
                    
            case 10:
                if (eventIndex == 12) {
                    step = 11;
                } else
                    playDialogue(g);
                break;
            
            case 11:
                // From here to step 18, several figures move at once, but in each step only the
                // call inside the if decides when it ends.
                runRight(2, 200);
                if (walkUp(0, 81)) {
                    step = 12;
                }
                break;
            
            case 12:
                walkRight(0, 254);
                if (runUp(2, 81)) {
                    step = 13;
                }
                break;
			
			case 13:
			    runRight(2, 232);
			    if (walkDown(0, 113))
				    step = 14;
			    break;
            
			case 14:
			    // Hero 2 starts runDown(2, 103) only on frames where runRight has already reached
			    // 254. Either way, actor 0 reaching 740 ends the step.
			    if (runRight(2, 254))
				    runDown(2, 103);
			    if (walkLeft(0, 740))
				    step = 15;
			    break;
			
			case 15:
			    walkLeft(0, 200);
			    if (runDown(2, 113))
				    step = 16;
			    break;
			
            case 16:
                runLeft(2, 234);
			    if (walkLeft(0, 200))
				    step = 17;
			    break;
            
			case 17:
			    // Hero 3 is driven toward 190 in both steps 17 and 18, so it has two steps to
			    // arrive.
			    runUp(3, 190);
                runLeft(2, 198);
			    if (walkDown(0, 169))
				    step = 18;
			    break;
            
            case 18:
                runUp(3, 190);
			    runDown(2, 123);
			    if (walkDown(0, 179))
				    step = 19;
                break;
            
            case 19:
                // Facing animations are set once, and the step then advances in the same frame.
                setActorAnimation(0, 3);
                setHeroAnimation(3, 2);
                setHeroAnimation(2, 3);
                step = 20;
                break;
            
            // slide the characters horizontally until each reaches its mark
            case 20:        
			    // Actor 0 steps left by one TILE_BASE_SIZE per frame until x is at most 150, and
			    // only this ends step 20. The two heroes below are moved only while step 20 lasts,
			    // so they stop short if actor 0 arrives first.
			    if (game.cast.actors[0].x > 150)
					game.cast.actors[0].move(-Tile.TILE_BASE_SIZE, 0);
				else {
                    setActorAnimation(0, 7);
					step = 21;
				}
				// The third hero moves right until x reaches at least 200. From then on,
				// setHeroAnimation(3, 6) is called every frame that step 20 continues.
				if (game.session.party.thirdHero.x < 200)
					game.session.party.thirdHero.move(Tile.TILE_BASE_SIZE, 0);
				else
					setHeroAnimation(3, 6);
                
				// The second hero moves left until x is at most 110, then gets animation 7 each
				// frame.
				if (game.session.party.secondHero.x > 110)
					game.session.party.secondHero.move(-Tile.TILE_BASE_SIZE, 0);
				else
					setHeroAnimation(2, 7);
				break;
            
			case 21:
			    if (eventIndex == 13)
				    step = 22;
				else
				    playDialogue(g);
				break;
				
			case 22:
			    if (runLeft(2, 698))
				    step = 23;
				break;

			case 23:
			    runDown(2, 528);
			    if (runUp(3, 595))
				    step = 24;
				break;
            
            case 24:
                if (playDialogue(g))
                    step = 25;
                break;
            
			case 25:
			    if (transition.fadeOut(g)) {
			        // Hero 1 is hidden in initStage1, and this is the shown call that makes it
			        // visible again. Like game.stageDone, it repeats on every frame in which the
			        // fade returns true.
			        setHeroVisible(1, true);
                    game.stageDone = true;
                }
			    break;
		}
    }
    
	private void initStage6() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
        int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};

		setPortraits(
			new String[] {"1", "3"},
            new int[][] {
                portrait,
                portrait3
            }
		);
		
		// The same party.setup(3, 2) call as initStage1 is made, here after the portraits.
		game.session.party.setup(3, 2);
		
		setDialogue(loadDialogue(44, 2));
		
		setCamera(0, 0);
		
		placeHero(1, 138, 153, 4);
        placeHero(2, 106, 153, 4);
		placeHero(3, 123, 185, 5);
        
		setHeroVisible(3, true);
        
        // This one-line array is passed to setDialogue after the loadDialogue(44, 2) result, which
        // is the same order of calls as in initStage1.
        setDialogue(new String[] { 
            "Tri\u1ec3n V\u00e2n \u0111ang ra l\u1ec7nh cho binh l\u00ednh th\u00ec ch\u1ee3t nghe ti\u1ebfng h\u00f2 h\u00e9t ch\u00e9m gi\u1ebft d\u1ed3n d\u1eadp v\u1ecdng \u0111\u1ebfn t\u1eeb ph\u00eda c\u1ed5ng th\u00e0nh..."
        });
	}
	
	private void updateStage6(Graphics g) {
		switch (step) {
            case 0:
                walkRight(0, 430);
                runLeft(1, 496);
                runLeft(2, 496);
                // The camera scrolls in the same frames as the movement. Only hero 3 reaching 476
                // ends the step, and at that point all three heroes and actor 0 get new animations
                // together.
                scrollCamera(-275);
                if (runLeft(3, 476)) {
                    setHeroAnimation(1, 5);
                    setHeroAnimation(2, 5);
                    setHeroAnimation(3, 5);
					setActorAnimation(0, 4);
					step = 1;
				}
                break;
            
			case 1:
			    if (eventIndex == 14)
				    step = 2;
				else
				    playDialogue(g);
				break;			
			
			case 2:
			    if (walkDown(0, 620)) {
				    setActorAnimation(0, 7);
				    step = 3;
			    }
			    break;
			
			case 3:
			    if (eventIndex == 18) {
					setHeroAnimation(3, 4);
					step = 4;
				} else
                    playDialogue(g);
				break;
            
            case 4:
                if (playDialogue(g))
                    step = 5;
                break;
            
            case 5:                
                // step is not advanced, so switchScreen(11, 1) repeats while fadeOut keeps
                // returning true.
                if (transition.fadeOut(g))
                    game.switchScreen(11, 1);
                break;
            
        }
	}
	
	private void initStage7() {
        // No portraits are set for this stage.
        setDialogue(loadDialogue(124, 1));
        
        setCamera(-222, 0);
        
        placeHero(1, 100, 168, 4);
        placeHero(2, 68, 168, 4);
        placeHero(3, 85, 200, 5);
        // All three heroes are hidden here, and updateStage7 moves them while still hidden.
        setHeroVisible(1, false);
        setHeroVisible(2, false);
        setHeroVisible(3, false);
        
        int[] firstEffect = {-1, -1};
        // Each effect gets a name, a two-value array (here -1, -1 for both) and a true flag. The
        // three arrays are matched by index.
        loadEffects(new String[] {"texiao3", "texiao4"}, new int[][] { firstEffect, {-1,-1} }, new boolean[] {true, true});
        
        // Index 0 is left at its default of 0, and indices 1 to 4 hold two pairs of numbers, one
        // pair for each entry in firstFlags.
        int[] firstLayout = new int[5];
        firstLayout[1] = 325;
        firstLayout[2] = 180;
        firstLayout[3] = 365;
        firstLayout[4] = 180;
        
        boolean[] firstFlags = new boolean[2];
        
        boolean[] secondFlags = new boolean[8];
        
        // Each layout is one leading value followed by number pairs, one pair per entry of the
        // matching flag array: 4 values for the 2 entries of firstFlags, and 16 values for the 8
        // entries of secondFlags. All flags start false by Java default.
        setButtons(new int[][] { firstLayout, { 1, 276, 158, 276, 223, 311, 158, 311, 223, 386, 158, 421, 158, 386, 223, 421, 223 } }, new boolean[][] { firstFlags, secondFlags });
        
        // prepareScene runs last, after the dialogue, heroes, effects and buttons have been set.
        prepareScene();
    }
    
    private void updateStage7(Graphics g) {
		switch  (step) {
			case 0:
			    runLeft(1, 201);
			    runLeft(2, 201);
			    // Heroes 1 and 2 head for 201 and hero 3 for 184, but only hero 3's arrival sets
			    // the three animations and ends the step.
			    if (runLeft(3, 184)) {
				    setHeroAnimation(1, 5);
				    setHeroAnimation(2, 5);
					setHeroAnimation(3, 5);
					step = 1;
				}
				break;
			
			case 1:
			    if (playDialogue(g))
					step = 2;
				break;
			
			case 2:
			    if (transition.fadeOut(g)) {
				    // switchScreen(6, 1) is called on every frame in which fadeOut returns true,
				    // since step stays at 2.
				    game.switchScreen(6, 1);
				}
				break;
		}
	}
	
    private void initStage8() {
		int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};

		// The first portrait is written inline, while the other two come from variables; the
		// values match initStage1.
		setPortraits(
			new String[] {"1", "2", "3"},
            new int[][] {
                {117, 206, -80, 75, 37, 75, 62, 51, 4},
                portrait2,
                portrait3
            }
		);
        
        game.session.party.setup(3, 2);
        
        setDialogue(loadDialogue(45, 1));
        
        setCamera(0, 0);
        placeHero(1, 138, 153, 4);
        placeHero(2, 106, 153, 4);
		placeHero(3, 123, 185, 5);
        setHeroVisible(1, true);
        setHeroVisible(2, true);
        setHeroVisible(3, true);
    }
    
    private void updateStage8(Graphics g) {
		switch (step) {
			case 0:
				if (eventIndex == 3)
				    step = 1;
				else
				    playDialogue(g);
				break;
			
			case 1:
			    // Hero 3 is hidden only after it has run right to 390.
			    if (runRight(3, 390)) {
					setHeroVisible(3, false);
					step = 2;
				}
				break;
			
			case 2:
			    if (eventIndex == 4) {
					step = 3;
				} else
				    playDialogue(g);
				break;
			
			case 3:
			    if (hasTimedOut(10)) {
				    setHeroAnimation(2, 7);
				    step = 4;
				}
				break;
			
			case 4:
			    if (eventIndex == 6) {
					setHeroAnimation(1, 6);
					step = 5;
				} else
				    playDialogue(g);
				break;
			
			case 5:
			    if (playDialogue(g))
				    step = 6;
				break;
			
			case 6:
			    if (transition.fadeOut(g)) {
					game.stageDone = true;
					// party.reset(3) and hero 1's animation are applied again on each frame in
					// which the fade returns true, because step stays at 6.
					game.session.party.reset(3);
					setHeroAnimation(1, 4);
				}
				break;
		}
	}
    
    private void initStage9() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int[] portrait2 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
		
		setPortraits(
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
    
    private void updateStage9(Graphics g) {
        switch (step) {
            // scene change while the screen is faded out
            case -9:
                if (eventIndex == 34) {
                    setActorVisible(3, false);
                    placeActor(0, 492, 445, 5);
                    placeActor(1, 470, 455, 5);
                    step = 10;
                    game.menuHidden = false;
                } else
                    playDialogue(g);
                break;
            
            case 0:
                if (eventIndex == 10)
                    step = 1;
                else
                    playDialogue(g);
                break;
            
            case 1:
                // Actor 3 walks down to 468 here and later walks again to 492 in step 6.
                if (walkDown(3, 468)) {
                    setActorAnimation(3, 7);
                    step = 2;
                }
                break;
            
            case 2:
                if (eventIndex == 18)
                    step = 3;
                else
                    playDialogue(g);
                break;
            
            case 3:
                if (walkDown(2, 620)) {
                    setActorAnimation(2, 7);
                    step = 4;
                }
                break;
            
            case 4:
                if (eventIndex == 19) {
                    step = 5;
                    setActorAnimation(3, 4);
                } else
                    playDialogue(g);
                break;
			
			case 5:
			    if (eventIndex == 21)
				    step = 6;
				else
                    playDialogue(g);
				break;
			
			case 6:
			    if (walkDown(3, 492)) {
				    setActorAnimation(3, 5);
				    step = 7;
			    }
				break;
			
			case 7:
			    if (hasTimedOut(20))
				    step = 8;
				break;
            
            case 8:
                if (eventIndex == 33) {
                    step = 9;
                } else
                    playDialogue(g);
                break;
                
            case 9:
                if (transition.fadeOut(g)) {
                    // Hiding the menu here, rather than in step -9, keeps it hidden for the whole
                    // time the screen is dark.
                    game.menuHidden = true;
                    step = -9;
                }
                break;
                
            case 10:
                if (transition.fadeIn(g))
                    step = 11;
                break;
            
            case 11:
			    if (eventIndex == 35) {
				    setHeroAnimation(1, 6);
				    step = 12;
			    } else
                    playDialogue(g);
                break;
            
            case 12:
			    if (eventIndex == 36) {
				    setHeroAnimation(2, 7);
				    step = 13;
			    } else
                    playDialogue(g);
			    break;
			
            case 13:
			    if (eventIndex == 41) {
                    setHeroAnimation(2, 4);
				    setHeroAnimation(1, 4);
				    step = 14;
			    } else
                    playDialogue(g);
			    break;
                
            case 14:
			    if (eventIndex == 57)
				    step = 15;
				else
                    playDialogue(g);
			    break;
            
            case 15:
			    // Actors 0 and 1 walk together toward 620, and only actor 1's arrival hides both.
			    // If actor 0 is still short of 620, it is hidden where it stands.
			    walkDown(0, 620);
				if (walkDown(1, 620)) {
					setActorVisible(0, false);
					setActorVisible(1, false);
					setHeroAnimation(2, 7);
				    step = 16;
				}
			    break;
            
            case 16:
			    if (eventIndex == 58) {
					setHeroAnimation(1, 6);
					step = 17;
				} else
                    playDialogue(g);
			    break;
            
            case 17:
                if (playDialogue(g))
                    step = 18;
                break;
            
            case 18:
                if (transition.fadeOut(g)) {
                    // Hero 1 is set back to animation 4, the same reset that updateStage8 does
                    // after its fade.
                    setHeroAnimation(1, 4);
                    game.stageDone = true;
                }
                break;
		}
    }
    
    private void initStage10() {
		int[] portrait = new int[] {117, 206, -80, 75, 37, 75, 62, 51, 4};
		int[] portrait2 = new int[] {105, 206, -90, 73, 15, 73, 59, 48, 4};
		int[] portrait3 = new int[] {131, 206, -92, 81, 39, 81, 56, 44, 4};
		
		setPortraits(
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
        
        // This stage has the same hero layout as initStage9, followed by prepareScene as in
        // initStage7.
        prepareScene();
    }
    
    private void updateStage10(Graphics g) {
        // Runs before the switch, so it applies only on frames that begin at step 1. Each such
        // frame calls shiftActor(0, -4) and, whenever that returns true, shiftActor(0, 4) in the
        // same frame. Because step 0 sets step to 1 inside the switch, the first shift comes one
        // frame later.
        if (step == 1 && shiftActor(0, -4))
            shiftActor(0, 4);
        
        switch (step) {
            case 0:
                if (eventIndex == 12)
                    step = 1;
                else
                    playDialogue(g);
                break;
                
            case 1:
                if (eventIndex == 13)
                    step = 2;
                else
                    playDialogue(g);
                break;
                
            case 2:
                // shiftActor(0, 0) is called once as step 1's shifting ends, and then the step
                // advances in the same frame.
                shiftActor(0, 0);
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
                if (runDown(3, 100)) {
                    setHeroAnimation(3, 7);
                    step = 5;
                }
                break;
                
            case 5:
                if (eventIndex == 16) {
                    // Actor 0's animation is set here through game.extras.actors[0].sprite, while
                    // the other stages use setActorAnimation.
                    game.extras.actors[0].sprite.setAnimation(6);
                    step = 6;
                } else
                    playDialogue(g);
                break;
                
            case 6:
                if (eventIndex == 18)
                    step = 7;
                else
                    playDialogue(g);
                break;
            
            case 7:
                if (transition.fadeOut(g))
                    step = 8;
                break;
            
            case 8:
                // step is not advanced after the intro, so switchScreen(15, 1) repeats on every
                // frame in which playIntro returns true.
                if (playIntro(g))
                    game.switchScreen(15, 1);
                break;
        }
    }
}
