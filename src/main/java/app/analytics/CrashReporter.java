package app.analytics;

import analytics.bridge.AnalyticsBridge;

import events.EventBus;

/**
 * Forwards bus events to sink.
 */
public final class CrashReporter {
  private CrashEventListener crashListener;

  private EventBus eventBus;

  AnalyticsBridge.EventListener sink;

  public CrashReporter(final EventBus eventBus, final AnalyticsBridge.EventListener sink) {
    this.sink = sink;
    this.eventBus = eventBus;
    // sink is assigned first, so the listener never reads it while it is unassigned.
    this.crashListener = new CrashEventListener(this);
    this.eventBus.register(this.crashListener);
  }
}
