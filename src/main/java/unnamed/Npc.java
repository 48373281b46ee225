package unnamed;

/**
 * One NPC placed by Game.addNpcs. A row is {sprite id, x, y, animation, box x, box y, box w,
 * box h, stay}, all in map coordinates. With stay 0 the NPC wanders inside the box; with stay 1
 * it stands where it is put.
 */
public final class Npc {
    public Sprite sprite;
    public int x;
    public int y;
    private int boxX;
    private int boxY;
    private int boxW;
    private int boxH;
    private boolean stay;
    private int direction;
    private int timer;

    public Npc(int[] row) {
        sprite = new Sprite("/npc/" + row[0] + ".sprite", "/npc/" + row[0] + ".png");
        sprite.setAnimation(row[3]);
        x = row[1];
        y = row[2];
        boxX = row[4];
        boxY = row[5];
        boxW = row[6];
        boxH = row[7];
        stay = row[8] == 1;
    }

    /**
     * Called once a frame: a wandering NPC takes one step (direction 4 stands still), then the
     * sprite is placed on screen by the map scroll and animated.
     */
    public final void update(TileMap map) {
        if (!stay) {
            if (timer-- <= 0) {
                timer = GameUtil.randomInt(10, 60);
                direction = GameUtil.randomInt(0, 5);
            }
            int nx = x;
            int ny = y;
            switch (direction) {
            case 0:
                ny++;
                break;
            case 1:
                ny--;
                break;
            case 2:
                nx--;
                break;
            case 3:
                nx++;
            }
            if (nx >= boxX && nx < boxX + boxW && ny >= boxY && ny < boxY + boxH
                    && !map.checkCollision(nx + GameConfig.borderTable[0][0], ny + GameConfig.borderTable[0][1], GameConfig.borderTable[0][2], GameConfig.borderTable[0][3])) {
                x = nx;
                y = ny;
            } else {
                timer = 0;
            }
        }
        sprite.setPosition(x + map.scrollX, y + map.scrollY);
        sprite.update();
    }
}
