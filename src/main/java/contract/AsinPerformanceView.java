package contract;

import app.checkout.BaseView;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceData;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformancePeriodicalData;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceResponse;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceSalesHistoryItem;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceSalesPeriod;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceSummary;

/**
 * Shows one ASIN's sales performance. The presenter calls showPerformance; a screen overrides
 * onPerformanceLoaded or bindPerformance (each default passes on to the other, so one of them must
 * be overridden).
 */
public interface AsinPerformanceView extends BaseView {
    default void showPerformance(String asinCode, Performance performance) {
        onPerformanceLoaded(asinCode, performance);
    }

    default void onPerformanceLoaded(String asinCode, Performance performance) {
        bindPerformance(asinCode, performance);
    }

    default void bindPerformance(String asinCode, Performance performance) {
        onPerformanceLoaded(asinCode, performance);
    }

    /**
     * The figures the screens show, built from the server's AsinPerformanceData. Only plain
     * fields are kept (dates stay text until read), so the object also travels as Gson JSON.
     */
    final class Performance {
        public static final Factory Companion = new Factory();

        private final Product product;
        private final Summary summary;
        private final Breakdown breakdown;
        private final History history;

        public Performance(Product product, Summary summary, Breakdown breakdown, History history) {
            this.product = product;
            this.summary = summary;
            this.breakdown = breakdown;
            this.history = history;
        }

        public final Product getProduct() {
            return product;
        }

        public final Summary getSummary() {
            return summary;
        }

        public final Breakdown getBreakdown() {
            return breakdown;
        }

        public final History getHistory() {
            return history;
        }

        public static final class Factory {
            private Factory() {
            }

            /**
             * All-time figures (count, average price, cost ratio, turnover) come from the summary;
             * the period's units, amount and daily rate come from period_data.
             */
            public final Performance from(AsinPerformanceResponse response) {
                AsinPerformanceData data = response.getData();
                AsinPerformanceSummary overall = data.getOverallSummary();
                AsinPerformancePeriodicalData period = data.getPeriodical();
                double averagePrice = overall.getAveragePrice();
                // The cost ratio in per cent, to one decimal.
                Double costRatio = averagePrice == 0.0d ? null
                        : Math.round(overall.getAverageCost() * 1000 / averagePrice) / 10.0d;
                long totalAmount = Math.round(period.getItemsSold() * period.getAveragePrice());
                return new Performance(
                        new Product(overall.getAsin(), overall.getItemsSoldAllTime()),
                        new Summary(averagePrice, overall.getItemsSoldAllTime(), costRatio),
                        new Breakdown(totalAmount, period.getItemsSold(), period.getAverageSalesInADay(), overall.getItemTurnoverRate()),
                        new History(period.getSalesHistory(), period.getSalesPeriods()));
            }
        }
    }

    final class Product {
        private final String asin;
        private final int count;

        public Product(String asin, int count) {
            this.asin = asin;
            this.count = count;
        }

        public final String getAsin() {
            return asin;
        }

        /** Units sold so far; 0 means there is nothing to show. */
        public final int getCount() {
            return count;
        }
    }

    final class Summary {
        private final double averagePrice;
        private final double salesCount;
        private final Double ratio;

        public Summary(double averagePrice, double salesCount, Double ratio) {
            this.averagePrice = averagePrice;
            this.salesCount = salesCount;
            this.ratio = ratio;
        }

        public final double getAveragePrice() {
            return averagePrice;
        }

        public final double getSalesCount() {
            return salesCount;
        }

        /** Average cost over average price; null when there is no average price. */
        public final Double getRatio() {
            return ratio;
        }
    }

    final class Breakdown {
        private final long totalAmount;
        private final double unitCount;
        private final double amount;
        private final Double turnoverRate;

        public Breakdown(long totalAmount, double unitCount, double amount, Double turnoverRate) {
            this.totalAmount = totalAmount;
            this.unitCount = unitCount;
            this.amount = amount;
            this.turnoverRate = turnoverRate;
        }

        /** Units sold in the period times their average price, in yen. */
        public final long getTotalAmount() {
            return totalAmount;
        }

        public final double getUnitCount() {
            return unitCount;
        }

        /** Average sales per day in the period. */
        public final double getAmount() {
            return amount;
        }

        public final Double getTurnoverRate() {
            return turnoverRate;
        }
    }

    final class History {
        private final List<AsinPerformanceSalesHistoryItem> sales;
        private final List<AsinPerformanceSalesPeriod> periods;

        public History(List<AsinPerformanceSalesHistoryItem> sales, List<AsinPerformanceSalesPeriod> periods) {
            this.sales = sales;
            this.periods = periods;
        }

        /** (sold at, price) for each sale; empty when the server sent no list. */
        public final List<Pair<LocalDateTime, Double>> getSalesPrices() {
            if (sales == null) {
                return Collections.emptyList();
            }
            List<Pair<LocalDateTime, Double>> result = new ArrayList<>(sales.size());
            for (AsinPerformanceSalesHistoryItem item : sales) {
                result.add(new Pair<>(item.getPurchaseDate(), item.getPrice()));
            }
            return result;
        }

        /** (start, stop) of each sales period; empty when the server sent no list. */
        public final List<Pair<LocalDateTime, LocalDateTime>> getSalesPeriods() {
            if (periods == null) {
                return Collections.emptyList();
            }
            List<Pair<LocalDateTime, LocalDateTime>> result = new ArrayList<>(periods.size());
            for (AsinPerformanceSalesPeriod period : periods) {
                result.add(new Pair<>(period.getStart(), period.getStop()));
            }
            return result;
        }
    }
}
