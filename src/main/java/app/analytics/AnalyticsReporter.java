package app.analytics;

import analytics.bridge.AnalyticsBridge;

import events.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * Forwards bus events whose names are in trackedEvents.
 */
public final class AnalyticsReporter {
  Set<String> trackedEvents;
  AnalyticsBridge.EventListener sink;
  private AnalyticsEventListener eventListener;
  private EventBus eventBus;

  public AnalyticsReporter(final EventBus eventBus, final AnalyticsBridge.EventListener sink) {
    this.sink = sink;
    this.eventBus = eventBus;
    this.eventListener = new AnalyticsEventListener(this);
    // The listener is registered here, in the constructor.
    this.eventBus.register(this.eventListener);
    // The set starts empty, so nothing is forwarded until names are added to it.
    this.trackedEvents = new HashSet<>();
  }
}
