/*
 * Maps each delivery time slot to a two-digit API code and a display label. Each constant holds
 * both values in its own final fields and overrides the two abstract getters to return them. The
 * Companion turns a code back into a constant by scanning all values. Codes run from "01" to "10"
 * with no repeats, but some display labels repeat, so only the code identifies a constant
 * uniquely.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum YamatoDeliveryTime {
    /**
     * The *_OLD constants hold codes "01" to "05". NOT_SPECIFIED_OLD shares its label with
     * NOT_SPECIFIED, and BEFORE_13_OLD shares its label with BEFORE_13, so a lookup by label could
     * not tell them apart.
     */
    NOT_SPECIFIED_OLD {
        private final String toYamatoApiCode = "01";
        private final String toDisplayName = "指定なし";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_13_OLD {
        private final String toYamatoApiCode = "02";
        private final String toDisplayName = "13時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_15_OLD {
        private final String toYamatoApiCode = "03";
        private final String toDisplayName = "13時から15時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_17_OLD {
        private final String toYamatoApiCode = "04";
        private final String toDisplayName = "15時から17時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_19_OLD {
        private final String toYamatoApiCode = "05";
        private final String toDisplayName = "17時から19時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    /**
     * fromYamatoApiCode returns this constant for any unmatched code, so an unknown code maps here
     * and not to NOT_SPECIFIED_OLD.
     */
    NOT_SPECIFIED {
        private final String toYamatoApiCode = "06";
        private final String toDisplayName = "指定なし";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_13 {
        private final String toYamatoApiCode = "07";
        private final String toDisplayName = "13時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_16 {
        private final String toYamatoApiCode = "08";
        private final String toDisplayName = "14時から16時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_18 {
        private final String toYamatoApiCode = "09";
        private final String toDisplayName = "16時から18時まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    BEFORE_1830 {
        private final String toYamatoApiCode = "10";
        private final String toDisplayName = "17時から18時30分まで";

        public String getToDisplayName() {
            return this.toDisplayName;
        }

        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    };

    /**
     * This is the text shown to the user, and it is not unique across constants.
     */
    public abstract String getToDisplayName();

    /**
     * Codes are unique across constants, so the scan in fromYamatoApiCode can match at most one
     * constant.
     */
    public abstract String getToYamatoApiCode();

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in declaration order and returns the constant whose code equals the
         * argument; a null argument is rejected before the scan. Matching is string equality, not
         * numeric, so "07" gives BEFORE_13, while "7", " 07" or an empty string gives the
         * NOT_SPECIFIED fallback.
         */
        public final YamatoDeliveryTime fromYamatoApiCode(String yamatoApiCode) {
            Intrinsics.checkNotNullParameter(yamatoApiCode, "yamatoApiCode");
            for (YamatoDeliveryTime time : YamatoDeliveryTime.values()) {
                if (Intrinsics.areEqual(time.getToYamatoApiCode(), yamatoApiCode)) {
                    return time;
                }
            }
            // The fallback means callers never receive null; it is the newer code "06".
            return YamatoDeliveryTime.NOT_SPECIFIED;
        }
    }

    /**
     * Single shared instance through which callers reach fromYamatoApiCode; its constructor
     * ignores the marker argument.
     */
    public static final YamatoDeliveryTime.Companion Companion = new YamatoDeliveryTime.Companion((DefaultConstructorMarker)null);
}
