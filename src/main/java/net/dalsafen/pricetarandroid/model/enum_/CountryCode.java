/*
 * Defines two country constants, each with an id, a two-letter code and an English display name.
 * The Companion maps a display name back to a constant and falls back to JP, while fromId scans
 * all constants and throws for an unknown id.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum CountryCode {
    JP(0, null) {
        @Override
        public String toCode() {
            return "JP";
        }

        @Override
        public String toStringKey() {
            return "Japan";
        }
    },
    US(1, null) {
        @Override
        public String toCode() {
            return "US";
        }

        @Override
        public String toStringKey() {
            return "United State";
        }
    };

    /**
     * Ids 0 and 1 follow declaration order.
     */
    private final int id;
    public static final Companion Companion = new Companion(null);


    public abstract String toCode();

    /**
     * Returns a fixed English name, not a localization key. targetValue compares against these
     * exact strings, so editing one here changes which input it recognizes.
     */
    public abstract String toStringKey();

    CountryCode(int id) {
        this.id = id;
    }

    CountryCode(int id, DefaultConstructorMarker $constructor_marker) {
        this(id);
    }

    public final int getId() {
        return this.id;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CountryCode targetValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Only an exact match on "United State" yields US. "Japan" and every other string,
            // including "US" itself, yield JP.
            return Intrinsics.areEqual(value, "United State") ? CountryCode.valueOf(CountryCode.US.toString()) : Intrinsics.areEqual(value, "Japan") ? CountryCode.valueOf(CountryCode.JP.toString()) : CountryCode.valueOf(CountryCode.JP.toString());
        }

        public final CountryCode fromId(int id) {
            for (CountryCode targetCountryCode : CountryCode.values()) {
                if (targetCountryCode.getId() == id) {
                    return targetCountryCode;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        private Companion() {
        }
    }


}
