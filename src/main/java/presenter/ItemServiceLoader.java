/*
 * Single shared factory passed to LazyKt.lazy that creates the item-service proxy from the common
 * Retrofit client; a null client makes checkNotNull throw at first use rather than later at a call
 * site.
 */
package presenter;

import app.service.ItemService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class ItemServiceLoader extends Lambda<ItemService> implements Function0<ItemService> {
    public static final ItemServiceLoader INSTANCE = new ItemServiceLoader();

    ItemServiceLoader() {
        super(0);
    }

    @Override
    public final ItemService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ItemService.class);
    }
}
