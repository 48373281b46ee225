/*
 * Tracks owned skills in three pairs of parallel Vectors: index 0 holds id strings and index 1
 * holds counts as strings. The list is chosen by the first column of the ChapterData.items row
 * that the id indexes. reset parses each row's third column into up to eight numbers in
 * skillLevels. The effect methods read the fourth column as an effect kind, use skillLevels slots
 * 0 and 1 as amounts, and apply them through PlayerStats. applySkillEffect and the hasType methods
 * consume one count of a skill.
 */
package unnamed;

import java.util.Vector;

public final class SkillBook {

	/**
	 * Each array has length 2; ids at [0] and counts at [1] must stay at matching indexes.
	 */
	public static Vector[] typeOneSkills, typeTwoSkills, typeThreeSkills;
	public static String nameText, infoText, effectText, rankText, statText, hintText, descText, costText, rewardText, menuText, helpText, titleText, footerText, promptText;
	/**
	 * One row of eight slots per items row; 0 marks an empty slot, so a parsed value of 0 cannot
	 * be told apart from empty.
	 */
	public static int [][] skillLevels;

	/**
	 * This rebuilds every list empty and reparses the level values for each ItemTable row. It must
	 * run after ChapterData.items is filled, because the level table is sized from it.
	 */
	public static void reset(){
		if(typeOneSkills!=null){typeOneSkills[0] = null; typeOneSkills[1] = null; typeOneSkills = null;}
		if(typeTwoSkills!=null){typeTwoSkills[0] = null; typeTwoSkills[1] = null; typeTwoSkills = null;}
		if(typeThreeSkills!=null){typeThreeSkills[0] = null; typeThreeSkills[1] = null; typeThreeSkills = null;}
		if(skillLevels!=null){for(int i = 0; i < skillLevels.length; i++){skillLevels[i] = null;} skillLevels = null;}

		typeOneSkills = new Vector[2];
		typeTwoSkills = new Vector[2];
		typeThreeSkills = new Vector[2];
		typeOneSkills[0] = new Vector();
		typeOneSkills[1] = new Vector();
		typeTwoSkills[0] = new Vector();
		typeTwoSkills[1] = new Vector();
		typeThreeSkills[0] = new Vector();
		typeThreeSkills[1] = new Vector();

		// New rows start zeroed, which parseLevels relies on to find its next free slot.
		skillLevels = new int[ChapterData.items.length][8];
		for(int i = 0; i < ChapterData.items.length; i++){
			parseLevels(i,ChapterData.items);
		}
	}

	public static int getLevel(int pos){
		int lo = 0;
		// Returns the last value before the first empty slot, or slot 7 when all eight are filled:
		// {5,10,15,0,...} gives 15. This needs slot 0 to be nonzero.
		if(skillLevels[pos][skillLevels[pos].length-1] == 0){
			for(int i = 0; i < skillLevels[pos].length; i++){
				if(skillLevels[pos][i] == 0){
					lo = skillLevels[pos][i-1];
					break;
				}
			}
		}else{
			lo = skillLevels[pos][skillLevels[pos].length-1];
		}
		return lo;
	}

	// Stores each run of digits found in the row's third column as a level value.
	private static void parseLevels(int pos, String[][] skl){
		char [] num = new char[10];
		int [] plc;
		int cnt = 0;
		boolean hasmore = false, more2 = false;
		cnt = 0;
		num[cnt] = '0'; cnt++;
		num[cnt] = '1'; cnt++;
		num[cnt] = '2'; cnt++;
		num[cnt] = '3'; cnt++;
		num[cnt] = '4'; cnt++;
		num[cnt] = '5'; cnt++;
		num[cnt] = '6'; cnt++;
		num[cnt] = '7'; cnt++;
		num[cnt] = '8'; cnt++;
		num[cnt] = '9'; cnt++;
		StringBuffer lv = new StringBuffer();
		Vector lis = new Vector();
		lis.addElement("0");
		// more2 marks a digit at i and hasmore a digit at i+1; a run ends at a digit that is
		// followed by a non-digit or by the end of the text. Example: "HP+30/MP+15" stores 30 and
		// then 15.
		for(int i = 0; i < skl[pos][2].length(); i++){
			hasmore = false;
			more2 = false;
			for(int j = 0; j < num.length; j++){
				if(skl[pos][2].charAt(i) == num[j]){
					more2 = true;
					lv.append(skl[pos][2].charAt(i));
				}
				if(i != skl[pos][2].length()-1){
					if(skl[pos][2].charAt(i+1) == num[j]){
						hasmore = true;
					}
				}
			}
			if((hasmore == false) && (more2 == true)){
				lis.addElement(new StringBuffer().append(i+1).toString());
				// Writes to the first empty slot, and setting j to the last index ends the loop. A
				// run parsed as 0 leaves its slot looking free, and runs beyond eight filled slots
				// are dropped.
				for(int j = 0; j < skillLevels[pos].length; j++){
					if(skillLevels[pos][j] == 0){
						skillLevels[pos][j] = Integer.parseInt(lv.toString());
						j = skillLevels[pos].length-1;
					}
				}
				lv.delete(0,lv.length());
			}
		}
		// The boundaries are 0, each run end, and the text length. For "HP+30/MP+15" they are 0,
		// 5, 11, 11, which slices the text into the pieces "HP+30", "/MP+15" and two empty
		// strings.
		lis.addElement(new StringBuffer().append(skl[pos][2].length()).toString());
		plc = new int[lis.size()];
		for(int i = 0; i < plc.length; i++){
			plc[i] = Integer.parseInt(lis.elementAt(i).toString());
		}
		lis = new Vector();
		for(int i = 0; i < plc.length; i++){
			StringBuffer st = new StringBuffer();
			if(i != plc.length-1){
				for(int j = plc[i]; j < plc[i+1]; j++){
					st.append(skl[pos][2].charAt(j));
				}
			}
			lis.addElement(st.toString());
		}
	}

	/**
	 * id is a decimal row index into ChapterData.items, and its column 0 value of 1, 2 or 3 picks
	 * the list; any other value adds nothing.
	 */
	public static void addSkill(String id){
		if(Integer.parseInt(ChapterData.items[Integer.parseInt(id)][0]) == 1){
			addToList(typeOneSkills,id);
		}else if(Integer.parseInt(ChapterData.items[Integer.parseInt(id)][0]) == 2){
			addToList(typeTwoSkills,id);
		}else if(Integer.parseInt(ChapterData.items[Integer.parseInt(id)][0]) == 3){
			addToList(typeThreeSkills,id);
		}
	}

	private static void addToList(Vector[] v, String tx){
		boolean has = false;
		int oldpos = 0, newamnt;
		// Linear search for the id; setting i to the last index stops the search after the first
		// match.
		for(int i = 0; i < v[0].size(); i++){
			if(v[0].elementAt(i).toString().equals(tx)){
				has = true;
				oldpos = i;
				i = v[0].size()-1;
			}
		}
		if(has == true){
			int oldamnt = Integer.parseInt(v[1].elementAt(oldpos).toString());
			newamnt = oldamnt + 1;
			v[1].setElementAt(new StringBuffer().append(newamnt).toString(),oldpos);
		}else{
			v[0].addElement(tx);
			v[1].addElement("1");
		}
	}

	/**
	 * With one set, the whole entry goes regardless of count; otherwise the count drops by 1 and
	 * the entry is removed at 1 or below. Only the first match is touched, and an absent id
	 * changes nothing.
	 */
	public static void removeFromList(Vector[] v, String tx, boolean one){
		for(int i = 0; i < v[0].size(); i++){
			if(v[0].elementAt(i).toString().equals(tx)){
				if((Integer.parseInt(v[1].elementAt(i).toString()) <= 1) || (one)){
					v[0].removeElementAt(i);
					v[1].removeElementAt(i);
				}else{
					int oldamnt = Integer.parseInt(v[1].elementAt(i).toString());
					int newamnt = oldamnt - 1;
					v[1].setElementAt(new StringBuffer().append(newamnt).toString(),i);
				}
				i = v[0].size();
			}
		}
	}

	/**
	 * Kind 0 adds slot 0 to bonusTotal, kinds 1 to 3 add flat hp or mp, and kinds 4 to 6 add
	 * percents; kinds 3 and 6 use slot 0 for hp and slot 1 for mp. Any kind, including an unlisted
	 * one, then consumes one count from the type-one list.
	 */
	public static void applySkillEffect(int hero, int skill){
		switch(Integer.parseInt(ChapterData.items[skill][3])){
			case 0:							PlayerStats.bonusTotal[hero] += skillLevels[skill][0]; break;
			case 1:							PlayerStats.addHp(hero,skillLevels[skill][0]); break;
			case 2:							PlayerStats.addMp(hero,skillLevels[skill][0]); break;
			case 3:							PlayerStats.addHp(hero,skillLevels[skill][0]); PlayerStats.addMp(hero,skillLevels[skill][1]); break;
			case 4:							PlayerStats.addHpPercent(hero,skillLevels[skill][0]); break;
			case 5:							PlayerStats.addMpPercent(hero,skillLevels[skill][0]); break;
			case 6:							PlayerStats.addHpPercent(hero,skillLevels[skill][0]); PlayerStats.addMpPercent(hero,skillLevels[skill][1]); break;
		}
		removeFromList(SkillBook.typeOneSkills, new StringBuffer().append(skill).toString(),false);

	}

	/**
	 * Folds the flat and percent variants into 1 for hp, 2 for mp and 3 for both; any other kind
	 * gives 0.
	 */
	public static int getEffectType(int ski){
		int lo = 0;
		switch(Integer.parseInt(ChapterData.items[ski][3])){
			case 1: lo = 1; break;
			case 4: lo = 1; break;
			case 2:	lo = 2; break;
			case 5: lo = 2; break;
			case 3: lo = 3; break;
			case 6:	lo = 3; break;
		}
		return lo;
	}

	/**
	 * Percent kinds are converted with the hero's current max: maxHp 200 and slot 0 of 25 give 50.
	 * Kinds 3 and 6 report only the hp part from slot 0.
	 */
	public static int getEffectAmount(int hero, int ski){
		int lo = 0;
		switch(Integer.parseInt(ChapterData.items[ski][3])){
			case 1: lo = skillLevels[ski][0]; break;
			case 4: lo = PlayerStats.maxHp(hero) * skillLevels[ski][0]/100; break;
			case 2:	lo = skillLevels[ski][0]; break;
			case 5: lo = PlayerStats.maxMp(hero) * skillLevels[ski][0]/100; break;
			case 3: lo = skillLevels[ski][0]; break;
			case 6: lo = PlayerStats.maxHp(hero) * skillLevels[ski][0]/100; break;
		}
		return lo;
	}

	/**
	 * True only for rows with exactly five columns.
	 */
	public static boolean hasExtraData(int i){
		boolean lo = false;
		if(ChapterData.items[i].length == 5){
			lo = true;
		}
		return lo;
	}

	/**
	 * Ids are compared as ints, so "07" matches 7. pos keeps the last match, and when weAreUsingIt
	 * is set one count of that entry is consumed.
	 */
	public static boolean hasTypeOneSkill(int skilli, boolean weAreUsingIt){
		boolean hasit = false;
		int pos = -1;
		for(int i = 0; i < typeOneSkills[0].size(); i++){
			if(Integer.parseInt(typeOneSkills[0].elementAt(i).toString()) == skilli){
				hasit = true;
				pos = i;
			}
		}
		if((pos != -1) && (weAreUsingIt)){
			SkillBook.removeFromList(SkillBook.typeOneSkills, SkillBook.typeOneSkills[0].elementAt(pos).toString(), false);
		}
		return hasit;
	}

	public static boolean hasTypeThreeSkill(int skilli, boolean weAreUsingIt){
		boolean hasit = false;
		int pos = -1;
		for(int i = 0; i < typeThreeSkills[0].size(); i++){
			if(Integer.parseInt(typeThreeSkills[0].elementAt(i).toString()) == skilli){
				hasit = true;
				pos = i;
			}
		}
		if((pos != -1) && (weAreUsingIt)){
			SkillBook.removeFromList(SkillBook.typeThreeSkills, SkillBook.typeThreeSkills[0].elementAt(pos).toString(), false);
		}
		return hasit;
	}

}
