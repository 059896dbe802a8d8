/*
 * Measurement-event listener that forwards tracked events to the reporter's sink. An event whose
 * name is not in the reporter's trackedEvents set is dropped. A matching name is formatted by
 * EventFormatter into an events string and sent to the sink with code 2.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
  private final AnalyticsReporter reporter;

  public AnalyticsEventListener(final AnalyticsReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public final void onEvent(final String tag, final String name, final Bundle data,
                            final long timestamp) {
    if (!this.reporter.trackedEvents.contains(name)) {
      return;
    }

    Bundle eventsBundle = new Bundle();
    eventsBundle.putString("events", EventFormatter.formatEvents(name));
    this.reporter.sink.onEvent(2, eventsBundle);
  }
}
