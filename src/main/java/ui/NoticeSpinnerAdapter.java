package ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over the notice type titles of a notice rule slot; a position is the notice
 * type's id.
 */
public final class NoticeSpinnerAdapter extends ArrayAdapter<String> {
    public NoticeSpinnerAdapter(Context context, List<String> titles) {
        super(context, android.R.layout.simple_spinner_item, titles);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
