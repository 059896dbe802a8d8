/*
 * Dialog for entering the width, height, depth and weight of one shipment plan item and sending
 * them through a presenter. The item travels as Gson JSON in the fragment arguments. onCreate
 * builds an ItemSizeEditPresenter with the inventory service, and onCreateDialog restores the
 * item, fills in the title, quantity and image, and wires the submit button. onEditSuccess and
 * onEditFailure forward the result to the host activity when it implements ShipmentEditView. The
 * dialog cannot be cancelled while a submission is pending and becomes cancellable again on either
 * result.
 */
package app.shipment.dialog;

import kotlin.Unit;

import contract.ShipmentEditPresenter;
import contract.ShipmentEditView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.service.InventoryService;
import app.util2.FloatKt;
import app.util2.FragmentRetrofitKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.view.include.UserBlockView;

import app.resources2.ResourceIds;

import presenter.shipping.ItemSizeEditPresenter;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

public final class ShipmentEditDialog extends DialogFragment implements BlockingDialogHost<ShipmentEditView>, ShipmentEditView {

    /**
     * Set in onAttach when the activity implements ShipmentEditView; it may stay null, and results
     * and forwarded messages then reach no one.
     */
    private ShipmentEditView host;
    private View progressView;
    private UserBlockView userBlockView;
    public Map<Integer, View> views;

    public static final ShipmentEditDialogCompanion companion = new ShipmentEditDialogCompanion(null);
    /**
     * Assigned in onCreate, which the fragment lifecycle runs before the dialog and its submit
     * button exist.
     */
    public ShipmentEditPresenter presenter;

    public static ShipmentEditDialog newInstance(ShipmentPlanItem shipmentPlanItem) {
        return companion.newInstance(shipmentPlanItem);
    }

    public static final class ShipmentEditDialogCompanion {
        public ShipmentEditDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private ShipmentEditDialogCompanion() {
        }

        /**
         * This is the way to build the dialog that supplies the arguments onCreateDialog needs;
         * without them, requireArguments throws.
         */
        public final ShipmentEditDialog newInstance(ShipmentPlanItem shipmentPlanItem) {
            Intrinsics.checkNotNullParameter(shipmentPlanItem, "shipmentPlanItem");
            ShipmentEditDialog dialog = new ShipmentEditDialog();
            Bundle args = new Bundle();
            args.putString(ShipmentBundleKeys.getBundleKey(), new Gson().toJson(shipmentPlanItem));
            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * Reads the four inputs from the dialog's content view as raw text and hands them to the
     * presenter unparsed, so empty or non-numeric input is left to the presenter. Cancelling is
     * turned off first, so the user cannot close the dialog while the request runs.
     */
    private static final void submitEdit(ShipmentEditDialog this$0, ShipmentPlanItem shipment, View view, View view2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setCancelable(false);
        ShipmentEditPresenter presenter = this$0.getPresenter();
        Intrinsics.checkNotNullExpressionValue(shipment, "shipment");
        String width = ((EditText) view.findViewById(ResourceIds.widthInput)).getText().toString();
        String height = ((EditText) view.findViewById(ResourceIds.heightInput)).getText().toString();
        String depth = ((EditText) view.findViewById(ResourceIds.depthInput)).getText().toString();
        String weight = ((EditText) view.findViewById(ResourceIds.weightInput)).getText().toString();
        presenter.submit(shipment, width, height, depth, weight);
    }

    @Override
    public View getProgressView() {
        return this.progressView;
    }

    @Override
    public void showUserBlockMessage(boolean blocked, String messageText) {
        BlockingDialogHostHelper.showUserBlockMessage(this, blocked, messageText);
    }

    public ShipmentEditDialog() {
        this.views = new LinkedHashMap();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog;
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        LayoutInflater inflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "activity.layoutInflater");
        // Rebuilds the item from the JSON that newInstance stored under the shared key.
        ShipmentPlanItem shipmentPlanItem = new Gson().fromJson(requireArguments().getString(ShipmentBundleKeys.getBundleKey()), ShipmentPlanItem.class);
        View view = inflater.inflate(R.layout.dialog_item_size_edit, null);
        ((TextView) view.findViewById(ResourceIds.itemTitle)).setText(shipmentPlanItem.getTitle());
        ((TextView) view.findViewById(ResourceIds.itemQuantity)).setText(FloatKt.toTrimmedString(shipmentPlanItem.getQuantity()) + "個");
        // An image load is started only for a non-empty URL; otherwise the image view keeps its
        // layout default.
        if (shipmentPlanItem.getIImagemediumurl().length() > 0) {
            Picasso.get().load(shipmentPlanItem.getIImagemediumurl()).into((ImageView) view.findViewById(ResourceIds.itemImage));
        }
        ((Button) view.findViewById(ResourceIds.submitButton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                // Captures the item and the content view, so a click submits the values typed into
                // this dialog's fields.
                ShipmentEditDialog.submitEdit(ShipmentEditDialog.this, shipmentPlanItem, view, view2);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(activity).apply …(view)\n        }.create()");
        return dialog;
    }

    @Override
    public void openUrl(URL url) {
        BlockingDialogHostHelper.openUrl(this, url);
    }

    public void clearViews() {
        Map<Integer, View> views = this.views;
        views.clear();
    }

    @Override
    public ShipmentEditView getHostView() {
        return this.host;
    }

    public final ShipmentEditPresenter getPresenter() {
        ShipmentEditPresenter shipmentEditPresenter = this.presenter;
        if (shipmentEditPresenter != null) {
            return shipmentEditPresenter;
        }
        // Reading the presenter before setPresenter throws UninitializedPropertyAccessException;
        // the throw after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void onEditSuccess() {
        // Cancelling is re-enabled, and the host hears of the success before the dialog closes.
        setCancelable(true);
        ShipmentEditView host = getHostView();
        if (host != null) {
            host.onEditSuccess();
        }
        dismiss();
    }

    public void setHost(ShipmentEditView shipmentEditView) {
        this.host = shipmentEditView;
    }

    public final void setPresenter(ShipmentEditPresenter shipmentEditPresenter) {
        Intrinsics.checkNotNullParameter(shipmentEditPresenter, "<set-?>");
        this.presenter = shipmentEditPresenter;
    }

    @Override
    public void showMessage(String messageText, boolean showNegative, Function0<Unit> handler) {
        BlockingDialogHostHelper.showMessage(this, messageText, showNegative, handler);
    }

    @Override
    public UserBlockView getUserBlockView() {
        return this.userBlockView;
    }

    @Override
    public void showSelection(int messageType, boolean showNegative, Function0<Unit> handler) {
        BlockingDialogHostHelper.showSelection(this, messageType, showNegative, handler);
    }

    @Override
    public void dismissDialog() {
        // Dismisses the host's dialog through the helper rather than this fragment.
        BlockingDialogHostHelper.dismissHost(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof ShipmentEditView) {
            setHost((ShipmentEditView) context);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the inventory service for this fragment and builds the presenter with this dialog
        // as its view.
        InventoryService inventoryService = (InventoryService) FragmentRetrofitKt.getService$default(this, InventoryService.class, null, 2, null);
        setPresenter(new ItemSizeEditPresenter(this, inventoryService));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the list background in an InsetDrawable with 90 pixels of inset on the left and
        // right and none at the top and bottom, and uses it as the window background.
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.compat_list_window_background);
        Dialog dialog = getDialog();
        // When there is no dialog or window yet, the background is left unchanged.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                InsetDrawable insetDrawable = new InsetDrawable(drawable, 90, 0, 90, 0);
                window.setBackgroundDrawable(insetDrawable);
            }
        }
        return layout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onEditFailure() {
        ShipmentEditView host = getHostView();
        if (host != null) {
            host.onEditFailure();
        }
        // Unlike onEditSuccess, the dialog stays open, so the entered values remain for another
        // try.
        setCancelable(true);
    }
}
