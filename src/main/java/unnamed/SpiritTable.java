/*
 * Fills a technique panel with five star groups and their descriptions through the base class
 * setters. Each group is passed as a pair: eight string rows for its stars and nine x,y points.
 * The groups go to setSkillsOne through setSkillsFive in that order, after the five-row
 * description table. The three labels are set last.
 */
package unnamed;

/**
 * Star panel with five guardian groups (Thanh Long, Bạch Hổ, Chu Tước,
 * Huyền Vũ, Kỳ Lân). Each group has eight star entries and nine map
 * coordinates; the info table holds a description per group.
 */
public final class SpiritTable extends TechniquePanel {

    /**
     * All panel data is fixed in this constructor; only the owner comes from outside and is handed
     * to the base class.
     */
    public SpiritTable(CharacterPanel owner) {
        super(owner);
        // One name and description row per group, in the same order as the five setSkills calls
        // that follow.
        setInfoTable(new String[][] { { "Thanh Long", "Ảnh hưởng đến giới hạn thể lực và tỷ lệ liên kích của nhân vật" }, { "Bạch Hổ", "Ảnh hưởng đến tỷ lệ đánh trúng và tỷ lệ phản kích của nhân vật" }, { "Chu Tước", "Ảnh hưởng đến lực tấn công và tỷ lệ chí mạng của nhân vật" }, { "Huyền Vũ", "Ảnh hưởng đến phòng ngự và tỷ lệ né tránh của nhân vật" }, { "Kỳ Lân", "Ảnh hưởng đến giới hạn thể lực và giới hạn nội lực của nhân vật" } });
        // Each row holds a star name, an empty second field and a third number that rises from
        // 3000 to 24000 across the eight stars, then a letter code and a value. The second row,
        // Kháng Tinh, has only four fields and ends in the digit 0.
        String[][] infoTable = { { "Giác Tinh", "", "3000", "h", "100" }, { "Kháng Tinh", "", "7000", "0" }, { "Đế Tinh", "", "9000", "l", "15" }, { "Phòng Tinh", "", "12000", "h", "500" }, { "Tâm Tinh", "", "15000", "l", "20" }, { "Vĩ Tinh", "", "18000", "h", "2000" }, { "Cơ Tinh", "", "21000", "l", "30" }, { "Thanh Long", "", "24000", "h", "4000" } };
        // Nine x,y pairs for eight star rows, so each group carries one more point than it has
        // stars.
        int[][] infoTable2 = { { 114, 207 }, { 111, 200 }, { 121, 200 }, { 131, 200 }, { 127, 194 }, { 123, 188 }, { 113, 188 }, { 113, 181 }, { 117, 176 } };
        setSkillsOne(infoTable, infoTable2);
        // Same layout as the first group; Lâu Tinh is the short row here, with the digit 1 as its
        // fourth field.
        String[][] infoTable3 = { { "Khuê Tinh", "", "3000", "z", "2" }, { "Lâu Tinh", "", "7000", "1" }, { "Vị Tinh", "", "9000", "z", "4" }, { "Mão Tinh", "", "12000", "f", "15" }, { "Tất Tinh", "", "15000", "z", "6" }, { "Tử Tinh", "", "18000", "f", "20" }, { "Tham Tinh", "", "21000", "z", "8" }, { "Bạch Hổ", "", "24000", "f", "30" } };
        int[][] infoTable4 = { { 107, 213 }, { 100, 213 }, { 93, 219 }, { 81, 219 }, { 69, 219 }, { 75, 212 }, { 75, 203 }, { 63, 203 }, { 56, 203 } };
        setSkillsTwo(infoTable3, infoTable4);
        // In this group the short four-field row is the last one, Chu Tước, ending in 2.
        String[][] infoTable5 = { { "Tỉnh Tinh", "", "3000", "a", "50" }, { "Quỷ Tinh", "", "7000", "b", "15" }, { "Liễu Tinh", "", "9000", "a", "300" }, { "Hình Tinh", "", "12000", "b", "20" }, { "Chương Tinh", "", "15000", "a", "500" }, { "Dực Tinh", "", "18000", "b", "30" }, { "Trấn Tinh", "", "21000", "a", "1000" }, { "Chu Tước", "", "24000", "2" } };
        int[][] infoTable6 = { { 131, 212 }, { 135, 212 }, { 141, 205 }, { 153, 205 }, { 159, 212 }, { 166, 218 }, { 173, 212 }, { 173, 204 }, { 181, 206 } };
        setSkillsThree(infoTable5, infoTable6);
        // The last row, Huyền Vũ, again has four fields, ending in 3.
        String[][] infoTable7 = { { "Đẩu Tinh", "", "3000", "s", "50" }, { "Ngưu Tinh", "", "7000", "d", "10" }, { "Nữ Tinh", "", "9000", "s", "200" }, { "Hư Tinh", "", "12000", "d", "15" }, { "Nguy Tinh", "", "15000", "s", "400" }, { "Thất Tinh", "", "18000", "d", "25" }, { "Bích Tinh", "", "21000", "s", "800" }, { "Huyền Vũ", "", "24000", "3" } };
        int[][] infoTable8 = { { 114, 219 }, { 109, 222 }, { 109, 232 }, { 96, 232 }, { 102, 240 }, { 89, 240 }, { 76, 240 }, { 82, 248 }, { 80, 255 } };
        setSkillsFour(infoTable7, infoTable8);
        // Every row of this last group has all five fields, with letter codes alternating between
        // m and h.
        String[][] infoTable9 = { { "Loan Tinh", "", "3000", "m", "100" }, { "Vụ Tinh", "", "7000", "h", "100" }, { "Ly Tinh", "", "9000", "m", "500" }, { "Ẩn Tinh", "", "12000", "h", "500" }, { "Tượng Tinh", "", "15000", "m", "2000" }, { "Vũ Tinh", "", "18000", "h", "2000" }, { "Diệt Tinh", "", "21000", "m", "4000" }, { "Kỳ Lân", "", "24000", "h", "4000" } };
        int[][] infoTable10 = { { 123, 219 }, { 125, 222 }, { 138, 222 }, { 138, 232 }, { 151, 233 }, { 157, 240 }, { 144, 240 }, { 150, 248 }, { 157, 256 } };
        setSkillsFive(infoTable9, infoTable10);
        // Labels are set only after all five groups have been passed to the base panel.
        setLabels("Tiêm vào", "Hồn lực", "Tinh Chân");
    }
}
