/*
 * Context helpers: a confirmation dialog that runs a callback only when its positive button is
 * pressed, and a dp-to-pixel conversion.
 */
package app.util2;

import kotlin.Unit;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.dalsafen.pricetarandroid.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidKt {
    /**
     * The dialog and button index are ignored; pressing OK only invokes the callback.
     */
    private static final void showConfirmDialog$runOnConfirm(Function0 callback, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(callback, "$onAction");
        callback.invoke();
    }

    public static final void showConfirmDialog(Context context, int messageRes, final Function0<Unit> onAction) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(onAction, "onAction");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(context.getResources().getString(messageRes));
        // The dialog stays open until a button is pressed, and only the positive button leads to
        // onAction.
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                AndroidKt.showConfirmDialog$runOnConfirm(onAction, dialogInterface, which);
            }
        });
        // A null listener means Cancel only dismisses the dialog and runs nothing.
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.show();
    }

    /** Converts a dp value to pixels using the display density. */
    public static final int dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The cast truncates toward zero: density 2.625 and 10 dp give 26.25, which becomes 26 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }
}
