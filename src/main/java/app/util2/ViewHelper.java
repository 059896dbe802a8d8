package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List helpers for screens that put a ListView inside a scrolling layout.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Fixes the list's height to the sum of its rows (each measured unconstrained) plus the
     * dividers between them, so every row shows without the list scrolling itself. A list without
     * an adapter is left as it is.
     */
    public static void adjustListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int sum = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(0, 0);
            sum += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = sum + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
