/*
 * Button tint and view visibility helpers.
 */
package app.util2;

import net.dalsafen.pricetarandroid.R;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

public final class ViewKt {
    public static final void setPrimaryTint(Button button, Resources resources) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Replaces the background tint with the feature_primary colour state list, resolved
        // without a theme, so each button state takes its colour from that list.
        button.setBackgroundTintList(ResourcesCompat.getColorStateList(resources, R.color.feature_primary, null));
    }

    public static final void setSecondaryTint(Button button, Resources resources) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Same as setPrimaryTint but uses the feature_secondary colour state list.
        button.setBackgroundTintList(ResourcesCompat.getColorStateList(resources, R.color.feature_secondary, null));
    }

    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // A hidden view takes no layout space, unlike with INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
