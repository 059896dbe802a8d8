package app.norvatia;

import android.widget.ImageView;

import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;

public final class RankCallback implements v4.d_2<NorvatiaResearchResponse> {
   final ItemTurnoverRankImageLoader.RankConsumer consumer;
   final String code;
   final ImageView view;

   RankCallback(ItemTurnoverRankImageLoader.RankConsumer consumer, String code, ImageView view) {
      this.consumer = consumer;
      this.code = code;
      this.view = view;
   }

   @Override
   public void onFailure(v4.b_2<NorvatiaResearchResponse> call, Throwable t) {
      // Failures are ignored; the waiting icon stays.
   }

   @Override
   public void onResponse(v4.b_2<NorvatiaResearchResponse> call, v4.q_2<NorvatiaResearchResponse> response) {
      // A null rank means some part of the response was missing; then neither the model nor the
      // view changes.
      ItemTurnoverRank rank = ItemTurnoverRankResolver.resolve(ItemTurnoverRank.Companion, response);
      if (rank == null) {
         return;
      }
      // The model keeps the rank even if the view now shows another item.
      this.consumer.accept(rank);
      // The view may have been reused for another item in the meantime.
      if (c3.i_2.a(this.code, this.view.getTag())) {
         this.view.setImageResource(rank.getIconImageForList());
      }
   }
}
