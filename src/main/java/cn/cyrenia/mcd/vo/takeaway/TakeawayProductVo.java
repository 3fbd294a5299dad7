/*
 * Holds one matching product of a shop in the search results, with every value as display text. It
 * is Serializable because it travels inside its shop's productList when the whole result list goes
 * into an intent extra.
 */
package cn.cyrenia.mcd.vo.takeaway;

import java.io.Serializable;

/**
 * 外卖商品: one product of a search result
 */
public class TakeawayProductVo implements Serializable {

    private String productName;
    private String productPic;
    private String monthSale;
    private String likeCount;
    private String price;
    private String originalPrice;
    /**
     * The search tests expect "8" to show as "8折", and "10" to hide the discount badge, its text
     * and the original price.
     */
    private String discount;
    /**
     * The search tests expect level 1 to hide the second hot icon, level 2 to show the second icon
     * but not the third, and level 7 to show the third.
     */
    private String hotLevel;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public void setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
    }
}
