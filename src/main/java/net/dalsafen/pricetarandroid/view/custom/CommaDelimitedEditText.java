/*
 * Edit text that attaches a CommaTextWatcher to itself and holds the previous text that the
 * watcher compares against; getNumericValue returns the text with commas removed.
 */
package net.dalsafen.pricetarandroid.view.custom;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class CommaDelimitedEditText extends AppCompatEditText {

    public Map<Integer, View> viewCache;
    private String previousText;
    private final TextWatcher textWatcher;

    public CommaDelimitedEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attribute set is rejected, so the view must be built with attributes, as layout
        // inflation supplies.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // The watcher overwrites this before every edit; this seed only covers reads made before
        // the first edit.
        this.previousText = String.valueOf(getText());
        this.viewCache = new LinkedHashMap();
        this.textWatcher = new CommaTextWatcher(this);
        addTextChangedListener(this.textWatcher);
    }

    public static final String access$getPreviousText$p(CommaDelimitedEditText commaDelimitedEditText) {
        return commaDelimitedEditText.previousText;
    }

    public static final void access$setPreviousText$p(CommaDelimitedEditText commaDelimitedEditText, String str) {
        commaDelimitedEditText.previousText = str;
    }

    public final String getNumericValue() {
        // For example "1,234,567" gives "1234567"; no other characters are removed.
        return StringsKt.replace(String.valueOf(getText()), ",", "", false);
    }
}
