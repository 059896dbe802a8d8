/*
 * Lists the nine item conditions and maps each one to an integer id, a code string, a notice
 * category and a localized label. The Companion turns incoming data back into constants:
 * targetValue parses numeric strings with a fallback, while fromId and fromCode scan all constants
 * and throw when nothing matches. The static methods on the enum forward to the single Companion
 * instance, so both entry points give the same result.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import localization.LocalizedStrings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum Condition {
    NEW(0, null) {
        @Override
        public String toCode() {
            return "New";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("new_product");
        }

        @Override
        public String toNotice() {
            return "new";
        }
    },
    USED_LIKE_NEW(1, null) {
        @Override
        public String toCode() {
            return "UsedLikeNew";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("used_like_new");
        }

        @Override
        public String toNotice() {
            return "used";
        }
    },
    USED_VERY_GOOD(2, null) {
        @Override
        public String toCode() {
            return "UsedVeryGood";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("used_very_good");
        }

        @Override
        public String toNotice() {
            return "used";
        }
    },
    USED_GOOD(3, null) {
        @Override
        public String toCode() {
            return "UsedGood";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("used_good");
        }

        @Override
        public String toNotice() {
            return "used";
        }
    },
    USED_ACCEPTABLE(4, null) {
        @Override
        public String toCode() {
            return "UsedAcceptable";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("used_acceptable");
        }

        @Override
        public String toNotice() {
            return "used";
        }
    },
    COLLECTIBLE_LIKE_NEW(5, null) {
        @Override
        public String toCode() {
            return "CollectibleLikeNew";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("collectible_like_new");
        }

        @Override
        public String toNotice() {
            return "collectible";
        }
    },
    COLLECTIBLE_VERY_GOOD(6, null) {
        @Override
        public String toCode() {
            return "CollectibleVeryGood";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("collectible_very_good");
        }

        @Override
        public String toNotice() {
            return "collectible";
        }
    },
    COLLECTIBLE_GOOD(7, null) {
        @Override
        public String toCode() {
            return "CollectibleGood";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("collectible_good");
        }

        @Override
        public String toNotice() {
            return "collectible";
        }
    },
    COLLECTIBLE_ACCEPTABLE(8, null) {
        @Override
        public String toCode() {
            return "CollectibleAcceptable";
        }

        @Override
        public String toStringKey() {
            return LocalizedStrings.Companion.getString("collectible_acceptable");
        }

        @Override
        public String toNotice() {
            return "collectible";
        }
    };

    /**
     * Ids run 0 to 8 in declaration order, so an id equals the constant's ordinal. fromId and the
     * numeric strings in targetValue both depend on this numbering.
     */
    private final int id;
    /**
     * Single shared instance that every static forwarder below delegates to.
     */
    public static final Companion Companion = new Companion(null);
    /** Static form of Companion.defaultValue, for Kotlin callers. */
    public static Condition defaultValue() {
        return Companion.defaultValue();
    }

    /** Static form of Companion.targetValue, for Kotlin callers. */
    public static Condition targetValue(String value) {
        return Companion.targetValue(value);
    }

    /** Static form of Companion.fromId, for Kotlin callers. */
    public static Condition fromId(int id) {
        return Companion.fromId(id);
    }



    /**
     * The code string is different for each constant. fromCode matches it exactly and
     * case-sensitively, so "UsedGood" gives USED_GOOD but "usedgood" throws.
     */
    public abstract String toCode();


    /**
     * Collapses the nine constants into three categories: NEW gives "new", the four USED_
     * constants give "used" and the four COLLECTIBLE_ constants give "collectible". The result
     * therefore cannot be mapped back to a single constant.
     */
    public abstract String toNotice();


    /**
     * Each constant passes its own key to LocalizedStrings and returns what that lookup yields.
     * The text follows the current localization rather than being a fixed key.
     */
    public abstract String toStringKey();

    Condition(int id) {
        this.id = id;
    }

    /**
     * Every constant is declared through this overload with a null marker; the marker is ignored
     * and only the id is kept.
     */
    Condition(int id, DefaultConstructorMarker $constructor_marker) {
        this(id);
    }

    public final int getId() {
        return this.id;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Legacy values "11" and "1.5" are still accepted; anything unknown falls back to NEW.
        public final Condition targetValue(String value) {
            // A null value throws before the switch, so the NEW fallback covers only non-null
            // strings.
            Intrinsics.checkNotNullParameter(value, "value");
            // Switching on hashCode first narrows the input to one candidate, then equals confirms
            // it, because different strings can share a hash. A one-character string hashes to its
            // char code, so "3" gives 51. "11" gives 49*31+49 = 1568, and "1.5" gives
            // (49*31+46)*31+53 = 48568.
            switch (value.hashCode()) {
                case 48:
                    if (value.equals("0")) {
                        // valueOf on a constant's own name returns that same constant, because no
                        // constant overrides toString.
                        return Condition.valueOf(Condition.NEW.toString());
                    }
                    break;
                case 49:
                    if (value.equals("1")) {
                        return Condition.valueOf(Condition.USED_LIKE_NEW.toString());
                    }
                    break;
                case 50:
                    if (value.equals("2")) {
                        return Condition.valueOf(Condition.USED_VERY_GOOD.toString());
                    }
                    break;
                case 51:
                    if (value.equals("3")) {
                        return Condition.valueOf(Condition.USED_GOOD.toString());
                    }
                    break;
                case 52:
                    if (value.equals("4")) {
                        return Condition.valueOf(Condition.USED_ACCEPTABLE.toString());
                    }
                    break;
                case 53:
                    if (value.equals("5")) {
                        return Condition.valueOf(Condition.COLLECTIBLE_LIKE_NEW.toString());
                    }
                    break;
                case 54:
                    if (value.equals("6")) {
                        return Condition.valueOf(Condition.COLLECTIBLE_VERY_GOOD.toString());
                    }
                    break;
                case 55:
                    if (value.equals("7")) {
                        return Condition.valueOf(Condition.COLLECTIBLE_GOOD.toString());
                    }
                    break;
                case 56:
                    if (value.equals("8")) {
                        return Condition.valueOf(Condition.COLLECTIBLE_ACCEPTABLE.toString());
                    }
                    break;
                case 1568:
                    if (value.equals("11")) {
                        return Condition.valueOf(Condition.NEW.toString());
                    }
                    break;
                case 48568:
                    if (value.equals("1.5")) {
                        return Condition.valueOf(Condition.USED_LIKE_NEW.toString());
                    }
                    break;
            }

            // Reached when no hash case matches or when equals rejects a hash collision, so "9"
            // and "12" both give NEW.
            return Condition.valueOf(Condition.NEW.toString());
        }

        public final Condition fromId(int id) {
            // Linear scan over values(); the first constant whose id matches is returned, and any
            // id outside 0 to 8 throws NoSuchElementException.
            for (Condition targetCondition : Condition.values()) {
                if (targetCondition.getId() == id) {
                    return targetCondition;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        /**
         * Inverse of toCode over all nine constants. An unmatched code throws
         * NoSuchElementException instead of falling back as targetValue does.
         */
        public final Condition fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            for (Condition targetCondition : Condition.values()) {
                if (Intrinsics.areEqual(targetCondition.toCode(), code)) {
                    return targetCondition;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final Condition defaultValue() {
            // The default is USED_LIKE_NEW, which differs from the NEW that targetValue returns
            // for unrecognized input.
            return Condition.valueOf(Condition.USED_LIKE_NEW.toString());
        }

        private Companion() {
        }
    }


}
