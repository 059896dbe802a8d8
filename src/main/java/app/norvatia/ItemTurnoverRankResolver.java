/*
 * Extracts the turnover rank from a research response and returns null when the body, data,
 * ANONYMOUS_DATA or rank string along the way is missing.
 */
package app.norvatia;

import net.dalsafen.pricetarandroid.model.data.ItemTurnoverRAnkAnonymous;
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.data.ResearchData;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;

public final class ItemTurnoverRankResolver {
   /**
    * Takes a raw Response and hands it to the typed findRank unchecked, so its body must be a
    * NorvatiaResearchResponse.
    */
   public static final ItemTurnoverRank resolve(ItemTurnoverRank.Companion companion, retrofit2.Response httpResponse) {
      return findRank(companion, httpResponse);
   }

   private static final ItemTurnoverRank findRank(ItemTurnoverRank.Companion companion, retrofit2.Response<NorvatiaResearchResponse> httpResponse) {
      NorvatiaResearchResponse body = httpResponse.body();
      if (body != null) {
         ItemTurnoverRAnkAnonymous data = body.getData();
         if (data != null) {
            ResearchData anonymousData = data.getANONYMOUS_DATA();
            if (anonymousData != null) {
               String itemTurnoverRank = anonymousData.getItemTurnoverRank();
               if (itemTurnoverRank != null) {
                  // targetValue maps the rank string to an ItemTurnoverRank; RankCallback treats a
                  // null result as no rank.
                  return companion.targetValue(itemTurnoverRank);
               }
            }
         }
      }

      return null;
   }
}
