package localization;

import app.norvatia.ItemTypeLabels;

/**
 * Display text for a string-resource name (the same lookup as ItemTypeLabels: the key itself when
 * the app has no string of that name).
 */
public final class LocalizedStrings {
    public static final LocalizedStrings Companion = new LocalizedStrings();

    private LocalizedStrings() {
    }

    public static String getString(String key) {
        return ItemTypeLabels.label(key);
    }
}
