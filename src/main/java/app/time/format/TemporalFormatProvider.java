/*
 * Supplies one lazily created provider that turns a temporal field's value into text for a given
 * style and locale. The nested holder builds it on the first getProvider call; compareAndSet keeps
 * any provider already stored in PROVIDER and otherwise installs a DefaultTemporalFormatProvider.
 */
package app.time.format;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalField;

public abstract class TemporalFormatProvider {
    private static final AtomicReference<TemporalFormatProvider> PROVIDER = new AtomicReference<>();

    static TemporalFormatProvider getProvider() {
        return ProviderHolder.INSTANCE;
    }

    public abstract String print(TemporalField field, long value, TextStyle style, Locale locale);

    /**
     * JVM class initialization runs createProvider once, under the class-init lock, when INSTANCE
     * is first read.
     */
    static class ProviderHolder {
        static final TemporalFormatProvider INSTANCE = ProviderHolder.createProvider();

        static TemporalFormatProvider createProvider() {
            PROVIDER.compareAndSet(null, new DefaultTemporalFormatProvider());
            return (TemporalFormatProvider)PROVIDER.get();
        }
    }
}
