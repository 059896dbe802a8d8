package net.dalsafen.pricetarandroid.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.barcodescan.FlowNavigator;
import app.checkout2.CoordinatedFragment;
import app.checkout2.FormStep;
import app.checkout2.RegisterFlowCoordinator;

import com.google.gson.Gson;

import java.util.List;

import kotlin.Pair;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrder;

/**
 * Registers a marketplace shipping invoice for one order: hosts the checkout2 flow (service
 * selection, address entry, shipping confirmation) one fragment at a time, with a
 * RegisterFlowCoordinator holding the choices across the steps. The submit button hands the tap to
 * the step shown. When the last step proceeds, the screen closes with RESULT_OK and the order id
 * under "AMAZON_ORDER_ID"; OrderDetailActivity (request 1001) then opens the shipping detail.
 */
public final class RegisterMarketPlaceShippingInvoiceKbActivity extends BaseActivity
        implements RegisterFlowCoordinator.NavigationUpdater, RegisterFlowCoordinator.FlowHandler, FlowNavigator {

    public static final ResultFactory Companion = new ResultFactory();

    private RegisterFlowCoordinator coordinator;
    private AmazonOrder order;
    private FormStep step = FormStep.ApplicationFormMarketPlaceExpeditedShipping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_market_place_shipping_invoice);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String json = getIntent().getStringExtra("IntentExtraKeyAmazonOrder");
        // Without an order there is nothing to register.
        if (json == null) {
            finish();
            return;
        }
        order = new Gson().fromJson(json, AmazonOrder.class);

        coordinator = new RegisterFlowCoordinator(this, this, this);
        coordinator.setOrder(new Pair<>(order.getAmazonOrderId(), order.getItems()));

        ((Button) findViewById(R.id.registerFlowSubmitButton)).setOnClickListener(view -> {
            Fragment current = currentFragment();
            if (current instanceof CoordinatedFragment) {
                ((CoordinatedFragment) current).submit();
            }
        });

        // Fragments restored on recreation are already attached and get the new coordinator below;
        // fragments attached later get it from this listener.
        getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
            if (fragment instanceof CoordinatedFragment) {
                ((CoordinatedFragment) fragment).attachCoordinator(coordinator);
            }
        });
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CoordinatedFragment) {
                ((CoordinatedFragment) restored).attachCoordinator(coordinator);
            }
        }

        if (savedInstanceState == null) {
            replaceWithFragment(step.getScreens().get(0).asSubclass(Fragment.class));
        }
    }

    private Fragment currentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.registerFlowContainer);
    }

    private void showFragment(Class<? extends Fragment> target, boolean addToBackStack) {
        Fragment fragment;
        try {
            fragment = target.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + target.getName(), e);
        }
        var transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.registerFlowContainer, fragment, target.getName());
        if (addToBackStack) {
            transaction.addToBackStack(target.getName());
        }
        transaction.commit();
    }

    @Override
    public void updateNavigation(FormStep nextStep) {
        step = nextStep;
    }

    @Override
    public void pushFragment(Class<? extends Fragment> target) {
        showFragment(target, true);
    }

    @Override
    public void replaceWithFragment(Class<? extends Fragment> target) {
        showFragment(target, false);
    }

    @Override
    public void returnToStart() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Leaves the flow without registering anything. */
    @Override
    public void finishFlow() {
        finish();
    }

    /** Drops the steps shown so far and starts the flow again. */
    public void clearFlow() {
        returnToStart();
        replaceWithFragment(step.getScreens().get(0).asSubclass(Fragment.class));
    }

    /** A step is done: the next screen of the current flow follows; after the last one, proceed. */
    public void finishFragment(Class<? extends Fragment> fragment) {
        List<Class<?>> screens = step.getScreens();
        int index = screens.indexOf(fragment);
        if (index >= 0 && index + 1 < screens.size()) {
            pushFragment(screens.get(index + 1).asSubclass(Fragment.class));
        } else {
            proceed();
        }
    }

    /** The shipment was registered: the caller gets RESULT_OK with the order id. */
    @Override
    public void proceed() {
        Intent data = new Intent();
        data.putExtra("AMAZON_ORDER_ID", order.getAmazonOrderId());
        setResult(Activity.RESULT_OK, data);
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

    public static final class ResultFactory {

        private ResultFactory() {
        }

        /** The order travels as JSON under "IntentExtraKeyAmazonOrder", as for OrderDetailActivity. */
        public final Intent createIntent(Context context, AmazonOrder order) {
            Intent intent = new Intent(context, RegisterMarketPlaceShippingInvoiceKbActivity.class);
            intent.putExtra("IntentExtraKeyAmazonOrder", new Gson().toJson(order));
            return intent;
        }
    }
}
