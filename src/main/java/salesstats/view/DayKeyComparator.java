/*
 * Comparator over Map entries whose String keys are compared as base-10 integers.
 */
package salesstats.view;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their numeric day key.
public final class DayKeyComparator<T> implements Comparator {
  public final int compare(Object t, Object t1) {
  String tKey = ((String) ((Map.Entry) t).getKey());
  byte radix = 10;
  // Parsed as numbers, so "9" sorts before "10". A non-numeric key throws NumberFormatException.
  int tDay = Integer.parseInt(tKey, radix);
  String t1Key = ((String) ((Map.Entry) t1).getKey());
  int t1Day = Integer.parseInt(t1Key, radix);
  return kotlin.comparisons.ComparisonsKt.compareValues(tDay, t1Day);
  }
}
