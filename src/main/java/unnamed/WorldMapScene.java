/*
 * Builds and then drives one map screen chosen by the inherited mapId. onShow passes three strings
 * to showMessage, then calls a per-map builder that feeds hard-coded regions, exits, save points,
 * boxes, signs, NPC rows and monster spots to the inherited add methods. Many builders pick a
 * region by variant or gate NPCs and boxes on StoryProgress.value. Each onUpdate calls
 * stageLayout.onEnter when an overlay exists, then runs the matching handler, which turns
 * getEventCode("shijian") and the story value into goTo, openDialogue or handleDefault. Until
 * createOverlay assigns stageLayout, onUpdate and onHide skip it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paint does nothing here, so all per-map content comes from the two switch blocks on mapId in
 * onShow and onUpdate. Builders evaluate variant and StoryProgress.value only at the moment onShow
 * runs them.
 */
public final class WorldMapScene extends Game implements Paintable
{
    /**
     * Game's constructor must run first, as Java requires, before this instance registers itself.
     */
    public WorldMapScene(GameCanvas3 canvas)
    {
        super(canvas);
        
        // Runs only after super(canvas) has returned, so any code in Game's constructor still sees
        // whatever current held before.
        current = this;
    }
    
    /**
     * Map 5 builder: one region, one exit and two signs, with no boxes, NPCs, monsters or
     * createHud call. It never reads variant, so every variant gets the same layout.
     */
    private void buildQixuemudaoScene()
    {
        // Passes the mapId field rather than the literal 5, so this builder stays tied to whatever
        // id onShow dispatched on. The final tag "dx" is shared with three other builders.
        addRegion(mapId ,"qixuemudao", "wuti02", 0, 0, 120, 264, 5, "Huy\u1ebft L\u1ec7 M\u1ed9 \u0110ao", "dx");
        
        // Addes exits
        final int[][] exitPositions = {{ 116, 283 }};
        // Every addExits call in this class passes "/other/exit"; only the coordinate list changes
        // from map to map.
        addExits(exitPositions, "/other/exit");
        
        // Adds signs
        final int[][] signPositions = {{ 52, 38}, { 172, 38 }};
        // All four addSigns calls in this class pass "/other/hy" with the same trailing 16, 27 and
        // 4, so a new sign list matches the others only if it keeps those values.
        addSigns(signPositions, "/other/hy", 16, 27, 4);
    }

    /**
     * Polled on each update while map 5 is active. Code 0 calls goTo(4, 1). This switch has no
     * default, so every other code is ignored rather than handed to handleDefault.
     */
    private void handleEventScene5()
    {
        // Every handler in this class asks getEventCode for the same "shijian" key. The int result
        // is only compared against case labels, so a code with no label leaves the switch without
        // effect unless a default is present.
        switch(getEventCode("shijian"))
        {
        case 0:
            goTo(4, 1);
            break;
        }
    }
    
    /**
     * Map 6 builder. Variant picks one of four addRegion calls. The exits, boxes and HUD are the
     * same for every variant, and only the NPC list depends on StoryProgress.value.
     */
    private void buildBeipingchengScene()
    {
        // A variant outside 1 to 4 matches none of these branches, so no region is added, while
        // the exits, boxes and NPCs below are still added.
        if(variant == 1)
        {   
            addRegion(mapId, "beipingcheng", "wuti02", -362, -642, 119, 258, 5, "Th\u00e0nh B\u1eafc B\u00ecnh", "cs");
        }
        else if(variant == 2)
        {
            addRegion(mapId, "beipingcheng", "wuti02", -358, -2, 123, 130, 4, "B\u1eafc B\u00ecnh th\u00e0nh", "cs");
        }
        else if(variant == 3)
        {  
            addRegion(mapId, "beipingcheng", "wuti02", -710, -54, 119, 163, 4, "Th\u00e0nh B\u1eafc B\u00ecnh", "cs");
        }
        else if(variant == 4)
        {
            addRegion(mapId, "beipingcheng", "wuti02", -34, -258, 123, 158, 4, "Th\u00e0nh B\u1eafc B\u00ecnh", "cs");
        }
        
        // Adds exits
        final int[][] exitPositions = {{ 475, 895 }, { 476, 67 }, { 152, 350 }, { 824, 155 }};
        // These four exit spots are added whichever region variant was chosen above.
        addExits(exitPositions, "/other/exit");
        
        // Adds boxes
        final int[] box2LeftTopPosition = { 289, 72 };
        final int[] box2RightTopPosition = { 648, 72 };
        final int[] box2LeftBottomPosition = { 96, 793 };
        final int[] box2RightBottomPosition = { 97, 167 };
        
        // Positions, item pairs and event ids are three parallel arrays passed to one addBoxes
        // call. All three hold four entries here and line up by index, so inserting or moving a
        // box means editing the same slot in each.
        final int[][] box2Positions = {box2LeftTopPosition, box2RightTopPosition, 
            box2LeftBottomPosition, box2RightBottomPosition };
        
        // Each item entry is a two-number pair. Across the class the first number is always 1, 2
        // or 3 and the second varies, and both are passed to addBoxes unchanged.
        int[] box2LeftTopItem = { 2, 4 };
        int[] box2RightTopItem = { 3, 18 };
        int[] box2LeftBottomItem = { 2, 3 };
        int[] box2RightBottomItem = { 1, 4 };
        
        final int[][] box2Items = { box2LeftTopItem, box2RightTopItem, 
            box2LeftBottomItem, box2RightBottomItem };
        
        // This map uses event ids 11 to 15, with 14 on the separate box below. No event id is
        // given to two boxes anywhere in this class; each builder draws from its own block, so a
        // new box needs an id unused elsewhere here.
        final int[] box2PositionEventIds = {11, 12, 15, 13 };
        
        addBoxes(box2Positions, box2Items, box2PositionEventIds, "/other/box1");
        
        final int[] box1LeftPosition = { 588, 71 };
        final int[][] box1Items = {{ 1, 11 }};
        final int[] box1PositionEventIds = { 14 };
        final int[][] box1Positions = { box1LeftPosition };
        // Every five-argument addBoxes call here passes "/other/box2" followed by "/other/guang",
        // and every four-argument call passes "/other/box1". This call adds the single box with
        // event id 14.
        addBoxes(box1Positions, box1Items, box1PositionEventIds, "/other/box2", "/other/guang");
         
        // Adds NPCs
        if(StoryProgress.value > 78)
        {
            // Reached when StoryProgress.value is above 78: 79 gives six NPCs, while 78 gives the
            // four in the else branch. Each NPC row holds nine ints. In every row of this class,
            // indexes 4 to 7 are non-zero only when the last entry is 0, as in this first row.
            int[] npc1 =
            { 6, 163, 700, 6, 58, 631, 152, 195, 0 };

            int[] npc2 =
            { 21, 440, 610, 7, 0, 0, 0, 0, 1 };

            int[] npc3 =
            { 29, 606, 613, 4, 0, 0, 0, 0, 1 };

            int[] npc4 =
            { 3, 324, 787, 4, 0, 0, 0, 0, 1 };

            // These two rows exist only in this branch. They share the first and third values and
            // differ only in the second, 428 versus 528.
            final int[] npc5 =
            { 23, 428, 111, 4, 0, 0, 0, 0, 1 };

            final int[] npc6 =
            { 23, 528, 111, 4, 0, 0, 0, 0, 1 };
            int[][] npcs =
            { npc1, npc2, npc3, npc4, npc5, npc6 };
            addNpcs(npcs);
        }
        else
        {
            // The four rows here repeat the first four of the branch above exactly, so a change to
            // a shared NPC must be made in both branches to keep them in step.
            int[] npc1 =
            { 6, 163, 700, 6, 58, 631, 152, 195, 0 };

            int[] npc2 =
            { 21, 440, 610, 7, 0, 0, 0, 0, 1 };

            int[] npc3 =
            { 29, 606, 613, 4, 0, 0, 0, 0, 1 };

            int[] npc4 =
            { 3, 324, 787, 4, 0, 0, 0, 0, 1 };

            int[][] npcs =
            { npc1, npc2, npc3, npc4 };
            addNpcs(npcs);
        }
        
        // Runs for every variant and story value on map 6, so each run of this builder replaces
        // dialog with a fresh StoryDialogue.
        createHud();
    }
    
    /**
     * Map 6 event handler. Three of its four cases branch on StoryProgress.value. Across the
     * class, the single-argument goTo only ever receives 100, 101 or 102, each chosen at specific
     * progress values.
     */
    private void handleEventScene6()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                // Example: at progress 66 this case calls goTo(101), and at 70 it opens dialogue
                // 1. Values 66, 84 and 162 also divert case 1 below, so at those steps both codes
                // take their alternate path.
                if(StoryProgress.value != 66 && StoryProgress.value != 68 && 
                    StoryProgress.value != 84 && StoryProgress.value != 162)
                {
                    openDialogue(1);    
                }
                else
                {
                    goTo(101);
                }
                break;
            case 1:
                // The diverting set here is 56, 58, 66, 84, 88 and 162. At 58 the code calls
                // goTo(100); at 60 it calls goTo(9, 3), which names map 9 with variant 3, one of
                // the four regions buildWangfuqianyuan handles.
                if(StoryProgress.value != 56 && StoryProgress.value != 66 && StoryProgress.value != 84 && 
                    StoryProgress.value != 88 && StoryProgress.value != 162 && StoryProgress.value != 58)
                {
                    goTo(9, 3);
                }
                else
                {
                    goTo(100);
                }
                break;
            case 2:
                // Nested test. Below 162, only 146 and 150 pick goTo(102) and every other value
                // picks goTo(100); from 162 upward goTo(8, 1) runs. Example: 150 gives 102, 151
                // gives 100 and 200 gives map 8.
                if(StoryProgress.value < 162)
                {
                    if(StoryProgress.value == 146 || StoryProgress.value == 150)
                    {
                        goTo(102);
                    }
                    else
                    {
                        goTo(100);
                    }
                }
                else
                {
                    goTo(8, 1);
                }
                break;
            case 3:
                // Unconditional move to map 7. Map 7's own handler sends code 0 back with goTo(6,
                // 4).
                goTo(7, 1);
                break;
            default:
            {
                // Any code other than 0 to 3 goes to handleDefault. Handlers without a default
                // branch ignore such codes instead.
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 7 builder: a region, one exit and one box with event id 147. There are no NPCs and no
     * createHud call, so this builder leaves dialog as it was.
     */
    private void buildMinjuScene()
    {
        addRegion(mapId, "minju", "wuti02", 0, -18, 120, 282, 5, "D\u00e2n c\u01b0", "cs");
        
        // Adds exits
        final int[][] exitPositions = {{ 115, 303 }};
        // Every single-room builder of this kind (maps 7, 8 and 10) puts its one exit at {115,
        // 303}.
        addExits(exitPositions, "/other/exit");
        
        // Adds boxes
        final int[] boxTopPosition = { 193, 192 };
        final int[][] boxPositions = { boxTopPosition };
        final int[] box1Items = { 1, 8 };
        final int[][] boxItems = { box1Items };
        final int[] boxPositionEventIds = { 147 };
        addBoxes(boxPositions, boxItems, boxPositionEventIds, "/other/box1");
    }
    
    /**
     * Map 7 handler. Only code 0 is acted on: goTo(6, 4) points at the variant-4 region of
     * buildBeipingchengScene.
     */
    private void handleEventScene7()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(6, 4);
                break;
        }
    }
    
    /**
     * Map 8 builder. The region, exit and single box are fixed; the NPC and the HUD appear only
     * for certain story values.
     */
    private void buildBingqisuoScene()
    {
        addRegion(mapId, "bingqisuo", "wuti02", 0, -18, 120, 281, 5, "X\u01b0\u1edfng V\u0169 Kh\u00ed", "cs");
        
        // Adds exits
        final int[][] exitPositions = {{ 115, 303 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds boxes
        final int[] boxTopPosition = { 25, 71 };
        final int[][] boxPositions = { boxTopPosition };
        final int[] box1Items = { 1, 28 };
        final int[][] boxItems = { box1Items };
        final int[] box1PositionEventIds = { 149 };
        // Event id 149 follows 147 and 148, which maps 7 and 10 use for their own single boxes.
        addBoxes(boxPositions, boxItems, box1PositionEventIds, "/other/box2", "/other/guang");
        
        // Because && binds tighter than ||, the test reads (above 160 and below 170) or exactly
        // 901. So 165 and 901 pass, while 160 and 170 do not.
        if(StoryProgress.value > 160 && StoryProgress.value < 170 || 
            StoryProgress.value == 901)
        {
            final int[] npc1 =
            { 3, 118, 110, 4, 0, 0, 0, 0, 1 };
            final int[][] npcs =
            { npc1 };
            addNpcs(npcs);
            // createHud runs only inside this branch. For other progress values this builder does
            // not assign dialog.
            createHud();
        }
    }
    
    /**
     * Map 8 handler. Code 0 calls goTo(6, 3), the variant-3 region of map 6; other codes are
     * ignored.
     */
    private void handleEventScene8()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(6, 3);
                break;
        }
    }
    
    /**
     * Map 10 builder: a region, one exit and one five-argument box with event id 148. Nothing here
     * depends on variant or story progress.
     */
    private void buildWangfuxiangfangScene()
    {
        addRegion(mapId, "wangfuxiangfang", "wuti02", 0, -18, 120, 283, 5, "Ph\u00f2ng b\u00ean trong V\u01b0\u01a1ng ph\u1ee7", "cs");
        
        // Adds exits
        final int[][] exitPositions = {{ 115, 303 }};
        addExits(exitPositions, "/other/exit");

        // Adds boxes
        final int[] boxTopPosition = { 192, 77 };
        final int[][] boxPositions = { boxTopPosition };
        final int[] box1Items = { 1, 14 };
        final int[][] boxItems = { box1Items };
        final int[] box1PositionEventIds = { 148 };
        addBoxes(boxPositions, boxItems, box1PositionEventIds, "/other/box2", "/other/guang");
    }
    
    /**
     * Map 10 handler. Code 0 calls goTo(9, 4), the variant-4 region of map 9, and no other code is
     * handled.
     */
    private void handleEventScene10()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(9, 4);
                break;
        }
    }
    
    /**
     * Map 11 builder adds only a region. onShow dispatches id 11 here, but onUpdate has no case
     * 11, so no event handler runs on this map.
     */
    private void buildWangfuzhengdianScene()
    {
        addRegion(mapId, "wangfuzhengdian", "wuti02", -12, -16, 120, 270, 5, "Ch\u00ednh \u0111i\u1ec7n V\u01b0\u01a1ng ph\u1ee7", "cs");
    }
    
    /**
     * Map 13 builder, independent of variant and story progress. It adds a region, one exit, one
     * save point, ten boxes split across both addBoxes forms, ten signs, 43 monster spots, three
     * NPCs and the HUD.
     */
    private void buildTianyuerceng()
    {
        // Addes map
        addRegion(mapId, "tianyuerceng", "wuti02", -720, -24, 195, 156, 6, "Ng\u1ee5c th\u1ea5t V\u01b0\u01a1ng ph\u1ee7", "dx");
        
        // Adds exit
        final int[][] exitPosition = {{ 945, 154 }};
        addExits(exitPosition, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = {{ 887, 79 }};
        // Every addSavePoints call in this class passes "/other/save"; this map has a single save
        // point.
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] topBoxTopLeftPosition = { 191, 72 };
        final int[] topBoxTopRightPosition = { 910, 313 };
        final int[] topBoxBottomLeftPosition = { 481, 842 };
        final int[] topBoxBottomMiddlePosition = { 25, 313 };
        final int[] topBoxBottomMiddle2Position = { 484, 314 };
        final int[] topBoxBottomRightPosition = { 789, 442 };
        // The array order differs from the order in which the named positions are declared.
        // addBoxes sees only the array order, and the items and event ids below are taken slot by
        // slot in that same order.
        final int[][] topBoxPositions = {
              topBoxTopLeftPosition, topBoxBottomMiddlePosition, topBoxBottomMiddle2Position, 
              topBoxTopRightPosition, topBoxBottomRightPosition, topBoxBottomLeftPosition };
        
        final int[] topBoxTopLeft = { 2, 5 };
        final int[] topBoxTopRight = { 1, 7 };
        final int[] topBoxBottomLeft = { 1, 20 };
        final int[] topBoxBottomMiddle = { 1, 18 };
        final int[] topBoxBottomMiddle2 = { 2, 6 };
        final int[] topBoxBottomRight = { 1, 4 };
        final int[][] topBoxItems = { topBoxTopLeft, topBoxBottomMiddle, topBoxBottomMiddle2, 
                                      topBoxBottomLeft, topBoxTopRight, topBoxBottomRight };
        
        // Ids 31, 32, 33, 34, 36 and 38 go with this box1 set. The box2 set below takes 37, 39, 35
        // and 30, so together the map uses every id from 30 to 39 exactly once.
        final int[] topBoxPositionEventIds = {31, 32, 33, 34, 36, 38};
        addBoxes(topBoxPositions, topBoxItems, topBoxPositionEventIds, "/other/box1");
        
        final int[] box2LeftTopPosition = {26, 842};
        final int[] box2RightTopPosition = { 911, 841 };
        final int[] box2RightMiddlePosition = { 121, 435 };
        final int[] box2RightBottomPosition = { 38, 120 };
        
        final int[][] box2Positions = { box2LeftTopPosition, box2RightTopPosition, 
            box2RightMiddlePosition, box2RightBottomPosition };
        
        int[] box2LeftTopItem = { 1, 11 };
        int[] box2RightTopItem = { 2, 27 };
        int[] box2RightMiddleItem = { 1, 13 };
        int[] box2RightBottomItem = { 1, 22 };
        final int[][] box2Items = { box2LeftTopItem, box2RightTopItem, 
            box2RightMiddleItem, box2RightBottomItem };
                              
        final int[] box2EventIds = { 37, 39, 35, 30 };
        
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");

        final int[] sign1Position =
        { 388, 13 };
        final int[] sign2Position =
        { 580, 13 };
        final int[] sign3Position =
        { 796, 13 };
        final int[] sign4Position =
        { 892, 253 };
        final int[] sign5Position =
        { 484, 253 };
        final int[] sign6Position =
        { 52, 253 };
        final int[] sign7Position =
        { 196, 589 };
        final int[] sign8Position =
        { 52, 781 };
        final int[] sign9Position =
        { 820, 781 };
        final int[] sign10Position =
        { 748, 589 };
        final int[][] signPositions =
        { sign1Position, sign2Position, sign3Position, sign4Position, sign5Position,
                            sign6Position, sign7Position, sign8Position, sign9Position,
                            sign10Position };
        // Ten sign positions go into one addSigns call, with the same trailing arguments as the
        // other sign calls.
        addSigns(signPositions, "/other/hy", 16, 27, 4);

        // The monster positions are read only through the monsterPositions array below. Their
        // numeric suffix fixes their order in that array, and nothing else reads them one by one.
        final int[] monster1Position =
        { 715, 143 };
        final int[] monster2Position =
        { 730, 214 };
        final int[] monster3Position =
        { 782, 307 };
        final int[] monster4Position =
        { 612, 92 };
        final int[] monster5Position =
        { 503, 134 };
        final int[] monster6Position =
        { 377, 63 };
        final int[] monster7Position =
        { 313, 124 };
        final int[] monster8Position =
        { 277, 208 };
        final int[] monster9Position =
        { 174, 151 };
        final int[] monster10Position =
        { 83, 206 };
        final int[] monster11Position =
        { 199, 302 };
        final int[] monster12Position =
        { 295, 335 };
        final int[] monster13Position =
        { 81, 337 };
        final int[] monster14Position =
        { 31, 433 };
        final int[] monster15Position =
        { 75, 536 };
        final int[] monster16Position =
        { 51, 649 };
        final int[] monster17Position =
        { 89, 717 };
        final int[] monster18Position =
        { 165, 645 };
        final int[] monster19Position =
        { 213, 719 };
        final int[] monster20Position =
        { 294, 645 };
        final int[] monster21Position =
        { 331, 707 };
        final int[] monster22Position =
        { 352, 563 };
        final int[] monster23Position =
        { 391, 435 };
        final int[] monster24Position =
        { 469, 341 };
        final int[] monster25Position =
        { 466, 445 };
        final int[] monster26Position =
        { 470, 572 };
        final int[] monster27Position =
        { 465, 694 };
        final int[] monster28Position =
        { 576, 638 };
        final int[] monster29Position =
        { 578, 360 };
        final int[] monster30Position =
        { 255, 800 };
        final int[] monster31Position =
        { 112, 832 };
        final int[] monster32Position =
        { 346, 859 };
        final int[] monster33Position =
        { 683, 821 };
        final int[] monster34Position =
        { 543, 857 };
        final int[] monster35Position =
        { 847, 856 };
        final int[] monster36Position =
        { 640, 743 };
        final int[] monster37Position =
        { 696, 654 };
        final int[] monster38Position =
        { 751, 733 };
        final int[] monster39Position =
        { 820, 649 };
        final int[] monster40Position =
        { 907, 557 };
        final int[] monster41Position =
        { 870, 425 };
        final int[] monster42Position =
        { 903, 711 };
        final int[] monster43Position =
        { 598, 430 };
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position, monster33Position,
                            monster34Position, monster35Position, monster36Position, monster37Position,
                            monster38Position, monster39Position, monster40Position, monster41Position,
                            monster42Position, monster43Position };

        // Every addMonsters call in this class passes "/other/guai". Here the array holds 43
        // coordinate pairs.
        addMonsters(monsterPositions, "/other/guai");
        
        // This row ends in 0 and carries the non-zero values 340, 70, 305 and 105 at indexes 4 to
        // 7, like the first row of map 6. The other two rows end in 1 with zeros there.
        final int[] npc1 =
        { 23, 390, 130, 7, 340, 70, 305, 105, 0 };
        final int[] npc2 =
        { 1, 552, 230, 9, 0, 0, 0, 0, 1 };
        final int[] npc3 =
        { 36, 119, 118, 8, 0, 0, 0, 0, 1 };
        final int[][] npcs =
        { npc1, npc2, npc3 };
        // NPCs are added before createHud here, as in every builder that calls both.
        addNpcs(npcs);
        
        // Creates HUD
        createHud();
    }
    
    /**
     * Map 13 handler. At progress exactly 108, code 0 calls goTo(100) instead of going to map 9
     * with variant 1. Codes other than 0 go to handleDefault.
     */
    private void handleEventScene13()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                if (StoryProgress.value == 108)
                {
                    goTo(100);
                }
                else
                {
                    goTo(9, 1);
                }
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 28 builder. The region, exit, save point, six boxes and five monsters are fixed; the
     * three NPCs and the HUD are added only while progress is below 200.
     */
    private void buildZhongjundaying()
    {
        addRegion(mapId, "zhongjundaying", "wuti02", 0, 0, 60, 130, 7, "Doanh tr\u1ea1i qu\u00e2n Minh", "jy");
        
        // Adds exits
        final int[][] exitPositions = {{ 16, 100 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = {{ 192, 76 }};
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] topLeftPosition = { 400, 529 };
        final int[] topMiddlePosition = { 179, 527 };
        final int[] middleLeftPosition = { 51, 288 };
        final int[] middleRightPosition = { 145, 266 };
        final int[] bottomLeftPosition = { 431, 191 };
        final int[] bottomRightPosition = { 240, 116 };
        final int[][] boxPositions = { topLeftPosition, topMiddlePosition, middleLeftPosition,
                middleRightPosition, bottomLeftPosition, bottomRightPosition };
        
        // Adds box contents
        final int[] topRightItem = { 2, 5 };
        final int[] topLeftItem = { 1, 16 };
        final int[] bottomMiddleItem = { 1, 18 };
        final int[] bottomRightItem = { 1, 7 };
        final int[] topMiddleItem = { 2, 17 };
        final int[] bottomLeftItem = { 1, 8 };
        final int[][] boxItems = { topRightItem, topLeftItem, topMiddleItem, bottomRightItem,
                                   bottomMiddleItem, bottomLeftItem };
        
        // This map owns ids 71 to 76, each used once. The list order has to match boxPositions and
        // boxItems index by index.
        final int[] boxEventIds = { 72, 74, 71, 73, 75, 76 };
        addBoxes(boxPositions, boxItems, boxEventIds, "/other/box1");
        
        // At 199 the NPCs and HUD are added. At 200 and above this builder neither adds NPCs nor
        // calls createHud, though the monsters below are still added.
        if(StoryProgress.value < 200)
        {
            final int[] npc1 = { 20, 300, 519, 4, 0, 0, 0, 0, 1 };
            final int[] npc2 = { 12, 325, 495, 4, 0, 0, 0, 0, 1 };
            final int[] npc3 = { 10, 278, 495, 4, 0, 0, 0, 0, 1 };
            final int[][] npcs = { npc1, npc2, npc3};
            addNpcs(npcs);
            
            // Creates HUD
            createHud();
        }
        
        final int[] monster1Position = { 51, 446 };
        final int[] monster2Position = { 120, 297 };
        final int[] monster3Position = { 142, 88 };
        final int[] monster4Position = { 297, 194 };
        final int[] monster5Position = { 186, 189 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
                monster4Position, monster5Position };
        
        // The monsters come after the NPC block, so they are added for every story value.
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 28 handler. Code 0 calls goTo(26, 1), the variant-1 region of buildWangyuexia.
     */
    private void handleEventScene28()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(26, 1);
                break;
        }
    }
    
    /**
     * Map 27 builder. Variant 1 or 2 picks the region, and any other variant adds none. Both
     * exits, six boxes in two sets and 38 monsters are added for every variant; there are no NPCs
     * and no createHud call.
     */
    private void buildQianfengying()
    {
        if(variant == 1)
            addRegion(mapId, "qianfengying", "wuti02", 0, 0, 67, 92, 7, "H\u1ebbm n\u00fai V\u1ecdng Nguy\u1ec7t", "jy");
        else if(variant == 2)
            addRegion(mapId, "qianfengying", "wuti02", -480, 0, 183, 84, 4, "H\u1ebbm n\u00fai V\u1ecdng Nguy\u1ec7t", "jy");
            
        // Adds exits
        final int[][] exitPositions = {{ 32, 63}, { 656, 19 }};
        addExits(exitPositions, "/other/exit");

        
        // Adds boxes
        final int[] leftTopBoxPosition = { 240, 457 };
        final int[] rightTopBoxPosition = { 648, 842 };
        final int[] rightBottomBoxPosition = { 456, 601 };
        final int[][] boxPositions1 = { leftTopBoxPosition, rightTopBoxPosition, rightBottomBoxPosition };
        
        final int[] leftTopBoxItem = { 2, 7 };
        final int[] rightTopBoxItem = { 1, 19 };
        final int[] rightBottomBoxItem = { 1, 3 };
        final int[][] boxItems1 = { leftTopBoxItem, rightTopBoxItem, rightBottomBoxItem };
        // This map's block is 60 to 65: 62, 64 and 65 go to this set, and 60, 61 and 63 go to the
        // second set.
        final int[] boxIds1 = { 65, 64, 62 };
        addBoxes(boxPositions1, boxItems1, boxIds1, "/other/box1");
        
        
        final int[] leftBoxPosition = { 314, 408 };
        final int[] rightBoxPosition = { 25, 850 };
        final int[] rightMiddleBoxPosition = { 119, 385 };
        final int[][] boxPositions2 = { leftBoxPosition, rightBoxPosition, rightMiddleBoxPosition };
        
        final int[] leftBoxItem = { 1, 10 };
        final int[] rightBoxItem = { 1, 27 };
        final int[] rightMiddleBoxItem = { 1, 11 };
        
        final int[][] boxItems2 = { leftBoxItem, rightBoxItem, rightMiddleBoxItem };
        final int[] boxIds2 = { 61, 63, 60 };
        addBoxes(boxPositions2, boxItems2, boxIds2, "/other/box2", "/other/guang");
        
        final int[] monster1Position = { 122, 51};
        final int[] monster2Position = { 174, 134 };
        final int[] monster3Position = { 205, 219 };
        final int[] monster4Position = { 110, 252 };
        final int[] monster5Position = { 40, 339 };
        final int[] monster6Position = { 104, 448 };
        final int[] monster7Position = { 43, 505 };
        final int[] monster8Position = { 99, 596 };
        final int[] monster9Position = { 90, 691 };
        final int[] monster10Position = { 105, 762 };
        final int[] monster11Position = { 189, 795 };
        final int[] monster12Position = { 250, 778 };
        final int[] monster13Position = { 282, 873 };
        final int[] monster14Position = { 142, 899 };
        final int[] monster15Position = { 66, 859 };
        final int[] monster16Position = { 407, 869 };
        final int[] monster17Position = { 452, 790 };
        final int[] monster18Position = { 530, 860 };
        final int[] monster19Position = { 553, 774 };
        final int[] monster20Position = { 621, 729 };
        final int[] monster21Position = { 576, 625 };
        final int[] monster22Position = { 634, 547 };
        final int[] monster23Position = { 586, 433 };
        final int[] monster24Position = { 648, 360 };
        final int[] monster25Position = { 573, 289 };
        final int[] monster26Position = { 606, 212 };
        final int[] monster27Position = { 510, 246 };
        final int[] monster28Position = { 432, 174 };
        final int[] monster29Position = { 344, 128 };
        final int[] monster30Position = { 400, 20 };
        final int[] monster31Position = { 509, 75 };
        final int[] monster32Position = { 349, 651 };
        final int[] monster33Position = { 453, 609 };
        final int[] monster34Position = { 258, 609 };
        final int[] monster35Position = { 265, 462 };
        final int[] monster36Position = { 435, 448 };
        final int[] monster37Position = { 384, 536 };
        final int[] monster38Position = { 332, 430 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
                monster4Position, monster5Position, monster6Position, monster7Position,
                monster8Position, monster9Position, monster10Position, monster11Position,
                monster12Position, monster13Position, monster14Position, monster15Position,
                monster16Position, monster17Position, monster18Position, monster19Position,
                monster20Position, monster21Position, monster22Position, monster23Position,
                monster24Position, monster25Position, monster26Position, monster27Position,
                monster28Position, monster29Position, monster30Position, monster31Position,
                monster32Position, monster33Position, monster34Position, monster35Position,
                monster36Position, monster37Position, monster38Position };
        
        // Thirty-eight coordinate pairs, added for every variant.
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 27 handler. Code 0 opens dialogue 5 with no story check, code 1 calls goTo(26, 2), and
     * other codes are ignored. The braces around each case body only scope it and do not change
     * behaviour.
     */
    private void handleEventScene27()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
            {
                openDialogue(5);
            }
            break;
            case 1:
            {
                goTo(26, 2);
            }
            break;
        }
    }
    
    /**
     * Map 26 builder. Variant 1 or 2 selects the region; exits, a save point, five boxes, the HUD
     * and ten monsters follow for every variant.
     */
    private void buildWangyuexia()
    {
        if(variant == 1)
            addRegion(mapId, "wangyuexia", "wuti02", -720, -226, 176, 161, 6, "Doanh Ti\u00ean Phong", "jy");
        else if(variant == 2)
            addRegion(mapId, "wangyuexia", "wuti02", -260, -639, 124, 261, 5, "Doanh Ti\u00ean Phong", "jy");
        
        // Adds exits
        final int[][] exitPositions = {{927, 355}, { 380, 907 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions = {{289, 750}};
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] topLeftBoxPosition = { 72, 672 };
        final int[] topRightBoxPosition = { 624, 481 };
        final int[] middleFarRightBoxPosition = { 817, 54 };
        final int[] middleBottomRightBoxPosition = { 820, 827 };
        final int[] middleBottomLeftBoxPosition = { 218, 24 };
        final int[][] boxPositions = { topLeftBoxPosition, middleBottomLeftBoxPosition, middleFarRightBoxPosition,
                middleBottomRightBoxPosition, topRightBoxPosition };
        final int[] topLeftBoxItem = { 2, 3};
        final int[] topRightBoxItem = { 1, 3};
        final int[] middleFarRightBoxItem = { 2, 8 };
        final int[] middleBottomRightBoxItem = { 1, 16 };
        final int[] middleBottomLeftBoxItem = { 1, 20 };
        final int[][] boxItems = { topLeftBoxItem, middleBottomLeftBoxItem, middleFarRightBoxItem,
                middleBottomRightBoxItem, topRightBoxItem };
        // Ids 66 to 70 sit in the same slot order as boxPositions and boxItems, starting with
        // topLeft and then middleBottomLeft.
        final int[] boxEventIds = { 69, 66, 67, 70, 68 };

        // Here the HUD is created right after the boxes and before the monsters, while several
        // other builders add their monsters first.
        addBoxes(boxPositions, boxItems, boxEventIds, "/other/box1");

        // Creates HUD
        createHud();

        // Adds monsters
        final int[] monster1Position = { 766, 152 };
        final int[] monster2Position = { 395, 60 };
        final int[] monster3Position = { 86, 296 };
        final int[] monster4Position = { 256, 387 };
        final int[] monster5Position = { 435, 555 };
        final int[] monster6Position = { 171, 750 };
        final int[] monster7Position = { 549, 741 };
        final int[] monster8Position = { 663, 588 };
        final int[] monster9Position = { 748, 743 };
        final int[] monster10Position = { 393, 734 };
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 26 handler. Code 0 calls goTo(100) at progress 196 and otherwise goes to map 28 with
     * variant 1. Code 1 goes to map 27 with variant 2, and any other code goes to handleDefault.
     */
    private void handleEventScene26()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                if (StoryProgress.value == 196)
                {
                    goTo(100);
                }
                else
                {
                    goTo(28, 1);
                }
                break;
            case 1:
                goTo(27, 2);
                break;
            default:
                handleDefault();
                break;
        }
    }
    
    /**
     * Map 25 builder: a single region regardless of variant, an exit and a save point, four box1
     * boxes, a box2 set whose size depends on progress, eight signs and 41 monsters. There are no
     * NPCs and no HUD.
     */
    private void buildGuiwudongxue()
    {
        addRegion(mapId, "guiwudongxue", "wuti02", 0, -616, 108, 158, 4, "Hang S\u01b0\u01a1ng M\u00f9 Qu\u1ef7", "dx");
        
        // Adds exits
        final int[][] exitPositions =
        { { 104, 703 } };
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions =
        { { 337, 439 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position = { 383, 72 };
        final int[] box2Position = { 50, 552 };
        final int[] box3Position = { 455, 505 };
        final int[] box4Position = { 432, 889 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        
        final int[] box1Item =
        { 2, 4 };
        final int[] box2Item =
        { 1, 5 };
        final int[] box3Item =
        { 2, 19 };
        final int[] box4Item =
        { 3, 6 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        final int[] boxesEventIds = { 133, 136, 135, 138 };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        // box5Position is declared outside the branch but used only when progress is 901.
        final int[] box5Position =
        { 97, 297 };
        final int[] box6Position =
        { 617, 676 };
        final int[] box7Position =
        { 222, 121 };

        // At exactly 901 three box2 boxes are added, including the one with event id 132 and item
        // {1, 106}. Every other value adds only the two boxes with ids 134 and 137.
        if(StoryProgress.value == 901)
        {
            final int[][] boxPositions2 = { box5Position, box6Position, box7Position };
            
            final int[] box5Item =
            { 1, 106 };
            final int[] box6Item =
            { 1, 13 };
            final int[] box7Item =
            { 1, 22 };
            final int[][] boxItems2 = { box5Item, box6Item, box7Item };
            
            final int[] box5EventId =
            { 132 };
            final int[] box6EventId =
            { 134 };
            final int[] box7EventId =
            { 137 };
            // Each single-element id array is unpacked with [0]. The result is the same as listing
            // 132, 134 and 137 directly.
            final int[] box2sEventIds = { box5EventId[0], box6EventId[0], box7EventId[0] };
            
            addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        }
        else
        {
            // The else branch redeclares the box6 and box7 data with the same values as the 901
            // branch. Both copies have to change together to keep those boxes identical across
            // progress values.
            final int[][] boxPositions2 = { box6Position, box7Position };
            
            final int[] box6Item =
            { 1, 13 };
            final int[] box7Item =
            { 1, 22 };
            final int[][] boxItems2 = { box6Item, box7Item };
            
            final int[] box6EventId =
            { 134 };
            final int[] box7EventId =
            { 137 };
            final int[] box2sEventIds = { box6EventId[0], box7EventId[0] };
            
            addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        }
        
        final int[] sign1Position =
        { 148, 13 };
        final int[] sign2Position =
        { 268, 61 };
        final int[] sign3Position =
        { 532, 13 };
        final int[] sign4Position =
        { 52, 685 };
        final int[] sign5Position =
        { 148, 685 };
        final int[] sign6Position =
        { 436, 709 };
        final int[] sign7Position =
        { 172, 349 };
        final int[] sign8Position =
        { 28, 325 };
        final int[][] signPositions =
        { sign1Position, sign2Position, sign3Position, sign4Position, sign5Position,
                            sign6Position, sign7Position, sign8Position };
        // Eight signs, passed with the same trailing arguments as the other addSigns calls.
        addSigns(signPositions, "/other/hy", 16, 27, 4);

        final int[] monster1Position =
        { 169, 729 };
        final int[] monster2Position =
        { 239, 748 };
        final int[] monster3Position =
        { 224, 650 };
        final int[] monster4Position =
        { 203, 548 };
        final int[] monster5Position =
        { 91, 557 };
        final int[] monster6Position =
        { 151, 438 };
        final int[] monster7Position =
        { 230, 386 };
        final int[] monster8Position =
        { 81, 375 };
        final int[] monster9Position =
        { 292, 330 };
        final int[] monster10Position =
        { 386, 438 };
        final int[] monster11Position =
        { 417, 349 };
        final int[] monster12Position =
        { 340, 485 };
        final int[] monster13Position =
        { 441, 479 };
        final int[] monster14Position =
        { 399, 541 };
        final int[] monster15Position =
        { 417, 603 };
        final int[] monster16Position =
        { 338, 640 };
        final int[] monster17Position =
        { 363, 717 };
        final int[] monster18Position =
        { 414, 780 };
        final int[] monster19Position =
        { 500, 753 };
        final int[] monster20Position =
        { 462, 833 };
        final int[] monster21Position =
        { 536, 863 };
        final int[] monster22Position =
        { 439, 903 };
        final int[] monster23Position =
        { 543, 613 };
        final int[] monster24Position =
        { 600, 694 };
        final int[] monster25Position =
        { 624, 581 };
        final int[] monster26Position =
        { 655, 473 };
        final int[] monster27Position =
        { 590, 413 };
        final int[] monster28Position =
        { 514, 353 };
        final int[] monster29Position =
        { 605, 310 };
        final int[] monster30Position =
        { 631, 220 };
        final int[] monster31Position =
        { 650, 92 };
        final int[] monster32Position =
        { 538, 55 };
        final int[] monster33Position =
        { 471, 97 };
        final int[] monster34Position =
        { 421, 138 };
        final int[] monster35Position =
        { 433, 209 };
        final int[] monster36Position =
        { 331, 249 };
        final int[] monster37Position =
        { 259, 193 };
        final int[] monster38Position =
        { 173, 215 };
        final int[] monster39Position =
        { 176, 107 };
        final int[] monster40Position =
        { 91, 174 };
        final int[] monster41Position =
        { 45, 88 };
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position, monster33Position,
                            monster34Position, monster35Position, monster36Position, monster37Position,
                            monster38Position, monster39Position, monster40Position, monster41Position };
        // Forty-one coordinate pairs, added on every story value.
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 25 handler. Code 0 calls goTo(23, 1), the variant-1 region of buildGuikulin; other codes
     * are ignored.
     */
    private void handleEventScene25()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(23, 1);
                break;
        }
    }
    
    /**
     * Map 22 builder with no variant or progress checks. It adds a region, an exit, a save point,
     * seven box1 and four box2 boxes and 38 monsters, with neither NPCs nor HUD.
     */
    private void buildShenjiying()
    {
        addRegion(mapId, "shenjiying", "wuti02", 0, 0, 64, 57, 7, "Doanh Tr\u1ea1i Th\u1ea7n C\u01a1", "jy");
        
        // Adds exits
        final int[][] exitPositions = {{ 33, 28}};
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = {{ 504, 199}};
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] leftBoxPosition = { 163, 451 };
        final int[] middleBoxPosition = { 602, 745 };
        final int[] rightBoxPosition = { 793, 367 };
        final int[] middleTopBoxPosition = { 696, 367 };
        final int[] rightTopBoxPosition = { 911, 168 };
        final int[] middleLeftTopBoxPosition = { 338, 578 };
        final int[] rightBottomBoxPosition = { 910, 721 };
        final int[][] boxPositions = { leftBoxPosition, middleBoxPosition, rightBoxPosition,
                middleTopBoxPosition, rightTopBoxPosition, middleLeftTopBoxPosition, rightBottomBoxPosition };
        final int[] leftBoxItem = { 2, 3};
        final int[] middleBoxItem = { 1, 5};
        final int[] rightBoxItem = { 2, 16 };
        final int[] middleTopBoxItem = { 1, 19 };
        final int[] rightTopBoxItem = { 1, 7 };
        final int[] middleLeftTopBoxItem = { 2, 7 };
        final int[] rightBottomBoxItem = { 2, 4};
        final int[][] boxItems = { leftBoxItem, middleBoxItem, rightBoxItem,
                middleTopBoxItem, rightTopBoxItem, middleLeftTopBoxItem, rightBottomBoxItem };
        // Ids 105 to 115 cover both box sets of this map: seven here, and 106, 108, 114 and 115 in
        // the second set.
        final int[] boxEventIds = { 107, 112, 110, 109, 105, 111, 113};
        addBoxes(boxPositions, boxItems, boxEventIds, "/other/box1");
        
        final int[] box3LeftPosition = { 95, 264 };
        final int[] box3MiddlePosition = { 238, 888 };
        final int[] box3RightPosition = { 540, 425 };
        final int[] box3TopPosition = { 434, 792 };
        final int[][] box3Positions = { box3LeftPosition, box3MiddlePosition, box3RightPosition, box3TopPosition };
        
        final int[] box3LeftItem = { 1, 11};
        final int[] box3MiddleItem = { 2, 14};
        final int[] box3RightItem = { 2, 24 };
        final int[] box3TopItem = { 1, 28 };
        final int[][] box3Items = { box3LeftItem, box3MiddleItem, box3RightItem, box3TopItem };
        
        final int[] box3LeftEventId = { 106};
        final int[] box3MiddleEventId = { 115};
        final int[] box3RightEventId = { 108 };
        final int[] box3TopEventId = { 114 };
        // The [0] unpacking gives the plain list 106, 115, 108, 114, in the same slot order as
        // box3Positions.
        final int[] box3EventIds = { box3LeftEventId[0], box3MiddleEventId[0], box3RightEventId[0], box3TopEventId[0] };
        addBoxes(box3Positions, box3Items, box3EventIds, "/other/box2", "/other/guang");
        
        final int[] monster1Position = { 153, 59 };
        final int[] monster2Position = { 249, 6 };
        final int[] monster3Position = { 314, 65 };
        final int[] monster4Position = { 410, 40 };
        final int[] monster5Position = { 493, 57 };
        final int[] monster6Position = { 586, 12 };
        final int[] monster7Position = { 625, 87 };
        final int[] monster8Position = { 704, 114 };
        final int[] monster9Position = { 652, 185 };
        final int[] monster10Position = { 724, 239 };
        final int[] monster11Position = { 563, 245 };
        final int[] monster12Position = { 461, 199 };
        final int[] monster13Position = { 393, 250 };
        final int[] monster14Position = { 302, 250 };
        final int[] monster15Position = { 261, 323 };
        final int[] monster16Position = { 205, 388 };
        final int[] monster17Position = { 247, 466 };
        final int[] monster18Position = { 219, 578 };
        final int[] monster19Position = { 266, 640 };
        final int[] monster20Position = { 163, 686 };
        final int[] monster21Position = { 194, 761 };
        final int[] monster22Position = { 315, 701 };
        final int[] monster23Position = { 388, 643 };
        final int[] monster24Position = { 445, 705 };
        final int[] monster25Position = { 488, 660 };
        final int[] monster26Position = { 497, 478 };
        final int[] monster27Position = { 776, 449 };
        final int[] monster28Position = { 816, 552 };
        final int[] monster29Position = { 773, 638 };
        final int[] monster30Position = { 851, 691 };
        final int[] monster31Position = { 790, 747 };
        final int[] monster32Position = { 750, 822 };
        final int[] monster33Position = { 670, 760 };
        final int[] monster34Position = { 650, 841 };
        final int[] monster35Position = { 578, 783 };
        final int[] monster36Position = { 546, 834 };
        final int[] monster37Position = { 452, 783 };
        final int[] monster38Position = { 423, 860 };
        
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position, monster33Position,
                            monster34Position, monster35Position, monster36Position, monster37Position,
                            monster38Position };
        addMonsters(monsterPositions, "/other/guai");

    }
    
    /**
     * Map 22 handler. Code 0 calls goTo(21, 2), the variant-2 region of buildHuangyezhanchang.
     */
    private void handleEventScene22()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(21, 2);
                break;
        }
    }
    
    /**
     * Map 21 builder. Variant 1 or 2 chooses the region; then two exits, a save point, seven boxes
     * with ids 98 to 104, the HUD and 32 monsters follow for every variant.
     */
    private void buildHuangyezhanchang()
    {
        if(variant == 1)
            addRegion(mapId, "huangyezhanchang", "wuti02", -720, -90, 174, 162, 6, "Chi\u1ebfn Tr\u01b0\u1eddng Hoang D\u00e3", "jy");
        else if(variant == 2)
            addRegion(mapId, "huangyezhanchang", "wuti02", -720, -642, 202, 186, 6, "Chi\u1ebfn Tr\u01b0\u1eddng Hoang D\u00e3", "jy");
        
        // Adds exit
        final int[][] exitPositions =
        { { 927, 224 }, { 944, 799 } };
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions =
        { { 791, 752 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position =
        { 289, 288 };
        final int[] box2Position =
        { 648, 504 };
        final int[] box3Position =
        { 96, 719 };
        final int[] box4Position =
        { 810, 116 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        final int[] box1Item =
        { 2, 2 };
        final int[] box2Item =
        { 2, 7 };
        final int[] box3Item =
        { 1, 20 };
        final int[] box4Item =
        { 3, 18 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        final int[] box1EventId =
        { 100 };
        final int[] box2EventId =
        { 101 };
        final int[] box3EventId =
        { 103 };
        final int[] box4EventId =
        { 99 };
        final int[] boxesEventIds = { box1EventId[0], box2EventId[0], box3EventId[0],
                box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        final int[] box5Position =
        { 194, 25 };
        final int[] box6Position =
        { 864, 482 };
        final int[] box7Position =
        { 720, 816 };
        // box1Item2 to box3Item2 hold the items for box5 to box7. The names are offset by four,
        // but the slots line up by index with boxPositions2.
        final int[][] boxPositions2 = { box5Position, box6Position, box7Position };
        final int[] box1Item2 =
        { 2, 11 };
        final int[] box2Item2 =
        { 1, 12 };
        final int[] box3Item2 =
        { 2, 13 };
        final int[][] boxItems2 = { box1Item2, box2Item2, box3Item2 };
        final int[] box5EventId =
        { 98 };
        final int[] box6EventId =
        { 102 };
        final int[] box7EventId =
        { 104 };
        final int[] box2sEventIds = { box5EventId[0], box6EventId[0], box7EventId[0] };
        addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        
        // Creates HUD
        createHud();
        
        final int[] monster1Position = { 740, 165 };
        final int[] monster2Position = { 612, 201 };
        final int[] monster3Position = { 661, 78 };
        final int[] monster4Position = { 591, 17 };
        final int[] monster5Position = { 479, 62 };
        final int[] monster6Position = { 388, 98 };
        final int[] monster7Position = { 249, 54 };
        final int[] monster8Position = { 354, 201 };
        final int[] monster9Position = { 376, 295 };
        final int[] monster10Position = { 159, 437 };
        final int[] monster11Position = { 223, 490 };
        final int[] monster12Position = { 269, 558 };
        final int[] monster13Position = { 359, 515 };
        final int[] monster14Position = { 432, 459 };
        final int[] monster15Position = { 465, 381 };
        final int[] monster16Position = { 544, 324 };
        final int[] monster17Position = { 640, 370 };
        final int[] monster18Position = { 729, 345 };
        final int[] monster19Position = { 754, 406 };
        final int[] monster20Position = { 837, 441 };
        final int[] monster21Position = { 466, 544 };
        final int[] monster22Position = { 411, 630 };
        final int[] monster23Position = { 449, 715 };
        final int[] monster24Position = { 358, 786 };
        final int[] monster25Position = { 229, 739 };
        final int[] monster26Position = { 158, 789 };
        final int[] monster27Position = { 540, 773 };
        final int[] monster28Position = { 568, 681 };
        final int[] monster29Position = { 662, 642 };
        final int[] monster30Position = { 629, 533 };
        final int[] monster31Position = { 714, 739 };
        final int[] monster32Position = { 754, 825 };
        
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 21 handler. Code 0 calls goTo(100) at progress 206 and otherwise goTo(20, 2). Code 1
     * goes to map 22 with variant 1, and other codes go to handleDefault.
     */
    private void handleEventScene21()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                if (StoryProgress.value == 206)
                {
                    goTo(100);
                }
                else
                {
                    goTo(20, 2);
                }
                break;
            case 1:
                goTo(22, 1);
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 20 builder. Variant 1 or 2 picks the region; then two exits, a save point, six boxes
     * with ids 92 to 97 and 23 monsters follow. There are no NPCs and no HUD.
     */
    private void buildTiantonglin()
    {
        if(variant == 1)
            addRegion(mapId, "tiantonglin", "wuti02", -72, 0, 119, 75, 4, "R\u1eebng Th\u00f4ng Thi\u00ean", "jy");
        else if (variant == 2)
            addRegion(mapId, "tiantonglin", "wuti02", 0, -640, 39, 187, 7, "R\u1eebng Th\u00f4ng Thi\u00ean", "jy");
      
        // Adds exits
        final int[] exit1Position = { 188, 8};
        final int[] exit2Position = { 11, 798 };
        
        final int[][] exitPositions = { exit1Position, exit2Position };
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = { { 234, 56 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position = { 152, 215 };
        final int[] box2Position = { 49, 576 };
        final int[] box3Position = { 606, 843 };
        final int[] box4Position = { 336, 121 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        final int[] box1Item = { 2, 4 };
        final int[] box2Item = { 1, 17 };
        final int[] box3Item = { 2, 16 };
        final int[] box4Item = { 1, 5 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        final int[] box1EventId = { 94 };
        final int[] box2EventId = { 96 };
        final int[] box3EventId = { 97 };
        final int[] box4EventId = { 93 };
        final int[] boxesEventIds = { box1EventId[0], box2EventId[0], box3EventId[0],
                box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        final int[] box5Position = { 147, 311 };
        final int[] box6Position = { 650, 100 };
        final int[][] boxPositions2 = { box5Position, box6Position };
        final int[] box1Item2 = { 1, 15 };
        final int[] box2Item2 = { 2, 14 };
        final int[][] boxItems2 = { box1Item2, box2Item2 };
        final int[] box5EventId = { 95 };
        final int[] box6EventId = { 92 };
        final int[] box2sEventIds = { box5EventId[0], box6EventId[0] };
        addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        final int[] monster1Position = { 147, 81 };
        final int[] monster2Position = { 225, 148 };
        final int[] monster3Position = { 178, 265 };
        final int[] monster4Position = { 338, 160 };
        final int[] monster5Position = { 352, 240 };
        final int[] monster6Position = { 513, 165 };
        final int[] monster7Position = { 667, 135 };
        final int[] monster8Position = { 686, 221 };
        final int[] monster9Position = { 799, 266 };
        final int[] monster10Position = { 738, 345 };
        final int[] monster11Position = { 799, 444 };
        final int[] monster12Position = { 747, 543 };
        final int[] monster13Position = { 650, 589 };
        final int[] monster14Position = { 548, 631 };
        final int[] monster15Position = { 756, 702 };
        final int[] monster16Position = { 693, 784 };
        final int[] monster17Position = { 751, 843 };
        final int[] monster18Position = { 387, 559 };
        final int[] monster19Position = { 251, 601 };
        final int[] monster20Position = { 138, 560 };
        final int[] monster21Position = { 173, 655 };
        final int[] monster22Position = { 115, 743 };
        final int[] monster23Position = { 176, 793 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
                monster4Position, monster5Position, monster6Position, monster7Position,
                monster8Position, monster9Position, monster10Position, monster11Position,
                monster12Position, monster13Position, monster14Position, monster15Position,
                monster16Position, monster17Position, monster18Position, monster19Position,
                monster20Position, monster21Position, monster22Position, monster23Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 20 handler. Code 0 opens dialogue 6 and code 1 goes to map 21 with variant 1; there is
     * no default branch.
     */
    private void handleEventScene20()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
            {
                openDialogue(6);
            }
            break;
            case 1:
            {
                goTo(21, 1);
            }
            break;
        }
    }
    
    /**
     * Map 19 builder with no variant or progress checks. It adds a region, an exit, a save point,
     * seven boxes with ids 85 to 91 and 38 monsters.
     */
    private void buildFeiqijunying()
    {
        addRegion(mapId, "feiqijunying", "wuti02", -720, 0, 156, 78, 4, "B\u1edd s\u00f4ng B\u1ea1ch C\u00e2u", "yw");
        
        // Adds exits
        final int[][] exitPositions =
        { { 872, 9 } };
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions =
        { { 876, 202 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position =
        { 530, 647 };
        final int[] box2Position =
        { 120, 71 };
        final int[] box3Position =
        { 864, 505 };
        final int[] box4Position =
        { 265, 144 };
        final int[] box5Position =
        { 337, 489 };
        // The slot order is box1, box5, box3, box2, box4, and boxItems and boxesEventIds use that
        // same order. For example, slot 1 pairs position {337, 489} with item {1, 5} and id 87.
        final int[][] boxPositions =
        { box1Position, box5Position, box3Position, box2Position, box4Position };
        final int[] box1Item =
        { 2, 2 };
        final int[] box2Item =
        { 2, 18 };
        final int[] box3Item =
        { 1, 20 };
        final int[] box4Item =
        { 1, 9 };
        final int[] box5Item =
        { 1, 5 };
        final int[][] boxItems =
        { box1Item, box5Item, box3Item, box2Item, box4Item };
        final int[] box1EventId =
        { 89 };
        final int[] box2EventId =
        { 85 };
        final int[] box3EventId =
        { 88 };
        final int[] box4EventId =
        { 86 };
        final int[] box5EventId =
        { 87 };
        final int[] boxesEventIds = { box1EventId[0], box5EventId[0], box3EventId[0],
                box2EventId[0], box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        final int[] box6Position =
        { 841, 829 };
        final int[] box7Position =
        { 518, 838 };
        final int[][] boxPositions2 =
        { box6Position, box7Position };
        final int[] box6Item =
        { 2, 11 };
        final int[] box7Item =
        { 1, 28 };
        final int[][] boxItems2 =
        { box6Item, box7Item };
        final int[] box6EventId =
        { 91 };
        final int[] box7EventId =
        { 90 };
        final int[] box2sEventIds = { box6EventId[0], box7EventId[0] };
        addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        final int[] monster1Position =
        { 830, 137 };
        final int[] monster2Position =
        { 859, 213 };
        final int[] monster3Position =
        { 732, 277 };
        final int[] monster4Position =
        { 740, 182 };
        final int[] monster5Position =
        { 665, 100 };
        final int[] monster6Position =
        { 605, 165 };
        final int[] monster7Position =
        { 518, 275 };
        final int[] monster8Position =
        { 469, 375 };
        final int[] monster9Position =
        { 381, 318 };
        final int[] monster10Position =
        { 254, 305 };
        final int[] monster11Position =
        { 298, 213 };
        final int[] monster12Position =
        { 247, 156 };
        final int[] monster13Position =
        { 178, 253 };
        final int[] monster14Position =
        { 110, 172 };
        final int[] monster15Position =
        { 59, 408 };
        final int[] monster16Position =
        { 32, 297 };
        final int[] monster17Position =
        { 32, 490 };
        final int[] monster18Position =
        { 118, 546 };
        final int[] monster19Position =
        { 73, 667 };
        final int[] monster20Position =
        { 95, 820 };
        final int[] monster21Position =
        { 196, 791 };
        final int[] monster22Position =
        { 180, 662 };
        final int[] monster23Position =
        { 255, 529 };
        final int[] monster24Position =
        { 336, 574 };
        final int[] monster25Position =
        { 451, 504 };
        final int[] monster26Position =
        { 561, 528 };
        final int[] monster27Position =
        { 711, 511 };
        final int[] monster28Position =
        { 796, 559 };
        final int[] monster29Position =
        { 850, 494 };
        final int[] monster30Position =
        { 850, 654 };
        final int[] monster31Position =
        { 743, 695 };
        final int[] monster32Position =
        { 677, 734 };
        final int[] monster33Position =
        { 730, 795 };
        final int[] monster34Position =
        { 644, 822 };
        final int[] monster35Position =
        { 571, 728 };
        final int[] monster36Position =
        { 374, 723 };
        final int[] monster37Position =
        { 382, 791 };
        final int[] monster38Position =
        { 479, 839 };
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position, monster33Position,
                            monster34Position, monster35Position, monster36Position, monster37Position,
                            monster38Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 19 handler. Code 0 calls goTo(18, 2), the variant-2 region of buildBagualin.
     */
    private void handleEventScene19()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(18, 2);
                break;
        }
    }
    
    /**
     * Map 17 builder: a region, one exit, three boxes with ids 57 to 59, a single NPC row and the
     * HUD, all added unconditionally.
     */
    private void buildDongchengqiang()
    {
        addRegion(mapId, "dongchengqiang", "wuti02", 0, 0, 43, 115, 7, "T\u01b0\u1eddng th\u00e0nh ph\u00eda \u0110\u00f4ng", "cs");
        
        // Adds exits
        final int[][] exitPositions = {{ 8, 84 }};
        addExits(exitPositions, "/other/exit");

        // Adds boxes
        final int[] leftBoxPosition = { 48, 27 };
        final int[] rightBoxPosition = { 25, 192 };
        final int[][] boxPositions = { leftBoxPosition, rightBoxPosition };
        final int[] boxLeftItem = { 1, 20 };
        final int[] boxRightItem = { 1, 6 };
        final int[][] boxItems = { boxLeftItem, boxRightItem };
        final int[] boxEventIds = { 57, 58 };
        addBoxes(boxPositions, boxItems, boxEventIds, "/other/box1");

        // Adds boxes
        final int[] box2Position = { 60, 279 };
        final int[][] box2Positions = { box2Position };
        final int[] box2Item = { 1, 28 };
        final int[][] box2Items = { box2Item };
        final int[] box2EventIds = { 59 };
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");
        
        // Adds NPCs
        final int[] npc1 =
        { 23, 178, 170, 7, 0, 0, 0, 0, 1 };
        final int[][] npcs =
        { npc1 };
        addNpcs(npcs);
        
        // Creats HUD
        createHud();
    }
    
    /**
     * Map 17 handler. Code 0 calls goTo(15, 2), one of buildDingnanguan's three regions.
     */
    private void handleEventScene17()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
            {
                goTo(15, 2);
            }
            break;
        }
    }
    
    /**
     * Map 15 builder. Variant 1, 2 or 3 selects the region; three exits, seven boxes with ids 40
     * to 46, three NPCs and the HUD follow for all variants.
     */
    private void buildDingnanguan()
    {
        if(variant == 1)
            addRegion(mapId, "dingnanguan", "wuti02", -226, 0, 121, 100, 4, "\u0110\u1ecbnh Nam Quan", "cs");
        else if(variant == 2)
            addRegion(mapId, "dingnanguan", "wuti02", -310, 0, 121, 100, 4, "\u0110\u1ecbnh Nam Quan", "cs");
        else if(variant == 3)
            addRegion(mapId, "dingnanguan", "wuti02", -226, -328, 121, 222, 5, "\u0110\u1ecbnh Nam Quan", "cs");
        
        // Adds exits
        final int[][] exitPositions = {{ 344, 18 }, { 430, 18 }, { 345, 535 }};
        addExits(exitPositions, "/other/exit");
        
        final int[] box1Position = { 460, 120 };
        final int[] box2Position = { 140, 380 };
        final int[] box3Position = { 550, 300 };
        final int[] box4Position = { 195, 140 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        final int[] box1Item = { 2, 6 };
        final int[] box2Item = { 1, 18 };
        final int[] box3Item = { 2, 19 };
        final int[] box4Item = { 1, 5 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        final int[] box1EventId = { 40 };
        final int[] box2EventId = { 41 };
        final int[] box3EventId = { 44 };
        final int[] box4EventId = { 43 };
        final int[] boxesEventIds = { box1EventId[0], box2EventId[0], box3EventId[0],
                box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        // Adds boxes
        final int[] box5Position = { 130, 240 };
        final int[] box6Position = { 250, 550 };
        final int[] box7Position = { 575, 530 };
        final int[][] box2Positions = { box5Position, box6Position, box7Position };
        final int[] box5Item = { 1, 13 };
        final int[] box6Item = { 2, 15 };
        final int[] box7Item = { 1, 26 };
        final int[][] box2Items = { box5Item, box6Item, box7Item };
        final int[] box5EventId = { 45 };
        final int[] box6EventId = { 46 };
        final int[] box7EventId = { 42 };
        final int[] box2EventIds = { box5EventId[0], box6EventId[0], box7EventId[0] };
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");
        
        // Adds NPCs
        final int[] npc1Position = { 560, 515 };
        final int[] npc2Position = { 155, 230 };
        final int[] npc3Position = { 540, 240 };
        // These rows copy x and y from the position arrays above into the second and third slots,
        // which shows those slots hold coordinates. The other values follow the pattern of the
        // other rows that end in 1.
        final int[] npc1 =
        { 29, npc1Position[0], npc1Position[1], 4, 0, 0, 0, 0, 1 };
        final int[] npc2 =
        { 7, npc2Position[0], npc2Position[1], 4, 0, 0, 0, 0, 1 };
        final int[] npc3 =
        { 19, npc3Position[0], npc3Position[1], 4, 0, 0, 0, 0, 1 };
        final int[][] npcs =
        { npc1, npc2, npc3 };
        addNpcs(npcs);
        
        // Creats HUD
        createHud();
    }
    
    /**
     * Map 15 handler. Codes 0 and 1 lead to maps 16 and 17. Code 2 calls goTo(101) at progress 58
     * and otherwise goes to map 14 with variant 1. Other codes go to handleDefault.
     */
    private void handleEventScene15()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(16, 1);
                break;
            case 1:
                goTo(17, 1);
                break;
            case 2:
                if(StoryProgress.value == 58)
                {
                    goTo(101);
                }
                else
                {
                    goTo(14, 1);
                }
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 14 builder. Variant 1 or 2 picks the region; then two exits, a save point, seven boxes
     * with ids 47 to 53 and six monsters follow. There are no NPCs and no HUD.
     */
    private void buildLuomalin()
    {
        if(variant == 1)
            addRegion(mapId, "luomalin", "wuti02", -112, -2, 116, 98, 4, "R\u1eebng L\u1ea1c M\u00e3", "jy");
        else if(variant == 2)
            addRegion(mapId, "luomalin", "wuti02", -60, -330, 116, 262, 5, "R\u1eebng L\u1ea1c M\u00e3", "jy");
        
        // Adds exits
        final int[][] exitPositions =
        { { 174, 600 },{ 224, 34 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions =
        { { 204, 474 }};
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position = { 207, 273 };
        final int[] box2Position = { 323, 272 };
        final int[] box3Position = { 14, 351 };
        final int[] box4Position = { 131, 352 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        // Apart from one 106 on map 25, only this map passes second item values above 28 (92, 78,
        // 85, 71, 31, 40). They go to addBoxes unchanged like the rest.
        final int[] box1Item = { 1, 92 };
        final int[] box2Item = { 2, 78 };
        final int[] box3Item = { 1, 85 };
        final int[] box4Item = { 1, 71 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        final int[] box1EventId = { 47 };
        final int[] box2EventId = { 50 };
        final int[] box3EventId = { 52 };
        final int[] box4EventId = { 53 };
        final int[] boxesEventIds = { box1EventId[0], box2EventId[0], box3EventId[0], box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        // Adds boxes
        final int[] box5Position = { 266, 273 };
        final int[] box6Position = { 73, 353 };
        final int[] box7Position = { 405, 177 };
        final int[][] box2Positions = { box5Position, box6Position, box7Position };
        final int[] box5Item = { 1, 31 };
        final int[] box6Item = { 1, 40 };
        final int[] box7Item = { 2, 14 };
        final int[][] box2Items = { box5Item, box6Item, box7Item };
        final int[] box5EventId = { 48 };
        final int[] box6EventId = { 51 };
        final int[] box7EventId = { 49 };
        final int[] box2EventIds = { box5EventId[0], box6EventId[0], box7EventId[0] };
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");
        
        // Adds monster
        final int[] monster1Position = { 267, 306 };
        final int[] monster2Position = { 68, 399 };
        final int[] monster3Position = { 286, 444 };
        final int[] monster4Position = { 389, 339 };
        final int[] monster5Position = { 284, 163 };
        final int[] monster6Position = { 127, 165 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
                monster4Position, monster5Position, monster6Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 14 handler. Code 0 goes to map 15 with variant 3 and code 1 opens dialogue 3; other
     * codes are ignored.
     */
    private void handleEventScene14()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
            {
                goTo(15, 3);
            }
            break;
            case 1:
            {
                openDialogue(3);
            }
            break;
        }
    }
    
    /**
     * Map 9 builder. Variant 1 to 4 selects the region; the exits, five boxes with ids 16 to 20
     * and the HUD follow for all variants. One NPC is added only inside a progress window.
     */
    private void buildWangfuqianyuan()
    {
        if(variant == 1)
        {                
            addRegion(mapId, "wangfuqianyuan", "wuti02", -392, -1, 124, 155, 4, "Ph\u1ee7 Y\u00ean V\u01b0\u01a1ng", "cs");
        }
        else if(variant == 2)
        {
            addRegion(mapId, "wangfuqianyuan", "wuti02", -244, -54, 116, 162, 4, "Ph\u1ee7 Y\u00ean V\u01b0\u01a1ng", "cs");
        }
        else if(variant == 3)
        {
            addRegion(mapId, "wangfuqianyuan", "wuti02", -240, -641, 120, 215, 5, "Ph\u1ee7 Y\u00ean V\u01b0\u01a1ng", "cs");
        }
        else if(variant == 4)
        {
            addRegion(mapId, "wangfuqianyuan", "wuti02", -340, -357, 124, 159, 6, "Ph\u1ee7 Y\u00ean V\u01b0\u01a1ng", "cs");
        }
        
        // Adds exits
        final int[][] exitPositions = {{ 355, 859 }, { 512, 80 }, {484, 486}};
        addExits(exitPositions, "/other/exit");
        
        // Adds boxes
        
        final int[] box1Position = { 669, 623 };
        final int[] box1Position2 = { 577, 240 };
        final int[] box1Position4 = { 120, 239 };
        // The slot order is box1Position, box1Position4, box1Position2, and ids 20, 17 and 18 sit
        // in the same slots.
        final int[][] boxPositions = {box1Position, box1Position4, box1Position2};
        final int[] box1ItemTopLeft = { 1, 0 };
        final int[] box1ItemTopRight = { 2, 16 };
        final int[] box1ItemBottomMiddle = { 1, 17 };
        final int[][] boxItems = { box1ItemTopLeft, box1ItemTopRight, box1ItemBottomMiddle };
        final int[] boxesEventIds = { 20, 17, 18 };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        final int[] box2Position = { 624, 862 };
        final int[] box2Position2 = { 73, 456 };
        final int[][] boxPositions2 = { box2Position2, box2Position };
        final int[] box2ItemLeft = { 1, 10 };
        final int[] box2ItemRight = { 1, 28 };
        final int[][] boxItems2 = { box2ItemLeft, box2ItemRight };
        final int[] box2sEventIds = { 16, 19 };
        addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");
        
        // The window is 118 to 121 inclusive: 118 adds the NPC and 122 does not. createHud below
        // runs either way.
        if(StoryProgress.value >= 118 && StoryProgress.value < 122)
        {
            final int[] npc1 =
            { 4, 217, 186, 4, 0, 0, 0, 0, 1 };
            final int[][] npcs =
            { npc1 };
            addNpcs(npcs);
        }
        
        createHud();
    }
    
    /**
     * Map 9 handler. There is no case 1, so code 1 falls to handleDefault along with every code
     * outside 0, 2 and 3. Codes 2 and 3 both divert to goTo(100) at progress 170.
     */
    private void handleEventScene9()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(13, 1);
                break;
            case 2:
                // Example: at 170 code 2 gives goTo(100), and at 171 it goes to map 6 with variant
                // 2.
                if(StoryProgress.value == 170)
                {
                    goTo(100);
                }
                else
                {
                    goTo(6, 2);
                }
                break;
            case 3:
                if(StoryProgress.value == 170)
                {
                    goTo(100);
                }
                else
                {
                    goTo(10, 1);
                }
                break;
            default:
            {
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 23 builder. Variant 1 or 2 picks the region; then two exits, a save point, nine boxes
     * with ids 116 to 124, the HUD and then 41 monsters follow.
     */
    private void buildGuikulin()
    {
        if(variant == 1)
            addRegion(mapId, "guikulin", "wuti02", -400, -10, 116, 159, 4, "Qu\u1ef7 D\u01b0\u01a1ng S\u01a1n", "yw");
        else if(variant == 2)
            addRegion(mapId, "guikulin", "wuti02", -320, -642, 124, 263, 5, "Qu\u1ef7 D\u01b0\u01a1ng S\u01a1n", "yw");
        
        // Adds exits
        final int[][] exitPositions = {{ 512, 103 }, { 440, 907 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions = {{ 574, 129 }};
        addSavePoints(savePointPositions, "/other/save");
        
        // Add boxes
        final int[] box1Position = { 648, 792 };
        final int[] box2Position = { 25, 908 };
        final int[] box3Position = { 145, 145 };
        final int[] box4Position = { 244, 290 };
        final int[] box5Position = { 530, 433 };
        final int[] box6Position = { 458, 743 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position,
                box5Position, box6Position };
        final int[] box1Item = { 1, 4 };
        final int[] box2Item = { 2, 7 };
        final int[] box3Item = { 2, 6 };
        final int[] box4Item = { 1, 16 };
        final int[] box5Item = { 2, 20 };
        final int[] box6Item = { 1, 5 };
        final int[][] boxItems =
        { box1Item, box2Item, box3Item, box4Item, box5Item, box6Item };
        final int[] box1EventId = { 121 };
        final int[] box2EventId = { 123 };
        final int[] box3EventId = { 124 };
        final int[] box4EventId = { 117 };
        final int[] box5EventId = { 119 };
        final int[] box6EventId = { 120 };
        final int[] boxesEventIds =
        { box1EventId[0], box2EventId[0], box3EventId[0], box4EventId[0], box5EventId[0],
                        box6EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        // Adds boxes
        final int[] box7Position = { 50, 24 };
        final int[] box8Position = { 648, 217 };
        final int[] box9Position = { 265, 698 };
        final int[][] boxPositions2 = { box7Position, box8Position, box9Position };
        final int[] box7Item = { 1, 12 };
        final int[] box8Item = { 1, 13 };
        final int[] box9Item = { 1, 28 };
        final int[][] boxItems2 = { box7Item, box8Item, box9Item };
        final int[] box7EventId = { 116 };
        final int[] box8EventId = { 118 };
        final int[] box9EventId = { 122 };
        final int[] box2sEventIds = { box7EventId[0], box8EventId[0], box9EventId[0] };
        // This box2 set takes ids 116, 118 and 122. The box1 set above uses the rest of the 116 to
        // 124 block.
        addBoxes(boxPositions2, boxItems2, box2sEventIds, "/other/box2", "/other/guang");

        // Creates HUD
        createHud();
        
        // Adds monsters
        final int[] monster1Position = { 269, 869 };
        final int[] monster2Position = { 193, 793 };
        final int[] monster3Position = { 135, 869 };
        final int[] monster4Position = { 36, 829 };
        final int[] monster5Position = { 26, 722 };
        final int[] monster6Position = { 65, 601 };
        final int[] monster7Position = { 36, 516 };
        final int[] monster8Position = { 95, 434 };
        final int[] monster9Position = { 151, 507 };
        final int[] monster10Position = { 134, 710 };
        final int[] monster11Position = { 190, 650 };
        final int[] monster12Position = { 297, 604 };
        final int[] monster13Position = { 269, 687 };
        final int[] monster14Position = { 343, 722 };
        final int[] monster15Position = { 369, 646 };
        final int[] monster16Position = { 432, 715 };
        final int[] monster17Position = { 459, 645 };
        final int[] monster18Position = { 510, 695 };
        final int[] monster19Position = { 547, 609 };
        final int[] monster20Position = { 620, 671 };
        final int[] monster21Position = { 580, 769 };
        final int[] monster22Position = { 504, 481 };
        final int[] monster23Position = { 562, 418 };
        final int[] monster24Position = { 426, 438 };
        final int[] monster25Position = { 338, 487 };
        final int[] monster26Position = { 274, 410 };
        final int[] monster27Position = { 241, 509 };
        final int[] monster28Position = { 49, 307 };
        final int[] monster29Position = { 119, 256 };
        final int[] monster30Position = { 63, 177 };
        final int[] monster31Position = { 74, 54 };
        final int[] monster32Position = { 176, 212 };
        final int[] monster33Position = { 183, 130 };
        final int[] monster34Position = { 271, 149 };
        final int[] monster35Position = { 367, 260 };
        final int[] monster36Position = { 289, 294 };
        final int[] monster37Position = { 464, 316 };
        final int[] monster38Position = { 524, 273 };
        final int[] monster39Position = { 624, 277 };
        final int[] monster40Position = { 555, 172 };
        final int[] monster41Position = { 424, 206 };
        
        final int[][] monsterPositions =
        { monster1Position, monster2Position, monster3Position, monster4Position, monster5Position,
                            monster6Position, monster7Position, monster8Position, monster9Position,
                            monster10Position, monster11Position, monster12Position, monster13Position,
                            monster14Position, monster15Position, monster16Position, monster17Position,
                            monster18Position, monster19Position, monster20Position, monster21Position,
                            monster22Position, monster23Position, monster24Position, monster25Position,
                            monster26Position, monster27Position, monster28Position, monster29Position,
                            monster30Position, monster31Position, monster32Position, monster33Position,
                            monster34Position, monster35Position, monster36Position, monster37Position,
                            monster38Position, monster39Position, monster40Position, monster41Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 23 handler. Code 0 goes to map 25 with variant 1. Code 1 calls goTo(100) at progress 146
     * or 150 and otherwise opens dialogue 0; those are the same two values that send map 6's code
     * 2 to goTo(102).
     */
    private void handleEventScene23()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                goTo(25, 1);
                break;
            case 1:
                if (StoryProgress.value == 146 || StoryProgress.value == 150)
                {
                    goTo(100);
                }
                else
                {
                    openDialogue(0);
                }
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 2 builder. The region, exit and save point are always added; two NPCs and the HUD are
     * added only between progress 178 and 191.
     */
    private void buildXiaoyaopo()
    {
        addRegion(mapId, "xiaoyaopo", "wuti02", 0, -16, 180, 185, 6, "D\u1ed1c Ti\u00eau Dao", "yw");
        
        // Adds exits
        final int[][] exitPositions =
        { { 200, 175 } };
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions =
        { { 55, 120 } };
        addSavePoints(savePointPositions, "/other/save");
                
        // Lower bound inclusive, upper bound exclusive: 178 and 191 add the NPCs, and 192 does
        // not.
        if(StoryProgress.value >= 178 && StoryProgress.value < 192)
        {
            final int[] npc1 =
            { 4, 130, 170, 4, 0, 0, 0, 0, 1 };
            // Its first value, 104, is the only NPC first value in this class above 36.
            final int[] npc2 = {
                   104, 95, 160, 4, 0, 0, 0, 0, 1
            };
            final int[][] npcs = { npc1, npc2 };
            addNpcs(npcs);
            createHud();
        }
    }
    
    /**
     * Map 2 handler. Code 0 calls goTo(1, 2), the variant-2 region of buildBaishilinScene.
     */
    private void handleEventScene2()
    {
       switch (getEventCode("shijian"))
       {
           case 0:
           {
               goTo(1, 2);
           }
           break;
       }
    }
    
    /**
     * Map 18 builder. Variant 1 or 2 picks the region; then two exits, a save point, eight boxes
     * with ids 77 to 84, an NPC below progress 124, the HUD and 23 monsters follow.
     */
    private void buildBagualin()
    {
        if(variant == 1)
            addRegion(mapId, "bagualin", "wuti02", -214, 0, 116, 78, 4, "R\u1eebng B\u00e1t Qu\u00e1i", "yw");
        else if(variant == 2)
            addRegion(mapId, "bagualin", "wuti02", -418, -640, 124, 270, 5, "R\u1eebng B\u00e1t Qu\u00e1i", "yw");
        
        // Adds exits
        final int[][] exitPositions = {{ 536, 907 }, { 326, 8 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save points
        final int[][] savePointPositions = {{ 373, 151 }};
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position = { 481, 78 };
        final int[] box2Position = { 395, 300 };
        final int[] box3Position = { 612, 365 };
        final int[] box4Position = { 26, 457 }; 
        final int[] box5Position = { 567, 798 };
        // The slot order box1, box4, box2, box5, box3 is repeated in boxItems and boxesEventIds.
        // Slot 1, for example, is {26, 457} with item {1, 4} and id 80.
        final int[][] boxPositions = { box1Position, box4Position, box2Position, box5Position,
                box3Position };
        final int[] box1Item = { 2, 3 };
        final int[] box2Item = { 2, 16 };
        final int[] box3Item = { 1, 3 };
        final int[] box4Item = { 1, 4 };
        final int[] box5Item = { 1, 18 };
        final int[][] boxItems = { box1Item, box4Item, box2Item, box5Item, box3Item };
        final int[] box1EventId = { 77 };
        final int[] box2EventId = { 79 };
        final int[] box3EventId = { 78 };
        final int[] box4EventId = { 80 };
        final int[] box5EventId = { 84 };
        final int[] boxesEventIds =
        { box1EventId[0], box4EventId[0], box2EventId[0], box5EventId[0], box3EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        // Adds boxes
        final int[] box6Position = { 370, 648 };
        final int[] box7Position = { 479, 568 };
        final int[] box8Position = { 506, 750 };
        // This set's order is box7, box6, box8 in all three arrays, giving ids 82, 81 and 83 in
        // that order.
        final int[][] box2Positions = { box7Position, box6Position, box8Position };
        final int[] box6Item = { 1, 14 };
        final int[] box7Item = { 1, 13 };
        final int[] box8Item = { 2, 27 };
        final int[][] box2Items = { box7Item, box6Item, box8Item };
        final int[] box6EventId = { 81 };
        final int[] box7EventId = { 82 };
        final int[] box8EventId = { 83 };
        final int[] box2EventIds = { box7EventId[0], box6EventId[0], box8EventId[0] };
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");
        
        // Adds NPCs
        if(StoryProgress.value < 124)
        {
            // Present only up to progress 123. At 124 this row is skipped, but createHud still
            // runs below.
            final int[] npc1 =
            { 3, 312, 660, 4, 0, 0, 0, 0, 1 };
            final int[][] npcs =
            { npc1 };
            addNpcs(npcs);
        }
        
        // Creates HUD
        createHud();
        
        final int[] monster1Position = { 561, 825 };
        final int[] monster2Position = { 449, 867 };
        final int[] monster3Position = { 391, 803 };
        final int[] monster4Position = { 345, 850 };
        final int[] monster5Position = { 169, 839 };
        final int[] monster6Position = { 115, 757 };
        final int[] monster7Position = { 66, 668 };
        final int[] monster8Position = { 113, 590 };
        final int[] monster9Position = { 58, 513 };
        final int[] monster10Position = { 166, 547 };
        final int[] monster11Position = { 287, 483 };
        final int[] monster12Position = { 429, 522 };
        final int[] monster13Position = { 543, 557 };
        final int[] monster14Position = { 585, 454 };
        final int[] monster15Position = { 548, 380 };
        final int[] monster16Position = { 545, 288 };
        final int[] monster17Position = { 497, 199 };
        final int[] monster18Position = { 441, 100 };
        final int[] monster19Position = { 374, 140 };
        final int[] monster20Position = { 305, 118 };
        final int[] monster21Position = { 220, 266 };
        final int[] monster22Position = { 170, 337 };
        final int[] monster23Position = { 115, 424 };
        
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
            monster4Position, monster5Position, monster6Position, monster7Position,
            monster8Position, monster9Position, monster10Position, monster11Position,
            monster12Position, monster13Position, monster14Position, monster15Position,
            monster16Position, monster17Position, monster18Position, monster19Position,
            monster20Position, monster21Position, monster22Position, monster23Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 18 handler. Code 0 checks three exact progress values before falling back to dialogue 4.
     * Code 1 goes to map 19 with variant 1, and other codes go to handleDefault.
     */
    private void handleEventScene18()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
                // Example: 114 gives goTo(100), 182 gives goTo(101), 186 gives goTo(102), and 115
                // opens dialogue 4. The tests are exact equalities, so their order does not change
                // the result.
                if(StoryProgress.value == 114)
                {
                    goTo(100);
                }
                else if(StoryProgress.value == 182)
                {
                    goTo(101);
                }
                else if(StoryProgress.value == 186)
                {
                    goTo(102);
                }
                else
                {
                    openDialogue(4);
                }
                break;
            case 1:
            {
                goTo(19, 1);
            }
            break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 16 builder, independent of variant. It adds a region, an exit, a save point, three boxes
     * with ids 54 to 56 and three monsters, with no NPCs and no HUD.
     */
    private void buildFuhulin()
    {
        addRegion(mapId, "fuhulin", "wuti02", 0, -328, 156, 264, 5, "R\u1eebng Ph\u1ee5c H\u1ed5", "jy");
        
        // Adds exits
        final int[][] exitPositions = {{ 151, 600 }};
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = {{ 27, 457 }};
        addSavePoints(savePointPositions, "/other/save");

        // Adds boxes
        final int[] box1Position = { 96, 359 };
        final int[][] boxPositions = { box1Position };
        final int[] box1Item = { 1, 7 };
        final int[][] boxItems = { box1Item };
        final int[] boxEventIds = { 55 };
        addBoxes(boxPositions, boxItems, boxEventIds, "/other/box1");

        // Adds boxes
        final int[] box2Position = { 25, 119 };
        final int[] box3Position = { 193, 119 };
        final int[][] box2Positions = { box2Position, box3Position };
        final int[] box2Item = { 1, 12 };
        final int[] box3Item = { 1, 28 };
        final int[][] box2Items = { box2Item, box3Item };
        final int[] box2EventIds = { 54, 56 };
        addBoxes(box2Positions, box2Items, box2EventIds, "/other/box2", "/other/guang");
        
        final int[] monster1Position = { 44, 383 };
        final int[] monster2Position = { 109, 462 };
        final int[] monster3Position = { 194, 365 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position };
        addMonsters(monsterPositions, "/other/guai");
    }
    
    /**
     * Map 16 handler. Code 0 goes to map 15 with variant 1; other codes are ignored.
     */
    private void handleEventScene16()
    {
        switch(getEventCode("shijian"))
        {
            case 0:
            {
            	goTo(15, 1);
            }
            break;
        }
    }
    
    /**
     * Shared by the builders that set dialog. Each call replaces dialog with a new StoryDialogue
     * built on this scene, so only the last call in a build is kept.
     */
    private void createHud()
    {
        dialog = new StoryDialogue(this);
    }
    
    /**
     * Map 1 builder. Variant 1, 2 or 3 chooses the region; the branches test 2 first, which
     * changes nothing because they are exclusive. Then three exits, a save point, four boxes with
     * ids 1 to 4, five monsters and the HUD follow.
     */
    private void buildBaishilinScene()
    {
        if(variant == 2)
            addRegion(mapId, "baishilin", "wuti02", -240, -328, 157, 260, 5, "R\u1eebng B\u1ea1ch Th\u1ea1ch", "yw");
        else if(variant == 1)
            addRegion(mapId, "baishilin", "wuti02", 0, 0, 113, 83, 4, "R\u1eebng B\u1ea1ch Th\u1ea1ch", "yw");
        else if(variant == 3)
            addRegion(mapId, "baishilin", "wuti02", -216, 0, 120, 138, 6, "R\u1eebng B\u1ea1ch Th\u1ea1ch", "yw");
        
        // Adds exits
        final int[] exit1Position = { 104, 6 };
        final int[] exit2Position = { 368, 107 };
        final int[] exit3Position = { 390, 600 };
        final int[][] exitPositions = { exit1Position, exit2Position, exit3Position };
        addExits(exitPositions, "/other/exit");
        
        // Adds save point
        final int[][] savePointPositions = { { 219, 215 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] box1Position = { 143, 96 };
        final int[] box2Position = { 97, 409 };
        final int[] box3Position = { 301, 365 };
        final int[] box4Position = { 23, 451 };
        final int[][] boxPositions = { box1Position, box2Position, box3Position, box4Position };
        final int[] box1Item = { 2, 1 };
        final int[] box2Item = { 1, 16 };
        final int[] box3Item = { 2, 0 };
        final int[] box4Item = { 1, 1 };
        final int[][] boxItems = { box1Item, box2Item, box3Item, box4Item };
        // Ids run 4 down to 1 against the position order, so box1Position at slot 0 carries id 4.
        final int[] box1EventId = { 4 };
        final int[] box2EventId = { 3 };
        final int[] box3EventId = { 2 };
        final int[] box4EventId = { 1 };
        final int[] boxesEventIds = { box1EventId[0], box2EventId[0], box3EventId[0],
                box4EventId[0] };
        addBoxes(boxPositions, boxItems, boxesEventIds, "/other/box1");
        
        final int[] monster1Position = { 92, 168 };
        final int[] monster2Position = { 256, 307 };
        final int[] monster3Position = { 102, 449 };
        final int[] monster4Position = { 320, 456 };
        final int[] monster5Position = { 400, 245 };
        final int[][] monsterPositions = { monster1Position, monster2Position, monster3Position,
            monster4Position, monster5Position };
        addMonsters(monsterPositions, "/other/guai");
        
        // Creates HUD
        createHud();
    }
    
    /**
     * Map 1 handler, with exact progress checks on codes 0 to 2 and handleDefault for every other
     * code.
     */
    private void handleEventScene1()
    {
        switch (getEventCode("shijian"))
        {
            case 0:
                // Example: 226 gives goTo(100), 220 gives goTo(101), and any other value opens
                // dialogue 2.
                if (StoryProgress.value == 226)
                {
                    goTo(100);
                }
                else if (StoryProgress.value == 220)
                {
                    goTo(101);
                }
                else
                {
                
                    openDialogue(2);
                }
                break;
            case 1:
                // At 220 both code 0 and code 1 call goTo(101). Otherwise code 1 goes to map 2
                // with variant 1.
                if (StoryProgress.value == 220)
                {
                    goTo(101);
                }
                else
                {
                    goTo(2, 1);
                }
                break;
            case 2:
                // 226 gives goTo(100), 228 gives goTo(102), and anything else goes to map 4 with
                // variant 2. Progress 220 has no special effect on this code.
                if (StoryProgress.value == 226)
                {
                    goTo(100);
                }
                else if (StoryProgress.value == 228)
                {
                    goTo(102);
                }
                else
                {
                    goTo(4, 2);
                }
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    /**
     * Map 4 builder. Variant 1 picks the first addRegion call and any other variant picks the
     * second, so unlike the other variant-checking builders a region is always added. Then two
     * exits, four signs, two monsters, a save point, one box with id 140 and the HUD follow.
     */
    private void buildGuixiaomudaoScene()
    {
        if(variant == 1)
        {
            addRegion(mapId, "guixiaomudao", "wuti02", -44, 0, 124, 76, 4, "M\u1ed9 Qu\u1ef7 Khi\u1ebfu", "dx");
        }
        else
        {
            addRegion(mapId, "guixiaomudao", "wuti02", -240, -16, 172, 216, 6, "M\u1ed9 Qu\u1ef7 Khi\u1ebfu", "dx");
        }
        
        // Addes exit
        final int[][] exitPositions = {{164, 6}, {446, 204}};
        addExits(exitPositions, "/other/exit");
        
        // Adds signs
        final int[][] signPositions =
        { { 268, 38 }, { 316, 38 }, { 268, 134 }, { 436, 38 } };
        addSigns(signPositions, "/other/hy", 16, 27, 4);
        
        // Add monsters
        final int[] monster1Position = { 253, 233 };
        final int[] monster2Position = { 235, 128 };
        final int[][] monsterPositions = { monster1Position, monster2Position };
        addMonsters(monsterPositions, "/other/guai");
        
        // Adds save points
        final int[][] savePointPositions = { { 360, 75 } };
        addSavePoints(savePointPositions, "/other/save");
        
        // Adds boxes
        final int[] boxPosition1 = { 120, 141 };
        final int[][] boxPositions = { boxPosition1 };
        final int[] box6ItemPosition = { 2, 0 };
        final int[][] boxItems = { box6ItemPosition };
        final int[] boxPositionEventIds = { 140 };
        addBoxes(boxPositions, boxItems, boxPositionEventIds, "/other/box1");
        
        // Creates HUD
        createHud();
    }
    
    /**
     * Map 4 handler. Code 0 goes to map 5 with variant 1. Code 1 calls goTo(100) at progress 6 or
     * 8 and otherwise goes to map 1 with variant 3. Other codes go to handleDefault.
     */
    private void handleEventScene4()
    {
        switch (getEventCode("shijian"))
        {
            case 0:
                goTo(5, 1);
                break;
            case 1:
                if (StoryProgress.value == 6 || StoryProgress.value == 8)
                {
                    goTo(100);
                }
                else
                {
                    goTo(1, 3);
                }
                break;
            default:
            {
                
                handleDefault();
            }
            break;
        }
    }
    
    
    /**
     * The builder's tests on StoryProgress.value and variant are evaluated once per onShow call. A
     * later progress change alters the NPCs or boxes only when onShow runs again.
     */
    @Override
    public final void onShow()
    {
        // showMessage receives three strings before any builder runs. The builder then adds
        // content in the order it lists.
        showMessage(new String[] { "\u0110ang t\u1ea3i, xin h\u00e3y ch\u1edd...", "Vui l\u00f2ng v\u00e0o m\u1ee5c [Cheat] \u0111\u1ec3 mua [Xe m\u00e1y Cool].",
                                   "Kh\u00f4ng th\u1ec3 thu h\u1ed3i." });
      
        // Ids without a case, such as 0, 3, 12, 24 or anything above 28, reach the empty default
        // and build nothing.
        switch (mapId)
        {
        	case 1:
        	{
        		buildBaishilinScene();
        	}
        	break;
            case 2:
            {
                buildXiaoyaopo();
            }
            break;
            case 4:
            {
                buildGuixiaomudaoScene();
            }
            break;
            case 5:
            {
                buildQixuemudaoScene();
            }
            break;
            case 6:
            {
                buildBeipingchengScene();
            }
            break;
            case 7:
            {
                buildMinjuScene();
            }
            break;
            case 8:
            {
                buildBingqisuoScene();
            }
            break;
            case 9:
            {
                buildWangfuqianyuan();
            }
            break;
            case 10:
            {
                buildWangfuxiangfangScene();
            }
            break;
            case 11:
            {
                buildWangfuzhengdianScene();
            }
            break;
            case 13:
            {
                buildTianyuerceng();
            }
            break;
            case 14:
            {
                buildLuomalin();
            }
            break;
            case 15:
            {
                buildDingnanguan();
            }
            break;
            case 16:
            {
                buildFuhulin();
            }
            break;
            case 17:
            {
                buildDongchengqiang();
            }
            break;
            case 18:
            {
                buildBagualin();
            }
            break;
            case 19:
            {
                buildFeiqijunying();
            }
            break;
            case 20:
            {
                buildTiantonglin();
            }
            break;
            case 21:
            {
                buildHuangyezhanchang();
            }
            break;
            case 22:
            {
                buildShenjiying();
            }
            break;
            case 23:
            {
                buildGuikulin();
            }
            break;
            case 25:
            {
                buildGuiwudongxue();
            }
            break;
            case 26:
            {
                buildWangyuexia();
            }
            break;
            case 27:
            {
                buildQianfengying();
            }
            break;
            case 28:
            {
                buildZhongjundaying();
            }
            break;
            default:
        }
    }
    
    /**
     * Empty body, so this class draws nothing itself through Paintable.
     */
    @Override
    public final void paint(Graphics graphics)
    {
    }
    
    /**
     * Runs the overlay hook and then the current map's event handler. stageLayout.onEnter is
     * called on every update while an overlay exists, not only on the first.
     */
    @Override
    public final void onUpdate()
    {
        if(stageLayout != null)
            stageLayout.onEnter();
        
        // The case list matches onShow except that id 11 has no handler. Ids without a case do
        // nothing here.
        switch(mapId)
        {
        	case 1:
        	{
        		handleEventScene1();
        	}
        	break;
            case 2:
            {
                handleEventScene2();
            }
            break;
            case 4:
            {
                handleEventScene4();
            }
            break;
            case 5:
            {
                handleEventScene5();
            }
            break;
            case 6:
            {
                handleEventScene6();
            }
            break;
            case 7:
            {
                handleEventScene7();
            }
            break;
            case 8:
            {
                handleEventScene8();
            }
            break;
            case 9:
            {
                handleEventScene9();
            }
            break;
            case 10:
            {
                handleEventScene10();
            }
            break;
            case 13:
            {
                handleEventScene13();
            }
            break;
            case 14:
            {
                handleEventScene14();
            }
            break;
            case 15:
            {
                handleEventScene15();
            }
            break;
            case 16:
            {
                handleEventScene16();
            }
            break;
            case 17:
            {
                handleEventScene17();
            }
            break;
            case 18:
            {
                handleEventScene18();
            }
            break;
            case 19:
            {
                handleEventScene19();
            }
            break;
            case 20:
            {
                handleEventScene20();
            }
            break;
            case 21:
            {
                handleEventScene21();
            }
            break;
            case 22:
            {
                handleEventScene22();
            }
            break;
            case 23:
            {
                handleEventScene23();
            }
            break;
            case 25:
            {
                handleEventScene25();
            }
            break;
            case 26:
            {
                handleEventScene26();
            }
            break;
            case 27:
            {
                handleEventScene27();
            }
            break;
            case 28:
            {
                handleEventScene28();
            }
            break;
            default:
        }
    }
    
    /**
     * Calls onExit only after createOverlay has assigned stageLayout; before that, hiding does
     * nothing in this class.
     */
    @Override
    public final void onHide()
    {
        if(stageLayout != null)
            stageLayout.onExit();
    }
    
    /**
     * Only the call that finds story null bumps progress. The assignment right after
     * it keeps later calls of this method from bumping progress again. The increment runs before
     * CutsceneScreen is constructed, so that constructor sees the new value. The method returns true
     * on both paths.
     */
    @Override
    public final boolean onStart()
    {
        if (story == null)
        {
            StoryProgress.value++;
            story = new CutsceneScreen(this);
        }

        return true;
    }
    
    /**
     * Each call makes a new StageLayout bound to this scene and replaces any previous one.
     * onUpdate and onHide then call the new instance.
     */
    @Override
    public final void createOverlay()
    {
        stageLayout = new StageLayout(this);
    }
}
