package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.dalsafen.pricetarandroid.util.ApplicationContext;

/**
 * Screen-view logging through Firebase Analytics. One instance for the process, reached through
 * getInstance(); the Firebase instance is taken from the application context on first use.
 */
public final class AnalyticsConfig {

    private static AnalyticsConfig instance;

    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsConfig() {
    }

    public static synchronized AnalyticsConfig getInstance() {
        if (instance == null) {
            instance = new AnalyticsConfig();
        }
        return instance;
    }

    private FirebaseAnalytics analytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationContext.companion.getAppContext());
        }
        return firebaseAnalytics;
    }

    /**
     * Logs that a screen was opened, with its name and the class that shows it.
     */
    public void openActivity(String screenName, String className) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className);
        analytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
