/*
 * Bottom-sheet dialog that shows one carrier's shipments and reports the chosen carrier back to
 * its host. Companion.newInstance packs the carrier code, the carrier name and the shipment (as
 * Gson JSON) into the fragment arguments. onCreateView builds the list and buttons and creates the
 * presenter, and onViewCreated then reads the arguments back and calls selectCarrier on that
 * presenter. The presenter-facing methods fill the list and enable the register button
 * (showShipments), or pass code and name to the host callback stored in onAttach and dismiss
 * (confirmSelection). Because onViewCreated, the register button and onDestroy all read the
 * presenter, onCreateView must run before them.
 */
package app.ui.shipment;

import app.service.RetrofitClients;
import app.service.ShipmentService;

import contract.CarrierSelectContract;
import contract.CarrierSelectView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;

import adapter.ShipmentItemListAdapter;

import app.shipment.dialog.BaseBottomSheet;

import net.dalsafen.pricetarandroid.R;

import app.util2.FragmentRetrofitKt;

import app.shipment2.CarrierSelectPresenter;

import com.google.gson.Gson;

public final class CarrierShipmentDialog extends BaseBottomSheet implements CarrierSelectView {
    /**
     * Implemented by the host context, which receives the confirmed code and name.
     */
    public interface CarrierCallback {
        void onCarrierSelected(String carrierCode, String carrierName);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut so callers need not go through the Companion field.
     */
    public static CarrierShipmentDialog newInstance(Shipment shipmentItems, String carrierCode, String carrierName) {
        return Companion.newInstance(shipmentItems, carrierCode, carrierName);
    }
    /**
     * Set in onAttach only when the context implements CarrierCallback; if it stays null,
     * confirmSelection throws UninitializedPropertyAccessException.
     */
    private CarrierCallback callback;
    
    /**
     * Emptied by clearViews when the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private ShipmentItemListAdapter adapter;
    /**
     * Filled from the arguments in onViewCreated; showShipments and confirmSelection throw if it
     * is still null when they run.
     */
    private String carrierCode;
    private String carrierName;
    /**
     * Kept so showShipments can enable the register button once the list is filled.
     */
    private View buttonRegister;
    /**
     * Created in onCreateView, so anything that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    private CarrierSelectContract presenter;
    /**
     * Binds an initially empty adapter to the list, wires register to presenter.register and close
     * to dismiss; the final local lets the lambdas forward to the static handlers.
     */
    private View createView(LayoutInflater inflater, ViewGroup parent) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The listener is left null.
        this.adapter = new ShipmentItemListAdapter(requireContext, new ArrayList(), false, null, false);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(2131558489, parent, false);
        ((ListView) inflate.findViewById(R.id.listView)).setAdapter(this.adapter);
        Button button = (Button) inflate.findViewById(R.id.buttonRegister);
        Intrinsics.checkNotNullExpressionValue(button, "it.buttonRegister");
        this.buttonRegister = button;
        final CarrierShipmentDialog carrierShipmentDialog = this;
        ((Button) inflate.findViewById(R.id.buttonRegister)).setOnClickListener(view -> {
            CarrierShipmentDialog.onRegisterClick(carrierShipmentDialog, view);
        });
        ((Button) inflate.findViewById(R.id.buttonClose)).setOnClickListener(view -> {
            CarrierShipmentDialog.onCloseClick(carrierShipmentDialog, view);
        });
        return inflate;
    }

    
    /**
     * Forwards the click to the presenter; throws if onCreateView has not yet created it.
     */
    private static final void onRegisterClick(CarrierShipmentDialog carrierShipmentDialog, View view) {
        Intrinsics.checkNotNullParameter(carrierShipmentDialog, "this$0");
        CarrierSelectContract carrierSelectContract = carrierShipmentDialog.presenter;
        if (carrierSelectContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            carrierSelectContract = null;
        }
        carrierSelectContract.register();
    }

    
    private static final void onCloseClick(CarrierShipmentDialog carrierShipmentDialog, View view) {
        Intrinsics.checkNotNullParameter(carrierShipmentDialog, "this$0");
        carrierShipmentDialog.dismiss();
    }

    /**
     * Always throws NotImplementedError, with the message "An operation is not implemented: Not
     * yet implemented".
     */
    @Override
    public void notImplemented() {
        throw new NotImplementedError(Intrinsics.stringPlus("An operation is not implemented: ", "Not yet implemented"));
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    /**
     * If callback, code or name is null, Intrinsics throws before the callback runs, so neither
     * the host is told nor the dialog dismissed.
     */
    @Override
    public void confirmSelection() {
        CarrierCallback carrierCallback = this.callback;
        String str = null;
        if (carrierCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            carrierCallback = null;
        }
        String str2 = this.carrierCode;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carrierCode");
            str2 = null;
        }
        String str3 = this.carrierName;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carrierName");
        } else {
            str = str3;
        }
        carrierCallback.onCarrierSelected(str2, str);
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Any other context is accepted silently; the missing callback only shows up later, when
        // confirmSelection throws.
        if (context instanceof CarrierCallback) {
            this.callback = (CarrierCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = createView(layoutInflater, viewGroup);
        // The service uses the longer-timeout client mode, and the presenter is given this dialog
        // as its view.
        this.presenter = new CarrierSelectPresenter(this, FragmentRetrofitKt.getService(this, ShipmentService.class, RetrofitClients.ClientMode.LONGER_TIMEOUT));
        return view;
    }

    /**
     * Lets the presenter release its work; throws if the presenter was never created because
     * onCreateView did not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CarrierSelectContract carrierSelectContract = this.presenter;
        if (carrierSelectContract == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            carrierSelectContract = null;
        }
        carrierSelectContract.onDestroy();
    }

    /**
     * Clears the view cache so it keeps no views beyond the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * A missing code or name dismisses without calling the presenter. Example: carrierCode "X"
     * with no carrierName stores "X", dismisses, and skips selectCarrier.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String string = requireArguments().getString("carrierCode");
        if (string == null) {
            dismiss();
        } else {
            this.carrierCode = string;
            String string2 = requireArguments().getString("carrierName");
            if (string2 == null) {
                dismiss();
            } else {
                this.carrierName = string2;
                // Parses the JSON written by Companion.newInstance; if the key is absent, Gson
                // returns null and the check below throws.
                Shipment shipment = (Shipment) new Gson().fromJson(requireArguments().getString("preloadedItems"), Shipment.class);
                CarrierSelectContract carrierSelectContract = this.presenter;
                String str = null;
                if (carrierSelectContract == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    carrierSelectContract = null;
                }
                String str2 = this.carrierCode;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrierCode");
                    str2 = null;
                }
                String str3 = this.carrierName;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("carrierName");
                } else {
                    str = str3;
                }
                Intrinsics.checkNotNullExpressionValue(shipment, "preloadedItems");
                carrierSelectContract.selectCarrier(str2, str, shipment);
            }
        }
    }

    /**
     * Builds list entries for this carrier's code and name from the loaded shipments, adds them to
     * the adapter and refreshes it.
     */
    @Override
    public void showShipments(List<Shipment> loadedShipments) {
        Intrinsics.checkNotNullParameter(loadedShipments, "loadedShipments");
        ShipmentItemListAdapter.ListBuilder listBuilder = new ShipmentItemListAdapter.ListBuilder();
        String code = this.carrierCode;
        View view = null;
        if (code == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carrierCode");
            code = null;
        }
        String name = this.carrierName;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("carrierName");
            name = null;
        }
        List<ShipmentItemListAdapter.ListEntry> build = listBuilder.addShipments(code, name, loadedShipments).build();
        ShipmentItemListAdapter shipmentItemListAdapter = this.adapter;
        if (shipmentItemListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            shipmentItemListAdapter = null;
        }
        shipmentItemListAdapter.addAll(build);
        ShipmentItemListAdapter shipmentItemListAdapter2 = this.adapter;
        if (shipmentItemListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            shipmentItemListAdapter2 = null;
        }
        shipmentItemListAdapter2.notifyDataSetChanged();
        View view2 = this.buttonRegister;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonRegister");
        } else {
            view = view2;
        }
        // Registering becomes possible only after the shipments have been added to the list.
        view.setEnabled(true);
    }

    /**
     * Holds the factory; the public constructor that takes a marker only delegates to the private
     * one.
     */
    public static final class Companion {
        
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the values under the same three keys that onViewCreated reads, with the shipment
         * as a JSON string because the bundle holds it as a string. Null arguments are rejected up
         * front, and cancelable lets the user dismiss the sheet by back or outside touch.
         */
        public final CarrierShipmentDialog newInstance(Shipment shipmentItems, String carrierCode, String carrierName) {
            Intrinsics.checkNotNullParameter(shipmentItems, "shipmentItems");
            Intrinsics.checkNotNullParameter(carrierCode, "carrierCode");
            Intrinsics.checkNotNullParameter(carrierName, "carrierName");
            Bundle bundle = new Bundle();
            bundle.putString("carrierName", carrierName);
            bundle.putString("carrierCode", carrierCode);
            bundle.putString("preloadedItems", new Gson().toJson(shipmentItems));
            CarrierShipmentDialog carrierShipmentDialog = new CarrierShipmentDialog();
            carrierShipmentDialog.setArguments(bundle);
            carrierShipmentDialog.setCancelable(true);
            return carrierShipmentDialog;
        }
    }
}
