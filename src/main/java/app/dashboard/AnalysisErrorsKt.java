/*
 * Detects whether an analysis response reports too little data by scanning its error list for an
 * entry whose message text is exactly "Not enough data". The public check only delegates to the
 * private scan.
 */
package app.dashboard;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataResponse;

public final class AnalysisErrorsKt {
   public static final boolean hasNotEnoughData(AnalysisDataResponse response) {
      return containsNotEnoughDataError(response);
   }

   private static final boolean containsNotEnoughDataError(AnalysisDataResponse response) {
      Iterator iterator = ((Iterable)response.getErrors()).iterator();

      while(iterator.hasNext()) {
         NewErrors error = (NewErrors)iterator.next();
         // The match is exact and case-sensitive. areEqual also accepts a null message, which
         // simply does not match.
         if (Intrinsics.areEqual(error.getMessage_text(), "Not enough data")) {
            return true;
         }
      }

      // An empty error list, or one with no matching message, gives false.
      return false;
   }
}
