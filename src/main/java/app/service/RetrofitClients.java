package app.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.dalsafen.pricetarandroid.model.data.item.PriceListDeserializer;
import net.dalsafen.pricetarandroid.model.data.item.Prices;

import retrofit2.Retrofit;
import app.network.gson.GsonConverterFactory;

public final class RetrofitClients {
    public static final class ClientFactory {
        private ClientFactory() {
        }
        private final OkHttpClient createOkHttpClient(ClientMode clientMode) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Passes every request on, rebuilt with its own method and body.
            builder.a((chain) -> {
                    Request request = chain.request();
                    Request request3 = request.newBuilder().method(request.method(), request.body()).build();
                    return chain.proceed(request3);
                }
            );
            // 30 s timeout by default, 300 s for LONGER_TIMEOUT.
            switch (clientMode) {
                case DEFAULT:
                    builder.e(30L, TimeUnit.SECONDS);
                    break;
                case LONGER_TIMEOUT:
                    builder.e(300L, TimeUnit.SECONDS);
                    break;
                // A mode not listed here keeps whatever the builder starts with.
                default:
                    break;
            }
            OkHttpClient build = builder.build();
            return build;
        }

        /**
         * Bit 1 of i replaces clientMode with ClientMode.DEFAULT. obj is ignored.
         */
        public static Retrofit getRetrofitWithDefaults(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            if ((i & 1) != 0) {
                clientMode = ClientMode.DEFAULT;
            }
            return clientFactory.getRetrofit(clientMode);
        }

        public final Retrofit getRetrofit(ClientMode clientMode) {
            // The lookup and the put run under one lock on the shared map. As a result,
            // getRetrofit builds at most one Retrofit and one OkHttpClient per mode, even when
            // first calls race.
            synchronized (RetrofitClients.getClients()) {
                if (RetrofitClients.getClients().containsKey(clientMode)) {
                    Object obj = RetrofitClients.getClients().get(clientMode);
                    return (Retrofit)obj;
                }
                Gson build = new GsonBuilder().c(Prices.class, new PriceListDeserializer()).create();
                // Service paths start with "/", so Retrofit resolves them against the host root of
                // this base URL.
                Retrofit.Builder client = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(build)).baseUrl("https://service.example").f(RetrofitClients.factory.createOkHttpClient(clientMode));
                Retrofit retrofit = client.build();
                Map clients = RetrofitClients.getClients();
                clients.put(clientMode, retrofit);
                return retrofit;
            }
        }
    }
    public enum ClientMode {
        DEFAULT,
        LONGER_TIMEOUT;
    }


    public static final ClientFactory factory = new RetrofitClients.ClientFactory();
    private static final Map<ClientMode, Retrofit> clients = new LinkedHashMap<>();


    /**
     * This returns the live cache, not a copy. getRetrofit synchronizes on this same object.
     */
    public static final Map getClients() {
        return clients;
    }
}
