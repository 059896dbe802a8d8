/*
 * Splits each Retrofit outcome into a small set of hooks and lets implementers override only the
 * ones they need. A response goes through handleResponse: onStart, then exactly one of onSuccess,
 * onAuthError, onErrors or onFailedResponse, then onFinish. A transport failure goes through
 * handleFailure: onNetworkError, then onFinish. Most hooks have a second name (onFailed,
 * onComplete, onCancel and so on), and the default of each first name calls its second name, so
 * overriding either one takes effect. The static bodies sit in ApiCallbackDefaults so that an
 * override can still call the default behaviour by name.
 */
package presenter;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Default chains as written: onFailedResponse goes to onFailed, then to onResponseError, which is
 * empty. onNetworkError goes to onCancel, then handleNetworkError, then back to
 * onFailedResponse(null). onFinish goes to onComplete, then onFinishDefault, which is empty.
 * onAuthError goes to onUnauthorized, which is empty.
 */
public interface ApiCallback<T extends NewResponseFormatInterface> extends Callback<T> {
    /**
     * The only abstract method, so every anonymous implementation must supply it. It receives the
     * body only when its meta reports success.
     */
    void onSuccess(T data);

    /** Not overridden: goes on to onFailed, the name some callers override. */
    default void onFailedResponse(T data) {
        onFailed(data);
    }

    default void onErrors(T data) {
        onError(data);
    }

    default void onAuthError() {
        onUnauthorized();
    }

    default void onStart() {
        ApiCallbackDefaults.onStartDefault(this);
    }

    default void onFinish() {
        onComplete();
    }

    /**
     * By default a transport failure ends in onFailedResponse with null data, so any override of
     * onFailedResponse, onFailed or onResponseError must accept null.
     */
    default void onNetworkError() {
        onCancel();
    }

    // Second names of the hooks above, for callers that override those instead. Each reaches the
    // same place as the hook it stands for.
    default void onFailed(T data) {
        onResponseError(data);
    }

    default void onResponseError(T data) {
    }

    default void onError(T data) {
    }

    default void onUnauthorized() {
    }

    default void onComplete() {
        ApiCallbackDefaults.onFinishDefault(this);
    }

    default void onCancel() {
        ApiCallbackDefaults.handleNetworkError(this);
    }

    // Start-hook names: like onStart they do nothing by default.
    default void onServerError() {
        ApiCallbackDefaults.onStartDefault(this);
    }

    default void onCancelled() {
        ApiCallbackDefaults.onStartDefault(this);
    }

    default void onUnexpectedError() {
        ApiCallbackDefaults.onStartDefault(this);
    }

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        ApiCallbackDefaults.handleResponse(this, call, response);
    }

    @Override
    default void onFailure(Call<T> call, Throwable throwable) {
        ApiCallbackDefaults.handleFailure(this, call, throwable);
    }

    /**
     * Static bodies that take the callback as $this, so an override can run the default it
     * replaces, as the presenters' callbacks do with onFinishDefault and handleFailure.
     */
    public final class ApiCallbackDefaults {
        public static <T extends NewResponseFormatInterface> void onStartDefault(ApiCallback<T> $this) {
        }

        public static <T extends NewResponseFormatInterface> void onFinishDefault(ApiCallback<T> $this) {
        }

        public static <T extends NewResponseFormatInterface> void handleNetworkError(ApiCallback<T> $this) {
            $this.onFailedResponse(null);
        }

        /**
         * The order is stack trace, then onNetworkError, then onFinish. onStart is not called on
         * this path, unlike a response.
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
            // Fails fast if Retrofit hands over a null response, before any hook runs.
            Intrinsics.checkNotNullParameter(response, "response");
            // Runs before any outcome hook, so an onStart override sees every response, successful
            // or not.
            $this.onStart();
            // A non-2xx status never looks at the body: it goes straight to onFailedResponse(null)
            // and then onFinish.
            if (!response.isSuccessful()) {
                $this.onFailedResponse(null);
                $this.onFinish();
            } else {
                // The body is read as the interface type, so the calls below go through a raw
                // ApiCallback to pass it where T is expected.
                NewResponseFormatInterface result = response.body();
                // ボディが無いときは onFailedResponse(null) を呼び、続けて onFinish を呼ぶ
                if (result != null) {
                    // The checks are ordered, and only the first match runs. For example, meta not
                    // success, not an auth error, and errors holding one entry leads to onErrors.
                    // The same body with empty errors leads to onFailedResponse with the body.
                    if (result.getMeta().isSuccess()) {
                        ((ApiCallback) $this).onSuccess(result);
                    } else if (result.getMeta().isAuthError()) {
                        $this.onAuthError();
                    } else if (!((Collection) result.getErrors()).isEmpty()) {
                        ((ApiCallback) $this).onErrors(result);
                    } else {
                        ((ApiCallback) $this).onFailedResponse(result);
                    }

                } else {
                    $this.onFailedResponse(null);
                }
                // onFinish runs after every branch, including a null body, so cleanup such as
                // hiding a loading view belongs there.
                $this.onFinish();

            }
        }

        /**
         * Aliases under the hook names, each forwarding to the matching handle or default body.
         */
        public static <T extends NewResponseFormatInterface> void onNetworkError(ApiCallback<T> $this) {
            handleNetworkError($this);
        }

        public static <T extends NewResponseFormatInterface> void onUnexpectedError(ApiCallback<T> $this) {
            onStartDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onFailure(ApiCallback<T> $this, Call<T> call, Throwable throwable) {
            handleFailure($this, call, throwable);
        }

        public static <T extends NewResponseFormatInterface> void onResponse(ApiCallback<T> $this, Call<T> call, Response<T> response) {
            handleResponse($this, call, response);
        }
    }

    /** The same default bodies under the name Kotlin gives them, and under each hook's name. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Each method forwards to ApiCallbackDefaults. onStart, onServerError and onCancelled all
         * reach the empty start body, and onCancel reaches handleNetworkError like onNetworkError.
         */
        public static <T extends NewResponseFormatInterface> void onStartDefault(ApiCallback<T> $this) {
            ApiCallbackDefaults.onStartDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onStart(ApiCallback<T> $this) {
            ApiCallbackDefaults.onStartDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onServerError(ApiCallback<T> $this) {
            ApiCallbackDefaults.onStartDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onCancelled(ApiCallback<T> $this) {
            ApiCallbackDefaults.onStartDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onFinishDefault(ApiCallback<T> $this) {
            ApiCallbackDefaults.onFinishDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onFinish(ApiCallback<T> $this) {
            ApiCallbackDefaults.onFinishDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void onComplete(ApiCallback<T> $this) {
            ApiCallbackDefaults.onFinishDefault($this);
        }

        public static <T extends NewResponseFormatInterface> void handleNetworkError(ApiCallback<T> $this) {
            ApiCallbackDefaults.handleNetworkError($this);
        }

        public static <T extends NewResponseFormatInterface> void onNetworkError(ApiCallback<T> $this) {
            ApiCallbackDefaults.handleNetworkError($this);
        }

        public static <T extends NewResponseFormatInterface> void onCancel(ApiCallback<T> $this) {
            ApiCallbackDefaults.handleNetworkError($this);
        }

        public static <T extends NewResponseFormatInterface> void handleFailure(ApiCallback<T> $this, Call<T> call, Throwable throwable) {
            ApiCallbackDefaults.handleFailure($this, call, throwable);
        }

        public static <T extends NewResponseFormatInterface> void onFailure(ApiCallback<T> $this, Call<T> call, Throwable throwable) {
            ApiCallbackDefaults.handleFailure($this, call, throwable);
        }

        public static <T extends NewResponseFormatInterface> void handleResponse(ApiCallback<T> $this, Call<T> call, Response<T> response) {
            ApiCallbackDefaults.handleResponse($this, call, response);
        }

        public static <T extends NewResponseFormatInterface> void onResponse(ApiCallback<T> $this, Call<T> call, Response<T> response) {
            ApiCallbackDefaults.handleResponse($this, call, response);
        }
    }
}
