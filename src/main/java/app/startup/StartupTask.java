/*
 * Loads time-zone rules from a bundled asset and registers them with threetenbp. The constructor
 * only keeps the context. The reading happens in initializeProviders: it opens the asset, builds
 * the provider from the stream and closes the stream. Only after the stream is closed does it
 * register the provider.
 */
package app.startup;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Registers the time-zone rules shipped in the app's assets (org/threeten/bp/TZDB.dat). Runs once,
 * when threetenbp first needs zone rules.
 */
final class StartupTask extends ZoneRulesInitializer {

    private static final String TZDB_ASSET = "org/threeten/bp/TZDB.dat";

    private final Context context;

    StartupTask(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        InputStream is = null;
        try {
            is = context.getAssets().open(TZDB_ASSET);
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            // An absent or unreadable asset fails with this exception, carrying the cause, and no
            // provider gets registered.
            throw new IllegalStateException(TZDB_ASSET + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
