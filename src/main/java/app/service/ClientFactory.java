package app.service;

import retrofit2.Retrofit;

/**
 * The Retrofit client factory under its short name: factory is RetrofitClients.factory and
 * createRetrofit$default is RetrofitClients.ClientFactory.getRetrofitWithDefaults.
 */
public final class ClientFactory {
    public static final RetrofitClients.ClientFactory factory = RetrofitClients.factory;

    private ClientFactory() {
    }

    public static final class ClientFactoryDefaults {
        private ClientFactoryDefaults() {
        }

        public static Retrofit createRetrofit$default(RetrofitClients.ClientFactory clientFactory, RetrofitClients.ClientMode clientMode, int i, Object obj) {
            return RetrofitClients.ClientFactory.getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }
    }
}
