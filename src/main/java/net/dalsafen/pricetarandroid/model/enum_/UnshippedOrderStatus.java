/*
 * Gives each unshipped-order state a Japanese display name and a colour as a "#RRGGBB" hex string,
 * read through two abstract getters. Each constant body holds its own private final pair of
 * fields, set in an instance initializer when the constant is created. NONE and
 * CANCEL_REQ_BY_BUYER share one colour, and YAMATO and MARKET_PLACE share another. There is no id
 * or parsing helper, so only name() and ordinal() identify a state.
 */
package net.dalsafen.pricetarandroid.model.enum_;

public enum UnshippedOrderStatus {
    NONE {
        private final String toDisplayName;
        private final String toDisplayColorRGB;

        {
            toDisplayName = "未発送";
            toDisplayColorRGB = "#B97A19";
        }

        @Override
        public String getToDisplayName() {
            return toDisplayName;
        }

        @Override
        public String getToDisplayColorRGB() {
            return toDisplayColorRGB;
        }

    },
    YAMATO {
        private final String toDisplayName;
        private final String toDisplayColorRGB;

        {
            toDisplayName = "ヤマト発送";
            toDisplayColorRGB = "#3801DA";
        }

        @Override
        public String getToDisplayName() {
            return toDisplayName;
        }

        @Override
        public String getToDisplayColorRGB() {
            return toDisplayColorRGB;
        }
    },
    MARKET_PLACE {
        private final String toDisplayName;
        private final String toDisplayColorRGB;

        {
            toDisplayName = "マケプレ配送";
            toDisplayColorRGB = "#3801DA";
        }

        @Override
        public String getToDisplayName() {
            return toDisplayName;
        }

        @Override
        public String getToDisplayColorRGB() {
            return toDisplayColorRGB;
        }
    },
    CANCEL_REQ_BY_BUYER {
        private final String toDisplayName;
        private final String toDisplayColorRGB;

        {
            toDisplayName = "キャンセルリクエスト";
            toDisplayColorRGB = "#B97A19";
        }

        @Override
        public String getToDisplayName() {
            return toDisplayName;
        }

        @Override
        public String getToDisplayColorRGB() {
            return toDisplayColorRGB;
        }
    };

    /**
     * Both getters are abstract, so a new constant that leaves either one out fails to compile.
     */
    public abstract String getToDisplayName();

    public abstract String getToDisplayColorRGB();
}
