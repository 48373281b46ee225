/*
 * Builds the in-game menu on MenuController from three fixed arrays: seven option labels, seven
 * numeric values in the same order, and a table of quest descriptions keyed by quest id. The
 * constructor only passes these arrays to the inherited setters.
 */
package unnamed;

public final class MenuScreen extends MenuController {
   public MenuScreen(CharacterPanel owner) {
      super(owner);
      // Labels and values are parallel arrays. Adding or removing an option means editing both, so
      // that their lengths and order still match.
      this.setLabels(new String[]{"Nhiệm vụ", "Cửa hàng", "Lưu tiến độ", "Tải tiến độ", "Cài đặt", "Trợ giúp", "Về Menu"});
      // The values are not consecutive (6 to 10, then 15 and 17), so they cannot be worked out
      // from a label's position.
      this.setValues(new int[]{6, 7, 8, 9, 10, 15, 17});
      // quest id -> quest description
      String[][] rows = new String[][]{{"8", "Khám phá trong Cổ Mộ"}, {"12", "Cùng Dương Anh quay lại nơi Vạn Ngọc rơi xuống cổ mộ"}, {"30", "Áp giải cống phẩm rời khỏi doanh trại quân Minh"}, {"46", "Cùng Bình Mộ Linh đến thành Bắc Bình, giúp tìm Phó giáo chủ Bạch Liên giáo - Cừu Lương."}, {"48", "Cùng Bình Mộ Linh đến thành Bắc Bình, hỗ trợ truy tìm Phó giáo chủ Bạch Liên giáo – Cừu Lương."}, {"56", "Đến Rừng Phục Hổ ngoài Định Nam Quan điều tra tung tích Bạch Liên giáo."}, {"58", "Tới Rừng Phục Hổ ngoài Định Nam Quan điều tra tung tích Bạch Liên giáo"}, {"66", "Tìm tung tích cô gái đeo mặt nạ trong thành Bắc Bình"}, {"68", "Tiến vào phủ Yên Vương, tìm kiếm cô gái đeo mặt nạ"}, {"78", "Cùng Triển Vân tiến về thành Bắc Bình"}, {"84", "Dạo quanh khắp nơi trong thành Bắc Bình"}, {"88", "Đến Định Nam Quan tìm Triển Vân"}, {"94", "Đến cổng thành ngăn chặn địch tấn công"}, {"108", "Tìm Vũ Linh Tuyết trong ngục tối."}, {"112", "去白沟河畔的八卦林寻找名医李时珍。"}, {"114", "在白沟河畔附近寻找【千年首乌】。"}, {"116", "回八卦林李时珍处。"}, {"118", "去燕王府向郡主长宁求药。"}, {"120", "回白沟河畔的八卦林李时珍处。"}, {"122", "Đến Huyết Lệ Mộ Đạo trong rừng Bạch Thạch để tìm hài cốt của Dương Anh"}, {"124", "去定南关寻找展云。"}, {"128", "前往白沟河畔救世子。"}, {"140", "去落马林查探一番。"}, {"144", "去鬼阳山寻找白莲教主厉天青。"}, {"146", "Tìm hang động trên Quỷ Dương Sơn"}, {"150", "Vào hang động ở Quỷ Dương Sơn để tìm giáo chủ Bạch Liên giáo Lệ Thiên Thanh"}, {"162", "Đuổi theo Bình Mộ Linh"}, {"170", "潜入地牢救出平慕灵。"}, {"172", "带平慕灵逃出地牢。"}, {"176", "带平慕灵逃出北平城。"}, {"180", "前往白沟河畔救燕王。"}, {"182", "在白沟河畔的八卦林附近搜索敌人。"}, {"186", "去白沟河畔见燕王。"}, {"188", "Quay về Tiêu Dao Pha tìm Trường Ninh"}, {"192", "追上报信的士兵。"}, {"196", "去旷野战场帮助作战。"}, {"200", "返回明军营地。"}, {"202", "向望月峡方向追踪报信的士兵。"}, {"206", "去神机营突袭。"}, {"210", "速回旷野战场救燕王。"}, {"214", "潜入明军营地。"}, {"216", "Tiến sâu vào doanh trại quân Minh, đuổi theo đội quân Minh"}, {"220", "进入白石林的古墓，探查朱高燧来此的目的。"}, {"226", "去逍遥坡找万玉相助。"}, {"228", "Đến doanh trại quân Minh cứu Triển Vân"}, {"238", "逃出王府地牢。"}, {"240", "Đến cổ mộ trong Bạch Thạch Lâm điều tra âm mưu của Đạo Diễn"}, {"242", "Đến cổ mộ trong Bạch Thạch Lâm điều tra âm mưu của Đạo Diễn"}, {"-98", "找一个乾坤丸给李时珍。"}, {"901", "Đến hang Sương Mù Quỷ trên núi Quỷ Dương để tìm 【Diêm Thạch Hiểm】"}};
      // Each row is {id, description}, with the id held as a string. The ids include one negative
      // value and one far above the rest. The descriptions mix Vietnamese and Chinese text, and
      // ids 46 and 48 carry nearly the same description.
      this.setRows(rows);
   }
}
