/*
 * Loads one Yamato invoice by trading id, fills the amount fields and then loads the invoice's QR
 * code; the cancel button deletes the invoice after a confirmation dialog. The nested
 * InvoicePresenter makes the requests through YamatoService and calls back into the activity:
 * loadInvoice shows the invoice and only then starts loadQrCode, and deleteInvoice ends the screen
 * through finishDeleted. Progress is shown for the invoice and delete requests and hidden in their
 * onFinish; the QR request shows none.
 */
package net.dalsafen.pricetarandroid.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.checkout.BaseView;
import app.service.YamatoService;
import app.util2.ActivityRetrofitKt;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoInvoiceRowContainer;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoInvoiceRowResult;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoQrCodeResult;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

import presenter.ApiCallback;
import presenter.BasePresenter;

/**
 * Yamato invoice of one order, read by its trading id: amount, confirmed amount, difference and
 * whether a pickup was requested. The cancel button deletes the invoice (the payment is made again
 * later) and closes with result 2003, which makes OrderDetailActivity (request 1002) close too.
 */
public final class YamatoInvoiceDetailActivity extends BaseActivity {

    /**
     * Callers build the launch intent with
     * YamatoInvoiceDetailActivity.Companion.createIntent(context, tradingId).
     */
    public static final IntentFactory Companion = new IntentFactory();

    /** Result code after the invoice was deleted. */
    public static final int RESULT_INVOICE_DELETED = 2003;

    /**
     * Key shared by IntentFactory.createIntent and onCreate.
     */
    private static final String EXTRA_TRADING_ID = "trading_id";

    private InvoicePresenter presenter;
    private String tradingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yamato_invoice_detail);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        tradingId = getIntent().getStringExtra(EXTRA_TRADING_ID);
        // Without a trading id there is no invoice to show.
        if (tradingId == null) {
            finish();
            return;
        }
        presenter = new InvoicePresenter(this,
                ActivityRetrofitKt.getService(this, YamatoService.class, null, 2, null));

        ((Button) findViewById(R.id.yamatoCancelButton)).setOnClickListener(view ->
                showMessageDialog(getString(R.string.confirm_delete_yamato_invoice), true,
                        () -> {
                            presenter.deleteInvoice(tradingId);
                            // The dialog's callback is a Kotlin function, so the Java lambda has
                            // to return Unit.INSTANCE.
                            return kotlin.Unit.INSTANCE;
                        }));
        // The first request; the QR code is requested only after this one succeeds with data.
        presenter.loadInvoice(tradingId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null when onCreate finished early for a missing trading id.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Amounts are set as the server sent them; the pickup line picks one of two strings from
     * isPickupRequested.
     */
    private void showInvoice(YamatoInvoiceRowContainer invoice) {
        ((TextView) findViewById(R.id.yamatoAmountText)).setText(invoice.getAmount());
        ((TextView) findViewById(R.id.yamatoAmountConfirmText)).setText(invoice.getAmountConfirm());
        ((TextView) findViewById(R.id.yamatoDifAmountText)).setText(invoice.getDifAmount());
        ((TextView) findViewById(R.id.yamatoPickupText)).setText(invoice.isPickupRequested()
                ? R.string.yamato_pickup_requested : R.string.yamato_pickup_not_requested);
        // The cancel button is made visible here, so it shows once an invoice has loaded.
        findViewById(R.id.yamatoCancelButton).setVisibility(View.VISIBLE);
    }

    private void finishDeleted() {
        // A result code without data: the code alone tells the caller the invoice is gone.
        setResult(RESULT_INVOICE_DELETED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reads and deletes the invoice through YamatoService (default class/function parameters). */
    private static final class InvoicePresenter extends BasePresenter<BaseView> {
        private final YamatoInvoiceDetailActivity activity;
        private final YamatoService service;

        /**
         * The activity is both the view passed to super and the target of every callback;
         * getUserKey and getShopKey used by the requests are inherited from BasePresenter.
         */
        InvoicePresenter(YamatoInvoiceDetailActivity activity, YamatoService service) {
            super(activity, UserWrapper.INSTANCE);
            this.activity = activity;
            this.service = service;
        }

        void loadInvoice(String tradingId) {
            // onFinish below hides this progress again.
            activity.showProgress(true, null);
            YamatoService.DefaultImpls.getYamatoInvoiceRow$default(service, getUserKey(), getShopKey(),
                    tradingId, null, null, 24, null).enqueue(new ApiCallback<YamatoInvoiceRowResult>() {
                @Override
                public void onFinish() {
                    activity.hideLoading();
                }

                @Override
                public void onAuthError() {
                    activity.showAuthError();
                }

                @Override
                public void onSuccess(YamatoInvoiceRowResult data) {
                    // A success with no data shows nothing and skips the QR request, so the cancel
                    // button is not made visible.
                    if (data.getData() != null) {
                        activity.showInvoice(data.getData());
                        loadQrCode(tradingId);
                    }
                }

                // A failed response asks the user to retry, while onErrors reports a server error;
                // the other two requests use the same pair of messages.
                @Override
                public void onFailedResponse(YamatoInvoiceRowResult data) {
                    activity.showErrorDialog(R.string.error_occurred_please_retry, false, null);
                }

                @Override
                public void onErrors(YamatoInvoiceRowResult data) {
                    activity.showErrorDialog(R.string.fetch_server_error, false, null);
                }
            });
        }

        /** The code the carrier reads at the counter, shown once the invoice is. */
        void loadQrCode(String tradingId) {
            // No progress and no onFinish here: this request runs behind the invoice already on
            // screen.
            YamatoService.DefaultImpls.getQrCode$default(service, getUserKey(), getShopKey(),
                    tradingId, null, null, 24, null).enqueue(new ApiCallback<YamatoQrCodeResult>() {
                @Override
                public void onAuthError() {
                    activity.showAuthError();
                }

                @Override
                public void onSuccess(YamatoQrCodeResult data) {
                    ((TextView) activity.findViewById(R.id.yamatoQrCodeText)).setText(data.getData().getQrCode());
                }

                @Override
                public void onFailedResponse(YamatoQrCodeResult data) {
                    activity.showErrorDialog(R.string.error_occurred_please_retry, false, null);
                }

                @Override
                public void onErrors(YamatoQrCodeResult data) {
                    activity.showErrorDialog(R.string.fetch_server_error, false, null);
                }
            });
        }

        void deleteInvoice(String tradingId) {
            activity.showProgress(true, null);
            // On success the screen closes with RESULT_INVOICE_DELETED; on a failed or error
            // response it stays open and shows an error dialog.
            YamatoService.DefaultImpls.deleteYamatoInvoiceAndRePayment$default(service, getUserKey(), getShopKey(),
                    tradingId, null, null, 24, null).enqueue(new ApiCallback<NewPostResponse>() {
                @Override
                public void onFinish() {
                    activity.hideLoading();
                }

                @Override
                public void onAuthError() {
                    activity.showAuthError();
                }

                @Override
                public void onSuccess(NewPostResponse data) {
                    activity.finishDeleted();
                }

                @Override
                public void onFailedResponse(NewPostResponse data) {
                    activity.showErrorDialog(R.string.error_occurred_please_retry, false, null);
                }

                @Override
                public void onErrors(NewPostResponse data) {
                    activity.showErrorDialog(R.string.fetch_server_error, false, null);
                }
            });
        }
    }

    public static final class IntentFactory {

        private IntentFactory() {
        }

        public final Intent createIntent(Context context, String tradingId) {
            Intent intent = new Intent(context, YamatoInvoiceDetailActivity.class);
            intent.putExtra(EXTRA_TRADING_ID, tradingId);
            return intent;
        }
    }
}
