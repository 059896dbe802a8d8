/*
 * Builds and caches one Retrofit instance per ClientMode. Each uses a Gson converter with
 * PriceListDeserializer for Prices, callbacks posted to the Android main thread, and an OkHttp
 * client whose read timeout depends on the mode. getRetrofit checks the shared clients map under
 * its lock and builds only on a miss. setBaseUrl changes the URL and empties that map under the
 * same lock, so the next request for a mode builds a new instance. Every mask helper ends in
 * getRetrofitWithDefaults, which picks DEFAULT when bit 1 is set.
 */
package app.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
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
            // Sends each request to the scheme, host and port of the base URL setting as it is
            // now, so a changed setting also reaches services built before the change.
            builder.addInterceptor((chain) -> {
                    Request request = chain.request();
                    // HttpUrl.get throws IllegalArgumentException for a malformed base URL, so a
                    // bad setting makes every request through this client fail here. The request
                    // path and query are kept. Paths declared with a leading "/", as in these
                    // services, replace the base URL path anyway, so only scheme, host and port
                    // are taken from it.
                    HttpUrl base = HttpUrl.get(RetrofitClients.getBaseUrl());
                    HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            );
            // Passes every request on, rebuilt with its own method and body.
            builder.addInterceptor((chain) -> {
                    Request request = chain.request();
                    Request request3 = request.newBuilder().method(request.method(), request.body()).build();
                    return chain.proceed(request3);
                }
            );
            // 30 s timeout by default, 300 s for LONGER_TIMEOUT.
            switch (clientMode) {
                case DEFAULT:
                    builder.readTimeout(30L, TimeUnit.SECONDS);
                    break;
                case LONGER_TIMEOUT:
                    builder.readTimeout(300L, TimeUnit.SECONDS);
                    break;
                default:
                    break;
            }
            OkHttpClient build = builder.build();
            return build;
        }

        /**
         * Bit 1 of the mask replaces clientMode with DEFAULT whatever was passed, and obj is not
         * checked. Example: (factory, null, 1, null) yields the cached DEFAULT instance.
         */
        public static Retrofit getRetrofitWithDefaults(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            if ((i & 1) != 0) {
                clientMode = ClientMode.DEFAULT;
            }
            return clientFactory.getRetrofit(clientMode);
        }

        // The same default-argument form under the names the callers use.
        public static Retrofit getRetrofit$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public static Retrofit create$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public static Retrofit createRetrofit$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public static Retrofit createRetrofit(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public static Retrofit getClient$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public final Retrofit getRetrofit(ClientMode clientMode) {
            // Locks on the same map that setBaseUrl clears, so concurrent callers for one mode
            // share a single instance. A client is also never cached under a base URL that was
            // replaced while it was being built.
            synchronized (RetrofitClients.getClients()) {
                if (RetrofitClients.getClients().containsKey(clientMode)) {
                    Object obj = RetrofitClients.getClients().get(clientMode);
                    return (Retrofit)obj;
                }
                Gson build = new GsonBuilder().registerTypeAdapter(Prices.class, new PriceListDeserializer()).create();
                // The base URL is read inside the lock. Retrofit.Builder.baseUrl throws
                // IllegalArgumentException if it cannot be parsed, and then nothing is cached.
                Retrofit.Builder client = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(build)).baseUrl(RetrofitClients.getBaseUrl()).callbackExecutor(RetrofitClients.mainThread).client(RetrofitClients.factory.createOkHttpClient(clientMode));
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


    /** Same helpers reached through RetrofitClients.Factory. */
    public static final class Factory {
        private Factory() {
        }

        public static Retrofit getRetrofit$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return ClientFactory.getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }

        public static Retrofit create$default(ClientFactory clientFactory, ClientMode clientMode, int i, Object obj) {
            return ClientFactory.getRetrofitWithDefaults(clientFactory, clientMode, i, obj);
        }
    }

    /** Kotlin-companion form: RetrofitClients.Companion.getClient$default(RetrofitClients.Companion, …). */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The companion argument is ignored, and both methods use the shared factory.
         */
        public static Retrofit getClient$default(Companion companion, ClientMode clientMode, int i, Object obj) {
            return ClientFactory.getRetrofitWithDefaults(factory, clientMode, i, obj);
        }

        public static Retrofit getRetrofit$default(Companion companion, ClientMode clientMode, int i, Object obj) {
            return ClientFactory.getRetrofitWithDefaults(factory, clientMode, i, obj);
        }
    }

    /**
     * ClientFactory's constructor is private, so outside RetrofitClients this is the only
     * instance; the Companion helpers and buildRetrofit go through it.
     */
    public static final ClientFactory factory = new RetrofitClients.ClientFactory();

    /**
     * Callbacks run on the main thread, where the presenters touch their views (this is also what
     * Retrofit does by itself on a device).
     */
    private static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final Companion Companion = new Companion();

    /**
     * Host every service path is resolved against (the setting pricetar.baseUrl, by default the
     * service itself): clients are built with it, and each request is
     * sent to its current scheme, host and port. setBaseUrl also drops the cached clients.
     */
    private static volatile String baseUrl = System.getProperty("pricetar.baseUrl", "https://service.example");

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Changing the URL alone would leave cached clients built on the old host, so clearing them
     * makes the next getRetrofit build with the new value. Services created earlier still reach
     * the new host, because the interceptor rewrites their requests.
     */
    public static void setBaseUrl(String url) {
        synchronized (clients) {
            baseUrl = url;
            clients.clear();
        }
    }

    /**
     * Both methods return the same cached DEFAULT instance and build it on first use.
     */
    public static Retrofit buildRetrofit() {
        return factory.getRetrofit(ClientMode.DEFAULT);
    }

    public static Retrofit createRetrofit() {
        return factory.getRetrofit(ClientMode.DEFAULT);
    }
    /**
     * Keys keep insertion order, and the map is guarded by its own monitor in getRetrofit and
     * setBaseUrl.
     */
    private static final Map<ClientMode, Retrofit> clients = new LinkedHashMap<>();


    /**
     * Returns the live map itself, so changes made through it affect the cache that getRetrofit
     * and setBaseUrl guard by locking on it.
     */
    public static final Map getClients() {
        return clients;
    }
}
