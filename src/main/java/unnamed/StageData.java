/*
 * Builds the region map screen for one mapId. The constructor sets two header lines and then,
 * depending on which group mapId falls in, calls one loader that passes a whole region's layout to
 * the inherited setup. Each loader supplies parallel arrays with one entry per location: a display
 * name, a {column, row} grid cell, the mapId that entry stands for (-1 for the world map entry), a
 * list of numbers, and one inherited link constant. The column and row counts of the grid follow
 * these arrays.
 */
package unnamed;

public final class StageData extends ScrollGridMenu {
	public StageData(GameCanvas3 game, int mapId) {
		super(game, mapId);
		// The Vietnamese header says yellow marks the destination and red the current location.
		headerLines[0] = "Vàng: Điểm đến";
		headerLines[1] = "Đỏ: Vị trí hiện tại";
		// Case groups line up with ids in the chosen loader's id array, for example 20–22 with
		// gridWidth; ids with no case, such as 3, call no loader.
		switch (mapId) {
		case 1:
		case 2:
		case 4:
		case 5:
			loadMapSetD();
			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			loadMapSetE();
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			loadMapSetF();
			break;
		case 18:
		case 19:
			gridHeight();
			break;
		case 20:
		case 21:
		case 22:
			gridWidth();
			break;
		case 23:
		case 24:
		case 25:
			loadMapSetG();
			break;
		case 26:
		case 27:
		case 28:
			loadMapSetC();
		}

	}

	/**
	 * Cells span columns 0–1 and rows 0–2, which matches the trailing counts 2 and 3.
	 */
	private void gridWidth() {
		setup(new String[] { "Rừng Thông Thiên", "Ch'Trg` Hoang Dã", "Thần Cơ Doanh", "Bản Đồ Lớn" },
				new int[][] { { 1, 1 }, { 0, 1 }, { 0, 2 }, { 1, 0 } }, new int[] { 20, 21, 22, -1 },
				new int[][] { { 200 }, { 196, 210 }, { 206 }, { 214 } },
				new int[][] { { this.linkLeft }, { this.linkDown }, { -1 }, { this.linkDown } }, 2, 3);
	}

	/**
	 * All cells sit in column 0, so the grid is 1 column by 3 rows.
	 */
	private void gridHeight() {
		setup(new String[] { "Bản đồ lớn", "Rừng Bát Quái", "Bờ Sông Bạch Câu" },
				new int[][] { { 0, 0 }, { 0, 1 }, { 0, 2 } }, new int[] { -1, 18, 19 },
				new int[][] { { 118, 122, 188 }, { 112, 116, 120, 182, -98 }, { 114, 128, 186 } },
				new int[][] { { this.linkDown }, { this.linkDown }, { -1 } }, 1, 3);
	}

	/**
	 * This grid is wider than tall: columns 0–2 and rows 0–1 give the counts 3 and 2.
	 */
	private void loadMapSetC() {
		setup(new String[] { "Bản đồ lớn", "Tiền Phong Doanh", "Hẻm Núi Vọng Nguyệt", "Doanh Trại Minh Quân" },
				new int[][] { { 0, 1 }, { 1, 0 }, { 1, 1 }, { 2, 0 } }, new int[] { -1, 26, 27, 28 },
				new int[][] { { 196 }, { 30, 192, 216 }, { 214 }, { 228 } },
				new int[][] { { this.linkRight }, { this.linkRight }, { this.linkUp }, { -1 } }, 3, 2);
	}

	/**
	 * The per-entry number lists vary in length, from one value up to six here.
	 */
	private void loadMapSetD() {
		setup(new String[] { "Bản đồ lớn", "Rừng Đá Trắng", "Mộ Quỷ Khiếu", "Dốc Tiêu Dao", "Lối Mộ Quỷ Khiếu" },
				new int[][] { { 0, 0 }, { 0, 1 }, { 1, 0 }, { 0, 2 }, { 1, 1 } }, new int[] { -1, 1, 5, 2, 4 },
				new int[][] { { 46, 48, 78, 124, 180, 228 }, { -1 }, { 6, 8, 122, 220, 242, 240 }, { 188, 226 },
						{ 12 } },
				new int[][] { { this.linkDown }, { this.linkDown }, { this.linkDown }, { -1 }, { this.linkLeft } }, 2, 3);
	}

	/**
	 * Largest set: seven entries on a 3 by 4 grid, with the world map entry at column 1, row 3.
	 */
	private void loadMapSetE() {
		setup(new String[] { "Ngục Tối Vương Phủ", "Phủ Yên Vương", "Phòng từ Vương Phủ", "Thành Bắc Bình", "Nhà dân",
				"Xưởng Vũ Khí", "Bản đồ lớn" },
				new int[][] { { 1, 0 }, { 1, 1 }, { 2, 1 }, { 1, 2 }, { 0, 2 }, { 2, 2 }, { 1, 3 } },
				new int[] { 13, 9, 10, 6, 7, 8, -1 },
				new int[][] { { 108, 170 }, { 68, 118, 172, 238 }, { -1 }, { 66, 84, 176 }, { -1 }, { 162 },
						{ 56, 88, 112, 120, 240 } },
				new int[][] { { this.linkDown }, { this.linkDown }, { this.linkLeft }, { this.linkDown }, { this.linkRight },
						{ this.linkLeft }, { -1 } },
				3, 4);
	}

	/**
	 * Exactly one entry in each set gets -1 instead of a link constant; here it is the third
	 * entry.
	 */
	private void loadMapSetF() {
		setup(new String[] { "Rừng Phục Hổ", "Ải Định Nam", "Lạc Mã Lâm", "Tường Thành Đông", "Bản đồ lớn" },
				new int[][] { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 1, 1 }, { 0, 3 } }, new int[] { 16, 15, 14, 17, -1 },
				new int[][] { { 58 }, { 94, 56 }, { 140 }, { 88, 124 }, { 128, 144 } },
				new int[][] { { this.linkDown }, { this.linkDown }, { -1 }, { this.linkLeft }, { this.linkUp } }, 2, 4);
	}

	/**
	 * This single-column set has three entries on a 1 by 3 grid, with the world map entry last.
	 */
	private void loadMapSetG() {
		setup(new String[] { "Động Sương Quỷ", "Quỷ Dương Sơn", "Bản đồ lớn" },
				new int[][] { { 0, 0 }, { 0, 1 }, { 0, 2 } }, new int[] { 25, 23, -1 },
				new int[][] { { 150 }, { 146 }, { -1 } }, new int[][] { { this.linkDown }, { this.linkDown }, { -1 } }, 1,
				3);
	}
}
