/*
 * Main menu screen that sets a loading splash, then passes seven entries, colors, position, a
 * music prompt and an exit prompt to MenuCanvas's configure, and adds the labels for the music
 * value.
 */
package unnamed;

import zenmeRix.main.GameMidlet;

public final class MainMenu extends MenuCanvas {
    public MainMenu(GameMidlet midlet, boolean loadResources) {
        super(midlet, loadResources);
    }

    @Override
    public final void loadResources() {
        this.splash = new LoadingScreen(100);
    }

    @Override
    public final void initScreens() {
        // The new instance is not kept; it is built before the static Audio getters below are
        // read.
        new Audio(this.midlet);
        String extraItem = Audio.getExtraMenuItem();
        int[] colors = new int[2];
        colors[0] = 16750848;
        int menuBottom = GameConfig.screenHeight;
        int fontHeight = GameConfig.uiFont.getHeight();
        String caption = Audio.getMenuCaption();
        // Menu top is one font height plus 15 pixels above screenHeight. The sixth entry comes from
        // Audio; colors[1] stays 0.
        this.configure(2, colors, new String[]{"Chơi mới", "Tiếp tục", "Trợ giúp", "Cài đặt", "Giới thiệu", extraItem, "Thoát"}, menuBottom - fontHeight - 15, 0, 16777215, 0, caption, new String[]{"Có bật nhạc không?", "Có", "Ko"}, new String[]{"Chắc chắn muốn thoát không?", "Có", "Ko"});
        this.setValueLabels(new String[]{"Nhạc", "<Nhấn trái/phải để điều chỉnh>", "Kiếm Tình Huyễn Mộng - Tung Hoành Bốn Phương"});
    }
}
