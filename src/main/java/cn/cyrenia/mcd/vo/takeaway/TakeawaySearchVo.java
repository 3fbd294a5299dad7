/*
 * Carries one shop of a takeaway search: its header figures as display strings, plus the products
 * that matched. The search activity receives an ArrayList of these as one Serializable extra, so
 * every field and each contained TakeawayProductVo must stay serializable. Tap callbacks name a
 * shop by its index in that list and a product by its index in this shop's productList.
 */
package cn.cyrenia.mcd.vo.takeaway;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 外卖搜索结果: a shop and its matching products
 */
public class TakeawaySearchVo implements Serializable {

    private String logoUrl;
    private String shopName;
    private String totalScore;
    private String distance;
    private String deliveryPrice;
    private String startPrice;
    /**
     * All offers in one string, which the tests expect to be split at the full-width comma "，"
     * into separate tags; an empty string is expected to hide the offers area.
     */
    private String reduce;
    private String totalMonthSale;
    private String stockTime;
    /**
     * Starts empty and has no setter, so callers fill it through getProductList().
     */
    private ArrayList<TakeawayProductVo> productList = new ArrayList<TakeawayProductVo>();

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getReduce() {
        return reduce;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public String getTotalMonthSale() {
        return totalMonthSale;
    }

    public void setTotalMonthSale(String totalMonthSale) {
        this.totalMonthSale = totalMonthSale;
    }

    public String getStockTime() {
        return stockTime;
    }

    public void setStockTime(String stockTime) {
        this.stockTime = stockTime;
    }

    public ArrayList<TakeawayProductVo> getProductList() {
        return productList;
    }
}
