/*
 * Shows one day's purchased items in a bottom sheet and lets the user delete them one by one.
 * newInstance packs the date as ISO text and the day's items as Gson JSON into the arguments.
 * onCreate unpacks both, builds the delete and calendar presenters over one shared inventory
 * service, and fills the adapter before onCreateView attaches it to the list. A row's delete
 * action goes to the delete presenter, and removeItem either closes the sheet or drops the row and
 * reloads the day. The itemDeleted flag set there makes onDismiss report the date to the target
 * fragment.
 */
package app.shipment.dialog;

import kotlin.Unit;

import app.checkout.BaseView;
import app.resources2.ResourceIds;
import app.service.InventoryService;
import app.util2.FragmentRetrofitKt;

import adapter.SummaryAdapter;

import presenter.shipping.ItemDeletePresenter;

import presenter.calendar.CalendarLoaderPresenter;

import contract.DeletePurchasePresenter;
import contract.DeletePurchaseView;

import view.calendar.ActivityResultListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.inventory.ItemPurchased;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasedItemsForDay;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchasingSummary;
import net.dalsafen.pricetarandroid.view.include.UserBlockView;

/**
 * Every host-facing method below only forwards to BlockingDialogHostHelper with this dialog, which
 * supplies the progress view, the user block view and the host view through its getters.
 */
public final class PurchasedItemsDialog extends BottomSheetDialogFragment implements DeletePurchaseView, BlockingDialogHost<BaseView>, ActivityResultListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private SummaryAdapter adapter;
    private CalendarLoaderPresenter calendarLoader;
    private DeletePurchasePresenter deletePresenter;
    private LocalDate displayDate;
    private BaseView host;
    /**
     * Set by removeItem and never cleared; onDismiss reads it to decide whether a result goes back
     * to the target fragment.
     */
    private boolean itemDeleted;
    private View rootView;
    private UserBlockView userBlock;
    /**
     * Emptied in onDestroyView, so no view from a destroyed layout stays reachable through this
     * map.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * The date travels as LocalDate.toString text, which LocalDate.parse in onCreate reads
         * back; the items travel as Gson JSON, so PurchasedItemsForDay must survive a Gson round
         * trip. Being cancelable lets a back press or an outside touch dismiss the sheet, which
         * still runs onDismiss.
         */
        public final PurchasedItemsDialog newInstance(LocalDate localDate, PurchasedItemsForDay purchasedItemsForDay) {
            Intrinsics.checkNotNullParameter(localDate, "date");
            Intrinsics.checkNotNullParameter(purchasedItemsForDay, "purchasedItems");
            Bundle bundle = new Bundle();
            bundle.putString("purchase_date", localDate.toString());
            bundle.putString("purchased_items", new Gson().toJson(purchasedItemsForDay));
            PurchasedItemsDialog purchasedItemsDialog = new PurchasedItemsDialog();
            purchasedItemsDialog.setArguments(bundle);
            purchasedItemsDialog.setCancelable(true);
            return purchasedItemsDialog;
        }
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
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
    public void hideLoading() {
        // The two progress hooks map onto different helper calls: hideLoading goes to the helper's
        // hideProgress, and hideProgress goes to its dismissHost.
        BlockingDialogHost.BlockingDialogHostHelper.hideProgress(this);
    }

    @Override
    public void hideProgress() {
        BlockingDialogHost.BlockingDialogHostHelper.dismissHost(this);
    }

    @Override
    public void requestAction(String message, boolean flag, Function0<Unit> callback) {
        // Message, flag and callback are passed through unchanged; this dialog adds no handling of
        // its own.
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

    @Override
    public void openUrl(URL url) {
        BlockingDialogHost.BlockingDialogHostHelper.openUrl(this, url);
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
        // If no view with this id is found, the sheet keeps its default size and nothing else
        // changes.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(2131362069);
        if (frameLayout != null) {
            frameLayout.getLayoutParams().height = -1;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // Example: a display 2000 pixels tall gives a peek height of (int)(2000 × 0.4) = 800
            // pixels; any fraction is cut off, not rounded. The system Resources measure the whole
            // display, not this window.
            behavior.setPeekHeight((int) (((double) Resources.getSystem().getDisplayMetrics().heightPixels) * 0.4d));
        }
    }

    /**
     * Builds the list with a vertical LinearLayoutManager and a divider taken from a drawable
     * resource. The adapter must already exist, so onCreate has to run first; otherwise the
     * lateinit check below throws.
     */
    private final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558509, viewGroup, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(requireContext, linearLayoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(requireContext, 2131230857);
        // Throws if the drawable cannot be loaded, so a missing resource fails at view creation
        // instead of leaving the list without dividers.
        Intrinsics.checkNotNull(drawable);
        dividerDecoration.setDrawable(drawable);
        ((Button) inflate.findViewById(ResourceIds.closeButton)).setOnClickListener(view -> onCloseButtonClick(this, view));
        int listId = ResourceIds.purchasedItemsList;
        SummaryAdapter summaryAdapter = this.adapter;
        // Kotlin lateinit check: throwUninitializedPropertyAccessException always throws, so the
        // null assignment after it is never reached. The same pattern guards every lateinit field
        // further down.
        if (summaryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter = null;
        }
        ((RecyclerView) inflate.findViewById(listId)).setAdapter(summaryAdapter);
        ((RecyclerView) inflate.findViewById(listId)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) inflate.findViewById(listId)).addItemDecoration(dividerDecoration);
        return inflate;
    }

    /**
     * Close dismisses directly, so onDismiss still runs and still reports any deletions made
     * before.
     */
    private static final void onCloseButtonClick(PurchasedItemsDialog purchasedItemsDialog, View view) {
        Intrinsics.checkNotNullParameter(purchasedItemsDialog, "this$0");
        purchasedItemsDialog.dismiss();
    }

    @Override
    public BaseView getHostView() {
        return this.host;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host is set only when the attaching context implements BaseView; otherwise
        // getHostView returns null to the helper.
        if (context instanceof BaseView) {
            setHost((BaseView) context);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One service object backs both presenters, so deletions and calendar reloads go through
        // the same instance.
        InventoryService inventoryService = (InventoryService) FragmentRetrofitKt.getService$default(this, InventoryService.class, null, 2, (Object) null);
        this.deletePresenter = new ItemDeletePresenter(this, inventoryService);
        this.calendarLoader = new CalendarLoaderPresenter(this, inventoryService);
        // Throws if the argument is missing or is not ISO date text, so the dialog has to be built
        // through newInstance.
        LocalDate parse = LocalDate.parse(requireArguments().getString("purchase_date"));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(requireArguments()…tString(\"purchase_date\"))");
        this.displayDate = parse;
        // Gson returns null for a missing argument string, and the check below then throws before
        // loadDay can run.
        PurchasedItemsForDay purchasedItemsForDay = (PurchasedItemsForDay) new Gson().fromJson(requireArguments().getString("purchased_items"), PurchasedItemsForDay.class);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        SummaryAdapter summaryAdapter = new SummaryAdapter(requireContext);
        this.adapter = summaryAdapter;
        LocalDate localDate = this.displayDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayDate");
            localDate = null;
        }
        Intrinsics.checkNotNullExpressionValue(purchasedItemsForDay, "purchasedItems");
        summaryAdapter.loadDay(localDate, purchasedItemsForDay);
        SummaryAdapter summaryAdapter2 = this.adapter;
        if (summaryAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter2 = null;
        }
        // No RecyclerView is attached yet, because onCreateView runs after onCreate. The list
        // shows the loaded data once inflateView sets the adapter.
        summaryAdapter2.notifyItemInserted(0);
        SummaryAdapter summaryAdapter3 = this.adapter;
        if (summaryAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter3 = null;
        }
        // Each row's delete action goes to the delete presenter. The row stays in the adapter
        // until the presenter calls removeItem back.
        summaryAdapter3.setListener(purchased -> onDeleteItem(this, purchased));
    }

    private static final void onDeleteItem(PurchasedItemsDialog purchasedItemsDialog, ItemPurchased itemPurchased) {
        Intrinsics.checkNotNullParameter(purchasedItemsDialog, "this$0");
        Intrinsics.checkNotNullParameter(itemPurchased, "it");
        DeletePurchasePresenter deletePurchasePresenter = purchasedItemsDialog.deletePresenter;
        if (deletePurchasePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deletePurchaseProductListPresenter");
            deletePurchasePresenter = null;
        }
        deletePurchasePresenter.removePurchasedItem(itemPurchased);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return inflateView(layoutInflater, viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the host here stops the destroyed fragment from keeping a reference to the
        // context it was attached to.
        setHost((BaseView) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // A result is sent only after at least one removal: request code 20, result code 2001, and
        // the date as ISO text under purchase_date. With no target fragment set, the result is
        // dropped.
        if (this.itemDeleted) {
            Intent intent = new Intent();
            LocalDate localDate = this.displayDate;
            if (localDate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("displayDate");
                localDate = null;
            }
            intent.putExtra("purchase_date", localDate.toString());
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null) {
                targetFragment.onActivityResult(20, 2001, intent);
            }
        }
        // The base dismissal runs after any result is sent, in both branches.
        super.onDismiss(dialogInterface);
    }

    /**
     * Called back after a deletion. Example: with getItemCount() at 2, the sheet closes without
     * removing the row or reloading, and onDismiss then reports the date. With a count of 3, the
     * row is removed and loadCalendar is asked to reload the displayed day.
     */
    @Override
    public void removeItem(ItemPurchased itemPurchased) {
        Intrinsics.checkNotNullParameter(itemPurchased, "itemPurchased");
        // Set before the count check, so the early-dismiss path below also makes onDismiss send
        // its result.
        this.itemDeleted = true;
        SummaryAdapter summaryAdapter = this.adapter;
        if (summaryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter = null;
        }
        if (summaryAdapter.getItemCount() <= 2) {
            dismiss();
            return;
        }
        SummaryAdapter summaryAdapter3 = this.adapter;
        if (summaryAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter3 = null;
        }
        summaryAdapter3.removeItem(itemPurchased);
        CalendarLoaderPresenter calendarLoaderPresenter = this.calendarLoader;
        if (calendarLoaderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarLoaderPresenter");
            calendarLoaderPresenter = null;
        }
        LocalDate localDate = this.displayDate;
        if (localDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayDate");
            localDate = null;
        }
        calendarLoaderPresenter.loadCalendar(localDate);
    }

    @Override
    public void showMonthSummary(YearMonth yearMonth, PurchasingSummary purchasingSummary, List<LocalDate> list) {
        Intrinsics.checkNotNullParameter(yearMonth, "month");
        Intrinsics.checkNotNullParameter(list, "days");
        // Throws IllegalStateException on every call, once the month and days null checks pass.
        // Only showPurchasedItems updates this dialog's list.
        throw new IllegalStateException();
    }

    /**
     * The adapter is reloaded for displayDate, fixed in onCreate; the date argument is only
     * null-checked. Only row 0 is reported to the list as changed.
     */
    @Override
    public void showPurchasedItems(LocalDate localDate, PurchasedItemsForDay purchasedItemsForDay) {
        Intrinsics.checkNotNullParameter(localDate, "date");
        Intrinsics.checkNotNullParameter(purchasedItemsForDay, "purchasedItems");
        SummaryAdapter summaryAdapter = this.adapter;
        LocalDate localDate2 = null;
        if (summaryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter = null;
        }
        LocalDate localDate3 = this.displayDate;
        if (localDate3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayDate");
        } else {
            localDate2 = localDate3;
        }
        summaryAdapter.loadDay(localDate2, purchasedItemsForDay);
        SummaryAdapter summaryAdapter2 = this.adapter;
        if (summaryAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            summaryAdapter2 = null;
        }
        summaryAdapter2.notifyItemChanged(0);
    }
}
