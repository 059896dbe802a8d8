package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What AnalyticsBridgeImpl lets through: events and user properties from the known origins, with
 * names and parameter keys outside the prefixes Firebase Analytics reserves for itself.
 */
public final class AnalyticsRules {
    /** The services that report through the bridge (see AnalyticsBridge.registerListener). */
    private static final List<String> ORIGINS = Arrays.asList("fiam", "crash", "clx");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private AnalyticsRules() {
    }

    public static boolean isAllowedOrigin(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    public static boolean isAllowedUserProperty(String origin, String name) {
        return isAllowedName(name);
    }

    public static boolean isAllowedEvent(String name, Bundle params) {
        return isAllowedName(name);
    }

    public static boolean isValidEventParams(String origin, String name, Bundle params) {
        if (params == null) {
            return true;
        }
        for (String key : params.keySet()) {
            if (!isAllowedName(key)) {
                return false;
            }
        }
        return true;
    }

    /** Drops parameters without a value, which the measurement SDK cannot log. */
    public static void prepareParams(String origin, String name, Bundle params) {
        if (params == null) {
            return;
        }
        for (String key : new ArrayList<>(params.keySet())) {
            if (params.get(key) == null) {
                params.remove(key);
            }
        }
    }

    private static boolean isAllowedName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
