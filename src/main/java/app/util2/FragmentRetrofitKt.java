package app.util2;

import app.service.RetrofitClients;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class FragmentRetrofitKt {
    /**
     * Bit 2 of mask marks clientMode as omitted, so DEFAULT replaces the passed value; other bits
     * and marker are not read.
     */
    public static Object getService$default(Fragment fragment, Class cls, RetrofitClients.ClientMode clientMode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            clientMode = RetrofitClients.ClientMode.DEFAULT;
        }
        return getService(fragment, cls, clientMode);
    }

    /**
     * The fragment argument is only null-checked; the client mode alone selects which Retrofit
     * instance builds the proxy.
     */
    public static final <T> T getService(Fragment fragment, Class<T> clazz, RetrofitClients.ClientMode retrofitClientClass) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(retrofitClientClass, "retrofitClientClass");
        Retrofit retrofit = RetrofitClients.factory.getRetrofit(retrofitClientClass);
        // Throws a NullPointerException if the factory returns no Retrofit for this mode.
        Intrinsics.checkNotNull(retrofit);
        return (T) retrofit.create(clazz);
    }

    public static <T> T getService(Fragment fragment, Class<T> clazz, RetrofitClients.ClientMode clientMode, int mask, Object marker) {
        return (T) getService$default(fragment, clazz, clientMode, mask, marker);
    }

    /**
     * Same result as the mask-taking getService; both go through getService$default.
     */
    public static <T> T createService(Fragment fragment, Class<T> clazz, RetrofitClients.ClientMode clientMode, int mask, Object marker) {
        return (T) getService$default(fragment, clazz, clientMode, mask, marker);
    }

    public static final <T> T getService(Fragment fragment, Class<T> clazz) {
        // Two-argument form that passes DEFAULT directly, with no mask involved.
        return getService(fragment, clazz, RetrofitClients.ClientMode.DEFAULT);
    }
}
