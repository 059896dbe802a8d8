/*
 * Single shared factory that LazyKt.lazy calls to build the orders-service proxy from the common
 * Retrofit instance; checkNotNull throws if no Retrofit is returned, so the failure surfaces on
 * first service use.
 */
package presenter;

import app.service.OrdersService;
import app.service.RetrofitClients;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

final class CartServiceLoader extends Lambda<OrdersService> implements Function0<OrdersService> {
    public static final CartServiceLoader INSTANCE = new CartServiceLoader();

    CartServiceLoader() {
        super(0);
    }

    @Override
    public final OrdersService invoke() {
        Retrofit retrofit = RetrofitClients.ClientFactory.getRetrofit$default(RetrofitClients.factory, null, 1, null);
        Intrinsics.checkNotNull(retrofit);
        return retrofit.create(OrdersService.class);
    }
}
