/*
 * Plain data for one purchase card: three display texts, a billing product id, a type code, and a
 * selection flag that the adapter changes on click.
 */
package com.calnoza.fakechat.purchase;

public class PurchaseItem {

    public String title;
    public String centerText;
    public String bottomText;

    public String productId;

    // 1: subscription, 2: one-off purchase
    public int type;

    public boolean selected;

    public PurchaseItem(String title, String centerText, String bottomText, String productId, int type) {
        this.title = title;
        this.centerText = centerText;
        this.bottomText = bottomText;
        this.productId = productId;
        this.type = type;
    }

}
