/*
 * Explains in a bottom sheet why a product is restricted and, when approval can be requested,
 * offers a button that passes an approval URL on. newInstance stores the Restriction as Gson JSON
 * in the arguments. onCreate rebuilds it and wraps it in a presenter, which onViewCreated starts
 * only once the layout exists. showRestriction, the RestrictionView callback, fills one of three
 * layouts (not found, approval required, not eligible) and looks up views through a per-id cache
 * that onDestroyView empties. The attaching context serves as host and, if it implements
 * ApprovalUrlListener, also receives the URL.
 */
package app.shipment.dialog;

import kotlin.Unit;

import app.checkout.BaseView;
import app.checkout.RestrictionPresenter;
import app.checkout.RestrictionView;
import app.resources2.ResourceIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import presenter.restriction.RestrictionPresenterImpl;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.product.RestrictedCondition;
import net.dalsafen.pricetarandroid.model.data.product.Restriction;
import net.dalsafen.pricetarandroid.model.enum_.Condition;
import net.dalsafen.pricetarandroid.view.include.UserBlockView;

public final class RestrictionDialog extends BottomSheetDialogFragment implements BlockingDialogHost<BaseView>, RestrictionView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private BaseView host;
    /**
     * Set in onAttach only when the context implements ApprovalUrlListener. While it is null, the
     * approval button just closes the sheet.
     */
    private ApprovalUrlListener listener;
    /**
     * Assigned in onCreate through setPresenter; getPresenter throws if it is read earlier.
     */
    public RestrictionPresenter presenter;
    private View rootView;
    /**
     * Maps view ids to views found under getView(). onDestroyView empties it, so a recreated
     * layout is looked up afresh.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private UserBlockView userBlock;

    public interface ApprovalUrlListener {
        void onApprovalUrl(String str);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * onCreate rebuilds the Restriction from this JSON string, so the type must survive a Gson
         * round trip.
         */
        public final RestrictionDialog newInstance(Restriction restriction) {
            Intrinsics.checkNotNullParameter(restriction, "restriction");
            Bundle bundle = new Bundle();
            bundle.putString("restriction", new Gson().toJson(restriction));
            RestrictionDialog restrictionDialog = new RestrictionDialog();
            restrictionDialog.setArguments(bundle);
            restrictionDialog.setCancelable(true);
            return restrictionDialog;
        }
    }

    public static RestrictionDialog create(Restriction restriction) {
        // Same result as Companion.newInstance.
        return Companion.newInstance(restriction);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public View getProgressView() {
        return this.rootView;
    }

    @Override
    public UserBlockView getUserBlockView() {
        return this.userBlock;
    }

    @Override
    public void hideProgress() {
        // Forwards to the helper's dismissHost with this dialog as host.
        BlockingDialogHost.BlockingDialogHostHelper.dismissHost(this);
    }

    @Override
    public void requestAction(String message, boolean flag, Function0<Unit> callback) {
        BlockingDialogHost.BlockingDialogHostHelper.showMessage(this, message, flag, callback);
    }

    @Override
    public void requestWithId(int messageId, boolean flag, Function0<Unit> callback) {
        BlockingDialogHost.BlockingDialogHostHelper.showSelection(this, messageId, flag, callback);
    }

    @Override
    public void showMessage(boolean flag, String message) {
        BlockingDialogHost.BlockingDialogHostHelper.showUserBlockMessage(this, flag, message);
    }

    public void setHost(BaseView baseView) {
        this.host = baseView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Sizing waits for the show listener because it looks up the sheet container inside the
        // shown dialog.
        dialog.setOnShowListener(dialogInterface -> expandSheet(dialog, dialogInterface));
        return dialog;
    }

    // Stretches the sheet container to full height and sizes its behaviour to 40% of the screen height.
    private static final void expandSheet(Dialog dialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Without this container nothing is resized and the default sheet size applies.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(2131362069);
        if (frameLayout != null) {
            frameLayout.getLayoutParams().height = -1;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // Example: a display 1600 pixels tall gives a peek height of (int)(1600 × 0.4) = 640
            // pixels, with any fraction cut off.
            behavior.setPeekHeight((int) (((double) Resources.getSystem().getDisplayMetrics().heightPixels) * 0.4d));
        }
    }

    /**
     * Only the close button is wired here. Titles, condition rows and the approval button are
     * filled later by showRestriction.
     */
    private final View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558505, viewGroup, false);
        ((Button) inflate.findViewById(ResourceIds.closeButton)).setOnClickListener(view -> onCloseButtonClick(this, view));
        return inflate;
    }

    private static final void onCloseButtonClick(RestrictionDialog restrictionDialog, View view) {
        Intrinsics.checkNotNullParameter(restrictionDialog, "this$0");
        // Close goes through the presenter instead of dismissing directly, so what closing does is
        // up to the presenter.
        restrictionDialog.getPresenter().onCloseClicked();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the presenter;
     * the return after it is never reached.
     */
    public final RestrictionPresenter getPresenter() {
        RestrictionPresenter restrictionPresenter = this.presenter;
        if (restrictionPresenter != null) {
            return restrictionPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public BaseView getHostView() {
        return this.host;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Both roles are checked separately: a context may be host, listener, both or neither.
        if (context instanceof BaseView) {
            setHost((BaseView) context);
        }
        if (context instanceof ApprovalUrlListener) {
            this.listener = (ApprovalUrlListener) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Gson returns null when the argument string is missing, and the check below then throws.
        Restriction restriction = (Restriction) new Gson().fromJson(requireArguments().getString("restriction"), Restriction.class);
        Intrinsics.checkNotNullExpressionValue(restriction, "restriction");
        setPresenter(new RestrictionPresenterImpl(this, restriction));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return inflateLayout(layoutInflater, viewGroup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Started here, after the view exists, because showRestriction finds views through
        // getView(). Before this, findViewCached returns null and calls on those views would fail.
        getPresenter().start();
    }

    /**
     * Returns the cached view if there is one; otherwise looks the id up under the fragment's root
     * and caches the hit. A missing root or id returns null without caching, so a later call tries
     * again.
     */
    public View findViewCached(int id) {
        View view = this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null || (view = view2.findViewById(id)) == null) {
            return null;
        }
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void showRestriction(Restriction restriction) {
        Intrinsics.checkNotNullParameter(restriction, "restriction");
        // Branch order decides the layout: not-found beats approval-required, which beats
        // not-eligible. The last branch needs a NOT_ELIGIBLE list in the map, and its checkNotNull
        // throws if there is none.
        if (restriction.isAsinNotFound()) {
            ((TextView) findViewCached(ResourceIds.titleText)).setText(2131821133);
            ((TextView) findViewCached(ResourceIds.conditionsLabel)).setVisibility(View.GONE);
            ((LinearLayout) findViewCached(ResourceIds.conditionsLayout)).setVisibility(View.GONE);
            ((Button) findViewCached(ResourceIds.approvalButton)).setVisibility(View.GONE);
            ((TextView) findViewCached(ResourceIds.notEligibleText)).setVisibility(View.GONE);
        } else if (restriction.containsApprovalRequired()) {
            ((TextView) findViewCached(ResourceIds.titleText)).setText(2131821132);
            // Each approval-required condition becomes a TextView showing its key. It goes into
            // the new-conditions layout for Condition.NEW and into the other layout for any other
            // condition.
            Iterable<RestrictedCondition> list = (Iterable<RestrictedCondition>) restriction.getByReasonCode().get("APPROVAL_REQUIRED");
            Intrinsics.checkNotNull(list);
            for (RestrictedCondition restrictedCondition : list) {
                Condition asCondition = restrictedCondition.asCondition();
                TextView textView = new TextView(requireContext());
                textView.setText(asCondition.toStringKey());
                textView.setGravity(17);
                if (asCondition == Condition.NEW) {
                    ((LinearLayout) findViewCached(ResourceIds.newConditionsLayout)).addView(textView);
                } else {
                    ((LinearLayout) findViewCached(ResourceIds.otherConditionsLayout)).addView(textView);
                }
            }
            // Not-eligible conditions are joined into one line for the format string. Example:
            // keys a and b give a,b. A limit of -1 means no truncation, so the ... marker never
            // appears.
            if (restriction.containsNotEligible()) {
                Iterable<RestrictedCondition> list2 = (Iterable<RestrictedCondition>) restriction.getByReasonCode().get("NOT_ELIGIBLE");
                Intrinsics.checkNotNull(list2);
                // The list is presized to the source's size when it is a Collection, or to 10
                // otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                for (RestrictedCondition restrictedCondition2 : list2) {
                    arrayList.add(restrictedCondition2.asCondition().toStringKey());
                }
                Object[] objArr = {CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null)};
                ((TextView) findViewCached(ResourceIds.notEligibleText)).setText(getString(2131821128, objArr));
            } else {
                ((TextView) findViewCached(ResourceIds.notEligibleText)).setVisibility(View.GONE);
            }
            ((Button) findViewCached(ResourceIds.approvalButton)).setOnClickListener(view -> onApprovalButtonClick(restriction, this, view));
        } else {
            ((TextView) findViewCached(ResourceIds.titleText)).setText(2131821134);
            ((Button) findViewCached(ResourceIds.approvalButton)).setVisibility(View.GONE);
            ((TextView) findViewCached(ResourceIds.notEligibleText)).setVisibility(View.GONE);
            // Builds rows the same way as the approval branch, but from the NOT_ELIGIBLE list; the
            // approval button and the separate not-eligible text are hidden.
            Iterable<RestrictedCondition> list3 = (Iterable<RestrictedCondition>) restriction.getByReasonCode().get("NOT_ELIGIBLE");
            Intrinsics.checkNotNull(list3);
            for (RestrictedCondition restrictedCondition3 : list3) {
                Condition asCondition2 = restrictedCondition3.asCondition();
                TextView textView2 = new TextView(requireContext());
                textView2.setText(asCondition2.toStringKey());
                textView2.setGravity(17);
                if (asCondition2 == Condition.NEW) {
                    ((LinearLayout) findViewCached(ResourceIds.newConditionsLayout)).addView(textView2);
                } else {
                    ((LinearLayout) findViewCached(ResourceIds.otherConditionsLayout)).addView(textView2);
                }
            }
        }
        ((LinearLayout) findViewCached(ResourceIds.newConditionsLayout)).setGravity(17);
        ((LinearLayout) findViewCached(ResourceIds.otherConditionsLayout)).setGravity(17);
    }

    // Hands the URL of the first approval-required condition to the host, then closes.
    private static final void onApprovalButtonClick(Restriction restriction, RestrictionDialog restrictionDialog, View view) {
        Intrinsics.checkNotNullParameter(restriction, "$restriction");
        Intrinsics.checkNotNullParameter(restrictionDialog, "this$0");
        // checkNotNull throws if the map has no APPROVAL_REQUIRED entry, and first throws
        // NoSuchElementException on an empty list. The button is only wired in the branch where
        // containsApprovalRequired was true.
        Object conditions = restriction.getByReasonCode().get("APPROVAL_REQUIRED");
        Intrinsics.checkNotNull(conditions);
        String url = ((RestrictedCondition) CollectionsKt.first((Iterable) conditions)).getUrl();
        ApprovalUrlListener approvalUrlListener = restrictionDialog.listener;
        if (approvalUrlListener != null) {
            approvalUrlListener.onApprovalUrl(url);
        }
        // Dismisses whether or not a listener received the URL.
        restrictionDialog.dismiss();
    }

    @Override
    public void openUrl(URL url) {
        BlockingDialogHost.BlockingDialogHostHelper.openUrl(this, url);
    }

    public final void setPresenter(RestrictionPresenter restrictionPresenter) {
        // Rejects null, so this setter can only store a non-null presenter.
        Intrinsics.checkNotNullParameter(restrictionPresenter, "<set-?>");
        this.presenter = restrictionPresenter;
    }
}
