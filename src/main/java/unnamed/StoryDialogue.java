/*
 * Turns a scene number and a step number into one line of NPC talk for the dialog box this class
 * extends. onPress is the single entry point: it switches on the scene to a per-scene helper,
 * which usually switches on the step and fills the box through the inherited loadHeads and
 * loadLines, plus requestState for shop keepers. Villager lines are six-slot arrays whose slot 4
 * is 100 plus the step they answer. Companion lines, reached through steps from 100 up or through
 * scenes 23 and 26, also load a portrait first and carry the fixed slots "0", "-1", "-1", "6". An
 * unmatched scene or step loads nothing.
 */
package unnamed;

public final class StoryDialogue extends DialogBox {
   /**
    * Hands the game straight to DialogBox; this class keeps no fields of its own, so every
    * dialogue is rebuilt from literals on each onPress.
    */
   public StoryDialogue(Game game) {
      super(game);
   }

   // Picks the NPC dialogue for the given scene and NPC/step index.
   @Override
   public final void onPress(int scene, int step) {
      // Scenes 8, 23 and 26 ignore step and always show the same line. Scenes not listed here,
      // such as 3 or 5, fall out of the switch with nothing loaded, so the caller gets no dialogue
      // rather than an error.
      switch(scene) {
      case 1:
         this.showVuLinhTuyetStep(step);
         break;
      case 2:
         this.onFarewellStep2(step);
         break;
      case 4:
         this.onPatrolStep(step);
         break;
      case 6:
         this.onGateStep(step);
         break;
      case 8:
         this.showBanBoiGreeting();
         break;
      case 9:
         this.showTruongNinhStep(step);
         break;
      case 13:
         this.onCaveStep(step);
         break;
      case 15:
         this.onMineStep(step);
         break;
      case 17:
         this.onFarewellStep(step);
         break;
      case 18:
         this.onLyThoiTranStep(step);
         break;
      case 21:
         this.showThanCoDoanhBlock(step);
         break;
      case 23:
         this.showCaveHint();
         break;
      case 26:
         this.showBattlefieldBlock();
         break;
      case 28:
         // The last case needs no break, but a scene added after it would need one to keep control
         // from falling into the new case.
         this.onSoldierStep(step);
      }

   }

   /**
    * Only step 100 does anything; its missing break just falls into the empty default, so the
    * fall-through has no effect while default stays empty.
    */
   private void onPatrolStep(int step) {
      switch(step) {
      case 100:
         this.showVanNgocIntro();
      default:
      }
   }

   private void showVanNgocIntro() {
      // Head key "1" with this exact nine-int array recurs wherever the speaker name in slot 1 is
      // the same, so changing one copy without the others would make that speaker's portrait
      // differ between scenes.
      super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
      super.loadLines(new String[][]{{"Triển đại ca chưa lấy lại dây thừng, bây giờ vẫn chưa leo lên được.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
   }

   /**
    * Steps 0 to 3 are the patrol guard and three shop keepers, 4 and 5 share one guard line, and
    * 100 to 102 are companion blocks with portraits.
    */
   private void onGateStep(int step) {
      switch(step) {
      case 0:
         this.showPatrolGuard();
         break;
      case 1:
         this.showArmorMerchant();
         break;
      case 2:
         this.showWeaponMerchant();
         break;
      case 3:
         this.showMedicineMerchant();
         break;
      case 4:
      // Steps 4 and 5 fall through to one shared call that still receives step, so the two guards
      // differ only in slot 4.
      case 5:
         this.showPalaceGuardWarning(step);
         break;
      case 100:
      case 101:
         this.showVanNgocBlock(step);
         break;
      case 102:
         this.showNoEntry();
      }

   }

   private void showPatrolGuard() {
      // pick indexes a two-element array, so randomInt must return 0 or 1 here; the bound 2
      // matches the array length, and raising it without adding a line would throw
      // ArrayIndexOutOfBoundsException.
      int pick = GameUtil.randomInt(0, 2);
      // Slots 2 and 3 stay null in this six-slot form, unlike the inline companion lines, which
      // fill them with "0" and "-1"; loadLines receives the nulls as they are.
      String[] line = new String[6];
      line[0] = new String[]{"Hồi đó ta chỉ là một ngư dân, hiểu rõ việc dùng lưới bắt cá vất vả đến nhường nào. Thế nhưng sau khi nhập ngũ vào thành, lại thấy bọn phú hào ngày ngày ăn toàn sơn hào hải vị, ăn không hết thì vứt bỏ, thật là lãng phí!", "Ngày nào cũng tuần tra ở đây, mệt muốn chết luôn đó."}[pick];
      line[1] = "Lính tuần tra";
      // Slot 4 is 100 plus this NPC's gate step, 0 here; the three merchants below follow the same
      // scheme with 101 to 103.
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showArmorMerchant() {
      String[] line = new String[6];
      line[0] = "Bán đủ loại trang bị, hàng thật giá chuẩn, không lừa gạt ai cả.";
      line[1] = "Thương nhân trang bị";
      line[4] = "101";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      // requestState runs after the line is loaded. The armor seller asks for state 2 here and
      // again in the mine scene, weapons for 1 and medicine for 3, so the number follows the kind
      // of goods rather than the scene.
      super.requestState(2);
   }

   private void showWeaponMerchant() {
      String[] line = new String[6];
      line[0] = "Đến chọn một món vũ khí thuận tay đi!";
      line[1] = "Thương nhân vũ khí";
      line[4] = "102";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      super.requestState(1);
   }

   private void showMedicineMerchant() {
      String[] line = new String[6];
      line[0] = "Ra ngoài hành tẩu sao có thể không mang theo chút dược phẩm chứ?";
      line[1] = "Thương nhân dược phẩm";
      line[4] = "103";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      super.requestState(3);
   }

   private void showPalaceGuardWarning(int step) {
      String[] line = new String[6];
      line[0] = "Trong phủ Yên Vương, không được tùy tiện ra vào.";
      line[1] = "Vệ binh Vương phủ";
      // Derives slot 4 from the step instead of a literal: step 4 gives "104" and step 5 gives
      // "105", keeping the 100-plus-step scheme for both guards.
      line[4] = String.valueOf(step + 100);
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showVanNgocBlock(int step) {
      // The portrait loads before the step check, so a step other than 100 or 101 would set the
      // head but load no line; onGateStep only passes those two.
      super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
      if (step == 100) {
         super.loadLines(new String[][]{{"Hiện tại không thể vào.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
      } else if (step == 101) {
         super.loadLines(new String[][]{{"Hiện tại không thể ra ngoài.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
      }

   }

   private void showNoEntry() {
      // Head key "3" with its own nine-int layout goes with the speaker name in slot 1, and the
      // same pair appears in every other case showing that speaker.
      super.loadHeads(new String[]{"3"}, new int[][]{{131, 206, -92, 81, 39, 81, 56, 44, 4}});
      super.loadLines(new String[][]{{"Bây giờ không thể vào được.", "Triển Vân", "0", "-1", "-1", "6"}});
   }

   /**
    * Step 0 is the NPC's own line with no portrait; steps 100 to 102 are two companions turning
    * the player back, each loading its portrait before its line.
    */
   private void onLyThoiTranStep(int step) {
      switch(step) {
      case 0:
         String[] line = new String[6];
         line[0] = "Lão phu ta đời này thề phải đi khắp giang sơn, xem hết trăm loại thảo dược thiên hạ.";
         line[1] = "Lý Thời Trân";
         line[4] = "100";
         line[5] = "6";
         super.loadLines(new String[][]{line});
         break;
      case 100:
         super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đi tìm Thủ Ô Ngàn Năm đi.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
         break;
      case 101:
         super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau tìm kẻ địch xung quanh đây đi.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
         break;
      case 102:
         super.loadHeads(new String[]{"3"}, new int[][]{{131, 206, -92, 81, 39, 81, 56, 44, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đến gặp Yên Vương đi.", "Triển Vân", "0", "-1", "-1", "6"}});
      }

   }

   private void showTruongNinhStep(int step) {
      switch(step) {
      case 0:
         // Only a StoryProgress.value value from 118 to 121 loads this line. Any other value
         // leaves step 0 with nothing loaded, and no portrait is set in either case.
         if (StoryProgress.value >= 118 && StoryProgress.value < 122) {
            String[] line = new String[6];
            line[0] = "Đừng chần chừ nữa, mau dùng Đông Trùng Hạ Thảo để cứu người đi!";
            line[1] = "Trường Ninh";
            line[4] = "100";
            line[5] = "6";
            super.loadLines(new String[][]{line});
         }
         break;
      // Step 100 runs with no story check, unlike step 0, so it shows whatever the value of
      // StoryProgress.value.
      case 100:
         super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đến ngục tối cứu Bình Mộ Linh đi.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
      }

   }

   /**
    * Steps 0 to 2 map to three speakers whose slot 4 runs 100 to 102; none of them loads a
    * portrait or requests a state, unlike the merchants at the gate and the mine.
    */
   private void onSoldierStep(int step) {
      switch(step) {
      case 0:
         this.showBinhAnWarning();
         break;
      case 1:
         this.showKhuatNangSpeech();
         break;
      case 2:
         this.showGuardSpeech();
      }

   }

   private void showBinhAnWarning() {
      String[] line = new String[6];
      line[0] = "Bệ hạ phái chúng thần đóng quân ở đây lúc này, hẳn là để phòng ngừa Yên vương khởi binh tạo phản.";
      line[1] = "Bình An";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showKhuatNangSpeech() {
      String[] line = new String[6];
      line[0] = "Tướng quân Bình An xưa nay luôn đối đãi hậu hĩnh với ta, nếu có chiến sự, ta nhất định sẽ xung phong đi đầu.";
      line[1] = "Khuất Năng";
      line[4] = "101";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showGuardSpeech() {
      String[] line = new String[6];
      line[0] = "Ta là thị vệ thân cận của Tướng quân Bình An, nhất định sẽ bảo vệ sự an toàn của ngài ấy.";
      line[1] = "Thị vệ";
      line[4] = "102";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showThanCoDoanhBlock(int step) {
      switch(step) {
      case 100:
         super.loadHeads(new String[]{"3"}, new int[][]{{131, 206, -92, 81, 39, 81, 56, 44, 4}});
         super.loadLines(new String[][]{{"Thần Cơ Doanh không ở hướng này.", "Triển Vân", "0", "-1", "-1", "6"}});
      // Default is empty, so the missing break after case 100 changes nothing; every other step in
      // scene 21 loads no dialogue.
      default:
      }
   }

   /**
    * Steps 0 to 2 are three prisoners whose lines are chosen at random per press; step 100 is the
    * companion block for this scene.
    */
   private void onCaveStep(int step) {
      switch(step) {
      case 0:
         this.showTrietMaDialog();
         break;
      case 1:
         this.showDatLapDialog();
         break;
      case 2:
         this.showBocDieuDinhDialog();
         break;
      case 100:
         super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
         super.loadLines(new String[][]{{"Mau đi tìm Vũ Linh Tuyết, xem nàng ấy định làm gì.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
      }

   }

   private void showCaveHint() {
      super.loadHeads(new String[]{"3"}, new int[][]{{131, 206, -92, 81, 39, 81, 56, 44, 4}});
      super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đi tìm hang động đi.", "Triển Vân", "0", "-1", "-1", "6"}});
   }

   private void showTrietMaDialog() {
      // The bound 2 matches this two-line array, so pick is 0 or 1; a second press may show a
      // different line.
      int pick = GameUtil.randomInt(0, 2);
      String[] line = new String[6];
      line[0] = new String[]{"Hai tên phạm nhân trong ngục kia thật thú vị, tên của chúng nghe đúng là hợp khẩu vị của ta.", "Gần đây tay ta cứ ngứa ngáy, hễ thấy hình cụ với phạm nhân là lại muốn đánh roi một cái. Hai tên đó cũng thật biết phối hợp, một đứa la -đừng dừng lại-, một đứa lại hét --mạnh lên-, lần nào cũng khiến ta hả dạ."}[pick];
      line[1] = "Triết Ma";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showDatLapDialog() {
      int pick = GameUtil.randomInt(0, 2);
      String[] line = new String[6];
      line[0] = new String[]{"Hu hu... hu hu... hu hu... chính cái tên của ta đã hại ta khổ sở đến thế này!", "Tên Bộc Diệu Đình ở phòng bên bị đánh chỉ là lâu một chút, còn ta... cái tên của ta vừa thốt ra đã bị đám ngục tốt tưởng là đang hô -Đánh mạnh lên-, bảo ta phải giải thích sao cho rõ đây chứ!"}[pick];
      line[1] = "Đạt Lập Điển :))";
      line[4] = "101";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showBocDieuDinhDialog() {
      // The bound is 3 because this array holds three lines; each random call in the class passes
      // the length of the array it indexes, so pick is 0, 1 or 2.
      int pick = GameUtil.randomInt(0, 3);
      String[] line = new String[6];
      line[0] = new String[]{"Haiz, tất cả là tại cha mẹ tôi, đặt tên gì không đặt, lại đặt là Bốc Diệu Đình. Đám ngục tốt dùng roi quất tôi, cứ hỏi tôi tên gì, tôi cứ liên tục khai tên mình, thế là hắn lại càng đánh hăng hơn.", "Tên ngục tốt đó cứ nghe tên tôi thành -Đừng dừng lại-, mỗi lần dùng roi quất là không chịu ngừng chút nào, oan cho tôi quá đi… hu hu…", "Nhưng vẫn còn một người thảm hơn tôi nữa. He he, cái tên của hắn còn oai phong hơn tôi nhiều đấy."}[pick];
      line[1] = "Bốc Diệu Đình";
      line[4] = "102";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void onFarewellStep(int step) {
      switch(step) {
      case 0:
         this.showSoldierSpeech();
      // Only step 0 is handled, and the fall-through into the empty default after it has no
      // effect.
      default:
      }
   }

   private void showSoldierSpeech() {
      String[] line = new String[6];
      line[0] = "Nơi đầu thành này là nguy hiểm nhất, khi địch đến chỉ cần hơi ngẩng đầu lên là ăn ngay một phát súng vào đầu đấy!";
      line[1] = "Binh sĩ";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   /**
    * Slot 4 is "100" because this line answers step 0 of scene 2, the same value the soldier uses
    * for step 0 of scene 17.
    */
   private void showTruongNinhFarewell() {
      String[] line = new String[6];
      line[0] = "Vạn Ngọc, muội sẽ luôn ở đây đợi huynh trở về.";
      line[1] = "Trường Ninh";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   /**
    * Step 0 and step 1 give two farewell lines whose slot 4 is "100" and "101"; any other step
    * loads nothing.
    */
   private void onFarewellStep2(int step) {
      switch(step) {
      case 0:
         this.showTruongNinhFarewell();
         break;
      case 1:
         this.showVuLinhTuyetFarewell();
      }

   }

   private void showVuLinhTuyetFarewell() {
      String[] line = new String[6];
      line[0] = "Ta và Quận chúa đều sẽ ở đây đợi huynh trở về, huynh nhất định phải cẩn thận đấy nhé!";
      line[1] = "Vũ Linh Tuyết";
      line[4] = "101";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }

   private void showBattlefieldBlock() {
      // Head key "4" and this layout appear only here, so this speaker's portrait is set by no
      // other method.
      super.loadHeads(new String[]{"4"}, new int[][]{{128, 206, -88, 72, 40, 72, 58, 47, 4}});
      super.loadLines(new String[][]{{"Chiến trường hoang dã không ở hướng này.", "Bình Mục Linh", "0", "-1", "-1", "6"}});
   }

   /**
    * There is no case for 100 here: step 101 is the only companion block in scene 15, and step 100
    * loads nothing.
    */
   private void onMineStep(int step) {
      switch(step) {
      case 0:
         this.showWeaponSellerSpeech();
         break;
      case 1:
         this.showArmorSellerSpeech();
         break;
      case 2:
         this.showPotionSellerSpeech();
         break;
      case 101:
         this.showRungPhucHoBlock();
      }

   }

   private void showWeaponSellerSpeech() {
      String[] line = new String[6];
      line[0] = "Ta bán đủ loại vũ khí, chắc chắn sẽ có món phù hợp với ngươi.";
      line[1] = "Thương nhân vũ khí";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      // Same state numbers as the gate merchants: weapons request 1, armor 2 and medicine 3, each
      // after its line is loaded.
      super.requestState(1);
   }

   private void showArmorSellerSpeech() {
      String[] line = new String[6];
      line[0] = "Cần trang bị thì ghé xem đi, đảm bảo không làm ngươi thất vọng.";
      line[1] = "Thương nhân trang bị";
      line[4] = "101";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      super.requestState(2);
   }

   private void showPotionSellerSpeech() {
      String[] line = new String[6];
      line[0] = "Thuốc tốt không thể thiếu khi đi xa hay... giết người!";
      line[1] = "Thương nhân dược phẩm";
      line[4] = "102";
      line[5] = "6";
      super.loadLines(new String[][]{line});
      super.requestState(3);
   }

   private void showRungPhucHoBlock() {
      super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
      super.loadLines(new String[][]{{"Rừng Phục Hổ không ở hướng này.", "Vạn Ngọc", "0", "-1", "-1", "6"}});
   }

   /**
    * Steps 100 and 101 use head key "5" and step 102 switches to key "1", so the portrait key and
    * its layout change together with the speaker name in each case.
    */
   private void showVuLinhTuyetStep(int step) {
      switch(step) {
      case 100:
         super.loadHeads(new String[]{"5"}, new int[][]{{125, 206, -89, 70, 36, 70, 51, 48, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đến Tiêu Dao Pha tìm Vạn Ngọc đi.", "Vũ Linh Tuyết", "0", "-1", "-1", "6"}});
         break;
      case 101:
         super.loadHeads(new String[]{"5"}, new int[][]{{125, 206, -89, 70, 36, 70, 51, 48, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đến cổ mộ đi.", "Vũ Linh Tuyết", "0", "-1", "-1", "6"}});
         break;
      case 102:
         super.loadHeads(new String[]{"1"}, new int[][]{{117, 206, -80, 75, 37, 75, 62, 51, 4}});
         super.loadLines(new String[][]{{"Đừng chạy lung tung nữa, mau đến doanh trại quân Minh cứu đại ca Triển đi!", "Vạn Ngọc", "0", "-1", "-1", "6"}});
      }

   }

   /**
    * Ignores step, so every press in scene 8 shows this line with slot 4 fixed at "100" and no
    * portrait loaded.
    */
   private void showBanBoiGreeting() {
      String[] line = new String[6];
      line[0] = "Đợi ngươi tìm được diêm thạch hiếm, chúng ta sẽ cùng hoàn thành Thần Hỏa Phi Nha, mau đi đi!";
      line[1] = "Ban Bối";
      line[4] = "100";
      line[5] = "6";
      super.loadLines(new String[][]{line});
   }
}
