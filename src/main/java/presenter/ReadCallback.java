/*
 * Reply handler for the mark-as-read request: transport failures are ignored entirely, and a
 * response outside the HTTP success range only writes a log line; a successful reply does nothing,
 * and no view is touched.
 */
package presenter;

import app.norvatia.LogSink;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.PostResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReadCallback implements Callback<PostResponse> {
    ReadCallback() {
    }

    @Override
    public void onFailure(Call<PostResponse> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccessful()) {
            LogSink.INSTANCE.log("fail notification read");
        }
    }
}
