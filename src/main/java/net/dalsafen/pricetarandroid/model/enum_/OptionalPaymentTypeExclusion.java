/*
 * Defines four payment-exclusion settings, each with a numeric id, a code string from toCode and a
 * label text looked up through ItemTypeLabels.labels.label. A singleton Companion turns input back
 * into constants: targetValue reads the id written as a decimal string, targetJsonValue reads a
 * code string, fromId matches the id field, and defaultValue gives EXCLUDE_NONE. Static wrappers
 * on the enum forward to Companion for three of these, but not for targetJsonValue. Each lookup
 * returns valueOf(constant.toString()); no constant overrides toString, so this is the named
 * constant itself.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import app.norvatia.ItemTypeLabels;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum OptionalPaymentTypeExclusion {
    EXCLUDE_NONE(0) {
        @Override
        public String toCode() {
            return "no_exclude";
        }

        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("no_exclude");
        }
    },
    EXCLUDE_COD(1) {
        @Override
        public String toCode() {
            return "exclude cod";
        }

        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("exclude_cod");
        }
    },
    EXCLUDE_CVS(2) {
        @Override
        public String toCode() {
            return "exclude cvs";
        }

        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("exclude_cvs");
        }
    },
    EXCLUDE_COD_CVS(3) {
        @Override
        public String toCode() {
            return "exclude cod, cvs";
        }

        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("exclude_cod_and_cvs");
        }
    };

    /**
     * Ids 0 to 3 follow declaration order. fromId matches on this field, and targetValue
     * hard-codes the same numbers as strings, so both must change together.
     */
    private final int id;

    public abstract String toStringKey();

    public abstract String toCode();

    OptionalPaymentTypeExclusion(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public static final Companion Companion = new Companion();
    /** Static form of Companion.defaultValue, for Kotlin callers. */
    public static OptionalPaymentTypeExclusion defaultValue() {
        return Companion.defaultValue();
    }

    /** Static form of Companion.targetValue, for Kotlin callers. */
    public static OptionalPaymentTypeExclusion targetValue(String value) {
        return Companion.targetValue(value);
    }

    /** Static form of Companion.fromId, for Kotlin callers. */
    public static OptionalPaymentTypeExclusion fromId(int id) {
        return Companion.fromId(id);
    }


    /**
     * The one shared instance lives in the static Companion field; the private constructor stops
     * any other instance being made.
     */
    public final static class Companion {
        private Companion() {
        }

        public final OptionalPaymentTypeExclusion defaultValue() {
            return valueOf(EXCLUDE_NONE.toString());
        }

        public final OptionalPaymentTypeExclusion targetJsonValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Compares hash codes first, then the exact strings; anything unmatched maps to EXCLUDE_COD_CVS
            int hashCode = value.hashCode();
            // Only the three strings tested with equals map to other constants. For example,
            // "exclude cod, cvs" matches no branch and reaches the final return, giving
            // EXCLUDE_COD_CVS.
            if (hashCode != 1201303090) {
                if (hashCode != 1201303322) {
                    if (hashCode == 1203190495 && value.equals("exclude_noe")) {
                        return valueOf(EXCLUDE_NONE.toString());
                    }
                } else if (value.equals("exclude cvs")) {
                    return valueOf(EXCLUDE_CVS.toString());
                }
            } else if (value.equals("exclude cod")) {
                return valueOf(EXCLUDE_COD.toString());
            }
            return valueOf(EXCLUDE_COD_CVS.toString());
        }

        public final OptionalPaymentTypeExclusion fromId(int id) {
            // Linear scan over values(). An id outside 0 to 3, such as 4 or -1, throws
            // NoSuchElementException instead of returning a default.
            for (OptionalPaymentTypeExclusion value : values()) {
                if (value.id == id) {
                    return value;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final OptionalPaymentTypeExclusion targetValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // Unlike fromId, unknown input does not throw: "4" or "01" fall to the default and
            // give EXCLUDE_NONE, the same result as "0".
            switch (value) {
                case "0":
                    return valueOf(EXCLUDE_NONE.toString());
                case "1":
                    return valueOf(EXCLUDE_COD.toString());
                case "2":
                    return valueOf(EXCLUDE_CVS.toString());
                case "3":
                    return valueOf(EXCLUDE_COD_CVS.toString());
                default:
                    return valueOf(EXCLUDE_NONE.toString());
            }
        }
    }
}
