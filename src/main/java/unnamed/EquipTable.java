package unnamed;

/**
 * Equipped item id per hero (GameConfig.labelTable order) and slot 0..5 (weapon, head, armour,
 * boots, accessory, magic item); -1 = empty. Stats of an item: stat ids in
 * ChapterData.items[id][5..], values in SkillBook.skillLevels[id][1..]; level needed in
 * SkillBook.skillLevels[id][0].
 */
public final class EquipTable {

	public static int[][] equipSlots;

	public static void reset(){
		equipSlots = new int[GameConfig.labelTable.length][6];
		for(int i = 0; i < equipSlots.length; i++){
			for(int j = 0; j < 6; j++){ equipSlots[i][j] = -1; }
		}
	}

	/**
	 * False (nothing changes) when the hero's level is below the item's. Otherwise the item leaves
	 * the bag, any item in the slot goes back to it, and the stats follow.
	 */
	public static boolean tryEquip(int hero, int slot, int item){
		if(PlayerStats.level[hero] < SkillBook.skillLevels[item][0]){
			return false;
		}
		clearSlot(hero, slot);
		SkillBook.removeFromList(SkillBook.typeTwoSkills, String.valueOf(item), false);
		equipSlots[hero][slot] = item;
		applyStats(hero, item, 1);
		return true;
	}

	public static void clearSlot(int hero, int slot){
		int item = equipSlots[hero][slot];
		if(item == -1){
			return;
		}
		applyStats(hero, item, -1);
		SkillBook.addSkill(String.valueOf(item));
		equipSlots[hero][slot] = -1;
	}

	// Stat ids follow SkillBook's labels: 0 HP, 1 MP, 2 attack, 3 defence, 4 hit, 5 dodge, 6 crit,
	// 7 counter, 8 combo, 9 strength, 10 speed, 11 vitality, 12 intellect, 13 wisdom.
	private static void applyStats(int hero, int item, int sign){
		for(int i = 0; i < ChapterData.items[item].length - 5; i++){
			int v = SkillBook.skillLevels[item][i + 1] * sign;
			switch(Integer.parseInt(ChapterData.items[item][i + 5])){
				case 0: if(sign > 0){ PlayerStats.addBaseHp(hero, v); }else{ PlayerStats.reduceBaseHp(hero, -v); } break;
				case 1: if(sign > 0){ PlayerStats.addBaseMp(hero, v); }else{ PlayerStats.reduceBaseMp(hero, -v); } break;
				case 2: PlayerStats.attackModifier[hero] += v; break;
				case 3: PlayerStats.defenseModifier[hero] += v; break;
				case 4: PlayerStats.hitRateBonus[hero] += v; break;
				case 5: PlayerStats.dodgeRateBonus[hero] += v; break;
				case 6: PlayerStats.critRateBonus[hero] += v; break;
				case 7: PlayerStats.critDamageBonus[hero] += v; break;
				case 8: PlayerStats.blockRateBonus[hero] += v; break;
				case 9: PlayerStats.strength[hero] += v; break;
				case 10: PlayerStats.constitution[hero] += v; break;
				case 11: PlayerStats.vitality[hero] += v; break;
				case 12: PlayerStats.intellect[hero] += v; break;
				case 13: PlayerStats.wisdom[hero] += v; break;
			}
		}
		if(PlayerStats.hp[hero] > PlayerStats.maxHp(hero)){ PlayerStats.hp[hero] = PlayerStats.maxHp(hero); }
		if(PlayerStats.mp[hero] > PlayerStats.maxMp(hero)){ PlayerStats.mp[hero] = PlayerStats.maxMp(hero); }
	}
}
