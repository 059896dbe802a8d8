/*
 * Builds the PricetarbinService for PickupDatePresenter. The single INSTANCE is given to a Kotlin
 * lazy, so invoke runs at most once per presenter, on its first getService call.
 */
package presenter;

import app.service.PricetarbinService;
import app.service.RetrofitClients;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Retrofit;

final class PickupDateServiceFactory extends Lambda<PricetarbinService> implements Function0<PricetarbinService> {
   public static final PickupDateServiceFactory INSTANCE = new PickupDateServiceFactory();

   PickupDateServiceFactory() {
      super(0);
   }

   @Override
   public final PricetarbinService invoke() {
      // The trailing 1 leaves the first argument at its default.
      Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
      Intrinsics.checkNotNull(retrofit);
      return retrofit.create(PricetarbinService.class);
   }
}
