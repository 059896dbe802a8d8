/*
 * Lists six price-tracking modes, each with a numeric id and three text forms: a code string from
 * toCode, and two label texts fetched from ItemTypeLabels.labels.label, one plain and one for
 * labels. The singleton Companion decodes a mode from a code string via targetJsonValue or from an
 * id via fromId, and defaultValue supplies MAX_CHEAP. Each code returned by toCode reads back
 * through targetJsonValue as the same mode; "noTrace" does so through the default branch.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import app.norvatia.ItemTypeLabels;

import java.util.NoSuchElementException;

public enum PriceTrackMode {
    MAX_CHEAP(0) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("max_cheap");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("max_cheapForLabel");
        }

        @Override
        public String toCode() {
            return "maxCheap";
        }
    },
    PREMIUM(1) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("premium");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("premiumForLabel");
        }

        @Override
        public String toCode() {
            return "premium";
        }
    },
    FBA_CONDITION(2) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("fba_condition");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("fba_conditionForLabel");
        }

        @Override
        public String toCode() {
            return "fbaCondition";
        }
    },
    FBA(3) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("fba_cheapest");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("fba_cheapestForLabel");
        }

        @Override
        public String toCode() {
            return "fba";
        }
    },
    CART(4) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("cart");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("cartForLabel");
        }

        @Override
        public String toCode() {
            return "cart";
        }
    },
    NO_TRACE(5) {
        @Override
        public String toStringKey() {
            return ItemTypeLabels.labels.label("manual");
        }

        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("ManualForLabel");
        }

        @Override
        public String toCode() {
            return "noTrace";
        }
    };

    /**
     * Ids 0 to 5 follow declaration order. fromId matches on this field, not on ordinal(), so
     * reordering the constants does not change how ids decode.
     */
    private final int id;

    public final int getId() {
        return this.id;
    }

    public abstract String toCode();

    public abstract String toStringForLabel();

    public abstract String toStringKey();


    PriceTrackMode(int id) {
        this.id = id;
    }

    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        public final PriceTrackMode defaultValue() {
            return valueOf(MAX_CHEAP.toString());
        }

        /**
         * No null check comes before the switch, so null throws NullPointerException from the
         * String switch. Any unmatched string, such as "FBA" in upper case, yields NO_TRACE, which
         * is also how "noTrace" reads back.
         */
        public final PriceTrackMode targetJsonValue(String value) {
            switch (value) {
                case "fbaCondition":
                    return valueOf(FBA_CONDITION.toString());
                case "premium":
                    return valueOf(PREMIUM.toString());
                case "fba":
                    return valueOf(FBA.toString());
                case "cart":
                    return valueOf(CART.toString());
                case "maxCheap":
                    return valueOf(MAX_CHEAP.toString());
                default:
                    return valueOf(NO_TRACE.toString());
            }
        }

        public final PriceTrackMode fromId(int id) {
            // Returns the first constant whose id equals the argument. The ids are distinct, so at
            // most one matches; 6 matches none and throws NoSuchElementException.
            for (PriceTrackMode value : values()) {
                if (value.getId() == id) {
                    return value;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
