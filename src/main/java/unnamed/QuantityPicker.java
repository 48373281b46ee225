/*
 * Holds a purchase quantity that the player cycles through 1..maxQuantity by keys or touch, and
 * draws a centred dialog with the item name, quantity and total. The price and the limit are set
 * only by paintPurchaseDialog, so the handlers work with whatever the last paint set; total
 * multiplies the current quantity by that price.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class QuantityPicker {
    public int quantity;
    public int unitPrice;
    /**
     * Set only by paintPurchaseDialog; while it is still 0, left sets quantity to 0 and right sets
     * it back to 1.
     */
    public int maxQuantity;

    public QuantityPicker() {
        this.quantity = 1;
    }

    public final void reset() {
        this.quantity = 1;
    }

    /**
     * Wraps at both ends: with maxQuantity 5, right from 5 gives 1 and left from 1 gives 5.
     */
    public final void handleKeyPress(final int n) {
        if (n == GameConfig.arrowRight || n == GameConfig.keyRight) {
            if (++this.quantity > this.maxQuantity) {
                this.quantity = 1;
            }
        } else if (n == GameConfig.arrowLeft || n == GameConfig.keyLeft) {
            if (--this.quantity < 1) {
                this.quantity = this.maxQuantity;
            }
        }
    }

    public final void handleTouch(final int n, final int n2) {
        if (GameUtil.hitTest(n, n2, GameConfig.regionRight, true)) {
            if (++this.quantity > this.maxQuantity) {
                this.quantity = 1;
            }
        } else if (GameUtil.hitTest(n, n2, GameConfig.regionLeft, true)) {
            if (--this.quantity < 1) {
                this.quantity = this.maxQuantity;
            }
        }
    }

    public final void paintPurchaseDialog(final Graphics graphics, final String s, final int unitPrice, final int maxQuantity) {
        this.maxQuantity = maxQuantity;
        this.unitPrice = unitPrice;
        // Box width is the wider of the item name and the widest possible total line.
        int n = 0;
        for (int i = 0; i < s.length(); ++i) {
            n = n + GameConfig.uiFont.charWidth(s.charAt(i));
        }
        n = n + GameConfig.uiFont.charWidth('<') + GameConfig.uiFont.charWidth('>');
        int n2 = 0;
        // Width of a fixed sample total with six digits, so the box is wide enough for large
        // totals.
        for (int j = 0; j < "T\u1ed5ng:999999".length(); ++j) {
            n2 += GameConfig.uiFont.charWidth("T\u1ed5ng:999999".charAt(j));
        }
        int n3 = n2;
        if (n > n2) {
            n3 = n;
        }
        // 12 pixels of padding on each side; the height holds four rows of font height + 3 plus 6,
        // which is 66 for a 12-pixel font.
        final int n4 = n3 + 24;
        final int n5 = 6 + 4 * (GameConfig.uiFont.getHeight() + 3);
        UiRenderer.drawPanelLight(graphics, (GameConfig.screenWidth >> 1) - (n4 >> 1), (GameConfig.screenHeight >> 1) - (n5 >> 1), n4, n5, true);
        GameUtil.drawText(graphics, new StringBuffer("<").append(s).append(">").toString(), GameConfig.screenWidth >> 1, (GameConfig.screenHeight >> 1) - (n5 >> 1) + 3 + (GameConfig.uiFont.getHeight() + 3 >> 1), 17, 16777215, 0);
        GameUtil.drawText(graphics, new StringBuffer("x ").append(this.quantity).toString(), GameConfig.screenWidth >> 1, (GameConfig.screenHeight >> 1) - (n5 >> 1) + 3 + (GameConfig.uiFont.getHeight() + 3) + (GameConfig.uiFont.getHeight() + 3 >> 1), 17, 16777215, 0);
        GameUtil.drawText(graphics, new StringBuffer(String.valueOf(GameConfig.promptB[26])).append(":").append(this.quantity * this.unitPrice).toString(), GameConfig.screenWidth >> 1, (GameConfig.screenHeight >> 1) - (n5 >> 1) + 3 + 2 * (GameConfig.uiFont.getHeight() + 3) + (GameConfig.uiFont.getHeight() + 3 >> 1), 17, 16777215, 0);
        // The bar runs under the quantity row, inset 15 on each side of the box.
        UiRenderer.drawBlinkBar(graphics, (GameConfig.screenWidth >> 1) - (n4 >> 1) + 15, (GameConfig.screenHeight >> 1) - (n5 >> 1) + 3 + (GameConfig.uiFont.getHeight() + 3) + 3 + (GameConfig.uiFont.getHeight() + 3 >> 1), n4 - 30, true);
    }

    /**
     * Uses the unitPrice from the last paint.
     */
    public final int total() {
        return this.quantity * this.unitPrice;
    }
}
