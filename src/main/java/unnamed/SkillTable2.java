/*
 * Holds the skill table as static state, and loadRows must run before any other method. loadRows
 * parses each raw row so that the digit runs in its description become up to six ints, the text
 * around them becomes separate columns, and type-specific columns are copied after them. For each
 * character, three parallel Vectors hold every learned skill's row index, level and progress as
 * strings, all addressed by the same inUrIndex. applyEffect appends a learned skill and applies
 * passive effects to PlayerStats, and addProgress and levelUp advance it. The calc and describe
 * methods rebuild values and text from the parsed base plus a per-level step.
 */
package unnamed;

import java.util.Vector;

public final class SkillTable2 {

	/**
	* Bảng dữ liệu kỹ năng, mỗi hàng 14 cột
	*/
	public static String[][] skillData;

	/**
	* Kỹ năng đã học theo từng nhân vật: [0] chỉ số kỹ năng, [1] cấp, [2] tiến độ
	*/
	public static Vector[][] skillStates;

	/**
	* Các con số tách ra từ cột mô tả của mỗi kỹ năng
	*/
	private static int[][] skillValues;

	/**
	* Các hậu tố dùng khi ghép mô tả cơ bản
	*/
	public static String[] suffixes = new String[3];

	/**
	* Lượng tiến độ cộng thêm mỗi lần
	*/
	public static int progressStep;

	/**
	* Xóa các bảng
	*/
	private static void clearTables() {
		if ( skillData != null ) {
			for ( int i = 0; i < skillData.length; i++ ) {
				for ( int j = 0; j < skillData[i].length; j++ ) {
					skillData[i][j] = null;
				}
				skillData[i] = null;
			}
			skillData = null;
		}

		if ( skillValues != null ) {
			for ( int i = 0; i < skillValues.length; i++ ) {
				skillValues[i] = null;
			}
			skillValues = null;
		}

		if ( skillStates != null ) {
			for ( int i = 0; i < skillStates.length; i++ ) {
				for ( int j = 0; j < skillStates[i].length; j++ ) {
					skillStates[i][j] = null;
				}
				skillStates[i] = null;
			}
			skillStates = null;
		}
	}

	/**
	* Nạp toàn bộ các hàng dữ liệu
	* @param rows 
	*/
	public static void loadRows( String[][] rows ) {

		// Clearing also drops every character's learned skills, but bonuses and flags already
		// added to PlayerStats by applyEffect stay in place.
		clearTables();
		// There is one row of three Vectors per entry of GameConfig.labelTable, so urId ranges
		// over that table's indices.
		skillStates = new Vector[GameConfig.labelTable.length][3];

		for ( int j = 0; j < GameConfig.labelTable.length; j++ ) {
			skillStates[j][0] = new Vector();
			skillStates[j][1] = new Vector();
			skillStates[j][2] = new Vector();
		}

		// skillValues starts all zero, and parseRow relies on that to find the next free number
		// slot.
		skillValues = new int[rows.length][6];
		skillData = new String[rows.length][14];
		for ( int i = 0; i < rows.length; i++ ) {
			parseRow(i, rows);
		}

	}

	/**
	* Tăng cấp, tối đa cấp 10
	*/
	public static void levelUp( int urId, int inUrIndex ) {
		// Levels are stored as decimal strings. The new level is clamped to 10, so the two
		// branches below cover every outcome.
		int level = Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) + 1;
		if ( level > 10 ) {
			level = 10;
		}
		if ( level < 10 ) {
			skillStates[urId][1].setElementAt(new StringBuffer().append(level).toString(), inUrIndex);
			skillStates[urId][2].setElementAt("0", inUrIndex);
		} else if ( level == 10 ) {
			skillStates[urId][1].setElementAt(new StringBuffer().append(level).toString(), inUrIndex);
			skillStates[urId][2].setElementAt("--", inUrIndex);
		}
	}

	/**
	* Cộng tiến độ; đủ 100 thì tăng cấp
	*/
	public static void addProgress( int urId, int inUrIndex ) {
		// This check comes first because at level 10 the progress entry is "--", which
		// Integer.parseInt would reject.
		if ( Integer.parseInt(getLevel(urId, inUrIndex)) >= 10 ) {
			return;
		}
		// Any progress beyond 100 is discarded. With progressStep 30 the values go 0, 30, 60, 90,
		// then 120 triggers levelUp and progress restarts at 0.
		int progress = Integer.parseInt(skillStates[urId][2].elementAt(inUrIndex).toString());
		progress += progressStep;
		if ( progress >= 100 ) {
			levelUp(urId, inUrIndex);
		} else {
			skillStates[urId][2].setElementAt(new StringBuffer().append(progress).toString(), inUrIndex);
		}
	}

	/**
	* Tách cột mô tả (cột 2) thành các đoạn chữ và các con số,
	* rồi chép các cột còn lại theo loại kỹ năng
	*/
	private static void parseRow( int iDataIndex, String[][] data ) {
		char[] num = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		StringBuffer value = new StringBuffer();
		Vector indexList = new Vector();
		indexList.addElement("0");
		// Walks the description. mark1 means the current char is a digit, which is then collected;
		// mark2 means the next char is a digit. A digit run therefore ends where mark1 holds and
		// mark2 does not.
		for ( int i = 0; i < data[iDataIndex][2].length(); i++ ) {
			boolean mark1 = false, mark2 = false;
			for ( int j = 0; j < num.length; j++ ) {
				if ( data[iDataIndex][2].charAt(i) == num[j] ) {
					mark1 = true;
					value.append(data[iDataIndex][2].charAt(i));
				}
				if ( i != data[iDataIndex][2].length() - 1 && data[iDataIndex][2].charAt(i + 1) == num[j] ) {
					mark2 = true;
				}
			}
			if ( !mark2 && mark1 ) {
				// Records i + 1, the index just past the digit run, as a split point.
				indexList.addElement(new StringBuffer().append(i + 1).toString());
				// Stores the number in the first slot that is still zero, then jumps j to the end
				// to stop. A run that parses to 0 leaves its slot at zero, so the next number
				// lands in that same slot. Numbers past the sixth find no free slot and are
				// dropped.
				for ( int j = 0; j < skillValues[iDataIndex].length; j++ ) {
					if ( skillValues[iDataIndex][j] == 0 ) {
						skillValues[iDataIndex][j] = Integer.parseInt(value.toString());
						j = skillValues[iDataIndex].length - 1;
					}
				}
				value.delete(0, value.length());
			}
		}
		// Split points are 0, every run end, and the text length; e.g. "A12B3C" gives 0, 3, 5, 6
		// and the values 12 and 3.
		indexList.addElement(new StringBuffer().append(data[iDataIndex][2].length()).toString());
		int[] indexListInte = new int[indexList.size()];
		for ( int i = 0; i < indexListInte.length; i++ ) {
			indexListInte[i] = Integer.parseInt(indexList.elementAt(i).toString());
		}
		// Each segment runs from one split point to the next, so it holds the text before a number
		// plus that number's digits. The last split point yields an empty string, which the copy
		// loop below skips.
		Vector suffixList = new Vector();
		for ( int i = 0; i < indexListInte.length; i++ ) {
			value.delete(0, value.length());
			if ( i != indexListInte.length - 1 ) {
				for ( int j = indexListInte[i]; j < indexListInte[i + 1]; j++ ) {
					value.append(data[iDataIndex][2].charAt(j));
				}
			}
			suffixList.addElement(value.toString());
		}
		skillData[iDataIndex][0] = data[iDataIndex][0];
		skillData[iDataIndex][1] = data[iDataIndex][1];
		// With digits stripped, "A12B3C" fills columns 2, 3 and 4 with "A", "B" and "C"; in
		// general k numbers give k + 1 text columns starting at column 2.
		for ( int i = 0; i < suffixList.size() - 1; i++ ) {
			skillData[iDataIndex][i + 2] = stripDigits(suffixList.elementAt(i).toString());
		}
		// Extra columns land right after the text columns each type expects. Type 1 has five
		// numbers, so its text is in 2..7 and its extras in 8..13. Types 2 and 4 have three
		// (extras 6..8), and type 3 has four (extras 7..11). Type 5 has two (column 5), and type 6
		// has one (column 4, the code letter read by applyEffect). Other types copy nothing more.
		switch ( Integer.parseInt(skillData[iDataIndex][0]) ) {
			case 1: {
				skillData[iDataIndex][8] = data[iDataIndex][3];
				skillData[iDataIndex][9] = data[iDataIndex][4];
				skillData[iDataIndex][10] = data[iDataIndex][5];

				skillData[iDataIndex][11] = data[iDataIndex][6];
				skillData[iDataIndex][12] = data[iDataIndex][7];
				skillData[iDataIndex][13] = data[iDataIndex][8];
				break;
			}
			case 2: {
				skillData[iDataIndex][6] = data[iDataIndex][3];
				skillData[iDataIndex][7] = data[iDataIndex][4];
				skillData[iDataIndex][8] = data[iDataIndex][5];
				break;
			}
			case 3: {
				skillData[iDataIndex][7] = data[iDataIndex][3];
				skillData[iDataIndex][8] = data[iDataIndex][4];
				skillData[iDataIndex][9] = data[iDataIndex][5];
				skillData[iDataIndex][10] = data[iDataIndex][6];
				skillData[iDataIndex][11] = data[iDataIndex][7];
				break;
			}
			case 4: {
				skillData[iDataIndex][6] = data[iDataIndex][3];
				skillData[iDataIndex][7] = data[iDataIndex][4];
				skillData[iDataIndex][8] = data[iDataIndex][5];
				break;
			}
			case 5: {
				skillData[iDataIndex][5] = data[iDataIndex][3];
				break;
			}
			case 6: {
				skillData[iDataIndex][4] = data[iDataIndex][3];
				break;
			}
		}
	}

	/**
	 * Returns the last extra column that parseRow copied for types 1 to 4, and null for any other
	 * type.
	 */
	public static String getIconPath( int data ) {
		switch ( getType(data) ) {
			case 1: {
				return skillData[data][13];
			}
			case 2: {
				return skillData[data][8];
			}
			case 3: {
				return skillData[data][11];
			}
			case 4: {
				return skillData[data][8];
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * The argument is a skill row index. Only types 1 and 3 carry this column (12 and 10
	 * respectively); all other types give 0.
	 */
	public static int getBonusHigh( int skillType ) {
		switch ( getType(skillType) ) {
			case 1: {
				return Integer.parseInt(skillData[skillType][12]);
			}
			case 3: {
				return Integer.parseInt(skillData[skillType][10]);
			}
			default: {
				return 0;
			}
		}
	}

	/**
	 * Counterpart of getBonusHigh, reading column 11 for type 1 and column 9 for type 3.
	 */
	public static int getBonusLow( int skillType ) {
		switch ( getType(skillType) ) {
			case 1: {
				return Integer.parseInt(skillData[skillType][11]);
			}
			case 3: {
				return Integer.parseInt(skillData[skillType][9]);
			}
			default: {
				return 0;
			}
		}
	}

	/**
	* Bỏ các chữ số khỏi chuỗi
	* @return 
	* @param data 
	*/
	private static String stripDigits( String data ) {
		// Keeps every non-digit char in order, so "A12" becomes "A".
		char[] num = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		StringBuffer value = new StringBuffer();
		for ( int i = 0; i < data.length(); i++ ) {
			boolean mark = true;
			for ( int j = 0; j < num.length; j++ ) {
				if ( data.charAt(i) == num[j] ) {
					mark = false;
				}
			}
			if ( mark ) {
				value.append(data.charAt(i));
			}
		}
		return value.toString();
	}

	/**
	* Học kỹ năng mới
	* @param roleRow chỉ số kỹ năng 
	 */
	public static void applyEffect( int urId, int roleRow ) {

		// Appends one entry to each of the three parallel Vectors, so the new skill's inUrIndex is
		// the previous size. Learning the same row twice adds a second entry and applies its
		// effect again.
		skillStates[urId][0].addElement(new StringBuffer().append(roleRow).toString());
		skillStates[urId][1].addElement("1");
		skillStates[urId][2].addElement("0");
		// Type 6 adds its single parsed number to the PlayerStats bonus chosen by the code letter
		// in column 4; an unlisted letter adds nothing. Types 7 to 10 only set a flag.
		if ( Integer.parseInt(skillData[roleRow][0]) == 6 ) {
			if ( skillData[roleRow][4].equals("a") ) {
				PlayerStats.attackPercentBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("s") ) {
				PlayerStats.defensePercentBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("z") ) {
				PlayerStats.hitRateBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("d") ) {
				PlayerStats.dodgeRateBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("b") ) {
				PlayerStats.critRateBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("f") ) {
				PlayerStats.critDamageBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("l") ) {
				PlayerStats.blockRateBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("h") ) {
				PlayerStats.hpPercentBonus[urId] += skillValues[roleRow][0];
			} else if ( skillData[roleRow][4].equals("m") ) {
				PlayerStats.mpPercentBonus[urId] += skillValues[roleRow][0];
			}
		} else if ( Integer.parseInt(skillData[roleRow][0]) == 7 ) {
			PlayerStats.isUnlocked[urId] = true;
		} else if ( Integer.parseInt(skillData[roleRow][0]) == 8 ) {
			PlayerStats.isActive[urId] = true;
		} else if ( Integer.parseInt(skillData[roleRow][0]) == 9 ) {
			PlayerStats.isFinished[urId] = true;
		} else if ( Integer.parseInt(skillData[roleRow][0]) == 10 ) {
			PlayerStats.isLearned[urId] = true;
		}
	}

	/**
	 * Parses column 0 on every call. A non-numeric type throws NumberFormatException, as it
	 * already would have in parseRow.
	 */
	public static int getType( int data ) {
		return Integer.parseInt(skillData[data][0]);
	}

	public static int getBase( int data ) {
		return skillValues[data][0];
	}

	/**
	 * The current value is the parsed base plus the per-level step times (level - 1); e.g. base 20
	 * and step 5 at level 3 give 30. Type 6 returns its fixed number and other types return 0.
	 */
	public static int calcFirstStat( int data, int urId, int inUrIndex ) {
		int result = 0;
		switch ( getType(data) ) {
			case 1: {
				result = skillValues[data][1] + Integer.parseInt(skillData[data][8]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 2: {
				result = skillValues[data][1] + Integer.parseInt(skillData[data][6]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 4: {
				result = skillValues[data][1] + Integer.parseInt(skillData[data][6]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 6: {
				result = skillValues[data][0];
				break;
			}

		}
		return result;
	}

	/**
	 * Uses the same formula, with the step in column 9 for type 1 and column 7 for type 3; other
	 * types give 0.
	 */
	public static int calcSecondStat( int data, int urId, int inUrIndex ) {
		int result = 0;
		switch ( getType(data) ) {
			case 1: {
				result = skillValues[data][2] + Integer.parseInt(skillData[data][9]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 3: {
				result = skillValues[data][1] + Integer.parseInt(skillData[data][7]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}

		}
		return result;
	}

	/**
	 * Unlike the calc methods, this value does not grow with level.
	 */
	public static int getThirdBase( int data ) {
		int result = 0;
		if ( getType(data) == 1 ) {
			result = skillValues[data][3];
		} else if ( getType(data) == 3 ) {
			result = skillValues[data][2];
		}
		return result;
	}

	/**
	 * Type 5 returns its second parsed number unchanged; types 6 to 10 give 0.
	 */
	public static int calcThirdStat( int data, int urId, int inUrIndex ) {
		int result = 0;
		switch ( getType(data) ) {
			case 1: {
				result = skillValues[data][4] + Integer.parseInt(skillData[data][10]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 2: {
				result = skillValues[data][2] + Integer.parseInt(skillData[data][7]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 3: {
				result = skillValues[data][3] + Integer.parseInt(skillData[data][8]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 4: {
				result = skillValues[data][2] + Integer.parseInt(skillData[data][7]) * (Integer.parseInt(skillStates[urId][1].elementAt(inUrIndex).toString()) - 1);
				break;
			}
			case 5: {

				result = skillValues[data][1];
				break;
			}
		}
		return result;
	}

	/**
	 * inUrIndex is a position in the character's Vectors, mapped through the first Vector to a
	 * skill row.
	 */
	public static String getName( int urId, int inUrIndex ) {
		return skillData[Integer.parseInt(skillStates[urId][0].elementAt(inUrIndex).toString())][1];
	}

	public static String getLevel( int urId, int inUrIndex ) {
		return skillStates[urId][1].elementAt(inUrIndex).toString();
	}

	public static String getProgress( int urId, int inUrIndex ) {
		return skillStates[urId][2].elementAt(inUrIndex).toString();
	}

	/**
	 * Interleaves the text columns with current, level-scaled values in the order they were cut
	 * from the description; types outside 1 to 10 return null.
	 */
	public static String describe( int roleList, int urId, int inUrIndex ) {
		String DescribeStr = null;
		switch ( getType(roleList) ) {
			case 1: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).append(calcFirstStat(roleList, urId, inUrIndex)).append(skillData[roleList][4]).append(calcSecondStat(roleList, urId, inUrIndex)).append(skillData[roleList][5]).append(getThirdBase(roleList)).append(skillData[roleList][6]).append(calcThirdStat(roleList, urId, inUrIndex)).append(skillData[roleList][7]).toString();
				break;
			}
			case 2: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).append(calcFirstStat(roleList, urId, inUrIndex)).append(skillData[roleList][4]).append(calcThirdStat(roleList, urId, inUrIndex)).append(skillData[roleList][5]).toString();
				break;
			}
			case 3: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).append(calcSecondStat(roleList, urId, inUrIndex)).append(skillData[roleList][4]).append(getThirdBase(roleList)).append(skillData[roleList][5]).append(calcThirdStat(roleList, urId, inUrIndex)).append(skillData[roleList][6]).toString();
				break;
			}
			case 4: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).append(calcFirstStat(roleList, urId, inUrIndex)).append(skillData[roleList][4]).append(calcThirdStat(roleList, urId, inUrIndex)).append(skillData[roleList][5]).toString();
				break;
			}
			case 5: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).append(calcThirdStat(roleList, urId, inUrIndex)).append(skillData[roleList][4]).toString();
				break;
			}
			case 6: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(getBase(roleList)).append(skillData[roleList][3]).toString();
				break;
			}

			case 7:
			case 8:
			case 9:
			case 10: {
				DescribeStr = skillData[roleList][2];
				break;
			}
		}
		return DescribeStr;
	}

	/**
	 * Rebuilds the text from the raw parsed numbers only, with no level scaling. Types 1 to 5 end
	 * with an entry of suffixes or with SkillBook.nameText rather than the later text columns, and
	 * StringBuffer appends an unset suffix as "null". Types outside 1 to 10 return null.
	 */
	public static String describeBase( int roleList ) {
		String DescribeStr = null;
		switch ( getType(roleList) ) {
			case 1: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(skillData[roleList][3]).append(skillValues[roleList][1]).append(skillData[roleList][4]).append(skillValues[roleList][2]).append(skillData[roleList][5]).append(skillValues[roleList][3]).append(suffixes[0]).toString();
				break;
			}
			case 2: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(skillData[roleList][3]).append(skillValues[roleList][1]).append(suffixes[1]).toString();
				break;
			}
			case 3: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(skillData[roleList][3]).append(skillValues[roleList][1]).append(skillData[roleList][4]).append(skillValues[roleList][2]).append(suffixes[0]).toString();
				break;
			}
			case 4: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(skillData[roleList][3]).append(skillValues[roleList][1]).append("的").append(SkillBook.nameText).append(".").toString();
				break;
			}
			case 5: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(suffixes[2]).toString();
				break;
			}
			case 6: {
				DescribeStr = new StringBuffer().append(skillData[roleList][2]).append(skillValues[roleList][0]).append(skillData[roleList][3]).toString();
				break;
			}
			case 7:
			case 8:
			case 9:
			case 10: {
				DescribeStr = skillData[roleList][2];
				break;
			}
		}
		return DescribeStr;
	}
}
