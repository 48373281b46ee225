package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A party member in battle. Its hp lives in PlayerStats; currentPoints/maxPoints mirror it, and a
 * value written into currentPoints from outside (the kill-all refill, the SMS revive) is copied
 * back to PlayerStats by sync().
 */
public final class Hero {
	public BaseScreen battle;
	public int characterId;
	public int x, y;
	public Sprite sprite;
	public int currentPoints, maxPoints;
	private int lastPoints;
	public boolean dead;
	public boolean restored;
	public int status;      // 0 none, else the kind 101 (no action), 102 (loses hp), 103 (confused)
	public int statusFrame; // row of the status icon = SkillData.statusNames index
	public int statusTurns;
	public int damage;      // pending damage, applied by the battle
	public boolean hit;
	public int shownValue;  // number above the hero
	public int shownTimer;

	public Hero(BaseScreen battle, int characterId, int x, int y) {
		this.battle = battle;
		this.characterId = characterId;
		this.x = x;
		this.y = y;
		this.sprite = new Sprite(GameConfig.labelTable[characterId]);
		this.sprite.setPosition(x, y);
		this.lastPoints = this.currentPoints = PlayerStats.hp[characterId];
		sync();
	}

	public final void sync() {
		if (this.currentPoints != this.lastPoints || this.restored) {
			PlayerStats.hp[this.characterId] = Math.min(this.currentPoints, PlayerStats.maxHp(this.characterId));
			if (this.restored) {
				this.restored = false;
				this.status = 0;
			}
		}
		this.lastPoints = this.currentPoints = PlayerStats.hp[this.characterId];
		this.maxPoints = PlayerStats.maxHp(this.characterId);
		this.dead = this.currentPoints <= 0;
		if (this.dead) {
			this.status = 0;
		}
	}

	public final void paint(Graphics g) {
		if (!this.dead) {
			this.sprite.update();
			this.sprite.paint(g);
		}
	}
}
