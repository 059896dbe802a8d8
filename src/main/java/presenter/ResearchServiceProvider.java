/*
 * Builds the ItemService for NorvatiaResearchPresenter: the singleton goes to LazyKt.lazy, which
 * calls invoke on first access to get the Retrofit client and create the interface.
 */
package presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

import app.service.ClientFactory;
import app.service.ItemService;

/** Lazily creates the item research service from the shared Retrofit client. */
final class ResearchServiceProvider extends Lambda<ItemService> implements Function0<ItemService> {

    public static final ResearchServiceProvider INSTANCE = new ResearchServiceProvider();

    ResearchServiceProvider() {
        super(0);
    }

    @Override
    public final ItemService invoke() {
        // Mask 1 leaves the null argument to the factory's own default.
        Retrofit retrofit = ClientFactory.ClientFactoryDefaults.createRetrofit$default(ClientFactory.factory, null, 1, null);
        return retrofit.create(ItemService.class);
    }
}
