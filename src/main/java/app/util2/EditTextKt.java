/*
 * Wires an EditText so that each editing session is reported once. When focus arrives the current
 * text becomes the baseline; when focus leaves, the callback receives (baseline, current) only if
 * they differ. Pressing the keyboard's done action clears focus, which ends the session through
 * the same focus listener. The listeners share state through two Ref.ObjectRef holders created for
 * each setup call.
 */
package app.util2;

import kotlin.Unit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EditTextKt {
    private static final void setupForTextSubmission$onFocusChanged(Ref.ObjectRef<String> latestText, EditText editText, Ref.ObjectRef<String> originalText, Function2<? super String, ? super String, Unit> callback, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(latestText, "$latestText");
        Intrinsics.checkNotNullParameter(editText, "$this_setupForTextSubmission");
        Intrinsics.checkNotNullParameter(originalText, "$originalText");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        String current = editText.getText().toString();
        latestText.element = current;
        // Gaining focus records the baseline and reports nothing.
        if (hasFocus) {
            originalText.element = editText.getText().toString();
            return;
        }
        String original = originalText.element;
        // Example: focus arrives with "12", the user types "15", focus leaves, and the callback
        // gets ("12", "15"); if the text is typed back to "12", no call is made. A null baseline,
        // meaning focus was never gained since setup, also skips the call.
        if (original != null && current != null && !Intrinsics.areEqual(original, current)) {
            callback.invoke(original, current);
        }
    }

    private static final boolean setupForTextSubmission$onEditorAction(EditText editText, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(editText, "$this_setupForTextSubmission");
        // 6 is the IME done action; clearing focus fires the focus listener with hasFocus false,
        // which may run the callback.
        if (actionId == 6) {
            editText.clearFocus();
            // Returns false in both branches so the action is not consumed and default handling
            // still runs.
            return false;
        }
        return false;
    }

    public static final void setupForTextSubmission(final EditText editText, final Function2<? super String, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // New holders per call; calling setup again replaces the focus and editor listeners, but
        // addTextChangedListener adds a further watcher alongside any earlier one.
        final Ref.ObjectRef<String> originalText = new Ref.ObjectRef<>();
        final Ref.ObjectRef<String> latestText = new Ref.ObjectRef<>();
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                EditTextKt.setupForTextSubmission$onFocusChanged(latestText, editText, originalText, callback, view, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors every edit into latestText as it happens.
                latestText.element = String.valueOf(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return EditTextKt.setupForTextSubmission$onEditorAction(editText, textView, actionId, keyEvent);
            }
        });
    }
}
