/*
 * Loads the default-condition note for the current user and hands it to a DefaultConditionView.
 * onCreate shows a loading indicator and starts the request. The response callback hides the
 * indicator first, then either displays the note or shows a server error. The Retrofit service is
 * created lazily on first use by DefaultConditionServiceFactory, and onDestroy drops the view so
 * late callbacks do no UI work.
 */
package presenter;

import app.checkout.DefaultConditionView;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.DefaultConditionNote;
import net.dalsafen.pricetarandroid.model.data.DefaultConditionNoteResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import app.service.DefaultConditionNoteService;

public final class DefaultConditionPresenter implements BasePresenter2<DefaultConditionView> {

    private DefaultConditionView view;
    /**
     * The service is built on the first getService call, so creating Retrofit is deferred until
     * the first fetch.
     */
    private final Lazy<DefaultConditionNoteService> serviceLazy = LazyKt.lazy(DefaultConditionServiceFactory.INSTANCE);
    public DefaultConditionPresenter(final DefaultConditionView view) {
        this.view = view;
    }

    private DefaultConditionNoteService getService() {
        return serviceLazy.getValue();
    }

    private void fetchDefaultCondition() {
        final DefaultConditionNoteService defaultConditionService = getService();
        // The request runs asynchronously, and its callback may fire after onDestroy; that is why
        // every view access in it checks for null.
        DefaultConditionNoteService.DefaultConditionNoteServiceDefaults
                .getDefaultConditionNote(
                        defaultConditionService, getEndpoint(), getUserId(), null, null, 12, null)
                .enqueue(new Callback<DefaultConditionNoteResponse>() {
                    @Override
                    public void onResponse(final Call<DefaultConditionNoteResponse> call,
                                           final Response<DefaultConditionNoteResponse> response) {
                        // Loading is hidden before any branching, so every outcome, including an
                        // empty body, clears the indicator.
                        if (getView() != null) {
                            getView().hideLoading();
                        }

                        // HTTP failures and bodies whose meta reports failure are both routed to
                        // onFailure, so they share the server-error message with network errors.
                        if (!response.isSuccessful()) {
                            onFailure(call, new Exception());
                            return;
                        }

                        final DefaultConditionNoteResponse body = response.body();
                        // A 2xx response with no body ends here, with neither a note nor an error
                        // shown.
                        if (body == null) {
                            return;
                        }

                        if (!body.getMeta().isSuccess()) {
                            onFailure(call, new Exception());
                            return;
                        }

                        showNote(body.getData().getDefaultConditionNote());
                    }

                    @Override
                    public void onFailure(final Call<DefaultConditionNoteResponse> call, final Throwable t) {
                        if (getView() != null) {
                            getView().showError(R.string.server_error, false, null);
                        }
                    }
                });
    }

    private void showNote(final DefaultConditionNote defaultConditionNote) {
        if (view == null) {
            return;
        }
        view.displayDefaultConditionNote(defaultConditionNote);
    }

    public final DefaultConditionView getView() {
        return view;
    }

    @Override
    public String getUserId() {
        return BasePresenter2.DefaultImpls.getUserId(this);
    }

    @Override
    public void debugLog(final String message) {
        BasePresenter2.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return BasePresenter2.DefaultImpls.findUser(this);
    }

    @Override
    public String getEndpoint() {
        return BasePresenter2.DefaultImpls.getEndpoint(this);
    }

    public void onCreate() {
        if (getView() != null) {
            getView().showLoading(false, null);
        }

        fetchDefaultCondition();
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes in-flight callbacks skip all UI work.
        view = null;
    }
}
