package unnamed;

import zenmeRix.main.GameMidlet;

/**
 * The in-game canvas of this product, built by KMidlet.loadMain: true starts a new game with the
 * prologue, false continues the save.
 */
public final class GameCanvas2 extends GameCanvas3 {
    public GameCanvas2(GameMidlet midlet, boolean newGame) {
        super(midlet, newGame);
    }

    @Override
    public final void initScreens(boolean newGame) {
        if (newGame) {
            this.newGameData();
            // the prologue opens on map 2 at progress 0
            this.mapId = 2;
            this.variant = 1;
            this.intro = new IntroScene(this);
            this.state = this.introState;
        } else {
            new SaveGame(this).load();
            this.world = this.createWorld();
            this.world.load(this.mapId, this.variant);
            this.currentTrack = this.world.music;
            this.midlet.playMusic(this.world.music, true);
            this.state = this.playState;
        }
    }

    @Override
    public final SmsPanel createSmsPanel(int smsIndex, int returnState, int cancelState) {
        return new SmsShop(this, smsIndex, returnState, cancelState);
    }

    @Override
    public final Widget createBigMap() {
        return new BigMapScreen(this);
    }

    @Override
    public final Game createWorld() {
        return new WorldMapScene(this);
    }
}
