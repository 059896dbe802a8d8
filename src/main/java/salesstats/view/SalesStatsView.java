/*
 * View contract for the sales statistics screen, plus two value holders. SalesTrends reads the
 * order price map of an AnalysisData, keyed by day-of-month strings. From it, SalesTrends builds
 * day-ordered (day, accumulated) and (day, value) series, or a single accumulated figure for a
 * date. DayOrderDataSet carries three int totals and compares by value.
 */
package salesstats.view;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import app.checkout.BaseView;
import app.util2.DateKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.TotalInventory;
import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisData;
import net.dalsafen.pricetarandroid.model.data.analysis.SalesStatRow;

public interface SalesStatsView extends BaseView {
  public void showSelectedDate(Date date);
  public void showInventory(TotalInventory inventory, Double accum);
  public void showDayOrder(DayOrderDataSet dayOrder);
  public void showSalesTrends(SalesTrends salesTrends, SalesTrends salesTrendsisGood, SalesTrends salesTrendsisBad, Date date);

  public final class SalesTrends {
    /**
     * May be null; the series methods then return an empty list and accumUntil returns 0.
     */
    private final AnalysisData data;

    public SalesTrends(AnalysisData data) { this.data = data; }

    // (day key, accumulated value) pairs ordered by day key.
    public final List<Pair<Integer, Integer>> accumByDay() {
        Map<String, SalesStatRow> map = data != null ? data.getOrderPrice() : null;

        if(map != null && !map.isEmpty()){
            // Sorted numerically, so keys {"10", "2", "9"} give days 2, 9, 10 instead of the
            // string order 10, 2, 9. A null or empty map skips straight to emptyList.
            Iterable sorted = (Iterable) CollectionsKt.sortedWith(map.entrySet(), new DayKeyComparator());
            // Presized to the entry count, since sortedWith returns a List.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            for (Map.Entry entry : (Iterable<Map.Entry>) sorted) {
                String key = (String) entry.getKey();
                SalesStatRow value = (SalesStatRow) entry.getValue();
                // A non-numeric key throws NumberFormatException, either inside the comparator or
                // here when the map has a single entry and no comparison runs.
                list.add(TuplesKt.to(Integer.parseInt(key), value.getAccum()));
            }
            return list;
        }
        else return CollectionsKt.emptyList();
    }

    // (day key, value) pairs ordered by day key.
    public final List<Pair<Integer, Integer>> valueByDay() {
      Map<String, SalesStatRow> map = this.data != null ? this.data.getOrderPrice() : null;
      List result;
      if (map != null && !map.isEmpty()) {
          Iterable sorted = (Iterable) CollectionsKt.sortedWith(map.entrySet(), new DayKeyComparatorAlt());
          Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10)));
          Iterator iterator = sorted.iterator();
          while(iterator.hasNext()) {
              Map.Entry entry = (Map.Entry) iterator.next();
              String key = (String) entry.getKey();
              SalesStatRow value = (SalesStatRow) entry.getValue();
              // Same steps as accumByDay, except that each pair takes the row's getValue instead
              // of getAccum.
              destination.add(TuplesKt.to(Integer.parseInt(key), value.getValue()));

          }
          result = (List) destination;
      } else {
          result = CollectionsKt.emptyList();
      }

      return result;
    }

    // Accumulated value of the given day, or of the closest earlier day key that has data.
    public final int accumUntil(Date date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Day of month as a string; it is parsed below to give the starting key.
      String dateStr = DateKt.getDayOfMonth$default(date, null, 1, (Object)null);
      AnalysisData current = this.data;
      Map orderPrice = current != null ? current.getOrderPrice() : null;
      // Both a null data and a data with no order price map give 0.
      if (orderPrice == null) {
    return 0;
      }

      // Walks down from the date's day to 1. For example, day 15 with rows only for "3" and "12"
      // checks 15, 14 and 13, then returns the accum of "12". With no row at or below the day, the
      // result is 0.
      for(int dateKey = Integer.parseInt(dateStr); dateKey > 0; --dateKey) {
       orderPrice = this.data.getOrderPrice();

       // The lookup uses the unpadded decimal form, so day 5 matches only key "5".
       SalesStatRow data = (SalesStatRow)orderPrice.get(String.valueOf(dateKey));
       if (data != null) {
         return data.getAccum();
         }
        }
          return 0;
    }

    // The same three series under the names the dashboard screen reads them by.
    public final int getLatestAccum(Date date) {
      return accumUntil(date);
    }

    public final List<Pair<Integer, Integer>> getValueSeries() {
      return valueByDay();
    }

    public final List<Pair<Integer, Integer>> getData() {
      return accumByDay();
    }

    /**
     * Equality and hash depend only on data; a null data equals another null data and hashes to 0.
     */
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof SalesTrends)) {
        return false;
      } else {
        SalesTrends that = (SalesTrends)other;
      return Intrinsics.areEqual(this.data, that.data);
      }
    }
    public int hashCode() {
      AnalysisData current = this.data;
      return current == null ? 0 : current.hashCode();
    }
    public String toString() {
      return "SalesTrends(data=" + this.data + ')';
    }
  }

  /**
   * Three int totals, with value equality over all of them.
   */
  public final class DayOrderDataSet {
    private final int totalPrice;
    private final int totalOrders;
    private final int totalProfit;
    /**
     * DEFAULT is an instance of the member-less Companion class, not a DayOrderDataSet.
     */
    public static final Companion DEFAULT = new Companion((DefaultConstructorMarker)null);

    public DayOrderDataSet(int totalPrice, int totalOrders, int totalProfit) {
      this.totalPrice = totalPrice;
      this.totalOrders = totalOrders;
      this.totalProfit = totalProfit;
    }

    public final int getTotalOrders() {
      return this.totalOrders;
    }

    public final int getTotalPrice() {
    return this.totalPrice;
    }

    public final int getTotalProfit() {
    return this.totalProfit;
    }

    public boolean equals(Object other) {
    if (this == other) {
        return true;
    } else if (!(other instanceof DayOrderDataSet)) {
        return false;
    } else {
        DayOrderDataSet that = (DayOrderDataSet) other;
        if (this.totalPrice != that.totalPrice) {
            return false;
        } else if (this.totalOrders != that.totalOrders) {
            return false;
        } else {
            return this.totalProfit == that.totalProfit;
        }
    }
    }

    public int hashCode() {
    // Integer.hashCode returns the value itself, so totals (1, 2, 3) hash to (1*31 + 2)*31 + 3 =
    // 1026.
    return ((Integer.hashCode(this.totalPrice) * 31 + Integer.hashCode(this.totalOrders)) * 31 + Integer.hashCode(this.totalProfit));
    }

    public String toString() {
    return "DayOrderDataSet(totalPrice=" + this.totalPrice + ", totalOrders=" + this.totalOrders + ", totalProfit=" + this.totalProfit + ')';
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }
}
