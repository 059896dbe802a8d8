/*
 * Sets the label of a form_row_text include by finding its label child view and giving that text
 * view a string resource.
 */
package app.checkout2;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import net.dalsafen.pricetarandroid.view.include.IncludeFormRowText;

import app.resources2.ResourceIds;

/**
 * Small helpers for manipulating form_row_text includes.
 */
public final class FormRowUtils {
   public static final void setLabelResource(@NonNull IncludeFormRowText view, @StringRes int labelResId) {
     ((TextView)view.findChildView(ResourceIds.label)).setText(labelResId);
   }
}
