package ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over display words (one row per enum value, in the list's order, so a position
 * equals the enum's ordinal).
 */
public final class WordAdapter extends ArrayAdapter<String> {
    public WordAdapter(Context context, List<String> words) {
        super(context, android.R.layout.simple_spinner_item, words);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
