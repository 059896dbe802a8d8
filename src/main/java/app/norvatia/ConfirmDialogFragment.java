/*
 * Alert dialog fragment that shows a message with either a confirm and cancel button pair or a
 * single button, and runs the onConfirm callback at the matching moment. With hasConfirmAction
 * true, only the positive button runs the callback; with it false, every dismissal runs it,
 * including the one forced in onPause. The show override skips showing while a dialog under the
 * same tag is already visible, and drops an IllegalStateException from the transaction. The
 * no-argument constructor passes mask 3, so both defaults apply: no callback and no confirm
 * action.
 */
package app.norvatia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {
   /**
    * Emptied through clearViews when the view is destroyed.
    */
   public Map<Integer, View> views;
   private final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
   private final boolean hasConfirmAction;
   private String positiveText;
   private String message;

   public ConfirmDialogFragment() {
      this(null, false, 3, null);
   }

   private final boolean isDialogShowing(FragmentManager manager, String tag) {
      // A null manager counts as showing, so show returns without trying to add the fragment.
      if (manager == null) {
         return true;
      }
      Fragment fragment = manager.findFragmentByTag(tag);
      // Only a dialog fragment under this tag whose dialog exists and is visible blocks a new
      // show; a fragment whose dialog is null or hidden does not.
      if (fragment instanceof androidx.fragment.app.DialogFragment) {
         Dialog dialog = ((androidx.fragment.app.DialogFragment) fragment).getDialog();
         if (dialog != null && dialog.isShowing()) {
            return true;
         }
      }
      return false;
   }

   private static final void onPositiveClicked(ConfirmDialogFragment fragment, DialogInterface dialog, int which) {
      kotlin.jvm.functions.Function0<kotlin.Unit> callback = fragment.onConfirm;
      if (callback != null) {
         callback.invoke();
      }
   }

   // The button only closes the dialog.
   private static final void onNegativeClicked(DialogInterface dialog, int which) {
   }

   // The button only closes the dialog.
   private static final void onDismissClicked(DialogInterface dialog, int which) {
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      androidx.fragment.app.FragmentActivity activity = requireActivity();
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
      // The title comes from positiveText, which the constructor sets to an empty string.
      androidx.appcompat.app.AlertDialog.Builder titled = builder.setTitle(positiveText);
      if (titled != null) {
         titled.setMessage(message);
      }
      // Confirm mode gets two buttons; otherwise there is one button whose handler does nothing,
      // so the callback runs from onDismiss instead.
      if (hasConfirmAction) {
         builder.setPositiveButton(2131821024, (dialog, which) -> onPositiveClicked(this, dialog, which));
         builder.setNegativeButton(2131820628, (dialog, which) -> onNegativeClicked(dialog, which));
      } else {
         builder.setPositiveButton(2131821024, (dialog, which) -> onDismissClicked(dialog, which));
      }
      androidx.appcompat.app.AlertDialog alertDialog = builder.create();
      return alertDialog;
   }

   @Override
   public void show(FragmentManager manager, String tag) {
      if (isDialogShowing(manager, tag)) {
         return;
      }
      try {
         super.show(manager, tag);
      } catch (IllegalStateException e) {
         // The dialog is not shown in this case.
      }
   }

   public void clearViews() {
      views.clear();
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // In confirm mode the positive button has already run the callback, so it is not repeated
      // here; otherwise each dismissal triggers it.
      if (!hasConfirmAction) {
         kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.onConfirm;
         if (callback != null) {
            callback.invoke();
         }
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // The dialog is closed whenever the fragment pauses, so it never stays up across a pause; in
      // non-confirm mode this also fires the callback.
      dismiss();
   }

   public ConfirmDialogFragment(kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm, boolean hasConfirmAction) {
      super();
      this.views = new LinkedHashMap<>();
      this.onConfirm = onConfirm;
      this.hasConfirmAction = hasConfirmAction;
      this.positiveText = "";
      this.message = "";
   }

   // Uses the default value for every argument whose bit is set in mask.
   public ConfirmDialogFragment(kotlin.jvm.functions.Function0 onConfirm, boolean hasConfirmAction, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 1 replaces onConfirm with null and bit 2 replaces hasConfirmAction with false; mask 3
      // replaces both.
      this((mask & 1) != 0 ? null : onConfirm, (mask & 2) != 0 ? false : hasConfirmAction);
   }
}
