/*
 * Supplies the concrete game setup for the shared midlet base. It builds the menu and game screens
 * on demand. Through initGameData it fills GameConfig and several other classes' static fields
 * with key codes, layout rectangles, sprite paths and Vietnamese UI text. The base constructor
 * calls initGameData first, which runs the init helpers in a fixed sequence and then sets screen
 * size and flags. Only after that does this class's constructor load and show the menu.
 */
package sky.Smidlet;

import zenmeRix.main.GameMidlet;

import unnamed.GameCanvas2;
import unnamed.GameConfig;
import unnamed.HelpData;
import unnamed.MainMenu;
import unnamed.EventLog;
import unnamed.PlayerStats;
import unnamed.SkillBook;
import unnamed.SkillTable2;

public class KMidlet extends GameMidlet {

  /**
   * Builds the menu screen only when none exists. The throw inside the try is caught at once, so a
   * repeated call just prints a stack trace and keeps the current menu rather than failing.
   */
  @Override
  public final void loadMenu(boolean resume) {
    try {
      if (menuScreen != null) {
        throw new Exception("MENU加载出错！！！");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    if (menuScreen == null) {
      menuScreen = new MainMenu(this, resume);
    }
  }

  /**
   * Same guard as loadMenu, applied to the game canvas; resume is handed straight to the new
   * screen.
   */
  @Override
  public final void loadMain(boolean resume) {
    try {
      if (mainScreen != null) {
        throw new Exception("MAIN加载出错！！！");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    if (mainScreen == null) {
      mainScreen = new GameCanvas2(this, resume);
    }
  }

  /**
   * Java runs the GameMidlet constructor first, so initGameData has already filled GameConfig and
   * display is set before the menu is built. showMenu needs the menu loaded first, since it calls
   * start2 on it.
   */
  public KMidlet() {
    loadMenu(true);
    showMenu();
  }

  /**
   * The positive codes are the character codes of keypad digits: 50 is '2', 52 '4', 54 '6', 56
   * '8', 53 '5', 55 '7' and 57 '9'. These match the keys the help text names for moving,
   * confirming, the map and the motorbike. The negative codes are device-specific arrow and
   * soft-key codes.
   */
  private static void initGameData1() {
    GameConfig.arrowUp = -1;
    GameConfig.arrowDown = -2;
    GameConfig.arrowLeft = -3;
    GameConfig.arrowRight = -4;
    GameConfig.keyFire = -5;
    GameConfig.keyOk = -6;
    GameConfig.keyBack = -7;
    GameConfig.keyUp = 50;
    GameConfig.keyLeft = 52;
    GameConfig.keyRight = 54;
    GameConfig.keyDown = 56;
    GameConfig.keyCenter = 53;
    GameConfig.keyMotorbike = 57;
    GameConfig.keyAreaMap = 55;
  }

  private static void initMonsters() {
    int[] map1 = {
        -14, 0, 28, 10}, map2 = {
        -9, -7, 18, 7}, map3 = {
        -11, -23, 22, 22};
    String[] m0_0 = {
        "/npc/100.sprite", "/npc/100.png"};
    String[] m0_1 = {
        "/npc/101.sprite", "/npc/101.png"};
    String[] m0_2 = {
        "/npc/102.sprite", "/npc/102.png"};
    String[] m0_3 = {
        "/npc/103.sprite", "/npc/103.png"};
    String[] m0_4 = {
        "/npc/104.sprite", "/npc/104.png"};
    //每个怪物的文件
    String[][] spritePaths = {
        m0_0, m0_1, m0_2, m0_3, m0_4};
    // spritePaths, spriteNames and each levelFrames array all hold five entries, so keep them the
    // same length when editing any one of them.
    String[] spriteNames = {
        "Vạn Ngọc", "Dương Anh", "Triển Vân", "Mộ Linh", "Linh Tuyết"};
    int topIndex = 21;
    int[] levelFrames0 = {
        3, 3, 3, 6, 5};
    int[] levelFrames1 = {
        3, 3, 3, 3, 3};
    int[] levelFrames2 = {
        4, 19, 18, 12, 15};
    int[] levelFrames3 = {
        3, 3, 3, 3, 3};
    int[] levelFrames4 = {
        3, 3, 3, 3, 3};
    // Read as x, y, width, height, the third and fourth groups mirror across x = 0. {-13, -11, 5,
    // 14} spans x -13 to -8 and {8, -11, 5, 14} spans 8 to 13, and likewise -25..-15 against
    // 15..25. map1 {-14, 0, 28, 10} is centred on x = 0, since -14 + 28/2 = 0.
    GameConfig.setLevelData(new int[][] {
                            {-8, -16, 16, 5}, {-14, -35, 28, 10}}, new int[][] {
                            {-8, 3, 16, 5}, map1}, new int[][] {
                            {-13, -11, 5, 14}, {-25, -17, 10, 18}}, new int[][] {
                            {8, -11, 5, 14}, {15, -17, 10, 18}}, new int[][] {
                            map2, map3}, spritePaths, spriteNames,
                            topIndex,
                            new int[][] {
                            levelFrames0, levelFrames1,
                            levelFrames2, levelFrames3, levelFrames4});
  }

  /**
   * Read as x, y, width, height, barRect and iconRange share y, width and height and differ only
   * in x. iconRange ends at 13 + 3 = 16, the width of frameRect. initRect and runRect differ only
   * by 10 in y.
   */
  private static void initItems() {
    int[] initRect = {
        3, 19, 10, 3};
    int[] runRect = {
        3, 29, 10, 3};
    int[] barRect = {
        0, 22, 3, 7};
    int[] iconRange = {
        13, 22, 3, 7};
    int[] frameRect = {
        0, 17, 16, 15};
    int[] descOffset = {
        16, 32, 4, 80, 80};
    GameConfig.setRects(initRect, runRect, barRect, iconRange, frameRect,
                        descOffset);
  }

  private static void initSkills() {
    int[] itemFrames = {
        9, 29, 3};
    int[] runRect = {
        18, 43, 2, 0, 19, 18, 24};
    int[] skillRange = {
        -5, -23};
    int[] newRect = {
        20, 92, 10};
    int[] rect1 = {
        18, 21, 3};
    GameConfig.setSlots(itemFrames, runRect, skillRange, newRect, rect1, 200, 10);
  }

  private static void initChests() {
    // itemRect and tipRect hold equal values, as do barRect and tipOffset, but each is its own
    // array, so changing one in place leaves its twin untouched.
    int[] itemRect = {
        24, 24, 0, 14, 24, 10};
    int[] barRect = {
        -3, -20};
    int[] tipRect = {
        24, 24, 0, 14, 24, 10};
    int[] tipOffset = {
        -3, -20};
    int[] openOffset = {
        7, 7, 3, 10, 3};
    String cmdLabel[] = {
        "Rương báu đã được mở.", "(∩_∩)Nhận được", "Rương báu",
        "Rương gỗ đỏ"};
    GameConfig.setMenuItems(itemRect, barRect, tipRect, tipOffset, openOffset,
                            cmdLabel);
  }

  private static void initShop() {
    String[] promptText = {
        "Tổng hợp", "Mua", "Bán", "Quay lại", "Xem"};
    String[] msgText = {
        "Điện thoại Cool", "Hồi phục toàn thể", "Lưu tiến trình",
        "Được rồi", "Không cần",
        "Cấp dưới 10, hồi phục miễn phí.",
        "Hồi phục toàn thể cần",
        "(∩_∩)Hồi phục thành công!",
        "╮(╯_╰)╭Không đủ tiền, cheat đê con gà",
        "(∩_∩)Lưu thành công!",
        "Bạc, có muốn hồi phục không?",
        "(∩_∩)Mua thành công!", "Thiên Địa Thạch",
        "Tổng hợp trang bị", "Không cần hồi phục", "28", "4800",
        "<Bán vật phẩm>", "<Không có vật phẩm nào>",
        "(∩_∩)Bán thành công!", "Cần", "Bạc",
        "Có tổng hợp không?", "(∩_∩)Thành công!",
        "╮(╯_╰)╭Không đủ nguyên liệu!", "Chi tiết",
        "Tổng giá"};
    String[] buyText = {
        "【Thiên Địa Thạch】", "Trang bị cấp 20",
        "Trang bị cấp 30", "Trang bị cấp 40", "Trang bị cấp 50",
        "【Thần khí tuyệt thế】"};
    // The six trailing strings are the words for weapon, head, armour, shoes, strength and magic,
    // passed one by one after the three arrays.
    GameConfig.setPromptTexts(promptText, msgText, buyText, "Vũ khí", "Đầu",
                              "Giáp", "Giày", "Sức", "Pháp");
  }

  /**
   * The first four 37 x 17 cells form a cross around x = 58. The cells at 19 and 97 sit 39 to
   * either side, leaving a 2-pixel gap after 19 + 37 = 56 and before 97. The cells at y 283 and
   * 302 stack above and below the side cells at 294, with 2 pixels between 283 + 17 = 300 and 302.
   */
  private static void initHudLayout() {
    // The 31-wide cells at 144, 175 and 206 sit edge to edge, each 31 after the last. {1, 272, 37,
    // 17} and {202, 272, 37, 17} each leave 1 pixel at their side of the 240-wide screenWidth.
    int[][] offsets = {
        {58, 283, 37, 17}, {58, 302, 37, 17}, {19, 294, 37, 17},
        {97, 294, 37, 17}, {144, 290, 31, 28}, {175, 290, 31, 28},
        {1, 272, 37, 17}, {202, 272, 37, 17}, {206, 290, 31, 28}};
    GameConfig.setGrid(offsets);
  }

  private static void initPauseText() {
    String[] label = {
        "<Tạm dừng>", "<Trò chơi tạm dừng>",
        "Nhấn phím bất kỳ"};
    GameConfig.setLabels(label);
  }

  private static void initAttributeText() {
    PlayerStats.levelCap = 35;
    PlayerStats.maxLevelCap = 70;
    EventLog.labelText = "Hồn lực";
    EventLog.titleText = "Thiên phú";
    SkillBook.nameText = "Thể lực";
    SkillBook.infoText = "Nội lực";
    SkillBook.effectText = "Tấn công";
    SkillBook.rankText = "Phòng thủ";
    SkillBook.statText = "Chính xác";
    SkillBook.hintText = "Né";
    SkillBook.descText = "Chí mạng";
    SkillBook.costText = "Phản kích";
    SkillBook.rewardText = "Liên kích";
    SkillBook.menuText = "Lực đạo";
    SkillBook.helpText = "Tốc độ";
    SkillBook.titleText = "Căn cốt";
    SkillBook.footerText = "Trí lực";
    SkillBook.promptText = "Thể năng";
    // suffixes must already be an array of at least three entries, since only its slots are
    // written here; a shorter array would throw ArrayIndexOutOfBoundsException.
    SkillTable2.suffixes[0] = "Vòng đấu.";
    SkillTable2.suffixes[1] = "%Sát thương.";
    SkillTable2.suffixes[2] = "Trạng thái tiêu cực.";
    SkillTable2.progressStep = 15;
  }

  private static void initServiceMenu() {
    String t = "<Dịch vụ>", ni = "Hiện không có dịch vụ.";
    // Each row pairs a one-digit code string with a menu label, and the codes are not in row
    // order, so a row's code and its index differ (row 0 has "5").
    String[][] list = {
        {
        "5", "Kinh nghiệm gấp đôi"
        },
        {
        "0", "Đổi lấy bạc"
        },
        {
        "1", "*Hoàn Càn Khôn*"},
        {
        "2", "Xe máy Cool"}};
    GameConfig.setStrings(t, ni, list);
  }

  /**
   * Runs inside the GameMidlet constructor, before display is set and before KMidlet's constructor
   * body, so nothing here may touch the display or the screens.
   */
  @Override
  public final void initGameData() {
    initGameData1();
    initMonsters();
    initItems();
    initSkills();
    initChests();
    initShop();
    initHudLayout();
    initAttributeText();
    initPauseText();
    initServiceMenu();
    int[] colorSet = {
        4, 6, 3, 0};
    GameConfig.setColors(colorSet);
    GameConfig.tickCount = 47;
    HelpData.publisherInfo = "发行商：*<星河传媒>*开发商：*<晨光工作室>*客服电话：*010-12345678*客服邮箱：*service@studio.example";
    // The first row holds the three page titles and the second row the three page bodies, so both
    // rows have three entries.
    HelpData.setPages(new String[][] {
                      {
                      "Giới thiệu", "Quy tắc", "Hướng dẫn"
    },
                      {
        "Thiếu niên Vạn Ngọc trong một lần thử nghiệm hỏa khí đã vô tình làm nổ tung một ngôi mộ thời Tống, từ đó gặp gỡ u hồn xinh đẹp và lương thiện là Dương Anh, nhưng cũng vô tình khiến ác linh Hoàn Nhan Khang trốn thoát ra dương gian. Kể từ đó, Vạn Ngọc bắt đầu bước vào những cuộc phiêu lưu đầy thăng trầm trong thời loạn thế. Thế nhưng điều đang chờ đợi cậu lại là...",
        "Người chơi cần điều khiển nhân vật chính, tìm kiếm và tương tác với những nhân vật then chốt. Đồng thời đánh bại các kẻ địch cản đường để thúc đẩy tiến trình cốt truyện, cho đến khi hoàn thành trò chơi.",
        "Phím lên/Phím 2: Di chuyển lên. Phím xuống/Phím 8: Di chuyển xuống. Phím trái/Phím 4: Di chuyển trái. Phím phải/Phím 6: Di chuyển phải. Phím giữa/Phím 5: Xác nhận. Phím số 7: Bản đồ. Phím số 9: Xe máy Cool. Phím trái mềm: Menu thuộc tính. Phím phải mềm: Menu dịch vụ"}});
    // setOptions copies exactly four labels, so this array must keep at least four.
    this.setOptions(new String[] {
                    "Tắt", "Nhỏ", "Vừa", "To"}); //声音选项
    GameConfig.score = 150;
    GameConfig.playerName = "yqrms";
    GameConfig.serverUrl = "yqsms";
    GameConfig.isPaused = false;
    GameConfig.isSmsSent = false;
    GameConfig.isLoaded = false;
    GameConfig.drawMode = 1;
    GameConfig.inputMode = GameConfig.INPUT_KEYS;
    // With hasBonus false, pauseApp returns at once and neither stops music nor switches the
    // screens to their paused state.
    GameConfig.hasBonus = false;
    GameConfig.flagA = true;
    GameConfig.flagB = true;
    GameConfig.flagC = true;
    GameConfig.autoRepeat = false;
    GameConfig.timerB = 32;
    GameConfig.timerC = 45;
    GameConfig.screenWidth = 240;
    GameConfig.screenHeight = 320;
    GameConfig.offsetX = 0;
    GameConfig.offsetY = 0;
    // offsetX and offsetY are assigned before widthA and widthB because both are derived from
    // them.
    GameConfig.widthA = GameConfig.offsetX + 23;
    // GameConfig.uiFont must already be set, as it is read here during construction. With a font
    // height of 16, 0 + 320 - 21 - 44 - 10 gives 245.
    GameConfig.widthB = GameConfig.offsetY + GameConfig.screenHeight -
        (GameConfig.uiFont.getHeight() + 5) -
        ( (GameConfig.uiFont.getHeight() + 3) * 2 + 6) - 10;
    GameConfig.heightA = 194;
    GameConfig.heightB = 2;
    GameConfig.marginA = 18;
    GameConfig.marginB = 59;
    GameConfig.marginC = 204;
    GameConfig.marginD = 220;
  }
}
