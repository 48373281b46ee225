package unnamed;

/**
 * The player's party: up to three slots holding hero ids 0..4 (-1 when empty), their sprite path
 * pairs and their map sprites. sprites[0] is the leader walking on the map.
 */
public final class Party {
    public int firstHero = -1;
    public int secondHero = -1;
    public int thirdHero = -1;
    public String[] path1;
    public String[] path2;
    public String[] path3;
    public Sprite[] sprites = new Sprite[3];
    public boolean hidden;
    public boolean selectPending;
    public boolean touchPending;

    /**
     * Puts hero heroId (0..4) into slot 0..2 and loads its sprite from GameConfig.labelTable. The
     * leader keeps its map position when it is replaced.
     */
    public final void setMember(int slot, int heroId) {
        Sprite old = this.sprites[slot];
        String[] pair = GameConfig.labelTable[heroId];
        this.sprites[slot] = new Sprite(pair);
        if (old != null) {
            this.sprites[slot].setPosition(old.x, old.y);
            this.sprites[slot].setAnimation(old.animation);
        }
        if (slot == 0) {
            this.firstHero = heroId;
            this.path1 = pair;
        } else if (slot == 1) {
            this.secondHero = heroId;
            this.path2 = pair;
        } else {
            this.thirdHero = heroId;
            this.path3 = pair;
        }
    }

    public final void removeMember(int slot) {
        this.sprites[slot] = null;
        if (slot == 0) {
            this.firstHero = -1;
            this.path1 = null;
        } else if (slot == 1) {
            this.secondHero = -1;
            this.path2 = null;
        } else {
            this.thirdHero = -1;
            this.path3 = null;
        }
    }

    public final int count() {
        int n = 0;
        if (this.firstHero >= 0) {
            n++;
        }
        if (this.secondHero >= 0) {
            n++;
        }
        if (this.thirdHero >= 0) {
            n++;
        }
        return n;
    }

    private int heroAt(int slot) {
        return slot == 0 ? this.firstHero : (slot == 1 ? this.secondHero : this.thirdHero);
    }

    /** True when every member has full hp and mp. */
    public final boolean isFull() {
        for (int i = 0; i < 3; i++) {
            int id = this.heroAt(i);
            if (id >= 0 && (PlayerStats.hp[id] < PlayerStats.maxHp(id) || PlayerStats.mp[id] < PlayerStats.maxMp(id))) {
                return false;
            }
        }
        return true;
    }

    /** The leader's level. */
    public final int getLevel() {
        return this.firstHero < 0 ? 0 : PlayerStats.level[this.firstHero];
    }

    /** Hp and mp missing over the whole party: the base of the inn price. */
    public final int getPrice() {
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            int id = this.heroAt(i);
            if (id >= 0) {
                sum += PlayerStats.maxHp(id) - PlayerStats.hp[id] + PlayerStats.maxMp(id) - PlayerStats.mp[id];
            }
        }
        return sum;
    }
}
