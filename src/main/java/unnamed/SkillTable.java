package unnamed;

/**
 * Each row holds five strings: a name, three numeric strings that callers must parse, and a text
 * from GameUtil.getString. Rows are grouped by that text index, 0 to 4, in table order.
 */
public final class SkillTable {

	/**
	 * This array is filled when the class is first initialised, so GameUtil.getString is called then
	 * and must already work. Within a group the fourth value rises from 3000 or 6000 up to 20000.
	 */
	public static String [][] skills ={{"B\u1ea1o Li\u1ec7t Th\u01b0\u01a1ng Ph\u00e1p", "5", "4", "3000", GameUtil.getString ( 0 )},
		{"Th\u01b0\u01a1ng Ph\u00e1p B\u0103ng H\u00e0n", "6", "0", "6000", GameUtil.getString ( 0 )},
		{"Th\u01b0\u01a1ng Ph\u00e1p T\u00e0n Ph\u00e1", "7", "6", "10000", GameUtil.getString ( 0 )},
		{"Th\u01b0\u01a1ng Ph\u00e1p Di\u1ec7t H\u1ed3n", "8", "1", "15000", GameUtil.getString ( 0 )},
		{"Kinh L\u00f4i Th\u01b0\u01a1ng Ph\u00e1p", "9", "8", "20000", GameUtil.getString ( 0 )},
		{"Thu\u1eadt Ng\u01b0ng H\u1ed3n", "11", "10", "3000", GameUtil.getString ( 1 )},
		{"Ki\u1ebfm Thu\u1eadt V\u00f4 T\u00ecnh", "12", "1", "6000", GameUtil.getString ( 1 )},
		{"V\u1ea5n T\u00ecnh Ki\u1ebfm Thu\u1eadt", "13", "12", "10000", GameUtil.getString ( 1 )},
		{"Ki\u1ebfm Thu\u1eadt Hi\u00ean Vi\u00ean", "14", "2", "15000", GameUtil.getString ( 1 )},
		{"Thi\u00ean Ki\u1ebfp Ki\u1ebfm Thu\u1eadt", "15", "14", "20000", GameUtil.getString ( 1 )},
		{"Th\u01b0\u01a1ng Ph\u00e1p Ph\u1ea7n T\u00e2m", "17", "16", "3000", GameUtil.getString ( 2 )},
		{"Ng\u01b0ng Th\u1ea7n Th\u01b0\u01a1ng Ph\u00e1p", "18", "0", "6000", GameUtil.getString ( 2 )},
		{"Kinh H\u1ed3n Th\u01b0\u01a1ng Ph\u00e1p", "19", "18", "10000", GameUtil.getString ( 2 )},
		{"Li\u00ean Ch\u00e2u Th\u01b0\u01a1ng Ph\u00e1p", "20", "3", "15000", GameUtil.getString ( 2 )},
		{"L\u00f4i \u0110\u00ecnh Th\u01b0\u01a1ng Ph\u00e1p", "21", "20", "20000", GameUtil.getString ( 2 )},
		{"\u0110ao Ph\u00e1p V\u00f4 T\u01b0\u1edbng", "24", "1", "6000", GameUtil.getString ( 3 )},
		{"Quy Tr\u1ea7n \u0110ao Ph\u00e1p", "25", "24", "10000", GameUtil.getString ( 3 )},
		{"\u0110\u1ed9c Vi\u00eam \u0110ao Ph\u00e1p", "26", "0", "15000", GameUtil.getString ( 3 )},
		{"\u0110ao Ph\u00e1p Th\u1ef1c C\u1ed1t", "27", "26", "20000", GameUtil.getString ( 3 )},
		{"K\u00edch Ph\u00e1p T\u00e0n V\u0169", "29", "28", "3000", GameUtil.getString ( 4 )},
		{"B\u00ed T\u1ecbch Tr\u1ecb Th\u01b0\u01a1ng", "30", "1", "6000", GameUtil.getString ( 4 )},
		{"Ho\u00e0ng \u0110\u1ebf N\u1ed9i Kinh", "31", "30", "10000", GameUtil.getString ( 4 )},
		{"X\u00edch Vi\u00eam K\u00edch Ph\u00e1p", "32", "2", "15000", GameUtil.getString ( 4 )},
		{"B\u1ea1o Vi\u00eam K\u00edch Ph\u00e1p", "33", "32", "20000", GameUtil.getString ( 4 )}
	};

}
