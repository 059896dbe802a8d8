package app.norvatia;

import app.service.ItemService;

/**
 * The name the adapters and screens use for ItemTurnoverRankImageLoader.
 */
public final class TurnoverRankImageLoader extends ItemTurnoverRankImageLoader {
   public TurnoverRankImageLoader(ItemService service) {
      super(service);
   }
}
