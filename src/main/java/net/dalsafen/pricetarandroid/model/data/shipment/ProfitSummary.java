/*
 * Holds two whole-number totals, sumPrice and sumProfit, fixed at construction; being int, neither
 * can carry a fractional part.
 */
package net.dalsafen.pricetarandroid.model.data.shipment;

public final class ProfitSummary {
    private final int sumPrice;
    private final int sumProfit;

    public ProfitSummary(int sumPrice, int sumProfit) {
        this.sumPrice = sumPrice;
        this.sumProfit = sumProfit;
    }

    public final int getSumPrice() {
        return this.sumPrice;
    }

    public final int getSumProfit() {
        return this.sumProfit;
    }
}
