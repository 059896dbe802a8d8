package app.norvatia;

import android.content.Context;

import net.dalsafen.pricetarandroid.util.ApplicationContext;

/**
 * Turns a label key into display text: the app's string resource of that name, or the key itself
 * when there is no such resource (keys may already be display text, e.g. Japanese sentences).
 * Callers reach it under several names (INSTANCE, Companion, labels; label, getString, getLabel,
 * lookup, toLabel); they all do the same lookup.
 */
public final class ItemTypeLabels {
    public static final ItemTypeLabels INSTANCE = new ItemTypeLabels();
    public static final ItemTypeLabels Companion = INSTANCE;
    public static final ItemTypeLabels labels = INSTANCE;

    private ItemTypeLabels() {
    }

    public static String label(String key) {
        if (key == null) {
            return "";
        }
        Context context = ApplicationContext.appContext;
        if (context == null || key.isEmpty()) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    public static String getString(String key) {
        return label(key);
    }

    public static String getLabel(String key) {
        return label(key);
    }

    public static String lookup(String key) {
        return label(key);
    }

    public static String toLabel(String key) {
        return label(key);
    }
}
