/*
 * Base Retrofit callback whose lifecycle and raw Retrofit hooks each forward to the matching
 * ApiCallbackDefaults helper. Subclasses, such as the presenter's anonymous callbacks, override
 * only the outcome hooks like onSuccess and onErrors.
 */
package presenter;

import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ResponseCallback<T extends NewResponseFormatInterface> implements ApiCallback<T> {

    @Override
    public void onFinish() {
        ApiCallback.ApiCallbackDefaults.onFinishDefault(this);
    }

    @Override
    public void onStart() {
        ApiCallback.ApiCallbackDefaults.onStartDefault(this);
    }

    @Override
    public void onNetworkError() {
        ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Delegating onFailure and onResponse lets the shared defaults route each result to the
        // subclass's outcome hooks.
        ApiCallback.ApiCallbackDefaults.handleFailure(this, call, throwable);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
    }
}
