/*
 * Builds a fixed table of 108 string rows, once, when the class is first initialized. Each row
 * pairs a literal display name and description with strings returned by ScreenTransition.text. The
 * static block evaluates every text call into a local variable, top to bottom, and only then
 * assigns the finished array literal to the shared public field items. No reader can therefore see
 * a partly built table. Rows vary from three to eight columns, and a row's index is its only
 * identity here: the local named itemK always ends up in items[K].
 */
package unnamed;

/**
 * Declares no instance fields or methods and is final. Everything it provides is the static field
 * below, which the static block fills when the class is initialized.
 */
public final class ChapterData {
   /**
    * items[K] is one row. Column 0 holds the first text result, columns 1 and 2 hold the name and
    * description literals, and columns 3 onward hold any further text results plus, in some rows,
    * a literal "x". Check items[K].length before reading index 3 or beyond: items[16].length is 3,
    * so items[16][3] throws ArrayIndexOutOfBoundsException. The field is public, static and not
    * final, so an assignment anywhere replaces the table for every reader.
    */
   public static String[][] items;

   static {
      // Every call below runs exactly once, in source order, while the class initializes, for
      // instance on the first read of items. The results live only in these locals until the array
      // literal stores their references into rows. Rows 0 to 9 each take two calls, one for column
      // 0 and one for column 3, which gives four-column rows.
      String item0Id = GameUtil.getString(1);
      // The two calls of a row are separate invocations even when the argument repeats, as here,
      // where item0Id and item0Attr1 both pass 1. Each result is stored in its own column.
      String item0Attr1 = GameUtil.getString(1);
      // Column 0 of every row from 0 to 15 uses the same argument, 1, so only the column-3 call
      // tells these rows apart. That call alternates: 1 on even rows and 2 on odd rows. For
      // example, row 4 gets text(1) and row 5 gets text(2) for column 3.
      String item1Id = GameUtil.getString(1);
      String item1Attr1 = GameUtil.getString(2);
      String item2Id = GameUtil.getString(1);
      String item2Attr1 = GameUtil.getString(1);
      String item3Id = GameUtil.getString(1);
      String item3Attr1 = GameUtil.getString(2);
      String item4Id = GameUtil.getString(1);
      String item4Attr1 = GameUtil.getString(1);
      String item5Id = GameUtil.getString(1);
      String item5Attr1 = GameUtil.getString(2);
      String item6Id = GameUtil.getString(1);
      String item6Attr1 = GameUtil.getString(1);
      String item7Id = GameUtil.getString(1);
      String item7Attr1 = GameUtil.getString(2);
      String item8Id = GameUtil.getString(1);
      String item8Attr1 = GameUtil.getString(1);
      String item9Id = GameUtil.getString(1);
      String item9Attr1 = GameUtil.getString(2);
      // Rows 10 to 15 keep the two-call shape, but the array literal appends a fixed "x" as column
      // 4, giving length 5. The length alone separates them from rows 0 to 9: items[9].length is 4
      // and items[10].length is 5. No text call produces that "x"; it is written directly in each
      // of these six rows.
      String item10Id = GameUtil.getString(1);
      // For column 3, these rows alternate text(4) on even rows and text(5) on odd rows. This
      // mirrors the 1/2 alternation of rows 0 to 9: row 12 gets text(4), row 13 gets text(5).
      String item10Attr1 = GameUtil.getString(4);
      String item11Id = GameUtil.getString(1);
      String item11Attr1 = GameUtil.getString(5);
      String item12Id = GameUtil.getString(1);
      String item12Attr1 = GameUtil.getString(4);
      String item13Id = GameUtil.getString(1);
      String item13Attr1 = GameUtil.getString(5);
      String item14Id = GameUtil.getString(1);
      String item14Attr1 = GameUtil.getString(4);
      String item15Id = GameUtil.getString(1);
      String item15Attr1 = GameUtil.getString(5);
      // Rows 16 to 28 take a single call, text(3), for column 0 and nothing else. Their rows hold
      // only id, name and description, so each has length 3. Code that reads extras generically
      // must treat these rows, and row 106, as having none.
      String item16Id = GameUtil.getString(3);
      String item17Id = GameUtil.getString(3);
      String item18Id = GameUtil.getString(3);
      String item19Id = GameUtil.getString(3);
      String item20Id = GameUtil.getString(3);
      String item21Id = GameUtil.getString(3);
      String item22Id = GameUtil.getString(3);
      String item23Id = GameUtil.getString(3);
      String item24Id = GameUtil.getString(3);
      String item25Id = GameUtil.getString(3);
      String item26Id = GameUtil.getString(3);
      String item27Id = GameUtil.getString(3);
      String item28Id = GameUtil.getString(3);
      // Rows 29 to 37 start a four-call pattern: column 0 from text(2), then Attr1 text(0), Attr2
      // text(0) and Attr3 text(2) as columns 3, 4 and 5. Across the next groups only Attr1
      // changes: 0 here, 1 for rows 38 to 46, 2 for 47 to 54, 3 for 55 to 62 and 105, 4 for 63 to
      // 69. Attr2 and Attr3 stay text(0) and text(2), so rows 29 to 33 have length 6.
      String item29Id = GameUtil.getString(2);
      String item29Attr1 = GameUtil.getString(0);
      String item29Attr2 = GameUtil.getString(0);
      String item29Attr3 = GameUtil.getString(2);
      String item30Id = GameUtil.getString(2);
      String item30Attr1 = GameUtil.getString(0);
      String item30Attr2 = GameUtil.getString(0);
      String item30Attr3 = GameUtil.getString(2);
      String item31Id = GameUtil.getString(2);
      String item31Attr1 = GameUtil.getString(0);
      String item31Attr2 = GameUtil.getString(0);
      String item31Attr3 = GameUtil.getString(2);
      String item32Id = GameUtil.getString(2);
      String item32Attr1 = GameUtil.getString(0);
      String item32Attr2 = GameUtil.getString(0);
      String item32Attr3 = GameUtil.getString(2);
      String item33Id = GameUtil.getString(2);
      String item33Attr1 = GameUtil.getString(0);
      String item33Attr2 = GameUtil.getString(0);
      String item33Attr3 = GameUtil.getString(2);
      String item34Id = GameUtil.getString(2);
      String item34Attr1 = GameUtil.getString(0);
      String item34Attr2 = GameUtil.getString(0);
      String item34Attr3 = GameUtil.getString(2);
      // Rows 34 and 35 take one more call, text(7), placed after Attr3. Their rows reach length 7,
      // with the text(7) result at column 6.
      String item34Attr4 = GameUtil.getString(7);
      String item35Id = GameUtil.getString(2);
      String item35Attr1 = GameUtil.getString(0);
      String item35Attr2 = GameUtil.getString(0);
      String item35Attr3 = GameUtil.getString(2);
      String item35Attr4 = GameUtil.getString(7);
      String item36Id = GameUtil.getString(2);
      String item36Attr1 = GameUtil.getString(0);
      String item36Attr2 = GameUtil.getString(0);
      String item36Attr3 = GameUtil.getString(2);
      // Rows 36 and 37 insert text(6) as Attr4 ahead of text(7) as Attr5, giving length 8. The
      // text(7) result therefore moves from column 6 (rows 34 and 35) to column 7. A reader
      // wanting that value must choose the column by row length, not a fixed index. The same shift
      // repeats in rows 45–46, 53–54, 60–61 and 68–69.
      String item36Attr4 = GameUtil.getString(6);
      String item36Attr5 = GameUtil.getString(7);
      String item37Id = GameUtil.getString(2);
      String item37Attr1 = GameUtil.getString(0);
      String item37Attr2 = GameUtil.getString(0);
      String item37Attr3 = GameUtil.getString(2);
      String item37Attr4 = GameUtil.getString(6);
      String item37Attr5 = GameUtil.getString(7);
      // Rows 38 to 46 repeat the shape of rows 29 to 37 with Attr1 changed to text(1). That gives
      // five rows of length 6 (38 to 42), two of length 7 (43 and 44) and two of length 8 (45 and
      // 46). Matching rows sit nine apart: row 43 and row 34 both have length 7 and end with a
      // text(7) result.
      String item38Id = GameUtil.getString(2);
      String item38Attr1 = GameUtil.getString(1);
      String item38Attr2 = GameUtil.getString(0);
      String item38Attr3 = GameUtil.getString(2);
      String item39Id = GameUtil.getString(2);
      String item39Attr1 = GameUtil.getString(1);
      String item39Attr2 = GameUtil.getString(0);
      String item39Attr3 = GameUtil.getString(2);
      String item40Id = GameUtil.getString(2);
      String item40Attr1 = GameUtil.getString(1);
      String item40Attr2 = GameUtil.getString(0);
      String item40Attr3 = GameUtil.getString(2);
      String item41Id = GameUtil.getString(2);
      String item41Attr1 = GameUtil.getString(1);
      String item41Attr2 = GameUtil.getString(0);
      String item41Attr3 = GameUtil.getString(2);
      String item42Id = GameUtil.getString(2);
      String item42Attr1 = GameUtil.getString(1);
      String item42Attr2 = GameUtil.getString(0);
      String item42Attr3 = GameUtil.getString(2);
      String item43Id = GameUtil.getString(2);
      String item43Attr1 = GameUtil.getString(1);
      String item43Attr2 = GameUtil.getString(0);
      String item43Attr3 = GameUtil.getString(2);
      String item43Attr4 = GameUtil.getString(7);
      String item44Id = GameUtil.getString(2);
      String item44Attr1 = GameUtil.getString(1);
      String item44Attr2 = GameUtil.getString(0);
      String item44Attr3 = GameUtil.getString(2);
      String item44Attr4 = GameUtil.getString(7);
      String item45Id = GameUtil.getString(2);
      String item45Attr1 = GameUtil.getString(1);
      String item45Attr2 = GameUtil.getString(0);
      String item45Attr3 = GameUtil.getString(2);
      String item45Attr4 = GameUtil.getString(6);
      String item45Attr5 = GameUtil.getString(7);
      String item46Id = GameUtil.getString(2);
      String item46Attr1 = GameUtil.getString(1);
      String item46Attr2 = GameUtil.getString(0);
      String item46Attr3 = GameUtil.getString(2);
      String item46Attr4 = GameUtil.getString(6);
      String item46Attr5 = GameUtil.getString(7);
      // Rows 47 to 54 use Attr1 text(2) and number eight, not nine. There are four rows of length
      // 6 (47 to 50), then 51 and 52 with text(7), then 53 and 54 with text(6) and text(7). The
      // nine-row offset of earlier groups no longer holds: row 51, not row 52, is the first of
      // this group with length 7.
      String item47Id = GameUtil.getString(2);
      String item47Attr1 = GameUtil.getString(2);
      String item47Attr2 = GameUtil.getString(0);
      String item47Attr3 = GameUtil.getString(2);
      String item48Id = GameUtil.getString(2);
      String item48Attr1 = GameUtil.getString(2);
      String item48Attr2 = GameUtil.getString(0);
      String item48Attr3 = GameUtil.getString(2);
      String item49Id = GameUtil.getString(2);
      String item49Attr1 = GameUtil.getString(2);
      String item49Attr2 = GameUtil.getString(0);
      String item49Attr3 = GameUtil.getString(2);
      String item50Id = GameUtil.getString(2);
      String item50Attr1 = GameUtil.getString(2);
      String item50Attr2 = GameUtil.getString(0);
      String item50Attr3 = GameUtil.getString(2);
      String item51Id = GameUtil.getString(2);
      String item51Attr1 = GameUtil.getString(2);
      String item51Attr2 = GameUtil.getString(0);
      String item51Attr3 = GameUtil.getString(2);
      String item51Attr4 = GameUtil.getString(7);
      String item52Id = GameUtil.getString(2);
      String item52Attr1 = GameUtil.getString(2);
      String item52Attr2 = GameUtil.getString(0);
      String item52Attr3 = GameUtil.getString(2);
      String item52Attr4 = GameUtil.getString(7);
      String item53Id = GameUtil.getString(2);
      String item53Attr1 = GameUtil.getString(2);
      String item53Attr2 = GameUtil.getString(0);
      String item53Attr3 = GameUtil.getString(2);
      String item53Attr4 = GameUtil.getString(6);
      String item53Attr5 = GameUtil.getString(7);
      String item54Id = GameUtil.getString(2);
      String item54Attr1 = GameUtil.getString(2);
      String item54Attr2 = GameUtil.getString(0);
      String item54Attr3 = GameUtil.getString(2);
      String item54Attr4 = GameUtil.getString(6);
      String item54Attr5 = GameUtil.getString(7);
      // Rows 55 to 62 use Attr1 text(3). Rows 55 to 57 have length 6, 58 and 59 length 7, and 60
      // and 61 length 8. Row 62 returns to length 6 with the same three extras as 55 to 57, so row
      // length is not monotonic in the index within this group.
      String item55Id = GameUtil.getString(2);
      String item55Attr1 = GameUtil.getString(3);
      String item55Attr2 = GameUtil.getString(0);
      String item55Attr3 = GameUtil.getString(2);
      String item56Id = GameUtil.getString(2);
      String item56Attr1 = GameUtil.getString(3);
      String item56Attr2 = GameUtil.getString(0);
      String item56Attr3 = GameUtil.getString(2);
      String item57Id = GameUtil.getString(2);
      String item57Attr1 = GameUtil.getString(3);
      String item57Attr2 = GameUtil.getString(0);
      String item57Attr3 = GameUtil.getString(2);
      String item58Id = GameUtil.getString(2);
      String item58Attr1 = GameUtil.getString(3);
      String item58Attr2 = GameUtil.getString(0);
      String item58Attr3 = GameUtil.getString(2);
      String item58Attr4 = GameUtil.getString(7);
      String item59Id = GameUtil.getString(2);
      String item59Attr1 = GameUtil.getString(3);
      String item59Attr2 = GameUtil.getString(0);
      String item59Attr3 = GameUtil.getString(2);
      String item59Attr4 = GameUtil.getString(7);
      String item60Id = GameUtil.getString(2);
      String item60Attr1 = GameUtil.getString(3);
      String item60Attr2 = GameUtil.getString(0);
      String item60Attr3 = GameUtil.getString(2);
      String item60Attr4 = GameUtil.getString(6);
      String item60Attr5 = GameUtil.getString(7);
      String item61Id = GameUtil.getString(2);
      String item61Attr1 = GameUtil.getString(3);
      String item61Attr2 = GameUtil.getString(0);
      String item61Attr3 = GameUtil.getString(2);
      String item61Attr4 = GameUtil.getString(6);
      String item61Attr5 = GameUtil.getString(7);
      String item62Id = GameUtil.getString(2);
      String item62Attr1 = GameUtil.getString(3);
      String item62Attr2 = GameUtil.getString(0);
      String item62Attr3 = GameUtil.getString(2);
      // Rows 63 to 69 use Attr1 text(4). Three rows have length 6, then rows 66 and 67 add text(7)
      // for length 7, then rows 68 and 69 add text(6) and text(7) for length 8. Row 69 is the last
      // row in which Attr1 is the only argument that varies between groups.
      String item63Id = GameUtil.getString(2);
      String item63Attr1 = GameUtil.getString(4);
      String item63Attr2 = GameUtil.getString(0);
      String item63Attr3 = GameUtil.getString(2);
      String item64Id = GameUtil.getString(2);
      String item64Attr1 = GameUtil.getString(4);
      String item64Attr2 = GameUtil.getString(0);
      String item64Attr3 = GameUtil.getString(2);
      String item65Id = GameUtil.getString(2);
      String item65Attr1 = GameUtil.getString(4);
      String item65Attr2 = GameUtil.getString(0);
      String item65Attr3 = GameUtil.getString(2);
      String item66Id = GameUtil.getString(2);
      String item66Attr1 = GameUtil.getString(4);
      String item66Attr2 = GameUtil.getString(0);
      String item66Attr3 = GameUtil.getString(2);
      String item66Attr4 = GameUtil.getString(7);
      String item67Id = GameUtil.getString(2);
      String item67Attr1 = GameUtil.getString(4);
      String item67Attr2 = GameUtil.getString(0);
      String item67Attr3 = GameUtil.getString(2);
      String item67Attr4 = GameUtil.getString(7);
      String item68Id = GameUtil.getString(2);
      String item68Attr1 = GameUtil.getString(4);
      String item68Attr2 = GameUtil.getString(0);
      String item68Attr3 = GameUtil.getString(2);
      String item68Attr4 = GameUtil.getString(6);
      String item68Attr5 = GameUtil.getString(7);
      String item69Id = GameUtil.getString(2);
      String item69Attr1 = GameUtil.getString(4);
      String item69Attr2 = GameUtil.getString(0);
      String item69Attr3 = GameUtil.getString(2);
      String item69Attr4 = GameUtil.getString(6);
      String item69Attr5 = GameUtil.getString(7);
      // Rows 70 to 76 switch to another argument set: Attr1 text(6), Attr2 text(1), Attr3
      // text(13), Attr4 text(12), all present in every row. Rows 70 to 74 therefore already have
      // length 7. From here through row 104, Attr1 stays text(6), and Attr2 becomes the argument
      // that changes per group: 1, 2, 3, 4, 5.
      String item70Id = GameUtil.getString(2);
      String item70Attr1 = GameUtil.getString(6);
      String item70Attr2 = GameUtil.getString(1);
      String item70Attr3 = GameUtil.getString(13);
      String item70Attr4 = GameUtil.getString(12);
      String item71Id = GameUtil.getString(2);
      String item71Attr1 = GameUtil.getString(6);
      String item71Attr2 = GameUtil.getString(1);
      String item71Attr3 = GameUtil.getString(13);
      String item71Attr4 = GameUtil.getString(12);
      String item72Id = GameUtil.getString(2);
      String item72Attr1 = GameUtil.getString(6);
      String item72Attr2 = GameUtil.getString(1);
      String item72Attr3 = GameUtil.getString(13);
      String item72Attr4 = GameUtil.getString(12);
      String item73Id = GameUtil.getString(2);
      String item73Attr1 = GameUtil.getString(6);
      String item73Attr2 = GameUtil.getString(1);
      String item73Attr3 = GameUtil.getString(13);
      String item73Attr4 = GameUtil.getString(12);
      String item74Id = GameUtil.getString(2);
      String item74Attr1 = GameUtil.getString(6);
      String item74Attr2 = GameUtil.getString(1);
      String item74Attr3 = GameUtil.getString(13);
      String item74Attr4 = GameUtil.getString(12);
      String item75Id = GameUtil.getString(2);
      String item75Attr1 = GameUtil.getString(6);
      String item75Attr2 = GameUtil.getString(1);
      String item75Attr3 = GameUtil.getString(13);
      String item75Attr4 = GameUtil.getString(12);
      // Rows 75 and 76 append a fifth extra, text(11), as column 7, giving length 8.
      String item75Attr5 = GameUtil.getString(11);
      String item76Id = GameUtil.getString(2);
      String item76Attr1 = GameUtil.getString(6);
      String item76Attr2 = GameUtil.getString(1);
      String item76Attr3 = GameUtil.getString(13);
      String item76Attr4 = GameUtil.getString(12);
      String item76Attr5 = GameUtil.getString(11);
      // Rows 77 to 83 pass Attr2 text(2) and Attr3 text(3). Rows 77 to 79 carry three extras and
      // length 6, one shorter than rows 70 to 74 even though they follow them. Rows 80 and 81 add
      // text(5) as column 6. Rows 82 and 83 add text(7) after it as column 7.
      String item77Id = GameUtil.getString(2);
      String item77Attr1 = GameUtil.getString(6);
      String item77Attr2 = GameUtil.getString(2);
      String item77Attr3 = GameUtil.getString(3);
      String item78Id = GameUtil.getString(2);
      String item78Attr1 = GameUtil.getString(6);
      String item78Attr2 = GameUtil.getString(2);
      String item78Attr3 = GameUtil.getString(3);
      String item79Id = GameUtil.getString(2);
      String item79Attr1 = GameUtil.getString(6);
      String item79Attr2 = GameUtil.getString(2);
      String item79Attr3 = GameUtil.getString(3);
      String item80Id = GameUtil.getString(2);
      String item80Attr1 = GameUtil.getString(6);
      String item80Attr2 = GameUtil.getString(2);
      String item80Attr3 = GameUtil.getString(3);
      // The text(5) result lands at column 6 only in rows 80 to 83. In rows 98 to 104, text(5) is
      // Attr2 at column 4, so the same argument occupies different columns in different groups.
      String item80Attr4 = GameUtil.getString(5);
      String item81Id = GameUtil.getString(2);
      String item81Attr1 = GameUtil.getString(6);
      String item81Attr2 = GameUtil.getString(2);
      String item81Attr3 = GameUtil.getString(3);
      String item81Attr4 = GameUtil.getString(5);
      String item82Id = GameUtil.getString(2);
      String item82Attr1 = GameUtil.getString(6);
      String item82Attr2 = GameUtil.getString(2);
      String item82Attr3 = GameUtil.getString(3);
      String item82Attr4 = GameUtil.getString(5);
      String item82Attr5 = GameUtil.getString(7);
      String item83Id = GameUtil.getString(2);
      String item83Attr1 = GameUtil.getString(6);
      String item83Attr2 = GameUtil.getString(2);
      String item83Attr3 = GameUtil.getString(3);
      String item83Attr4 = GameUtil.getString(5);
      String item83Attr5 = GameUtil.getString(7);
      // Rows 84 to 90 pass text(3) for both Attr2 and Attr3, two separate calls with the same
      // argument in adjacent columns 4 and 5. Rows 84 to 86 end there, with length 6.
      String item84Id = GameUtil.getString(2);
      String item84Attr1 = GameUtil.getString(6);
      String item84Attr2 = GameUtil.getString(3);
      String item84Attr3 = GameUtil.getString(3);
      String item85Id = GameUtil.getString(2);
      String item85Attr1 = GameUtil.getString(6);
      String item85Attr2 = GameUtil.getString(3);
      String item85Attr3 = GameUtil.getString(3);
      String item86Id = GameUtil.getString(2);
      String item86Attr1 = GameUtil.getString(6);
      String item86Attr2 = GameUtil.getString(3);
      String item86Attr3 = GameUtil.getString(3);
      String item87Id = GameUtil.getString(2);
      String item87Attr1 = GameUtil.getString(6);
      String item87Attr2 = GameUtil.getString(3);
      String item87Attr3 = GameUtil.getString(3);
      // Rows 87 and 88 stop after this text(10) call, ending at column 6 with length 7. text(10)
      // appears only in rows 87 to 90.
      String item87Attr4 = GameUtil.getString(10);
      String item88Id = GameUtil.getString(2);
      String item88Attr1 = GameUtil.getString(6);
      String item88Attr2 = GameUtil.getString(3);
      String item88Attr3 = GameUtil.getString(3);
      String item88Attr4 = GameUtil.getString(10);
      String item89Id = GameUtil.getString(2);
      String item89Attr1 = GameUtil.getString(6);
      String item89Attr2 = GameUtil.getString(3);
      String item89Attr3 = GameUtil.getString(3);
      String item89Attr4 = GameUtil.getString(10);
      // Rows 89 and 90 append text(8) as column 7, giving length 8. In rows 101 to 104 the same
      // argument is the fourth extra at column 6, so its position depends on the group.
      String item89Attr5 = GameUtil.getString(8);
      String item90Id = GameUtil.getString(2);
      String item90Attr1 = GameUtil.getString(6);
      String item90Attr2 = GameUtil.getString(3);
      String item90Attr3 = GameUtil.getString(3);
      String item90Attr4 = GameUtil.getString(10);
      String item90Attr5 = GameUtil.getString(8);
      // Rows 91 to 97 use Attr2 text(4) and Attr3 text(11), with text(9) as Attr4 in rows 94 to 97
      // and text(4) again as Attr5 in rows 96 and 97. In rows 96 and 97, columns 4 and 7 thus come
      // from calls with the same argument, much as columns 4 and 5 do in rows 84 to 90.
      String item91Id = GameUtil.getString(2);
      String item91Attr1 = GameUtil.getString(6);
      String item91Attr2 = GameUtil.getString(4);
      String item91Attr3 = GameUtil.getString(11);
      String item92Id = GameUtil.getString(2);
      String item92Attr1 = GameUtil.getString(6);
      String item92Attr2 = GameUtil.getString(4);
      String item92Attr3 = GameUtil.getString(11);
      String item93Id = GameUtil.getString(2);
      String item93Attr1 = GameUtil.getString(6);
      String item93Attr2 = GameUtil.getString(4);
      String item93Attr3 = GameUtil.getString(11);
      String item94Id = GameUtil.getString(2);
      String item94Attr1 = GameUtil.getString(6);
      String item94Attr2 = GameUtil.getString(4);
      String item94Attr3 = GameUtil.getString(11);
      // Rows 94 and 95 stop after text(9) at column 6, length 7. In this group text(9) is the
      // fourth extra. In rows 98 to 104 it is the third extra, at column 5.
      String item94Attr4 = GameUtil.getString(9);
      String item95Id = GameUtil.getString(2);
      String item95Attr1 = GameUtil.getString(6);
      String item95Attr2 = GameUtil.getString(4);
      String item95Attr3 = GameUtil.getString(11);
      String item95Attr4 = GameUtil.getString(9);
      String item96Id = GameUtil.getString(2);
      String item96Attr1 = GameUtil.getString(6);
      String item96Attr2 = GameUtil.getString(4);
      String item96Attr3 = GameUtil.getString(11);
      String item96Attr4 = GameUtil.getString(9);
      String item96Attr5 = GameUtil.getString(4);
      String item97Id = GameUtil.getString(2);
      String item97Attr1 = GameUtil.getString(6);
      String item97Attr2 = GameUtil.getString(4);
      String item97Attr3 = GameUtil.getString(11);
      String item97Attr4 = GameUtil.getString(9);
      String item97Attr5 = GameUtil.getString(4);
      // Rows 98 to 104 use Attr2 text(5) and Attr3 text(9). Rows 101 to 104 add text(8) as column
      // 6, and rows 103 and 104 add text(6) as column 7. Worked example: items[103] holds its id,
      // name and description, then the results of text(6), text(5), text(9), text(8) and text(6).
      // That is eight columns, with argument 6 used for both column 3 and column 7.
      String item98Id = GameUtil.getString(2);
      String item98Attr1 = GameUtil.getString(6);
      String item98Attr2 = GameUtil.getString(5);
      String item98Attr3 = GameUtil.getString(9);
      String item99Id = GameUtil.getString(2);
      String item99Attr1 = GameUtil.getString(6);
      String item99Attr2 = GameUtil.getString(5);
      String item99Attr3 = GameUtil.getString(9);
      String item100Id = GameUtil.getString(2);
      String item100Attr1 = GameUtil.getString(6);
      String item100Attr2 = GameUtil.getString(5);
      String item100Attr3 = GameUtil.getString(9);
      String item101Id = GameUtil.getString(2);
      String item101Attr1 = GameUtil.getString(6);
      String item101Attr2 = GameUtil.getString(5);
      String item101Attr3 = GameUtil.getString(9);
      // Rows 101 and 102 end after this text(8) call, at column 6 with length 7.
      String item101Attr4 = GameUtil.getString(8);
      String item102Id = GameUtil.getString(2);
      String item102Attr1 = GameUtil.getString(6);
      String item102Attr2 = GameUtil.getString(5);
      String item102Attr3 = GameUtil.getString(9);
      String item102Attr4 = GameUtil.getString(8);
      String item103Id = GameUtil.getString(2);
      String item103Attr1 = GameUtil.getString(6);
      String item103Attr2 = GameUtil.getString(5);
      String item103Attr3 = GameUtil.getString(9);
      String item103Attr4 = GameUtil.getString(8);
      String item103Attr5 = GameUtil.getString(6);
      String item104Id = GameUtil.getString(2);
      String item104Attr1 = GameUtil.getString(6);
      String item104Attr2 = GameUtil.getString(5);
      String item104Attr3 = GameUtil.getString(9);
      String item104Attr4 = GameUtil.getString(8);
      String item104Attr5 = GameUtil.getString(6);
      // Row 105 repeats the call pattern of rows 55 to 57 (a text(2) id, then text(3), text(0) and
      // text(2)) but sits after the row-104 group. items[105] therefore has length 6 while its
      // neighbours have lengths 8 and 3. Adding a row anywhere before it moves it, and every row
      // after it, to a new index.
      String item105Id = GameUtil.getString(2);
      String item105Attr1 = GameUtil.getString(3);
      String item105Attr2 = GameUtil.getString(0);
      String item105Attr3 = GameUtil.getString(2);
      // Row 106 is a one-call row like rows 16 to 28. Its id comes from text(3) and it has no
      // extras, so items[106].length is 3.
      String item106Id = GameUtil.getString(3);
      // Row 107 is the last row, which makes items.length 108. It takes its id from text(1) and
      // one extra from text(0), giving length 4 like rows 0 to 9, though with a different column-3
      // argument from any of them.
      String item107Id = GameUtil.getString(1);
      // This is the last call before the assignment. If any call above throws, the static block
      // ends before items is assigned and class initialization fails with
      // ExceptionInInitializerError. Later uses of ChapterData in the same class loader then throw
      // NoClassDefFoundError rather than exposing a partial table.
      String item107Attr1 = GameUtil.getString(0);
      // Each row: id, display name, description, then extra fields.
      items = new String[][]{
         {item0Id, "Cỏ Cầm Máu", "TL+300/Giá:30", item0Attr1},
         {item1Id, "Hồi Khí Đan", "NL+200/Giá:30", item1Attr1},
         {item2Id, "Hành Quân Tán", "TL+800/Giá:50", item2Attr1},
         {item3Id, "Tỉnh Thần Lộ", "NL+400/Giá:50", item3Attr1},
         {item4Id, "Bột Vỏ Huyền", "TL+2000/Giá:70", item4Attr1},
         {item5Id, "Mật Rồng", "NL +1000/Giá: 70", item5Attr1},
         {item6Id, "Kim Sang Dược", "TL+5000/Giá:100", item6Attr1},
         {item7Id, "Bạch Hổ Đan", "NL+2500/Giá:100", item7Attr1},
         {item8Id, "Cao Rết", "TL+10000/Giá:130", item8Attr1},
         {item9Id, "Canh Minh Linh", "NL+5000/Giá:130", item9Attr1},
         {item10Id, "(Đặc) Trần Lộ Đan", "TL+30%/Giá:200", item10Attr1, "x"},
         {item11Id, "(Đặc) Nhật Nguyệt Đan", "NL+30%/Giá:200", item11Attr1, "x"},
         {item12Id, "(Đặc) Hồi Sinh Thang", "TL+60%/Giá:300", item12Attr1, "x"},
         {item13Id, "(Đặc) Chu Quả Thảo", "NL+60%/Giá:300", item13Attr1, "x"},
         {item14Id, "(Đặc) Vạn Phật Đan", "TL+90%/Giá:500", item14Attr1, "x"},
         {item15Id, "(Đặc) Như Lai Hoàn", "NL+90%/Giá:500", item15Attr1, "x"},
         {
            item16Id,
            "Bột Đồng",
            "Bột được mài từ đồng thô, có nhiều công dụng."
         },
         {
            item17Id,
            "Đồng Tinh Luyện",
            "Đồng tinh luyện sau khi rèn giũa có độ dẻo rất tốt."
         },
         {
            item18Id,
            "Cương Hồn",
            "Kim loại cao cấp tự nhiên, độ cứng tuyệt hảo."
         },
         {
            item19Id,
            "Kim Tinh Phách",
            "Một loại khoáng chất liên quan đến vàng cực kỳ hiếm."
         },
         {
            item20Id,
            "Thiết Tinh Bách Luyện",
            "Loại tinh thiết thạch hiếm được rèn trăm luyện nghìn búa."
         },
         {item21Id, "Hỏa Vân Linh Thạch", "Khoáng thạch được tôi luyện bằng thiên hỏa, có tính dung hợp cực mạnh."},
         {
            item22Id,
            "Huyết Thạch Anh",
            "Tương truyền thạch anh này được luyện thành từ máu của thiếu nữ đồng trinh."
         },
         {
            item23Id,
            "Thạc Mặc Dưỡng Phách",
            "Lõi than chì chứa một loại khoáng chất có sức mạnh tâm linh phong phú."
         },
         {
            item24Id,
            "Lôi Hỏa Cương Mẫu",
            "Truyền thuyết kể rằng đây là loại cương mẫu hiếm có, được tôi luyện bởi lôi hỏa độ kiếp."
         },
         {
            item25Id,
            "Băng Phách Hàn Tuyền",
            "Băng tinh thạch bao bọc giọt nước suối lạnh ngàn năm."
         },
         {
            item26Id,
            "Ngọc Phong Nguyệt",
            "Viên ngọc mọc trên cây Phong Nguyệt, chứa đầy linh lực."
         },
         {
            item27Id,
            "Đá Thiêu Nhật",
            "Viên đá kỳ lạ được bao quanh bởi ngọn lửa."
         },
         {
            item28Id,
            "Thiên Địa Thạch",
            "Một loại đá ngọc bích vô song kết hợp hoàn hảo giữa lực Dương và lực Âm."
         },
         {
            item29Id,
            "Thương Nhạn Lĩnh",
            "Yêu cầu cấp độ: 1 / Tấn công +50 / Giá: 500 / Vạn Ngọc có thể sử dụng.",
            item29Attr1,
            item29Attr2,
            item29Attr3
         },
         {
            item30Id,
            "Thương Xích Sườn",
            "Yêu cầu cấp độ: 10 / Tấn công +100 / Giá: 1000 / Vạn Ngọc có thể sử dụng.",
            item30Attr1,
            item30Attr2,
            item30Attr3
         },
         {
            item31Id,
            "Thương Liệt Diệm",
            "Cấp độ yêu cầu: 20/Tấn công +350/Giá: 2000/Có thể sử dụng Vạn Ngọc.",
            item31Attr1,
            item31Attr2,
            item31Attr3
         },
         {
            item32Id,
            "Bân Thiết Thương",
            "Yêu cầu cấp độ: 30 / Tấn công +600 / Giá: 3000 / Vạn Ngọc có thể sử dụng.",
            item32Attr1,
            item32Attr2,
            item32Attr3
         },
         {
            item33Id,
            "Bá Vương Thương",
            "Cấp độ yêu cầu: 19/Tấn công +1000/Giá: 8000/Có thể sử dụng Vạn Ngọc.",
            item33Attr1,
            item33Attr2,
            item33Attr3
         },
         {
            item34Id,
            "Thương Vô Cực",
            "Cấp độ yêu cầu: 29/Tấn công +1500/Phản kích +5%/Giá: 10000/Có thể sử dụng Vạn Ngọc.",
            item34Attr1,
            item34Attr2,
            item34Attr3,
            item34Attr4
         },
         {
            item35Id,
            "Thương Đoạn Hồn",
            "Yêu cầu cấp độ: 39 / Tấn công +2000 / Phản kích +10% / Giá: 12000 / Vạn Ngọc có thể sử dụng.",
            item35Attr1,
            item35Attr2,
            item35Attr3,
            item35Attr4
         },
         {
            item36Id,
            "Linh Xà Thương",
            "Yêu cầu cấp độ: 49 / Tấn công +2800 / Chí mạng +5% / Phản kích +10% / Giá: 14000 / Vạn Ngọc có thể sử dụng.",
            item36Attr1,
            item36Attr2,
            item36Attr3,
            item36Attr4,
            item36Attr5
         },
         {
            item37Id,
            "Triều Phụng Thương",
            "Yêu cầu cấp độ: 5 / Tấn công +5000 / Chí mạng +15% / Phản kích +20% / Giá: 48000 / Vạn Ngọc có thể sử dụng. / <Cổ Thần Khí>",
            item37Attr1,
            item37Attr2,
            item37Attr3,
            item37Attr4,
            item37Attr5
         },
         {
            item38Id,
            "Thanh Phong Kiếm",
            "Yêu cầu cấp độ: 1 / Tấn công +40 / Giá: 500 / Dương Anh có thể sử dụng.",
            item38Attr1,
            item38Attr2,
            item38Attr3
         },
         {
            item39Id,
            "Kiếm Thiên Thạch",
            "Yêu cầu cấp độ: 10 / Tấn công +90 / Giá: 1000 / Dành cho Dương Anh sử dụng.",
            item39Attr1,
            item39Attr2,
            item39Attr3
         },
         {
            item40Id,
            "Phù Dung Kiếm",
            "Yêu cầu cấp độ: 20 / Tấn công +340 / Giá: 2000 / Dương Anh có thể sử dụng.",
            item40Attr1,
            item40Attr2,
            item40Attr3
         },
         {
            item41Id,
            "Bách Hoa Kiếm",
            "Yêu cầu cấp: 30 / Tấn công +580 / Giá: 3000 / Dùng được cho: Dương Anh.",
            item41Attr1,
            item41Attr2,
            item41Attr3
         },
         {
            item42Id,
            "Kiếm Bích Tâm",
            "Yêu cầu cấp: 19 / Tấn công +900 / Giá: 8000 / Dành cho Dương Anh sử dụng.",
            item42Attr1,
            item42Attr2,
            item42Attr3
         },
         {
            item43Id,
            "Thái Cực Kiếm",
            "Yêu cầu cấp độ: 29 / Tấn công +1400 / Phản kích +5% / Giá: 10000 / Dùng được bởi Dương Anh.",
            item43Attr1,
            item43Attr2,
            item43Attr3,
            item43Attr4
         },
         {
            item44Id,
            "Diệt Hồn Kiếm",
            "Yêu cầu cấp độ: 39 / Tấn công +1800 / Phản kích +10% / Giá: 12000 / Dương Anh có thể sử dụng.",
            item44Attr1,
            item44Attr2,
            item44Attr3,
            item44Attr4
         },
         {
            item45Id,
            "Kiếm Phần Nhật",
            "Yêu cầu cấp: 49 / Tấn công +2600 / Chí mạng +5% / Phản kích +10% / Giá: 14000 / Dương Anh có thể sử dụng.",
            item45Attr1,
            item45Attr2,
            item45Attr3,
            item45Attr4,
            item45Attr5
         },
         {
            item46Id,
            "Ỷ Thiên Kiếm",
            "Yêu cầu cấp độ: 5 / Tấn công +4800 / Bạo kích +15% / Phản kích +20% / Giá: 48000 / Dương Anh có thể sử dụng. / <Cổ Thần Khí>",
            item46Attr1,
            item46Attr2,
            item46Attr3,
            item46Attr4,
            item46Attr5
         },
         {
            item47Id,
            "Hàn Thiết Súng",
            "Yêu cầu cấp độ: 10 / Tấn công +120 / Giá: 1000 / Triển Vân có thể sử dụng.",
            item47Attr1,
            item47Attr2,
            item47Attr3
         },
         {
            item48Id,
            "Súng Cổ Trạn",
            "Yêu cầu cấp độ: 20 / Tấn công +370 / Giá: 2000 / Triển Vân có thể sử dụng.",
            item48Attr1,
            item48Attr2,
            item48Attr3
         },
         {
            item49Id,
            "Súng Ma Văn",
            "Yêu cầu cấp độ: 30 / Tấn công +650 / Giá: 3000 / Triển Vân có thể sử dụng.",
            item49Attr1,
            item49Attr2,
            item49Attr3
         },
         {
            item50Id,
            "Đồ Long Súng",
            "Yêu cầu cấp: 19 / Tấn công +1200 / Giá: 8000 / Triển Vân có thể sử dụng.",
            item50Attr1,
            item50Attr2,
            item50Attr3
         },
         {
            item51Id,
            "Súng Phệ Hồn",
            "Yêu cầu cấp: 29 / Tấn công +1700 / Phản kích +5% / Giá: 10000 / Triển Vân có thể sử dụng.",
            item51Attr1,
            item51Attr2,
            item51Attr3,
            item51Attr4
         },
         {
            item52Id,
            "Đoạn Thủy Súng",
            "Yêu cầu cấp: 39 / Tấn công +2300 / Phản kích +10% / Giá: 12000 / Triển Vân có thể sử dụng.",
            item52Attr1,
            item52Attr2,
            item52Attr3,
            item52Attr4
         },
         {
            item53Id,
            "Súng Thiêu Nhật",
            "Yêu cầu cấp độ: 49 / Tấn công +2900 / Bạo kích +5% / Phản kích +10% / Giá: 14000 / Triển Vân có thể sử dụng.",
            item53Attr1,
            item53Attr2,
            item53Attr3,
            item53Attr4,
            item53Attr5
         },
         {
            item54Id,
            "Pháo Sấm Sét",
            "Yêu cầu cấp độ: 5 / Tấn công +5200 / Bạo kích +15% / Phản kích +20% / Giá: 48000 / Triển Vân có thể sử dụng. / <Cổ thần khí>",
            item54Attr1,
            item54Attr2,
            item54Attr3,
            item54Attr4,
            item54Attr5
         },
         {
            item55Id,
            "Đao Yển Nguyệt",
            "Yêu cầu cấp độ: 20 / Tấn công +370 / Giá: 2000 / Bình Mộ Linh có thể sử dụng.",
            item55Attr1,
            item55Attr2,
            item55Attr3
         },
         {
            item56Id,
            "Tam Tiêm Đao",
            "Yêu cầu cấp: 30 / Tấn công +650 / Giá: 3000 / Bình Mộ Linh có thể sử dụng.",
            item56Attr1,
            item56Attr2,
            item56Attr3
         },
         {
            item57Id,
            "Dao Tôi Luyện",
            "Yêu cầu cấp: 19 / Tấn công +1200 / Giá: 8000 / Bình Mộ Linh có thể sử dụng.",
            item57Attr1,
            item57Attr2,
            item57Attr3
         },
         {
            item58Id,
            "Diệt Dương Đao",
            "Yêu cầu cấp: 29 / Tấn công +1700 / Phản kích +5% / Giá: 10000 / Bình Mộ Linh có thể sử dụng.",
            item58Attr1,
            item58Attr2,
            item58Attr3,
            item58Attr4
         },
         {
            item59Id,
            "Đao Di Hồn",
            "Yêu cầu cấp: 39 / Tấn công +2300 / Phản kích +10% / Giá: 12000 / Bình Mục Linh có thể sử dụng.",
            item59Attr1,
            item59Attr2,
            item59Attr3,
            item59Attr4
         },
         {
            item60Id,
            "Quỷ Huyễn Đao",
            "Yêu cầu cấp độ: 49 / Tấn công +2900 / Bạo kích +5% / Phản kích +10% / Giá: 14000 / Bình Mục Linh có thể sử dụng.",
            item60Attr1,
            item60Attr2,
            item60Attr3,
            item60Attr4,
            item60Attr5
         },
         {
            item61Id,
            "Vãng Sinh Đao",
            "Yêu cầu cấp độ: 5 / Tấn công +5200 / Bạo kích +15% / Phản kích +20% / Giá: 48000 / Bình Mục Linh có thể sử dụng. / <Cổ Thần Khí>",
            item61Attr1,
            item61Attr2,
            item61Attr3,
            item61Attr4,
            item61Attr5
         },
         {
            item62Id,
            "Đao Trảm Mã",
            "Yêu cầu cấp: 10 / Tấn công +135 / Giá: 1000 / Bình Mục Linh có thể sử dụng.",
            item62Attr1,
            item62Attr2,
            item62Attr3
         },
         {
            item63Id,
            "Bách Luyện Kích",
            "Yêu cầu cấp: 20 / Tấn công +340 / Giá: 2000 / Vũ Lăng Tuyết có thể sử dụng.",
            item63Attr1,
            item63Attr2,
            item63Attr3
         },
         {
            item64Id,
            "Thám Linh Kích",
            "Yêu cầu cấp độ: 30 / Tấn công +580 / Giá: 3000 / Vũ Linh Tuyết có thể sử dụng.",
            item64Attr1,
            item64Attr2,
            item64Attr3
         },
         {
            item65Id,
            "Xích Viêm Kích",
            "Yêu cầu cấp độ: 19 / Tấn công +900 / Giá: 8000 / Vũ Linh Tuyết có thể sử dụng.",
            item65Attr1,
            item65Attr2,
            item65Attr3
         },
         {
            item66Id,
            "Càn Khôn Kích",
            "Yêu cầu cấp: 29 / Tấn công +1400 / Phản kích +5% / Giá: 10000 / Vũ Linh Tuyết có thể sử dụng.",
            item66Attr1,
            item66Attr2,
            item66Attr3,
            item66Attr4
         },
         {
            item67Id,
            "Thích Hồn Kích",
            "Yêu cầu cấp: 39 / Tấn công +1800 / Phản kích +10% / Giá: 12000 / Vũ Linh Tuyết có thể sử dụng.",
            item67Attr1,
            item67Attr2,
            item67Attr3,
            item67Attr4
         },
         {
            item68Id,
            "Vô Song Kích",
            "Yêu cầu cấp độ: 49 / Tấn công +2600 / Bạo kích +5% / Phản kích +10% / Giá: 14000 / Vũ Linh Tuyết có thể sử dụng.",
            item68Attr1,
            item68Attr2,
            item68Attr3,
            item68Attr4,
            item68Attr5
         },
         {
            item69Id,
            "Diệt Duyên Kích",
            "Yêu cầu cấp độ: 5 / Tấn công +4800 / Chí mạng +15% / Phản kích +20% / Giá: 48000 / Vũ Linh Tuyết có thể sử dụng. / <Cổ thần khí>",
            item69Attr1,
            item69Attr2,
            item69Attr3,
            item69Attr4,
            item69Attr5
         },
         {
            item70Id,
            "Mũ Da Thô",
            "Yêu cầu cấp: 10 / Thể lực +10 / Trí lực +5 / Giá: 800 / Loại: Đầu",
            item70Attr1,
            item70Attr2,
            item70Attr3,
            item70Attr4
         },
         {
            item71Id,
            "Khăn lông sặc sỡ",
            "Yêu cầu cấp: 20 / Thể lực +30 / Trí lực +18 / Giá: 1600 / Loại: Đầu",
            item71Attr1,
            item71Attr2,
            item71Attr3,
            item71Attr4
         },
         {
            item72Id,
            "Mũ Sao Nguyệt",
            "Yêu cầu cấp độ: 30 / Thể lực +80 / Trí lực +50 / Giá: 2400 / Loại: Đầu",
            item72Attr1,
            item72Attr2,
            item72Attr3,
            item72Attr4
         },
         {
            item73Id,
            "Mũ Cẩm Ngọc",
            "Yêu cầu cấp: 19 / Thể lực +120 / Trí lực +80 / Giá: 6400 / Loại: Đầu",
            item73Attr1,
            item73Attr2,
            item73Attr3,
            item73Attr4
         },
         {
            item74Id,
            "Khăn Tiêu Dao",
            "Yêu cầu cấp: 29 / Thể lực +230 / Trí lực +180 / Giá: 8000 / Loại: Đầu",
            item74Attr1,
            item74Attr2,
            item74Attr3,
            item74Attr4
         },
         {
            item75Id,
            "Mũ Thép Tinh",
            "Yêu cầu cấp: 39 / Thể lực +490 / Trí lực +370 / Căn cốt +320 / Giá: 9600 / Loại: Đầu",
            item75Attr1,
            item75Attr2,
            item75Attr3,
            item75Attr4,
            item75Attr5
         },
         {
            item76Id,
            "Mũ Sư Vương",
            "Yêu cầu cấp độ: 49 / Thể lực +570 / Trí lực +430 / Căn cốt +380 / Giá: 11200 / Loại: Đầu",
            item76Attr1,
            item76Attr2,
            item76Attr3,
            item76Attr4,
            item76Attr5
         },
         {
            item77Id,
            "Áo Vải Xanh",
            "Yêu cầu cấp: 10 / Phòng thủ +20 / Giá: 700 / Loại: Giáp",
            item77Attr1,
            item77Attr2,
            item77Attr3
         },
         {
            item78Id,
            "Áo Lục Linh",
            "Yêu cầu cấp: 20 / Phòng thủ +50 / Giá: 1400 / Loại: Giáp",
            item78Attr1,
            item78Attr2,
            item78Attr3
         },
         {
            item79Id,
            "Áo Huyền Linh",
            "Yêu cầu cấp độ: 30 / Phòng thủ +130 / Giá: 2100 / Loại: Giáp",
            item79Attr1,
            item79Attr2,
            item79Attr3
         },
         {
            item80Id,
            "Giáp Đằng Thiết",
            "Yêu cầu cấp: 19 / Phòng thủ +300 / Né tránh +2% / Giá: 5600 / Loại: Giáp",
            item80Attr1,
            item80Attr2,
            item80Attr3,
            item80Attr4
         },
         {
            item81Id,
            "Giáp Vương Thú",
            "Yêu cầu cấp: 29 / Phòng thủ +500 / Né tránh +3% / Giá: 7000 / Loại: Giáp",
            item81Attr1,
            item81Attr2,
            item81Attr3,
            item81Attr4
         },
         {
            item82Id,
            "Áo Gai Dài",
            "Yêu cầu cấp: 39 / Phòng thủ +1300 / Né tránh +8% / Phản kích +5% / Giá: 8400 / Loại: Giáp",
            item82Attr1,
            item82Attr2,
            item82Attr3,
            item82Attr4,
            item82Attr5
         },
         {
            item83Id,
            "Áo Thiên Tằm",
            "Yêu cầu cấp độ: 49 / Phòng thủ +2000 / Né tránh +10% / Phản kích +8% / Giá: 9800 / Loại: Giáp",
            item83Attr1,
            item83Attr2,
            item83Attr3,
            item83Attr4,
            item83Attr5
         },
         {
            item84Id,
            "Guốc Ma Đằng",
            "Yêu cầu cấp độ: 10 / Phòng thủ +15 / Giá: 600 / Loại: Giày",
            item84Attr1,
            item84Attr2,
            item84Attr3
         },
         {
            item85Id,
            "Giày Lụa",
            "Yêu cầu cấp: 20 / Phòng thủ +40 / Giá: 1200 / Loại: Giày",
            item85Attr1,
            item85Attr2,
            item85Attr3
         },
         {
            item86Id,
            "Giày Đạp Gió",
            "Yêu cầu cấp độ: 30 / Phòng thủ +100 / Giá: 1800 / Loại: Giày",
            item86Attr1,
            item86Attr2,
            item86Attr3
         },
         {
            item87Id,
            "Giày Hà Bội",
            "Yêu cầu cấp độ: 19 / Phòng thủ +250 / Tốc độ +10 / Giá: 4800 / Loại: Giày",
            item87Attr1,
            item87Attr2,
            item87Attr3,
            item87Attr4
         },
         {
            item88Id,
            "Giày Kỳ Lân",
            "Yêu cầu cấp: 29 / Phòng thủ +400 / Tốc độ +30 / Giá: 6000 / Loại: Giày",
            item88Attr1,
            item88Attr2,
            item88Attr3,
            item88Attr4
         },
         {
            item89Id,
            "Giày Mộc Thiết",
            "Yêu cầu cấp độ: 39 / Phòng thủ +900 / Tốc độ +120 / Liên kích +5% / Giá: 7200 / Loại: Giày",
            item89Attr1,
            item89Attr2,
            item89Attr3,
            item89Attr4,
            item89Attr5
         },
         {
            item90Id,
            "Giày Mộng",
            "Yêu cầu cấp: 49 / Phòng thủ +1600 / Tốc độ +250 / Liên kích +10% / Giá: 8400 / Loại: Giày",
            item90Attr1,
            item90Attr2,
            item90Attr3,
            item90Attr4,
            item90Attr5
         },
         {
            item91Id,
            "Vòng Trầm Hương",
            "Yêu cầu cấp: 10 / Căn cốt +5 / Giá: 500 / Loại: Trang sức",
            item91Attr1,
            item91Attr2,
            item91Attr3
         },
         {
            item92Id,
            "Vòng Tử Vân",
            "Yêu cầu cấp: 20 / Căn cốt +15 / Giá: 1000 / Loại: Trang sức",
            item92Attr1,
            item92Attr2,
            item92Attr3
         },
         {
            item93Id,
            "Vòng An Thần",
            "Yêu cầu cấp: 30 / Căn cốt +30 / Giá: 1500 / Loại: Trang sức",
            item93Attr1,
            item93Attr2,
            item93Attr3
         },
         {
            item94Id,
            "Nhẫn Thiên Ma",
            "Yêu cầu cấp: 19 / Căn cốt +80 / Lực đạo +50 / Giá: 4000 / Loại: Trang sức",
            item94Attr1,
            item94Attr2,
            item94Attr3,
            item94Attr4
         },
         {
            item95Id,
            "Long Nha Giới",
            "Yêu cầu cấp: 29 / Căn cốt +120 / Lực đạo +80 / Giá: 5000 / Loại: Trang sức",
            item95Attr1,
            item95Attr2,
            item95Attr3,
            item95Attr4
         },
         {
            item96Id,
            "Băng Hồn Bội",
            "Yêu cầu cấp: 39 / Căn cốt +260 / Lực đạo +190 / Chính xác +3% / Giá: 6000 / Loại: Trang sức",
            item96Attr1,
            item96Attr2,
            item96Attr3,
            item96Attr4,
            item96Attr5
         },
         {
            item97Id,
            "Thông Thiên Bội",
            "Yêu cầu cấp: 49 / Căn cốt +370 / Lực đạo +280 / Chính xác +5% / Giá: 7000 / Loại: Trang sức",
            item97Attr1,
            item97Attr2,
            item97Attr3,
            item97Attr4,
            item97Attr5
         },
         {
            item98Id,
            "Dây Chuyền Bạc",
            "Yêu cầu cấp: 10 / Lực đạo +5 / Giá: 1200 / Loại: Pháp khí",
            item98Attr1,
            item98Attr2,
            item98Attr3
         },
         {
            item99Id,
            "Vòng Xích Kim",
            "Yêu cầu cấp: 20 / Lực đạo +15 / Giá: 2400 / Loại: Pháp khí",
            item99Attr1,
            item99Attr2,
            item99Attr3
         },
         {
            item100Id,
            "U Minh Ngọc",
            "Yêu cầu cấp: 30 / Lực đạo +32 / Giá: 3600 / Loại: Pháp khí",
            item100Attr1,
            item100Attr2,
            item100Attr3
         },
         {
            item101Id,
            "Trầm Mộc Phiến",
            "Yêu cầu cấp: 19 / Lực đạo +50 / Liên kích +2% / Giá: 9600 / Loại: Pháp khí",
            item101Attr1,
            item101Attr2,
            item101Attr3,
            item101Attr4
         },
         {
            item102Id,
            "Khóa Tử Kim",
            "Yêu cầu cấp độ: 29 / Lực đạo +180 / Liên kích +3% / Giá: 12000 / Loại: Pháp khí",
            item102Attr1,
            item102Attr2,
            item102Attr3,
            item102Attr4
         },
         {
            item103Id,
            "Phướn Cầu Phúc",
            "Yêu cầu cấp độ: 39 / Lực đạo +480 / Liên kích +8% / Chí mạng +3% / Giá: 14400 / Loại: Pháp khí",
            item103Attr1,
            item103Attr2,
            item103Attr3,
            item103Attr4,
            item103Attr5
         },
         {
            item104Id,
            "Linh Vũ Lộ",
            "Yêu cầu cấp: 49 / Lực đạo +550 / Liên kích +10% / Chí mạng +5% / Giá: 16800 / Loại: Pháp khí",
            item104Attr1,
            item104Attr2,
            item104Attr3,
            item104Attr4,
            item104Attr5
         },
         {
            item105Id,
            "Đao Hắc Thiết",
            "Yêu cầu cấp độ: 1 / Tấn công +60 / Giá: 500 / Bình Mục Linh có thể sử dụng.",
            item105Attr1,
            item105Attr2,
            item105Attr3
         },
         {
            item106Id,
            "Diêm Thạch Hiếm",
            "Nguyên liệu tuyệt hảo để chế tạo hỏa khí."
         },
         {
            item107Id,
            "Hoàn Càn Khôn",
            "Hồn lực +30000 / Giá: 100 / Loại: Dược phẩm",
            item107Attr1
         }
      };
   }
}
