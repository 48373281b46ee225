/*
 * Holds per-character stats in parallel static arrays that share one position index, all sized
 * from GameConfig.labelTable.length by reset. reset must run before setup, which writes the base
 * values and then fills current hp and mp from the derived maxima. The derived values (maxHp,
 * maxMp, attackPower, defensePower and the total rates) are computed on each call from base,
 * attribute, percent-bonus and flat-modifier arrays rather than stored. gainExp adds experience
 * under a level cap and calls levelUp, which raises attributes and bases and refills hp and mp.
 */
package unnamed;

public final class PlayerStats {

	/**
	 * Read only by gainExp: levelCap applies when GameConfig.flagC is set and baby is false,
	 * maxLevelCap in every other case.
	 */
	public static int levelCap, maxLevelCap;
	/**
	 * Set only by setCurrentIndex and zeroed by reset; no method here reads it.
	 */
	public static int currentIndex;
	public static int [] level, exp, expNeeded, hp, baseHp, mp, baseMp;
	public static int [] baseAttack, baseDefense;
	public static int [] strength, constitution, vitality, intellect, wisdom;
	public static int [] hitRate, dodgeRate, critRate, critDamage, blockRate;
	public static int [] bonusTotal, attackModifier, defenseModifier;
	public static int [] hpPercentBonus, mpPercentBonus, attackPercentBonus, defensePercentBonus, hitRateBonus, dodgeRateBonus, critRateBonus, critDamageBonus, blockRateBonus;
	public static boolean [] isUnlocked, isActive, isFinished, isLearned;

	public static void reset(){
		currentIndex = 0;
		if(level != null) { level = null; }
		if(exp != null) { exp = null; }
		if(expNeeded != null) { expNeeded = null; }
		if(hp != null) { hp = null; }
		if(baseHp != null) { baseHp = null; }
		if(mp != null) { mp = null; }
		if(baseMp != null) { baseMp = null; }
		// Every array is replaced, so after reset all positions read 0 or false and any position
		// at or past labelTable's length throws.
		level = new int[GameConfig.labelTable.length];
		exp = new int[GameConfig.labelTable.length];
		expNeeded = new int[GameConfig.labelTable.length];
		hp = new int[GameConfig.labelTable.length];
		baseHp = new int[GameConfig.labelTable.length];
		mp = new int[GameConfig.labelTable.length];
		baseMp = new int[GameConfig.labelTable.length];

		if(baseAttack != null) { baseAttack = null; }
		if(baseDefense != null) { baseDefense = null; }
		if(strength != null) { strength = null; }
		if(constitution != null) { constitution = null; }
		if(vitality != null) { vitality = null; }
		if(intellect != null) { intellect = null; }
		if(wisdom != null) { wisdom = null; }
		if(hitRate != null) { hitRate = null; }
		if(dodgeRate != null) { dodgeRate = null; }
		if(critRate != null) { critRate = null; }
		if(critDamage != null) { critDamage = null; }
		if(blockRate != null) { blockRate = null; }
		if(bonusTotal != null) { bonusTotal = null; }
		baseAttack = new int[GameConfig.labelTable.length];
		baseDefense = new int[GameConfig.labelTable.length];
		strength = new int[GameConfig.labelTable.length];
		constitution = new int[GameConfig.labelTable.length];
		vitality = new int[GameConfig.labelTable.length];
		intellect = new int[GameConfig.labelTable.length];
		wisdom = new int[GameConfig.labelTable.length];
		hitRate = new int[GameConfig.labelTable.length];
		dodgeRate = new int[GameConfig.labelTable.length];
		critRate = new int[GameConfig.labelTable.length];
		critDamage = new int[GameConfig.labelTable.length];
		blockRate = new int[GameConfig.labelTable.length];
		bonusTotal = new int[GameConfig.labelTable.length];

		if(attackModifier != null) { attackModifier = null; }
		if(defenseModifier != null) { defenseModifier = null; }
		attackModifier = new int[GameConfig.labelTable.length];
		defenseModifier = new int[GameConfig.labelTable.length];

		if(hpPercentBonus != null) { hpPercentBonus = null; }
		if(mpPercentBonus != null) { mpPercentBonus = null; }
		if(attackPercentBonus != null) { attackPercentBonus = null; }
		if(defensePercentBonus != null) { defensePercentBonus = null; }
		if(hitRateBonus != null) { hitRateBonus = null; }
		if(dodgeRateBonus != null) { dodgeRateBonus = null; }
		if(critRateBonus != null) { critRateBonus = null; }
		if(critDamageBonus != null) { critDamageBonus = null; }
		if(blockRateBonus != null) { blockRateBonus = null; }
		hpPercentBonus = new int[GameConfig.labelTable.length];
		mpPercentBonus = new int[GameConfig.labelTable.length];
		attackPercentBonus = new int[GameConfig.labelTable.length];
		defensePercentBonus = new int[GameConfig.labelTable.length];
		hitRateBonus = new int[GameConfig.labelTable.length];
		dodgeRateBonus = new int[GameConfig.labelTable.length];
		critRateBonus = new int[GameConfig.labelTable.length];
		critDamageBonus = new int[GameConfig.labelTable.length];
		blockRateBonus = new int[GameConfig.labelTable.length];

		if(isUnlocked != null) { isUnlocked = null; }
		if(isActive != null) { isActive = null; }
		if(isFinished != null) { isFinished = null; }
		if(isLearned != null) { isLearned = null; }
		isUnlocked = new boolean[GameConfig.labelTable.length];
		isActive = new boolean[GameConfig.labelTable.length];
		isFinished = new boolean[GameConfig.labelTable.length];
		isLearned = new boolean[GameConfig.labelTable.length];
	}

	/**
	 * The exp argument becomes expNeeded while earned exp starts at 0. The percent bonus and
	 * modifier arrays are left unchanged, so maxHp and maxMp here use whatever bonuses the
	 * position already holds.
	 */
	public static void setup(int pos, int lev, int exp, int atk, int def, int hp, int mp, int str, int con, int vit, int inte, int wis, int hit, int dodge, int crit, int critdmg, int block, int items){
		level[pos] = lev;
		// Qualified because the parameters exp, hp and mp shadow the fields of the same names.
		PlayerStats.exp[pos] = 0;
		expNeeded[pos] = exp;
		baseAttack[pos] = atk;
		baseDefense[pos] = def;
		baseHp[pos] = hp;
		baseMp[pos] = mp;
		strength[pos] = str;
		constitution[pos] = con;
		vitality[pos] = vit;
		intellect[pos] = inte;
		wisdom[pos] = wis;
		hitRate[pos] = hit;
		dodgeRate[pos] = dodge;
		critRate[pos] = crit;
		critDamage[pos] = critdmg;
		blockRate[pos] = block;
		bonusTotal[pos] = items;

		// Must come after baseHp, wisdom, baseMp and intellect are stored, since maxHp and maxMp
		// read them.
		PlayerStats.hp[pos] = maxHp(pos);
		PlayerStats.mp[pos] = maxMp(pos);

	}

	public static void setCurrentIndex(int pos){
		currentIndex = pos;
	}
	
	/**
	 * Clamps only at the top, so a negative amount can leave hp below zero.
	 */
	public static void addHp(int pos, int many){
		hp[pos] += many;
		if(hp[pos] > maxHp(pos)){hp[pos] = maxHp(pos);}
	}

	public static void addHpPercent(int pos, int many){
		// Percent of the current max, truncated: maxHp 99 and 10 gives 990/100 = 9 added.
		hp[pos] += maxHp(pos) * many/100;
		if(hp[pos] > maxHp(pos)){hp[pos] = maxHp(pos);}
	}

	public static void addMp(int pos, int many){
		mp[pos] += many;
		if(mp[pos] > maxMp(pos)){mp[pos] = maxMp(pos);}
	}

	public static void addMpPercent(int pos, int many){
		mp[pos] += maxMp(pos) * many/100;
		if(mp[pos] > maxMp(pos)){mp[pos] = maxMp(pos);}
	}

	/**
	 * Current hp is not raised here; reduceBaseHp clamps current hp down to the new, lower max.
	 */
	public static void addBaseHp(int pos, int many){
		baseHp[pos] += many;
	}

	public static void reduceBaseHp(int pos, int many){
		baseHp[pos] -= many;
		if(hp[pos] > maxHp(pos)){hp[pos] = maxHp(pos);}
	}

	public static void addBaseMp(int pos, int many){
		baseMp[pos] += many;
	}

	public static void reduceBaseMp(int pos, int many){
		baseMp[pos] -= many;
		if(mp[pos] > maxMp(pos)){mp[pos] = maxMp(pos);}
	}

	/**
	 * base plus wisdom times 4, then the percent on top: baseHp 100, wisdom 5 gives 120; with
	 * hpPercentBonus 25 it is 120 + 120*25/100 = 150. The zero branch gives the same value as the
	 * general formula.
	 */
	public static int maxHp (int pos){
		if(hpPercentBonus[pos] != 0){
			return (baseHp[pos]+(wisdom[pos]*4)) + ((baseHp[pos]+(wisdom[pos]*4)) * hpPercentBonus[pos]/100);
		}else{
			return baseHp[pos]+(wisdom[pos]*4);
		}
	}

	/**
	 * base plus intellect times 3: baseMp 50, intellect 10 gives 80; with mpPercentBonus 10 it is
	 * 80 + 8 = 88.
	 */
	public static int maxMp (int pos){
		if(mpPercentBonus[pos] != 0){
			return (baseMp[pos]+(intellect[pos]*3)) + ((baseMp[pos]+(intellect[pos]*3)) * mpPercentBonus[pos]/100);
		}else{
			return baseMp[pos]+(intellect[pos]*3);
		}
	}

	/**
	 * attackModifier is added after the percent, so the percent does not scale it. Example:
	 * baseAttack 20, strength 7 gives 20 + 3 = 23; 50 percent gives 23 + 11 = 34. strength >> 1
	 * rounds toward negative infinity, while defensePower's vitality / 2 truncates toward zero;
	 * they differ only for negative values.
	 */
	public static int attackPower (int pos){
		if(attackPercentBonus[pos] != 0){
			return (baseAttack[pos]+(strength[pos] >> 1)) + ((baseAttack[pos]+(strength[pos] >> 1)) * attackPercentBonus[pos]/100) + attackModifier[pos];
		}else{
			return baseAttack[pos]+(strength[pos] >> 1) + attackModifier[pos];
		}
	}

	public static int defensePower (int pos){
		if(defensePercentBonus[pos] != 0){
			return (baseDefense[pos]+(vitality[pos] / 2) )+ ((baseDefense[pos]+(vitality[pos] / 2)) * defensePercentBonus[pos]/100) + defenseModifier[pos];
		}else{
			return baseDefense[pos]+(vitality[pos] / 2) + defenseModifier[pos];
		}
	}

	/**
	 * The rate totals are plain sums of base and bonus, with no percent scaling.
	 */
	public static int totalHitRate (int pos){
		return hitRate[pos]+hitRateBonus[pos];
	}

	public static int totalDodgeRate (int pos){
		return dodgeRate[pos]+dodgeRateBonus[pos];
	}

	public static int totalCritRate (int pos){
		return critRate[pos]+critRateBonus[pos];
	}

	public static int totalCritDamage (int pos){
		return critDamage[pos]+critDamageBonus[pos];
	}

	public static int totalBlockRate (int pos){
		return blockRate[pos]+blockRateBonus[pos];
	}

	public static int getLevel (int pos){
		return level[pos];
	}

	// Returns 0 when the level cap is reached, 1 on level up, 2 otherwise.
	public static int gainExp (int pos, int many, boolean baby){
		// 2 is the default result; it becomes 0 when the chosen cap is reached, and no exp is
		// added then. The threshold check below still runs, so if stored exp already reaches
		// expNeeded the result is 1 even at the cap.
		int leve = 2;
		if(GameConfig.flagC) {
			if((baby)){
				if(level[pos] >= maxLevelCap) {
					leve = 0;
				}else {
					exp[pos] += many;
				}
			} else {
				if(level[pos] >= levelCap) {
					leve = 0;
				}else {
					exp[pos] += many;
				}
			}
		} else {
			if(level[pos] >= maxLevelCap) {
				leve = 0;
			}else {
				exp[pos] += many;
			}
		}
		// At most one level per call, and levelUp sets exp to 0, so overflow is dropped: exp 90,
		// expNeeded 100, gain 50 levels up once and the extra 40 is lost.
		if(exp[pos] >= expNeeded[pos]) {
			leve = 1;
			levelUp(pos);
		}
		return leve;

	}

	/**
	 * The order matters: expNeeded grows by the old level times 30, then level rises, and hp and
	 * mp bases grow by the new level. Example: level 3 with expNeeded 100 becomes level 4 with
	 * expNeeded 190, baseHp +16 and baseMp +12. Attack grows by a truncated thirtieth and defense
	 * by a fortieth, so below 30 and 40 they do not grow. hp and mp are refilled last, after
	 * wisdom and intellect are raised.
	 */
	public static void levelUp (int pos){
		strength[pos]++;
		constitution[pos] += 2;
		vitality[pos] += 2;
		intellect[pos]++;
		wisdom[pos]++;
		expNeeded[pos] += level[pos]*30;
		level[pos]++;
		exp[pos] = 0;
		baseHp[pos] += level[pos]*(4);
		baseMp[pos] += level[pos]*(3);
		baseAttack[pos] += baseAttack[pos]/30;
		baseDefense[pos] += baseDefense[pos]/40;
		hp[pos] = maxHp(pos);
		mp[pos] = maxMp(pos);
	}

}
