/*
 * Carries a sales summary as strings taken from JSON: totals for price, cost, shipping, points,
 * Amazon fees, gift wrap, refunds and promotion discounts, plus a count, profitability, profit and
 * expenses. No arithmetic is done here, and every amount stays in the text form it arrived in. The
 * constructor and every setter refuse null.
 */
package net.dalsafen.pricetarandroid.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SalesData {
    /**
     * Seven fields map to lowercase or hyphenated JSON keys through SerializedName; the five
     * without it, sumPromotionDiscount, count, profitability, profit and expenses, are read under
     * their own field names.
     */
    @SerializedName("sumcost")
    private String sumCost;

    @SerializedName("sumshipping-price")
    private String sumShippingPrice;
    @SerializedName("sumpoint")
    private String sumPoint;
    @SerializedName("sumamazon-fee")
    private String sumAmazonFee;
    @SerializedName("sumprice")
    private String sumPrice;
    @SerializedName("sumgift-wrap-price")
    private String sumGiftWrapPrice;
    @SerializedName("sumrefunds")
    private String sumRefunds;
    private String sumPromotionDiscount;
    private String count;
    /**
     * Kept as a string like the rest; nothing here relates it to profit, sumPrice or the other
     * totals.
     */
    private String profitability;
    // 利益額
    private String profit;

    // 経費額
    private String expenses;

    /**
     * The parameter order differs from the order the fields are declared in, with sumPrice first
     * and sumGiftWrapPrice last, so positional callers must follow this list, not the fields.
     */
    public SalesData(String sumPrice, String count, String sumShippingPrice, String sumCost,
                     String sumAmazonFee, String profitability, String profit, String sumPoint,
                     String sumRefunds, String expenses, String sumPromotionDiscount, String sumGiftWrapPrice) {
        // Every check runs before any assignment, so a null argument throws before any field has
        // been set.
        Intrinsics.checkNotNullParameter(sumPrice, "sumPrice");
        Intrinsics.checkNotNullParameter(count, "count");
        Intrinsics.checkNotNullParameter(sumShippingPrice, "sumShippingPrice");
        Intrinsics.checkNotNullParameter(sumCost, "sumCost");
        Intrinsics.checkNotNullParameter(sumAmazonFee, "sumAmazonFee");
        Intrinsics.checkNotNullParameter(profitability, "profitability");
        Intrinsics.checkNotNullParameter(profit, "profit");
        Intrinsics.checkNotNullParameter(sumPoint, "sumPoint");
        Intrinsics.checkNotNullParameter(sumRefunds, "sumRefunds");
        Intrinsics.checkNotNullParameter(expenses, "expenses");
        Intrinsics.checkNotNullParameter(sumPromotionDiscount, "sumPromotionDiscount");
        Intrinsics.checkNotNullParameter(sumGiftWrapPrice, "sumGiftWrapPrice");
        this.sumPrice = sumPrice;
        this.count = count;
        this.sumShippingPrice = sumShippingPrice;
        this.sumCost = sumCost;
        this.sumAmazonFee = sumAmazonFee;
        this.profitability = profitability;
        this.profit = profit;
        this.sumPoint = sumPoint;
        this.sumRefunds = sumRefunds;
        this.expenses = expenses;
        this.sumPromotionDiscount = sumPromotionDiscount;
        this.sumGiftWrapPrice = sumGiftWrapPrice;
    }

    /**
     * Getters return the stored strings unchanged, with no parsing or formatting.
     */
    public final String getCount() {
        return this.count;
    }

    public final String getExpenses() {
        return this.expenses;
    }

    public final String getProfit() {
        return this.profit;
    }

    public final String getProfitability() {
        return this.profitability;
    }

    public final String getSumAmazonFee() {
        return this.sumAmazonFee;
    }

    public final String getSumCost() {
        return this.sumCost;
    }

    public final String getSumGiftWrapPrice() {
        return this.sumGiftWrapPrice;
    }

    public final String getSumPoint() {
        return this.sumPoint;
    }

    public final String getSumPrice() {
        return this.sumPrice;
    }

    public final String getSumPromotionDiscount() {
        return this.sumPromotionDiscount;
    }

    public final String getSumRefunds() {
        return this.sumRefunds;
    }

    public final String getSumShippingPrice() {
        return this.sumShippingPrice;
    }

    /**
     * Like the constructor, each setter throws on null, so values written through this code are
     * never null.
     */
    public final void setCount(String count) {
        Intrinsics.checkNotNullParameter(count, "<set-?>");
        this.count = count;
    }

    public final void setExpenses(String expenses) {
        Intrinsics.checkNotNullParameter(expenses, "<set-?>");
        this.expenses = expenses;
    }

    public final void setProfit(String profit) {
        Intrinsics.checkNotNullParameter(profit, "<set-?>");
        this.profit = profit;
    }

    public final void setProfitability(String profitability) {
        Intrinsics.checkNotNullParameter(profitability, "<set-?>");
        this.profitability = profitability;
    }

    public final void setSumAmazonFee(String sumAmazonFee) {
        Intrinsics.checkNotNullParameter(sumAmazonFee, "<set-?>");
        this.sumAmazonFee = sumAmazonFee;
    }

    public final void setSumCost(String sumCost) {
        Intrinsics.checkNotNullParameter(sumCost, "<set-?>");
        this.sumCost = sumCost;
    }

    public final void setSumGiftWrapPrice(String sumGiftWrapPrice) {
        Intrinsics.checkNotNullParameter(sumGiftWrapPrice, "<set-?>");
        this.sumGiftWrapPrice = sumGiftWrapPrice;
    }

    public final void setSumPoint(String sumPoint) {
        Intrinsics.checkNotNullParameter(sumPoint, "<set-?>");
        this.sumPoint = sumPoint;
    }

    public final void setSumPrice(String sumPrice) {
        Intrinsics.checkNotNullParameter(sumPrice, "<set-?>");
        this.sumPrice = sumPrice;
    }

    public final void setSumPromotionDiscount(String sumPromotionDiscount) {
        Intrinsics.checkNotNullParameter(sumPromotionDiscount, "<set-?>");
        this.sumPromotionDiscount = sumPromotionDiscount;
    }

    public final void setSumRefunds(String sumRefunds) {
        Intrinsics.checkNotNullParameter(sumRefunds, "<set-?>");
        this.sumRefunds = sumRefunds;
    }

    public final void setSumShippingPrice(String sumShippingPrice) {
        Intrinsics.checkNotNullParameter(sumShippingPrice, "<set-?>");
        this.sumShippingPrice = sumShippingPrice;
    }
}
