/*
 * Holds the game's shared settings as public static fields that other classes read and write
 * directly: key codes, input mode, flags, screen geometry, colours, menu and prompt texts, and
 * per-level tables. The set methods fill the table fields by copying a fixed-size part of the
 * caller's arrays element by element, so later edits to the caller's arrays do not reach the
 * stored copies. Each setter must run before any code reads the fields it fills. Fields with no
 * initializer keep Java defaults (0, false, null) until something assigns them.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameConfig
{
  public static int arrowUp;
  public static int arrowDown;
  public static int arrowLeft;
  public static int arrowRight;
  public static int keyFire;
  public static int keyOk;
  public static int keyBack;
  public static int keyUp;
  public static int keyLeft;
  public static int keyRight;
  public static int keyDown;
  public static int keyCenter;
  public static int keyMotorbike;
  public static int keyAreaMap;
  public static boolean soundOn;
  public static int[] colorTable;
  public static int tickCount;
  public static String[] menuLabels;
  public static String gameTitle;
  public static String gameSubtitle;
  public static String[][] titleTable;
  public static boolean hasBonus;
  public static int inputMode;
  /**
   * INPUT_KEYS, INPUT_POINTER and INPUT_BOTH are ordinary non-final statics holding 0, 1 and 2, so
   * any code that reassigns one changes every later comparison made against it.
   */
  public static int INPUT_KEYS = 0;
  public static int INPUT_POINTER = 1;
  public static int INPUT_BOTH = 2;
  public static boolean isPaused;
  /**
   * SmsPanel.paint draws its header text only when this equals 1.
   */
  public static int drawMode;
  public static boolean isSmsSent;
  public static boolean isLoaded;
  public static int score;
  public static String playerName;
  public static String serverUrl;
  public static int[][] gridTable;
  public static int[][] cellTable;
  public static int[][] tileTable;
  public static int[][] shadeTable;
  public static int[][] borderTable;
  public static String[][] labelTable;
  public static String[] itemNames;
  public static int maxLevel;
  public static int[][] levelTable;
  public static int[] rectA;
  public static int[] rectB;
  public static int[] rectC;
  public static int[] rectD;
  public static int[] rectE;
  public static int[] rectF;
  public static int[] slotA;
  public static int[] slotB;
  public static int[] slotC;
  public static int[] slotD;
  public static int[] slotE;
  public static int slotStartX;
  public static int slotStartY;
  public static int[] menuRectA;
  public static int[] menuRectB;
  public static int[] menuRectC;
  public static int[] menuRectD;
  public static int[] menuRectE;
  public static String[] menuNames;
  public static String[] promptA;
  public static String[] promptB;
  public static String[] promptC;
  public static String promptTitle;
  public static String promptBody;
  public static String promptNote;
  public static String promptHint;
  public static String promptFooter;
  public static String promptExtra;
  /**
   * 16777215 is 0xFFFFFF, white in the 0xRRGGBB int colour format that MIDP Graphics uses;
   * SmsPanel.paint passes the same literal.
   */
  public static int colorWhite = 16777215;
  public static int[] paletteInts = { 2236945, 0, 16777215 };
  public static Image bgImage;
  public static boolean flagA;
  public static boolean flagB;
  public static boolean flagC;
  /**
   * When true, SmsPanel's sending step skips the real send and goes straight to its success state,
   * so the message is counted as sent.
   */
  public static boolean autoRepeat;
  public static int timerA;
  public static int timerB;
  public static int timerC;

  /**
   * The arguments are the MIDP constants FACE_PROPORTIONAL (64), STYLE_PLAIN (0) and SIZE_SMALL
   * (8); the font is created once, when the class initializes.
   */
  public static Font uiFont = Font.getFont(64, 0, 8);

  public static int regionUp = 0;
  public static int regionDown = 1;
  public static int regionLeft = 2;
  public static int regionRight = 3;
  /**
   * SmsPanel passes pointerYes as the confirm target and pointerNo as the back target to
   * GameUtil.hitTest; with 6 and 7 here, the region indices 0 to 8 are each used once.
   */
  public static int pointerYes = 6;
  public static int pointerNo = 7;
  public static int regionFire = 4;
  public static int regionMotorbike = 5;
  public static int regionAreaMap = 8;
  public static int noneIndex = -1;

  public static int[][] gridLayout;
  public static int screenWidth;
  public static int screenHeight;
  public static int offsetC;
  public static int paddingA = 4;

  public static int paddingB = 8;
  /**
   * SmsPanel adds these to its fixed header position, so x 153 and y 17 become 153 + offsetX and
   * 17 + offsetY.
   */
  public static int offsetX;
  public static int offsetY;
  public static int widthA;
  public static int widthB;
  public static int heightA;
  public static int heightB;
  public static int marginA;
  public static int marginB;
  public static int marginC;
  public static int marginD;

  /**
   * Copies exactly four entries: extra entries are ignored, and a three-entry array throws
   * ArrayIndexOutOfBoundsException on index 3, after colorTable has already been replaced by a new
   * array whose last slot is still 0.
   */
  public static void setColors(int[] colors) {
    colorTable = new int[4];
    for (int i = 0; i < colorTable.length; i++)
      colorTable[i] = colors[i];
  }

  /**
   * Keeps the first three labels; a shorter array throws partway and leaves menuLabels holding a
   * new array with null in the slots it did not reach.
   */
  public static void setLabels(String[] labels) {
    menuLabels = new String[3];
    for (int i = 0; i < menuLabels.length; i++)
      menuLabels[i] = labels[i];
  }

  /**
   * The row count follows table.length, but each row is cut to two columns. For example, a 3x4
   * table is stored as 3x2 and its columns 2 and 3 are dropped, while any row shorter than two
   * entries throws.
   */
  public static void setStrings(String title, String subtitle, String[][] table) {
    gameTitle = title;
    gameSubtitle = subtitle;
    titleTable = new String[table.length][2];
    for (int i = 0; i < titleTable.length; i++) {
      for (int j = 0; j < titleTable[i].length; j++)
        titleTable[i][j] = table[i][j];

    }
  }

  /**
   * Copies the five int tables as fixed 2x4 blocks whatever their real size, labels as N x 2,
   * names at full length and levels as N x 5. The fields are assigned in this order, so an
   * exception midway leaves the earlier tables replaced and the later ones untouched.
   */
  public static void setLevelData(int[][] grid, int[][] cells, int[][] tiles, int[][] shades, int[][] borders, String[][] labels, String[] names, int levelCount, int[][] levels)
  {
    gridTable = new int[2][4];
    for (int i = 0; i < gridTable.length; i++) {
      for (int j = 0; j < gridTable[i].length; j++)
        gridTable[i][j] = grid[i][j];

    }
    cellTable = new int[2][4];
    for (int i = 0; i < cellTable.length; i++) {
      for (int j = 0; j < cellTable[i].length; j++)
        cellTable[i][j] = cells[i][j];

    }
    tileTable = new int[2][4];
    for (int i = 0; i < tileTable.length; i++) {
      for (int j = 0; j < tileTable[i].length; j++)
        tileTable[i][j] = tiles[i][j];

    }
    shadeTable = new int[2][4];
    for (int i = 0; i < shadeTable.length; i++) {
      for (int j = 0; j < shadeTable[i].length; j++)
        shadeTable[i][j] = shades[i][j];

    }
    borderTable = new int[2][4];
    for (int i = 0; i < borderTable.length; i++) {
      for (int j = 0; j < borderTable[i].length; j++)
        borderTable[i][j] = borders[i][j];

    }
    labelTable = new String[labels.length][2];
    for (int i = 0; i < labelTable.length; i++) {
      for (int j = 0; j < labelTable[i].length; j++)
        labelTable[i][j] = labels[i][j];

    }
    itemNames = new String[names.length];
    for (int i = 0; i < itemNames.length; i++)
      itemNames[i] = names[i];

    // Stored as given rather than taken from levels.length, so maxLevel and the row count of
    // levelTable can differ.
    maxLevel = levelCount;
    levelTable = new int[levels.length][5];
    for (int i = 0; i < levelTable.length; i++) {
      for (int j = 0; j < levelTable[i].length; j++)
        levelTable[i][j] = levels[i][j];

    }
  }

  /**
   * The first five arrays each keep four values and rectF keeps five; shorter inputs throw once
   * the copy passes their end.
   */
  public static void setRects(int[] rectAValues, int[] rectBValues, int[] rectCValues, int[] rectDValues, int[] rectEValues, int[] rectFValues)
  {
    rectA = new int[4];
    for (int i = 0; i < rectA.length; i++)
      rectA[i] = rectAValues[i];

    rectB = new int[4];
    for (int i = 0; i < rectB.length; i++)
      rectB[i] = rectBValues[i];

    rectC = new int[4];
    for (int i = 0; i < rectC.length; i++)
      rectC[i] = rectCValues[i];

    rectD = new int[4];
    for (int i = 0; i < rectD.length; i++)
      rectD[i] = rectDValues[i];

    rectE = new int[4];
    for (int i = 0; i < rectE.length; i++)
      rectE[i] = rectEValues[i];

    rectF = new int[5];
    for (int i = 0; i < rectF.length; i++)
      rectF[i] = rectFValues[i];

  }

  /**
   * The copied lengths are 3, 7, 2, 3 and 3. The start coordinates are stored only after every
   * copy succeeds.
   */
  public static void setSlots(int[] slotAValues, int[] slotBValues, int[] slotCValues, int[] slotDValues, int[] slotEValues, int startX, int startY)
  {
    slotA = new int[3];
    for (int i = 0; i < slotA.length; i++)
      slotA[i] = slotAValues[i];

    slotB = new int[7];
    for (int i = 0; i < slotB.length; i++)
      slotB[i] = slotBValues[i];

    slotC = new int[2];
    for (int i = 0; i < slotC.length; i++)
      slotC[i] = slotCValues[i];

    slotD = new int[3];
    for (int i = 0; i < slotD.length; i++)
      slotD[i] = slotDValues[i];

    slotE = new int[3];
    for (int i = 0; i < slotE.length; i++)
      slotE[i] = slotEValues[i];

    slotStartX = startX;
    slotStartY = startY;
  }

  /**
   * The copied lengths are 6, 2, 6, 2 and 5, plus exactly four names.
   */
  public static void setMenuItems(int[] menuRectAValues, int[] menuRectBValues, int[] menuRectCValues, int[] menuRectDValues, int[] menuRectEValues, String[] names)
  {
    menuRectA = new int[6];
    for (int i = 0; i < menuRectA.length; i++)
      menuRectA[i] = menuRectAValues[i];

    menuRectB = new int[2];
    for (int i = 0; i < menuRectB.length; i++)
      menuRectB[i] = menuRectBValues[i];

    menuRectC = new int[6];
    for (int i = 0; i < menuRectC.length; i++)
      menuRectC[i] = menuRectCValues[i];

    menuRectD = new int[2];
    for (int i = 0; i < menuRectD.length; i++)
      menuRectD[i] = menuRectDValues[i];

    menuRectE = new int[5];
    for (int i = 0; i < menuRectE.length; i++)
      menuRectE[i] = menuRectEValues[i];

    menuNames = new String[4];
    for (int i = 0; i < menuNames.length; i++)
      menuNames[i] = names[i];

  }

  /**
   * Unlike the other setters, this one copies the three string arrays at their full length, so any
   * length, including zero, is accepted. A null array throws NullPointerException before the
   * single strings are stored.
   */
  public static void setPromptTexts(String[] promptAValues, String[] promptBValues, String[] promptCValues, String title, String body, String note, String hint, String footer, String extra)
  {
    promptA = new String[promptAValues.length];
    for (int i = 0; i < promptA.length; i++)
      promptA[i] = promptAValues[i];

    promptB = new String[promptBValues.length];
    for (int i = 0; i < promptB.length; i++)
      promptB[i] = promptBValues[i];

    promptC = new String[promptCValues.length];
    for (int i = 0; i < promptC.length; i++)
      promptC[i] = promptCValues[i];

    promptTitle = title;
    promptBody = body;
    promptNote = note;
    promptHint = hint;
    promptFooter = footer;
    promptExtra = extra;
  }

  /**
   * Always builds a 9x4 table, so layout needs at least nine rows of at least four entries each.
   */
  public static void setGrid(int[][] layout) {
    gridLayout = new int[9][4];
    for (int i = 0; i < gridLayout.length; i++) {
      for (int j = 0; j < gridLayout[i].length; j++)
        gridLayout[i][j] = layout[i][j];

    }
  }
}
