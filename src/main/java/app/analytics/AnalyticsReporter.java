/*
 * Holds the state that AnalyticsEventListener reads: the set of tracked event names and the sink
 * that receives them. The constructor registers that listener on the measurement SDK.
 * trackedEvents starts empty, so nothing is forwarded until names are added to it.
 */
package app.analytics;

import analytics.bridge.AnalyticsBridge;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class AnalyticsReporter {
  Set<String> trackedEvents;
  AnalyticsBridge.EventListener sink;
  private AnalyticsEventListener eventListener;
  private AppMeasurementSdk eventBus;

  public AnalyticsReporter(final AppMeasurementSdk eventBus, final AnalyticsBridge.EventListener sink) {
    this.sink = sink;
    this.eventBus = eventBus;
    this.eventListener = new AnalyticsEventListener(this);
    this.eventBus.registerOnMeasurementEventListener(this.eventListener);
    this.trackedEvents = new HashSet<>();
  }
}
