package presenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a Retrofit reply into success, auth-error, error-list and failure callbacks, framed by
 * onStart and onFinish.
 */
public interface ApiCallback<T extends NewResponseFormatInterface> extends Callback<T> {
    void onSuccess(T data);

    void onFailedResponse(T data);

    void onErrors(T data);

    void onAuthError();

    void onStart();

    void onFinish();

    void onNetworkError();

    public final class ApiCallbackDefaults {
        public static <T extends NewResponseFormatInterface> void onStartDefault(ApiCallback<T> $this) {
        }

        public static <T extends NewResponseFormatInterface> void onFinishDefault(ApiCallback<T> $this) {
        }

        /**
         * Network errors reuse onFailedResponse with null, so implementations must accept a null
         * argument.
         */
        public static <T extends NewResponseFormatInterface> void handleNetworkError(ApiCallback<T> $this) {
            $this.onFailedResponse(null);
        }

        /**
         * onStart is not called on this path. Only onNetworkError runs, followed by onFinish.
         */
        public static <T extends NewResponseFormatInterface> void handleFailure(ApiCallback<T> $this, Call<T> call, Throwable throwable) {
            if (throwable != null) {
                throwable.printStackTrace();
            }
            $this.onNetworkError();
            $this.onFinish();
        }

        public static <T extends NewResponseFormatInterface> void handleResponse(ApiCallback<T> $this,
                                                                                 Call<T> call, Response<T> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // For each reply the order is onStart, then one outcome callback, then onFinish.
            $this.onStart();
            // Non-2xx replies report onFailedResponse(null) without reading the body.
            if (!response.isSuccessful()) {
                $this.onFailedResponse(null);
                $this.onFinish();
            } else {
                NewResponseFormatInterface result = response.body();
                // ボディが無いときは onFinish も呼ばない
                if (result != null) {
                    // The checks run in order: success wins over auth error, and auth error wins
                    // over the error list. A failure with an empty error list goes to
                    // onFailedResponse.
                    if (result.getMeta().isSuccess()) {
                        ((ApiCallback) $this).onSuccess(result);
                    } else if (result.getMeta().isAuthError()) {
                        $this.onAuthError();
                    } else if (!((Collection) result.getErrors()).isEmpty()) {
                        ((ApiCallback) $this).onErrors(result);
                    } else {
                        ((ApiCallback) $this).onFailedResponse(result);
                    }

                    $this.onFinish();
                }

            }
        }
    }
}
