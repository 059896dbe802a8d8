/*
 * Same numeric key ordering as DayKeyComparator; SalesTrends uses it when building valueByDay.
 */
package salesstats.view;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their numeric day key.
public final class DayKeyComparatorAlt<T> implements Comparator {

  public final int compare(Object t, Object t1) {
    String t00KeyStr = ((String)((Map.Entry)t).getKey());
    byte radix = 10;
    int t2Key = Integer.parseInt( t00KeyStr, radix);
    String t1KeyStr = ((String)((Map.Entry)t1).getKey());


    // Leading zeros drop out, so "05" and "5" compare equal. Non-numeric or out-of-range keys
    // throw NumberFormatException.
    int t11Key = Integer.parseInt(t1KeyStr, radix);
    return kotlin.comparisons.ComparisonsKt.compareValues(t2Key, t11Key);
    }

}
