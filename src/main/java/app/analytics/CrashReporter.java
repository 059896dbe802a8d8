/*
 * Owns the sink that CrashEventListener sends to; the constructor registers that listener on the
 * measurement SDK, so events reach the sink from construction on.
 */
package app.analytics;

import analytics.bridge.AnalyticsBridge;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class CrashReporter {
  private CrashEventListener crashListener;

  private AppMeasurementSdk eventBus;

  AnalyticsBridge.EventListener sink;

  public CrashReporter(final AppMeasurementSdk eventBus, final AnalyticsBridge.EventListener sink) {
    this.sink = sink;
    this.eventBus = eventBus;
    this.crashListener = new CrashEventListener(this);
    this.eventBus.registerOnMeasurementEventListener(this.crashListener);
  }
}
