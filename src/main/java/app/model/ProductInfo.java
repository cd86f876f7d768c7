/*
 * Plain data record for a product offer. The constructor does not set selected, so it starts
 * false.
 */
package app.model;

public class ProductInfo {

    public String productId;
    public String price;
    public String description;
    public String title;
    public int type;
    public boolean selected;

    public ProductInfo(String productId, String title, String price, String description, int type) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.description = description;
        this.type = type;
    }
}
