package unnamed;

/**
 * Per-wave stats and enemy entries, driven by waveId, level, TimerState.elapsed and expert mode.
 */
public final class WaveConfig extends SpawnBase {
	public WaveConfig(GameState2 state, int waveId, int level, int extra) {
		super(state, waveId, level, extra);
	}

	/**
	 * Keyed on TimerState.elapsed, not on level. Called near the end of initStats, so a matching
	 * case replaces the tier values, including the per-level bonus. Unlisted values leave stats
	 * unchanged.
	 */
	private void setStatsByLevel() {
		switch(TimerState.elapsed) {
		case 26:
			this.hp = 80;
			this.gold = 200;
			break;
		case 52:
			this.hp = this.level * 10 + 170;
			this.gold = this.level * 180;
			this.commanderCount = 0;
			this.soldierCount = 0;
			break;
		case 54:
			this.hp = 600;
			this.gold = 10000;
			break;
		case 60:
			this.hp = 380;
			this.gold = 3500;
			this.commanderCount = 30;
			this.soldierCount = 0;
			break;
		case 62:
			this.hp = 420;
			this.gold = 6000;
			this.commanderCount = 40;
			this.soldierCount = 0;
			break;
		case 86:
			this.hp = 400;
			this.gold = 4000;
			this.commanderCount = 20;
			this.soldierCount = 0;
			break;
		case 96:
			this.hp = this.level * 18;
			this.gold = this.level * 220;
			break;
		case 104:
			this.hp = 400;
			this.gold = 1500;
			break;
		case 110:
			this.hp = this.level * 19;
			this.gold = this.level * 280;
			this.commanderCount = 35;
			break;
		case 126:
			this.hp = this.level * 15;
			this.gold = this.level * 150;
			break;
		case 130:
			this.hp = this.level * 35;
			this.gold = this.level * 550;
			break;
		case 138:
			this.hp = this.level * 23;
			this.gold = this.level * 200;
			break;
		case 142:
			this.hp = this.level * 45;
			this.gold = this.level * 600;
			break;
		case 148:
			this.hp = this.level * 28;
			this.gold = this.level * 200;
			break;
		case 152:
			this.hp = 2000;
			this.gold = 50000;
			break;
		case 154:
			this.hp = 2500;
			this.gold = 80000;
			break;
		case 164:
			this.hp = this.level * 28;
			this.gold = this.level * 250;
			break;
		case 174:
			this.hp = this.level * 25;
			this.gold = this.level * 250;
			break;
		case 184:
			this.hp = this.level * 70;
			this.gold = this.level * 2000;
			break;
		case 194:
			this.hp = this.level * 31;
			this.gold = this.level * 350;
			break;
		case 198:
			this.hp = this.level * 45;
			this.gold = this.level * 500;
			break;
		case 202:
			this.hp = 20000;
			this.gold = 9999999;
			break;
		case 208:
			this.hp = this.level * 100;
			this.gold = this.level * 3000;
			break;
		case 212:
			this.hp = this.level * 110;
			this.gold = this.level * 3500;
			break;
		case 222:
			this.hp = this.level * 200;
			this.gold = this.level * 3000;
			// Keeps two thirds, rounded up by integer division. At level 30, hp 6000 becomes 4000
			// and gold 90000 becomes 60000.
			this.hp -= this.hp / 3;
			this.gold -= this.gold / 3;
			break;
		case 230:
			this.hp = this.level * 100;
			this.gold = this.level * 2000;
			break;
		case 232:
			this.hp = this.level * 90;
			this.gold = this.level * 2500;
			this.hp -= this.hp / 3;
			this.gold -= this.gold / 3;
			break;
		case 236:
			this.hp = this.level * 80;
			this.gold = this.level * 2000;
			this.hp -= this.hp / 3;
			this.gold -= this.gold / 3;
			break;
		case 244:
		case 246:
			this.hp = this.level * 100;
			this.gold = this.level * 3500;
			this.hp -= this.hp / 3;
			this.gold -= this.gold / 3;
		}
	}

	/**
	 * Each add*Wave method ignores ids outside its own cases. In normal mode, ids 8 and 31 match
	 * no case.
	 */
	private void addEarlyWave() {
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
			// new int[1] is a one-element array holding 0, not an empty array.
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
		switch(this.waveId) {
		case 30:
			// Before elapsed 203 the same enemy is added without the extra array entry.
			if(TimerState.elapsed < 203) {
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
			if(TimerState.elapsed < 203) {
				this.addWave("14", "Võ Tướng Song Đao", 58, null, true);
			} else {
				this.addWave("14", "Võ Tướng Song Đao", 58, new int[]{11}, true);
			}
		}
	}

	/**
	 * Used alone in expert mode. Ids 5 and 9 here differ from the normal-mode entries for those
	 * ids.
	 */
	private void addBossWave() {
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
			this.bonusWave = true;
			break;
		case 68:
			this.addWave("2", "Cừu Lương", 28, new int[]{15}, true);
			break;
		case 69:
			this.addWave("11", "Trường Đao Binh", 30, new int[]{7}, true);
			break;
		case 70:
			this.addWave("7", "Lệ Thiên Thanh", 35, new int[]{14}, true);
			this.bonusWave = true;
			break;
		case 71:
			this.addWave("2", "Cừu Lương", 30, new int[]{15}, true);
			this.bonusWave = true;
			break;
		case 72:
			this.addWave("1", "Giáo đồ Bạch Liên", 26, null, true);
			break;
		case 73:
			this.addWave("7", "Lệ Thiên Thanh", 40, new int[]{14}, true);
			this.bonusWave = true;
			break;
		case 74:
			this.addWave("9", "Người bí ẩn", 50, new int[]{18, 31}, true);
			break;
		case 75:
			this.addWave("17", "Chu Cao Toại", 35, new int[]{16}, true);
			this.bonusWave = true;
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
			this.bonusWave = false;
			break;
		case 80:
			this.addWave("18", "Chu Cao Khắc", 65, new int[]{20, 21}, true);
			break;
		case 81:
			this.addWave("12", "Binh sĩ", 55, new int[]{9}, true);
			this.bonusWave = false;
			break;
		case 82:
			this.addWave("17", "Chu Cao Thụy", 60, new int[]{16}, true);
			break;
		case 83:
			this.addWave("12", "Binh Đao Khiên", 50, new int[]{9}, true);
			this.bonusWave = false;
			break;
		case 84:
			this.addWave("11", "Trường Đao Binh", 55, null, true);
			this.bonusWave = false;
			break;
		case 85:
			this.addWave("21", "Hồn Ma Kim Binh", 55, new int[]{4}, false);
			this.bonusWave = false;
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

	/**
	 * Normal-mode id ranges do not overlap (1-5, 6-10, 11-14, 15-19, 20-24, 25-29, 30-34), so at
	 * most one method adds a wave.
	 */
	@Override
	public final void loadWaves() {
		if(GameSettings.expertMode) {
			this.addBossWave();
		} else {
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
	 * Order matters. Level tiers set hp and gold, then the level bonus is added, then
	 * setStatsByLevel may override, then early-time clamps apply. maxGold records the final gold.
	 */
	@Override
	public final void initStats() {
		this.earlyWaves = 10;
		if(this.level < 10) {
			this.soldierCount = 0;
		} else {
			this.soldierCount = 15;
		}

		this.spearCount = this.level * 2 + 15;
		this.timeLimit = 90;
		if(this.level < 10) {
			this.commanderCount = 0;
			this.generalCount = 0;
		} else {
			// Level 27 gives 2*10 + 20 = 40 commanders and 30 generals. Above level 45 both become
			// 80.
			this.commanderCount = this.level / 10 * 10 + 20;
			this.generalCount = this.commanderCount - 10;
		}

		if(this.level > 45) {
			this.commanderCount = 80;
			this.generalCount = 80;
			this.timeLimit = 100;
		}

		this.hp = 70;
		this.gold = 120;
		if(TimerState.elapsed >= 46) {
			this.hp = 85;
			this.gold = 210;
		}

		// Levels below 10 keep the 70/120 or 85/210 base.
		if(this.level >= 10 && this.level <= 19) {
			this.hp = 170;
			this.gold = 800;
		} else if(this.level >= 20 && this.level <= 29) {
			if(this.level < 25) {
				this.hp = 250;
				this.gold = 1500;
				this.soldierCount = 0;
				this.commanderCount = 0;
			} else {
				this.hp = 300;
				this.gold = 2500;
			}
		} else if(this.level >= 30 && this.level <= 39) {
			this.hp = 400;
			this.gold = 4000;
		} else if(this.level >= 40 && this.level <= 49) {
			if(!GameSettings.expertMode) {
				this.bonusWave = false;
			}

			if(TimerState.elapsed < 203) {
				this.hp = 200;
				this.gold = 2000;
				this.commanderCount = 15;
				this.soldierCount = 10;
			} else {
				this.hp = 1500;
				this.gold = 10000;
			}
		} else if(this.level >= 50 && this.level <= 59) {
			if(!GameSettings.expertMode) {
				this.bonusWave = false;
			}

			if(TimerState.elapsed < 203) {
				this.hp = 50;
				this.gold = 650;
				this.commanderCount = 0;
				this.soldierCount = 0;
			} else {
				this.hp = 4500;
				this.gold = 18000;
			}

			// From elapsed 228 this replaces the 4500/18000 set just above.
			if(TimerState.elapsed >= 228) {
				this.hp = 2500;
				this.gold = 8000;
			}
		} else if(this.level >= 60) {
			this.hp = 4600;
			this.gold = 10000;
		}

		// For example, level 15 gives hp 170 + 60 = 230 and gold 800 + 150 = 950.
		this.hp += this.level * 4;
		this.gold += this.level * 10;
		this.setStatsByLevel();
		// Applied after setStatsByLevel, so no case there can restore spears or early waves before
		// elapsed 110.
		if(TimerState.elapsed < 110) {
			this.spearCount = 0;
			this.earlyWaves = 0;
		}

		this.maxGold = this.gold;
		// Level 10 gives 220, 100 and 90.
		this.statA = this.level * 12 + 100;
		this.statB = this.level * 2 + 80;
		this.statC = this.level * 4 + 50;
	}
}
