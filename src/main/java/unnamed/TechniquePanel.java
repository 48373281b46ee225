/*
 * Runs the technique screen inside the character panel, where each party character learns the
 * eight skills of each of five categories in order, paying points from PlayerStats.bonusTotal. The
 * screen has five states held in choice: main panel, option menu, skill list, skill details and
 * learn dialog. Key and pointer handlers only change the selection indices and set the
 * confirmPressed and cancelPressed flags; paint reads those flags on the next frame and performs
 * the transitions, builds the texts and does the learning. The setLabels, setInfoTable and
 * setSkillsOne to setSkillsFive calls supply the words, category texts and skill tables, and must
 * run before the screen is painted; release drops every reference and must be the last call.
 * Learned state lives in the shared SkillProgress arrays indexed [character][skill], and learning
 * writes PlayerStats and SkillTable2 and rebuilds a skill tab of gameView.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds two kinds of state. Per-screen text is built on the first frame a screen is shown, tracked
 * by captured, viewStep and buyStep, which each go from 0 to 1 and back. Selection state
 * (selectedSlot and categoryIndex) is kept across screens, so returning to the main panel keeps
 * the same character and category.
 */
public class TechniquePanel {

  // Current screen: 0 panel, 1 option menu, 2 skill list, 3 skill details, 4 learn dialog
  private int choice = 0;
  // Confirmation components
  private boolean confirmPressed, cancelPressed;
  // Title and description of each of the five categories
  private String[][] data;
  /**
   * Skill rows of each category, eight per category, laid out as [name, description, cost, stat
   * code or skill index, amount, skill index]. The row length (4, 5 or 6) decides how
   * buildEffectText and learnSkill read a row. Each row stays null until the matching setSkills
   * method runs.
   */
  private String[][] menu1, menu2, menu3, menu4, menu5;
  /**
   * Nine node positions per category, stored as {x, y} offsets from the panel origin. Nodes i and
   * i + 1 bracket skill i, so eight skills need nine nodes.
   */
  private int[][] abilityGrid1, abilityGrid2, abilityGrid3, abilityGrid4, abilityGrid5;
  /**
   * Words set by setLabels. unitName names the learn action and is reused in the list state texts
   * and the confirmation question; resourceName names the points being spent; suffix completes the
   * learn dialog title.
   */
  private String unitName, resourceName, suffix;
  /**
   * NOTE :
   * 	viewStep is :
   * 	0 - Details text not built yet
   * 	1 - Details dialog is shown
   * 	buyStep is :
   * 	0 - Learn text not built yet
   *  1 - Learn dialog is shown
   */

  public int viewStep;
  /**
   * Title and body of the details dialog. They are built from the skill selected in skillMenu
   * while viewStep is 0, and set back to null when the dialog closes.
   */
  public String viewTitle, viewBody;
  public int buyStep;
  /**
   * Title (unitName followed by suffix) and body of the learn dialog. The body always describes
   * the first unlearned skill of the category, not the skill selected in the list.
   */
  public String buyTitle, buyBody;
  // Whether the skill list has been built
  public int captured;
  /**
   * Pixel width of the current category description, counted as each character's font width plus
   * 2. drawSkillList uses it to know when the scrolling text has fully left its clip.
   */
  public int longestString;
  // Labels and learned states of the skill list
  public String[] skillLabels, skillDescriptions;
  // Star image
  public Image xingImage;
  // Blinking cursor image
  public Image blinkImage;
  // Marker sprite drawn over fully learned columns
  public Sprite handSprite;
  // Highlight image of the selected column
  public Image highlightImage;
  // Rolling title, handle blinking
  public int scrollPos, frameCounter;
  // Category of selected ability
  public int categoryIndex;
  /**
   * Owning character panel. It supplies the party, the portrait sprites, the banners, the tab bar
   * and the skill tab that is rebuilt after learning. It also holds inTabContent, which this class
   * clears to hand control back.
   */
  private CharacterPanel gameView;
  // Category tab strip
  private Image tabImage;
  // Dot drawn between skill nodes
  private Image dotImage;
  // Menus and dialogs
  private ListMenu2 optionMenu;
  /**
   * List of the eight skills of the current category. Its selected index picks the skill shown in
   * the details dialog.
   */
  private ListMenu2 skillMenu;
  /**
   * Shared by the details dialog and the learn dialog. Its scroll position is reset whenever
   * either of them closes.
   */
  private ScrollDialog scrollDialog;
  /**
   * Shows the not-enough-points notice in the learn dialog, and keeps showing it until drawDialog
   * reports that it is done.
   */
  private MessageBox2 messageBox;
  // Selected character slot and its character index
  private int selectedSlot, selectedItemIndex = 0;

  /**
   * Allocates every table at a fixed size: 5 categories of title and description, 8 skill rows per
   * category, and 9 {x, y} nodes per category. It also loads the images and sprites. The skill
   * rows themselves stay null until the setSkills calls, so nothing that reads a menu may run
   * before those calls.
   */
  public TechniquePanel(CharacterPanel gameView) {
    data = new String[5][2];
    menu1 = new String[8][];
    menu2 = new String[8][];
    menu3 = new String[8][];
    menu4 = new String[8][];
    menu5 = new String[8][];

    abilityGrid1 = new int[9][2];
    abilityGrid2 = new int[9][2];
    abilityGrid3 = new int[9][2];
    abilityGrid4 = new int[9][2];
    abilityGrid5 = new int[9][2];

    this.gameView = gameView;

    // Tab strip sheet. It has two columns 31 px wide (unselected, then selected) and one 13 px row
    // per category; drawRowCursor picks one cell.
    tabImage = GameUtil.loadImage("/ui/x1");
    // Two 8 by 10 frames side by side, which drawBlink alternates between.
    blinkImage = GameUtil.loadImage("/ui/cc");
    xingImage = GameUtil.loadImage("/ui/xing");
    highlightImage = GameUtil.loadImage("/ui/chx");
    // Two 5 by 5 frames side by side. drawArrow shows the left frame for a learned predecessor.
    dotImage = GameUtil.loadImage("/ui/d");
    optionMenu = new ListMenu2(UiRenderer.palette);
    skillMenu = new ListMenu2(UiRenderer.palette);

    scrollDialog = new ScrollDialog(0);
    messageBox = new MessageBox2();
    handSprite = new Sprite("/ui/hx.sprite", "/ui/hx.png");
  }

  /**
   * Find the first skill not yet learned in row <tt>bool</tt> of <tt>array</tt>.
   * @return its index, or 0 if every skill of the row is learned
   */
  private static int findFirstUnlocked(int bool, boolean array[][]) {
	  // countBool latches after the first false entry, so later unlearned entries don't overwrite
	  // countInt. Example: the row {T, T, F, T, F, F, F, F} gives 2. A fully learned row gives 0,
	  // the same result as a row whose first skill is unlearned. Callers therefore rely on
	  // hasUnlearnedSkill to tell these two cases apart.
	  boolean countBool = false;
	  int countInt = 0;
	  
	  // Only the first eight entries are read, which matches the eight skill rows per category.
	  for (int a = 0; a < 8; a++) {
		  if (array[ bool ][ a ] == false && countBool == false) {
			  // remember only the first unlearned index
			  countBool = true;
			  countInt = a;
		  }
	  }
	  
	  return countInt;
  }

  /**
   * Build the text of the learn dialog.
   * @param category Character index
   * @param skillsArray Skill array of the category
   * @param abilityUnlockedArray Learned ability booleans
   * @return Dialog text.
   */
  private String buildDetailText(int category, String[][] skillsArray, boolean[][] abilityUnlockedArray) {
    // category is used here as a character index, since the caller passes selectedItemIndex. It
    // picks the row of the learned array and the bonusTotal entry. The skill described is always
    // the first unlearned one, the same skill that payCost and learnSkill will use, so the dialog
    // shows exactly what confirming will buy. Each segment ends with '/', the separator that
    // buildEffectText also uses.
    StringBuffer buffer = new StringBuffer();

    // Name of the skill
    buffer.append(new StringBuffer().append("<").append(skillsArray[findFirstUnlocked(category, abilityUnlockedArray)][0]).append(">/").toString());

    // Effect text for that same first unlearned skill, built by the same method that produces the
    // details dialog body.
    buffer.append(buildEffectText(skillsArray, findFirstUnlocked(category, abilityUnlockedArray)));

    // Required resource
    buffer.append(new StringBuffer().append("C\u1ea7n").append(resourceName).append(":").toString());

    // The cost is column 2 of the skill row, the same value that payCost compares against
    // bonusTotal.
    buffer.append(new StringBuffer().append(skillsArray[findFirstUnlocked(category, abilityUnlockedArray)][2]).append("/").toString());

    // Current resource
    buffer.append(new StringBuffer().append("Hi\u1ec7n t\u1ea1i").append(resourceName).append(":").toString());

    // The character's current points are read when the text is built. The text is built once per
    // opening (buyStep), so it is not refreshed while the dialog is shown.
    buffer.append(new StringBuffer().append(PlayerStats.bonusTotal[category]).append("/").toString());

    // Confirmation question
    buffer.append(new StringBuffer().append("C\u00f3 ph\u1ea3i").append(unitName).append("?").toString());

    return buffer.toString();
  }

  /**
   * Build the text describing the effect of a skill.
   * @param skillsArray Skills
   * @param skillIndex index of the skill
   * @return text describing the effect of the skill.
   */
  private String buildEffectText(String[][] skillsArray, int skillIndex) {
    // Starts with the skill description and an effect header, then adds text chosen by row length.
    // Length 5 is a stat raise, 4 is a skill unlock and 6 is both; any other length leaves only
    // the header. Example: {"N", "D", "30", "z", "5"} yields D, the header, the bracketed label
    // for code z, and a raise of 5 followed by a percent sign.
    StringBuffer buffer = new StringBuffer();
    buffer.append(new StringBuffer().append(skillsArray[skillIndex][1]).append("/").toString());

    buffer.append(new StringBuffer().append(unitName).append("Hi\u1ec7u qu\u1ea3:/").toString());

    // Select the description by the entry length
    if (skillsArray[skillIndex].length == 5) {
      appendStatLabel(skillsArray, buffer, skillIndex);

      // Codes a, s, m and h are shown as flat amounts; every other code, including z, d, b, f and
      // l, gets a percent sign. applyStatBonus adds the number the same way in both cases; only
      // the text differs.
      if (skillsArray[skillIndex][3].equals("a") || skillsArray[skillIndex][3].equals("s") || skillsArray[skillIndex][3].equals("m") || skillsArray[skillIndex][3].equals("h")) {
        // Flat increase
        buffer.append(
            new StringBuffer().append("/V\u0129nh vi\u1ec5n t\u0103ng").append(skillsArray[skillIndex][4]).append("/").toString());
      } else {
        // Percentage increase
        buffer.append(new StringBuffer().append("/V\u0129nh vi\u1ec5n t\u0103ng").append(skillsArray[skillIndex][4]).append("%/").toString());
      }
    } else if (skillsArray[skillIndex].length == 4) {
      // Column 3 holds an index into SkillTable2.skillData. A non-numeric value makes
      // Integer.parseInt throw NumberFormatException.
      buffer.append("L\u0129nh ng\u1ed9 v\u00f5 k\u1ef9/<");
      buffer.append(new StringBuffer().append(SkillTable2.skillData[Integer.parseInt(skillsArray[skillIndex][3])][1]).append(">/").toString());
      buffer.append(new StringBuffer().append(SkillTable2.describeBase(Integer.parseInt(skillsArray[skillIndex][3]))).append("/").toString());
    } else if (skillsArray[skillIndex].length == 6) {
      // Length 6 combines both parts: the stat code and amount are in columns 3 and 4, and the
      // unlocked skill index is in column 5.
      appendStatLabel(skillsArray, buffer, skillIndex);

      // The flat or percent split is the same as in the length-5 case, but the words come in a
      // different order.
      if (skillsArray[skillIndex][3].equals("a") || skillsArray[skillIndex][3].equals("s") || skillsArray[skillIndex][3].equals("m") || skillsArray[skillIndex][3].equals("h")) {
        // Flat increase
        buffer.append(new StringBuffer().append("/T\u0103ng v\u0129nh vi\u1ec5n").append(skillsArray[skillIndex][4]).append("/").toString());
      } else {
        // Percentage increase
        buffer.append(new StringBuffer().append("/T\u0103ng v\u0129nh vi\u1ec5n").append(skillsArray[skillIndex][4]).append("%/").toString());
      }

      buffer.append("L\u0129nh ng\u1ed9 v\u00f5 k\u1ef9/<");
      buffer.append(new StringBuffer().append(SkillTable2.skillData[Integer.parseInt(skillsArray[skillIndex][5])][1]).append(">/").toString());
      buffer.append(new StringBuffer().append(SkillTable2.describeBase(Integer.parseInt(skillsArray[skillIndex][5]))).append("/").toString());
    }

    return buffer.toString();
  }

  /**
   * Learning skills
   * @param category character index
   * @param array Learned skills of the category
   * @param skillsArray The skill array (used to apply the effect of the skill)
   */
  private void learnSkill(int category, boolean[][] array, String[][] skillsArray) {
    // Applies the skill by row length, matching what buildEffectText describes. Length 5 raises a
    // stat, length 4 unlocks a SkillTable2 skill for the character, and length 6 does both. Other
    // lengths apply nothing but still mark the skill learned. Each findFirstUnlocked call returns
    // the same index here because the array is only written at the end.
    if (skillsArray[findFirstUnlocked(category, array)].length == 5) {
      applyStatBonus(skillsArray, category, findFirstUnlocked(category, array));
    } else if (skillsArray[findFirstUnlocked(category, array)].length == 4) {
      // Length 4 only unlocks a skill: column 3 is the SkillTable2 index, applied to this
      // character.
      SkillTable2.applyEffect(category, Integer.parseInt(skillsArray[findFirstUnlocked(category, array)][3]));
    } else if (skillsArray[findFirstUnlocked(category, array)].length == 6) {
      applyStatBonus(skillsArray, category, findFirstUnlocked(category, array));
      SkillTable2.applyEffect(category, Integer.parseInt(skillsArray[findFirstUnlocked(category, array)][5]));
    }

    // Refresh the skill tab of the character that learned
    if (category == gameView.game.party.firstHero) {
      gameView.skillTab.rebuildTab0();
    } else if (category == gameView.game.party.secondHero) {
      gameView.skillTab.rebuildTab1();
    } else if (category == gameView.game.party.thirdHero) {
      gameView.skillTab.rebuildTab2();
    }

    // Marking must come last. Every findFirstUnlocked call above relies on this skill still being
    // unlearned; setting it earlier would make those calls read the next skill. Example: for the
    // row {T, F, F, ...}, row 1 is applied and then index 1 is set to true.
    array[category][findFirstUnlocked(category, array)] = true;
  }

  /**
   * View option menu.
   * @param g Graphics
   */
  private void drawOptionMenu(Graphics g) {
    // Redraws the popup every frame and acts on confirmPressed and cancelPressed, which the input
    // handlers set. canLearn decides both the item list and how the selected index maps to a
    // screen.
    boolean canLearn = false;

    // hasUnlearnedSkill is passed categoryIndex itself, so its category check always passes. The
    // result is whether the selected character still has an unlearned skill in the current
    // category.
    if (categoryIndex == 0) {
      canLearn = hasUnlearnedSkill(categoryIndex, SkillProgress.learnedOne);
    } else if (categoryIndex == 1) {
      canLearn = hasUnlearnedSkill(categoryIndex, SkillProgress.learnedTwo);
    } else if (categoryIndex == 2) {
      canLearn = hasUnlearnedSkill(categoryIndex, SkillProgress.learnedThree);
    } else if (categoryIndex == 3) {
      canLearn = hasUnlearnedSkill(categoryIndex, SkillProgress.learnedFour);
    } else if (categoryIndex == 4) {
      canLearn = hasUnlearnedSkill(categoryIndex, SkillProgress.learnedFive);
    }

    // The item count differs: three items when learning is possible, two otherwise. The same
    // selected index therefore means different things below.
    if (canLearn) {
      // Learn, view, back
      optionMenu.drawPopup(g, new String[] { unitName, "Xem", "Quay l\u1ea1i" });
    } else {
      // See details, back
      optionMenu.drawPopup(g, new String[] { "Xem chi ti\u1ebft", "Quay l\u1ea1i" });
    }

    if (confirmPressed) {
      // With canLearn, index 0 opens the learn dialog (choice 4), 1 opens the skill list (choice
      // 2) and 2 goes back. Without it, 0 opens the skill list and 1 goes back.
      if (optionMenu.getSelected() == 1 && canLearn) {
        choice = 2;
      } else if (optionMenu.getSelected() == 0 && canLearn) {
        choice = 4;
      } else if (optionMenu.getSelected() == 2) {
        cancelPressed = true;
      } else if (optionMenu.getSelected() == 1 && !canLearn) {
        cancelPressed = true;
      } else if (optionMenu.getSelected() == 0 && !canLearn) {
        choice = 2;
      }

      // The menu is reset so its selection starts fresh the next time it opens. confirmPressed is
      // cleared so one press acts only once.
      optionMenu.reset();
      confirmPressed = false;
    }

    // cancelPressed comes either from the back input or from choosing the back item above in this
    // same frame. Both return to the main panel.
    if (cancelPressed) {
      choice = 0;
      optionMenu.reset();
      cancelPressed = false;
    }
  }

  /**
   * Draw a category tab.
   * @param g Graphics
   * @param cursorIndex Tab index
   * @param x tab position
   * @param y tab position
   * @param selected Whether the tab is selected
   */
  private void drawRowCursor(Graphics g, int cursorIndex, int x, int y, boolean selected) {
    // Draws one 31 by 13 cell of tabImage. The row is cursorIndex, and the column is 0 for
    // unselected or 31 for selected. Example: cursorIndex 2 selected draws the sheet at (x - 31, y
    // - 26), so the clip shows sheet pixels 31 to 61 across and 26 to 38 down.
    int offset = 0;
    if (selected == true) {
      offset = 31;
    }

    g.setClip(x, y, 31, 13);
    // Anchor 20 is Graphics.TOP | Graphics.LEFT, so the offsets are measured from the sheet's
    // top-left corner.
    g.drawImage(tabImage, x - offset, y - cursorIndex * 13, 20);
    // Restoring the full-screen clip keeps later drawing from being cut to the tab cell.
    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
  }

  /**
   * Draw links between skill nodes.
   * @param g Graphics
   * @param x panel position
   * @param y panel position
   * @param category Character index
   * @param array Learned array
   * @param abilityGridX Node positions array
   */
  private void drawLinks(Graphics g, int x, int y, int category, boolean[][] array, int[][] abilityGridX) {
    // Each learned skill i draws a line from node i to node i + 1, and nodes 1 to 7 also get a dot
    // when the skill before them is learned. Node 8 ends the chain and gets no dot. Example: with
    // skills 0 and 1 learned, lines run from node 0 to 1 and from 1 to 2, with dots on nodes 1 and
    // 2.
    for (int node = 0; node < 9; node++) {
      // Skipping node 8 keeps node + 1 within the nine stored positions.
      if (node != 8) {// the last node has no outgoing line

        if (array[category][node] == true) {
          g.setColor(0xFEFF);// color line
          // Both ends are moved one pixel right and down from the stored node positions.
          g.drawLine(abilityGridX[node][0] + x + 1, abilityGridX[node][1] + y + 1, abilityGridX[node + 1][0] + x + 1, abilityGridX[node + 1][1] + y + 1);
        }
      }

      // Dots start at node 1 because node 0 has no skill before it.
      if (node > 0 && node != 8) {
        if (array[category][node - 1] == true) {
          drawArrow(g, abilityGridX[node][0] + x, abilityGridX[node][1] + y, array[category][node - 1]);
        }
      }
    }
  }

  /**
   * Draw the dot between skill nodes.
   * @param g Graphics
   * @param x position of the dot
   * @param y position of the dot
   * @param learned Whether the previous skill is learned
   */
  private void drawArrow(Graphics g, int x, int y, boolean learned) {
    // Clips to one 5 by 5 cell of dotImage: the left frame when learned, otherwise the right
    // frame, reached by drawing the image 5 px further left.
    g.setClip(x, y, 5, 5);

    if (learned == true) {
      g.drawImage(dotImage, x, y, 20);
    } else {
      g.drawImage(dotImage, x - 5, y, 20);
    }

    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
  }

  /**
   * Apply the stat bonus of a skill to a character.
   * @param skillsArray
   * @param category
   * @param skillIndex
   */
  private static void applyStatBonus(String[][] skillsArray, int category, int skillIndex) {
    // Adds column 4 to the PlayerStats array named by the code in column 3, indexed by character.
    // Example: {"N", "D", "20", "h", "50"} for character 1 raises PlayerStats.baseHp[1] by 50. An
    // unknown code changes nothing. A non-numeric amount throws from Integer.parseInt once a code
    // has matched.
    if (skillsArray[skillIndex][3].equals("a")) {
      PlayerStats.attackModifier[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("s")) {
      PlayerStats.defenseModifier[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("z")) {
      PlayerStats.hitRateBonus[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("d")) {
      PlayerStats.dodgeRateBonus[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("b")) {
      PlayerStats.critRateBonus[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("f")) {
      PlayerStats.critDamageBonus[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("l")) {
      PlayerStats.blockRateBonus[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("h")) {
      PlayerStats.baseHp[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    } else if (skillsArray[skillIndex][3].equals("m")) {
      PlayerStats.baseMp[category] += Integer.parseInt(skillsArray[skillIndex][4]);
    }
  }

  /**
   * Append the name of the stat a skill raises.
   * @param skillsArray
   * @param buffer
   * @param skillIndex
   */
  private static void appendStatLabel(String[][] skillsArray, StringBuffer buffer, int skillIndex) {
    // Wraps the stat name in angle brackets. The rate codes z, d, b, f and l add one label after
    // the name, h and m add another, and a and s use the name alone. An unknown code leaves just
    // the two brackets.
    buffer.append("<");

    // Select the description
    if (skillsArray[skillIndex][3].equals("a")) {
      buffer.append(SkillBook.effectText);
    } else if (skillsArray[skillIndex][3].equals("s")) {
      buffer.append(SkillBook.rankText);
    } else if (skillsArray[skillIndex][3].equals("z")) {
      buffer.append(new StringBuffer().append(SkillBook.statText).append("T\u1ef7 l\u1ec7").toString());
    } else if (skillsArray[skillIndex][3].equals("d")) {
      buffer.append(new StringBuffer().append(SkillBook.hintText).append("T\u1ef7 l\u1ec7").toString());
    } else if (skillsArray[skillIndex][3].equals("b")) {
      buffer.append(new StringBuffer().append(SkillBook.descText).append("T\u1ef7 l\u1ec7").toString());
    } else if (skillsArray[skillIndex][3].equals("f")) {
      buffer.append(new StringBuffer().append(SkillBook.costText).append("T\u1ef7 l\u1ec7").toString());
    } else if (skillsArray[skillIndex][3].equals("l")) {
      buffer.append(new StringBuffer().append(SkillBook.rewardText).append("T\u1ef7 l\u1ec7").toString());
    } else if (skillsArray[skillIndex][3].equals("h")) {
      buffer.append(new StringBuffer().append(SkillBook.nameText).append("Gi\u1edbi h\u1ea1n").toString());
    } else if (skillsArray[skillIndex][3].equals("m")) {
      buffer.append(new StringBuffer().append(SkillBook.infoText).append("Gi\u1edbi h\u1ea1n").toString());
    }

    buffer.append(">");
  }

  /**
   * View cursor.
   * @param g Graphics
   * @param x
   * @param y
   */
  private void drawBlink(Graphics g, int x, int y) {
    // frameCounter cycles from 0 to 3, one step per call. Frames 0 and 1 show the left 8 px half
    // of blinkImage; frames 2 and 3 show the right half by drawing the image 8 px to the left.
    if (frameCounter == 0 || frameCounter == 1) {
      g.setClip(x, y, 8, 10);
      g.drawImage(blinkImage, x, y, 20);

      // The second cursor is 47 px right of the first, so together they bracket the tab.
      g.setClip(x + 47, y, 8, 10);
      g.drawImage(blinkImage, x + 47, y, 20);
    } else if (frameCounter == 2 || frameCounter == 3) {
      g.setClip(x, y, 8, 10);
      g.drawImage(blinkImage, x - 8, y, 20);

      g.setClip(x + 47, y, 8, 10);
      g.drawImage(blinkImage, x - 8 + 47, y, 20);
    }

    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

    // next blink frame
    frameCounter++;
    // The counter advances after drawing, so a caller that reads frameCounter after this call sees
    // the next value. The highlight in drawMainPanel depends on this.
    if (frameCounter == 4) {
      frameCounter = 0;
    }
  }

  /**
   * Pay the cost of the next skill if the character has enough.
   * @param category
   * @param skillsArray
   * @param array
   * @return whether the cost was paid
   */
  private boolean payCost(int category, String[][] skillsArray, boolean[][] array) {
    // Checks and deducts the cost of the first unlearned skill, the same skill learnSkill applies,
    // so it has to run before learnSkill marks that skill learned. Example: 50 points against a
    // cost of 30 leaves 20 and returns true; a cost of 60 returns false and leaves 50. A cost
    // equal to the points is allowed and leaves 0.
    boolean canPay = false;

    if (PlayerStats.bonusTotal[category] >= Integer.parseInt(skillsArray[findFirstUnlocked(category, array)][2])) {
      canPay = true;
      PlayerStats.bonusTotal[category] -= Integer.parseInt(skillsArray[findFirstUnlocked(category, array)][2]);
    }

    return canPay;
  }

  /**
   * Determines whether there is any skill that has not yet been learned.
   * @param category
   * @param learned
   * @return
   */
  private boolean hasUnlearnedSkill(int category, boolean[][] learned) {
    // Returns true when any of the eight skills of the selected character is still false in
    // learned. The character comes from selectedItemIndex, not from a parameter. The category
    // argument only gates the scan by comparing it with categoryIndex; every caller here passes
    // categoryIndex, so the scan always runs.
    boolean found = false;

    if (categoryIndex == category) {
      for (int slot = 0; slot < 8; slot++) {
        if (learned[selectedItemIndex][slot] == false) {
          found = true;
        }
      }
    } else {
      found = false;
    }

    return found;
  }

  // Main panel with the character, category tabs and skill grids
  private void drawMainPanel(Graphics g, int x, int y) {
    // Panel top right
    UiRenderer.drawPanelLight(g, x + 122, y + 62, 97, 92, true);

    // Left panel
    UiRenderer.drawPanelLight(g, x + 21, y + 80, 97, 74, true);

    // Skill grid panel
    UiRenderer.drawPanelLight(g, x + 21, y + 157, 198, 132, true);

    // The star icon sits at a fixed spot in the top-left corner of the skill grid panel.
    g.drawImage(xingImage, x + 33, y + 164, 20);

    // While the panel has focus, the selected slot's portrait uses frame 3, the other two use
    // frame 7, and selectedItemIndex follows the slot. Without focus, all three use frame 7. paint
    // has already set selectedItemIndex from the slot in the same way.
    if (gameView.inTabContent) {
      if (selectedSlot == 0) {
    	CharacterPanel.applySpriteFrame(gameView.portraitSprite, 3);
    	CharacterPanel.applySpriteFrame(gameView.portraitSprite2, 7);
    	CharacterPanel.applySpriteFrame(gameView.portraitSprite3, 7);
        selectedItemIndex = gameView.game.party.firstHero;
      } else if (selectedSlot == 1) {
    	  CharacterPanel.applySpriteFrame(gameView.portraitSprite2, 3);
    	  CharacterPanel.applySpriteFrame(gameView.portraitSprite3, 7);
    	  CharacterPanel.applySpriteFrame(gameView.portraitSprite, 7);
        selectedItemIndex = gameView.game.party.secondHero;
      } else if (selectedSlot == 2) {
        CharacterPanel.applySpriteFrame(gameView.portraitSprite3, 3);
        CharacterPanel.applySpriteFrame(gameView.portraitSprite2, 7);
        CharacterPanel.applySpriteFrame(gameView.portraitSprite, 7);
        selectedItemIndex = gameView.game.party.thirdHero;
      }
    } else {
      CharacterPanel.applySpriteFrame(gameView.portraitSprite3, 7);

      CharacterPanel.applySpriteFrame(gameView.portraitSprite2, 7);

      CharacterPanel.applySpriteFrame(gameView.portraitSprite, 7);
    }
    // Paint the selected character
    if (selectedSlot == 0) {
      gameView.portraitSprite.setPosition(x + 69, y + 125);
      gameView.portraitSprite.update();
      gameView.portraitSprite.paint(g);
    } else if (selectedSlot == 1) {
      gameView.portraitSprite2.setPosition(x + 69, y + 125);
      gameView.portraitSprite2.update();
      gameView.portraitSprite2.paint(g);
    } else if (selectedSlot == 2) {
      gameView.portraitSprite3.setPosition(x + 69, y + 125);
      gameView.portraitSprite3.update();
      gameView.portraitSprite3.paint(g);
    }

    // Resource icon
    g.setClip(x + 21, y + 62, 15, 15);
    // The clip is 15 pixels tall at y + 62 and the image is drawn at y - 28. The icon shown is
    // therefore the 15-pixel square at the left edge, 90 pixels down attributeTab.statIcons.
    g.drawImage(gameView.attributeTab.statIcons, x + 21, y - 28, 20);

    gameView.paintWordBanner(g, (x + 24) + 14, y + 63, 10);

    gameView.paintWordBanner(g, (x + 39) + 24, y + 63, 18);

    // Shows the selected character's unspent points, the same PlayerStats.bonusTotal entry that
    // payCost deducts from. The clip is restored right after.
    GameUtil.drawNumber(gameView.num2Image, g, PlayerStats.bonusTotal[selectedItemIndex], x + 65 + 6, y + 65, 7, 10, true, false, 0);
    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

    gameView.paintNameBanner(g, x + 69, y + 127, selectedItemIndex);

    if (gameView.inTabContent) {
      // The bar around the portrait appears only while the panel has focus.
      UiRenderer.drawBlinkBar(g, (x + 69) - 25, (y + 125) - 15, 50, true);
    }

    // Category tabs
    for (int tab = 0; tab < 5; tab++) {
      // All five tabs are drawn unselected first, 17 px apart. The selected tab is then drawn
      // again on top in its selected look. Example: categoryIndex 2 redraws the tab at y + 102.
      drawRowCursor(g, tab, x + 155, y + 68 + tab * 17, false);
    }

    // Selected tab
    drawRowCursor(g, categoryIndex, x + 155, y + 68 + categoryIndex * 17, true);
    if (gameView.inTabContent) {
      // The blink cursor sits one pixel below its tab: y + 69 against y + 68.
      drawBlink(g, x + 143, y + 69 + categoryIndex * 17);

      // Highlight the column of the selected category while blinking
      if (frameCounter == 0 || frameCounter == 1) {
        // drawBlink has already advanced frameCounter, so the highlight shows after drawBlink drew
        // frames 3 and 0 and is off after frames 1 and 2, still two frames on and two off. Each
        // category uses its own clip window and image offset, which picks a different part of
        // highlightImage.
        if (categoryIndex == 0) {
          g.setClip(x + 110, y + 166, 28, 44);
          g.drawImage(highlightImage, x + 56, y + 166, 20);
        } else if (categoryIndex == 1) {
          g.setClip(x + 56, y + 202, 54, 23);
          g.drawImage(highlightImage, x + 56, y + 181, 20);
        } else if (categoryIndex == 2) {
          g.setClip(x + 131, y + 203, 54, 21);
          g.drawImage(highlightImage, x + 131, y + 203, 20);
        } else if (categoryIndex == 3) {
          g.setClip(x + 75, y + 219, 42, 40);
          g.drawImage(highlightImage, x + 75, y + 175, 20);
        } else if (categoryIndex == 4) {
          g.setClip(x + 123, y + 219, 40, 40);
          g.drawImage(highlightImage, x + 81, y + 175, 20);
        }
      }
    }

    g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

    UiRenderer.drawMeter(g, 1);
    UiRenderer.drawMeterRight(g, 0);

    // Links between skill nodes

    // Grid 1
    drawLinks(g, x, y, selectedItemIndex, SkillProgress.learnedOne, abilityGrid1);

    // Grid 2
    drawLinks(g, x, y, selectedItemIndex, SkillProgress.learnedTwo, abilityGrid2);

    // Grid 3
    drawLinks(g, x, y, selectedItemIndex, SkillProgress.learnedThree, abilityGrid3);

    // Grid 4
    drawLinks(g, x, y, selectedItemIndex, SkillProgress.learnedFour, abilityGrid4);

    // Grid 5
    drawLinks(g, x, y, selectedItemIndex, SkillProgress.learnedFive, abilityGrid5);

    // The marker sprite advances once per frame and is then painted at every column the selected
    // character has fully learned, so all markers share one animation frame.
    handSprite.update();

    // Marker over column 1
    if (hasUnlearnedSkill(categoryIndex, SkillProgress.learnedOne) == false) {
      // A column's marker shows when hasUnlearnedSkill is false for that grid, meaning all eight
      // skills are learned. It does not depend on which category is selected, because
      // categoryIndex is also the value passed in.
      handSprite.setPosition(x + 120, y + 175);
      handSprite.paint(g);
    }

    // Marker over column 2
    if (hasUnlearnedSkill(categoryIndex, SkillProgress.learnedTwo) == false) {
      handSprite.setPosition(x + 45, y + 210);
      handSprite.paint(g);
    }

    // Marker over column 3
    if (hasUnlearnedSkill(categoryIndex, SkillProgress.learnedThree) == false) {
      handSprite.setPosition(x + 195, y + 210);
      handSprite.paint(g);
    }

    // Marker over column 4
    if (hasUnlearnedSkill(categoryIndex, SkillProgress.learnedFour) == false) {
      handSprite.setPosition(x + 72, y + 268);
      handSprite.paint(g);
    }

    // Marker over column 5
    if (hasUnlearnedSkill(categoryIndex, SkillProgress.learnedFive) == false) {
      handSprite.setPosition(x + 169, y + 268);
      handSprite.paint(g);
    }
  }

  /**
   * skill list.
   * @param g Graphics
   * @param x
   * @param y
   */
  private void drawSkillList(Graphics g, int x, int y) {
    // Works in two steps. With captured at 0, it measures the description, builds the eight labels
    // and state texts, draws nothing and sets captured to 1; later frames draw the list and act on
    // input. handleKey and handlePointer ignore input while captured is 0, so a press can't act on
    // a list that isn't built yet.
    if (captured == 0) {
      // Width of the scrolling description
      longestString = 0;

      // Each character counts as its font width plus 2 px, so a 10-character description with 6 px
      // characters measures 80.
      for (int index = 0; index < data[categoryIndex][1].length(); index++) {
        longestString += GameConfig.uiFont.charWidth(data[categoryIndex][1].charAt(index));
        longestString += 2;
      }

      skillLabels = new String[8];
      skillDescriptions = new String[8];

      // Learned and have not learned
      if (categoryIndex == 0) {
        for (int index = 0; index < skillLabels.length; index++) {
          skillLabels[index] = menu1[index][0];

          if (SkillProgress.learnedOne[selectedItemIndex][index] == true) {
            // Each state text is a learned or not-learned prefix followed by unitName. It is read
            // fresh from SkillProgress for the selected character every time the list opens.
            skillDescriptions[index] = new StringBuffer().append("\u0110\u00e3").append(unitName).toString();
          } else {
            skillDescriptions[index] = new StringBuffer().append("Ch\u01b0a").append(unitName).toString();
          }
        }
      } else if (categoryIndex == 1) {
        for (int index = 0; index < skillLabels.length; index++) {
          skillLabels[index] = menu2[index][0];

          if (SkillProgress.learnedTwo[selectedItemIndex][index] == true) {
            skillDescriptions[index] = new StringBuffer().append("\u0110\u00e3").append(unitName).toString();
          } else {
            skillDescriptions[index] = new StringBuffer().append("Ch\u01b0a").append(unitName).toString();
          }
        }
      } else if (categoryIndex == 2) {
        for (int index = 0; index < skillLabels.length; index++) {
          skillLabels[index] = menu3[index][0];

          if (SkillProgress.learnedThree[selectedItemIndex][index] == true) {
            skillDescriptions[index] = new StringBuffer().append("\u0110\u00e3").append(unitName).toString();
          } else {
            skillDescriptions[index] = new StringBuffer().append("Ch\u01b0a").append(unitName).toString();
          }
        }
      } else if (categoryIndex == 3) {
        for (int index = 0; index < skillLabels.length; index++) {
          skillLabels[index] = menu4[index][0];

          if (SkillProgress.learnedFour[selectedItemIndex][index] == true) {
            skillDescriptions[index] = new StringBuffer().append("\u0110\u00e3").append(unitName).toString();
          } else {
            skillDescriptions[index] = new StringBuffer().append("Ch\u01b0a").append(unitName).toString();
          }
        }
      } else if (categoryIndex == 4) {
        for (int index = 0; index < skillLabels.length; index++) {
          skillLabels[index] = menu5[index][0];

          if (SkillProgress.learnedFive[selectedItemIndex][index] == true) {
            skillDescriptions[index] = new StringBuffer().append("\u0110\u00e3").append(unitName).toString();
          } else {
            skillDescriptions[index] = new StringBuffer().append("Ch\u01b0a").append(unitName).toString();
          }
        }
      }

      // The list is kept while the details dialog is open, so returning to choice 2 reuses the
      // labels and the menu selection.
      captured = 1;
    } else if (captured == 1) {
      gameView.paintTabBar(g, x, y);

      // Title frame
      UiRenderer.drawPanelLight(g, x + 18, y + 59, 204, (GameConfig.uiFont.getHeight() + 7) * 2, true);

      // Category title
      GameUtil.drawText(g, "<" + data[categoryIndex][0] + ">", GameConfig.screenWidth >> 1, y + 59 + 4, 17, 0xFFFFFF, 0);

      // Clips to the second row of the title frame, 194 px wide, so the scrolling description
      // shows only inside it.
      g.setClip((x + 18) + 5, y + 59 + 4 + GameConfig.uiFont.getHeight() + 3, 194, GameConfig.uiFont.getHeight() + 5);

      // Scrolling category description
      GameUtil.drawText(g, data[categoryIndex][1], x + 204 + scrollPos, y + 59 + 4 + GameConfig.uiFont.getHeight() + 3, 20, 0xFFFFFF, 0);

      // scrollPos falls by 2 px per frame, moving the text left from its starting point at x +
      // 204.
      scrollPos = scrollPos - 2;

      // Return to the beginning
      if (x + 204 + scrollPos <= x - longestString) {
        // The text restarts once its start reaches longestString to the left of x, that is, when
        // scrollPos is at or below -(204 + longestString). Example: a width of 80 restarts when
        // scrollPos reaches -284, after 142 frames.
        scrollPos = 0;
      }

      g.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

      // Number of rows shown per page
      int rowsPerPage = (290 - ((y + 59 + ((GameConfig.uiFont.getHeight() + 7) * 2)) + 5)) - 10;
      // Rows per page are the space from the list top down to y = 290, less 10, divided by the row
      // height of font height plus 3. Example: with y at 0 and a font height of 12, the list top
      // is 102, leaving 178 px, which gives 11 rows.
      rowsPerPage = rowsPerPage / (GameConfig.uiFont.getHeight() + 3);
      skillMenu.drawList(g, skillLabels, skillDescriptions, (x + 18) + 0, (y + 59) + ((GameConfig.uiFont.getHeight() + 7) * 2) + 5, 204, rowsPerPage);

      UiRenderer.drawMeter(g, 1);
      UiRenderer.drawMeterRight(g, 0);

      // Open the details of the selected skill
      if (confirmPressed) {
        // scrollPos is zeroed for the next time the list draws. captured stays 1 so the details
        // screen can come back to this list.
        scrollPos = 0;
        confirmPressed = false;
        choice = 3;
      }

      // Back to the panel
      if (cancelPressed) {
        // Going back clears the list, so the next opening rebuilds it from the current learned
        // state, possibly for another category or character.
        captured = 0;
        if (skillLabels != null) {
          for (int index = 0; index < skillLabels.length; index++) {
            skillLabels[index] = null;
          }

          skillLabels = null;
        }

        if (skillDescriptions != null) {
          for (int index = 0; index < skillDescriptions.length; index++) {
            skillDescriptions[index] = null;
          }

          skillDescriptions = null;
        }

        scrollPos = 0;
        skillMenu.reset();
        choice = 0;
        cancelPressed = false;
      }
    }
  }

  /**
   * Release resources.
   */
  public final void release() {
    // Drops every reference, including the sprite's image and the contents of each table. No
    // method checks for null afterwards, and every public method except setLabels dereferences
    // gameView or the tables. release must therefore be the last call on this object.
    if (highlightImage != null) {
      highlightImage = null;
    }

    if (handSprite != null) {
      handSprite.image = null;
      handSprite = null;
    }

    if (blinkImage != null) {
      blinkImage = null;
    }

    if (xingImage != null) {
      xingImage = null;
    }

    if (gameView != null) {
      gameView = null;
    }

    if (tabImage != null) {
      tabImage = null;
    }

    if (dotImage != null) {
      dotImage = null;
    }

    if (optionMenu != null) {
      optionMenu = null;
    }

    if (skillMenu != null) {
      skillMenu = null;
    }

    if (scrollDialog != null) {
      scrollDialog = null;
    }

    if (messageBox != null) {
      messageBox = null;
    }

    if (data != null) {
      for (int row = 0; row < data.length; row++) {
        for (int col = 0; col < data[row].length; col++) {
          data[row][col] = null;
        }

        data[row] = null;
      }

      data = null;
    }

    if (menu1 != null) {
      for (int row = 0; row < menu1.length; row++) {
        for (int col = 0; col < menu1[row].length; col++) {
          menu1[row][col] = null;
        }

        menu1[row] = null;
      }

      menu1 = null;
    }

    if (menu2 != null) {
      for (int row = 0; row < menu2.length; row++) {
        for (int col = 0; col < menu2[row].length; col++) {
          menu2[row][col] = null;
        }

        menu2[row] = null;
      }

      menu2 = null;
    }

    if (menu3 != null) {
      for (int row = 0; row < menu3.length; row++) {
        for (int col = 0; col < menu3[row].length; col++) {
          menu3[row][col] = null;
        }

        menu3[row] = null;
      }

      menu3 = null;
    }

    if (menu4 != null) {
      for (int row = 0; row < menu4.length; row++) {
        for (int col = 0; col < menu4[row].length; col++) {
          menu4[row][col] = null;
        }

        menu4[row] = null;
      }

      menu4 = null;
    }

    if (menu5 != null) {
      for (int row = 0; row < menu5.length; row++) {
        for (int col = 0; col < menu5[row].length; col++) {
          menu5[row][col] = null;
        }

        menu5[row] = null;
      }

      menu5 = null;
    }

    if (abilityGrid1 != null) {
      for (int row = 0; row < abilityGrid1.length; row++) {
        abilityGrid1[row] = null;
      }

      abilityGrid1 = null;
    }

    if (abilityGrid2 != null) {
      for (int row = 0; row < abilityGrid2.length; row++) {
        abilityGrid2[row] = null;
      }

      abilityGrid2 = null;
    }

    if (abilityGrid3 != null) {
      for (int row = 0; row < abilityGrid3.length; row++) {
        abilityGrid3[row] = null;
      }

      abilityGrid3 = null;
    }

    if (abilityGrid4 != null) {
      for (int row = 0; row < abilityGrid4.length; row++) {
        abilityGrid4[row] = null;
      }

      abilityGrid4 = null;
    }

    if (abilityGrid5 != null) {
      for (int row = 0; row < abilityGrid5.length; row++) {
        abilityGrid5[row] = null;
      }

      abilityGrid5 = null;
    }

    if (unitName != null) {
      unitName = null;
    }

    if (resourceName != null) {
      resourceName = null;
    }

    if (suffix != null) {
      suffix = null;
    }

    if (viewTitle != null) {
      viewTitle = null;
    }

    if (viewBody != null) {
      viewBody = null;
    }

    if (buyTitle != null) {
      buyTitle = null;
    }

    if (buyBody != null) {
      buyBody = null;
    }

    // The list arrays exist only while the skill list is open; at other times they are already
    // null.
    if (skillLabels != null) {
      for (int index = 0; index < skillLabels.length; index++) {
        skillLabels[index] = null;
      }

      skillLabels = null;
    }

    if (skillDescriptions != null) {
      for (int index = 0; index < skillDescriptions.length; index++) {
        skillDescriptions[index] = null;
      }

      skillDescriptions = null;
    }
  }

  /**
   * Handle key press.
   * @param keyCode Pressed key code
   */
  public final void handleKey(int keyCode) {
    // Input only records intent: it changes selection indices or sets confirmPressed and
    // cancelPressed, and paint acts on the flags on the next frame. Before the game has started,
    // only back does anything: it hands control back to the character panel by clearing
    // inTabContent.
    if (gameView.game.gameStarted == false) {
      if (keyCode == GameConfig.keyBack) {
        gameView.inTabContent = false;
      }
    } else {
      if (choice == 0) // Main panel
      {
        // selectedSlot wraps within party.count(). Example: with a count of 3, next goes 0,
        // 1, 2, 0, and previous from 0 goes to 2.
        if (keyCode == GameConfig.arrowRight || keyCode == GameConfig.keyRight) {
          // Next character
          selectedSlot++;

          if (selectedSlot == gameView.game.party.count()) {
            selectedSlot = 0;
          }
        } else if (keyCode == GameConfig.arrowLeft || keyCode == GameConfig.keyLeft) {
          // Previous character
          selectedSlot--;

          if (selectedSlot == -1) {
            selectedSlot = gameView.game.party.count() - 1;
          }
        } else if (keyCode == GameConfig.keyBack) {
          gameView.inTabContent = false;
        } else if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyOk) {
          // Open the option menu
          choice = 1;
        } else if (keyCode == GameConfig.keyUp || keyCode == GameConfig.arrowUp) {
          // Previous category
          categoryIndex--;

          // categoryIndex wraps over the five categories: up from 0 goes to 4, and down from 4
          // goes to 0.
          if (categoryIndex < 0) {
            categoryIndex = 5 - 1;
          }
        } else if (keyCode == GameConfig.keyDown || keyCode == GameConfig.arrowDown) {
          // Next category
          categoryIndex++;

          if (categoryIndex > 5 - 1) {
            categoryIndex = 0;
          }
        }
      } else if (choice == 1) // Option menu
      {
        // The flag is set and the key is also forwarded to optionMenu. paint reads the menu
        // selection only when it acts on the flag, after the menu has handled this key.
        if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyOk) {
          confirmPressed = true;
        } else if (keyCode == GameConfig.keyBack) {
          cancelPressed = true;
        }

        optionMenu.handleKey(keyCode);
      } else if (choice == 2) // Skill list
      {
        // Ignored while captured is 0, the frame in which drawSkillList is still building the
        // list.
        if (captured != 0) {
          if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyOk) {
            confirmPressed = true;
          } else if (keyCode == GameConfig.keyBack) {
            cancelPressed = true;
          }

          skillMenu.handleKey(keyCode);
        }
      } else if (choice == 3) // Skill details
      {
        // Handled only after the details text is built (viewStep 1). Fire, center and back all
        // close the dialog; keyOk does not, but it is passed to the dialog like any other key.
        if (viewStep != 0) {
          // Back
          if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyBack) {
            cancelPressed = true;
          }

          scrollDialog.onKeyPress(keyCode);
        }
      } else if (choice == 4) // Learn dialog
      {
        // While a failed payment's notice is showing, confirmPressed stays true. Each key also
        // goes to messageBox, which paint checks to see whether the notice is dismissed.
        if (buyStep != 0) {
          if (keyCode == GameConfig.keyFire || keyCode == GameConfig.keyCenter || keyCode == GameConfig.keyOk) {
            if (confirmPressed != true) {
              confirmPressed = true;
            }
          } else if (keyCode == GameConfig.keyBack) {
            if (cancelPressed == false) {
              cancelPressed = true;
            }
          }

          scrollDialog.onKeyPress(keyCode);
          messageBox.handleKeyPress(keyCode);
        }
      }
    }
  }

  /**
   * Handle screen touch.
   * @param x X coordinate of the touch point
   * @param y Y coordinate of the touch point
   */
  public final void handlePointer(int x, int y) {
    // Mirrors handleKey with touch regions: pointerNo acts as back, pointerYes or regionFire as
    // confirm, and regionLeft, regionRight, regionUp and regionDown as the arrows. Before the game
    // starts, only pointerNo acts.
    if (gameView.game.gameStarted == false) {
      if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
        gameView.inTabContent = false;
      }
    } else {
      if (choice == 0) // Main panel
      {
        // The region tests run in order and the first hit wins, so a touch inside overlapping
        // regions takes the earlier branch.
        if (GameUtil.hitTest(x, y, GameConfig.regionRight, true)) {
          // Next character
          selectedSlot++;
          if (selectedSlot == gameView.game.party.count()) {
            selectedSlot = 0;
          }
        } else if (GameUtil.hitTest(x, y, GameConfig.regionLeft, true)) {
          // Previous character
          selectedSlot--;
          if (selectedSlot == -1) {
            selectedSlot = gameView.game.party.count() - 1;
          }
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
          gameView.inTabContent = false;
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerYes, true) || GameUtil.hitTest(x, y, GameConfig.regionFire, true))
        {
          // Options to view or learn
          choice = 1;
        } else if (GameUtil.hitTest(x, y, GameConfig.regionUp, true)) {
          // Previous category
          categoryIndex--;

          if (categoryIndex < 0) {
            categoryIndex = 5 - 1;
          }
        } else if (GameUtil.hitTest(x, y, GameConfig.regionDown, true)) {
          // Next category
          categoryIndex++;
          if (categoryIndex > 5 - 1) {
            categoryIndex = 0;
          }
        }
      } else if (choice == 1) // Option menu
      {
        if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)
        ) {
          // Yes
          confirmPressed = true;
        } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
          // No
          cancelPressed = true;
        }

        optionMenu.handlePointer(x, y);
      } else if (choice == 2) {
        if (captured != 0) {
          if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true)) {
            // Yes
            confirmPressed = true;
          } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            // No
            cancelPressed = true;
          }

          skillMenu.handlePointer(x, y);
        }
      } else if (choice == 3) {// skill details
        // Both regionFire and pointerNo close the details dialog. The touch is also passed to the
        // dialog so it can scroll.
        if (viewStep != 0) {
          // Back
          if (GameUtil.hitTest(x, y, GameConfig.regionFire, true)) {
            cancelPressed = true;
          } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {
            cancelPressed = true;
          }

          // Scroll the details text
          scrollDialog.onPointerPress(x, y);
        }
      }
      else if (choice == 4) // learn dialog
      {
        if (buyStep != 0) {
          if (GameUtil.hitTest(x, y, GameConfig.regionFire, true) || GameUtil.hitTest(x, y, GameConfig.pointerYes, true) // yes
          ) {
            if (confirmPressed != true) {
              confirmPressed = true;
            }
          } else if (GameUtil.hitTest(x, y, GameConfig.pointerNo, true)) {// back
            if (cancelPressed == false) {
              cancelPressed = true;
            }
          }

          scrollDialog.onPointerPress(x, y);
          // The touch goes to both the scroll dialog and the notice box; the notice only matters
          // while a payment has failed.
          messageBox.handleKeyRange(x, y);
        }
      }
    }
  }

  /**
   * Set the words used in the descriptions.
   * @param name1 Name of the learn action
   * @param nameA Name of the resource
   * @param nameB Suffix of the learn dialog title
   */
  public final void setLabels(String name1, String nameA, String nameB) {
    // Must run before the list or the learn dialog is built. StringBuffer.append writes a null
    // String as "null", so any unset word would show literally in the texts.
    unitName = name1;
    resourceName = nameA;
    suffix = nameB;
  }

  /**
   * Draw the panel.
   * @param g Graphics
   * @param x position panel
   * @param y position panel
   */
  public final void paint(Graphics g, int x, int y) {
    // Before the game starts, only a locked notice is drawn. Its frame top is half a font height
    // above the vertical middle and its height is two font heights. The text starts at the middle
    // with anchor 17 (TOP | HCENTER), drawn in white.
    if (gameView.game.gameStarted == false) {
    	gameView.paintTabBar(g, x, y);

      // Locked frame
      UiRenderer.drawPanelLight(g, (x + 18) + 5, ((y + (GameConfig.screenHeight >> 1)) - GameConfig.uiFont.getHeight()) + (GameConfig.uiFont.getHeight() >> 1), 194,
    		  (GameConfig.uiFont.getHeight() << 1), true);

      GameUtil.drawText(g, "<Ch\u01b0a m\u1edf>", GameConfig.screenWidth >> 1, y + (GameConfig.screenHeight >> 1), 17, 16777215, 0);
      UiRenderer.drawMeterRight(g, 0);
    } else {
      // Dispatches on choice. Each case both draws and, when a flag is set, performs the
      // transition, so the visible screen changes one frame after the input.
      switch (choice) {
      case 0:
    	  gameView.paintTabBar(g, x, y);

        // Character of the selected slot
        if (selectedSlot == 0) {
          // selectedItemIndex indexes SkillProgress and PlayerStats, so it is refreshed from the
          // slot before drawMainPanel reads them.
          selectedItemIndex = gameView.game.party.firstHero;
        } else if (selectedSlot == 1) {
          selectedItemIndex = gameView.game.party.secondHero;
        } else if (selectedSlot == 2) {
          selectedItemIndex = gameView.game.party.thirdHero;
        }

        drawMainPanel(g, x, y);
        break;

      case 1:
        drawOptionMenu(g);
        break;
      case 2:
        drawSkillList(g, x, y);
        break;
      case 3:
        // Build the details text once
        if (viewStep == 0) {
          // The build frame draws nothing; viewStep becomes 1 and drawing starts on the next
          // frame. The skill shown is the list selection, which may be learned or not, unlike in
          // the learn dialog.
          if (categoryIndex == 0) {
            viewTitle = menu1[skillMenu.getSelected()][0];
            viewBody = buildEffectText(menu1, skillMenu.getSelected());
          } else if (categoryIndex == 1) {
            viewTitle = menu2[skillMenu.getSelected()][0];
            viewBody = buildEffectText(menu2, skillMenu.getSelected());
          } else if (categoryIndex == 2) {
            viewTitle = menu3[skillMenu.getSelected()][0];
            viewBody = buildEffectText(menu3, skillMenu.getSelected());
          } else if (categoryIndex == 3) {
            viewTitle = menu4[skillMenu.getSelected()][0];
            viewBody = buildEffectText(menu4, skillMenu.getSelected());
          } else if (categoryIndex == 4) {
            viewTitle = menu5[skillMenu.getSelected()][0];
            viewBody = buildEffectText(menu5, skillMenu.getSelected());
          }

          // Next
          viewStep = 1;
        } else if (viewStep == 1) {
        	gameView.paintTabBar(g, x, y);
          scrollDialog.drawHighlighted(g, viewTitle, viewBody);
          UiRenderer.drawMeterRight(g, 0);

          // Closing returns to the skill list (choice 2). The list still has captured set to 1, so
          // it is not rebuilt.
          if (cancelPressed) {
            viewStep = 0;
            viewTitle = null;
            viewBody = null;
            scrollDialog.resetScroll();
            // Now return to the skill list
            choice = 2;
            cancelPressed = false;
          }
        }

        break;
      case 4:
        // Build the learn text once
        if (buyStep == 0) {
          // Built once when the dialog opens. buildDetailText describes the first unlearned skill
          // of the selected character in the current category.
          buyTitle = new StringBuffer().append(unitName).append(suffix).toString();

          if (categoryIndex == 0) {
            buyBody = buildDetailText(selectedItemIndex, menu1, SkillProgress.learnedOne);
          } else if (categoryIndex == 1) {
            buyBody = buildDetailText(selectedItemIndex, menu2, SkillProgress.learnedTwo);
          } else if (categoryIndex == 2) {
            buyBody = buildDetailText(selectedItemIndex, menu3, SkillProgress.learnedThree);
          } else if (categoryIndex == 3) {
            buyBody = buildDetailText(selectedItemIndex, menu4, SkillProgress.learnedFour);
          } else if (categoryIndex == 4) {
            buyBody = buildDetailText(selectedItemIndex, menu5, SkillProgress.learnedFive);
          }

          // Next
          buyStep = 1;
        } else if (buyStep == 1) {
        	gameView.paintTabBar(g, x, y);

          scrollDialog.drawHighlighted(g, buyTitle, buyBody);

          UiRenderer.drawMeter(g, 3);

          UiRenderer.drawMeterRight(g, 0);

          // Pay and learn, or tell the resource is not enough
          if (confirmPressed) {
            // The same steps repeat for each category, differing only in the menu and learned
            // array. payCost runs first and learnSkill runs only if it paid, and both resolve the
            // same first unlearned skill.
            if (categoryIndex == 0) {
              if (!payCost(selectedItemIndex, menu1, SkillProgress.learnedOne)) {
                // On failure, confirmPressed stays set, so the notice is redrawn every frame until
                // drawDialog returns true. Then the notice is reset, the flag is cleared and, when
                // GameConfig.flagC is set, gameView.game.showDialog is called. The learn dialog
                // stays open afterwards.
                if (messageBox.drawDialog(new StringBuffer().append(GameConfig.itemNames[selectedItemIndex]).append(resourceName).append("Kh\u00f4ng \u0111\u1ee7!").toString(), g)) {
                  messageBox.reset();
                  confirmPressed = false;
                  if (GameConfig.flagC) {
                    gameView.game.showDialog(1, gameView.game.menuState, gameView.game.menuState, false);
                  }
                }
              } else {
                // After learning, cancelPressed is set so the closing block below runs in this
                // same frame and returns to the main panel.
                learnSkill(selectedItemIndex, SkillProgress.learnedOne, menu1);
                confirmPressed = false;
                cancelPressed = true;
              }
            } else if (categoryIndex == 1) {
              if (!payCost(selectedItemIndex, menu2, SkillProgress.learnedTwo)) {
                if (messageBox.drawDialog(new StringBuffer().append(GameConfig.itemNames[selectedItemIndex]).append(resourceName).append("Kh\u00f4ng \u0111\u1ee7!").toString(), g)) {
                  messageBox.reset();
                  confirmPressed = false;
                  if (GameConfig.flagC) {
                    gameView.game.showDialog(1, gameView.game.menuState, gameView.game.menuState, false);
                  }
                }
              } else {
                learnSkill(selectedItemIndex, SkillProgress.learnedTwo, menu2);
                confirmPressed = false;
                cancelPressed = true;
              }
            } else if (categoryIndex == 2) {
              if (!payCost(selectedItemIndex, menu3, SkillProgress.learnedThree)) {
                if (messageBox.drawDialog(new StringBuffer().append(GameConfig.itemNames[selectedItemIndex]).append(resourceName).append("Kh\u00f4ng \u0111\u1ee7!").toString(), g)) {
                  messageBox.reset();
                  confirmPressed = false;
                  if (GameConfig.flagC) {
                    gameView.game.showDialog(1, gameView.game.menuState, gameView.game.menuState, false);
                  }
                }
              } else {
                learnSkill(selectedItemIndex, SkillProgress.learnedThree, menu3);
                confirmPressed = false;
                cancelPressed = true;
              }
            } else if (categoryIndex == 3) {
              if (!payCost(selectedItemIndex, menu4, SkillProgress.learnedFour)) {
                if (messageBox.drawDialog(new StringBuffer().append(GameConfig.itemNames[selectedItemIndex]).append(resourceName).append("Kh\u00f4ng \u0111\u1ee7!").toString(), g)) {
                  messageBox.reset();
                  confirmPressed = false;
                  if (GameConfig.flagC) {
                    gameView.game.showDialog(1, gameView.game.menuState, gameView.game.menuState, false);
                  }
                }
              } else {
                learnSkill(selectedItemIndex, SkillProgress.learnedFour, menu4);
                confirmPressed = false;
                cancelPressed = true;
              }
            } else if (categoryIndex == 4) {
              if (!payCost(selectedItemIndex, menu5, SkillProgress.learnedFive)) {
                if (messageBox.drawDialog(new StringBuffer().append(GameConfig.itemNames[selectedItemIndex]).append(resourceName).append("Kh\u00f4ng \u0111\u1ee7!").toString(), g)) {
                  messageBox.reset();
                  confirmPressed = false;
                  if (GameConfig.flagC) {
                    gameView.game.showDialog(1, gameView.game.menuState, gameView.game.menuState, false);
                  }
                }
              } else {
                learnSkill(selectedItemIndex, SkillProgress.learnedFive, menu5);
                confirmPressed = false;
                cancelPressed = true;
              }
            }
          }

          // Runs after either a back input or a successful learn. It clears the built text and the
          // scroll, so the next opening rebuilds from the current points and learned state.
          if (cancelPressed) {
            buyStep = 0;
            buyTitle = null;
            buyBody = null;
            scrollDialog.resetScroll();
            // Back to the main panel
            choice = 0;
            cancelPressed = false;
          }
        }

        break;
      }
    }
  }

  /**
   * Set the title and description of each category.
   * @param data Data
   */
  public final void setInfoTable(String[][] data) {
    // Copies string references into the fixed 5 by 2 table: the row is the category, column 0 the
    // title and column 1 the description. The source needs at least that many entries, and extra
    // rows or columns are ignored.
    for (int row = 0; row < this.data.length; row++) {
      for (int col = 0; col < this.data[row].length; col++) {
        this.data[row][col] = data[row][col];
      }
    }
  }

  /**
   * Set the skills of category 1 and the position of its nodes on the panel.
   * @param content Skill array
   * @param dotLocation Node positions
   */
  public final void setSkillsOne(String[][] content, int[][] dotLocation) {
    // Sizes each of the eight skill rows to the source row's length, because that length (4, 5 or
    // 6) selects how the skill is described and applied. It then copies the strings and the nine
    // {x, y} node positions. Source rows beyond 8 and positions beyond 9 are ignored; fewer throw
    // ArrayIndexOutOfBoundsException.
    int col = 0;

    for (int row = 0; row < menu1.length; row++) {
      menu1[row] = new String[content[row].length];
    }

    for (int row = 0; row < menu1.length; row++) {
      col = 0;

      while (col < menu1[row].length) {
        menu1[row][col] = content[row][col];
        col++;
      }
    }

    for (int row = 0; row < abilityGrid1.length; row++) {
      col = 0;

      // The do-loop checks its bound before copying, so it copies exactly what the while loops in
      // the other setters copy.
      do {
        if (col >= abilityGrid1[row].length) {
          break;
        }

        abilityGrid1[row][col] = dotLocation[row][col];
        col++;
      } while (true);

    }
  }

  /**
   * Set the skills of category 2 and the position of its nodes on the panel.
   * @param content Skill array
   * @param abilityGridX Node positions
   */
  public final void setSkillsTwo(String[][] content, int[][] abilityGridX) {
    // Same copy as setSkillsOne, for category 2 (menu2 and abilityGrid2).
    int col = 0;

    for (int row = 0; row < menu2.length; row++) {
      menu2[row] = new String[content[row].length];
    }

    for (int row = 0; row < menu2.length; row++) {
      col = 0;

      do {
        if (col >= menu2[row].length) {
          break;
        }

        menu2[row][col] = content[row][col];
        col++;
      } while (true);

    }

    for (int row = 0; row < abilityGrid2.length; row++) {
      col = 0;

      while (col < abilityGrid2[row].length) {
        abilityGrid2[row][col] = abilityGridX[row][col];
        col++;
      }
    }
  }

  /**
   * Set the skills of category 3 and the position of its nodes on the panel.
   * @param content Skill array
   * @param abilityGridX Node positions
   */
  public final void setSkillsThree(String[][] content, int[][] abilityGridX) {
    // Same copy as setSkillsOne, for category 3 (menu3 and abilityGrid3).
    int col = 0;

    for (int row = 0; row < menu3.length; row++) {
      menu3[row] = new String[content[row].length];
    }

    for (int row = 0; row < menu3.length; row++) {
      col = 0;

      do {
        if (col >= menu3[row].length) {
          break;
        }

        menu3[row][col] = content[row][col];
        col++;
      } while (true);

    }

    for (int row = 0; row < abilityGrid3.length; row++) {
      col = 0;

      while (col < abilityGrid3[row].length) {
        abilityGrid3[row][col] = abilityGridX[row][col];
        col++;
      }
    }
  }

  /**
   * Set the skills of category 4 and the position of its nodes on the panel.
   * @param content Skill array
   * @param abilityGridX Node positions
   */
  public final void setSkillsFour(String[][] content, int[][] abilityGridX) {
    // Same copy as setSkillsOne, for category 4 (menu4 and abilityGrid4).
    int col = 0;

    for (int row = 0; row < menu4.length; row++) {
      menu4[row] = new String[content[row].length];
    }

    // Copy the skills
    for (int row = 0; row < menu4.length; row++) {
      col = 0;

      do {
        if (col >= menu4[row].length) {
          break;
        }

        menu4[row][col] = content[row][col];
        col++;
      } while (true);

    }

    // Copy the node positions
    for (int row = 0; row < abilityGrid4.length; row++) {
      col = 0;

      do {
        if (col >= abilityGrid4[row].length) {
          break;
        }

        abilityGrid4[row][col] = abilityGridX[row][col];
        col++;
      } while (true);

    }
  }

  /**
   * Set the skills of category 5 and the position of its nodes on the panel.
   * @param content Skill array
   * @param abilityGridX Node positions
   */
  public final void setSkillsFive(String[][] content, int[][] abilityGridX) {
    // Same copy as setSkillsOne, for category 5 (menu5 and abilityGrid5). Here the column counter
    // is declared inside each row loop.
    for (int row = 0; row < menu5.length; row++) {
      menu5[row] = new String[content[row].length];
    }

    for (int row = 0; row < menu5.length; row++) {
      int col = 0;

      do {
        if (col >= menu5[row].length) {
          break;
        }

        menu5[row][col] = content[row][col];
        col++;
      } while (true);

    }

    // Node positions
    for (int row = 0; row < abilityGrid5.length; row++) {
      int col = 0;

      while (col < abilityGrid5[row].length) {
        abilityGrid5[row][col] = abilityGridX[row][col];
        col++;
      }
    }
  }

  /**
   * Handle key release.
   * @param keyCode Released key code
   */
  public final void onKeyReleased(int keyCode) {
    // Only the two dialog screens take key releases, and only once their text is built; the
    // releases go to the shared scroll dialog.
    if (gameView.game.gameStarted) {
      if (choice == 3) {
        if (viewStep != 0) {
          scrollDialog.onKeyRelease(keyCode);
        }
      } else if (choice == 4) {
        if (buyStep != 0) {
          scrollDialog.onKeyRelease(keyCode);
        }
      }
    }
  }

  /**
   * Handle held keys.
   * @param keyCode Key code that is held.
   * @param keyRepeats Repeat count.
   */
  public final void onKeyHeld(int keyCode, int keyRepeats) {
    // Held keys go to the scroll dialog under the same conditions as releases. The repeat count is
    // not passed on.
    if (gameView.game.gameStarted) {
      if (choice == 3) {
        if (viewStep != 0) {
          scrollDialog.clearScrollFlags(keyCode);
        }
      } else if (choice == 4) {
        if (buyStep != 0) {
          scrollDialog.clearScrollFlags(keyCode);
        }
      }
    }
  }
}
