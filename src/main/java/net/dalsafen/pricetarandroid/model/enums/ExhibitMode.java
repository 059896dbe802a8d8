/*
 * Defines two shipping modes, each with an int id and two label strings looked up from
 * ItemTypeLabels.labels by a fixed key on every call. The Companion turns ids, inventory API codes
 * and string values into a constant, and the static methods on the enum forward to that Companion
 * instance.
 */
package net.dalsafen.pricetarandroid.model.enums;

import app.norvatia.ItemTypeLabels;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum ExhibitMode {
    NORMAL(0) {
        public String toStringForLabel() {
            return ItemTypeLabels.labels.lookup("Self_shipForLabel");
        }

        public String toStringKey() {
            return ItemTypeLabels.labels.lookup("sell_ship");
        }
    },
    FBA(1) {
        public String toStringForLabel() {
            return ItemTypeLabels.labels.lookup("FBA_shipForLabel");
        }

        public String toStringKey() {
            return ItemTypeLabels.labels.lookup("fba_ship");
        }
    };

    public static final ExhibitMode.Companion Companion = new ExhibitMode.Companion((DefaultConstructorMarker)null);
    /** Static form of Companion.defaultValue, for Kotlin callers. */
    public static ExhibitMode defaultValue() {
        return Companion.defaultValue();
    }

    /** Static form of Companion.targetValue, for Kotlin callers. */
    public static ExhibitMode targetValue(String value) {
        return Companion.targetValue(value);
    }

    /** Static form of Companion.fromId, for Kotlin callers. */
    public static ExhibitMode fromId(int id) {
        return Companion.fromId(id);
    }


    /**
     * NORMAL is 0 and FBA is 1; fromId reverses this mapping.
     */
    private final int id;

    public final int getId() {
        return this.id;
    }

    public abstract String toStringForLabel();

    public abstract String toStringKey();

    ExhibitMode(int id) {
        this.id = id;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans both constants in a loop. Any id other than 0 or 1, such as 2 or -1, throws
         * NoSuchElementException and has no fallback.
         */
        public final ExhibitMode fromId(int id) {
            for (ExhibitMode type : ExhibitMode.values()) {
                if (type.getId() == id) {
                    return type;
                }
            }

            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final ExhibitMode createByInventoryApi(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            // Only the exact string "DEFAULT" gives NORMAL; every other code, including an empty
            // string or lower-case "default", gives FBA. Calling valueOf with a constant's own
            // name returns that same constant.
            return Intrinsics.areEqual(code, "DEFAULT") ? ExhibitMode.valueOf(ExhibitMode.NORMAL.toString()) : ExhibitMode.valueOf(ExhibitMode.FBA.toString());
        }

        public final ExhibitMode defaultValue() {
            return ExhibitMode.valueOf("NORMAL");
        }

        public final ExhibitMode targetValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Only "0" gives NORMAL; "1", "2" or any other text gives FBA. fromId differs here,
            // since it throws for an unknown id.
            return Intrinsics.areEqual(value, "0") ? ExhibitMode.valueOf(ExhibitMode.NORMAL.toString()) : ExhibitMode.valueOf(ExhibitMode.FBA.toString());
        }
    }
}
