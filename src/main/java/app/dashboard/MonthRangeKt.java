/*
 * Turns a "start/end" key of epoch millis, as built by SalesPresenter.dismissDialog, back into a
 * (start, end) pair of dates.
 */
package app.dashboard;

import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class MonthRangeKt {
   // Parses a "start/end" key of epoch millis into a pair of dates.
   public static final Pair<Date, Date> parseMonthRange(String monthKey) {
      Intrinsics.checkNotNullParameter(monthKey, "<this>");
      // With limit 2, "1000/2000" gives ["1000", "2000"]. A key without "/" fails at get(1), and a
      // non-numeric part fails in parseLong.
      List parts = StringsKt.split(monthKey, new String[]{"/"}, false, 2);
      String start = (String)parts.get(0);
      String end = (String)parts.get(1);
      return TuplesKt.to(new Date(Long.parseLong(start)), new Date(Long.parseLong(end)));
   }
}
