/*
 * Runs a paid in-game shop over SMS. init builds seven purchasable items and, depending on Audio's
 * billing mode, fills the confirmation prompt, the message text and the phone number for the
 * selected index. onSent applies the bought effect to the owning GameCanvas2 and then saves. index
 * selects both the item row and the fee row, so it must stay within the seven entries that both
 * tables share.
 */
package unnamed;

public final class SmsShop extends SmsPanel {
    /**
     * Created in init and dropped in onRelease; showFeeConfirm is its only user, because the other
     * path calls Audio's static getters.
     */
    public Audio audio;

    public SmsShop(GameCanvas2 owner, int x, int y, int width) {
        super(owner, x, y, width);
    }

    private void showFeeConfirm(String[][] items) {
        // Each row is {price shown to the player, route key passed to getSmsRoute}; for index 0
        // the prompt says 2 while the route lookup uses 3.
        int[][] fees = new int[][]{{2, 3}, {2, 1}, {2, 1}, {2, 2}, {2, 2}, {2, 2}, {2, 2}};
        // The returned route holds the message text at [0] and the number to send to at [1]; it is
        // fetched once for each field.
        this.messageText = this.audio.getSmsRoute(fees[this.index][1], 84)[0];
        this.phoneNumber = this.audio.getSmsRoute(fees[this.index][1], 84)[1];
        String prompt = new StringBuffer("Cần trả phí thông tin").append(fees[this.index][0]).append("đ, cần gửi 1 tin nhắn SMS,").append(fees[this.index][0]).append("đ/tin (crack bằng examplemod), có muốn gửi không?").toString();
        // This mode passes 1 here, which matches the single message that the prompt announces.
        this.setup(items[this.index], 3, prompt, 1, fees.length);
    }

    private void showSmsConfirm(String[][] items) {
        // Each row is {message count, price per message}; the total in the prompt is their
        // product, so 1 × 2 = 2 for every item.
        int[][] fees = new int[][]{{1, 2}, {1, 2}, {1, 2}, {1, 2}, {1, 2}, {1, 2}, {1, 2}};
        String prompt = new StringBuffer("Cần thanh toán phí thông tin").append(fees[this.index][0] * fees[this.index][1]).append("đ, cần gửi").append(fees[this.index][0]).append("tin nhắn SMS,").append(fees[this.index][1]).append("đ/tin (crack bằng examplemod), có muốn gửi không?").toString();
        this.setup(items[this.index], 3, prompt, fees[this.index][0], fees.length);
        // The message joins the target prefix, fixed fields, Audio's codes and the item's two code
        // columns; for index 2 both columns are "03".
        this.messageText = (new StringBuffer(String.valueOf(Audio.getSmsTarget(2)[0]))).append(" 84 010 Z600 ").append(Audio.getChannelCode()).append(" ").append(Audio.getProductCode()).append(" ").append(Audio.getVersionCode()).append(" ").append(Audio.getDeviceCode()).append(" ").append(Audio.getUserCode()).append(" ").append(items[this.index][3]).append(" ").append(items[this.index][4]).append(" ").append("Z600").toString();
        this.phoneNumber = Audio.getSmsTarget(2)[1];
    }

    /**
     * Called at the end of every onSent path, so each granted effect is followed by a save.
     */
    private void openResult() {
        new SaveGame(this.owner).save();
    }

    @Override
    public final void init() {
        this.audio = new Audio(this.owner.midlet);
        this.setTexts("smsData10", new String[]{"<Dịch vụ>", "Trạng thái", ":-)Cần gửi tổng cộng", "tin nhắn, đang gửi tin thứ", "tin nhắn...", "(=^_^=)*Gửi thành công!*", "*Vui lòng lưu lại kịp thời để tránh bị mất dữ liệu.", "%>_<%*Gửi thất bại!", "╮(－_－)╭*Gửi đã bị hủy!"});
        // Columns in each row: name, description, success text, then two short codes that
        // showSmsConfirm copies into the message text.
        String[][] items = new String[][]{{"Đổi lấy bạc", "Vị đại hiệp này, hành tẩu giang hồ sao có thể thiếu tiền? Mỗi lần đổi mười vạn lượng bạc, giúp bạn chơi game sảng khoái hơn!", "Nhận được mười vạn lượng bạc.", "06", "01"}, {"*Càn Khôn Hoàn*", "Trong Càn Khôn Hoàn chứa đựng càn khôn, dùng Càn Khôn Hoàn có thể trực tiếp tăng 30.000 Hồn Lực, hơn nữa mỗi lần mua sẽ nhận được ba viên Càn Khôn Hoàn! Giúp Hồn Lực của bạn tăng vọt trong chớp mắt!", "Nhận được ba viên Càn Khôn Hoàn.", "03", "02"}, {"Xe máy Cool", "Chiếc xe máy Cool ngầu nhất lịch sử! Hãy nhanh chóng trải nghiệm phong thái của một kỵ sĩ mô tô nào! Khi lái xe, tốc độ di chuyển tăng gấp đôi và sẽ không gặp địch đâu nhé!", "Mua xe máy Cool thành công! Hãy nhấn phím 9 để sử dụng. Lưu cục bộ.", "03", "03"}, {"Diệu Thủ Không Không", "Là một đại hiệp chuyên nghiệp, sao có thể bỏ qua bất kỳ rương báu nào? Hãy nhanh chóng học Diệu Thủ Không Không đi nào! (Sau khi học Diệu Thủ Không Không, bạn có thể mở tất cả rương báu)", "Đã học được Diệu Thủ Không Không! Khi bắt đầu lại trò chơi, chức năng này sẽ được mở mặc định, không cần trả phí thêm.", "10", "04"}, {"Hồi sinh tại chỗ", "Chưa ra trận đã ngã xuống? Sao có thể để kẻ địch ngang ngược như vậy! Hãy hồi sinh tại chỗ ngay! Toàn bộ thể lực và nội lực của các nhân vật sẽ được hồi phục đầy đủ, và bạn sẽ giành chiến thắng trong trận chiến hiện tại ngay lập tức!", "Hồi sinh tại chỗ thành công!", "02", "05"}, {"Kinh nghiệm gấp đôi", "Sau khi chiến thắng trận đấu, nhận được phần thưởng kinh nghiệm gấp đôi, giúp tốc độ lên cấp của bạn không chỉ nhanh mà còn nhanh hơn nữa!", "Kinh nghiệm gấp đôi đã được kích hoạt! Lưu cục bộ.", "13", "06"}, {"Giới hạn cấp độ", "Hiện tại bạn có nhân vật đã đạt cấp độ giới hạn 35, không thể tiếp tục nhận kinh nghiệm. Đại hiệp sao có thể bị hạn chế như vậy! Hãy nhanh chóng phá vỡ giới hạn cấp độ lên đến cấp tối đa 70 nhé!", "Phá vỡ giới hạn cấp độ thành công! Lưu cục bộ", "11", "07"}};
        // Billing mode 1 uses the per-instance route lookup; any other value uses the fixed SMS
        // target.
        if(Audio.getBillingMode() == 1) {
            this.showFeeConfirm(items);
        } else {
            this.showSmsConfirm(items);
        }

    }

    @Override
    public final void onRelease() {
        if(this.audio != null) {
            this.audio = null;
        }

    }

    @Override
    public final void onSent() {
        // There is no default branch, so an index outside 0–6 grants nothing but still adds
        // purchase points and saves.
        switch(this.index) {
        case 0:
            PlayerStats.currentIndex += 100000;
            break;
        case 1:
            // Adds three copies of the skill whose id is the last ChapterData item index, as a
            // string; for example, 40 items give "39".
            SkillBook.addSkill(new StringBuffer(String.valueOf(ChapterData.items.length - 1)).toString());
            SkillBook.addSkill(new StringBuffer(String.valueOf(ChapterData.items.length - 1)).toString());
            SkillBook.addSkill(new StringBuffer(String.valueOf(ChapterData.items.length - 1)).toString());
            break;
        case 2:
            this.owner.hasMotorbike = true;
            break;
        case 3:
            this.owner.canOpenAllChests = true;
            break;
        case 4:
            // revive on the spot: restore every member and end the current battle
            this.owner.battle.turn = 0;
            this.owner.battle.heroIndex = 0;

            for(int enemyIndex = 0; enemyIndex < this.owner.battle.fighters.length; ++enemyIndex) {
                this.owner.battle.fighters[enemyIndex].reset();
            }

            this.owner.battle.revived = true;
            this.owner.battle.heroIndex = 0;

            for(int memberIndex = 0; memberIndex < this.owner.battle.heroes.length; ++memberIndex) {
                this.owner.battle.heroes[memberIndex].currentPoints = this.owner.battle.heroes[memberIndex].maxPoints;
                this.owner.battle.heroes[memberIndex].restored = true;
            }

            this.owner.battle.won = true;
            // This branch returns early, so it repeats the tail's two steps itself instead of
            // reaching them.
            this.owner.purchasePoints += 2;
            this.openResult();
            return;
        case 5:
            this.owner.doubleExp = true;
            break;
        case 6:
            this.owner.levelCapBroken = true;
        }

        // Cases 0–3, 5 and 6 reach this point, so each of these purchases adds 2 purchase points
        // before saving.
        this.owner.purchasePoints += 2;
        this.openResult();
    }
}
