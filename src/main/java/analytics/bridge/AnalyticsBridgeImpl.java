/*
 * Routes analytics calls from named origins to one shared AppMeasurementSdk. getInstance builds
 * the single instance under a class lock and, for the default app, feeds data-collection changes
 * into the SDK's measurement switch. registerListener keeps at most one reporter per origin, while
 * setUserProperty and logEvent forward only what AnalyticsRules accepts.
 */
package analytics.bridge;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;

import com.google.android.gms.common.internal.Preconditions;

import app.analytics.AnalyticsReporter;
import app.analytics.AnalyticsRules;
import app.analytics.CrashReporter;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsBridgeImpl implements AnalyticsBridge {
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile AnalyticsBridge instance;
    private final AppMeasurementSdk appMeasurement;

    /**
     * Maps each origin to its reporter object (AnalyticsReporter or CrashReporter); an entry makes
     * later registrations for that origin return null.
     */
    final Map<String, Object> listeners;

    private AnalyticsBridgeImpl(AppMeasurementSdk appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Only the first call that passes the null checks builds the instance; later calls still check
     * their arguments but otherwise ignore them and return the same object.
     */
    public static AnalyticsBridge getInstance(FirebaseApp app, Context context, Subscriber dependency) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(dependency);
        Preconditions.checkNotNull(context.getApplicationContext());

        if (instance == null) {
            synchronized (AnalyticsBridgeImpl.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Runnable::run delivers each change on the publishing thread. The handler
                        // takes the class lock, so a change published from another thread while
                        // this block runs waits until instance is assigned.
                        dependency.subscribe(
                            DataCollectionDefaultChange.class,
                            Runnable::run,
                            (result) -> {
                                boolean isAnalyticsCollectionEnabled = ((DataCollectionDefaultChange) result.getPayload()).enabled;
                                synchronized (AnalyticsBridgeImpl.class) {
                                    ((AnalyticsBridgeImpl)instance).appMeasurement.setMeasurementEnabled(isAnalyticsCollectionEnabled);
                                }
                            }
                        );
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }

                    instance = new AnalyticsBridgeImpl(AppMeasurementSdk.getInstance(context, null, null, null, bundle));
                }
            }
        }

        return instance;
    }

    private final boolean hasListener(String name) {
        return !name.isEmpty() && this.listeners.containsKey(name) && this.listeners.get(name) != null;
    }

    @Override
    public ListenerToken registerListener(String origin, EventListener listener)     {
        Preconditions.checkNotNull(listener);

        if (!AnalyticsRules.isAllowedOrigin(origin)) return null;
        // Duplicate origins are refused: a second registration for the same origin returns null
        // and keeps the first reporter.
        if (hasListener(origin)) return null;

        AppMeasurementSdk analytics = this.appMeasurement;
        Object eventHandler = null;

        // For example, "fiam" gets an AnalyticsReporter and "crash" or "clx" gets a CrashReporter;
        // any other allowed origin leaves eventHandler null, so nothing is stored and null is
        // returned.
        if ("fiam".equals(origin)) {
            eventHandler = new AnalyticsReporter(analytics, listener);
        } else if ("crash".equals(origin) || "clx".equals(origin)) {
            eventHandler = new CrashReporter(analytics, listener);
        }

        if (eventHandler != null) {
            this.listeners.put(origin, eventHandler);
            return new ListenerToken() {};
        } else {
            return null;
        }
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (!AnalyticsRules.isAllowedOrigin(origin)) return;
        if (!AnalyticsRules.isAllowedUserProperty(origin, name)) return;

        appMeasurement.setUserProperty(origin, name, value);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A missing bundle becomes an empty one, so the rules and the SDK never receive null.
        if (params == null) {
            params = new Bundle();
        }

        if (!AnalyticsRules.isAllowedOrigin(origin)) return;
        if (!AnalyticsRules.isAllowedEvent(name, params)) return;
        if (!AnalyticsRules.isValidEventParams(origin, name, params)) return;

        // Runs only after the origin, event-name and parameter checks have all passed, right
        // before the bundle goes to the SDK.
        AnalyticsRules.prepareParams(origin, name, params);
        appMeasurement.logEvent(origin, name, params);
    }
}
