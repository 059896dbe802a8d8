package presenter;

import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An ApiCallback with one more hook, onCancel. A network failure is reported as a failed response
 * (onFailedResponse with null), as the ApiCallback defaults do.
 */
public interface ApiResponseCallback<T extends NewResponseFormatInterface> extends ApiCallback<T> {
    void onCancel();

    @Override
    default void onNetworkError() {
        ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
    }

    /** The shared bodies, for implementations that keep the usual behaviour. */
    final class Defaults {
        private Defaults() {
        }

        public static <T extends NewResponseFormatInterface> void onStart(ApiResponseCallback<T> callback) {
            ApiCallback.ApiCallbackDefaults.onStartDefault(callback);
        }

        /** Nothing to undo when a request is cancelled. */
        public static <T extends NewResponseFormatInterface> void onCancel(ApiResponseCallback<T> callback) {
        }

        public static <T extends NewResponseFormatInterface> void onFailure(ApiResponseCallback<T> callback, Call<T> call, Throwable throwable) {
            ApiCallback.ApiCallbackDefaults.handleFailure(callback, call, throwable);
        }

        public static <T extends NewResponseFormatInterface> void onResponse(ApiResponseCallback<T> callback, Call<T> call, Response<T> response) {
            ApiCallback.ApiCallbackDefaults.handleResponse(callback, call, response);
        }
    }
}
