package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A battle enemy. The subclass defines it in loadWaves (addWave for waveId) and derives its
 * combat stats from level in initStats, in that order.
 */
public abstract class SpawnBase {
	public BaseScreen battle;
	public int waveId;      // enemy id
	public int x, y;        // slot anchor (feet)
	public Sprite sprite;
	public String spriteId;
	public String name;
	public int level;
	public int[] skills;    // rows of SkillData.skillTable, null for none
	public boolean melee;   // walks up to its target (false for guns and ghosts)

	public int attack;
	public int hitPoints, maxHitPoints;
	public int defense;
	public int skillDefense; // taken off skill damage
	public int dodgeRate;
	public int hitRate;
	public int critRate;
	public int critBonus;    // extra damage percent of a critical hit
	public int expReward, soulReward, silverReward;
	public boolean dropsItem = true;

	public int damage;       // pending damage, applied by the battle
	public boolean hit;      // a pending hit is waiting
	public boolean dead;
	public int status;       // 0 none, else the kind 101 (no action), 102 (loses hp), 103 (confused)
	public int statusFrame;  // row of the status icon = SkillData.statusNames index
	public int statusTurns;
	public int shownValue;   // number above the enemy
	public int shownTimer;

	public SpawnBase(BaseScreen battle, int waveId, int x, int y) {
		this.battle = battle;
		this.waveId = waveId;
		this.x = x;
		this.y = y;
		loadWaves();
		initStats();
		this.sprite = new Sprite("/fight/e" + this.spriteId + ".sprite", "/fight/e" + this.spriteId + ".png");
		this.sprite.setPosition(x, y);
	}

	public abstract void loadWaves();

	public abstract void initStats();

	public final void addWave(String spriteId, String name, int level, int[] skills, boolean melee) {
		this.spriteId = spriteId;
		this.name = name;
		this.level = level;
		this.skills = skills;
		this.melee = melee;
	}

	/** Drops a pending hit and any status (revive on the spot). */
	public final void reset() {
		this.damage = 0;
		this.hit = false;
		this.status = 0;
		this.statusTurns = 0;
	}

	public final void paint(Graphics g) {
		if (!this.dead) {
			this.sprite.update();
			this.sprite.paint(g);
		}
	}
}
