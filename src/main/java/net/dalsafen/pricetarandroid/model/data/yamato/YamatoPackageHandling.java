/*
 * Lists the package-handling options, each pairing a carrier API code with a Japanese display
 * label. Every constant has its own body that overrides the two abstract getters with private
 * constant fields. The Companion turns a label back into a constant by scanning values() in
 * declaration order. As a worked example, fromDisplayName("天地無用") checks NONE, SEIMITSU, WAREMONO
 * and SHITAZUMI without a match, then returns TENTHIMUYO, whose getToYamatoApiCode gives "04".
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum YamatoPackageHandling {
    NONE {
        private final String toYamatoApiCode = "";
        private final String toDisplayName = "";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    SEIMITSU {
        private final String toYamatoApiCode = "01";
        private final String toDisplayName = "精密機器";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    WAREMONO {
        private final String toYamatoApiCode = "02";
        private final String toDisplayName = "ワレ物注意";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    SHITAZUMI {
        private final String toYamatoApiCode = "03";
        private final String toDisplayName = "下積み厳禁";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    TENTHIMUYO {
        private final String toYamatoApiCode = "04";
        private final String toDisplayName = "天地無用";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    },
    NAMAMONO {
        private final String toYamatoApiCode = "05";
        private final String toDisplayName = "ナマモノ";

        @Override
        public String getToDisplayName() {
            return this.toDisplayName;
        }

        @Override
        public String getToYamatoApiCode() {
            return this.toYamatoApiCode;
        }
    };

    /**
     * A single shared Companion instance, through which callers reach fromDisplayName.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Every constant must override both abstract getters, so a new constant needs its own label
     * and API code.
     */
    public abstract String getToDisplayName();

    public abstract String getToYamatoApiCode();

    private YamatoPackageHandling() {
    }
    public static final class Companion {
        // Returns the first entry whose display name matches, or NONE if none does.
        public final YamatoPackageHandling fromDisplayName(String displayName) {
            // The match is an exact equals comparison, so a label that differs by any character,
            // including whitespace, falls through to NONE.
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            // values() returns a new array on each call, and the linear scan is cheap for these
            // six entries.
            for (YamatoPackageHandling handling : YamatoPackageHandling.values()) {
                if (Intrinsics.areEqual(handling.getToDisplayName(), displayName)) {
                    return handling;
                }
            }
            return YamatoPackageHandling.NONE;
        }

        private Companion() {
        }

        /**
         * The public constructor exists so the static Companion field can be created; the marker
         * argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
