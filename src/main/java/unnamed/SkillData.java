/*
 * Holds static lookup data as literal tables: a seven-entry string array, a 33-row jagged string
 * table, a 14-row integer table, and a method that passes a further 34-row jagged string table to
 * SkillTable2.loadRows. Every row of both string tables starts with a GameUtil.getString result,
 * and that first value goes with a fixed row length, so readers should check the row length or the
 * first value before indexing past the shortest row. No method here reads the tables. The field
 * initializers run once, when the class is first initialized, while registerSpiritItems rebuilds
 * its table on every call.
 */
package unnamed;

/**
 * Declared final and made only of static members, so everything is reached through the class name
 * and no instance state exists.
 */
public final class SkillData {
   /**
    * The reference is final, but the array is public, so any caller can still overwrite its seven
    * elements in place. Valid indexes are 0 to 6. Several numeric columns elsewhere in this file
    * hold only values in that same 0–6 range: index 10 of the twelve-entry rows of skillTable,
    * index 8 of its ten-entry row, index 7 of the nine-entry rows and index 6 of the eight-entry
    * rows passed to SkillTable2.loadRows.
    */
   public static final String[] statusNames = new String[]{
      "B\u0103ng",
      "T\u00ea",
      "\u0110\u1ed9c",
      "B\u1ecfng",
      "Lo\u1ea1n",
      "Ch\u1ea3y",
      "Cho\u00e1ng"
   };
   /**
    * Jagged table whose first entry goes with the row shape, and the shown rows keep it strictly:
    * getString(1) rows have 12 entries, getString(2) rows have 7, the single getString(3) row has
    * 10 and getString(4) rows have 6. Code that reads past index 5 must therefore branch on the
    * first value or on the length. Numbers are stored as decimal strings, so readers must convert
    * them. In the 12-entry rows a getString(101), (102) or (103) value sits at index 8, and the
    * entry after it is always "3". Wherever getString(103) appears, index 10 is "4". The rows are
    * positional (0 to 32 in source order), so inserting a row shifts every later index. getString
    * runs once per row during class initialization, and the returned references are kept. Public
    * and not final, so other code can replace the whole table.
    */
   public static String[][] skillTable = new String[][]{
      {
         GameUtil.getString(1),
         "Th\u00edch S\u00e1t",
         "6",
         "1",
         "110",
         "100",
         "0",
         "0",
         GameUtil.getString(102),
         "3",
         "5",
         "3"
      },
      {
         GameUtil.getString(1),
         "Th\u01b0\u01a1ng Ph\u00e1p H\u00e0n S\u01b0\u01a1ng",
         "8",
         "2",
         "110",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "0",
         "12"
      },
      {
         GameUtil.getString(1),
         "L\u00f4i B\u1ea1o Ho\u1ea3 H\u1ea3i",
         "7",
         "2",
         "110",
         "100",
         "0",
         "0",
         GameUtil.getString(103),
         "3",
         "4",
         "1"
      },
      {
         GameUtil.getString(1),
         "V\u00f4 T\u00ecnh Ki\u1ebfm",
         "8",
         "2",
         "110",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "1",
         "6"
      },
      {GameUtil.getString(2), "Linh H\u1ed3n B\u1ea1o Li\u1ec7t", "2", "1", "130", "0", "2"},
      {GameUtil.getString(2), "Tho\u00e1t \u0110ao Quy\u1ebft", "2", "2", "130", "0", "10"},
      {GameUtil.getString(2), "\u0110ao Quang Ki\u1ebfm \u1ea2nh", "5", "1", "130", "0", "13"},
      {GameUtil.getString(2), "\u0110ao Ph\u00e1p L\u1ed1c Xo\u00e1y", "5", "1", "130", "0", "4"},
      {
         GameUtil.getString(2),
         "L\u00f4i Minh B\u1ea1o \u0110\u1ea1n",
         "8",
         "2",
         "130",
         "0",
         "7"
      },
      {
         GameUtil.getString(2),
         "\u0110ao Ph\u00e1p Lu\u00e2n H\u1ed3i",
         "6",
         "2",
         "130",
         "0",
         "9"
      },
      {
         GameUtil.getString(2),
         "B\u00e1ch B\u1ed9 Xuy\u00ean D\u01b0\u01a1ng",
         "6",
         "1",
         "130",
         "0",
         "8"
      },
      {
         GameUtil.getString(2),
         "\u0110ao Ph\u00e1p U T\u00ecnh",
         "8",
         "1",
         "130",
         "0",
         "13"
      },
      {
         GameUtil.getString(3),
         "H\u1ea1 \u0110\u1ed9c",
         "7",
         "3",
         "100",
         "0",
         GameUtil.getString(102),
         "3",
         "2",
         "11"
      },
      {
         GameUtil.getString(1),
         "T\u00ea Li\u1ec7t",
         "8",
         "2",
         "110",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "1",
         "11"
      },
      {
         GameUtil.getString(2),
         "H\u00f3a C\u1ed1t Mi\u00ean Ch\u01b0\u1edfng",
         "6",
         "3",
         "130",
         "0",
         "7"
      },
      {
         GameUtil.getString(2),
         "Song \u0110ao L\u01b0u",
         "5",
         "1",
         "130",
         "0",
         "8"
      },
      {
         GameUtil.getString(2),
         "Nh\u1ea5t Ki\u1ebfm V\u00f4 T\u00ecnh",
         "6",
         "1",
         "130",
         "0",
         "9"
      },
      {
         GameUtil.getString(2),
         "Khu\u1ea5t \u0110ao Ph\u00e1p",
         "5",
         "3",
         "130",
         "0",
         "10"
      },
      {
         GameUtil.getString(2),
         "Thi\u00ean B\u0103ng \u0110\u1ecba Li\u1ec7t",
         "6",
         "3",
         "130",
         "0",
         "13"
      },
      {
         GameUtil.getString(1),
         "U Minh Ki\u1ebfm Ph\u00e1p",
         "9",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "6",
         "1"
      },
      {
         GameUtil.getString(1),
         "Thanh Long Kh\u1ea5u Th\u1ee7",
         "10",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "1",
         "4"
      },
      {
         GameUtil.getString(1),
         "Th\u00edch C\u1ed1t",
         "8",
         "1",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "6",
         "3"
      },
      {
         GameUtil.getString(1),
         "Ph\u1ea7n T\u00e2m Ch\u01b0\u1edbc C\u1ed1t",
         "8",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(103),
         "3",
         "4",
         "7"
      },
      {
         GameUtil.getString(1),
         "C\u00e2u H\u1ed3n \u0110o\u1ea1t Ph\u00e1ch",
         "10",
         "1",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "6",
         "11"
      },
      {
         GameUtil.getString(1),
         "\u0110ao Ph\u00e1p H\u1ed5 Khi\u1ebfu",
         "8",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(103),
         "3",
         "4",
         "12"
      },
      {
         GameUtil.getString(1),
         "\u0110ao Ph\u00e1p Vong T\u00ecnh",
         "10",
         "1",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "6",
         "13"
      },
      {
         GameUtil.getString(1),
         "\u0110ao Ph\u00e1p L\u00e3m Nguy\u1ec7t",
         "9",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "1",
         "1"
      },
      {
         GameUtil.getString(1),
         "Th\u01b0\u01a1ng Ph\u00e1p Th\u0103ng Long",
         "10",
         "3",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "6",
         "6"
      },
      {
         GameUtil.getString(1),
         "Th\u01b0\u01a1ng Ph\u00e1p Ph\u1ee5c H\u1ed5",
         "9",
         "1",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(101),
         "3",
         "1",
         "8"
      },
      {
         GameUtil.getString(1),
         "\u0110ao Ph\u00e1p B\u00e1ch Li\u1ec7t",
         "10",
         "1",
         "130",
         "100",
         "0",
         "0",
         GameUtil.getString(103),
         "3",
         "4",
         "9"
      },
      {
         GameUtil.getString(4),
         "\u0110\u1ec1 H\u1ed3 Qu\u00e1n \u0110\u1ec9nh",
         "5",
         "1",
         "800",
         "0"
      },
      {GameUtil.getString(4), "H\u1ea3i N\u1ea1p B\u00e1ch Xuy\u00ean", "8", "3", "3000", "0"},
      {GameUtil.getString(4), "Kim Cang Kinh", "6", "3", "3000", "0"}
   };
   /**
    * Fourteen rows of exactly three ints each, so unlike the string tables every row can be
    * indexed at 0, 1 and 2 without a length check. The first column lies between 0 and 13, the
    * second is only -1 or -2, and the third lies between 4 and 10. Some rows repeat exactly: rows
    * 1 and 2 are {1, -1, 4}, rows 4 and 6 are {6, -1, 5}, rows 5 and 7 are {7, -2, 8}, and rows 9
    * and 13 are {13, -1, 8}. Deleting one row of a pair therefore shifts the positions of every
    * row after it, even though the values look redundant. The field is public and not final, so it
    * can be swapped out or edited in place.
    */
   public static int[][] skillIndexTable = new int[][]{
      {0, -2, 5},
      {1, -1, 4},
      {1, -1, 4},
      {3, -2, 5},
      {6, -1, 5},
      {7, -2, 8},
      {6, -1, 5},
      {7, -2, 8},
      {8, -2, 6},
      {13, -1, 8},
      {10, -1, 9},
      {11, -2, 10},
      {12, -2, 6},
      {13, -1, 8}
   };

   /**
    * Builds a new 34-row table on every call and hands it to SkillTable2.loadRows. Whatever
    * happens when it is called more than once depends on that method. The shapes again follow the
    * first entry. Four leading rows of 3 entries start with getString(8), (9), (10) and (7). After
    * them come getString(2) and getString(4) rows of 6 entries, getString(3) rows of 8 and
    * getString(1) rows of 9. Compared with skillTable, every shape here has an extra text column
    * at index 2, so the same kind of row keeps its numbers at different positions in the two
    * tables.
    */
   public static void registerSpiritItems() {
      // Because the array literal is built inside the method, each getString call runs at this
      // invocation rather than at class initialization, so the values reflect GameUtil's state at
      // the moment registerSpiritItems is called. The shown rows keep fixed values in some
      // columns. In every 6-entry getString(2) row index 3 is "30", and in every 8-entry
      // getString(3) row index 3 is "5". In every 9-entry getString(1) row index 3 is "30" and
      // index 4 is "5". As in skillTable, any row that carries getString(103) has "4" in the entry
      // right after it.
      SkillTable2.loadRows(
         new String[][]{
            {GameUtil.getString(8), "Linh H\u1ed3n Thanh Long", "Nh\u1eadn \u0111\u01b0\u1ee3c kh\u1ea3 n\u0103ng li\u00ean k\u00edch."},
            {GameUtil.getString(9), "Linh H\u1ed3n B\u1ea1ch H\u1ed5", "Nh\u1eadn \u0111\u01b0\u1ee3c kh\u1ea3 n\u0103ng ph\u1ea3n k\u00edch."},
            {GameUtil.getString(10), "Linh H\u1ed3n Chu T\u01b0\u1edbc", "Nh\u1eadn \u0111\u01b0\u1ee3c kh\u1ea3 n\u0103ng ti\u00ean ch\u1ebf ph\u1ea3n k\u00edch."},
            {GameUtil.getString(7), "Linh H\u1ed3n Huy\u1ec1n V\u0169", "Mi\u1ec5n nhi\u1ec5m v\u1edbi m\u1ecdi tr\u1ea1ng th\u00e1i b\u1ea5t th\u01b0\u1eddng."},
            {GameUtil.getString(2), "Th\u01b0\u01a1ng H\u1ed3i To\u00e0n", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210150%\u4f24\u5bb3./\u6d88\u801750\u5185\u529b.", "30", "20", "6"},
            {GameUtil.getString(2), "Th\u01b0\u01a1ng B\u1ea1o Li\u1ec7t", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210200%\u4f24\u5bb3./\u6d88\u8017100\u5185\u529b.", "30", "30", "7"},
            {
               GameUtil.getString(3),
               "Th\u01b0\u01a1ng H\u00e0n Ph\u00e1ch",
               "\u5bf9\u654c\u65b93\u4eba50%\u673a\u7387\u9020\u6210\u51b0\u51bb,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017200\u5185\u529b.",
               "5",
               "50",
               GameUtil.getString(101),
               "0",
               "12"
            },
            {
               GameUtil.getString(1),
               "B\u1ea1o V\u0169 L\u00ea Hoa",
               "\u5bf9\u654c\u65b93\u4eba\u9020\u6210200%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u51b0\u51bb,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017350\u5185\u529b.",
               "30",
               "5",
               "80",
               GameUtil.getString(101),
               "0",
               "4"
            },
            {GameUtil.getString(2), "Th\u01b0\u01a1ng Di\u1ec7t H\u1ed3n", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210300%\u4f24\u5bb3./\u6d88\u8017500\u5185\u529b.", "30", "100", "10"},
            {
               GameUtil.getString(1),
               "Kinh L\u00f4i H\u00e1m \u0110\u1ecba",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210350%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u9ebb\u75f9,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017800\u5185\u529b.",
               "30",
               "5",
               "120",
               GameUtil.getString(101),
               "1",
               "13"
            },
            {GameUtil.getString(2), "Ki\u1ebfm B\u00edch Huy\u1ebft", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210120%\u4f24\u5bb3./\u6d88\u801750\u5185\u529b.", "30", "20", "8"},
            {
               GameUtil.getString(4),
               "Ng\u01b0ng Th\u1ea7n T\u1ee5 Ph\u00e1ch",
               "\u5bf9\u6211\u65b93\u4eba\u56de\u590d1500\u4f53\u529b./\u6d88\u8017250\u5185\u529b.",
               "200",
               "100",
               "0"
            },
            {GameUtil.getString(2), "V\u00f4 T\u00ecnh Ki\u1ebfm", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210150%\u4f24\u5bb3./\u6d88\u8017200\u5185\u529b.", "30", "50", "5"},
            {GameUtil.getString(2), "Gi\u01a1 Ki\u1ebfm V\u1ea5n T\u00ecnh", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210250%\u4f24\u5bb3./\u6d88\u8017350\u5185\u529b.", "30", "80", "1"},
            {
               GameUtil.getString(3),
               "Ki\u1ebfm Lu\u00e2n Ng\u00f4",
               "\u5bf9\u654c\u65b93\u4eba50%\u673a\u7387\u9020\u6210\u6df7\u4e71,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017500\u5185\u529b.",
               "5",
               "100",
               GameUtil.getString(103),
               "4",
               "11"
            },
            {
               GameUtil.getString(1),
               "Thi\u00ean Ki\u1ebfp Ph\u1ec7 H\u1ed3n",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210300%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u6df7\u4e71,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017800\u5185\u529b.",
               "30",
               "5",
               "120",
               GameUtil.getString(103),
               "4",
               "9"
            },
            {GameUtil.getString(2), "Th\u01b0\u01a1ng Li\u1ec7t Di\u1ec7m", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210150%\u4f24\u5bb3./\u6d88\u801750\u5185\u529b.", "30", "20", "3"},
            {GameUtil.getString(2), "Th\u01b0\u01a1ng Ph\u1ea7n T\u00e2m", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210200%\u4f24\u5bb3./\u6d88\u8017100\u5185\u529b.", "30", "30", "2"},
            {
               GameUtil.getString(3),
               "Nh\u1ea5t K\u00edch Ng\u01b0ng Th\u1ea7n",
               "\u5bf9\u654c\u65b93\u4eba50%\u673a\u7387\u9020\u6210\u6d41\u8840,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017200\u5185\u529b.",
               "5",
               "50",
               GameUtil.getString(102),
               "5",
               "7"
            },
            {
               GameUtil.getString(1),
               "Th\u01b0\u01a1ng Kinh H\u1ed3n",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210250%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u6d41\u8840,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017350\u5185\u529b.",
               "30",
               "5",
               "80",
               GameUtil.getString(102),
               "5",
               "4"
            },
            {GameUtil.getString(2), "Th\u01b0\u01a1ng Li\u00ean Ch\u00e2u", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210400%\u4f24\u5bb3./\u6d88\u8017500\u5185\u529b.", "30", "100", "8"},
            {GameUtil.getString(2), "L\u00f4i \u0110\u00ecnh Lo\u1ea1n X\u1ea1", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210500%\u4f24\u5bb3./\u6d88\u8017800\u5185\u529b.", "30", "120", "10"},
            {GameUtil.getString(2), "\u0110ao H\u1ed7n Nguy\u00ean", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210150%\u4f24\u5bb3./\u6d88\u801750\u5185\u529b.", "30", "20", "12"},
            {GameUtil.getString(2), "S\u1ea5m S\u00e9t Truy H\u1ed3n", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210250%\u4f24\u5bb3./\u6d88\u8017100\u5185\u529b.", "30", "30", "3"},
            {
               GameUtil.getString(3),
               "\u0110ao V\u00f4 T\u01b0\u1edbng",
               "\u5bf9\u654c\u65b93\u4eba50%\u673a\u7387\u9020\u6210\u9ebb\u75f9,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017200\u5185\u529b.",
               "5",
               "50",
               GameUtil.getString(101),
               "1",
               "2"
            },
            {
               GameUtil.getString(1),
               "\u0110ao Quy Tr\u1ea7n",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210250%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u9ebb\u75f9,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017350\u5185\u529b.",
               "30",
               "5",
               "80",
               GameUtil.getString(101),
               "1",
               "6"
            },
            {GameUtil.getString(2), "\u0110ao \u0110\u1ed9c Vi\u00eam", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210400%\u4f24\u5bb3./\u6d88\u8017500\u5185\u529b.", "30", "100", "11"},
            {
               GameUtil.getString(1),
               "Ph\u1ea7n T\u00e2m Th\u1ef1c C\u1ed1t",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210500%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u4e2d\u6bd2,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017800\u5185\u529b.",
               "30",
               "5",
               "120",
               GameUtil.getString(102),
               "2",
               "13"
            },
            {GameUtil.getString(2), "K\u00edch L\u1ea1c Hoa", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210200%\u4f24\u5bb3./\u6d88\u801750\u5185\u529b.", "30", "20", "8"},
            {GameUtil.getString(2), "M\u01b0a R\u01a1i Hoa T\u00e0n", "\u5bf9\u654c\u65b95\u4eba\u9020\u6210350%\u4f24\u5bb3./\u6d88\u8017100\u5185\u529b.", "30", "30", "5"},
            {
               GameUtil.getString(4),
               "Thu\u1eadt Tr\u1ecb Th\u01b0\u01a1ng",
               "\u5bf9\u6211\u65b91\u4eba\u56de\u590d2000\u4f53\u529b./\u6d88\u8017200\u5185\u529b.",
               "100",
               "50",
               "0"
            },
            {
               GameUtil.getString(4),
               "Li\u1ec7u H\u1ed3n D\u0169 Ph\u00e1ch",
               "\u5bf9\u6211\u65b93\u4eba\u56de\u590d1800\u4f53\u529b./\u6d88\u8017350\u5185\u529b.",
               "200",
               "100",
               "0"
            },
            {GameUtil.getString(2), "K\u00edch X\u00edch Vi\u00eam", "\u5bf9\u654c\u65b93\u4eba\u9020\u6210300%\u4f24\u5bb3./\u6d88\u8017500\u5185\u529b.", "30", "100", "1"},
            {
               GameUtil.getString(1),
               "Vi\u00eam B\u1ea1o M\u00ea H\u1ed3n",
               "\u5bf9\u654c\u65b95\u4eba\u9020\u6210500%\u4f24\u5bb3./50%\u673a\u7387\u9020\u6210\u707c\u70e7,\u6301\u7eed\u6548\u679c3\u56de\u5408./\u6d88\u8017800\u5185\u529b.",
               "30",
               "5",
               "120",
               GameUtil.getString(102),
               "3",
               "9"
            }
         }
      );
   }
}
