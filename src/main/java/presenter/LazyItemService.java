/*
 * Supplier for ProductPresenter's lazy item service: invoke creates an ItemService from the shared
 * Retrofit client and throws through the null check if the factory returns none.
 */
package presenter;

import app.service.ItemService;
import app.service.RetrofitClients;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

final class LazyItemService extends Lambda<ItemService> implements Function0<ItemService> {
    public static final LazyItemService INSTANCE = new LazyItemService();

    @Override
    public final ItemService invoke() {
        Retrofit retrofit = RetrofitClients.Factory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(ItemService.class);
    }

    LazyItemService() {
        super(0);
    }
}
