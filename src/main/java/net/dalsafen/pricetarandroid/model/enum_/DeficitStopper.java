/*
 * Defines the three deficit-stopper settings, each with an id and a label taken from
 * LocalizedStrings. The Companion converts a numeric string or an int id back to a constant. The
 * enum's static defaultValue and targetValue forward to that single Companion instance.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import localization.LocalizedStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum DeficitStopper {
    NOT_SET(0, null) {
        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("not_set");
        }
    },
    LOWEST_PRICE(1, null) {
        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("use_the_lowest_price");
        }
    },
    ESTIMATE_PRICE(2, null) {
        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("use_the_estimate_price");
        }
    };

    /**
     * Ids 0 to 2 match declaration order, and targetValue's string cases "0" to "2" use the same
     * numbering.
     */
    private final int id;
    public static final Companion Companion = new Companion(null);
    /** Static form of Companion.defaultValue, for Kotlin callers. */
    public static DeficitStopper defaultValue() {
        return Companion.defaultValue();
    }

    /** Static form of Companion.targetValue, for Kotlin callers. */
    public static DeficitStopper targetValue(String value) {
        return Companion.targetValue(value);
    }



    /**
     * Each constant looks up its own key in LocalizedStrings, so the text follows the active
     * localization.
     */
    public abstract String toStringKey();

    DeficitStopper(int id) {
        this.id = id;
    }

    DeficitStopper(int id, DefaultConstructorMarker $constructor_marker) {
        this(id);
    }

    public final int getId() {
        return this.id;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DeficitStopper targetValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // A string switch compares with equals and would throw on null. The check on the line
            // above rejects null first, so null never reaches this switch.
            switch (value) {
                case "0":
                    return DeficitStopper.valueOf(DeficitStopper.NOT_SET.toString());
                case "1":
                    return DeficitStopper.valueOf(DeficitStopper.LOWEST_PRICE.toString());
                case "2":
                    return DeficitStopper.valueOf(DeficitStopper.ESTIMATE_PRICE.toString());
                // Unrecognized strings such as "3" or "01" fall back to NOT_SET, which is also
                // what defaultValue returns.
                default:
                    return DeficitStopper.valueOf(DeficitStopper.NOT_SET.toString());
            }
        }

        public final DeficitStopper fromId(int id) {
            // Unlike targetValue, fromId has no fallback: any id other than 0, 1 or 2 throws
            // NoSuchElementException.
            for (DeficitStopper targetDeficitStopper : DeficitStopper.values()) {
                if (targetDeficitStopper.getId() == id) {
                    return targetDeficitStopper;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final DeficitStopper defaultValue() {
            return DeficitStopper.valueOf(DeficitStopper.NOT_SET.toString());
        }

        private Companion() {
        }
    }


}
