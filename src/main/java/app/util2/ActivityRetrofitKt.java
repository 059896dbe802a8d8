/*
 * Builds Retrofit service proxies for an activity: the client mode picks a Retrofit instance from
 * RetrofitClients.factory, and that instance creates an implementation of the given interface. The
 * activity argument is only null-checked and is not otherwise read.
 */
package app.util2;

import app.service.RetrofitClients;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ActivityRetrofitKt {
    public static Object getService$default(AppCompatActivity activity, Class cls, RetrofitClients.ClientMode clientMode, int mask, Object marker) {
        // Bit 2 of mask marks clientMode as omitted, so the passed value is ignored and DEFAULT is
        // used; other bits and marker are not read.
        if ((mask & 2) != 0) {
            clientMode = RetrofitClients.ClientMode.DEFAULT;
        }
        return getService(activity, cls, clientMode);
    }

    public static final <T> T getService(AppCompatActivity activity, Class<T> clazz, RetrofitClients.ClientMode retrofitClientClass) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(retrofitClientClass, "retrofitClientClass");
        Retrofit retrofit = RetrofitClients.factory.getRetrofit(retrofitClientClass);
        // Throws a NullPointerException if the factory returns no Retrofit for this mode.
        Intrinsics.checkNotNull(retrofit);
        return (T) retrofit.create(clazz);
    }

    public static <T> T getService(AppCompatActivity activity, Class<T> clazz, RetrofitClients.ClientMode clientMode, int mask, Object marker) {
        return (T) getService$default(activity, clazz, clientMode, mask, marker);
    }
}
