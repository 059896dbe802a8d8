package app.ui.holder;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the title view of a section title row.
 */
public final class TitleViewHolder {
    private final TextView titleView;

    public TitleViewHolder(TextView titleView) {
        Intrinsics.checkNotNullParameter(titleView, "titleView");
        this.titleView = titleView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }
}
