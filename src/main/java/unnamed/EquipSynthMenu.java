/*
 * Configures a synthesis ShopScreen from a negative type code, using the same title for every
 * code. Codes -1 to -4 each list ten consecutive item ids (-1 gives 0–9, -4 gives 30–39), -5 lists
 * ids 40–44, and any other code sets no items.
 */
package unnamed;

public final class EquipSynthMenu extends ShopScreen {

    public EquipSynthMenu(GameCanvas3 game, int type) {
        super(game);
        switch (type) {
            case -1:
                setItems("<T\u1ed5ng h\u1ee3p trang b\u1ecb>", new int[]{0,1,2,3,4,5,6,7,8,9});
                break;
            case -2:
                setItems("<T\u1ed5ng h\u1ee3p trang b\u1ecb>", new int[]{10,11,12,13,14,15,16,17,18,19});
                break;
            case -3:
                setItems("<T\u1ed5ng h\u1ee3p trang b\u1ecb>", new int[]{20,21,22,23,24,25,26,27,28,29});
                break;
            case -4:
                setItems("<T\u1ed5ng h\u1ee3p trang b\u1ecb>", new int[]{30,31,32,33,34,35,36,37,38,39});
                break;
            case -5:
                setItems("<T\u1ed5ng h\u1ee3p trang b\u1ecb>", new int[]{40,41,42,43,44});
                // Only the -5 set also loads frames.
                loadFrames(5);
                break;
        }
    }
}
