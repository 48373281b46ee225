/*
 * Draws a loading screen: a black background, a randomly chosen tip under a hint heading, a
 * two-row progress bar between two dark rails with an animated sprite at its front end, and a
 * percent label. The constructor picks the tip and the sprite animation once. Each paint call
 * draws the current state and then raises progress by 3, capped at 100. onReset drops the tips,
 * hint and sprite, so paint must not run after it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends AbstractPanel implements Paintable {

	public LoadingScreen( int id ) {
		super(id);
		this.setScreen(this);

		int id2 = GameUtil.randomInt(0, GameConfig.labelTable.length - 1);
		sprite = new Sprite("/other/che.sprite", "/other/che.png");
		// The animation index steps by eight per labelTable entry plus 3; e.g. id2 = 2 selects
		// animation 19.
		sprite.setAnimation(0 + id2 * 8 + 3);
		tipIndex = GameUtil.randomInt(0, tips.length);
	}

	@Override
	public final void onReset() {
		if ( screen != null ) {
			screen = null;
		}
		if ( tips != null ) {
			for ( int i = 0; i < tips.length; i++ ) {
				tips[i] = null;
			}
			tips = null;
		}
		if ( hint != null ) {
			hint = null;
		}
		if ( sprite != null ) {
			sprite.image = null;
			sprite = null;
		}
	}

	@Override
	public final void paint( Graphics g ) {
		g.setColor(0x000000);
		g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		//thanh tiến trình
		g.setColor(0x333333);
		g.fillRect(3, GameConfig.screenHeight - 8 - GameConfig.uiFont.getHeight() - 5, GameConfig.screenWidth - 6, 1);
		g.fillRect(3, GameConfig.screenHeight - 8 - GameConfig.uiFont.getHeight() - 5 - 3, GameConfig.screenWidth - 6, 1);

		// The bar spans screenWidth - 6 pixels, split as 100 whole steps of lengthPer plus a
		// leftover lengthRemain that is always drawn. E.g. width 176 gives 1 pixel per step and 70
		// leftover, so progress 50 draws 120 pixels and progress 100 draws all 170.
		int lengthPer = (GameConfig.screenWidth - 6) / 100;
		int lengthRemain = GameConfig.screenWidth - 6 - lengthPer * 100;
		g.setColor(0x999999);
		g.fillRect(3, GameConfig.screenHeight - 8 - GameConfig.uiFont.getHeight() - 5 - 1, lengthPer * progress + lengthRemain, 1);
		g.setColor(0xCCCCCC);
		g.fillRect(3, GameConfig.screenHeight - 8 - GameConfig.uiFont.getHeight() - 5 - 2, lengthPer * progress + lengthRemain, 1);

		// Puts the sprite 16 pixels left of the filled bar's right end and 4 pixels above the
		// lower rail.
		sprite.setPosition(lengthRemain + (lengthPer * progress + 3) - 16, GameConfig.screenHeight - 8 - GameConfig.uiFont.getHeight() - 5 - 2 - 2);
		sprite.update();
		sprite.paint(g);
		g.setColor(0xFFFFFF);
		drawWrappedText(g, hint, tips[tipIndex], 5, 5, GameConfig.screenWidth - 10);
		// The bar above used the old value, while the label below shows the new one; 99 + 3 is
		// clamped to 100.
		progress += 3;
		if ( progress > 100 ) {
			progress = 100;
		}
		g.drawString(new StringBuffer().append("Đang tải...").append(progress).append("%").toString(), GameConfig.screenWidth - 8, GameConfig.screenHeight - 8, Graphics.BOTTOM | Graphics.RIGHT);
	}
	public String[] tips = {
			"Sử dụng thuốc cấp đặc biệt trong chiến đấu không tiêu tốn lượt.",
			"Tác dụng của <Hồn Lực> rất đa dạng",
			"Trang bị được tổng hợp tốt hơn nhiều so với loại bán ở cửa hàng",
			"Nếu quên việc tiếp theo cần làm, hãy xem phần gợi ý nhiệm vụ trong hệ thống",
			"Hệ thống phản kích rất mạnh mẽ.",
			"Hệ thống liên kích cực kỳ bá đạo.",
			"Phản kích khởi đầu thật láu cá.",
			"Cấp độ võ kỹ càng cao càng mạnh, tối đa là cấp 10.",
			"Các tinh tú trong tinh bàn không chỉ có thể nâng cao đáng kể thuộc tính nhân vật, mà còn giúp học được nhiều kỹ năng bị động hữu ích.",
			"Khi bật xe máy Cool, sẽ không gặp kẻ địch và tốc độ di chuyển tăng gấp đôi.",
			"Đến nơi mới, việc tìm kiếm một lượt rương kho báu là lựa chọn không tồi.",
			"Từ thiên phú có thể lĩnh hội được những võ kỹ mạnh mẽ mới.",
			"<Lực Đạo> ảnh hưởng đến lực tấn công.",
			"<Tốc Độ> ảnh hưởng đến thứ tự ra đòn trong trận đấu.",
			"<Căn Cốt> ảnh hưởng đến phòng thủ.",
			"<Trí Lực> ảnh hưởng đến nội lực.", "<体能>影响体力值。",
			"Giá bán của vật phẩm bằng một nửa giá mua.",
			"<Diệt Hồn Cửu Thiên> tiêu diệt tất cả kẻ địch trong chớp mắt.",
			"<Huyền Vũ Chi Hồn> miễn nhiễm với tất cả trạng thái bất thường.",
			"Cố gắng tiêm năng lượng vào tinh tú để tăng cường thuộc tính nhân vật.",
			"Kẻ địch có tên màu đỏ đều rất mạnh, nhất định phải cẩn thận đối phó.",
			"Để tránh bị kẻ địch hành hạ, nhất định phải nhớ thay trang bị kịp thời nhé!",
			"Tắt nhạc có thể tăng hiệu suất chơi game.",
			"Nhấn phím 7 để mở bản đồ.",
			"【Tuyệt Thế Thần Khí】Vô địch thiên hạ." };
	public String hint = "Nhắc nhở thân thiện:";
	public int tipIndex;
	public Sprite sprite;
}
