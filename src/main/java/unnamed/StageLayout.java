/*
 * Places story objects on the current map and sets or clears the game's stage-done flag according
 * to story progress. onExit switches on game.mapId to one enterStageN method. That method tests
 * StoryProgress values in else-if chains and hands four-int rows to game.spawnObjects, sometimes
 * followed by game.setupObjects(b, bg) for rows whose position is given as -1, -1. It also hides
 * NPC sprites by index, registers progress-keyed pairs with setupObjects(b, s, "/other/tan"), and
 * sets the flag true for chosen values. onEnter switches on the same mapId to an exitStageN
 * method, which reads the "shijian" event code and clears the flag when code and progress agree;
 * the cleared values are usually those a map registers in s.
 */
package unnamed;

/**
 * Lays out one stage of the game, chosen by game.mapId. The story progress values pick which
 * objects are spawned and where. The same values decide whether the stage-done flag is set on layout
 * or cleared afterward. The only state kept here is game.
 */
public final class StageLayout extends StageBase {

    /**
     * Read on every call rather than copied, so assigning a different Game to this public field
     * redirects every later layout and clear. If it is null, onExit and onEnter throw
     * NullPointerException when they read game.mapId.
     */
    public Game game;

    /**
     * Store g before onExit or onEnter is called; both read game.mapId at once.
     */
    public StageLayout(Game g) {
        // g is stored without any check, so a null g does not fail here; it fails later, at the
        // first read of game.mapId.
        game = g;
    }

    /**
     * 按当前面板布置场景物件
     */
    @Override
    public final void onExit() {
        // Each mapId that has a case runs exactly one layout method. Values 3, 12 and 24, and
        // anything outside 1–28, match no case and leave the scene as it is. A new map needs a
        // case here, and also one in onEnter if its flag must later be cleared.
        switch (game.mapId) {
            case 1:
                enterStage1();
                break;
            case 2:
                enterStage2();
                break;

            case 4: //第4面板
                enterStage4();
                break;
            case 5: //第5面板
                enterStage5();
                break;
            case 6: //第6面板
                enterStage6();
                break;
            case 7: //第7面板
                enterStage7();
                break;
            case 8: //第8面板
                enterStage8();
                break;
            case 9: //第9面板
                enterStage9();
                break;
            case 10: //第10面板
                enterStage10();
                break;
            case 11: //第11面板
                enterStage11();
                break;
            case 13: //第13面板
                enterStage13();
                break;
            case 14: //第14面板
                enterStage14();
                break;
            case 15: //第15面板
                enterStage15();
                break;
            case 16: //第16面板
                enterStage16();
                break;
            case 17: //第17面板
                enterStage17();
                break;
            case 18: //第18面板
                enterStage18();
                break;
            case 19: //第19面板
                enterStage19();
                break;
            case 20: //第20面板
                enterStage20();
                break;
            case 21: //第21面板
                enterStage21();
                break;
            case 22: //第22面板
                enterStage22();
                break;
            case 23: //第23面板
                enterStage23();
                break;
            case 25: //第25面板
                enterStage25();
                break;
            case 26: //第26面板
                enterStage26();
                break;
            case 27: //第27面板
                enterStage27();
                break;
            case 28: //第28面板
                enterStage28();
                break;
        }
    }

    /**
     * 按 shijian 的值处理当前面板
     */
    @Override
    public final void onEnter() {
        // Maps 3, 5, 7, 8, 10, 11, 12, 15, 17 and 24 have no case here, and case 2 is an empty
        // branch. For all of these, a flag that the layout set to true is not cleared by this
        // class. For example, with mapId 5 and progress 10, enterStage5 sets the flag and this
        // switch then does nothing.
        switch (game.mapId) {
            case 1:
                exitStage1();
                break;
            case 2:
                break;
            case 4: //第4面板
                exitStage4();
                break;

            case 6: //第6面板
                exitStage6();
                break;
            case 9: //第9面板
                exitStage9();
                break;

            case 13: //第13面板
                exitStage13();
                break;
            case 14: //第14面板
                exitStage14();
                break;
            case 16: //第16面板
                exitStage16();
                break;

            case 18: //第18面板
                exitStage18();
                break;
            case 19:
                exitStage19();
                break;
            case 20:
                exitStage20();
                break;

            case 21:
                exitStage21();
                break;
            case 22:
                exitStage22();
                break;
            case 23:
                exitStage23();
                break;

            case 25:
                exitStage25();
                break;
            case 26:
                exitStage26();
                break;
            case 27:
                exitStage27();
                break;

            case 28:
                exitStage28();
                break;
        }
    }

    /**
     * Only progress 214 spawns anything on map 27. Because 214 is also the single registered value
     * in s, this method never sets the done flag; exitStage27 clears it when event code 2 arrives
     * at that progress.
     */
    private void enterStage27() {
        if (StoryProgress.matches(214)) {
            // Each row holds four ints: a leading value, two position values and a trailing value.
            // The six rows form two columns at 345 and 371, and their second value steps from 635
            // through 610 to 580.
            int[][] note = {
                    {6, 345, 635, 4},
                    {6, 371, 635, 4},
                    {23, 345, 610, 4},
                    {23, 371, 610, 4},
                    {10, 345, 580, 4},
                    {10, 371, 580, 4}
            };
            game.spawnObjects(note);
            // Hides story NPC sprites 0 to 5 after the spawn call. The bound 6 is a literal equal
            // to note's row count, not note.length, so it does not follow edits to the table.
            for (int i = 0; i < 6; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        }
        // s and b are parallel arrays. s[i] is a progress value and b[i] the single pair
        // registered for it under "/other/tan", so both must keep the same length and order. The
        // call runs on every layout of map 27, whichever branch above matched.
        int[] s = {214};
        int[][] b = {
                {250, 768}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage27() {
        // Only event code 2 at progress 214 clears the flag. Any other code, or code 2 at another
        // progress, falls through and leaves the flag as the layout left it.
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(214)) {
                    game.setStageDone(false);
                }
                break;
        }
    }

    /**
     * Map 16 has four spawning branches. Progress 58, 60 and 62 spawn rows at -1, -1 and then
     * position them through setupObjects(b, bg); progress 22 gives explicit positions for all
     * eleven rows instead.
     */
    private void enterStage16() {
        if (StoryProgress.matches(58)) {
            // Rows with -1 in both position slots carry no position of their own. The b table that
            // follows has one row per note row, numbered 0–4 in its first column for these five
            // rows, and supplies the pairs.
            int[][] note = {
                    {15, -1, -1, 7},
                    {5, -1, -1, 6},
                    {100, -1, -1, 5},
                    {101, -1, -1, 5},
                    {103, -1, -1, 5},
            };
            game.spawnObjects(note);
            // After the leading index, each b row lists coordinate pairs. Here every row lists one
            // pair, so row 4's pair is (134, 194).
            int[][] b = {
                    {0, 120, 137},
                    {1, 147, 137},
                    {2, 151, 208},
                    {3, 117, 208},
                    {4, 134, 194}
            };
            // bg has one row per b row, each with one entry per pair. new boolean[1] is {false},
            // so rows 0 and 1 get true and rows 2 to 4 get false.
            boolean[][] bg = {
                    {true},
                    {true},
                    new boolean[1],
                    new boolean[1],
                    new boolean[1]
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(60)) {
            // Three rows, positioned by b just below at 117, 144 and 132; only the third row's bg
            // entry is false.
            int[][] note = {
                    {15, -1, -1, 4},
                    {5, -1, -1, 4},
                    {37, -1, -1, 4},
            };
            game.spawnObjects(note);
            int[][] b = {
                    {0, 117, 137},
                    {1, 144, 137},
                    {2, 132, 160}
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    new boolean[1]
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(62)) {
            int[][] note = {
                    {15, -1, -1, 4},
                    {5, -1, -1, 4},
                    {37, -1, -1, 4},
                    {103, -1, -1, 5},
                    {102, -1, -1, 5},
                    {8, -1, -1, 5},
                    {6, -1, -1, 5},
                    {100, -1, -1, 5},
                    {101, -1, -1, 5},
            };
            game.spawnObjects(note);
            // Row 6 lists six pairs: (74,230), (194,230), (94,242), (174,242), (114,254) and
            // (154,254). Its bg row is new boolean[6], six false entries that match it pair for
            // pair. Every other row lists one pair.
            int[][] b = {
                    {0, 118, 137},
                    {1, 145, 137},
                    {2, 132, 160},
                    {3, 132, 194},
                    {4, 132, 230},
                    {5, 132, 260},
                    {6, 74, 230, 194, 230, 94, 242, 174, 242, 114, 254, 154, 254},
                    {7, 149, 208},
                    {8, 115, 208},
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    {true},
                    {true},
                    new boolean[1],
                    new boolean[1],
                    new boolean[6],
                    {true},
                    {true},
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(22)) {
            // All eleven rows here carry their own positions, so no setupObjects(b, bg) call
            // follows in this branch.
            int[][] note = {
                    {15, 180, 144, 4},
                    {5, 208, 132, 4},
                    {1, 152, 132, 4},
                    {1, 152, 180, 5},
                    {1, 208, 180, 5},
                    {1, 120, 200, 5},
                    {36, 180, 200, 5},
                    {1, 240, 200, 5},
                    {36, 152, 220, 5},
                    {36, 208, 220, 5},
                    {16, 180, 260, 5}
            };
            game.spawnObjects(note);
            // Reaches sprites[10] directly, so storyNpcs.sprites must hold at least eleven entries
            // at this point or an ArrayIndexOutOfBoundsException is thrown.
            game.storyNpcs.sprites[10].visible = false;
        }
        // The flag is set for 60, 62 and 22 but not for 58, which is the value registered in s
        // below; exitStage16 clears it for 58 on event 1.
        if (StoryProgress.matches(60)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(62)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(22)) {
            game.setStageDone(true);
        }
        // 58 is registered at (178, 282) on every layout of map 16, including when progress is 60,
        // 62 or 22.
        int[] s = {58};
        int[][] b = {
                {178, 282}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage16() {
        // Event code 1 at progress 58 clears the flag. Any other code, or code 1 at another
        // progress, leaves it unchanged.
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(58)) {
                    game.setStageDone(false);
                }
                break;
        }
    }

    /**
     * Map 15 has six spawning branches, and every one of those progress values also sets the flag
     * in the chain further down. onEnter has no case for map 15, so nothing in this class clears
     * that flag afterward.
     */
    private void enterStage15() {
        if (StoryProgress.matches(90)) {
            int[][] note = {
                    {10, -1, -1, 4},
                    {6, -1, -1, 4},
                    {23, -1, -1, 5},
                    {12, -1, -1, 4},
            };
            game.spawnObjects(note);
            // Row 0 lists two pairs, rows 1 and 2 list four each, and row 3 lists one. bg mirrors
            // these counts with 2, 4, 4 and 1 entries; row 3's entry is false and all others are
            // true.
            int b[][] = {
                    {0, 331, 105, 366, 105},
                    {1, 276, 155, 311, 155, 386, 155, 421, 155},
                    {2, 276, 220, 311, 220, 386, 220, 421, 220},
                    {3, 350, 180}
            };
            boolean[][] bg = {
                    {true, true},
                    {true, true, true, true},
                    {true, true, true, true},
                    new boolean[1]
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(94)) {
            int[][] note = {
                    {10, -1, -1, 4},
                    {12, -1, -1, 4},
                    {6, -1, -1, 9},
                    {23, -1, -1, 9}
            };
            game.spawnObjects(note);
            // Rows 2 and 3 each list three pairs, and every bg entry in this branch is true.
            int b[][] = {
                    {0, 330, 140, 370, 140},
                    {1, 350, 160},
                    {2, 395, 260, 420, 180, 255, 200},
                    {3, 300, 240, 270, 150, 435, 230}
            };
            boolean[][] bg = {
                    {true, true},
                    {true},
                    {true, true, true},
                    {true, true, true}
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(96)) {
            // The note differs from the 94 branch only in its first row ({23, -1, -1, 8} instead
            // of {10, -1, -1, 4}). b differs only in row 0's first pair, (330, 120) instead of
            // (330, 140); bg is identical.
            int[][] note = {
                    {23, -1, -1, 8},
                    {12, -1, -1, 4},
                    {6, -1, -1, 9},
                    {23, -1, -1, 9}
            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 330, 120, 370, 140},
                    {1, 350, 160},
                    {2, 395, 260, 420, 180, 255, 200},
                    {3, 300, 240, 270, 150, 435, 230}
            };
            boolean[][] bg = {
                    {true, true},
                    {true},
                    {true, true, true},
                    {true, true, true}
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(136)) {
            // Two rows at 332 and 362 with 0 as the second position value. The 138 branch keeps
            // those two first values at 160 and adds two 23-rows.
            int[][] note = {
                    {36, 332, 0, 4},
                    {36, 362, 0, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(138)) {
            int[][] note = {
                    {36, 332, 160, 4},
                    {36, 362, 160, 4},
                    {23, 322, 218, 5},
                    {23, 367, 218, 5},
            };
            game.spawnObjects(note);
            // Hides sprites 2 and 3 individually; the 136 branch hides none.
            game.storyNpcs.setSpriteVisible(2, false);
            game.storyNpcs.setSpriteVisible(3, false);
        } else if (StoryProgress.matches(56)) {
            int[][] note = {
                    {102, 370, 479, 4},
                    {23, 352, 454, 4},
                    {23, 387, 454, 4},
            };
            game.spawnObjects(note);
        }
        // Any of the six spawning values sets the flag. Every branch does the same thing, so the
        // order of the tests does not change the result.
        if (StoryProgress.matches(94)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(96)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(90)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(136)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(138)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(56)) {
            game.setStageDone(true);
        }
        // 88 and 124 share the pair (426, 0), and b repeats it so that each s entry has its own
        // row; neither value spawns anything on this map.
        int[] s = {88, 124};
        int[][] b = {
                {426, 0},
                {426, 0}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    /**
     * Progress 108 and 110 spawn the same four rows, with 108 adding a {104, ...} row at the
     * front. Only 110 sets the flag: 108 is the registered value, and exitStage13 clears it on
     * event 1.
     */
    private void enterStage13() {
        if (StoryProgress.matches(108)) {
            int[][] note = {
                    {104, 226, 520, 6},
                    {5, 196, 536, 7},
                    {15, 196, 505, 7},
                    {23, 285, 472, 9},
                    {23, 285, 577, 8},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(110)) {
            int[][] note = {
                    {5, 196, 536, 7},
                    {15, 196, 505, 7},
                    {23, 285, 472, 9},
                    {23, 285, 577, 8},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(170)) {
            int[][] note = {
                    {23, 665, 488, 4},
                    {23, 665, 564, 4},
            };
            game.spawnObjects(note);
            // 170 hides sprites 0 and 1, 234 hides sprites 0 to 3, and 236 hides none.
            game.storyNpcs.setSpriteVisible(0, false);
            game.storyNpcs.setSpriteVisible(1, false);
        } else if (StoryProgress.matches(234)) {
            int[][] note = {
                    {104, 753, 504, 5},
                    {35, 590, 364, 4},
                    {6, 569, 334, 4},
                    {6, 602, 334, 4},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 4; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(236)) {
            int[][] note = {
                    {35, 590, 504, 4},
                    {6, 554, 474, 4},
                    {6, 602, 474, 4}
            };
            game.spawnObjects(note);
        }
        // The flag is set for 110, 170, 234, 236 and 106. Progress 106 sets it without spawning
        // anything in this method.
        if (StoryProgress.matches(110)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(170)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(234)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(236)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(106)) {
            game.setStageDone(true);
        }

        // 108 is registered at (348, 465) on every layout of map 13.
        int[] s = {108};
        int[][] b = {
                {348, 465}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage13() {
        // Only event code 1 at progress 108 clears the flag; every other combination leaves it
        // unchanged.
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(108)) {
                    game.setStageDone(false);
                }
                break;
        }
    }

    /**
     * On map 10, only progress 156 spawns two rows and sets the flag. There is no s registration,
     * and onEnter has no case for map 10.
     */
    private void enterStage10() {
        if (StoryProgress.matches(156)) {
            int[][] note = {
                    {100, 160, 163, 5},
                    {31, 135, 163, 5},
            };
            game.spawnObjects(note);
        }
        // Tests 156 a second time instead of setting the flag inside the block above; both places
        // run under the same condition.
        if (StoryProgress.matches(156)) {
            game.setStageDone(true);
        }
    }

    /**
     * Progress 124 and 126 spawn three rows each, differing only in the 23-rows' second values
     * (130 against 126 and 122). 124 also hides sprites 0 to 2. The flag is set for those two
     * values and also for 88 and 92, which spawn nothing. No s array is registered, and onEnter
     * has no case for map 17.
     */
    private void enterStage17() {
        if (StoryProgress.matches(124)) {
            int[][] note = {
                    {23, 94, 130, 4},
                    {6, 110, 150, 4},
                    {23, 130, 130, 4},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 3; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(126)) {
            int[][] note = {
                    {23, 94, 126, 4},
                    {6, 110, 150, 4},
                    {23, 130, 122, 4},
            };
            game.spawnObjects(note);
        }
        if (StoryProgress.matches(88)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(92)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(124)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(126)) {
            game.setStageDone(true);
        }
    }

    /**
     * Eight progress values each spawn a full table, and the chain further down sets the flag for
     * all eight. onEnter has no case for map 11. The first three rows, {31, 132, 116}, {19, 88,
     * 90} and {19, 176, 90}, recur unchanged in every branch.
     */
    private void enterStage11() {
        if (StoryProgress.matches(74)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {35, 163, 147, 4},
                    {23, 82, 198, 7},
                    {8, 101, 147, 4},
                    {34, 117, 391, 5},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(80)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {6, 101, 147, 4},
                    {35, 163, 147, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(100)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {8, 101, 147, 4},
                    {34, 163, 147, 4},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6},
                    {4, 132, 207, 4}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(132)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {8, 101, 147, 4},
                    {34, 163, 147, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(134)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(158)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(903)) {
            // The 903 table has none of the four 23-rows at 82 and 182 used by most branches;
            // instead it has a group whose second position values run from 365 to 410.
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {33, 132, 390, 5},
                    {6, 109, 410, 4},
                    {6, 155, 410, 4},
                    {3, 132, 365, 5},
                    {6, 101, 147, 4}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(248)) {
            int[][] note = {
                    {31, 132, 116, 4},
                    {19, 88, 90, 4},
                    {19, 176, 90, 4},
                    {6, 101, 147, 4},
                    {35, 163, 147, 4},
                    {23, 82, 198, 7},
                    {23, 82, 245, 7},
                    {23, 182, 198, 6},
                    {23, 182, 245, 6},
                    {19, 132, 194, 4}
            };
            game.spawnObjects(note);
        }

        // Each branch only sets true, so a value listed here sets the flag no matter where it sits
        // in the chain.
        if (StoryProgress.matches(74)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(80)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(100)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(132)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(134)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(158)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(903)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(248)) {
            game.setStageDone(true);
        }
    }

    /**
     * Progress 192 and 194 spawn the same three rows except the 6-row: (248, 164) with trailing 6,
     * against (128, 234) with trailing 5. 192 also hides sprites 0 to 2. Progress 216 spawns three
     * -1 rows that setupObjects positions.
     */
    private void enterStage26() {
        if (StoryProgress.matches(192)) {
            int[][] note = {
                    {23, 109, 264, 5},
                    {6, 248, 164, 6},
                    {10, 144, 264, 5},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 3; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(194)) {
            int[][] note = {
                    {23, 109, 264, 5},
                    {6, 128, 234, 5},
                    {10, 144, 264, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(216)) {
            int[][] note = {
                    {20, -1, -1, 6},
                    {22, -1, -1, 6},
                    {6, -1, -1, 6}
            };
            game.spawnObjects(note);
            // Row 2 gives eight pairs for the single note row {6, -1, -1, 6}, and bg row 2 holds
            // eight true entries to match.
            int b[][] = {
                    {0, 450, 155},
                    {1, 450, 185},
                    {2, 480, 150, 480, 190, 500, 170, 520, 150, 520, 190, 480, 165, 500, 145, 500, 185},
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    {true, true, true, true, true, true, true, true}
            };
            game.setupObjects(b, bg);
        }
        // Only 194 sets the flag. 192 and 216 are registered in s and cleared by events 3 and 4.
        // 30 is registered at (273, 97), but no case in exitStage26 tests it.
        if (StoryProgress.matches(194)) {
            game.setStageDone(true);
        }
        int[] s = {30, 192, 216};
        int[][] b = {
                {273, 97},
                {273, 102},
                {210, 95}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage26() {
        // Each return only skips the break that follows it. Nothing runs after the switch, so the
        // effect is the same as breaking.
        switch (game.getEventCode("shijian")) {
            case 3:
                if (StoryProgress.matches(192)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 4:
                if (StoryProgress.matches(216)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 50, 52 and 54 each spawn a table and each set the flag. No s array is registered,
     * and onEnter has no case for map 7.
     */
    private void enterStage7() {
        if (StoryProgress.matches(50)) {
            int[][] note = {
                    {5, 119, 151, 5},
                    {1, 140, 164, 5},
                    {1, 98, 164, 5},
                    {1, 103, 102, 4},
                    {1, 119, 114, 4},
                    {1, 136, 102, 4},
                    {100, 98, 214, 5},
                    {101, 140, 214, 5},
                    {103, 119, 196, 5},
            };
            game.spawnObjects(note);
            // Hides sprites 6, 7 and 8, starting at 6 rather than 0. The 52 branch hides only
            // sprite 6, and 54 hides none.
            for (int i = 6; i < 9; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(52)) {
            int[][] note = {
                    {5, 119, 119, 4},
                    {1, 67, 135, 5},
                    {1, 95, 102, 5},
                    {1, 127, 96, 4},
                    {1, 171, 126, 4},
                    {1, 184, 173, 4},
                    {37, 119, 205, 5}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(6, false);
        } else if (StoryProgress.matches(54)) {
            int[][] note = {
                    {5, 105, 198, 5},
                    {37, 135, 198, 5},
                    {1, 67, 132, 5},
                    {1, 95, 102, 5},
                    {1, 127, 101, 4},
                    {1, 171, 126, 4},
                    {1, 184, 173, 4},
            };
            game.spawnObjects(note);
        }

        if (StoryProgress.matches(50)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(52)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(54)) {
            game.setStageDone(true);
        }
    }

    /**
     * Nine progress values spawn on map 9. Of these, 68, 118 and 238 are registered in s and
     * cleared by exitStage9 on events 4, 5 and 6. The other six set the flag, after the
     * setupObjects call.
     */
    private void enterStage9() {
        if (StoryProgress.matches(68)) {
            int[][] note = {
                    {4, 217, 186, 5},
                    {104, 384, 270, 5},
                    {100, 272, 300, 5}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(1, false);
            game.storyNpcs.setSpriteVisible(2, false);
        } else if (StoryProgress.matches(98)) {
            int[][] note = {
                    {16, 346, 233, 7},
                    {34, 376, 233, 6}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(102)) {
            int[][] note = {
                    {104, 360, 270, 4},
                    {23, 498, 120, 4},
                    {23, 537, 120, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(104)) {
            int[][] note = {
                    {23, 498, 163, 4},
                    {23, 537, 173, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(118)) {
            int[][] note = {
                    {4, 217, 186, 4},
            };
            game.spawnObjects(note);
            // Hides a sprite through game.npcs rather than storyNpcs, so npcs must hold at least
            // one element whose sprite is non-null.
            game.npcs[0].sprite.visible = false;
        } else if (StoryProgress.matches(168)) {
            int[][] note = {
                    {104, 362, 360, 4},
                    {23, 498, 120, 4},
                    {23, 537, 120, 4},
                    {37, 362, 360, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(172)) {
            int[][] note = {
                    {6, 518, 190, 5},
                    {23, 498, 165, 4},
                    {10, 537, 165, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(174)) {
            int[][] note = {
                    {6, 512, 160, 5},
                    {23, 495, 130, 4},
                    {23, 533, 130, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(238)) {
            int[][] note = {
                    {4, 360, 615, 4},
                    {104, 340, 615, 4},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
            game.storyNpcs.setSpriteVisible(1, false);
        }
        // 68 and 118 share the pair (352, 375), and 238 is registered at (350, 660).
        int[] s = {68, 118, 238};
        int[][] b = {
                {352, 375},
                {352, 375},
                {350, 660}
        };
        game.setupObjects(b, s, "/other/tan");
        // In this method the flag is set after the registration call. The 98 test stands in its
        // own if, so it and the following chain are both evaluated on every layout.
        if (StoryProgress.matches(98)) {
            game.setStageDone(true);
        }
        if (StoryProgress.matches(102)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(104)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(168)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(172)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(174)) {
            game.setStageDone(true);
        }
    }

    private void exitStage9() {
        // Each code clears only at its matching progress: 4 with 68, 5 with 118 and 6 with 238.
        // For example, code 5 at progress 68 leaves the flag unchanged.
        switch (game.getEventCode("shijian")) {
            case 4:
                if (StoryProgress.matches(68)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 5:
                if (StoryProgress.matches(118)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 6:
                if (StoryProgress.matches(238)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 146 and 148 each spawn three 36-rows, and 146 also hides sprites 0 to 2. 146 is the
     * registered value, so only 148, and 144 (which spawns nothing), set the flag.
     */
    private void enterStage23() {
        if (StoryProgress.matches(146)) {
            int[][] note = {
                    {36, 536, 130, 4},
                    {36, 522, 150, 4},
                    {36, 508, 130, 4},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 3; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(148)) {
            int[][] note = {
                    {36, 563, 152, 4},
                    {36, 518, 204, 4},
                    {36, 474, 155, 4},
            };
            game.spawnObjects(note);
        }
        int[] s = {146};
        int[][] b = {
                {366, 100}
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(144)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(148)) {
            game.setStageDone(true);
        }
    }

    private void exitStage23() {
        // Event code 2 at progress 146 clears the flag; every other combination leaves it
        // unchanged.
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(146)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 150 and 152 place a 15-row and a 16-row at 150 and 112, with trailing values 6 and
     * 7 for 150 and 4 and 4 for 152. Progress 154 keeps only the 16-row, at 136. 152 and 154 set
     * the flag; 150 is registered and cleared on event 1.
     */
    private void enterStage25() {
        if (StoryProgress.matches(150)) {
            int[][] note = {
                    {15, 150, 115, 6},
                    {16, 112, 115, 7},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(152)) {
            int[][] note = {
                    {15, 150, 115, 4},
                    {16, 112, 115, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(154)) {
            int[][] note = {
                    {16, 136, 115, 4},
            };
            game.spawnObjects(note);
        }

        int[] s = {150};
        int[][] b = {
                {275, 197}
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(152)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(154)) {
            game.setStageDone(true);
        }
    }

    private void exitStage25() {
        // Only event code 1 at progress 150 clears the flag.
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(150)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 162 and 164 spawn six and seven -1 rows, position them through setupObjects and
     * hide npcs[0]'s sprite. There is no s registration, and onEnter has no case for map 8, so a
     * flag set here stays set.
     */
    private void enterStage8() {
        if (StoryProgress.matches(162)) {
            int[][] note = {
                    {3, -1, -1, 4},
                    {103, -1, -1, 5},
                    {34, -1, -1, 5},
                    {6, -1, -1, 5},
                    {23, -1, -1, 7},
                    {23, -1, -1, 6}
            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 118, 105},
                    {1, 118, 140},
                    {2, 118, 200},
                    {3, 100, 220, 140, 220},
                    {4, 62, 99, 82, 124, 62, 143},
                    {5, 174, 99, 155, 124, 174, 143}
            };
            // Rows 2 to 5 are all false here (new boolean[1], [2], [3] and [3]). In the 164 branch
            // the same rows are all true, and only its extra row 6 is false.
            boolean[][] bg = {
                    {true},
                    {true},
                    new boolean[1],
                    new boolean[2],
                    new boolean[3],
                    new boolean[3]
            };
            game.setupObjects(b, bg);
            game.npcs[0].sprite.visible = false;
        } else if (StoryProgress.matches(164)) {
            int[][] note = {
                    {3, -1, -1, 4},
                    {103, -1, -1, 4},
                    {34, -1, -1, 5},
                    {6, -1, -1, 9},
                    {23, -1, -1, 7},
                    {23, -1, -1, 6},
                    {31, -1, -1, 5}
            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 118, 105},
                    {1, 118, 140},
                    {2, 118, 200},
                    {3, 90, 223, 140, 220},
                    {4, 62, 99, 82, 124, 62, 143},
                    {5, 174, 99, 155, 124, 174, 143},
                    {6, 118, 255}
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    {true},
                    {true, true},
                    {true, true, true},
                    {true, true, true},
                    new boolean[1]
            };
            game.setupObjects(b, bg);
            game.npcs[0].sprite.visible = false;
        }
        if (StoryProgress.matches(162)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(164)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(901) && SkillBook.hasTypeThreeSkill(106, true)) {
            game.setStageDone(true);
        }
    }

    /**
     * Progress 112, 182, 184 and 180 spawn tables. 112 and 182 are registered and cleared on
     * events 2 and 5. 184 and 180 set the flag, and 116 sets it without spawning. 120 and -98
     * spawn nothing; they are registered and cleared together on event 6.
     */
    private void enterStage18() {
        if (StoryProgress.matches(112)) {
            int[][] note = {
                    {101, 280, 660, 4},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
        } else if (StoryProgress.matches(182)) {
            int[][] note = {
                    {9, 295, 665, 4},
                    {6, 275, 650, 4},
                    {6, 310, 650, 4},

            };
            game.spawnObjects(note);
            for (int i = 0; i < 3; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(184)) {
            int[][] note = {
                    {9, 295, 665, 4},
                    {6, 270, 658, 4},
                    {6, 305, 655, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(180)) {
            int[][] note = {
                    {6, 220, 275, 4},
                    {23, 280, 200, 4},
                    {6, 280, 310, 4},
                    {6, 380, 230, 4},
                    {23, 337, 200, 4},
                    {102, 320, 220, 6},
            };
            game.spawnObjects(note);
        }
        // -98 is passed like any other progress value. b rows 1 and 3 are equal, so 120 and -98
        // both register at (303, 674).
        int[] s = {112, 120, 182, -98};
        int[][] b = {
                {212, 794},
                {303, 674},
                {193, 779},
                {303, 674}
        };
        game.setupObjects(b, s, "/other/tan");

        if (StoryProgress.matches(116)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(184)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(180)) {
            game.setStageDone(true);
        }
    }

    private void exitStage18() {
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(112)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 5:
                if (StoryProgress.matches(182)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 6:
                // Either value clears the flag. matches(-98) is evaluated only when the 120 test
                // fails.
                if (StoryProgress.matches(120) || StoryProgress.matches(-98)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 200 and 202 spawn the same two rows, and 200 also hides sprite 1. 200 is the
     * registered value and is cleared on event 2, while 202 sets the flag.
     */
    private void enterStage20() {
        if (StoryProgress.matches(200)) {
            int[][] note = {
                    {8, 445, 253, 4},
                    {28, 473, 248, 4},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(1, false);
        } else if (StoryProgress.matches(202)) {
            int[][] note = {
                    {8, 445, 253, 4},
                    {28, 473, 248, 4},
            };
            game.spawnObjects(note);
        }
        int[] s = {200};
        int[][] b = {
                {560, 115}
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(202)) {
            game.setStageDone(true);
        }
    }

    private void exitStage20() {
        // Only event code 2 at progress 200 clears the flag.
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(200)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 196, 198 and 204 spawn with explicit positions. 210 and 212 spawn seven -1 rows
     * each and position them through setupObjects. The flag is set for 204, 212 and 198; 196 and
     * 210 are registered and cleared on events 2 and 3.
     */
    private void enterStage21() {
        if (StoryProgress.matches(196)) {
            int[][] note = {
                    {12, 180, 350, 4},
                    {35, 180, 392, 5},
                    {22, 200, 330, 4},
                    {6, 160, 330, 10},
                    {6, 160, 407, 5},
                    {6, 205, 407, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(198)) {
            int[][] note = {
                    {35, 180, 392, 5},
                    {6, 160, 420, 10},
                    {6, 205, 420, 9}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(204)) {
            int[][] note = {
                    {102, 203, 370, 5},
                    {32, 182, 350, 4},
                    {35, 161, 370, 5},
                    {23, 140, 390, 5},
                    {23, 182, 390, 5},
                    {23, 224, 390, 5},
                    {6, 161, 415, 5},
                    {6, 203, 415, 5},
                    {104, 210, 550, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(210)) {
            int[][] note = {
                    {32, -1, -1, 4},
                    {14, -1, -1, 5},
                    {6, -1, -1, 5},
                    {8, -1, -1, 4},
                    {35, -1, -1, 4},
                    {6, -1, -1, 10},
                    {23, -1, -1, 8},
            };
            game.spawnObjects(note);
            // Rows 2, 5 and 6 each list two pairs, and every bg entry in this branch is true.
            int b[][] = {
                    {0, 182, 340},
                    {1, 182, 385},
                    {2, 160, 405, 203, 405},
                    {3, 203, 330},
                    {4, 160, 330},
                    {5, 280, 330, 117, 340},
                    {6, 110, 380, 253, 380}
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    {true, true},
                    {true},
                    {true},
                    {true, true},
                    {true, true}
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(212)) {
            // The note differs from the 210 branch only in row 2's trailing value, 9 instead of 5.
            int[][] note = {
                    {32, -1, -1, 4},
                    {14, -1, -1, 5},
                    {6, -1, -1, 9},
                    {8, -1, -1, 4},
                    {35, -1, -1, 4},
                    {6, -1, -1, 10},
                    {23, -1, -1, 8},
            };
            game.spawnObjects(note);
            // The b table differs from 210's in row 1, with second value 383, and row 2, whose
            // pairs move to 148 and 215 at 415; the bg table is identical.
            int b[][] = {
                    {0, 182, 340},
                    {1, 182, 383},
                    {2, 148, 415, 215, 415},
                    {3, 203, 330},
                    {4, 160, 330},
                    {5, 280, 330, 117, 340},
                    {6, 110, 380, 253, 380}
            };
            boolean[][] bg = {
                    {true},
                    {true},
                    {true, true},
                    {true},
                    {true},
                    {true, true},
                    {true, true}
            };
            game.setupObjects(b, bg);
        }
        // s lists 210 before 196, so b's first row (190, 425) belongs to 210 and its second row
        // (335, 270) to 196.
        int[] s = {210, 196};
        int[][] b = {
                {190, 425},
                {335, 270},
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(204)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(212)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(198)) {
            game.setStageDone(true);
        }
    }

    private void exitStage21() {
        // Event code 2 clears only at 196, and code 3 only at 210; a mismatched pair leaves the
        // flag unchanged.
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(196)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 3:
                if (StoryProgress.matches(210)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 206 spawns nine rows and hides sprites 0 to 3. Progress 208 spawns the same nine
     * leading values at shifted positions and sets the flag. 206 is registered and cleared on
     * event 1.
     */
    private void enterStage22() {
        if (StoryProgress.matches(206)) {
            int[][] note = {
                    {6, 162, 328, 4},
                    {6, 192, 328, 4},
                    {6, 132, 328, 4},
                    {6, 222, 328, 4},
                    {22, 181, 415, 5},
                    {6, 162, 427, 5},
                    {6, 203, 427, 5},
                    {41, 132, 401, 5},
                    {41, 225, 401, 5},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 4; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(208)) {
            int[][] note = {
                    {6, 162, 299, 4},
                    {6, 192, 299, 4},
                    {6, 132, 299, 4},
                    {6, 222, 299, 4},
                    {22, 181, 365, 5},
                    {6, 162, 405, 5},
                    {6, 209, 420, 5},
                    {41, 132, 391, 5},
                    {41, 225, 391, 5},
            };
            game.spawnObjects(note);
        }
        int[] s = {206};
        int[][] b = {
                {320, 272},
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(208)) {
            game.setStageDone(true);
        }
    }

    private void exitStage22() {
        // Only event code 1 at progress 206 clears the flag.
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(206)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 12, 20, 218 and 24 spawn tables. 24 sets the flag inside its own block. The chain
     * below sets it for 12, 20 and 218, and also for 2, 224 and 26, which spawn nothing. Of the
     * registered 46, 188 and 226, exitStage1 clears only 46, on event 4.
     */
    private void enterStage1() {
        if (StoryProgress.matches(12)) {
            int[][] note = {
                    {8, 344, 140, 7},
                    {28, 304, 140, 7},

            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
            game.storyNpcs.setSpriteVisible(1, false);
        } else if (StoryProgress.matches(20)) {
            int[][] note = {
                    {102, 299, 132, 7},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(218)) {
            int[][] note = {
                    {8, 299, 143, 7},
                    {34, 330, 143, 6}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
            game.storyNpcs.setSpriteVisible(1, false);
        } else if (StoryProgress.matches(24)) {
            int[][] note = {
                    {5, 230, 400, 5},
                    {1, 258, 400, 5},
                    {36, 210, 428, 5},
                    {1, 244, 428, 5},
                    {36, 278, 428, 5},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 5; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
            // Set inside the block because 24 is not in the chain below; without this line,
            // progress 24 would leave the flag untouched.
            game.setStageDone(true);
        }
        if (StoryProgress.matches(12)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(20)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(2)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(224)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(218)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(26)) {
            game.setStageDone(true);
        }
        // 188 and 226 share the pair (387, 548), and 46 is at (237, 334).
        int[] s = {46, 188, 226};
        int[][] b = {
                {237, 334},
                {387, 548},
                {387, 548}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage1() {
        switch (game.getEventCode("shijian")) {
            case 4:
                if (StoryProgress.matches(46)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Map 4 sets the flag for 6 and 18 before anything is spawned or registered. 240 spawns one
     * row, is registered at (150, 185) and is cleared on event 2.
     */
    private void enterStage4() {
        if (StoryProgress.matches(6)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(18)) {
            game.setStageDone(true);
        }
        if (StoryProgress.matches(240)) {
            int[][] note = {
                    {102, 130, 180, 4},
            };
            game.spawnObjects(note);
        }
        int[] s = {240};
        int[][] b = {
                {150, 185}
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage4() {
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(240)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Map 5 has eight spawning branches, and each value also sets the flag in the later chain,
     * which lists them in a different order. Since every branch there only sets true, the order
     * changes nothing. onEnter has no case for map 5.
     */
    private void enterStage5() {
        if (StoryProgress.matches(8)) {
            int[][] note = {
                    {11, 120, 211, 5},
                    {11, 92, 228, 5},
                    {11, 150, 228, 5},
                    {100, 120, 367, 5},
            };
            game.spawnObjects(note);
            for (int i = 0; i < 4; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(10)) {
            int[][] note = {
                    {101, 121, 186, 5}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
        } else if (StoryProgress.matches(220)) {
            int[][] note = {
                    {34, 120, 126, 5},
                    {23, 100, 146, 5},
                    {23, 140, 146, 5},
                    {23, 100, 231, 5},
                    {23, 140, 231, 5},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(3, false);
            game.storyNpcs.setSpriteVisible(4, false);
        } else if (StoryProgress.matches(222)) {
            int[][] note = {
                    {34, 120, 201, 4},
                    {23, 96, 181, 5},
                    {23, 144, 181, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(242)) {
            int[][] note = {
                    {34, 123, 125, 5},
                    {6, 83, 125, 5},
                    {6, 163, 125, 5},
                    {23, 103, 155, 5},
                    {23, 143, 155, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(244)) {
            int[][] note = {
                    {34, 123, 125, 4},
                    {8, 123, 185, 5},
                    {28, 123, 225, 5},
                    {11, 83, 225, 5},
                    {11, 103, 255, 5},
                    {11, 143, 255, 5},
                    {11, 163, 225, 5},
            };
            game.spawnObjects(note);
            // Hides sprites 1 to 6 of the seven spawned rows, leaving sprite 0 visible.
            for (int i = 1; i < 7; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(246)) {
            int[][] note = {
                    {8, 123, 185, 5},
                    {28, 123, 225, 5}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(122)) {
            int[][] note = {
                    {104, 135, 277, 5},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
        }
        if (StoryProgress.matches(10)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(222)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(244)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(246)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(8)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(122)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(220)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(242)) {
            game.setStageDone(true);
        }
    }

    /**
     * Map 2 has six spawning values, and the flag chain adds 72 and 0, which spawn nothing here.
     * onEnter's case 2 is empty, so a flag set here is never cleared by this class.
     */
    private void enterStage2() {
        if (StoryProgress.matches(42)) {
            int[][] note = {
                    {5, 128, 204, 5},
                    {1, 98, 217, 5},
                    {1, 112, 237, 5},
                    {1, 155, 217, 5},
                    {1, 142, 237, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(44)) {
            int[][] note = {
                    {1, 85, 230, 5},
                    {1, 43, 220, 5},
                    {1, 144, 241, 5},
                    {1, 183, 179, 5},
                    {1, 186, 222, 5},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(178)) {
            int[][] note = {
                    {4, 256, 204, 6},
                    {104, 276, 220, 6},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(188)) {
            int[][] note = {
                    {4, 130, 190, 4},
                    {104, 105, 190, 4},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
            game.storyNpcs.setSpriteVisible(1, false);
        } else if (StoryProgress.matches(76)) {
            int[][] note = {
                    {100, 113, 169, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(226)) {
            int[][] note = {
                    {100, 144, 164, 4},
                    {101, 113, 164, 4},
            };
            game.spawnObjects(note);
        }
        if (StoryProgress.matches(42)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(44)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(76)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(72)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(178)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(0)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(188)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(226)) {
            game.setStageDone(true);
        }
    }

    /**
     * Progress 190 spawns with explicit positions and hides sprite 2. Progress 228 spawns and is
     * the registered value cleared on event 1. Progress 230 and 232 spawn -1 rows that
     * setupObjects positions. The flag is set for 190, 230 and 232.
     */
    private void enterStage28() {
        if (StoryProgress.matches(190)) {
            int[][] note = {
                    {23, 280, 582, 5},
                    {23, 320, 582, 5},
                    {6, 160, 582, 7},
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(2, false);
        } else if (StoryProgress.matches(228)) {
            int[][] note = {
                    {102, 367, 148, 8},
                    {6, 337, 178, 4},
                    {6, 367, 178, 4},
                    {6, 397, 178, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(230)) {
            int[][] note = {
                    {6, -1, -1, 9},
                    {6, -1, -1, 10},
                    {102, -1, -1, 4},
                    {20, -1, -1, 5},
                    {6, -1, -1, 5},
            };
            game.spawnObjects(note);
            // Row 0 lists two pairs and row 4 lists four; bg gives them two and four true entries,
            // and every entry in this branch is true.
            int[][] b = {
                    {0, 327, 153, 419, 163},
                    {1, 375, 143},
                    {2, 367, 168},
                    {3, 367, 425},
                    {4, 338, 425, 398, 425, 348, 455, 383, 455},
            };
            boolean[][] bg = {
                    {true, true},
                    {true},
                    {true},
                    {true},
                    {true, true, true, true}
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(232)) {
            // Compared with the 230 note, this one drops the {102, ...} row and adds a {32, ...}
            // row.
            int[][] note = {
                    {6, -1, -1, 9},
                    {6, -1, -1, 10},
                    {20, -1, -1, 5},
                    {32, -1, -1, 5},
                    {6, -1, -1, 5},
            };
            game.spawnObjects(note);
            // b rows 1 and 4 grow to three and five pairs, and bg rows 1 and 4 grow to three and
            // five true entries to match.
            int[][] b = {
                    {0, 327, 153, 419, 163},
                    {1, 375, 143, 313, 226, 433, 251},
                    {2, 367, 221},
                    {3, 367, 435},
                    {4, 348, 455, 383, 455, 328, 475, 367, 475, 403, 475},
            };
            boolean[][] bg = {
                    {true, true},
                    {true, true, true},
                    {true},
                    {true},
                    {true, true, true, true, true}
            };
            game.setupObjects(b, bg);
        }
        int[] s = {228};
        int[][] b = {
                {265, 167},
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(190)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(230)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(232)) {
            game.setStageDone(true);
        }
    }

    private void exitStage28() {
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(228)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 140 and 142 spawn seven and six -1 rows and position them through setupObjects. 142
     * sets the flag; 140 is registered at (389, 300) and cleared on event 2.
     */
    private void enterStage14() {
        if (StoryProgress.matches(140)) {
            int[][] note = {
                    {36, -1, -1, 4},
                    {104, -1, -1, 4},
                    {5, -1, -1, 5},
                    {1, -1, -1, 5},
                    {102, -1, -1, 5},
                    {6, -1, -1, 5},
                    {6, -1, -1, 6},
            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 300, 420, 260, 420},
                    {1, 280, 435},
                    {2, 280, 470},
                    {3, 300, 490, 260, 490},
                    {4, 280, 520},
                    {5, 320, 525, 240, 525, 260, 550, 300, 550},
                    {6, 357, 462, 335, 482, 357, 500},
            };
            // Rows 4 to 6 are all false (new boolean[1], [4] and [3]). In the 142 branch the {102,
            // ...} row and the one-pair b row are dropped, and the two remaining matching rows,
            // renumbered 4 and 5, are all true.
            boolean[][] bg = {
                    {true, true},
                    {true},
                    {true},
                    {true, true},
                    new boolean[1],
                    new boolean[4],
                    new boolean[3]
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(142)) {
            int[][] note = {
                    {36, -1, -1, 4},
                    {104, -1, -1, 4},
                    {5, -1, -1, 4},
                    {1, -1, -1, 9},
                    {6, -1, -1, 5},
                    {6, -1, -1, 6},

            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 300, 420, 260, 420},
                    {1, 280, 435},
                    {2, 280, 470},
                    {3, 308, 505, 252, 505},
                    {4, 320, 525, 240, 525, 260, 550, 300, 550},
                    {5, 357, 462, 335, 482, 357, 500},
            };
            boolean[][] bg = {
                    {true, true},
                    {true},
                    {true},
                    {true, true},
                    {true, true, true, true},
                    {true, true, true}
            };
            game.setupObjects(b, bg);
        }

        int[] s = {140};
        int[][] b = {
                {389, 300},
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(142)) {
            game.setStageDone(true);
        }
    }

    private void exitStage14() {
        switch (game.getEventCode("shijian")) {
            case 2:
                if (StoryProgress.matches(140)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 48, 66, 78, 84, 86 and 160 spawn tables. The flag is set for 48, 78, 86 and 160,
     * and also for 64 and 82, which spawn nothing. 66 and 84 are registered and cleared by events
     * 4 and 5.
     */
    private void enterStage6() {
        if (StoryProgress.matches(48)) {
            int[][] note = {
                    {5, 73, 530, 5},
                    {1, 90, 553, 5},
                    {1, 55, 553, 5},
                    {104, 348, 442, 6}
            };
            game.spawnObjects(note);
            for (int i = 0; i < 4; i++) {
                game.storyNpcs.setSpriteVisible(i, false);
            }
        } else if (StoryProgress.matches(66)) {
            int[][] note = {
                    {37, 479, 130, 5}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
        } else if (StoryProgress.matches(78)) {
            int[][] note = {
                    {8, 480, 110, 4}
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(84)) {
            int[][] note = {
                    {4, 468, 490, 5},
                    {104, 493, 500, 5},
                    {34, 480, 454, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(86)) {
            int[][] note = {
                    {4, 468, 490, 5},
                    {104, 494, 500, 5},
                    {34, 494, 453, 5},
                    {8, 300, 453, 4},
            };
            game.spawnObjects(note);
        } else if (StoryProgress.matches(160)) {
            int[][] note = {
                    {103, 832, 430, 5}
            };
            game.spawnObjects(note);
            game.storyNpcs.setSpriteVisible(0, false);
        }
        if (StoryProgress.matches(48)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(64)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(78)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(82)) {
            game.setStageDone(true);
        } else if (StoryProgress.matches(86)) {
            game.setStageDone(true);
        }
        // Tested in its own if after the chain, so a match here sets the flag whatever the chain
        // did.
        if (StoryProgress.matches(160)) {
            game.setStageDone(true);
        }
        // 176 is cleared by event 7 in exitStage6. 162 is registered at (820, 115), but no case
        // there tests it.
        int[] s = {66, 84, 176, 162};
        int[][] b = {
                {470, 156},
                {470, 310},
                {474, 760},
                {820, 115},
        };
        game.setupObjects(b, s, "/other/tan");
    }

    private void exitStage6() {
        // Codes 4, 5 and 7 each clear only at their own progress value (66, 84 and 176); code 6
        // has no case.
        switch (game.getEventCode("shijian")) {
            case 4:
                if (StoryProgress.matches(66)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 5:
                if (StoryProgress.matches(84)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 7:
                if (StoryProgress.matches(176)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }

    /**
     * Progress 128 and 130 spawn eight -1 rows each and position them through setupObjects.
     * Progress 186 spawns seven rows with explicit positions and also passes a b table. Only 130
     * sets the flag; 114, 128 and 186 are registered and cleared on events 1, 2 and 3.
     */
    private void enterStage19() {
        if (StoryProgress.matches(128)) {
            int[][] note = {
                    {6, -1, -1, 4},
                    {34, -1, -1, 4},
                    {31, -1, -1, 4},
                    {15, -1, -1, 5},
                    {36, -1, -1, 5},
                    {1, -1, -1, 7},
                    {1, -1, -1, 6},
                    {6, -1, -1, 9},
            };
            game.spawnObjects(note);
            int b[][] = {
                    {0, 563, 93, 637, 93, 585, 111},
                    {1, 615, 111},
                    {2, 600, 125},
                    {3, 600, 197},
                    {4, 580, 209, 620, 209},
                    {5, 537, 135, 555, 150, 537, 162},
                    {6, 675, 135, 655, 150, 675, 162},
                    {7, 497, 200, 555, 235},
            };
            boolean[][] bg = {
                    {true, true, true},
                    {true},
                    {true},
                    {true},
                    {true, true},
                    {true, true, true},
                    {true, true, true},
                    {true, true},
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(130)) {
            int[][] note = {
                    {6, -1, -1, 4},
                    {34, -1, -1, 4},
                    {31, -1, -1, 4},
                    {15, -1, -1, 5},
                    {36, -1, -1, 9},
                    {1, -1, -1, 9},
                    {1, -1, -1, 10},
                    {6, -1, -1, 9},
            };
            game.spawnObjects(note);
            // Compared with the 128 table, rows 3 to 6 move. Rows 5 and 6 shrink from three pairs
            // to two, and bg rows 5 and 6 shrink with them.
            int b[][] = {
                    {0, 563, 93, 637, 93, 585, 111},
                    {1, 615, 111},
                    {2, 600, 125},
                    {3, 600, 201},
                    {4, 568, 200, 635, 204},
                    {5, 675, 175, 537, 175},
                    {6, 675, 135, 547, 135},
                    {7, 497, 200, 555, 235},
            };
            boolean[][] bg = {
                    {true, true, true},
                    {true},
                    {true},
                    {true},
                    {true, true},
                    {true, true},
                    {true, true},
                    {true, true},
            };
            game.setupObjects(b, bg);
        } else if (StoryProgress.matches(186)) {
            int[][] note = {
                    {33, 600, 145, 4},
                    {31, 585, 125, 4},
                    {35, 600, 107, 4},
                    {34, 615, 125, 4},
                    {6, 563, 107, 4},
                    {6, 497, 200, 9},
                    {102, 600, 180, 5},
            };
            game.spawnObjects(note);
            // The pairs in b rows 0 to 3 repeat the positions given in note. For example, row 1's
            // (585, 125) matches the {31, 585, 125, 4} row.
            int b[][] = {
                    {0, 600, 145},
                    {1, 585, 125},
                    {2, 600, 107},
                    {3, 615, 125},
                    {4, 563, 107, 637, 107},
                    {5, 548, 170, 655, 155},
                    {6, 600, 188},
            };
            boolean[][] bg = {
                    {true, true, true},
                    {true},
                    {true},
                    {true},
                    {true, true},
                    {true, true},
                    new boolean[1],
            };
            game.setupObjects(b, bg);
        }
        // 114 and 128 share the pair (700, 139), and 186 is at (730, 189).
        int[] s = {114, 128, 186};
        int[][] b = {
                {700, 139},
                {700, 139},
                {730, 189},
        };
        game.setupObjects(b, s, "/other/tan");
        if (StoryProgress.matches(130)) {
            game.setStageDone(true);
        }
    }

    private void exitStage19() {
        // Codes 1, 2 and 3 clear only at 114, 128 and 186 respectively. For example, code 2 at
        // progress 186 leaves the flag set.
        switch (game.getEventCode("shijian")) {
            case 1:
                if (StoryProgress.matches(114)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 2:
                if (StoryProgress.matches(128)) {
                    game.setStageDone(false);
                    return;
                }
                break;
            case 3:
                if (StoryProgress.matches(186)) {
                    game.setStageDone(false);
                    return;
                }
                break;
        }
    }
}
