package app.checkout2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Flows of the checkout, each with the screens it shows in order.
 */
public enum FormStep {
   // Positions map one to one onto screen indexes.
   ApplicationFormMarketPlaceExpeditedShipping {
      // The list order is the flow order: service selection, then address entry, then shipping.
      private final List<Class<?>> screens = CollectionsKt.listOf(
           RegisterServiceSelectionFragment.class,
           AddressEntryFragment.class,
           ShippingFragment.class
      );

      @Override
      public List<Class<?>> getScreens() { return screens; }

      @Override
      public int mapPosition(int pos) {
         return pos;
      }
   };

   public abstract List<Class<?>> getScreens();

   /**
    * Maps a linear position onto the step position used by the flow.
    *
    * @param position Linear index of the fragment in the flow.
    * @return The position used by the navigation controllers.
    */
   public abstract int mapPosition(int position);
}
