/*
 * Drives one patrolling enemy. Each update, the enemy either waits, walks in a random direction
 * for a random number of ticks, or steps toward the player while the player's hitbox lies inside
 * its patrol rectangle. It raises the world's alarm when the player enters its detection box.
 * Movement is checked against the map's collision through the shared game object, and the patrol
 * rectangle is shifted by the map scroll on every check. needsTurn, walking and moveTimer form a
 * small state machine that only update advances, and render draws the animated strip unless the
 * enemy is alerted.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EnemySprite {
	/**
	 * Shared game reference, used by update, blockedAhead, isBlocked and the player checks;
	 * releaseGame clears it, so none of these may run afterwards.
	 */
	public GameCanvas3 game;
	/**
	 * posX and posY are screen-space: the collision calls subtract the map scroll to get map
	 * coordinates, and the patrol bounds add the scroll to reach screen space.
	 */
	public int posX;
	public int posY;
	private int width;
	private int height;
	private int frameCount;
	/**
	 * Patrol rectangle in map coordinates; every test converts it to screen space by adding
	 * scrollX or scrollY.
	 */
	private int boundLeft;
	private int boundTop;
	private int boundWidth;
	private int boundHeight;
	/**
	 * Ticks left in the current phase; switchPhase replaces the starting 10 before first use
	 * because needsTurn starts true.
	 */
	private int moveTimer = 10;
	/**
	 * Patrol codes, as update moves them: 0 down, 1 up, 2 left, 3 right.
	 */
	private int direction;
	public boolean needsTurn;
	public boolean alerted;
	public int alertTimer;
	private boolean walking;
	/**
	 * animFrame indexes the image strip; animTick counts draws so frames advance at half the draw
	 * rate.
	 */
	private int animFrame;
	private int animTick;

	public EnemySprite(GameCanvas3 game, int x, int y, int width, int height, int frameCount, int boundLeft,
			int boundTop, int boundWidth, int boundHeight) {
		this.game = game;
		posX = x;
		posY = y;
		this.width = width;
		this.height = height;
		this.boundLeft = boundLeft;
		this.boundTop = boundTop;
		this.boundWidth = boundWidth;
		this.boundHeight = boundHeight;
		this.frameCount = frameCount;
		posX = x;
		posY = y;
		walking = false;
		// With walking false, the first update's switchPhase starts a walk at once.
		needsTurn = true;
	}

	private void randomizeTimer() {
		// Each call gives the next phase a fresh length; a 10-tick walk covers 30 pixels at 3 per
		// tick unless it is blocked.
		this.moveTimer = GameUtil.randomInt(10, 80);
	}

	private void pickDirection() {
		direction = GameUtil.randomInt(0, 4);
	}

	// Alternates between standing still and walking in a random direction
	private void switchPhase() {
		if (walking) {
			randomizeTimer();
			walking = false;
		} else {
			randomizeTimer();
			pickDirection();
			walking = true;
		}

		// The phase then runs until update or blockedAhead sets needsTurn again.
		needsTurn = false;
	}

	/**
	 * Tests the collision probe for the current patrol direction and whether the sprite has
	 * reached that side of the rectangle; on either, it zeroes moveTimer and sets needsTurn so the
	 * next update ends the walk.
	 */
	private boolean blockedAhead() {
		boolean blocked = false;
		switch (direction) {
		case 0:
			if (game.world.map.checkCollision((posX + GameConfig.rectB[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectB[1]) - game.world.map.scrollY, GameConfig.rectB[2],
					GameConfig.rectB[3])
					|| (posY + height >= boundTop + boundHeight + game.world.map.scrollY)) {
				moveTimer = 0;
				needsTurn = true;
				blocked = true;
			}
			break;
		case 1:
			// Upward travel stops when the sprite's bottom edge, not its top, reaches the
			// rectangle's top.
			if (game.world.map.checkCollision((posX + GameConfig.rectA[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectA[1]) - game.world.map.scrollY, GameConfig.rectA[2],
					GameConfig.rectA[3]) || (posY + height <= boundTop + game.world.map.scrollY)) {
				moveTimer = 0;
				needsTurn = true;
				blocked = true;
			}
			break;
		case 2:
			if (game.world.map.checkCollision((posX + GameConfig.rectC[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectC[1]) - game.world.map.scrollY, GameConfig.rectC[2],
					GameConfig.rectC[3]) || (posX <= boundLeft + game.world.map.scrollX)) {
				moveTimer = 0;
				needsTurn = true;
				blocked = true;
			}
			break;
		case 3:
			if (game.world.map.checkCollision((posX + GameConfig.rectD[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectD[1]) - game.world.map.scrollY, GameConfig.rectD[2],
					GameConfig.rectD[3]) || (posX + width >= boundLeft + boundWidth + game.world.map.scrollX)) {
				moveTimer = 0;
				needsTurn = true;
				blocked = true;
			}
		}

		return blocked;
	}

	// 1 = up, 2 = down, 3 = left, 4 = right
	private boolean isBlocked(int direction) {
		// Same tests as blockedAhead under the numbering above, but with no effect on moveTimer or
		// needsTurn, so chase steps can probe each axis freely.
		boolean blocked = false;
		switch (direction) {
		case 1:
			if (game.world.map.checkCollision((posX + GameConfig.rectA[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectA[1]) - game.world.map.scrollY, GameConfig.rectA[2],
					GameConfig.rectA[3]) || (posY + height <= boundTop + game.world.map.scrollY)) {
				blocked = true;
			}
			break;
		case 2:
			if (game.world.map.checkCollision((posX + GameConfig.rectB[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectB[1]) - game.world.map.scrollY, GameConfig.rectB[2],
					GameConfig.rectB[3])
					|| (posY + height >= boundTop + boundHeight + game.world.map.scrollY)) {
				blocked = true;
			}
			break;
		case 3:
			if (game.world.map.checkCollision((posX + GameConfig.rectC[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectC[1]) - game.world.map.scrollY, GameConfig.rectC[2],
					GameConfig.rectC[3]) || (posX <= boundLeft + game.world.map.scrollX)) {
				blocked = true;
			}
			break;
		case 4:
			if (game.world.map.checkCollision((posX + GameConfig.rectD[0]) - game.world.map.scrollX,
					(posY + GameConfig.rectD[1]) - game.world.map.scrollY, GameConfig.rectD[2],
					GameConfig.rectD[3]) || (posX + width >= boundLeft + boundWidth + game.world.map.scrollX)) {
				blocked = true;
			}
		}

		return blocked;
	}

	// True when the player's hitbox is inside this enemy's patrol area
	private boolean touchesPlayer() {
		// A hidden party never triggers a chase.
		if (game.party.hidden)
			return false;
		// Player hitbox: sprite 0's position offset and sized by borderTable[0]; the zone below is
		// moved from map to screen space by the scroll.
		int playerX = game.party.sprites[0].x + GameConfig.borderTable[0][0];
		int playerY = game.party.sprites[0].y + GameConfig.borderTable[0][1];
		int playerWidth = GameConfig.borderTable[0][2];
		int playerHeight = GameConfig.borderTable[0][3];
		int zoneX = boundLeft + game.world.map.scrollX;
		int zoneY = boundTop + game.world.map.scrollY;
		int zoneWidth = boundWidth;
		int zoneHeight = boundHeight;
		boolean inZone = false;
		if (Hotspot.overlaps(playerX, playerY, playerWidth, playerHeight, zoneX, zoneY, zoneWidth, zoneHeight))
			inZone = true;
		return inZone;
	}

	/**
	 * The detection box is rectE placed relative to the enemy's own position, so it moves with the
	 * enemy; hidden is not checked here but in update.
	 */
	private boolean seesPlayer() {
		boolean seen = false;
		if (Hotspot.overlaps(game.party.sprites[0].x + GameConfig.borderTable[0][0],
				game.party.sprites[0].y + GameConfig.borderTable[0][1], GameConfig.borderTable[0][2],
				GameConfig.borderTable[0][3], posX + GameConfig.rectE[0], posY + GameConfig.rectE[1],
				GameConfig.rectE[2], GameConfig.rectE[3]))
			seen = true;
		return seen;
	}

	public final void update() {
		// While any overlay or scene change is active, the enemy freezes entirely, alert countdown
		// included.
		if (game.world.paused || game.world.menuOpen || game.world.dialogOpen || game.world.sceneChanging)
			return;
		if (alerted) {
			// Post-increment: the reset happens on the call that finds 501, the 502nd update after
			// alerting; until then the enemy neither moves nor is drawn.
			if (alertTimer++ > 500) {
				alertTimer = 0;
				alerted = false;
			}

		} else {
			if (seesPlayer() && !game.party.hidden
					&& game.world.currentEvent == null) {
				alerted = true;
				game.world.alarmRaised = true;
			}

			// Runs in the same tick as detection, so a newly alerted enemy still takes one chase
			// step.
			if (touchesPlayer()) {
				// Chase the player inside the patrol area
				if (posX + (GameConfig.rectF[0] >> 1) < game.party.sprites[0].x && !isBlocked(4))
					posX += 2;
				if (posX + (GameConfig.rectF[0] >> 1) > game.party.sprites[0].x && !isBlocked(3))
					posX -= 2;
				if (posY + GameConfig.rectF[1] < game.party.sprites[0].y && !isBlocked(2))
					posY += 2;
				if (posY + GameConfig.rectF[1] > game.party.sprites[0].y && !isBlocked(1))
					posY -= 2;
			} else {
				if (needsTurn)
					switchPhase();
				if (walking) {
					// With moveTimer 10, the enemy moves on 10 ticks (seeing 10 down to 1); the
					// 11th tick reaches the else branch and requests a turn.
					if (moveTimer-- > 0) {
						// A blocked walk stops before moving; blockedAhead has already requested a
						// turn, so the next update starts standing.
						if (blockedAhead())
							return;
						switch (direction) {
						case 0:
							posY += 3;
							return;
						case 1:
							posY -= 3;
							return;
						case 2:
							posX -= 3;
							return;
						case 3:
							posX += 3;
						}
					} else {
						moveTimer = 0;
						needsTurn = true;
					}

				} else if (moveTimer-- < 0) {
					moveTimer = 0;
					needsTurn = true;
				}

			}
		}
	}

	public final void render(Image image, Graphics graphics) {
		if (alerted)
			return;
		drawSprite(image, graphics);
	}

	private void drawSprite(Image image, Graphics graphics) {
		// Off-screen sprites return before animTick changes, so the animation only advances while
		// visible.
		if (!GameUtil.isOnScreen(posX, posY, width, height))
			return;
		// The image is a horizontal strip of frames, each width wide; clipping to one cell and
		// shifting left by width*animFrame shows a single frame, with anchor 20 being TOP|LEFT.
		graphics.setClip(posX, posY, width, height);
		graphics.drawImage(image, posX - width * animFrame, posY, 20);
		// With frameCount 4, draws show frames 0,0,1,1,2,2,3,3 and then wrap.
		if (++animTick % 2 == 0)
			++animFrame;
		if (animFrame == frameCount) {
			animFrame = 0;
			animTick = 0;
		}

		// Restores the full-screen clip so later drawing is not confined to this sprite.
		graphics.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
	}

	public final void releaseGame() {
		if (game != null) {
			game = null;
		}
	}
}
