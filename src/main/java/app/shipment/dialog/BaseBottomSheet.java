/*
 * Base for bottom sheet dialogs that open at full screen height by default and show their own
 * progress bar and user block view, while sending messages, selections, URLs and dismiss requests
 * on to a hosting BaseView. The host is picked up in onAttach when the context is a BaseView. The
 * progress and user block views are looked up by fixed ids in onViewCreated, so a subclass layout
 * must use those ids for progress calls to have any effect. Whether the sheet is stretched is
 * decided each time the dialog is shown, from the expanded flag.
 */
package app.shipment.dialog;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.checkout.BaseView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.view.include.UserBlockView;

import app.resources2.ResourceIds;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment implements BlockingDialogHost<BaseView> {

    private BaseView host;
    private View progressView;
    private UserBlockView userBlockView;
    public Map<Integer, View> views;
    /**
     * Read by the show listener on every showing; defaults to true, so sheets are stretched unless
     * a caller turns it off first.
     */
    private boolean expanded = true;

    // Stretches the bottom sheet to the full screen height once it is shown.
    private static final void expandBottomSheet(Dialog dialog, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Looks up the Material bottom sheet container inside the dialog; when it is not found,
        // nothing is resized.
        View dialogView = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        FrameLayout frameLayout = (FrameLayout) dialogView;
        if (frameLayout == null) {
            return;
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the container fills the dialog window's
        // height.
        frameLayout.getLayoutParams().height = -1;
        // Uses the whole physical display height in pixels as the peek height, so the collapsed
        // state already shows the sheet at full height.
        int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        BottomSheetBehavior.from(frameLayout).setPeekHeight(deviceHeight);
    }

    @Override
    public View getProgressView() {
        return this.progressView;
    }

    @Override
    public void showUserBlockMessage(boolean blocked, String messageText) {
        BlockingDialogHostHelper.showUserBlockMessage(this, blocked, messageText);
    }

    public BaseBottomSheet() {
        this.views = new LinkedHashMap();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override // android.content.DialogInterface.OnShowListener
            public final void onShow(DialogInterface dialogInterface) {
                // The flag is checked when the dialog appears, not when it is built, so
                // setExpanded takes effect only if it is called before the dialog is shown.
                if (expanded) {
                    BaseBottomSheet.expandBottomSheet(dialog, dialogInterface);
                }
            }
        });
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

    public void setHost(BaseView baseView) {
        this.host = baseView;
    }

    /** Whether the sheet opens at full screen height (the default) or at its own size. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setUserBlockView(UserBlockView userBlockView) {
        this.userBlockView = userBlockView;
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
        // Forwards the request to the host's dismissDialog; this sheet itself is not dismissed by
        // this call.
        BlockingDialogHostHelper.dismissHost(this);
    }

    @Override
    public BaseView getHostView() {
        return this.host;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a BaseView context replaces the host; otherwise the host keeps any value from
        // setHost or stays null, and the forwarded calls then return without doing anything.
        if (context instanceof BaseView) {
            setHost((BaseView) context);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the views map once the view hierarchy has been torn down.
        clearViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both lookups use fixed ids in the subclass layout; a missing view gives null, which
        // makes the progress and user block helpers return early.
        setProgressView((ProgressBar) view.findViewById(ResourceIds.progressBar));
        setUserBlockView((UserBlockView) view.findViewById(ResourceIds.userBlock));
    }

    @Override
    public void hideProgress() {
        BlockingDialogHostHelper.hideProgress(this);
    }

    @Override
    public void showUserBlock(boolean blocked, int messageResourceId) {
        BlockingDialogHostHelper.showUserBlock(this, blocked, messageResourceId);
    }
}
