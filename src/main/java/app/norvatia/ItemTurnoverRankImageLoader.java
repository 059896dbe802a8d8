/*
 * Shows an item's turnover-rank icon in an ImageView for an order or inventory entry, and fetches
 * the rank from ItemService when the entry has none yet. A fetched rank is written back onto the
 * entry through a RankConsumer, so the next bind for that entry shows it without a request. Before
 * the request, the view is tagged with the item code, which lets RankCallback tell whether the
 * view still belongs to that item when the answer arrives.
 */
package app.norvatia;

import android.widget.ImageView;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.Order;
import net.dalsafen.pricetarandroid.model.enum_.ItemTurnoverRank;
import net.dalsafen.pricetarandroid.model.realm.User;

import presenter.BasePresenter2;
import app.service.ItemService;
import app.checkout.BaseView;

public class ItemTurnoverRankImageLoader implements BasePresenter2<BaseView> {
   private final ItemService service;

   public ItemTurnoverRankImageLoader(ItemService service) {
      this.service = service;
   }

   private final void loadRank(String code, ImageView into, ItemTurnoverRankImageLoader.RankConsumer consumer) {
      into.setImageResource(ItemTurnoverRank.RANK_WAIT.getIconImageForList());
      into.setTag(code);
      // Mask 24 (8 + 16) marks the two null arguments so the service's defaults fill them in; the
      // waiting icon stays until the callback replaces it.
      ItemService.ItemServiceDefaults.getItemTurnoverRankAndSalesRank$default(service, getServiceName(), getUserId(), code, null, null, 24, null)
            .enqueue(new RankCallback(consumer, code, into));
   }

   private static final void setOrderRank(Order order, ItemTurnoverRank rank) {
      order.setItemTurnoverRank(rank);
   }

   private static final void setInventoryRank(Inventory inventory, ItemTurnoverRank rank) {
      inventory.setItemTurnoverRank(rank);
   }

   public final void showInventoryRank(Inventory inventory, ImageView into) {
      ItemTurnoverRank rank = inventory.getItemTurnoverRank();
      // A rank already stored on the entry short-circuits the request and is drawn at once.
      if (rank != null) {
         into.setImageResource(rank.getIconImageForList());
         return;
      }
      loadRank(inventory.getCode(), into, value -> setInventoryRank(inventory, value));
   }

   public final void showOrderRank(Order order, ImageView into) {
      ItemTurnoverRank rank = order.getItemTurnoverRank();
      if (rank != null) {
         into.setImageResource(rank.getIconImageForList());
         return;
      }
      loadRank(order.getCode(), into, value -> setOrderRank(order, value));
   }

   public String getServiceName() {
      // Returns whatever BasePresenterHelper.buildAuthHeader yields; loadRank passes it to the
      // service in the service-name position.
      return BasePresenter2.BasePresenterHelper.buildAuthHeader(this);
   }

   @Override
   public void debugLog(String message) {
      BasePresenter2.BasePresenterHelper.logDebug(this, message);
   }

   @Override
   public User findUser() {
      return BasePresenter2.BasePresenterHelper.getCurrentUser(this);
   }

   public String getUserId() {
      return BasePresenter2.BasePresenterHelper.getUserId(this);
   }

   // The loader holds no view, so there is nothing to release.
   @Override
   public void onDestroy() {
   }

   public interface RankConsumer {
      void accept(ItemTurnoverRank rank);
   }
}
