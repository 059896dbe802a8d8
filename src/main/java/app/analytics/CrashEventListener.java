/*
 * Measurement-event listener that forwards reportable events to the CrashReporter's sink with code
 * 3. It skips an event whose tag is null or "crash", or whose name EventFormatter.isReportable
 * rejects; the null test comes first, so equals is never called on null. Other events are sent as
 * a bundle of name, timestamp and the original params.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

final class CrashEventListener implements AppMeasurementSdk.OnEventListener {
  private final CrashReporter reporter;

  public CrashEventListener(final CrashReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public final void onEvent(final String tag, final String name, final Bundle data,
                            final long timestamp) {
    if (tag == null || tag.equals("crash") || !EventFormatter.isReportable(name)) {
      return;
    }

    Bundle eventBundle = new Bundle();
    eventBundle.putString("name", name);
    eventBundle.putLong("timestampInMillis", timestamp);
    eventBundle.putBundle("params", data);
    this.reporter.sink.onEvent(3, eventBundle);
  }
}
