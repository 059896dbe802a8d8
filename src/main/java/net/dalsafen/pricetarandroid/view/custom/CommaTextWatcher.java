/*
 * TextWatcher that re-formats a CommaDelimitedEditText on each change. beforeTextChanged stores
 * the old text on the view. onTextChanged strips commas, runs the result through
 * formatDecimalWithScale with scale 0 and writes it back, keeping the cursor the same distance
 * from the end. When nothing is inserted, at most one character is removed, and the change starts
 * a multiple of four characters before the old text's end, the character in front of that position
 * is removed too.
 */
package net.dalsafen.pricetarandroid.view.custom;

import app.util2.StringKt;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

public final class CommaTextWatcher implements TextWatcher {
    final CommaDelimitedEditText editText;

    CommaTextWatcher(CommaDelimitedEditText commaDelimitedEditText) {
        this.editText = commaDelimitedEditText;
    }

    // True when a single comma was deleted from the previous text.
    private final boolean needsSeparator(String str, int start, int before, int count, String str2) {
        // Example: old "12,345" (length 6) with the comma at index 2 deleted gives start 2, before
        // 1 and count 0, and 6 - 2 = 4, so this is true.
        return count <= 0 && before <= 1 && (str2.length() - start) % 4 == 0;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        CommaDelimitedEditText.access$setPreviousText$p(this.editText, String.valueOf(charSequence));
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String str;
        String formatted;
        if (!(charSequence == null || (str = charSequence.toString()) == null)) {
            String text = charSequence.toString();
            if (!Intrinsics.areEqual(CommaDelimitedEditText.access$getPreviousText$p(this.editText), text)) {
                int length = text.length();
                // Cursor distance from the end, e.g. 2 for a cursor two characters before the end;
                // it is restored after formatting.
                int selectionEnd = length - this.editText.getSelectionEnd();
                if (needsSeparator(text, start, before, count, CommaDelimitedEditText.access$getPreviousText$p(this.editText))) {
                    // Deleting a comma also removes the digit in front of it.
                    if (start < 2) {
                        text = text.substring(start);
                        Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String).substring(startIndex)");
                    } else {
                        String head = text.substring(0, start - 1);
                        Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        String substring = text.substring(start);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        text = head + substring;
                    }
                }
                formatted = StringKt.formatDecimalWithScale(StringsKt.replace(text, ",", "", false), 0);
                // Writing only when the result differs ends the nested call that setTextKeepState
                // triggers, provided the formatter returns the same string for its own output.
                if (!Intrinsics.areEqual(formatted, str)) {
                    this.editText.setTextKeepState(formatted);
                    // Clamped at 0 when the formatted text is shorter than the kept distance.
                    this.editText.setSelection(RangesKt.coerceAtLeast(formatted.length() - selectionEnd, 0));
                }
            }
        }
    }
}
