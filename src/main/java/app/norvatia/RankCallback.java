/*
 * Retrofit callback that resolves the turnover rank from a research response, stores it through
 * the consumer and redraws the icon if the view still shows the same item.
 */
package app.norvatia;

import android.widget.ImageView;

import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;

public final class RankCallback implements retrofit2.Callback<NorvatiaResearchResponse> {
   final ItemTurnoverRankImageLoader.RankConsumer consumer;
   final String code;
   final ImageView view;

   RankCallback(ItemTurnoverRankImageLoader.RankConsumer consumer, String code, ImageView view) {
      this.consumer = consumer;
      this.code = code;
      this.view = view;
   }

   @Override
   public void onFailure(retrofit2.Call<NorvatiaResearchResponse> call, Throwable t) {
      // Failures are ignored; the waiting icon stays.
   }

   @Override
   public void onResponse(retrofit2.Call<NorvatiaResearchResponse> call, retrofit2.Response<NorvatiaResearchResponse> response) {
      ItemTurnoverRank rank = ItemTurnoverRankResolver.resolve(ItemTurnoverRank.Companion, response);
      // With no rank, nothing is stored and the waiting icon stays.
      if (rank == null) {
         return;
      }
      // The rank is stored even when the view has moved on, so the entry keeps it for later binds.
      this.consumer.accept(rank);
      // The view may have been reused for another item in the meantime.
      if (kotlin.jvm.internal.Intrinsics.areEqual(this.code, this.view.getTag())) {
         this.view.setImageResource(rank.getIconImageForList());
      }
   }
}
