/*
 * Builds the enemy entries and combat stats for one spawn. loadWaves adds entries through
 * SpawnBase.addWave. When battle.useBossTargets is set it consults only the boss table; otherwise
 * it runs every regular table. The regular tables have disjoint waveId sets, so at most one entry
 * is added, and unmatched ids add none. initStats derives stats from level and
 * StoryProgress.value, lets setStatsByLevel override them, and then sets the rewards; dropsItem is
 * written both by some boss entries and by initStats.
 */
package unnamed;

/**
 * Per-wave stats and enemy entries, driven by waveId, level, StoryProgress.value and the battle's fixed-wave flag (useBossTargets).
 */
public final class WaveConfig extends SpawnBase {
	/**
	 * Arguments go straight to SpawnBase; entries and stats are filled by loadWaves and initStats.
	 */
	public WaveConfig(BaseScreen state, int waveId, int x, int y) {
		super(state, waveId, x, y);
	}

	/**
	 * Keyed on StoryProgress.value, not on level. Called near the end of initStats, so a matching
	 * case replaces the tier values, including the per-level bonus. Unlisted values leave stats
	 * unchanged.
	 */
	private void setStatsByLevel() {
		// Fixed-number cases such as 54, 152, 154 and 202 give the same stats at every level,
		// while level-based cases scale, so case 96 at level 30 gives attack 540 and hit points
		// 6600. Cases that do not mention defense or dodgeRate keep the values initStats set.
		switch(StoryProgress.value) {
		case 26:
			this.attack = 80;
			this.hitPoints = 200;
			break;
		case 52:
			// At level 20 this gives attack 370 and hit points 3600, with defense and dodge
			// cleared.
			this.attack = this.level * 10 + 170;
			this.hitPoints = this.level * 180;
			this.defense = 0;
			this.dodgeRate = 0;
			break;
		case 54:
			this.attack = 600;
			this.hitPoints = 10000;
			break;
		case 60:
			// dodgeRate 0 here overrides the 15 that initStats gives from level 10 upward.
			this.attack = 380;
			this.hitPoints = 3500;
			this.defense = 30;
			this.dodgeRate = 0;
			break;
		case 62:
			this.attack = 420;
			this.hitPoints = 6000;
			this.defense = 40;
			this.dodgeRate = 0;
			break;
		case 86:
			this.attack = 400;
			this.hitPoints = 4000;
			this.defense = 20;
			this.dodgeRate = 0;
			break;
		case 96:
			this.attack = this.level * 18;
			this.hitPoints = this.level * 220;
			break;
		case 104:
			this.attack = 400;
			this.hitPoints = 1500;
			break;
		case 110:
			this.attack = this.level * 19;
			this.hitPoints = this.level * 280;
			this.defense = 35;
			break;
		case 126:
			this.attack = this.level * 15;
			this.hitPoints = this.level * 150;
			break;
		case 130:
			this.attack = this.level * 35;
			this.hitPoints = this.level * 550;
			break;
		case 138:
			this.attack = this.level * 23;
			this.hitPoints = this.level * 200;
			break;
		case 142:
			this.attack = this.level * 45;
			this.hitPoints = this.level * 600;
			break;
		case 148:
			this.attack = this.level * 28;
			this.hitPoints = this.level * 200;
			break;
		case 152:
			this.attack = 2000;
			this.hitPoints = 50000;
			break;
		case 154:
			this.attack = 2500;
			this.hitPoints = 80000;
			break;
		case 164:
			this.attack = this.level * 28;
			this.hitPoints = this.level * 250;
			break;
		case 174:
			this.attack = this.level * 25;
			this.hitPoints = this.level * 250;
			break;
		case 184:
			this.attack = this.level * 70;
			this.hitPoints = this.level * 2000;
			break;
		case 194:
			this.attack = this.level * 31;
			this.hitPoints = this.level * 350;
			break;
		case 198:
			this.attack = this.level * 45;
			this.hitPoints = this.level * 500;
			break;
		case 202:
			this.attack = 20000;
			this.hitPoints = 9999999;
			break;
		case 208:
			this.attack = this.level * 100;
			this.hitPoints = this.level * 3000;
			break;
		case 212:
			this.attack = this.level * 110;
			this.hitPoints = this.level * 3500;
			break;
		case 222:
			this.attack = this.level * 200;
			this.hitPoints = this.level * 3000;
			// Keeps two thirds, rounded up by integer division. At level 30, attack 6000 becomes 4000
			// and hit points 90000 becomes 60000.
			this.attack -= this.attack / 3;
			this.hitPoints -= this.hitPoints / 3;
			break;
		case 230:
			this.attack = this.level * 100;
			this.hitPoints = this.level * 2000;
			break;
		case 232:
			this.attack = this.level * 90;
			this.hitPoints = this.level * 2500;
			// At level 30, attack 2700 keeps 1800 and hit points 75000 keep 50000.
			this.attack -= this.attack / 3;
			this.hitPoints -= this.hitPoints / 3;
			break;
		case 236:
			this.attack = this.level * 80;
			this.hitPoints = this.level * 2000;
			// At level 40, attack 3200 loses 1066 to leave 2134, and hit points 80000 leave 53334.
			this.attack -= this.attack / 3;
			this.hitPoints -= this.hitPoints / 3;
			break;
		case 244:
		// Values 244 and 246 share one branch; as the last case it needs no break.
		case 246:
			this.attack = this.level * 100;
			this.hitPoints = this.level * 3500;
			this.attack -= this.attack / 3;
			this.hitPoints -= this.hitPoints / 3;
		}
	}

	private void addEarlyWave() {
		// Handles waveIds 1 to 5; every other id leaves the entries unchanged.
		switch(this.waveId) {
		case 1:
			this.addWave("1", "Kẻ trộm mộ", 2, null, true);
			break;
		case 2:
			this.addWave("21", "Hồn ma Kim binh", 1, null, false);
			break;
		case 3:
			this.addWave("23", "Vệ binh đào ngũ", 7, null, false);
			break;
		case 4:
			this.addWave("1", "Tên cướp hung hãn", 5, null, true);
			break;
		case 5:
			this.addWave("2", "Côn đồ chặn đường", 3, new int[]{5}, true);
		}
	}

	private void addSoldierWave() {
		// Covers 6, 7, 9 and 10; waveId 8 matches no regular table.
		switch(this.waveId) {
		case 6:
			this.addWave("23", "Lính giáo binh", 13, null, false);
			break;
		case 7:
			this.addWave("11", "Lính đao binh", 12, null, true);
			break;
		case 9:
			this.addWave("12", "Lính khiên vệ", 15, new int[]{6}, true);
			break;
		case 10:
			this.addWave("1", "Cướp", 10, new int[]{5}, true);
		}
	}

	private void addPrisonerWave() {
		switch(this.waveId) {
		case 11:
			this.addWave("23", "Ngục tốt thương vệ", 21, null, false);
			break;
		case 12:
			this.addWave("11", "Ngục tốt đao vệ", 22, new int[]{7}, true);
			break;
		case 13:
			this.addWave("12", "Cai ngục", 23, null, true);
			break;
		case 14:
			// new int[1] passes a one-element array holding 0, not null.
			this.addWave("10", "Vệ binh thiết giáp", 24, new int[1], true);
		}
	}

	private void addSpearWave() {
		switch(this.waveId) {
		case 15:
			this.addWave("23", "Binh lính hỏa thương", 25, null, false);
			break;
		case 16:
			this.addWave("11", "Binh đao dài", 26, new int[]{7}, true);
			break;
		case 17:
			this.addWave("12", "Binh đao khiên", 27, null, true);
			break;
		case 18:
			this.addWave("5", "Đội trưởng Đại Đao", 28, new int[]{9}, true);
			break;
		case 19:
			this.addWave("24", "Lính Hỏa Mai", 29, new int[]{8}, false);
		}
	}

	private void addSwordWave() {
		switch(this.waveId) {
		case 20:
			this.addWave("1", "Đại Đao Hãn Phỉ", 30, null, true);
			break;
		case 21:
			this.addWave("23", "Đội Trưởng Thiết Súng", 31, new int[]{10}, false);
			break;
		case 22:
			this.addWave("2", "Côn Đồ Song Đao", 33, null, true);
			break;
		case 23:
			this.addWave("7", "Tinh Anh Bạch Liên", 35, new int[]{12}, true);
			break;
		case 24:
			this.addWave("9", "Đao Khách Mặt Nạ", 37, null, true);
		}
	}

	private void addCommanderWave() {
		switch(this.waveId) {
		case 25:
			this.addWave("11", "Đội Trưởng Trường Đao", 40, new int[]{11}, true);
			break;
		case 26:
			this.addWave("23", "Đội Trưởng Thiết Súng", 42, null, false);
			break;
		case 27:
			this.addWave("12", "Đội Trưởng Đao Khiên", 44, null, true);
			break;
		case 28:
			this.addWave("24", "Đội Trưởng Hỏa Pháo", 46, new int[]{8}, false);
			break;
		case 29:
			this.addWave("13", "Tướng Quân Minh Triều", 48, new int[]{1}, true);
		}
	}

	private void addGeneralWave() {
		// Handles ids 30, 32, 33 and 34, with no case for 31; for 30 and 34 the array argument is
		// passed only once StoryProgress.value reaches 203.
		switch(this.waveId) {
		case 30:
			if(StoryProgress.value < 203) {
				this.addWave("4", "Lão Tướng", 51, null, true);
			} else {
				this.addWave("4", "Lão Tướng", 51, new int[]{3}, true);
			}
			break;
		case 32:
			this.addWave("6", "Tiên Phong Đại Tướng", 55, null, true);
			break;
		case 33:
			this.addWave("5", "Thống Soái Đại Đao", 57, null, true);
			break;
		case 34:
			if(StoryProgress.value < 203) {
				this.addWave("14", "Võ Tướng Song Đao", 58, null, true);
			} else {
				this.addWave("14", "Võ Tướng Song Đao", 58, new int[]{11}, true);
			}
		}
	}

	private void addBossWave() {
		// Used only when battle.useBossTargets is set, so ids 5 and 9 here give different entries
		// from the regular tables. Some ids also set dropsItem: true for 67, 70, 71, 73 and 75,
		// and false for 79, 81, 83, 84 and 85. The rest leave dropsItem as it was.
		switch(this.waveId) {
		case 5:
			this.addWave("12", "Binh sĩ", 50, null, true);
			break;
		case 9:
			this.addWave("12", "Đóa Nhan Nhân", 35, new int[]{9}, true);
			break;
		case 35:
			this.addWave("1", "Sơn Tặc", 1, null, true);
			break;
		case 36:
			this.addWave("1", "Đầu Lĩnh Sơn Tặc", 2, new int[]{5}, true);
			break;
		case 37:
			this.addWave("1", "Giáo đồ Bạch Liên", 4, null, true);
			break;
		case 38:
			this.addWave("7", "Lệ Thiên Thanh", 40, null, true);
			break;
		case 39:
			this.addWave("9", "Hắc y nhân", 5, null, true);
			break;
		case 40:
			this.addWave("1", "Giáo đồ Bạch Liên", 30, null, true);
			break;
		case 41:
			this.addWave("2", "Cừu Lương", 10, null, true);
			break;
		case 42:
			this.addWave("9", "Kẻ bịt mặt", 20, new int[]{13}, true);
			break;
		case 43:
			this.addWave("1", "Giáo đồ Bạch Liên", 5, null, true);
			break;
		case 45:
			this.addWave("17", "Chu Cao Toại", 22, null, true);
			break;
		case 46:
			this.addWave("23", "Lính Hỏa Thương", 20, new int[]{10}, false);
			break;
		case 47:
			this.addWave("11", "Vệ binh", 20, new int[]{7}, true);
			break;
		case 48:
			this.addWave("12", "Đao Khiên Binh", 35, new int[]{9}, true);
			break;
		case 50:
			this.addWave("10", "Chiến Binh Ác Mộng", 50, new int[]{29}, true);
			break;
		case 51:
			this.addWave("11", "Đóa Nhan Mai", 30, new int[]{7}, true);
			break;
		case 52:
			this.addWave("12", "Đóa Nhan Nhân", 35, new int[]{9}, true);
			break;
		case 53:
			this.addWave("23", "Đóa Nhan Tinh", 33, new int[]{10}, false);
			break;
		case 54:
			this.addWave("4", "Quách Anh", 45, new int[]{19, 32}, true);
			break;
		case 55:
			this.addWave("12", "Binh sĩ", 37, new int[]{9}, true);
			break;
		case 56:
			this.addWave("15", "Hoàn Nhan Khang", 80, new int[]{22, 23, 31}, true);
			break;
		case 57:
			this.addWave("14", "Thịnh Ung", 55, new int[]{24, 25, 31}, true);
			break;
		case 58:
			this.addWave("6", "Lý Cảnh Long", 55, new int[]{26, 31}, true);
			break;
		case 59:
			this.addWave("12", "Binh sĩ", 50, null, true);
			break;
		case 60:
			this.addWave("13", "Bình An", 65, new int[]{27, 28, 32}, true);
			break;
		case 61:
			this.addWave("18", "Chu Cao Khắc", 50, new int[]{20, 21}, true);
			break;
		case 63:
			this.addWave("5", "Khúc Năng", 25, new int[]{17}, true);
			break;
		case 65:
			this.addWave("1", "Giáo đồ Bạch Liên", 10, null, true);
			break;
		case 66:
			this.addWave("2", "Cừu Lương", 15, new int[]{15}, true);
			break;
		case 67:
			this.addWave("7", "Lệ Thiên Thanh", 32, new int[]{14}, true);
			this.dropsItem = true;
			break;
		case 68:
			this.addWave("2", "Cừu Lương", 28, new int[]{15}, true);
			break;
		case 69:
			this.addWave("11", "Trường Đao Binh", 30, new int[]{7}, true);
			break;
		case 70:
			this.addWave("7", "Lệ Thiên Thanh", 35, new int[]{14}, true);
			this.dropsItem = true;
			break;
		case 71:
			this.addWave("2", "Cừu Lương", 30, new int[]{15}, true);
			this.dropsItem = true;
			break;
		case 72:
			this.addWave("1", "Giáo đồ Bạch Liên", 26, null, true);
			break;
		case 73:
			this.addWave("7", "Lệ Thiên Thanh", 40, new int[]{14}, true);
			this.dropsItem = true;
			break;
		case 74:
			this.addWave("9", "Người bí ẩn", 50, new int[]{18, 31}, true);
			break;
		case 75:
			this.addWave("17", "Chu Cao Toại", 35, new int[]{16}, true);
			this.dropsItem = true;
			break;
		case 76:
			this.addWave("12", "Binh lính", 30, new int[]{7}, true);
			break;
		case 77:
			this.addWave("12", "Binh sĩ", 40, new int[]{7}, true);
			break;
		case 78:
			this.addWave("11", "Binh sĩ", 50, new int[]{9}, true);
			break;
		case 79:
			this.addWave("12", "Binh Đao Khiên", 60, new int[]{11}, true);
			this.dropsItem = false;
			break;
		case 80:
			this.addWave("18", "Chu Cao Khắc", 65, new int[]{20, 21}, true);
			break;
		case 81:
			this.addWave("12", "Binh sĩ", 55, new int[]{9}, true);
			this.dropsItem = false;
			break;
		case 82:
			this.addWave("17", "Chu Cao Thụy", 60, new int[]{16}, true);
			break;
		case 83:
			this.addWave("12", "Binh Đao Khiên", 50, new int[]{9}, true);
			this.dropsItem = false;
			break;
		case 84:
			this.addWave("11", "Trường Đao Binh", 55, null, true);
			this.dropsItem = false;
			break;
		case 85:
			this.addWave("21", "Hồn Ma Kim Binh", 55, new int[]{4}, false);
			this.dropsItem = false;
			break;
		case 86:
			this.addWave("17", "Chu Cao Thụy", 60, new int[]{16}, true);
			break;
		case 350:
			this.addWave("21", "Hồn Ma Kim Binh", 1, null, false);
			break;
		case 420:
			this.addWave("9", "Kẻ bịt mặt", 20, new int[]{5}, true);
		}
	}

	@Override
	public final void loadWaves() {
		// The two modes never mix: an id is looked up either in the boss table alone or in all
		// regular tables.
		if(this.battle.useBossTargets) {
			this.addBossWave();
		} else {
			// The regular tables run in this order, but because their id sets are disjoint, the
			// order does not change which entry is added.
			this.addEarlyWave();
			this.addPrisonerWave();
			this.addSoldierWave();
			this.addSpearWave();
			this.addCommanderWave();
			this.addSwordWave();
			this.addGeneralWave();
		}

	}

	/**
	 * Order matters. Level tiers set attack and hit points, then the level bonus is added, then
	 * setStatsByLevel may override, then early-time clamps apply. maxHitPoints records the final hit points.
	 */
	@Override
	public final void initStats() {
		// critRate and critBonus set here are zeroed at the end while StoryProgress.value is below
		// 110, after any override.
		this.critRate = 10;
		if(this.level < 10) {
			// The 15 from level 10 onward is cleared or changed again by several later tier
			// branches.
			this.dodgeRate = 0;
		} else {
			this.dodgeRate = 15;
		}

		// Level 20 gives critBonus 55, which survives only once StoryProgress.value reaches 110.
		this.critBonus = this.level * 2 + 15;
		this.hitRate = 90;
		if(this.level < 10) {
			this.defense = 0;
			this.skillDefense = 0;
		} else {
			// Defense grows by 10 per full ten levels: level 37 gives 30 + 20 = 50 and
			// skillDefense 40.
			this.defense = this.level / 10 * 10 + 20;
			this.skillDefense = this.defense - 10;
		}

		// Above level 45 these caps replace the stepped values, though the level 40 to 49 branch
		// below can still lower defense to 15.
		if(this.level > 45) {
			this.defense = 80;
			this.skillDefense = 80;
			this.hitRate = 100;
		}

		// These base values survive only below level 10, because every tier from 10 upward
		// overwrites attack and hit points.
		this.attack = 70;
		this.hitPoints = 120;
		if(StoryProgress.value >= 46) {
			this.attack = 85;
			this.hitPoints = 210;
		}

		if(this.level >= 10 && this.level <= 19) {
			this.attack = 170;
			this.hitPoints = 800;
		} else if(this.level >= 20 && this.level <= 29) {
			if(this.level < 25) {
				this.attack = 250;
				this.hitPoints = 1500;
				// Levels 20 to 24 clear defense and dodgeRate, but skillDefense keeps its earlier
				// value, so level 22 ends with defense 0 and skillDefense 30.
				this.dodgeRate = 0;
				this.defense = 0;
			} else {
				this.attack = 300;
				this.hitPoints = 2500;
			}
		} else if(this.level >= 30 && this.level <= 39) {
			this.attack = 400;
			this.hitPoints = 4000;
		} else if(this.level >= 40 && this.level <= 49) {
			// Regular battles lose drops in this tier and the next; boss battles keep whatever
			// dropsItem already held.
			if(!this.battle.useBossTargets) {
				this.dropsItem = false;
			}

			// Before story value 203 this tier is weaker than levels 30 to 39: level 42 gets
			// attack 368 and hit points 2420 after the bonus.
			if(StoryProgress.value < 203) {
				this.attack = 200;
				this.hitPoints = 2000;
				this.defense = 15;
				this.dodgeRate = 10;
			} else {
				this.attack = 1500;
				this.hitPoints = 10000;
			}
		} else if(this.level >= 50 && this.level <= 59) {
			if(!this.battle.useBossTargets) {
				this.dropsItem = false;
			}

			if(StoryProgress.value < 203) {
				// Before 203, level 50 ends at attack 250 and hit points 1150 after the bonus.
				this.attack = 50;
				this.hitPoints = 650;
				this.defense = 0;
				this.dodgeRate = 0;
			} else {
				this.attack = 4500;
				this.hitPoints = 18000;
			}

			// Checked after the 203 split, so from 228 onward it replaces the 4500 and 18000 pair;
			// level 55 then ends at attack 2720 and hit points 8550 before any override.
			if(StoryProgress.value >= 228) {
				this.attack = 2500;
				this.hitPoints = 8000;
			}
		} else if(this.level >= 60) {
			// Level 60 and above share one flat tier, so level 60 reaches attack 4840 and hit
			// points 10600 after the bonus.
			this.attack = 4600;
			this.hitPoints = 10000;
		}

		// For example, level 15 gives attack 170 + 60 = 230 and hit points 800 + 150 = 950.
		this.attack += this.level * 4;
		this.hitPoints += this.level * 10;
		this.setStatsByLevel();
		if(StoryProgress.value < 110) {
			this.critBonus = 0;
			this.critRate = 0;
		}

		this.maxHitPoints = this.hitPoints;
		// Rewards depend only on level: level 20 gives expReward 340, soulReward 120 and
		// silverReward 130.
		this.expReward = this.level * 12 + 100;
		this.soulReward = this.level * 2 + 80;
		this.silverReward = this.level * 4 + 50;
	}
}
